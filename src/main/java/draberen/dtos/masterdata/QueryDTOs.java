/*
 * Maps a stored query document to an immutable value object: Jackson reads JSON through the
 * Lombok-generated builder, and on writing it emits only non-null fields and leaves out the id.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

public interface QueryDTOs {

    @Builder
    @EqualsAndHashCode
    @ToString
    @Getter
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = Query.QueryBuilder.class)

    final class Query {
        /**
         * WRITE_ONLY means "_id" is read during deserialization but never written on
         * serialization, so output JSON carries no id.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        private final String id;

        @JsonProperty(value = "query")
        private final List<String> query;

        @JsonProperty(value = "collection")
        private final String collection;

        @JsonProperty(value = "database")
        private final String database;

        @JsonProperty(value = "query_type")
        private final String queryType;

        @JsonProperty(value = "query_name")
        private final String queryName;

        /**
         * The Java field is named factoryId but its JSON key is "subject_key", and both reading
         * and writing use that key.
         */
        @JsonProperty(value = "subject_key")
        private final String factoryId;

        @JsonProperty(value = "data_tunnel")
        private final String dataTunnel;

        /**
         * Lombok fills in this empty class; withPrefix "" lets Jackson match its unprefixed
         * methods such as id(...) and query(...).
         */
        @JsonPOJOBuilder(withPrefix = "")
        public static class QueryBuilder {
        }
    }
}
