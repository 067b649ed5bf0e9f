package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.DecimalMath;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

import java.util.Iterator;

class AlertSubmitClickListener implements View.OnClickListener {
    final AlertNotificationFragment page;

    AlertSubmitClickListener(AlertNotificationFragment fragment) {
        page = fragment;
    }

    @Override
    public void onClick(View view) {
        if (page.stockItem == null) {
            ToastUtility.showToast(page.activity, page.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
        } else if (page.stockItem.marketType == null || page.stockItem.marketType.equals("09")
                || page.stockItem.marketType.equals("11") || page.stockItem.marketType.equals("12")
                || page.stockItem.marketType.equals("13")) {
            ToastUtility.showToast(page.activity, page.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
        } else {
            // no osf alert set, osf not support
            if (!page.osfAlertEnabled && STKItem.isFutures(page.stockItem)) {
                ToastUtility.showToast(page.activity, page.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
                return;
            }
            String condType = page.conditionSelectText.getText().toString();
            String countString = page.countSelectText.getText().toString();
            if (condType.equals("")) {
                DialogUtils.createOkDialog(
                        page.activity,
                        page.props.getProperty(
                                "ALERT_NOTIFICATION_DIALOG_HINT_CONDITION",
                                ""), null).show();
                return;
            }
            if (countString.equals("")) {
                DialogUtils.createOkDialog(
                        page.activity,
                        page.props.getProperty(
                                "ALERT_NOTIFICATION_DIALOG_HINT_COUNT", ""),
                        null).show();
                return;
            }
            if (page.hasConditionType(page.selectedConditionCode)) {
                DialogUtils.createOkDialog(
                        page.activity,
                        page.props.getProperty(
                                "ALERT_NOTIFICATION_DIALOG_HINT_DUPLICATE",
                                ""), null).show();
                return;
            }

            if ((page.valueInput.getVisibility() == View.VISIBLE && page.valueInput
                    .getText().toString().equals(""))
                    || (page.timeButton.getVisibility() == View.VISIBLE && page.timeButton
                    .getText().toString().equals(""))
                    || (page.numeratorInput.getVisibility() == View.VISIBLE && page.numeratorInput
                    .getText().toString().equals(""))) {
                DialogUtils.createOkDialog(
                        page.activity,
                        page.props.getProperty(
                                "ALERT_NOTIFICATION_DIALOG_HINT_NO_VALUE", ""),
                        null).show();
                return;
            }

            if (page.extraBundle == null) {
                page.extraBundle = new Bundle();
            }
            if (page.valueInput.getVisibility() == View.VISIBLE) {
                String fraction = page.valueInput.getText().toString();
                if (!page.isFractionMode) {
                    if (page.fractionSupported
                            && (page.selectedConditionCode.equals("0")
                            || page.selectedConditionCode.equals("1")
                            || page.selectedConditionCode.equals("6") || page.selectedConditionCode
                            .equals("7"))) {
                        // I_E3 不為 1 時需先除以 I_E3
                        if (page.stockItem.userBundle.containsKey("I_E3")
                                && !page.stockItem.userBundle.getString("I_E3")
                                .equals("1")) {
                            fraction = DecimalMath.divideStrings(fraction,
                                    page.stockItem.userBundle.getString("I_E3"));
                        }
                        page.pendingText = '\u0002'
                                + page.selectedConditionCode + '\u0002'
                                + fraction + '\u0002'
                                + page.countCodes[page.selectedCountIndex] + '\u0002';
                        page.pendingUnit = page.selectedConditionCode + '\u0002'
                                + page.selectedConditionCode + '\u0002'
                                + fraction + '\u0003';
                    } else {
                        page.pendingText = '\u0002'
                                + page.selectedConditionCode + '\u0002'
                                + fraction + '\u0002'
                                + page.countCodes[page.selectedCountIndex] + '\u0002';
                        page.pendingUnit = page.selectedConditionCode + '\u0002'
                                + page.selectedConditionCode + '\u0002'
                                + fraction + '\u0003';
                    }
                } else {
                    String denominator = page.numeratorInput.getText()
                            .toString();
                    if (!fraction.matches("^\\d+(\\.[0]+)?$")) {
                        DialogUtils.createOkDialog(
                                page.activity,
                                page.props
                                        .getProperty(
                                                "ALERT_NOTIFICATION_INPUT_FRACTION",
                                                ""), null).show();
                        return;
                    }
                    if (!denominator.matches("^\\d+(\\.\\d+)?$")) {
                        DialogUtils.createOkDialog(page.activity, "請輸入數字",
                                null).show();
                        return;
                    }
                    if (fraction.equals("0") && denominator.equals("0")) {
                        DialogUtils.createOkDialog(page.activity, "請輸入不為0的數字", null).show();
                        return;
                    }
                    if (denominator.equals("")) {
                        denominator = "1";
                    }
                    if (page.stockItem.amount != null) {
                        String fracTotal = DecimalMath.addStrings(fraction,
                                DecimalMath.divideStrings(denominator, page.stockItem.amount))
                                .toPlainString();

                        // I_E3 不為 1 時需再除以 I_E3
                        if (page.stockItem.userBundle.containsKey("I_E3")
                                && !page.stockItem.userBundle.getString("I_E3")
                                .equals("1")) {
                            fracTotal = DecimalMath.divideStrings(String.valueOf(fracTotal),
                                    page.stockItem.userBundle.getString("I_E3"));
                        }

                        page.pendingText = '\u0002'
                                + page.selectedConditionCode + '\u0002'
                                + fracTotal + '\u0002'
                                + page.countCodes[page.selectedCountIndex] + '\u0002';
                        page.pendingUnit = page.selectedConditionCode + '\u0002'
                                + page.selectedConditionCode + '\u0002'
                                + fracTotal + '\u0003';
                    } else {
                        page.pendingText = '\u0002'
                                + page.selectedConditionCode + '\u0002'
                                + "1" + '\u0002'
                                + page.countCodes[page.selectedCountIndex] + '\u0002';
                        page.pendingUnit = page.selectedConditionCode + '\u0002'
                                + page.selectedConditionCode + '\u0002'
                                + "1" + '\u0003';
                    }
                }
            } else if (page.timeButton.getVisibility() == View.VISIBLE) {
                String value = page.timeButton.getText().toString();
                page.extraBundle.putString("ConditionValue", value);
                page.pendingText = '\u0002' + page.selectedConditionCode
                        + '\u0002' + value + '\u0002'
                        + page.countCodes[page.selectedCountIndex] + '\u0002';
                page.pendingUnit = page.selectedConditionCode + '\u0002'
                        + page.selectedConditionCode + '\u0002'
                        + value + '\u0003';
            } else {
                page.pendingText = '\u0002' + page.selectedConditionCode
                        + '\u0002' + "1" + '\u0002'
                        + page.countCodes[page.selectedCountIndex] + '\u0002';
                page.pendingUnit = page.selectedConditionCode + '\u0002'
                        + page.selectedConditionCode + '\u0002' + "1"
                        + '\u0003';
            }

            String conditionDesp = page.conditionSelectText.getText().toString();
            if (!page.valueInput.getText().toString().equals("")) {
                conditionDesp += page.valueInput.getText().toString()
                        + "元";
            }

            page.saveAlertRecord(conditionDesp);

            page.extraBundle.putString("ItemCode", page.stockItem.code);
            page.extraBundle.putString("ConditionType", page.selectedConditionCode);
            page.extraBundle.putString("ConditionCount", page.countCodes[page.selectedCountIndex]);
            page.extraBundle.putString("ConditionDate", "");

            StringBuilder conditionTotal = new StringBuilder();

            if (!page.isFutures) {
                if (page.conditionBundles != null
                        && !page.conditionBundles.isEmpty()) {
                    // 原本條件
                    Iterator<Bundle> conditionIterator = page.conditionBundles
                            .iterator();

                    while (conditionIterator.hasNext()) {
                        Bundle tmpBundle = conditionIterator.next();
                        conditionTotal.append('\u0002');
                        conditionTotal.append(tmpBundle
                                .getString("ConditionType")).append('\u0002');
                        conditionTotal.append(tmpBundle
                                .getString("ConditionValue")).append('\u0002');
                        conditionTotal.append(tmpBundle
                                .getString("ConditionCount")).append('\u0002');
                        conditionTotal.append(tmpBundle
                                .getString("ConditionDate")).append('\u0002');
                        conditionTotal.append('\u0003');
                    }
                }

                // 新增條件
                conditionTotal.append(page.pendingText).append('\u0003');
            } else {
                int conditioncount = 0;
                // 處理期貨已設定好的條件
                if (page.conditionBundles != null
                        && !page.conditionBundles.isEmpty()) {
                    Iterator<Bundle> futuresConditionIterator = page.conditionBundles
                            .iterator();

                    while (futuresConditionIterator.hasNext()) {

                        Bundle tmpBundle = futuresConditionIterator.next();

                        conditionTotal.append('\u0002');
                        if (conditioncount < 10) {
                            String prefixNum = "0" + String.valueOf(conditioncount);
                            conditionTotal.append(page.stockItem.code).append(prefixNum)
                                    .append(page.conditionBundles.get(conditioncount)
                                            .getString("ConditionType")).append('\u0002');
                        } else {
                            String prefixNum = String.valueOf(conditioncount);
                            conditionTotal.append(page.stockItem.code).append(prefixNum)
                                    .append(page.conditionBundles.get(conditioncount)
                                            .getString("ConditionType")).append('\u0002');
                        }

                        conditionTotal.append(page.conditionBundles.get(conditioncount)
                                .getString("ConditionType")).append('\u0002');
                        conditionTotal.append(page.conditionBundles.get(conditioncount)
                                .getString("ConditionValue")).append('\u0003');
                        conditioncount++;
                    }
                }


                // 處理期貨新增條件
                conditionTotal.append('\u0002');
                if (conditioncount < 10) {
                    String prefixNum = "0" + String.valueOf(conditioncount);
                    conditionTotal.append(page.stockItem.code).append(prefixNum);
                } else {
                    String prefixNum = String.valueOf(conditioncount);
                    conditionTotal.append(page.stockItem.code).append(prefixNum);
                }
                conditionTotal.append(page.pendingUnit);
            }

            String telegramString;
            String telegramType;
            page.uiHandler.sendEmptyMessage(2);

            // 期貨且 E 通道已連線時經 E 送出，否則經 S 送出
            if (page.osfAlertEnabled && STKItem.isFutures(page.stockItem) && NetworkManager.getInstance().isConnected("E")) {
                String amount = page.stockItem.amount != null ? page.stockItem.amount : "1";
                String sigmaPoint = page.stockItem.userBundle.containsKey("I_E3") ?
                        page.stockItem.userBundle.getString("I_E3") : "1";
                telegramString = TelegramRequestBuilder.getInstance()
                        .buildAlertRequest(page.stockItem.code, AppState.prodId,
                                conditionTotal.toString(), page.stockItem.name,
                                sigmaPoint, amount);
                telegramType = "E";
            } else {
                telegramType = "S";
                telegramString = TelegramRequestBuilder.getInstance()
                        .buildAlertRequest(page.stockItem.code, AppState.prodId,
                                conditionTotal.toString(), page.stockItem.name);
            }

            int requestCode;
            if (!page.isFutures) {
                requestCode = PublishTelegram.getInstance().query(
                        telegramType, telegramString, new ExchangeDataCallback4(this));
            } else {

                requestCode = PublishTelegram.getInstance().query(
                        telegramType, telegramString, new ExchangeRequestCallback2(this));
            }
            if (requestCode < 0) {
                ToastUtility.showToast(page.activity, page.getResString(requestCode));
                page.uiHandler.sendEmptyMessage(1);
            }
        }
    }
}
