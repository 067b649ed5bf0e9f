/*
 * User-type codes for Token's native login: login and loginRW send User (1), soLogin sends SO (0).
 */
package tw.com.norvato;

/**
 * This enum is the PIN type
 */
public enum Token$UserType {
    SO(0), User(1);

    private final int value;

    private Token$UserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
