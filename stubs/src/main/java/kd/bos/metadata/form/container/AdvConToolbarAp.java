// Stand-in for the host platform: the toolbar of an advanced container in a form layout, holding other items.
package kd.bos.metadata.form.container;

public class AdvConToolbarAp extends ContainerAp<AdvConToolbarAp> {
}
