/*
 * Builds an account's unique key from the shared ACCInfo product id and unique id plus the broker
 * code and user id; e.g. broker b1 and user u1 give "G:<prodId>-<uniqueId>-b1-u1".
 */
package com.drateto.trade.classic;

import com.drateto.securities.object.ACCInfo;

public class AccountKeyBuilder {
    /**
     * 建立帳號唯一key
     * @return 帳號唯一key
     */
    public static String buildKey(String userId, String brokerCode) {
        ACCInfo accInfo = ACCInfo.getInstance();
        return "G:" + accInfo.getTpProdId() + "-" + accInfo.getTpUniqueId() + "-" + brokerCode + "-" + userId;
    }
}
