/*
 * Lists news for one stock in ten-row pages. On resume it picks a query by product and market type
 * and sends it with a callback that fills newsData and newsList; NewsListHandler3 then builds the
 * pages. newsData and the stock item are saved across recreation, and newsList is rebuilt from
 * them. onResponse reacts to connection status events for the stock's two server names.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ParcelStringArray;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TVStockNewsListFragment extends NewsListFragment5 {
    private View contentView;
    private STKItem stockItem;
    private final String TAG = "TVStockNewsList";
    /**
     * Set once a query has been sent or answered; the callbacks set it on every reply and on
     * close.
     */
    boolean hasQueried = false;
    /**
     * Holds one pair of formatted date and column 4 per row; the page counts come from its size.
     */
    List<NameValuePair> newsList;
    int pageCount = 1;
    int lastPageCount = 0;
    /**
     * Parsed rows as parcelable arrays, kept so they survive onSaveInstanceState.
     */
    ArrayList<ParcelStringArray> newsData;
    private final int initialIndex = 0;
    String titleName;
    /**
     * Payload of the last successful reply, forwarded with an item click to the detail view.
     */
    byte rawData[];
    Handler newsHandler = new NewsListHandler3(this);
    /**
     * Attached to the list in onResume, not at view creation.
     */
    private AdapterView.OnItemClickListener itemClickListener = new NewsItemClickListener4(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads the stock from config and begins with no rows; newsList stays null
        // until a reply arrives.
        if(savedInstanceState == null){
            stockItem = config.getParcelable("stkItem");
            newsData = new ArrayList<ParcelStringArray>();

        }else{

            stockItem = savedInstanceState.getParcelable("stkItem");
            // Restores rows under the key written in onSaveInstanceState.
            newsData = savedInstanceState.getParcelableArrayList("NewData");

            String[][] StockDetail = new String[newsData.size()][];
            for (int i = 0; i < newsData.size(); ++i) {
                StockDetail[i] = newsData.get(i).getValues();
            }

            newsList = new ArrayList<NameValuePair>(StockDetail.length);
            // Rebuilds the pairs from the saved rows, whose column 0 is already formatted, so no
            // reparsing is needed.
            for (int i = 0; i < StockDetail.length; i++) {
                NameValuePair nvp = new BasicNameValuePair(StockDetail[i][0], StockDetail[i][4]);
                newsList.add(nvp);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("stkItem", stockItem);
        outState.putParcelableArrayList("NewData", newsData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending messages and callbacks on the inherited handler once the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResponse(StatusEvent status) {

        PublishTelegram pubTele = null;

        // State 0 is handled by matching the server name against the stock's two suffixed market
        // codes. Any other state posts message 2 to the handler.
        if (status.state == 0) {

            pubTele = PublishTelegram.getInstance();

            // The name built with true refreshes the list. The one built with false resubscribes
            // to the stock code unless composite is set.
            if (status.serverName.equals(pubTele.getSuffixMarketCode(stockItem.code, true))) {

                refresh();

            } else if (status.serverName.equals(pubTele.getSuffixMarketCode(stockItem.code, false))) {

                if(composite == false)
                    pubTele.subscribe(pubTele.getSuffixMarketCode(stockItem.code, false), stockItem.code);

            }

        } else {

            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);

        }

    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.getActionBar().hide();
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      // Without a stock item no title is set here and titleName stays null, so item clicks send a
      // null title.
      if(this.stockItem != null) {
         this.titleName = this.stockItem.name + "新聞";
         super.setTitle(this.titleName);
      }

      return this.contentView;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.getActionBar().hide();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getListView().setOnItemClickListener(this.itemClickListener);
      // A query is issued on every resume, not only the first.
      this.loadNewsData();
   }

    private void loadNewsData() {
        String code;
        String type;
        String marketType;
        PublishTelegram telegram;
        // Nothing happens when the stock or its code is null. A null market type or type is
        // treated as empty.
        if (stockItem != null && (code = stockItem.code) != null) {
            marketType = stockItem.marketType;
            type = stockItem.type;
            if (marketType == null) {
                marketType = "";
            }
            if (type == null) {
                type = "";
            }
            // Product type 100002 uses the sub-class news query with the SubClass value from
            // config and shows the progress bar. It leaves hasQueried to the callback.
            if (AppState.productType == 100002) {
                progressBar.setVisibility(View.VISIBLE);
                String subClass = config.getString("SubClass");
                if (subClass == null) {
                    subClass = "";
                }
                telegram = PublishTelegram.getInstance();
                int res = telegram.query("S", TelegramRequestBuilder.getInstance().getSubClassNewsList("STK", code, subClass),
                        new NewsListCallback3(this));
                // A negative result is treated as failure: a toast shows the matching resource
                // text and host data is cleared.
                if (res < 0) {
                    ToastUtility.showToast(activity, getResString(res));
                    host.clearData();
                }
            } else if (marketType.equals("01") || marketType.equals("02")) {
                // Markets 01 and 02 skip the query for type ZZ and only clear host data.
                if (type.equals("ZZ")) {
                    host.clearData();
                    return;
                }
                // In this branch hasQueried is set before the query is sent.
                hasQueried = true;
                telegram = PublishTelegram.getInstance();
                int res = telegram.query("S", TelegramRequestBuilder.getInstance().getNewsList("STK", code),
                        new NewsListCallbackAlt(this));
                if (res < 0) {
                    ToastUtility.showToast(activity, getResString(res));
                    host.clearData();
                }
            } else if (marketType.equals("06")) {
                hasQueried = true;

                telegram = PublishTelegram.getInstance();
                int res = telegram.query("S", TelegramRequestBuilder.getInstance().getNewsList("STK", code),
                        new NewsListCallbackAlt(this));
                if (res < 0) {
                    ToastUtility.showToast(activity, getResString(res));
                    host.clearData();
                }
            } else {
                // Other market types send no query.
                host.clearData();
            }

        }
    }

}
