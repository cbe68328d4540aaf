// Stand-in for the host platform: a form's view (controls, shown forms, refreshes).
package kd.bos.form;

import java.util.Map;

public interface IFormView {
    <T> T getControl(String key);

    void showForm(FormShowParameter parameter);

    void updateView(String key);

    void updateView(String key, int row);

    void updateControlMetadata(String key, Map<String, Object> metadata);

    void setEnable(Boolean enable, String... keys);
}
