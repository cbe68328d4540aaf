/*
 * Lists the case formats of a coding rule under codes "A", "B" and "C", for all upper case,
 * unchanged and all lower case. Each constant's text is loaded through ResManager when the
 * constant is built. getName reloads it on each call through getEnumName, which switches on the
 * code. getCodeRuleFormatEnumByValue maps a stored code back to its constant.
 */
package kd.mmc.pdm.common.enums;

import kd.bos.dataentity.resource.ResManager;

/**
 * desc: 编码规则-大小写格式枚举
 *
 */
public enum CodeRuleFormatEnum {
	/**
	 * Static methods, unlike static fields, may be called in constant arguments while the
	 * constants are still being created.
	 */
	UP(getUpName(), "A"), NORMAL(getNormalName(), "B"), LOW(getLowName(), "C");

	private static String getUpName() {
		return ResManager.loadKDString("全部转大写", "CodeRuleFormatEnum_0", "mmc-pdm-common");
	}

	private static String getNormalName() {
		return ResManager.loadKDString("正常", "CodeRuleFormatEnum_1", "mmc-pdm-common");
	}

	private static String getLowName() {
		return ResManager.loadKDString("全部转小写", "CodeRuleFormatEnum_2", "mmc-pdm-common");
	}

	/**
	 * Only called with a constant's own code, which is always "A", "B" or "C", so the empty
	 * default comes back only for a constant added without a matching case.
	 */
	private String getEnumName(String value) {
		String name = "";
		switch (value) {
			case "A":
				name = getUpName();
				break;
			case "B":
				name = getNormalName();
				break;
			case "C":
				name = getLowName();
				break;
			default:
				break;
		}
		return name;
	}

	private CodeRuleFormatEnum(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 获取
	 * 
	 * @return name
	 */
	public String getName() {
		return getEnumName(value);
	}

	/**
	 * 值
	 */
	private String value;

	public String getValue() {
		return value;
	}

	/**
	 * Compares each constant's code to the argument with equals, so a null or unknown code returns
	 * null rather than throwing.
	 */
	public static CodeRuleFormatEnum getCodeRuleFormatEnumByValue(String value) {
		CodeRuleFormatEnum[] values = CodeRuleFormatEnum.values();
		int count = values.length;

		for (int i = 0; i < count; ++i) {
			CodeRuleFormatEnum e = values[i];
			if (e.value.equals(value)) {
				return e;
			}
		}

		return null;

	}
}
