// Stand-in for the host platform: what an operation asks the user to confirm, as one simple message.
package kd.bos.entity.operate.result;

public class InteractionContext {

    private final String simpleMessage;

    public InteractionContext(String simpleMessage) {
        this.simpleMessage = simpleMessage;
    }

    public String getSimpleMessage() {
        return simpleMessage;
    }
}
