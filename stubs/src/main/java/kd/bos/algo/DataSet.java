// Stand-in for the host platform: a forward-only set of query rows.
package kd.bos.algo;

public interface DataSet extends Iterable<Row>, AutoCloseable {

    RowMeta getRowMeta();

    boolean hasNext();

    Row next();

    boolean isEmpty();

    @Override
    void close();
}
