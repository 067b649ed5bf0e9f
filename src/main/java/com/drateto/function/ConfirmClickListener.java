/*
 * Handles the confirm key in one of two modes, chosen by the fragment's sendTelegram flag. In
 * position mode the entry goes back through the static selectListener. In search mode the code is
 * sent to the server as a search query, and QueryResponseCallback5 handles the answer.
 */
package com.drateto.function;

import android.content.Context;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

class ConfirmClickListener implements View.OnClickListener {
    final StockCodeKeyboardFragment fragment;

    ConfirmClickListener(StockCodeKeyboardFragment fragment) {
        this.fragment = fragment;
    }

@Override
public void onClick(View v) {
        if (!fragment.sendTelegram) {
        // In position mode, an empty entry and a value of zero each get a toast and leave the
        // fragment open. For example, "007" parses to 7 and passes, while "000" parses to 0 and
        // does not.
        if (fragment.codeEdit.getText().toString().length() > 0) {
        long change = Long.parseLong(fragment.codeEdit.getText().toString());
        if (change > 0) {

        if (StockCodeKeyboardFragment.selectListener != null) {
        // The listener receives the raw text with its leading zeros, not the parsed number.
        StockCodeKeyboardFragment.selectListener.onText(fragment.codeEdit.getText().toString());
        }

        fragment.getFragmentManager().popBackStack();

        } else {
        ToastUtility.showToast(fragment.activity, "請輸入正確的位置");
        }
        } else {
        ToastUtility.showToast(fragment.activity, "請輸入交換的位置");
        }
        } else {
        // An empty code in search mode does nothing.
        if (!(fragment.codeEdit.getText().toString().length() == 0)) {
        String code = fragment.codeEdit.getText().toString();
        String mkt = AppState.getMarketString();
        String requestBuffer = TelegramRequestBuilder.getInstance().buildSearchQuery(code, "0123I", 0, mkt);
        int errorCode = PublishTelegram.getInstance().query("S", requestBuffer, new QueryResponseCallback5(ConfirmClickListener.this));
        if (errorCode < 0) {
        ToastUtility.showToast(fragment.activity, AppHelper.getErrorMessage((Context) fragment.activity, errorCode));
            }
        }
        }
        }
        }
