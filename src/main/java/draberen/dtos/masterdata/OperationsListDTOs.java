/*
 * Immutable Jackson DTO for a list document holding tenant, master, list and department names,
 * nested list data reused from IssueListDTOs, and two timestamps read as Long through a custom
 * deserializer. Null fields are left out when writing.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import java.util.List;
import java.util.Map;

public interface OperationsListDTOs {

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class OperationList {
        /**
         * _id is parsed into a String on input but never written back out.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        String id;

        @JsonProperty("tags")
        List<String> tags;

        @JsonProperty("tenant_id")
        String tenantId;

        @JsonProperty("master_type")
        String masterType;

        @JsonProperty("master_name")
        String masterName;

        @JsonProperty("list_type")
        String listType;

        @JsonProperty("list_name")
        String listName;

        @JsonProperty("display_name")
        String displayName;

        @JsonProperty("department_name")
        String departmentName;

        @JsonProperty("data")
        IssueListDTOs.ListData data;

        /**
         * Input may use either datetime or date_time, while output always uses datetime.
         */
        @JsonProperty("datetime")
        @JsonAlias("date_time")
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        Long datetime;

        @JsonProperty("doc_id")
        Map<String, String> docId;

        @JsonProperty("subject_key")
        String subjectKey;

        /**
         * The Java name differs from the JSON key last_update_datetime, so only this annotation
         * binds them.
         */
        @JsonProperty("last_update_datetime")
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        Long lastUpdatedDatetime;

        @JsonProperty("status")
        String status;

    }
}
