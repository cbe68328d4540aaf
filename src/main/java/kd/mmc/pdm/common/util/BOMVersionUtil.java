/*
 * Creates and looks up BOM version records for a material under a version rule. A free version is
 * the first entry of the rule whose name has no existing version record for the same rule and
 * material. autoCreateBOMVersion looks up that name and its entry id in two separate queries,
 * builds a record numbered material-rule-version, saves it through the save operation and reloads
 * the stored result. Helpers also find a version by ECN bill number, load the default version
 * rule, and parse dates against a list of patterns.
 */
package kd.mmc.pdm.common.util;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.mmc.pdm.common.errorcode.PDMErrorCode;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BOMVersionUtil {
	private static Log logger = LogFactory.getLog(BOMVersionUtil.class);
	
	/**
	 * Scans the rule's entry rows in query order and returns the first version name that
	 * isQuoteVersion reports as unused. For example, with rows A, B, C where A already exists for
	 * this material, it returns B. It returns null when the rule has no rows or all are used.
	 */
	public static String getAutoVersion(Object orgId,Object materId,Object ruleId)
    {
        QFilter qFilter = new QFilter("id","=",ruleId);
    	DynamicObjectCollection rules = QueryServiceHelper.query("bd_bomversionrule_new", "entryentity.version version", new QFilter[] { qFilter } );
    	if (rules != null && rules.size() > 0) {
			for (int i = 0; i < rules.size(); i++) {
				String version = rules.get(i).getString("version");
                if (!BOMVersionUtil.isQuoteVersion(ruleId, materId, version)) {
                    return version;
                }
			}

    	}
        return null;
    }
	/**
	 * Runs the same scan as getAutoVersion but returns the entry row id. Because it queries again,
	 * the two results match only if the rows and their order are the same on both calls.
	 */
	public static Long getAutoVersionId(Object orgId,Object materId,Object ruleId)
    {
        QFilter qFilter = new QFilter("id","=",ruleId);
    	DynamicObjectCollection rules = QueryServiceHelper.query("bd_bomversionrule_new", "entryentity.id id,entryentity.version version", new QFilter[] { qFilter } );
    	if (rules != null && rules.size() > 0) {
			for (int i = 0; i < rules.size(); i++) {
				Long id = rules.get(i).getLong("id");
				String version = rules.get(i).getString("version");
                if (!BOMVersionUtil.isQuoteVersion(ruleId, materId, version)) {
                    return id;
                }
			}

    	}
        return null;
    }
	/**
	 * A missing rule or material, or a blank version, counts as already used, so callers skip such
	 * rows. Otherwise the result is true only when one record matches the material, rule and name
	 * together.
	 */
	public static Boolean isQuoteVersion(Object ruleId, Object materId, String version) {
        if ((ruleId == null) || (materId == null) || (!StringUtils.isNotBlank(version))) {
            return Boolean.valueOf(true);
        }
        QFilter qFilter = new QFilter("material","=",materId);
        QFilter qFilter3 = new QFilter("bomversionrule","=",ruleId);
        QFilter qFilter2 = new QFilter("name","=",version);
    	boolean exists = QueryServiceHelper.exists("bd_bomversion_new", new QFilter[] { qFilter,qFilter2,qFilter3 } );
    	
        if (exists) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }
	
	/**
	 * Finds the version record for the material's primary key and ECN bill number. It returns null
	 * for a null material or when nothing matches.
	 */
	public static DynamicObject getNextVersionByECN(DynamicObject createorg,DynamicObject material,
			String ecnbillno) {
		if(material == null) {
			logger.info("---BOMVersionUtil-----material == null ,not find");
			return null;
		}
		Object materId = material.getPkValue();
		QFilter qFilter = new QFilter("material","=",materId);
        QFilter qFilter2 = new QFilter("ecnbillno","=",ecnbillno);
        return BusinessDataServiceHelper.loadSingle("bd_bomversion_new", "id,number,name,material,ecnbillno", new QFilter[] { qFilter,qFilter2 });
	}
	
	/**
	 * Preconditions: createorg and material are required, or a KDBizException is thrown. A null
	 * rule is replaced by the default rule, a null validdate by now, and a null invaliddate by
	 * 2029-01-01.
	 */
	public static DynamicObject autoCreateBOMVersion(DynamicObject createorg,DynamicObject material,
			DynamicObject rule,Date validdate,Date invaliddate,String ecnbillno) {
		if (createorg == null) {
			ErrorCode ec = new ErrorCode("createorg", ResManager.loadKDString(
					"创建组织为空，不允许创建BOM版本！", "BOMVersionUtil_0", "mmc-pdm-common", new Object[0]));
			throw new KDBizException(ec, new Object[0]);
		}

		if (material == null) {
			ErrorCode ec = new ErrorCode("material", ResManager.loadKDString(
					"物料为空，不允许创建BOM版本！", "BOMVersionUtil_1", "mmc-pdm-common", new Object[0]));
			throw new KDBizException(ec, new Object[0]);
		}
		if (rule == null) {
			// The "A" argument is only checked against null in getDefaultVersionRule.
			rule = getDefaultVersionRule("A");
			if (rule == null) {
				ErrorCode ec = new ErrorCode("rule", ResManager.loadKDString(
						"默认版本规则未找到，不允许创建BOM版本！", "BOMVersionUtil_2", "mmc-pdm-common", new Object[0]));
				throw new KDBizException(ec, new Object[0]);
			}
		}
		if (validdate == null) {
			validdate = new Date();	
		}
		if (invaliddate == null) {
			try {
				invaliddate = parseDate("2029-01-01");
			} catch (ParseException e) {
				logger.info(e.getMessage());
		    	throw new KDBizException(e,PDMErrorCode.DATE_PARSE_ERROR,e.getMessage());
			}
		}
		
		DynamicObject bomversion = ORM.create().newDynamicObject("bd_bomversion_new");
		String version = getAutoVersion(createorg.getPkValue(), material.getPkValue(), rule.getPkValue());
		Long versionId = getAutoVersionId(createorg.getPkValue(), material.getPkValue(), rule.getPkValue());
		// Both the name and the entry id must be found; if either is null, a "no version
		// available" error is raised.
		if (version != null && versionId != null) {
			String materNum = material.getString("number");
			String ruleNum  = rule.getString("number");
			// The number uses the entry row's localized version text, e.g. material "M001", rule
			// "R1" and version "B" give "M001-R1-B". The name uses the queried version string
			// instead.
			DynamicObject bd_bomversionruleentry = BusinessDataServiceHelper.loadSingle(versionId, "bd_bomversionruleentry_f7");
			ILocaleString verName = bd_bomversionruleentry.getLocaleString("version");
			String verNum  = verName.getLocaleValue();
			String number = materNum+"-"+ruleNum+"-"+verNum;
			bomversion.set("number", number);
			bomversion.set("name", version);
			bomversion.set("versionname", bd_bomversionruleentry);
			bomversion.set("bomversionrule", rule);
			bomversion.set("material", material);
			bomversion.set("createorg", createorg);
			bomversion.set("effectdate", validdate);
			bomversion.set("invaliddate", invaliddate);
			bomversion.set("ctrlstrategy", "5");
			bomversion.set("enable", "1");
			// Status "C" and enable "1" are the same values getDefaultVersionRule filters rules
			// on.
			bomversion.set("status", "C");
			bomversion.set("ecnbillno", ecnbillno);
			// Saving through the "save" operation applies that operation's validation. On success
			// the record is reloaded by the returned primary keys, so the caller gets the stored
			// fields.
			OperationResult operateResult = OperationServiceHelper.executeOperate("save", "bd_bomversion_new", new DynamicObject[] { bomversion }, OperateOption.create());
			if (operateResult.isSuccess()) {
				List<Object> addPkIds = operateResult.getSuccessPkIds();
				QFilter qFilter = new QFilter("id","in",addPkIds);
		        return BusinessDataServiceHelper.loadSingle("bd_bomversion_new", "id,number,name,material,ecnbillno", new QFilter[] { qFilter });
			} else {
		    	// Each error or validation message goes on its own line. If there are none, the
		    	// result's overall message is used, so the thrown error always carries some text.
		    	StringBuilder sb = new StringBuilder();
		    	for (IOperateInfo info : operateResult.getAllErrorOrValidateInfo()) {
					sb.append(info.getMessage()).append('\n');
				}
		    	if (sb.length() <= 0) {
		    		sb.append(operateResult.getMessage());
				}
		    	ErrorCode ec = new ErrorCode("save",sb.toString());
		    	throw new KDBizException(ec,new Object[0]);
			}
		} else {
			ErrorCode ec = new ErrorCode("version", ResManager.loadKDString(
					"不存在可用版本号，不允许创建BOM版本！", "BOMVersionUtil_3", "mmc-pdm-common", new Object[0]));

			throw new KDBizException(ec, new Object[0]);
		}
	
	}
    /**
     * 解析日期时间，支持一下时间格式 yyyyMMdd yyyy-MM-dd yyyy年MM月dd日 当前语言支持的日期 yyyy-MM-dd
     * HH:mm:ss yyyy-MM-dd HH:mm yyyy/MM/dd yyyy/MM/dd HH:mm:ss yyyy/MM/dd
     * HH:mm
     * 
     * @param string
     *            需解析的时间字符串
     * @return Date 返回日期及时间
     * @throws ParseException
     */
    private static String[] parsePatterns =
            { "yyyy-MM-dd", getDateFormat(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
              "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyyMMdd" };

    /**
     * Supplies the localized year-month-day pattern, which is resolved once while the class
     * initializes the parse pattern array.
     */
    private static String getDateFormat() {
        return ResManager.loadKDString("yyyy年MM月dd日", "BOMVersionUtil_4", "mmc-pdm-common", new Object[0]);
    }

    /**
     * Returns null for null input. Otherwise DateUtils tries each pattern in array order and
     * returns the first successful parse, e.g. "2029-01-01" matches "yyyy-MM-dd". A ParseException
     * is thrown when no pattern fits.
     */
    public static Date parseDate(String string) throws ParseException {
        if (string == null) {
            return null;
        }
        return org.apache.commons.lang.time.DateUtils.parseDate(string, parsePatterns);
    }
    
    /**
     * The type is only tested for null. Otherwise it loads the rule flagged as default that is
     * also status "C" and enabled, or returns null when none is found.
     */
    public static DynamicObject getDefaultVersionRule(String type) {

    	DynamicObject rule = null;
    	if(type != null) {
	    	QFilter qFilterStatus = new QFilter("status","=","C");
	    	QFilter qFilterEnable = new QFilter("enable","=","1");
	    	QFilter qFilter2 = new QFilter("isdefault","=",Boolean.TRUE);
	    	rule = BusinessDataServiceHelper.loadSingle("bd_bomversionrule_new", "id,number,entryentity.version", new QFilter[] { qFilter2,qFilterStatus,qFilterEnable });
    	}
    	return rule;
	}
    
}
