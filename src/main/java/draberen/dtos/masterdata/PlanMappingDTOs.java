/*
 * Declares the JSON shapes of plan-mapping master-data documents as immutable value classes that
 * Jackson reads and writes. Four top-level documents (PlanMappingDTO, OrderSequenceOutputDTO,
 * PlanColumnViewConfigDTO, PlanViewConfig) share one envelope: an _id, meta_tags, meta_name,
 * meta_type, subject_key and a meta_data object whose type differs per document. Data flows
 * downward: Jackson builds each nested DTO through its Lombok builder, innermost first, then
 * passes the result to the enclosing builder. The String constants supply the JSON key names, so
 * renaming a constant changes the wire format of every field that uses it.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

import java.util.List;
import java.util.Map;

/**
 * Fields declared in an interface are implicitly public static final, and nested classes are
 * implicitly public static, so the explicit modifiers here change nothing; implementing this
 * interface is not needed to use the constants.
 */
public interface PlanMappingDTOs {
    /**
     * Envelope keys shared by the top-level documents; PlanViewConfig spells the same keys as
     * literals, so changing a value here does not change that class.
     */
    public static final String META_TYPE = "meta_type";
    public static final String META_NAME = "meta_name";
    public static final String META_TAGS = "meta_tags";
    public static final String META_DATA = "meta_data";
    public static final String PLAN_NAME = "plan_name";

    public static final String FORMAT = "format";
    public static final String PLAN_TYPE = "plan_type";

    public static final String FILTER = "filter";
    public static final String MAPPING = "mapping";
    public static final String SUBJECTS = "subjects";
    public static final String ORG_ARGS = "org_args";
    public static final String PLAN_ITEM = "plan_item";
    public static final String PLAN_DATETIMES = "plan_datetimes";
    public static final String PLAN_VALUES = "plan_values";
    /**
     * Keep the spelling as is; it must match the stored key character for character, or the
     * axillary map deserializes as null.
     */
    public static final String AXILLARY = "axillary";
    public static final String ORDER = "order";
    public static final String PLAN_VALIDATION = "plan_validation";

    /**
     * Single-letter wire keys: "d" is used by PlanItemDTO and BCTXTags, and "h" only by
     * PlanItemDTO.
     */
    public static final String D = "d";
    public static final String H = "h";

    public static final String CONFIG = "config";

    /**
     * Wire keys of PlanValidationEntry.
     */
    public static final String PK = "pk";
    public static final String OK = "ok";

    public static final String BUZ_TAGS = "buz_tags";

    public static final String CATEGORY = "category";
    public static final String DIS = "dis";
    public static final String DIS_NAME = "dis_name";
    public static final String GRP = "grp";
    /**
     * Key of PlanColumnViewHeaderDTO.checkMandatoryValidation, whose value can be any JSON type.
     */
    public static final String CHECK_MANDATORY_VALIDATION = "check_mandatory_validation";
    public static final String VALIDATOR = "validator";

    public static final String SEQ_TYPE = "seq_type";
    public static final String GRANULITY = "granulity";
    public static final String MATCH_KEYS = "match_keys";
    public static final String EXACT_MATCH = "exact_match";
    public static final String DEPTH = "depth";
    public static final String IGNORE = "ignore";
    public static final String NAME1 = "name1";
    public static final String DAYS = "days";
    public static final String DAY_START_MIN = "day_start_min";
    public static final String HEADER_ROW = "header_row";
    public static final String START_ROW = "start_row";
    public static final String SHEET_INDEX = "sheet_index";
    public static final String MANDATORY_DATA = "mandatory_data";
    public static final String DATE_FORMAT = "date_format";
    public static final String ROW_HEADER_INDEX = "row_header_index";
    /**
     * The only key here that uses hyphens instead of underscores; the JSON must carry
     * "config-row-header" exactly.
     */
    public static final String CONFIG_ROW_HEADER = "config-row-header";

    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = PlanMappingDTO.PlanMappingDTOBuilder.class)
    public static class PlanMappingDTO {
        /**
         * WRITE_ONLY means _id is accepted when reading JSON but never emitted when writing it;
         * the custom deserializer turns the incoming _id value into this String.
         */
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        private String id;

        @JsonProperty(META_TYPE)
        private String metaType;

        @JsonProperty(META_NAME)
        private String metaName;

        @JsonProperty(META_TAGS)
        private List<String> metaTags;

        /**
         * The JSON key subject_key binds to a field named factoryId. PlanMappingMetaDataDTO reads
         * the same key into subjectKey, but that is a separate value one level down, inside
         * meta_data.
         */
        @JsonProperty("subject_key")
        private String factoryId;

        @JsonProperty(META_DATA)
        private PlanMappingMetaDataDTO metaData;

        /**
         * Left empty on purpose: Lombok fills this class with the builder methods, and the
         * declaration exists only to carry the Jackson builder annotation.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PlanMappingDTOBuilder {
        }
    }

    /**
     * Contents of a plan mapping's meta_data: plain descriptors plus the filter and mapping
     * sub-objects, either of which is null when absent.
     */
    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = PlanMappingMetaDataDTO.PlanMappingMetaDataDTOBuilder.class)
    public static class PlanMappingMetaDataDTO {
        @JsonProperty(PLAN_NAME)
        private String planName;
        @JsonProperty(FORMAT)
        private String format;

        @JsonProperty(PLAN_TYPE)
        private String planType;

        @JsonProperty("subject_key")
        private String subjectKey;

        @JsonProperty(FILTER)
        private FilterDTO filter;
        @JsonProperty(MAPPING)
        private MappingDTO mapping;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PlanMappingMetaDataDTOBuilder {
        }
    }

    /**
     * Describes how source data maps onto plan fields. Every member is optional; a missing key
     * leaves its list or map null, not empty, so callers must check for null.
     */
    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = MappingDTO.MappingDTOBuilder.class)
    public static class MappingDTO {
        @JsonProperty(SUBJECTS)
        private SubjectDTO subjects;
        @JsonProperty(ORG_ARGS)
        private List<OrgArgDTO> orgArgs;
        @JsonProperty(PLAN_ITEM)
        private List<PlanItemDTO> planItems;

        /**
         * When reading, either "plan_datetime" or "plan_datetimes" fills this map; when writing,
         * only "plan_datetime" is emitted. If an input carries both keys, whichever Jackson reads
         * last wins.
         */
        @JsonAlias(PLAN_DATETIMES)
        @JsonProperty("plan_datetime")
        private Map<String, String> planDatetime;

        @JsonProperty(PLAN_VALUES)
        private Map<String, String> planValues;

        @JsonProperty(AXILLARY)
        private Map<String, String> axillary;

        /**
         * Each entry is a pk/ok string pair, read in document order.
         */
        @JsonProperty(PLAN_VALIDATION)
        private List<PlanValidationEntry> planValidations;

        /**
         * The map is keyed by "order" in JSON; Jackson binds it as string-to-string, so non-string
         * values in that object must be coercible or deserialization fails.
         */
        @JsonProperty(ORDER)
        private Map<String, String> order;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class MappingDTOBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = PlanValidationEntry.PlanValidationEntryBuilder.class)
    public static class PlanValidationEntry {
        @JsonProperty(PK)
        private String pk;
        @JsonProperty(OK)
        private String ok;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PlanValidationEntryBuilder {
        }
    }

    /**
     * Carries the granulity, the match_keys list and exact_match flag for the subjects block of a
     * mapping.
     */
    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = SubjectDTO.SubjectDTOBuilder.class)
    public static class SubjectDTO {
        @JsonProperty(GRANULITY)
        private String granulity;

        @JsonProperty(MATCH_KEYS)
        private List<String> matchKeys;
        /**
         * A Boolean wrapper, so an absent exact_match stays null and is omitted on output, unlike
         * false, which is written.
         */
        @JsonProperty(EXACT_MATCH)
        private Boolean exactMatch;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class SubjectDTOBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = OrgArgDTO.OrgArgDTOBuilder.class)
    public static class OrgArgDTO {
        @JsonProperty("subject")
        private String subject;

        /**
         * Reading accepts either "name" or "name1" for this field; writing always uses "name".
         */
        @JsonAlias({NAME1})
        @JsonProperty("name")
        private String name;
        @JsonProperty("key")
        private String key;
        /**
         * Typed as Number, so Jackson picks the concrete type from the JSON literal: 2 becomes an
         * Integer, 2.0 a Double and a value beyond the long range a BigInteger. Read it through
         * intValue() or doubleValue() rather than casting.
         */
        @JsonProperty(DEPTH)
        private Number depth;

        @JsonProperty(IGNORE)
        private Boolean ignore;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrgArgDTOBuilder {
        }
    }

    /**
     * One plan item: k and v pairs, with an optional display name under "d" and an optional hidden
     * flag under "h".
     */
    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = PlanItemDTO.PlanItemDTOBuilder.class)
    public static class PlanItemDTO {
        @JsonProperty("k")
        private String key;
        @JsonProperty("v")
        private String value;
        @JsonProperty(D)
        private String displayName;
        /**
         * Null when "h" is absent, which callers must tell apart from an explicit false.
         */
        @JsonProperty(H)
        private Boolean hidden;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PlanItemDTOBuilder {
        }
    }

    /**
     * Filter block of the plan meta_data: a key string and two numeric settings read from days and
     * day_start_min.
     */
    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = FilterDTO.FilterDTOBuilder.class)
    public static class FilterDTO {
        @JsonProperty("key")
        private String key;

        /**
         * Number fields such as days and day_start_min follow the same literal-driven typing as
         * OrgArgDTO.depth, so 7 arrives as an Integer.
         */
        @JsonProperty(DAYS)
        private Number days;
        @JsonProperty(DAY_START_MIN)
        private Number dayStartMin;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FilterDTOBuilder {
        }
    }

    /**
     * Same envelope as PlanMappingDTO, with meta_tags read into tags, but meta_data here holds an
     * order-sequence list.
     */
    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = OrderSequenceOutputDTO.OrderSequenceOutputDTOBuilder.class)
    public static class OrderSequenceOutputDTO {
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        private String id;
        @JsonProperty(META_TAGS)
        private List<String> tags;
        @JsonProperty(META_NAME)
        private String metaName;
        @JsonProperty(META_TYPE)
        private String metaType;
        @JsonProperty("subject_key")
        private String factoryId;
        @JsonProperty(META_DATA)
        private OrderSequenceDTO metaData;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrderSequenceOutputDTOBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = OrderSequenceDTO.OrderSequenceDTOBuilder.class)
    public static class OrderSequenceDTO {
        /**
         * The JSON key carries a leading underscore, "_list", unlike the other keys in this file.
         */
        @JsonProperty("_list")
        private List<OrderSeqItemDTO> list;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrderSequenceDTOBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = OrderSeqItemDTO.OrderSeqItemDTOBuilder.class)
    public static class OrderSeqItemDTO {
        /**
         * Each sequence item pairs a seq_type string with a list of BCTXTags built from buz_tags.
         */
        @JsonProperty(BUZ_TAGS)
        private List<BCTXTags> businessContextTags;
        @JsonProperty(SEQ_TYPE)
        private String sequenceType;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrderSeqItemDTOBuilder {
        }
    }

    /**
     * k, v and d triple; same shape as PlanItemDTO minus the hidden flag.
     */
    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = BCTXTags.BCTXTagsBuilder.class)
    public static class BCTXTags {
        @JsonProperty("k")
        private String key;
        @JsonProperty("v")
        private String value;
        @JsonProperty(D)
        private String displayName;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class BCTXTagsBuilder {
        }
    }

    /**
     * Same envelope again, this time around column-view metadata for a sheet.
     */
    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = PlanColumnViewConfigDTO.PlanColumnViewConfigDTOBuilder.class)
    public static class PlanColumnViewConfigDTO {
        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        private String id;
        @JsonProperty(META_TAGS)
        private List<String> tags;
        @JsonProperty(META_NAME)
        private String metaName;
        @JsonProperty(META_TYPE)
        private String metaType;
        @JsonProperty("subject_key")
        private String factoryId;
        @JsonProperty(META_DATA)
        private ColumnViewMetaDataDTO metaData;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PlanColumnViewConfigDTOBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = ColumnViewMetaDataDTO.ColumnViewMetaDataDTOBuilder.class)
    public static class ColumnViewMetaDataDTO {
        /**
         * Row and sheet positions arrive as Numbers; whether they count from zero or one is not
         * fixed by this class.
         */
        @JsonProperty(HEADER_ROW)
        private Number headerRow;
        @JsonProperty(START_ROW)
        private Number startRow;
        @JsonProperty(SHEET_INDEX)
        private Number sheetIndex;
        @JsonProperty(CONFIG)
        private List<PlanColumnViewHeaderDTO> config;

        /**
         * Holds the same header type as config, read from the hyphenated key.
         */
        @JsonProperty(CONFIG_ROW_HEADER)
        private List<PlanColumnViewHeaderDTO> configRowHeader;

        @JsonProperty(DATE_FORMAT)
        private String dateFormat;

        @JsonProperty(ROW_HEADER_INDEX)
        private Number rowHeaderIndex;

        @JsonProperty(PLAN_TYPE)
        private String planType;

        /**
         * The snake-case field name makes Lombok generate getMandatory_data() and a builder method
         * mandatory_data(...), so callers must use those names.
         */
        @JsonProperty(MANDATORY_DATA)
        private List<String> mandatory_data;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class ColumnViewMetaDataDTOBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = PlanColumnViewHeaderDTO.PlanColumnViewHeaderDTOBuilder.class)
    public static class PlanColumnViewHeaderDTO {
        /**
         * One column header: display name, category, key, group and type strings, plus flags and
         * validation rules.
         */
        @JsonProperty(DIS_NAME)
        private String displayName;
        @JsonProperty(CATEGORY)
        private String category;
        @JsonProperty("key")
        private String key;
        /**
         * The "dis" key binds to this Boolean field; it is null when the key is absent.
         */
        @JsonProperty(DIS)
        private Boolean showBAAPP;
        @JsonProperty(GRP)
        private String group;

        @JsonProperty("type")
        private String type;

        /**
         * An arbitrary JSON object: Jackson fills it with Strings, Numbers, Booleans, nested Maps
         * and Lists, so readers must check types before casting values.
         */
        @JsonProperty(VALIDATOR)
        private Map<String,Object>  validator;
        /**
         * Declared as Object, so the value keeps whatever JSON type was supplied: a Boolean for
         * true, a String for "yes", a Map or a List.
         */
        @JsonProperty(CHECK_MANDATORY_VALIDATION)
        private Object checkMandatoryValidation;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PlanColumnViewHeaderDTOBuilder {
        }
    }

    /**
     * Same envelope as PlanColumnViewConfigDTO, but its meta_data carries only the header config
     * list, without row or sheet positions.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Value
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @Builder
    @JsonDeserialize(builder = PlanViewConfig.PlanViewConfigBuilder.class)
    public static class PlanViewConfig {

        @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class)
        @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
        private String id;

        /**
         * Literal keys with the same values as the META_* constants, so the wire shape matches the
         * other envelopes as long as both spellings agree.
         */
        @JsonProperty("meta_tags")
        private List<String> tags;

        @JsonProperty("meta_name")
        private String metaName;

        @JsonProperty("meta_type")
        private String metaType;

        @JsonProperty("subject_key")
        private String factoryId;

        @JsonProperty("meta_data")
        private PlanViewConfigMetaData metaData;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PlanViewConfigBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = PlanViewConfigMetaData.PlanViewConfigMetaDataBuilder.class)
    public static class PlanViewConfigMetaData {

        /**
         * Reuses PlanColumnViewHeaderDTO, so a change to that class also changes this document's
         * config entries.
         */
        @JsonProperty("config")
        private List<PlanColumnViewHeaderDTO> config;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PlanViewConfigMetaDataBuilder {
        }
    }
}
