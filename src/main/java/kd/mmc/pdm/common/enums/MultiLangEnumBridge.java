package kd.mmc.pdm.common.enums;

import kd.bos.dataentity.resource.ResManager;

/**
 * Holds an enum label with its resource id and project, and loads the text in the current language.
 */
public class MultiLangEnumBridge {

	private String description;

	private String resourceID;

	private String systemType;

	public MultiLangEnumBridge(String description, String resourceID, String systemType) {
		this.description = description;
		this.resourceID = resourceID;
		this.systemType = systemType;
	}

	/**
	 * The text is looked up on every call, so it follows the language that is current at the call,
	 * not at construction.
	 */
	public String loadKDString() {
		return ResManager.loadKDString(description, resourceID, systemType);
	}
}
