/*
 * Feeds analysis items into type rows showing a name, a rise/fall amount and a bar. setData sums
 * every item's ratio into totalValue, the bar maximum for rows inflated afterwards, and each bar
 * shows its item's ratio truncated to an int. The bar width from setBarWidth fixes new rows' bar
 * layout, and half of the remaining screen width limits each text column.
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
 * 類型比重-Adapter
 */
class TypeAnalysisAdapter extends BaseAdapter {

	private int textWidth;
	/**
	 * Pixel width of each new row's bar; the rest of the screen width is split evenly between the
	 * two text columns.
	 */
	private int barWidth;
	
	private NamedGroup data;
	private float totalValue;
	
	final FundFragment owner;
	
	TypeAnalysisAdapter(FundFragment owner) {
		this.owner = owner;
	}
	
	public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }
	
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }
    
	public void setData(NamedGroup data) {
		this.data = data;
		totalValue = 0;
		// Reset before summing so totals never carry over. Example: ratios "60" and "40" give 100.
		// A ratio that does not parse as a float makes parseFloat throw.
		if (this.data != null && this.data.children != null) {
			for (int i = 0, len = this.data.children.size(); i < len; i++)
				totalValue += Float.parseFloat(((AnalysisItem)getItem(i)).ratio);
		}
	}
	
	@Override
	public int getCount() {
		// Zero when there is no data or no children.
		return this.data != null && this.data.children != null ? this.data.children.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.data.children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeAnalysisViewHolder holder;
		
		// Only newly inflated rows are styled and sized; recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null) {
			holder = new TypeAnalysisViewHolder(owner);
			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.item_type_analysis_v2, parent, false);
			convertView.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 30);
			holder.nameView = (TextView)convertView.findViewById(ViewIds.name);
			holder.nameView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.upDnView = (TextView)convertView.findViewById(ViewIds.upDn);
			holder.upDnView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.upDnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.progressBar = (ProgressBar)convertView.findViewById(ViewIds.progress);
			// Copied at inflation, so a later setBarWidth changes bar layout only for new rows,
			// though the text widths below use the current value.
			holder.progressBar.getLayoutParams().width = this.barWidth;
			holder.progressBar.getLayoutParams().height = (int)(DimensionTextUtility.scaleDp(owner.activity, 30) - (DimensionTextUtility.scaleDp(owner.activity, 5) * 2));
			// Fixed at inflation, so recycled rows keep the total from when they were created.
			holder.progressBar.setMax((int) totalValue);
			
			convertView.setTag(holder);
		} else {
			holder = (TypeAnalysisViewHolder) convertView.getTag();
		}
		
		// Clears the recycled row's old values before filling it with this position's item.
		holder.nameView.setText("");
		holder.upDnView.setText("");
		holder.progressBar.setProgress(0);
		
		// Example: a screen width of 1080 and barWidth of 480 give (1080 − 480) / 2 = 300 px for
		// each text column.
		DimensionTextUtility.setFittedText(holder.nameView, ((AnalysisItem)getItem(position)).name, (int) ((DimensionTextUtility.getScreenWidth(owner.activity) - barWidth) / 2f), DimensionTextUtility.scaleDp(owner.activity, 14));
		// The up/down column shows the item's amount field.
		DimensionTextUtility.setFittedText(holder.upDnView, ((AnalysisItem)getItem(position)).amount, (int) ((DimensionTextUtility.getScreenWidth(owner.activity) - barWidth) / 2f), DimensionTextUtility.scaleDp(owner.activity, 14));
		// The ratio is truncated toward zero, so "33.3" gives progress 33.
		holder.progressBar.setProgress((int)Float.parseFloat(((AnalysisItem)getItem(position)).ratio));
		return convertView;
	}
}
