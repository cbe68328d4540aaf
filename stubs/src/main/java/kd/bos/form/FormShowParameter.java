// Stand-in for the host platform: the parameters a form is shown with (form id, custom params, open style, callback).
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

public class FormShowParameter {
    private String formId;
    private Map<String, Object> customParams = new HashMap<>();
    private final OpenStyle openStyle = new OpenStyle();
    private CloseCallBack closeCallBack;

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    /** Replaces the custom parameters with a copy of the given ones (none when null). */
    public void setCustomParams(Map<String, Object> customParams) {
        this.customParams = new HashMap<>();
        if (customParams != null) {
            this.customParams.putAll(customParams);
        }
    }

    public OpenStyle getOpenStyle() {
        return openStyle;
    }

    public CloseCallBack getCloseCallBack() {
        return closeCallBack;
    }

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }
}
