/*
 * Mutable holder for one candidate entry: ten String fields, each with a setter and a getter and
 * no other logic. DirectorItem and SupervisorItem keep lists of these. The uppercase field names
 * match keys read elsewhere in this package, such as ACCOUNT_NO and ID_NO.
 */
package com.drateto.securities.vote.responsedata;

public class CandidateItem {
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null for any value
     * never set. A setter called with null does replace it with null.
     */
    private String CANDIDATE_TYPE = "";
    private String CANDIDATE_TYPE_DESC = "";
    private String ACCOUNT_NO = "";
    private String IDENTITY_TYPE = "";
    private String NAME = "";
    private String ID_NO = "";
    private String ID_NO_SEQ = "";
    private String ID_NO_MASK = "";

    /**
     * 法人名稱 or 機構名稱
     */
    private String AGENCY_NAME = "";

    /**
     * 選舉票數
     */
    private String WEIGHTED_VOTES = "";

    /**
     * Setters store the argument as given, with no trimming or checking. WEIGHTED_VOTES stays a
     * String, so any numeric use needs parsing first.
     */
    public void setCANDIDATE_TYPE(String CANDIDATE_TYPE) {
        this.CANDIDATE_TYPE = CANDIDATE_TYPE;
    }

    public void setCANDIDATE_TYPE_DESC(String CANDIDATE_TYPE_DESC) {
        this.CANDIDATE_TYPE_DESC = CANDIDATE_TYPE_DESC;
    }

    public void setACCOUNT_NO(String ACCOUNT_NO) {
        this.ACCOUNT_NO = ACCOUNT_NO;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setID_NO(String ID_NO) {
        this.ID_NO = ID_NO;
    }

    public void setID_NO_SEQ(String ID_NO_SEQ) {
        this.ID_NO_SEQ = ID_NO_SEQ;
    }

    public void setID_NO_MASK(String ID_NO_MASK) {
        this.ID_NO_MASK = ID_NO_MASK;
    }

    public void setAGENCY_NAME(String AGENCY_NAME) {
        this.AGENCY_NAME = AGENCY_NAME;
    }

    public void setWEIGHTED_VOTES(String WEIGHTED_VOTES) {
        this.WEIGHTED_VOTES = WEIGHTED_VOTES;
    }

    public void setIDENTITY_TYPE(String IDENTITY_TYPE) {
        this.IDENTITY_TYPE = IDENTITY_TYPE;
    }

    /**
     * Getters return the stored reference directly, with no formatting or fallback beyond the ""
     * default.
     */
    public String getCANDIDATE_TYPE() {
        return CANDIDATE_TYPE;
    }

    public String getCANDIDATE_TYPE_DESC() {
        return CANDIDATE_TYPE_DESC;
    }

    public String getACCOUNT_NO() {
        return ACCOUNT_NO;
    }

    public String getNAME() {
        return NAME;
    }

    public String getID_NO() {
        return ID_NO;
    }

    public String getID_NO_SEQ() {
        return ID_NO_SEQ;
    }

    public String getID_NO_MASK() {
        return ID_NO_MASK;
    }

    public String getAGENCY_NAME() {
        return AGENCY_NAME;
    }

    public String getWEIGHTED_VOTES() {
        return WEIGHTED_VOTES;
    }

    public String getIDENTITY_TYPE() {
        return IDENTITY_TYPE;
    }
}
