/*
 * Keys of the entity-object entity and its id, number and name header fields; the private
 * constructor blocks instances.
 */
package kd.mmc.pdm.common.constants;

public class BosEntityObjectConst {
    public static final String ENTITY                       = "bos_entityobject";
    public static final String HEADER_ID                    = "id";
    public static final String HEADER_NUMBER                = "number";
    public static final String HEADER_NAME                  = "name";    

    private BosEntityObjectConst() {
    }
}
