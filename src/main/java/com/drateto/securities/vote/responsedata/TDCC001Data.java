/*
 * Gives typed read access to one response whose content is handed to BaseRSTel. Each getter looks
 * up one named key with getValueFromData and returns that String unchanged.
 */
package com.drateto.securities.vote.responsedata;

import com.drateto.securities.vote.tel.BaseRSTel;

public class TDCC001Data extends BaseRSTel {

    public TDCC001Data(String content){
        super(content);
    }

    /**
     * No parsing or defaulting happens here, so whatever getValueFromData returns, including null,
     * reaches the caller unchanged.
     */
    public String getID_NO() {
        return getValueFromData("ID_NO");
    }

    /**
     * 法條版本
     */
    public String getLAW_VERSION() {
        return getValueFromData("LAW_VERSION");
    }

    /**
     * 法條內容
     */
    public String getLAW_CONTENT(){
        return getValueFromData("LAW_CONTENT");
    }

    public String getID_DUPLICATE(){
        return getValueFromData("ID_DUPLICATE");
    }

    public String getCONTACT_DATA_STATUS(){
        return getValueFromData("CONTACT_DATA_STATUS");
    }

    /**
     * 是否能抽獎狀態
     */
    public String getLOTTERY_STATUS(){
        return getValueFromData("LOTTERY_STATUS");
    }
}
