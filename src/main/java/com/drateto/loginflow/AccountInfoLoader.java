/*
 * Sends the user-id request, built from the shared base URL plus the static uid and stored phone
 * number. AccountInfoCallback writes the reply into this instance's userId, token, pushByMid and
 * ruleMap.
 */
package com.drateto.loginflow;

import java.util.Hashtable;

public class AccountInfoLoader {

    public static String uid = "";
    String userId = "", token = "";
    Hashtable<Integer, String> pushByMid = new Hashtable<Integer, String>();
    Hashtable<String, String> ruleMap = new Hashtable<String, String>();

    public void requestAccountInfo() {

        StringBuilder building = ApiUrls.buildBaseUrl(ApiUrls.userIdPath,
                FlowManager.getInstance().getSettings());
        building.append("&uid=").append(uid);
        // getPhoneNumber gives an empty string when no phone is stored.
        building.append("&mobile=").append(PhoneInfo.getPhoneNumber());
        building.append("&accid=");

        FlowListener client = FlowManager.getInstance().getHttpClient();
        client.requestLogin(building.toString(), false, new AccountInfoCallback(
                this));
    }
}
