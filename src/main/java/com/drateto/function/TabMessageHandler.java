/*
 * Applies UI updates to a securities-index fragment, chosen by the message code. Code 0 switches
 * the three main tabs and code 1 hides or shows the page on touch. Sections A, C and D each have
 * three codes (2-4, 8-10 and 11-13): one highlights the period buttons and sets the period, one
 * feeds itemInfo into the diagram and list adapter, and one resizes and reveals the layouts. All
 * state lives in the fragment's fields, so the sender must set tab indices, isSimpleMode and
 * itemInfo before posting. Handled codes return true, and any other code returns false so the
 * Handler's own handleMessage also runs.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.AfterMarketSecuritiesIndex;

class TabMessageHandler
implements Handler.Callback {
    /**
     * Fragment whose fields every case reads and whose views it changes; the handler keeps no
     * state of its own, so each message acts on whatever the fragment holds when it is handled.
     */
    final SecuritiesIndexFragment page;

    TabMessageHandler(SecuritiesIndexFragment fragment) {
        this.page = fragment;
    }

    /**
     * Dispatches on message.what, and apart from the obj flag of codes 4, 10 and 13 and the touch
     * string of code 1, takes all its input from the fragment rather than from the message.
     */
    @Override
    public boolean handleMessage(Message message) {
        // Starts true so every listed case reports the message as handled; only the default branch
        // clears it. The same value is the fallback flag when codes 4, 10 or 13 arrive with a null
        // obj.
        boolean bl = true;
        // Codes 5 to 7, negatives and anything above 13 have no case and reach default.
        switch (message.what) {
            // tabIndex 0 selects button A, 1 selects button B, and any other value, negatives
            // included, selects button C.
            case 0: {
                // Highlight the selected main tab and show only its layout
                if (this.page.tabIndex == 0) {
                    // Each branch resets all three buttons, pressed drawable plus
                    // SELECTED_TEXT_COLOR for the chosen one and the plain drawable plus
                    // NORMAL_TEXT_COLOR for the rest, so a highlight left by an earlier message is
                    // always cleared.
                    this.page.tabButtonA.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.tabButtonA.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.tabButtonB.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.tabButtonB.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.tabButtonC.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.tabButtonC.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    // GONE rather than INVISIBLE, so the two hidden layouts take no space and
                    // exactly one of the three main layouts is laid out.
                    this.page.rootView.findViewById(ViewIds.a_main_layoyt).setVisibility(View.VISIBLE);
                    this.page.rootView.findViewById(ViewIds.c_main_layoyt).setVisibility(View.GONE);
                    this.page.rootView.findViewById(ViewIds.d_main_layoyt).setVisibility(View.GONE);
                    // This break leaves the whole switch, so the tabIndex == 1 test below is
                    // reached only when tabIndex is not 0.
                    break;
                }
                if (this.page.tabIndex == 1) {
                    this.page.tabButtonA.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.tabButtonA.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.tabButtonB.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.tabButtonB.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.tabButtonC.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.tabButtonC.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.rootView.findViewById(ViewIds.a_main_layoyt).setVisibility(View.GONE);
                    // Button B pairs with the c layout, not a b layout, and button C below pairs
                    // with the d layout.
                    this.page.rootView.findViewById(ViewIds.c_main_layoyt).setVisibility(View.VISIBLE);
                    this.page.rootView.findViewById(ViewIds.d_main_layoyt).setVisibility(View.GONE);
                    break;
                }
                // Reached for every tabIndex other than 0 and 1, for example 2, 7 or -1, all of
                // which highlight button C and show the d layout.
                this.page.tabButtonA.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                this.page.tabButtonA.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                this.page.tabButtonB.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                this.page.tabButtonB.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                this.page.tabButtonC.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                this.page.tabButtonC.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                this.page.rootView.findViewById(ViewIds.a_main_layoyt).setVisibility(View.GONE);
                this.page.rootView.findViewById(ViewIds.c_main_layoyt).setVisibility(View.GONE);
                this.page.rootView.findViewById(ViewIds.d_main_layoyt).setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                // Hide the page while touched, unless it is shown in the current frame type
                if (this.page.config.getInt("PAGE ") == AppHelper.getFrameType(this.page.config)) break;
                // The value must be exactly "TOUCH_DOWN " to hide the page; any other string shows
                // it again. A missing "TOUCH " key makes Bundle.getString return null, and the
                // equals call then throws NullPointerException.
                if (message.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
                    this.page.rootView.setVisibility(View.GONE);
                    break;
                }
                // Any touch value other than the down value restores the page, so a hide stays in
                // effect until a later message with a different value arrives.
                this.page.rootView.setVisibility(View.VISIBLE);
                break;
            }
            // Section A's period tab: highlights one of four sub buttons from aTabIndex, then sets
            // the list's visible count and the diagram's period to match, and rebinds itemInfo.
            case 2: {
                // Indices 0, 1 and 2 select the matching button; as in case 0, every button is
                // reset on each pass.
                if (this.page.aTabIndex == 0) {
                    this.page.subTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.subTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.subTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else if (this.page.aTabIndex == 1) {
                    this.page.subTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.subTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.subTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else if (this.page.aTabIndex == 2) {
                    this.page.subTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.subTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.subTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else {
                    this.page.subTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.subTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.subTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.subTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                }
                // Only simple mode lets the tab choose the period; the index maps to
                // PERIOD_OPTIONS with the same fallback as the buttons, so aTabIndex 7 uses
                // PERIOD_OPTIONS[3].
                if (this.page.isSimpleMode) {
                    if (this.page.aTabIndex == 0) {
                        // The adapter's visible count and the diagram's period get the same
                        // option, keeping the list and the chart over the same span.
                        this.page.aAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                        this.page.aDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                    } else if (this.page.aTabIndex == 1) {
                        this.page.aAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[1]);
                        this.page.aDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[1]);
                    } else if (this.page.aTabIndex == 2) {
                        this.page.aAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[2]);
                        this.page.aDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[2]);
                    } else {
                        this.page.aAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[3]);
                        this.page.aDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[3]);
                    }
                } else {
                    // Outside simple mode the first option is used whatever aTabIndex is, so the
                    // highlighted button can differ from the period actually shown.
                    this.page.aAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                    this.page.aDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                }
                // The data is set again after the period changes, and notifyDataSetChanged makes
                // the list rebind its rows so the new count and data are drawn.
                this.page.aAdapter.setData(this.page.itemInfo);
                this.page.aAdapter.notifyDataSetChanged();
                break;
            }
            // Section A's data refresh: pushes itemInfo into the diagram and adapter without
            // touching the buttons or the period, which come from codes 2 and 4.
            case 3: {
                if (this.page.isSimpleMode) {
                    // Indexes aColors directly with aTabIndex, unlike case 2's fallback, so here
                    // aTabIndex must be a valid index into aColors or an
                    // ArrayIndexOutOfBoundsException is thrown; for example aTabIndex 2 passes
                    // aColors[2].
                    this.page.aDiagram.setData(this.page.itemInfo, this.page.aColors[this.page.aTabIndex]);
                } else {
                    // Outside simple mode the first entry is used regardless of the tab.
                    this.page.aDiagram.setData(this.page.itemInfo, this.page.aColors[0]);
                }
                // The adapter receives the same itemInfo as the diagram so both views show the
                // same rows.
                this.page.aAdapter.setData(this.page.itemInfo);
                this.page.aAdapter.notifyDataSetChanged();
                break;
            }
            // Section A's layout pass: refreshes titles, then sizes and reveals parts of the
            // section according to mode and the Boolean carried in obj.
            case 4: {
                // Titles are refreshed first and on every path, whatever the mode or flag.
                this.page.updateADiagramTitles();
                // A missing flag counts as true
                boolean bl2 = message.obj == null ? bl : (Boolean)message.obj;
                // Three outcomes: simple mode with the flag true sizes and shows all four parts,
                // simple mode with it false sizes only the title and list, and outside simple mode
                // only the diagram is reset.
                if (this.page.isSimpleMode) {
                    if (bl2) {
                        // Here the aColors entry for aTabIndex serves as both the diagram period
                        // and the visible row count, where case 2 uses PERIOD_OPTIONS for the same
                        // calls.
                        this.page.aDiagram.setPeriod(this.page.aColors[this.page.aTabIndex]);
                        this.page.aAdapter.setVisibleCount(this.page.aColors[this.page.aTabIndex]);
                        // Needed so the list picks up the new visible count before it is resized
                        // below.
                        this.page.aAdapter.notifyDataSetChanged();
                        // Fixed tab bar height of 30 dp, converted through DimensionTextUtility
                        // for the activity; the int cast drops any fractional pixel, so 52.5
                        // becomes 52.
                        this.page.rootView.findViewById(ViewIds.atab_layout).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.page.activity, 30);
                        // Writing into the existing LayoutParams does not relayout on its own;
                        // requestLayout applies the new height and postInvalidate queues a redraw.
                        // The same pair follows every height change in this class.
                        this.page.rootView.findViewById(ViewIds.atab_layout).requestLayout();
                        this.page.rootView.findViewById(ViewIds.atab_layout).postInvalidate();
                        // Heights come from the fragment's bDiagramTop, aBottomTitleHeight and
                        // bDiagramBottom fields, which must already be computed or the parts are
                        // sized from their initial values.
                        this.page.aDiagramLayout.getLayoutParams().height = this.page.bDiagramTop;
                        this.page.aDiagramLayout.requestLayout();
                        this.page.aDiagramLayout.postInvalidate();
                        this.page.aTitleLayout.getLayoutParams().height = this.page.aBottomTitleHeight;
                        this.page.aTitleLayout.requestLayout();
                        this.page.aTitleLayout.postInvalidate();
                        this.page.aListView.getLayoutParams().height = this.page.bDiagramBottom;
                        this.page.aListView.requestLayout();
                        this.page.aListView.postInvalidate();
                        // Visibility is set after all four sizes so the parts appear at their new
                        // heights.
                        this.page.rootView.findViewById(ViewIds.atab_layout).setVisibility(View.VISIBLE);
                        this.page.aDiagramLayout.setVisibility(View.VISIBLE);
                        this.page.aTitleLayout.setVisibility(View.VISIBLE);
                        this.page.aListView.setVisibility(View.VISIBLE);
                        break;
                    }
                    // With the flag false the count is aColors[3] whatever aTabIndex is, and the
                    // tab bar and diagram layout are left untouched, keeping whatever visibility
                    // and size they had.
                    this.page.aAdapter.setVisibleCount(this.page.aColors[3]);
                    this.page.aAdapter.notifyDataSetChanged();
                    // The title keeps the same height as in the flag-true path.
                    this.page.aTitleLayout.getLayoutParams().height = this.page.aBottomTitleHeight;
                    this.page.aTitleLayout.requestLayout();
                    this.page.aTitleLayout.postInvalidate();
                    // WRAP_CONTENT, so the list sizes itself to its rows.
                    this.page.aListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.page.aListView.requestLayout();
                    this.page.aListView.postInvalidate();
                    // Only the title and list are made visible on this path.
                    this.page.aTitleLayout.setVisibility(View.VISIBLE);
                    this.page.aListView.setVisibility(View.VISIBLE);
                    break;
                }
                // Outside simple mode only the diagram is reset, to the first aColors entry; the
                // title, list, tab bar and adapter count are not touched.
                this.page.aDiagram.setPeriod(this.page.aColors[0]);
                // The diagram itself, not its layout, is relaid out and redrawn because only its
                // period changed.
                this.page.aDiagram.requestLayout();
                this.page.aDiagram.postInvalidate();
                this.page.aDiagramLayout.setVisibility(View.VISIBLE);
                break;
            }
            // Section C's period tab: the same steps as case 2, driven by cTabIndex and applied to
            // the C buttons, cAdapter and cDiagram.
            case 8: {
                if (this.page.cTabIndex == 0) {
                    this.page.cTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.cTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.cTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else if (this.page.cTabIndex == 1) {
                    this.page.cTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.cTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.cTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else if (this.page.cTabIndex == 2) {
                    this.page.cTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.cTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.cTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else {
                    this.page.cTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.cTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.cTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.cTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                }
                // In simple mode cTabIndex picks the PERIOD_OPTIONS entry with the same fallback
                // to index 3.
                if (this.page.isSimpleMode) {
                    if (this.page.cTabIndex == 0) {
                        this.page.cAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                        this.page.cDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                    } else if (this.page.cTabIndex == 1) {
                        this.page.cAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[1]);
                        this.page.cDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[1]);
                    } else if (this.page.cTabIndex == 2) {
                        this.page.cAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[2]);
                        this.page.cDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[2]);
                    } else {
                        this.page.cAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[3]);
                        this.page.cDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[3]);
                    }
                } else {
                    // Outside simple mode the first option is used regardless of cTabIndex.
                    this.page.cAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                    this.page.cDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                }
                // Rebinding after the period change makes the list draw with the new count.
                this.page.cAdapter.setData(this.page.itemInfo);
                this.page.cAdapter.notifyDataSetChanged();
                break;
            }
            // Section C's data refresh, mirroring case 3 but indexing the shared aColors array
            // with cTabIndex, so cTabIndex must also be a valid index into it.
            case 9: {
                if (this.page.isSimpleMode) {
                    // For example cTabIndex 1 passes aColors[1], the same entry section A would
                    // use for its tab 1.
                    this.page.cDiagram.setData(this.page.itemInfo, this.page.aColors[this.page.cTabIndex]);
                } else {
                    this.page.cDiagram.setData(this.page.itemInfo, this.page.aColors[0]);
                }
                // The adapter gets the same itemInfo as cDiagram so chart and list agree.
                this.page.cAdapter.setData(this.page.itemInfo);
                this.page.cAdapter.notifyDataSetChanged();
                break;
            }
            // Section C's layout pass, mirroring case 4, but the heights come from aDiagramTop,
            // tabBarHeight and aDiagramBottom rather than the fields case 4 uses.
            case 10: {
                this.page.updateCDiagramTitles();
                // As in case 4, a null obj counts as true and a non-Boolean obj throws
                // ClassCastException.
                boolean bl3 = message.obj ==  null ? bl : (Boolean)message.obj;
                if (this.page.isSimpleMode) {
                    if (bl3) {
                        // The aColors entry for cTabIndex is used as both period and visible
                        // count.
                        this.page.cDiagram.setPeriod(this.page.aColors[this.page.cTabIndex]);
                        this.page.cAdapter.setVisibleCount(this.page.aColors[this.page.cTabIndex]);
                        this.page.cAdapter.notifyDataSetChanged();
                        // Same 30 dp tab bar height as section A, truncated to whole pixels.
                        this.page.rootView.findViewById(ViewIds.ctab_layout).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.page.activity, 30);
                        this.page.rootView.findViewById(ViewIds.ctab_layout).requestLayout();
                        this.page.rootView.findViewById(ViewIds.ctab_layout).postInvalidate();
                        // Diagram, title and list take aDiagramTop, tabBarHeight and
                        // aDiagramBottom in turn; each change is followed by requestLayout so it
                        // takes effect.
                        this.page.cDiagramLayout.getLayoutParams().height = this.page.aDiagramTop;
                        this.page.cDiagramLayout.requestLayout();
                        this.page.cDiagramLayout.postInvalidate();
                        this.page.cTitleLayout.getLayoutParams().height = this.page.tabBarHeight;
                        this.page.cTitleLayout.requestLayout();
                        this.page.cTitleLayout.postInvalidate();
                        this.page.cListView.getLayoutParams().height = this.page.aDiagramBottom;
                        this.page.cListView.requestLayout();
                        this.page.cListView.postInvalidate();
                        // All four parts are shown only after they are sized.
                        this.page.rootView.findViewById(ViewIds.ctab_layout).setVisibility(View.VISIBLE);
                        this.page.cDiagramLayout.setVisibility(View.VISIBLE);
                        this.page.cTitleLayout.setVisibility(View.VISIBLE);
                        this.page.cListView.setVisibility(View.VISIBLE);
                        break;
                    }
                    // With the flag false the count is aColors[3] and only the title and list are
                    // sized and shown; the tab bar and diagram keep their previous state.
                    this.page.cAdapter.setVisibleCount(this.page.aColors[3]);
                    this.page.cAdapter.notifyDataSetChanged();
                    this.page.cTitleLayout.getLayoutParams().height = this.page.tabBarHeight;
                    this.page.cTitleLayout.requestLayout();
                    this.page.cTitleLayout.postInvalidate();
                    // WRAP_CONTENT lets the list grow to fit its rows, as in case 4.
                    this.page.cListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.page.cListView.requestLayout();
                    this.page.cListView.postInvalidate();
                    this.page.cTitleLayout.setVisibility(View.VISIBLE);
                    this.page.cListView.setVisibility(View.VISIBLE);
                    break;
                }
                // Outside simple mode only cDiagram's period is reset to aColors[0] and its layout
                // shown.
                this.page.cDiagram.setPeriod(this.page.aColors[0]);
                this.page.cDiagram.requestLayout();
                this.page.cDiagram.postInvalidate();
                this.page.cDiagramLayout.setVisibility(View.VISIBLE);
                break;
            }
            // Section D's period tab: the same steps as case 2, driven by dTabIndex and applied to
            // the D buttons, dAdapter and dDiagram.
            case 11: {
                if (this.page.dTabIndex == 0) {
                    this.page.dTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.dTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.dTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else if (this.page.dTabIndex == 1) {
                    this.page.dTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.dTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.dTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else if (this.page.dTabIndex == 2) {
                    this.page.dTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.dTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                    this.page.dTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                } else {
                    this.page.dTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA0.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                    this.page.dTabButtonA2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.NORMAL_TEXT_COLOR));
                    this.page.dTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                    this.page.dTabButtonA3.setTextColor(SkinUtility.getSkinColor(ThemeKeys.SELECTED_TEXT_COLOR));
                }
                // In simple mode dTabIndex picks the PERIOD_OPTIONS entry with the same fallback
                // to index 3.
                if (this.page.isSimpleMode) {
                    if (this.page.dTabIndex == 0) {
                        this.page.dAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                        this.page.dDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                    } else if (this.page.dTabIndex == 1) {
                        this.page.dAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[1]);
                        this.page.dDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[1]);
                    } else if (this.page.dTabIndex == 2) {
                        this.page.dAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[2]);
                        this.page.dDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[2]);
                    } else {
                        this.page.dAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[3]);
                        this.page.dDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[3]);
                    }
                } else {
                    // Outside simple mode the first option is used regardless of dTabIndex.
                    this.page.dAdapter.setVisibleCount(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                    this.page.dDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);
                }
                // Rebinding after the period change makes the list draw with the new count.
                this.page.dAdapter.setData(this.page.itemInfo);
                this.page.dAdapter.notifyDataSetChanged();
                break;
            }
            // Section D's data refresh, mirroring case 3 with dTabIndex indexing the shared
            // aColors array, so dTabIndex must be a valid index into it.
            case 12: {
                if (this.page.isSimpleMode) {
                    // For example dTabIndex 3 passes aColors[3].
                    this.page.dDiagram.setData(this.page.itemInfo, this.page.aColors[this.page.dTabIndex]);
                } else {
                    this.page.dDiagram.setData(this.page.itemInfo, this.page.aColors[0]);
                }
                // The adapter gets the same itemInfo as dDiagram so chart and list agree.
                this.page.dAdapter.setData(this.page.itemInfo);
                this.page.dAdapter.notifyDataSetChanged();
                break;
            }
            // Section D's layout pass, mirroring case 10, with the same aDiagramTop, tabBarHeight
            // and aDiagramBottom heights applied to the D views.
            case 13: {
                this.page.updateDDiagramTitles();
                // A null obj counts as true and a non-Boolean obj throws ClassCastException.
                boolean bl4 = message.obj ==  null ? bl : (Boolean)message.obj;
                if (this.page.isSimpleMode) {
                    if (bl4) {
                        // The aColors entry for dTabIndex is used as both period and visible
                        // count.
                        this.page.dDiagram.setPeriod(this.page.aColors[this.page.dTabIndex]);
                        this.page.dAdapter.setVisibleCount(this.page.aColors[this.page.dTabIndex]);
                        this.page.dAdapter.notifyDataSetChanged();
                        // Same 30 dp tab bar height as the other sections, truncated to whole
                        // pixels.
                        this.page.rootView.findViewById(ViewIds.dtab_layout).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.page.activity, 30);
                        this.page.rootView.findViewById(ViewIds.dtab_layout).requestLayout();
                        this.page.rootView.findViewById(ViewIds.dtab_layout).postInvalidate();
                        // Diagram, title and list take aDiagramTop, tabBarHeight and
                        // aDiagramBottom in turn, each followed by requestLayout.
                        this.page.dDiagramLayout.getLayoutParams().height = this.page.aDiagramTop;
                        this.page.dDiagramLayout.requestLayout();
                        this.page.dDiagramLayout.postInvalidate();
                        this.page.dTitleLayout.getLayoutParams().height = this.page.tabBarHeight;
                        this.page.dTitleLayout.requestLayout();
                        this.page.dTitleLayout.postInvalidate();
                        this.page.dListView.getLayoutParams().height = this.page.aDiagramBottom;
                        this.page.dListView.requestLayout();
                        this.page.dListView.postInvalidate();
                        // All four parts are shown only after they are sized.
                        this.page.rootView.findViewById(ViewIds.dtab_layout).setVisibility(View.VISIBLE);
                        this.page.dDiagramLayout.setVisibility(View.VISIBLE);
                        this.page.dTitleLayout.setVisibility(View.VISIBLE);
                        this.page.dListView.setVisibility(View.VISIBLE);
                        break;
                    }
                    // With the flag false the count is aColors[3] and only the title and list are
                    // sized and shown; the tab bar and diagram keep their previous state.
                    this.page.dAdapter.setVisibleCount(this.page.aColors[3]);
                    this.page.dAdapter.notifyDataSetChanged();
                    this.page.dTitleLayout.getLayoutParams().height = this.page.tabBarHeight;
                    this.page.dTitleLayout.requestLayout();
                    this.page.dTitleLayout.postInvalidate();
                    // WRAP_CONTENT lets the list grow to fit its rows.
                    this.page.dListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.page.dListView.requestLayout();
                    this.page.dListView.postInvalidate();
                    this.page.dTitleLayout.setVisibility(View.VISIBLE);
                    this.page.dListView.setVisibility(View.VISIBLE);
                    break;
                }
                // Outside simple mode only dDiagram's period is reset to aColors[0] and its layout
                // shown.
                this.page.dDiagram.setPeriod(this.page.aColors[0]);
                this.page.dDiagram.requestLayout();
                this.page.dDiagram.postInvalidate();
                this.page.dDiagramLayout.setVisibility(View.VISIBLE);
                break;
            }
            // Unlisted codes change nothing and report the message as not handled.
            default: {
                bl = false;
            }
        }
        // True for codes 0 to 4 and 8 to 13, false otherwise, telling the Handler whether to skip
        // its own handleMessage.
        return bl;
    }
}
