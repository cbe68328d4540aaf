// Stand-in for the host platform: a fieldset panel in a form layout, holding other items.
package kd.bos.metadata.form.container;

public class FieldsetPanelAp extends ContainerAp<FieldsetPanelAp> {
}
