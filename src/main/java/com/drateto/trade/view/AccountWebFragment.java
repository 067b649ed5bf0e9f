package com.drateto.trade.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.securities.accounts.AccountCallback;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.accounts.AccountHelper;
import com.drateto.securities.accounts.AccountHelper.AccountType;
import com.drateto.securities.accounts.AccountOperationListener;
import com.drateto.securities.accounts.AccountPage;
import com.drateto.securities.accounts.AccountRecord;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.accounts.AccountVariable.ProdType;
import com.drateto.securities.accounts.DatePickerListener;
import com.drateto.securities.accounts.DialogBuilderFactory;
import com.drateto.securities.accounts.PageStack;
import com.drateto.securities.model.ForwardId;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.ExtraInfo;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.LoginDialog2;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.DratetoWebView;
import com.drateto.trade.account.AccountFragment;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.variable.object.FragmentPageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class AccountWebFragment extends AccountFragment {

    private final String blankValue = "";

    String url;
    Activity activity;
    StockPushWebView webView;
    ProgressBar progressBar;
    ForwardIdCallback webListener;
    int userIndex;
    private FragmentPageView pageView;
    TextView summaryView;
    TextView detailView;
    TextView hintView;
    UserGroup userGroup;
    AccountLoginAdapter appSession;
    AccountOperationListener callback;
    ACCInfo accInfo;
    String productCode;

    String loginId;
    String imei;
    String osVersion;
    long timeMargin;
    String productId;
    AccountDialog sessionHelper;

    private String lastScript = "";
    private String lastFunction = "";

    String rangeValue = "";
    private String renderedContent = "";
    private String tpProdId;
    private String resultText = "";

    public PageStack accountStore;

    private boolean forceMode;

    boolean ready;

    public DatePickerListener calendarListener;

    public Hashtable<String, String> paramTable;

    public String cssFile = "";

    public boolean dialogEnabled = true;

    private AccountCallback accountListener = new OwnerAccountCallback(this);

    Handler messageHandler = new MessageHandler(this);

    public void setWebListener(ForwardIdCallback fListener) {
        this.webListener = fListener;
    }

    public void configure(String url, int userIndex, FragmentPageView pageView) {
        this.url = url;
        this.userIndex = userIndex;
        this.pageView = pageView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSession = AccountLoginAdapter.getInstance();
        userGroup = UserGroup.getInstance();

        AccountVariable args = new AccountVariable();
        StringBuffer sb = new StringBuffer();
        sb.append(ACCInfo.getInstance().getTpProdId())
                .append(com.drateto.variable.object.AppState.getSn());
        args.alias = sb.toString();
        args.accountNo = com.drateto.variable.object.DeviceInfo.osVersion;
        args.imei = com.drateto.variable.object.DeviceInfo.imei;
        args.margin = com.drateto.variable.object.AppState.margin;

        sessionHelper = new AccountDialog(appSession.loginHelper, userGroup.getAccountsObject(), args);

        accInfo = ACCInfo.getInstance();
        productId = accInfo.getTpProdId();
        tpProdId = args.getProdId(ProdType.TP);
        productCode = args.getProdId(ProdType.DRATETO);
        loginId = args.alias;
        imei = args.imei;
        osVersion = args.accountNo;
        timeMargin = args.margin;
        activity = getActivity();

        accountStore = new PageStack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("URL", url);
    }

    public void setCallback(AccountOperationListener callback) {
        this.callback = callback;
    }

    private String[] padArray(String[] src, int maxLength) {
        String[] dst;
        if (src.length < maxLength) {
            dst = new String[maxLength];
            for (int i = 0; i < maxLength; i++) {
                try {
                    dst[i] = src[i];
                } catch (Exception e) {
                    dst[i] = blankValue;
                }
            }
        } else {
            dst = src;
        }
        return dst;
    }

    public String[] compactFields(String[] src) {
        String[] dst = new String[src.length - 3];
        dst[0] = src[0];
        dst[1] = src[1];
        dst[2] = src[2];
        dst[3] = src[3];
        dst[4] = src[4];
        dst[5] = src[5];
        dst[6] = src[9];
        dst[7] = src[10];
        if (src.length > 11) {
            for (int i = 11; i < src.length; i++) {
                dst[i - 3] = src[i];
            }
        }
        return dst;
    }

    void showCheckDialog(String[] args, boolean inquiryMode) {
        if (inquiryMode) {
            args = compactFields(args);
        }
        showConfirmDialog(args);
    }

    public View bindPasswordEye(View resultView) {
        ImageView imv_show_mp = (ImageView) resultView.findViewById(com.drateto.securities.ResourceIds.imv_show_mp);
        EditText et_show_mp = (EditText) resultView.findViewById(com.drateto.securities.ResourceIds.et_show_mp);

        imv_show_mp.setOnTouchListener(new PasswordTouchListener(this, et_show_mp));

        return resultView;
    }

    public void setupPasswordFields(View dialogView, String certInfo, boolean checkPassword2) {
        boolean find = false;
        boolean enable_tpwd = false;
        boolean enable_cawd = false;
        boolean isAlreadyStored = CertManager.hasStored(activity, userGroup.getCurrentUser().getId());
        if (TPParameters.getInstance().getTPwd() != 0 && !isAlreadyStored) {
            enable_tpwd = true;
        }
        if (TPParameters.getInstance().getCaPwd() != 0) {
            enable_cawd = true;
        }

        EditText tpwdText;
        //長按顯示密碼
        if (accInfo.isLongTouchShowPw) {
            dialogView.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            dialogView.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(dialogView);
        } else {
            tpwdText = (EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        TextView tpwdTitle = (TextView) dialogView.findViewById(com.drateto.securities.ResourceIds.TV_TPWD);

        boolean checkTpwd = checkPassword2 && enable_tpwd;
        if (!checkTpwd && !enable_cawd) {
            LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
            ViewGroup parent = (ViewGroup) linearLayout.getParent();
            parent.removeView(linearLayout);
        } else if (checkTpwd) {
            if (CertManager.hasStored(activity, userGroup.getCurrentUser().getId())) {
                LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
                ViewGroup parent = (ViewGroup) linearLayout.getParent();
                parent.removeView(linearLayout);
            } else if (TPParameters.getInstance().getKpParam() == 0) {
                CheckBox cb_add = (CheckBox) dialogView.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
                ViewGroup parent = (ViewGroup) cb_add.getParent();
                parent.removeView(cb_add);
            } else if (TPParameters.getInstance().getKpParam() == 1) {
                tpwdTitle.setText(accInfo.getMessage(blankValue));
                byte[] pwd = CertManager.getStoredBytes(activity, certInfo);
                if (pwd != null) {
                    ((EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.ET_TPWD)).setText(FileStore.bytesToString(pwd));
                    ((CheckBox) dialogView.findViewById(com.drateto.securities.ResourceIds.CB_TPWD)).setChecked(true);
                }
            }
        } else {
            tpwdTitle.setText(accInfo.getMessage("CAPWD_TITLE"));
            int caMode = TPParameters.getInstance().getCaPwd();

            if (!TextUtils.isEmpty(userGroup.getCurrentUser().getCaPassword())) {
                find = true;
            }

            if (caMode != 0) {
                tpwdText.setHint(accInfo.getMessage(blankValue));
                if (find) {
                    tpwdText.setText(userGroup.getCurrentUser().getCaPassword());
                    CheckBox cb_add = (CheckBox) dialogView.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
                    cb_add.setChecked(true);
                    if (caMode == 2) {
                        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private DialogBuilderFactory dialogFactory;

    AlertDialog.Builder createDialogBuilder(Context context) {
        if (dialogFactory != null) {
            return dialogFactory.createBuilder(context);
        }
        return new AlertDialog.Builder(context);
    }

    private void showConfirmDialog(final String[] args) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(args[0]);
        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        setupPasswordFields(t, noPasswordKey, true);

        LoginDialog2.lastClickTime = 0;

        createDialogBuilder(getActivity())
                .setTitle(accInfo.getMessage("DIALOG_DELETEVOL_TITLE")).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue), new LoginCheckDialogListener(this, args, t))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    public boolean signTradeInfo(TradeInfo tradeInfo, String sign) {
        boolean result = true;
        tradeInfo.setCaSn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
        tradeInfo.setCert(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
        tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId()));

        if (TPParameters.getInstance().getCaZero() != 0) {
            sign += '\0';
        }
        tradeInfo.setRawData(SpinnerLayoutBuilder.encodeByType(TPParameters.getInstance().getSign(), sign));
        if (TPParameters.getInstance().getSign() == 2) {
            sign = SpinnerLayoutBuilder.convertToUtf8(sign);
        }
        CertificateHelper.ensureCertLoaded(activity, productId, userGroup.getCurrentUser().getId());
        try {
            tradeInfo.setSign(CertHelper.signDataSelect(activity, productId, userGroup.getCurrentUser().getId(), sign, TPParameters.getInstance().getP7() == 1));
        } catch (Exception ex) {
            messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
            result = false;
        }
        return result;
    }

    /**
     * 預約下單
     *
     * @param args
     */

    public void submitOrder(String[] args, final View dialogView) {
        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            tpwdText = (EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
        } else {
            tpwdText = (EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }

        CheckBox cb_add = (CheckBox) dialogView.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);

        boolean enable_tpwd = false;
        boolean enable_cawd = false;
        boolean isAlreadyStored = (CertManager.hasStored(activity, userGroup.getCurrentUser().getId()));
        if (TPParameters.getInstance().getTPwd() != 0 && !isAlreadyStored) {
            enable_tpwd = true;
        }
        if (TPParameters.getInstance().getCaPwd() != 0) {
            enable_cawd = true;
        }
        if ((enable_tpwd == false && enable_cawd == false) || (tpwdText.getText().length() > 0)) {
            if (enable_tpwd) {
                if (cb_add != null && cb_add.isChecked()) {
                    CertManager.putStored(activity, noPasswordKey, tpwdText.getText().toString().getBytes());
                } else {
                    CertManager.removeStored(activity, noPasswordKey);
                }
            } else if (enable_cawd) {
                String storedPassword = CertManager.getCertPassword(activity, productId, userGroup.getCurrentUser().getId());
                if (!tpwdText.getText().toString().equals(storedPassword)) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                    return;
                }
                if (cb_add != null && cb_add.isChecked()) {
                    userGroup.getCurrentUser().setCaPassword(tpwdText.getText().toString());
                }
            }
            TradeInfo tradeInfo = new TradeInfo();
            tradeInfo.setOrderId(args[1]);
            tradeInfo.setStockId(args[2]);
            tradeInfo.setVol(args[3]);
            tradeInfo.setSubVol(args[3]);
            tradeInfo.setTradeUnit(args[4]);
            tradeInfo.setDate(args[6]);
            tradeInfo.setEndDate(args[7]);

            if (TPParameters.getInstance().getShareAlterTitleMode() == 0) {
                tradeInfo.setVol(args[3]);
            } else {
                int price = Integer.parseInt(args[3]);
                int resetPrice = Integer.parseInt(args[4]);
                if (price < resetPrice)
                    tradeInfo.setVol(args[3]);
                else
                    tradeInfo.setVol(String.valueOf(Integer.parseInt(args[3]) / Integer.parseInt(args[4])));
            }

            if (tpwdText != null) {
                tradeInfo.setTradePassword(tpwdText.getText().toString().trim());
            }
            if (isAlreadyStored) {
                tradeInfo.setTradePassword(FileStore.bytesToString(CertManager.getStoredBytes(activity, SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId()))));
            }

            if (TPParameters.getInstance().isExtraInfoEnabled()) {
                tradeInfo.setExtraData(ExtraInfo.create(activity, userGroup.getCurrentUser()));
            }
            tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId()));
            if (userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA()) {
                CertificateHelper.ensureCertLoaded(activity, productId, userGroup.getCurrentUser().getId());
                if (TPParameters.getInstance().getRawSo() != null) {
                    Hashtable<String, String> tplistOne_Account = TPParameters.getInstance().getRawSo();
                    Hashtable<String, String> ht = SecurityUtil.buildOrderParams(activity, tplistOne_Account, tradeInfo, userGroup.getCurrentUser(), productId, productCode, loginId, osVersion, imei, timeMargin);
                    String jsonData = blankValue;
                    try {
                        jsonData = TPParameters.getInstance().resolveRawSo(ht);
                    } catch (Exception e) {
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    boolean result = signTradeInfo(tradeInfo, jsonData);
                    if (!result) {
                        return;
                    }
                } else {
                    TradeOrder order = new TradeOrder();
                    order.setAccountType(userGroup.getCurrentUser().getSCCurrentUDI().getType());
                    order.setAccountBid(userGroup.getCurrentUser().getSCCurrentUDI().getBid());
                    order.setAccountAc(userGroup.getCurrentUser().getSCCurrentUDI().getAccount());
                    order.setUserId(userGroup.getCurrentUser().getId());
                    order.setAccountIp(userGroup.getCurrentUser().getIp());
                    order.setStartDate(args[6]);
                    order.setEndDate(args[7]);
                    if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setStockTradeType(3);
                        order.setStockId(tradeInfo.getStockId());
                        order.setStockBs(args[12].equals(blankValue) ? 65 : 66);
                        order.setTradeKind(args[9].equals("0") ? 33 : (args[9].equals("3") ? 34 : 35));
                        order.setMarket(args[8]);
                        order.setFoOrcn(args[13]);
                        String price = args[10];
                        if (price.equals("")) {
                            order.setStockPriceType(52);
                            order.setPrice(args[11]);
                        } else {
                            if (price.equals("")) {
                                order.setStockPriceType(51);
                            } else if (price.equals("-")) {
                                order.setStockPriceType(50);
                            } else if (price.equals("")) {
                                order.setStockPriceType(49);
                            }
                            order.setPrice("0");
                        }
                        if (order.getEndDate().equals("S_MARKET_SHARE")) {
                            order.setStockOrderSum(Integer.parseInt(tradeInfo.getVolumeText()));
                        } else {
                            order.setStockOrderSum(Integer.parseInt(tradeInfo.getVolumeText()));
                        }
                    } else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setMarket(args[8]);

                        order.setStockOrderSum(Integer.parseInt(tradeInfo.getVolumeText()));
                        order.setPrice(args[4]);
                        order.setOrderKind(userGroup.getCurrentUser().getSCCurrentUDI().getOrderKind());
                    } else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setMarket(args[8]);
                        order.setFoOrcn(args[9]);
                    } else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setUserName(userGroup.getCurrentUser().getName());
                        order.setStockId(args[8]);
                        order.setFoBs1(args[9]);
                        order.setPrice(args[10]);
                        if (args[12].equals("3")) {
                            order.setTimeInForce("06");
                        } else {
                            order.setTimeInForce("01");
                        }
                        if(args[13].equals("1")){
                            order.setMarket("S_MARKET_NORMAL");
                        }else if(args[13].equals("2")){
                            order.setMarket("S_MARKET_SHARE");
                        }else if(args[13].equals("3")){
                            order.setMarket("S_MARKET_AFTER");
                        }
                    } else if (productId.toUpperCase(Locale.US).equals("SKIS")) {
                        order.setPrice(args[9]);
                        order.setStartDate(args[6]);
                        order.setEndDate(args[8]);
                        order.setStockOrderSum(Integer.parseInt(tradeInfo.getVolumeText()) + Integer.parseInt(args[10]));
                    }else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setStartDate(args[8]);//生效起訖日
                        order.setEndDate(args[9]);//生效起訖日
                    }else if(productId.toUpperCase(Locale.US).equals("")){
                        order.setMarket(args[8]);
                        order.setFoOrcn(args[9]);
                        order.setEndDate(args[10]);
                        order.setStartDate(args[11]);
                    }else if(productId.toUpperCase(Locale.US).equals("")){
                        order.setMarket(args[8]);
                        order.setFoOrcn(args[9]);
                        order.setEndDate(args[10]);
                        order.setStartDate(args[11]);
                    }
                    TradeRequestBuilder.rawData = order;
                    String dataAndSign[] = TradeRequestBuilder.buildRequest(activity, productId, "2", timeMargin);
                    Base64Codec base64Codec = new Base64Codec();
                    tradeInfo.setCaSn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
                    tradeInfo.setCert(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
                    tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId()));
                    if(productId.equals("")){
                        TPParameters.getInstance().setMd5(0);
                        tradeInfo.setCaSn(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
                        tradeInfo.setCn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
                        tradeInfo.setRawData(base64Codec.encode(FileStore.stringToBytes(dataAndSign[1])));
                        CertificateHelper.ensureCertLoaded(activity, productId, userGroup.getCurrentUser().getId());
                        try {
                            tradeInfo.setSign(CertHelper.signData(activity, productId, userGroup.getCurrentUser().getId(), dataAndSign[0]));
                        } catch (Exception ex) {

                            DratetoLog.debugWithContext(activity, "S2=pid==" + productId + "\nuid==" + "" + "\ndata==" + dataAndSign[0], timeMargin, ex);
                            messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                            return;
                        }
                    }else{
                        if (TPParameters.getInstance().getSign() == 0) {
                            tradeInfo.setRawData(dataAndSign[1]);//一般格式的data
                        } else if (TPParameters.getInstance().getSign() == 1) {
                            tradeInfo.setRawData(base64Codec.encode(FileStore.stringToBytes(dataAndSign[1])));
                        }
                        CertificateHelper.ensureCertLoaded(activity, productId, userGroup.getCurrentUser().getId());
                        try {
                            tradeInfo.setSign(CertHelper.signDataSelect(activity, productId, userGroup.getCurrentUser().getId(), dataAndSign[0], (TPParameters.getInstance().getP7() == 1)));
                            DratetoLog.debugWithContext(activity, "S2=pid==" + productId + "\nuid==" + userGroup.getCurrentUser().getId(), timeMargin, null);
                        } catch (Exception ex) {
                            DratetoLog.debugWithContext(activity, "S2=pid==" + productId + "\nuid==" + userGroup.getCurrentUser().getId() + "\ndata==" + dataAndSign[0], timeMargin, ex);
                            messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                            return;
                        }
                    }
                }
            }
            String tradeData = TradeRequestBuilder2.buildW2001Request(userGroup.getCurrentUser(), tradeInfo, loginId, imei, timeMargin, productCode);
            tradeData = stripPrefix(tradeData);
            sendRequest(tradeData, null);
        } else {
            messageHandler.sendMessage(messageHandler.obtainMessage(2, accInfo.getMessage(blankValue)));
        }

    }


    boolean signInfo(TradeInfo tradeInfo, String[] args) {
        boolean result = true;
        Base64Codec base64Codec2 = new Base64Codec();
        tradeInfo.setCaSn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
        tradeInfo.setCert(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
        tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId()));

        if (TPParameters.getInstance().getCaZero() != 0) {
            args[1] += '\0';
        }
        if (TPParameters.getInstance().getSign() == 0) {
            tradeInfo.setRawData(args[1]);
        } else if (TPParameters.getInstance().getSign() == 1) {
            tradeInfo.setRawData(base64Codec2.encode(FileStore.stringToBytes(args[1])));
        }
        CertificateHelper.ensureCertLoaded(activity, productId, userGroup.getCurrentUser().getId());
        try {
            tradeInfo.setSign(CertHelper.signDataSelect(activity, productId, userGroup.getCurrentUser().getId(), args[0], TPParameters.getInstance().getP7() == 1));
        } catch (Exception ex) {
            messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
            result = false;
        }
        return result;
    }

    private void showPasswordDialog(String[] args) {
        UserInfo userInfo = userGroup.getCurrentUser();
        final EditText tpwdText;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(args[0]);
        CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }

        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        if (TPParameters.getInstance().getCaPwd() == 0 && (TPParameters.getInstance().getTPwd() == 0 || accInfo.getTpProdId().equals(blankValue))) {
            LinearLayout linearLayout = (LinearLayout) t.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
            linearLayout.setVisibility(View.GONE);
        } else {
            if (TPParameters.getInstance().getTPwd() == 1) {
                if (!userInfo.getCaPassword().equals(blankValue)) {
                    tpwdText.setText(userInfo.getCaPassword());
                    cb_add.setChecked(true);
                }
            } else {
                if (TPParameters.getInstance().getCaPwd() != 0) {
                    TextView tv_card = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_TPWD);
                    tv_card.setText(accInfo.getMessage("CA_DIALOG_PW_TITLE"));
                    tpwdText.setHint(accInfo.getMessage(blankValue));
                    if (!userInfo.getCaPassword().equals(blankValue)) {
                        tpwdText.setText(userInfo.getCaPassword());
                        cb_add.setChecked(true);
                        if (TPParameters.getInstance().getCaPwd() == 2) {
                            LinearLayout linearLayout = (LinearLayout) t.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        boolean validCa = checkCaValid();

        if (validCa) {
            createDialogBuilder(activity).setTitle(accInfo.getMessage("AO_TITLE")).setView(t)
                    .setPositiveButton(accInfo.getMessage(blankValue), new PasswordTradeListener(this, tpwdText, userInfo, cb_add, args))
                    .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
        }
    }

    public void showProgress() {
        if (progressBar != null && !progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 送出委託查詢的功能
     *
     * @param req 已經轉換完成的request
     */
    boolean dispatchRequest(AccountRecord req) {
        if (callback != null) {
            showProgress();
            return callback.handleResult(req);
        }
        return false;
    }

    /**
     * 單純僅確認是否送出?
     *
     * @param args
     */
    private void showSimpleConfirm(final String[] args) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(args[0]);

        LinearLayout linearLayout = (LinearLayout) t.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
        ViewGroup parent = (ViewGroup) linearLayout.getParent();
        parent.removeView(linearLayout);

        createDialogBuilder(activity).setTitle(blankValue).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue), new OrderSubmitListener(this, args))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    private String loadCss() {
        if (TextUtils.isEmpty(cssFile)) {
            cssFile = "ACCOUNTS.css";
        }
        byte[] css = FileStore.readFile(activity, cssFile);
        return new String(css);
    }

    private void showAccountPasswordDialog(String[] args) {
        final EditText tpwdText;
        UserInfo userInfo = userGroup.getCurrentUser();

        //產生帳密介面
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(args[0]);

        CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);

        //長按顯示密碼
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }

        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }

        // 判断有无密码选项，如无则隐藏密码输入框
        if (TPParameters.getInstance().getCaPwd() == 0 && (TPParameters.getInstance().getTPwd() == 0 || accInfo.getTpProdId().equals(blankValue))) {
            LinearLayout linearLayout = (LinearLayout) t.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
            ViewGroup parent = (ViewGroup) linearLayout.getParent();
            parent.removeView(linearLayout);
        } else {
            int caMode = TPParameters.getInstance().getCaPwd();
            if (caMode != 0) {
                TextView tv_card = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_TPWD);
                tv_card.setText(accInfo.getMessage("CA_DIALOG_PW_TITLE"));
                tpwdText.setHint(accInfo.getMessage(blankValue));
                if (!userInfo.getCaPassword().equals(blankValue)) {
                    tpwdText.setText(userInfo.getCaPassword());
                    cb_add.setChecked(true);
                    if (caMode == 2) {
                        LinearLayout linearLayout = (LinearLayout) t.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        createDialogBuilder(activity).setTitle(blankValue).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue), new CapacityTradeListener(this, tpwdText, userInfo, cb_add, args))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    private String func;

    /**
     * 將script與參數取代為正確的資料
     *
     * @param value
     * @return
     */
    String replacePlaceholders(String value, HashMap<String, String> map) {
        func = AccountHelper.extractBracketValue(value);
        // 參數以字元 \u0002 前後包夾
        int currentIdx = value.indexOf(2);
        String[] pair = new String[2];
        StringBuffer sb = new StringBuffer();
        int startIdx = 0;
        boolean needFilter = false;
        if (TPParameters.getInstance().getFilterMode() == 2) {
            needFilter = true;
        }
        while (currentIdx != -1) {
            int nextIdx = value.indexOf(2, currentIdx + 1);
            if (nextIdx != -1) {
                pair[0] = value.substring(startIdx, currentIdx);
                pair[1] = value.substring(currentIdx + 1, nextIdx);
                if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getId();
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getName();
                } else if (pair[1].equals("")) {
                    pair[1] = URLEncoder.encode(userGroup.getCurrentUser().getName());
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getSCCurrentUDI().getBid();
                } else if (pair[1].equals("FBID")) {
                    pair[1] = userGroup.getCurrentUser().getFAccount().getBid();
                } else if (pair[1].equals("GBID")) {
                    pair[1] = userGroup.getCurrentUser().getGAccount().getBid();
                } else if (pair[1].equals("EBID")) {
                    pair[1] = userGroup.getCurrentUser().getEAccount().getBid();
                } else if (pair[1].equals("IBID")) {
                    pair[1] = userGroup.getCurrentUser().getIAccount().getBid();
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getSCCurrentUDI().getAccount();
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getFAccount().getAccount();
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getGAccount().getAccount();
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getEAccount().getAccount();
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getIAccount().getAccount();
                } else if (pair[1].equals("MID")) {
                    pair[1] = userGroup.getUserInfo(0).getId();
                } else if (pair[1].equals("QTYPE")) {//商品別
                    if (map.get("QTYPE") == null) {
                        pair[1] = blankValue;
                    } else {
                        String qtype = blankValue;
                        if (func.indexOf(".") != -1) {
                            qtype = func.substring(func.indexOf(".") + 1);
                        }
                        pair[1] = TPParameters.getInstance().getQType(qtype).get(map.get("QTYPE").toString());
                    }
                } else if (pair[1].equals("")) {//買賣別
                    if (map.get("") == null) {
                        pair[1] = "00";
                    } else {
                        String actype = blankValue;
                        if (func.indexOf(".") != -1) {
                            actype = func.substring(func.indexOf(".") + 1);
                        }
                        pair[1] = TPParameters.getInstance().getQData(actype).get(map.get("").toString());
                    }

                } else if (pair[1].equals("EMARK")) {
                    pair[1] = TPParameters.getInstance().getEMarkCode();
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getAllDetails().get(0).getBid();
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getAllDetails().get(0).getAccount();
                } else if (pair[1].equals("ACTYPE")) {
                    pair[1] = userGroup.getCurrentUser().getAllDetails().get(0).getType();
                } else if (pair[1].equals("SDATE")) {//起始日
                    pair[1] = map.get("SDATE");
                    if (needFilter && pair[1] == null)
                        pair[1] = blankValue;
                } else if (pair[1].equals("EDATE")) {//結束日
                    pair[1] = map.get("EDATE");
                    if (needFilter && pair[1] == null)
                        pair[1] = blankValue;
                } else if (pair[1].equals("STKID")) {
                    pair[1] = map.get(pair[1]);
                    if (needFilter && pair[1] == null)
                        pair[1] = blankValue;
                } else if (pair[1].equals("STYPE")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("STKTYPE")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("MARK")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("SUBVOL")) {//分量
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("ORDERNO")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("CASRC")) {
                    pair[1] = userGroup.getCurrentUser().getCaSource();
                } else if (pair[1].equals("")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("TRADEUNIT")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("MARKET")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("ORDERPRICE")) {
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("")) {
                    String func = value.substring(value.indexOf(""));
                    String temp = func.substring(4, value.indexOf(","));
                    if (temp.equals("")) {
                        pair[1] = CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId());//使用者憑證序號
                    } else {
                        if (map.get("") != null) {
                            pair[1] = map.get("");
                        } else {
                            pair[1] = CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId());//使用者憑證資料
                        }
                    }
                } else if (pair[1].equals("RAWDATA")) {
                    pair[1] = map.get("RAWDATA");
                } else if (pair[1].equals("SIGN")) {
                    pair[1] = map.get("SIGN");
                } else if (pair[1].equals("ORG")) {
                    pair[1] = "GPHONE";
                } else if (pair[1].equals("")) {
                    pair[1] = loginId;
                } else if (pair[1].equals("UCODE")) {
                    pair[1] = imei;
                } else if (pair[1].equals("OSVER")) {
                    pair[1] = osVersion;
                } else if (pair[1].equals("SDATE")) {
                    pair[1] = map.get("SDATE");
                } else if (pair[1].equals("EDATE")) {
                    pair[1] = map.get("EDATE");
                } else if (pair[1].equals("TIME")) {
                    pair[1] = SecurityUtil.getTime(timeMargin);
                } else if (pair[1].equals("")) {
                    pair[1] = map.get("");
                } else if (pair[1].equals("PID")) {
                    pair[1] = productCode;
                } else if (pair[1].equals("")) {
                    pair[1] = userGroup.getCurrentUser().getIp();
                } else if (pair[1].equals("STOCKID")) {
                    pair[1] = map.get("STOCKID");
                } else if (pair[1].equals("GSTOCKID")) {
                    pair[1] = map.get("GSTOCKID");
                } else if (pair[1].equals("ESTOCKID")) {
                    pair[1] = map.get("ESTOCKID");
                } else if (pair[1].equals("POS")) {
                    pair[1] = map.get("POS");
                } else if (pair[1].equals("OTRADE")) {
                    pair[1] = map.get("OTRADE");
                } else if (pair[1].equals("DATE")) {
                    pair[1] = map.get("DATE");
                } else if (pair[1].equals("DATE2")) {
                    pair[1] = map.get("DATE2");
                } else if (pair[1].equals("STPRICE")) {
                    pair[1] = map.get("STPRICE");
                } else if (pair[1].equals("STPRICE2")) {
                    pair[1] = map.get("STPRICE2");
                } else if (pair[1].equals("CAPU")) {
                    pair[1] = map.get("CAPU");
                } else if (pair[1].equals("CAPU2")) {
                    pair[1] = map.get("CAPU2");
                } else if (pair[1].equals("")) {
                    pair[1] = map.get("");
                } else if (pair[1].equals("DAYTRADE")) {//當沖
                    pair[1] = map.get("DAYTRADE");
                } else if (pair[1].equals("CURRTPWD")) {
                    pair[1] = map.get("CURRTPWD");
                } else if (pair[1].equals("CURR")) {
                    pair[1] = map.get("CURR");
                } else if (pair[1].equals("")) {
                    pair[1] = map.get("");
                } else if (pair[1].equals("KEY")) {
                    UserInfo userInfo = userGroup.getCurrentUser();
                    if (!userInfo.getKey().equals("")) {
                        pair[1] = userInfo.getKey();
                    } else if (userInfo.getKey().equals("")) {
                        userInfo = UserGroup.getInstance().getUserInfo(0);
                        if (!userInfo.getKey().equals("")) {
                            pair[1] = userInfo.getKey();
                        }
                    }
                } else if (pair[1].contains("{")) {//從map抓資料
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("DATA")) {//資料
                    pair[1] = map.get(pair[1]);
                } else if (pair[1].equals("FTIME")) {
                    pair[1] = ACCInfo.getInstance().getFtime();
                } else if (pair[1].equals("CSKEY")) {
                    pair[1] = userGroup.getCurrentUser().getIAccount().CSKEY;
                } else if (pair[1].equals("MKEY")) {
                    pair[1] = userGroup.getMKEY();
                } else if (pair[1].equals("CERT")) {

                    byte[] certData = CertificateHelper.getPfxBytes(activity, productId, userGroup.getCurrentUser().getId());
                    if (certData != null) {
                        String tempCert = blankValue;
                        String company = CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId());
                        if (company.equals("FSCA")) {
                            tempCert = new Base64Codec().encode(certData);
                        } else {
                            tempCert = FileStore.bytesToString(certData);
                        }

                        String cert = blankValue;
                        try {
                            cert = URLEncoder.encode(tempCert, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        pair[1] = cert;
                    } else {
                        pair[1] = blankValue;
                    }
                }
                sb.append(pair[0]);
                sb.append(pair[1]);
                startIdx = nextIdx + 1;
                currentIdx = value.indexOf(2, startIdx);
                continue;
            }
            sb.append(value.substring(startIdx, currentIdx));
            sb.append(value.substring(currentIdx + 1));
            startIdx = value.length();
            currentIdx = value.indexOf(2, startIdx);
        }
        if (startIdx < value.length()) {
            sb.append(value.substring(startIdx));
        }
        return sb.toString();
    }

    /**
     * 取代與計算後，進行呼叫javascript
     *
     * @param value
     */
    private void callJavascript(String value) {
        if (!value.equals(blankValue)) {
            String[] args = value.split(",");
            String func = args[0];
            String[] param = null;
            if (args.length > 1) {
                param = new String[args.length - 1];
                for (int i = 1; i < args.length; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    String tmp = replacePlaceholders(args[i], map);
                    tmp = tmp.trim();
                    if (tmp.equals("EBID"))
                        param[i - 1] = userGroup.getCurrentUser().getEAccount().getBid();
                    else if (tmp.equals(""))
                        param[i - 1] = userGroup.getCurrentUser().getEAccount().getBid();
                    else if (tmp.equals(""))
                        param[i - 1] = userGroup.getCurrentUser().getEAccount().getAccount();
                    else
                        param[i - 1] = tmp;
                }
            }
            if (webView != null) {
                StringBuffer sb = new StringBuffer();
                sb.append("javascript:");
                sb.append(func);
                sb.append("(");
                if (param != null) {
                    for (int j = 0; j < param.length; j++) {
                        if (j == 0) {
                            sb.append("'").append(param[j]).append("'");
                        } else {
                            sb.append(",");
                            sb.append("'").append(param[j]).append("'");
                        }
                    }
                }
                sb.append(")");
                webView.loadUrl(sb.toString());
            }
        }
    }

    private void showGenDialog(String value) {
        DratetoLog.debug("AccountWebView::GENDialog() == " + value);
        String args[] = value.split(",");
        boolean genOrderInfo = false;
        if (args.length >= 4) {//有自訂參數
            if (!TextUtils.isEmpty(args[3])) {//非空字串
                if (args[3].equalsIgnoreCase("")) {
                    genOrderInfo = true;
                }
            }
        }
        String label = blankValue;
        if (args.length >= 5) {
            if (!TextUtils.isEmpty(args[4])) {
                if (args[4].startsWith("")) {
                    label = args[4];
                }
            }
        }

        TradeInfo tradeInfo = new TradeInfo();
        UserInfo userInfo = userGroup.getCurrentUser();
        String encData = args[1];
        String randeKey = args[2];
        tradeInfo.setFunctionKey(randeKey);

        boolean isNonCreditAccount = true;
        UserDetailInfo detailInfo = null;
        detailInfo = userInfo.getDetail(userInfo.currentType);
        if (detailInfo == null)
            detailInfo = userInfo.getAllDetails().get(0);

        if (detailInfo != null) {
            isNonCreditAccount = detailInfo.isNeedCA();
        }

        if (isNonCreditAccount && CertHelper.hasCert(activity, productId, userGroup.getCurrentUser().getId())) {
            tradeInfo.setCaSn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
            tradeInfo.setCert(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
            tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userInfo.getId()));
            if (TPParameters.getInstance().isExtraInfoEnabled()) {
                tradeInfo.setExtraData(ExtraInfo.create(activity, userInfo));
            }
        } else if (isNonCreditAccount) {
            messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("CA_NOT_EXIT2")));
            return;
        }

        String data = FileStore.bytesToString(new Base64Codec().decode(encData));

        if (TPParameters.getInstance().getSign() == 0) {
            tradeInfo.setRawData(data);//一般格式的data
        } else if (TPParameters.getInstance().getSign() == 1) {
            tradeInfo.setRawData(encData);
        }
        if (isNonCreditAccount && !TextUtils.isEmpty(data))
            tradeInfo.setSign(SpinnerLayoutBuilder.signDataByCaType(activity, userInfo.getId(), data));
        else
            tradeInfo.setSign(blankValue);

        String transData = TradeRequestBuilder2.buildW1101Request(userInfo, tradeInfo, randeKey, loginId, imei, timeMargin, productCode);
        AccountRecord record = new AccountRecord(transData, null);
        record.label = label;
        if (genOrderInfo) {
            TextView tv_Data = new TextView(activity);
            tv_Data.setText(args[0]);
            tv_Data.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            createDialogBuilder(activity).setTitle(blankValue).setView(tv_Data)
                    .setPositiveButton(accInfo.getMessage(blankValue), new AccountActionListener(this, record))
                    .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
        } else {
            dispatchRequest(record);
        }
    }

    public void handleRedirect(String[] args) {
        boolean haveTitle = !args[0].equals(blankValue);
        int redirectTarget = Integer.parseInt(SecurityUtil.toNumberText(args[1]));
        String param = args[2];
        String url = args[3];
        try {
            switch (redirectTarget) {
                case 0:
                    Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    activity.startActivity(intent1);
                    break;
                case 1:
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    activity.startActivity(intent2);
                    if (callback != null)
                        callback.onForwardStart();
                    break;
                case 2:
                    if (haveTitle) {
                        if (callback != null)
                            callback.onForwardResult(args);
                    } else {
                        webView.loadUrl(url);
                    }
                    break;
                case 3:
                    if (haveTitle) {
                        if (callback != null)
                            callback.onForwardResult(args);
                    } else {
                        webView.loadUrl(url);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("ERROR_REDIRECT_WEBPAGE")));
        }
    }

    private void showCaPasswordDialog(String[] args) {
        final EditText tpwdText;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(args[0]);
        String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());

        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }

        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});

            setupPasswordFields(t, noPasswordKey, true);
        }

        CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);

        LinearLayout linearLayout = (LinearLayout) t.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
        ViewGroup parent = (ViewGroup) linearLayout.getParent();
        parent.removeView(linearLayout);


        createDialogBuilder(activity).setTitle(blankValue).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue), new EsunTradeListener(this, tpwdText, cb_add, noPasswordKey, args))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * 送出委託查詢的功能
     *
     * @param request 已經轉換完成的request
     */
    boolean sendRequest(String request, String tradeQuery) {
        AccountRecord req = new AccountRecord(request, tradeQuery);
        if (forceMode) {
            req.loaded = true;
        }
        return dispatchRequest(req);
    }

    private int computeQuantity(int price, int reserve) {
        int quantity = price;
        String acType = ACCInfo.getInstance().getTpProdId();

        if (reserve > 0 && price < reserve) {
            if (!acType.equals(blankValue)) {
                quantity = price - 1;
            }
        } else {
            if (reserve <= 0)
                reserve = 1;

            if (!acType.toUpperCase(Locale.US).equals("")
                    && !acType.toUpperCase(Locale.US).equals("")
                    && !acType.equals(blankValue)) {
                quantity = price / reserve - 1;
            } else {
                quantity = price / reserve;
            }
        }

        return quantity;
    }

    final void showQuantityAlter(String[] args) {
        int reserve = Integer.parseInt(args[4]);
        int price = Integer.parseInt(args[3]);
        boolean hasReserve = false;
        if (price < reserve)
            hasReserve = true;
        int vol = computeQuantity(Integer.parseInt(args[3]), reserve);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_alter, null);
        String unit;
        if (hasReserve) {
            TextView tv = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Unit);
            tv.setText(blankValue);
            unit = blankValue;
        } else {
            unit = blankValue;
        }
        String title = args[0] + blankValue + vol + unit + "\n";
        ((TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data)).setText(title);

        String alterTitle = blankValue;
        if (TPParameters.getInstance().getAlterTitleMode() == 0) {
            alterTitle = blankValue;
        } else if (TPParameters.getInstance().getAlterTitleMode() == 1) {
            alterTitle = blankValue;
        } else if (TPParameters.getInstance().getAlterTitleMode() == 2) {
            alterTitle = hasReserve ? blankValue : blankValue;
        } else if (TPParameters.getInstance().getAlterTitleMode() == 3) {
            alterTitle = hasReserve ? blankValue : blankValue;
        }
        ((TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_AlterTitle)).setText(alterTitle);

        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }

        setupPasswordFields(t, noPasswordKey, true);
        LoginDialog2.lastClickTime = 0;

        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_ALTER_TITLE"))
                .setView(t).setPositiveButton(accInfo.getMessage(blankValue), new OrderConfirmListener(this, tpwdText, cb_add, noPasswordKey, t, vol, args, hasReserve))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * 提供將資料往下一層傳遞的方法
     *
     * @param id   辨識ID
     * @param object 傳遞物件
     */
    private void forward(ForwardId id, Object object) {
        if (callback != null)
            callback.onForward(id, object);
    }

    /**
     * 去除script單數id
     */
    String stripPrefix(String script) {
        if (script.indexOf("]") != -1) {
            script = script.substring(script.indexOf("]") + 1);
        } else if (script.indexOf("{") != -1) {
            script = script.substring(script.indexOf("}") + 1);
        }
        return script;
    }

    void showDeleteDialog(String[] args, boolean returnQuery) {
        String hint = args[0];
        String title = returnQuery ? (args[0] + blankValue) : hint;

        //產生刪單介面
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView titleView = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        titleView.setText(title);

        String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        setupPasswordFields(t, noPasswordKey, true);

        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_DELETEVOL_TITLE")).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue),
                        new OrderCancelListener(this, args, t))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * 尋找View內的密碼編輯欄
     *
     * @param view
     * @return
     */
    public EditText getPasswordField(final View view) {
        EditText et;
        if (accInfo.isLongTouchShowPw) {
            et = (EditText) view.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
        } else {
            et = (EditText) view.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        return et;
    }

    /**
     * 改價動作
     */
    final void showChangePriceDialog(String[] args) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_change, null);

        if (args[7].equals("")) {
            TextView tv = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
            tv.setText(blankValue);
        } else if (args[7].equals("")) {
            TextView tv = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
            tv.setText(blankValue);
        } else {
            TextView tv = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
            tv.setText(blankValue + args[7]);
        }
        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final EditText tpwdText = getPasswordField(t);
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            bindPasswordEye(t);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        setupPasswordFields(t, noPasswordKey, true);

        Spinner spinner = (Spinner) t.findViewById(com.drateto.securities.ResourceIds.SP_MPrice);

        ArrayAdapter<String> arrayAdapter;
        if (TPParameters.getInstance().isNPriceFlag()) {
            arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[]{blankValue, blankValue, blankValue});
        } else {
            arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[]{blankValue, blankValue});
        }
        arrayAdapter.setDropDownViewResource(com.drateto.securities.LayoutIds.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new OrderTypeSelectedListener(this, t, args));

        showBoxConfirm(activity, t, args);

        final EditText et_AlterPrice = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_AlterPrice);
        if (et_AlterPrice != null && et_AlterPrice.isShown()) {
            InputFilter filter = new InputFilter.LengthFilter(ACCInfo.getInstance().getOrderEditSize());
            et_AlterPrice.setFilters(new InputFilter[]{filter});
        }
    }


    private void showBoxConfirm(Context context, View t, String[] args) {
        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText = getPasswordField(t);
        createDialogBuilder(activity).setTitle(blankValue).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue), new ConfirmOrderClickListener(this, context, tpwdText, cb_add, noPasswordKey, t, args))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    private boolean checkCaValid() {
        boolean validCa = false;
        if (CertHelper.hasCert(activity, productId, userGroup.getCurrentUser().getId())) {//have ca
            UserInfo uInfo = userGroup.getUserInfo(0);
            if (!uInfo.getCACode().equals(blankValue)) {
                String now = SecurityUtil.trimLeading(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()), '0').toUpperCase();
                String newId = SecurityUtil.trimLeading(uInfo.getCACode(), '0').toUpperCase();
                if (productId.toUpperCase(Locale.US).equals("SKIS")) {
                    if (!newId.equals(now)) {
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("CA_STOP2")));
                    } else {
                        validCa = true;
                    }

                } else {
                    if (!newId.equals(now)) {
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("CA_STOP2")));
                    } else {
                        validCa = true;
                    }
                }

            } else {
                validCa = true;
            }
        } else {//no ca
            validCa = true;
        }
        return validCa;
    }

    private void showAccountList(String[] args) {
        boolean validCa = checkCaValid();
        if (validCa) {
            UserInfo userInfo = userGroup.getCurrentUser();
            String[] account = null;
            List userDetails = userInfo.getSCDetails();
            if (userDetails != null && userDetails.size() != 0) {
                account = new String[userDetails.size()];

                for (int i = 0; i < userDetails.size(); i++) {
                    account[i] = ((UserDetailInfo) userDetails.get(i)).getBid() + "-" +
                            ((UserDetailInfo) userDetails.get(i)).getAccount();
                }


                if (account.length == 1) {
                    showAccountConfirm(account[0], args);
                } else {
                    final String[] accountArr = account;
                    final String[] argsArr = args;
                    createDialogBuilder(activity).setTitle(blankValue)
                            .setItems(accountArr, new OptionSelectClickListener(this, accountArr, argsArr))
                            .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
                }
            } else {
                messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("ERR_SULIST_NULL")));
            }
        }
    }

    void showAccountConfirm(String account, final String[] args) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(args[0]);

        LinearLayout linearLayout = (LinearLayout) t.findViewById(com.drateto.securities.ResourceIds.LinearLayout02);
        ViewGroup parent = (ViewGroup) linearLayout.getParent();
        parent.removeView(linearLayout);


        final String[] temp = account.split("-");
        createDialogBuilder(activity).setTitle(accInfo.getMessage("AO_TITLE"))
                .setView(t).setPositiveButton(accInfo.getMessage(blankValue), new SendOrderClickListener(this, args, temp))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    public TradeInfo buildTradeInfo(Context context, TradeInfo tradeInfo, String[] args, String price, String priceCategory) {
        if (TPParameters.getInstance().getRawFp() != null) {
            Hashtable<String, String> ht = SecurityUtil.buildOrderParams(context, TPParameters.getInstance().getRawFp(), tradeInfo, userGroup.getCurrentUser(), productId, productCode, loginId, osVersion, imei, timeMargin);
            String jsonData = blankValue;
            try {
                jsonData = TPParameters.getInstance().resolveRawFp(ht);
            } catch (Exception e) {
                messageHandler.sendMessage(messageHandler.obtainMessage(1, e.getMessage()));
                e.printStackTrace();
            }
            boolean result = signTradeInfo(tradeInfo, jsonData);
            if (!result) {
                return null;
            }
        } else {
            TradeOrder order = new TradeOrder();
            order.setAccountType(userGroup.getCurrentUser().getFAccount().getType());
            order.setAccountBid(userGroup.getCurrentUser().getFAccount().getBid());
            order.setAccountAc(userGroup.getCurrentUser().getFAccount().getAccount());
            order.setUserId(userGroup.getCurrentUser().getId());
            if (productId.toUpperCase(Locale.US).equals("")) {
                order.setStockPrice(price);
                order.setFoPriceType(priceCategory);
                order.setFoItem(args[2]);
                order.setQuantity(tradeInfo.getDueDate());
                order.setPrice(tradeInfo.getVol());
                order.setAccountType(args[10]);
            } else if (productId.toUpperCase(Locale.US).equals("")) {
                order.setQuantity(tradeInfo.getVol());
                order.setPrice(tradeInfo.getDueDate());
                order.setFoPriceType(priceCategory);
                order.setStockPrice(price);
                order.setAccountType(tradeInfo.getDueDate().split("_")[3]);
            } else if (productId.toUpperCase(Locale.US).equals("")) {
                order.setStockPrice(price);
                order.setAccountIp(userGroup.getCurrentUser().getIp());
                order.setQuantity(tradeInfo.getVol());
                order.setPrice(tradeInfo.getDueDate());
                order.setFoItem(args[2]);
                order.setFoPriceType(priceCategory);
            } else if (productId.toUpperCase(Locale.US).equals("")) {
                order.setStockMarket(userGroup.getCurrentUser().getFAccount().getMarket());
                order.setStockTradeType(4);
                order.setFMarket(args[10]);
                order.setFoItem(args[2]);

                String[] temp = args[12].split("_");
                if (temp.length > 0) {
                    order.setFoItem(temp[0]);
                    order.setFoDate1(temp[1]);
                    order.setFoPrice1(temp[2]);
                    order.setFoCp1(temp[3]);
                }
                String[] temp2 = args[13].split("_");
                if (temp2.length > 1) {
                    order.setSecondLegCode(temp2[0]);
                    order.setFoDate2(temp2[1]);
                    order.setFoPrice2(temp2[2]);
                    order.setFoCp2(temp2[3]);
                } else {
                    order.setSecondLegCode(blankValue);
                    order.setFoDate2(blankValue);
                    order.setFoPrice2(blankValue);
                    order.setFoCp2(blankValue);
                }
                order.setPositionEffect(args[14]);
                order.setPriceFlag(args[15]);
                order.setStockPrice(price);
                order.setTouchPrice(args[16]);
                order.setFoOrcn(args[17]);
                order.setPrice(tradeInfo.getDueDate());
                order.setFoPriceType(priceCategory);
            } else if (productId.toUpperCase(Locale.US).equals("SKIS")) {
                order.setFoPriceType(priceCategory);
                order.setQuantity(tradeInfo.getDueDate());
                order.setPrice(args[10]);
                order.setStockPrice(price);
                order.setAccountType(args[11]);
            } else if (productId.toUpperCase(Locale.US).equals("")) {
                order.setUserName(userGroup.getCurrentUser().getName());
                if (args[9].equals("")) {
                    order.setDaytrade("Y");
                }
                order.setQuantity(args[10]);
                order.setAccountIp(userGroup.getCurrentUser().getIp());
                order.setFoItem(args[2]);
                order.setStockPrice(price);

                if (price.equals("")) {
                    order.setPriceFlag("1");
                } else {
                    order.setPriceFlag("2");
                }
                order.setFoPriceType(priceCategory);
            }
            String tradeType;
            if (productId.toUpperCase(Locale.US).equals("") || productId.equals("SKIS")) {
                tradeType = "10";
            } else {
                tradeType = "7";
            }
            TradeRequestBuilder.rawData = order;
            String dataAndSign[] = TradeRequestBuilder.buildRequest(activity, productId, tradeType, timeMargin);
            Base64Codec base64Codec = new Base64Codec();
            tradeInfo.setCaSn(CertHelper.getCertSerial(context, productId, userGroup.getCurrentUser().getId()));
            tradeInfo.setCert(CertHelper.getCertData(context, productId, userGroup.getCurrentUser().getId()));
            tradeInfo.setCertType(CertificateHelper.getCertType(context, productId, userGroup.getCurrentUser().getId()));
            if (productId.equals("")) {
                TPParameters.getInstance().setMd5(0);
                tradeInfo.setCaSn(CertHelper.getCertData(context, productId, userGroup.getCurrentUser().getId()));
                tradeInfo.setCn(CertHelper.getCertSerial(context, productId, userGroup.getCurrentUser().getId()));
                tradeInfo.setRawData(base64Codec.encode(FileStore.stringToBytes(dataAndSign[1])));
            } else {
                if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setRawData(dataAndSign[1]);//一般格式的data
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setRawData(base64Codec.encode(FileStore.stringToBytes(dataAndSign[1])));
                }
            }

            CertificateHelper.ensureCertLoaded(context, productId, userGroup.getCurrentUser().getId());
            try {
                tradeInfo.setSign(CertHelper.signDataSelect(context, productId, userGroup.getCurrentUser().getId(), dataAndSign[0], TPParameters.getInstance().getP7() == 1));
            } catch (Exception ex) {
                DratetoLog.debugWithContext(context, "S2=pid==" + productId + "\nuid==" + userGroup.getCurrentUser().getId() + "\ndata==" + dataAndSign[0], timeMargin, ex);
                messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                tradeInfo = null;
            }
        }
        return tradeInfo;
    }

    public void submitTrade(String[] args, final View dialogView) {
        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) dialogView.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            tpwdText = (EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
        } else {
            tpwdText = (EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        boolean enable_tpwd = false;
        boolean enable_cawd = false;
        boolean isAlreadyStored = (CertManager.hasStored(activity, userGroup.getCurrentUser().getId()));
        if (TPParameters.getInstance().getTPwd() != 0 && !isAlreadyStored) {
            enable_tpwd = true;
        }
        if (TPParameters.getInstance().getCaPwd() != 0) {
            enable_cawd = true;
        }
        if ((enable_tpwd == false && enable_cawd == false) || (tpwdText.getText().length() > 0)) {
            if (enable_tpwd) {
                if (cb_add != null && cb_add.isChecked()) {
                    CertManager.putStored(activity, noPasswordKey, tpwdText.getText().toString().getBytes());
                } else {
                    CertManager.removeStored(activity, noPasswordKey);
                }
            } else if (enable_cawd) {
                String storedPassword = CertManager.getCertPassword(activity, productId, userGroup.getCurrentUser().getId());
                if (!tpwdText.getText().toString().equals(storedPassword)) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                    return;
                } else if (cb_add != null && cb_add.isChecked()) {
                    userGroup.getCurrentUser().setCaPassword(tpwdText.getText().toString());
                }
            }

            TradeInfo tradeInfo = new TradeInfo();

            tradeInfo.setStockId(args[1]);
            tradeInfo.setSubVol(args[2]);
            tradeInfo.setDate(args[4]);
            tradeInfo.setEndDate(args[5]);

            if (tpwdText != null) {
                tradeInfo.setTradePassword(tpwdText.getText().toString().trim());
            }
            if (isAlreadyStored) {
                tradeInfo.setTradePassword(FileStore.bytesToString(CertManager.getStoredBytes(activity, SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId()))));
            }

            if (TPParameters.getInstance().isExtraInfoEnabled()) {
                tradeInfo.setExtraData(ExtraInfo.create(activity, userGroup.getCurrentUser()));
            }
            tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId()));
            if (userGroup.getCurrentUser().getFAccount().isNeedCA()) {
                if (TPParameters.getInstance().getRawFo() != null) {
                    Hashtable<String, String> tplistOne_Account = TPParameters.getInstance().getRawFo();
                    Hashtable<String, String> ht = SecurityUtil.buildOrderParams(activity, tplistOne_Account, tradeInfo, userGroup.getCurrentUser(), productId, productCode, loginId, osVersion, imei, timeMargin);
                    String jsonData = blankValue;
                    try {
                        jsonData = TPParameters.getInstance().resolveRawFo(ht);
                    } catch (Exception e) {
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    boolean result = signTradeInfo(tradeInfo, jsonData);
                    if (!result) {
                        return;
                    }
                } else {
                    TradeOrder order = new TradeOrder();
                    order.setAccountType(userGroup.getCurrentUser().getFAccount().getType());
                    order.setAccountBid(userGroup.getCurrentUser().getFAccount().getBid());
                    order.setAccountAc(userGroup.getCurrentUser().getFAccount().getAccount());
                    order.setUserId(userGroup.getCurrentUser().getId());
                    if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setAccountIp(userGroup.getCurrentUser().getIp());
                        order.setQuantity(tradeInfo.getVol());
                        order.setPrice(tradeInfo.getDueDate());
                    } else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setFoItem(args[2]);
                        order.setQuantity(tradeInfo.getVol());
                        order.setPrice(tradeInfo.getDueDate());
                    } else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setQuantity(tradeInfo.getDueDate());
                        order.setPrice(tradeInfo.getVol());
                        order.setAccountType(args[10]);
                    } else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setAccountIp(userGroup.getCurrentUser().getIp());
                        order.setQuantity(tradeInfo.getDueDate());
                        order.setPrice(tradeInfo.getVol());
                    } else if (productId.toUpperCase(Locale.US).equals("SKIS")) {
                        order.setQuantity(args[4]);
                        order.setPrice(args[10]);
                        order.setAccountType(args[11]);
                    } else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setStockMarket(userGroup.getCurrentUser().getFAccount().getMarket());
                        order.setStockTradeType(3);
                        order.setFMarket(args[10]);
                        order.setFoItem(args[2]);

                        String[] temp = args[12].split("_");
                        if (temp.length > 0) {
                            order.setFoItem(temp[0]);
                            order.setFoDate1(temp[1]);
                            order.setFoPrice1(temp[2]);
                            order.setFoCp1(temp[3]);
                        }
                        String[] temp2 = args[13].split("_");
                        if (temp2.length > 1) {
                            order.setSecondLegCode(temp2[0]);
                            order.setFoDate2(temp2[1]);
                            order.setFoPrice2(temp2[2]);
                            order.setFoCp2(temp2[3]);
                        } else {
                            order.setSecondLegCode(blankValue);
                            order.setFoDate2(blankValue);
                            order.setFoPrice2(blankValue);
                            order.setFoCp2(blankValue);
                        }
                        order.setPositionEffect(args[14]);
                        order.setPriceFlag(args[15]);
                        order.setStockPrice(args[7]);
                        order.setTouchPrice(args[16]);
                        order.setFoOrcn(args[17]);
                        order.setPrice(tradeInfo.getDueDate());
                        order.setQuantity(tradeInfo.getVol());
                        if (args[6].equals("")) {
                            order.setFoPriceType(" ");
                        } else if (args[6].equals("")) {
                            order.setFoPriceType("1");
                        } else if (args[6].equals("")) {
                            order.setFoPriceType("2");
                        }
                    } else if (productId.toUpperCase(Locale.US).equals("")) {
                        order.setUserName(userGroup.getCurrentUser().getName());
                        if (args[9].equals("")) {
                            order.setDaytrade("Y");
                        }
                        order.setQuantity(args[10]);
                        order.setAccountIp(userGroup.getCurrentUser().getIp());
                        order.setFoItem(args[2]);
                    }
                    String tradeType = "5";
                    TradeRequestBuilder.rawData = order;
                    String dataAndSign[] = TradeRequestBuilder.buildRequest(activity, productId, tradeType, timeMargin);
                    Base64Codec base64Codec = new Base64Codec();
                    tradeInfo.setCaSn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
                    tradeInfo.setCert(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
                    tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId()));
                    if (productId.equals("")) {
                        TPParameters.getInstance().setMd5(0);
                        tradeInfo.setCaSn(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
                        tradeInfo.setCn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
                        tradeInfo.setRawData(base64Codec.encode(FileStore.stringToBytes(dataAndSign[1])));
                    } else {
                        if (TPParameters.getInstance().getSign() == 0) {
                            tradeInfo.setRawData(dataAndSign[1]);//一般格式的data
                        } else if (TPParameters.getInstance().getSign() == 1) {
                            tradeInfo.setRawData(base64Codec.encode(FileStore.stringToBytes(dataAndSign[1])));
                        }
                    }
                    CertificateHelper.ensureCertLoaded(activity, productId, userGroup.getCurrentUser().getId());
                    try {
                        tradeInfo.setSign(CertHelper.signDataSelect(activity, productId, userGroup.getCurrentUser().getId(), dataAndSign[0], TPParameters.getInstance().getP7() == 1));
                    } catch (Exception ex) {
                        DratetoLog.debugWithContext(activity, "S2=pid==" + productId + "\nuid==" + userGroup.getCurrentUser().getId() + "\ndata==" + dataAndSign[0], timeMargin, ex);
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                        return;
                    }
                }
            }
            String tradeData = TradeRequestBuilder2.buildW2011Request(userGroup.getCurrentUser(), tradeInfo, loginId, imei, timeMargin, productCode);
            tradeData = stripPrefix(tradeData);
            sendRequest(tradeData, null);
        } else {
            messageHandler.sendMessage(messageHandler.obtainMessage(2, accInfo.getMessage(blankValue)));
        }
    }

    final void showPriceAlter(String[] args) {
        int vol = computeQuantity(Integer.parseInt(args[2]), 0);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_alter, null);

        String modifyPrice = args[0] + "" + vol + "";
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(modifyPrice);

        modifyPrice = TPParameters.getInstance().getFutureAlterTitleMode() == 1 ? blankValue : blankValue;
        TextView tv = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_AlterTitle);
        tv.setText(modifyPrice);

        tv = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Unit);
        tv.setText(blankValue);

        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);

        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        setupPasswordFields(t, noPasswordKey, true);

        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_ALTER_TITLE"))
                .setView(t).setPositiveButton(accInfo.getMessage(blankValue), new ModifyQuantityClickListener(this, tpwdText, cb_add, noPasswordKey, t, vol, args))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.drateto.trade.TradeLayoutIds.fragment_webview_layout, container, false);
        LinearLayout layout = (LinearLayout) v.findViewById(com.drateto.trade.TradeViewIds.main_layout);
        progressBar = (ProgressBar) v.findViewById(com.drateto.securities.ResourceIds.webview_progressbar);
        if (TextUtils.isEmpty(url) && savedInstanceState != null) {
            url = savedInstanceState.getString("URL", url);
        }
        if (url != null) {
            webView = new StockPushWebView(getActivity());
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setProgressBar(progressBar);
            webView.setForwardAssistance(new OrderCallbackListener(this));
            webView.setWebViewClient(new BillingWebViewClient(this));
            layout.addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        HashMap<String, String> filterResult = webView.getFilterResult();
        filterResult.put("", userGroup.getCurrentUser().getId());
        filterResult.put("", userGroup.getCurrentUser().getDetail(userIndex).getBid());
        filterResult.put("", userGroup.getCurrentUser().getDetail(userIndex).getAccount());
        filterResult.put("", userGroup.getCurrentUser().getName());
        return v;
    }

    /**
     * 處理點選各個連結進行的動作
     *
     * @param url 點選的連結
     */
    boolean handleUrl(final String url, boolean showPageZero) {
        boolean handled = false;
        if (!url.startsWith("") && !url.startsWith("") && !url.startsWith("") && !url.startsWith("")
                && !url.startsWith("") && !url.startsWith("")) {
            if (url.startsWith("")) {
                lastScript = SecurityUtil.replaceUserTags(url, UserGroup.getInstance().getCurrentUser());
                int starIdx = url.indexOf("*");
                if (starIdx > -1) {
                    lastFunction = url.substring(starIdx + 1, url.indexOf("]", starIdx));
                    String script = "" + lastFunction + "()";
                    webView.loadUrl(script);
                } else {
                    sendRequest(url.substring(url.indexOf("(") + 1, url.lastIndexOf(")")), "");
                }
            } else if (!url.startsWith("") && !url.startsWith("") && !url.startsWith("") && !url.startsWith("")
                    && !url.startsWith("") && !url.startsWith("")) {
                if (!url.startsWith("") && !url.startsWith("") && !url.startsWith("") && !url.startsWith("")
                        && !url.startsWith("")) {
                    if (url.startsWith("")) {
                        if (showPageZero) {
                            String message = URLDecoder.decode(url.substring(url.indexOf("(") + 1, url.lastIndexOf(")")));
                            messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage(message)));
                        } else {
                            String content = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));
                            String[] parts = {content.substring(0, content.indexOf(",")), content.substring(content.indexOf(",") + 1)};
                            DratetoWebView contentView = new DratetoWebView(activity);
                            contentView.loadDataWithBaseURL("about:blank",
                                    new StringBuffer().append("<html>").append(loadCss()).append(parts[1])
                                            .append("</body></html>").toString(), "text/html", "utf-8", null);
                            createDialogBuilder(activity).setTitle(parts[0]).setView(contentView).setPositiveButton("", null).show();
                        }
                    } else if (url.startsWith("")) {
                        handleRedirect(url.substring(url.indexOf("(") + 1, url.lastIndexOf(")")).split(","));
                    } else if (url.startsWith("$CANCEL")) {
                        forward(ForwardId.back, null);
                    } else if (url.startsWith("")) {
                        forward(ForwardId.account, null);
                    } else if (url.startsWith("$UPPAGE")) {
                        forward(ForwardId.historyBack, null);
                    } else if (url.startsWith("$STOCK")) {
                        String stockId = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));
                        forward(ForwardId.RtDiagram, stockId);
                    } else if (url.startsWith("")) {
                        String decoded = URLDecoder.decode(url);
                        showGenDialog(decoded.substring(decoded.indexOf("(") + 1, decoded.lastIndexOf(")")));
                    } else if (url.startsWith("$SCRIPT")) {
                        callJavascript(url.substring(url.indexOf("(") + 1, url.lastIndexOf(")")));
                    } else if (url.startsWith("$RANGE")) {
                        String[] args = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")")).split(",");
                        EditText rangeText = new EditText(activity);
                        rangeText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        rangeText.setText(args[3]);
                        rangeValue = args[4];
                        String target = args[2];
                        createDialogBuilder(activity).setTitle(args[0]).setView(rangeText)
                                .setPositiveButton(accInfo.getMessage(""), new PageNumberInputListener(this, rangeText, target))
                                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
                    } else if (url.startsWith("$CALENDAR")) {
                        String date = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));
                        calendarListener.showCalendar(date);
                    }
                } else {
                    UserInfo userInfo = userGroup.getCurrentUser();
                    if (!AccountHelper.checkAccountAndPrompt(activity, userInfo, AccountType.fromPrefix(url), accountListener, dialogFactory)) {
                        if (accInfo.subscription_caaply) {
                            TPLoginInfo loginInfo = new TPLoginInfo();
                            loginInfo.SN = loginId;
                            loginInfo.TimeMargin = timeMargin;
                            loginInfo.PhoneIMEI = imei;
                            new LoginProcessor(appSession.loginHelper, loginInfo, appSession.dialogCallback).checkPostLoginStatus();
                        }
                        return handled;
                    }
                    String[] args = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")")).split(",");
                    if (url.startsWith("")) {
                        showAccountList(args);
                    } else if (url.startsWith("")) {
                        if (dialogEnabled) {
                            showPasswordDialog(args);
                        }
                    } else if (url.startsWith("")) {
                        showCaPasswordDialog(args);
                    } else if (url.startsWith("")) {
                        showAccountPasswordDialog(args);
                    } else if (url.startsWith("")) {
                        showSimpleConfirm(args);
                    }
                }
            } else {
                String[] args = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")")).split(",");
                if (url.startsWith("")) {
                    String[] orderArgs = new String[8];
                    orderArgs[0] = args[2];
                    orderArgs[1] = args[3];
                    orderArgs[2] = args[4];
                    orderArgs[3] = args[5];
                    orderArgs[4] = args[6];
                    if (args.length > 7) {
                        orderArgs[5] = args[7];
                    } else {
                        orderArgs[5] = blankValue;
                    }
                    orderArgs[6] = args[0];
                    orderArgs[7] = args[1];
                    forward(ForwardId.StockOrder, orderArgs);
                } else if (url.startsWith("")) {
                    forward(ForwardId.StockOrder, args);
                } else if (url.startsWith("")) {
                    forward(ForwardId.StockDayTradeOrder, args);
                } else if (url.startsWith("")) {
                    forward(ForwardId.StockDayTradeDefaultPriceOrder, args);
                } else if (url.startsWith("")) {
                    forward(ForwardId.FuturesOptionsOrder, args);
                } else if (url.startsWith("")) {
                    forward(ForwardId.SubBrokerageOrder, args);
                } else if (url.startsWith("")) {
                    String[] args1 = new String[10];
                    args1[0] = args[1];
                    args1[1] = args[2];
                    args1[2] = args[3];
                    args1[3] = args[4];
                    args1[4] = args[5];
                    args1[5] = blankValue;
                    if (args.length > 6) {
                        String temp = blankValue + args[6];
                        args1[6] = temp.substring(temp.length() - 7);
                    }
                    if (args.length > 7) {
                        args1[7] = args[7];
                    }
                    if (!TextUtils.isEmpty(args1[7]) && (args1[7].equals("") || args1[7].equals(""))) {
                        args1[8] = blankValue;
                    } else {
                        args1[8] = blankValue;
                    }
                    args1[9] = args[0];
                    forward(ForwardId.OverseasFuturesOrder, args1);
                } else {
                    forward(ForwardId.FuturesOptionsOrder, args);
                }
            }
        } else {
            UserInfo userInfo = userGroup.getCurrentUser();
            if (!AccountHelper.checkAccountAndPrompt(activity, userInfo, AccountType.fromPrefix(url), accountListener, dialogFactory)) {
                return true;
            }

            String args[] = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")")).split(",");
            args[0] = URLDecoder.decode(SecurityUtil.replaceLineBreak(args[0], "\n"));
            String[] fields = padArray(args, 8);
            if (url.startsWith("")) {
                if (fields[5].equals("")) {
                    showCheckDialog(fields, false);
                } else if (fields[5].equals("")) {
                    String[] items = {"", ""};
                    createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                            .setItems(items, new ActionChoiceClickListener(this, fields)).show();
                }
            } else if (url.startsWith("")) {
                if (fields[5].equals("") && fields[6].equals("") && fields[7].equals("")) {
                    String[] items = {"", "", accInfo.getMessage("ORDER_ALERTPRICE_MENU")};
                    createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                            .setItems(items, new ThreeChoiceClickListener(this, fields)).show();
                } else if (fields[5].equals("") && fields[6].equals("")) {
                    String[] items = {"", ""};
                    createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                            .setItems(items, new TwoChoiceClickListener(this, fields)).show();
                } else if (fields[5].equals("") && fields[7].equals("")) {
                    String[] items = {"", accInfo.getMessage("ORDER_ALERTPRICE_MENU")};
                    createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                            .setItems(items, new ServiceChoiceClickListener(this, fields)).show();
                } else {
                    showCheckDialog(fields, true);
                }
            } else if (url.startsWith("")) {
                if (fields[4].equals("")) {
                    View dialogView = buildAccountView(fields, false);
                    if (dialogView != null) {
                        submitCancel(fields, dialogView);
                    } else {
                        showRemoveDialog(fields);
                    }
                } else if (fields[4].equals("")) {
                    String[] items = {"", ""};
                    createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                            .setItems(items, new ViewOrRemoveClickListener(this, fields)).show();
                }
            } else if (url.startsWith("")) {
                if (fields[3].equals("")) {
                    showCancelDialog(fields);
                } else if (fields[3].equals("")) {
                    String[] items = {"", ""};
                    createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                            .setItems(items, new OpenOrCloseClickListener(this, fields)).show();
                }
            } else if (url.startsWith("")) {
                String operations = fields[3];
                if (operations != null) {
                    String[] codes = new String[operations.length()];
                    String[] labels = new String[operations.length()];
                    for (int i = 0; i < operations.length(); i++) {
                        switch (operations.charAt(i)) {
                            case 'D':
                                labels[i] = "";
                                break;
                            case 'I':
                                labels[i] = "";
                                break;
                            case 'P':
                                labels[i] = "";
                                break;
                            case 'R':
                                labels[i] = "";
                                break;
                            case 'S':
                                labels[i] = "";
                                break;
                            default:
                                break;
                        }
                        codes[i] = String.valueOf(operations.charAt(i));
                    }
                    createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                            .setItems(labels, new ChoiceActionDialogListener(this, codes, fields)).show();
                }
            } else if (fields[3].equals("")) {
                if (!fields[6].equals("") && !fields[6].equals("") || TPParameters.getInstance().getRealizeMode() != 1) {
                    showDeleteDialog(fields, false);
                } else {
                    String[] items = {"", ""};
                    createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                            .setItems(items, new ConfirmDialogListener(this, fields)).show();
                }
            } else if (fields[3].equals("")) {
                String[] items = {"", ""};
                String[] shownItems = (fields[6].equals("") || fields[6].equals("")) && TPParameters.getInstance().getRealizeMode() == 1
                        ? new String[]{"", "", ""} : items;
                createDialogBuilder(activity).setTitle(accInfo.getMessage("MSG_FUNC"))
                        .setItems(shownItems, new ThreeOptionDialogListener(this, fields)).show();
            }
        }
        return true;
    }


    /**
     * 重置AccountPage
     */
    public void resetAccountStore() {
        accountStore.clear();
    }

    public boolean isReady() {
        return ready;
    }

    final void showRemoveDialog(String[] args) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(args[0]);
        String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        setupPasswordFields(t, noPasswordKey, true);
        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_DELETEVOL_TITLE")).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue), new DialogConfirmListener(this, args, t))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    final void showVolumeAlter(String[] args) {
        int volume = Integer.parseInt(args[3]);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_alter, null);
        String data = args[0] + "" + volume + "";
        String shownData = productId.toUpperCase(Locale.US).equals("") && args.length > 7
                ? data + accInfo.getMessage("GO_UNIT_SHOW") + args[7] + "" : data;
        ((TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data)).setText(shownData);
        String alterTitle = TPParameters.getInstance().getShareAlterTitleMode() == 0 ? blankValue : blankValue;
        ((TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_AlterTitle)).setText(alterTitle);
        ((TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Unit)).setText(blankValue);
        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        setupPasswordFields(t, noPasswordKey, true);
        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue), new QuantityOrderConfirmListener(this, tpwdText, cb_add, noPasswordKey, t, volume, args))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    final void showCancelDialog(String[] args) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(args[0]);
        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        setupPasswordFields(t, noPasswordKey, accInfo.isSavePw());
        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_DELETEVOL_TITLE")).setView(t)
                .setPositiveButton(accInfo.getMessage(blankValue), new PasswordOrderConfirmListener(this, tpwdText, cb_add, noPasswordKey, args))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    public void submitCancel(String[] args, View dialogView) {
        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) dialogView.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);
        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            tpwdText = (EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
        } else {
            tpwdText = (EditText) dialogView.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        boolean isAlreadyStored = CertManager.hasStored(activity, userGroup.getCurrentUser().getId());
        boolean enable_tpwd = TPParameters.getInstance().getTPwd() != 0 && !isAlreadyStored;
        if ((enable_tpwd || TPParameters.getInstance().getCaPwd() != 0) && tpwdText.getText().length() <= 0) {
            messageHandler.sendMessage(messageHandler.obtainMessage(2, accInfo.getMessage(blankValue)));
        } else {
            if (TPParameters.getInstance().getTPwd() != 0 && !isAlreadyStored) {
                if (cb_add != null && cb_add.isChecked()) {
                    CertManager.putStored(activity, noPasswordKey, tpwdText.getText().toString().getBytes());
                } else {
                    CertManager.removeStored(activity, noPasswordKey);
                }
            } else if (TPParameters.getInstance().getCaPwd() != 0) {
                if (!tpwdText.getText().toString().equals(CertManager.getCertPassword(activity, productId, userGroup.getCurrentUser().getId()))) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                    return;
                }
                if (cb_add != null && cb_add.isChecked()) {
                    userGroup.getCurrentUser().setCaPassword(tpwdText.getText().toString());
                }
            }
            TradeInfo tradeInfo = new TradeInfo();
            tradeInfo.setOrderId(args[1]);
            tradeInfo.setStockId(args[2]);
            tradeInfo.setSubVol(args[3]);
            tradeInfo.setEndDate(args[6]);
            tradeInfo.setDate(args[5]);
            tradeInfo.setVol(args[3]);
            if (tpwdText != null) {
                tradeInfo.setTradePassword(tpwdText.getText().toString().trim());
            }
            if (isAlreadyStored) {
                tradeInfo.setTradePassword(FileStore.bytesToString(CertManager.getStoredBytes(activity, SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId()))));
            }
            if (TPParameters.getInstance().isExtraInfoEnabled()) {
                tradeInfo.setExtraData(ExtraInfo.create(activity, userGroup.getCurrentUser()));
            }
            tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId()));
            if (userGroup.getCurrentUser().getGAccount().isNeedCA()) {
                if (TPParameters.getInstance().getRawGo() != null) {
                    Hashtable<String, String> tplistOne_Account = TPParameters.getInstance().getRawGo();
                    Hashtable<String, String> ht = SecurityUtil.buildOrderParams(activity, tplistOne_Account, tradeInfo, userGroup.getCurrentUser(), productId, productCode, loginId, osVersion, imei, timeMargin);
                    String jsonData = blankValue;
                    try {
                        jsonData = TPParameters.getInstance().resolveRawGo(ht);
                    } catch (Exception e) {
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    if (!signTradeInfo(tradeInfo, jsonData)) {
                        return;
                    }
                } else {
                    TradeOrder order = new TradeOrder();
                    order.setAccountType(userGroup.getCurrentUser().getGAccount().getType());
                    order.setAccountBid(userGroup.getCurrentUser().getGAccount().getBid());
                    order.setAccountAc(userGroup.getCurrentUser().getGAccount().getAccount());
                    order.setUserId(userGroup.getCurrentUser().getId());
                    order.setAccountIp(userGroup.getCurrentUser().getIp());
                    order.setStartDate(args[6]);
                    order.setEndDate(args[7]);
                    TradeRequestBuilder.rawData = order;
                    String[] dataAndSign = new String[2];
                    if (accInfo.getTpProdId().equals("")) {
                        dataAndSign[0] = args[5];
                        dataAndSign[1] = args[5];
                    } else {
                        dataAndSign = TradeRequestBuilder.buildRequest(activity, productId, "15", timeMargin);
                    }
                    Base64Codec base64Codec = new Base64Codec();
                    tradeInfo.setCaSn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
                    tradeInfo.setCert(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
                    tradeInfo.setCertType(CertificateHelper.getCertType(activity, productId, userGroup.getCurrentUser().getId()));
                    if (productId.equals("")) {
                        tradeInfo.setCaSn(CertHelper.getCertData(activity, productId, userGroup.getCurrentUser().getId()));
                        tradeInfo.setCn(CertHelper.getCertSerial(activity, productId, userGroup.getCurrentUser().getId()));
                        tradeInfo.setRawData(base64Codec.encode(FileStore.stringToBytes(dataAndSign[1])));
                    } else if (TPParameters.getInstance().getSign() == 0) {
                        tradeInfo.setRawData(dataAndSign[1]);
                    } else if (TPParameters.getInstance().getSign() == 1) {
                        tradeInfo.setRawData(base64Codec.encode(FileStore.stringToBytes(dataAndSign[1])));
                    }
                    try {
                        tradeInfo.setSign(CertHelper.signData(activity, productId, userGroup.getCurrentUser().getId(), dataAndSign[0]));
                    } catch (Exception ex) {
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                        return;
                    }
                }
            }
            String tradeData = TradeRequestBuilder2.buildW2601Request(userGroup.getCurrentUser(), tradeInfo, loginId, imei, timeMargin, productCode);
            tradeData = stripPrefix(tradeData);
            sendRequest(tradeData, null);
        }
    }

    /**
     * 改單處理動作
     */
    final void showAlterCancelDialog(String[] args) {
        int reserve = Integer.parseInt(args[2]);
        reserve = reserve - 1;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_alter, null);

        String modifyPrice = args[0] + "" + reserve + "";
        TextView tv_Data = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
        tv_Data.setText(modifyPrice);

        modifyPrice = TPParameters.getInstance().getFutureAlterTitleMode() == 1 ? blankValue
                : blankValue;
        TextView tv = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_AlterTitle);
        tv.setText(modifyPrice);

        tv = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Unit);
        tv.setText(blankValue);

        final String noPasswordKey = SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId());
        final CheckBox cb_add = (CheckBox) t.findViewById(com.drateto.securities.ResourceIds.CB_TPWD);

        final EditText tpwdText;
        if (accInfo.isLongTouchShowPw) {
            t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD).setVisibility(View.GONE);
            t.findViewById(com.drateto.securities.ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.et_show_mp);
            bindPasswordEye(t);
        } else {
            tpwdText = (EditText) t.findViewById(com.drateto.securities.ResourceIds.ET_TPWD);
        }
        if (productId.equals("ESUN")) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(10);
            tpwdText.setFilters(new InputFilter[]{lengthFilter});
        }
        setupPasswordFields(t, noPasswordKey, accInfo.isSavePw());

        final String[] argsArr = args;
        final int price = reserve;
        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_ALTER_TITLE"))
                .setView(t).setPositiveButton(accInfo.getMessage(blankValue), new QuantityOrderConfirmAltListener(this, tpwdText, cb_add, noPasswordKey, t, price, argsArr))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    public View buildAccountView(String[] args, boolean returnQuery) {
        String hint = args[0];
        String title = returnQuery ? (args[0] + blankValue) : hint;

        if (productId.equals("ESUN")) {
            OrderSetup orderSetup = new OrderSetup(activity, productId);
            boolean noEsunPwd = userGroup.getCurrentUser().getCaPassword().equals(blankValue);

            if (!orderSetup.isMtnsMode() && !noEsunPwd) {
                //產生刪單介面
                LayoutInflater inflater = LayoutInflater.from(activity);
                View t = inflater.inflate(com.drateto.securities.LayoutIds.accounts_web_check, null);
                TextView titleView = (TextView) t.findViewById(com.drateto.securities.ResourceIds.TV_Data);
                titleView.setText(title);

                setupPasswordFields(t, SecurityUtil.buildKey(blankValue, userGroup.getCurrentUser().getId()), true);
                return t;
            }

        }
        return null;
    }

    public AccountPage getAccountInfo() {
        return accountStore.peekLast();
    }

    public void setForceMode(boolean forceMode) {
        this.forceMode = forceMode;
    }

    /**
     * 重新整理頁面
     */
    public void reloadPage() {
        this.forceMode = true;
        sendRequest(getAccountId(), "\u91cd\u65b0\u6574\u7406\u9801\u9762\u4e2d...");
    }

    public String getAccountId() {
        AccountPage current = accountStore.peekLast();
        return current == null ? resultText : current.title;
    }

    /**
     * 刷新畫面
     */
    public void refresh() {
        if (webView.hasFilterData()) {
            LinkedHashMap<String, String> temp = webView.getFilterResult();
            webView.setFilterResetData(sessionHelper.getTemplateCommand().split("@"));

            String[] filterTemplateCMD2 = sessionHelper.getTemplateCommand().split("@");
            sessionHelper.getTemplateCommand();
            for (int j = 0; j < filterTemplateCMD2.length; j++) {
                String[] temp2 = filterTemplateCMD2[j].split(":");
                if (temp2.length > 1) {
                    temp.put(temp2[0], temp2[1]);
                } else {
                    temp.put(temp2[0], blankValue);
                }
            }
            temp.put("", userGroup.getCurrentUser().getId());
            temp.put("", userGroup.getCurrentUser().getDetail(userIndex).getBid());
            temp.put("", userGroup.getCurrentUser().getDetail(userIndex).getAccount());
            temp.put("", userGroup.getCurrentUser().getName());
            webView.setFilterResult(temp);
        }
        if (NetworkManager.getInstance().containsPushListener(webView.pushListener)) {
            NetworkManager.getInstance().removePushListener(webView.pushListener);
        }

        if (filterButton != null) {
            webView.setFilterBtn(filterButton);
            filterButton = null;
        }

        //判斷總覽是否有打過標記，如有再打
        if (webView.getisAleadyTag()) {
            webView.sendFocusState(1);
            webView.applyFilter();
        } else {
            webView.loadUrl(url);
        }
    }

    public void setWebState(int mode) {
        webView.sendFocusState(mode);
    }

    public void releaseAdView() {
        if (webView != null && NetworkManager.getInstance().containsPushListener(webView.pushListener)) {
            NetworkManager.getInstance().removePushListener(webView.pushListener);
        }
    }


    public void stopLoading() {
        if (webView != null) {
            webView.initUserInfo();
        }
    }

    public void saveFilter() {
        String queryCommand = webView.getFilterData();
        sessionHelper.setQueryCommand(queryCommand);
        if (webView.hasFilterData()) {
            sessionHelper.getTemplateCommand();
        }
        sessionHelper.queryWithListener(new AccountSelectionCallback(this));
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();

            if (NetworkManager.getInstance().containsPushListener(webView.pushListener)) {
                NetworkManager.getInstance().removePushListener(webView.pushListener);
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (NetworkManager.getInstance().containsPushListener(webView.pushListener)) {
            NetworkManager.getInstance().removePushListener(webView.pushListener);
        }
        super.onDestroyView();
    }

    public void handleAction(final String script, String action) {
        if (action.startsWith("")) {

            HashMap<String, String> resultMap = new HashMap<String, String>();
            renderedContent = replacePlaceholders(action, resultMap);

            callback.applyAccountValue(renderedContent, "");

        } else if (action.startsWith("$")) {
            handleUrl(action, !action.startsWith(""));
        } else if (!TextUtils.isEmpty(script)) {
            dispatchUrl(script, action);
        }
    }

    /**
     * 執行交易動作
     */
    private String dispatchUrl(String url, String last) {
        String js = blankValue;
        if (last.startsWith("[") || last.startsWith("{")) {
            callback.submitTradeRequest(url, last, null, last);
        } else {
            if (last.startsWith("$")) {
                handleUrl(last, false);
            } else {
                HashMap<String, String> resultMap = new HashMap<String, String>();
                js = replacePlaceholders(last, resultMap);
                resultText = js;
            }

        }
        return js;
    }

    public TradeWebView getWebView() {
        return webView;
    }

    private ImageView filterButton;

    public void setFilterButton(ImageView button) {
        this.filterButton = button;
    }

    public void setLabels(TextView summary, TextView detail, TextView hint) {
        this.summaryView = summary;
        this.detailView = detail;
        this.hintView = hint;
    }

    public String getFilterData() {
        return webView.getFilterData();
    }
}
