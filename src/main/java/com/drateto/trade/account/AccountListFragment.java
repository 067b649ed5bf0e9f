package com.drateto.trade.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.SQLiteHelperFactory.Database;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

import java.util.ArrayList;

/**
 * The watch trade accounts of the first logged-in user: one row per stored watch PIN
 * ([PID, MI, MP, PIN, LOCKED]). The row button changes the watch password, or unlocks a locked
 * account; a long press deletes the row.
 */
public class AccountListFragment extends AccountFragment {

	ACCInfo accInfo;

	DratetoDatabase accountStore;

	/** The group's users; the rows belong to item 0. */
	ArrayAdapter<UserInfo> adapter;

	ArrayList<String[]> accountRows = new ArrayList<String[]>();

	AccountRowHost rowHost;

	/** Redraws the list after accountRows was reloaded. */
	Handler refreshHandler = new Handler(new ReloadCallback());

	class ReloadCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(android.os.Message msg) {
			if (rowHost != null) {
				rowHost.notifyDataSetChanged();
			}
			return true;
		}
	}

	static void showMessage(AccountListFragment fragment, String message) {
		Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		accInfo = ACCInfo.getInstance();
		accountStore = (DratetoDatabase) SQLiteHelperFactory.getHelper(activity, Database.DratetoDatabase);
		adapter = new ArrayAdapter<UserInfo>(activity, android.R.layout.simple_list_item_1, UserGroup.getInstance().getGroup());
		if (!adapter.isEmpty()) {
			ArrayList<String[]> rows = accountStore.getWatchPins(accInfo.getTpProdId(), adapter.getItem(0).getId());
			if (rows != null) {
				accountRows = rows;
			}
		}
		ListView listView = new ListView(activity);
		rowHost = new AccountRowHost(this);
		listView.setAdapter(rowHost);
		return listView;
	}
}
