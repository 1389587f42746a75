/*
 * Defines the JSON key names and two immutable Jackson-mapped value classes for an NCS profile
 * record. The outer envelope carries an id, the owner key, a type, an active flag and a nested
 * data payload. Lombok generates each builder, and Jackson builds instances through it. Null
 * fields are left out when writing JSON.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Value;

import java.util.List;

public interface NcsProfileDTOS {
    String ID = "_id";
    String SUBJECT_KEY = "subject_key";
    String TYPE = "type";
    String DATA = "data";
    String ACTIVE = "active";

    String TIME_ZONE = "time_zone";
    String DATA_SOURCE = "data_source";
    String WIP_START_DATE = "wip_starting_date";
    String DEFAULT_SHIFT = "default_shift";
    String ANALYTIC_TOPIC = "analytic_topic";
    String PARTITION_NO = "partition_no";
    String DIMENSION_LIST = "dimension_list";
    String RTT_METHOD = "rtt_method";
    String REAL_TIME_WIP = "real_time_wip";

    @Value
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = NCSProfileDTO.NCSProfileDTOBuilder.class)
    class NCSProfileDTO {
        @JsonProperty(ID)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        String id;

        /**
         * The wire key subject_key maps to factoryId, so the JSON name and the Java name differ
         * here.
         */
        @JsonProperty(SUBJECT_KEY)
        String factoryId;

        @JsonProperty(TYPE)
        String type;

        @JsonProperty(DATA)
        NCSProfileData data;

        @JsonProperty(ACTIVE)
        Boolean active;

        /**
         * The empty body lets the annotation attach to the Lombok builder. An empty prefix matches
         * its field-named methods, such as timeZone(...).
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NCSProfileDTOBuilder {
        }
    }

    @Value
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = NCSProfileData.NCSProfileDataBuilder.class)
    class NCSProfileData implements NcsData {
        @JsonProperty(TIME_ZONE)
        String timeZone;

        @JsonProperty(DATA_SOURCE)
        String dataSource;

        @JsonProperty(WIP_START_DATE)
        String wipStartingDate;

        @JsonProperty(DEFAULT_SHIFT)
        Boolean defaultShift;

        @JsonProperty(ANALYTIC_TOPIC)
        String analyticTopic;

        /**
         * Typed as Object, so partition_no accepts any JSON type, such as a number or a string, as
         * Jackson binds it.
         */
        @JsonProperty(PARTITION_NO)
        Object partitionNumber;

        @JsonProperty(DIMENSION_LIST)
        List<String> dimensionList;

        @JsonProperty(RTT_METHOD)
        String rttMethod;

        @JsonProperty(REAL_TIME_WIP)
        Boolean realTimeWip;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NCSProfileDataBuilder {
        }
    }
}
