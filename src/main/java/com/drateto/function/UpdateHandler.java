/*
 * Runs the analysis fragment's UI updates for three message codes. Code 0 calls refreshTabs. Code
 * 1 draws the data just parsed for the current tab: tab 0 fills the summary values, the ability
 * diagram and the appraise widget, while tabs 1 and 2 refresh their list adapters. Code 2 hides
 * the root view on a touch-down report and shows it otherwise. Any other code returns false, which
 * lets the Handler fall back to its own handleMessage.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class UpdateHandler implements Handler.Callback {
  final FinanceAnalysisV2Fragment owner;

  UpdateHandler(FinanceAnalysisV2Fragment fragment) {
    this.owner = fragment;
  }

  @Override
  public boolean handleMessage(Message msg) {
    boolean handled = true;
    switch (msg.what) {
    // The tab click listeners send code 0 after changing topTabIndex.
    case 0:
      this.owner.refreshTabs();
      break;
    case 1:
      // Tab 0 reads financeData.rows.get(0), so financeData must be parsed and hold at least
      // one record before code 1 is sent.
      if (this.owner.topTabIndex == 0) {
        // lineOneLeftValue is not looked up here, unlike the three views below, so the fragment
        // must already hold it. Each value is fitted to the screen width minus its label's width,
        // taken as text size times label length. A 1080 px screen with size 30 and a four-letter
        // label leaves 960 px.
        DimensionTextUtility.setFittedTextColor(this.owner.lineOneLeftValue,
            this.owner.financeData.rows.get(0).field9,
            (int)(DimensionTextUtility.getScreenWidth(this.owner.activity)
                - this.owner.secondAreaTextSize
                    * this.owner.secondAreaNames[0].length()),
            this.owner.secondAreaTextSize,
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // Looked up from rootView on every render and stored back on the fragment.
        this.owner.lineOneRightValue = (TextView) this.owner.rootView
            .findViewById(ViewIds.line_one_right_value);
        DimensionTextUtility.setFittedTextColor(this.owner.lineOneRightValue,
            this.owner.financeData.rows.get(0).field10,
            (int)(DimensionTextUtility.getScreenWidth(this.owner.activity)
                - this.owner.secondAreaTextSize
                    * this.owner.secondAreaNames[1].length()),
            this.owner.secondAreaTextSize,
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        this.owner.lineTwoLeftValue = (TextView) this.owner.rootView
            .findViewById(ViewIds.line_two_left_value);
        DimensionTextUtility.setFittedTextColor(this.owner.lineTwoLeftValue,
            this.owner.financeData.rows.get(0).field11,
            (int)(DimensionTextUtility.getScreenWidth(this.owner.activity)
                - this.owner.secondAreaTextSize
                    * this.owner.secondAreaNames[2].length()),
            this.owner.secondAreaTextSize,
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        this.owner.lineTwoRightValue = (TextView) this.owner.rootView
            .findViewById(ViewIds.line_two_right_value);
        DimensionTextUtility.setFittedTextColor(this.owner.lineTwoRightValue,
            this.owner.financeData.rows.get(0).field12,
            (int)(DimensionTextUtility.getScreenWidth(this.owner.activity)
                - this.owner.secondAreaTextSize
                    * this.owner.secondAreaNames[3].length()),
            this.owner.secondAreaTextSize,
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // ABILITY_DIAGRAM_SHOW_TEXT must be present in props, since it is split on commas for the
        // diagram labels.
        this.owner.abilityDiagram.setData(
            SkinUtility.getSkinColor(ThemeKeys.keyA00),
            (int)DimensionTextUtility.scaleDp(this.owner.activity, 2),
            SkinUtility.getSkinColor(ThemeKeys.keyA04),
            (int)DimensionTextUtility.scaleDp(this.owner.activity, 2),
            SkinUtility.getSkinColor(ThemeKeys.keyA01),
            (int)DimensionTextUtility.scaleDp(this.owner.activity, 2),
            SkinUtility.getSkinColor(ThemeKeys.keyA08),
            (int)DimensionTextUtility.scaleDp(this.owner.activity, 2),
            SkinUtility.getSkinColor(ThemeKeys.keyA08),
            2013265664, this.owner.props
                .getProperty("ABILITY_DIAGRAM_SHOW_TEXT").split(","),
            this.owner.abilityTextSize,
            SkinUtility.getSkinColor(ThemeKeys.keyZ06),
            this.owner.financeData);

        // totalValue is reset before both fillAppraiseRow calls, and the total text below appends
        // whatever it holds afterwards.
        this.owner.totalValue = 0;
        int[] gaps = new int[4];
        boolean[] right = new boolean[4];
        int[] yaxis = new int[4];
        // true here and false below pair with setFirstRowData and setSecondRowData.
        this.owner.fillAppraiseRow(gaps, yaxis, right, true);

        this.owner.appraiseWidget.setFirstRowData(gaps, right, yaxis,
            SkinUtility.getSkinColor(ThemeKeys.keyZ05),
            (int)DimensionTextUtility.scaleDp(
                this.owner.activity, 1));

        // The lower half gets new arrays rather than reusing the ones already handed to
        // setFirstRowData.
        gaps = new int[4];
        right = new boolean[4];
        yaxis = new int[4];
        this.owner.fillAppraiseRow(gaps, yaxis, right, false);

        this.owner.appraiseWidget.setSecondRowData(gaps, right, yaxis,
            SkinUtility.getSkinColor(ThemeKeys.keyZ05),
            (int)DimensionTextUtility.scaleDp(
                this.owner.activity, 1));

        // The total text is a plain concatenation, so a property of "Total: " and a totalValue of
        // 7 give "Total: 7".
        this.owner.appraiseWidget.setTotal(this.owner.props
            .getProperty("APPRAISE_WIDGET_TOTAL_TEXT")
            + this.owner.totalValue);

        this.owner.appraiseWidget.refresh();
        // The list's touch listener is set again on each render, routing its touches to the
        // fragment's gesture detector.
        this.owner.appraiseWidget.getAppraiseListView().setOnTouchListener(
            new ListTouchListener5(this));

      } else if (this.owner.topTabIndex == 1) {
        // The tab 1 header always shows the update-time title followed by " --", never a time
        // value. It is fitted to the full screen width at a scaled size of 14.
        DimensionTextUtility.setFittedText(this.owner.updateTimeView, this.owner.props
            .getProperty("FINANCE_ANALYSIS_V2_UPDATE_TIME_TITLE")
            + " --",
            (int)DimensionTextUtility.getScreenWidth(this.owner.activity),
            DimensionTextUtility.scaleDp(this.owner.activity, 14));

        // TelegramCallback2 already handed stockData to financeAdapter before sending code 1, so
        // only a redraw is needed here.
        this.owner.financeAdapter.notifyDataSetChanged();
      } else if (this.owner.topTabIndex == 2) {
        this.owner.typeAdapter.notifyDataSetChanged();
      }
      break;
    case 2:
      Bundle bundle;
      // Acts only when the config's "PAGE " value differs from AppHelper.getFrameType for the same
      // config. The keys include trailing spaces and must match the sender's exactly.
      if (this.owner.config.getInt("PAGE ") != AppHelper
          .getFrameType(this.owner.config)) {
        bundle = msg.getData();

        // The bundle must carry "TOUCH ". Exactly "TOUCH_DOWN " hides the whole root view, and any
        // other value shows it again.
        if (bundle.getString("TOUCH ").equals(
            "TOUCH_DOWN ")) {
          this.owner.rootView.setVisibility(View.GONE);
        } else {
          this.owner.rootView.setVisibility(View.VISIBLE);
        }
      }
      break;
    default:
      handled = false;
    }
    return handled;
  }
}
