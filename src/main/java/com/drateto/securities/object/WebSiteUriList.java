/*
 * Lookup table from keys to website addresses, loaded once from the "WebSiteUri.lst" file into a
 * lazily created shared instance. The map can also be sent through a Parcel.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.finance.sqlite.util.FileStore;

import java.util.HashMap;
import java.util.Map;

/** 
 * 網站網址列表，方便APP中若開啟網址是可直接取得
 */
public class WebSiteUriList implements Parcelable {
	/**
	 * parcelable creator called by android architecture
	 */
	public static final Parcelable.Creator<WebSiteUriList> CREATOR = new WebSiteUriListCreator();
	
	private Map<String, String> uriMap;

	private static WebSiteUriList instance;
	
	private WebSiteUriList(){
		uriMap = new HashMap<String, String>();
	}
	
	/**
	 * Only the first call loads the file. Later calls return the same instance and ignore their
	 * context.
	 */
	public static WebSiteUriList getInstance(Context context) {
		if (instance == null) {
			instance = new WebSiteUriList();
			instance.loadUris(context);
		}
		return instance;
	}
	
	/**
	 * constructor called by android architecture
	 */
	public WebSiteUriList(Parcel in) {
		this();
		in.readMap(uriMap, uriMap.getClass().getClassLoader());
	}
	
	/**
	 * 由資源檔案中載入所有內容
	 * @param context 應用程式APP目前的界面相關資訊
	 */
	private void loadUris(Context context) {
		if (uriMap.isEmpty()) {
			String[] items = null;
			byte[] fileIn = null;

			fileIn = FileStore.loadFile(context, "WebSiteUri.lst");
			if (fileIn != null) {
				// Lines are split on CRLF, and lines starting with '#' are skipped. "key=value"
				// adds one entry. "a=b=c" keeps only "b". Lines without '=' are dropped.
				items = FileStore.decodeUtf8(fileIn).split("\r\n");
				if (items != null && items.length > 0) {
					for (String item : items) {
						if (!item.startsWith("#")) {
							String[] tokens = item.split("=");
							if (tokens != null && tokens.length > 1) {
								uriMap.put(tokens[0], tokens[1]);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(uriMap);
	}
}
