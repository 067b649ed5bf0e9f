/*
 * Reports parse results and message callbacks to the login flow handler as message 12. Each
 * message carries a two-element String array holding a status and a text.
 */
package com.drateto.securities.phone.login;

import com.drateto.securities.tpparser.TpResponse;

class LoginCallback implements LoginCallback2 {

    private final TPLogin login;

    LoginCallback(TPLogin instance) {
        this.login = instance;
    }

    @Override
    public void onParsed(TpResponse response) {
        // A nonzero error or result code is reported first, before the publish code is checked.
        if (response.errorCode != 0 || response.resultCode != 0) {
            login.flowHandler.sendMessage(
                    login.flowHandler.obtainMessage(12,
                            new String[]{"ERROR", response.errorMessage}));
        } else if (response.publishCode == 0 || response.publishCode == 888) {
            // Publish codes 0 and 888 count as success, reported as status "" with null text.
            login.flowHandler.sendMessage(
                    login.flowHandler.obtainMessage(12,
                            new String[]{"", null}));
        } else {
            login.flowHandler.sendMessage(
                    login.flowHandler.obtainMessage(12,
                            new String[]{"ERROR", response.publishMessage}));
        }
    }

    @Override
    public void onMessage(String s1, String s2) {
        // Every message callback is reported as the publish-timeout error; both arguments are
        // ignored.
        login.flowHandler.sendMessage(
                login.flowHandler.obtainMessage(12,
                        new String[]{"ERROR", login.accInfo.getMessage("ERROR_PUBLISH_TIMEOUT")}));
    }
}
