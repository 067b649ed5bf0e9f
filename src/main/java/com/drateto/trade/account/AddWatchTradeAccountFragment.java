package com.drateto.trade.account;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.SQLiteHelperFactory.Database;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.trade.TradeViewIds;
import com.drateto.widget.DratetoButton;

/**
 * Sets the watch PIN of a trade account. With Config INFO "title,account" (sent by the watch
 * account list) the stored PIN of that account is replaced and the account unlocked; without it
 * the first user's account is added with its certificate.
 */
public class AddWatchTradeAccountFragment extends AccountFragment {

	String title = "新增手錶交易帳號";
	String account;
	EditText pinInput;
	EditText confirmInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String info = arguments.getString("INFO");
		if (!TextUtils.isEmpty(info) && info.indexOf(",") > 0) {
			title = info.substring(0, info.indexOf(","));
			account = info.substring(info.indexOf(",") + 1);
		} else if (UserGroup.getInstance().getUserInfo(0) != null) {
			account = UserGroup.getInstance().getUserInfo(0).getId();
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleText = new TextView(activity);
		titleText.setText(title + " " + (account == null ? "" : account));
		layout.addView(titleText);
		pinInput = createPinInput(TradeViewIds.ED_WatchPW, "手錶密碼");
		confirmInput = createPinInput(TradeViewIds.ED_CWatchPW, "確認手錶密碼");
		layout.addView(pinInput);
		layout.addView(confirmInput);
		DratetoButton okButton = new DratetoButton(activity);
		okButton.setText("確定");
		okButton.setOnClickListener(new SaveClickListener());
		layout.addView(okButton);
		return layout;
	}

	private EditText createPinInput(int id, String hint) {
		EditText input = new EditText(activity);
		input.setId(id);
		input.setHint(hint);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		return input;
	}

	class SaveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String pin = pinInput.getText().toString().trim();
			if (TextUtils.isEmpty(pin) || !pin.equals(confirmInput.getText().toString().trim())) {
				Toast.makeText(activity, "密碼不一致！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(account)) {
				return;
			}
			String pid = ACCInfo.getInstance().getTpProdId();
			DratetoDatabase store = (DratetoDatabase) SQLiteHelperFactory.getHelper(activity, Database.DratetoDatabase);
			boolean saved;
			// updateWatchPin writes PIN and LOCKED; "0" unlocks.
			if (arguments.getString("INFO") != null) {
				saved = store.updateWatchPin(pid, account, pin, "0");
			} else {
				saved = store.addWatchPin(pid, account, CertificateHelper.getPfxBytes(activity, pid, account), pin);
			}
			Toast.makeText(activity, saved ? "設定成功！" : "設定失敗！", Toast.LENGTH_SHORT).show();
			if (saved) {
				activity.onBackPressed();
			}
		}
	}
}
