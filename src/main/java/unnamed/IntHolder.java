/*
 * Wraps one mutable int, with a setter that returns the holder for chaining.
 */
package unnamed;

public class IntHolder {

    private int value;

    public int getValue() {
        return value;
    }

    public IntHolder setValue(int value) {
        this.value = value;
        return this;
    }
}
