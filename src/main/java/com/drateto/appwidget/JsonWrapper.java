package com.drateto.appwidget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-tolerant JSON accessors: lookup failures return null instead of throwing JSONException.
 */
public class JsonWrapper {
	private JSONObject json = null; // 被封装的 JSON 对象

	// 从 JSONArray 的指定位置取出 JSONObject 并封装
	public JsonWrapper(JSONArray list, int pos) {
		// json stays null when pos holds no object. toString then returns an empty string.
		json = JsonWrapper.getJSONObject(list, pos);
	}

	// 直接封装已有的 JSONObject
	public JsonWrapper(JSONObject obj) {
		json = obj;
	}

	// 提取指定名称的字符串字段，失败返回 null
	public String getString(String name) {
		String value = null;
		if (json == null) {
			return null;
		}
		try {
			value = json.getString(name);
		} catch (JSONException e) {
			;
		}
		return value;
	}

	@Override
	public String toString() {
		return (json != null) ? json.toString() : "";
	}

	// 从指定 JSONObject 提取 JSONArray，兼容单个对象转数组的情况
	public static JSONArray getJSONArray(JSONObject obj, String name) {
		// 对象为空时返回 null
		if (obj == null) {
			return null;
		}

		// Example: {"stk":{...}} gives a one-element array, {"stk":[...]} gives that array, and no
		// "stk" gives an empty array. Only a null obj returns null.
		JSONArray array = obj.optJSONArray(name);
		// 如果返回空，则尝试 optJSONOject，有值则表示只有一个无法转成数组的 JSONObject，
		// 将它塞入 JSONArray，否则表示确实没有该属性，返回空数组
		if (array == null) {
			array = new JSONArray();
			JSONObject data = obj.optJSONObject(name);
			if (data != null) {
				array.put(data);
			}
		}

		return array;
	}

	// 从 JSONObject 提取字符串字段，失败返回 null
	public static String getStringValue(JSONObject obj, String name) {
		String value = null;

		try {
			value = obj.getString(name);
		} catch (JSONException e) {
			;
		}

		return value;
	}

	// 从 JSONArray 的指定位置提取 JSONObject，失败返回 null
	public static JSONObject getJSONObject(JSONArray array, int index) {
		JSONObject data = null;

		try {
			data = array.getJSONObject(index);
		} catch (JSONException e) {
			;
		}

		return data;
	}

	// 从 JSONObject 的指定字段创建 JsonWrapper，失败返回 null
	public static JsonWrapper getJsonWrapper(JSONObject obj, String name) {
		JsonWrapper wrapper = null;
		try {
			wrapper = new JsonWrapper(obj.getJSONObject(name));
		} catch (JSONException e) {
			;
		}
		return wrapper;
	}
}
