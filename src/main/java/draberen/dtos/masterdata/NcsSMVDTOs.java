/*
 * Immutable Jackson-mapped records for an SMV configuration document. A top-level record holds an
 * id, a subject key and a type. Its data holds an endline_qc entry with plan mapping,
 * business-context mapping, method, event filter and default value. Jackson builds each class
 * through its Lombok builder (via @Jacksonized), and null fields are left out on serialization.
 * The key constants name the JSON properties of the nested classes.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import java.util.List;
import java.util.Map;

public interface NcsSMVDTOs {

    String BCTX_MAPPING = "bctx_mapping";
    String FAILBACK_LEVEL = "failback_level";
    String MAPPING = "mapping";
    String SHIFT_BASE = "shift_base";
    String DEFAULT_VALUE = "default_value";
    String EVENT_FILTER = "event_filter";
    String SMV_METHOD = "smv_method";
    String BCTX_DETAILS = "bctx_details";
    String PLAN_DETAILS = "plan_details";

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class NCSSMVDTO {

        /**
         * Read from "_id" on input only (WRITE_ONLY) and converted by the ObjectId deserializer,
         * so it is never written back out.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        String id;

        /**
         * The JSON key subject_key is held in factoryId.
         */
        @JsonProperty(value = "subject_key")
        String factoryId;

        @JsonProperty(value = "type")
        String type;

        /**
         * Typed as EndLineQCDetails, so only that NcsData implementation is read into data.
         */
        @JsonProperty(value = "data")
        EndLineQCDetails data;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EndLineQCDetails implements NcsData {

        @JsonProperty(value = "endline_qc")
        EndlineQCDTO endlineQCDTO;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EndlineQCDTO {

        @JsonProperty(value = PLAN_DETAILS)
        SMVPlanDetails planDetails;

        @JsonProperty(value = BCTX_DETAILS)
        SMVBusinessContextDetails bctxDetails;

        @JsonProperty(value = SMV_METHOD)
        String smvMethod;

        @JsonProperty(value = EVENT_FILTER)
        List<String> eventFilter;

        /**
         * Number keeps whichever integer or decimal type Jackson picks from the JSON token.
         */
        @JsonProperty(value = DEFAULT_VALUE)
        Number defaultValue;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class SMVPlanDetails {
        @JsonProperty(value = MAPPING)
        Map<String, String> mapping;

        /**
         * Boolean, not boolean, so an absent shift_base stays null and is omitted on output.
         */
        @JsonProperty(value = SHIFT_BASE)
        Boolean shiftBase;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class SMVBusinessContextDetails {

        @JsonProperty(value = BCTX_MAPPING)
        List<String> bctxMapping;

        @JsonProperty(value = FAILBACK_LEVEL)
        Number failbackLevel;
    }
}
