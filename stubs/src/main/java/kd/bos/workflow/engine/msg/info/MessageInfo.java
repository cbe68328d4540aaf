// Stand-in for the host platform: a message to send through the message center.
package kd.bos.workflow.engine.msg.info;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageInfo {

    private List<Long> userIds = new ArrayList<>();
    private Long senderId;
    private Date sendTime;
    private String type;
    private String entityNumber;
    private Long bizDataId;
    private String tplScene;

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public Long getBizDataId() {
        return bizDataId;
    }

    public void setBizDataId(Long bizDataId) {
        this.bizDataId = bizDataId;
    }

    public String getTplScene() {
        return tplScene;
    }

    public void setTplScene(String tplScene) {
        this.tplScene = tplScene;
    }
}
