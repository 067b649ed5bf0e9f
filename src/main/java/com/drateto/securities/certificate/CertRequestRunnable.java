/*
 * Runs one certificate request for the handler's applyType. It first shows a progress text, then
 * generates a key pair and CSR into the handler's store, except for uploads, which skip this step.
 * When that succeeds it sets caState to 1 and does one of three things: builds a renew request,
 * composes and uploads a PKCS12 file signed from the data string, or calls sendCertUpdate for
 * apply_pkcsca. Any other type, such as start_pkcsca, still generates a CSR and sets caState but
 * sends nothing. Replies return later through the handler, so caState and the checking or
 * pendingUpdate flags are set before each send.
 */
package com.drateto.securities.certificate;

import com.miterio.jpki.android.CGUtils;
import com.miterio.codec.Base64Utils;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;

import java.net.URLEncoder;

class CertRequestRunnable implements Runnable {
    final CaCertificateHandler owner;
    /**
     * Passed to signCert and used as the key's current password, and read only by the upload
     * branch.
     */
    final String data;
    /**
     * Set true once the CSR step succeeds, or when uploads skip it; read after the try block to
     * decide whether to send anything.
     */
    boolean finished;

    CertRequestRunnable(CaCertificateHandler h, String d) {
        owner = h;
        data = d;
        finished = false;
    }


    @Override
    public void run() {
        if (owner.applyType.equals("renew_pkcsca")) {
            owner.uiHost.refreshContent("憑證展期中,請稍候...");
        } else if (owner.applyType.equals("upload_pkcsca")) {
            // Only uploads store the converted timestamp in the shared static zeroValue, and they
            // do it before any other work runs.
            CaCertificateHandler.zeroValue = SecurityUtil.convertTimestamp(owner.caConfig.timestamp);
            owner.uiHost.refreshContent("憑證上傳中,請稍候...");
        } else {
            owner.uiHost.refreshContent("憑證申請中,請稍候...");
        }

        // Reset so each run starts without a CSR; uploads leave it null and never read it.
        owner.csrData = null;
        try {
            if (!owner.applyType.equals("upload_pkcsca")) {
                // An empty common name falls back to the user ID, and the fallback stays on the
                // handler for later requests.
                if (owner.certCommonName.equals("")) {
                    owner.certCommonName = owner.userInfo.getID();
                }

                // The key-generation mode is 1 only when getFscaGenkeyMode returns 1; any other
                // value gives 0.
                int mode = 0;
                if (owner.accInfo.getFscaGenkeyMode() == 1) {
                    mode = 1;
                }

                // 產生新的公私密金鑰對
                owner.generateCsr(
                        owner.uiHost.getActivity(),
                        owner.certPassword,
                        owner.certCommonName,
                        mode,
                        owner.userInfo.getID(),
                        owner.caConfig.storeName);

                owner.csrData = CertificateHelper.getCsr(
                        owner.context,
                        owner.caConfig.storeName,
                        owner.userInfo.getID());

                // An empty CSR counts as failure. A null CSR would throw at equals, be caught
                // below, and also leave finished false.
                finished = owner.csrData.equals("") ? false : true;
            } else {
                finished = true;
            }
        } catch (Exception e) {
            // An exception here only dismisses progress; the GET_CSR_FAIL message is shown by the
            // else branch further down.
            finished = false;
            e.printStackTrace();
            owner.uiHost.dismissProgress();
        }

        if (finished) {
            // caState 1 routes the later reply to CertResultHandler's import branch, which also
            // refreshes the user's CA code.
            owner.caState = 1;

            // 準備去換新憑證
            owner.serialNumber = CertManager.getCertOwner(
                    owner.context,
                    owner.caConfig.storeName,
                    owner.userInfo.getID());

            if (owner.applyType.equals("renew_pkcsca")) {
                // checking makes CertStateHandler rebuild the certificate info text on its next
                // message and then clear the flag.
                owner.checking = true;

                // 傳送pkcsca申請連線
                String json = TradeRequestBuilder2.buildFscaRenewRequest(
                        owner.userInfo.getID(),
                        owner.userInfo.getKey(),
                        owner.csrData,
                        owner.certCommonName,
                        "",
                        "",
                        owner.extraField,
                        owner.serialNumber,
                        owner.caConfig.clientId,
                        owner.caConfig.appId,
                        owner.caConfig.timestamp);

                owner.uiHost.queryPublish(owner, json);
            } else if (owner.applyType.equals("upload_pkcsca")) {
                CGUtils cgutil = new CGUtils();
                // signCert works on this CGUtils instance and returns two values; index 0 goes
                // into the request unchanged and index 1 is URL-encoded.
                String[] certValue = owner.signCert(cgutil, data);

                String privKey = cgutil.GetPrivateKey();
                String newPassword = owner.certPassword;

                CertManager.getCertCommonName(
                        owner.context,
                        owner.caConfig.storeName,
                        owner.userInfo.getID() + "PFX");

                // When the stored certificate password differs from data, the private key is
                // re-encrypted from data to the new password; when they match, the key is used as
                // it is.
                if (!newPassword.equals(data)) {
                    privKey = cgutil.ChangeKeyPasswd(privKey, data, newPassword);
                }

                // 合成憑證檔
                String b64 = Base64Utils.encode(
                        cgutil.ComposePKCS12(privKey, newPassword, cgutil.GetCert(), newPassword));

                // Only an error code of 0 after composing lets the upload proceed and clears
                // canGetCa. Otherwise showError receives the code and a key built from the type,
                // for example FS_ERROR_upload_pkcsca.
                if (cgutil.GetErrorCode() == 0) {
                    owner.accInfo.setCanGetCa(false);

                    String personalId = CertificateHelper.getCommonName(
                            owner.context,
                            owner.caConfig.storeName,
                            owner.userInfo.getID());

                    // The PKCS12 bytes are Base64-encoded and then URL-encoded. URLEncoder.encode
                    // without a charset argument uses the platform default encoding.
                    String json = TradeRequestBuilder2.buildFsUploadRequest(
                            owner.userInfo.getID(),
                            owner.userInfo.getKey(),
                            personalId,
                            CertManager.getCertOwner(
                                    owner.context,
                                    owner.caConfig.storeName,
                                    owner.userInfo.getID()),
                            URLEncoder.encode(b64),
                            certValue[0],
                            URLEncoder.encode(certValue[1]),
                            owner.caConfig.clientId,
                            owner.caConfig.appId,
                            owner.caConfig.timestamp);

                    owner.uiHost.queryPublish(owner, json);
                } else {
                    owner.showError(cgutil.GetErrorCode(), "FS_ERROR_" + owner.applyType);
                }
            } else if (owner.applyType.equals("apply_pkcsca")) {
                // pendingUpdate makes CertStateHandler refresh the info text once, after which it
                // clears the flag.
                owner.pendingUpdate = true;

                // 傳送pkcsca申請連線
                owner.sendCertUpdate();
            }
        } else {
            // 未完成所需流程,顯示錯誤訊息
            owner.uiHost.onError(owner.accInfo.getMessage("GET_CSR_FAIL"));
        }
    }
}
