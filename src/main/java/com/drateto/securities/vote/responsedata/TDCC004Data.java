/*
 * Result response exposing MESSAGE, LOTTERY and LOTTERY_MSG as raw Strings, each read through
 * getValueFromData from the content passed to BaseRSTel.
 */
package com.drateto.securities.vote.responsedata;

import com.drateto.securities.vote.tel.BaseRSTel;

public class TDCC004Data extends BaseRSTel {
    public TDCC004Data(String content) {
        super(content);
    }

    public String getMessage(){
        return getValueFromData("MESSAGE");
    }

    public String getLOTTERY(){
        return getValueFromData("LOTTERY");
    }

    public String getLOTTERY_MSG(){
        return getValueFromData("LOTTERY_MSG");
    }
}
