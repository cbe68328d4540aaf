/*
 * Groups one feature definition (its id, name, number and two boolean flags) with the list of
 * FeatureValueObj values that belong to it.
 */
package kd.mmc.pdm.common.objectbeen;

import java.util.List;

public class ProdConfigureFeatureDefAndValObj {
    private String featureDefId;
    private String featureDefName;
    private String featureDefNumber;
    /**
     * Both flags are primitives and start as false until they are set.
     */
    private boolean featureIsValueMust;
    private boolean featureIsValueShow;
    /**
     * Stays null until setFeatureValues is called. The getter returns the stored list itself, so
     * any change made through it is seen by every holder of this object.
     */
    private List<FeatureValueObj> featureValues;

    public String getFeatureDefId() {
        return featureDefId;
    }

    public void setFeatureDefId(String featureDefId) {
        this.featureDefId = featureDefId;
    }

    public String getFeatureDefName() {
        return featureDefName;
    }

    public void setFeatureDefName(String featureDefName) {
        this.featureDefName = featureDefName;
    }

    public List<FeatureValueObj> getFeatureValues() {
        return featureValues;
    }

    public void setFeatureValues(List<FeatureValueObj> featureValues) {
        this.featureValues = featureValues;
    }

    public boolean getFeatureIsValueMust() {
        return featureIsValueMust;
    }

    public void setFeatureIsValueMust(boolean featureIsValueMust) {
        this.featureIsValueMust = featureIsValueMust;
    }

    public boolean getFeatureIsValueShow() {
        return featureIsValueShow;
    }

    public void setFeatureIsValueShow(boolean featureIsValueShow) {
        this.featureIsValueShow = featureIsValueShow;
    }

    public String getFeatureDefNumber() {
        return featureDefNumber;
    }

    public void setFeatureDefNumber(String featureDefNumber) {
        this.featureDefNumber = featureDefNumber;
    }
}
