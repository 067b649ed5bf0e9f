package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.WarrantInfoDialog;
import com.drateto.widget.text.DialogUtils;

/**
 * 新聞詳情 Handler 回呼
 */
class NewsMessageHandler2 implements Handler.Callback {

    final NewsDetailFragment2 newsFragment;

    NewsMessageHandler2(NewsDetailFragment2 newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                newsFragment.closeDetail(false);
                return true;
            case 2:
                newsFragment.progressLayout.setVisibility(View.INVISIBLE);
                return true;
            case 3:
                newsFragment.progressLayout.setVisibility(View.VISIBLE);
                return true;
            case 0:
                newsFragment.newsDetail = (String) msg.obj;
                newsFragment.newsBody = (String) msg.obj;
                if (AppState.showMode == 3) {
                    try {
                        String filesPath = newsFragment.activity.getFilesDir().getPath();
                        newsFragment.webView.loadUrl("file://" + filesPath + "/news_content.htm");
                    } catch (Exception ignored) {
                    }
                } else {
                    byte[] cssData = ConfigLoader.readInternalFile(newsFragment.activity, "news_content.css");
                    String cssContent = cssData != null ? new String(cssData) : "";
                    StringBuffer html = new StringBuffer();
                    html.append("<html>").append(cssContent).append(newsFragment.newsDetail).append("</body></html>");
                    String filesPath = newsFragment.activity.getFilesDir().getPath();
                    newsFragment.webView.loadDataWithBaseURL("file://" + filesPath + "/", html.toString(),
                            "text/html", "UTF-8", null);
                }
                return true;
            case 5:
                if (newsFragment.config.getInt("PAGE ") != AppHelper.getFrameType(newsFragment.config)) {
                    String touchAction = msg.getData().getString("TOUCH ");
                    if (touchAction.equals("TOUCH_DOWN ")) {
                        newsFragment.rootView.setVisibility(View.GONE);
                    } else {
                        newsFragment.rootView.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            case 6:
                STKItem item = (STKItem) msg.obj;
                if (item != null && item.category2 == null && item.marketType != null
                        && item.type != null) {
                    String[] stockInfo = {item.code, item.name, item.marketType};
                    boolean isBroker = TradeRegistry.orderHandler.canOrder(item);
                    WarrantInfoDialog warrantDialog = new WarrantInfoDialog(
                            newsFragment.activity, stockInfo, isBroker);
                    warrantDialog.setTextScale(newsFragment.screenHeightRatio);
                    StockClickHandler stockClickHandler = new StockClickHandler(
                            newsFragment.activity, newsFragment.host, newsFragment.rootView);
                    if (!newsFragment.active) {
                        stockClickHandler.setOpenDetail(false);
                    }
                    if (isBroker) {
                        stockClickHandler.bindClickListeners(warrantDialog, item.name, item.code,
                                item.marketType,
                                new BuyConfirmClickListener(this, item, warrantDialog),
                                new SellConfirmClickListener(this, item, warrantDialog));
                    } else {
                        stockClickHandler.bindItemActions(warrantDialog, item.name, item.code, item.marketType);
                    }
                    warrantDialog.showAtBottom();
                } else if (item == null || item.category2 == null) {
                    DialogUtils.createSimpleDialog(newsFragment.activity,
                            newsFragment.props.getProperty("ERROR_ITEM")).show();
                } else {
                    DialogUtils.createSimpleDialog(newsFragment.activity, item.category2).show();
                }
                return true;
            default:
                return false;
        }
    }
}
