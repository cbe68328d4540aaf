// Stand-in for the host platform: the message center; sent messages are kept in a list.
package kd.bos.servicehelper.workflow;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.workflow.engine.msg.info.MessageInfo;

public class MessageCenterServiceHelper {

    private static final List<MessageInfo> SENT = new CopyOnWriteArrayList<>();

    public static void sendMessage(MessageInfo message) {
        SENT.add(message);
    }

    /** Readback: the messages sent so far, oldest first (a test may clear this list). */
    public static List<MessageInfo> getSentMessages() {
        return SENT;
    }
}
