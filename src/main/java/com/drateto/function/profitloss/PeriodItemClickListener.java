/*
 * Applies a period choice from the season popup. A new position becomes fourSeasonTimeIndex and is
 * saved under a shared key without the fragment's TAG prefix. The chart selection is cleared, and
 * a code 0 repaint is queued with the current mode's object, which may be null. The popup is
 * dismissed whether or not the choice changed.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class PeriodItemClickListener implements View.OnClickListener {
  final int position;
  final PeriodPopupAdapter adapter;

  PeriodItemClickListener(PeriodPopupAdapter periodPopupAdapter, int position)
  {
    this.adapter = periodPopupAdapter;
    this.position = position;
  }
  @Override
  public void onClick(View v) {
    if (this.adapter.screen.fourSeasonTimeIndex != this.position) {
      this.adapter.screen.fourSeasonTimeIndex = this.position;
      this.adapter.screen.setInt("commonFourSeasonTimeIndex", this.adapter.screen.fourSeasonTimeIndex);
      this.adapter.screen.selectedChartIndex = -1;

      Message msg = this.adapter.screen.handler.obtainMessage();

      if (this.adapter.screen.changeSubjectPercent == 0)
        msg.obj = this.adapter.screen.profitLoss;
      else {
        msg.obj = this.adapter.screen.profitLossAlt;
      }

      msg.what = 0;
      this.adapter.screen.handler.sendMessage(msg);
    }
    this.adapter.screen.seasonPopup.dismiss();
  }
}
