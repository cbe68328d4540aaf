// Stand-in for the host platform: an aux-property flex field; its flex type id comes from the schema file.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;

public class FlexProp extends DynamicComplexProperty {

    private final long flexTypeId;

    public FlexProp(String name, String complexTypeName, long flexTypeId) {
        super(name, complexTypeName);
        this.flexTypeId = flexTypeId;
    }

    public long getFlexTypeId() {
        return flexTypeId;
    }
}
