// Stand-in for the host platform: a field control that records whether input is required.
package kd.bos.form.field;

public class FieldEdit {
    private boolean mustInput;

    public void setMustInput(boolean mustInput) {
        this.mustInput = mustInput;
    }

    /** Read-back: the last value set with setMustInput. */
    public boolean isMustInput() {
        return mustInput;
    }
}
