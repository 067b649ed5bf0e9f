package com.drateto.securities.accounts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.model.AccountWebCommand;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.DratetoWebView;
import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

public class AccountDialogs implements SurfaceHolder.Callback {
    protected final String tag;
    private RelativeLayout rootLayout;
    private ProgressBar downloadProgress;
    private TextView progressText;
    protected DratetoWebView webView;

    Handler handler;

    File pendingFile;
    ProgressBar loadingIndicator;
    AccountWebCommand webCommand;
    AccountOperationListener listener;
    boolean dismissed;
    public boolean autoSubmit;
    public StringCallback pageHandler;
    long timestamp;
    ACCInfo accInfo;
    String accountType;
    String accountCode;
    String accountName;
    String brokerCode;
    String appVersion;
    UserGroup userGroup;
    Activity activity;
    Camera.PictureCallback pictureCallback;

    public void callJavascript(String cmd, String operation) {

        if (null != webView) {
            StringBuffer sb = new StringBuffer();
            String url = sb.append("javascript:")
                    .append(operation)
                    .append("(")
                    .append("'")
                    .append(cmd)
                    .append("'")
                    .append(")").toString();
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        if(null != webView) {
            if(null != url) {
                webView.loadUrl(url);
            }
        }
    }

    public void showProgress() {
        if(null != loadingIndicator) {
            if(! loadingIndicator.isShown()) loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (null != loadingIndicator) {
            if (loadingIndicator.isShown()) { loadingIndicator.setVisibility(View.INVISIBLE); }
        }
    }

    public void updateDownloadProgress(int max, int progress) {

        if((null != downloadProgress) && (null != rootLayout)) {
            if(! downloadProgress.isShown()) {
                rootLayout.setVisibility(View.VISIBLE);
                downloadProgress.setMax(max);
                downloadProgress.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
            } else {
                if(progress == max) {
                    downloadProgress.setProgress(0);
                    rootLayout.setVisibility(View.GONE);
                    hideDownloadProgress();
                    if(dismissed) {
                        handler.sendEmptyMessage(19);
                    } else {
                        handler.sendEmptyMessage(20);
                    }

                    if(null != pendingFile) {
                        pendingFile.delete();
                    }
                } else {
                    downloadProgress.setProgress(progress);
                }
            }
        }
    }

    public void hideDownloadProgress() {
        if (null != downloadProgress) {
            if (downloadProgress.isShown()) {
                downloadProgress.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isProgressShowing() {
        return ((null != loadingIndicator) && loadingIndicator.isShown());
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptBridge(Object object) {
        if (null != webView) {
            webView.addJavascriptInterface(object, "external");
            ACCInfo accinfo = ACCInfo.getInstance();
            if((accinfo.getBrokerCode().equals("SNP") || accinfo.getBrokerCode().equals("BOT")) && Build.VERSION.SDK_INT <= 17) {
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        }
    }

    public void submitOrderWithPassword(final String[] arrayInfo, final View submitView) {

        final String key = SecurityUtil.buildKey("TWPD", userGroup.getCurrentUserInfo().getId());
        final EditText edttxtPassword;
        if (accInfo.isLongTouchShowPw) {
            edttxtPassword = (EditText) submitView.findViewById(ResourceIds.et_show_mp);
        } else {
            edttxtPassword = (EditText) submitView.findViewById(ResourceIds.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            edttxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        CheckBox isChecked = (CheckBox) submitView.findViewById(ResourceIds.CB_TPWD);

        boolean allDialogHidden = CertManager.isPasswordSaved(activity, userGroup.getCurrentUserInfo().getId());
        boolean noHideDialogWithAccount = (TPParameters.getInstance().getSavePasswordMode() != 0);
        boolean isHideDialogWithSOP = (noHideDialogWithAccount && !allDialogHidden);
        boolean noHideDialogWithEncAccount = (TPParameters.getInstance().getCaPasswordCheckMode() != 0);
        boolean isHideDialogWithEncSOP = noHideDialogWithEncAccount;
        if ( !isHideDialogWithSOP && !isHideDialogWithEncSOP || edttxtPassword.getText().length() > 0 ) {

            if( isHideDialogWithSOP) {
                if(isChecked != null && isChecked.isChecked()) {
                    String password = edttxtPassword.getText().toString();
                    CertManager.savePassword(activity, key, password.getBytes());
                } else {
                    CertManager.deletePassword(activity, key);
                }
            }else if (isHideDialogWithEncSOP) {

                if (!edttxtPassword.getText().toString().equals(CertManager.getCaPassword(activity, brokerCode, userGroup.getCurrentUserInfo().getId()))) {
                    handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                    return;
                } else {
                    if (isChecked != null) {
                        if (isChecked.isChecked()) {
                            String password = edttxtPassword.getText().toString();
                            userGroup.getCurrentUserInfo().setCaPassword(password);
                        }
                    }
                }
            }

            final TradeInfo orderInfo = new TradeInfo();
            orderInfo.setTradeType(arrayInfo[1]);
            orderInfo.setStockId(arrayInfo[2]);
            orderInfo.setShareCount(arrayInfo[3]);
            orderInfo.setOriginalQuantity(arrayInfo[3]);
            orderInfo.setUnit(arrayInfo[4]);

            orderInfo.setOrderKind(arrayInfo[6]);
            orderInfo.setMarketType(arrayInfo[7]);
            if(null != webCommand) webCommand.setTradeInfo(orderInfo);

            if(TPParameters.getInstance().getQuantityCalculateMode() == 0) {
                orderInfo.setOrderQuantity(arrayInfo[3]);
            } else {
                if(Integer.parseInt(arrayInfo[3]) < Integer.parseInt(arrayInfo[4])) {
                    orderInfo.setOrderQuantity(arrayInfo[3]);
                } else {
                    orderInfo.setOrderQuantity(String.valueOf(Integer.parseInt(arrayInfo[3]) / Integer.parseInt(arrayInfo[4])));
                }
            }
            if (edttxtPassword != null) {
                orderInfo.setTradePassword(edttxtPassword.getText().toString().trim());
            }
            if(allDialogHidden) {
                orderInfo.setTradePassword(FileStore.bytesToString(CertManager.loadPassword(activity, SecurityUtil.buildKey("TWPD", userGroup.getCurrentUserInfo().getId()))));
            }

            if(TPParameters.getInstance().isCertTypeSelectable()) {
                String certType = SpinnerLayoutBuilder.selectCertificateType(activity, userGroup.getCurrentUserInfo());
                orderInfo.setCertType(certType);
            }

            orderInfo.setCertInfo(CertificateHelper.getCertificateInfo(activity,brokerCode,userGroup.getCurrentUserInfo().getId()));
            if (userGroup.getCurrentUserInfo().getPrimaryAccount().isCaSignRequired()) {
                CertificateHelper.prepareCertificate(activity,brokerCode,userGroup.getCurrentUserInfo().getId());
                if (TPParameters.getInstance().getW2001SignFields() != null) {
                    final Hashtable<String, String> signArgs = TPParameters.getInstance().getW2001SignFields();
                    Hashtable<String, String> result = null;
                    result = SecurityUtil.fillSignFields(activity, signArgs, orderInfo, userGroup.getCurrentUserInfo(),
                            brokerCode, accountType, appVersion, accountName, accountCode, timestamp);

                    String data = "";
                    try {
                        data = TPParameters.getInstance().buildW2001SignData(result);
                    } catch (Exception e) {
                        handler.sendMessage(handler.obtainMessage(1,e.getMessage()));
                        e.printStackTrace();
                    }
                    if(!signTradeInfo(orderInfo, data)) return;
                } else {
                    final TradeOrder tradeOrder = new TradeOrder();
                    tradeOrder.setBrokerId(userGroup.getCurrentUserInfo().getPrimaryAccount().getBrokerId());
                    tradeOrder.setBranchId(userGroup.getCurrentUserInfo().getPrimaryAccount().getBranchId());
                    tradeOrder.setAccountNo(userGroup.getCurrentUserInfo().getPrimaryAccount().getAccountNo());
                    tradeOrder.setUserId(userGroup.getCurrentUserInfo().getId());
                    tradeOrder.setUserName(userGroup.getCurrentUserInfo().getName());

                    tradeOrder.setOrderKind(arrayInfo[6]);
                    tradeOrder.setMarketType(arrayInfo[7]);

                    if (brokerCode.toUpperCase(Locale.US).equals("PLS")) {
                        tradeOrder.setVersion(3);
                        tradeOrder.setStockId(orderInfo.getStockId());
                        tradeOrder.setSide((arrayInfo[12].equals("B") ? 65 : 66));
                        tradeOrder.setOrderType((arrayInfo[9].equals("0") ? 33 : (arrayInfo[9].equals("3") ? 34 : 35)));
                        tradeOrder.setTradeCategory(arrayInfo[8]);
                        tradeOrder.setOrderCondition(arrayInfo[13]);
                        String priceType = arrayInfo[10];
                        if(priceType.equals("")) {
                            tradeOrder.setPriceType(52);
                            tradeOrder.setPrice(arrayInfo[11]);
                        } else {
                            if(priceType.equals("L")) {
                                tradeOrder.setPriceType(51);
                            } else if(priceType.equals("-")) {
                                tradeOrder.setPriceType(50);
                            } else if(priceType.equals("H")) {
                                tradeOrder.setPriceType(49);
                            }
                            tradeOrder.setPrice("0");
                        }

                        if(tradeOrder.getMarketType().equals("S_MARKET_SHARE")) {
                            tradeOrder.setQuantity(Integer.parseInt(orderInfo.getOrderQuantity()));
                        } else {
                            tradeOrder.setQuantity(Integer.parseInt(orderInfo.getOrderQuantity()));
                        }
                    } else if(brokerCode.toUpperCase(Locale.US).equals("TCS")) {
                        tradeOrder.setTradeCategory(arrayInfo[8]);
                        tradeOrder.setQuantity(Integer.parseInt(orderInfo.getOrderQuantity()));
                        tradeOrder.setUnit(arrayInfo[4]);
                        tradeOrder.setAccountType(userGroup.getCurrentUserInfo().getPrimaryAccount().getAccountType());
                    } else if(brokerCode.toUpperCase(Locale.US).equals("DCN")) {
                        tradeOrder.setTradeCategory(arrayInfo[8]);
                        tradeOrder.setOrderCondition(arrayInfo[9]);
                    } else if(brokerCode.toUpperCase(Locale.US).equals("MLS")) {
                        tradeOrder.setIdentityCode(userGroup.getCurrentUserInfo().getIdentityCode());
                        tradeOrder.setOrderNo(arrayInfo[8]);
                        tradeOrder.setOrderPrice(arrayInfo[9]);
                        tradeOrder.setOrderVolume(arrayInfo[10]);

                        if(arrayInfo[12].equals("3")) {
                            tradeOrder.setOrderCategory("06");
                        } else {
                            tradeOrder.setOrderCategory("01");
                        }

                        if(arrayInfo[13].equals("1")) {
                            tradeOrder.setTradeCategory("S_MARKET_NORMAL");
                        } else if(arrayInfo[13].equals("2")) {
                            tradeOrder.setTradeCategory("S_MARKET_SHARE");
                        } else if(arrayInfo[13].equals("3")) {
                            tradeOrder.setTradeCategory("S_MARKET_AFTER");
                        }

                    } else if(brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
                        tradeOrder.setPrice(arrayInfo[9]);
                        tradeOrder.setOrderKind(arrayInfo[6]);
                        tradeOrder.setMarketType(arrayInfo[8]);
                        tradeOrder.setQuantity(Integer.parseInt(orderInfo.getOrderQuantity()) + Integer.parseInt(arrayInfo[10]));
                    } else if(brokerCode.toUpperCase(Locale.US).equals("SLS")) {
                        tradeOrder.setOrderKind(arrayInfo[8]);
                        tradeOrder.setMarketType(arrayInfo[9]);
                    } else if(brokerCode.toUpperCase(Locale.US).equals("FUL")) {
                        tradeOrder.setTradeCategory(arrayInfo[8]);
                        tradeOrder.setOrderCondition(arrayInfo[9]);
                        tradeOrder.setMarketType(arrayInfo[10]);
                        tradeOrder.setOrderKind(arrayInfo[11]);
                    } else if(brokerCode.toUpperCase(Locale.US).equals("FSC")) {
                        tradeOrder.setTradeCategory(arrayInfo[8]);
                        tradeOrder.setOrderCondition(arrayInfo[9]);
                        tradeOrder.setMarketType(arrayInfo[10]);
                        tradeOrder.setOrderKind(arrayInfo[11]);
                    }

                    TradeRequestBuilder.rawData = tradeOrder;
                    String[] buildArgs = TradeRequestBuilder.buildRequest(activity, brokerCode, "2",timestamp);

                    final Base64Codec codec = new Base64Codec();
                    orderInfo.setCertId(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                    orderInfo.setCertSubject(CertHelper.getCertSubject(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                    orderInfo.setCertInfo(CertificateHelper.getCertificateInfo(activity,brokerCode,userGroup.getCurrentUserInfo().getId()));

                    if(brokerCode.equals("DCN")) {
                        TPParameters.getInstance().setServerCaMode(0);
                        orderInfo.setCertId(CertHelper.getCertSubject(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                        orderInfo.setCertSerial(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                        orderInfo.setSignedData(codec.decode(FileStore.stringToBytes(buildArgs[1])));
                        CertificateHelper.prepareCertificate(activity,brokerCode,userGroup.getCurrentUserInfo().getId());

                        try {
                            orderInfo.setSignature(CertHelper.sign(activity, brokerCode, userGroup.getCurrentUserInfo().getId(), buildArgs[0]));
                        } catch (Exception e) {
                            DratetoLog.debug(new StringBuilder().append("S2=pid==").append(brokerCode).append("\nuid==").append("\ndata==").append(buildArgs[0]).append("\n").append(timestamp).append("\n").append(e.getMessage()).toString());
                            handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                            return;
                        }
                    }else {
                        if (TPParameters.getInstance().getSignDataEncodeMode() == 0) {
                            orderInfo.setSignedData(buildArgs[1]);
                        } else if (TPParameters.getInstance().getSignDataEncodeMode() == 1) {
                            orderInfo.setSignedData(codec.decode(FileStore.stringToBytes(buildArgs[1])));
                        }

                        CertificateHelper.prepareCertificate(activity,brokerCode,userGroup.getCurrentUserInfo().getId());

                        try {
                            orderInfo.setSignature(CertHelper.signWithCa(activity, brokerCode, userGroup.getCurrentUserInfo().getId(), buildArgs[0],TPParameters.getInstance().getSignCaMode() == 1));
                            DratetoLog.debug(new StringBuilder().append("S2=pid==").append(brokerCode).append("\nuid==").append(userGroup.getCurrentUserInfo().getId()).append("\ndata==").append(buildArgs[0]).append("\nsign==").append(orderInfo.getSignature()).append("\n").append(timestamp).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            DratetoLog.debug(new StringBuilder().append("S2=pid==").append(brokerCode).append("\nuid==").append(userGroup.getCurrentUserInfo().getId()).append("\ndata==").append(buildArgs[0]).append("\n").append(timestamp).append("\n").append(e.getMessage()).toString());
                            handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                            return;
                        }
                    }
                }
            }

            final String orderData = stripPrefix(TradeRequestBuilder2.buildW2001Request(userGroup.getCurrentUserInfo(), orderInfo, appVersion, accountCode, timestamp, accountType));
            if (submitRequest(orderData,null)) {

            }

        } else {
            handler.sendMessage(handler.obtainMessage(2, accInfo.getMessage("A_TPPWD_W")));
        }
    }

    public void submitOrder(final String[] arrayInfo, final View submitView) {

        final String key = SecurityUtil.buildKey("TWPD", userGroup.getCurrentUserInfo().getId());
        final CheckBox isChecked = (CheckBox) submitView.findViewById(ResourceIds.CB_TPWD);
        final EditText edttxtPassword;
        if (accInfo.isLongTouchShowPw) {
            edttxtPassword = (EditText) submitView.findViewById(ResourceIds.et_show_mp);
        } else {
            edttxtPassword = (EditText) submitView.findViewById(ResourceIds.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            edttxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        boolean allDialogHidden = CertManager.isPasswordSaved(activity, userGroup.getCurrentUserInfo().getId());
        boolean noHideDialogWithAccount = (TPParameters.getInstance().getSavePasswordMode() != 0);
        boolean isHideDialogWithSOP = (noHideDialogWithAccount && !allDialogHidden);
        boolean noHideDialogWithEncAccount = (TPParameters.getInstance().getCaPasswordCheckMode() != 0);
        boolean isHideDialogWithEncSOP = noHideDialogWithEncAccount;
        if ( !isHideDialogWithSOP && !isHideDialogWithEncSOP || edttxtPassword.getText().length() > 0 ) {
            if( isHideDialogWithSOP ) {
                if(isChecked != null && isChecked.isChecked()) {
                    String password = edttxtPassword.getText().toString();
                    CertManager.savePassword( activity, key, password.getBytes());
                } else {
                    CertManager.deletePassword( activity, key );
                }
            }else if (isHideDialogWithEncSOP) {
                if (!edttxtPassword.getText().toString().equals(CertManager.getCaPassword(activity, brokerCode, userGroup.getCurrentUserInfo().getId()))) {
                    handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                    return;
                } else {
                    if (isChecked != null) {
                        if (isChecked.isChecked()) {
                            String password = edttxtPassword.getText().toString();
                            userGroup.getCurrentUserInfo().setCaPassword(password);
                        }
                    }
                }
            }

            final TradeInfo orderInfo = new TradeInfo();
            orderInfo.setTradeType(arrayInfo[1]);
            orderInfo.setStockId(arrayInfo[2]);
            orderInfo.setOriginalQuantity(arrayInfo[3]);

            orderInfo.setMarketType(arrayInfo[6]);
            orderInfo.setOrderKind(arrayInfo[5]);
            orderInfo.setOrderQuantity(arrayInfo[3]);

            if(null != webCommand) webCommand.setTradeInfo(orderInfo);

            if (edttxtPassword != null) {
                orderInfo.setTradePassword(edttxtPassword.getText().toString().trim());
            }
            if(allDialogHidden) {
                orderInfo.setTradePassword(FileStore.bytesToString(CertManager.loadPassword( activity, SecurityUtil.buildKey( "TWPD", userGroup.getCurrentUserInfo().getId()))));
            }

            if(TPParameters.getInstance().isCertTypeSelectable()) {
                String certType = SpinnerLayoutBuilder.selectCertificateType(activity, userGroup.getCurrentUserInfo());
                orderInfo.setCertType(certType);
            }

            orderInfo.setCertInfo(CertificateHelper.getCertificateInfo(activity,brokerCode,userGroup.getCurrentUserInfo().getId()));
            if (userGroup.getCurrentUserInfo().getSecondaryAccount().isCaSignRequired()) {
                if (TPParameters.getInstance().getW2601SignFields() != null) {
                    final Hashtable<String, String> signArgs = TPParameters.getInstance().getW2601SignFields();
                    Hashtable<String, String> result = null;
                    result = SecurityUtil.fillSignFields(activity, signArgs, orderInfo, userGroup.getCurrentUserInfo(),
                            brokerCode, accountType, appVersion, accountName, accountCode, timestamp);

                    String data = "";
                    try {
                        data = TPParameters.getInstance().buildW2601SignData(result);
                    } catch (Exception e) {
                        handler.sendMessage(handler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    if (!signTradeInfo(orderInfo, data)) return;
                } else {
                    final TradeOrder tradeOrder = new TradeOrder();
                    tradeOrder.setBrokerId(userGroup.getCurrentUserInfo().getSecondaryAccount().getBrokerId());
                    tradeOrder.setBranchId(userGroup.getCurrentUserInfo().getSecondaryAccount().getBranchId());
                    tradeOrder.setAccountNo(userGroup.getCurrentUserInfo().getSecondaryAccount().getAccountNo());
                    tradeOrder.setUserId(userGroup.getCurrentUserInfo().getId());
                    tradeOrder.setUserName(userGroup.getCurrentUserInfo().getName());
                    tradeOrder.setOrderKind(arrayInfo[6]);
                    tradeOrder.setMarketType(arrayInfo[7]);

                    TradeRequestBuilder.rawData = tradeOrder;

                    // MLS takes the data to sign from the request itself
                    String[] buildArgs = new String[2];
                    if(accInfo.getBrokerCode().equals("MLS")) {
                        buildArgs[0] = arrayInfo[5];
                        buildArgs[1] = arrayInfo[5];
                    } else {
                        buildArgs = TradeRequestBuilder.buildRequest(activity, brokerCode, "15",timestamp);
                    }

                    final Base64Codec codec = new Base64Codec();
                    orderInfo.setCertId(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                    orderInfo.setCertSubject(CertHelper.getCertSubject(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                    orderInfo.setCertInfo(CertificateHelper.getCertificateInfo(activity,brokerCode,userGroup.getCurrentUserInfo().getId()));

                    if(brokerCode.equals("DCN")) {
                        orderInfo.setCertId(CertHelper.getCertSubject(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                        orderInfo.setCertSerial(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                        orderInfo.setSignedData(codec.decode(FileStore.stringToBytes(buildArgs[1])));
                    } else {
                        if (TPParameters.getInstance().getSignDataEncodeMode() == 0) {
                            orderInfo.setSignedData(buildArgs[1]);
                        } else if (TPParameters.getInstance().getSignDataEncodeMode() == 1) {
                            orderInfo.setSignedData(codec.decode(FileStore.stringToBytes(buildArgs[1])));
                        }
                    }

                    try {
                        orderInfo.setSignature(CertHelper.sign(activity, brokerCode, userGroup.getCurrentUserInfo().getId(), buildArgs[0]));
                    } catch (Exception e) {
                        handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                        return;
                    }
                }
            }

            final String orderData = stripPrefix(TradeRequestBuilder2.buildW2601Request(userGroup.getCurrentUserInfo(), orderInfo, appVersion, accountCode, timestamp, accountType));
            if (submitRequest(orderData,null)) {

            }

        } else {
            handler.sendMessage(handler.obtainMessage(2, accInfo.getMessage("A_TPPWD_W")));
        }
    }

}
