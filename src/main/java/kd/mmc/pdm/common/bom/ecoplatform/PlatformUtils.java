/*
 * Collects static helpers for the engineering-change (ECO) BOM code: opening a bill page, checking
 * that an ECO bill exists, date arithmetic, null-tolerant difference and emptiness checks, reading
 * typed values from maps, splitting strings into ID sets and lists, and building messages from
 * operation results and exceptions. getUnionString and getEcoBomId/getGroupNo form a pair: the
 * first joins parts with "_" and the other two split such a key at its first underscore. encode
 * and decode are also a pair: encode runs an object through Hessian2 and then GZIP, and decode
 * reverses the two steps. The class keeps no state apart from the shared empty byte array that
 * encode returns for null.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kd.bos.algo.DataSet;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.filter.FilterBuilder;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ValidateResult;
import kd.bos.form.ShowType;
import kd.bos.form.control.UrlUtil;
import kd.bos.mvc.cache.PageCache;
import kd.bos.orm.query.QFilter;
import kd.bos.report.IReportView;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.bos.servicehelper.user.UserService;
import kd.bos.util.ExceptionUtils;
import kd.bos.util.StringUtils;
import kd.mmc.pdm.common.util.PdmParamSetHelper;

/**
 * 基础业务帮助类
 */
public class PlatformUtils {
    /**
     * 打开详情页面
     * @param billNumber 单据编号
     * @param billId 数据id
     * @param view 插件接口
     * @param value 操作状态
     */
    public static void openBillInfoShowPage(String billNumber, Long billId, IReportView view, OperationStatus value){
        // Builds the show parameter for an existing record: the form id picks the bill type and
        // the primary key picks the record, which opens in a new main tab in the given operation
        // status.
        BillShowParameter showParameter = new BillShowParameter();
        showParameter.setFormId(billNumber);
        showParameter.setPkId(billId);
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        showParameter.setStatus(value);
        view.showForm(showParameter);
    }

    /**
     * 检测工程变更单是否存在
     * @param billId 工程变更单Id
     * @return 是否存在
     */
    public static boolean checkBillExist(Long billId){
        // Filters pdm_bom_eco by primary key and selects only the id column, because only the
        // presence of a row matters.
        QFilter billFilter = new QFilter("id", "=", billId);


        boolean isExists = false;

        // The try-with-resources block closes the DataSet on every path, including when hasNext or
        // next throws.
        try(DataSet dataSet = QueryServiceHelper.queryDataSet(PlatformUtils.class.getName(), "pdm_bom_eco", "id",
                new QFilter[]{billFilter},null)){

            // A single matching row is enough to mark the bill as existing, so at most one row is
            // read.
            if(dataSet.hasNext()){
                dataSet.next();

                isExists = true;
            }

        }

        return isExists;
    }

    /**
     * 获取用户在某张单据某个权限项上有权限的组织Id列表
     * @param userId 用户Id
     * @param appId 应用编号
     * @param entityNum 对象编号
     * @param permItemId 权限项Id
     * @return 有权限的组织Id列表
     */
    public static List<Long> getMyPermissOrgUnit(Long userId, String appId, String entityNum, String permItemId) {
        // Delegates to the permission service, which returns the organization IDs where the user
        // holds the permission item on the given app and entity.
        return PermissionServiceHelper.getAllPermissionOrgs(userId, appId, entityNum, permItemId);
    }

    /**
     * 按日期类型添加
     * @param date 起始日期
     * @param dateType 日期类型类型
     * @param amount 日期数
     * @return 处理后的日期
     */
    public static Date addInteger(Date date, int dateType, int amount) {
        // A null start date gives null instead of throwing, so callers can pass optional dates
        // straight through.
        Date myDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries into larger fields, so adding 1 DATE to 31 January gives 1
            // February, and a negative amount moves back.
            calendar.add(dateType, amount);
            myDate = calendar.getTime();
        }
        return myDate;
    }
    /**
     * 按天添加
     * @param date 起始日期
     * @param dayAmount 天数
     * @return 处理后的日期
     */
    public static Date addDay(Date date, int dayAmount){
        // Adds whole days; for example amount -1 moves back one day.
        return addInteger(date, Calendar.DATE, dayAmount);
    }


    /**
     * 按秒添加
     * @param date 起始日期
     * @param secondAmount 秒数
     * @return 处理后的日期
     */
    public static Date addSecond(Date date, int secondAmount){
        // Has the same null handling as addInteger but applies Calendar.SECOND directly; for
        // example, -30 moves the time back half a minute.
        if(date==null){
            return  null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, secondAmount);
        return calendar.getTime();
    }

    /**
     * 两个布尔值是否不同
     * @param b1 布尔值1
     * @param b2 布尔值2
     * @return 是否不同
     */
    public static  boolean isDiffBoolean(boolean b1, boolean b2){
        // Gives true exactly when the two values differ, the same result as b1 != b2: (true,false)
        // gives true and (true,true) gives false.
        return !((b1 && b2) || (!b1 && !b2));
    }
    /**
     * 两个日期是否不同
     * @param date1 日期1
     * @param date2 日期2
     * @return 日期是否不同
     */
    public static boolean isDiffDate(Date date1, Date date2){
        // Two null dates count as equal, and exactly one null counts as different. Otherwise
        // equals compares the millisecond values.
        if((date1==null) && (date2==null)){
            return false;
        }
        if((date1==null) || (date2==null)){
            return true;
        }
        return !date1.equals(date2);
    }

    /**
     * 两个字符串是否不同
     * @param s1 字符串1
     * @param s2 字符串2
     * @return 字符串是否不同
     */
    public static boolean isDiffString(String s1,String s2){
        // Follows the same null rules as isDiffDate, and the comparison is case-sensitive, so "A"
        // and "a" differ.
        if((s1==null) && (s2==null)){
            return false;
        }
        if((s1==null) || (s2==null)){
            return true;
        }
        return !s1.equals(s2);
    }

    /**
     * 两个动态实体对象是否不同
     * @param d1 动态实体1
     * @param d2 动态实体2
     * @return 实体是否不同
     */
    public static boolean isDiffDynamicObject(DynamicObject d1,DynamicObject d2){
        // A null object is treated as primary key 0L, so a null and an object whose key equals
        // Long 0 compare as not different.
        Object d1Pk = d1 == null ? 0L : d1.getPkValue();
        Object d2Pk = d2 == null ? 0L : d2.getPkValue();

        return !d1Pk.equals(d2Pk);
    }
    /**
    * 将Id不存在的实体依次添加至队列中
    * @param  list 对象列表
    * @param  dy 待添加对象
    */
    public static void addList(List<DynamicObject> list, DynamicObject dy){
        // Skips the add only when a non-zero key already appears in the list. Objects with a null
        // or 0L key are always appended, so unsaved objects are never deduplicated against each
        // other.
        Object pk = dy.getPkValue();
        if((pk!=null)&&(!pk.equals(0L))){
            // Scans the whole list linearly, so adding n objects costs O(n²) comparisons.
            for(DynamicObject dy2 : list){
                if(pk.equals(dy2.getPkValue())){
                     return;
                }
            }
            list.add(dy);
        }
        else{
            list.add(dy);
        }
    }

    /**
     * Json转换Set
     * @param jsArray Json数组
     * @return long型Set
     */
    public static Set<Long> jsonArrayToSet(JSONArray jsArray){
        // Each element goes through JSONArray.getLong, and repeated IDs collapse into one set
        // entry, so [1,1,2] gives {1,2}.
        final int size = jsArray.size();

        Set<Long> set = new HashSet<>(size);

        for(int i = 0; i < size; i++){
            set.add(jsArray.getLong(i));
        }

        return set;
    }
    /**
     * JSONObject是否为空
     * @param data 实体对象
     * @return 对象是否为空
     */
    public static boolean isNullJsonObject(JSONObject data){
        // A null object and an object with no keys both count as empty.
        return (data == null) || data.isEmpty() || data.size() < 1;
    }

    /**
     * 对象集合是否为空
     * @param data 实体对象
     * @return 对象是否为空
     */
    public static boolean isNullSet(Set data){
        return (data == null) || data.isEmpty();
    }

    /**
     * 对象列表是否为空
     * @param data 实体对象
     * @return 对象是否为空
     */
    public static boolean isNullList(List data){
        return (data == null) || data.isEmpty();
    }
    /**
     * Long是否为空
     * @param data long对象
     * @return 对象是否为空
     */
    public static boolean isNullLong(Long data){
        // Zero counts as empty, matching how unset ID fields are represented elsewhere in this
        // class (isDiffDynamicObject, addList).
        return (data == null) || data.equals(0L);
    }

    /**
     * 字符串是否为空
     * @param data 字符串
     * @return 字符串是否为空
     */
    public static boolean isNullString(String data){
        return StringUtils.isEmpty(data);
    }
    /**
     * 结果集是否为空
     * @param data 结果集
     * @return 结果集是否为空
     */
    public static boolean isNullDataSet(DataSet data){
        return (data == null) || data.isEmpty();
    }

    /**
     * 返回long 对象
     * @param data map
     * @param field 字段
     * @return Long对象
     */
    public static Long getLongValue(Map<String,Object> data,String field){
        // A missing or null field gives 0. An Integer is widened through its string form, a Long
        // is returned as is, and any other type is parsed from toString, so the String "42" gives
        // 42 and a non-numeric string throws NumberFormatException.
        Object value = data.get(field);
        return (value==null)?0L: value instanceof Integer? Long.parseLong(value.toString()) :  value instanceof Long? (Long) value:Long.parseLong(value.toString());
    }

    /**
     * 返回int 对象
     * @param data map
     * @param field 字段
     * @return Int对象
     */
    public static int getIntValue(Map<String,Object> data,String field){
        Object value = data.get(field);
        // A null field gives 0. An Integer is unboxed, and any other value is parsed from
        // toString, so the Long 7 gives 7.
        return (value==null)?0:  value instanceof Integer?(Integer) value : Integer.parseInt(value.toString());
    }

    /**
     * 返回BigDecimal 对象
     * @param data map
     * @param field 字段
     * @return BigDecimal对象
     */
    public static BigDecimal getBigDecimalValue(Map<String,Object> data,String field){
        Object value = data.get(field);
        // A null field gives BigDecimal.ZERO and an Integer is converted through its string form.
        // Any other value must already be a BigDecimal for the cast to succeed.
        return (value==null)?BigDecimal.ZERO: value instanceof Integer? new BigDecimal(value.toString()):  (BigDecimal) value;
    }

    /**
     * 返回Date 对象
     * @param data map
     * @param field 字段
     * @return Date对象
     */
    public static Date getDateValue(Map<String,Object> data,String field){
        Object value = data.get(field);
        // A Long is read as milliseconds since the epoch, as new Date(long) defines it. Any other
        // non-null value must already be a Date.
        return (value==null)?null: value instanceof Long? new Date((Long)value): (Date) value;
    }

    /**
     * 返回String 对象
     * @param data map
     * @param field 字段
     * @return String对象
     */
    public static String getStringValue(Map<String,Object> data,String field){
        Object value = data.get(field);
        // A missing field gives an empty string, never null, so callers can compare the result
        // without a null check.
        return (value==null)?"": value instanceof  String? (String)value:value.toString();
    }

    /**
     * 返回boolean 值
     * @param data map
     * @param field 字段
     * @return boolean值
     */
    public static boolean getBooleanValue(Map<String,Object> data,String field){
        Object value = data.get(field);
        // Null, "" and "0" give false, as does false; any other value, such as "1" or Integer 1,
        // gives true.
        return (value==null || "".equals(value.toString()) || "0".equals(value.toString()))?false:  !"false".equals(value.toString());
    }
    /**
     * 是否停止进度条
     * @param pageCacheOption 页面缓存参数
     * @return 是否停止标记
     */
    public static boolean isStop(String pageCacheOption){
        // Opens the page cache for the given page and reads the stop flag stored under
        // ProgressConsts.OPPROGRESSSTOP. Only the exact value "1" counts as a stop request, so a
        // missing flag means the work continues.
        PageCache pageCache = new PageCache(pageCacheOption);

        String stopProgress = pageCache.get(ProgressConsts.OPPROGRESSSTOP);
        return "1".equals(stopProgress) ;
    }

    /**
     * list转set
     * @param list list列表
     * @return Set集合
     */
    public static Set<Long> ListToSet(List<Object> list){
        // Each element must already be a Long, because the cast does no numeric conversion.
        Set<Long> set = new HashSet<>(list.size());
        for(int i=0;i<list.size();i++){
            set.add((Long)list.get(i));
        }

        return set;
    }
    /**
     * 两个对象拼接
     * @param obj1 字符串1
     * @param obj2 字符串2
     * @return 拼接的字符串
     */
    public static String getUnionString(Object obj1,Object obj2){
        // A null part becomes an empty string, so (5, null) gives "5_". The separator is always
        // written, so the key keeps two positions.
        StringBuilder sb = new StringBuilder();
        sb.append((obj1==null)?"":obj1.toString());
        sb.append("_");
        sb.append((obj2==null)?"":obj2.toString());

        return sb.toString();
    }

    /**
     * 四个对象拼接
     * @param obj1 字符串1
     * @param obj2 字符串2
     * @param obj3 字符串3
     * @param obj4 字符串4
     * @return 拼接的字符串
     */
    public static String getUnionString(Object obj1,Object obj2, Object obj3,Object obj4){
        // Follows the same null rule as the two-part form, so (1, null, "A", 2) gives "1__A_2".
        StringBuilder sb = new StringBuilder();
        sb.append((obj1==null)?"":obj1.toString());
        sb.append("_");
        sb.append((obj2==null)?"":obj2.toString());
        sb.append("_");
        sb.append((obj3==null)?"":obj3.toString());
        sb.append("_");
        sb.append((obj4==null)?"":obj4.toString());
        return sb.toString();
    }

    /**
     * 通过key获取变更单分录Id
     * @param keyString 关键字
     * @return 变更单分录Id
     */
    public static Long getEcoBomId(String keyString){
       // Reads the ID before the first underscore, so "123_G01" gives 123. The part before the
       // underscore must be numeric, or parseLong throws.
       int idx = keyString.indexOf("_");

       return Long.parseLong(keyString.substring(0, idx));
    }
    /**
     * 通过key获取组号
     */
    public static String getGroupNo(String  keyString){
        // Takes everything after the first underscore, so "123_G_01" gives "G_01". A key with no
        // underscore returns whole, because indexOf gives -1 and substring(0) follows.
        int idx = keyString.indexOf("_");

        return keyString.substring(idx+1);
    }

    /**
     * 将逗号分隔的字符串转换为Long集合
     * @param str 字符串
     * @return Long集合
     */
    public static Set<Long> ParseStringToLongSet(String str){
        // Null or empty input gives a new empty, mutable set instead of null.
        if(StringUtils.isEmpty(str)){
            return new HashSet<>(16);
        }

        // Strips the square brackets so that a list printed as "[1, 2, 3]" parses the same as
        // "1,2,3".
        str = str.replace("[","");
        str = str.replace("]","");
        String[] array = str.split(",");

        int size = array.length;
        Set<Long> set = new HashSet<>(size);

        for(int i=0;i<size;i++){
            String value = array[i];
            // Skips empty tokens, such as the one between the commas in "1,,2". The remaining
            // tokens are trimmed before parsing, so " 2" gives 2.
            if(StringUtils.isEmpty(value)){
                continue;
            }
            value = value.trim();
            set.add(Long.parseLong(value));
        }

        return set;
    }
    /**
     * 将逗号分隔的字符串转换为Long列表
     * @param str 字符串
     * @return Long列表
     */
    public static List<Long> ParseStringToLongList(String str){
        // Parses the same way as ParseStringToLongSet but keeps order and duplicates, so "[3,1,3]"
        // gives [3, 1, 3].
        if(StringUtils.isEmpty(str)){
            return new ArrayList<>(16);
        }
        str = str.replace("[","");
        str = str.replace("]","");

        String[] array = str.split(",");

        int size = array.length;
        List<Long> list = new ArrayList<>(size);

        for(int i=0;i<size;i++){
            String value = array[i];
            if(StringUtils.isEmpty(value)){
                continue;
            }
            value = value.trim();

            list.add(Long.parseLong(value));
        }

        return list;
    }
    /**
     * 将字符串转换为Set
     * @param str 字符串
     * @return set集合
     */
    public static Set<String> ParseStringToSet(String str){
        // Works like the Long variant but keeps each trimmed token as text, so "[a, b,a]" gives
        // {"a", "b"}.
        if(StringUtils.isEmpty(str)){
            return new HashSet<>(16);
        }
        str = str.replace("[","");
        str = str.replace("]","");
        String[] array = str.split(",");

        int size = array.length;
        Set<String> set = new HashSet<>(size);

        for(int i=0;i<size;i++){
            String value = array[i];
            if(StringUtils.isEmpty(value)){
                continue;
            }
            set.add(value.trim());
        }

        return set;
    }


    /**
     * 获取错误信息
     * @param operationResult 平台提示对象
     * @return 错误信息
     */
    public static String getErrorMsg(OperationResult operationResult){
        StringBuilder errMsg = new StringBuilder();

        // Validation errors come first, each message prefixed by its validator key with no
        // separator between them.
        List<ValidateResult> validateErrors = operationResult.getValidateResult().getValidateErrors();

        for(ValidateResult validateResult : validateErrors){
            List<OperateErrorInfo> allErrorInfo = validateResult.getAllErrorInfo();
            String validatorKey = validateResult.getValidatorKey();
            allErrorInfo.forEach(operateErrorInfo -> {
                String message = operateErrorInfo.getMessage();
                errMsg.append(validatorKey).append(message);
            });
        }

        // Each later block runs only while nothing has been collected, so the first non-empty
        // source wins: the operation-level error list, then the result message on failure, then
        // the interaction context's simple message, and finally the whole result's toString on
        // failure.
        if(errMsg.length()<1 && !operationResult.getAllErrorInfo().isEmpty()) {
            errMsg.append(operationResult.getAllErrorInfo());
        }

        if(errMsg.length()<1 && !operationResult.isSuccess() && operationResult.getMessage()!=null){
            errMsg.append(operationResult.getMessage());
        }

        if(errMsg.length()<1 && operationResult.getInteractionContext()!=null && operationResult.getInteractionContext().getSimpleMessage()!=null){
            errMsg.append(operationResult.getInteractionContext().getSimpleMessage());
        }

        if(errMsg.length() <1 && !operationResult.isSuccess()){
            errMsg.append(operationResult.toString());
        }


        // A successful result with no messages gives an empty string.
        return errMsg.toString();
    }
    /**
     * 将过滤条件转换成QFilter过滤条件
     * @param filterContent Json格式的过滤条件
     * @return  QFilter对象
     */
    public static QFilter getQFilter(String filterContent, String entityName){
        // Depends on getFilterBuilder having already run buildFilter, because getQFilter reads the
        // filter that the build produced.
        FilterBuilder fb = getFilterBuilder(filterContent, entityName);
        return fb.getQFilter();
    }
    /**
     * 将过滤条件转换成FilterBuilder过滤条件
     * @param filterContent Json格式的过滤条件
     * @return  FilterBuilder对象
     */
    public static FilterBuilder getFilterBuilder(String filterContent, String entityName){
        // Loads the entity's metadata so that the field names in the JSON condition can be
        // resolved against it.
        MainEntityType entityType = MetadataServiceHelper.getDataEntityType(entityName);
        FilterCondition filterCondition = SerializationUtils.fromJsonString(filterContent, FilterCondition.class);
        FilterBuilder fb = new FilterBuilder(entityType, filterCondition);
        UserService userService = new UserService();
        // Attaches a UserService before buildFilter(false) runs, so the build has user context
        // available.
        fb.setUserService(userService);

        fb.buildFilter(false);

        return  fb;
    }
    /**
     * 获取异常信息
     * @param ex 异常
     * @return 异常信息
     */
    public static String getSimpleExceptionString(Exception ex){
        // Uses the exception's own message when it has one and falls back to the full stack-trace
        // text when it is null or empty.
        String msg = ex.getMessage();
        if(StringUtils.isEmpty(msg)){
            msg = ExceptionUtils.getExceptionStackTraceMessage(ex);
        }

        return msg;
    }
    /**
     * 获取异常信息
     * @param ex 异常
     * @return 异常信息
     */
    public static String getExceptionString(Exception ex){

        return ExceptionUtils.getExceptionStackTraceMessage(ex);
    }

    /**
     * 返回日期最大处
     * @param d1 日期
     * @param d2 日期
     * @return 日期最大值
     */
    public static Date getMaxDate(Date d1,Date d2){
        // When the dates are equal d1 is returned. Both arguments must be non-null, because
        // compareTo is called on d1 with d2.
        return   (d1.compareTo(d2)>=0)?d1:d2;
    }

    /**
     * 返回日期最小处
     * @param d1 日期
     * @param d2 日期
     * @return 日期最小值
     */
    public static Date getMinDate(Date d1,Date d2){
        // Ties also return d1, and the same non-null rule applies as in getMaxDate.
        return  (d1.compareTo(d2)<=0)?d1:d2;
    }

    /**
     * 返回Map第一个值（一般用于只有一个数据的情况）
     * @param dataMap map
     * @return 第一个值
     */
    public static Long getFirstLongValueFromMap(Map<Long,Long> dataMap){
        if(dataMap!=null && !dataMap.isEmpty()){
            // Returns whichever value the map's iterator yields first, so the result is only well
            // defined for a map with one entry. A null or empty map gives 0.
            return dataMap.entrySet().iterator().next().getValue();
        }

        return 0L;
    }

    /**
     * 复制实体Obj数据（属性值直接引用）
     * @param sourceObj 动态实体
     * @return 动态实体复制
     */
    public static DynamicObject copyDynamicObject(DynamicObject sourceObj){
        if(sourceObj==null){
            return  null;
        }
        // Creates a new object of the same type and copies each property value by reference, so
        // nested objects and entry collections stay shared with the source.
        DynamicObject copyObj = new DynamicObject(sourceObj.getDynamicObjectType());

        DataEntityPropertyCollection properties = sourceObj.getDynamicObjectType().getProperties();

        for(IDataEntityProperty property : properties){
            copyObj.set(property, sourceObj.get(property));
        }

        return copyObj;
    }

    /**
     *  获取成功的pkId
     * @param returnMap 返回Map集合
     * @param paramName 列名
     * @return 成功的Pk列表
     */
    public static  List<Object> getPkIdsFromMap(Map<String,Object> returnMap,String paramName){
        List<Object> sucessPkIds = new ArrayList<>(16);
        if(returnMap==null){
            return sucessPkIds;
        }
        Object result = returnMap.get(paramName);
        if(result==null){
            return sucessPkIds;
        }
        // A JSONArray is copied element by element into a new list. This check must come before
        // the List check, because JSONArray is itself a List.
        if(result instanceof JSONArray){
            for(Object json : (JSONArray)result){
                sucessPkIds.add(json);
            }

            return sucessPkIds;
        }

        if(result instanceof List){

            // Any other list is returned as the same instance, not a copy, so changes made by the
            // caller show up in returnMap.
            return (ArrayList)result;
        }

        return sucessPkIds;
    }
    /**
     * 是否禁用生成组号
     * @return  组号禁用标记
     */
    public static boolean isDisableGroupNo(){
        // Reads the PDM parameter ECN_DisableGroupNo through PdmParamSetHelper as a boolean.
        return PdmParamSetHelper.getBooleanParamValue("ECN_DisableGroupNo");
    }

    /**
     * 空byte数组
     */
    private static final byte[] empty_bs = new byte[0];

    /**
     * 编码压缩对象为byte数组数据
     * @param object 对象
     * @return  byes数组
     */
    public static final byte[] encode(Object object) {
        if (object == null) {
            // Every null input gets this same shared zero-length array, which decode maps back to
            // null.
            return empty_bs;
        } else {
            try {
                // The nested try/finally blocks close the GZIP stream and then the byte stream. If
                // both the write and a close fail, the close failure is attached to the write
                // exception as suppressed.
                ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
                Throwable bosError = null;

                try {
                    GZIPOutputStream gos = new GZIPOutputStream(bos);
                    Throwable gosError = null;

                    try {
                        Hessian2Output output = new Hessian2Output(gos);
                        output.writeObject(object);
                        // Flushes Hessian's buffer into the GZIP stream, and gos.finish() then
                        // writes the remaining compressed data and the GZIP trailer. Both steps
                        // must happen before toByteArray, or the bytes would not form a complete
                        // GZIP stream.
                        output.getBytesOutputStream().flush();
                        output.close();
                        gos.finish();
                        return bos.toByteArray();
                    } catch (Throwable writeEx) {
                        gosError = writeEx;
                        throw writeEx;
                    } finally {
                        if (gos != null) {
                            if (gosError != null) {
                                try {
                                    gos.close();
                                } catch (Throwable closeEx) {
                                    gosError.addSuppressed(closeEx);
                                }
                            } else {
                                gos.close();
                            }
                        }

                    }
                } catch (Throwable gzipEx) {
                    bosError = gzipEx;
                    throw gzipEx;
                } finally {
                    if (bos != null) {
                        if (bosError != null) {
                            try {
                                bos.close();
                            } catch (Throwable closeEx) {
                                bosError.addSuppressed(closeEx);
                            }
                        } else {
                            bos.close();
                        }
                    }

                }
            } catch (IOException ioEx) {
                // Checked IOExceptions are rethrown as RuntimeException, so callers need no throws
                // clause.
                throw new RuntimeException(ioEx);
            }
        }
    }

    /**
     * 从byte数组数据解码
     * @param bs byte数组
     * @return 返回String
     */
    public static final String decodeToString(byte[] bs) {
        // A null array gives "", but an empty array gives null, because decode returns null for
        // it. A decoded value that is not a String also gives null.
        if (bs == null) {
            return "";
        } else {
            Object ret = decode(bs);
            if (ret == null) {
                return null;
            } else {
                return ret instanceof String ? (String)ret : null;
            }
        }
    }

    /**
     * 从byte数组数据解码
     * @param bs byte数组
     * @return 返回结果对象
     */
    public static final Object decode(byte[] bs) {
        // Null or zero-length input gives null without opening any stream, which mirrors encode
        // writing an empty array for null.
        if (bs != null && bs.length != 0) {
            try {
                InputStream is = new ByteArrayInputStream(bs);
                Throwable isError = null;

                Object result;
                try {
                    GZIPInputStream gis = new GZIPInputStream(is);
                    Throwable gisError = null;

                    try {
                        // Reverses encode in the opposite order: GZIP is inflated first, and
                        // Hessian2 then reads one object from the inflated bytes.
                        Hessian2Input input = new Hessian2Input(gis);
                        Object ret = input.readObject();
                        input.close();
                        result = ret;
                    } catch (Throwable readEx) {
                        gisError = readEx;
                        throw readEx;
                    } finally {
                        if (gis != null) {
                            if (gisError != null) {
                                try {
                                    gis.close();
                                } catch (Throwable closeEx) {
                                    gisError.addSuppressed(closeEx);
                                }
                            } else {
                                gis.close();
                            }
                        }

                    }
                } catch (Throwable gzipEx) {
                    isError = gzipEx;
                    throw gzipEx;
                } finally {
                    if (is != null) {
                        if (isError != null) {
                            try {
                                is.close();
                            } catch (Throwable closeEx) {
                                isError.addSuppressed(closeEx);
                            }
                        } else {
                            is.close();
                        }
                    }

                }

                return result;
            } catch (Exception ex) {
                // Any failure, such as corrupt GZIP data or a Hessian read error, is rethrown as a
                // RuntimeException that wraps the cause.
                throw new RuntimeException(ex);
            }
        } else {
            return null;
        }
    }
    /**
    *  将临时文件的权限标识及相关信息放入 redis 缓存
    * @param url 路径
    * @param appid appid
    * @param entity 实体
    * @param permissionid 权限id
    * */
    public static void addFilePermission(String url, String appid, String entity, String permissionid) {
        //临时文件id
        String tempFileId = UrlUtil.getParam(url, "id");
        // Records the entity number, app ID and permission item that a later permission check on
        // this temporary file can look up.
        Map<String, Object> refEntitiyMap = new HashMap<>(2);
        refEntitiyMap.put("entityNum", entity);
        refEntitiyMap.put("appId", appid);
        refEntitiyMap.put("permissionItemId", permissionid);
        // Gets the shared distributed cache, passing an empty region name and true as the second
        // argument.
        DistributeSessionlessCache redisCache = CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache("", true);
        // Stores the map as JSON under "TempFileCheckId:" plus the file id, with a timeout value
        // of 2 * 60 * 60 = 7200.
        redisCache.put("TempFileCheckId:" + tempFileId, SerializationUtils.toJsonString(refEntitiyMap), 2 * 60 * 60);
    }
}
