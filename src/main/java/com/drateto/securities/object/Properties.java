/*
 * Holds one shared set of flags, strings and lists, reached through getInstance and replaceable
 * through setInstance. The private constructor gives a fresh instance its starting values. The
 * Parcel constructor first applies those values and then overwrites every field that writeToParcel
 * stored. label, remark and nonLimitAlert are not parcelled, so after restoring they hold their
 * constructor or Java default values.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holder of application properties.
 */
public class Properties implements Parcelable {

    public boolean enabled;

    public boolean visible;

    public String[] options;

    public boolean multiSelect;

    public String[] names;

    public String hint;

    public String description;

    public List<String> items;

    public String title;

    /** The channel of the next login request; the request clears it. */
    public String label;

    public boolean clickable;

    /**
     * default value
     */
    public String defaultValue ;

    public boolean nullable;

    public boolean required;

    public int level;

    public boolean checked;

    public boolean hidden;

    public boolean editable;

    public boolean sortable;

    public boolean focusable;

    /**
     * Not written to the parcel.
     */
    public String remark;

    private static Properties instance;

    /**
     * Creates the instance with constructor defaults on the first call; later calls return the
     * same object until setInstance replaces it.
     */
    public static Properties getInstance() {
        if (instance == null) {
            instance = new Properties();
        }
        return instance;
    }

    private Properties() {
        this.enabled = false;
        this.visible = false;
        this.hint = "";
        this.clickable = false;
        // defaultValue starts as "99" and level as 2. options, names, items, description and label
        // are not set here and start as null, while multiSelect and nullable start false.
        this.defaultValue = "99";
        this.required = false;
        this.checked = true;
        this.hidden = false;
        this.editable = true;

        this.sortable = false;

        this.focusable = false;

        this.title = "";
        this.level = 2;

        this.remark = "";

    }

    Properties(Parcel in) {
        // Calling this() first puts remark and the other unparcelled fields at their defaults
        // before the parcelled values overwrite the rest. The reads must keep the exact order of
        // writeToParcel.
        this();
        // Each boolean travels as a boxed value through readValue and is unboxed by the cast.
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.options = in.createStringArray();
        this.multiSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.names = in.createStringArray();
        this.hint = in.readString();
        this.description = in.readString();
        this.items = in.createStringArrayList();
        this.title = in.readString();
        this.clickable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.defaultValue = in.readString();
        this.required = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.nullable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.level = in.readInt();
        this.checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hidden = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.editable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sortable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.focusable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static void setInstance(Parcelable in) {
        // A null or non-Properties argument is ignored, and the current instance stays.
        if (in != null && in instanceof Properties) {
            instance = (Properties) in;
        }
    }

    /**
     * Sets the names, skipping empty entries. The names stay unchanged if no
     * non-empty entry is given.
     *
     * @param value the names to set
     */
    public void setNames(String[] value) {
        // For example, {"A", "", null, "B"} sets names to {"A", "B"}, while {"", null} leaves
        // names as they were.
        List<String> tempNames = new ArrayList();
        for (String name : value) {
            if (!TextUtils.isEmpty(name)) {
                tempNames.add(name);
            }
        }

        if (!tempNames.isEmpty()) {
            this.names = tempNames.toArray(new String[0]);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nineteen values are written in this order; label, remark and nonLimitAlert are not among
        // them, so a restored copy loses them.
        dest.writeValue(this.enabled);
        dest.writeValue(this.visible);
        dest.writeStringArray(this.options);
        dest.writeValue(this.multiSelect);
        dest.writeStringArray(this.names);
        dest.writeString(this.hint);
        dest.writeString(this.description);
        dest.writeStringList(this.items);
        dest.writeString(this.title);
        dest.writeValue(this.clickable);
        dest.writeString(this.defaultValue);
        dest.writeValue(this.required);
        dest.writeValue(this.nullable);
        dest.writeInt(this.level);
        dest.writeValue(this.checked);
        dest.writeValue(this.hidden);
        dest.writeValue(this.editable);
        dest.writeValue(this.sortable);
        dest.writeValue(this.focusable);
    }

    public static final Parcelable.Creator<Properties> CREATOR = new PropertiesCreator();

    // The day-trade price-limit alert of the stock order page; nothing sets it, so it stays off
    public boolean nonLimitAlert;
}
