// Stand-in for the host platform: the type of stored flex (aux property) data, with its table alias and route.
package kd.bos.entity;

public class FlexEntityType extends MainEntityType {

    private String alias;

    private String dbRouteKey;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDBRouteKey(String dbRouteKey) {
        this.dbRouteKey = dbRouteKey;
    }
}
