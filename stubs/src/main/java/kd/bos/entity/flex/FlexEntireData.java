// Stand-in for the host platform: one flex record, the values of its flex properties.
package kd.bos.entity.flex;

import java.util.ArrayList;
import java.util.List;

public class FlexEntireData {
    private List<FlexData> flexDatas = new ArrayList<>();

    public List<FlexData> getFlexDatas() {
        return flexDatas;
    }

    public void setFlexDatas(List<FlexData> flexDatas) {
        this.flexDatas = flexDatas;
    }

    /** The storage type of a flex value. */
    public enum FlexFieldDataType {
        STRING
    }

    /** The value of one flex property in this record. */
    public class FlexData {
        private final FlexProperty property;
        private final Object value;
        private FlexFieldDataType dbType;
        private int index;

        public FlexData(FlexProperty property, Object value) {
            this.property = property;
            this.value = value;
        }

        public FlexProperty getProperty() {
            return property;
        }

        public Object getValue() {
            return value;
        }

        public FlexFieldDataType getDbType() {
            return dbType;
        }

        public void setDbType(FlexFieldDataType dbType) {
            this.dbType = dbType;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
