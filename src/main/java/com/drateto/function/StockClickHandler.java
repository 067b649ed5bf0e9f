/*
 * Shared state behind a WarrantInfoDialog's buttons. It holds the activity, the page event
 * handler, the message properties, and the singleton request builder and publisher.
 * bindItemActions hands the handler to four click listeners, which read those package-private
 * fields. Button 01 selects or opens the stock and 02 goes to StockDialogDetailClickListener,
 * while 03 and 04 send the queries behind the trend and finance analysis events. setOpenDetail
 * changes what button 01 does, so it takes effect only if it is set before the click.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.WarrantInfoDialog;

import java.util.Properties;

public class StockClickHandler {

    private final boolean isLocked = false;
    private final String tag = "OnSTKItemClickListener";

    /**
     * These fields are package-private so the click listeners and their callbacks can read them
     * through owner.
     */
    Activity activity = null;
    TelegramRequestBuilder telegramSession = null;
    PublishTelegram publisher = null;

    private View anchorView = null;
    /**
     * configStrings is loaded from the message properties and supplies the callbacks' error and
     * timeout texts, while localStrings holds the config properties.
     */
    protected Properties configStrings;
    protected Properties localStrings;

    private String code = "", name = "";
    private String sourceCode;
    private String mode = "1";
    boolean openDetail = true; // when false, item clicks store the code and go back instead of opening details
    FragmentPageView eventHandler = null;

    public StockClickHandler(Activity act, FragmentPageView eventHandler) {
        this.activity = act;
        this.eventHandler = eventHandler;
        this.anchorView = null;
        this.localStrings = ConfigLoader.loadConfigProperties((Context) activity);
        this.configStrings = ConfigLoader.loadMessageProperties((Context) activity);

        this.telegramSession = TelegramRequestBuilder.getInstance();
        this.publisher = PublishTelegram.getInstance();
    }

    /**
     * Does the same setup as the two-argument constructor, plus the anchor view that the other
     * constructor leaves null.
     */
    public StockClickHandler(Activity act, FragmentPageView eventHandler, View anchorView) {
        this.anchorView = anchorView;
        this.activity = act;
        this.eventHandler = eventHandler;
        this.localStrings = ConfigLoader.loadConfigProperties((Context) activity);
        this.configStrings = ConfigLoader.loadMessageProperties((Context) activity);

        this.telegramSession = TelegramRequestBuilder.getInstance();
        this.publisher = PublishTelegram.getInstance();
    }

    public void setOpenDetail(boolean isOpenDetail){
        openDetail = isOpenDetail;
    }

    public void bindClickListeners(WarrantInfoDialog dialog, String name, String code, String mode, View.OnClickListener clickproxy, View.OnClickListener dialogClick) {
        // Buy and sell listeners are set only when the dialog shows all buttons and the given
        // listener is non-null. The four item actions are bound in every case.
        if (dialog.showAllButtons) {
            if (clickproxy != null)
                dialog.setBuyClickListener(clickproxy);

            if (dialogClick != null)
                dialog.setSellClickListener(dialogClick);
        }

        this.bindItemActions(dialog, name, code, mode);
    }

    public void bindItemActions(WarrantInfoDialog dialog, String name, String code, String mode) {
        // Each call makes four new listeners that capture this code, dialog, name and mode, and
        // records the code in sourceCode.
        sourceCode = code;
        dialog.setButton01ClickListener(new StockSelectClickListener(this, code, dialog, name, mode));
        dialog.setButton02ClickListener(new StockDialogDetailClickListener(this, code, dialog, name, mode));
        dialog.setButton03ClickListener(new StockOptionClickListener(this, code, dialog));
        dialog.setButton04ClickListener(new FinanceAnalysisClickListener(this, code, dialog));
    }

}
