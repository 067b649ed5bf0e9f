/*
 * Splits a KEY=text template into its key and text, and collects the placeholders found between
 * pairs of 0x02 characters. It later renders the text by replacing each placeholder with a
 * formatted value. parse runs once from the String constructor and fills rawMap with name to
 * "format-type" entries. render first lets SecurityUtil.fillRawMap produce the value map and then
 * walks the text again. The Parcel constructor restores the stored fields without parsing.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

import com.drateto.securities.utility.ParcelUtils;
import com.drateto.securities.utility.SecurityUtil;

/**
 * Represents a raw template in the form {@code KEY=text}, where the text holds
 * placeholders {@code name,format,type} enclosed by 0x02 characters.
 */
public class RawData implements Parcelable, Serializable {

    private static final long serialVersionUID = -6009411860536749540L;

    public final String source;
    public String key;
    public String value;
    public Map<String, String> rawMap;

    /**
     * The text is cut at its first '=': the key is trimmed, while the text after it keeps its
     * spaces.
     */
    public RawData(String rawSource) {
        this.source = rawSource;
        this.parse(rawSource);
    }

    public RawData(Parcel parcel) {
        this.source = parcel.readString();
        this.key = parcel.readString();
        this.value = parcel.readString();
        this.rawMap = ParcelUtils.readHashtable(parcel, String.class, String.class);
    }

    /**
     * Parses the source {@code rawSource} to {@link RawData}
     * @param rawSource the source to parse
     */
    private void parse(String rawSource) {
        // 取K值
        key = rawSource.substring(0, rawSource.indexOf("=")).trim();
        // 取value
        value = rawSource.substring(rawSource.indexOf("=") + 1);
        // 取得value裡面欲塞的項目
        rawMap = new Hashtable<String, String>();
        // 一開始找到第一個0x02的位置
        int pos = value.indexOf(0x02);
        // 取得value裡面欲塞的項目
        while (pos != -1) {
            // 尋找0x02
            int endpos = value.indexOf(0x02, pos + 1);
            // Pairs of 0x02 are consumed left to right, and a trailing 0x02 without a partner ends
            // the scan. Each placeholder needs at least three comma-separated parts, because the
            // second and third are read.
            if (endpos == -1) {
                break;
            }

            // [key, format, type]
            String getData[] = value.substring(pos + 1, endpos).split(",");

            // 讀出key和value放到map
            rawMap.put(getData[0], getData[1] + "-" + getData[2]);

            // 從下一個value找0x02
            pos = value.indexOf(0x02, endpos + 1);
        }
    }

    /**
     * Fills {@link #rawMap} and replaces the placeholders of {@link #value} with its values.
     *
     * @return the rendered text
     * @throws Exception 如果key無法處理，則丟出exception
     */
    public String render(Context context, TradeInfo tradeInfo, UserInfo userInfo, String bs_id, String cot_id, String deal_id,
                         String cp_id, String caa_id, long date) throws Exception {

        // rawMap must be a Hashtable here because of the cast, and the map that fillRawMap returns
        // replaces the field.
        rawMap = SecurityUtil.fillRawMap(context, (Hashtable<String, String>) rawMap, tradeInfo, userInfo, bs_id, cot_id, deal_id,
                cp_id, caa_id, date);

        // 取得原始字串塞值
        String xmlString = value;

        // 一開始找到第一個0x02的位置
        int pos = xmlString.indexOf(0x02);

        // 做replace的字串
        StringBuffer sb = new StringBuffer();
        // 輔助找0x02的index
        int last = -1;

        // Copies the text before each opening 0x02, then the formatted value, then moves past the
        // closing 0x02. For "Buy [0x02]QTY,%d,I[0x02] lots" with QTY mapped to "5", the result is
        // "Buy 5 lots".
        if (pos != -1) {
            while (pos != -1) {
                // last starts at -1, so the first increment starts the copy at index 0; afterwards
                // it steps from the closing 0x02 to the character after it.
                if (pos != 0) {
                    last++;
                    sb.append(xmlString.substring(last, pos)); // 複製[0x02所在的index+1
                    // ,下一個0x02所在位置)
                }

                // 兩個0x02中間值
                last = xmlString.indexOf(0x02, pos + 1);

                if (last != -1) {
                    String getData[] = xmlString.substring(pos + 1, last).split(",");
                    // [key, format, type]
                    if (rawMap.containsKey(getData[0])
                            && rawMap.get(getData[0]) != null) {
                        if (getData[2].equals("S")) {
                            sb.append(String.format(getData[1], rawMap.get(getData[0])));
                        } else if (getData[2].equals("I")) {
                            sb.append(String.format(getData[1], Integer.parseInt(rawMap.get(getData[0]))));
                        } else if (getData[2].equals("F")) {
                            sb.append(String.format(getData[1], Float.parseFloat(rawMap.get(getData[0]))));
                        }
                    } else {
                        // A placeholder whose name is missing or mapped to null stops rendering
                        // with a checked Exception.
                        throw new Exception("KEY::" + getData[0] + " 無法置換!");
                    }
                    pos = xmlString.indexOf(0x02, last + 1);
                    if (pos == -1) {
                        sb.append(xmlString.substring(last + 1));
                    }
                } else {
                    // A final 0x02 without a partner is dropped and everything after it is copied
                    // as plain text; no 0x02 follows it, so the loop ends.
                    sb.append(xmlString.substring(pos + 1)); // 將最後一個0x02之後的字串放進表資料
                    last = pos + 1;
                    pos = xmlString.indexOf(0x02, last); // 找下一個0x02
                }
            }
        } else {
            sb.append(xmlString);
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.key);
        dest.writeString(this.value);
        ParcelUtils.writeMap(dest, flags, this.rawMap);
    }

    public static final Creator<RawData> CREATOR = new RawDataCreator();

}
