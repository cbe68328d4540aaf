// Stand-in for the host platform: the data-set engine; here it builds in-memory data sets.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.dataset.AbstractDataSet;

public class Algo {

    public static Algo create(String algoKey) {
        return new Algo();
    }

    public DataSetBuilder createDataSetBuilder(RowMeta rowMeta) {
        List<Object[]> rows = new ArrayList<>();
        return new DataSetBuilder() {
            @Override
            public DataSetBuilder append(Object[] values) {
                rows.add(values);
                return this;
            }

            @Override
            public DataSet build() {
                return new AbstractDataSet(rowMeta, rows);
            }
        };
    }
}
