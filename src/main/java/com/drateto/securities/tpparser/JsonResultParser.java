/*
 * Turns a JSON= reply into a JSONCollection by running it through a per-function JavaScript file
 * in a hidden WebView. parseResponse reads FUN and locates JSON_ plus FUN as a .js file in app
 * storage. It posts WebViewLoader to the UI thread and blocks on the latch until JavascriptBridge
 * stores the script's output in result. buildCollection then fills the shared collection from that
 * output. Because of the blocking wait, parseResponse must run off the UI thread, and context must
 * be an Activity.
 */
package com.drateto.securities.tpparser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.drateto.securities.object.JSONCollection;
import com.drateto.securities.object.JSONItem;

import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <h1>JSON 格式資料 parser</h1>
 */
public class JsonResultParser {

	private InputStream stream = null;
	private JSONObject root = null;

	/**
	 * Scratch holder for each optional section's raw text, reused throughout buildCollection.
	 */
	private String field = "";

	/**
	 * Reused for the TABLE section and then for every cell.
	 */
	private JSONObject tableObject = null;
	private JSONArray rowCells;

	/**
	 * Created once per parser and refilled on each call, so every returned collection is this same
	 * object.
	 */
	private JSONCollection collection;

	/**
	 * Must be an Activity, because loadPage casts it.
	 */
	Context context;

	/**
	 * Written by JavascriptBridge just before the latch is released.
	 */
	String result = null;
	/**
	 * Replaced by a fresh one-count latch on each page load.
	 */
	CountDownLatch latch = new CountDownLatch(1);

	/**
	 * <h1>建構式</h1> 初始化 JSON 分割Object 的 JSONCollection 物件
	 * 
	 * @param c
	 *            執行 WebView 的 Activity
	 */
	public JsonResultParser(Context c) {
		context = c;
		collection = new JSONCollection();
	}

	/**
	 * @see JSONCollection
	 * @param html
	 *            回應的 JSON 資料
	 * @return 回傳 JSONCollection
	 * 
	 **/
	public JSONCollection parseResponse(String html) {
		JSONCollection json_object = null;
		try {
			
			// Removes every occurrence of JSON=, not only a leading one.
			html = html.replace("JSON=", "");

			root = new JSONObject(html);
			collection.FUN = root.getString("FUN");
			// The script name swaps only the first 9 in FUN for W. For example, FUN "A9B9" loads
			// JSON_AWB9.js from the app's files directory.
			String js_path = context.getFileStreamPath(
					"JSON_" + collection.FUN.replaceFirst("9", "W") + ".js")
					.getPath();
			// The reply text itself is passed as the WebView base URL.
			loadPage(js_path, html);

			// If the script sent nothing or non-JSON text, buildCollection logs the error and
			// returns null.
			json_object = buildCollection(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null on any failure, including a missing FUN.
		return json_object;
	}

	// 在 UI 執行緒載入 WebView，並等待 JavaScript 回傳結果
	private void loadPage(final String path,final String html) {
		latch = new CountDownLatch(1);
		Runnable r = new WebViewLoader(this,path,html);
		((Activity) context).runOnUiThread(r);
		try {
			// await has no timeout, so it returns only after sendToAndroid runs or the thread is
			// interrupted.
			latch.await();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * FUN is optional, but SNO, RET, ERRMSG and PAGECOUNT are required; a missing one aborts and
	 * returns null.
	 */
	private JSONCollection buildCollection(String json_data) {
		JSONCollection json_object = null;		
		
		try {
			root = new JSONObject(json_data);
			collection.FUN = root.optString("FUN");
			collection.SNO = root.getString("SNO");
			collection.RET = root.getString("RET");
			collection.ERRMSG = root.getString("ERRMSG");
			collection.PAGECOUNT = root.getInt("PAGECOUNT");
			
			field = root.optString("INFO");
			// Each optional section is parsed only when present and non-empty. An absent section
			// keeps whatever an earlier call left in collection.
			if (!TextUtils.isEmpty(field)) {
				collection.mInformationObject = new JSONObject(field);
			}			
			field = root.optString("COUNT");
			if (!TextUtils.isEmpty(field)) {
				collection.mCountObject = new JSONObject(field);
				// Once COUNT is present, it must contain totalcount.
				collection.COUNTS = collection.mCountObject.getInt("totalcount");
			}
			field = root.optString("BUTTON");
			if (!TextUtils.isEmpty(field)) {
				collection.mButtonArray = new JSONArray(field);
			}
			field = root.optString("TABLE");
			if (!TextUtils.isEmpty(field)) {				
				tableObject = new JSONObject(field);
				// TABLE must carry both fixedcount and non-fixedcolumn.
				collection.fixedCount = tableObject.getInt("fixedcount");
				collection.nonFixedColumnCount = tableObject.getInt("non-fixedcolumn");
			}
			field = root.optString("HEADER");
			if (!TextUtils.isEmpty(field)) {
				collection.mHeaderArray = new JSONArray(field);
			}
			field = root.optString("RESULT");
			if (!TextUtils.isEmpty(field)) {
				// RESULT is an object keyed "0", "1" and so on, one key per row, and each row is
				// an array of cells.
				collection.mTableObject = new JSONObject(field);
				collection.JSONItemArray = new JSONItem[collection.mTableObject.length()];
				for (int i = 0; i < collection.mTableObject.length(); i++) {
					// Row width comes from HEADER, so RESULT needs a header array. With 3 headers
					// and keys "0" and "1", you get 2 items of 3 cells each.
					collection.JSONItemArray[i] = new JSONItem(collection.mHeaderArray.length());
					// A missing row key gives null here. The next getJSONObject then throws, and
					// the whole call returns null.
					rowCells = collection.mTableObject.optJSONArray(String.valueOf(i));
					for (int j = 0; j < collection.mHeaderArray.length(); j++) {
						tableObject = rowCells.getJSONObject(j);
						// A missing cell key becomes an empty string.
						collection.JSONItemArray[i].text[j] = tableObject.optString("text");
						collection.JSONItemArray[i].type[j] = tableObject.optString("type");
						collection.JSONItemArray[i].color[j] = tableObject.optString("color");
						collection.JSONItemArray[i].bgcolor[j] = tableObject.optString("bgcolor");
						collection.JSONItemArray[i].command[j] = tableObject.optString("command");						
					}
				}
			}
			json_object = collection;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json_object;
	}

}
