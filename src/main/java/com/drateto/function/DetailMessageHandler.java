package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.TickData;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class DetailMessageHandler implements Handler.Callback {
    final TransactionDetailFragment fragment;

    DetailMessageHandler(TransactionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message arg0) {
        switch (arg0.what) {
            case 0:
                if (arg0.arg1 != arg0.arg2) {
                    if (arg0.arg2 == 2) {
                        this.fragment.bottomView.setVisibility(View.GONE);
                    } else {
                        this.fragment.bottomView.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            case 1:
                if (this.fragment.config.getInt("PAGE ") != AppHelper.getFrameType(this.fragment.config)) {
                    if (arg0.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
                        this.fragment.rootView.setVisibility(View.GONE);
                    } else {
                        this.fragment.rootView.setVisibility(View.VISIBLE);
                    }
                }
                // touch messages also run the row merge with whatever the message carries
                this.fragment.mergeTransactions((ArrayList) arg0.obj);
                return true;
            case 2:
                this.fragment.progressView.setVisibility(View.INVISIBLE);
                return true;
            case 3:
                this.fragment.mergeTransactions((ArrayList) arg0.obj);
                return true;
            case 4:
                return true;
            case 5:
                DialogUtils.createOkDialog(this.fragment.activity, (String) arg0.obj, null).show();
                return true;
            case 6:
                this.fragment.tickData = (TickData) arg0.obj;
                this.fragment.adapter.notifyDataSetChanged();
                return true;
            case 7:
                this.fragment.progressView.setVisibility(View.VISIBLE);
                return true;
            default:
                return false;
        }
    }
}
