// Stand-in for the host platform: an advanced container in a form layout, holding other items.
package kd.bos.metadata.form.container;

public class AdvConAp extends ContainerAp<AdvConAp> {
}
