/*
 * Paged list response: the paging values are read as raw Strings, and LIST is parsed into a
 * JSONArray on each call.
 */
package com.drateto.securities.vote.responsedata;

import com.drateto.securities.vote.tel.BaseRSTel;

import org.json.JSONArray;
import org.json.JSONException;

public class TDCC002Data extends BaseRSTel {
    public TDCC002Data(String assembledString){
        super(assembledString);
    }

    /**
     * Paging values stay Strings, so callers must parse them before comparing PAGE_INDEX with
     * TOTAL_PAGE.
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

    public String getOVERLAP_MEETING_MSG(){
        return getValueFromData("OVERLAP_MEETING_MSG");
    }

    /**
     * Builds a new JSONArray from the LIST text on every call. It returns null when the value is
     * null, and also when the text is not a valid JSON array, in which case it first prints the
     * JSONException stack trace.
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
