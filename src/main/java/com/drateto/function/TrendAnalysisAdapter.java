/*
 * Feeds analysis items from a NamedGroup into trend rows showing a name, a weight, an average
 * amount, a difference and a bar. setData sums each item's ratio into totalValue, which is the bar
 * maximum for rows inflated afterwards. Each bar shows its item's ratio truncated to an int, and
 * the difference column shows that same ratio as text. Call setNameWidth and setWeightWidth before
 * rows are built, because the name width is copied into new rows' layout params and both widths
 * limit text fitting.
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
 * 趨勢分析-Adapter
 */
class TrendAnalysisAdapter extends BaseAdapter {

	/**
	 * Layout width of the name, average and bar views, and the fitting width for name and average
	 * text.
	 */
	private int nameWidth;
	/**
	 * Fitting width for the weight text; the difference text gets this width less 14 dp.
	 */
	private int weightWidth;
	
	private NamedGroup data;
	private float totalValue;
	
	final FundFragment owner;
	
	TrendAnalysisAdapter(FundFragment owner) {
		this.owner = owner;
	}
	
	public void setWeightWidth(int weightWidth) {
        this.weightWidth = weightWidth;
    }

    public void setNameWidth(int nameWidth) {
        this.nameWidth = nameWidth;
    }
    
	public void setData(NamedGroup data) {
		this.data = data;
		// Reset before summing so totals never carry over between calls. Example: ratios "10",
		// "25.5" and "4.5" give 40. A ratio that does not parse as a float makes parseFloat throw.
		totalValue = 0;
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
		// Needs data and children to be set; positions come from within getCount.
		return this.data.children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrendAnalysisViewHolder holder;
		
		// Only newly inflated rows are styled and sized; recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null) {
			holder = new TrendAnalysisViewHolder(owner);
			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.item_trend_analysis_v2, parent, false);
			convertView.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 30);
			holder.nameView = (TextView)convertView.findViewById(ViewIds.name);
			// Widths are copied only when a row is inflated. A later setNameWidth changes the
			// layout of new rows only, though text fitting always uses the current value.
			holder.nameView.getLayoutParams().width = this.nameWidth;
			holder.nameView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.weightView = (TextView)convertView.findViewById(ViewIds.weight);
			holder.weightView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.weightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.avgView = (TextView)convertView.findViewById(ViewIds.avg);
			holder.avgView.getLayoutParams().width = this.nameWidth;
			holder.avgView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.avgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.differenceView = (TextView)convertView.findViewById(ViewIds.difference);
			holder.differenceView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.differenceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 14));
			holder.progressBar = (ProgressBar)convertView.findViewById(ViewIds.progress);
			holder.progressBar.getLayoutParams().width = this.nameWidth;
			// The row is 30 dp high, and the bar is that height less 5 dp on each side, so 20 dp.
			holder.progressBar.getLayoutParams().height = (int)(DimensionTextUtility.scaleDp(owner.activity, 30) - (DimensionTextUtility.scaleDp(owner.activity, 5) * 2));
			// Fixed at inflation, so recycled rows keep the total from when they were created. A
			// total of 99.7 gives a max of 99.
			holder.progressBar.setMax((int) totalValue);
			
			convertView.setTag(holder);
		} else 
			holder = (TrendAnalysisViewHolder)convertView.getTag();
		
		// Clears the recycled row's old values before filling it with this position's item.
		holder.nameView.setText("");
		holder.weightView.setText("");
		holder.avgView.setText("");
		holder.differenceView.setText("");
		holder.progressBar.setProgress(0);
		
		DimensionTextUtility.setFittedText(holder.nameView, ((AnalysisItem)getItem(position)).name, this.nameWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
		DimensionTextUtility.setFittedText(holder.weightView, ((AnalysisItem)getItem(position)).weight, this.weightWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
		// The average column shows the item's amount field.
		DimensionTextUtility.setFittedText(holder.avgView, ((AnalysisItem)getItem(position)).amount, this.nameWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
		// Difference text is fitted to weightWidth less 14 dp. Example: weightWidth 200 with 14 dp
		// scaling to 42 px leaves 158 px.
		DimensionTextUtility.setFittedText(holder.differenceView, ((AnalysisItem)getItem(position)).ratio, (int)(this.weightWidth - DimensionTextUtility.scaleDp(owner.activity, 14)), DimensionTextUtility.scaleDp(owner.activity, 14));
		// The ratio is truncated toward zero, so "7.9" gives progress 7.
		holder.progressBar.setProgress((int)Float.parseFloat(((AnalysisItem)getItem(position)).ratio));

		return convertView;
	}
}
