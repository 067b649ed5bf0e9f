/*
 * Builds the certificate flow for a CAType: FSCA gives CertificateFlow2, TWCA gives
 * CertificateFlow and CHTCA gives ChcaOrder. When externalFactory is non-null it takes over
 * completely and the switch is skipped.
 */
package com.drateto.securities.certificate;

/**
 * 工廠模式串接ＣＡ
 */

public class CaFactory {
    private static CertBuilderFactory externalFactory = null;

    public static CertBuilder createCa(ICACallBack.CAType type) {

        CertBuilder caB = null;
        if (externalFactory != null) {
            caB = externalFactory.createCa(type);
        } else {
            // Without an external factory, a null type throws NullPointerException here and an
            // unmatched value returns null.
            switch (type) {
                case FSCA:
                    caB = new CertificateFlow2();
                    break;
                case TWCA:
                    caB = new CertificateFlow();
                    break;
                case CHTCA:
                    caB = new ChcaOrder();
                    break;
                default:
                    break;
            }
        }

        return caB;
    }

}
