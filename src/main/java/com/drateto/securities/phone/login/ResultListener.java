package com.drateto.securities.phone.login;

/**
 * Receives the outcome of a login as a response code plus the collected login data.
 */
public interface ResultListener {

    /**
     * 回傳結果.
     *
     * @param code 回應代碼
     * @param info 登入資料
     */
    void onResult(int code, LoginInfo info);
}
