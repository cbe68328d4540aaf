/*
 * Tests config-number generation against an in-memory store that is cleared before each test, so
 * serial counters and saved codes never carry over between tests. Most tests build a product
 * configuration or a code rule, call the generator and then load what was persisted to check the
 * code numbers, the counter rows and any rejection messages. The auto helper passes one entry
 * sequence and reads the result as a JSON object keyed by that sequence. Other tests call the
 * smaller helpers directly: the use-mode cut or pad, the case formats, the rule lookup and the
 * entry-property check.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.ConfigNumberFixtures.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.mmc.pdm.common.enums.CodeTypeItemEnum;

public class ConfigNumberGenerateUtilsTest {

    @Before
    public void clear() {
        // Without this, a counter left by one test would change another test's serials and the
        // exact counts it asserts, such as a single counter row.
        ORM.clearStore();
    }

    /**
     * The result maps the entry sequence, as a string, to the id of the saved configured code,
     * which the tests pass to loadSingle; the second argument is always null here.
     */
    private static JSONObject auto(DynamicObject pc, int seq) {
        Map<String, Object> params = new HashMap<>();
        params.put("ventryseq", seq);
        return ConfigNumberGenerateUtils.autoGenerateConfigNumer(pc, null, params);
    }

    /**
     * An empty filter array loads every row of the entity, so the length is the number of rows
     * persisted so far.
     */
    private static DynamicObject[] stored(String entity) {
        return BusinessDataServiceHelper.load(entity, "id", new QFilter[0]);
    }

    @Test
    public void autoGenerateSavesCodesWithRisingSerial() {
        DynamicObject pc = config(rule());
        // Both calls use the same configuration and sequence 20, and each saves a new code.
        JSONObject first = auto(pc, 20);
        JSONObject second = auto(pc, 20);
        // Only the requested sequence appears as a key.
        assertEquals(Collections.singleton("20"), first.keySet());
        DynamicObject code = BusinessDataServiceHelper.loadSingle(first.get("20"), "bd_configuredcode");
        assertEquals("MB2-20240102/02-0005K", code.getString("number"));
        assertEquals("mb2", code.getString("material.number"));
        assertEquals("C", code.getString("status"));
        code = BusinessDataServiceHelper.loadSingle(second.get("20"), "bd_configuredcode");
        // The serial part goes from 0005 to 0007 and the stored maxserial ends at 7, so both calls
        // advanced one shared counter.
        assertEquals("MB2-20240102/02-0007K", code.getString("number"));
        DynamicObject[] counters = stored("pdm_confcode_maxserial");
        // Two calls leave one counter row for accord number MB2, so the counter is reused rather
        // than duplicated.
        assertEquals(1, counters.length);
        assertEquals(7, counters[0].getInt("maxserial"));
        assertEquals("MB2", counters[0].getString("accordpropnumber"));
    }

    @Test
    public void autoGenerateSkipsOrRejects() {
        DynamicObject rule = rule();
        DynamicObject pc = config(rule);
        // The rule object is not a product configuration, so it is rejected before any generation.
        assertTrue(assertThrows(KDBizException.class, () -> auto(rule, 20)).getMessage().contains("非产品配置器对象"));
        // A sequence with nothing to generate returns an empty object rather than throwing.
        assertTrue(auto(pc, 30).isEmpty());
        // Once the material on tree row 1 has configproperties set to 1, sequence 20 produces
        // nothing either.
        save(set(pc.getDynamicObjectCollection("treeentryentity").get(1).getDynamicObject("entrymaterial"),
            "configproperties", "1"));
        assertTrue(auto(pc, 20).isEmpty());
        // Disabling the attribute and then the rule changes the message each time, so the rule's
        // enabled check is reached before the attribute's, and a missing rule on the plan is
        // reported in its own way.
        save(set(rule.getDynamicObjectCollection("entryentity").get(0).getDynamicObject("codeattr"), "enable", "0"));
        assertTrue(assertThrows(KDBizException.class, () -> auto(pc, 10)).getMessage().contains("编码属性atA已被禁用"));
        save(set(rule, "enable", "0"));
        assertTrue(assertThrows(KDBizException.class, () -> auto(pc, 10)).getMessage().contains("规则R1已被禁用"));
        save(set(pc.getDynamicObject("productconfigplan"), "customcoderule", null));
        assertTrue(assertThrows(KDBizException.class, () -> auto(pc, 10)).getMessage().contains("未维护配置号规则"));
        // None of the rejected or skipped calls saved a code.
        assertEquals(0, stored("bd_configuredcode").length);
    }

    @Test
    public void ruleBuildErrorsStopBeforeSaving() {
        // The entry's codeattr is only the bare id 7, so the rule has no attribute to build from.
        DynamicObject noAttr = save(add(newObject("bd_configcoderule", "enable", "1"), "entryentity", "codeattr", 7L));
        // The business exception wraps the underlying build error, so the assertion reads the
        // cause's message.
        KDBizException e = assertThrows(KDBizException.class, () -> auto(config(noAttr), 10));
        assertEquals("规则无属性", e.getCause().getMessage());
        // A serial attribute (type E) with a step length but no setvalue cannot find its start
        // value.
        DynamicObject noSetValue = save(add(newObject("bd_configcoderule", "enable", "1"), "entryentity",
            "codeattr", attr("E", null), "steplength", 1));
        e = assertThrows(KDBizException.class, () -> auto(config(noSetValue), 10));
        assertEquals("未找到流水号“设置值”。", e.getCause().getMessage());
        assertEquals(0, stored("bd_configuredcode").length);
    }

    @Test
    public void getSnsReservesEverySerialItIssues() {
        // The rule is a fixed part S with an empty separator, followed by a serial that starts at
        // 1 with three digits and a step of 1, so the first serial reads S001.
        DynamicObject rule = save(add(add(newObject("bd_configcoderule", "enable", "1"),
            "entryentity", "codeattr", attr("D", null), "setvalue", "S", "entryseparator", ""),
            "entryentity", "codeattr", attr("E", null), "setvalue", "1", "entrylength", 3, "steplength", 1));
        Map<String, Object> p = new HashMap<>();
        p.put("snrule", rule);
        p.put("size", 2);
        p.put("sentryseq", 1);
        DynamicObject pc = newObject("pdm_productconfig");
        // getSns and getSnCodeNum draw on the same counter: the first call issues 1 and 2, the
        // second goes on with 3 and 4, and the stored maxserial ends at 4.
        assertEquals(Arrays.asList("S001", "S002"), ConfigNumberGenerateUtils.getSns(pc, null, p));
        assertEquals(Arrays.asList("S003", "S004"), ConfigNumberGenerateUtils.getSnCodeNum(pc, null, p));
        assertEquals(4, stored("pdm_confcode_maxserial")[0].getInt("maxserial"));
        // With no snrule in the map, getSns returns null instead of throwing.
        p.remove("snrule");
        assertNull(ConfigNumberGenerateUtils.getSns(pc, null, p));
    }

    @Test
    public void concurrentCallsIssueDistinctSerials() throws Exception {
        DynamicObject rule = save(add(newObject("bd_configcoderule", "enable", "1"),
            "entryentity", "codeattr", attr("E", null), "setvalue", "1", "entrylength", 4, "steplength", 1));
        Set<String> codes = ConcurrentHashMap.newKeySet();
        // Eight threads each request one serial 25 times, which is 200 requests in all.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<?>> runs = new ArrayList<>();
        for (int t = 0; t < 8; t++) {
            runs.add(pool.submit(() -> {
                for (int i = 0; i < 25; i++) {
                    Map<String, Object> p = new HashMap<>();
                    p.put("snrule", rule);
                    p.put("size", 1);
                    p.put("sentryseq", 1);
                    codes.addAll(ConfigNumberGenerateUtils.getSnCodeNum(newObject("pdm_productconfig"), null, p));
                }
            }));
        }
        // get rethrows any exception from a worker, so a failed request fails the test instead of
        // only shrinking the set.
        for (Future<?> run : runs) {
            run.get();
        }
        pool.shutdown();
        // The set drops repeats, so 200 distinct codes show that no serial was issued twice.
        assertEquals(200, codes.size());
    }

    /**
     * Builds an unsaved rule entry row from key-value pairs and applies delUseMode to the value.
     */
    private static String useMode(String value, Object... kv) {
        return ConfigNumberGenerateUtils.delUseMode(value, newObject("bd_configcoderule.entryentity", kv));
    }

    @Test
    public void useModesCutOrPad() {
        // Mode A leaves the value as it is, even when it is longer than entrylength; mode B fits
        // it to 4 characters.
        assertEquals("abcdef", useMode("abcdef", "usemode", "A", "entrylength", 4));
        assertEquals("abcd", useMode("abcd", "usemode", "B", "entrylength", 4));
        // sparamode A keeps the left part (abcd), B keeps the right part (cdef).
        assertEquals("abcd", useMode("abcdef", "usemode", "B", "entrylength", 4, "sparamode", "A"));
        assertEquals("cdef", useMode("abcdef", "usemode", "B", "entrylength", 4, "sparamode", "B"));
        // fillmode B pads with the fill symbol on the right and A pads on the left, so ab becomes
        // ab** and **ab.
        assertEquals("ab**", useMode("ab", "usemode", "B", "entrylength", 4, "fillsysmbol", "*", "fillmode", "B"));
        assertEquals("**ab", useMode("ab", "usemode", "B", "entrylength", 4, "fillsysmbol", "*", "fillmode", "A"));
        // An unknown use mode is rejected.
        assertThrows(KDBizException.class, () -> useMode("ab", "usemode", "Z"));
    }

    @Test
    public void caseFormatsSkipDates() {
        // Format A gives upper case, C gives lower case and B leaves the text as it is; date and
        // sequence items are never changed, whatever the format.
        assertEquals("AB", ConfigNumberGenerateUtils.delString2LowUp("aB", CodeTypeItemEnum.TXT, "A"));
        assertEquals("ab", ConfigNumberGenerateUtils.delString2LowUp("aB", CodeTypeItemEnum.CONST, "C"));
        assertEquals("aB", ConfigNumberGenerateUtils.delString2LowUp("aB", CodeTypeItemEnum.TXT, "B"));
        assertEquals("aB", ConfigNumberGenerateUtils.delString2LowUp("aB", CodeTypeItemEnum.DATE, "A"));
        assertEquals("aB", ConfigNumberGenerateUtils.delString2LowUp("aB", CodeTypeItemEnum.SEQ, ""));
    }

    @Test
    public void ruleLookupAndEntryProperty() {
        DynamicObject rule = rule();
        long id = (Long) rule.getPkValue();
        assertEquals("R1", ConfigNumberGenerateUtils.getRule(id, "bd_configcoderule").getString("number"));
        // An unknown id, or a blank entity name, gives null rather than an exception.
        assertNull(ConfigNumberGenerateUtils.getRule(-1, "bd_configcoderule"));
        assertNull(ConfigNumberGenerateUtils.getRule(id, ""));
        // The check is true for usemode and false for seq on the same rows, and false for a rule
        // with no entry rows.
        assertTrue(ConfigNumberGenerateUtils.checkEntryExistProp(rule.getDynamicObjectCollection("entryentity"), "usemode"));
        assertFalse(ConfigNumberGenerateUtils.checkEntryExistProp(rule.getDynamicObjectCollection("entryentity"), "seq"));
        assertFalse(ConfigNumberGenerateUtils.checkEntryExistProp(
            newObject("bd_configcoderule").getDynamicObjectCollection("entryentity"), "usemode"));
    }
}
