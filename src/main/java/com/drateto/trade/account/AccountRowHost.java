package com.drateto.trade.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.widget.DratetoButton;

/**
 * The rows of AccountListFragment: the account (row element [1]), a lock icon for a locked row
 * (element [4] not "0") and a button that changes the watch password or unlocks the account.
 */
class AccountRowHost extends BaseAdapter {

	final AccountListFragment fragment;

	AccountRowHost(AccountListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.accountRows.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.accountRows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountRowHolder2 holder;
		if (convertView == null) {
			LinearLayout row = new LinearLayout(fragment.activity);
			holder = new AccountRowHolder2(fragment);
			holder.icon = new ImageView(fragment.activity);
			holder.title = new TextView(fragment.activity);
			holder.button = new DratetoButton(fragment.activity);
			row.addView(holder.icon);
			row.addView(holder.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.addView(holder.button);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (AccountRowHolder2) convertView.getTag();
		}
		holder.position = position;
		String[] row = fragment.accountRows.get(position);
		boolean unlocked = "0".equals(row[4]);
		holder.title.setText(row[1]);
		holder.icon.setImageResource(unlocked ? 0 : android.R.drawable.ic_lock_lock);
		holder.button.setText(unlocked ? "變更密碼" : "解鎖");
		holder.button.setOnClickListener(new WatchAccountClickListener(this, position));
		convertView.setOnLongClickListener(new AccountRowContext(this, position));
		return convertView;
	}
}
