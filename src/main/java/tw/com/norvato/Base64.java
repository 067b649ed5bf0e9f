package tw.com.norvato;

/**
 * Base64 (RFC 2045 alphabet) for certificates, requests and PFX files: encodeLines breaks the
 * text into lines of 76 characters ending in "\r\n", encode gives one line; decode and
 * decodeLines skip line breaks.
 */
public final class Base64 {
    private Base64() {
    }

    public static String encodeLines(byte[] data) {
        return java.util.Base64.getMimeEncoder().encodeToString(data) + "\r\n";
    }

    /** The Base64 text of data as bytes, on one line. */
    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    public static byte[] decodeLines(String text) {
        return decode(text);
    }
}
