/*
 * Immutable Jackson DTOs for a WIP record: an outer object holding id, subject key and type wraps
 * a data object with time zone, source, dates and two string lists, and builders are used for
 * construction and deserialization.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import java.util.List;

public interface NcsWipDTOs {

    /**
     * Key names are declared once so the annotations below and any other code share the same JSON
     * keys.
     */
    String WIP_SETTLEMENT_TIME = "wip_settlement_time";
    String WIP_TYPES = "wip_types";
    String SETTLEMENT_CTX = "settlement_ctx";

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class NCSWIPDTO {
        /**
         * WRITE_ONLY reads _id on input but leaves it out of output, and the custom deserializer
         * yields a String.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        String id;

        /**
         * The JSON key subject_key binds to factoryId.
         */
        @JsonProperty("subject_key")
        String factoryId;

        @JsonProperty("type")
        String type;

        @JsonProperty("data")
        NCSWIPDataDTO data;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class NCSWIPDataDTO implements NcsData{
        @JsonProperty("time_zone")
        String timeZone;

        @JsonProperty("data_source")
        String dataSource;

        @JsonProperty("wip_starting_date")
        String wipStartingDate;

        @JsonProperty(WIP_SETTLEMENT_TIME)
        String wipSettlementTime;

        @JsonProperty(WIP_TYPES)
        List<String> wipTypes;

        @JsonProperty(SETTLEMENT_CTX)
        List<String> settlementCtx;
    }
}
