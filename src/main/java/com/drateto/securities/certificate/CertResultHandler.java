/*
 * Processes the server reply to a certificate request and picks a branch first by command, then by
 * the handler's caState. A TWCARENEW reply, or caState 1 or 2, imports the returned data with
 * importCert and shows the outcome. caState 0 marks a status query whose returnCode chooses the
 * next step. A reply with a non-zero errorCode or resultCode only shows its errorMessage.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;

class CertResultHandler extends Handler {
    final CaCertificateHandler owner;

    CertResultHandler(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public void handleMessage(Message msg) {
        TpResponse data = (TpResponse) msg.obj;

        // Both numeric codes must be zero before returnCode is read; returnCode is a string, so
        // "0" is compared as text.
        if (data.errorCode == 0 && data.resultCode == 0) {
            // The command is tested before caState, so a TWCARENEW reply is handled here whatever
            // state the handler is in.
            if (data.command.equals("TWCARENEW")) { // 到期更新憑證回覆
                owner.uiHost.dismissProgress();
                if (data.returnCode.equals("0")) {
                    try {
                        // importCert receives the key set saved in lastInfo when the CSR was made,
                        // the returned data and the certificate password; only the exact string OK
                        // counts as success.
                        String result = owner.importCert(owner.lastInfo, data.returnData, owner.certPassword);
                        if (result.equals("OK")) {
                            // The owner name is read back from the store under certAlias and saved
                            // as the user's CA code.
                            String name = CertManager.getCertOwner(owner.context, owner.caConfig.storeName,
                                    owner.caConfig.certAlias);
                            owner.userInfo.setCACode(name);

                            owner.uiHost.onError("憑證展期成功!");
                        } else {
                            owner.uiHost.onError("憑證展期失敗,請重新確認憑證狀態!");
                        }
                    } catch (Exception e) {
                        owner.uiHost.onError("憑證展期失敗,請重新確認憑證狀態!");
                    }
                } else {
                    owner.uiHost.onError(data.returnData);
                }
            } else if (owner.caState == 2) {
                owner.uiHost.dismissProgress();
                if (data.returnCode.equals("0")) {
                    try {
                        String result = owner.importCert(owner.lastInfo, data.returnData,
                                owner.certPassword);
                        if (result.equals("OK")) {
                            owner.uiHost.onError("申請憑證成功,請妥善保留憑證密碼!");
                        } else {
                            owner.uiHost.onError(result);
                        }
                    } catch (Exception e) {
                        owner.uiHost.onError("申請憑證失敗,請稍候再試。" + data.returnData);
                    }
                } else {
                    owner.uiHost.onError(data.returnData);
                }
            } else if (owner.caState == 1) {
                owner.uiHost.dismissProgress();
                if (data.returnCode.equals("0")) {
                    String result = owner.importCert(owner.lastInfo, data.returnData, owner.certPassword);
                    if (result.equals("OK")) {
                        String name = CertManager.getCertOwner(owner.context, owner.caConfig.storeName,
                                owner.caConfig.certAlias);
                        owner.userInfo.setCACode(name);
                        owner.uiHost.onError("申請憑證成功,請妥善保留憑證密碼!");
                    } else {
                        owner.uiHost.onError(result);
                    }
                } else {
                    owner.uiHost.onError(data.returnData);
                }
            } else if (owner.caState == 0) {
                if (data.returnCode.equals("100")) {
                    // 尚不存在
                    owner.uiHost.dismissProgress();
                    // For codes 100, 101 and 102, returnData is kept as the common name for the
                    // next request.
                    owner.certCommonName = data.returnData;
                    owner.inflateView();
                } else if (data.returnCode.equals("101")) {
                    // 準備好可下載,但尚未下載安裝
                    owner.uiHost.refreshContent(owner.checkingMessage);
                    // The state moves to 2 before the get request goes out, so its reply lands in
                    // the import branch above.
                    owner.caState = 2;
                    owner.certCommonName = data.returnData;

                    String json;
                    json = TradeRequestBuilder2.buildTwcaGetRequest(owner.certCommonName,
                            owner.userInfo.getID(), owner.caConfig.clientId,
                            ACCInfo.getInstance().getPhoneIP(), owner.caConfig.appId, owner.caConfig.timestamp);
                    owner.uiHost.queryPublish(owner, json);
                } else if (data.returnCode.equals("102")) {
                    // 憑證已可進行展期
                    owner.caState = 3;
                    owner.certCommonName = data.returnData;

                    // State 3 matches none of the branches above, so any later reply other than
                    // TWCARENEW is ignored. Only the renew button starts the worker; cancel and
                    // back just dismiss the dialog.
                    owner.uiHost.createDialogBuilder().setTitle("憑證展期")
                            .setMessage("憑證已可進行展期,請確認是否進行")
                            .setPositiveButton("展期", new RenewClickListener(this))
                            .setNegativeButton(owner.accInfo.getMessage("CANCEL"), new DismissOnClickListener(this))
                            .setOnCancelListener(new DismissOnCancelListener(this))
                            .show();
                } else if (data.returnCode.equals("200")) {
                    // 參數有誤
                    owner.uiHost.onError("參數錯誤");
                } else {
                    owner.uiHost.onError(data.returnData);
                }
            }
        } else {
            // Transport or result failures skip all state handling and leave caState unchanged.
            owner.uiHost.onError(data.errorMessage);
        }
    }
}
