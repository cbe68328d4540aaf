// Stand-in for the host platform: a tab control in a form layout, holding other items.
package kd.bos.metadata.form.container;

public class TabAp extends ContainerAp<TabAp> {
}
