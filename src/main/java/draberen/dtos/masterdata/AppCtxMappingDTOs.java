/*
 * Immutable Jackson-mapped records for an application context mapping document. The top-level
 * record carries meta fields, and its meta_data holds an app type, a list of business-context
 * readers and org arguments. Each reader can carry a list of viz entries. Every class is
 * deserialized through its Lombok builder: Jackson calls the builder's un-prefixed setters and
 * then build(). Serialization skips null fields, so absent values stay absent on output.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

import java.util.List;

public interface AppCtxMappingDTOs {

    String G = "g";
    String CTX = "ctx";
    String SYNC_TIME = "sync_time";
    String BUZ_KEYS = "buz_keys";
    String BCTX_TYPE = "bctx_type";
    String SUBJECT_DISPLAY_KEYS = "subject_display_keys";
    String GROUP_TAGS = "group_tags";
    String BCTX_NAME = "bctx_name";
    String WINDOW = "window";
    String AGG_TYPE = "agg_type";
    String BCTX_VIZ = "bctx_viz";
    String WIP_SERVE_BLOCK_SIZE = "wip_serve_block_size";
    String ARGS = "args";
    String APP_TYPE = "app_type";
    String BCTX_READER = "bctx_reader";

    @AllArgsConstructor(access = AccessLevel.MODULE)
    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = AppContextMapping.AppContextMappingBuilder.class)
    class AppContextMapping {
        /**
         * WRITE_ONLY lets _id be read from input but never written on serialization; its value
         * goes through a custom deserializer into a String.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        String id;

        @JsonProperty("meta_type")
        String metaType;

        @JsonProperty("meta_name")
        String metaName;

        @JsonProperty("meta_tags")
        List<String> metaTags;

        /**
         * The wire key subject_key maps to the Java field factoryId, so the two names differ.
         */
        @JsonProperty("subject_key")
        String factoryId;

        @JsonProperty("meta_data")
        AppContextMappingMetaData metaData;

        /**
         * The empty prefix matches Lombok builder methods, which are named exactly after fields;
         * Jackson otherwise expects a "with" prefix.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class AppContextMappingBuilder {
        }
    }

    @AllArgsConstructor(access = AccessLevel.MODULE)
    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = AppContextMappingMetaData.AppContextMappingMetaDataBuilder.class)
    class AppContextMappingMetaData {
        @JsonProperty(APP_TYPE)
        String appType;

        @JsonProperty(BCTX_READER)
        List<BusinessContextReaderDTO> businessContextReader;

        @JsonProperty(ARGS)
        List<PlanMappingDTOs.OrgArgDTO> args;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class AppContextMappingMetaDataBuilder {
        }
    }

    @AllArgsConstructor(access = AccessLevel.MODULE)
    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = BusinessContextReaderDTO.BusinessContextReaderDTOBuilder.class)
    class BusinessContextReaderDTO {
        @JsonProperty(BCTX_TYPE)
        String businessContextType;

        @JsonProperty("plan_name")
        String planName;

        @JsonProperty(SUBJECT_DISPLAY_KEYS)
        List<String> subjectDisplayKeys;

        @JsonProperty(BUZ_KEYS)
        List<String> buzKeys;

        @JsonProperty(GROUP_TAGS)
        List<String> groupTags;

        @JsonProperty(AGG_TYPE)
        String aggType;

        /**
         * Number keeps whatever numeric type Jackson produces for each element instead of forcing
         * one type.
         */
        @JsonProperty(WINDOW)
        List<Number> window;

        @JsonProperty(BCTX_VIZ)
        List<BusinessCtxVizDTO> bctxViz;

        @JsonProperty(BCTX_NAME)
        String businessContextName;

        @JsonProperty(WIP_SERVE_BLOCK_SIZE)
        Number wipServeBlockSize;

        /**
         * sync_time is read through a custom deserializer instead of the default Long parsing.
         */
        @JsonProperty(SYNC_TIME)
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        Long syncTime;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class BusinessContextReaderDTOBuilder {
        }
    }

    @AllArgsConstructor(access = AccessLevel.MODULE)
    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = BusinessCtxVizDTO.BusinessCtxVizDTOBuilder.class)
    class BusinessCtxVizDTO {
        /**
         * The single-letter wire keys k, d and h map to key, displayName and hidden.
         */
        @JsonProperty("k")
        String key;

        @JsonProperty("d")
        String displayName;

        @JsonProperty("h")
        Boolean hidden;

        @JsonProperty(CTX)
        Number context;

        /**
         * Wrapper Boolean lets a missing "g" stay null, and NON_NULL then omits it on output
         * rather than writing false.
         */
        @JsonProperty(G)
        Boolean detectContextTagsForGrouping;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class BusinessCtxVizDTOBuilder {
        }
    }
}
