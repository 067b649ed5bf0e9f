/*
 * Holds one row of the condition list in SmartChooseFragment2 and handles taps on it. The
 * constructor looks up the row's views once, fixes their colours and dp-scaled sizes, and fills
 * the two hint texts from the fragment's properties. In add-stock mode, a tap toggles the row's
 * checked flag, within a limit of 10 selected conditions. Outside that mode, a tap sends a
 * "SmartGroupChangeFram" event with the fragment's faces list and the tapped position.
 */
package com.drateto.function.mtksmart;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

class SmartConditionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    View itemView;
    LinearLayout hintRoot;
    RelativeLayout confirmLayout;
    RelativeLayout groupLayout;
    TextView nameText;
    TextView confirmText;
    TextView remainderText;
    TextView messageText;
    ImageView arrowImage;
    ImageView targetImage;
    private View centerLine;

    private DratetoTextView hintText;
    private DratetoTextView hintMessageText;
    /**
     * The owning fragment, which supplies the activity, the faces lists, the selection count, the
     * handler and event sending.
     */
    final SmartChooseFragment2 adapter;

    public SmartConditionViewHolder(SmartChooseFragment2 fragment, Context context, View itemView) {
        super(itemView);
        this.adapter = fragment;
        // The whole row is the tap target, so onClick fires for a touch anywhere on the item.
        itemView.setOnClickListener(this);
        this.itemView = itemView;
        groupLayout = (RelativeLayout)itemView.findViewById(ViewIds.featured_condition_group);
        groupLayout.setBackgroundColor(0xff111416);
        groupLayout.setVisibility(View.VISIBLE);
        confirmLayout = (RelativeLayout)itemView.findViewById(ViewIds.featured_condition_confirm);
        confirmLayout.setBackgroundColor(0xff111416);
        confirmLayout.setVisibility(View.VISIBLE);
        nameText = (TextView)itemView.findViewById(ViewIds.choose_condition_name);
        arrowImage = (ImageView)itemView.findViewById(ViewIds.click_choose_img);
        arrowImage.setVisibility(View.GONE);
        // Sizes are given in dp and converted to pixels for the device, so the arrow is 15 x 15 dp
        // at any screen density.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)arrowImage.getLayoutParams();
        params.height = (int)DimensionTextUtility.scaleDp(fragment.activity, 15);
        params.width = (int)DimensionTextUtility.scaleDp(fragment.activity, 15);
        arrowImage.setLayoutParams(params);

        confirmText = (TextView)itemView.findViewById(ViewIds.choose_condition_conform);
        remainderText = (TextView)itemView.findViewById(ViewIds.choose_condition_remainder);
        messageText = (TextView)itemView.findViewById(ViewIds.choose_condition_message);

        centerLine = itemView.findViewById(ViewIds.center_line);
        RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams)centerLine.getLayoutParams();
        centerParams.width = (int)DimensionTextUtility.scaleDp(fragment.activity, 15);
        centerLine.setLayoutParams(centerParams);
        hintRoot = (LinearLayout)itemView.findViewById(ViewIds.hint_root);
        hintText = (DratetoTextView)itemView.findViewById(ViewIds.version_code);
        hintText.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, 12));
        hintText.setText(fragment.getProps(fragment.activity).getProperty("SMART_CHOOSE_HINT"));
        hintText.setGravity(Gravity.CENTER);
        hintText.setTextColor(0xff7f878b);
        hintMessageText = (DratetoTextView)itemView.findViewById(ViewIds.hint_message);
        hintMessageText.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, 12));
        hintMessageText.setText(fragment.getProps(fragment.activity).getProperty("SMART_CHOOSE_HINT_1"));
        hintMessageText.setGravity(Gravity.CENTER);
        hintMessageText.setTextColor(0xff7f878b);
        targetImage = (ImageView)itemView.findViewById(ViewIds.target_img);
        // Width and height share one assignment, which makes the target icon a 30 dp square.
        targetImage.getLayoutParams().width = targetImage.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(fragment.activity,30);
    }


    @Override
    public void onClick(View v) {
        if(SmartChooseFragment2.isInitialized){
            Log.d(SmartChooseFragment2.TAG, " matchCanNotClick = " + adapter.disabledId);
        }
        // Only rows inside the faces list react to taps. Nothing happens at all when that list has
        // exactly one entry.
        if(getLayoutPosition() < adapter.faceAdapter.faces.size() && adapter.faceAdapter.faces.size() != 1){
            if(adapter.isAddChooseStock){
                // The face whose id equals disabledId can never be toggled.
                if(!adapter.faceAdapter.faces.get(getLayoutPosition()).id.equals(adapter.disabledId)) {
                    // checked holds 0 for an unselected condition and 1 for a selected one.
                    if (adapter.faceAdapter.faces.get(getLayoutPosition()).checked == 0) {
                        // At most 10 conditions can be selected. Another tap at the limit shows a
                        // dialog and leaves checked at 0. Deselecting is never blocked.
                        if(adapter.chooseCount >= 10){
                            DialogUtils.createOkDialog(adapter.activity, ConfigLoader.loadMessageProperties(adapter.activity).getProperty("SMART_LIMIT_OF_CONDITION_COUNT", "選擇條件數已達上限"), new ConditionLimitDialogListener(this)).show();
                        }else {
                            // refreshContent runs before the flag flips. notifyItemChanged then
                            // redraws only this row, and message 1 goes to the fragment's handler.
                            adapter.host.refreshContent();
                            adapter.faceAdapter.faces.get(getLayoutPosition()).checked = 1;
                            adapter.faceAdapter.notifyItemChanged(getLayoutPosition());
                            adapter.handler.sendEmptyMessage(1);
                        }
                    } else {
                        // Unchecking follows the same order as checking: refresh, clear the flag,
                        // redraw the row, then post message 1.
                        adapter.host.refreshContent();
                        adapter.faceAdapter.faces.get(getLayoutPosition()).checked = 0;
                        adapter.faceAdapter.notifyItemChanged(getLayoutPosition());
                        adapter.handler.sendEmptyMessage(1);
                    }
                }
            }else{
                // These keys match the ones SmartGroupFragment.onCreate reads from config: the
                // list, the start position, not saved, entered from another page, and toolbar
                // shown.
                Bundle data = new Bundle();
                data.putParcelableArrayList("SmartEditConditionList", adapter.faces);
                data.putInt("SmartEditPosition", getLayoutPosition());
                data.putBoolean("SMART_SAVED_GROUP_BOL", false);
                data.putBoolean("SMART_OTHER_PAGE_ENTER", true);
                data.putBoolean("SMART_IS_SHOW_TOOLBAR", true);
                adapter.sendFunctionEventTo("EventManager", "SmartGroupChangeFram", data, false, 0, null);
            }
        }
    }
}
