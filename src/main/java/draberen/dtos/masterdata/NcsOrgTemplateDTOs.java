/*
 * Immutable Jackson and Lombok DTOs for reading and writing a stored template document. An
 * NcsOrgTemplate holds header fields and an NcsOrgTemplateData, which holds a list of
 * NcsOrgTemplateEntry items. Each class is deserialized through its Lombok builder, because @Value
 * leaves only final fields and no setters. Null fields are left out when serializing.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Value;

import java.util.List;
import java.util.Map;

public interface NcsOrgTemplateDTOs {
    /**
     * Shared JSON name of the tag field, so other code can refer to the same key.
     */
    public static final String TAG = "tag";

    @JsonDeserialize(builder = NcsOrgTemplate.NcsOrgTemplateBuilder.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Value
    @Builder
    class NcsOrgTemplate {
        /**
         * WRITE_ONLY reads _id from input but leaves it out of serialized output; the helper
         * deserializer produces the String value.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        private final String id;
        @JsonProperty("tenant_id")
        private final String tenantId;
        @JsonProperty("master_type")
        private final String masterType;
        @JsonProperty("master_name")
        private final String masterName;
        @JsonProperty(TAG)
        private final String tag;
        @JsonProperty("datetime")
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        private final Long datetime;
        @JsonProperty("doc_id")
        private final Map<String, String> docId;
        /**
         * The JSON key subject_key maps to factoryId, so renaming either side changes the mapping.
         */
        @JsonProperty("subject_key")
        private final String factoryId;
        @JsonProperty("data")
        private final NcsOrgTemplateData data;

        /**
         * An empty prefix makes Jackson call the Lombok builder methods, which are named after the
         * fields; Lombok fills this empty class.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NcsOrgTemplateBuilder {
        }
    }

    @JsonDeserialize(builder = NcsOrgTemplateData.NcsOrgTemplateDataBuilder.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Value
    @Builder
    class NcsOrgTemplateData {
        /**
         * Typed as Number, so each value keeps the numeric type Jackson picks from the input.
         */
        @JsonProperty("scaling_index")
        private final Number scalingIndex;
        @JsonProperty("key_indices")
        private final List<Number> keyIndices;
        @JsonProperty("_list")
        private final List<NcsOrgTemplateEntry> list;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NcsOrgTemplateDataBuilder {
        }
    }

    @JsonDeserialize(builder = NcsOrgTemplateEntry.NcsOrgTemplateEntryBuilder.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Value
    @Builder
    class NcsOrgTemplateEntry {
        @JsonProperty("k")
        private final String k;
        @JsonProperty("d")
        private final String d;
        @JsonProperty("t")
        private final String t;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NcsOrgTemplateEntryBuilder {
        }
    }
}
