/*
 * Turns the account screen's integer message codes into UI work. Code 4 puts up a full-screen
 * progress overlay and code 5 removes it. Codes 0 and 1 show order and deal dialogs, and code 2
 * shows a text and refreshes the owner's listener. Codes 3 and 8 carry certificate data from a
 * publish reply into a password prompt or a direct upload, code 6 moves the next queued active
 * message into a popup, and code 7 reports a shown message to the activity. The state it touches,
 * such as the progress dialog, the queue and the processing flag, lives on the owning
 * AccountPresenter.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drateto.securities.accounts.IActiveMessage;
import com.drateto.securities.accounts.IActiveMessage.ActiveType;
import com.drateto.securities.message.ActiveMessageCallback;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

class AccountMessageHandler3 implements Handler.Callback {
    /**
     * The presenter whose progressDialog, processing, listener, messageQueue, handler and
     * lastErrorCode fields are read and written below.
     */
    final AccountPresenter owner;

    AccountMessageHandler3(AccountPresenter owner) {
        this.owner = owner;
    }

    /**
     * The activity is fetched from AccountLoginAdapter on every message, so dialogs and views
     * attach to whichever activity it holds at that moment. The method returns true in all cases,
     * which tells the Handler the message is consumed.
     */
    public boolean handleMessage(Message msg) {
        ACCInfo accInfo = ACCInfo.getInstance();
        Activity activity = AccountLoginAdapter.getInstance().getActivity();
        if(msg.what == 4) {
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            frameLayout.setBackgroundColor(-1728053248);
            LinearLayout contentLayout = new LinearLayout(activity);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            contentLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_HORIZONTAL;
            TextView textView = new TextView(activity);
            // The size is in pixels, so the already scaled dp value is used as-is.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 18));
            // For code 4, obj must be the String to show above the spinner; any other type makes
            // this cast throw.
            textView.setText((String)msg.obj);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            ProgressBar progressBar = new ProgressBar(activity);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            progressParams.gravity = Gravity.CENTER;
            contentLayout.addView(textView, textParams);
            contentLayout.addView(progressBar, progressParams);
            frameLayout.addView(contentLayout);

            try {
                this.owner.progressDialog = new ProgressDialog(activity);
                Window window = this.owner.progressDialog.getWindow();
                // show() comes before the resize because the decor view only gets its window
                // layout params once the dialog is attached; reading them earlier could give null.
                this.owner.progressDialog.show();
                this.owner.progressDialog.setCancelable(true);
                window.getDecorView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.getDecorView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());

                if(this.owner.progressDialog != null) {
                    // Replaces the dialog's default content with the overlay built above, so text
                    // and spinner fill the resized window.
                    this.owner.progressDialog.setContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } catch (Exception e) {
                // Any failure while creating or showing the dialog is routed to code 5, which
                // dismisses what was made and clears the field.
                this.owner.handler.sendEmptyMessage(5);
            }
        } else if(msg.what == 5) {
            if(this.owner.progressDialog != null) {
                this.owner.progressDialog.dismiss();
            }

            // The field is cleared even when it was already null, so sending code 5 twice does no
            // harm, and the next code 4 builds a new dialog.
            this.owner.progressDialog = null;
        } else {
            ActiveMessage activeMessage;
            Bundle bundle;
            // Codes 0 and 1 expect an ActiveMessage in obj. They differ only in the title key and
            // the click listener, which later reports ORDER or DEAL.
            if(msg.what == 0) {
                activeMessage = (ActiveMessage)msg.obj;
                bundle = new Bundle();
                bundle.putString("title", accInfo.getMessage("MSG_ENTRUST"));
                bundle.putString("message", activeMessage.message);
                bundle.putString("positive", accInfo.getMessage("OK"));
                DialogUtils.createMessageDialogFromBundle(activity, bundle, new OrderMessageClickListener(this, activity, activeMessage)).show();
            } else if(msg.what == 1) {
                activeMessage = (ActiveMessage)msg.obj;
                bundle = new Bundle();
                bundle.putString("title", accInfo.getMessage("MSG_DEAL"));
                bundle.putString("message", activeMessage.message);
                bundle.putString("positive", accInfo.getMessage("OK"));
                DialogUtils.createMessageDialogFromBundle(activity, bundle, new DealMessageClickListener(this, activity, activeMessage)).show();
            } else if(msg.what == 3) {
                // Code 3 is sent by PublishResponseCallback for products other than SKIS; the
                // encoded text and raw bytes go to the password prompt.
                PublishData publishData = (PublishData)msg.obj;
                this.owner.showPasswordDialog(activity, publishData.message, publishData.data, accInfo.getTpProdId());
            } else if(msg.what == 8) {
                PublishData publishData = (PublishData)msg.obj;
                // Code 8 uploads the certificate with no password prompt, using the current MP of
                // user 0.
                String curMp = UserGroup.getInstance().getUserInfo(0).getCurMP();
                boolean uploaded = this.owner.uploadChtCertificate(activity, publishData.data, curMp, ACCInfo.getInstance().getTpProdId());
                if(true == uploaded) {
                    UserGroup.getInstance().getCurrentUserInfo().setCAType("CHCA");
                    UserGroup.getInstance().getCurrentUserInfo().setCACode(CertHelper.getCertSerial(activity, ACCInfo.getInstance().getTpProdId(), AppState.uniqueId));
                    // Code 5 is sent before code 2, so the overlay is closed before the success
                    // text appears.
                    this.owner.sendMessage(5, (Object)null);
                    this.owner.sendMessage(2, accInfo.getMessage("CA_DL_S"));
                    // Only these two fragment types are told to reload; any other current fragment
                    // gets no refresh here.
                    Fragment fragment = AppState.sharedObject.getCurrentFragment();
                    if(fragment instanceof CaAccountDetailFragment) {
                        ((CaAccountDetailFragment)fragment).refresh();
                    } else if(fragment instanceof AccountManagerFragment) {
                        ((AccountManagerFragment)fragment).refreshHandler.sendEmptyMessage(0);
                    }
                } else {
                    this.owner.sendMessage(5, (Object)null);
                    this.owner.showCaError(this.owner.lastErrorCode, "CA_DL_F");
                }

                // The processing flag is cleared on both success and failure of the upload.
                this.owner.processing = false;
            } else if(msg.what == 2) {
                this.owner.showToast((String)msg.obj);
                if(this.owner.listener != null) {
                    this.owner.listener.refresh();
                }
            } else if(msg.what == 6) {
                // Code 6 does nothing when the queue is null or empty.
                if(this.owner.messageQueue != null && this.owner.messageQueue.size() > 0) {
                    // Takes from the head, so queued messages are shown in arrival order.
                    activeMessage = this.owner.messageQueue.remove(0);
                    activeMessage.message.split(" ");
                    HashMap messageData = new HashMap();
                    // The account line joins a fixed prefix, the token and the full message text;
                    // the other display fields stay blank.
                    messageData.put("account", "帳:" + activeMessage.getToken() + " " + activeMessage.message);
                    messageData.put("commodity", "");
                    messageData.put("BS", "");
                    messageData.put("price", "");
                    messageData.put("amount", "");
                    messageData.put("status", "");
                    messageData.put("type", activeMessage.code);
                    messageData.put("orderSort", activeMessage.type);
                    if(!TextUtils.isEmpty(activeMessage.bs)) {
                        messageData.put("typeBS", activeMessage.bs);
                    }

                    if(!TextUtils.isEmpty(activeMessage.time)) {
                        // Time is read by position, so it needs at least 12 characters or
                        // substring throws. For example, 00001122334455 becomes 11/22 33:44:55.
                        messageData.put("date", activeMessage.time.substring(4, 6) + "/" + activeMessage.time.substring(6, 8) + " " + activeMessage.time.substring(8, 10) + ":" + activeMessage.time.substring(10, 12) + ":" + activeMessage.time.substring(12));
                    } else {
                        // With no time, the current clock is formatted in the same MM/dd HH:mm:ss
                        // shape.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
                        messageData.put("date", dateFormat.format(new Date()));
                    }

                    messageData.put("all", activeMessage);
                    // Popup work is posted to the UI thread, and messageData travels with it,
                    // including the whole message under "all".
                    activity.runOnUiThread(new MessageDisplayRunnable(this, activity, activeMessage, messageData));
                    // Assumes the activity implements FragmentPageView; otherwise this cast
                    // throws.
                    Fragment fragment = ((FragmentPageView)activity).getCurrentFragment();
                    if(fragment instanceof IActiveMessage) {
                        ((IActiveMessage)fragment).onActiveMessage(ActiveType.ORDER, activeMessage);
                    }
                }
            } else if(msg.what == 7) {
                // Code 7 is forwarded only when the activity implements ActiveMessageCallback.
                activeMessage = (ActiveMessage)msg.obj;
                if(activity instanceof ActiveMessageCallback) {
                    ((ActiveMessageCallback)activity).onMessageDisplayed(activity, activeMessage);
                }
            }
        }

        return true;
    }
}
