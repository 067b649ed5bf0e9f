/*
 * Row holder for the group list. The constructor finds every row view once, sizes the three count
 * columns from the screen width, sets the fixed colours and fills the two hint texts from the
 * fragment's properties. SmartChooseAdapter.bindHolder then decides which parts are visible.
 * Tapping a row that stands for a group sends SmartGroupChangeFram to EventManager with the whole
 * face list and the tapped position. Taps on the extra trailing row do nothing.
 */
package com.drateto.function.mtksmart;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class SmartChooseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final SmartChooseFragment owner;

    View root;
    TextView titleView;
    TextView contentView;
    private View dividerView;
    TextView stocksCountView;
    TextView totalCountView;
    TextView stocksTextView;
    RelativeLayout titleRoot;
    LinearLayout contentRoot;
    LinearLayout hintRoot;
    private DratetoTextView versionCodeView;
    private DratetoTextView hintMessageView;

    public SmartChooseViewHolder(SmartChooseFragment owner, Context context, View root) {

        super(root);

        this.owner = owner;
        this.root = root;

        // The holder itself is the click listener, so the position is read at click time rather
        // than stored at bind time.
        root.setOnClickListener(this);
        titleView = (TextView) root.findViewById(ViewIds.self_choose_each_title);
        contentView = (TextView) root.findViewById(ViewIds.self_choose_content);
        dividerView = root.findViewById(ViewIds.divide_line);
        stocksCountView = (TextView) root.findViewById(ViewIds.choose_self_stocks_count);
        totalCountView = (TextView) root.findViewById(ViewIds.count_total_txt);
        stocksTextView = (TextView) root.findViewById(ViewIds.count_stocks_txt);
        // The count column takes 15% of the screen width and each label takes 10%. For example, a
        // 1080px screen gives 162px and 108px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stocksCountView.getLayoutParams();
        layoutParams.width = owner.screenWidth * 15 / 100;
        stocksCountView.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) totalCountView.getLayoutParams();
        layoutParams.width = owner.screenWidth / 10;
        totalCountView.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) stocksTextView.getLayoutParams();
        layoutParams.width = owner.screenWidth / 10;
        stocksTextView.setLayoutParams(layoutParams);

        titleRoot = (RelativeLayout) root.findViewById(ViewIds.title_root);
        contentRoot = (LinearLayout) root.findViewById(ViewIds.content_root);

        // The fixed colours match the adapter's row background and text colours.
        this.root.setBackgroundColor(0xff2c3235);
        titleView.setTextColor(0xffedeeee);
        contentView.setTextColor(0xffa3aeb2);
        dividerView.setBackgroundColor(0xff52585b);
        stocksCountView.setTextColor(0xffffb600);
        totalCountView.setTextColor(0xffedeeee);
        stocksTextView.setTextColor(0xffedeeee);

        hintRoot = (LinearLayout) root.findViewById(ViewIds.hint_root);

        // Both hint lines are read from the fragment's properties by key, drawn centred in grey at
        // 12dp converted to pixels.
        versionCodeView = (DratetoTextView) root.findViewById(ViewIds.version_code);
        versionCodeView.setTextSize(DimensionTextUtility.scaleDp(owner.activity, 12));
        versionCodeView
                .setText(owner.getProps(owner.activity).getProperty("SMART_CHOOSE_HINT"));
        versionCodeView.setGravity(Gravity.CENTER);
        versionCodeView.setTextColor(0xff7f878b);

        hintMessageView = (DratetoTextView) root.findViewById(ViewIds.hint_message);
        hintMessageView.setTextSize(DimensionTextUtility.scaleDp(owner.activity, 12));
        hintMessageView.setText(owner.getProps(owner.activity).getProperty("SMART_CHOOSE_HINT_1"));
        hintMessageView.setGravity(Gravity.CENTER);
        hintMessageView.setTextColor(0xff7f878b);
    }

    @Override
    public void onClick(View v) {

        Bundle bundle;

        // getLayoutPosition reaches smartFaceList.size() only on the extra trailing row. For
        // example, with 3 groups, positions 0 to 2 open a group and position 3 does nothing.
        if (getLayoutPosition() < owner.smartFaceList.size()) {
            bundle = new Bundle();
            // Sends the whole list together with the tapped index, rather than just the one group.
            bundle.putParcelableArrayList("SmartEditConditionList", owner.smartFaceList);
            bundle.putInt("SmartEditPosition", getLayoutPosition());
            bundle.putBoolean("SMART_SAVED_GROUP_BOL", true);
            bundle.putBoolean("SMART_IS_SHOW_TOOLBAR", true);
            owner.sendFunctionEventTo("EventManager", "SmartGroupChangeFram", bundle, false, 0,
                    null);
        }
    }
}
