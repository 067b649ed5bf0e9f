/*
 * Static helpers that build an AlertDialog on the given Context and show it at once, so callers
 * get no handle to dismiss it. Each dialog uses the default prompt title unless showTitledMessage
 * gets a non-empty one. The one-button variants close through the package's small cancel
 * listeners. showBottomDialog instead restyles a caller's Dialog as a full-width sheet pinned to
 * the screen bottom.
 */
package com.drateto.trade.classic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.drateto.trade.TradeStyleIds;

/**
 * Dialog 共用模組
 */
public class DialogUtils {
    public static void showMessage(Context c, CharSequence message)
    {
        showMessageDialog(c, message, true);
    }

    public static void showMessageDialog(Context c, CharSequence message, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        // The later setCancelable(isCancelable) overrides the earlier true, so only the argument
        // decides whether back or outside taps dismiss the dialog.
        builder.setMessage(message)
                .setTitle("提示訊息")
                .setCancelable(true)
                .setPositiveButton("確定", new TitleDialogCancelListener())
                .setCancelable(isCancelable);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 以 HTML 格式顯示訊息
     * @param c
     * @param htmlText
     */
    public static void showHtmlMessage(Context c, String htmlText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        AlertDialog alert;
        TextView tv = new TextView(c);
        // Html.fromHtml turns the markup into styled text in a TextView used as the dialog's
        // custom view, so tags are shown formatted, not literally.
        tv.setText(Html.fromHtml(htmlText));
        builder.setView(tv);
        builder.setTitle("提示訊息")
                .setCancelable(true)
                .setPositiveButton("確定", new HtmlDialogCancelListener());
        alert = builder.create();
        alert.show();
    }

    public static void showTitledMessage(Context c, String title, CharSequence message)
    {
        String title_display = "提示訊息";
        // A null or empty title falls back to the default; e.g. "" shows the default prompt title,
        // while "Notice" is shown as given.
        if(title!=null && !title.equals(""))
        {
            title_display = title;

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setMessage(message)
                .setTitle(title_display)
                .setCancelable(true)
                .setPositiveButton("確定", new MessageDialogCancelListener());
        AlertDialog alert = builder.create();

        alert.show();
    }

    public static void showConfirmDialog(Context c,
                                         CharSequence message,
                                         String postvie_button_txt,
                                         DialogInterface.OnClickListener positive_listener,
                                         String negative_button_txt,
                                         DialogInterface.OnClickListener negative_listener)
    {
        // Built non-cancelable, so back and outside taps are ignored.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setMessage(message)
                .setTitle("提示訊息")
                .setCancelable(false);

        // Each button is added only when its listener is non-null; a label passed with a null
        // listener is dropped.
        if(positive_listener != null)
        {
            builder.setPositiveButton(postvie_button_txt, positive_listener);
        }

        if(negative_listener != null)
        {
            builder.setNegativeButton(negative_button_txt, negative_listener);
        }

        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void showBottomDialog(Dialog dialog) {
        // show() must run first, because the window's decor view and its layout params are set up
        // when the dialog is shown, and the edits below need them to exist.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //設置dialog在螢幕底部
        dialogWindow.setWindowAnimations(TradeStyleIds.phone_Animation_Dialog_BottomIn300);  //设置弹出动画
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xAA000000));   //設置Dialog背景色
        dialogWindow.getDecorView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;  //設置dialog寬度為螢幕的寬度
        dialogWindow.getDecorView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;  //設置dialog高度根據子元素的高度確定
        // Width and height were changed on the live layout params object, so updateViewLayout
        // pushes them to the already attached window.
        dialogWindow.getWindowManager().updateViewLayout(dialogWindow.getDecorView(), dialogWindow.getDecorView().getLayoutParams());
    }
}
