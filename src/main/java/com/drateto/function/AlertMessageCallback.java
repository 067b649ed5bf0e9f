/*
 * Turns messages posted to the alert fragment's handler into UI changes on that fragment, chosen
 * by msg.what. It has no state of its own and reads and writes the fragment's fields directly: the
 * condition list, subscribe icon, progress bar, panel flags, current stock item and condition
 * input controls. Once the fragment's stopped flag is set, each message is left unhandled. Message
 * 0 installs a condition list, 5 installs a stock item and may load conditions, 8 merges a quote
 * update, and 6 resets the input form and then posts message 1 to hide the progress bar.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.drateto.function.object.FrameState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;

class AlertMessageCallback implements Handler.Callback
{
    /**
     * The fragment whose fields every case reads and changes.
     */
    final AlertNotificationFragment owner;

    AlertMessageCallback(AlertNotificationFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        boolean handled = false;

        // Returning false while stopped leaves the message to the Handler's own handleMessage, as
        // the Android Handler.Callback contract specifies.
        if (owner.stopped)
        {
            return handled;
        }

        handled = true;

        switch (msg.what)
        {
            case 0:
                // A null payload becomes an empty list, so the size() calls and the adapter
                // further down never see null.
                owner.conditionBundles = (msg.obj == null) ? new ArrayList<Bundle>() : (ArrayList<Bundle>) msg.obj;
                // host2 is a static listener. It gets false only when the payload itself was null,
                // so an empty but non-null list still reports true.
                if (AlertNotificationFragment.host2 != null)
                {
                    if (msg.obj == null)
                    {
                        AlertNotificationFragment.host2.onResult(false);
                    }
                    else
                    {
                        AlertNotificationFragment.host2.onResult(true);
                    }
                }

                // Only a page that is neither a composite child nor futures updates the subscribe
                // icon; the others toggle the no-data text instead.
                if (!owner.compositeChild && !owner.isFutures)
                {
                    if (owner.conditionBundles == null || owner.conditionBundles.isEmpty())
                    {
                        // With no conditions, the icon is ic_subscribe_d when checkSubscribeConfig
                        // passes for alertFileName, and ic_decrease otherwise.
                        if (owner.checkSubscribeConfig(owner.alertFileName))
                        {
                            owner.subscribeIcon.setImageResource(DrawableRes.ic_subscribe_d);
                        }
                        else
                        {
                            owner.subscribeIcon.setImageResource(DrawableRes.ic_decrease);
                        }
                        owner.excludeDefaultCondition = false;
                    }
                    else
                    {
                        // excludeDefaultCondition becomes true at the first bundle whose
                        // ConditionType is "33", and the break stops later bundles from resetting
                        // it. For example, types "12", "33", "5" give true after the second
                        // bundle.
                        owner.excludeDefaultCondition = false;
                        for (Bundle b : owner.conditionBundles)
                        {
                            if (b.getString("ConditionType").equals("33"))
                            {
                                owner.excludeDefaultCondition = true;
                                break;
                            }
                            else
                            {
                                owner.excludeDefaultCondition = false;
                            }
                        }

                        // When checkSubscribeConfig passes, a "33" condition selects
                        // ic_subscribe_p and its absence selects ic_subscribe_d; when it fails,
                        // the icon is ic_decrease whatever the conditions are.
                        if (owner.checkSubscribeConfig(owner.alertFileName))
                        {
                            if (owner.excludeDefaultCondition)
                            {
                                owner.subscribeIcon.setImageResource(DrawableRes.ic_subscribe_p);
                            }
                            else
                            {
                                owner.subscribeIcon.setImageResource(DrawableRes.ic_subscribe_d);
                            }
                        }
                        else
                        {
                            owner.subscribeIcon.setImageResource(DrawableRes.ic_decrease);
                        }
                    }
                }
                else
                {
                    // The no-data text is toggled only in showMode 2; in other modes its
                    // visibility is left unchanged.
                    if (AppState.showMode == 2)
                    {
                        if (owner.conditionBundles.size() == 0)
                        {
                            owner.noAlertDataText.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            owner.noAlertDataText.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // Delete stays enabled only while at least one condition exists, and the adapter
                // then redraws from the new list.
                owner.deleteButton.setEnabled(owner.conditionBundles.size() > 0);
                owner.alertAdapter.notifyDataSetChanged();
                break;

            case 1:
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;

            case 2:
                owner.progressBar.setVisibility(View.VISIBLE);
                break;

            case 3:
                // frame position changed
                if (owner.frameType == 0)
                {
                    // The outer branch matched the old position; frameType now holds the new
                    // position from FrameState.stateBundle, which the inner checks compare
                    // against. Moving from 0 to 2 sets the add panel to the opposite of the show
                    // panel (show open gives add closed) and always redraws.
                    owner.frameType = FrameState.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION);

                    if (owner.frameType == 2)
                    {
                        owner.isAddPanelOpen = !owner.isShowPanelOpen;

                        owner.updatePanels();
                    }
                }
                else if (owner.frameType == 1)
                {
                    // From position 1, moving to 0 opens the add panel when only the show panel is
                    // open. Moving to 2 closes it when both are open and opens it when both are
                    // closed. updatePanels runs only when a flag changed.
                    owner.frameType = FrameState.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION);

                    if (owner.frameType == 0)
                    {
                        if (owner.isShowPanelOpen && !owner.isAddPanelOpen)
                        {
                            owner.isAddPanelOpen = true;
                            owner.updatePanels();
                        }
                    }
                    else if (owner.frameType == 2)
                    {
                        if (owner.isAddPanelOpen && owner.isShowPanelOpen)
                        {
                            owner.isAddPanelOpen = false;
                            owner.updatePanels();
                        }
                        else if (!owner.isAddPanelOpen && !owner.isShowPanelOpen)
                        {
                            owner.isAddPanelOpen = true;
                            owner.updatePanels();
                        }
                    }
                }
                else if (owner.frameType == 2)
                {
                    // From 2 to 1, the add panel opens when only the show panel is open, and the
                    // panels are redrawn even if no flag changed. Every other transition only
                    // updates frameType.
                    owner.frameType = FrameState.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION);

                    if (owner.frameType == 1)
                    {
                        if (owner.isShowPanelOpen && !owner.isAddPanelOpen)
                        {
                            owner.isAddPanelOpen = true;
                        }
                        owner.updatePanels();
                    }
                }

                break;

            case 4:
                // msg.obj must be the dialog text.
                DialogUtils.createOkDialog(owner.activity, (String) msg.obj, null).show();
                break;

            case 5:
                // msg.obj must be an STKItem. The highlight animations replay for whatever field
                // names conditionTypeList currently holds.
                owner.stockItem = (STKItem) msg.obj;
                for (String f : owner.conditionTypeList)
                {
                    // DEAL, UPDN_PRICE and RANGE map to the price, up/down price and range rows,
                    // and each row's text_bg child plays push_fade_in_out; other names are
                    // ignored.
                    if (f.equals("DEAL"))
                    {
                        AppHelper.animateViewIn(owner.activity, owner.rootView
                                .findViewById(ViewIds.view_price)
                                .findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    }
                    else if (f.equals("UPDN_PRICE"))
                    {
                        AppHelper.animateViewIn(owner.activity, owner.rootView
                                .findViewById(ViewIds.view_updn_price)
                                .findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    }
                    else if (f.equals("RANGE"))
                    {
                        AppHelper.animateViewIn(owner.activity, owner.rootView
                                .findViewById(ViewIds.view_range)
                                .findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    }
                }
                owner.priceText.setSTKItem(owner.stockItem);
                owner.priceText.invalidate();
                owner.updnPriceText.setSTKItem(owner.stockItem);
                owner.updnPriceText.invalidate();
                owner.rangeText.setSTKItem(owner.stockItem);
                owner.rangeText.invalidate();

                // With no condition file recorded, the title and alertFileName come from the new
                // item and conditions are loaded for that name. hasConditionFile is still false
                // afterwards, so this block runs again on the next message 5.
                if (!owner.hasConditionFile)
                {
                    owner.titleView.setText(owner.stockItem.name);
                    try
                    {
                        // The lookup key is the symbol followed by the market. On failure
                        // alertFileName becomes null, and loadConditions still runs with it.
                        owner.alertFileName = AppHelper.lookupAlertValue(owner.activity, owner.stockItem.code + owner.stockItem.marketType);
                    }
                    catch (Exception ex)
                    {
                        owner.alertFileName = null;
                    }
                    owner.loadConditions(owner.alertFileName);
                    owner.hasConditionFile = false;
                }
                // Runs for every new stock item, whether or not conditions were reloaded.
                owner.updateFractionMode();
                break;

            case 6:
                // Resets the condition entry form: the value row is shown, the unit text and time
                // button are hidden, and the inputs and the selected condition code are cleared.
                owner.rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                owner.valueRow.setVisibility(View.VISIBLE);
                owner.valueLabel.setVisibility(View.VISIBLE);
                owner.conditionUnitText.setVisibility(View.GONE);
                owner.timeButton.setVisibility(View.GONE);
                owner.valueInput.setVisibility(View.VISIBLE);
                ((PercentRelativeLayout.LayoutParams)owner.valueInput.getLayoutParams()).getPercentLayoutInfo().widthPercent = (float)0.75;
                owner.valueInput.setText("");
                AppHelper.hideSoftKeyboard(owner.activity, owner.valueInput);
                owner.conditionSelectText.setText("");
                owner.timeButton.setText("");
                owner.selectedConditionCode = "";
                // The index is the one-based Alert_Setting_Count_Default setting minus one, so the
                // fallback "1" gives index 0 and "3" gives countNames[2]. A non-numeric value
                // throws NumberFormatException, and countNames must be long enough for the index.
                owner.selectedCountIndex = Integer.parseInt(owner.configProps.getProperty("Alert_Setting_Count_Default", "1")) - 1;
                owner.countSelectText.setText(owner.countNames[owner.selectedCountIndex]);
                owner.denominatorText.setVisibility(View.GONE);
                owner.denominatorText.setText("");
                owner.numeratorInput.setVisibility(View.GONE);
                owner.numeratorInput.setText("");
                owner.valueInput.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                // Posts message 1 to the fragment's own handler, which hides the progress bar on a
                // later pass through the loop.
                owner.uiHandler.sendEmptyMessage(1);
                break;

            case 8:
                // UPDATE
                STKItem updated = (STKItem) msg.obj;

                // conditionTypeList is replaced by the changed field names that
                // collectChangedFields finds between the current item and the update, drawn from
                // fieldNames. The clear also empties the old list object.
                if (owner.conditionTypeList != null && owner.conditionTypeList.size() > 0)
                {
                    owner.conditionTypeList.clear();
                }
                owner.conditionTypeList = AppHelper.collectChangedFields(owner.stockItem, updated, owner.fieldNames);
                Iterator<String> iter = owner.conditionTypeList.iterator();
                while (iter.hasNext())
                {
                    String conditionType = iter.next();
                    // Uses the same field-to-row animation mapping as message 5.
                    if (conditionType.equals("DEAL"))
                    {
                        AppHelper.animateViewIn(owner.activity, owner.rootView
                                .findViewById(ViewIds.view_price)
                                .findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    }
                    else if (conditionType.equals("UPDN_PRICE"))
                    {
                        AppHelper.animateViewIn(owner.activity, owner.rootView
                                .findViewById(ViewIds.view_updn_price)
                                .findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    }
                    else if (conditionType.equals("RANGE"))
                    {
                        AppHelper.animateViewIn(owner.activity, owner.rootView
                                .findViewById(ViewIds.view_range)
                                .findViewById(ViewIds.text_bg),
                                AnimRes.push_fade_in_out);
                    }
                }

                // A composite child keeps its stockItem unmerged, so its texts redraw with
                // unchanged values. Other pages merge the update into stockItem first.
                if (!owner.compositeChild)
                {
                    // update stock item.
                    StockItemUtils.mergeItem(owner.stockItem, updated);
                }

                // Update Field
                if (owner.stockItem != null && owner.priceText != null)
                {
                    // Each text view is redrawn only when both the view and stockItem exist, so an
                    // update that arrives before any item is installed draws nothing.
                    owner.priceText.setSTKItem(owner.stockItem);
                    owner.priceText.invalidate();
                }

                if (owner.stockItem != null && owner.updnPriceText != null)
                {
                    owner.updnPriceText.setSTKItem(owner.stockItem);
                    owner.updnPriceText.invalidate();
                }

                if (owner.stockItem != null && owner.rangeText != null)
                {
                    owner.rangeText.setSTKItem(owner.stockItem);
                    owner.rangeText.invalidate();
                }
                break;

            case 7:
                // TOUCH EVENT
                if (owner.config.getInt("PAGE ") != AppHelper.getFrameType(owner.config))
                {
                    // Touch state is read from the message data under "TOUCH ", and only when the
                    // config's "PAGE " value differs from the current frame type. TOUCH_DOWN hides
                    // the whole root view; any other value shows it.
                    if (msg.getData().getString("TOUCH ").equals("TOUCH_DOWN "))
                        owner.rootView.setVisibility(View.GONE);
                    else
                        owner.rootView.setVisibility(View.VISIBLE);
                }
                break;

            case 9:
                // Message 9 only ever shows the no-data text, in showMode 2, and never hides it.
                if (AppState.showMode == 2)
                {
                    owner.noAlertDataText.setVisibility(View.VISIBLE);
                }
                break;

            default:
                // Unknown codes return false, so the Handler can process them itself.
                handled = false;
                break;
        }

        return handled;
    }
}
