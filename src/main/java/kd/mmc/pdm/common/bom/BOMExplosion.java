/*
 * Picks, for one BOM, the rows that apply on a given date and returns their entry ids. For each
 * grouping key it keeps only the row whose ECN sort text ranks highest. filter stores the date and
 * then runs explosion_run, which clears key_orderby and passes every row of bom.entrys to accept,
 * because the class is its own Consumer. accept skips rows that are invalid on the date, and it
 * replaces the kept row for a key only when compare ranks the new row strictly higher. The
 * surviving rows go into result and their ids into result_id, and both can be read afterwards.
 */
package kd.mmc.pdm.common.bom;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import kd.mmc.pdm.common.bom.bean.BOMBean;
import kd.mmc.pdm.common.bom.bean.BOMEntryBean;

/**
 * 在生效日起最高版本的BOM
 *
 */
public class BOMExplosion implements Comparator<BOMEntryBean>, Consumer<BOMEntryBean> {

    private Date explosionDate;// 爆炸日
    public final BOMBean bom;
    // 结果
    private List<BOMEntryBean> result;
    /**
     * Filled only by explosion_run, so it stays null until filter has run once.
     */
    private Set<Long> result_id;


    public BOMExplosion(BOMBean bom) {
        super();
        this.bom = bom;
    }

    /**
     * BOM全爆炸主方法，只支持直接从BOM结构中拿到数据，数据包已经处理好多版本的情况
     * 
     * @param explosionDate
     * @return
     */
    public Set<Long> filter(Date explosionDate) {
        this.setExplosionDate(explosionDate);
        return explosion_run();
    }

    protected Set<Long> explosion_run() {

        // A fresh list on each run, so a list fetched earlier through getResult keeps the rows of
        // the previous date.
        this.setResult(new ArrayList<>());
        List<BOMEntryBean> rst = this.getResult();

        // --------------- BOMEntry 最高版本或排序规则最高，从单层下面获得数据

        // 获得最高ECN或最高BOM
        key_orderby.clear();
        bom.entrys.forEach(this);
        // The rows come out in HashMap order, so result is not sorted by key or by entry id.
        rst.addAll(key_orderby.values());

        // A HashSet, so an entry id held by more than one kept row is returned once.
        Set<Long> rst_id = new HashSet<>(rst.size());
        this.setResult_id(rst_id);
        for (BOMEntryBean entry : rst) {
            rst_id.add(entry.entryid);
        }
        return rst_id;
    }

    /**
     * Key--最高版本的数据
     */
    protected final Map<String, BOMEntryBean> key_orderby = new HashMap<>();

    /**
     * Scratch fields that each accept call overwrites; they carry nothing from one row to the
     * next.
     */
    private String key;
    private BOMEntryBean current;

    @Override
    public void accept(BOMEntryBean entry) {

        // 日期不在范围内的返回
        if (entry.invalid(this.getExplosionDate())) {
            return;
        }
        key = entry.getKey();
        current = key_orderby.get(key);
        // 没有或比当前的高
        if (current == null || compare(entry, current) >= 1) {
            // Ties keep the row seen first: compare must return at least 1, so equal sort texts
            // never replace the kept row.
            key_orderby.put(key, entry);
        }
    }

    /**
     * 比较两个版本的版本号大小
     * 
     * @param first
     * @param second
     * @return
     */
    @Override
    public int compare(BOMEntryBean first, BOMEntryBean second) {
        // Rows with different keys compare as equal, so this order only ranks rows that share a
        // key.
        if (!first.getKey().equals(second.getKey())) {
            return 0;
        }
        // Compares the sort texts as strings. With equal ECN start times, "…-ECN002" ranks above
        // "…-ECN001", so the later ECN number wins.
        return first.topOne_Orderby().compareTo(second.topOne_Orderby());
    }

    public Date getExplosionDate() {
        return explosionDate;
    }

    public void setExplosionDate(Date explosionDate) {
        this.explosionDate = explosionDate;
    }

    public List<BOMEntryBean> getResult() {
        return result;
    }

    public void setResult(List<BOMEntryBean> result) {
        this.result = result;
    }

    public Set<Long> getResult_id() {
        return result_id;
    }

    public void setResult_id(Set<Long> result_id) {
        this.result_id = result_id;
    }
}
