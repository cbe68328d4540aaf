/*
 * Static helpers that write values onto a BOM entry DynamicObject. UpdateAuxFlexProp reads the
 * auxiliary property ids linked to the entry's material from t_bd_matscmproapentry. It keeps only
 * those flex properties of the entry's entryauxproperty flex type, pairs each with the value in
 * params under the property number, saves the list through FlexService and writes the returned
 * flex id into entryauxproperty. Update and BatchUpdate set named fields directly with no
 * conversion.
 */
package kd.mmc.pdm.common.jsfunc;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.ResultSetHandler;
import kd.bos.entity.FlexEntityType;
import kd.bos.entity.flex.FlexEntireData;
import kd.bos.entity.flex.FlexEntityMetaUtils;
import kd.bos.entity.flex.FlexProperty;
import kd.bos.entity.property.FlexProp;
import kd.bos.flex.FlexService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class JSMethods {

    static Log logger = LogFactory.getLog(JSMethods.class.getName());

    public static String GetFeatureKey() {
        return ResManager.loadKDString("已选特征值","PDMFeature_Key","mmc-pdm-common");
    }

    /**
     * Requires entrymaterial to be set on bomEntry, since its id selects the material's rows.
     */
    public static void UpdateAuxFlexProp(DynamicObject bomEntry, Map<?, ?> params){
        DynamicObject material = bomEntry.getDynamicObject("entrymaterial");
        Long mId = material.getLong("id");
        // This flex entity type is passed to saveFlexData and names the storage table and the sys
        // route for the saved values.
        FlexEntityType fet = new FlexEntityType();
        fet.setAlias("t_bd_flexauxpropdata");
        fet.setDBRouteKey("sys");
        FlexEntireData flexEntireData = new FlexEntireData();
        List<FlexEntireData.FlexData> flexDatas =
            DB.query(new DBRoute("sys"), "select fauxptyid from t_bd_matscmproapentry where fid = " + mId, new ResultSetHandler<List<FlexEntireData.FlexData>>() {
                @Override
                public List<FlexEntireData.FlexData> handle(ResultSet rs) throws Exception {
                    List<FlexEntireData.FlexData> ret = new ArrayList<>(100);
                    // A set, so a property id listed twice for the material still yields only one
                    // FlexData.
                    Set<Long> subs = new HashSet<>(100);
                    while(rs.next()){
                        Long propId= rs.getLong("fauxptyid");
                        subs.add(propId);
                    }
                    FlexProp entryauxproperty = (FlexProp)bomEntry.getDynamicObjectType().getProperty("entryauxproperty");
                    List<FlexProperty> props = FlexEntityMetaUtils.getFlexProperties(entryauxproperty.getFlexTypeId());
                    // The index counts only kept properties: with flex properties A, B and C and
                    // only A and C linked, A gets index 0 and C gets index 1.
                    int i=0;
                    for(FlexProperty p : props){
                        if(!subs.contains(p.getId()))
                            continue;
                        Object v = params.get(p.getNumber());
                        // Text that parses as a long becomes a Long, so "42" is stored as 42L
                        // while "red" stays a String; a missing key leaves null, and the property
                        // is still added.
                        if(v instanceof String){
                            try{
                                v = Long.valueOf(v.toString());
                            }
                            catch (Exception e){
                            }
                        }

                        FlexEntireData.FlexData data = flexEntireData.new FlexData(p, v);
                        logger.warn(String.format("mmc-pdm-flexProperty number: %s, value: %s", p.getNumber(), params.get(p.getNumber())));
                        data.setDbType(FlexEntireData.FlexFieldDataType.STRING);
                        data.setIndex(i++);
                        ret.add(data);
                    }
                    return ret;
                }
            });
        // The list must be attached before saveFlexData runs, or the save would not include the
        // collected values.
        flexEntireData.setFlexDatas(flexDatas);
        Long flexId = FlexService.saveFlexData(fet, flexEntireData);
        logger.warn(String.format("mmc-pdm-flexId: %s", flexId));
        bomEntry.set("entryauxproperty", flexId);
    }

    public static void Update(DynamicObject bomEntry, String propName, Object val){
        bomEntry.set(propName, val);
    }

    /**
     * Keys go through String.valueOf, so a null key becomes the field name "null"; fields are set
     * in the map's iteration order.
     */
    public static void BatchUpdate(DynamicObject bomEntry, Map<?, ?> params){
        for(Map.Entry<?, ?> entry : params.entrySet()){
            bomEntry.set(String.valueOf(entry.getKey()), entry.getValue());
        }
    }
}
