// Stand-in for the host platform: a field holding a collection of rows (an entry or a multi-reference).
package kd.bos.dataentity.metadata;

public interface ICollectionProperty extends IDataEntityProperty {

    IDataEntityType getItemType();
}
