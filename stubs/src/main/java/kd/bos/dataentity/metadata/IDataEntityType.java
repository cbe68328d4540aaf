// Stand-in for the host platform: the type of a data entity (entity, entry or sub-entry) read from the schema file.
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public interface IDataEntityType {

    String getName();

    DataEntityPropertyCollection getProperties();

    IDataEntityProperty getPrimaryKey();
}
