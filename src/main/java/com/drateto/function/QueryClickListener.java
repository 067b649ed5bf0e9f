/*
 * Starts a hedge query from the action bar's right button: with a non-empty item id it builds the
 * request from the current form state, hides the keyboard for both inputs, lets the host refresh
 * and publishes the request with the fragment as reply handler; otherwise it shows the missing
 * item id message.
 */
package com.drateto.function;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drateto.widget.text.DialogUtils;

class QueryClickListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;

   QueryClickListener(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public void onClick(View view) {
      if (this.fragment.itemIdInput.getText().toString() != null && !this.fragment.itemIdInput.getText().toString().equals("")) {
         // Strategy, date and trade unit go as index strings, the page size comes from props, and
         // the last argument is a fixed "0".
         String request = this.fragment.requestBuilder.buildHedgeQuery(this.fragment.itemIdInput.getText().toString(), String.valueOf(this.fragment.strategyOption), String.valueOf(this.fragment.dateIndex), String.valueOf(this.fragment.tradeUnitIndex), this.fragment.unitInput.getText().toString(), this.fragment.props.getProperty("RISK_HEDGING_MAX_PAGE"), "0");
         InputMethodManager inputManager = (InputMethodManager)this.fragment.activity.getSystemService("input_method");
         inputManager.hideSoftInputFromWindow(this.fragment.itemIdInput.getWindowToken(), 0);
         inputManager.hideSoftInputFromWindow(this.fragment.unitInput.getWindowToken(), 0);
         this.fragment.host.refreshContent();
         this.fragment.publisher.query("S", request, this.fragment);
      } else {
         DialogUtils.createSimpleDialog(this.fragment.activity, this.fragment.props.getProperty("RISK_HEDGING_ERROR_NO_ITEM_ID")).show();
      }

   }
}
