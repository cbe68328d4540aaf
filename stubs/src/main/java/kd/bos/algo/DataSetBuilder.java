// Stand-in for the host platform: builds a data set row by row.
package kd.bos.algo;

public interface DataSetBuilder {

    DataSetBuilder append(Object[] values);

    DataSet build();
}
