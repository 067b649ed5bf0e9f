/*
 * Supplies the rows of the ranking list from the owning RankingFrame's ItemSection. Each row pairs
 * the header item at a position (left name and percentage) with the detail item at the same
 * position (right name and percentage), so both lists need at least rowCount entries. A row view
 * is inflated once, sized to the frame's itemHeight, and then reused through a RankingRowHolder
 * kept in its tag.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class RankingAdapter extends BaseAdapter {
	final RankingFrame owner;

	RankingAdapter(RankingFrame owner) {
		this.owner = owner;
	}
	@Override
	public int getCount() {
                        // The count comes from data.rowCount, not from the list sizes. A null
                        // section gives no rows, and RankingMessageHandler sets rowCount to 0 to
                        // blank the list before a reload.
                        return owner.data == null ? 0 : owner.data.rowCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
                        RankingRowHolder holder;

                        // Only a freshly inflated row gets a holder and a height; a recycled row
                        // already carries both in its tag.
                        if (convertView == null) {
                                convertView = owner.activity.getLayoutInflater().inflate
                                        (LayoutIds.item_ranking_v2, parent, false);

                                holder = new RankingRowHolder(owner);
                                holder.leftNameView = (TextView)convertView.findViewById(ViewIds.left_name);
                                holder.leftRangeView = (TextView)convertView.findViewById(ViewIds.left_range);
                                holder.rightNameView = (TextView)convertView.findViewById(ViewIds.right_name);
                                holder.rightRangeView = (TextView)convertView.findViewById(ViewIds.right_range);

                                // itemHeight is computed in onCreateView as one twentieth of
                                // rowHeight, which happens before the list is given this adapter.
                                convertView.getLayoutParams().height = owner.itemHeight;
                                convertView.setTag(holder);
                        } else {
                                holder = (RankingRowHolder)convertView.getTag();
                        }

                        // Each view is blanked first so a recycled row starts empty before the new
                        // values are fitted.
                        holder.leftNameView.setText("");
                        holder.leftRangeView.setText("");
                        holder.rightNameView.setText("");
                        holder.rightRangeView.setText("");

                        // Each text is fitted into a quarter of the screen width at a 14 dp size.
                        // On a 1080 px wide screen that is 270 px, so the four columns together
                        // span the full width.
                        DimensionTextUtility.setFittedTextColor(
                                holder.leftNameView,
                                owner.data.headerItems.get(position).name,
                                (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 4.0f),
                                (int)DimensionTextUtility.scaleDp(owner.activity, 14),
                                SkinUtility.getSkinColor(ThemeKeys.keyZ06));

                        // The range column shows the item's kind with a percent sign appended. The
                        // left and right ranges use different skin colour keys.
                        DimensionTextUtility.setFittedTextColor(
                                holder.leftRangeView,
                                owner.data.headerItems.get(position).kind + "%",
                                (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 4.0f),
                                (int)DimensionTextUtility.scaleDp(owner.activity, 14),
                                SkinUtility.getSkinColor(ThemeKeys.keyA00));

                        DimensionTextUtility.setFittedTextColor(
                                holder.rightNameView,
                                owner.data.detailItems.get(position).name,
                                (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 4.0f),
                                (int)DimensionTextUtility.scaleDp(owner.activity, 14),
                                SkinUtility.getSkinColor(ThemeKeys.keyZ06));

                        DimensionTextUtility.setFittedTextColor(
                                holder.rightRangeView,
                                owner.data.detailItems.get(position).kind + "%",
                                (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 4.0f),
                                (int)DimensionTextUtility.scaleDp(owner.activity, 14),
                                SkinUtility.getSkinColor(ThemeKeys.keyA01));

                        // Even positions take keyA03 and odd positions take keyZ10, which gives
                        // alternating stripes starting with row 0.
                        if (position % 2 == 0) {
                                convertView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
                        } else {
                                convertView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ10));
                        }

                        return convertView;
	}
}
