/*
 * Opens the contract-month picker when its view is clicked. It builds a ListView backed by a
 * DateListAdapter over the fragment's monthItems and stores the resulting dialog in the fragment's
 * alertDialog. In spread mode this is a three-button dialog wired to DateConfirmListener2,
 * DateListResetListener and DateDialogCancelListener. Otherwise it is a two-button dialog wired to
 * DateDialogAcceptListener and DateDialogDismissListener. Each button listener reaches the
 * fragment through this opener's owner field.
 */
package com.drateto.trade.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.widget.text.DialogUtils;

class FutureDatePickerOpener
  implements View.OnClickListener
{
  final FuturesOrderFragment owner;

  FutureDatePickerOpener(FuturesOrderFragment futuresOrderFragment)
  {
    this.owner = futuresOrderFragment;
  }

  @Override
  public void onClick(View view)
  {
    // monthItems is filled by StockListCallback; until that reply arrives, clicks do nothing.
    if (this.owner.monthItems == null)
      return;
    if (!this.owner.f_tv_month.getText().toString().equals(""))
    {
      this.owner.readMonthSelections();
    }
    
    ListView listView = (ListView)LayoutInflater.from(this.owner.activity).inflate(TradeLayouts.fo_future_date_listview, null);
    
    DateListAdapter dateListAdapter = new DateListAdapter(this.owner, this.owner.activity, this.owner.monthItems);
    
    listView.setAdapter(dateListAdapter);
    
    if (this.owner.isSpread)
    {
      String productValue = this.owner.f_productList_value;
      String title = this.owner.getResources().getString(TradeStrings.fo_itemlist_title_text1).toString();
      String subtitle = this.owner.getResources().getString(TradeStrings.fo_itemlist_title_text2).toString();
      
      this.owner.alertDialog = DialogUtils.createComplexDialog(this.owner.activity, title, productValue, subtitle, listView, "", new DateConfirmListener2(this), "", new DateListResetListener(this, dateListAdapter), "", new DateDialogCancelListener(this));
      
      // The spread dialog is not closed by its buttons automatically. DateConfirmListener2 and
      // DateDialogCancelListener close it themselves, and a reset or a failed confirm leaves it
      // open.
      this.owner.alertDialog.setAutoDismiss(false);
    }
    else
    {
      String productValue = this.owner.f_productList_value;
      String title = this.owner.getResources().getString(TradeStrings.fo_itemlist_title_text).toString();
      
      this.owner.alertDialog = DialogUtils.createTitledViewDialog(this.owner.activity, productValue, title, listView, "", new DateDialogAcceptListener(this), "", new DateDialogDismissListener(this));
    }
    
    this.owner.alertDialog.show();
  }
}
