// Stand-in for the host platform: the summary panel of an advanced container in a form layout, holding other items.
package kd.bos.metadata.form.container;

public class AdvConSummaryPanelAp extends ContainerAp<AdvConSummaryPanelAp> {
}
