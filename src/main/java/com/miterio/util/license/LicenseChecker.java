package com.miterio.util.license;

/**
 * The licence check of the certificate library (CGUtils). This build carries no licence and no
 * trial for it, and none can be set: every check refuses, so each CGUtils call answers
 * CG_RTN_LIB_EXPIRE.
 */
public final class LicenseChecker {
    private LicenseChecker() {
    }

    public static boolean isValid() {
        return false;
    }

    public static boolean isTrial() {
        return false;
    }

    public static String getTrialInfo() {
        return "";
    }
}
