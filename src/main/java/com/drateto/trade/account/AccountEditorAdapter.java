/*
 * Shows the accounts of the owner's user group as list rows, each with a number, a name and a
 * check box. The constructor and reloadAccounts copy the group into an array and build one
 * AccountEntry per account, and getView draws those entries. CheckBoxCheckedListener gets the row
 * position, and setSelectedPosition/clearSelection hide one row. Call reloadAccounts and then the
 * usual notifyDataSetChanged after the group changes, because rows are built only at those two
 * points.
 */
package com.drateto.trade.account;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.List;

public class AccountEditorAdapter extends BaseAdapter{
	final AccountEditor owner;
	
	public AccountEditorAdapter(AccountEditor owner){
		this.owner=owner;
		this.inflater = owner.activity.getLayoutInflater();
		// -100 can never equal a list position, so no row starts hidden.
		this.selectedPosition=-100;
		
		// Copies the group into an array; later changes to the list are not seen until
		// reloadAccounts runs.
		List<UserInfo> temp = owner.userGroup.getGroup(); 
		accounts = new UserInfo[temp.size()];
		for(int i=0;i<temp.size();i++)
		{
			accounts[i]=temp.get(i);
		}
		
		// buildRows reads accounts, so the copy above has to be done first.
		rows = buildRows();
	}
	AccountEntry[] rows;
	
	/**
	 * Rebuilds the account snapshot and the rows, dropping any selection state held in the old
	 * AccountEntry objects.
	 */
	public void reloadAccounts()
	{		
		List<UserInfo> temp = owner.userGroup.getGroup(); 
		accounts = new UserInfo[temp.size()];
		for(int i=0;i<temp.size();i++)
		{
			accounts[i]=temp.get(i);
		}
		
		rows = buildRows();
	}
	
	/**
	 * Builds one entry per account, all unselected, with each account's login state; the result
	 * has the same length and order as accounts.
	 */
	private AccountEntry[] buildRows(){
		AccountEntry[] result = new AccountEntry[getAccountCount()];
		
		for(int i=0;i<getAccountCount();i++){
			
			// Each account in these two login types needs at least one detail entry; an empty
			// detail list makes get(0) throw.
			if(owner.accInfo.getLoginType()==6 || owner.accInfo.getLoginType() == 5)
			{
				// In these modes the row shows branch and account from the first detail entry
				UserDetailInfo detail = accounts[i].getAllDetails().get(0);
				
				
				// The value joins branch and account with a dash, so bid "A1" and account "123"
				// give "A1-123".
				result[i]=new AccountEntry(owner,accounts[i].getName(),detail.getBid()+"-"+detail.getAccount(),
						false,accounts[i].isLogin());
			}
			else
			{
				
				result[i]=new AccountEntry(owner,accounts[i].getName(),accounts[i].getAccount(),
						false,accounts[i].isLogin());
			}
		}
		
		return result;
	}
	
	private int getAccountCount(){
		return accounts.length;
	}

	@Override
	public int getCount() {
		return rows.length;
	}

	@Override
	public Object getItem(int position) {
		return getRow(position);
	}

	public AccountEntry getRow(int position){
		return rows[position];
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	public AccountEntry[] getRows(){
		return this.rows;
	}
	private UserInfo[] accounts;
	
	private LayoutInflater inflater;
	
	private int selectedPosition;
	
	public void setSelectedPosition(int i)
	{
		selectedPosition=i;
	}
	
	public void clearSelection()
	{
		selectedPosition=-100;
	}
	
	/**
	 * Reuses the row's tag holder when Android passes a recycled view, so the child views are
	 * looked up only once per inflated row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountRowViews rowViews;
		View vg=null;
		CheckBox cb;
		TextView number, name;
		
		if (convertView == null) {
			

			vg=(ViewGroup)(inflater.inflate(TradeLayouts.account_editor_row,null)); 
			cb=(CheckBox)vg.findViewById(TradeViewIds.account_editor_row_cheack_box);
			number=(TextView)vg.findViewById(TradeViewIds.account_editor_row_number);
			name=(TextView)vg.findViewById(TradeViewIds.account_editor_row_name);
			
			number.setTextColor(Color.WHITE);
			name.setTextColor(Color.WHITE);
			
			rowViews = new AccountRowViews(this.owner);
			rowViews.bind(number, name, cb);
			vg.setTag(rowViews);
			
		} else {
			rowViews = (AccountRowViews)convertView.getTag();
			name = rowViews.getNameView();
			number = rowViews.getNumberView();
			cb = rowViews.getCheckBox();
			vg=convertView;
		}
		
		
		DimensionTextUtility.setFittedText2(number,
				rows[position].getValue(), 
				(int)(DimensionTextUtility.getScreenWidth(owner.activity)/2.0f),
				DimensionTextUtility.scaleDp(owner.activity, 18));
		DimensionTextUtility.setFittedText2(name,
				rows[position].getLabel(), 
				(int)(DimensionTextUtility.getScreenWidth(owner.activity)/2.0f),
				DimensionTextUtility.scaleDp(owner.activity, 18));
		
		
		// The listener is removed first so that setChecked on a recycled row does not call the
		// listener left over from the row it showed before.
		cb.setOnCheckedChangeListener(null);
		cb.setChecked(rows[position].isSelected());
		cb.setOnCheckedChangeListener(new CheckBoxCheckedListener(this, position));
		
		
		// The selected row keeps its space in the list but is drawn invisible.
		if(this.selectedPosition==position)
			vg.setVisibility(View.INVISIBLE);
		else
			vg.setVisibility(View.VISIBLE);
		
		
		// The first row always has its check box disabled and its icon hidden.
		if(position == 0)
		{
			cb.setEnabled(false);
			vg.findViewById(android.R.id.icon).setVisibility(View.GONE);
			vg.setEnabled(false);
		}
		else
		{
			cb.setEnabled(true);
			vg.findViewById(android.R.id.icon).setVisibility(View.VISIBLE);
		}
		
		return vg;
	}
}
