/*
 * Callback that receives a result string together with the name of the page it belongs to.
 */
package com.drateto.securities.accounts;

public interface AccountCallback {

    void onResult(String pageName, String result);
}
