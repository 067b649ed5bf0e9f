/*
 * Paged list response shaped like TDCC002Data but without OVERLAP_MEETING_MSG: paging values are
 * returned as raw Strings, and LIST is parsed into a JSONArray.
 */
package com.drateto.securities.vote.responsedata;

import com.drateto.securities.vote.tel.BaseRSTel;

import org.json.JSONArray;
import org.json.JSONException;

public class TDCC007Data extends BaseRSTel {
    public TDCC007Data(String assembledString){
        super(assembledString);
    }

    /**
     * Paging values stay Strings; parse them before doing arithmetic, such as checking whether
     * PAGE_INDEX has reached TOTAL_PAGE.
     */
    public String getTOTAL_COUNT(){
        return getValueFromData("TOTAL_COUNT");
    }

    public String getPAGE_INDEX(){
        return getValueFromData("PAGE_INDEX");
    }

    public String getPAGE_SIZE(){
        return getValueFromData("PAGE_SIZE");
    }

    public String getTOTAL_PAGE(){
        return getValueFromData("TOTAL_PAGE");
    }

    /**
     * Parses LIST anew on each call, so each result is a separate JSONArray. It returns null when
     * the value is null, or when the text is not a JSON array, after printing the JSONException
     * stack trace.
     */
    public JSONArray getLIST(){
        try {
            String str = getValueFromData("LIST");
            if(str != null){
                return new JSONArray(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
