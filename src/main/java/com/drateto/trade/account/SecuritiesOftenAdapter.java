/*
 * Builds the rows of the favourite broker list. The row count follows favoriteNames, and when
 * oftenCount is 0 the single row shows the hint. Otherwise each row shows the broker icon read
 * from app-private storage, the broker name, and a login/logout button labelled from the first
 * user's state. Each row built replaces fragment.loginButton and rewrites the shared loggedIn
 * flag, which the handler and SecuritiesItemClickListener then use.
 */
package com.drateto.trade.account;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.object.UserInfo;
import com.drateto.variable.utility.DimensionTextUtility;

import java.io.FileNotFoundException;
import java.util.List;

class SecuritiesOftenAdapter extends BaseAdapter {

	final SecuritiesManageFragment fragment;

	public SecuritiesOftenAdapter(SecuritiesManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.favoriteNames.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed; rows read the fragment's lists directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is built on every call; convertView is not reused.
		LinearLayout oftenLayout = new LinearLayout(fragment.activity);
		oftenLayout.setGravity(Gravity.CENTER_VERTICAL);
		oftenLayout.setOrientation(LinearLayout.HORIZONTAL);
		// With no favourites, favoriteNames holds only the hint, so this branch renders that
		// single row.
		if (fragment.oftenCount == 0) {
			TextView tv = new TextView(fragment.activity);
			tv.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					DimensionTextUtility.scaleDp(
							fragment.activity, 16));
			tv.setText("您尚未設定常用券商，請選擇常用券商!");
			oftenLayout.addView(tv);
		} else {
			// The icon is a 40dp square; the margins are raw pixels, not scaled.
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					(int) DimensionTextUtility.scaleDp(
							fragment.activity, 40),
					(int) DimensionTextUtility.scaleDp(
							fragment.activity, 40));
			imageParams.setMargins(10, 10, 0, 10);
			ImageView iv = new ImageView(fragment.activity);
			try {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					// The icon comes from the file "<code>_ICON.png" in app-private storage, where
					// <code> is allCodes at this position; favourites fill the first oftenCount
					// entries of allCodes. API 16 and later use setBackground, older versions
					// setBackgroundDrawable.
					iv.setBackground(Drawable.createFromStream(
							fragment.activity
									.openFileInput(fragment.allCodes.get(position)
											+ "_ICON.png"),
							fragment.allCodes.get(position)
									+ "_ICON.png"));
				} else {
					iv.setBackgroundDrawable(Drawable
							.createFromStream(fragment.activity
											.openFileInput(fragment.allCodes
													.get(position) + "_ICON.png"),
									fragment.allCodes
											.get(position)
											+ "_ICON.png"));
				}
			} catch (FileNotFoundException e) {
				// A missing icon file is logged, and the row keeps an ImageView with no
				// background.
				e.printStackTrace();
			}
			oftenLayout.addView(iv, imageParams);

			// Weight 1 lets the name take the remaining width, which pushes the button to the
			// right edge.
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			textParams.setMargins(10, 10, 0, 10);
			TextView tv = new TextView(fragment.activity);
			tv.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					DimensionTextUtility.scaleDp(
							fragment.activity, 16));
			// The name comes from getSecurityName, which gives an empty string for an unknown
			// code, followed by the suffix property.
			tv.setText(fragment.getSecurityName(fragment.allCodes.get(position))
					+ fragment.messageProperties.getProperty("SECURITIES_MANAGE_SECURITY"));
			oftenLayout.addView(tv, textParams);

			boolean isLogin;
			// Each call replaces the fragment's button reference, so the handler relabels only the
			// button of the most recently built row.
			fragment.loginButton = new Button(fragment.activity);
			// The label is LOGOUT when the group's first user is logged in, and LOGIN_OK when that
			// user is not or the group is null or empty.
			if (fragment.userGroup.getGroup() != null) {
				List<UserInfo> userList = fragment.userGroup.getGroup();
				if (userList.size() != 0) {
					UserInfo userInfo = userList.get(0);
					isLogin = userInfo.isLogin();
					if (userInfo.isLogin()) {
						fragment.loginButton.setText(fragment.accInfo.getMessage("LOGOUT"));
						fragment.loginButton.invalidate();
					} else {
						fragment.loginButton.setText(fragment.accInfo.getMessage("LOGIN_OK"));
					}
				} else {
					fragment.loginButton.setText(fragment.accInfo.getMessage("LOGIN_OK"));
					isLogin = false;
				}
			} else {
				fragment.loginButton.setText(fragment.accInfo.getMessage("LOGIN_OK"));
				isLogin = false;
			}
			fragment.loginButton.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					DimensionTextUtility.scaleDp(
							fragment.activity, 16));
			// Sets the static flag shared by all rows; clicks then branch on this flag, not on the
			// row.
			SecuritiesManageFragment.loggedIn = isLogin;
			// The same position is passed as both the favoriteNames index and the allCodes index.
			fragment.loginButton.setOnClickListener(new SecuritiesItemClickListener(this, position, position));
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			buttonParams.setMargins(10, 10, 10, 10);
			oftenLayout.addView(fragment.loginButton, buttonParams);
		}

		return oftenLayout;
	}
}
