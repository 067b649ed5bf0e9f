/*
 * Applies UI changes that the fragment's listeners and callbacks post as messages on the owner's
 * handler. Message 2 switches between the diagram-plus-list layout and the list-only layout.
 * Message 3 rebinds the list adapter for the current tab, message 4 hides or shows the root view
 * on a touch broadcast, and message 1 restyles the three tab buttons. Message 2 relies on heights
 * that LayoutMeasureListener stores on the owner, and on isDiagramShown, which LegalPersonAdapter
 * sets after drawing a row.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

class ListModeHandler implements Handler.Callback
{
    final BuySellAbilityFragment owner;

    ListModeHandler(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    /**
     * Returns true for each message it has fully handled. Returning false, for unknown codes or
     * early exits, lets the Handler pass the message on to its own handleMessage, as
     * Handler.Callback defines.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        switch(msg.what)
        {
            // switch between list and diagram layout
            case 2:
            {
                // A message without an obj is treated as a list request. Otherwise obj must be a
                // Boolean, as the senders shown post owner.isListIcon.
                Boolean isList = true;
                if(msg.obj == null)
                    isList = true;
                else
                    isList = (Boolean) msg.obj;


                // When the top area is expanded, the switch icon is set to match the requested
                // mode before any layout change.
                if(! owner.isTopCollapsed)
                {
                    if(isList)
                    {
                        owner.diagramSwitchIcon.setImageResource(DrawableIds.icon_list);
                    }
                    else
                    {
                        owner.diagramSwitchIcon.setImageResource(DrawableIds.icon_diagram);
                    }

                    // Rebinding the adapter makes the ListView call getView, which sets
                    // isDiagramShown. The message is posted again after 100 ms with the same mode,
                    // and this repeats until that flag is true.
                    if(! owner.isDiagramShown)
                    {
                        // list not drawn yet, retry shortly
                        owner.listAdapter.setData(owner.dataModel);
                        owner.listAdapter.notifyDataSetChanged();

                        Message next = Message.obtain();
                        next.obj = isList;
                        next.what = 2;
                        owner.handler.sendMessageDelayed(next, 100);
                        return false;
                    }

                    // With isList true, the diagram and list split the space measured in
                    // LayoutMeasureListener: diagramHeight is half of rootHeight, and listHeight is the
                    // rest minus one item height.
                    if(isList)
                    {
                        // if data is empty, do nothing.
                        if(owner.viewModel == null || owner.viewModel.ratioBars.size() == 0 || owner.viewModel.countBars.size() == 0 || owner.viewModel.valueBars.size() == 0)
                            return false;

                        // The diagram gets diagramHeight and the list gets listHeight.
                        // requestLayout makes the new params take effect, and postInvalidate
                        // schedules a redraw from any thread.
                        owner.diagramLayout.getLayoutParams().height = owner.diagramHeight;
                        owner.diagramLayout.requestLayout();
                        owner.diagramLayout.postInvalidate();

                        owner.listView.getLayoutParams().height = owner.listHeight;
                        owner.listView.requestLayout();
                        owner.listView.postInvalidate();

                        owner.diagramLayout.setVisibility(View.VISIBLE);
                        owner.bottomTitleLayout.setVisibility(View.VISIBLE);
                        owner.dataLayout.setVisibility(View.VISIBLE);
                        owner.listView.setVisibility(View.VISIBLE);
                        owner.diagrams[0].setLowerAreaHidden(false);
                        owner.diagrams[1].setLowerAreaHidden(false);
                        owner.diagrams[2].setLowerAreaHidden(false);
                    }
                    else
                    {
                        // hide diagram, show list only
                        owner.diagramLayout.setVisibility(View.GONE);
                        // The bottom title keeps the height measured by LayoutMeasureListener, and
                        // the list wraps its content because it no longer shares space with the
                        // diagram.
                        owner.bottomTitleLayout.getLayoutParams().height = owner.bottomTitleHeight;
                        owner.bottomTitleLayout.requestLayout();
                        owner.bottomTitleLayout.postInvalidate();

                        owner.listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        owner.listView.requestLayout();
                        owner.listView.postInvalidate();

                        owner.bottomTitleLayout.setVisibility(View.VISIBLE);
                        owner.listView.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // top collapsed

                    // if data is empty, do nothing.
                    if(owner.viewModel == null || owner.viewModel.ratioBars.size() == 0 || owner.viewModel.countBars.size() == 0 || owner.viewModel.valueBars.size() == 0)
                        return false;

                    // The first diagram must also have received its data from
                    // QueryResultCallback2; until then nothing is resized.
                    if(owner.diagrams[0].getData() == null)
                        return false;

                    // In the collapsed layout the diagram takes all of rootHeight, and the list
                    // gets height 0 and is hidden.
                    owner.diagramLayout.getLayoutParams().height = owner.rootHeight;
                    owner.diagramLayout.requestLayout();
                    owner.diagramLayout.postInvalidate();

                    // A height of 0 together with GONE keeps the list from taking any space while
                    // the diagram fills the measured area.
                    owner.listView.getLayoutParams().height = 0;
                    owner.listView.requestLayout();
                    owner.listView.postInvalidate();

                    owner.diagramLayout.setVisibility(View.VISIBLE);
                    owner.dataLayout.setVisibility(View.GONE);
                    owner.listView.setVisibility(View.GONE);
                    owner.diagrams[0].setLowerAreaHidden(false);
                    owner.diagrams[1].setLowerAreaHidden(false);
                    owner.diagrams[2].setLowerAreaHidden(false);

                    // isTopCollapsed is true on this path, so this branch hides the switch icon.
                    if(owner.isTopCollapsed)
                    {
                        owner.diagramSwitchIcon.setVisibility(View.GONE);
                    }
                    else
                    {
                        owner.diagramSwitchIcon.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // apply current tab to the adapter
            case 3:
                // The mode must be set before notifyDataSetChanged, so that the redrawn rows read
                // the fields of the selected tab.
                owner.listAdapter.setMode(owner.tabIndex);
                owner.listAdapter.setData(owner.dataModel);
                owner.listAdapter.notifyDataSetChanged();
                break;
            // hide or show the root view on touch
            case 4:
            {
                // The touch broadcast is ignored when the configured page equals the frame type
                // that AppHelper derives from the same config.
                if(owner.config.getInt("PAGE ") != AppHelper.getFrameType(owner.config))
                {
                    Bundle bundle = msg.getData();
                    String type = bundle.getString("TOUCH ");

                    // Only the touch-down type hides the root view, and any other type shows it
                    // again. The bundle is expected to carry the touch type string, since a
                    // missing one raises a NullPointerException here.
                    if(type.equals("TOUCH_DOWN "))
                    {
                        owner.rootView.setVisibility(View.GONE);
                    }
                    else
                    {
                        owner.rootView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // tab selected, restyle tab buttons
            case 1:
            {
                // Bottom titles are refreshed first. The button at tabIndex then gets the pressed
                // background and highlight colour, and the other two get the normal ones. Any
                // index other than 0 or 1 selects the third button.
                owner.refreshBottomTitles();

                if(owner.tabIndex == 0)
                {
                    owner.tabButtonA.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2_pressed);
                    owner.tabButtonA.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    owner.tabButtonB.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
                    owner.tabButtonB.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    owner.tabButtonC.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
                    owner.tabButtonC.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                }
                else if(owner.tabIndex == 1)
                {
                    owner.tabButtonA.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
                    owner.tabButtonA.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    owner.tabButtonB.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2_pressed);
                    owner.tabButtonB.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    owner.tabButtonC.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
                    owner.tabButtonC.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                }
                else
                {
                    owner.tabButtonA.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
                    owner.tabButtonA.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    owner.tabButtonB.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
                    owner.tabButtonB.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    owner.tabButtonC.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2_pressed);
                    owner.tabButtonC.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
                break;
            }
            default:
                return false;
        }

        return true;
    }
}
