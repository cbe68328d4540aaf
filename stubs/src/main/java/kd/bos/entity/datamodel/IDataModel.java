// Stand-in for the host platform: the data model behind a form (head fields and entry rows).
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;

public interface IDataModel {
    IDataEntityProperty getProperty(String name);

    Object getValue(String name);

    Object getValue(String name, int row);

    void setValue(String name, Object value);

    void beginInit();

    void endInit();

    DynamicObjectCollection getEntryEntity(String entryName);

    void deleteEntryData(String entryName);
}
