/*
 * A TradeWebView owned by ChannelWebViewFragment that reports the fragment's code as its channel.
 * When the fragment's useUserGroup flag is set, the extra data is the user group's JSON; when it
 * is not, the extra is an empty string.
 */
package com.syterio;

import android.text.TextUtils;

import com.drateto.securities.object.UserGroup;
import com.drateto.trade.account.AccountFragment;
import com.drateto.trade.view.TradeWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelWebView extends TradeWebView {
	final ChannelWebViewFragment owner;

	@Override
	public String getChannel() {
		return owner.code;
	}

	@Override
	public String getExtra() {
		if (!TextUtils.isEmpty(owner.code)) {
			if (owner.code.equals("")) {
				// Takes the first entry of the user group's multi_id array. If the lookup fails,
				// the empty object is kept and wrapped instead.
				JSONObject user = new JSONObject();
				try {
					user = UserGroup.getInstance().toJson()
							.getJSONArray("multi_id")
							.getJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Rebuilds a multi_id array that holds only that one entry.
				JSONArray all_user = new JSONArray();
				all_user.put(user);
				JSONObject all_user_json = new JSONObject();
				try {
					all_user_json.put("multi_id", all_user);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (owner.useUserGroup) {
					return all_user_json.toString();
				} else {
					return "";
				}
			} else if (owner.code.equals("futsign")) {
				// The "futsign" code gives the same result as the fall-through at the end of the
				// method.
				if (owner.useUserGroup) {
					return UserGroup.getInstance().toJson().toString();
				} else {
					return "";
				}
			}
		}
		if (owner.useUserGroup) {
			return UserGroup.getInstance().toJson().toString();
		} else {
			return "";
		}
	}

	@Override
	public Object getPrevious() {
		// No previous page object is reported.
		return null;
	}

	ChannelWebView(ChannelWebViewFragment ownerFragment,
			AccountFragment fragment, boolean useUserGroup) {
		super(fragment, useUserGroup);
		owner = ownerFragment;
	}
}
