/*
 * Feeds analysis items from a NamedGroup into rows that show a name, an amount, a weight and a
 * bar. setData sums every item's ratio into totalValue. That total becomes the bar maximum for
 * each row inflated afterwards, and each row's bar shows its own item's ratio truncated to an int.
 * setNameWidth should be called before rows are drawn, since getView fits the name and amount text
 * into that width.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drateto.variable.object.AnalysisItem;
import com.drateto.variable.object.NamedGroup;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

/**
 * 資產比重-Adapter
 */
class MoneyAnalysisAdapter extends BaseAdapter {

	/**
	 * Pixel width used to fit both the name text and the amount text.
	 */
	private int nameWidth;
	/**
	 * Width used to fit the weight text.
	 */
	private int weightWidth;
	
	private NamedGroup data;
	/**
	 * Sum of all item ratios; setData recomputes it.
	 */
	private float totalValue;
	
	final FundFragment owner;
	
	MoneyAnalysisAdapter(FundFragment owner) {
		this.owner = owner;
	}
	
    public void setNameWidth(int nameWidth) {
        this.nameWidth = nameWidth;
    }
    
	public void setData(NamedGroup data) {
		this.data = data;
		// Reset before summing, so repeated setData calls do not add up. Example: ratios "30.5",
		// "20" and "49.5" give 100. Every ratio must parse as a float, or parseFloat throws.
		totalValue = 0;
		if (this.data != null && this.data.children != null)
			for (int i = 0, len = this.data.children.size(); i < len; i++)
				totalValue += Float.parseFloat(((AnalysisItem)getItem(i)).ratio);
	}
	
	@Override
	public int getCount() {
		// Zero when there is no data or no children, so the list stays empty.
		return this.data != null && this.data.children != null ? this.data.children.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Needs data and children to be set; positions come from within getCount.
		return this.data.children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoneyAnalysisViewHolder holder;
		
		// Only newly inflated rows are styled and sized; recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null) {
			holder = new MoneyAnalysisViewHolder(owner);
			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.item_money_analysis_v2, parent, false);
			convertView.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 30);
			holder.nameView = (TextView)convertView.findViewById(ViewIds.name);
			holder.nameView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.moneyView = (TextView)convertView.findViewById(ViewIds.money);
			holder.moneyView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.weightView = (TextView)convertView.findViewById(ViewIds.weight);
			holder.weightView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.weightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.progressBar = (ProgressBar)convertView.findViewById(ViewIds.progress);
			// The row is 30 dp high, and the bar is that height less 5 dp on each side, so 20 dp.
			holder.progressBar.getLayoutParams().height = (int)(DimensionTextUtility.scaleDp(owner.activity, 30) - (DimensionTextUtility.scaleDp(owner.activity, 5) * 2));
			// Fixed when the row is inflated, so a recycled row keeps the total from its creation
			// even after setData changes it. A total of 100.9 gives a max of 100.
			holder.progressBar.setMax((int) totalValue);
			
			convertView.setTag(holder);
		} else 
			holder = (MoneyAnalysisViewHolder)convertView.getTag();
		
		// Clears the recycled row's old values before filling it with this position's item.
		holder.nameView.setText("");
		holder.moneyView.setText("");
		holder.weightView.setText("");
		holder.progressBar.setProgress(0);
		
		DimensionTextUtility.setFittedText(holder.nameView, ((AnalysisItem)getItem(position)).name, this.nameWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
		DimensionTextUtility.setFittedText(holder.moneyView, ((AnalysisItem)getItem(position)).amount, this.nameWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
		DimensionTextUtility.setFittedText(holder.weightView, ((AnalysisItem)getItem(position)).weight, this.weightWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
		// The ratio is truncated toward zero, so "12.8" gives progress 12, measured against the
		// max set at inflation.
		holder.progressBar.setProgress((int)Float.parseFloat(((AnalysisItem)getItem(position)).ratio));
		return convertView;
	}
}
