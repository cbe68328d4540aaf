/*
 * Maps super-BOM entry types to display text, with the same layout as StatusEnum. Each constant
 * pairs a stored code ("A" for STORAGE, "B" for OPTIONCLASS) with a bridge that loads its
 * localized label.
 */
package kd.mmc.pdm.common.enums;

public enum SuperBOMEntryTypeEnum {
    STORAGE("STORAGE","A",new MultiLangEnumBridge("库存","SuperBOMEntryTypeEnum_0","mmc-pdm-common")),
    OPTIONCLASS("optionclass","B",new MultiLangEnumBridge("选项类","SuperBOMEntryTypeEnum_1","mmc-pdm-common"));
    private final String value;
    private final String name;
    public String getName(){
        return name;
    }
    public String getValue(){
        return value;
    }
    private  MultiLangEnumBridge bridge = null;
    SuperBOMEntryTypeEnum(String name, String value, MultiLangEnumBridge bridge)
    {
        this.value = value;
        this.bridge = bridge;
        this.name = name;
    }

    /**
     * Matches on the stored code, so "B" gives the OPTIONCLASS label and "optionclass" gives null,
     * as do null and unknown codes.
     */
    public static String getAlias(String value) {
        if(value == null){return null;}
        for(SuperBOMEntryTypeEnum se : SuperBOMEntryTypeEnum.values())
        {
            if(value.equals(se.getValue()))
            {
                return se.getAlias();
            }
        }
        return null;
    }
    public String getAlias()
    {
        return this.bridge.loadKDString();
    }
}
