/*
 * Reads one voting response from content handed to BaseRSTel, with the same account and meeting
 * keys as TDCC003Data, including STOCK_AMOUNT behind getWeightedVotes. It also has the same six
 * matters getters, each parsing its section into a new JSONObject per call. It differs from
 * TDCC003Data in three ways: INFOMATION is returned only as raw text, VOTE_DUPLICATE is added, and
 * there are no revocation time or vote type name getters.
 */
package com.drateto.securities.vote.responsedata;

import com.drateto.securities.vote.tel.BaseRSTel;

import org.json.JSONException;
import org.json.JSONObject;

public class TDCC005Data extends BaseRSTel {
    public TDCC005Data(String content) {
        super(content);
    }

    public String getTitle(){
        return getValueFromData("TITLE");
    }

    public String getMeetingDate(){
        return getValueFromData("MEETING_DATE");
    }

    /**
     * 賬戶名
     */
    public String getAccountName(){
        return getValueFromData("ACCOUNT_NAME");
    }

    /**
     * 帳號
     */
    public String getAccountNo(){
        return getValueFromData("ACCOUNT_NO");
    }

    /**
     * 選舉票數
     */
    public String getWeightedVotes(){
        // Name and key differ: the value comes from STOCK_AMOUNT, matching
        // TDCC003Data.getWeightedVotes.
        return getValueFromData("STOCK_AMOUNT");
    }

    /**
     * 議案票數
     */
    public String getMATTER_VOTE_AMOUNT() {
        return getValueFromData("MATTER_VOTE_AMOUNT");
    }

    /**
     * Returned as unparsed text; unlike TDCC003Data there is no JSONArray variant here, so callers
     * parse it themselves.
     */
    public String getInfomation() {
        return getValueFromData("INFOMATION");
    }

    public String getLastVoteTime(){
        return getValueFromData("LAST_VOTE_TIME");
    }


    /**
     * Raw VOTE_DUPLICATE value, passed through without any interpretation.
     */
    public String getVoteDuplicate(){
        return getValueFromData("VOTE_DUPLICATE");
    }

    /**
     * Returns null both for a missing value and for text that is not a JSON object, so a null
     * result alone cannot tell the two apart. The printed JSONException stack trace is the only
     * sign of a parse failure.
     */
    public JSONObject getSpecialMatters(){
        try {
            String str = getValueFromData("SPECIAL_MATTERS");
            if(str != null){
                return new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getReportMatters(){
        try {
            String str = getValueFromData("REPORT_MATTERS");
            if(str != null){
                return new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads ADMIT_MATTERS; the method name omits the Matters suffix that the sibling getters
     * carry.
     */
    public JSONObject getAdmit(){
        try {
            String str = getValueFromData("ADMIT_MATTERS");
            if(str != null){
                return new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getDiscussMatters(){
        try {
            String str = getValueFromData("DISCUSS_MATTERS");
            if(str != null){
                return new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses VOTE_MATTERS as an object; TDCC005VoteMatters has the field layout of a vote section,
     * with DIRECTOR and SUPERVISOR lists.
     */
    public JSONObject getVoteMatters(){
        try {
            String str = getValueFromData("VOTE_MATTERS");
            if(str != null){
                return new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getOtherMatters(){
        try {
            String str = getValueFromData("OTHER_MATTERS");
            if(str != null){
                return new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


}
