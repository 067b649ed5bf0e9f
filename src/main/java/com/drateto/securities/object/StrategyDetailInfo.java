/*
 * Holds the contents of one detail summary entry as eighteen string fields, with accessors plus
 * Parcel and Java serialization support. The no-argument constructor sets every field to an empty
 * string. The Parcel constructor takes each value, null included, from the stream in the order
 * writeToParcel writes it. BS_REL, DATE1, DATE2, STPR1, STPR2, CP_REL, QC and DETAIL have only
 * setters here, so their values leave the object only through writeToParcel or serialization.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * <p/>
 * 此物件存放結構細節彙總表的內容<br>
 */
public class StrategyDetailInfo implements Parcelable, Serializable {

    /**
     * An explicit value keeps Java deserialization from rejecting stored copies only because the
     * class was recompiled; it must change by hand when the serialized form stops being
     * compatible.
     */
    private static final long serialVersionUID = -5367184625092242L;
    private String TYPE;
    private String NAME;
    private String OTYPE;
    private String GTYPE;
    private String BS1;
    private String BS2;
    private String BS_REL;

    private String DATE1;
    private String DATE2;
    private String DATE_REL;

    private String STPR1;
    private String STPR2;
    private String STPR_REL;

    private String CP1;
    private String CP2;
    private String CP_REL;

    private String QC;
    private String DETAIL;

    /**
     * Empty strings rather than null let callers use the getters on a freshly built object without
     * null checks.
     */
    public StrategyDetailInfo() {
        TYPE = "";
        NAME = "";
        OTYPE = "";
        GTYPE = "";
        BS1 = "";
        BS2 = "";
        BS_REL = "";
        DATE1 = "";
        DATE2 = "";
        DATE_REL = "";
        STPR1 = "";
        STPR2 = "";
        STPR_REL = "";
        CP1 = "";
        CP2 = "";
        CP_REL = "";
        QC = "";
        DETAIL = "";
    }

    /**
     * No defaults apply here: a field written as null reads back as null. The order must match
     * writeToParcel exactly, since Parcel values carry no names.
     */
    public StrategyDetailInfo(Parcel in) {
        TYPE = in.readString();
        NAME = in.readString();
        OTYPE = in.readString();
        GTYPE = in.readString();
        BS1 = in.readString();
        BS2 = in.readString();
        BS_REL = in.readString();
        DATE1 = in.readString();
        DATE2 = in.readString();
        DATE_REL = in.readString();
        STPR1 = in.readString();
        STPR2 = in.readString();
        STPR_REL = in.readString();
        CP1 = in.readString();
        CP2 = in.readString();
        CP_REL = in.readString();
        QC = in.readString();
        DETAIL = in.readString();
    }

    /**
     * 回傳型態
     *
     * @return TYPE
     */
    public String getType() {
        return TYPE;
    }

    /**
     * Setters accept null, which replaces the empty default and then reaches writeToParcel as
     * null.
     */
    public void setType(String value) {
        TYPE = value;
    }

    /**
     * 回傳策略名稱
     *
     * @return NAME
     */
    public String getName() {
        return NAME;
    }

    public void setName(String value) {
        NAME = value;
    }

    /**
     * @return OTYPE
     */
    public String getOtype() {
        return OTYPE;
    }

    public void setOtype(String OTYPE) {
        this.OTYPE = OTYPE;
    }

    /**
     * @return GTYPE
     */
    public String getGtype() {
        return GTYPE;
    }

    public void setGtype(String GTYPE) {
        this.GTYPE = GTYPE;
    }

    /**
     * @return BS1
     */
    public String getBs1() {
        return BS1;
    }

    public void setBs1(String value) {
        BS1 = value;
    }

    /**
     * @return BS2
     */
    public String getBs2() {
        return BS2;
    }

    public void setBs2(String BS2) {
        this.BS2 = BS2;
    }

    /**
     * Stored as given; nothing here checks it against BS1 or BS2.
     */
    public void setBsRel(String BS_REL) {
        this.BS_REL = BS_REL;
    }

    public void setDate1(String value) {
        DATE1 = value;
    }

    public void setDate2(String value) {
        DATE2 = value;
    }

    /**
     * @return DATE_REL
     */
    public String getDateRel() {
        return DATE_REL;
    }

    public void setDateRel(String dATE_REL) {
        DATE_REL = dATE_REL;
    }

    public void setStpr1(String sTPR1) {
        STPR1 = sTPR1;
    }

    public void setStpr2(String sTPR2) {
        STPR2 = sTPR2;
    }

    /**
     * @return STPR_REL
     */
    public String getStprRel() {
        return STPR_REL;
    }

    public void setStprRel(String sTPR_REL) {
        STPR_REL = sTPR_REL;
    }

    /**
     * @return CP1
     */
    public String getCp1() {
        return CP1;
    }

    public void setCp1(String cP1) {
        CP1 = cP1;
    }

    /**
     * @return CP2
     */
    public String getCp2() {
        return CP2;
    }

    public void setCp2(String cP2) {
        CP2 = cP2;
    }

    public void setCpRel(String cP_REL) {
        CP_REL = cP_REL;
    }

    public void setQc(String qC) {
        QC = qC;
    }

    public void setDetail(String dETAIL) {
        DETAIL = dETAIL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eighteen strings in declaration order; a new field has to be added at the same position
        // in the Parcel constructor as well.
        dest.writeString(TYPE);
        dest.writeString(NAME);
        dest.writeString(OTYPE);
        dest.writeString(GTYPE);
        dest.writeString(BS1);
        dest.writeString(BS2);
        dest.writeString(BS_REL);
        dest.writeString(DATE1);
        dest.writeString(DATE2);
        dest.writeString(DATE_REL);
        dest.writeString(STPR1);
        dest.writeString(STPR2);
        dest.writeString(STPR_REL);
        dest.writeString(CP1);
        dest.writeString(CP2);
        dest.writeString(CP_REL);
        dest.writeString(QC);
        dest.writeString(DETAIL);

    }

    public static final Parcelable.Creator<StrategyDetailInfo> CREATOR = new StrategyDetailInfoCreator();

}
