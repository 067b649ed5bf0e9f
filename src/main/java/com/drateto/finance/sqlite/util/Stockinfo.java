/*
 * Parcelable record of one stock's fields. writeToParcel writes code, market, checked, name, type,
 * note and position in that order, and the Parcel constructor reads them back in the same order.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

public class Stockinfo implements Parcelable {
    public String name;
    public String code;
    public String market;
    public String type;
    public boolean checked = false;
    public int position;
    public String note;

	public Stockinfo(){
		
	}
	
    public Stockinfo(Parcel source) {
        this.code = source.readString();
        this.market = source.readString();
        // The boolean travels as a byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        this.checked = (source.readByte() != 0);
        this.name = source.readString();
        this.type = source.readString();

        this.note = source.readString();
        this.position = source.readInt();
    }

    public static final Parcelable.Creator<Stockinfo> CREATOR = new StockinfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the order the fields are declared in; the Parcel
        // constructor must read the same sequence.
        dest.writeString(this.code);
        dest.writeString(this.market);
        dest.writeByte((byte) (this.checked ? 1 : 0));
        dest.writeString(this.name);
        dest.writeString(this.type);

        dest.writeString(this.note);
        dest.writeInt(this.position);
    }
}
