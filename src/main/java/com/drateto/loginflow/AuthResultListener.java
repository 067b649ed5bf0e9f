/*
 * Callback that receives an authentication result as a status byte plus transaction and error
 * bytes.
 */
package com.drateto.loginflow;

public interface AuthResultListener {

    //
    // 事件
    //

    public void onAuthResult(String CSPAuthActivity, byte signatureStatus, byte[] txnInfo, byte[] errorInfo);
    // 事件：認證結果關聯

}
