/*
 * Mutable holder for one director election block: descriptive strings, counts kept as Strings,
 * experience text in two fields, and a list of CandidateItem entries. TDCC005VoteMatters keeps a
 * list of these next to a list of SupervisorItem. SupervisorItem has the same shape except that it
 * carries ELECTION_RESULTS where this class has the two INDEPENDENT counts, and it spells its
 * field EXPERIENCE_CHI where this one uses EXPERIENCE_CHT.
 */
package com.drateto.securities.vote.responsedata;

import java.util.ArrayList;

public class DirectorItem {
    private String DESCRIBE = "";
    private String ELECTION_FN_CODE = "";
    private String ELECTION_FN_DESC = "";
    /**
     * The four count fields are Strings that default to "", not "0", so arithmetic or comparison
     * needs parsing and must handle the unset case.
     */
    private String CHAIRMAN_COUNT = "";
    private String CHAIRMAN_CANDIDATE_COUNT = "";
    private String INDEPENDENT_COUNT = "";
    private String INDEPENDENT_CANDIDATE_COUNT = "";
    private String EXPERIENCE_CHT = "";
    private String EXPERIENCE_ENG = "";
    /**
     * The list starts empty, so getCANDIDATE returns a non-null list unless setCANDIDATE has been
     * given null.
     */
    private ArrayList<CandidateItem> CANDIDATE = new ArrayList<>();

    public void setDESCRIBE(String DESCRIBE) {
        this.DESCRIBE = DESCRIBE;
    }

    public void setELECTION_FN_CODE(String ELECTION_FN_CODE) {
        this.ELECTION_FN_CODE = ELECTION_FN_CODE;
    }

    public void setELECTION_FN_DESC(String ELECTION_FN_DESC) {
        this.ELECTION_FN_DESC = ELECTION_FN_DESC;
    }

    public void setCHAIRMAN_COUNT(String CHAIRMAN_COUNT) {
        this.CHAIRMAN_COUNT = CHAIRMAN_COUNT;
    }

    public void setCHAIRMAN_CANDIDATE_COUNT(String CHAIRMAN_CANDIDATE_COUNT) {
        this.CHAIRMAN_CANDIDATE_COUNT = CHAIRMAN_CANDIDATE_COUNT;
    }

    public void setINDEPENDENT_COUNT(String INDEPENDENT_COUNT) {
        this.INDEPENDENT_COUNT = INDEPENDENT_COUNT;
    }

    public void setINDEPENDENT_CANDIDATE_COUNT(String INDEPENDENT_CANDIDATE_COUNT) {
        this.INDEPENDENT_CANDIDATE_COUNT = INDEPENDENT_CANDIDATE_COUNT;
    }

    public void setEXPERIENCE_CHT(String EXPERIENCE_CHT) {
        this.EXPERIENCE_CHT = EXPERIENCE_CHT;
    }

    public void setEXPERIENCE_ENG(String EXPERIENCE_ENG) {
        this.EXPERIENCE_ENG = EXPERIENCE_ENG;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getCANDIDATE.
     */
    public void setCANDIDATE(ArrayList<CandidateItem> CANDIDATE) {
        this.CANDIDATE = CANDIDATE;
    }

    public String getDESCRIBE() {
        return DESCRIBE;
    }

    public String getELECTION_FN_CODE() {
        return ELECTION_FN_CODE;
    }

    public String getELECTION_FN_DESC() {
        return ELECTION_FN_DESC;
    }

    public String getCHAIRMAN_COUNT() {
        return CHAIRMAN_COUNT;
    }

    public String getCHAIRMAN_CANDIDATE_COUNT() {
        return CHAIRMAN_CANDIDATE_COUNT;
    }

    public String getINDEPENDENT_CANDIDATE_COUNT() {
        return INDEPENDENT_CANDIDATE_COUNT;
    }

    public String getINDEPENDENT_COUNT() {
        return INDEPENDENT_COUNT;
    }

    public String getEXPERIENCE_CHT() {
        return EXPERIENCE_CHT;
    }

    public String getEXPERIENCE_ENG() {
        return EXPERIENCE_ENG;
    }

    /**
     * Returns the internal list itself; adding or removing entries changes this item's candidates.
     */
    public ArrayList<CandidateItem> getCANDIDATE() {
        return CANDIDATE;
    }
}
