/*
 * Checks, on small documents made for each case, the rules the document families share. These
 * cover the two accepted forms of ids and longs and how bad wrapped values fail, alias keys that
 * are read but written under another name or not at all, and which DTO refuses unknown keys.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The rules that every document family rests on.
 */
class DocumentRulesTest {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Test
    void idReadsFromPlainStringOrOidObject() throws Exception {
        assertEquals("q1", MAPPER.readValue("{\"_id\": \"q1\"}", QueryDTOs.Query.class).getId());
        assertEquals("64f0c2a1", MAPPER.readValue("{\"_id\": {\"$oid\": \"64f0c2a1\"}}", QueryDTOs.Query.class).getId());
        // Only the exact "$oid" key unwraps; a wrapper under "oid" fails the read with
        // JsonMappingException.
        assertThrows(JsonMappingException.class,
                () -> MAPPER.readValue("{\"_id\": {\"oid\": \"64f0c2a1\"}}", QueryDTOs.Query.class));
    }

    @Test
    void longReadsFromNumberOrNumberLongObject() throws Exception {
        var plain = MAPPER.readValue("{\"datetime\": 1700000000000}", FactoryLayoutConfigDTOs.FactoryConfigDTO.class);
        var wrapped = MAPPER.readValue("{\"datetime\": {\"$numberLong\": \"1700000000000\"}}",
                FactoryLayoutConfigDTOs.FactoryConfigDTO.class);
        assertEquals(1700000000000L, plain.getDatetime());
        assertEquals(1700000000000L, wrapped.getDatetime());
        // The wrapped long is written back as a plain number, and the unset fields are left out,
        // so the output holds only "datetime".
        assertEquals("{\"datetime\":1700000000000}", MAPPER.writeValueAsString(wrapped));
        var list = MAPPER.readValue("{\"last_update_datetime\": {\"$numberLong\": \"1700000100000\"}}",
                OperationsListDTOs.OperationList.class);
        assertEquals(1700000100000L, list.getLastUpdatedDatetime());
        // "soon" cannot be parsed as a long, and the failure shows up as JsonMappingException.
        assertThrows(JsonMappingException.class, () -> MAPPER.readValue(
                "{\"datetime\": {\"$numberLong\": \"soon\"}}", FactoryLayoutConfigDTOs.FactoryConfigDTO.class));
    }

    @Test
    void aliasesAreReadAndTheMainNameIsWritten() throws Exception {
        // "date_time" is read as an alias of "datetime", and the value is written back under
        // "datetime".
        var operations = MAPPER.readValue("{\"date_time\": 1700000000000}", OperationsListDTOs.OperationList.class);
        assertEquals(1700000000000L, operations.getDatetime());
        assertEquals("{\"datetime\":1700000000000}", MAPPER.writeValueAsString(operations));

        var orgArg = MAPPER.readValue("{\"name1\": \"Line\"}", PlanMappingDTOs.OrgArgDTO.class);
        assertEquals("{\"name\":\"Line\"}", MAPPER.writeValueAsString(orgArg));

        var mapping = MAPPER.readValue("{\"plan_datetimes\": {\"start\": \"Start Date\"}}", PlanMappingDTOs.MappingDTO.class);
        assertEquals("{\"plan_datetime\":{\"start\":\"Start Date\"}}", MAPPER.writeValueAsString(mapping));

        // Here "list" is read as an alias of "_list", and the entry's "date_time", read as 5, is
        // not written at all.
        var wipList = MAPPER.readValue("{\"list\": [{\"wip_key\": \"sew\", \"date_time\": {\"$numberLong\": \"5\"}}]}",
                WIPDefinationDTOs.WIPDefinationList.class);
        assertEquals(5L, wipList.getList().get(0).getDatetime());
        assertEquals("{\"_list\":[{\"wip_key\":\"sew\"}]}", MAPPER.writeValueAsString(wipList));
    }

    @Test
    void unknownKeyIsRefusedExceptInSizeList() throws Exception {
        // The default mapper refuses unknown keys, so RejectList fails on "colour" while
        // SizeListDTO reads past it and keeps its other values.
        assertThrows(UnrecognizedPropertyException.class,
                () -> MAPPER.readValue("{\"list_name\": \"rejects\", \"colour\": \"red\"}", RejectListDTOs.RejectList.class));
        var sizes = MAPPER.readValue("{\"list_name\": \"sizes\", \"colour\": \"red\"}", SizeListDataDTOs.SizeListDTO.class);
        assertEquals("sizes", sizes.getListName());
    }
}
