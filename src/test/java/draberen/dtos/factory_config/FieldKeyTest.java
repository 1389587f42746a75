/*
 * Checks how field keys convert to and from strings: a JSON array of key strings is read through
 * Jackson into fixed and dynamic keys and written back, and the static factory is called directly
 * to show how it chooses between the two kinds.
 */
package draberen.dtos.factory_config;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import draberen.dtos.factory_config.TemplateObjects.DynamicFieldKey;
import draberen.dtos.factory_config.TemplateObjects.FieldKey;
import draberen.dtos.factory_config.TemplateObjects.FixedFieldKey;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class FieldKeyTest {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Test
    void readsKeyStringsAndWritesThemBack() throws Exception {
        // "PO" is read in capitals, but the expected output below has "po", so a fixed key is
        // written in its own spelling while dynamic keys such as "Line_Leader" keep theirs.
        String json = "[\"qty\",\"PO\",\"product_category_code\",\"planned_date\",\"key\",\"Line_Leader\"]";
        List<FieldKey> keys = MAPPER.readValue(json, new TypeReference<List<FieldKey>>() { });
        assertEquals(List.of(FixedFieldKey.PLAN_QTY, FixedFieldKey.PO, FixedFieldKey.PRODUCT_CATEGORY_CODE,
                FixedFieldKey.PLANNED_DATE, new DynamicFieldKey("key"), new DynamicFieldKey("Line_Leader")), keys);
        assertEquals("[\"qty\",\"po\",\"product_category_code\",\"planned_date\",\"key\",\"Line_Leader\"]",
                MAPPER.writeValueAsString(keys));
    }

    @Test
    void factoryMatchesFixedKeysIgnoringCaseAndKeepsOtherStringsAsGiven() {
        assertEquals(FixedFieldKey.PLAN_QTY, FieldKey.Factory.fromString("QTY"));
        assertEquals(FixedFieldKey.PRODUCT_CATEGORY_CODE, FieldKey.Factory.fromString("product_category_code"));
        assertEquals(FixedFieldKey.PLANNED_DATE, FieldKey.Factory.fromString("Planned_Date"));
        // This string is product_category_code with one extra trailing letter, so only an exact
        // match, ignoring case, becomes a fixed key.
        FieldKey dynamic = FieldKey.Factory.fromString("Product_Category_Codee");
        assertEquals(new DynamicFieldKey("Product_Category_Codee"), dynamic);
        assertEquals("Product_Category_Codee", dynamic.get());
        // Null is refused with NullPointerException rather than becoming a dynamic key.
        assertThrows(NullPointerException.class, () -> FieldKey.Factory.fromString(null));
    }
}
