package tw.com.norvato.PKCS10;

import java.security.SecureRandom;

/**
 * Makes sure the SHA1PRNG random source that key generation asks for is seeded from the system's
 * strong source before the first key pair is made.
 */
final class PRNGFixes {
    private static boolean applied;

    private PRNGFixes() {
    }

    static synchronized void apply() {
        if (applied) {
            return;
        }
        try {
            SecureRandom.getInstance("SHA1PRNG").setSeed(new SecureRandom().generateSeed(32));
        } catch (Exception e) {
            // no SHA1PRNG here: key generation falls back to the default source
        }
        applied = true;
    }
}
