/*
 * Maps document status codes to display text. Each constant holds a name, a one-letter stored code
 * (SAVED "A", SUBMITED "B", AUDITED "C") and a bridge that loads the localized label on demand.
 */
package kd.mmc.pdm.common.enums;

public enum StatusEnum {
    AUDITED("AUDITED","C",new MultiLangEnumBridge("审核","StatusEnum_0","mmc-pdm-common")),
    SAVED("SAVED","A",new MultiLangEnumBridge("暂存","StatusEnum_1","mmc-pdm-common")),
    SUBMITED("SUBMITED","B",new MultiLangEnumBridge("提交","StatusEnum_2","mmc-pdm-common"));
    public final String value;
    public final String name;
    public String getName(){
        return name;
    }
    public String getValue(){
        return value;
    }
    private  MultiLangEnumBridge bridge = null;
    StatusEnum(String name,String value, MultiLangEnumBridge bridge)
    {
        this.value = value;
        this.bridge = bridge;
        this.name = name;
    }

    /**
     * Looks up by the stored code, not the name: "C" returns the AUDITED label, while "AUDITED",
     * an unknown code or null returns null.
     */
    public static String getAlias(String value) {
        if(value == null){return null;}
        for(StatusEnum se : StatusEnum.values())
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
