// Stand-in for the host platform: a data model over one DynamicObject and its entry collections.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.ICollectionProperty;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

/**
 * Head fields are read and written on the data object; a field declared by an entry is read
 * from the given row of that entry (row 0 when no row is given).
 */
public class PlainDataModel implements IDataModel {
    private final DynamicObject dataEntity;
    private int initDepth;

    public PlainDataModel(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    /** Read-back: true between beginInit and the matching endInit. */
    public boolean isInitializing() {
        return initDepth > 0;
    }

    @Override
    public IDataEntityProperty getProperty(String name) {
        IDataEntityProperty p = dataEntity.getDataEntityType().getProperties().get(name);
        if (p != null) {
            return p;
        }
        DynamicObjectCollection entry = entryOf(name);
        return entry == null ? null : entry.getDynamicObjectType().getProperties().get(name);
    }

    @Override
    public Object getValue(String name) {
        return getValue(name, 0);
    }

    @Override
    public Object getValue(String name, int row) {
        if (dataEntity.getDataEntityType().getProperties().containsKey(name)) {
            return dataEntity.get(name);
        }
        DynamicObjectCollection entry = entryOf(name);
        if (entry == null) {
            throw new IllegalArgumentException("No field " + name + " in " + dataEntity.getDataEntityType().getName());
        }
        return row >= 0 && row < entry.size() ? entry.get(row).get(name) : null;
    }

    @Override
    public void setValue(String name, Object value) {
        if (dataEntity.getDataEntityType().getProperties().containsKey(name)) {
            dataEntity.set(name, value);
            return;
        }
        DynamicObjectCollection entry = entryOf(name);
        if (entry == null || entry.isEmpty()) {
            throw new IllegalArgumentException("No field or row for " + name);
        }
        entry.get(0).set(name, value);
    }

    @Override
    public void beginInit() {
        initDepth++;
    }

    @Override
    public void endInit() {
        if (initDepth > 0) {
            initDepth--;
        }
    }

    @Override
    public DynamicObjectCollection getEntryEntity(String entryName) {
        IDataEntityProperty p = dataEntity.getDataEntityType().getProperties().get(entryName);
        return p instanceof ICollectionProperty ? dataEntity.getDynamicObjectCollection(entryName) : null;
    }

    @Override
    public void deleteEntryData(String entryName) {
        DynamicObjectCollection entry = getEntryEntity(entryName);
        if (entry != null) {
            entry.clear();
        }
    }

    /** The entry collection whose row type declares the field, or null. */
    private DynamicObjectCollection entryOf(String name) {
        for (IDataEntityProperty p : dataEntity.getDataEntityType().getProperties()) {
            if (p instanceof ICollectionProperty) {
                DynamicObjectCollection entry = dataEntity.getDynamicObjectCollection(p.getName());
                DynamicObjectType rowType = entry.getDynamicObjectType();
                if (rowType != null && rowType.getProperties().containsKey(name)) {
                    return entry;
                }
            }
        }
        return null;
    }
}
