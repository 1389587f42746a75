package draberen.dtos.masterdata;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * Deserializers for values that a document store may hand out in extended-JSON form, wrapped in
 * an object under a "$" key, as well as in their plain JSON form.
 */
public interface DTODeserializerHelper {
    String OID = "$oid";
    String NUMBER_LONG = "$numberLong";

    /**
     * Reads an id from a plain string or from {"$oid": "<hex>"}, giving the id string.
     */
    class ObjectIdStringDeserializer extends JsonDeserializer<String> {
        @Override
        public String deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // Only a start-object token is taken as the wrapped form. Strings and all other tokens
            // go to the default String reading.
            return p.isExpectedStartObjectToken() ? wrapped(p, OID) : ctxt.readValue(p, String.class);
        }
    }

    /**
     * Reads a long from a plain JSON number or from {"$numberLong": "<digits>"}.
     */
    class MongoLongDeserializer extends JsonDeserializer<Long> {
        @Override
        public Long deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // The wrapped text goes through Long.valueOf, so non-digit text or a value beyond the
            // long range fails the read.
            return p.isExpectedStartObjectToken() ? Long.valueOf(wrapped(p, NUMBER_LONG)) : ctxt.readValue(p, Long.class);
        }
    }

    /**
     * Reads the whole wrapped object. required fails when the "$" key is missing, so a near miss
     * such as "oid" never yields an empty value.
     */
    private static String wrapped(JsonParser p, String key) throws IOException {
        return p.<JsonNode>readValueAsTree().required(key).asText();
    }
}
