/*
 * Handles the account-info reply for AccountInfoLoader. On success it parses the JSON body into
 * the loader's userId, token, pushByMid and ruleMap, then posts notice 68006 through FlowManager.
 * A transport error or any JSON failure posts an error message instead.
 */
package com.drateto.loginflow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoCallback implements ResponseListener {

	final AccountInfoLoader loader;

	AccountInfoCallback(AccountInfoLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onBytesResponse(String response, byte[] data) {

		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject object;
			JSONArray appsource;

			// A missing field throws into the catch below, so any fields already set stay set on
			// the loader.
			loader.userId = jsonObject.getString("uid");
			loader.token = jsonObject.getString("token");

			appsource = jsonObject.getJSONArray("appsource");
			int mid;
			String push;
			for (int i = 0; i < appsource.length(); i++) {
				object = appsource.getJSONObject(i);
				mid = object.getInt("mid");
				push = object.getString("push");
				// The first push value seen for a mid wins, and later duplicates are ignored.
				if (!loader.pushByMid.containsKey(mid)) {
					loader.pushByMid.put(mid, push);
				}
			}

			appsource = jsonObject.getJSONArray("sidrule");
			String midString, rule;
			String[] tmp;
			for (int i = 0; i < appsource.length(); i++) {
				object = appsource.getJSONObject(i);
				midString = object.getString("mid");
				rule = object.getString("rule");
				tmp = rule.split(",");
				for (String rule2 : tmp) {
					// NA collects every mid that lists it, while other rules keep their first mid:
					// rules "A,NA" for mid 3 and then "NA,A" for mid 5 give A=3 and NA=3,5.
					if (rule2.equals("NA")) {
						if (loader.ruleMap.containsKey("NA")) {
							String v = loader.ruleMap.get("NA");
							v += "," + midString;
							loader.ruleMap.put("NA", v);
						} else {
							loader.ruleMap.put("NA", midString);
						}
					} else {
						if (!loader.ruleMap.containsKey(rule2)) {
							loader.ruleMap.put(rule2, midString);
						}
					}
				}
			}

			FlowStatus event = new FlowStatus(68006);
			FlowManager.getInstance().postNotice(event);

		} catch (JSONException e) {
			FlowManager.getInstance().postError(e.getMessage());
		}

	}

	@Override
	public void onTextResponse(String url, String error) {
		FlowManager.getInstance().postError(error);
	}
}
