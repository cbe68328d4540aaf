/*
 * Lists the field keys of the feature-definition entity, whose ENTITY value equals
 * BillEntityConst.PDM_FEATUREDEFINITION. Header keys cover status, audit, enable and disable
 * bookkeeping, the feature type with its length, precision and case sensitivity, the must and show
 * value flags, and links to auxiliary property and entity object records plus a field name. The
 * TREEENTRYENTITY_ keys name a tree entry whose rows carry id, seq and pid keys, a group node
 * flag, a value and value name, and default, child and rule flags.
 */
package kd.mmc.pdm.common.constants;

public class FeaturedefinitionConst {
    public static final String ENTITY                                       = "pdm_featuredefinition";
    public static final String HEADER_ID                                    = "id";
    public static final String HEADER_NUMBER                                = "number";
    public static final String HEADER_NAME                                  = "name";
    public static final String HEADER_STATUS                                = "status";
    public static final String HEADER_CREATOR                               = "creator";
    public static final String HEADER_MODIFIER                              = "modifier";
    public static final String HEADER_ENABLE                                = "enable";
    public static final String HEADER_CREATETIME                            = "createtime";
    public static final String HEADER_MODIFYTIME                            = "modifytime";
    public static final String HEADER_MASTERID                              = "masterid";
    public static final String HEADER_GROUP                                 = "group";
    public static final String HEADER_FEATURETYPE                           = "featuretype";
    public static final String HEADER_LENGTH                                = "length";
    public static final String HEADER_PRECISION                             = "precision";
    public static final String HEADER_CASESENSITIVITY                       = "casesensitivity";
    public static final String HEADER_ISVALUEMUST                           = "isvaluemust";
    public static final String HEADER_ISVALUESHOW                           = "isvalueshow";
    public static final String HEADER_AUDITOR                               = "auditor";
    public static final String HEADER_AUDITTIME                             = "audittime";
    /**
     * Enable and disable keys here are enabletor, disabletor, enabletime and disabletime, a naming
     * that differs from CharaRuleConst's enableuser and enabledate.
     */
    public static final String HEADER_ENABLETOR                             = "enabletor";
    public static final String HEADER_DISABLETOR                            = "disabletor";
    public static final String HEADER_DISABLETIME                           = "disabletime";
    public static final String HEADER_ENABLETIME                            = "enabletime";
    /**
     * A header field key whose value has the form of an entity key.
     */
    public static final String HEADER_BD_AUXPROPERTY                        = "bd_auxproperty";
    /**
     * The same string as BosEntityObjectConst.ENTITY, used here as a header field key.
     */
    public static final String HEADER_BOS_ENTITYOBJECT                      = "bos_entityobject";
    public static final String HEADER_FIELDNAME                             = "fieldname";    
    public static final String TREEENTRYENTITY_ENTITY                       = "treeentryentity";     
    /**
     * Entry row id; the same string as HEADER_ID, told apart only by the entity it is read from.
     */
    public static final String TREEENTRYENTITY_ID                           = "id";
    public static final String TREEENTRYENTITY_SEQ                          = "seq";
    /**
     * Parent row key of the tree entry.
     */
    public static final String TREEENTRYENTITY_PID                          = "pid";     
    public static final String TREEENTRYENTITY_ISGROUPNODE                  = "isgroupnode";
    public static final String TREEENTRYENTITY_ENTRYVALUE                   = "entryvalue";
    public static final String TREEENTRYENTITY_ENTRYVALUENAME               = "entryvaluename";
    public static final String TREEENTRYENTITY_ISDEFAULTVALUE               = "isdefaultvalue";
    public static final String TREEENTRYENTITY_ISCHILDVALUE                 = "ischildvalue";
    public static final String TREEENTRYENTITY_ISRULE                       = "isrule";


    private FeaturedefinitionConst() {
    }
}
