// Stand-in for the host platform: a control in a form layout, identified by its key.
package kd.bos.metadata.form;

/** T is the type of the concrete layout item. */
public abstract class ControlAp<T> {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
