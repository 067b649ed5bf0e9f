/*
 * Fills the fragment's list with one row per investee entry. setInvestInfo stores the parsed data
 * and works out the text size and column widths from the screen width. getCount reports zero rows
 * until that data holds items. getView fills a recycled row through an InvestItemHolder. The money
 * column shows one of three figures, chosen by the fragment's moneyIndex, and the value column one
 * of two, chosen by valueIndex. So after either index changes, the fragment must call
 * notifyDataSetChanged before rows show the new column.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeInvestInfo;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;

class InvestInfoAdapter extends BaseAdapter{
	final NativeInvestFragment owner;
	
	/**
	 * Shared with NativeInvestFragment, which passes the same object it keeps in its own
	 * investInfo field.
	 */
	private NativeInvestInfo investInfo;
	/**
	 * Filled in setInvestInfo from the screen width. For example, on a 1080 px wide screen
	 * valueWidth is 216, rateWidth is 180 and columnWidth is (1080 - 216 - 180 - 20) / 2 = 332.
	 */
	private int textSize,columnWidth,valueWidth,rateWidth;
	
	InvestInfoAdapter(NativeInvestFragment owner){
		this.owner=owner;
	}
	
	/**
	 * Call this before rows are drawn, because getView reads textSize. Passing null is allowed:
	 * getCount then returns 0, so getView is never reached with a null investInfo.
	 */
	public void setInvestInfo(NativeInvestInfo investInfo){
		this.investInfo = investInfo;
		
		textSize = (int)DimensionTextUtility.scaleDp(owner.activity, 14);
		valueWidth = (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 5.0F); 
		rateWidth = (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 6.0F); 
		columnWidth = (int)((DimensionTextUtility.getScreenWidth(owner.activity)	- valueWidth - rateWidth - 20.0F) / 2.0F);
	}
	
	@Override
	public int getCount() {
		if (investInfo == null || investInfo.item == null || investInfo.item.size() == 0)
			return 0;
		else
			return investInfo.item.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		InvestItemHolder holder;
		
		// View-holder pattern: a row is inflated and its views looked up only once, and the holder
		// is kept in the tag so a recycled row reuses them.
		if (convertView == null){
			holder=new InvestItemHolder(owner);
			
			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.native_trans_invest_item, parent, false);
			
			AbsListView.LayoutParams lp = (AbsListView.LayoutParams)convertView.getLayoutParams();
			
			holder.nameText = (TextView) convertView.findViewById(ViewIds.iten_name);
			
			holder.moneyText=(TextView)convertView.findViewById(ViewIds.item_seltab1);
			holder.valueText=(TextView)convertView.findViewById(ViewIds.item_seltab2);
			
			holder.evaluationText=(TextView)convertView.findViewById(ViewIds.item_evaluation);
			
			convertView.setTag(holder);
			
		}else{
			holder=(InvestItemHolder) convertView.getTag();
		}
		
		if (investInfo.item != null && investInfo.item.get(position) != null){
			holder.nameText.setText(investInfo.item.get(position).name);
			holder.nameText.setTextColor(0xffe1e1e1);
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			
			// moneyIndex follows the option order of the money drop-down. Any value other than 0
			// or 1 falls through to surface_money.
			if(owner.moneyIndex==0)
				holder.moneyText.setText(investInfo.item.get(position).this_invest_money);
			else if(owner.moneyIndex==1)
				holder.moneyText.setText(investInfo.item.get(position).total_invest_money);
			else
				holder.moneyText.setText(investInfo.item.get(position).surface_money);
			
			// For choices 0 and 2, the colour comes from comparing the shown figure with "0" after
			// its commas are removed, so "-1,250" is compared as "-1250". The total figure keeps
			// the fixed grey.
			if(owner.moneyIndex==0||owner.moneyIndex==2)
				holder.moneyText.setTextColor(PriceFormatter.comparePriceColor("0", holder.moneyText.getText().toString().replaceAll(",", "")));
			else{
				holder.moneyText.setTextColor(0xffe1e1e1);
			}
			holder.moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
			if(owner.valueIndex==0)
				holder.valueText.setText(investInfo.item.get(position).stock_value);
			else
				holder.valueText.setText(investInfo.item.get(position).stock_rate);
			holder.valueText.setTextColor(0xffe1e1e1);
			holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			
			holder.evaluationText.setText(investInfo.item.get(position).evaluation);
			holder.evaluationText.setTextColor(0xffe1e1e1);
			holder.evaluationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			
		}
		
		// A new listener is attached on every bind, so a recycled row never keeps a listener from
		// an earlier bind.
		convertView.setOnClickListener(new InvestItemClickListener(this));
		
		return convertView;
	}

}
