/*
 * Holds one active message cut from a semicolon-separated string of prefixed fields, and passes it
 * between Android components as a Parcelable. The String constructor keeps the raw text and runs
 * parse, which fills type, message, code, bs, dataFlag, time and params. The is... checks then
 * compare those parsed values with fixed codes. writeToParcel and the Parcel constructor must keep
 * the same field order, and params is not written, so it is null after unparceling.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * {@link ActiveMessage} is a record parsed from a {@code ;}-separated source of {@code KEY=value} fields.
 */
public class ActiveMessage implements Parcelable {
    public String type;
    /**
     * Starts empty rather than null, so a source with no M= segment still leaves a usable message
     * string.
     */
    public String message = "";
    private boolean ack = false;
    private boolean readOnly = false;
    private boolean urgent = false;
    public String code;
    public String bs;
    public String dataFlag;
    public String time;
    public String extra;
    public String rawSource;
    /**
     * Never filled by parse; it is set only through setToken or a Parcel.
     */
    private String token;

    public ParsedRecord params;

    public ActiveMessage() {

    }

    public ActiveMessage(String rawSource) {
        this.rawSource = rawSource;
        parse(rawSource);
    }

    /**
     * Reads nine strings and then ack, urgent and readOnly, in exactly the order writeToParcel
     * writes them. rawSource is restored but not parsed again, so params stays null.
     */
    public ActiveMessage(Parcel parcel) {
        this();
        this.type = parcel.readString();
        this.message = parcel.readString();
        this.code = parcel.readString();
        this.bs = parcel.readString();
        this.dataFlag = parcel.readString();
        this.time = parcel.readString();
        this.extra = parcel.readString();
        this.rawSource = parcel.readString();
        this.token = parcel.readString();
        this.ack = (Boolean) parcel.readValue(boolean.class.getClassLoader());
        this.urgent = (Boolean) parcel.readValue(boolean.class.getClassLoader());
        this.readOnly = (Boolean) parcel.readValue(boolean.class.getClassLoader());
    }

    /**
     * Parses the {@code rawSource}
     *
     * @param rawSource source to parse
     */
    private void parse(String rawSource) {
        // Each segment is matched by its prefix, and segments with an unknown prefix are ignored.
        // A later segment with the same prefix overwrites an earlier one. For example,
        // "t=order;M=Hi;BS=B" gives type "ORDER", message "Hi" and bs "B".
        String[] messages = rawSource.split(";");
        for (String value : messages) {
            if (value.startsWith("T=") || value.startsWith("t=")) {
                // The whole segment is upper-cased, so the stored type is upper case whichever
                // prefix case came in; isCa, isOrder and isDeal rely on that.
                type = value.toUpperCase();
                type = type.substring(type.indexOf("T=") + 2);
            } else if (value.startsWith("M=") || value.startsWith("m=")) {
                // Both prefixes are two characters long; the message text keeps its case
                message = value.substring(2);
            } else if (value.startsWith("K=") || value.startsWith("k=")) {
                code = value.toUpperCase();
                code = code.substring(code.indexOf("K=") + 2);
            } else if (value.startsWith("BS=")) {
                // Only upper-case BS= and TIME= prefixes are recognised, and their values keep
                // their case, so isBuy and isSell need an upper-case B or S.
                bs = value.substring(value.indexOf("BS=") + 3);
            } else if (value.startsWith("D=") || value.startsWith("d=")) {
                dataFlag = value.toUpperCase();
                dataFlag = dataFlag.substring(dataFlag.indexOf("D=") + 2);
            } else if (value.startsWith("TIME=")) {
                time = value.substring(value.indexOf("TIME=") + 5);
            } else if (value.startsWith("P=")) {
                // params stays null when the source has no P= segment.
                params = new ParsedRecord(value.substring(value.indexOf("P=") + 2));
            }
        }
    }

    public boolean isCa() {
        return !TextUtils.isEmpty(type) && type.equals("CA");
    }

    public boolean isOrder() {
        return !TextUtils.isEmpty(type) && type.equals("ORDER");
    }

    public boolean isDeal() {
        return !TextUtils.isEmpty(type) && type.equals("DEAL");
    }

    /**
     * Determines Active message is Buy or not
     *
     * @return true if this is the buy message
     */
    public boolean isBuy() {
        return !TextUtils.isEmpty(bs) && bs.equals("B");
    }

    /**
     * Determines Active message is Sell or not
     *
     * @return true if this is the sell message
     */
    public boolean isSell() {
        return !TextUtils.isEmpty(bs) && bs.equals("S");
    }

    public void setAck(boolean isAck) {
        ack = isAck;
    }

    public boolean getAck() {
        return this.ack;
    }

    public void setUrgent(boolean isUrgent) {
        urgent = isUrgent;
    }

    public boolean getUrgent() {
        return this.urgent;
    }

    public void setReadOnly(boolean isReadOnly) {
        readOnly = isReadOnly;
    }

    public boolean getReadOnly() {
        return this.readOnly;
    }

    /**
     * @return true if the data flag is "1"
     */
    public boolean isDataFlagged() {
        // dataFlag was upper-cased during parsing; putting the literal first also gives false when
        // dataFlag is null.
        return "1".equals(dataFlag);
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Determines whether the active message has KEY or not.
     */
    public boolean hasCode() {
        return !TextUtils.isEmpty(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeString(this.code);
        dest.writeString(this.bs);
        dest.writeString(this.dataFlag);
        dest.writeString(this.time);
        dest.writeString(this.extra);
        dest.writeString(this.rawSource);
        dest.writeString(this.token);
        dest.writeValue(this.ack);
        dest.writeValue(this.urgent);
        dest.writeValue(this.readOnly);
    }

    public static final Parcelable.Creator<ActiveMessage> CREATOR = new ActiveMessageCreator();

}
