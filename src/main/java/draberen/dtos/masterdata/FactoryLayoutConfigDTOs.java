/*
 * Declares immutable Jackson-mapped value types for a factory layout master-data record, along
 * with the JSON field names they bind to. FactoryConfigDTO is the outermost type. Its data field
 * holds a FactoryLayoutDataDTO, which holds a node, an edge and a subject station id, and a node
 * may hold a GatesDTO. Jackson builds each type through its Lombok builder, so no setters or
 * no-arg constructors are needed. Null fields are left out when serializing.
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
import java.util.Map;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL;

public interface FactoryLayoutConfigDTOs {
    // -- data
    String NODE = "node";
    String EDGE = "edge";
    String SUBJECT = "subject";

    // -- gates
    String K = "k";
    String V = "v";
    String GATES = "gates";

    // -- node
    String HSK = "hsk";
    String FILTER_KEY = "filterKey";
    String VALUE = "value";
    String BCTX_REF = "bctx_ref";
    String KEY = "key";
    String DISPLAY_NAME = "display_name";
    String TAGS = "tags";

    // -- others
    String TENANT_ID = "tenant_id";
    String MASTER_TYPE = "master_type";
    String MASTER_NAME = "master_name";
    String DOC_ID = "doc_id";
    String DATETIME = "datetime";

    @Getter
    @Builder
    @EqualsAndHashCode
    @ToString
    @JsonInclude(NON_NULL)
    @JsonDeserialize(builder = GatesDTO.GatesDTOBuilder.class)
    final class GatesDTO {
        /**
         * The JSON keys "k" and "v" map to key and values. Note that values is a single String,
         * not a list.
         */
        @JsonProperty(K)
        private final String key;
        @JsonProperty(V)
        private final String values;

        /**
         * An empty prefix lets Jackson call Lombok's builder methods, which are named after the
         * fields. Lombok fills in this empty class body.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class GatesDTOBuilder {
        }
    }

    @Getter
    @Builder
    @EqualsAndHashCode
    @ToString
    @JsonInclude(NON_NULL)
    @JsonDeserialize(builder = NodeDTO.NodeDTOBuilder.class)
    final class NodeDTO {
        @JsonProperty(GATES)
        private final GatesDTO gates;
        @JsonProperty(DISPLAY_NAME)
        private final String displayName;
        @JsonProperty(HSK)
        private final String hsk;
        @JsonProperty(FILTER_KEY)
        private final String filterKey;
        @JsonProperty(VALUE)
        private final String value;
        /**
         * The field keeps its snake_case name, so Lombok generates the getter getBctx_ref.
         */
        @JsonProperty(BCTX_REF)
        private final List<String> bctx_ref;
        @JsonProperty(KEY)
        private final String key;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NodeDTOBuilder {
        }
    }

    @Getter
    @Builder
    @EqualsAndHashCode
    @ToString
    @JsonInclude(NON_NULL)
    @JsonDeserialize(builder = EdgeDTO.EdgeDTOBuilder.class)
    final class EdgeDTO {
        private final String relation;
        @JsonProperty(KEY)
        private final String key;
        @JsonProperty(VALUE)
        private final String value;
        /**
         * Both this field and FactoryLayoutDataDTO.stationId bind to "subject". They sit at
         * different nesting levels, so they do not collide.
         */
        @JsonProperty(SUBJECT)
        private final String stationIdParent;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class EdgeDTOBuilder {
        }
    }

    @Getter
    @Builder
    @EqualsAndHashCode
    @ToString
    @JsonInclude(NON_NULL)
    @JsonDeserialize(builder = FactoryLayoutDataDTO.FactoryLayoutDataDTOBuilder.class)
    final class FactoryLayoutDataDTO {
        @JsonProperty(NODE)
        private final NodeDTO node;
        @JsonProperty(EDGE)
        private final EdgeDTO edge;
        @JsonProperty(SUBJECT)
        private final String stationId;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FactoryLayoutDataDTOBuilder {
        }
    }

    @Getter
    @Builder
    @EqualsAndHashCode
    @ToString
    @JsonInclude(NON_NULL)
    @JsonDeserialize(builder = FactoryConfigDTO.FactoryConfigDTOBuilder.class)
    final class FactoryConfigDTO {

        /**
         * With WRITE_ONLY, "_id" is read from JSON but not written back out. The custom
         * deserializer turns the incoming value into a String.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        private final String id;

        /**
         * This binds to "subject_key", not to the SUBJECT constant.
         */
        @JsonProperty("subject_key")
        private final String factoryId;
        @JsonProperty("tags")
        private final List<String> tags;
        @JsonProperty(TENANT_ID)
        private final String tenantId;
        @JsonProperty(MASTER_TYPE)
        private final String masterType;
        @JsonProperty(MASTER_NAME)
        private final String masterName;
        @JsonProperty("data")
        private final FactoryLayoutDataDTO data;
        /**
         * doc_id stays an untyped string-to-string map.
         */
        @JsonProperty(DOC_ID)
        private final Map<String, String> docId;

        /**
         * Only reading goes through the custom deserializer. When written, the field comes out as
         * an ordinary Long.
         */
        @JsonProperty(DATETIME)
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        private final Long datetime;
        @JsonProperty("list_type")
        private final String listType;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FactoryConfigDTOBuilder {
        }
    }
}
