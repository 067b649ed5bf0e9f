package com.drateto.securities.vote.responsedata;

import com.drateto.securities.vote.tel.BaseRSTel;

/**
 * Answer of TDCC006 (撤銷投票). Reads MESSAGE from the response data as raw text.
 */
public class TDCC006Data extends BaseRSTel {
    public TDCC006Data(String json) {
        super(json);
    }

    public String getMessage() {
        return getValueFromData("MESSAGE");
    }
}
