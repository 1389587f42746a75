package draberen.dtos.factory_config;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.util.Arrays;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

public interface TemplateObjects {

    enum TFieldType {
        DATETIME,
        DELIVERY_DATE,
        BCTX,
        VALUE,
        AUXILIARY,

    }

    enum TDataType {
        STRING,
        DATETIME,
        DOUBLE,
        INTEGER,
    }

    enum FilterType {
        REGEX_FILTER,
        EXACT_MATCH_FILTER,
    }

    interface TemplateField {
        FieldKey getKey();

        String getDisplay();

        TFieldType getFieldType();

        TDataType getDataType();

        Integer getFieldOrder();

        Integer getDisplayOrder();
    }

    /**
     * Deserializes a field key string into the matching implementation of the {@link FieldKey} interface,
     * e.g. {@link TemplateObjects.FixedFieldKey} or {@link TemplateObjects.DynamicFieldKey}
     */
    class FieldKeyDeserializer extends JsonDeserializer<FieldKey> {

        @Override
        public FieldKey deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // Jackson reads the token as a plain string, and the factory then resolves it to a
            // fixed or dynamic key.
            return FieldKey.Factory.fromString(p.readValueAs(String.class));
        }
    }

    @JsonDeserialize(using = FieldKeyDeserializer.class)
    interface FieldKey {
        /**
         * Serialization writes only the key string, so both key kinds round-trip through
         * FieldKeyDeserializer.
         */
        @JsonValue
        String get();


        /**
         * Factory for producing instances of class implementation of the {@link FieldKey} interface
         */
        class Factory {
            /**
             * Creates a new instance of class implementing {@link FieldKey} interface from a string
             * @param fieldKeyString value of a field key
             * @return the matching {@link FixedFieldKey}, otherwise a new {@link DynamicFieldKey}
             */
            public static FieldKey fromString(String fieldKeyString){
                // The fixed keys are checked first, so a string matching a known key never becomes
                // a DynamicFieldKey, even when its case differs.
                var fixField = FixedFieldKey.fromString(fieldKeyString);
                if(fixField.isPresent()){
                    return fixField.get();
                }
                // at this point fieldKeyString cannot be in FixedFieldKey
                return new DynamicFieldKey(fieldKeyString);
            }
        }

    }

    /**
     * Represents what we already know/defined about template fields
     */
    @RequiredArgsConstructor
    enum FixedFieldKey implements FieldKey {
        PO("po"),
        ORDER_QTY("order_qty"),
        PLAN_QTY("qty"),
        SMV("smv"),
        DELIVERY_DATE("delivery_date"),
        BUYER("buyer"),
        ORDER_REF("order_ref"),
        STYLE("style"),
        TOLERANCE("tolerance"),
        SO("so"),
        LI("li"),
        SIZE("size"),
        FACTORY("factory"),
        FACTORY_CODE("factory_code"),
        SEASON("season"),
        PRODUCT_CATEGORY_CODE("product_category_code"),
        PRODUCT_CATEGORY("product_category"),
        PRODUCT_TYPE_CODE("product_type_code"),
        PRODUCT_TYPE("product_type"),
        SCHEDULE_NO("schedule_no"),
        COLOR("color"),
        DESTINATION_CODE("destination_code"),
        DESTINATION("destination"),
        ERP("erp"),
        PLANNED_DATE("planned_date"),
        BUYER_CODE("buyer_code"),
        RUNNING_DAY("running_day"),
        SHIFT_ID("shift");

        private final String key;

        /**
         * The match ignores case, so "PO" and "po" both give PO. Lombok throws
         * NullPointerException on a null argument. findFirst keeps the earliest constant if two
         * keys ever compare equal.
         */
        public static Optional<FixedFieldKey> fromString(@NonNull String fieldKeyString) {
            return Arrays.stream(FixedFieldKey.values())
                    .filter(fixedFieldKey -> fixedFieldKey.key.equalsIgnoreCase(fieldKeyString))
                    .findFirst();
        }

        @Override
        public String toString() {
            // Returns the key string, not the constant name, so string concatenation and logging
            // show "qty" for PLAN_QTY.
            return key;
        }
        @Override
        public String get() {
            return key;
        }
    }

    /**
     * Represents what may be decided later by users/in runtime
     */
    @Getter
    @AllArgsConstructor
    @EqualsAndHashCode
    final class DynamicFieldKey implements FieldKey{
        /**
         * The key is stored exactly as given, with no case folding, so equality and hashing are
         * case-sensitive.
         */
        private final String key;

        @Override
        public String get() {
            return key;
        }
        @Override
        public String toString() {
            return key;
        }
    }
}
