/*
 * Builds a new manufacturing BOM from an existing one by cloning it. The clone gets a fresh
 * generated id, used as both id and masterid, and a number taken from the code rule service. It
 * also gets the given version, the current user and time in its creator, auditor and modifier
 * fields, and a fixed invalid date on any entry that lacks one. The class is a stateless static
 * utility; only the logger is shared.
 */
package kd.mmc.pdm.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.OrmUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.CodeRuleServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.mmc.pdm.common.errorcode.PDMErrorCode;

public class BOMCopyUtils {

	private static Log logger = LogFactory.getLog(BOMCopyUtils.class);


    /**
     * Returns null for a null source. Otherwise every later set goes on the clone, not on formBom.
     * The number is asked from the "pdm_mftbom" code rule with the source's createorg id.
     */
    public static DynamicObject getCopyBom(DynamicObject formBom, Object bomversion) {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	if (formBom == null) {
            return null;
        } else {
            String number = (String)formBom.get("number");
            String newnumber = CodeRuleServiceHelper.getNumber("pdm_mftbom", formBom,formBom.get("createorg.id").toString());
            ORM orm = ORM.create();
            DynamicObject newBom = null;
            // The id is generated before the number is checked so it can feed the fallback number
            // "ECN_" + id. It is also reused as masterid, so the copy heads its own master chain.
            Long id = orm.genLongId("pdm_mftbom");
            if (StringUtils.isEmpty(newnumber)) {
                newnumber = "ECN_" + id;
            }

            // A number is capped at 30 characters, e.g. a 35-character rule number keeps only its
            // first 30.
            if (newnumber.length() > 30) {
                newnumber = newnumber.substring(0, 30);
            }

            newBom = (DynamicObject)OrmUtils.clone(formBom, formBom.getDataEntityType(), false, true);
            newBom.set("number", newnumber);
            newBom.set("name", newnumber);
            newBom.set("version", bomversion);
            newBom.set("id", id);
            newBom.set("masterid", id);
            RequestContext rc = RequestContext.get();
            Date date = new Date();
            // The current request's user is loaded with only id and number, then used for all
            // three user fields with one shared timestamp.
            DynamicObject user = UserServiceHelper.getUserInfoByID(Long.valueOf(rc.getUserId()), "id,number");
            newBom.set("creator", user);
            newBom.set("auditor", user);
            newBom.set("modifier", user);
            newBom.set("createtime", date);
            newBom.set("auditdate", date);
            newBom.set("modifytime", date);
            DynamicObjectCollection bomentry = newBom.getDynamicObjectCollection("entry");
            Iterator entryitr = bomentry.iterator();
            while(entryitr.hasNext()) {
            	DynamicObject entry = (DynamicObject)entryitr.next();
            	Date entryinvaliddate = entry.getDate("entryinvaliddate");
            	// Only entries with no invalid date get 2029-01-01; dates already set stay
            	// untouched.
            	if (entryinvaliddate ==null) {
					try {
						entry.set("entryinvaliddate",sdf.parse("2029-01-01"));
					} catch (ParseException e) {
						// A parse failure is logged and rethrown as a KDBizException carrying
						// DATE_PARSE_ERROR.
						logger.info(e.getMessage());
				    	throw new KDBizException(e,PDMErrorCode.DATE_PARSE_ERROR,e.getMessage());
					}
				}
            }
            return newBom;
        }
    }
}
