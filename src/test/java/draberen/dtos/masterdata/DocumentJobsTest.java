/*
 * Each test holds one stored document as a text block and reads it into its DTO. It then checks a
 * few fields whose JSON names differ from their getters, and writes the DTO back. The written JSON
 * is parsed again and compared as a tree with the input less its "_id". So a test passes only if
 * every key survives the round trip with the same value, no key is added, and fields missing from
 * the input are not written as null. Ids arrive in the {"$oid": ...} form and are read as the bare
 * hex string.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * One test a document family: read a stored document into its DTO, then write it back.
 */
class DocumentJobsTest {
    /**
     * The mapper keeps its default settings, so any key renaming, aliasing, null omission or id
     * unwrapping seen in these tests comes from the DTO classes themselves.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** The document as it is written back: the same keys, less the write-only "_id". */
    private static ObjectNode withoutId(String json) throws Exception {
        // Comparing parsed trees rather than strings lets ObjectNode equality ignore key order, so
        // a DTO may write its fields in any order; the order of array elements still counts.
        ObjectNode expected = (ObjectNode) MAPPER.readTree(json);
        // Removing a key the document lacks does nothing, which the list-form check at the end
        // relies on, since that JSON has no "_id".
        expected.remove("_id");
        return expected;
    }

    /**
     * Both sides are produced by the same parser, so values such as 1700000000000 become the same
     * long node kind on each side and compare equal.
     */
    private static void assertWritten(ObjectNode expected, Object dto) throws Exception {
        assertEquals(expected, MAPPER.readTree(MAPPER.writeValueAsString(dto)));
    }

    @Test
    void appContextMapping() throws Exception {
        // The second reader entry and the second arg carry only a few keys, so the write-back
        // check also requires that their missing keys are left out of the output.
        String json = """
                {"_id": {"$oid": "65a1"}, "meta_type": "app_ctx", "meta_name": "wip_app", "meta_tags": ["wip", "line"],
                 "subject_key": "f1", "meta_data": {"app_type": "wip", "bctx_reader": [
                   {"bctx_type": "line", "plan_name": "weekly", "subject_display_keys": ["line_no"], "buz_keys": ["po", "style"],
                    "group_tags": ["g1"], "agg_type": "sum", "window": [1, 7], "bctx_name": "Line WIP",
                    "bctx_viz": [{"k": "po", "d": "PO", "h": false, "ctx": 1, "g": true}, {"k": "style", "d": "Style", "h": true}],
                    "wip_serve_block_size": 50, "sync_time": 1700000000000},
                   {"bctx_type": "order", "buz_keys": ["so"]}],
                  "args": [{"subject": "line", "name": "Line", "key": "line_no", "depth": 1},
                           {"subject": "floor", "name": "Floor", "key": "floor_no", "ignore": true}]}}""";
        var dto = MAPPER.readValue(json, AppCtxMappingDTOs.AppContextMapping.class);
        // The "_id" object {"$oid": "65a1"} is read as the plain string "65a1".
        assertEquals("65a1", dto.getId());
        // The top-level "subject_key" is exposed as the factory id.
        assertEquals("f1", dto.getFactoryId());
        var reader = dto.getMetaData().getBusinessContextReader().get(0);
        // 1700000000000 does not fit in an int, so the expected value carries the L suffix to
        // compare against a long.
        assertEquals(1700000000000L, reader.getSyncTime());
        assertEquals(List.of(1, 7), reader.getWindow());
        // Index 1 of "bctx_viz" is the entry whose "d" is "Style", so "d" is read as the display
        // name.
        assertEquals("Style", reader.getBctxViz().get(1).getDisplayName());
        // The sparse second reader, holding only "bctx_type" and "buz_keys", still reads its keys.
        assertEquals(List.of("so"), dto.getMetaData().getBusinessContextReader().get(1).getBuzKeys());
        // The second arg also sets "ignore" and omits "depth", and still round-trips unchanged.
        assertEquals("floor_no", dto.getMetaData().getArgs().get(1).getKey());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void bctxSubMapping() throws Exception {
        // Here "meta_data" is an array rather than an object, and it is read as the DTO's data
        // list.
        String json = """
                {"_id": {"$oid": "65b2"}, "meta_type": "bctx_sub", "meta_name": "wip_subs", "meta_tags": ["wip"], "subject_key": "f1",
                 "meta_data": [{"src_sub": "line_1", "wip_type": "sew", "wip_subs": ["cut_1", "cut_2"]},
                               {"src_sub": "line_2", "wip_type": "qc", "wip_subs": ["line_1"]}]}""";
        var dto = MAPPER.readValue(json, BctxSubMappingDTOs.BctxSubMapping.class);
        assertEquals("65b2", dto.getId());
        // The "wip_subs" array keeps its order, so the first entry gives cut_1 then cut_2.
        assertEquals(List.of("cut_1", "cut_2"), dto.getData().get(0).getWipSubs());
        assertEquals("qc", dto.getData().get(1).getWipType());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void factoryLayoutConfig() throws Exception {
        // The node, the edge and the data each carry their own "key" or "subject", and each lands
        // in a different getter, as the assertions below show.
        String json = """
                {"_id": {"$oid": "66b2"}, "subject_key": "f1", "tags": ["layout"], "tenant_id": "t1",
                 "master_type": "factory_layout", "master_name": "line_1",
                 "data": {"node": {"gates": {"k": "in", "v": "g1,g2"}, "display_name": "Line 1", "hsk": "h1",
                                   "filterKey": "line", "value": "L1", "bctx_ref": ["r1", "r2"], "key": "line"},
                          "edge": {"relation": "parent", "key": "floor", "value": "F1", "subject": "floor_1"},
                          "subject": "line_1"},
                 "doc_id": {"factory": "f1"}, "datetime": 1700000000000, "list_type": "layout"}""";
        var dto = MAPPER.readValue(json, FactoryLayoutConfigDTOs.FactoryConfigDTO.class);
        assertEquals("66b2", dto.getId());
        // The gates "v" value stays one comma-joined string, "g1,g2", and is not split into a
        // list.
        assertEquals("g1,g2", dto.getData().getNode().getGates().getValues());
        assertEquals(List.of("r1", "r2"), dto.getData().getNode().getBctx_ref());
        // The edge's "subject" is read as the parent station id.
        assertEquals("floor_1", dto.getData().getEdge().getStationIdParent());
        // The "subject" directly under "data" is read as the station id, separate from the edge's.
        assertEquals("line_1", dto.getData().getStationId());
        // The top-level "datetime" is read as a long.
        assertEquals(1700000000000L, dto.getDatetime());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void kpiCalculationConfig() throws Exception {
        // The second KPI has an equation item with only "component", so its "attribute" and
        // "domRole" must be left out on write for the comparison to hold.
        String json = """
                {"_id": {"$oid": "67c3"}, "master_type": "kpi_config", "master_name": "efficiency",
                 "datetime": 1700000000000, "doc_id": {"kpi": "eff"}, "data": {"_list": [
                   {"subject_key": "f1", "kpi": "efficiency", "equation": [
                     {"component": "produced_min", "attribute": ["smv", "qty"], "domRole": ["num"]},
                     {"component": "available_min", "attribute": ["operators"], "domRole": ["den"]}]},
                   {"subject_key": "f2", "kpi": "dhu", "equation": [{"component": "defects"}]}]}}""";
        var dto = MAPPER.readValue(json, NcsConfigCalcDataDTOs.NcsConfigCalcData.class);
        assertEquals("67c3", dto.getId());
        assertEquals(1700000000000L, dto.getDatetime());
        var first = dto.getData().getList().get(0);
        // Each "_list" entry carries its own "subject_key", and it is read as that entry's factory
        // id.
        assertEquals("f1", first.getFactoryId());
        // Index 1 of the first KPI's equation is the "available_min" item, whose "domRole" is
        // ["den"].
        assertEquals(List.of("den"), first.getEquation().get(1).getDomRole());
        assertEquals("dhu", dto.getData().getList().get(1).getKpi());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void orgTemplate() throws Exception {
        // The "data" object mixes two scalar index fields with a "_list" of key, display and type
        // entries.
        String json = """
                {"_id": {"$oid": "68d4"}, "tenant_id": "t1", "master_type": "org_template", "master_name": "default",
                 "tag": "v1", "datetime": 1700000000000, "doc_id": {"tag": "v1"}, "subject_key": "f1",
                 "data": {"scaling_index": 2, "key_indices": [0, 2],
                          "_list": [{"k": "factory", "d": "Factory", "t": "string"}, {"k": "line", "d": "Line", "t": "string"}]}}""";
        var dto = MAPPER.readValue(json, NcsOrgTemplateDTOs.NcsOrgTemplate.class);
        assertEquals("68d4", dto.getId());
        assertEquals(1700000000000L, dto.getDatetime());
        // The "key_indices" array is read as a list of integers in document order.
        assertEquals(List.of(0, 2), dto.getData().getKeyIndices());
        // The short key "d" is exposed through a getter of the same name.
        assertEquals("Line", dto.getData().getList().get(1).getD());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void profileWritesItsIdBack() throws Exception {
        // The profile's "data" holds strings, booleans, a number and a list, and each must come
        // back unchanged.
        String json = """
                {"_id": {"$oid": "69e5"}, "subject_key": "f1", "type": "profile", "active": true,
                 "data": {"time_zone": "Asia/Colombo", "data_source": "iot", "wip_starting_date": "2026-01-01",
                          "default_shift": true, "analytic_topic": "analytics", "partition_no": 3,
                          "dimension_list": ["line", "style"], "rtt_method": "avg", "real_time_wip": false}}""";
        var dto = MAPPER.readValue(json, NcsProfileDTOS.NCSProfileDTO.class);
        assertEquals("69e5", dto.getId());
        // "partition_no" is read as the partition number, 3.
        assertEquals(3, dto.getData().getPartitionNumber());
        assertEquals(List.of("line", "style"), dto.getData().getDimensionList());
        // Unlike the other families, the profile writes its id back, as the bare string "69e5"
        // rather than the {"$oid"} object it was read from, so the expected tree gets that string
        // put back.
        ObjectNode expected = withoutId(json);
        expected.put("_id", "69e5");
        assertWritten(expected, dto);
    }

    @Test
    void smvConfig() throws Exception {
        // The settings sit one level down, under "endline_qc" inside "data".
        String json = """
                {"_id": {"$oid": "6af6"}, "subject_key": "f1", "type": "smv", "data": {"endline_qc": {
                   "plan_details": {"mapping": {"style": "style_no", "po": "po_no"}, "shift_base": true},
                   "bctx_details": {"bctx_mapping": ["line", "style"], "failback_level": 2},
                   "smv_method": "plan", "event_filter": ["pass", "rework"], "default_value": 12.5}}}""";
        var dto = MAPPER.readValue(json, NcsSMVDTOs.NCSSMVDTO.class);
        assertEquals("6af6", dto.getId());
        var qc = dto.getData().getEndlineQCDTO();
        // "mapping" is read as a string-to-string map, and Map.of equality ignores entry order.
        assertEquals(Map.of("style", "style_no", "po", "po_no"), qc.getPlanDetails().getMapping());
        // "failback_level" is read as the integer 2.
        assertEquals(2, qc.getBctxDetails().getFailbackLevel());
        // 12.5 must round-trip as the same floating value for the write-back check to match.
        assertEquals(12.5, qc.getDefaultValue());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void wipConfig() throws Exception {
        // The date and time fields are plain strings, so "06:00" and "2026-01-01" must come back
        // exactly as given.
        String json = """
                {"_id": {"$oid": "6b07"}, "subject_key": "f1", "type": "wip",
                 "data": {"time_zone": "UTC", "data_source": "iot", "wip_starting_date": "2026-01-01",
                          "wip_settlement_time": "06:00", "wip_types": ["cut", "sew"], "settlement_ctx": ["line", "shift"]}}""";
        var dto = MAPPER.readValue(json, NcsWipDTOs.NCSWIPDTO.class);
        assertEquals("6b07", dto.getId());
        assertEquals("06:00", dto.getData().getWipSettlementTime());
        assertEquals(List.of("line", "shift"), dto.getData().getSettlementCtx());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void operationList() throws Exception {
        // The operation list's "data" uses the shared list shape: a "name" and a "_list" of
        // category, id, "a_ctx" and "group_id" entries.
        String json = """
                {"_id": {"$oid": "6c18"}, "tags": ["ops"], "tenant_id": "t1", "master_type": "list", "master_name": "operations",
                 "list_type": "operation", "list_name": "sewing_ops", "display_name": "Sewing operations",
                 "department_name": "sewing", "data": {"name": "sewing", "_list": [
                   {"category_id": "c1", "name": "Attach collar", "id": "op1", "a_ctx": "collar", "group_id": ["g1"]},
                   {"category_id": "c2", "name": "Hem", "id": "op2", "a_ctx": "hem", "group_id": ["g1", "g2"]}]},
                 "datetime": 1700000000000, "doc_id": {"list": "ops"}, "subject_key": "f1",
                 "last_update_datetime": 1700000100000, "status": "active"}""";
        var dto = MAPPER.readValue(json, OperationsListDTOs.OperationList.class);
        assertEquals("6c18", dto.getId());
        assertEquals("sewing", dto.getData().getName());
        // "a_ctx" is read through getActx.
        assertEquals("collar", dto.getData().getListDetails().get(0).getActx());
        // "group_id" holds a list despite its singular name, and it is read through getGroupIds.
        assertEquals(List.of("g1", "g2"), dto.getData().getListDetails().get(1).getGroupIds());
        // "last_update_datetime" is kept apart from "datetime", so 1700000100000 is read here, not
        // 1700000000000.
        assertEquals(1700000100000L, dto.getLastUpdatedDatetime());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void rejectList() throws Exception {
        // The reject list has the same "data" shape as the operation list but a different set of
        // top-level keys.
        String json = """
                {"_id": {"$oid": "6d29"}, "tags": ["qc"], "tenant_id": "t1", "master_type": "list", "master_name": "rejects",
                 "datetime": 1700000000000, "list_type": "reject", "list_name": "endline_rejects", "display_name": "Rejects",
                 "data": {"name": "endline", "_list": [
                   {"category_id": "stitch", "name": "Broken stitch", "id": "r1", "a_ctx": "sew", "group_id": ["major"]},
                   {"category_id": "fabric", "name": "Stain", "id": "r2", "a_ctx": "wash", "group_id": ["minor"]}]},
                 "doc_id": {"list": "rejects"}, "subject_key": "f1", "last_update_datetime": 1700000100000}""";
        var dto = MAPPER.readValue(json, RejectListDTOs.RejectList.class);
        assertEquals("6d29", dto.getId());
        assertEquals("Stain", dto.getData().getListDetails().get(1).getName());
        // The reject list's "datetime" is read as the long 1700000000000.
        assertEquals(1700000000000L, dto.getDatetime());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void sizeList() throws Exception {
        // The size list's entries share one "category_id", and the second entry carries two group
        // ids.
        String json = """
                {"_id": {"$oid": "6e3a"}, "tags": ["size"], "tenant_id": "t1", "master_type": "list", "master_name": "sizes",
                 "datetime": 1700000000000, "list_type": "size", "display_name": "Sizes", "list_name": "sizes",
                 "data": {"name": "tops", "_list": [
                   {"category_id": "tops", "name": "Small", "id": "S", "a_ctx": "size", "group_id": ["adult"]},
                   {"category_id": "tops", "name": "Medium", "id": "M", "a_ctx": "size", "group_id": ["adult", "teen"]}]},
                 "doc_id": {"list": "sizes"}, "subject_key": "f1"}""";
        var dto = MAPPER.readValue(json, SizeListDataDTOs.SizeListDTO.class);
        assertEquals("6e3a", dto.getId());
        // As in the other families, "subject_key" is exposed as the factory id.
        assertEquals("f1", dto.getFactoryId());
        assertEquals("M", dto.getData().getListDetails().get(1).getId());
        // The first size entry's "a_ctx" is read through getActx, as in the operation list.
        assertEquals("size", dto.getData().getListDetails().get(0).getActx());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void planMapping() throws Exception {
        // "meta_data" holds its own "subject_key" ("line"), separate from the top-level "f1", and
        // the write-back check requires both to be kept.
        String json = """
                {"_id": {"$oid": "6f4b"}, "meta_type": "plan_mapping", "meta_name": "weekly", "meta_tags": ["plan"],
                 "subject_key": "f1", "meta_data": {"plan_name": "weekly", "format": "xlsx", "plan_type": "line_plan",
                   "subject_key": "line", "filter": {"key": "delivery_date", "days": 7, "day_start_min": 360},
                   "mapping": {"subjects": {"granulity": "line", "match_keys": ["line_no", "floor"], "exact_match": true},
                     "org_args": [{"subject": "line", "name": "Line", "key": "line_no", "depth": 2, "ignore": false},
                                  {"subject": "floor", "name": "Floor", "key": "floor"}],
                     "plan_item": [{"k": "po", "v": "PO Number", "d": "PO", "h": false}, {"k": "qty", "v": "Qty"}],
                     "plan_datetime": {"start": "Start Date"}, "plan_values": {"qty": "Plan Qty"},
                     "axillary": {"color": "Colour"}, "order": {"po": "PO Number"},
                     "plan_validation": [{"pk": "po", "ok": "order_ref"}, {"pk": "style", "ok": "style"}]}}}""";
        var dto = MAPPER.readValue(json, PlanMappingDTOs.PlanMappingDTO.class);
        assertEquals("6f4b", dto.getId());
        var mapping = dto.getMetaData().getMapping();
        // The filter's "day_start_min" is read as the integer 360.
        assertEquals(360, dto.getMetaData().getFilter().getDayStartMin());
        assertEquals("Floor", mapping.getOrgArgs().get(1).getName());
        // "plan_item" is read through getPlanItems, and its "v" through getValue; the second item
        // lacks "d" and "h", so those must not be written.
        assertEquals("Qty", mapping.getPlanItems().get(1).getValue());
        // "plan_datetime" is read as a string map.
        assertEquals(Map.of("start", "Start Date"), mapping.getPlanDatetime());
        // "plan_validation" is read through getPlanValidations, and each entry's "ok" through
        // getOk.
        assertEquals("order_ref", mapping.getPlanValidations().get(0).getOk());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void orderSequence() throws Exception {
        // Each sequence entry holds a list of key, value and display tags plus a sequence type.
        String json = """
                {"_id": {"$oid": "705c"}, "meta_tags": ["seq"], "meta_name": "order_seq", "meta_type": "order_sequence",
                 "subject_key": "f1", "meta_data": {"_list": [
                   {"buz_tags": [{"k": "po", "v": "PO1", "d": "PO"}, {"k": "style", "v": "S1", "d": "Style"}], "seq_type": "fifo"},
                   {"buz_tags": [{"k": "po", "v": "PO2", "d": "PO"}], "seq_type": "priority"}]}}""";
        var dto = MAPPER.readValue(json, PlanMappingDTOs.OrderSequenceOutputDTO.class);
        assertEquals("705c", dto.getId());
        // "buz_tags" is read through getBusinessContextTags, and the second tag's "v" gives "S1".
        assertEquals("S1", dto.getMetaData().getList().get(0).getBusinessContextTags().get(1).getValue());
        // "seq_type" is read through getSequenceType.
        assertEquals("priority", dto.getMetaData().getList().get(1).getSequenceType());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void planColumnViewConfig() throws Exception {
        // The hyphenated "config-row-header" key sits beside underscored keys and must be written
        // back under the same name.
        String json = """
                {"_id": {"$oid": "716d"}, "meta_tags": ["view"], "meta_name": "plan_columns", "meta_type": "plan_column_view",
                 "subject_key": "f1", "meta_data": {"header_row": 1, "start_row": 2, "sheet_index": 0, "config": [
                   {"dis_name": "PO", "category": "order", "key": "po", "dis": true, "grp": "main", "type": "string",
                    "validator": {"required": true, "max_len": 20}, "check_mandatory_validation": true},
                   {"dis_name": "Qty", "category": "plan", "key": "qty", "dis": false, "grp": "main", "type": "number"}],
                  "config-row-header": [{"dis_name": "Line", "key": "line"}], "date_format": "yyyy-MM-dd",
                  "row_header_index": 0, "plan_type": "line_plan", "mandatory_data": ["po", "qty"]}}""";
        var dto = MAPPER.readValue(json, PlanMappingDTOs.PlanColumnViewConfigDTO.class);
        assertEquals("716d", dto.getId());
        var meta = dto.getMetaData();
        // "validator" is read as a generic map, so true becomes a Boolean and 20 an Integer, which
        // matches the Map.of values.
        assertEquals(Map.of("required", true, "max_len", 20), meta.getConfig().get(0).getValidator());
        // "dis" is read through getShowBAAPP; here it is false.
        assertEquals(false, meta.getConfig().get(1).getShowBAAPP());
        assertEquals("Line", meta.getConfigRowHeader().get(0).getDisplayName());
        // "mandatory_data" is read through a getter that keeps the underscored name.
        assertEquals(List.of("po", "qty"), meta.getMandatory_data());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void planViewConfig() throws Exception {
        // In this family "check_mandatory_validation" holds the string "warn", whereas the
        // column-view document gives it the boolean true.
        String json = """
                {"_id": {"$oid": "727e"}, "meta_tags": ["view"], "meta_name": "plan_view", "meta_type": "plan_view",
                 "subject_key": "f1", "meta_data": {"config": [{"dis_name": "PO", "key": "po", "dis": true},
                   {"dis_name": "Style", "key": "style", "dis": false, "check_mandatory_validation": "warn"}]}}""";
        var dto = MAPPER.readValue(json, PlanMappingDTOs.PlanViewConfig.class);
        assertEquals("727e", dto.getId());
        // The value is read back as the string "warn".
        assertEquals("warn", dto.getMetaData().getConfig().get(1).getCheckMandatoryValidation());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void query() throws Exception {
        // "query" is an array of strings, which keeps its order.
        String json = """
                {"_id": {"$oid": "738f"}, "query": ["match line 1", "limit 10"], "collection": "events", "database": "factory",
                 "query_type": "aggregate", "query_name": "line_events", "subject_key": "f1", "data_tunnel": "stream"}""";
        var dto = MAPPER.readValue(json, QueryDTOs.Query.class);
        assertEquals("738f", dto.getId());
        assertEquals(List.of("match line 1", "limit 10"), dto.getQuery());
        assertEquals("f1", dto.getFactoryId());
        assertWritten(withoutId(json), dto);
    }

    @Test
    void wipDefinitionAndItsListForm() throws Exception {
        // The first definition fills every nested list, and the second carries only three keys, so
        // one document checks both a full and a sparse entry.
        String json = """
                {"_id": {"$oid": "74a0"}, "meta_tags": ["wip"], "meta_type": "wip_definition", "meta_name": "sewing_wip",
                 "subject_key": "f1", "meta_data": {"_list": [
                   {"wip_type": "line", "wip_name": "Sewing WIP", "wip_key": "sew", "subject_pattern": "line_*",
                    "in": [{"subject_pattern": "cut_*", "subject_pattern_index": 1, "common_subject": "bundle", "events": ["issue"]}],
                    "out": [{"subject_pattern": "qc_*", "events": ["pass", "rework"]}],
                    "pending_in": [{"subject_pattern": "store_*", "events": ["hold"]}],
                    "clear": [{"subject_pattern": "line_*", "events": ["close"]}],
                    "wip_field": [{"e": "issue", "v": "qty"}, {"e": "pass", "v": "qty"}], "time_lookup": "event",
                    "invalid": 0, "prop": [{"event": "issue", "subject_pattern": "cut_*", "tags": ["bundle"]}]},
                   {"wip_type": "floor", "wip_name": "Floor WIP", "wip_key": "floor"}]}}""";
        var dto = MAPPER.readValue(json, WIPDefinationDTOs.WIPDefination.class);
        assertEquals("74a0", dto.getId());
        var sewing = dto.getData().getList().get(0);
        // The "in" entry's "common_subject" is read through getCommonSubject.
        assertEquals("bundle", sewing.getIn().get(0).getCommonSubject());
        assertEquals(List.of("pass", "rework"), sewing.getOut().get(0).getEvents());
        // "wip_field" is read through getWipFields, and each entry's "e" through getE.
        assertEquals("pass", sewing.getWipFields().get(1).getE());
        // The "prop" entry's "tags" is read as a list of strings.
        assertEquals(List.of("bundle"), sewing.getProp().get(0).getTags());
        // The second definition still round-trips with only its type, name and key.
        assertEquals("floor", dto.getData().getList().get(1).getWipKey());
        assertWritten(withoutId(json), dto);

        // The list form uses a plain "list" key. The write-back check compares it with the input
        // unchanged, since there is no "_id" to remove, so this type also writes "list".
        String all = "{\"list\": [{\"wip_key\": \"sew\", \"in\": [{\"events\": [\"issue\"]}]}, {\"wip_key\": \"floor\"}]}";
        var listForm = MAPPER.readValue(all, WIPDefinationDTOs.WIPDefinationAll.class);
        assertEquals("floor", listForm.getList().get(1).getWipKey());
        assertWritten(withoutId(all), listForm);
    }
}
