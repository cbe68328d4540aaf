// Stand-in for the host platform: a reference to an org; its org function comes from the schema file.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;

public class OrgProp extends DynamicComplexProperty {

    private final String orgFunc;

    public OrgProp(String name, String complexTypeName, String orgFunc) {
        super(name, complexTypeName);
        this.orgFunc = orgFunc;
    }

    public String getOrgFunc() {
        return orgFunc;
    }
}
