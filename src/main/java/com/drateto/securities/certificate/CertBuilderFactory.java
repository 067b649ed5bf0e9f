/*
 * Creates a CertBuilder for a given ICACallBack.CAType kind.
 */
package com.drateto.securities.certificate;

public interface CertBuilderFactory {
    public CertBuilder createCa(ICACallBack.CAType kind);
}
