/*
 * Carries one chart's data (identifiers, string lists, OHLC series, time values and summary
 * prices) between components as a Parcelable. writeToParcel writes every field in a fixed order,
 * and the Parcel constructor reads them back in exactly that order; CREATOR reaches that
 * constructor through DiagramDataCreator. Each array goes out as its length, or -1 for null,
 * followed by the array itself, so both null and length survive a round trip. Adding, removing or
 * reordering a field means changing both methods in step, or every later value is read from the
 * wrong position.
 */
package com.drateto.function.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行情圖資訊
 */
public class DiagramData implements Parcelable {

    public String code, name, summary, description;
    public int kind, market, level;
    /**
     * Any of these arrays may be null. The parcel format keeps null apart from an empty array: an
     * empty array is written with length 0 and read back as an empty array, not null.
     */
    public String[] titles, labels, notes, tags, headers, footers, extras, sources;
    public double[] openValues, highValues, lowValues, closeValues;
    /**
     * Default to 0. In the parcel they come after the time series, with timestamp placed between
     * openPrice and highPrice.
     */
    public double openPrice = 0, highPrice = 0, lowPrice = 0, closePrice = 0;
    public long[] timeValues;
    public long timestamp = 0;
    /**
     * Each boolean travels as one byte, 1 for true and 0 for false. The reader treats any nonzero
     * byte as true.
     */
    public boolean isSelected, enabled;
    public int rank;

    /** Creator */
    public static final Parcelable.Creator<DiagramData> CREATOR = new DiagramDataCreator();

    /**
     * Leaves every array null and every number 0. writeToParcel handles this by writing -1 for
     * each array.
     */
    public DiagramData(){}

    /**
     * 解包並賦值
     */
    public DiagramData(Parcel in) {
        // 代碼
        code = in.readString();
        // 名稱
        name = in.readString();
        // 型態
        kind = in.readInt();
        // 市場型態
        market = in.readInt();
        //  等級
        level = in.readInt();
        // 標題
        int length = in.readInt();
        // -1 means the writer had null. createStringArray then consumes the -1 that
        // writeStringArray wrote for null and returns null. Otherwise the array is sized from the
        // prefix, and readStringArray reads the array's own length and elements into it. For
        // example, titles {"A","B"} is written as 2, 2, "A", "B" and read back as a two-element
        // array.
        if(length == -1)
            titles = in.createStringArray();
        else {
            titles = new String[length];
            in.readStringArray(titles);
        }
        // 時間標籤
        length = in.readInt();
        if(length == -1)
            labels = in.createStringArray();
        else {
            labels = new String[length];
            in.readStringArray(labels);
        }
        // 註記
        length = in.readInt();
        if(length == -1)
            notes = in.createStringArray();
        else {
            notes = new String[length];
            in.readStringArray(notes);
        }
        // 資料來源
        length = in.readInt();
        // sources is read fourth and tags fifth, matching the write order, which differs from the
        // order the fields are declared in.
        if(length == -1)
            sources = in.createStringArray();
        else {
            sources = new String[length];
            in.readStringArray(sources);
        }
        // 標籤集合
        length = in.readInt();
        if(length == -1)
            tags = in.createStringArray();
        else {
            tags = new String[length];
            in.readStringArray(tags);
        }

        /** OHLC */
        // O
        length = in.readInt();
        // The four OHLC series use the same length-prefix scheme with double arrays. Nothing
        // checks that the four have equal lengths.
        if(length == -1)
            openValues = in.createDoubleArray();
        else {
            openValues = new double[length];
            in.readDoubleArray(openValues);
        }
        // H
        length = in.readInt();
        if(length == -1)
            highValues = in.createDoubleArray();
        else {
            highValues = new double[length];
            in.readDoubleArray(highValues);
        }
        // L
        length = in.readInt();
        if(length == -1)
            lowValues = in.createDoubleArray();
        else {
            lowValues = new double[length];
            in.readDoubleArray(lowValues);
        }
        // C
        length = in.readInt();
        if(length == -1)
            closeValues = in.createDoubleArray();
        else {
            closeValues = new double[length];
            in.readDoubleArray(closeValues);
        }

        /** Time */
        length = in.readInt();
        // Time values use the same scheme with a long array.
        if(length == -1)
            timeValues = in.createLongArray();
        else {
            timeValues = new long[length];
            in.readLongArray(timeValues);
        }

        // Reads open, timestamp, high, low, close, the order writeToParcel uses. Parcel values
        // carry no tags, so swapping any two would misread them and every value after them.
        openPrice = in.readDouble();
        timestamp = in.readLong();
        highPrice = in.readDouble();
        lowPrice = in.readDouble();
        closePrice = in.readDouble();
        // 說明
        description = in.readString();

        // 頭注
        length = in.readInt();
        if(length == -1)
            headers = in.createStringArray();
        else {
            headers = new String[length];
            in.readStringArray(headers);
        }
        // 腳注
        length = in.readInt();
        if(length == -1)
            footers = in.createStringArray();
        else {
            footers = new String[length];
            in.readStringArray(footers);
        }
        // 額外串列
        length = in.readInt();
        if(length == -1)
            extras = in.createStringArray();
        else {
            extras = new String[length];
            in.readStringArray(extras);
        }

        // 摘要
        summary = in.readString();
        // Any nonzero byte reads as true.
        isSelected = in.readByte() != 0;
        // 排行順位
        rank = in.readInt();
        enabled = in.readByte() != 0;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 代碼
        dest.writeString(code);
        // 名稱
        dest.writeString(name);
        // 型態
        dest.writeInt(kind);
        // 市場型態
        dest.writeInt(market);
        // 等級
        dest.writeInt(level);
        // 標題
        dest.writeInt(titles == null ? -1 : titles.length);
        // writeStringArray also writes its own length, so each array carries two length values:
        // the constructor reads the first itself, and the array read consumes the second.
        dest.writeStringArray(titles);
        // 時間標籤
        dest.writeInt(labels == null ? -1 : labels.length);
        dest.writeStringArray(labels);
        // 註記
        dest.writeInt(notes == null ? -1 : notes.length);
        dest.writeStringArray(notes);
        // 資料來源
        dest.writeInt(sources == null ? -1 : sources.length);
        dest.writeStringArray(sources);
        // 標籤集合
        dest.writeInt(tags == null ? -1 : tags.length);
        dest.writeStringArray(tags);

        /** OHLC */
        // O
        dest.writeInt(openValues == null ? -1 : openValues.length);
        dest.writeDoubleArray(openValues);
        // H
        dest.writeInt(highValues == null ? -1 : highValues.length);
        dest.writeDoubleArray(highValues);
        // L
        dest.writeInt(lowValues == null ? -1 : lowValues.length);
        dest.writeDoubleArray(lowValues);
        // C
        dest.writeInt(closeValues == null ? -1 : closeValues.length);
        dest.writeDoubleArray(closeValues);

        /** Time */
        dest.writeInt(timeValues == null ? -1 : timeValues.length);
        dest.writeLongArray(timeValues);

        dest.writeDouble(openPrice);
        dest.writeLong(timestamp);
        dest.writeDouble(highPrice);
        dest.writeDouble(lowPrice);
        dest.writeDouble(closePrice);

        // 說明
        dest.writeString(description);

        // 頭注
        dest.writeInt(headers == null ? -1 : headers.length);
        dest.writeStringArray(headers);
        // 腳注
        dest.writeInt(footers == null ? -1 : footers.length);
        dest.writeStringArray(footers);
        // 額外串列
        dest.writeInt(extras == null ? -1 : extras.length);
        // extras is the last array. After it come summary, the selection byte, rank and the
        // enabled byte.
        dest.writeStringArray(extras);

        // 摘要
        dest.writeString(summary);
        // 選取
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // 排行順位
        dest.writeInt(rank);
        // 啟用狀態
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

}
