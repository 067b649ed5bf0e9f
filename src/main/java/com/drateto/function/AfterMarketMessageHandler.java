/*
 * Runs the UI jobs of the legal-person after-market page, one per message number, against the
 * fragment it was built with. Messages 1, 3 and 5 recolour tab buttons from the fragment's current
 * index fields. Messages 3 and 5 also push the matching PERIOD_OPTIONS entry into the lower
 * adapter's row limit and the diagram's period, then queue a list refresh: 4 for the left side, 6
 * for the right. Messages 7 and 8 switch one side between a diagram-plus-list layout and a
 * list-only layout, and message 2 hides or shows the whole root view on touch. The fragment's
 * index, flag and height fields must be set before a message is sent, because every case only
 * reads them.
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
import com.drateto.widget.AfterMarketLegalDiagram;

/**
 * Works as a Handler.Callback, so each case runs on the looper thread of the handler it is
 * attached to. The view calls here are only valid when that looper is the main one.
 */
class AfterMarketMessageHandler implements Handler.Callback
{
    /**
     * Fragment whose views, adapters, index fields and handler every message case reads or
     * changes.
     */
    final LegalPersonFragment page;

    AfterMarketMessageHandler(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    /**
     * Returns true for message numbers 1 to 8 and false for any other number, so the owning
     * Handler falls back to its own handleMessage for unknown numbers. Cases 3, 5, 7 and 8 request
     * their refresh through page.handler instead of calling the fill methods directly, so the
     * refresh runs later as a separate message.
     */
    @Override
    public boolean handleMessage(Message message)
    {
        switch (message.what)
        {
            case 1:                                                                                            // Left/right tab buttons
            {
                // tabIndex 0 gives the left button the pressed background and Z06 text, and gives
                // the right button the normal background and A04 text. Any other value, not just
                // 1, gives the reverse.
                if (page.tabIndex == 0)
                {
                    page.tabLeftButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.tabLeftButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    page.tabRightButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.tabRightButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    //  只有上市別才會有右邊
                    if (page.isStock)
                    {
                        // Only the selected half's main layout is shown. On non-stock pages
                        // neither main layout is touched and only the buttons change.
                        page.rootView.findViewById(ViewIds.right_tab_main_layout).setVisibility(View.GONE);
                        page.rootView.findViewById(ViewIds.left_tab_main_layout).setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    page.tabLeftButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.tabLeftButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.tabRightButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.tabRightButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    //  只有上市別才會有右邊
                    if (page.isStock)
                    {
                        page.rootView.findViewById(ViewIds.right_tab_main_layout).setVisibility(View.VISIBLE);
                        page.rootView.findViewById(ViewIds.left_tab_main_layout).setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 2:                                                                                            // Touch mode
            {
                // The hide-on-touch behaviour is skipped when the config's page value equals the
                // frame type derived from the same config; in that case the root view is left as
                // it is.
                if (page.config.getInt("PAGE ") != AppHelper.getFrameType(page.config))
                {
                    Bundle bundle = message.getData();
                    // The data must carry the touch string, because equals is called on the
                    // returned value. Exactly the touch-down value hides the root view, and any
                    // other value shows it again.
                    String attr = bundle.getString("TOUCH ");
                    if (attr.equals("TOUCH_DOWN "))
                        page.rootView.setVisibility(View.GONE);
                    else
                        page.rootView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 3:                                                                                            // Left chart tab
            {
                // Highlights exactly one of the four left period buttons: the one at leftTabIndex
                // gets the pressed background and Z06 text, and the other three get the normal
                // background and A04 text. Indices 0, 1 and 2 pick the first three buttons; any
                // other value, negative ones included, selects the fourth. For example,
                // leftTabIndex 2 presses the OneTwenty layout and leaves Twenty, Sixty and
                // TwoFourty normal.
                if (page.leftTabIndex == 0)
                {
                    page.leftTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.leftTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    page.leftSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftSixtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftOneTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftTwoFourtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                }
                else if (page.leftTabIndex == 1)
                {
                    page.leftTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.leftSixtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    page.leftOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftOneTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftTwoFourtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                }
                else if (page.leftTabIndex == 2)
                {
                    page.leftTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftSixtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.leftOneTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    page.leftTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftTwoFourtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                }
                else
                {
                    page.leftTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftSixtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.leftOneTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.leftTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.leftTwoFourtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }

                // Uses the same index mapping: the chosen PERIOD_OPTIONS entry becomes both the
                // lower list's row limit and the diagram's period, keeping table and chart on one
                // option. leftTabIndex 1 gives PERIOD_OPTIONS[1] to both, and leftTabIndex 7 gives
                // PERIOD_OPTIONS[3].
                if (page.leftTabIndex == 0)
                {
                    page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);

                    page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);
                }
                else if (page.leftTabIndex == 1)
                {
                    page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);

                    page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);
                }
                else if (page.leftTabIndex == 2)
                {
                    page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);

                    page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);
                }
                else
                {
                    page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);

                    page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);
                }

                // The refilled rows depend on the new row limit, so the refresh is queued only
                // after the limit has been set.
                page.handler.sendEmptyMessage(4);
                break;
            }
            case 4:                                                                                           // Refresh left lists
            {
                // Refills the left rows, then recomputes the lower totals, then tells both left
                // adapters to redraw. Notifying before filling would redraw the old rows.
                page.fillLeftDataRows();

                page.updateDownTotals();

                page.leftUpAdapter.notifyDataSetChanged();
                page.leftDownAdapter.notifyDataSetChanged();
                break;
            }
            case 5:                                                                                            // Right chart tab index
            {
                // Mirrors message 3 for the right side: rightTabIndex picks which of the four
                // right period buttons is pressed, and any value other than 0, 1 or 2 selects the
                // fourth.
                if (page.rightTabIndex == 0)
                {
                    page.rightTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.rightTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    page.rightSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightSixtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightOneTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightTwoFourtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                }
                else if (page.rightTabIndex == 1)
                {
                    page.rightTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.rightSixtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    page.rightOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightOneTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightTwoFourtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                }
                else if (page.rightTabIndex == 2)
                {
                    page.rightTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightSixtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.rightOneTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    page.rightTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightTwoFourtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                }
                else
                {
                    page.rightTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightSixtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    page.rightOneTwentyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    page.rightTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    page.rightTwoFourtyUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }

                // Row limit and diagram period follow the same mapping; for example, rightTabIndex
                // 3 or higher gives PERIOD_OPTIONS[3] to both.
                if (page.rightTabIndex == 0)
                {
                    page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);

                    page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);
                }
                else if (page.rightTabIndex == 1)
                {
                    page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);

                    page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);
                }
                else if (page.rightTabIndex == 2)
                {
                    page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);

                    page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);
                }
                else
                {
                    page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);

                    page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);
                }

                // Queues message 6, the right-side refresh.
                page.handler.sendEmptyMessage(6);
                break;
            }
            case 6:                                                                                         // Refresh right list
            {
                // Unlike message 4, the right side has no upper adapter and no totals step, so
                // only the rows are refilled and the lower adapter notified.
                page.fillRightDataRows();

                page.rightDownAdapter.notifyDataSetChanged();

                break;
            }
            case 7:                                                                                           // 左邊上圖片 檢示 左邊下單子
            {
                // A null obj counts as true, so a bare message 7 shows the diagram. A non-null obj
                // must be a Boolean, or the cast throws.
                boolean diagramVisible = null == message.obj ? true : ((Boolean)message.obj).booleanValue();

                if (true == diagramVisible)
                {
                    // Diagram mode: the upper list is hidden, and the tab strip, diagram, title
                    // and lower list are set to the fragment's precomputed heights.
                    page.leftListUp.setVisibility(View.GONE);
                    // Changing the height inside the existing LayoutParams does not start a new
                    // measure pass by itself, so each resize is followed by requestLayout and then
                    // postInvalidate.
                    page.rootView.findViewById(ViewIds.left_tab_layout).getLayoutParams().height = page.periodLeftTabLayoutHeight;
                    page.rootView.findViewById(ViewIds.left_tab_layout).requestLayout();
                    page.rootView.findViewById(ViewIds.left_tab_layout).postInvalidate();
                    page.leftDiagramLayout.getLayoutParams().height = page.upWindowHeight;
                    page.leftDiagramLayout.requestLayout();
                    page.leftDiagramLayout.postInvalidate();
                    page.leftTitleLayout.getLayoutParams().height = page.leftBottomTitleHeight;
                    page.leftTitleLayout.requestLayout();
                    page.leftTitleLayout.postInvalidate();
                    page.leftListDown.getLayoutParams().height = page.leftDownWindowHeight;
                    page.leftListDown.requestLayout();
                    page.leftListDown.postInvalidate();
                    // In full screen the period follows leftTabIndex with the usual mapping (0, 1,
                    // 2, else 3). Otherwise it is forced to PERIOD_OPTIONS[0] whatever tab is
                    // selected, and the tab highlight is left unchanged.
                    if (page.isFullScreen)
                    {
                        if (page.leftTabIndex == 0)
                        {
                            page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);

                            page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);
                        }
                        else if (page.leftTabIndex == 1)
                        {
                            page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);

                            page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);
                        }
                        else if (page.leftTabIndex == 2)
                        {
                            page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);

                            page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);
                        }
                        else
                        {
                            page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);

                            page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);
                        }
                    }
                    else
                    {
                        page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);

                        page.leftDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);
                    }
                    // Queued after the limit and period are set, so the refilled rows use them.
                    // The views below are made visible in this same call, before the refresh
                    // message runs.
                    page.handler.sendEmptyMessage(4);
                    // The left side also shows leftTitleLayoutData here, which list-only mode
                    // hides.
                    page.rootView.findViewById(ViewIds.left_tab_layout).setVisibility(View.VISIBLE);
                    page.leftDiagramLayout.setVisibility(View.VISIBLE);
                    page.leftTitleLayout.setVisibility(View.VISIBLE);
                    page.leftTitleLayoutData.setVisibility(View.VISIBLE);
                    page.leftListDown.setVisibility(View.VISIBLE);
                }
                else
                {
                    // List-only mode: the tab strip, diagram and data title are removed from
                    // layout, and both lists wrap their content instead of using fixed heights.
                    page.rootView.findViewById(ViewIds.left_tab_layout).setVisibility(View.GONE);
                    page.leftDiagramLayout.setVisibility(View.GONE);
                    page.leftTitleLayoutData.setVisibility(View.GONE);
                    page.leftTitleLayout.getLayoutParams().height = page.leftBottomTitleHeight;
                    page.leftTitleLayout.requestLayout();
                    page.leftTitleLayout.postInvalidate();
                    page.leftListUp.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    page.leftListUp.requestLayout();
                    page.leftListUp.postInvalidate();
                    page.leftListDown.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    page.leftListDown.requestLayout();
                    page.leftListDown.postInvalidate();
                    // Without a diagram, the lower list is limited to PERIOD_OPTIONS[3] while the
                    // diagram's period is left alone. Returning to diagram mode sets both again in
                    // the branch above.
                    page.leftDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);
                    page.handler.sendEmptyMessage(4);
                    page.leftTitleLayout.setVisibility(View.VISIBLE);
                    page.leftListUp.setVisibility(View.VISIBLE);
                    page.leftListDown.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 8:                                                                                            // 右邊上圖片 檢示 右邊下單子
            {
                // Same rule as message 7: a null obj means the diagram is shown.
                boolean diagramVisible = null == message.obj ? true : ((Boolean)message.obj).booleanValue();

                if (true == diagramVisible)
                {
                    // Right-side diagram mode: there is no upper list to hide, so only the tab
                    // strip, diagram, title and lower list are resized. The diagram uses the same
                    // upWindowHeight as the left side.
                    page.rootView.findViewById(ViewIds.right_tab_layout).getLayoutParams().height = page.periodRightTabLayoutHeight;
                    page.rootView.findViewById(ViewIds.right_tab_layout).requestLayout();
                    page.rootView.findViewById(ViewIds.right_tab_layout).postInvalidate();
                    page.rightDiagramLayout.getLayoutParams().height = page.upWindowHeight;
                    page.rightDiagramLayout.requestLayout();
                    page.rightDiagramLayout.postInvalidate();
                    page.rightTitleLayout.getLayoutParams().height = page.rightBottomTitleHeight;
                    page.rightTitleLayout.requestLayout();
                    page.rightTitleLayout.postInvalidate();
                    page.rightListDown.getLayoutParams().height = page.rightDownWindowHeight;
                    page.rightListDown.requestLayout();
                    page.rightListDown.postInvalidate();

                    // The period choice mirrors message 7: rightTabIndex in full screen,
                    // PERIOD_OPTIONS[0] otherwise.
                    if (page.isFullScreen)
                    {
                        if (page.rightTabIndex == 0)
                        {
                            page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);

                            page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);
                        }
                        else if (page.rightTabIndex == 1)
                        {
                            page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);

                            page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);
                        }
                        else if (page.rightTabIndex == 2)
                        {
                            page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);

                            page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);
                        }
                        else
                        {
                            page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);

                            page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);
                        }
                    }
                    else
                    {
                        page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);

                        page.rightDiagram.setPeriod(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);
                    }

                    // The refresh is queued as message 6 before the right views are made visible
                    // in this call.
                    page.handler.sendEmptyMessage(6);
                    page.rootView.findViewById(ViewIds.right_tab_layout).setVisibility(View.VISIBLE);
                    page.rightDiagramLayout.setVisibility(View.VISIBLE);
                    page.rightTitleLayout.setVisibility(View.VISIBLE);
                    page.rightListDown.setVisibility(View.VISIBLE);
                }
                else
                {
                    // List-only mode for the right side: the title keeps its fixed height, while
                    // the lower list wraps its content and is limited to PERIOD_OPTIONS[3].
                    page.rootView.findViewById(ViewIds.right_tab_layout).setVisibility(View.GONE);
                    page.rightDiagramLayout.setVisibility(View.GONE);

                    page.rightTitleLayout.getLayoutParams().height = page.rightBottomTitleHeight;
                    page.rightTitleLayout.requestLayout();
                    page.rightTitleLayout.postInvalidate();

                    page.rightListDown.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    page.rightListDown.requestLayout();
                    page.rightListDown.postInvalidate();
                    page.rightDownAdapter.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);

                    page.handler.sendEmptyMessage(6);
                    page.rightTitleLayout.setVisibility(View.VISIBLE);
                    page.rightListDown.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
            {
                // Unhandled numbers return false, so the message is not marked as consumed.
                return false;
            }
        }
        return true;
    }
}
