// Stand-in for the host platform: the workflow chart of a bill, recorded with the view it was shown on.
package kd.bos.workflow.form.operate.flowchart;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.IFormView;

public class AbstractViewFlowchart {
    private static final List<AbstractViewFlowchart> SHOWN = new ArrayList<>();
    private String billId;
    private IFormView view;

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillId() {
        return billId;
    }

    public IFormView getView() {
        return view;
    }

    public void showFlowchart(IFormView view) {
        // Stub only records the call; it opens no chart.
        this.view = view;
        synchronized (SHOWN) {
            SHOWN.add(this);
        }
    }

    /** Read-back: the charts shown so far, in order. */
    public static List<AbstractViewFlowchart> getShownCharts() {
        synchronized (SHOWN) {
            return new ArrayList<>(SHOWN);
        }
    }
}
