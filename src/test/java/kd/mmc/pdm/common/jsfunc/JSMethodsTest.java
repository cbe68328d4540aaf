/*
 * Tests the JSMethods calls that work on a BOM entry row: single and batch field updates, the
 * feature key label, and writing auxiliary flex properties. Before each test, bomRow clears the
 * store and saves a BOM with one row that points at a saved material. That row's material id is
 * what the flex property lookup uses.
 */
package kd.mmc.pdm.common.jsfunc;

import static kd.mmc.pdm.common.TestData.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.flex.FlexEntireData;
import kd.bos.entity.flex.FlexEntityMetaUtils;
import kd.bos.entity.flex.FlexProperty;
import kd.bos.flex.FlexService;
import kd.bos.orm.ORM;

public class JSMethodsTest {

    private DynamicObject row;

    @Before
    public void bomRow() {
        ORM.clearStore();
        DynamicObject bom = newObject("pdm_mftbom");
        row = row(bom, "entry", "entrymaterial", saved("bd_materialmftinfo"));
        save(bom);
    }

    @Test
    public void updatesWriteTheRow() {
        // Update writes one field, and BatchUpdate writes every map entry to the same row. The
        // checks read the row object directly, without saving or reloading it.
        JSMethods.Update(row, "entrytype", "A");
        Map<String, Object> values = new HashMap<>();
        values.put("entryqtynumerator", new BigDecimal("2"));
        values.put("entrymaterialname", "bolt");
        JSMethods.BatchUpdate(row, values);
        assertEquals("A", row.getString("entrytype"));
        assertEquals(new BigDecimal("2"), row.getBigDecimal("entryqtynumerator"));
        assertEquals("bolt", row.getString("entrymaterialname"));
        assertEquals("已选特征值", JSMethods.GetFeatureKey());
    }

    @Test
    public void auxFlexPropKeepsOnlyTheMaterialsProperties() {
        long materialId = row.getLong("entrymaterial.id");
        // Three flex properties are registered. The table rows link the material to color and to
        // grade, grade twice, and link size only to the negated material id, so size belongs to no
        // row of this material.
        FlexEntityMetaUtils.register(0L, new FlexProperty(960001L, "color"));
        FlexEntityMetaUtils.register(0L, new FlexProperty(960002L, "size"));
        FlexEntityMetaUtils.register(0L, new FlexProperty(960003L, "grade"));
        String sql = "insert into t_bd_matscmproapentry (fid, fauxptyid) values (?, ?)";
        DB.execute(new DBRoute("sys"), sql, new Object[] {materialId, 960001L});
        DB.execute(new DBRoute("sys"), sql, new Object[] {materialId, 960003L});
        DB.execute(new DBRoute("sys"), sql, new Object[] {materialId, 960003L});
        DB.execute(new DBRoute("sys"), sql, new Object[] {-materialId, 960002L});
        Map<String, Object> params = new HashMap<>();
        params.put("color", "12");
        params.put("size", "9");
        params.put("grade", "A");
        // Only color and grade are expected in the flex data, each once despite the repeated grade
        // row, and in that order. The color text 12 is expected as a long, and the grade's text
        // stays a string at index 1.
        JSMethods.UpdateAuxFlexProp(row, params);
        Object flexId = row.getDynamicObject("entryauxproperty").getPkValue();
        List<FlexEntireData.FlexData> datas = FlexService.getFlexData((Long) flexId).getFlexDatas();
        assertEquals(2, datas.size());
        assertEquals("color", datas.get(0).getProperty().getNumber());
        assertEquals(12L, datas.get(0).getValue());
        assertEquals("grade", datas.get(1).getProperty().getNumber());
        assertEquals("A", datas.get(1).getValue());
        assertEquals(1, datas.get(1).getIndex());
        assertEquals(FlexEntireData.FlexFieldDataType.STRING, datas.get(1).getDbType());
    }
}
