/*
 * Handles the fragment's UI update messages by message.what and does nothing once the fragment is
 * stopped. Message 0 installs the alert list, 1 and 2 hide and show the progress bar, 4 shows a
 * text dialog, 5 binds a new item and loads its condition file once, 6 resets the add-alert form,
 * and 8 refreshes the price views when quote fields change. Case 5 stores stkItem14 and the extraB
 * and extraC values that case 8 compares against.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.AnimRes;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class ViewUpdateHandler implements Handler.Callback {

    final ClassicalAlertNotificationFragment owner;

    ViewUpdateHandler(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false for a stopped fragment leaves the message unhandled by this callback.
        if (owner.stopped) {
            return false;
        }
        switch (message.what) {
            case 0:
                // A null obj becomes an empty list, so alertBundles is not null after this case.
                owner.alertBundles = message.obj == null ? new ArrayList<Bundle>() : (ArrayList<Bundle>) message.obj;

                if (ClassicalAlertNotificationFragment.toggleListener != null) {
                    // The static toggleListener hears false only for a null obj; a non-null but
                    // empty list still reports true.
                    if (message.obj == null)
                        // 沒有提醒
                        ClassicalAlertNotificationFragment.toggleListener.onToggle(false);
                    else
                        // 有提醒
                        ClassicalAlertNotificationFragment.toggleListener.onToggle(true);
                }

                owner.alertAdapter.notifyDataSetChanged();
                // The list view is hidden when empty; otherwise it is shown and passed through
                // resizeListView.
                if (owner.alertBundles.size() == 0) {
                    owner.alertListView.setVisibility(View.GONE);
                } else {
                    owner.alertListView.setVisibility(View.VISIBLE);
                    owner.resizeListView();
                }
                return true;
            case 1:
                owner.progressBar.setVisibility(View.INVISIBLE);
                return true;
            case 2:
                owner.progressBar.setVisibility(View.VISIBLE);
                return true;
            case 4:
                // obj must be the dialog text.
                DialogUtils.createOkDialog(owner.activity, (String) message.obj, null).show();
                return true;
            case 5:
                // obj must be an STKItem; it becomes stkItem14, which the listeners and case 8
                // read.
                owner.stkItem14 = (STKItem) message.obj;
                owner.bindPriceView(owner.priceView, owner.stkItem14, "DEAL");
                owner.bindPriceView(owner.updnPriceView, owner.stkItem14, "UPDN_PRICE");
                // groupCodeText and groupNameText keep the extraB and extraC just bound, so case 8
                // rebinds those views only when the values change.
                owner.groupCodeText = owner.stkItem14.extraB;

                owner.bindPriceView(owner.rangeView, owner.stkItem14, "RANGE");

                // When visibleFlag is set, the fade animation is skipped once and the flag is
                // cleared; later case 5 messages animate all three views.
                if (owner.visibleFlag) {
                    owner.visibleFlag = false;
                } else {
                    AppHelper.animateViewIn(owner.activity,
                            owner.rootView.findViewById(ViewIds.view_price).findViewById(ViewIds.text_bg),
                            AnimRes.push_fade_in_out);

                    AppHelper.animateViewIn(owner.activity,
                            owner.rootView.findViewById(ViewIds.view_updn_price).findViewById(ViewIds.text_bg),
                            AnimRes.push_fade_in_out);

                    AppHelper.animateViewIn(owner.activity,
                            owner.rootView.findViewById(ViewIds.view_range).findViewById(ViewIds.text_bg),
                            AnimRes.push_fade_in_out);
                }

                owner.groupNameText = owner.stkItem14.extraC;

                // The title and condition file are set only on the first case 5 message. A failed
                // lookup of marketType plus type leaves conditionFilePath null, and
                // loadConditionFile is still called with it.
                if (!owner.hasFileLoaded) {
                    owner.titleText.setText(owner.stkItem14.name);

                    try {
                        owner.conditionFilePath = AppHelper.lookupAlertValue(owner.activity, owner.stkItem14.marketType + owner.stkItem14.type);
                    } catch (Exception ex) {
                        owner.conditionFilePath = null;
                    }

                    owner.loadConditionFile(owner.conditionFilePath);

                    owner.hasFileLoaded = true;
                }

                return true;
            case 6:
                (owner.rootView.findViewWithTag("ViewLine1")).setVisibility(View.VISIBLE);
                (owner.rootView.findViewWithTag("TextNotificationValue")).setVisibility(View.VISIBLE);
                owner.conditionValueLayout.setVisibility(View.VISIBLE);
                owner.conditionValueInput.setVisibility(View.VISIBLE);
                owner.conditionUnitText.setVisibility(View.VISIBLE);
                owner.conditionTimeButton.setVisibility(View.GONE);

                owner.conditionValueInput.setText("");
                AppHelper.hideSoftKeyboard(owner.activity, owner.conditionValueInput);

                owner.conditionSelectText.setText("");
                owner.conditionTimeButton.setText("");
                owner.selectedConditionCode = "";

                // Alert_Setting_Count_Default counts from one while selectCount indexes countNames
                // from zero, so the default "1" selects index 0.
                owner.selectCount = Integer.parseInt(owner.configProps.getProperty("Alert_Setting_Count_Default", "1")) - 1;
                owner.conditionCountSelectText.setText(owner.countNames[owner.selectCount]);

                if (owner.alertBundles == null || owner.alertBundles.size() == 0) {
                    owner.alertListView.setVisibility(View.GONE);
                } else {
                    owner.alertListView.setVisibility(View.VISIBLE);
                    owner.resizeListView();
                }

                // Hides and clears the numerator input and the denominator text, and sets the
                // value input back to full width.
                owner.conditionNumeratorInput.setVisibility(View.GONE);
                owner.conditionNumeratorInput.setText("");
                owner.conditionDenominatorText.setVisibility(View.GONE);
                owner.conditionDenominatorText.setText("");
                owner.conditionValueInput.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                // The reset ends by hiding the progress bar through message 1.
                owner.uiHandler.sendEmptyMessage(1);

                return true;

            case 8:
                STKItem item = (STKItem) message.obj;
                // The price view fades and rebinds only when obj's payloadBundle marks DEAL, and
                // the binding reads stkItem14, not obj.
                if (item != null && item.payloadBundle != null && item.payloadBundle.getBoolean("DEAL")) {
                    try {
                        AppHelper.animateViewIn(owner.activity,
                                owner.rootView.findViewById(ViewIds.view_price).findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    } catch (Exception e) {
                    }

                    owner.bindPriceView(owner.priceView, owner.stkItem14, "DEAL");
                }

                // The up/down and range views are redrawn only when extraB or extraC differs from
                // the value last stored, and the stored value is then updated.
                if (!owner.groupCodeText.equals(owner.stkItem14.extraB)) {
                    try {
                        AppHelper.animateViewIn(owner.activity,
                                owner.rootView.findViewById(ViewIds.view_updn_price).findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    } catch (Exception e) {
                    }

                    owner.bindPriceView(owner.updnPriceView, owner.stkItem14, "UPDN_PRICE");

                    owner.groupCodeText = owner.stkItem14.extraB;
                }

                if (!owner.groupNameText.equals(owner.stkItem14.extraC)) {
                    try {
                        AppHelper.animateViewIn(owner.activity,
                                owner.rootView.findViewById(ViewIds.view_range).findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    } catch (Exception e) {
                    }

                    owner.bindPriceView(owner.rangeView, owner.stkItem14, "RANGE");

                    owner.groupNameText = owner.stkItem14.extraC;
                }

                return true;
        }
        // Codes without a case, such as 3 and 7, are left unhandled.
        return false;
    }
}
