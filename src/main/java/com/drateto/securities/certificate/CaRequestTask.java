/*
 * Runs one certificate request for a CertificateFlow2, chosen by owner.action. It shows a progress
 * message and then, except when uploading, generates a key pair from the stored birthday and
 * common name, recording the outcome in success. On success it copies the serial number, CSR and
 * common name from CertificateHelper into certRecord. It then either sends a renew request, packs
 * key and certificate into a PKCS#12 bundle for upload, or calls sendConfirm for an application;
 * the keepRecordOnError and keepRecordOnFail flags it raises are later read and cleared by
 * CaStateHandler.
 */
package com.drateto.securities.certificate;

import android.text.TextUtils;

import com.miterio.jpki.android.CGUtils;
import com.miterio.codec.Base64Utils;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;

import java.net.URLEncoder;

class CaRequestTask implements Runnable {

    /**
     * The Text.
     */
    final String text;

    final CertificateFlow2 owner;
    /**
     * The Success.
     */
    boolean success;

    /**
     * Instantiates a new Ca request task.
     *
     * @param owner the owner
     * @param item  the item
     */
    CaRequestTask(CertificateFlow2 owner,
                  String item) {
        this.owner = owner;
        text = item;
        success = false;
    }

    @Override
    public void run() {
        // owner.action must be non-null. Only the upload path derives defaultCode from the app
        // timestamp, and it does so before the progress message appears.
        if (owner.action.equals("renew_pkcsca")) {
            owner.host.showProgress("憑證展期中,請稍候...");
        } else if (owner.action.equals(
                "upload_pkcsca")) {
            owner.defaultCode = SecurityUtil
                    .deriveCode(owner.appConfig.timestamp);
            owner.host.showProgress("憑證上傳中,請稍候...");
        } else {
            owner.host.showProgress("憑證申請中,請稍候...");
        }
        // 產生密鑰
        try {
            // Upload skips key generation and counts as success, going straight to the packaging
            // step below.
            if (!owner.action.equals("upload_pkcsca")) {
                // An empty common name falls back first to the one CertificateHelper has stored
                // for this user, then to the user id itself.
                if (owner.certRecord.cn
                        .equals("")) {
                    owner.certRecord.cn = CertificateHelper.getCommonName(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId());

                    if (owner.certRecord.cn.equals("")) {
                        owner.certRecord.cn = owner.userInfo.getUserId();
                    }
                }
                final int requestMode = owner.getRequestMode();

                success = owner
                        .generateKeyPair(owner.certRecord.birthday,
                                owner.certRecord.cn, requestMode, owner.userInfo.getUserId());

            } else {
                success = true;
            }
        } catch (Exception e) {
            success = false;
            owner.host.dismissProgress();
        }

        if (success) {
            // stage is set to 1 before any request is sent. Serial, CSR and common name are each
            // overwritten only when the helper returns a non-empty value, so a value already in
            // certRecord survives an empty lookup. A successful action other than the three known
            // ones does nothing further.
            owner.stage = 1;
            //得到 CSR 後，將序號、CSR存起來

            if (!TextUtils.isEmpty(CertificateHelper.getSerialNumber(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId()))) {
                owner.certRecord.serial = CertificateHelper.getSerialNumber(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId());
            }

            if (!TextUtils.isEmpty(CertificateHelper.getCsr(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId()))) {
                owner.certRecord.csr = CertificateHelper.getCsr(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId());
            }
            //有了密鑰及簽章後，看要做什麼
            if (!TextUtils.isEmpty(CertificateHelper.getCommonName(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId()))) {
                owner.certRecord.cn = CertificateHelper.getCommonName(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId());
            }

            if (owner.action.equals("renew_pkcsca")) {
                // For the CHS store with statusCode "0", owner.commonName replaces the stored
                // common name in the request. keepRecordOnError is raised before sending so that
                // CaStateHandler refreshes the title when the response arrives.
                if (owner.appConfig.storeName.equals("CHS") && "0".equals(owner.statusCode)) {
                    owner.certRecord.cn = owner.commonName;
                }
                owner.keepRecordOnError = true;
                owner.host
                        .queryPublish(owner,
                                TradeRequestBuilder2
                                        .buildFscaRenewRequest(owner.userInfo.getUserId(),
                                                owner.userInfo.getUserKey(),
                                                owner.certRecord.csr,
                                                owner.certRecord.cn,
                                                owner.extraField,
                                                owner.pwType,
                                                owner.extraCode,
                                                owner.certRecord.serial,
                                                owner.appConfig.clientId,
                                                owner.appConfig.appId,
                                                owner.appConfig.timestamp));
            } else if (owner.action.equals("upload_pkcsca")) {
                // text serves as the current key password. signCertInfo returns two values, sent
                // as enc[0] and a URL-encoded enc[1], and when text differs from the birthday the
                // private key is re-encrypted under the birthday. The birthday then protects both
                // the key and the bundle.
                CGUtils ccu = new CGUtils();
                String enc[] = owner
                        .signCertInfo(ccu, text);
                String keyEnc = ccu.GetPrivateKey();

                String newKeyEnc = "";
                if (!owner.certRecord.birthday.equals(text)) {
                    newKeyEnc = ccu.ChangeKeyPasswd(keyEnc,
                            text,
                            owner.certRecord.birthday);
                } else {
                    newKeyEnc = keyEnc;
                }

                byte[] binData = ccu.ComposePKCS12(newKeyEnc,
                        owner.certRecord.birthday,
                        ccu.GetCert(),
                        owner.certRecord.birthday);

                // A null bundle leaves binStr empty. Base64 text can contain +, / and =, which
                // URLEncoder escapes for the request.
                String binStr = "";
                if (binData != null) {
                    binStr = Base64Utils.encode(binData);
                }
                // An error code of 0 from CGUtils means success: canGetCa is cleared, and the
                // serial number and common name are read afresh from CertificateHelper rather than
                // from certRecord. Otherwise the error is shown under the key
                // FS_ERROR_upload_pkcsca and progress is hidden.
                if (ccu.GetErrorCode() == 0) {
                    owner.accInfo.setCanGetCa(false);

                    String serialNumber = CertificateHelper.getSerialNumber(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId());

                    String commonName = CertificateHelper.getCommonName(owner.context, owner.appConfig.storeName, owner.userInfo.getUserId());
                    owner.host.queryPublish(owner,
                            TradeRequestBuilder2
                                    .buildFsUploadRequest(owner.userInfo.getUserId(),
                                            owner.userInfo
                                                    .getUserKey(),
                                            commonName,
                                            serialNumber,
                                            URLEncoder.encode(binStr),
                                            enc[0],
                                            URLEncoder.encode(enc[1]),
                                            owner.appConfig.clientId,
                                            owner.appConfig
                                                    .appId,
                                            owner.appConfig.timestamp));
                } else {
                    owner.showErrorCode(
                            ccu.GetErrorCode(),
                            "FS_ERROR_" + owner.action);
                    owner.host.dismissProgress();
                }
            } else if (owner.action.equals("apply_pkcsca")) {
                // An application sends no request here. It sets keepRecordOnFail, applies the same
                // CHS override and hands off to sendConfirm.
                owner.keepRecordOnFail = true;
                if (owner.appConfig.storeName.equals("CHS") && "0".equals(owner.statusCode)) {
                    owner.certRecord.cn = owner.commonName;
                }
                owner.sendConfirm();
            }
        } else {
            //產生密鑰失敗時，CHS 仍送出展期
            if (owner.appConfig.storeName.equals("CHS") && owner.action.equals("renew_pkcsca")) {
                owner.keepRecordOnError = true;
                if ("0".equals(owner.statusCode)) {
                    owner.certRecord.cn = owner.commonName;
                }

                owner.host
                        .queryPublish(owner,
                                TradeRequestBuilder2
                                        .buildFscaRenewRequest(owner.userInfo.getUserId(),
                                                owner.userInfo.getUserKey(),
                                                owner.certRecord.csr,
                                                owner.certRecord.cn,
                                                owner.extraField,
                                                owner.pwType,
                                                owner.extraCode,
                                                owner.certRecord.serial,
                                                owner.appConfig.clientId,
                                                owner.appConfig.appId,
                                                owner.appConfig.timestamp));
            } else {
                owner.host.onError(owner.accInfo
                                .getMessage("GET_CSR_FAIL"));
            }

        }
    }
}
