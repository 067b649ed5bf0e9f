package com.drateto.function;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.widget.text.DialogUtils;

import java.util.Properties;

/**
 * WebView client of the news and message pages. Ordinary links load in place; three link forms
 * are handled by the app: "stock:CODE" queries that stock and hands it to jsBridge,
 * "weburl:URL;TITLE" asks first and then opens the URL as a web page through jsBridge, and
 * "message:TEXT" shows the text in a dialog.
 */
class UrlWebViewClient extends WebViewClient {

    final Activity activity;
    final FragmentPageView viewController;
    final Properties properties;
    StockOptionCallback jsBridge;
    private float pageScale = 1.0f;

    UrlWebViewClient(Activity activity, FragmentPageView viewController, Properties properties) {
        super();
        this.activity = activity;
        this.viewController = viewController;
        this.properties = properties;
    }

    void setJsBridge(StockOptionCallback jsBridge) {
        this.jsBridge = jsBridge;
    }

    /** The page is kept at this scale (the screen density), e.g. 2.0 shows it at 200%. */
    void setPageScale(float scale) {
        this.pageScale = scale;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.setInitialScale((int) (pageScale * 100));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("stock:")) {
            String code = url.substring("stock:".length());
            PublishTelegram publisher = PublishTelegram.getInstance();
            publisher.query(publisher.getSuffixMarketCode(code, true),
                    TelegramRequestBuilder.getInstance().buildStockQuery(code, "cdehirsC"), new UrlQueryCallback(this));
            return true;
        }
        if (url.startsWith("weburl:")) {
            // A URL without ";TITLE" gets an empty title.
            String[] urlParts = (Uri.decode(url.substring("weburl:".length())) + ";").split(";", 3);
            DialogUtils.createConfirmDialog(activity, urlParts[0],
                    properties.getProperty("OK", "確定"), new ShowWebUrlDialogListener(this, urlParts),
                    properties.getProperty("CANCEL", "取消"), new UrlCancelDialogListener(this)).show();
            return true;
        }
        if (url.startsWith("message:")) {
            DialogUtils.createOkDialog(activity, Uri.decode(url.substring("message:".length())),
                    new UrlDialogDismissListener(this)).show();
            return true;
        }
        return false;
    }
}
