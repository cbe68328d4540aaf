// Stand-in for the host platform: a field of an entry in a form layout.
package kd.bos.metadata.form.control;

import kd.bos.metadata.form.ControlAp;

public class EntryFieldAp extends ControlAp<EntryFieldAp> {
}
