/*
 * Holds one custom stock entry: a code, a name, item and extra string lists, and an '@'-separated
 * string of named values kept in URL-encoded form. setData stores that string, either as given or
 * after URL-encoding each value, and getData returns it either raw or with each value URL-decoded.
 * Both directions first rebuild segments name1 to name5 in numeric order. Only while
 * AppState.isOnline do they then append segments keyed A to E. The object also travels through a
 * Parcel, and its fields are read back in the same order they are written.
 */
package com.drateto.function.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.variable.object.AppState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CustomStockData implements Parcelable{
	public String code;
	public String name;
	private String encodedData = "";
	/**
	 * These are the segment keys that are kept only while online.
	 */
	private String[] defaultNames = {"A", "B", "C", "D", "E"};
	public ArrayList<String> items;
	public ArrayList<String> extras;
	public CustomStockData(){
		items = new ArrayList<String>();
		extras = new ArrayList<String>();
	}
	/**
	 * The read order must mirror writeToParcel exactly: code, name, encodedData, items, extras.
	 */
	public CustomStockData(Parcel in) {
		code = in.readString();
		name = in.readString();
		encodedData = in.readString();
		items = (ArrayList<String>) in.readSerializable();
		extras = (ArrayList<String>) in.readSerializable();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(encodedData);
		dest.writeSerializable(items);
		dest.writeSerializable(extras);
	}
	
	/**
	 * The Parcelable machinery looks up this static field by the name CREATOR to rebuild
	 * instances.
	 */
	public static final Parcelable.Creator<CustomStockData> CREATOR = new CustomStockDataCreator();
	
    /**
     * With isDecode true, the values are URL-encoded: "name1:a b@name2:c&d" is stored as
     * "name1:a+b@name2:c%26d".
     */
    public void setData(String data, boolean isDecode) {
        if (isDecode) {//需要转码处理
        	encodedData = encodeNames(data.split("[@]"));
        } else {
        	encodedData = data;
        }
    }
    
    public String getData(boolean isDecode) {
        if (isDecode) {//需要解码处理 
            return decodeNames(encodedData.split("[@]"));
        } else {
            return encodedData;
        }
    }
    
	/**
	 * Segments are emitted in name1 to name5 order, whatever their input order. Only name1 goes
	 * without a leading '@', so input that lacks name1 gives a result starting with '@'. If
	 * encoding throws, the value is left empty, giving "nameN:".
	 */
	private String encodeNames(String[] data) {
        StringBuilder encodedNames = new StringBuilder();
        for (int i = 1; i < 6; i++) {//检索5个name
            for (String raw : data) {
                if (raw.contains("name" + i)) {
                	//解析出name
                    String name = "";
                    int index = raw.indexOf(":") + 1;
                    try {
						name = URLEncoder.encode(raw.substring(index, raw.length()), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
                    //组成encodeDat
                    if (i == 1) {
                        encodedNames.append("name" + "1" + ":" + name);
                    } else {
                        encodedNames.append("@").append("name" + i + ":" + name);
                    }
                }
            }
        }
        //线上时处理A~E项目
        if(AppState.isOnline){
        	for (String raw : data) {
                for (String nameText : defaultNames) {
                	// The limit of 2 keeps any further ':' inside the value. A segment with no ':'
                	// throws on items[1], and that exception is caught, so the segment is dropped.
                	String[] items = raw.split(":", 2);
                	if(items[0].equals(nameText))
                	{
                		try {
							String name = URLEncoder.encode(items[1], "UTF-8");
							encodedNames.append("@").append(items[0] + ":" + name);
							break;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
                	}
                }
            }
        }
        return encodedNames.toString();
	}

	/**
	 * Mirrors encodeNames with URLDecoder, so "name1:a+b" comes back as "name1:a b".
	 */
	private String decodeNames(String[] data) {
        StringBuilder encodedNames = new StringBuilder();
        for (int i = 1; i < 6; i++) {//检索5个name
            for (String raw : data) {
                if (raw.contains("name" + i)) {
                    //解析出name
                    String name = "";
                    int index = raw.indexOf(":") + 1;
                    try {
						name = URLDecoder.decode(raw.substring(index, raw.length()), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
                    //组成encodeDat
                    if (i == 1) {
                        encodedNames.append("name" + "1" + ":" + name);
                    } else {
                        encodedNames.append("@").append("name" + i + ":" + name);
                    }
                }
            }
        }
        //线上时处理A~E项目
        if(AppState.isOnline){
        	for (String raw : data) {
                for (String name : defaultNames) {
                	// Unlike encodeNames, this split has no limit, so only the text up to the
                	// value's first ':' is decoded.
                	String[] items = raw.split(":");
                	if(items[0].equals(name))
                	{
                		try {
							String text = URLDecoder.decode(items[1], "UTF-8");
							encodedNames.append("@").append(items[0] + ":" + text);
							break;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
                	}
                }
            }
        }
        return encodedNames.toString();
	}

	@Override
	public String toString() {//CustomStockData对象输出处理
		return super.toString();
	}

}
