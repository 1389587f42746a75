/*
 * Immutable Lombok value types that Jackson reads and writes for a size-list master-data document.
 * An outer record carries metadata and wraps a payload with a name and a list of detail entries.
 * @Jacksonized makes Jackson deserialize each type through its builder, and the shared key
 * constants keep the nested JSON property names in one place.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import java.util.List;
import java.util.Map;

public interface SizeListDataDTOs {

    String LIST_TYPE = "list_type";
    String LIST_NAME = "list_name";
    String NAME = "name";
    String LIST = "_list";
    String CATEGORY_ID = "category_id";
    String LIST_ID = "id";
    String A_CTX = "a_ctx";
    String GROUP_ID = "group_id";

    /**
     * Only this outer type ignores unknown keys, so under Jackson's default settings an unexpected
     * key inside the payload or a detail entry fails deserialization.
     */
    @Value
    @Builder
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SizeListDTO {

        /**
         * WRITE_ONLY means "_id" is read from input but left out when serializing, and a custom
         * deserializer turns it into a String.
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

        @JsonProperty("datetime")
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        Long datetime;

        @JsonProperty("list_type")
        String listType;

        @JsonProperty("display_name")
        String displayName;

        @JsonProperty("list_name")
        String listName;

        @JsonProperty("data")
        SizeListDataDTO data;

        @JsonProperty("doc_id")
        Map<String, String> docId;

        /**
         * The JSON key subject_key fills the field named factoryId.
         */
        @JsonProperty("subject_key")
        String factoryId;

    }

    @Value
    @Builder
    @Jacksonized
    class SizeListDataDTO {
        @JsonProperty(NAME)
        String name;

        @JsonProperty(LIST)
        List<ListDetailsDTO> listDetails;
    }

    @Value
    @Builder
    @Jacksonized
    class ListDetailsDTO {

        @JsonProperty(value = CATEGORY_ID)
        String categoryId;

        @JsonProperty(NAME)
        String name;

        /**
         * Detail entries read their identifier from the plain "id" key, not from "_id" as the
         * outer record does.
         */
        @JsonProperty(LIST_ID)
        String id;

        @JsonProperty(A_CTX)
        String actx;

        @JsonProperty(value = GROUP_ID)
        List<String> groupIds;

    }

}
