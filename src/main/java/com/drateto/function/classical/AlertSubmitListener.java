/*
 * Validates the add-alert form, turns the chosen condition into encoded text, and sends the
 * fragment's whole alert list plus the new entry to the server. Checks run in a fixed order, and
 * each failure shows one dialog or toast and stops. Two strings are built for the new entry:
 * rawValue for the plain list format and rawNumerator for the feature-mode format, and
 * pendingBundle is filled with its fields. The reply goes to AlertSubmitCallback or
 * AlertModifyCallback depending on isFeatureMode.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.DecimalMath;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

import java.util.Iterator;

class AlertSubmitListener implements View.OnClickListener {

    final ClassicalAlertNotificationFragment owner;

    AlertSubmitListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null stkItem14 and an unsupported market type both end with the FUNCTION_NOT_SUPPORT_2
        // toast and send no request.
        if (owner.stkItem14 == null) {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
            return;
        }
        // A null market type, market types "09", "11", "12" and "13", and futures items while
        // openOsfAlert is off are all refused.
        if (owner.stkItem14.marketType == null
                || owner.stkItem14.marketType.equals("09")
                || owner.stkItem14.marketType.equals("11")
                || owner.stkItem14.marketType.equals("12")
                || owner.stkItem14.marketType.equals("13")
                || (!owner.openOsfAlert && STKItem.isFutures(owner.stkItem14))) {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
            return;
        }
        String conditionStr = owner.conditionSelectText.getText().toString();
        String countStr = owner.conditionCountSelectText.getText().toString();
        // Only the first failing check shows its dialog, in this order: empty condition, empty
        // count, a condition type that hasConditionType already finds, then any visible value
        // field left empty. Because && binds tighter than ||, a field counts only when it is
        // visible, so hidden fields may stay empty.
        if (conditionStr.equals("")) {
            DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_HINT_CONDITION", ""), null).show();
        } else if (countStr.equals("")) {
            DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_HINT_COUNT", ""), null).show();
        } else if (owner.hasConditionType(owner.selectedConditionCode)) {
            DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_HINT_DUPLICATE", ""), null).show();
        } else if (owner.conditionValueInput.getVisibility() == View.VISIBLE && owner.conditionValueInput.getText().toString().equals("")
                || owner.conditionTimeButton.getVisibility() == View.VISIBLE && owner.conditionTimeButton.getText().toString().equals("")
                || owner.conditionNumeratorInput.getVisibility() == View.VISIBLE && owner.conditionNumeratorInput.getText().toString().equals("")) {
            DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_HINT_NO_VALUE", ""), null).show();
        } else {
            // The visible input decides the value field: the price input, the time button, or
            // neither, in which case "1" is sent.
            if (owner.conditionValueInput.getVisibility() == View.VISIBLE) {
                String value = owner.conditionValueInput.getText().toString();

                // Outside fractionMode the typed value is used directly; both branches below build
                // the same strings and differ only in the I_E3 conversion.
                if (!owner.fractionMode) {
                    // The I_E3 conversion applies only when showNotificationEnabled is set, the
                    // condition code is 0, 1, 6 or 7, and I_E3 exists and is not "1"; the value is
                    // then replaced by DecimalMath.divideStrings(value, I_E3).
                    if (owner.showNotificationEnabled && (owner.selectedConditionCode.equals("0") || owner.selectedConditionCode.equals("1")
                            || owner.selectedConditionCode.equals("6") || owner.selectedConditionCode.equals("7"))) {

                        // I_E3 不為1時依其換算數值
                        if (owner.stkItem14.userBundle.containsKey("I_E3")
                                && !owner.stkItem14.userBundle.getString("I_E3").equals("1")) {
                            value = DecimalMath.divideStrings(value, owner.stkItem14.userBundle.getString("I_E3"));
                        }

                        // rawValue is 0x02 code 0x02 value 0x02 count 0x02. For example, code "1",
                        // value "50" and count code "C" give 0x02 1 0x02 50 0x02 C 0x02. Unlike
                        // stored records it has no date field, and the encoder below closes it
                        // with 0x03.
                        owner.rawValue = (char) 0x02 + owner.selectedConditionCode
                                + (char) 0x02 + value
                                + (char) 0x02 + owner.countCodes[owner.selectCount]
                                + (char) 0x02;
                        // rawNumerator is code 0x02 code 0x02 value 0x03, the feature-mode record
                        // body that follows the item key.
                        owner.rawNumerator = owner.selectedConditionCode + (char) 0x02
                                + owner.selectedConditionCode + (char) 0x02 + value + (char) 0x03;
                    } else {
                        owner.rawValue = (char) 0x02 + owner.selectedConditionCode
                                + (char) 0x02 + value
                                + (char) 0x02 + owner.countCodes[owner.selectCount]
                                + (char) 0x02;
                        owner.rawNumerator = owner.selectedConditionCode + (char) 0x02
                                + owner.selectedConditionCode + (char) 0x02 + value + (char) 0x03;
                    }
                } else {
                    // In fractionMode, value holds the whole part and conditionNumeratorInput
                    // supplies the second number, read here as denominator. The whole part must be
                    // digits with an optional all-zero decimal: "12" and "12.00" pass, while
                    // "12.5" fails.
                    String denominator = owner.conditionNumeratorInput.getText().toString();

                    // 整數部分不應有小數
                    if (!value.matches("^\\d+(\\.[0]+)?$")) {
                        DialogUtils.createOkDialog(owner.activity, owner.props.getProperty(
                                "ALERT_NOTIFICATION_INPUT_FRACTION", ""), null).show();
                        return;
                    }

                    // The second number may carry any decimal part, such as "0.5"; an empty string
                    // does not match and stops here.
                    if (!denominator.matches("^\\d+(\\.\\d+)?$")) {
                        DialogUtils.createOkDialog(owner.activity, "請輸入數字", null).show();
                        return;
                    }

                    // Only the exact pair "0" and "0" is refused.
                    if (value.equals("0") && denominator.equals("0")) {
                        DialogUtils.createOkDialog(owner.activity, "請輸入不為0的數字", null).show();
                        return;
                    }

                    // 若未輸入, set default為1
                    if (denominator.equals("")) {
                        denominator = "1";
                    }

                    String showValue;

                    // With an amount, showValue is addStrings(value, divideStrings(denominator,
                    // amount)) in plain notation; for example, 12, 1 and amount 4 give
                    // addStrings("12", divideStrings("1", "4")). The I_E3 rule then applies,
                    // without the condition-code check used outside fractionMode.
                    if (owner.stkItem14.amount != null) {
                        showValue = DecimalMath.addStrings(value,
                                DecimalMath.divideStrings(denominator, owner.stkItem14.amount)).toPlainString();

                        // I_E3 不為1時依其換算數值
                        if (owner.stkItem14.userBundle.containsKey("I_E3") && !owner.stkItem14.userBundle.getString("I_E3").equals("1")) {
                            showValue = DecimalMath.divideStrings(String.valueOf(showValue), owner.stkItem14.userBundle.getString("I_E3"));
                        }

                        owner.rawValue = (char) 0x02 + owner.selectedConditionCode
                                + (char) 0x02 + showValue
                                + (char) 0x02 + owner.countCodes[owner.selectCount]
                                + (char) 0x02;

                        owner.rawNumerator = owner.selectedConditionCode + (char) 0x02
                                + owner.selectedConditionCode + (char) 0x02 + showValue + (char) 0x03;
                    } else {
                        // Without an amount, the typed numbers are ignored and "1" is sent.
                        showValue = "1";

                        owner.rawValue = (char) 0x02 + owner.selectedConditionCode
                                + (char) 0x02 + showValue
                                + (char) 0x02 + owner.countCodes[owner.selectCount]
                                + (char) 0x02;

                        owner.rawNumerator = owner.selectedConditionCode + (char) 0x02
                                + owner.selectedConditionCode + (char) 0x02 + showValue + (char) 0x03;
                    }
                }

            } else if (owner.conditionTimeButton.getVisibility() == View.VISIBLE) {
                // The time text, such as "09:30" from TimeSetListener, is sent as the value, and
                // only this branch also stores it in pendingBundle under ConditionValue.
                String time = owner.conditionTimeButton.getText().toString();
                owner.pendingBundle.putString("ConditionValue", time);
                owner.rawValue = (char) 0x02 + owner.selectedConditionCode
                        + (char) 0x02 + time
                        + (char) 0x02 + owner.countCodes[owner.selectCount]
                        + (char) 0x02;
                owner.rawNumerator = owner.selectedConditionCode + (char) 0x02
                        + owner.selectedConditionCode + (char) 0x02 + time + (char) 0x03;
            } else {
                owner.rawValue = (char) 0x02 + owner.selectedConditionCode
                        + (char) 0x02 + "1"
                        + (char) 0x02 + owner.countCodes[owner.selectCount]
                        + (char) 0x02;
                owner.rawNumerator = owner.selectedConditionCode + (char) 0x02
                        + owner.selectedConditionCode + (char) 0x02 + "1" + (char) 0x03;
            }

            // pendingBundle gets the new entry's fields under the same keys the stored records
            // use, with an empty date.
            owner.pendingBundle.putString("ItemCode", owner.stkItem14.code);
            owner.pendingBundle.putString("ConditionType", owner.selectedConditionCode);
            owner.pendingBundle.putString("ConditionCount", owner.countCodes[owner.selectCount]);
            owner.pendingBundle.putString("ConditionDate", "");

            StringBuilder encodeStr = new StringBuilder();

            int index = 0;

            // Plain mode re-sends every stored record as 0x02 type 0x02 value 0x02 count 0x02 date
            // 0x02 0x03, then appends rawValue closed by 0x03, so the request holds the full list
            // plus the new entry.
            if (!owner.isFeatureMode) {
                if (owner.alertBundles != null && !owner.alertBundles.isEmpty()) {
                    for (Bundle bundle : owner.alertBundles) {
                        encodeStr.append((char) 0x02);
                        encodeStr.append(bundle.getString("ConditionType")).append((char) 0x02);
                        encodeStr.append(bundle.getString("ConditionValue")).append((char) 0x02);
                        encodeStr.append(bundle.getString("ConditionCount")).append((char) 0x02);
                        encodeStr.append(bundle.getString("ConditionDate")).append((char) 0x02);
                        encodeStr.append((char) 0x03);
                    }
                }
                encodeStr.append(owner.rawValue).append((char) 0x03);
            } else {
                // Feature mode keys each record by item code plus a two-digit position, and index
                // counts the records so the new entry gets the next position.
                index = 0;

                if (owner.alertBundles != null && !owner.alertBundles.isEmpty()) {
                    Iterator<Bundle> iterator = owner.alertBundles.iterator();

                    while (iterator.hasNext()) {
                        // The iterator only counts; each record is read back with
                        // alertBundles.get(index).
                        iterator.next();

                        encodeStr.append((char) 0x02);

                        // Positions below 10 get a leading zero; for example, code "X", position
                        // 3, type "1" and value "50" give 0x02 X031 0x02 1 0x02 50 0x03.
                        if (index < 10) {
                            String jj = "0" + String.valueOf(index);

                            encodeStr.append(owner.stkItem14.code).append(jj)
                                    .append(owner.alertBundles.get(index).getString("ConditionType")).append((char) 0x02);
                        } else {
                            String jj = String.valueOf(index);

                            encodeStr.append(owner.stkItem14.code).append(jj)
                                    .append(owner.alertBundles.get(index).getString("ConditionType")).append((char) 0x02);
                        }

                        encodeStr.append(owner.alertBundles.get(index).getString("ConditionType")).append((char) 0x02);
                        encodeStr.append(owner.alertBundles.get(index).getString("ConditionValue")).append((char) 0x03);

                        index++;
                    }
                }

                // The new entry takes the position after the stored records, such as 02 when two
                // exist, followed by rawNumerator.
                encodeStr.append((char) 0x02);

                if (index < 10) {
                    String jj = "0" + String.valueOf(index);
                    encodeStr.append(owner.stkItem14.code).append(jj);
                } else {
                    String jj = String.valueOf(index);
                    encodeStr.append(owner.stkItem14.code).append(jj);
                }

                encodeStr.append(owner.rawNumerator);
            }

            // The progress bar (message 2) is shown only after validation and encoding have
            // passed, so the early returns above never show it.
            owner.uiHandler.sendEmptyMessage(2);

            String telegramStr;
            String telegramHead;
            ResponseHandler callback;

            // Validation already refused futures without openOsfAlert, so a futures item goes out
            // with "S" only when the "E" connection is down. The "E" request adds E3 (I_E3, or
            // "1") and the amount (or "1").
            if (owner.openOsfAlert && STKItem.isFutures(owner.stkItem14) && NetworkManager.getInstance().isConnected("E")) {
                String opnStckQty = owner.stkItem14.amount != null ? owner.stkItem14.amount : "1";

                String E3 = "1";

                if (owner.stkItem14.userBundle.containsKey("I_E3")) {
                    E3 = owner.stkItem14.userBundle.getString("I_E3");
                }
                telegramStr = TelegramRequestBuilder.getInstance().buildAlertRequest(owner.stkItem14.code, AppState.prodId, encodeStr.toString(), owner.stkItem14.name, E3, opnStckQty);

                telegramHead = "E";
            } else {
                // 一般請求
                telegramStr = TelegramRequestBuilder.getInstance().buildAlertRequest(owner.stkItem14.code, AppState.prodId, encodeStr.toString(), owner.stkItem14.name);

                telegramHead = "S";
            }

            int resultCode;

            // isFeatureMode picks the reply handler, and the two handlers take the same steps on a
            // reply.
            if (!owner.isFeatureMode) {
                callback = new AlertSubmitCallback(this);
                resultCode = PublishTelegram.getInstance().query(telegramHead, telegramStr, callback);
            } else {
                callback = new AlertModifyCallback(this);
                resultCode = PublishTelegram.getInstance().query(telegramHead, telegramStr, callback);
            }

            // A negative query result is shown through getResString, and message 1 hides the
            // progress bar again.
            if (resultCode < 0) {
                ToastUtility.showToast(owner.activity, owner.getResString(resultCode));
                owner.uiHandler.sendEmptyMessage(1);
            }
        }
    }
}
