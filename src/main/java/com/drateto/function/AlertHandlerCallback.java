/*
 * Applies numbered messages, posted by the fragment's network callbacks and listeners, to the
 * fragment's shared fields and views on the handler's thread. Codes 1 and 2 hide and show the
 * progress bar, 0 and 5 install loaded data, 8 merges a pushed quote update, and 3 keeps the
 * panels in step with the stored frame position. Unknown codes return false, so the Handler falls
 * back to its own handleMessage.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.object.constants.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class AlertHandlerCallback implements Handler.Callback {
    final AlertNotificationFragment2 owner;

    AlertHandlerCallback(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // A null payload stores an empty list instead of null.
                if (message.obj == null) {
                    owner.alertItems = new ArrayList<Bundle>();
                } else {
                    owner.alertItems = (ArrayList<Bundle>) message.obj;
                }
                // The static listener learns whether any list came back: false for a null payload,
                // true otherwise, even when that list is empty.
                if (AlertNotificationFragment2.sharedListener != null) {
                    if (message.obj == null) {
                        AlertNotificationFragment2.sharedListener.onChanged(false);
                    } else {
                        AlertNotificationFragment2.sharedListener.onChanged(true);
                    }
                }
                // The delete button state follows owner.extras, not the list just stored.
                owner.deleteButton.setEnabled(owner.extras.size() > 0);
                owner.alertAdapter.notifyDataSetChanged();
                break;
            case 1:
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                owner.progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Switch the panels when the frame position changes
                if (owner.frameIndex == 0) {
                    // frameIndex holds the previous position, and each branch reads the new one
                    // from preferences first, so a move is judged by its old and new values. Moves
                    // not tested below, such as 0 to 1, only update frameIndex.
                    owner.frameIndex = AppState.preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);
                    if (owner.frameIndex == 2) {
                        // From 0 to 2, isOpen becomes the opposite of isOpenAdd, so isOpenAdd true
                        // gives isOpen false; both panels then refresh.
                        owner.isOpen = !owner.isOpenAdd;
                        owner.updateAddAlertPanel();
                        owner.updateAlertPanels();
                    }
                } else if (owner.frameIndex == 1) {
                    owner.frameIndex = AppState.preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);
                    if (owner.frameIndex == 0) {
                        // Entering 0 sets isOpen only when isOpenAdd is true and isOpen is false;
                        // the 2-to-0 branch below uses the same rule.
                        if (owner.isOpenAdd && !owner.isOpen) {
                            owner.isOpen = true;
                            owner.updateAddAlertPanel();
                            owner.updateAlertPanels();
                        }
                    } else if (owner.frameIndex == 2) {
                        // From 1 to 2, isOpen and isOpenAdd must not end up equal: both true
                        // clears isOpen, both false sets it, and mixed states are left as they
                        // are.
                        if (owner.isOpen && owner.isOpenAdd) {
                            owner.isOpen = false;
                            owner.updateAddAlertPanel();
                            owner.updateAlertPanels();
                        } else {
                            if (owner.isOpen == false && owner.isOpenAdd == false) {
                                owner.isOpen = true;
                                owner.updateAddAlertPanel();
                                owner.updateAlertPanels();
                            }
                        }
                    }
                } else if (owner.frameIndex == 2) {
                    owner.frameIndex = AppState.preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);
                    if (owner.frameIndex == 0) {
                        if (owner.isOpenAdd && !owner.isOpen) {
                            owner.isOpen = true;
                            owner.updateAddAlertPanel();
                            owner.updateAlertPanels();
                        }
                    }
                }
                break;
            case 5:
                // Case 5 carries a freshly queried item that replaces stkItem outright, while case
                // 8 merges into it.
                owner.stkItem = (STKItem)message.obj;
                // conditionList names the fields to flash; only DEAL, UPDN_PRICE and RANGE have a
                // background view to animate, and any other name is ignored.
                for (String condition : owner.conditionList) {
                    if (condition.equals("DEAL")) {
                        AppHelper.animateViewIn(owner.activity, owner.rootView.findViewById(ViewIds.view_price).findViewById(ViewIds.text_bg), AnimRes.push_fade_in_out);
                    } else if (condition.equals("UPDN_PRICE")) {
                        AppHelper.animateViewIn(owner.activity, owner.rootView.findViewById(ViewIds.view_updn_price).findViewById(ViewIds.text_bg), AnimRes.push_fade_in_out);
                    } else if (condition.equals("RANGE")) {
                        AppHelper.animateViewIn(owner.activity, owner.rootView.findViewById(ViewIds.view_range).findViewById(ViewIds.text_bg), AnimRes.push_fade_in_out);
                    }
                }
                // Each view gets the item and is invalidated so it redraws.
                owner.priceView.setSTKItem(owner.stkItem);
                owner.priceView.invalidate();
                owner.updnPriceView.setSTKItem(owner.stkItem);
                owner.updnPriceView.invalidate();
                owner.rangeView.setSTKItem(owner.stkItem);
                owner.rangeView.invalidate();
                break;
            case 4:
                // obj must be the message text; the OK dialog is shown with no click listener.
                DialogUtils.createOkDialog(owner.activity, (String)message.obj, null).show();
                break;
            case 6:
                // SubmitCallback posts case 6 after a successful submit; it restores the form for
                // a new entry with no condition chosen.
                owner.rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                owner.rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);

                owner.conditionValueView.setVisibility(View.VISIBLE);
                owner.conditionValueEdit.setVisibility(View.VISIBLE);
                owner.conditionUnitView.setVisibility(View.INVISIBLE);
                owner.conditionValueButton.setVisibility(View.GONE);
                owner.conditionSelectView.setText("");
                owner.conditionValueButton.setText("");
                owner.conditionCode = "";
                // The property is one-based, so the default "1" gives index 0 of countNames; a
                // value of 0, or one past the array length, would throw.
                owner.selectedCountIndex = Integer.parseInt(owner.configProps.getProperty("Alert_Setting_Count_Default", "1")) - 1;
                owner.conditionCountSelectView.setText(owner.countNames[owner.selectedCountIndex]);
                // The progress bar is hidden by posting case 1, so that step runs after this
                // message is done.
                owner.handler.sendEmptyMessage(1);
                break;
            case 7:
                // Case 7 acts only when the PAGE config value differs from the frame type; a
                // TOUCH_DOWN touch hides the root view, and any other touch value shows it.
                if (owner.config.getInt("PAGE " ) != AppHelper.getFrameType(owner.config)) {
                    if (message.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
                        owner.rootView.setVisibility(View.GONE);
                    } else {
                        owner.rootView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                break;
            case 8:
                STKItem item2 = (STKItem)message.obj;
                if (owner.conditionList != null && owner.conditionList.size() > 0) {
                    owner.conditionList.clear();
                }
                // The diff is taken before the merge below, so it compares the held item with the
                // update while the old values still stand.
                owner.conditionList = AppHelper.collectChangedFields(owner.stkItem, item2, owner.R);
                for (String condition : owner.conditionList) {
                    if (condition.equals("DEAL")) {
                        AppHelper.animateViewIn(owner.activity, owner.rootView.findViewById(ViewIds.view_price).findViewById(ViewIds.text_bg), AnimRes.push_fade_in_out);
                    } else if (condition.equals("UPDN_PRICE")) {
                        AppHelper.animateViewIn(owner.activity, owner.rootView.findViewById(ViewIds.view_updn_price).findViewById(ViewIds.text_bg), AnimRes.push_fade_in_out);
                    } else if (condition.equals("RANGE")) {
                        AppHelper.animateViewIn(owner.activity, owner.rootView.findViewById(ViewIds.view_range).findViewById(ViewIds.text_bg), AnimRes.push_fade_in_out);
                    }
                }
                // With compositeChild set, stkItem keeps its values, and the views below redraw the
                // same data.
                if (!owner.compositeChild) {
                    StockItemUtils.mergeItem(owner.stkItem, item2);
                }
                // In this case stkItem and each view are null-checked before redrawing, unlike in
                // case 5.
                if (owner.stkItem != null && owner.priceView != null) {
                    owner.priceView.setSTKItem(owner.stkItem);
                    owner.priceView.invalidate();
                }
                if (owner.stkItem != null && owner.updnPriceView != null) {
                    owner.updnPriceView.setSTKItem(owner.stkItem);
                    owner.updnPriceView.invalidate();
                }
                if (owner.stkItem != null && owner.rangeView != null) {
                    owner.rangeView.setSTKItem(owner.stkItem);
                    owner.rangeView.invalidate();
                }
                break;
            case 9:
                // Case 9 only clears the typed condition value.
                owner.conditionValueEdit.setText("");
                break;
            default:
                return false;
        }
        return true;
    }
}
