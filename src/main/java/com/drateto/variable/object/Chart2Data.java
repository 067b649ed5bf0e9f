package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Price and volume series of one code for a chart: the time labels, the open/high/low/close and
 * volume lists, and their extremes.
 */
public class Chart2Data implements Parcelable {
    public ArrayList<Float> closeList;
    public ArrayList<String> closeTextList;
    public int count;
    public ArrayList<String> dayList;
    public ArrayList<Float> highList;
    public String highPrice;
    public float highPriceValue;
    public ArrayList<String> hourList;
    public ArrayList<Float> lowList;
    public String lowPrice;
    public float lowPriceValue;
    public float maxClose;
    public String maxCloseText;
    public long maxVolume;
    public float minClose;
    public String minCloseText;
    public ArrayList<String> minuteList;
    public ArrayList<Integer> monthCounts;
    public ArrayList<String> monthList;
    public ArrayList<Integer> monthSpans;
    public ArrayList<String> months;
    public ArrayList<Float> openList;
    public int pointCount;
    public ArrayList<String> pointLabels;
    public ArrayList<Float> prices;
    public boolean ready;
    public String stockCode;
    public ArrayList<String> timeList;
    public long volume;
    public ArrayList<Long> volumeList;
    public ArrayList<Long> volumes;
    public ArrayList<Integer> yearCounts;
    public ArrayList<String> yearList;
    public ArrayList<Integer> yearSpans;
    public ArrayList<String> years;

    public static final Parcelable.Creator<Chart2Data> CREATOR = new Chart2DataCreator();

    public Chart2Data() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    Chart2Data(Parcel in) {
        closeList = in.readArrayList(getClass().getClassLoader());
        closeTextList = in.createStringArrayList();
        count = in.readInt();
        dayList = in.createStringArrayList();
        highList = in.readArrayList(getClass().getClassLoader());
        highPrice = in.readString();
        highPriceValue = in.readFloat();
        hourList = in.createStringArrayList();
        lowList = in.readArrayList(getClass().getClassLoader());
        lowPrice = in.readString();
        lowPriceValue = in.readFloat();
        maxClose = in.readFloat();
        maxCloseText = in.readString();
        maxVolume = in.readLong();
        minClose = in.readFloat();
        minCloseText = in.readString();
        minuteList = in.createStringArrayList();
        monthCounts = in.readArrayList(getClass().getClassLoader());
        monthList = in.createStringArrayList();
        monthSpans = in.readArrayList(getClass().getClassLoader());
        months = in.createStringArrayList();
        openList = in.readArrayList(getClass().getClassLoader());
        pointCount = in.readInt();
        pointLabels = in.createStringArrayList();
        prices = in.readArrayList(getClass().getClassLoader());
        ready = in.readInt() != 0;
        stockCode = in.readString();
        timeList = in.createStringArrayList();
        volume = in.readLong();
        volumeList = in.readArrayList(getClass().getClassLoader());
        volumes = in.readArrayList(getClass().getClassLoader());
        yearCounts = in.readArrayList(getClass().getClassLoader());
        yearList = in.createStringArrayList();
        yearSpans = in.readArrayList(getClass().getClassLoader());
        years = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(closeList);
        dest.writeStringList(closeTextList);
        dest.writeInt(count);
        dest.writeStringList(dayList);
        dest.writeList(highList);
        dest.writeString(highPrice);
        dest.writeFloat(highPriceValue);
        dest.writeStringList(hourList);
        dest.writeList(lowList);
        dest.writeString(lowPrice);
        dest.writeFloat(lowPriceValue);
        dest.writeFloat(maxClose);
        dest.writeString(maxCloseText);
        dest.writeLong(maxVolume);
        dest.writeFloat(minClose);
        dest.writeString(minCloseText);
        dest.writeStringList(minuteList);
        dest.writeList(monthCounts);
        dest.writeStringList(monthList);
        dest.writeList(monthSpans);
        dest.writeStringList(months);
        dest.writeList(openList);
        dest.writeInt(pointCount);
        dest.writeStringList(pointLabels);
        dest.writeList(prices);
        dest.writeInt(ready ? 1 : 0);
        dest.writeString(stockCode);
        dest.writeStringList(timeList);
        dest.writeLong(volume);
        dest.writeList(volumeList);
        dest.writeList(volumes);
        dest.writeList(yearCounts);
        dest.writeStringList(yearList);
        dest.writeList(yearSpans);
        dest.writeStringList(years);
    }

    /** Filled by TelegramResponseParser2; not in the parcel. */
    public ArrayList<String> dates;
    public ArrayList<String> days;
    public ArrayList<String> hours;
    public ArrayList<String> minutes;
    public ArrayList<Float> openPrices;
    public ArrayList<Float> highPrices;
    public ArrayList<Float> lowPrices;
    public ArrayList<Float> closePrices;
    public ArrayList<String> closePriceTexts;
    public float maxPrice;
    public String maxPriceText;
    public float minPrice;
    public String minPriceText;
    public boolean tFlag;
    public int cValue;
}
