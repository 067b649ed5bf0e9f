/*
 * Keeps one shared controller for the active-message web view, the modal dialog that hosts it and
 * a floating icon placed in the activity's window. init binds an activity and builds the web view
 * and dialog. Script callbacks from the page then drive showDialog, dismissDialog,
 * showFloatingMessage and removeFloatingIcon. Dialog and icon changes are posted to a Handler
 * whose callback reads this object's fields, while icon count updates go through runOnUiThread.
 * The icon is torn down only when init receives a different activity.
 */
package com.drateto.trade.activemsg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.drateto.securities.message.ActiveMessageFloatIcon;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

import java.io.File;

public class ActiveMessageManager {
    /**
     * Static so the runnables and the handler callback reach the icon directly. Once created it
     * stays set until init binds a different activity, and later calls only re-add or update it.
     */
    static ActiveMessageFloatIcon floatingIcon;
    /**
     * 객체 인스턴스
     */
    private static ActiveMessageManager instance = null;
    /**
     * Dialog that hosts webView; after init switches activity it is cleared and then rebuilt by
     * initWebView in the same call.
     */
    Dialog dialog;
    ActiveMessageWebView webView;
    WindowManager windowManager;
    Activity activity;

    private final String execJsName = "execJS";
    private final String flagOn = "1";
    private final String flagOff = "0";
    /**
     * Reference screen size for the scale helpers; a size given against 375 by 667 is mapped in
     * proportion onto the real display.
     */
    private final int designHeight = 667;
    private final int designWidth = 375;

    private int screenHeight;
    private int screenWidth;
    /**
     * Message codes for the handler; MessageHandlerCallback switches on the literal values 0 to 4,
     * so these must stay in step with it.
     */
    private final int MSG_SHOW_WEB_MESSAGE = 0;
    private final int MSG_SHOW_DIALOG = 1;
    private final int MSG_DISMISS_DIALOG = 2;
    private final int MSG_ADD_ICON = 3;
    private final int MSG_REMOVE_ICON = 4;
    /**
     * Built in the constructor without a Looper argument, so it binds to the looper of the thread
     * that first calls getInstance and every posted message runs there.
     */
    private Handler handler;

    private ActiveMessageManager() {
        handler = new Handler(new MessageHandlerCallback(this));
    }

    /**
     * holds the instance of this class
     *
     * @return ActiveMessageManager instance
     */
    public static synchronized ActiveMessageManager getInstance() {
        if (ActiveMessageManager.instance == null) {
            ActiveMessageManager.instance = new ActiveMessageManager();
        }
        return ActiveMessageManager.instance;
    }

    /**
     * On a different activity, the old dialog is dismissed (skipped if that activity is destroyed)
     * and the icon is detached from the old window manager. All three views are then cleared so
     * they are rebuilt for the new activity; the same activity keeps them.
     */
    public void init(Activity activity) {
        if (this.activity != null && this.activity != activity) {
            if (dialog != null && dialog.isShowing() && !this.activity.isDestroyed()) {
                dialog.dismiss();
            }
            if (floatingIcon != null && floatingIcon.getParent() != null && windowManager != null) {
                windowManager.removeView(floatingIcon);
            }
            dialog = null;
            webView = null;
            floatingIcon = null;
        }
        this.activity = activity;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Display size feeds scaleHeight and scaleWidth, so it must be read before initWebView
        // sizes the web view.
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        initWebView();
    }

    /**
     * Does nothing until init has set an activity; a dialog is built first only when neither a
     * dialog nor an icon exists.
     */
    public void showMessage(ActiveMessage message) {
        if (activity != null) {
            if (dialog == null && floatingIcon == null) {
                createDialog();
                dispatchMessage(message);
            } else if (dialog.isShowing()) {
                dispatchMessage(message);
            } else {
                dispatchMessage(message);
            }
        }
    }

    /**
     * The message goes to the handler, which passes its raw source and extra to the web view on
     * the handler's thread.
     */
    private void dispatchMessage(ActiveMessage message) {
        if (webView == null) {
            initWebView();
        }
        handler.sendMessage(handler.obtainMessage(MSG_SHOW_WEB_MESSAGE, message));
    }

    /**
     * Package-visible so the handler callback can rebuild it. The back key and outside touches
     * cannot close it, so only dismissDialog does.
     */
    final void createDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(TradeLayoutIds.active_msg_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout layout = (LinearLayout) dialog.findViewById(TradeViewIds.rootView);
        ViewGroup.LayoutParams matchParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // initWebView sees dialog already assigned and returns without calling back here;
        // assigning dialog before this call is what ends that loop.
        initWebView();
        layout.addView(webView, matchParam);
        // On a 1080 by 1920 display, 1920/667*300 = 863.6 rounds to a height of 864, and
        // 1080/375*340 = 979.2 rounds to a width of 979.
        webView.getLayoutParams().height = scaleHeight(300);
        webView.getLayoutParams().width = scaleWidth(340);
    }

    /**
     * Builds the web view once, pointing it at a local billreport.html in app storage when that
     * file exists, then makes sure a dialog exists to host it.
     */
    private void initWebView() {
        if (webView == null) {
            webView = new ActiveMessageWebView(activity);
            File fileWebSite = activity.getFileStreamPath("billreport");
            File fileIndex = new File(fileWebSite.getPath() + "/billreport.html");
            if (fileIndex.exists()) {
                webView.setActiveMessageUrl("file://" + fileIndex);
            }
            webView.load(false);
        }

        if (dialog == null) {
            createDialog();
        }
    }

    /**
     * An existing icon is re-added if it was detached and then updated in place; only the first
     * call creates it.
     */
    public void showFloatingMessage(String marginMountCall, String dueBillDate, String marginCall, String minusCall) {
        if (floatingIcon != null) {
            if (floatingIcon.getParent() == null) {
                addFloatingIcon(ActiveMessageFloatIcon.layoutParams);
            }
            activity.runOnUiThread(new FloatMessageRunnable(this, marginMountCall, dueBillDate, marginCall, minusCall));
        } else {
            createFloatingMessage(marginMountCall, dueBillDate, marginCall, minusCall);
        }
    }

    private void createFloatingMessage(String marginMountCall, String dueBillDate, String marginCall, String minusCall) {
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }

        // Changes the static params held by ActiveMessageFloatIcon, the same object
        // showFloatingMessage reuses when it re-adds the icon.
        WindowManager.LayoutParams layoutParams = ActiveMessageFloatIcon.layoutParams;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL //可以讓後面的view收到touch事件，触摸窗口外部区域能把消息传递给本窗口下面的窗口。
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
        ;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        //－－指定窗口出现位置（坐标），此位置是相对于gravity的位置的
        layoutParams.x = (int) (DimensionTextUtility.getScreenWidth(activity) - (int) DimensionTextUtility.scaleDp(activity, 40) * 3 / 2); // x坐标位置
        layoutParams.y = (int) (DimensionTextUtility.scaleDp(activity, 25)); // y坐标位置

        //－－宽和高
        layoutParams.width = scaleWidth(88);
        layoutParams.height = scaleWidth(88);
        //－－创建显示此浮动窗口的View
        floatingIcon = new ActiveMessageFloatIcon(activity);
        floatingIcon.setIconOnClickListener(new IconClickListener(this));
        addFloatingIcon(layoutParams);

        // The icon is assigned before this runs because the runnable writes counts through the
        // static field.
        activity.runOnUiThread(new DialogMessageRunnable(this, marginMountCall, dueBillDate, marginCall, minusCall));

    }


    private void addFloatingIcon(WindowManager.LayoutParams layoutParams) {
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        // Attaching goes through the handler, whose callback skips the add when the icon already
        // has a parent.
        handler.sendMessage(handler.obtainMessage(MSG_ADD_ICON, layoutParams));
    }

    /**
     * Posts a removal only when an icon exists; the object is kept so a later showFloatingMessage
     * re-adds it rather than creating another.
     */
    public void removeFloatingIcon() {
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        if (floatingIcon != null) {
            handler.sendEmptyMessage(MSG_REMOVE_ICON);
        }
    }

    public void showDialog() {
        handler.sendEmptyMessage(MSG_SHOW_DIALOG);
    }

    public void dismissDialog() {
        handler.sendEmptyMessage(MSG_DISMISS_DIALOG);
    }

    /**
     * Scales a design value in proportion to the 667 design height and rounds to the nearest
     * pixel.
     */
    private int scaleHeight(int value) {
        return Math.round(screenHeight / (float) designHeight * value);
    }

    private int scaleWidth(int value) {
        return Math.round(screenWidth / (float) designWidth * value);

    }

}
