// Stand-in for the host platform: an entry grid control with its selected rows.
package kd.bos.form.control;

public class EntryGrid {
    private int[] selectRows = new int[0];

    /** Input: selects the given rows (indexes into the entry). */
    public void selectRows(int... rows) {
        selectRows = rows == null ? new int[0] : rows.clone();
    }

    public int[] getSelectRows() {
        return selectRows.clone();
    }
}
