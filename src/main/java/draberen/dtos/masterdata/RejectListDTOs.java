/*
 * Holds one reject-list document as an immutable value: Jackson deserializes through the Lombok
 * builder, applying deserializers from DTODeserializerHelper to the id and both timestamp fields.
 * Serialization writes only non-null fields and leaves out the id. The list payload reuses
 * IssueListDTOs.ListData.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.List;
import java.util.Map;

public interface RejectListDTOs {

    @Builder
    @EqualsAndHashCode
    @ToString
    @Getter
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = RejectList.RejectListBuilder.class)

    final class RejectList {
        /**
         * Read from "_id" on input only; WRITE_ONLY keeps it out of serialized output.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        private final String id;

        @JsonProperty(value = "tags")
        private final List<String> tags;

        @JsonProperty(value = "tenant_id")
        private final String tenantId;

        @JsonProperty(value = "master_type")
        private final String masterType;

        @JsonProperty(value = "master_name")
        private final String masterName;

        /**
         * Input may use either "datetime" or "date_time", but serialization always writes
         * "datetime".
         */
        @JsonProperty(value = "datetime")
        @JsonAlias("date_time")
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        private final Long datetime;

        @JsonProperty(value = "list_type")
        private final String listType;

        @JsonProperty(value = "list_name")
        private final String listName;

        @JsonProperty(value = "display_name")
        private final String displayName;

        @JsonProperty(value = "data")
        private final IssueListDTOs.ListData data;

        /**
         * Kept as a plain string-to-string map, so doc_id is accepted without a fixed set of keys.
         */
        @JsonProperty(value = "doc_id")
        private final Map<String, String> docId;

        @JsonProperty(value = "subject_key")
        private final String subjectKey;

        /**
         * The JSON key is "last_update_datetime" while the field is lastUpdatedDatetime; with no
         * alias, only that exact key is read.
         */
        @JsonProperty(value = "last_update_datetime")
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        private final Long lastUpdatedDatetime;

        /**
         * Lombok supplies the builder methods; withPrefix "" matches their unprefixed names so
         * Jackson can find them.
         */
        @JsonPOJOBuilder(withPrefix = "")
        public static class RejectListBuilder {
        }
    }

}
