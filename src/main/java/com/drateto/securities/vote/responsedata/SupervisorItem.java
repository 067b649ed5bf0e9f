/*
 * Mutable holder for one supervisor election block: descriptive strings, counts kept as Strings, a
 * results string, experience text in two fields, and a list of CandidateItem entries.
 * TDCC005VoteMatters keeps a list of these beside its DirectorItem list. This class has no
 * independent counts and spells its field EXPERIENCE_CHI, so code that treats both item types
 * alike must call each class's own accessors.
 */
package com.drateto.securities.vote.responsedata;

import java.util.ArrayList;

public class SupervisorItem {
    private String DESCRIBE = "";
    private String ELECTION_FN_CODE = "";
    private String ELECTION_FN_DESC = "";
    /**
     * Counts are Strings defaulting to "", so an unset count reads as empty text rather than zero.
     */
    private String CHAIRMAN_COUNT = "";
    private String CHAIRMAN_CANDIDATE_COUNT = "";
    /**
     * ELECTION_RESULTS has no counterpart in DirectorItem; like the other fields it starts as "".
     */
    private String ELECTION_RESULTS = "";
    private String EXPERIENCE_CHI = "";
    private String EXPERIENCE_ENG = "";
    /**
     * The list starts empty, so getCANDIDATE is non-null unless setCANDIDATE receives null.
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

    public void setELECTION_RESULTS(String ELECTION_RESULTS) {
        this.ELECTION_RESULTS = ELECTION_RESULTS;
    }

    public void setEXPERIENCE_CHI(String EXPERIENCE_CHI) {
        this.EXPERIENCE_CHI = EXPERIENCE_CHI;
    }

    public void setEXPERIENCE_ENG(String EXPERIENCE_ENG) {
        this.EXPERIENCE_ENG = EXPERIENCE_ENG;
    }

    /**
     * Stores the given list itself, not a copy, so the caller and this item share it.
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

    public String getELECTION_RESULTS() {
        return ELECTION_RESULTS;
    }

    public String getEXPERIENCE_CHI() {
        return EXPERIENCE_CHI;
    }

    public String getEXPERIENCE_ENG() {
        return EXPERIENCE_ENG;
    }

    /**
     * Returns the internal list itself; changes made through it affect this item.
     */
    public ArrayList<CandidateItem> getCANDIDATE() {
        return CANDIDATE;
    }
}
