// Stand-in for the host platform: a text held per language (keys such as zh_CN, en_US, zh_TW).
package kd.bos.dataentity.entity;

import java.util.Map;

public interface ILocaleString extends Map<String, String> {

    String getLocaleValue();

    String getLocaleValue_zh_CN();

    String getLocaleValue_en();

    String getLocaleValue_zh_TW();
}
