// Stand-in for the host platform: one property (dimension) of a flex type, with id and number.
package kd.bos.entity.flex;

public class FlexProperty {
    private final Long id;
    private final String number;

    public FlexProperty(long id, String number) {
        this.id = id;
        this.number = number;
    }

    public Long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }
}
