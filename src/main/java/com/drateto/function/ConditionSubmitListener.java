package com.drateto.function;

import android.view.View;

import com.drateto.loginflow.PhoneInfo;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

class ConditionSubmitListener implements android.view.View.OnClickListener {

	final AlertNotificationFragment2 fragment;

	ConditionSubmitListener(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		int reqResult;

		fragment.handler.sendEmptyMessage(2);

		StringBuilder sb = new StringBuilder();

		if (!fragment.alertItems.isEmpty()) {
			for (int i = 0; i < fragment.alertItems.size(); i++) {
				if (!fragment.alertAdapter.isSelected(i)) {
					if (AppState.isUseRdx()) {
                        sb.append(fragment.alertItems.get(i).getString("ConditionType")).append("_");
                        sb.append(fragment.alertItems.get(i).getString("ConditionValue")).append("__");
                        sb.append(fragment.alertItems.get(i).getString("ConditionCount")).append(",");
                    }
					else {
                        sb.append('\u0002').append(fragment.alertItems.get(i).getString("ConditionType")).append('\u0002');
                        sb.append(fragment.alertItems.get(i).getString("ConditionValue")).append('\u0002');
                        sb.append(fragment.alertItems.get(i).getString("ConditionCount")).append('\u0002');
                        sb.append(fragment.alertItems.get(i).getString("ConditionDate")).append('\u0002');
                        sb.append('\u0003');
                    }
                }
			}
		}

		if (AppState.isUseRdx()){
            sb.append(fragment.currentValue);
        }
        else {
            sb.append(fragment.currentValue).append('\u0003');
        }

		if (AppState.isUseRdx()) {
			if (sb.toString().length() > 0){
                reqResult = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().setAlert(fragment.stkItem22.code, sb.toString(),PhoneInfo.phoneNumber), fragment.deleteCallback);
            }
			else{
                reqResult = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().clearAlert(fragment.stkItem22.code, PhoneInfo.phoneNumber), fragment.deleteCallback);
            }
		} else {
			reqResult = PublishTelegram.getInstance().query("S",TelegramRequestBuilder.getInstance().buildAlertRequest(fragment.stkItem22.code, AppState.prodId, sb.toString(), fragment.stkItem22.name), fragment.deleteQueryCallback);
		}

		if (reqResult < 0) {
			ToastUtility.showToast(fragment.activity,	fragment.getResString(reqResult));
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
