/*
 * Session flags for Token's native login; loginRW and soLogin OR both values together, 2 | 4 = 6.
 */
package tw.com.norvato;

/**
 * This enum is the type of the session to open
 */
public enum Token$SessionType {
    RW(2), ReadOnly(4);

    private final int value;

    private Token$SessionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
