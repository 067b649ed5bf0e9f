package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

class JoinClickListener implements View.OnClickListener {
    final AlertNotificationFragment2 owner;

    JoinClickListener(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onClick(View view) {
        if (owner.stkItem == null) {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
            return;
        } else {
            if (owner.stkItem.marketType == null || owner.stkItem.marketType.equals("09") || owner.stkItem.marketType.equals("11") || owner.stkItem.marketType.equals("12") || owner.stkItem.marketType.equals("13")) {
                ToastUtility.showToast(owner.activity, owner.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
                return;
            }
        }
        AppHelper.hideSoftKeyboard(owner.activity, view);
        owner.handler.sendEmptyMessage(9);
        String conditionName = owner.conditionSelectView.getText().toString();
        String conditionCount = owner.conditionCountSelectView.getText().toString();
        if (conditionName.equals("") || conditionCount.equals("")) {
            if (conditionName.equals("")) {
                DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_HINT_CONDITION", ""), null).show();
            } else if (conditionCount.equals("")) {
                DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_HINT_COUNT", ""), null).show();
            }
            return;
        }
        if (owner.hasConditionType(owner.conditionCode)) {
            DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_HINT_DUPLICATE", ""), null).show();
            return;
        }
        if (owner.conditionValueEdit.getVisibility() == View.VISIBLE && owner.conditionValueEdit.getText().toString().equals("") || owner.conditionValueButton.getVisibility() == View.VISIBLE && owner.conditionValueButton.getText().toString().equals("")) {
            DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_HINT_NO_VALUE", ""), null).show();
            return;
        }
        String conditionValue;
        if (owner.conditionValueEdit.getVisibility() == View.VISIBLE) {
            conditionValue = owner.conditionValueEdit.getText().toString();
            owner.tempBundle.putString("ConditionValue", conditionValue);
            if (AppState.isUseRdx()) {
                owner.currentValue = owner.conditionCode + "_" + conditionValue + "__" + owner.countCodes[owner.selectedCountIndex];
            } else {
                owner.currentValue = '\u0002' + owner.conditionCode + '\u0002' + conditionValue + '\u0002' + owner.countCodes[owner.selectedCountIndex] + '\u0002';
            }
        } else {
            if (owner.conditionValueButton.getVisibility() == View.VISIBLE) {
                conditionValue = owner.conditionValueButton.getText().toString();
                owner.tempBundle.putString("ConditionValue", conditionValue);
                if (AppState.isUseRdx()) {
                    owner.currentValue = owner.conditionCode + "_" + conditionValue + "__" + owner.countCodes[owner.selectedCountIndex];
                } else {
                    owner.currentValue = '\u0002' + owner.conditionCode + '\u0002' + conditionValue + '\u0002' + owner.countCodes[owner.selectedCountIndex] + '\u0002';
                }
            } else {
                if (AppState.isUseRdx()) {
                    owner.currentValue = owner.conditionCode + "_1__" + owner.countCodes[owner.selectedCountIndex];
                } else {
                    owner.currentValue = '\u0002' + owner.conditionCode + '\u0002' + "1" + '\u0002' + owner.countCodes[owner.selectedCountIndex] + '\u0002';
                }
            }
        }
        owner.tempBundle.putString("ItemCode", owner.stkItem.code);
        owner.tempBundle.putString("ConditionType", owner.conditionCode);
        owner.tempBundle.putString("ConditionCount", owner.countCodes[owner.selectedCountIndex]);
        owner.tempBundle.putString("ConditionDate", "");
        // The request carries all existing conditions followed by the new one
        StringBuilder data = new StringBuilder();
        if (owner.alertItems != null && !owner.alertItems.isEmpty()) {
            for (Bundle alertItem : owner.alertItems) {
                if (AppState.isUseRdx()) {
                    data.append(alertItem.getString("ConditionType")).append("_");
                    data.append(alertItem.getString("ConditionValue")).append("__");
                    data.append(alertItem.getString("ConditionCount")).append(",");
                } else {
                    data.append('\u0002');
                    data.append(alertItem.getString("ConditionType")).append('\u0002');
                    data.append(alertItem.getString("ConditionValue")).append('\u0002');
                    data.append(alertItem.getString("ConditionCount")).append('\u0002');
                    data.append(alertItem.getString("ConditionDate")).append('\u0002');
                    data.append('\u0003');
                }
            }
        }
        if (AppState.isUseRdx()) {
            data.append(owner.currentValue);
        } else {
            data.append(owner.currentValue).append('\u0003');
        }
        owner.handler.sendEmptyMessage(2);
        int sendResult;
        if (AppState.isUseRdx()) {
            sendResult = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().setAlert(owner.stkItem.code, data.toString(), PhoneInfo.phoneNumber), owner.joinCallback);
        } else {
            sendResult = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildAlertRequest(owner.stkItem.code, AppState.prodId, data.toString(), owner.stkItem.name), owner.joinQueryCallback);
        }
        if (sendResult < 0) {
            ToastUtility.showToast(owner.activity, owner.getResString(sendResult));
            owner.handler.sendEmptyMessage(1);
        }
    }
}
