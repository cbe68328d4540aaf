/*
 * Generates configuration numbers for rows of a product configurator document and saves each one
 * as a bd_configuredcode record. autoGenerateConfigNumer validates the configurator, its
 * configuration plan and the plan's code rule through checkParamCodeRule, then fills a parameter
 * map and calls getSns. getSns wraps getSnCodeNum, which has buildCodeInfo turn every rule entry
 * into a text segment. buildCodeInfo reads source values through readDOFiled and getLotPropValue,
 * then shapes them with delUseMode and delString2LowUp. When the rule has a serial segment,
 * getSnCodeNum reserves a block of serial numbers through setMaxSerialNum while holding the static
 * SERIAL_LOCK, then joins the segments with each entry's separator. The last issued serial is
 * persisted per rule and per property combination in pdm_confcode_maxserial.
 */
package kd.mmc.pdm.common.util;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.ICollectionProperty;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mmc.pdm.common.enums.CodeRuleFormatEnum;
import kd.mmc.pdm.common.enums.CodeTypeItemEnum;
import kd.mmc.pdm.common.enums.UseModeEnum;
import kd.mmc.pdm.common.objectbeen.CodeRuleBean;
import kd.mmc.pdm.common.objectbeen.CodeRuleEntryBean;

/**
 * Static helpers only; the state shared across calls is the logger and SERIAL_LOCK, which every
 * serial reservation in this class goes through.
 */
public class ConfigNumberGenerateUtils {

    private static final Log log = LogFactory.getLog(ConfigNumberGenerateUtils.class);

    /**
     * Entity of the code rule referenced by the configuration plan's customcoderule field; the
     * rule is reloaded from it so its entry rows can be read.
     */
    private static final String CODE_RULE_ENTITY = "bd_configcoderule";
    /**
     * Entry collection on the rule; each row pairs a codeattr reference with its segment settings
     * (setvalue, entrylength, usemode, separator, format and similar).
     */
    private static final String RULE_ENTRY = "entryentity";
    private static final String RULE_NUMBER = "number";
    /** One lock for every call, so that reading and saving a rule's maximum serial never interleave. */
    private static final ReentrantLock SERIAL_LOCK = new ReentrantLock();

    private static String materialKey = "";

    /**
     * Returns null for a negative ID or an empty entity name; an ID of 0 passes the check and is
     * handed to loadSingle.
     */
    public static DynamicObject getRule(long ruleID, String ruleEntityName) {
        if (ruleID < 0 || StringUtils.isEmpty(ruleEntityName))
            return null;
        return BusinessDataServiceHelper.loadSingle(ruleID, ruleEntityName);
    }

    /**
     * 获取单据体分录行
     *
     * @Title getEntryRowNum
     * @param productConfigDO
     * @param seqParams
     */
    private static int getEntryRowNum(DynamicObject productConfigDO, int seqParams) {
        // -1 means no row carries the requested seq; callers treat any value below 1 as "no row".
        int retNum = -1;
        DynamicObjectCollection productConfigEntryDOC = productConfigDO.getDynamicObjectCollection("treeentryentity");
        // Converts a seq value into a 1-based position, e.g. rows with seq 1, 2 and 5 and
        // seqParams 5 give 3; the first match wins.
        for (int i = 0; i < productConfigEntryDOC.size(); i++) {
            DynamicObject entryObj = productConfigEntryDOC.get(i);
            int seq = entryObj.getInt("seq");
            if (seq == seqParams) {
                retNum = i + 1;
                break;
            }
        }
        return retNum;
    }

    /**
     * Delegates with a null BOM version.
     */
    public static JSONObject autoGenerateConfigNumer(DynamicObject productConfigDO, String sourceBillName,
        Map<String, Object> params) {
        return autoGenerateConfigNumer(productConfigDO, null, sourceBillName, params);
    }

    /**
     * 配置号公共自动生成接口，生成配置号后保存
     *
     * @param productConfigDO：产品配置器对象
     * @param sourceBillName：来源单据
     * @Title autoGenerateConfigNumer
     */
    @SuppressWarnings("unchecked")
    public static JSONObject autoGenerateConfigNumer(DynamicObject productConfigDO, DynamicObject bomVersion,
        String sourceBillName, Map<String, Object> params) {
        // Maps the configurator row's seq value (as a string) to the PK of the saved configured
        // code; it stays empty when nothing is generated.
        JSONObject result = new JSONObject();
        if (productConfigDO == null) {
            // 产品配置器对象不可以为空
            log.info("RuleResolveUtils->autoGenerateConfigNumer：产品配置对象为空！");
            throw new KDBizException(ResManager.loadKDString("产品配置对象为空。", "ConfigNumberGenerateUtils_4", "mmc-pdm-common"));
        }
        // Only pdm_productconfig and pdm_productconfigure objects are accepted; any other entity
        // type is rejected before any lookup.
        if (!StringUtils.equals(productConfigDO.getDataEntityType().getName(), "pdm_productconfig")
            && !StringUtils.equals(productConfigDO.getDataEntityType().getName(), "pdm_productconfigure")) {
            log.info("RuleResolveUtils->autoGenerateConfigNumer：非产品配置器对象（对象类型不匹配）。");
            throw new KDBizException(
                ResManager.loadKDString("非产品配置器对象（对象类型不匹配）。", "ConfigNumberGenerateUtils_5", "mmc-pdm-common"));
        }
        // 配置方案定义在产品配置器中
        DynamicObject configPlanDO = MMCUtils.getDynamicObjectDynamicObjectData(productConfigDO, "productconfigplan");
        DynamicObject customCodeRuleDO = MMCUtils.getDynamicObjectDynamicObjectData(configPlanDO, "customcoderule");
        DynamicObject codeRuleDO = null;
        if (customCodeRuleDO != null) {
            Object pkValue = customCodeRuleDO.getPkValue();
            codeRuleDO = BusinessDataServiceHelper.loadSingle(pkValue, CODE_RULE_ENTITY);
        }

        // 配置信息所在单据体行标识(TreeEntryEntity.SEQ)
        int vEntrySeq = -1;
        // entrySeq keeps the seq value passed in; vEntrySeq is that row's 1-based position. Only
        // an Integer is accepted, so any other type leaves both at -1 and generation stops at the
        // check below.
        int entrySeq = -1;
        if (null != params && params.get("ventryseq") instanceof Integer) {
            entrySeq = (Integer)params.get("ventryseq");
            vEntrySeq = getEntryRowNum(productConfigDO, entrySeq);
        }

        // 配置信息所在单据体行标识(TreeEntryEntity.PK)
        int vEntryPK = -1;
        // The value-entry PK is likewise read only when it is an Integer; buildCodeInfo later uses
        // it to pick the entry row that supplies attribute values.
        if (null != params && params.get("ventrypk") instanceof Integer) {
            vEntryPK = (Integer)params.get("ventrypk");
        }

        // 获取产品配置器单据体物料
        DynamicObjectCollection productConfigEntryDOC = productConfigDO.getDynamicObjectCollection("treeentryentity");
        DynamicObject entryMaterialDO = null;
        // With no tree rows there is nothing to number, so an empty result is returned before any
        // rule validation.
        if (productConfigEntryDOC == null || productConfigEntryDOC.isEmpty()) {
            return result;
        }
        // Range check guarding get(vEntrySeq - 1); an out-of-range position leaves entryMaterialDO
        // null, which skips the material's configproperties check.
        if (vEntrySeq > 0 && vEntrySeq <= productConfigEntryDOC.size()) {
            DynamicObject entryDO = productConfigEntryDOC.get(vEntrySeq - 1);
            if (entryDO != null) {
                entryMaterialDO = entryDO.getDynamicObject("entrymaterial");
            }
        }

        // 校验物料、配置方案及配置号规则是否满足生成条件
        boolean checkCodeRuleFlag = checkParamCodeRule(productConfigDO, configPlanDO, codeRuleDO, entryMaterialDO, result);

        // Returns empty rather than throwing when the material has no maintained configuration
        // properties or no ventryseq was given; every other validation failure has already thrown
        // inside checkParamCodeRule.
        if (!checkCodeRuleFlag || entrySeq == -1) {
            return result;
        }
        // 源单ID
        Object sourcebillID = null;
        if (null != params && params.get("sbillid") != null) {
            sourcebillID = params.get("sbillid");
        }
        // 源单名称
        String sourcebillEntity = "";
        // The source entity name is taken from the argument first, then from params, and finally
        // defaults to pdm_productconfig.
        if (StringUtils.isNotEmpty(sourceBillName)) {
            sourcebillEntity = sourceBillName;
        } else if (null != params && params.get("sbillentityname") instanceof String) {
            sourcebillEntity = String.valueOf(params.get("sbillentityname"));
        } else {
            sourcebillEntity = "pdm_productconfig";
        }

        // 源单分录序列
        int sEntrySeq = -1;
        // Without an explicit sentryseq, only pdm_productconfig as the source reuses the
        // configurator row position; any other source, pdm_productconfigure included, keeps -1.
        if (null != params && params.get("sentryseq") instanceof Integer) {
            sEntrySeq = (Integer)params.get("sentryseq");
        } else if (StringUtils.equals(sourcebillEntity, "pdm_productconfig")) {
            sEntrySeq = vEntrySeq;
        }

        // 当前行PK
        Object sentryPK = null;
        if (null != params && params.get("sentrypk") != null) {
            sentryPK = params.get("sentrypk");
        }

        // Keys read downstream: snrule and size by getSnCodeNum, sentryseq as the row number for
        // SEQ segments and row lookup, and sourcebillentity, sourcebillid, sentrypk and ventrypk
        // by buildCodeInfo to locate attribute values.
        Map<String, Object> param = new HashMap<>(16);
        // 规则
        param.put("snrule", codeRuleDO);
        // 生成个数为1
        param.put("size", 1);

        // 源单ID
        param.put("sourcebillid", sourcebillID);
        // 源单单据体
        param.put("sourcebillentity", sourcebillEntity);
        // 源单分录序列
        param.put("sentryseq", sEntrySeq);
        // 源单行Pk
        param.put("sentrypk", sentryPK);

        // 配置信息由于结构型设计是树，需要单独设置
        // 被填充配置信息的序列
        param.put("ventryseq", vEntrySeq);
        // 被填充配置信息的PK
        param.put("ventrypk", vEntryPK);

        System.currentTimeMillis();

        // Exactly one code is requested; a missing rule yields null, which the checks below treat
        // like an empty list.
        List<String> sns = ConfigNumberGenerateUtils.getSns(productConfigDO, null, param);

        // 保存序列号到数据库中
        Long resultPK = -1L;
        // Saving happens only when a valid row position was resolved and a code came back.
        if (vEntrySeq > 0 && sns != null && !sns.isEmpty()) {
            String configNumber = sns.get(0);

            DynamicObjectCollection entryDOC = productConfigDO.getDynamicObjectCollection("treeentryentity");
            DynamicObject entryDO = entryDOC.get(vEntrySeq - 1);
            if (entryDO != null) {
                DynamicObject entrymaterial = entryDO.getDynamicObject("entrymaterial");
                // The new configured code references the row's material and is marked with
                // createtype 2, status C and enable 1 before the standard save operation runs.
                DynamicObject configCodeDO = ORM.create().newDynamicObject("bd_configuredcode");
                configCodeDO.set("material", entrymaterial);
                configCodeDO.set("createtype", 2);
                configCodeDO.set("number", configNumber);
                configCodeDO.set("status", "C");
                configCodeDO.set("enable", 1);
                // 保存配置号
                OperationResult operationResult =
                    OperationServiceHelper.executeOperate("save", "bd_configuredcode", new DynamicObject[] {configCodeDO},
                        OperateOption.create());

                // 获取保存结果
                boolean success = operationResult.isSuccess();
                // On failure, every error or validation message is joined with newlines into one
                // exception; with no messages, a shorter exception naming only the code is thrown.
                if (!success) {
                    List<IOperateInfo> errorValidataInfos = operationResult.getAllErrorOrValidateInfo();

                    if (errorValidataInfos != null && !errorValidataInfos.isEmpty()) {
                        StringBuilder infoMessage = new StringBuilder();

                        for (int i = 0; i < errorValidataInfos.size(); i++) {
                            IOperateInfo info = errorValidataInfos.get(i);
                            String message = info.getMessage();
                            infoMessage.append(message);

                            if (i < errorValidataInfos.size() - 1) {
                                infoMessage.append("\n");
                            }
                            log.info("RuleResolveUtils->autoGenerateConfigNumer：保存配置号失败，但是没有返回错误提示信息。");
                        }
                        throw new KDBizException(String.format(
                            ResManager.loadKDString("配置号【%1$s】保存失败：%2$s", "ConfigNumberGenerateUtils_10", "mmc-pdm-common"),
                            configNumber, infoMessage.toString()));
                    } else {
                        log.info("RuleResolveUtils->autoGenerateConfigNumer：保存配置号失败，但是没有返回错误提示信息。");
                        throw new KDBizException(
                            String.format(ResManager.loadKDString("配置号【%s】保存失败。", "ConfigNumberGenerateUtils_9", "mmc-pdm-common"), configNumber));
                    }
                }

                // Only a Long PK is recorded; any other PK type leaves -1 in the result.
                List<Object> successPkIds = operationResult.getSuccessPkIds();
                if (successPkIds != null && !successPkIds.isEmpty() && successPkIds.get(0) instanceof Long) {
                    resultPK = (Long)successPkIds.get(0);
                }
            }
        }
        // The key is the original seq value, not the position, e.g. seq 5 found at position 3 is
        // stored under "5".
        if (vEntrySeq > 0 && sns != null && !sns.isEmpty()) {
            result.put(String.valueOf(entrySeq), resultPK);
        }

        return result;

    }

    /**
     * 自动生成编码总入口
     *
     * @param dataEntity
     *            数据包
     * @param updateEntrys
     *            条码
     * @param param
     *            入参: snrule:编码规则DO size:生成个数 sourcebillentity:来源单据名称 sentryseq:来源单的分录行
     *            sentrypk:来源单行内码
     * @return 自动生成编码
     * @throws KDBizException
     *             KDBizException
     */
    public static List<String> getSns(DynamicObject dataEntity, List<DynamicObject> updateEntrys, Map<String, Object> param) {
        // Any KDBizException raised during generation is rethrown under the error code
        // mmc.pdm.configcodeerror with the original message as its argument; other exception types
        // pass through unchanged.
        List<String> listSns = new ArrayList<>(16);
        try {
            listSns = getSnCodeNum(dataEntity, updateEntrys, param);
        } catch (KDBizException e) {
            ErrorCode errorCode = new ErrorCode("mmc.pdm.configcodeerror",
                ResManager.loadKDString("配置号生成失败。", "ConfigNumberGenerateUtils_0", "mmc-pdm-common"));
            throw new KDBizException(e, errorCode, new Object[] {e.getMessage()});
        }
        return listSns;
    }

    /**
     *
     * @param dataEntity：单据数据包
     * @param updateEntrys：更新的分录集合
     * @param returnParam:返回信息
     * @return：自动生成的编码
     */
    @SuppressWarnings("unchecked")
    public static List<String> getSnCodeNum(DynamicObject dataEntity, List<DynamicObject> updateEntrys,
        Map<String, Object> returnParam) {
        // 源单分录序列
        int sEntrySeq = (int)returnParam.get("sentryseq");
        // 找到编码规则
        DynamicObject snRule = null;
        // With no rule, null is returned instead of a list, and autoGenerateConfigNumer then saves
        // nothing.
        if (null != returnParam && returnParam.get("snrule") != null) {
            snRule = (DynamicObject)returnParam.get("snrule");
        }
        // 生成个数
        int size = (int)returnParam.get("size");
        if (snRule == null) {
            log.info("RuleResolveUtils->getSnCodeNum：无法找到规则");
            return null;
        }

        // lotItemIds keeps the rule rows' order, which becomes the segment order of the code. If
        // two rows share a codeattr, the map keeps the later row and the list holds the PK twice,
        // so both segments use the later row's settings.
        Map<Long, DynamicObject> ruleEntryMap = new HashMap<>();
        DynamicObjectCollection lotCodeRuleEntry = snRule.getDynamicObjectCollection(RULE_ENTRY);
        List<Object> lotItemIds = new ArrayList<>();
        for (DynamicObject row : lotCodeRuleEntry) {
            DynamicObject codeAttrDO = MMCUtils.getDynamicObjectDynamicObjectData(row, "codeattr");
            Long codeAttrPK = MMCUtils.getDynamicObjectPK(codeAttrDO);
            lotItemIds.add(codeAttrPK);
            ruleEntryMap.put(codeAttrPK, row);
        }
        // 条码编码构造(根据序列)
        CodeRuleBean codeInfo = buildCodeInfo(sEntrySeq, lotItemIds, ruleEntryMap, dataEntity, returnParam, null, snRule);
        // 设置规则ID，供生成流水号时使用
        codeInfo.setRuleId(snRule.get("id"));
        // A single code layout is registered under key 0, matching the 0 entries placed in seqs
        // below.
        Map<Integer, CodeRuleBean> codeRuleMap = new HashMap<>();
        codeRuleMap.put(0, codeInfo);
        Map<String, List<Integer>> propSeqMap = new HashMap<>();
        // A failed build aborts with the accumulated messages; getSns then wraps this exception
        // again.
        if (!codeInfo.isRight()) {
            throw new KDBizException(codeInfo.getMsg());
        }
        // One entry per code to issue, each naming slot 0 (the single code layout in codeRuleMap).
        // seqs.size() sets how many steps setMaxSerialNum reserves.
        List<Integer> seqs = new ArrayList<>(size);
        for (int i = 0; i < size; i++)
            seqs.add(0);
        propSeqMap.put(snRule.getString("id"), seqs);
        Integer serialNum = 0;
        // A serial is reserved only when buildCodeInfo found a SERIALNUM entry; otherwise
        // serialNum stays 0 and is unused.
        if (codeInfo.isHaveSerial()) {
            System.currentTimeMillis();

            // 用锁来生成编码的逻辑
            ReentrantLock lock = SERIAL_LOCK;
            try {
                lock.lock();
                System.currentTimeMillis();
                try {
                    // 序列库中获取流水号
                    serialNum = setMaxSerialNum(codeRuleMap, propSeqMap.values().iterator().next());
                    System.currentTimeMillis();
                } catch (Exception e) {
                    // Any failure while reading or saving the counter, including a non-numeric set
                    // value, becomes a KDBizException with an empty error code.
                    throw new KDBizException(e, new ErrorCode("", e.getMessage()));
                }
            } finally {
                // Unlocking in finally releases the lock even when the reservation throws.
                if (lock != null) {
                    lock.unlock();
                }
            }
        }
        // Each requested code rebuilds the string from the same entries; only the serial segment
        // differs between codes.
        List<String> snNums = new ArrayList<>(size);
        StringBuilder numsb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            numsb.setLength(0);
            String preSplitSign = "";
            for (CodeRuleEntryBean row : codeInfo.getEntry()) {
                // Segments with an empty value are skipped together with their separator. Each
                // entry's separator is written before the next non-empty segment, so entries A
                // (separator "-"), B (empty) and C give "A-C".
                if (StringUtils.isEmpty(row.getPropValue())) {
                    continue;
                } else if (numsb.length() > 0) {
                    numsb.append(preSplitSign);
                }

                // The serial is advanced by the step and left-padded with zeros to the rule
                // length, e.g. start 0, step 1, length 4 and size 2 give "0001" and "0002". A
                // value longer than the length is written in full.
                if (row.getPropType() == CodeTypeItemEnum.SERIALNUM) {
                    serialNum += codeInfo.getStep();
                    String seNum = serialNum.toString();
                    // 解决不足位数时，位数补0
                    int max = codeInfo.getLenth() - seNum.length();
                    for (int j = 0; j < max; j++)
                        numsb.append('0');

                    numsb.append(seNum);

                } else {
                    // The serial entry itself reaches the branch above only because buildCodeInfo
                    // stored its non-empty set value as its segment value.
                    numsb.append(row.getPropValue());
                }
                preSplitSign = row.getSplitsign();
            }
            snNums.add(numsb.toString());
        }
        return snNums;
    }

    /**
     * 读取并更新规则的最大流水号，返回本次流水号的起始值
     *
     * @Title setMaxSerialNum
     * @param lotCodeRuleMap
     * @param seqs
     */
    public static Integer setMaxSerialNum(Map<Integer, CodeRuleBean> lotCodeRuleMap, List<Integer> seqs) {
        // With no codes requested, 0 is returned and no counter row is read or written.
        Integer serialNum = 0;
        if (seqs == null || seqs.isEmpty()) {
            return serialNum;
        }
        // Every entry in seqs is 0, so the layout stored under key 0 supplies the rule ID,
        // property combination, set value and step.
        CodeRuleBean info = lotCodeRuleMap.get(seqs.get(0));
        // 规则生成的流水号查询条件
        List<QFilter> qfilters = new ArrayList<>();
        // Counters are kept per rule, and when propCol is non-empty also per combination of
        // number-accord values, so each distinct combination counts on its own; with an empty
        // propCol only the rule ID filters.
        qfilters.add(new QFilter("confcoderuleid", "=", info.getRuleId()));

        if ((info.isMatNumOnly())) {
        }
        if (StringUtils.isNotEmpty(info.getPropCol())) {
            // 属性所在列不为空，补上条件
            qfilters.add(new QFilter("accordpropnumber", "=", info.getPropCol()));
        }

        // Loads the current counter row for that key, if one exists.
        DynamicObject maxSerialEntity = BusinessDataServiceHelper.loadSingle("pdm_confcode_maxserial", "id,maxserial",
            qfilters.toArray(new QFilter[qfilters.size()]));
        // First use of a key: the start is set value minus step, so the first code issued equals
        // the set value, e.g. set value "1" and step 1 give start 0 and first serial 1.
        if (maxSerialEntity == null) {
            maxSerialEntity = new DynamicObject(MetadataServiceHelper.getDataEntityType("pdm_confcode_maxserial"));
            serialNum = Integer.parseInt(info.getSettingValue()) - info.getStep();
            maxSerialEntity.set("confcoderuleid", info.getRuleId());
            maxSerialEntity.set("materialid", info.getMaterialId());
            maxSerialEntity.set("accordpropnumber", info.getPropCol());
        } else {
            // 程序赋予流水号的值，减去流水号步长
            int setValue = Integer.parseInt(info.getSettingValue()) - info.getStep();
            // 设置值与库里的最大值，取大
            serialNum = Math.max(maxSerialEntity.getInt("maxserial"), setValue);
        }
        // The saved maximum covers the whole batch, e.g. start 0, step 2 and 3 codes store 6,
        // which equals the last serial issued (2, 4, 6).
        int maxSerialNum = serialNum + info.getStep() * seqs.size();
        maxSerialEntity.set("maxserial", maxSerialNum);
        SaveServiceHelper.save(new DynamicObject[] {maxSerialEntity});
        return serialNum;
    }

    /**
     * 构造存放条码编码的实体类
     *
     * @Title buildCodeInfo
     * @param seq:序号
     * @param codeItemIds:编码项ID
     * @param ruleEntryMap:编码规则分录
     * @param dataEntity:数据对象
     * @param params:规则使用时候的参数，如果是其它的读条码分录，也要保证读到
     * @param material:物料
     */
    @SuppressWarnings("unchecked")
    public static CodeRuleBean buildCodeInfo(int seq, List<Object> codeItemIds, Map<Long, DynamicObject> ruleEntryMap,
        DynamicObject dataEntity, Map<String, Object> params, DynamicObject material, DynamicObject lotCodeRule) {
        // The bean collects one entry per rule row plus flags: isRight for success, isHaveSerial
        // for a serial segment, and the serial settings read from that row.
        CodeRuleBean codeInfo = new CodeRuleBean();
        // The entity name of the data object decides below whether attribute values are read from
        // the configurator itself.
        String entityType = dataEntity.getDataEntityType().getName();

        // 构造过程中的提示信息
        StringBuilder buildMsg = new StringBuilder();
        // 查询属性维护基础资料，是批量加载的
        Map<Object, DynamicObject> items =
            BusinessDataServiceHelper.loadFromCache(codeItemIds.toArray(), "bd_configcodeattr");
        // All attributes are loaded from cache in one call; if none are found, the bean is
        // returned marked as failed with a message.
        if (items == null || items.isEmpty()) {
            log.info("RuleResolveUtils->buildCodeInfo：规则无属性");
            buildMsg.append(ResManager.loadKDString("规则无属性", "ConfigNumberGenerateUtils_1", "mmc-pdm-common"));
            codeInfo.setMsg(buildMsg);
            codeInfo.setRight(false);
            return codeInfo;
        }
        for (Object id : codeItemIds) {
            // 编码项目
            DynamicObject item = items.get(id);
            String type = item.getString("attrtype");
            Object pvalue = "";
            String endValue = "";

            // 根据ID获取码表里面的数据，循环码表然后读取相应的数据，直接获取相应的数据显示在条码上面,这里仅仅针对配置
            DynamicObject ruleRow = ruleEntryMap.get(id);
            if (ruleRow == null) {
                continue;
            }

            // The attribute's attrtype selects how its segment value is produced.
            CodeTypeItemEnum iEnum = CodeTypeItemEnum.getLotCodeItemTypeEnumByValue(type);

            switch (iEnum) {
                case TXT:
                case DATE: {
                    // Text and date attributes scan the attribute's source rows; the first row
                    // whose source object matches either case below supplies the value, and the
                    // scan stops there.
                    String sourceBillEntity = "";
                    if (params != null && params.get("sourcebillentity") instanceof String) {
                        sourceBillEntity = String.valueOf(params.get("sourcebillentity"));
                    }
                    DynamicObjectCollection itemEntry = item.getDynamicObjectCollection("entryentity");
                    if (itemEntry != null) {
                        for (DynamicObject irow : itemEntry) {
                            DynamicObject sourceEntityTypeDO =
                                MMCUtils.getDynamicObjectDynamicObjectData(irow, "sourceobject");
                            String sourceEntityNumber = MMCUtils.getDynamicObjectStringData(sourceEntityTypeDO, "id", "");
                            // 配置信息中的行内码
                            Object vEntryPk = params.get("ventrypk");
                            // The configurator branch applies only when both the attribute's
                            // source object and the current data entity are one of these two
                            // configurator types.
                            Set<String> entityNameSet = new HashSet<String>(2);
                            entityNameSet.add("pdm_productconfigure");
                            entityNameSet.add("pdm_productconfig");
                            // 配置信息由于非常特殊的性质被作为一个特殊的对象处理
                            if (entityNameSet.contains(sourceEntityNumber) && entityNameSet.contains(entityType)) {
                                // 配置编码属性信息
                                String sourceProp = irow.getString("sourcefield");
                                Object sourceDO = null;
                                DynamicObjectCollection sourceEntry = null;

                                // 源单所在分录
                                Object sEntryPk = params.get("sentrypk");
                                // readDOFiled finds the object holding the value (a referenced
                                // record, an entry row or the document itself), located by the
                                // source entry PK or the row seq.
                                DynamicObject valueObj = readDOFiled(irow, dataEntity, sourceProp, seq, sEntryPk);
                                String valueProp = irow.getString("valuefield");
                                try {
                                    // A resolution error marks the build as failed but lets the
                                    // remaining entries be built, so every message is collected.
                                    pvalue = getLotPropValue(valueObj, vEntryPk, seq, valueProp, irow);
                                } catch (KDBizException e) {
                                    codeInfo.setRight(false);
                                    codeInfo.appendMsg(e.getMessage());
                                }
                                break;
                            } else if (StringUtils.isNotEmpty(sourceBillEntity) && sourceBillEntity.equals(sourceEntityNumber)) {
                                Object sourceBillPK = -1L;
                                if (null != params && params.get("sourcebillid") != null) {
                                    sourceBillPK = params.get("sourcebillid");
                                }
                                // 源单
                                DynamicObject sourceDataDO = BusinessDataServiceHelper.loadSingle(sourceBillPK, sourceEntityNumber);
                                String valueProp = irow.getString("valuefield");
                                pvalue = getLotPropValue(sourceDataDO, vEntryPk, seq, valueProp, irow);
                                break;
                            }
                        }
                    } else {
                        log.info("无属性分录");
                    }
                    // Date values are formatted with the rule row's format pattern, and only when
                    // the value is a Date; any other value leaves the segment empty. Text values
                    // go through delUseMode to be trimmed or padded.
                    if (pvalue != null && !StringUtils.isEmpty(pvalue.toString().trim())) {
                        if (iEnum == CodeTypeItemEnum.DATE) {
                            DynamicObject entryDO = ruleEntryMap.get(id);
                            String format = MMCUtils.getDynamicObjectStringData(entryDO, "format", "");
                            SimpleDateFormat sdf = new SimpleDateFormat(format);
                            if (pvalue instanceof Date) {
                                endValue = sdf.format(pvalue);
                            }
                        } else {
                            endValue = delUseMode(pvalue.toString(), ruleRow);
                        }
                    } else {
                        endValue = "";
                    }
                }
                    break;
                case SEQ: {
                    // 序列号行号
                    endValue = String.valueOf(seq);
                    endValue = delUseMode(endValue, ruleRow);
                }
                    break;
                case SERIALNUM: {
                    // The serial flag is set even when the set value is missing. In that case
                    // break skips the fall-through and the rule is marked as failed with a message.
                    codeInfo.setHaveSerial(true);
                    String setValueStr = ruleRow.getString("setvalue");
                    if (StringUtils.isEmpty(setValueStr)) {
                        buildMsg.append(ResManager.loadKDString("未找到流水号“设置值”。", "ConfigNumberGenerateUtils_13", "mmc-pdm-common"));
                        codeInfo.setMsg(buildMsg);
                        codeInfo.setRight(false);
                        break;
                    }
                    // Saves the start value, pad length and step used by setMaxSerialNum and by
                    // the output loop in getSnCodeNum.
                    codeInfo.setSettingValue(ruleRow.getString("setvalue"));
                    // 流水号补齐位数
                    codeInfo.setLenth(ruleRow.getInt("entrylength"));
                    // 流水号步长
                    codeInfo.setStep(ruleRow.getInt("steplength"));
                }
                // 流水号继续按常量取设置值作为该项的值
                case CONST: {
                    // 常规
                    endValue = ruleRow.getString("setvalue");
                }
                    break;
                // Unhandled types leave an empty value, so the output loop skips their segment.
                default:
                    break;
            }
            // 根据格式值处理大小写
            endValue = delString2LowUp(endValue, iEnum, ruleRow.getString("formatvalue"));
            // The entry carries the row's separator, type, final value and runnumberjudge flag, in
            // rule-row order.
            CodeRuleEntryBean entryInfo = new CodeRuleEntryBean(seq, ruleRow.getString("entryseparator"), iEnum, endValue,
                ruleRow.getBoolean("runnumberjudge"));
            codeInfo.getEntry().add(entryInfo);
            codeInfo.setSeq(seq);
        }
        // 分录循环结束后
        if (codeInfo.isRight()) {
            StringBuilder sb = new StringBuilder();
            for (CodeRuleEntryBean entry : codeInfo.getEntry()) {
                if (entry.isNumAccord()) {
                    sb.append(entry.getPropValue());
                }
            }
            // 将各个属性值拼起来设入
            codeInfo.setPropCol(sb.toString());
        }
        return codeInfo;
    }

    /**
     * 获取来源属性参数字段对象
     *
     * @param irow
     *            编码规则引用属性码表分录
     * @param dataEntity
     *            单据对象
     * @param sourceProp
     *            属性字段配置信息(字段名称)
     * @param seq
     *            源单分录序列
     * @param entryPk
     *            源单分录PK
     * @return 来源属性参数字段对象
     */
    public static DynamicObject readDOFiled(DynamicObject irow, DynamicObject dataEntity, String sourceProp, int seq,
        Object entryPk) {
        // Returns null when there is no document or no source field to follow.
        if (dataEntity == null || StringUtils.isEmpty(sourceProp)) {
            log.info("");
            return null;
        }
        DynamicObject resultDO = null;
        // 预处理序列
        String[] splits = sourceProp.split("\\.");
        String preSourceProp = splits[0];

        DataEntityPropertyCollection properties = dataEntity.getDataEntityType().getProperties();
        IDataEntityProperty property = null;
        // 判断主单据体是否包含当前字段
        if (properties.containsKey(preSourceProp)) {
            property = properties.get(preSourceProp);
        } else {
            // 分录处理 这里默认一个entity单据
            List<ICollectionProperty> collProperties = properties.getCollectionProperties(false);
            for (IDataEntityProperty idProperty : collProperties) {

                DynamicObjectCollection doc = (DynamicObjectCollection)dataEntity.get(idProperty);
                DataEntityPropertyCollection docProperties = doc.getDynamicObjectType().getProperties();
                DynamicObject entryDO = null;
                // 分录中是否包含源属性字段
                if (docProperties.containsKey(preSourceProp) && entryPk != null) {
                    for (DynamicObject entryDObj : doc) {
                        Object pkValue = entryDObj.getPkValue();
                        if (pkValue != null && String.valueOf(pkValue).equals(String.valueOf(entryPk))) {
                            entryDO = entryDObj;
                        }
                    }
                }
                // Without a PK match, the row at position seq (1-based) is used when it exists.
                if (entryDO == null){
                    // 当前行上没有，取同序列上的内容
                    if (docProperties.containsKey(preSourceProp) && seq > 0 && doc.size() >= seq) {
                        entryDO = doc.get(seq - 1);
                    }
                }
                if (entryDO != null) {

                    DynamicObject preSourceDO = null;
                    // A reference field is reloaded in full only when its entity type equals the
                    // rule row's valueobject; if it does not match, the scan moves on to the next
                    // collection.
                    if (entryDO.get(preSourceProp) instanceof DynamicObject) {
                        preSourceDO = MMCUtils.getDynamicObjectDynamicObjectData(entryDO, preSourceProp);
                        // 判断规则来源和真实对象是否一致
                        DynamicObject valueObj = MMCUtils.getDynamicObjectDynamicObjectData(irow, "valueobject");
                        String valueObjStr = MMCUtils.getDynamicObjectStringData(valueObj, "id");
                        if (StringUtils.isNotEmpty(valueObjStr) && preSourceDO != null
                            && preSourceDO.getDataEntityType().getName().equals(valueObjStr)) {
                            Object pkValue = preSourceDO.getPkValue();
                            resultDO = BusinessDataServiceHelper.loadSingle(pkValue, valueObjStr);
                            return resultDO;
                        }
                    } else if (entryDO.get(preSourceProp) instanceof DynamicObjectCollection) {
                        // For a collection-valued or plain field, the entry row itself is
                        // returned, and getLotPropValue reads the value from it.
                        return entryDO;
                    } else {
                        return entryDO;
                    }
                }
            }
        }
        // 对象类型属性
        Class<?> propertyType = null;
        if (property != null) {
            propertyType = property.getPropertyType();
        }
        String typeName = "";
        // When the field was not found on the header, the type name stays empty and the document
        // itself is returned by the else branch below.
        if (propertyType == null) {
            typeName = "";
        } else {
            typeName = propertyType.getTypeName();
        }

        // 如果是动态值，则判断类型是否相同
        if ("kd.bos.dataentity.entity.DynamicObject".equals(typeName)) {
            DynamicObject sourceDO = dataEntity.getDynamicObject(preSourceProp);
            // 取出属性对象
            DynamicObject valueObj = MMCUtils.getDynamicObjectDynamicObjectData(irow, "valueobject");
            String valueObjStr = MMCUtils.getDynamicObjectStringData(valueObj, "id");
            if (StringUtils.isNotEmpty(valueObjStr) && sourceDO != null
                && valueObjStr.equals(sourceDO.getDataEntityType().getName())) {
                Object pkValue = sourceDO.getPkValue();
                resultDO = BusinessDataServiceHelper.loadSingle(pkValue, valueObjStr);
            }
        } else {
            // 非对象类型的字段
            resultDO = dataEntity;
        }
        return resultDO;
    }

    /**
     * 获取配置属性值
     *
     * @param valueObj
     *            字段所属对象
     * @param vEntryPk
     *            原单据所在单据体PK(ENTRYPK)
     * @param seq
     *            原单据所在单据体序列(ENTRYSEQ)
     * @param valueProp
     *            属性字段信息
     * @param irow
     *            编码规则属性明细码表信息
     * @return 配置值
     */
    public static Object getLotPropValue(DynamicObject valueObj, Object vEntryPk, int seq, String valueProp,
                                         DynamicObject irow) {
        // An empty string, not null, signals "no value", which buildCodeInfo then treats as an
        // empty segment.
        if (valueObj == null || StringUtils.isEmpty(valueProp)) {
            return "";
        }
        // The first path segment decides where to look; the full valueProp is still passed to get.
        String[] props = valueProp.split("\\.");
        String objProp = props[0];
        Object obj = null;
        DataEntityPropertyCollection properties = valueObj.getDataEntityType().getProperties();
        if (!properties.containsKey(objProp)) {
            List<ICollectionProperty> collProperties = properties.getCollectionProperties(false);
            // Each collection declaring the field is tried, by entry PK first and then by row
            // position. A later collection's PK match can replace a value found earlier; the
            // position fallback only fills a value that is still null.
            for (IDataEntityProperty collProperty : collProperties) {
                DynamicObjectCollection doc = (DynamicObjectCollection)valueObj.get(collProperty);
                DataEntityPropertyCollection docProperties = doc.getDynamicObjectType().getProperties();
                if (docProperties.containsKey(objProp) && vEntryPk != null) {
                    for (DynamicObject vEntryDO : doc) {
                        Object pkValue = vEntryDO.getPkValue();
                        if (pkValue != null && String.valueOf(pkValue).equals(String.valueOf(vEntryPk))) {
                            obj = vEntryDO.get(valueProp);
                        }
                    }
                }
                if (obj == null && docProperties.containsKey(objProp) && seq > 0 && doc.size() >= seq) {
                    DynamicObject vEntryDO = doc.get(seq - 1);
                    obj = vEntryDO.get(valueProp);
                }
            }
            // 其他情况的值用空字符串
            if (obj == null) {
                return "";
            } else {
                return obj;
            }
        } else {
            // A header field is read directly; any failure is rethrown with the error code
            // config-prop-resolve-error and the field name in the message.
            try {
                return valueObj.get(valueProp);
            } catch (Exception ex) {
                throw new KDBizException(ex, new ErrorCode("config-prop-resolve-error",
                    String.format(
                        ResManager.loadKDString("配置号属性解析错误，请检查配置属性%1$s字段设置是否正确。", "ConfigNumberGenerateUtils_2", "mmc-pdm-common"),
                        valueProp)));
            }
        }
    }

    /**
     * 检查分录是否有该字段属性
     *
     * @Title checkEntryExistProp
     * @param entryDOC：需要检查的分录
     * @param prop：配置号属性
     */
    public static boolean checkEntryExistProp(DynamicObjectCollection entryDOC, String prop) {
        boolean flag = false;
        // Returns false for a null or empty collection or an empty property name.
        if (entryDOC == null || entryDOC.isEmpty() || StringUtils.isEmpty(prop)) {
            return flag;
        }
        // 取第一行分录判断
        DynamicObject entryDO = entryDOC.get(0);
        // Only the first row's type is inspected.
        if (entryDO != null && entryDO.getDataEntityType().getProperties().containsKey(prop)) {
            flag = true;
        }
        return flag;
    }

    /*
     * 根据格式值处理大小写，日期类型不处理
     */
    public static String delString2LowUp(String endValue, CodeTypeItemEnum iEnum, String formatvalue) {
        // An empty format value, a DATE segment or an unrecognised format returns the value
        // unchanged; LOW and UP change only the letter case.
        if (StringUtils.isNotEmpty(formatvalue)) {
            switch (iEnum) {
                case DATE: {

                }
                break;
                default: {
                    CodeRuleFormatEnum key = CodeRuleFormatEnum.getCodeRuleFormatEnumByValue(formatvalue);
                    if (key != null) {
                        switch (key) {
                            case LOW: {
                                endValue = endValue.toLowerCase();
                            }
                            break;
                            case UP: {
                                endValue = endValue.toUpperCase();
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
        }
        return endValue;
    }

    /**
     * 使用模式处理
     *
     */
    public static String delUseMode(String value, DynamicObject ruleRow) {
        // Modes other than CUT and TOTAL return an empty string, which drops the segment.
        String result = "";
        UseModeEnum modeEnum = UseModeEnum.getUseModeEnumEnumByValue(ruleRow.getString("usemode"));
        // 编码长度
        int ruleLength = ruleRow.getInt("entrylength");
        switch (modeEnum) {
            case CUT: {
                // A value of exactly the rule length is returned as is.
                if (value.length() == ruleLength) {
                    return value;
                } else if (value.length() > ruleRow.getInt("entrylength")) {
                    // 截位模式,
                    String sparaMode = ruleRow.getString("sparamode");
                    // Too long: sparamode "A" keeps the leading characters and any other value
                    // keeps the trailing ones, e.g. "ABCDEF" with length 4 gives "ABCD" or "CDEF".
                    if (StringUtils.equals("A", sparaMode)) {
                        // 取前
                        result = value.substring(0, ruleLength);
                    } else {// 取后
                        result = value.substring(value.length() - ruleLength, value.length());
                    }
                } else {
                    // 补位模式
                    StringBuilder endString = new StringBuilder();
                    // Too short: the fill symbol is repeated (length − value length) times. Fill
                    // mode "B" puts it after the value and any other mode before it, e.g. "7" with
                    // length 3 and "0" gives "700" or "007".
                    String fillSymbol = ruleRow.getString("fillsysmbol");
                    for (int i = 0; i < ruleLength - value.length(); i++) {
                        endString.append(fillSymbol);
                    }
                    String fillMode = ruleRow.getString("fillmode");
                    if (StringUtils.equals("B", fillMode)) {
                        result = new StringBuilder().append(value).append(endString).toString();
                    } else {
                        result = new StringBuilder().append(endString).append(value).toString();
                    }
                }
            }
            break;
            // TOTAL keeps the whole value with no length handling.
            case TOTAL:
                result = value;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     *
     * @param productConfigDO：产品配置器对象
     * @param configPlanDO：配置方案
     * @param codeRuleDO：配置号编码规则
     * @param result：返回信息
     * @return true:校验通过
     */
    public static boolean checkParamCodeRule(DynamicObject productConfigDO, DynamicObject configPlanDO,
        DynamicObject codeRuleDO, DynamicObject entryMaterialDO, JSONObject result) {
        boolean resultFlag = false;

        // 获取产品编码
        DynamicObject materielNoDO = MMCUtils.getDynamicObjectDynamicObjectData(productConfigDO, "materielno");
        // The product number appears only in error messages.
        String materialNumber = MMCUtils.getDynamicObjectStringData(materielNoDO, "number", "");

        DynamicObject materialInfoDO = null;
        // The row material is re-queried for configproperties; when no row material was resolved,
        // this check is skipped.
        if (entryMaterialDO != null) {
            materialInfoDO = QueryServiceHelper.queryOne("bd_material", "id,number,configproperties",
                new QFilter[] {new QFilter("id", "=", entryMaterialDO.getPkValue())});
        }

        if (materialInfoDO != null) {
            String configPropStr = materialInfoDO.getString("configproperties");
            // This check runs before the plan and rule checks, so an unmaintained material returns
            // false without an exception even when no plan exists.
            if (StringUtils.equals(configPropStr, "1")) {// 1：未维护
                // 未维护配置属性不允许生成配置号
                return resultFlag;
            }
        }
        if (configPlanDO == null) {
            // 配置方案不可以为空
            log.info("RuleResolveUtils->autoGenerateConfigNumer：未找到产品配置方案。");
            throw new KDBizException(ResManager.loadKDString("未找到产品配置方案。", "ConfigNumberGenerateUtils_6", "mmc-pdm-common"));
        }
        if (codeRuleDO == null) {
            // 配置方案未维护配置号规则
            log.info("RuleResolveUtils->autoGenerateConfigNumer：产品配置方案未维护配置号规则，请修改。");
            throw new KDBizException(String.format(
                ResManager.loadKDString("'%s'产品配置方案未维护配置号规则，请修改。", "ConfigNumberGenerateUtils_7", "mmc-pdm-common"), materialNumber));
        }

        // 判断配置号编码规则是否启用
        String ruleNumber = codeRuleDO.getString(RULE_NUMBER);
        // The rule must have enable "1". The message is also written to result under errorInfo
        // before the exception is thrown.
        String enable = codeRuleDO.getString("enable");
        if (!StringUtils.equals(enable, "1")) {
            // 1：已启用
            log.info("RuleResolveUtils->autoGenerateConfigNumer：产品配置方案的配置号编码规则已被禁用。\"。");
            result.put("errorInfo", String.format(
                ResManager.loadKDString("%1$s产品配置方案的配置号编码规则%2$s已被禁用。", "ConfigNumberGenerateUtils_8", "mmc-pdm-common"),
                materialNumber, ruleNumber));
            throw new KDBizException(String.format(
                ResManager.loadKDString("%1$s产品配置方案的配置号编码规则%2$s已被禁用。", "ConfigNumberGenerateUtils_8", "mmc-pdm-common"),
                materialNumber, ruleNumber));
        }
        // 是否维护配置属性
        DynamicObjectCollection codeRuleAttrDOC = codeRuleDO.getDynamicObjectCollection("entryentity");
        // A rule without attribute rows cannot build any segment, so it is rejected here.
        if (codeRuleAttrDOC == null || codeRuleAttrDOC.isEmpty()) {
            log.info("RuleResolveUtils->autoGenerateConfigNumer：配置号规则【%s】未维护配置号属性，请修改。");
            throw new KDBizException(String.format(
                ResManager.loadKDString("%1$s产品配置方案的配置号规则%2$s未维护配置号属性，请修改。", "ConfigNumberGenerateUtils_11", "mmc-pdm-common"),
                materialNumber, ruleNumber));
        }
        // 判断使用的编码属性是否启用
        List<Long> ruleAttrPKList = new ArrayList<>(8);
        // Only attributes whose PK is a Long are collected for the enable check.
        for (DynamicObject ruleAttrDO : codeRuleAttrDOC) {
            if (ruleAttrDO == null) {
                continue;
            }
            DynamicObject codeAttr = ruleAttrDO.getDynamicObject("codeattr");
            if (codeAttr != null && codeAttr.getPkValue() instanceof Long) {
                ruleAttrPKList.add((Long)codeAttr.getPkValue());
            }
        }
        QFilter qFilter = new QFilter("id", "in", ruleAttrPKList);
        // 加载配置号属性
        DynamicObject[] configCodeAttrs = BusinessDataServiceHelper.load("bd_configcodeattr", "id,number,enable",
            new QFilter[] {qFilter});
        // Any loaded attribute whose enable is not "1" aborts, naming that attribute; once every
        // attribute passes, true is returned.
        if (configCodeAttrs != null && configCodeAttrs.length > 0) {
            for (int i = 0; i < configCodeAttrs.length; i++) {
                String attrEnable = configCodeAttrs[i].getString("enable");
                if (!StringUtils.equals("1", attrEnable)) {
                    // 配置号属性定义已被禁用
                    String attrNumber = configCodeAttrs[i].getString(RULE_NUMBER);
                    log.info("RuleResolveUtils->autoGenerateConfigNumer：配置号规则【%s】未维护配置号属性，请修改。");
                    throw new KDBizException(String.format(
                        ResManager.loadKDString("%1$s产品配置方案的配置号编码规则%2$s所使用的编码属性%3$s已被禁用。", "ConfigNumberGenerateUtils_12", "mmc-pdm-common"),
                        materialNumber, ruleNumber, attrNumber));
                }
            }
        }
        resultFlag = true;
        return resultFlag;
    }
}
