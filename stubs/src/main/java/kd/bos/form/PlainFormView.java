// Stand-in for the host platform: a view that records what was shown, refreshed, enabled or changed on it.
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.report.IReportView;

/**
 * Controls are supplied with putControl. Updated keys are recorded as "key" (whole field) or
 * "key:row" (one entry row), in call order.
 */
public class PlainFormView implements IReportView {
    private final Map<String, Object> controls = new HashMap<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();
    private final List<String> updatedKeys = new ArrayList<>();
    private final Map<String, Map<String, Object>> controlMetadata = new HashMap<>();
    private final Map<String, Boolean> enabled = new HashMap<>();

    /** Input: puts a control (EntryGrid, FieldEdit, ...) on the view under its key. */
    public void putControl(String key, Object control) {
        controls.put(key, control);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getControl(String key) {
        return (T) controls.get(key);
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        shownForms.add(parameter);
    }

    @Override
    public void updateView(String key) {
        updatedKeys.add(key);
    }

    @Override
    public void updateView(String key, int row) {
        updatedKeys.add(key + ":" + row);
    }

    @Override
    public void updateControlMetadata(String key, Map<String, Object> metadata) {
        controlMetadata.put(key, metadata);
    }

    @Override
    public void setEnable(Boolean enable, String... keys) {
        for (String key : keys) {
            enabled.put(key, enable);
        }
    }

    /** Read-back: the forms shown, in order. */
    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }

    /** Read-back: the refreshed keys, in order. */
    public List<String> getUpdatedKeys() {
        return updatedKeys;
    }

    /** Read-back: the last metadata sent for the control, null when none. */
    public Map<String, Object> getControlMetadata(String key) {
        return controlMetadata.get(key);
    }

    /** Read-back: the last enable state set for the key, null when never set. */
    public Boolean getEnable(String key) {
        return enabled.get(key);
    }
}
