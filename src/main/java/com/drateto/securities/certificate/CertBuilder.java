/*
 * Fluent contract for a certificate worker: init binds the context, user and CertData, and each
 * setter returns the builder for chaining, while the remaining methods query or react to progress.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.object.UserInfo;

public interface CertBuilder {
    public CertBuilder init(CertContext ctx, UserInfo user, CertData data);

    public CertBuilder setFinishListener(CertDoneCallback aListener);

    public CertBuilder setMode(int value);

    public CertBuilder setFlag(boolean b);

    public boolean canProceed();

    public void onCallFailed(String status);

    public boolean proceedAfterCode(String amSource);
}
