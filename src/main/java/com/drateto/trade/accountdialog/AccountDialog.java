package com.drateto.trade.accountdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.NetworkManager;
import com.drateto.securities.accounts.AccountCallback2;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.accounts.ConfirmCallback;
import com.drateto.securities.model.ForwardId;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.WebLinkDialog;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountsDetail;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.order.GoOrderFragment;
import com.drateto.trade.order.OrderFragment;
import com.drateto.trade.order.GoOrderFragment2;
import com.drateto.trade.order.OrderFragment3;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class AccountDialog implements AccountCallback2, ConfirmCallback {
    final Activity activity;
    FragmentPageView container;

    private final int MODE_FIRST = 1;
    private final int MODE_SECOND = 2;
    private final int MODE_THIRD = 3;

    AccountMenuHelper menuHelper;

    int resultCode;
    String statusText;
    AccountVariable accountVariable;
    com.drateto.securities.accounts.AccountDialog requestSender;
    AccountsDetail.Parameter parameter;

    Handler handler = new AccountMessageHandler(this, Looper.getMainLooper());
    AccountsObject accountsObject;

    boolean isOptionsFlow;

    public static AccountDialog create(FragmentPageView container) {
        return new AccountDialog(container);
    }

    public AccountDialog(FragmentPageView container) {
        accountVariable = TradeUtility.createAccountVariable();
        this.container = container;

        activity = (Activity) container;

        accountsObject = UserGroup.getInstance().getAccountsObject();
        menuHelper = accountsObject.getAccountMenuHelper();

        isOptionsFlow = false;
        setupRequestSender();
    }

    private void setupRequestSender() {
        UserGroup userGroup = UserGroup.getInstance();

        requestSender = new com.drateto.securities.accounts.AccountDialog(AccountLoginAdapter.getInstance().loginHelper, userGroup.getAccountsObject(), accountVariable);
        requestSender.setResultCallback(this);
        requestSender.setDismissListener(this);
    }

    public void refresh(boolean fromManual) {
        if (requestSender == null) return;

        requestSender.setSingleQuery(true);
    }

    public void onResult(String title, int code, String command) {
        statusText = title;
        handleResultCode(code, command);
    }

    public void handleResultCode(int resultCode, String dataText) {
        this.resultCode = resultCode;
        parameter = null;

        if (resultCode == 100121 || resultCode == 100194) {
            isOptionsFlow = true;
        }

        String queryName = null;

        if (TextUtils.isEmpty(dataText)) {
            if (resultCode == 100179) {
                queryName = "";
            } else if (resultCode == 100163 || resultCode == 100222) {
                if (TextUtils.isEmpty(dataText)) {
                    dataText = "";
                }

                queryName = "";
            } else if (resultCode == 100187) {
                if (TextUtils.isEmpty(dataText)) {
                    dataText = "";
                }

                queryName = "";
            }
        }

        String linkFunc = null;

        if (!TextUtils.isEmpty(dataText)) {
            AccountMenuHelper.MenuItem item = menuHelper.findByCommandCode(dataText);

            if (item != null) {
                linkFunc = item.itemCommand;
                queryName = item.itemName;
            } else {
                linkFunc = accountsObject.getLinkFunc().get(dataText);
            }
        }

        if (TextUtils.isEmpty(linkFunc)) {
            AccountMenuHelper.MenuItem item = menuHelper.findByName(queryName);

            if (item != null) {
                linkFunc = item.itemCommand;
                dataText = item.itemCommandCode;
            }
        }

        if (!TextUtils.isEmpty(linkFunc)) {
            parameter = new AccountsDetail.Parameter(dataText + "=" + linkFunc);
            parameter.pageTitle = queryName;
            parameter.functionId = resultCode;

            if (dataText.startsWith("%")) {
                container.refreshContent();
                showButtonDialog(dataText, queryName);
            } else {
                executeCommand(dataText, queryName, linkFunc);
            }
        }

        if (resultCode == 100179) {
            saveHistory("", activity);
        }

        if (resultCode == 100250 && dataText != null && dataText.startsWith("%")) {
            parameter = new AccountsDetail.Parameter(dataText + "=" + linkFunc);

            showButtonDialog(dataText, queryName);
        }
    }

    void executeCommand(String command, String item, String linkFunc) {

        parameter.setPageCommand(command + "=" + linkFunc);

        if (linkFunc.startsWith("[") || linkFunc.startsWith("{")) {
            if (isOptionsFlow) {
                requestSender.executeQuery3(command, linkFunc, null, null);
            } else {
                requestSender.startQuery(command, linkFunc, null);
            }
        } else {
            HashMap<String, String> table = new HashMap<String, String>();
            parameter.telegramCmd = requestSender.processCommand2(linkFunc, table);

            requestSender.subStart(parameter.telegramCmd, true);
        }
    }

    private void showButtonDialog(String command, String title) {
        String[][] list = accountsObject.getSubList(command);

        if (list != null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(TradeLayouts.androidcht_ui_account_bottom_dialog, null);


            final Dialog bottomDialog = new Dialog(activity);
            bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bottomDialog.setContentView(layout);
            bottomDialog.setCancelable(true);

            TextView titleView = (TextView) bottomDialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_titleTextView);
            titleView.setText(title);

            LinearLayout btnContainer = (LinearLayout) bottomDialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_button_view);

            for (String[] item : list) {
                Button btnButton = (Button) inflater.inflate(TradeLayouts.androidcht_ui_account_button, null);
                btnButton.setText(item[0]);
                btnButton.setTag(item);
                btnButton.setOnClickListener(new OrderButtonClickListener(this, bottomDialog));
                btnContainer.addView(btnButton);
            }

            Button dismissBtn = (Button) bottomDialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_button);
            dismissBtn.setOnClickListener(new DismissClickListener(this, bottomDialog));

            DialogUtils.showAtBottom(bottomDialog, null);
        }
    }

    @Override
    public void onNotice(String text) {
        handler.sendMessage(handler.obtainMessage(2, text));
    }

    @Override
    public void onAccountSelected(String title, String cmd) {
        container.refreshContent();

        parameter.telegramCmd = cmd;
        PublishTelegram publisher = PublishTelegram.getInstance();
        publisher.queryWithType("", "TP_SERVER", ACCInfo.getInstance().getTpProdId(), cmd, new AccountRequestCallback(this));
    }

    @Override
    public void onNoticeDetail(String title, String message) {

    }

    @Override
    public void onConfirm(DialogInterface dialog, boolean first) {

    }

    final void closeDialog() {
        releaseResources();
        activity.onBackPressed();
    }

    final void releaseResources() {
        requestSender = null;
        accountVariable = null;
        parameter = null;
        accountsObject = null;
    }

    public static void showAlert(final FragmentPageView container, String text) {
        WebLinkDialog dialog = new WebLinkDialog((Activity) container, text);

        AccountCodeListener accountHandler = new AccountCodeListener(container);
        dialog.show(accountHandler);
    }

    public void selectAccount(String message, String type) {
        ACCInfo accInfo = ACCInfo.getInstance();
        AccountsObject accountsObject = UserGroup.getInstance().getAccountsObject();

        String[][] temp;

        if (type.equals("LIST")) {
            temp = accountsObject.getLIST();
        } else if (type.equals("FOLIST")) {
            temp = accountsObject.getFOLIST();
        } else if (type.equals("GLIST")) {
            temp = accountsObject.getGLIST();
        } else if (type.equals("ELIST")) {
            temp = accountsObject.getELIST();
        } else {
            temp = accountsObject.getILIST();
        }

        String[] data = accInfo.getMessage(message).split("_");
        int pos = -1;

        for (int i = 0; i < temp.length; i++) {
            // 查詢功能
            if (temp[i][1].equals("@" + data[0])) {
                pos = i;
                break;
            }
        }

        if (-1 != pos) {
            String command = temp[pos][2];

            String dataText = temp[pos][1];
            String dialogTitle = temp[pos][0];
            parameter = new AccountsDetail.Parameter(dataText + "=" + command);
            parameter.selectedIndex = pos;
            parameter.funcList = temp;
            parameter.pageTitle = dialogTitle;

            executeCommand(dataText, dialogTitle, command);
        } else {
            if (data.length > 1) {
                String command = this.accountsObject.getLinkFunc().get("@" + data[0]);
                String text = data[0] + "";

                for (int i = 0; i < temp.length; i++) {
                    if (temp[i][1].equals("@" + data[1])) {
                        pos = i;
                        break;
                    }
                }

                if (pos != -1 && !TextUtils.isEmpty(command)) {
                    String dialogText = temp[pos][0];

                    parameter = new AccountsDetail.Parameter(text + "=" + command);
                    parameter.selectedIndex = pos;
                    parameter.funcList = temp;

                    executeCommand(text, dialogText, command);
                } else {
                    handler.sendMessage(handler.obtainMessage(2, "此功能異常！"));
                }
            } else {
                handler.sendMessage(handler.obtainMessage(2, "此功能異常！"));
            }
        }
    }

    //路由跳轉
    public static void routeToFunction(Activity activity, FragmentPageView container, ForwardId targetId, Object payload, int fromId, boolean isPretending) {
        Bundle root = new Bundle();
        Bundle config = new Bundle();

        switch (targetId) {
            case StockDayTradeOrder:
                root.putString("FunctionType", "EventManager");
                root.putString("FunctionEvent", "SO_Order");

                String[] SYDATA = (String[]) payload;
                config.putStringArray("SYDATA", SYDATA);
                root.putBundle("Config", config);
                container.restoreState(root);
                break;
            case StockDayTradeDefaultPriceOrder:
                root.putString("FunctionType", "EventManager");
                root.putString("FunctionEvent", "SO_Order");

                String[] SYDATA2 = (String[]) payload;
                config.putStringArray("SYDATA", SYDATA2);
                root.putBundle("Config", config);
                container.restoreState(root);
                break;

            case StockOrder:
                root.putString("FunctionType", "EventManager");
                root.putString("FunctionEvent", "SO_Order");

                String[] SODATA = (String[]) payload;
                config.putStringArray("SODATA", SODATA);
                root.putBundle("Config", config);
                container.restoreState(root);
                break;
            case SubBrokerageOrder:
                if (fromId != 2) {
                    root.putString("FunctionType", "EventManager");
                    root.putString("FunctionEvent", "GO_Order");

                    String[] GODATA = (String[]) payload;
                    config.putStringArray("GODATA", GODATA);
                    root.putBundle("Config", config);
                    container.restoreState(root);
                } else {
                    // hand the order data to the order screen in use, then go back to it
                    if (AppState.maxRetryCount == 1)
                        OrderFragment3.setPendingGoData((String[]) payload);
                    else if (AppState.maxRetryCount == 2)
                        GoOrderFragment.setPendingOrderData((String[]) payload);
                    else if (AppState.maxRetryCount == 3)
                        OrderFragment.setPendingArgs((String[]) payload);
                    else if (AppState.maxRetryCount == 4)
                        GoOrderFragment2.setPendingOrderData((String[]) payload);
                    else
                        OrderFragment3.setPendingGoData((String[]) payload);

                    activity.onBackPressed();
                }
                break;
            case FuturesOptionsOrder:
                root.putString("FunctionType", "EventManager");

                boolean isOptions = !TextUtils.isEmpty(((String[]) payload)[4]);

                if (isOptions) {
                    root.putString("FunctionEvent", "FO_Order_Option");
                } else {
                    root.putString("FunctionEvent", "FO_Order_Future");
                }

                String[] FODATA = (String[]) payload;
                config.putStringArray("FODATA", FODATA);
                config.putBoolean("ACCOUNTS", true);
                root.putBundle("Config", config);
                container.restoreState(root);
                break;
            case OverseasFuturesOrder:
                root.putString("FunctionType", "EventManager");

                if (AppState.isLocked) {
                    if (((String[]) payload).length > 7 && !TextUtils.isEmpty(((String[]) payload)[7])) {
                        root.putString("FunctionEvent", "EO_Order_Option");
                    } else {
                        root.putString("FunctionEvent", "EO_Order_Future");
                    }
                } else {
                    root.putString("FunctionEvent", "EO_Order");
                }

                String[] EODATA = (String[]) payload;
                config.putStringArray("EODATA", EODATA);
                root.putBundle("Config", config);
                container.restoreState(root);
                break;

            case RtDiagram:
                STKItem stock = new STKItem();
                stock.code = (String) payload;
                ArrayList<STKItem> stockSet = new ArrayList<STKItem>();
                stockSet.add(stock);

                root.putString("FunctionType", "EventManager");
                root.putString("FunctionEvent", "StockDetail");

                config.putParcelableArrayList("ItemSet", stockSet);
                config.putInt("ItemPosition", 0);

                root.putBundle("Config", config);
                container.restoreState(root);
                break;

            case account:
                root.putString("FunctionType", "EventManager");
                root.putString("FunctionEvent", "Accounts");
                container.restoreState(root);
                break;

            case MainMenu:
                activity.onBackPressed();
                break;

            default:
                break;
        }
    }

    // Replaces each placeholder enclosed in \u0002 characters with its value.
    public static String expandTemplate(Context context, String urlText, HashMap<String, String> txMap, String From) {
        UserGroup userGroup = UserGroup.getInstance();
        ACCInfo accInfo = ACCInfo.getInstance();

        StringBuffer sb = new StringBuffer();
        String[] parameters = new String[2];
        int start = 0;
        int prev = 0;

        prev = urlText.indexOf(2);

        boolean isKP = false;
        if (TPParameters.getInstance().getKpParam() == 2) {
            isKP = true;
        }

        while (prev != -1) {
            int end = urlText.indexOf(2, prev + 1);

            if (end != -1) {
                parameters[0] = urlText.substring(start, prev);
                parameters[1] = urlText.substring(prev + 1, end);

                if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getID();

                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getMP();

                } else if (parameters[1].equals("")) {
                    parameters[1] = URLEncoder.encode(userGroup.getCurrentUserInfo().getMP());

                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getSCCurrentUDI().getBid();

                } else if (parameters[1].equals("FBID")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getFCCurrentUDI().getBid();

                } else if (parameters[1].equals("GBID")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getGCCurrentUDI().getBid();

                } else if (parameters[1].equals("EBID")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getECCurrentUDI().getBid();

                } else if (parameters[1].equals("IBID")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getICCurrentUDI().getBid();

                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getSCCurrentUDI().getAc();

                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getFCCurrentUDI().getAc();

                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getGCCurrentUDI().getAc();

                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getECCurrentUDI().getAc();

                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getICCurrentUDI().getAc();

                } else if (parameters[1].equals("MID")) {
                    parameters[1] = userGroup.getUserInfo(0).getID();
                } else if (parameters[1].equals("QTYPE")) {
                    if (txMap.get("QTYPE") == null)
                        parameters[1] = "";
                    else {
                        String subString = "";

                        if (From.indexOf(".") != -1) {
                            subString = From.substring(From.indexOf(".") + 1);
                        }

                        parameters[1] = nullToEmpty(TPParameters.getInstance().getQType(subString).get(txMap.get("QTYPE")
                                .toString()));
                    }
                } else if (parameters[1].equals("")) {
                    if (txMap.get("") == null)
                        parameters[1] = "00";
                    else {
                        String subString = "";

                        if (From.indexOf(".") != -1) {
                            subString = From.substring(From.indexOf(".") + 1);
                        }

                        parameters[1] = nullToEmpty(TPParameters.getInstance().getQData(subString).get(txMap.get("").toString()));
                    }
                } else if (parameters[1].equals("EMARK")) {
                    parameters[1] = TPParameters.getInstance().getEMarkCode();
                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getSCAndFCDetails().get(0).getBid();
                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getSCAndFCDetails().get(0).getAc();
                } else if (parameters[1].equals("ACTYPE")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getSCAndFCDetails().get(0).getType();
                } else if (parameters[1].equals("SDATE")) {
                    parameters[1] = txMap.get("SDATE");
                    if (isKP && parameters[1] == null) {
                        parameters[1] = "";
                    }
                } else if (parameters[1].equals("EDATE")) {
                    parameters[1] = txMap.get("EDATE");
                    if (isKP && parameters[1] == null) {
                        parameters[1] = "";
                    }


                } else if (parameters[1].equals("STKID")) {
                    parameters[1] = txMap.get("STKID");
                    if (isKP && parameters[1] == null) {
                        parameters[1] = "";
                    }

                } else if (parameters[1].equals("STYPE")) {
                    parameters[1] = txMap.get("STYPE");
                } else if (parameters[1].equals("")) {
                    parameters[1] = txMap.get("");
                } else if (parameters[1].equals("STKTYPE")) {
                    parameters[1] = txMap.get("STKTYPE");
                } else if (parameters[1].equals("MARK")) {
                    parameters[1] = txMap.get("MARK");
                } else if (parameters[1].equals("")) {
                    parameters[1] = txMap.get("");
                } else if (parameters[1].equals("SUBVOL")) {
                    parameters[1] = txMap.get("SUBVOL");
                } else if (parameters[1].equals("")) {
                    parameters[1] = txMap.get("");
                } else if (parameters[1].equals("ORDERNO")) {
                    parameters[1] = txMap.get("ORDERNO");
                } else if (parameters[1].equals("CASRC")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getCAType();
                } else if (parameters[1].equals("")) {
                    parameters[1] = txMap.get("");
                } else if (parameters[1].equals("")) {
                    parameters[1] = txMap.get("");
                } else if (parameters[1].equals("TRADEUNIT")) {
                    parameters[1] = txMap.get("TRADEUNIT");
                } else if (parameters[1].equals("MARKET")) {
                    parameters[1] = txMap.get("MARKET");
                } else if (parameters[1].equals("ORDERPRICE")) {
                    parameters[1] = txMap.get("ORDERPRICE");
                } else if (parameters[1].equals("")) {

                    String subStr = urlText.substring(urlText.indexOf(""));
                    subStr = subStr.substring(4, urlText.indexOf(","));

                    if (subStr.equals("")) {
                        parameters[1] = CertHelper.getCertSerial(context, accInfo.getTpProdId(), userGroup.getCurrentUserInfo().getID());
                    } else if (txMap.get("") != null) {
                        parameters[1] = txMap.get("");
                    } else {
                        parameters[1] = CertHelper.getCertCn(context, accInfo.getTpProdId(), userGroup.getCurrentUserInfo().getID());
                    }
                } else if (parameters[1].equals("RAWDATA")) {
                    parameters[1] = txMap.get("RAWDATA");
                } else if (parameters[1].equals("SIGN")) {
                    parameters[1] = txMap.get("SIGN");
                } else if (parameters[1].equals("ORG")) {
                    parameters[1] = "GPHONE";
                } else if (parameters[1].equals("")) {
                    parameters[1] = AppState.getGKey();
                } else if (parameters[1].equals("UCODE")) {
                    parameters[1] = DeviceInfo.uniqueCode;
                } else if (parameters[1].equals("OSVER")) {
                    parameters[1] = "" + AppState.getUserAgent();
                } else if (parameters[1].equals("SDATE")) {
                    parameters[1] = txMap.get("SDATE");
                } else if (parameters[1].equals("EDATE")) {
                    parameters[1] = txMap.get("EDATE");
                } else if (parameters[1].equals("TIME")) {
                    parameters[1] = SecurityUtil.formatServerTime(NetworkManager.getInstance().getServerTimeOffset());
                } else if (parameters[1].equals("")) {
                    parameters[1] = txMap.get("");
                } else if (parameters[1].equals("PID")) {
                    parameters[1] = accInfo.getTpProdId();
                } else if (parameters[1].equals("")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getIP();
                } else if (parameters[1].equals("STOCKID")) {
                    parameters[1] = txMap.get("STOCKID");
                } else if (parameters[1].equals("GSTOCKID")) {
                    parameters[1] = txMap.get("GSTOCKID");
                } else if (parameters[1].equals("ESTOCKID")) {
                    parameters[1] = txMap.get("ESTOCKID");
                } else if (parameters[1].equals("POS")) {
                    parameters[1] = txMap.get("POS");
                } else if (parameters[1].equals("OTRADE")) {
                    parameters[1] = txMap.get("OTRADE");
                } else if (parameters[1].equals("DATE")) {
                    parameters[1] = txMap.get("DATE");
                } else if (parameters[1].equals("DATE2")) {
                    parameters[1] = txMap.get("DATE2");
                } else if (parameters[1].equals("STPRICE")) {
                    parameters[1] = txMap.get("STPRICE");
                } else if (parameters[1].equals("STPRICE2")) {
                    parameters[1] = txMap.get("STPRICE2");
                } else if (parameters[1].equals("CAPU")) {
                    parameters[1] = txMap.get("CAPU");
                } else if (parameters[1].equals("CAPU2")) {
                    parameters[1] = txMap.get("CAPU2");
                } else if (parameters[1].equals("")) {
                    parameters[1] = txMap.get("");
                } else if (parameters[1].equals("DAYTRADE")) {
                    parameters[1] = txMap.get("DAYTRADE");
                } else if (parameters[1].equals("CURRTPWD")) {
                    parameters[1] = txMap.get("CURRTPWD");
                } else if (parameters[1].equals("CURR")) {
                    parameters[1] = txMap.get("CURR");
                } else if (parameters[1].equals("")) {
                    parameters[1] = txMap.get("");
                } else if (parameters[1].equals("KEY")) {
                    UserInfo u = userGroup.getCurrentUserInfo();
                    if (!u.getKey().equals("")) {
                        parameters[1] = u.getKey();
                    } else if (u.getKey().equals("")) {
                        parameters[1] = UserGroup.getInstance().getUserInfo(0).getKey();
                    }
                } else if (parameters[1].contains("{")) {
                    parameters[1] = txMap.get(parameters[1]);
                } else if (parameters[1].equals("DATA")) {
                    parameters[1] = txMap.get("DATA");
                } else if (parameters[1].equals("FTIME")) {
                    parameters[1] = accInfo.getFtime();
                } else if (parameters[1].equals("CSKEY")) {
                    parameters[1] = userGroup.getCurrentUserInfo().getICCurrentUDI().CSKEY;
                } else if (parameters[1].equals("MKEY")) {
                    parameters[1] = userGroup.getMKEY();
                } else if (parameters[1].equals("CERT")) {

                    byte[] certData = CertificateHelper.getPfxBytes(context, accInfo.getTpProdId(), userGroup.getCurrentUserInfo().getID());
                    if (certData != null) {
                        String certType = CertificateHelper.getCertType(context, accInfo.getTpProdId(), userGroup.getCurrentUserInfo().getID()).equals("FSCA") ?
                                     new Base64Codec().encode(certData) : FileStore.decodeUtf8Trimmed(certData);
                        String scriptParam = "";

                        try {
                            scriptParam = URLEncoder.encode(certType, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        parameters[1] = scriptParam;
                    } else {
                        parameters[1] = "";
                    }

                } else if (parameters[1].equals("CHKCODE")) {
                    accInfo.CHKCODE = userGroup.getCurrentUserInfo().getID()
                                      + SecurityUtil.formatServerTime(NetworkManager.getInstance().getServerTimeOffset());
                    parameters[1] = accInfo.CHKCODE;
                }


                sb.append(parameters[0]);
                sb.append(parameters[1]);

                start = end + 1;
                prev = urlText.indexOf(2, start);

            } else {
                sb.append(urlText.substring(start, prev));
                sb.append(urlText.substring(prev + 1));

                start = urlText.length();
                prev = urlText.indexOf(2, start);
            }
        }

        if (start < urlText.length()) {
            sb.append(urlText.substring(start));
        }

        DratetoLog.debug("AccountDialog::processCommand() after, length == " + sb.length());

        return sb.toString();
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    private void saveHistory(String account, Activity activity) {
        EncryptedPreferences sp = new EncryptedPreferences(activity);
        sp.open("", Context.MODE_PRIVATE);
        sp.putString("", account);
    }

    public void handleResultCodeWithSource(int resultCode, String dataText, String sourceTag) {
        this.resultCode = resultCode;
        parameter = null;

        if (resultCode == 100121 || resultCode == 100194) {
            isOptionsFlow = true;
        }

        String queryName = null;

        String linkFunc = null;

        if (!TextUtils.isEmpty(dataText)) {
            AccountMenuHelper.MenuItem item = menuHelper.findByCommandCode(dataText);

            if (item != null) {
                linkFunc = item.itemCommand;
                queryName = item.itemName;
            } else {
                linkFunc = accountsObject.getLinkFunc().get(dataText);
            }
        }

        if (TextUtils.isEmpty(linkFunc)) {
            AccountMenuHelper.MenuItem item = menuHelper.findByName(queryName);

            if (item != null) {
                linkFunc = item.itemCommand;
                dataText = item.itemCommandCode;
            }
        }

        if (!TextUtils.isEmpty(linkFunc)) {
            parameter = new AccountsDetail.Parameter(dataText + "=" + linkFunc);
            parameter.pageTitle = queryName;
            parameter.functionId = resultCode;

            if (dataText.startsWith("%")) {
                container.refreshContent();
                showButtonDialog(dataText, queryName);
            } else {
                if (requestSender != null) {
                    requestSender.setQueryFilter(sourceTag);
                }

                executeCommand(dataText, queryName, linkFunc);
            }
        }

        if (resultCode == 100250 && dataText != null && dataText.startsWith("%")) {
            parameter = new AccountsDetail.Parameter(dataText + "=" + linkFunc);

            showButtonDialog(dataText, queryName);
        }
    }
}
