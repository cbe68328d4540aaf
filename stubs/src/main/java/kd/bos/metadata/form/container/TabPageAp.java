// Stand-in for the host platform: a tab page in a form layout, holding other items.
package kd.bos.metadata.form.container;

public class TabPageAp extends ContainerAp<TabPageAp> {
}
