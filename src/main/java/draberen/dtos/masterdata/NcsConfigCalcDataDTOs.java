/*
 * Models a calculation-configuration master document as immutable Jackson-mapped values. A
 * top-level record holds metadata and a data wrapper, whose _list holds entries, and each entry
 * pairs a subject_key and kpi with a list of equations made of component, attribute and domRole.
 * Jackson creates each class only through its Lombok builder. Every builder setter repeats its
 * field's JSON name so that reading and writing use the same keys.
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

/**
 * Nested types here are implicitly static, and the string constants are implicitly public static
 * final. Editing a constant renames the JSON key on both the field and its builder setter, since
 * both refer to it.
 */
public interface NcsConfigCalcDataDTOs {
    String KPI = "kpi";
    String EQUATION = "equation";
    String COMPONENT = "component";
    String ATTRIBUTE = "attribute";
    String DATA = "DATA";
    String DOM_ROLE = "domRole";

    @Value
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = NcsConfigCalcData.NcsConfigCalcDataBuilder.class)
    class NcsConfigCalcData {

        /**
         * WRITE_ONLY means _id is accepted when reading but is never emitted when this object is
         * serialized.
         */
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        String id;

        @JsonProperty("master_type")
        String masterType;

        @JsonProperty("master_name")
        String masterName;

        @JsonProperty("datetime")
        @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
        Long datetime;

        @JsonProperty("doc_id")
        Map<String, String> docId;

        @JsonProperty("data")
        NcsConfigCalcList data;

        /**
         * An empty prefix matches Lombok's unprefixed setter names such as id(...). The setters
         * written out here replace the ones Lombok would generate, while Lombok still supplies the
         * builder's fields and build().
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NcsConfigCalcDataBuilder {
            /**
             * The same annotations must appear on the setter because Jackson reads the builder's
             * methods, not the value class's fields, when deserializing.
             */
            @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
            @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
            public NcsConfigCalcDataBuilder id(String id) {
                this.id = id;
                return this;
            }

            @JsonProperty("master_type")
            public NcsConfigCalcDataBuilder masterType(String masterType) {
                this.masterType = masterType;
                return this;
            }

            @JsonProperty("master_name")
            public NcsConfigCalcDataBuilder masterName(String masterName) {
                this.masterName = masterName;
                return this;
            }

            @JsonProperty("datetime")
            @JsonDeserialize(using = DTODeserializerHelper.MongoLongDeserializer.class)
            public NcsConfigCalcDataBuilder datetime(Long datetime) {
                this.datetime = datetime;
                return this;
            }

            @JsonProperty("doc_id")
            public NcsConfigCalcDataBuilder docId(Map<String, String> docId) {
                this.docId = docId;
                return this;
            }

            @JsonProperty("data")
            public NcsConfigCalcDataBuilder data(NcsConfigCalcList data) {
                this.data = data;
                return this;
            }
        }
    }

    @Value
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = NcsConfigCalcList.NcsConfigCalcListBuilder.class)
    class NcsConfigCalcList {
        /**
         * Wrapping the entries in an object keyed _list gives the JSON shape
         * {"data":{"_list":[...]}} rather than a bare array under data.
         */
        @JsonProperty("_list")
        List<NcsConfigCalcEntry> list;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NcsConfigCalcListBuilder {
            @JsonProperty("_list")
            public NcsConfigCalcListBuilder list(List<NcsConfigCalcEntry> list) {
                this.list = list;
                return this;
            }
        }
    }

    @Value
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = NcsConfigCalcEntry.NcsConfigCalcEntryBuilder.class)
    class NcsConfigCalcEntry {

        /**
         * The JSON key subject_key is bound to the Java name factoryId, so Java code calls
         * getFactoryId() while documents carry subject_key.
         */
        @JsonProperty("subject_key")
        String factoryId;

        @JsonProperty(KPI)
        String kpi;

        @JsonProperty(EQUATION)
        List<Equation> equation;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class NcsConfigCalcEntryBuilder {
            @JsonProperty("subject_key")
            public NcsConfigCalcEntryBuilder factoryId(String factoryId) {
                this.factoryId = factoryId;
                return this;
            }

            @JsonProperty(KPI)
            public NcsConfigCalcEntryBuilder kpi(String kpi) {
                this.kpi = kpi;
                return this;
            }

            @JsonProperty(EQUATION)
            public NcsConfigCalcEntryBuilder equation(List<Equation> equation) {
                this.equation = equation;
                return this;
            }
        }
    }

    /**
     * Each equation names one component and two string lists. A list missing from the input stays
     * null rather than empty, because the builder sets no defaults.
     */
    @Value
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = Equation.EquationBuilder.class)
    class Equation {
        @JsonProperty(COMPONENT)
        String component;

        @JsonProperty(ATTRIBUTE)
        List<String> attribute;

        @JsonProperty(DOM_ROLE)
        List<String> domRole;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class EquationBuilder {
            @JsonProperty(COMPONENT)
            public EquationBuilder component(String component) {
                this.component = component;
                return this;
            }

            @JsonProperty(ATTRIBUTE)
            public EquationBuilder attribute(List<String> attribute) {
                this.attribute = attribute;
                return this;
            }

            @JsonProperty(DOM_ROLE)
            public EquationBuilder domRole(List<String> domRole) {
                this.domRole = domRole;
                return this;
            }
        }
    }


}
