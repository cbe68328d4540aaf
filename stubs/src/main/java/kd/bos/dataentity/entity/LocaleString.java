// Stand-in for the host platform: a text held per language; read in the current language (zh_CN by default).
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;

import kd.bos.context.RequestContext;
import kd.bos.lang.Lang;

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

    /** The text in the current language (RequestContext's; zh_CN when none is set), else the first one held. */
    @Override
    public String getLocaleValue() {
        Lang lang = RequestContext.get().getLang();
        String value = get(lang == null ? "zh_CN" : lang.name());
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
