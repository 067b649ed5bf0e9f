/*
 * Object-class codes Token passes to its native object search, so a lookup returns only data,
 * certificates, public keys or private keys.
 */
package tw.com.norvato;

/**
 * This enum is the type of the data object
 */
public enum Token$ObjectClassType {
    DATA(0), CERTIFICATE(1), PUBLIC_KEY(2), PRIVATE_KEY(3);

    private final int value;

    private Token$ObjectClassType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
