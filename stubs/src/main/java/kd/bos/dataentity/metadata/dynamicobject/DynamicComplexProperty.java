// Stand-in for the host platform: a reference field; its value is the referenced data object.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.MetadataServiceHelper;

public class DynamicComplexProperty extends DynamicProperty {

    private final String complexTypeName;

    public DynamicComplexProperty(String name, String complexTypeName) {
        super(name, DynamicObject.class);
        this.complexTypeName = complexTypeName;
    }

    public DynamicObjectType getComplexType() {
        return MetadataServiceHelper.getDataEntityType(complexTypeName);
    }
}
