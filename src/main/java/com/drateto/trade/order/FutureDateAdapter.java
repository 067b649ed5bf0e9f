/*
 * Backs the list of futures dates on the order page: each row shows a date and a sign-coloured
 * deal value with buy and sell buttons, plus a second pair in spread mode. getView registers each
 * new row's buttons by row position in four lists and attaches click listeners, which fill the
 * page's order records and call selectRow or selectSecondRow. Those two use the page's
 * firstLegLocked and secondLegLocked flags so a locked leg ignores further taps, enabling the
 * chosen button and disabling others; clearSelection and resetState restore idle states and
 * colours.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.trade.TradeColorResourceIds;

import java.util.ArrayList;

class FutureDateAdapter extends BaseAdapter {
  /**
   * Fragment whose isSpread flag, leg lock flags and order records the adapter and its listeners
   * share.
   */
  final FuturesOrderFragment3 orderPage;
  private LayoutInflater inflater;
  ArrayList<FutureDateItem> items;
  private boolean linked = false;
  /**
   * selectedBuy is set by both first-row listeners, selectedSell by both second-row listeners;
   * clearSelection and resetState set both to null.
   */
  FutureDateItem selectedBuy;
  FutureDateItem selectedSell;
  
  /**
   * Buttons registered by getView at their row position; the selection, lock and reset methods
   * walk these lists, not the visible views.
   */
  private ArrayList<Button> buyButtons = new ArrayList<>();
  private ArrayList<Button> sellButtons = new ArrayList<>();
  private ArrayList<Button> buyButtons2 = new ArrayList<>();
  private ArrayList<Button> sellButtons2 = new ArrayList<>();

  /**
   * Keeps the given list itself, so later changes to it show up in getCount and getView.
   */
  public FutureDateAdapter(FuturesOrderFragment3 frag, Activity activity, ArrayList itemList) {
    super();
    orderPage = frag;
    items = itemList;
    this.inflater = LayoutInflater.from(activity);
  }
  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }
  @Override
  public Object getItem(int position) {
    return (items == null) ? null : items.get(position);
  }
  @Override
  public long getItemId(int position) {
    return position;
  }

  public FutureDateItem getSelectedBuy() {
    return selectedBuy;
  }

  @Override
  public View getView(int position, View cv, ViewGroup p) {
    ViewHolder2 holder;
    View convertView;
    // Only a newly inflated row looks up its views, sets colours and states and registers its
    // buttons; a recycled row reuses the holder stored in its tag.
    if (cv == null) {
      if (orderPage.isSpread) {
        convertView = inflater.inflate(com.drateto.trade.LayoutIds.fo_future_date_item2, p, false);
      } else {
        convertView = inflater.inflate(com.drateto.trade.LayoutIds.fo_future_date_item, p, false);
      }
      holder = new ViewHolder2(this);
      holder.dateView = (TextView) convertView.findViewById(com.drateto.trade.TradeViewIds.fo_item_date);
      holder.dealView = (TextView) convertView.findViewById(com.drateto.trade.TradeViewIds.fo_item_deal);
      holder.buyButton = (Button) convertView.findViewById(com.drateto.trade.TradeViewIds.f_item_rb_buy);
      holder.sellButton = (Button) convertView.findViewById(com.drateto.trade.TradeViewIds.f_item_rb_sell);
      holder.buyButton.setTextColor(orderPage.getResources().getColor(TradeColorResourceIds.Red_dark));
      holder.sellButton.setTextColor(orderPage.getResources().getColor(TradeColorResourceIds.Green_dark));
      if (orderPage.isSpread) {
        holder.buyButton2 = (Button) convertView.findViewById(com.drateto.trade.TradeViewIds.f_item_rb_buy2);
        holder.sellButton2 = (Button) convertView.findViewById(com.drateto.trade.TradeViewIds.f_item_rb_sell2);
        holder.buyButton.setEnabled(false);
        holder.sellButton.setEnabled(false);
        holder.buyButton2.setEnabled(false);
        holder.sellButton2.setEnabled(false);
        // 解除鎖住
        if (linked) {
          holder.buyButton.setEnabled(true);
          holder.sellButton.setEnabled(true);
          holder.buyButton2.setEnabled(true);
          holder.sellButton2.setEnabled(true);
          orderPage.firstLegLocked = false;
          orderPage.secondLegLocked = false;
        }
      }
      convertView.setTag(holder);
      // Each button gets its row position as view id, which the listeners read back as the index
      // into items; a list stops taking buttons once it holds more than items.size().
      if (buyButtons.size() <= items.size()) {
        holder.buyButton.setId(position);
        buyButtons.add(position, holder.buyButton);
      }
      if (sellButtons.size() <= items.size()) {
        holder.sellButton.setId(position);
        sellButtons.add(position, holder.sellButton);
      }
      if (orderPage.isSpread) {
        if (buyButtons2.size() <= items.size()) {
          holder.buyButton2.setId(position);
          buyButtons2.add(position, holder.buyButton2);
        }
        if (sellButtons2.size() <= items.size()) {
          holder.sellButton2.setId(position);
          sellButtons2.add(position, holder.sellButton2);
        }
      }
    } else {
      convertView = cv;
      holder = (ViewHolder2) convertView.getTag();
    }

    holder.dateView.setText(items.get(position).date); // 日期
    holder.dealView.setText(orderPage.displayValue(items.get(position).price)); // 成交值

    /*演算*/
    if (items.get(position).price != null) {
      if (!items.get(position).price.equals("")) {
        String temp = orderPage.tradeUtility
                .addOrSubtract("-", items.get(position).price, items.get(position).change);
        if (Double.parseDouble(temp) > 0) {
          holder.dealView.setTextColor(Color.RED); // 紅色
        } else if (Double.parseDouble(temp) < 0) {
          holder.dealView.setTextColor(Color.GREEN);
        } else {
          holder.dealView.setTextColor(Color.WHITE);
        }
      }
    }
    holder.buyButton.setOnClickListener(new BuyClickListener3(this));
    holder.sellButton.setOnClickListener(new SellClickListener3(this));
    if (orderPage.isSpread) {
      holder.buyButton2.setOnClickListener(new Buy2ClickListener(this));
      holder.sellButton2.setOnClickListener(new Sell2ClickListener(this));
      // Every spread-mode getView call ends by re-enabling and recolouring all registered buttons,
      // unlocking both legs and clearing both selected rows.
      resetState(); // 初始化
    }
    return convertView;
  }

  /**
   * Affects only the first-row lists, restoring dark red and dark green text, and sets both
   * selected rows to null.
   */
  final void clearSelection() { // 還原顏色狀態
    for (int i = 0; i < buyButtons.size(); i++) {
      buyButtons.get(i).setSelected(false);
      buyButtons.get(i).setTextColor(orderPage.getResources().getColor(TradeColorResourceIds.Red_dark));
    }
    for (int i = 0; i < sellButtons.size(); i++) {
      sellButtons.get(i).setSelected(false);
      sellButtons.get(i).setTextColor(orderPage.getResources().getColor(TradeColorResourceIds.Green_dark));
    }
    selectedBuy = null;
    selectedSell = null;
  }

  /**
   * Does nothing outside spread mode or while firstLegLocked is true, so once locked, further
   * calls change no buttons.
   */
  void selectRow(int index, String orderPosition) {
    if (!orderPage.isSpread) return;
    if (orderPage.firstLegLocked) return;
    orderPage.firstLegLocked = true;
    // This block keeps only the first-row buy at index + 1 enabled and selected, disables every
    // first-row sell and, while the second leg is free, all second-row buys and the second-row
    // sells 0 to index + 1, e.g. 0 to 3 for index 2.
    if (orderPosition.equals("")) {
      selectOnly(buyButtons, index + 1);
      disableAll(sellButtons);
      if (!orderPage.secondLegLocked) {
        disableAll(buyButtons2);
        for (int i = 0; i < sellButtons2.size(); i++) {
          if (i <= index + 1) {
            sellButtons2.get(i).setSelected(false);
            sellButtons2.get(i).setEnabled(false);
          }
        }
      }
    }
    // Same test again, so this block runs right after and acts on what the first left: only the
    // first-row sell at index + 1 ends enabled and selected, with every first-row buy disabled.
    if (orderPosition.equals("")) {
      selectOnly(sellButtons, index + 1);
      disableAll(buyButtons);
      if (!orderPage.secondLegLocked) {
        disableAll(sellButtons2);
        for (int i = 0; i < buyButtons2.size(); i++) {
          if (i <= index + 1) {
            buyButtons2.get(i).setSelected(false);
            buyButtons2.get(i).setEnabled(false);
          }
        }
      }
    }
  }

  /**
   * Second-leg counterpart of selectRow, guarded and set by secondLegLocked, with two blocks under
   * the same empty-orderPosition test.
   */
  final void selectSecondRow(int index, String orderPosition) { // 第二列
    if (!orderPage.isSpread) return;
    if (orderPage.secondLegLocked) return;
    orderPage.secondLegLocked = true;
    if (orderPosition.equals("")) {
      selectOnly(buyButtons2, index + 1);
      disableAll(sellButtons2);
      // While the first leg is free, each block disables one whole first-row list and the other
      // list's buttons after index, e.g. positions 3 onward for index 2.
      if (!orderPage.firstLegLocked) {
        disableAll(buyButtons);
        for (int i = 0; i < sellButtons.size(); i++) {
          if (i > index) {
            sellButtons.get(i).setSelected(false);
            sellButtons.get(i).setEnabled(false);
          }
        }
      }
    }
    if (orderPosition.equals("")) {
      selectOnly(sellButtons2, index + 1);
      disableAll(buyButtons2);
      if (!orderPage.firstLegLocked) {
        disableAll(sellButtons);
        for (int i = 0; i < buyButtons.size(); i++) {
          if (i > index) {
            buyButtons.get(i).setSelected(false);
            buyButtons.get(i).setEnabled(false);
          }
        }
      }
    }
  }

  /**
   * Enables and selects the button at targetIndex and disables and deselects every other; a
   * targetIndex of buttons.size() or more leaves all of them disabled.
   */
  private void selectOnly(ArrayList<Button> buttons, int targetIndex) {
    for (int i = 0; i < buttons.size(); i++) {
      if (targetIndex == i) {
        buttons.get(i).setEnabled(true);
        buttons.get(i).setSelected(true);
      } else {
        buttons.get(i).setSelected(false);
        buttons.get(i).setEnabled(false);
      }
    }
  }

  /**
   * Returns all four lists to enabled, unselected and dark red for buys or dark green for sells,
   * unlocks both legs and sets both selected rows to null.
   */
  public void resetState() {
    initButtons(buyButtons, true);
    initButtons(sellButtons, false);
    initButtons(buyButtons2, true);
    initButtons(sellButtons2, false);
    orderPage.firstLegLocked = false;
    orderPage.secondLegLocked = false;
    selectedBuy = null;
    selectedSell = null;
  }

  private void disableAll(ArrayList<Button> buttons) {
    for (int i = 0; i < buttons.size(); i++) {
      buttons.get(i).setSelected(false);
      buttons.get(i).setEnabled(false);
    }
  }

  /**
   * isRed picks dark red text, otherwise dark green.
   */
  private void initButtons(ArrayList<Button> buttons, boolean isRed) {
    for (int i = 0; i < buttons.size(); i++) {
      buttons.get(i).setEnabled(true);
      buttons.get(i).setSelected(false);
      if (isRed) {
        buttons.get(i).setTextColor(orderPage.getResources().getColor(TradeColorResourceIds.Red_dark));
      } else {
        buttons.get(i).setTextColor(orderPage.getResources().getColor(TradeColorResourceIds.Green_dark));
      }
    }
  }
}
