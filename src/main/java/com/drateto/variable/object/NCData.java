/*
 * Holds one candlestick series as parallel lists, where index i of keys, openPrices, highPrices,
 * lowPrices, closePrices, labels, volumes and notes describes the same bar, together with
 * descriptive fields and high, low and peak summary values. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, and each list is preceded by an
 * int that is -1 when the list is null. merge folds another series into this one: bars with
 * matching keys are overwritten, newer bars are appended, and the summary extremes are widened.
 * CREATOR is what Android uses to rebuild instances from a parcel.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <h1>K線資料</h1>
 */
public class NCData implements Parcelable {
    public String code;

    public String name;

    public int market;

    public int category;

    public int sequence;

    public int groupId;

    public ArrayList<String> tags;

    public String title;

    public String subtitle;

    /**
     * Float.MAX_VALUE marks an unset high, and merge tests for that exact value.
     */
    public float highLimit = Float.MAX_VALUE;

    public String highLabel;

    /**
     * Float.MIN_VALUE, the smallest positive float, marks an unset low, and merge tests for that
     * exact value.
     */
    public float lowLimit = Float.MIN_VALUE;

    public String lowLabel;

    public float peakValue;

    public String peakLabel;

    public boolean primaryFlag = false;

    public boolean secondaryFlag = false;

    public int mode = 0;

    public boolean checked = false;

    /**
     * Bar keys, one per entry of the parallel lists below; merge only appends keys greater than
     * the last one, so appended bars keep ascending key order.
     */
    public ArrayList<Integer> keys;

    public ArrayList<Float> openPrices;

    public ArrayList<Float> highPrices;

    public ArrayList<Float> lowPrices;

    public ArrayList<Float> closePrices;

    public ArrayList<String> labels;

    public ArrayList<Float> volumes;

    public ArrayList<String> notes;

    /**
     * -1 means no bar has been chosen as the high; lowIndex uses the same convention.
     */
    public int highIndex = -1;

    public int lowIndex = -1;

    public ArrayList<Integer> flags;

    public int version;

    /** Filled by the telegram parsers; none of these travels in the parcel. */
    public String startDate;
    public String dateText;
    public int year;
    public int month;
    public int day;
    public String limitUp;
    public String limitDown;
    public float ratioSum;
    public boolean hasRatio;
    public boolean priceVisible;
    public boolean hasOFlag;

    public NCData() {}

    /**
     * Reads fields in the same order writeToParcel writes them, so adding or reordering a field
     * requires matching edits in both places or every later field is misread.
     */
    public NCData(Parcel source) {
        code = source.readString();
        name = source.readString();
        market = source.readInt();
        category = source.readInt();
        sequence = source.readInt();
        groupId = source.readInt();

        // The count only serves as a null marker; readStringList takes its length from the parcel
        // itself, so any value other than -1 creates and fills the list.
        int strlen = source.readInt();

        if (strlen != -1) {
            tags = new ArrayList<String>();
            source.readStringList(tags);
        }

        title = source.readString();
        subtitle = source.readString();
        highLimit = source.readFloat();
        highLabel = source.readString();
        lowLimit = source.readFloat();
        lowLabel = source.readString();
        peakValue = source.readFloat();
        peakLabel = source.readString();
        primaryFlag = source.readByte() != 0;
        secondaryFlag = source.readByte() != 0;
        mode = source.readInt();
        checked = source.readByte() != 0;

        strlen = source.readInt();

        // Same null-marker pattern as tags; a list written as null stays null here rather than
        // becoming empty.
        if (strlen != -1) {
            keys = new ArrayList<Integer>();
            source.readList(keys, Integer.class.getClassLoader());
        }

        strlen = source.readInt();

        if (strlen != -1) {
            openPrices = new ArrayList<Float>();
            source.readList(openPrices, Float.class.getClassLoader());
        }

        strlen = source.readInt();

        if (strlen != -1) {
            highPrices = new ArrayList<Float>();
            source.readList(highPrices, Float.class.getClassLoader());
        }

        strlen = source.readInt();

        if (strlen != -1) {
            lowPrices = new ArrayList<Float>();
            source.readList(lowPrices, Float.class.getClassLoader());
        }

        strlen = source.readInt();

        if (strlen != -1) {
            closePrices = new ArrayList<Float>();
            source.readList(closePrices, Float.class.getClassLoader());
        }

        strlen = source.readInt();

        if (strlen != -1) {
            labels = new ArrayList<String>();
            source.readStringList(labels);
        }

        strlen = source.readInt();

        if (strlen != -1) {
            volumes = new ArrayList<Float>();
            source.readList(volumes, Long.class.getClassLoader());
        }

        strlen = source.readInt();

        if (strlen != -1) {
            notes = new ArrayList<String>();
            source.readStringList(notes);
        }

        highIndex = source.readInt();
        lowIndex = source.readInt();

        strlen = source.readInt();

        if (strlen != -1) {
            flags = new ArrayList<Integer>();
            source.readList(flags, Integer.class.getClassLoader());
        }

        // version is written last, so it is also read last.
        version = source.readInt();
    }

    /**
     * 合併另一筆資料：相同鍵值覆蓋，較最後鍵值新者附加於尾端，並更新最高、最低與最大量
     */
    public void merge(NCData data) {
        // Precondition: every parallel list on both objects must be non-null and of the same
        // length as its keys list, otherwise the calls below throw.
        final int length = data.keys.size();
        boolean update;

        // An empty target takes all of data's bars in data's order, with no key comparison.
        if (keys.size() == 0) {
            keys.addAll(data.keys);
            openPrices.addAll(data.openPrices);
            highPrices.addAll(data.highPrices);
            lowPrices.addAll(data.lowPrices);
            closePrices.addAll(data.closePrices);
            labels.addAll(data.labels);
            volumes.addAll(data.volumes);
            notes.addAll(data.notes);
        }
        else {
            for (int i = 0; i < length; ++i) {
                final int key = data.keys.get(i);
                // indexOf is a linear search, so merging n incoming bars into m existing ones
                // costs about n times m comparisons.
                final int index = keys.indexOf(key);

                // Matching key: the existing slot is overwritten field by field, and the key
                // itself stays where it is.
                if (index != -1) {
                    openPrices.set(index, data.openPrices.get(i));
                    highPrices.set(index, data.highPrices.get(i));
                    lowPrices.set(index, data.lowPrices.get(i));
                    closePrices.set(index, data.closePrices.get(i));
                    labels.set(index, data.labels.get(i));
                    volumes.set(index, data.volumes.get(i));
                    notes.set(index, data.notes.get(i));
                }
                else {
                    // Unmatched keys are appended only when newer than the current last key; older
                    // ones are dropped. For example, keys [10,20,30] merged with [5,20,40]
                    // overwrite 20, append 40 and discard 5. The else branch guarantees keys is
                    // non-empty here.
                    if (key > keys.get(keys.size() - 1)) {
                        keys.add(data.keys.get(i));
                        openPrices.add(data.openPrices.get(i));
                        highPrices.add(data.highPrices.get(i));
                        lowPrices.add(data.lowPrices.get(i));
                        closePrices.add(data.closePrices.get(i));
                        labels.add(data.labels.get(i));
                        volumes.add(data.volumes.get(i));
                        notes.add(data.notes.get(i));
                    }
                }
            }
        }

        // Takes data's high when it is set and larger than ours, or when ours is still unset; for
        // example, 50 against 55 becomes 55 with data's index and label.
        update = data.highLimit != Float.MAX_VALUE && data.highLimit > highLimit;
        update = update || highLimit == Float.MAX_VALUE;

        if (update) {
            highLimit = data.highLimit;
            highIndex = data.highIndex;
            highLabel = data.highLabel;
        }

        // Mirror of the high rule: a set, smaller incoming low wins, and so does any incoming
        // value when ours is still the Float.MIN_VALUE marker.
        update = data.lowLimit != Float.MIN_VALUE && data.lowLimit < lowLimit;
        update = update || lowLimit == Float.MIN_VALUE;

        if (update) {
            lowLimit = data.lowLimit;
            lowIndex = data.lowIndex;
            lowLabel = data.lowLabel;
        }

        // peakValue only grows, and its label moves with it; because it starts at 0, the first
        // positive incoming peak replaces it.
        if (data.peakValue > peakValue) {
            peakValue = data.peakValue;
            peakLabel = data.peakLabel;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(market);
        dest.writeInt(category);
        dest.writeInt(sequence);
        dest.writeInt(groupId);

        // -1 tells the reader that the list was null; otherwise the size is written, followed by
        // the list with its own length.
        if (tags == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(tags.size());
            dest.writeStringList(tags);
        }

        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeFloat(highLimit);
        dest.writeString(highLabel);
        dest.writeFloat(lowLimit);
        dest.writeString(lowLabel);
        dest.writeFloat(peakValue);
        dest.writeString(peakLabel);
        dest.writeByte((byte) (primaryFlag ? 1 : 0));
        dest.writeByte((byte) (secondaryFlag ? 1 : 0));
        dest.writeInt(mode);
        dest.writeByte((byte) (checked ? 1 : 0));

        if (keys == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(keys.size());
            dest.writeList(keys);
        }

        if (openPrices == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(openPrices.size());
            dest.writeList(openPrices);
        }

        if (highPrices == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(highPrices.size());
            dest.writeList(highPrices);
        }

        if (lowPrices == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(lowPrices.size());
            dest.writeList(lowPrices);
        }

        if (closePrices == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(closePrices.size());
            dest.writeList(closePrices);
        }

        if (labels == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(labels.size());
            dest.writeStringList(labels);
        }

        if (volumes == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(volumes.size());
            dest.writeList(volumes);
        }

        if (notes == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(notes.size());
            dest.writeStringList(notes);
        }

        dest.writeInt(highIndex);
        dest.writeInt(lowIndex);

        // this.flags is needed because the parameter named flags shadows the list field.
        if (this.flags == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(this.flags.size());
            dest.writeList(this.flags);
        }

        dest.writeInt(version);
    }

    /**
     * Android looks up this static field by name to create NCData instances from a parcel.
     */
    public static final Creator<NCData> CREATOR = new NCDataCreator();
}
