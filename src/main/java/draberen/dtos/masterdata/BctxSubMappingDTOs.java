/*
 * Jackson DTOs for a sub-mapping record that holds metadata and a list of data entries, each
 * mapping a source sub to a WIP type and WIP subs. Both classes are immutable and are deserialized
 * through their Lombok builders. Null fields are left out when serialized.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

public interface BctxSubMappingDTOs {
    /**
     * DB data keys
     */
    public static final String SRC_SUB = "src_sub";
    public static final String WIP_TYPE = "wip_type";
    public static final String WIP_SUBS = "wip_subs";

    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = BctxSubMapping.BctxSubMappingBuilder.class)
    class BctxSubMapping {
        /**
         * WRITE_ONLY means "_id" is read from JSON but never written back out, and the helper
         * deserializer turns it into a String.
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
         * The JSON key subject_key fills the field named factoryId.
         */
        @JsonProperty("subject_key")
        String factoryId;
        @JsonProperty("meta_data")
        List<BctxSubMappingData> data;

        /**
         * An empty prefix lets Jackson call the Lombok builder methods, which are named after the
         * fields.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class BctxSubMappingBuilder { }
    }

    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = BctxSubMappingData.BctxSubMappingDataBuilder.class)
    class BctxSubMappingData {
        /**
         * These JSON names come from the constants above, so renaming a constant renames the key.
         */
        @JsonProperty(SRC_SUB)
        String srcSub;
        @JsonProperty(WIP_TYPE)
        String wipType;
        @JsonProperty(WIP_SUBS)
        List<String> wipSubs;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class BctxSubMappingDataBuilder { }
    }
}
