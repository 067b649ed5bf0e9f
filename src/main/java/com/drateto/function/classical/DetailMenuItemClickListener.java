/*
 * Reacts to a choice in the detail-function menu. It looks up the function code at the chosen
 * position and updates the title bar and page buttons. It then builds an EventManager bundle
 * naming the target page and shows that page in the owner's main child container through
 * EventNavigator. The technique diagram is the exception: it is added through the host instead,
 * and code 999999 only closes the dialog. Many branches also set refreshAllowed on the owner or
 * call the host's refreshContent before navigating.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.EventNavigator;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.utility.DimensionTextUtility;

class DetailMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final DetailMenuClickListener menuOwner;

    DetailMenuItemClickListener(DetailMenuClickListener menuOwner) {
        this.menuOwner = menuOwner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes titles and functionCodes alike, so both arrays must line up with the
        // menu entries shown.
        String funcCode = menuOwner.owner.functionCodes[position];
        // For any real function, the K and after buttons are hidden and titleIndex is remembered;
        // code 100252 turns the buttons back on further below.
        if (!funcCode.equals("999999")) {
            menuOwner.owner.kButton.setVisibility(View.GONE);
            menuOwner.owner.afterButton.setVisibility(View.GONE);
            menuOwner.owner.titleIndex = position;

            // Code 100130 lets updateTitleText rebuild the title; every other code gets the
            // stripped menu title at 16dp, which is also remembered in titleOverride along with
            // the code in previousCode.
            if ((((funcCode.equals("100130")))))
                if (funcCode.equals("100130")) {
                    menuOwner.owner.updateTitleText();
                    menuOwner.owner.refreshAllowed = true;
                } else {
                    menuOwner.owner.titleText.setText(menuOwner.owner.stripMarker(menuOwner.owner.titles[position]));
                    menuOwner.owner.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(
                        menuOwner.owner.activity, 16));
                    menuOwner.owner.pageUpButton.setVisibility(View.INVISIBLE);
                    menuOwner.owner.pageDownButton.setVisibility(View.INVISIBLE);
                }else{
                menuOwner.owner.titleOverride = menuOwner.owner.stripMarker(menuOwner.owner.titles[position]);
                menuOwner.owner.previousCode = menuOwner.owner.functionCodes[position];
                menuOwner.owner.titleText.setText(menuOwner.owner.stripMarker(menuOwner.owner.titles[position]));
                menuOwner.owner.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(
                        menuOwner.owner.activity, 16));

                // Paging arrows appear only when there is more than one stock to page through: a
                // list of 3 shows them and a list of 1 hides them.
                if(menuOwner.owner.stockItems!=null&&menuOwner.owner.stockItems.size()>1){
                    menuOwner.owner.pageUpButton.setVisibility(View.VISIBLE);
                    menuOwner.owner.pageDownButton.setVisibility(View.VISIBLE);
                }
                else {
                    menuOwner.owner.pageUpButton.setVisibility(View.INVISIBLE);
                    menuOwner.owner.pageDownButton.setVisibility(View.INVISIBLE);
                }
            }


        }

        // FunctionType is EventManager for every event; FunctionEvent and eventType are filled in
        // per code below.
        Bundle message = new Bundle();
        message.putString("FunctionType", "EventManager");
        EnumSet.EventType eventType = null;
        if (funcCode.equals("100023")) {
            menuOwner.owner.host.refreshContent();
            message.putString("FunctionEvent", "NewsList");
            eventType = EnumSet.EventType.STOCK_NEWS_LIST;
        } else if (funcCode.equals("100024")) {
            // The quote-frame request carries flags marking it as coming from the stock main page
            // and drawn in classic style, with Back off.
            message.putString("FunctionEvent", "DetailQuoteFrame");
            message.putBoolean("isStockMainCome", true);
            message.putBoolean("Back", false);
            message.putBoolean("isDrawClassical",true);
            eventType = EnumSet.EventType.DETAIL_QUOTE_FRAME;
            menuOwner.owner.refreshAllowed = true;
        } else if (funcCode.equals("100025")) {
            // The technique diagram is added through the host with request code 100, passing the
            // current item, the whole list and its position. It returns early, so EventNavigator
            // is not used for it.
            menuOwner.owner.host.refreshContent();
            message.putString("FunctionEvent", "TechniqueDiagram");
            message.putString("FunctionType", "EventManager");
            Bundle config = new Bundle();
            config.putParcelable("stkItem", menuOwner.owner.stockItem);
            config.putParcelableArrayList("ItemSet", menuOwner.owner.stockItems);
            config.putInt("ItemPosition", menuOwner.owner.itemPosition);
            config.putBoolean("IsStockDetailFrame", true);
            message.putBundle("Config", config);
            menuOwner.owner.host.addFragment(message, 100, menuOwner.owner);
            menuOwner.owner.dialog.dismiss();
            return;
        } else if (funcCode.equals("100026")) {
            menuOwner.owner.host.refreshContent();
            message.putString("FunctionEvent", "BestFiveFrame");
            message.putBoolean("Back", false);
            eventType = EnumSet.EventType.BEST_FIVE_FRAME;
            menuOwner.owner.refreshAllowed = true;
        } else if (funcCode.equals("100027")) {
            message.putString("FunctionEvent", "TransactionDetail");
            message.putBoolean("Back", false);
            eventType = EnumSet.EventType.TRANSACTIONDETAIL;
            menuOwner.owner.refreshAllowed = true;
        } else if (funcCode.equals("100028")) {
            message.putString("FunctionEvent", "TransactionDetail");
            // Codes 100027 and 100028 both open TransactionDetail; only 100028 adds the TODAY
            // flag.
            message.putBoolean("TODAY", true);
            message.putBoolean("Back", false);
            eventType = EnumSet.EventType.TRANSACTIONDETAIL;
            menuOwner.owner.refreshAllowed = true;
        } else if (funcCode.equals("100030")) {
            menuOwner.owner.host.refreshContent();
            message.putString("FunctionEvent", "DealVolFrame");
            message.putBoolean("Back", false);
            // DealVolFrame is shown under the MINUTE_PRICE event type.
            eventType = EnumSet.EventType.MINUTE_PRICE;
            menuOwner.owner.refreshAllowed = true;
        } else if (funcCode.equals("100054")) {
            message.putString("FunctionEvent", "StockInfoMenu");
            message.putString("FunctionName", menuOwner.owner.titles[position]);
            // Unlike the other branches, this passes the selected stock itself, taken from
            // stockItems at itemPosition.
            message.putParcelable("stkItem", menuOwner.owner.stockItems.get(menuOwner.owner.itemPosition));
            eventType = EnumSet.EventType.STOCK_INFO_MENU;
        } else if (funcCode.equals("100130")) {
            menuOwner.owner.host.refreshContent();
            message.putString("FunctionEvent", "AlertNotification");
            message.putBoolean("Back", false);
            eventType = EnumSet.EventType.ALERT_NOTIFICATION;
            menuOwner.owner.refreshAllowed = true;
        } else if (funcCode.equals("U55") || funcCode.equals("S16")) {
            menuOwner.owner.host.refreshContent();
            message.putString("FunctionEvent", "TrendAnalysis");
            eventType = EnumSet.EventType.TREND_ANALYSIS;
        } else if (funcCode.equals("U56") || funcCode.equals("S17")) {
            menuOwner.owner.host.refreshContent();
            message.putString("FunctionEvent", "FinanceAnalysis");
            eventType = EnumSet.EventType.FINANCE_ANALYSIS;
        } else if (funcCode.equals("Gubastock")) {
            menuOwner.owner.host.refreshContent();
            message.putString("FunctionEvent", "Gubastock");
            eventType = EnumSet.EventType.GUBA_STOCK;
        }else if (funcCode.equals("999999")) {
            // 999999 skipped the title changes above and here only closes the menu.
            menuOwner.owner.dialog.dismiss();
                            return;
        }
                else if (funcCode.equals("100252")) {
            // The new-stock detail hides the paging arrows and shows the K and after buttons that
            // were hidden above.
            menuOwner.owner.refreshAllowed = true;
            menuOwner.owner.pageUpButton.setVisibility(View.GONE);
            menuOwner.owner.pageDownButton.setVisibility(View.GONE);
                   menuOwner.owner.kButton.setVisibility(View.VISIBLE);
                          menuOwner.owner.afterButton.setVisibility(View.VISIBLE);
            message.putString("FunctionEvent", "NewStockDetail");
            message.putBoolean("Back", false);
            eventType = EnumSet.EventType.NEW_STOCK_DETAIL;
        }

        // Every navigating branch ends here. The action bar is hidden, the bundle is marked
        // Composite and handed to EventNavigator with the main child container id, then host data
        // is cleared and the menu closes.
        menuOwner.owner.getActionBar().hide();
        message.putBoolean("Composite", true);
        EventNavigator.show(menuOwner.owner.activity, menuOwner.owner.getChildFragmentManager(), eventType, message,
            ViewIds.classic_stock_main_fragment);
        menuOwner.owner.host.clearData();
        menuOwner.owner.dialog.dismiss();
    }
}
