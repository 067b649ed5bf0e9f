/*
 * Turns a tapped function menu code into a FunctionEvent name and an EventType. Several codes also
 * ask the host to refresh its content. In showMode 0 the selection goes back to the target
 * fragment through onActivityResult with 100 as both codes, then this fragment is popped and the
 * dialog dismissed. In other modes the event is shown inside this fragment's child fragment
 * manager, the host's data is cleared and the dialog dismissed. Code 999999 only dismisses the
 * dialog.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.EventType;

class FunctionMenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The codes are indexed by list position, so each tapped position must fall within this array.
     */
    final String[] items;
	final BaseStockDetailFragment fragment;
	final FragmentActivity activity;
    
    FunctionMenuItemClickListener(BaseStockDetailFragment fragment , String[] codes , FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = codes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = this.items[position];
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        EventType eventType = null;
        if(code.equals("100023")) {
            this.fragment.host.refreshContent();
            bundle.putString("FunctionEvent", "NewsList");
            eventType = EventType.STOCK_NEWS_LIST;
        } else if(code.equals("100024")) {
            bundle.putString("FunctionEvent", "DetailQuoteFrame");
            eventType = EventType.DETAIL_QUOTE_FRAME;
        } else if(code.equals("100025")) {
            this.fragment.host.refreshContent();
            bundle.putString("FunctionEvent", "TechniqueDiagram");
            eventType = EventType.TECHNIQUE_DIAGRAM;
        } else if(code.equals("100026")) {
            this.fragment.host.refreshContent();
            bundle.putString("FunctionEvent", "BestFiveFrame");
            eventType = EventType.BEST_FIVE_FRAME;
        } else if(code.equals("100027")) {
            bundle.putString("FunctionEvent", "TransactionDetail");
            eventType = EventType.TRANSACTIONDETAIL;
        } else if(code.equals("100028")) {
            bundle.putString("FunctionEvent", "TransactionDetail");
            bundle.putBoolean("TODAY", true);
            eventType = EventType.TRANSACTIONDETAIL;
        } else if(code.equals("100030")) {
            this.fragment.host.refreshContent();
            bundle.putString("FunctionEvent", "DealVolFrame");
            eventType = EventType.MINUTE_PRICE;
        } else if(code.equals("100054")) {
            bundle.putString("FunctionEvent", "StockInfoMenu");
            eventType = EventType.STOCK_INFO_MENU;
        } else if(code.equals("100130")) {
            this.fragment.host.refreshContent();
            bundle.putString("FunctionEvent", "AlertNotification");
            eventType = EventType.ALERT_NOTIFICATION;
        } else if(!code.equals("U55") && !code.equals("S16")) {
            if(code.equals("U56") || code.equals("S17")) {
                this.fragment.host.refreshContent();
                bundle.putString("FunctionEvent", "FinanceAnalysis");
                eventType = EventType.FINANCE_ANALYSIS;
            } else if(code.equals("999999")) {
                this.fragment.dialog.dismiss();
                return;
            }
        } else {
            this.fragment.host.refreshContent();
            bundle.putString("FunctionEvent", "TrendAnalysis");
            eventType = EventType.TREND_ANALYSIS;
        }

        if(AppState.showMode == 0) {
            Fragment targetFragment = this.fragment.getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("SelectCode", code);
            intent.putExtra("Index", position);
            intent.putExtra("ItemPosition", this.fragment.index);
            // The target receives the code, its menu position and the current item index before
            // this fragment leaves the stack.
            targetFragment.onActivityResult(100, 100, intent);
            this.fragment.getFragmentManager().popBackStack();
            this.fragment.dialog.dismiss();
        } else {
            // The Composite flag is added only on this path. The page goes into the
            // fragment_stock_detail_old container of this fragment's child fragments.
            bundle.putBoolean("Composite", true);
            EventNavigator.show(this.activity, this.fragment.getChildFragmentManager(), eventType, bundle, R.id.fragment_stock_detail_old);
            this.fragment.host.clearData();
            this.fragment.dialog.dismiss();
        }

    }
}
