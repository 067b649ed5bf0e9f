/*
 * List adapter that shows one title and one message string per row, using the add-account message
 * layout.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;

class MessageAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * Parallel arrays indexed by position. title must be at least as long as message, because
	 * getCount uses message alone.
	 */
	String title[];
	String message[];
	final AccountEditor owner;
	
	public MessageAdapter(AccountEditor owner , Context context , String title[] , String message[])
	{
		super();
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.title = title;
		this.message = message;
	}
	
	@Override
	public int getCount() {
		return message.length;
	}

	@Override
	public Object getItem(int position) {
		return message[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so no row view is reused.
		// Passing a null parent drops the root's layout params from the XML.
		View resultView = this.inflater.inflate(TradeLayouts.add_account_message, null);
		
		TextView textView1 = (TextView)resultView.findViewById(TradeViewIds.tv_add_account_message);
		TextView textView2 = (TextView)resultView.findViewById(TradeViewIds.tv_add_account_message2);
		textView1.setText(this.title[position]);
		// setTextSize(float) takes scaled sp units, so both lines follow the user's font scale.
		textView1.setTextSize(22);
		textView2.setText(this.message[position]);
		textView2.setTextSize(22);
		
		return resultView;
	}

}
