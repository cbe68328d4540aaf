// Stand-in for the host platform: a data set over rows held in memory.
package kd.bos.algo.dataset;

import java.util.Iterator;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;

public class AbstractDataSet implements DataSet {

    private final RowMeta rowMeta;

    private final Iterator<Object[]> rows;

    private final boolean empty;

    private boolean closed;

    public AbstractDataSet(RowMeta rowMeta, List<Object[]> rows) {
        this.rowMeta = rowMeta;
        this.rows = rows.iterator();
        this.empty = rows.isEmpty();
    }

    @Override
    public RowMeta getRowMeta() {
        return rowMeta;
    }

    @Override
    public boolean hasNext() {
        if (closed) {
            throw new IllegalStateException("The data set is closed");
        }
        return rows.hasNext();
    }

    @Override
    public Row next() {
        if (closed) {
            throw new IllegalStateException("The data set is closed");
        }
        return new Row(rowMeta, rows.next());
    }

    @Override
    public boolean isEmpty() {
        return empty;
    }

    /** Releases the rows: a closed set can no longer be read. */
    @Override
    public void close() {
        closed = true;
    }

    @Override
    public Iterator<Row> iterator() {
        return new Iterator<Row>() {
            @Override
            public boolean hasNext() {
                return AbstractDataSet.this.hasNext();
            }

            @Override
            public Row next() {
                return AbstractDataSet.this.next();
            }
        };
    }
}
