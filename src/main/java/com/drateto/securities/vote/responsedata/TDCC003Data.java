/*
 * Reads one meeting's voting details from content handed to BaseRSTel. Account and meeting fields
 * come back as raw Strings, INFOMATION can be read raw or as a JSONArray, and each matters section
 * is parsed into a JSONObject on demand. Every parsing getter builds a new object from the stored
 * text on each call. It returns null when the key yields null or when the text does not parse,
 * printing the stack trace in the second case. TDCC005Data has the same six matters getters over
 * the same keys.
 */
package com.drateto.securities.vote.responsedata;

import com.drateto.securities.vote.tel.BaseRSTel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDCC003Data extends BaseRSTel {
    public TDCC003Data(String content) {
        super(content);
    }

    public String getTitle(){
        return getValueFromData("TITLE");
    }

    public String getMeetingDate(){
        return getValueFromData("MEETING_DATE");
    }

    /**
     * 賬戶名字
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
        // Name and key differ: this returns the value stored under STOCK_AMOUNT, the same key that
        // TDCC005Data.getWeightedVotes reads.
        return getValueFromData("STOCK_AMOUNT");
    }

    /**
     * 議案票數
     */
    public String getMATTER_VOTE_AMOUNT() {
        return getValueFromData("MATTER_VOTE_AMOUNT");
    }

    /**
     * 上次投票時間
     */
    public String getLastVoteTime(){
        return getValueFromData("LAST_VOTE_TIME");
    }

    /**
     * 上次撤回時間
     */
    public String getRevocationTime(){
        return getValueFromData("LAST_REVOCATION_TIME");
    }

    /**
     * 董事投票類型名稱
     */
    public String getDirectorDataTypeName(){
        return getValueFromData("DIRECTOR_VOTE_TYPE_NAME");
    }

    /**
     * 監察人投票類型名稱
     */
    public String getSupervisorsDataTypeName(){
        // The key is read with exactly the spelling SUPERVISIOR_VOTE_TYPE_NAME.
        return getValueFromData("SUPERVISIOR_VOTE_TYPE_NAME");
    }

    /**
     * json string
     */
    public String getInfomationString() {
        // Same key as getInfomation, but returned unparsed for callers that want the raw JSON
        // text.
        return getValueFromData("INFOMATION");
    }

    /**
     * parse INFOMATION into a JSONArray
     */
    public JSONArray getInfomation(){
        // Starts as null so that the null-value path and both exception paths all reach the single
        // return with null.
        JSONArray result = null;
        try {
            String str = getValueFromData("INFOMATION");
            if(str != null){
                result = new JSONArray(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch(NullPointerException e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Each matters getter follows one pattern: look up the key, parse the text as a JSONObject,
     * and return null if the value is null or is not a JSON object. JSON array text under one of
     * these keys also fails and yields null.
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
     * Reads ADMIT_MATTERS; unlike the other section getters, its method name drops the Matters
     * suffix.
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
