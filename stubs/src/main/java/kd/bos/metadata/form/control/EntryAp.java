// Stand-in for the host platform: an entry (grid) in a form layout, holding its field items.
package kd.bos.metadata.form.control;

import kd.bos.metadata.form.container.ContainerAp;

public class EntryAp extends ContainerAp<EntryAp> {
}
