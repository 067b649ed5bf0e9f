/*
 * Contract for starting authentication and login requests. setAuthListener registers an
 * AuthResultListener, and the two login calls each take a ResponseListener for their answer.
 */
package com.drateto.loginflow;

public interface FlowListener {

    //
    // 方法
    //

    public void setAuthListener(AuthResultListener listener);

    public void requestAuth(String username, String password, String otpRand, String str);
    // 要求認證

    public void requestLoginData(String tele, boolean expireLoop, int networkType, ResponseListener listener);

    public void requestLogin(String tele, boolean expireLoop, ResponseListener listener);

}
