/*
 * Routes certificate lookups, signing and certificate loading to CertManager, CertificateHelper or
 * a native library. The path is chosen from flags on the ACCInfo singleton and, when signing, from
 * the CA type stored for the pid and uid. Most methods first test isUseNewFscaDb together with
 * isNewCg or isNewCgNoGk, then the TWCA or CHT flags, and finally fall back to CertManager. The
 * three signing methods share one branch order but differ in output form and on failure: signData
 * and signDataEncoded throw SignCAException, while signDataSafe returns an empty string. The load
 * methods read the stored PFX bytes and password, fill in the passed CertificateData and save it.
 */
package com.drateto.securities.utility;

import android.content.Context;
import android.text.TextUtils;

import com.miterio.jpki.android.CGUtils;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.object.ACCInfo;
import com.welnotix.crypto.twcalib;

import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;

import tw.com.norvato.TokenException;
import tw.com.norvato.chtcalib.Chtcalib;

/**
 * 憑證群組處理類別，簽章方法判斷設定檔後的相關群組憑證處理
 * 
 */

public class CertHelper {
    /**
     * With the new FSCA database and either CG flag, the CertificateHelper store is checked.
     * Otherwise CHT settings also use CertificateHelper, and every other setting uses CertManager.
     */
    public static boolean hasCert(Context context, String pid, String uid) {
        if (ACCInfo.getInstance().isUseNewFscaDb()
                && ( (ACCInfo.getInstance().isNewCg()) || ACCInfo.getInstance().isNewCgNoGk()) ) {
            return CertificateHelper.hasCertificate(context, pid, uid);
        }

        boolean hasCert;

        if (ACCInfo.getInstance().isChtca() || ACCInfo.getInstance().isCHTCANOGK)
            hasCert = CertificateHelper.hasCertificate(context, pid, uid);
        else
            hasCert = CertManager.hasCertificate(context, pid, uid);

        return hasCert;
    }

    /**
     * Returns "" when isNeedChackCa is false. With no CG flag set, a stored type of "TWCA" returns
     * CertManager.signData's string as is, and "CHCA" returns signChtPkcs1's string unencoded. The
     * remaining branches Base64-encode raw signature bytes.
     */
    public static String signData(Context context, String pid, String uid, String data)
            throws SignCAException {
        com.drateto.securities.utility.Base64Codec base64Codec = new Base64Codec();

        String signData = "";
        ACCInfo accInfo = ACCInfo.getInstance();

        try {

            if (accInfo.isNeedChackCa()) {
                // The CG path is taken only when the old-CA flag is clear. Otherwise the stored CA
                // type decides, and it is looked up again for each comparison.
                if ((accInfo.isNewCgNoGk() || accInfo.isNewCg()) && !accInfo.isOldCa()) {
                    signData = base64Codec.encode(CertManager.signRaw(context, pid, uid, data));

                } else if (CertManager.getStoredCaType(context, pid, uid).equals("TWCA")) {
                    String signResult = CertManager.signData(context, pid, uid, data);
                    signData = signResult;
                } else if (CertManager.getStoredCaType(context, pid, uid).equals("CHCA")) {
                    String signResult = CertificateHelper.signChtPkcs1(context, pid, uid, data);
                    signData = signResult;

                } else if (CertManager.getStoredCaType(context, pid, uid).equals("FSCA")) {
                    // This branch is reached only if the CG test above failed, so either no CG
                    // flag is set or isOldCa is true. The test therefore comes down to isOldCa
                    // alone: true uses signPureBytes, false uses signRaw.
                    if (accInfo.isNewCgNoGk() || accInfo.isNewCg() || accInfo.isOldCa()) {
                        signData = base64Codec.encode(CertManager.signPureBytes(context, pid, uid, data));
                    } else {
                        byte[] signResult = CertManager.signRaw(context, pid, uid, data);
                        signData = base64Codec.encode(signResult);
                    }
                } else {
                    // Any stored type other than the three named ones is signed with signPureBytes
                    // and Base64-encoded.
                    signData = base64Codec.encode(CertManager.signPureBytes(context, pid, uid, data));
                }
            }



        } catch (Exception e) {
            // Every exception, including one raised when a null stored CA type reaches equals,
            // becomes a SignCAException. The original exception is not passed along, so callers
            // see only that signing failed.
            e.printStackTrace();
            throw new SignCAException();
        }

        return signData;
    }

    public static String signDataSelect(Context context, String pid, String uid, String data,
            boolean encode) throws SignCAException {
        // Dispatches to signDataEncoded when encode is true and to signData otherwise; both throw
        // SignCAException on failure.
        if (encode) {
            return signDataEncoded(context, pid, uid, data);
        } else {
            return signData(context, pid, uid, data);
        }

    }

    public static String signDataEncoded(Context context, String pid, String uid, String data)
            throws SignCAException {
        // Uses signData's branch order but calls the PKCS7 signers. isCGIgnoreBase64 decides
        // whether a string result is returned as is or has its bytes Base64-encoded.
        com.drateto.securities.utility.Base64Codec base64Codec = new Base64Codec();

        String signData = "";
        ACCInfo accInfo = ACCInfo.getInstance();

        try {
            if (accInfo.isNeedChackCa()) {
                if ((accInfo.isNewCgNoGk() || accInfo.isNewCg()) && !accInfo.isOldCa()) {
                    if (accInfo.isCGIgnoreBase64) {
                        String signResult = CertManager.signTextWithCgUtils(context, pid, uid, data);

                        signData = signResult;
                    } else {
                        String tempData = CertManager.signTextWithCgUtils(context, pid, uid, data);

                        // A null result leaves signData as "" without any exception. getBytes()
                        // uses the platform default charset.
                        if (tempData != null) {
                            signData = base64Codec.encode(tempData.getBytes());
                        }
                    }

                } else if (CertManager.getStoredCaType(context, pid, uid).equals("TWCA")) {
                    String signResult = CertManager.signPkcs7(context, pid, uid, data);
                    signData = signResult;
                } else if (CertManager.getStoredCaType(context, pid, uid).equals("CHCA")) {
                    // CHTCA 用pkcs7 簽
                    if (accInfo.isCGIgnoreBase64) {

                        signData = CertificateHelper.signChtPkcs7(context, pid, uid, data);
                    } else {
                        String tempData =
                                CertificateHelper.signChtPkcs7(context, pid, uid, data);

                        if (tempData != null) {
                            signData = base64Codec.encode(tempData.getBytes());
                        }
                    }

                } else if (CertManager.getStoredCaType(context, pid, uid).equals("FSCA")) {
                    // As in signData, the CG test above makes this condition equal to isOldCa.
                    // True uses Base64 of signPkcs7Bytes; false returns signPkcs12Text's string as
                    // is.
                    if (accInfo.isNewCgNoGk() || accInfo.isNewCg() || accInfo.isOldCa()) {
                        byte[] signResult = CertManager.signPkcs7Bytes(context, pid, uid, data);
                        signData = base64Codec.encode(signResult);
                    } else {
                        signData = CertificateHelper.signPkcs12Text(context, pid, uid, data);
                    }
                } else {
                    // Unknown stored CA types get Base64 of signPkcs7Bytes.
                    signData = base64Codec.encode(CertManager.signPkcs7Bytes(context, pid, uid, data));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new SignCAException();
        }

        return signData;
    }

    /**
     * 簽章失敗時不拋出例外，回傳空字串
     */
    public static String signDataSafe(Context context, String pid, String uid, String requestStr) {
        // Follows signDataEncoded's routing with three differences. The CG path without
        // isCGIgnoreBase64 uses signTextData unencoded. "CHCA" is never encoded. FSCA with isOldCa
        // set falls into the same Base64 signPkcs7Bytes branch as unknown types.
        com.drateto.securities.utility.Base64Codec base64Codec = new Base64Codec();
        String response = "";
        ACCInfo accInfo = ACCInfo.getInstance();

        try {
            if (accInfo.isNeedChackCa()) {
                if ((accInfo.isNewCgNoGk() || accInfo.isNewCg()) && !accInfo.isOldCa()) {
                    if (accInfo.isCGIgnoreBase64) {
                        String signResult =
                                CertManager.signTextWithCgUtils(context, pid, uid, requestStr);

                        response = signResult;
                    } else {
                        String signResult =
                                CertManager.signTextData(context, pid, uid, requestStr);
                        response = signResult;
                    }

                } else if (CertManager.getStoredCaType(context, pid, uid).equals("TWCA")) {
                    String signResult = CertManager.signPkcs7(context, pid, uid, requestStr);
                    response = signResult;
                } else if (CertManager.getStoredCaType(context, pid, uid).equals("CHCA")) {

                    String signResult =
                            CertificateHelper.signChtPkcs7(context, pid, uid, requestStr);
                    response = signResult;

                } else {
                    // Given the CG test above, this reads as a stored type of "FSCA" with isOldCa
                    // clear. Every other case, including FSCA with isOldCa set, goes to the else
                    // branch.
                    if (CertManager.getStoredCaType(context, pid, uid).equals("FSCA")
                            && !accInfo.isNewCgNoGk() && !accInfo.isNewCg() && !accInfo.isOldCa()) {
                        response =
                                CertificateHelper.signPkcs12Text(context, pid, uid, requestStr);
                    } else {
                        byte[] signResult =
                                CertManager.signPkcs7Bytes(context, pid, uid, requestStr);
                        response = base64Codec.encode(signResult);
                    }
                }
            }

        } catch (Exception e) {
            // Each branch assigns response only after its signer and encoder return, so any
            // exception leaves it as "". A caller cannot tell a failure from a disabled CA check.
            e.printStackTrace();
        }

        return response;
    }

    /**
     * The new FSCA database with CG, and CHT settings, use CertificateHelper.getSerialNumber. TWCA
     * and the unmatched fallback both use CertManager.getCertOwner; the fallback only logs first.
     */
    public static String getCertSerial(Context context, String pid, String uid) {
        if (ACCInfo.getInstance().isUseNewFscaDb()
                && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            return CertificateHelper.getSerialNumber(context, pid, uid);

        }

        if (ACCInfo.getInstance().isTwca()) {
            return CertManager.getCertOwner(context, pid, uid);
        } else if (ACCInfo.getInstance().isChtca() || ACCInfo.getInstance().isCHTCANOGK) {
            return CertificateHelper.getSerialNumber(context, pid, uid);
        } else {
            DratetoLog.debug("Get Cert Serial failed: Without match setting.");
            return CertManager.getCertOwner(context, pid, uid);
        }
    }

    /**
     * Same dispatch as getCertSerial, using the common-name getters of each helper.
     */
    public static String getCertCn(Context context, String pid, String uid) {
        if (ACCInfo.getInstance().isUseNewFscaDb()
                && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            return CertificateHelper.getCommonName(context, pid, uid);

        }

        if (ACCInfo.getInstance().isTwca()) {
            return CertManager.getCertCommonName(context, pid, uid);
        } else if (ACCInfo.getInstance().isChtca() || ACCInfo.getInstance().isCHTCANOGK) {
            return CertificateHelper.getCommonName(context, pid, uid);
        } else {
            DratetoLog.debug("Get CN failed: Without match setting.");
            return CertManager.getCertCommonName(context, pid, uid);
        }
    }

    public static String getCertData(Context context, String pid, String uid) {
        String certData = "";

        // Prefers the stored PFX bytes, turned into a String with the platform default charset.
        // Only when none exist does it use the database record's privateKey, decoded as trimmed
        // UTF-8; if neither is found it returns "".
        byte[] tempData = CertificateHelper.getPfxBytes(context, pid, uid);
        if (tempData != null) {
            certData = new String(tempData);
        } else {
            if (CertificateHelper.hasCertInDb(context, pid, uid)) {
                CertificateData cert = CertificateHelper.loadCertInfo(context, pid, uid, true);
                certData = FileStore.decodeUtf8Trimmed(cert.privateKey);
            }
        }

        return certData;
    }

    public static byte[] getCertBytes(Context context, String pid, String uid) {
        // Same lookup as getCertData, but returns raw bytes, and null rather than "" when neither
        // the PFX store nor the database has the certificate.
        byte[] cert = CertificateHelper.getPfxBytes(context, pid, uid);
        if (cert == null) {
            if (CertificateHelper.hasCertInDb(context, pid, uid)) {
                CertificateData tempData =
                        CertificateHelper.loadCertInfo(context, pid, uid, true);
                cert = tempData.privateKey;
            }
        }

        return cert;

    }

    public static String getCertContent(Context context, String pid, String uid) {
        String certData = "";

        // A null or empty password from getCertPassword counts as absent, and the database
        // record's password is used instead. Without either, the result stays "".
        String tempData = CertificateHelper.getCertPassword(context, pid, uid);
        if (!TextUtils.isEmpty(tempData)) {
            certData = tempData;
        } else {
            if (CertificateHelper.hasCertInDb(context, pid, uid)) {
                CertificateData cert = CertificateHelper.loadCertInfo(context, pid, uid, true);
                certData = cert.password;
            }
        }

        return certData;
    }

    public static String loadCertificate(Context context, String pid, String uid,
            CertificateData certData) {

        // Each loader returns "OK" on success. The unmatched fallback logs and returns
        // CertManager's common name without loading anything.
        if (ACCInfo.getInstance().isUseNewFscaDb()
                && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            return loadCgCert(context, certData);
        }

        if (ACCInfo.getInstance().isTwca()) {
            return loadTwcaCert(context, certData);
        } else if (ACCInfo.getInstance().isChtca() || ACCInfo.getInstance().isCHTCANOGK) {
            return loadChtCert(context, certData);
        } else {
            DratetoLog.debug("Get CN failed: Without match setting.");
            return CertManager.getCertCommonName(context, pid, uid);
        }
    }

    // TWCA

    /**
     * @return 錯誤狀態碼或要嘛OK
     */
    private static String loadTwcaCert(Context context, CertificateData certData) {
        String loadResult;
        twcalib twca = new twcalib();
        // twcalib reports success as 0. A nonzero code from Load or LoadRSAKey is turned into text
        // by describeTwcaError, and the later steps are skipped.
        int ret0 = twca.Load(context);
        if (ret0 == 0) {
            // The key comes from getCertData's text for the record's pid and uid, with the
            // password carried in certData.
            int ret1 =
                    twca.LoadRSAKey(CertHelper.getCertData(context, certData.pid, certData.uid),
                            certData.password);
            if (ret1 == 0) {
                // certData is changed in place and then saved, so after "OK" the caller's object
                // holds the loaded certificate details.
                certData.sdate = twca.getNotbeforeLocalTime(8);
                certData.issUser = FileStore.encodeUtf8(twca.getIssuer());
                certData.subject = FileStore.encodeUtf8(twca.getSubject());
                certData.cert = twca.getCert();
                CertificateHelper.saveCertInfo(context, certData);
                loadResult = "OK";
            } else {
                loadResult = CertManager.describeTwcaError(ret1);
            }
        } else {
            loadResult = CertManager.describeTwcaError(ret0);

        }
        return loadResult;
    }

    /**
     * @return 成功回傳OK，否則為null
     */
    private static String loadCgCert(Context context, CertificateData certData) {
        String loadResult = null;
        CGUtils cgUtils = new CGUtils();
        try {
            // ParsePKCS12 takes the stored PFX bytes and the password from getCertContent; only a
            // return of 0 goes on to read the certificate.
            if (cgUtils.ParsePKCS12(CertificateHelper.getPfxBytes(context, certData.pid, certData.uid),
                    CertHelper.getCertContent(context, certData.pid, certData.uid)) == 0) {
                String cert = cgUtils.GetCert();
                // The not-before time is formatted as a 14-digit yyyyMMddHHmmss string in the
                // device's default time zone.
                certData.sdate = new SimpleDateFormat("yyyyMMddHHmmss").format(
                        cgUtils.CertGetNotBefore(cert));
                certData.subject = FileStore.encodeUtf8(cgUtils.CertGetSubject(cert));
                certData.issUser = FileStore.encodeUtf8(cgUtils.CertGetIssuer(cert));
                certData.cert = cert;
                // Saving happens before GetErrorCode is checked, so a nonzero code leaves the
                // saved record in place but returns null.
                CertificateHelper.saveCertInfo(context, certData);
                if (cgUtils.GetErrorCode()==0) {
                    loadResult = "OK";
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and null is returned.
            e.printStackTrace();
        }
        return loadResult;
    }

    // CHTCA
    /**
     * @return 成功回傳OK，否則為null
     */
    private static String loadChtCert(Context context, CertificateData certData) {
        String loadResult = null;

        // The stored PFX bytes are read as trimmed UTF-8 text and passed to Chtcalib as the
        // certificate source. The same text is saved as certData.cert.
        String cert =
                FileStore.decodeUtf8Trimmed(CertificateHelper
                        .getPfxBytes(context, certData.pid, certData.uid));


        Chtcalib chtca = new Chtcalib(cert, "1234");

        // A failed login skips all the reading and saving and returns null.
        if (chtca.login("1234")) {
            X509Certificate x509cert;
            try {
                x509cert = chtca.getCertificate();
                certData.sdate = chtca.getStartTime();
                certData.subject = FileStore.encodeUtf8(x509cert.getSubjectDN().toString());
                certData.issUser = FileStore.encodeUtf8(x509cert.getIssuerDN().toString());
                certData.cert = cert;
                CertificateHelper.saveCertInfo(context, certData);
                loadResult =
                        "OK";
            } catch (TokenException e1) {
                // A TokenException is logged by its hex code, and any other exception is printed;
                // both leave loadResult null. Fields already set on certData before the failure
                // stay changed.
                DratetoLog.debug(e1.getCodeInHexString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        return loadResult;
    }
}
