// Stand-in for the host platform: a text held per language; the current language is zh_CN.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;

public class LocaleString extends LinkedHashMap<String, String> implements ILocaleString {

    private static final long serialVersionUID = 1L;

    public LocaleString() {
    }

    public LocaleString(String value) {
        put("zh_CN", value);
    }

    public void setItem(String localeId, String value) {
        put(localeId, value);
    }

    @Override
    public String getLocaleValue() {
        String value = get("zh_CN");
        return value != null || isEmpty() ? value : values().iterator().next();
    }

    @Override
    public String getLocaleValue_zh_CN() {
        return get("zh_CN");
    }

    @Override
    public String getLocaleValue_en() {
        return get("en_US");
    }

    @Override
    public String getLocaleValue_zh_TW() {
        return get("zh_TW");
    }

    @Override
    public String toString() {
        String value = getLocaleValue();
        return value == null ? "" : value;
    }
}
