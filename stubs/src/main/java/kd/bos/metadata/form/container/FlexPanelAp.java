// Stand-in for the host platform: a flex panel in a form layout, holding other items.
package kd.bos.metadata.form.container;

public class FlexPanelAp extends ContainerAp<FlexPanelAp> {
}
