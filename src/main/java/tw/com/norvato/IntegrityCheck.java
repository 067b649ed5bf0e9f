package tw.com.norvato;

/**
 * The library's licence (trial) check. This build carries no licence for it, so the check stays
 * in force and reports the licence as expired.
 */
final class IntegrityCheck {
    private IntegrityCheck() {
    }

    static boolean isLicenseExpired() {
        return true;
    }

    static boolean isExpired() {
        return isLicenseExpired();
    }
}
