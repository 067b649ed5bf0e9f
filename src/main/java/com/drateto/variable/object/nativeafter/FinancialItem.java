package com.drateto.variable.object.nativeafter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One period of a financial statement: the period (yq) and its columns a..t as text.
 */
public class FinancialItem implements Parcelable {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
    public String m;
    public String n;
    public String o;
    public String p;
    public String q;
    public String r;
    public String t;
    public String yq;

    public static final Creator<FinancialItem> CREATOR = new Creator<FinancialItem>() {
        @Override
        public FinancialItem createFromParcel(Parcel in) {
            return new FinancialItem(in);
        }

        @Override
        public FinancialItem[] newArray(int size) {
            return new FinancialItem[size];
        }
    };

    public FinancialItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    FinancialItem(Parcel in) {
        a = in.readString();
        b = in.readString();
        c = in.readString();
        d = in.readString();
        e = in.readString();
        f = in.readString();
        g = in.readString();
        h = in.readString();
        i = in.readString();
        j = in.readString();
        k = in.readString();
        l = in.readString();
        m = in.readString();
        n = in.readString();
        o = in.readString();
        p = in.readString();
        q = in.readString();
        r = in.readString();
        t = in.readString();
        yq = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeString(g);
        dest.writeString(h);
        dest.writeString(i);
        dest.writeString(j);
        dest.writeString(k);
        dest.writeString(l);
        dest.writeString(m);
        dest.writeString(n);
        dest.writeString(o);
        dest.writeString(p);
        dest.writeString(q);
        dest.writeString(r);
        dest.writeString(t);
        dest.writeString(yq);
    }
}
