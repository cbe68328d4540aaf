/*
 * Plain holder for one feature value, with featureValueId, its name, its value, featureValuePId
 * and its sequence kept as Strings, plus a selection flag.
 */
package kd.mmc.pdm.common.objectbeen;

public class FeatureValueObj {
    /**
     * Every String field is null until its setter is called.
     */
    private String featureValueId;
    private String featureValueName;
    private String featureValue;
    /**
     * A primitive, so a new object starts unselected (false) until setFeatureValueChoose is
     * called.
     */
    private boolean featureValueChoose;
    private String featureValuePId;
    /**
     * Kept as a String, so any ordering by this value compares text, where "10" sorts before "9",
     * unless a caller parses it first.
     */
    private String featureValueSeq;

    public String getFeatureValueId() {
        return featureValueId;
    }

    public void setFeatureValueId(String featureValueId) {
        this.featureValueId = featureValueId;
    }

    public String getFeatureValueName() {
        return featureValueName;
    }

    public void setFeatureValueName(String featureValueName) {
        this.featureValueName = featureValueName;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }

    public boolean getFeatureValueChoose() {
        return featureValueChoose;
    }

    public void setFeatureValueChoose(boolean featureValueChoose) {
        this.featureValueChoose = featureValueChoose;
    }

    public String getFeatureValuePId() {
        return featureValuePId;
    }

    public void setFeatureValuePId(String featureValuePId) {
        this.featureValuePId = featureValuePId;
    }

    public String getFeatureValueSeq() {
        return featureValueSeq;
    }

    public void setFeatureValueSeq(String featureValueSeq) {
        this.featureValueSeq = featureValueSeq;
    }
}
