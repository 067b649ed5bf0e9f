/*
 * Holds one grid cell's views and handles taps on it for SmartChooseFragment3. The constructor
 * looks up and sizes every child view once, so SmartIndexFlagAdapter only changes visibility,
 * colour and text when binding. A tap on a condition cell does one of two things. In add mode it
 * toggles the cell's selected flag in host.indexAdapter, with a limit of ten selections. Otherwise
 * it sends the tab's condition list and the tapped position through the event manager.
 */
package com.drateto.function.mtksmart;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;

public class SmartIndexFlagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    final SmartChooseFragment3 host;

    View rootView;

    RelativeLayout conditionGroup;

    RelativeLayout conformCountGroup;

    TextView chooseGroupName;

    ImageView clickChooseImg;

    TextView conditionCountText;

    TextView remainderText;

    TextView messageText;

    private View centerLine;

    LinearLayout hintRoot;

    private DratetoTextView hintText, hintMessage;

    ImageView targetImg;

    public SmartIndexFlagViewHolder(SmartChooseFragment3 host, Context context, View view) {
        super(view);
        this.host = host;
        // The whole cell is the click target, footers and blanks included; onClick ignores those
        // by position.
        view.setOnClickListener(this);
        rootView = view;
        conditionGroup = (RelativeLayout) view.findViewById(ViewIds.indexflag_condition_group);
        conditionGroup.setBackgroundColor(-15657962);
        conditionGroup.setVisibility(View.VISIBLE);

        conformCountGroup = (RelativeLayout) view.findViewById(ViewIds.indexflag_conform_condition_count);
        conformCountGroup.setBackgroundColor(-15657962);
        conformCountGroup.setVisibility(View.VISIBLE);

        chooseGroupName = (TextView) view.findViewById(ViewIds.choose_group_name);

        clickChooseImg = (ImageView) view.findViewById(ViewIds.click_choose_img);
        clickChooseImg.setVisibility(View.GONE);
        RelativeLayout.LayoutParams clickChoosePara = (RelativeLayout.LayoutParams)clickChooseImg.getLayoutParams();
        // The tick image is forced to 15 dp square and the centre line to 15 dp wide, whatever the
        // layout file says.
        clickChoosePara.height = (int)DimensionTextUtility.scaleDp(host.activity, 15);
        clickChoosePara.width = (int)DimensionTextUtility.scaleDp(host.activity, 15);
        clickChooseImg.setLayoutParams(clickChoosePara);


        conditionCountText = (TextView) view.findViewById(ViewIds.choose_group_condition_count);

        remainderText = (TextView) view.findViewById(ViewIds.choose_group_remainder);

        messageText = (TextView) view.findViewById(ViewIds.choose_group_message);

        centerLine = view.findViewById(ViewIds.center_line);
        RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams)centerLine.getLayoutParams();

        centerParams.width = (int)DimensionTextUtility.scaleDp(host.activity, 15);
        centerLine.setLayoutParams(centerParams);
        hintRoot = (LinearLayout) view.findViewById(ViewIds.hint_root);
        hintText = (DratetoTextView) view.findViewById(ViewIds.version_code);
        hintText.setTextSize(DimensionTextUtility.scaleDp(host.activity, 12));
        // The footer hint texts come from SMART_CHOOSE_HINT and SMART_CHOOSE_HINT_1 and are set
        // only here, because footer binds never change them.
        hintText.setText(host.getProps(host.activity).getProperty("SMART_CHOOSE_HINT"));
        hintText.setGravity(Gravity.CENTER);
        hintText.setTextColor(-8419445);

        hintMessage = (DratetoTextView) view.findViewById(ViewIds.hint_message);
        hintMessage.setTextSize(DimensionTextUtility.scaleDp(host.activity, 12));
        hintMessage.setText(host.getProps(host.activity).getProperty("SMART_CHOOSE_HINT_1"));
        hintMessage.setGravity(Gravity.CENTER);
        hintMessage.setTextColor(-8419445);

        targetImg = (ImageView) view.findViewById(ViewIds.target_img);
        // The badge image is made 30 dp square.
        targetImg.getLayoutParams().width = targetImg.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(host.activity, 30);
    }

    @Override
    public void onClick(View v) {
        // Positions at or past the tab's size are the footer and blank spacers, so taps there do
        // nothing. The position comes from getLayoutPosition, which is what the user currently
        // sees.
        if(getLayoutPosition() < host.indexAdapter.groups.get(host.selectedTab).size()) {


            if(host.addChooseStock) {

                // Items matching the locked condition cannot be toggled
                if(host.indexAdapter.groups.get(host.selectedTab).get(getLayoutPosition()).id.equals(host.matchCannotClick)) {

                } else {
                    if(host.indexAdapter.groups.get(host.selectedTab).get(getLayoutPosition()).selected == 0) {

                        // Selecting is refused once ten conditions are chosen; deselecting is
                        // always allowed. This method does not change host.alreadyChooseCount
                        // itself.
                        if (host.alreadyChooseCount >= 10) {

                            DialogUtils.createOkDialog(host.activity, ConfigLoader.loadMessageProperties(host.activity).getProperty("SMART_LIMIT_OF_CONDITION_COUNT", "選擇條件數已達上限"), new ConditionLimitDialogListener2(this)).show();
                        } else {
                            // Refresh the host page, flip the state, redraw only this cell, then
                            // post message 2 to host.uiHandler.
                            host.host.refreshContent();
                            host.indexAdapter.groups.get(host.selectedTab).get(getLayoutPosition()).selected = 1;
                            host.indexAdapter.notifyItemChanged(getLayoutPosition());

                            host.uiHandler.sendEmptyMessage(2);
                        }
                    } else {
                        // Deselecting runs the same steps as selecting, with the flag cleared to 0
                        // and no limit check.
                        host.host.refreshContent();
                        host.indexAdapter.groups.get(host.selectedTab).get(getLayoutPosition()).selected = 0;
                        host.indexAdapter.notifyItemChanged(getLayoutPosition());

                        host.uiHandler.sendEmptyMessage(2);
                    }
                }
            } else {

                // Outside add mode the tap sends host.faceGroups' list for the selected tab with
                // the tapped position. The fixed flags are saved-group false and other-page,
                // from-index and toolbar true.
                Bundle bundle = new Bundle();
                ArrayList<Parcelable> conditionIdList = new ArrayList<>();
                bundle.putParcelableArrayList("SmartEditConditionList", host.faceGroups.get(host.selectedTab));
                bundle.putInt("SmartEditPosition", getLayoutPosition());
                bundle.putBoolean("SMART_SAVED_GROUP_BOL", false);
                bundle.putBoolean("SMART_OTHER_PAGE_ENTER", true);
                bundle.putBoolean("SMART_FROM_INDEX_ENTER", true);
                bundle.putBoolean("SMART_IS_SHOW_TOOLBAR", true);
                host.sendFunctionEventTo("EventManager", "SmartGroupChangeFram", bundle, false, 0, null);

            }
        }
    }
}
