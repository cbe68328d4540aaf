/*
 * Helpers over arrays and collections of DynamicObject: finding a row by id, filtering rows by
 * case-insensitive field values, gathering one field's values or unique ids, and loading full
 * objects. The filter-based getLoadData chains an id-only query, getIDs and the id-based
 * getLoadData.
 */
package kd.mmc.pdm.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

public class DynamicObjUtils {

    public static DynamicObject getObjByID(DynamicObjectCollection dyncObjEntrys, Long sID) {
        DynamicObject dyncObj = null;
        if (StringUtils.isBlank(dyncObjEntrys))
            return dyncObj;
        // Returns the first row whose id is positive and equal to sID. Rows with id 0 or less are
        // skipped, so a non-positive or null sID finds nothing and null is returned.
        for (DynamicObject dyncObjEntry : dyncObjEntrys) {
            Long id = dyncObjEntry.getLong("id");
            if (id > 0) {
                if (id.equals(sID)) {
                    dyncObj = dyncObjEntry;
                    break;
                }
            }

        }
        return dyncObj;
    }

    public static DynamicObject getObjByID(DynamicObject[] dyncObjEntrys, Long sID) {
        DynamicObject dyncRes = null;
        // Same matching rule as the collection overload, with sID checked before the loop.
        if (StringUtils.isNotBlank(dyncObjEntrys) && sID > 0) {
            for (int i = 0; i < dyncObjEntrys.length; i++) {
                DynamicObject dyncObjEntry = dyncObjEntrys[i];
                Long id = dyncObjEntry.getLong("id");
                if (id > 0) {
                    if (id.equals(sID)) {
                        dyncRes = dyncObjEntry;
                        break;
                    }
                }

            }
        }
        return dyncRes;
    }

    /// <summary>
    /// 按条件过滤对象，所有条件都忽略大小写相等才保留
    /// </summary>
    public static List<DynamicObject> getListObj(DynamicObject[] dyncObjs, Map<String, String> mFilters) {
        List<DynamicObject> newDyncObjs = new ArrayList<>();
        for (DynamicObject dyncObj : dyncObjs) {
            int i = 0;
            // i counts the filters this object satisfies; a blank field value or a blank filter
            // value never counts.
            for (Map.Entry<String, String> mFilter : mFilters.entrySet()) {
                String fKey = mFilter.getKey();
                String fVal = mFilter.getValue();
                Object valObj = dyncObj.get(fKey);
                if (StringUtils.isNotBlank(valObj) && StringUtils.isNotBlank(fVal)) {
                    if (StringUtils.equalsIgnoreCase(valObj.toString(), fVal)){
                        i++;
                    }
                }
            }
            // An object is kept only when every filter matched. With filters {status: c, enable:
            // 1}, a row with status C and enable 1 gives i = 2 and is kept, while enable 0 gives 1
            // and is dropped. An empty map keeps every object.
            if (i == mFilters.size()) {
                newDyncObjs.add(dyncObj);
            }
        }
        return newDyncObjs;
    }

    public static DynamicObject[] getArrayObj(DynamicObject[] dyncObjs, Map<String, String> mFilters) {
    	 List<DynamicObject> newDyncObjs = getListObj(dyncObjs, mFilters);
         // Never returns null; when nothing matches, the result is an empty array.
         return newDyncObjs.toArray(new DynamicObject[newDyncObjs.size()]);
    }
    /// <summary>
    /// 获取实体属性字段的值
    /// </summary>
    /// <param name="dyncObjEntrys"></param>
    /// <param name="key"></param>
    /// <returns></returns>
    public static List<Object> getValsByKey( DynamicObject[] dyncObjEntrys, String key) {
        List<Object> objVals = new ArrayList<>();
        if (StringUtils.isBlank(dyncObjEntrys))
            return objVals;
        for (int i = 0; i < dyncObjEntrys.length; i++) {
            DynamicObject dyncObjEntry = dyncObjEntrys[i];
            Object objVal = dyncObjEntry.get(key);
            // Blank values are dropped; order and duplicates are kept.
            if (!StringUtils.isBlank(objVal)) {
                objVals.add(objVal);
            }
        }
        return objVals;
    }

    /// <summary>
    /// 获取实体属性字段的值
    /// </summary>
    /// <param name="colls"></param>
    /// <param name="key"></param>
    /// <returns></returns>
    public static List<Object> getValsByKey( DynamicObjectCollection colls, String key) {
        List<Object> objVals = new ArrayList<Object>();
        if (StringUtils.isBlank(colls))
            return objVals;
        for (int i = 0; i < colls.size(); i++) {
            DynamicObject coll = colls.get(i);
            Object objVal = coll.get(key);
            // Same filtering as the array overload.
            if (!StringUtils.isBlank(objVal)) {
                objVals.add(objVal);
            }
        }
        return objVals;
    }

    public static DynamicObject[] getLoadData(String entityName, QFilter[] qfilters) {
        // Only ids are queried first, and the full objects are then loaded by those ids in one
        // call.
        DynamicObjectCollection objs = QueryServiceHelper.query(entityName, "id", qfilters);
        List<Long> objids = getIDs(objs);
        return getLoadData(entityName, objids);
    }

    public static DynamicObject[] getLoadData(String entityName, List<Long> ids) {
        DynamicObject[] dyncObjs = null;
        // An empty id list returns null rather than an empty array, so callers must check for
        // null.
        if(ids.size()<=0)
            return dyncObjs;
        MainEntityType entityType = MetadataServiceHelper.getDataEntityType(entityName);
        dyncObjs = BusinessDataServiceHelper.load(ids.toArray(new Object[ids.size()]), entityType);
        return dyncObjs;
    }

    public static List<Long> getIDs(DynamicObjectCollection dyncObjs) {
        List<Long> lstID = new ArrayList<>();
        for (int i = 0; i < dyncObjs.size(); i++) {
            DynamicObject dyncObj = dyncObjs.get(i);
            Long id = dyncObj.getLong("id");
            // Drops duplicates and keeps first-seen order: ids 5, 3, 5 give [5, 3]. The contains
            // check makes this quadratic in the row count.
            if (!lstID.contains(id)) {
                lstID.add(id);
            }
        }
        return lstID;
    }
}
