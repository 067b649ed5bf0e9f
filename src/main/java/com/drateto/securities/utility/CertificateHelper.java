/*
 * Reads, checks, migrates and signs with a user's stored certificate, keyed by a category or pid
 * string plus a user id. Each field getter first tries CertificateData.load through getCertInfo,
 * and only when that yields null falls back to the record returned by queryFsca. importCertFromDb
 * copies the older queryCa record into the queryFsca store and then deletes the queryCa rows. The
 * expiry checks parse a 14-digit yyyyMMddHHmmss string in GMT+8. Signing chooses between twcalib,
 * CGUtils, Chtcalib and a raw RSA path, and resolveCaProvider records the chosen provider on the
 * current user.
 */
package com.drateto.securities.utility;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.miterio.jpki.android.CGUtils;
import com.fs.util.DigestSig;
import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.SQLiteHelperFactory.Database;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.certificate.CertContext;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.UserGroup;
import com.welnotix.crypto.twcalib;

import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.bc.asn1.pkcs.RSAPrivateKeyStructure;

import tw.com.norvato.P7Utility;
import tw.com.norvato.TokenException;
import tw.com.norvato.chtcalib.Chtcalib;

/**
 * 憑證資料的讀取、儲存與簽章工具。
 */
public class CertificateHelper {

    /**
     * 取得憑證明細。
     */
    public static CertificateData getCertInfo(Context context, String cate, String uid) {
        // Reads through the current path (useOldCaPath false), so a load failure shows up as null
        // rather than as an exception.
        return loadCertInfo(context, cate, uid, false);
    }

    /**
     * 取得憑證明細，失敗時回傳 null。
     */
    public static CertificateData loadCertInfo(Context context, String cate, String uid, boolean useOldCaPath) {
        // Every exception from the load is printed and swallowed, so callers cannot tell a missing
        // certificate from a broken one; both give null.
        CertificateData result = null;
        try {
            result = CertificateData.load(context, cate, uid, useOldCaPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void releaseCertInfo(CertificateData certData) {
    }

    public static CertificateData getCertInfoByName(String fileName) {
        return null;
    }

    /**
     * 處理舊版證書遷移流程。
     * 若舊資料表中有此證書，將舊證書資料存入新資料表，
     * 並依證書狀態設定是否為 "Old CA"。
     *
     * @param certContext   證書操作的 context
     * @param certPrefix    證書前綴字串
     * @param userId        USERID
     * @return              證書資料
     */
    public static CertificateData migrateCertInfo(CertContext certContext, String certPrefix, String userId) {
        // The certificate is loaded with useOldCaPath true before any migration runs, and that
        // pre-migration object is what gets returned.
        Activity activity = certContext.getActivity();
        CertificateData result = loadCertInfo(activity, certPrefix, userId, true);

        // Migration runs only when the older queryCa table still has a row for this prefix and
        // user.
        if (hasCertInDb(activity, certPrefix, userId)) {
            // A failed import is reported through certContext.onError but does not stop the flow;
            // the Old CA flag is still evaluated afterwards.
            if (!ensureCertLoaded(activity, certPrefix, userId)) {
                certContext.onError("Save old data to DB Error");
            }

            // This must follow the import, because the import is what writes the "Old CA" status
            // that applyOldCaFlag looks for.
            applyOldCaFlag(activity, certPrefix, userId);
        }

        return result;
    }

    /**
     * Checks only the older queryCa table, not the queryFsca store.
     */
    public static boolean hasCertInDb(Context context, String pid, String userId) {
        DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
        return db.queryCa(pid, userId) != null;
    }

    /**
     * An empty serial in the queryCa record counts as success without importing anything. A
     * non-empty serial triggers importCertFromDb, and its result decides the return value.
     */
    public static boolean ensureCertLoaded(Context context, String pid, String userId) {
        String caSerial = loadCertSerial(context, pid, userId);
        return caSerial.equals("") || importCertFromDb(context, pid, userId);
    }

    /**
     * Returns true when the loaded certificate has a non-empty serial. Otherwise it falls back to
     * checking CA_SERIAL in the queryFsca record, so a loadable certificate that has no serial can
     * still count as present.
     */
    public static boolean hasCertificate(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null && !TextUtils.isEmpty(certData.serial)) {
            return true;
        }
        return hasCertRecord(context, cate, uid);
    }

    /**
     * A record whose CA_SERIAL is null or empty counts as no certificate.
     */
    private static boolean hasCertRecord(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            String caSerial = (String)certMap.get("CA_SERIAL");
            if (!TextUtils.isEmpty(caSerial)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the single lookup into the queryFsca store; every DB fallback getter in this class
     * goes through it.
     */
    private static HashMap<String, Object> queryCertRecord(Context context, String cate, String uid) {
        DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
        return db.queryFsca(cate, uid);
    }

    /**
     * Unlike the other getters, this one also falls back to the DB when the loaded data exists but
     * its privateKey is null.
     */
    public static byte[] getPrivateKey(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null && certData.privateKey != null) {
            return certData.privateKey;
        }
        // Returns null when neither source has a key.
        return loadPrivateKeyFromDb(context, cate, uid);
    }

    private static byte[] loadPrivateKeyFromDb(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (byte[]) certMap.get("CA_PRIVATE_KEY");
        }
        return null;
    }

    /**
     * A loaded certificate wins even when its expirationDate is null. The fallback gives "" when
     * there is no record, which the callers treat as no expiry date.
     */
    public static String getExpiryDate(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.expirationDate;
        }
        return loadExpirationFromDb(context, cate, uid);
    }

    private static String loadExpirationFromDb(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_EXPIRATION_DATE");
        }
        return "";
    }

    /**
     * Returns false when there is no certificate or no expiry date; only a parsed expiry date that
     * is already past makes it true.
     */
    public static boolean isCertExpired(Context context, String cate, String uid) {
        boolean result = false;
        Calendar cal = Calendar.getInstance();
        if (hasCertificate(context, cate, uid)) {
            CertificateData certData = getCertInfo(context, cate, uid);
            // When the file-based load fails, the fields are rebuilt from the queryFsca record
            // instead.
            if (certData == null) {
                HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
                if (certMap != null) {
                    certData = CertificateData.fromMap(certMap);
                }
            }
            if (certData != null) {
                String expirationDate = certData.expirationDate;
                if (!TextUtils.isEmpty(expirationDate)) {
                    // Characters 0-4, 4-6, 6-8, 8-10, 10-12 and 12-14 of the expiry string are
                    // read as year, month, day, hour, minute and second. The month is made
                    // zero-based for Calendar. A string shorter than 14 characters throws
                    // StringIndexOutOfBoundsException, and any non-digit throws
                    // NumberFormatException.
                    Calendar certCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                    certCal.set(Calendar.YEAR, Integer.parseInt(expirationDate.substring(0, 4)));
                    certCal.set(Calendar.MONTH, Integer.parseInt(expirationDate.substring(4, 6)) - 1);
                    certCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(expirationDate.substring(6, 8)));
                    certCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(expirationDate.substring(8, 10)));
                    certCal.set(Calendar.MINUTE, Integer.parseInt(expirationDate.substring(10, 12)));
                    certCal.set(Calendar.SECOND, Integer.parseInt(expirationDate.substring(12, 14)));
                    // Both sides are converted to absolute milliseconds, so the local zone of cal
                    // does not matter. Dividing by 86,400,000 truncates toward zero.
                    long diffDays = (certCal.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60 * 60 * 24);
                    // Because of that truncation, a certificate that expired 12 hours ago gives 0
                    // days and is not reported as expired; it takes a full day past expiry to
                    // reach -1.
                    result = diffDays < 0;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * @return 0：正常或無資料，1：已到期，2：30 天內到期
     */
    public static int getCertStatusCode(Context context, String cate, String uid) {
        int result = 0;
        // Same parsing and day arithmetic as isCertExpired; only the way the truncated day count
        // is bucketed differs.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        if (hasCertificate(context, cate, uid)) {
            CertificateData certData = getCertInfo(context, cate, uid);
            if (certData == null) {
                HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
                if (certMap != null) {
                    certData = CertificateData.fromMap(certMap);
                }
            }
            if (certData != null) {
                String expirationDate = certData.expirationDate;
                if (!TextUtils.isEmpty(expirationDate)) {

                    Calendar certCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                    certCal.set(Calendar.YEAR, Integer.parseInt(expirationDate.substring(0, 4)));
                    certCal.set(Calendar.MONTH, Integer.parseInt(expirationDate.substring(4, 6)) - 1);
                    certCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(expirationDate.substring(6, 8)));
                    certCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(expirationDate.substring(8, 10)));
                    certCal.set(Calendar.MINUTE, Integer.parseInt(expirationDate.substring(10, 12)));
                    certCal.set(Calendar.SECOND, Integer.parseInt(expirationDate.substring(12, 14)));


                    // Worked example: 30 days 23 hours left truncates to 30 and gives 2, 31 days
                    // gives 0, and one full day past expiry gives -1 and so 1. Less than a day
                    // past still gives 0 and so code 2.
                    long lTemp = (certCal.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60 * 60 * 24);

                    if (lTemp >= 0) {
                        if (lTemp <= 30) {
                            result = 2;
                        } else {
                            result = 0;
                        }
                    } else {
                        result = 1;
                    }
                } else {
                    result = 0;
                }
            }
        }
        return result;
    }

    /**
     * Loads the twcalib library, then loads the RSA key from CertHelper's certificate data and the
     * stored password. The not-before time is returned only if both steps report status 0.
     */
    public static String getCertStartDate(Context context, String pid, String userId) {
        new CertHelper();
        twcalib twcalib = new twcalib();

        int status = twcalib.Load(context);

        if (status == 0) {
            String certBase64 = CertHelper.getCertData(context, pid, userId);
            String strPwd = getCertPassword(context, pid, userId);
            status = twcalib.LoadRSAKey(certBase64, strPwd);
            if (status == 0) {
                // On any nonzero status, either branch below returns the same fixed message text
                // instead of a date.
                return twcalib.getNotbeforeLocalTime(8);

            }
            else {
                return "無憑證起始日期資料";
            }
        } else {
            return "無憑證起始日期資料";
        }

    }

    /**
     * Returns the loaded password even if it is null. Only when nothing can be loaded does it read
     * CA_PASSWORD from the queryFsca record, and it returns "" when there is no record.
     */
    public static String getCertPassword(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.password;
        }
        return loadPasswordFromDb(context, cate, uid);
    }

    private static String loadPasswordFromDb(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_PASSWORD").toString();
        }
        return "";
    }

    /**
     * This is the raw key container used by the signing methods below. The fallback gives null
     * when there is no record, and the signing paths then fail.
     */
    public static byte[] getPfxBytes(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.pfx;
        }
        return loadPfxFromDb(context, cate, uid);
    }

    private static byte[] loadPfxFromDb(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (byte[]) certMap.get("CA_PFX");
        }
        return null;
    }

    /**
     * Same fallback shape as getCertPassword, reading CA_CSR from the record.
     */
    public static String getCsr(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.csr;
        }
        return loadCsrFromDb(context, cate, uid);
    }

    private static String loadCsrFromDb(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_CSR").toString();
        }
        return "";
    }

    /**
     * Same fallback shape, reading CA_RSA_KEY from the record; getRsaKeyAndPassword reads the same
     * field in another way.
     */
    public static String getRsaKey(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.rsaKey;
        }
        return loadRsaKeyFromDb(context, cate, uid);
    }

    private static String loadRsaKeyFromDb(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_RSA_KEY").toString();
        }
        return "";
    }

    /**
     * Same fallback shape, reading CA_CERT; updateCertField is what writes this column.
     */
    public static String getCertificate(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.cert;
        }
        return loadCertFromDb(context, cate, uid);
    }

    private static String loadCertFromDb(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_CERT").toString();
        }
        return "";
    }

    /**
     * Same fallback shape, reading CA_SERIAL.
     */
    public static String getSerialNumber(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.serial;
        }
        return loadSerialFromRecord(context, cate, uid);
    }

    private static String loadSerialFromRecord(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_SERIAL").toString();
        }
        return "";
    }

    /**
     * Same fallback shape, reading CA_CN. Here the value is cast rather than converted with
     * toString, so a null column gives null.
     */
    public static String getCommonName(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.cn;
        }
        return loadCnFromRecord(context, cate, uid);
    }

    private static String loadCnFromRecord(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_CN");
        }
        return "";
    }

    /**
     * Same fallback shape, reading CA_STATUS; applyOldCaFlag compares this value with "Old CA".
     */
    public static String getStatus(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.status;
        }
        return loadStatusFromRecord(context, cate, uid);
    }

    private static String loadStatusFromRecord(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_STATUS").toString();
        }
        return "";
    }

    /**
     * Same fallback shape, reading CA_OU.
     */
    public static String getOrganizationUnit(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.ou;
        }
        return loadOuFromRecord(context, cate, uid);
    }

    private static String loadOuFromRecord(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            return (String) certMap.get("CA_OU").toString();
        }
        return "";
    }

    /**
     * The fallback rebuilds a CertificateData from the queryFsca record rather than reading one
     * column. Both paths can give "" when no type is stored.
     */
    public static String getCertType(Context context, String cate, String uid) {
        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData != null) {
            return certData.type;
        }
        return getCertTypeFromMap(context, cate, uid);
    }

    public static String getCertTypeFromMap(Context context, String cate, String uid) {
        HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
        if (certMap != null) {
            CertificateData certData = CertificateData.fromMap(certMap);
            if (!TextUtils.isEmpty(certData.type)) {
                return certData.type;
            }
        }
        return "";
    }

    /**
     * Picks the CA provider and also stores it on the current user as a side effect, so calling it
     * changes shared state even when only the name is wanted.
     */
    public static String resolveCaProvider(Context context, String cate, String uid) {
        String caType = getCertType(context, cate, uid);
        // "FSCA" needs two things: the account CA type is "F", and the certificate type is empty
        // or "FSCA". Any other combination, including type "F" with another certificate type,
        // falls to "TWCA".
        if (ACCInfo.getInstance().getCaType().equals("F") && (TextUtils.isEmpty(caType) || caType.equals("FSCA"))) {
            UserGroup.getInstance().getCurrentUserInfo().setCaProvider("FSCA");
            return "FSCA";
        }
        UserGroup.getInstance().getCurrentUserInfo().setCaProvider("TWCA");
        return "TWCA";
    }

    /**
     * For FSCA, the raw RSA signature is Base64-encoded. Otherwise twcalib must load, then load
     * the key, then sign, in that order. Any nonzero status becomes an Exception carrying the text
     * from getTwcaErrorMessage.
     */
    public static String signData(Context context, String cate, String uid, String data) throws Exception {
        String result = null;
        if (resolveCaProvider(context, cate, uid).equals("FSCA")) {
            byte[] signature = signBytesWithRsa(context, cate, uid, data);
            Base64Codec b64c = new Base64Codec();
            result = b64c.encode(signature);


        } else {
            UserGroup.getInstance().getCurrentUserInfo().setCaProvider("TWCA");

            twcalib twcalib = new twcalib();

            // The library has to load before LoadRSAKey or PKCS1Sign can run, so a load failure
            // ends the call right away.
            int status = twcalib.Load(context);
            if (status != 0) {
                throw new Exception(getTwcaErrorMessage(status));
            }

            new CertHelper();
            String certBase64 = CertHelper.getCertData(context, cate, uid);
            String strPwd = getCertPassword(context, cate, uid);
            status = twcalib.LoadRSAKey(certBase64, strPwd);

            if (status == 0) {
                // data.getBytes() uses the platform default charset, which is UTF-8 on Android.
                // The signature must be verified against bytes encoded the same way.
                status = twcalib.PKCS1Sign(data.getBytes());
                if (status == 0) {
                    result = twcalib.getSignature();
                } else {
                    throw new Exception(getTwcaErrorMessage(status));
                }
            } else {
                throw new Exception(getTwcaErrorMessage(status));
            }
        }

        return result;
    }

    /**
     * Maps a twcalib status code to a display string by exact match. For example 32772 gives the
     * (8004) signing-failure text, and any code not listed, including 0, gives the (9005) text.
     */
    public static String getTwcaErrorMessage(int errorCode) {
        if (36868 == errorCode) {
            return "(9004)TWCA_ERROR_LOADJNI,戴入jni檔失敗";
        } else if (36867 == errorCode) {
            return "(9003)TWCA_ERROR_WRITEFILE,寫入jni檔失敗";
        } else if (36866 == errorCode) {
            return "(9002)TWCA_ERROR_OTHER,其他錯誤";
        } else if (36865 == errorCode) {
            return "(9001)TWCA_ERROR_NOASSETSFILE,沒把twcajni.so放至assets";
        } else if (32769 == errorCode) {
            return "(8001)TWCA_ERROR_GENKEY,產生金鑰失敗";
        } else if (32770 == errorCode) {
            return "(8002)TWCA_ERROR_CREATECSR,產生CSR失敗";
        } else if (32771 == errorCode) {
            return "(8003)TWCA_ERROR_LOADRSAKEY,戴入金鑰檔失敗";
        } else if (32772 == errorCode) {
            return "(8004)TWCA_ERROR_P1SIGN,簽章失敗";
        } else if (32773 == errorCode) {
            return "(8005)TWCA_ERROR_NOSIGNDATA,沒有簽章資料";
        } else if (32774 == errorCode) {
            return "(8006)TWCA_ERROR_IMPORTCERT,匯入憑證失敗";
        } else if (32775 == errorCode) {
            return "(8007)TWCA_ERROR_NOCERTINFO,沒有憑證資訊";
        } else if (32776 == errorCode) {
            return "(8008)TWCA_ERROR_NOBUFDISK,沒有宣告記憶体";
        } else {
            return "(9005)TWCA_ERROR_JNINOTFIND,Jni檔沒找到";
        }
    }

    /**
     * 使用 RSA 私鑰對資料進行 SHA1 簽章。
     * 若失敗，則改用 CertManager 的簽章方式。
     */
    public static byte[] signBytesWithRsa(Context context, String cate, String uid, String data) {
        byte[] signature = null;
        try {

            // The swap below assumes an array of at least five bytes. A shorter or null array
            // throws here, and the catch then sends the call to the fallback signer.
            byte[] pfx = getPfxBytes(context, cate, uid);

            // 前 5 個位元組與末 5 個位元組對調，還原私鑰資料
            for(int i = 0; i < 5; i ++) {
                byte tmp = pfx[i];
                pfx[i] = pfx[pfx.length-i-1];
                pfx[pfx.length-i-1] = tmp;
            }

            // The swapped bytes are parsed directly as an RSA private key structure; a parse
            // failure also goes to the fallback.
            RSAPrivateKeyStructure rsakey =
                    RSAPrivateKeyStructure.getInstance(pfx);

            // When the MD5 flag is 0 the data bytes are signed as they are. Otherwise their MD5
            // digest is what gets passed to the SHA1-with-RSA signer, so a verifier must hash the
            // same way.
            if (TPParameters.getInstance().getMd5() == 0) {
                signature = DigestSig.enginePureSign_RSAwithSHA1(data.getBytes(), rsakey);
            } else {
                Md5Digest md5 = new Md5Digest();
                byte[] m = md5.digest(data.getBytes());
                signature = DigestSig.enginePureSign_RSAwithSHA1(m, rsakey);
            }


        } catch (Exception e) {
            // Any exception in the block above, including a missing container or a bad key, sends
            // the call to CertManager.signPureBytes, so the caller gets that method's result
            // instead.
            signature = CertManager.signPureBytes(context, cate, uid, data);
        }

        return signature;
    }



    /**
     * Builds a PKCS#7 structure around a SHA1-with-RSA signature of the data, using the
     * certificate bytes from CertHelper. There is no fallback: a missing, short or unparsable
     * container throws to the caller.
     */
    public static byte[] signPkcs7(Context context, String cate, String uid, String data)
            throws Exception {
        new CertHelper();

        byte[] pfx = getPfxBytes(context, cate, uid);
        byte[] certBytes = CertHelper.getCertBytes(context, cate, uid);

        // 前 5 個位元組與末 5 個位元組對調，還原私鑰資料
        for (int i = 0; i < 5; i++) {
            byte tmp = pfx[i];
            pfx[i] = pfx[pfx.length - i - 1];
            pfx[pfx.length - i - 1] = tmp;
        }

        // This uses the same five-byte end swap as signBytesWithRsa, so both methods read the
        // stored container the same way.
        RSAPrivateKeyStructure rsakey =
                RSAPrivateKeyStructure.getInstance(pfx);
        byte[] tbs = data.getBytes();

        byte[] sk = DigestSig.enginePureSign_RSAwithSHA1(tbs, rsakey);
        // The original data bytes, the certificate and the raw signature are all passed into
        // composePKCS7.
        byte[] s = DigestSig.composePKCS7(tbs, certBytes, sk, false);

        return s;
    }
    /**
     * Writes every field of certData to the queryFsca store in the column order saveFsca expects.
     * Returns false when saving fails or throws.
     */
    public static boolean saveCertInfo(Context context, CertificateData certData) {
        boolean result = false;
        try {
            DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            result = db.saveFsca(
                    certData.pid,
                    certData.uid,
                    certData.cn,
                    certData.password,
                    certData.expirationDate,
                    certData.serial,
                    certData.privateKey,
                    certData.csr,
                    certData.rsaKey,
                    certData.cert,
                    certData.ou,
                    certData.pfx,
                    certData.type,
                    certData.status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean deleteCertRecord(Context context, String cate, String uid) {
        boolean result = false;
        try {
            DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            result = db.existsFsca(cate, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean markCertRecordInvalid(Context context, String cate, String uid) {
        boolean result = false;
        try {
            DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            result = db.verifyFsca(cate, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes the queryCa row for this key; importCertFromDb calls it once the copy is saved.
     * Returns true only when deleteCa does not throw.
     */
    public static boolean removeCertCache(Context context, String cate, String uid) {
        boolean result = false;
        try {
            DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            db.deleteCa(cate, uid);
            result = true;
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * 檢查使用者憑證是否已到期或即將到期，同一天只提示一次。
     * @return 到期訊息或空字串
     */
    public static String getExpiryWarning(Context context, String cate, String uid, long serverDateDiff) {
        // The result doubles as a "shown today" marker: the file named cate + uid + "_CADATE"
        // holds the day key of the last warning.
        boolean isNearExpiry = false;
        ACCInfo accinfo = ACCInfo.getInstance();
        StringBuffer sb = new StringBuffer();
        byte[] oldDate = FileStore.loadFileWithMode(context, cate + uid + "_CADATE", true);
        Calendar now = Calendar.getInstance();
        Date date = now.getTime();

        // The day key joins the year, the 1-based month and the day of month as unpadded numbers,
        // so it must be built the same way here and when it is saved below.
        String nowDate = String.valueOf(date.getYear() + 1900 ) + String.valueOf(date.getMonth() + 1)
                + String.valueOf(date.getDate());


        // When ACCInfo reports isOverDay, the stored key is ignored, which forces a fresh check
        // even if a warning was already shown today.
        if(ACCInfo.getInstance().isOverDay()) {
            oldDate = null;
        }

        // The rest of the method runs only when there is no stored key or it differs from today's;
        // otherwise the result is "".
        if ((oldDate == null) || !FileStore.decodeUtf8Trimmed(oldDate).equals(nowDate)) {
            CertificateData certData = getCertInfo(context, cate, uid);
            if (certData == null) {
                HashMap<String, Object> certMap = queryCertRecord(context, cate, uid);
                if (certMap != null) {
                    certData = CertificateData.fromMap(certMap);
                }
            }
            if (certData != null) {
                String date1 = certData.expirationDate;
                if (!TextUtils.isEmpty(date1)) {

                    // The day count uses the server-adjusted clock rather than the device clock
                    // alone.
                    long diffDays = getDaysUntilExpiry(serverDateDiff , date1);

                    // The near-expiry warning is suppressed for category "TAC" or "SLS" when the
                    // first user's branch id is "100". The already-expired message is still shown
                    // in that case.
                    boolean isBranch1 = cate.equals("TAC") || cate.equals("SLS");
                    boolean isTAC = false;
                    // This reads user index 0 rather than the current user, so the check depends
                    // on how UserGroup orders its users.
                    if (isBranch1 && UserGroup.getInstance().getUserInfo(0).getBranchId().equals("100")) {
                        isTAC =true;
                    }

                    if (diffDays < 0) {
                        isNearExpiry = true;
                        sb.append(accinfo.getMessage("CA_OUT_OF_EXPDATE")); //憑證已到期

                    } else if (diffDays <= Integer.parseInt(accinfo.getMessage("CA_CHECK_DATE_RANGE")) && !isTAC)  {

                        // Formats the expiry as year 年, month 月, day 日, keeping the zero padding
                        // from the source string; this replaces the [0] placeholder.
                        StringBuffer tempSb = new StringBuffer();
                        tempSb.append(date1.substring(0,4) + "年");
                        tempSb.append(date1.substring(4,6) + "月");
                        tempSb.append(date1.substring(6,8) + "日");

                        String temT = getCertType(context, cate, uid);
                        String strExpMsg = "";

                        // The template is chosen in this order: category YTS, then the single-TWCA
                        // setting, then the genkey setting with an FSCA or empty type, and
                        // otherwise CA_EXPDATE_W.
                        if (cate.equals("YTS")) {
                            strExpMsg = accinfo.getMessage("CERT_RENEW_MSG4");
                        } else if(accinfo.isTwcaSingle()) {
                            strExpMsg = accinfo.getMessage("CERT_RENEW_MSG1");
                        } else if(accinfo.isTwcaGenkey() && (temT.equals("FSCA") || temT.equals("")))
                            strExpMsg = accinfo.getMessage("CERT_RENEW_MSG1");
                        else {
                            strExpMsg =  accinfo.getMessage("CA_EXPDATE_W");
                        }

                        strExpMsg = strExpMsg.replaceFirst("\\[0\\]", tempSb.toString());
                        // The [1] placeholder is optional; when present it gets the day count, for
                        // example 12 for twelve full days left.
                        if (strExpMsg.indexOf("[1]") != -1) {
                            strExpMsg = strExpMsg.replaceFirst("\\[1\\]", String.valueOf(diffDays));
                        }
                        isNearExpiry = true;
                        sb.append(strExpMsg);
                    }

                    if (isNearExpiry) {
                        Date dateLast = now.getTime();
                        nowDate = String.valueOf(dateLast.getYear() + 1900 ) + String.valueOf(dateLast.getMonth() + 1)
                                + String.valueOf(dateLast.getDate());
                        // The day key is saved only when a message was produced, so a day without
                        // a warning will check again on the next call.
                        FileStore.saveFile(context, cate+uid + "_CADATE", FileStore.encodeUtf8(nowDate));
                        return sb.toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Parses the 14-digit expiry the same way as isCertExpired and returns whole days up to it
     * from the server-adjusted now. The count truncates toward zero, so it is negative only after
     * a full day past expiry.
     */
    public static long getDaysUntilExpiry(long serverDateDiff, String expirationDateStr) {
        Calendar certCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        certCal.set(Calendar.YEAR, Integer.parseInt(expirationDateStr.substring(0, 4)));
        certCal.set(Calendar.MONTH, Integer.parseInt(expirationDateStr.substring(4, 6)) - 1);
        certCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(expirationDateStr.substring(6, 8)));
        certCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(expirationDateStr.substring(8, 10)));
        certCal.set(Calendar.MINUTE, Integer.parseInt(expirationDateStr.substring(10, 12)));
        certCal.set(Calendar.SECOND, Integer.parseInt(expirationDateStr.substring(12, 14)));


        // serverDateDiff is added to the device's current millis; for example 60000 means the
        // server clock is taken to be one minute ahead.
        Calendar webServerDate = getGmt8Calendar(serverDateDiff);


        return (certCal.getTime().getTime() - webServerDate.getTime().getTime()) / (1000 * 60 * 60 * 24);
    }

    public static Calendar getGmt8Calendar(long serverDateDiff) {
        Calendar webServerDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Date serverDateTime = new Date();
        serverDateTime.setTime(System.currentTimeMillis() + serverDateDiff);
        webServerDate.setTime(serverDateTime);
        return webServerDate;
    }

    /**
     * Fills [0] in the CERT_RENEW_MSG1 template with the expiry as year 年, month 月, day 日. Returns
     * "" when no expiry date is stored. A date shorter than 14 characters still throws during the
     * Calendar parsing.
     */
    public static String getExpiryWarningMessage(Context context, String cate, String uid) {
        ACCInfo accinfo = ACCInfo.getInstance();
        String strReturn = "";

        String strExpMsg = accinfo.getMessage("CERT_RENEW_MSG1");

        String date1 = getExpiryDate(context, cate, uid);

        if (date1 != null && !date1.equals("")) {
            Calendar certCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            certCal.set(Calendar.YEAR, Integer.parseInt(date1.substring(0,4)));
            certCal.set(Calendar.MONTH, Integer.parseInt(date1.substring(4,6)) - 1);
            certCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date1.substring(6,8)));
            certCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(date1.substring(8,10)));
            certCal.set(Calendar.MINUTE, Integer.parseInt(date1.substring(10,12)));
            certCal.set(Calendar.SECOND, Integer.parseInt(date1.substring(12,14)));


            StringBuffer sb = new StringBuffer();
            sb.append(date1.substring(0,4) + "年");
            sb.append(date1.substring(4,6) + "月");
            sb.append(date1.substring(6,8) + "日");

            strReturn = strExpMsg.replaceFirst("\\[0\\]", sb.toString());

        }

        return strReturn;

    }

    /**
     * Same as getExpiryWarningMessage, except the template comes from the message key given by the
     * caller.
     */
    public static String formatExpiryMessage(Context context, String cate, String uid, String messageResId) {
        String strExpMsg = "";
        ACCInfo accinfo = ACCInfo.getInstance();
        String temp = accinfo.getMessage(messageResId);

        String date1 = getExpiryDate(context, cate, uid);
        if (date1 != null && !date1.equals("")) {
            Calendar c1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            c1.set(Calendar.YEAR, Integer.parseInt(date1.substring(0,4)));
            c1.set(Calendar.MONTH, Integer.parseInt(date1.substring(4,6)) - 1);
            c1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date1.substring(6,8)));
            c1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(date1.substring(8,10)));
            c1.set(Calendar.MINUTE, Integer.parseInt(date1.substring(10,12)));
            c1.set(Calendar.SECOND, Integer.parseInt(date1.substring(12,14)));

            StringBuffer sb = new StringBuffer();

            sb.append(date1.substring(0,4) + "年");
            sb.append(date1.substring(4,6) + "月");
            sb.append(date1.substring(6,8) + "日");

            strExpMsg = temp.replaceFirst("\\[0\\]", sb.toString());

        }

        return strExpMsg;
    }

    /**
     * 從資料表刪除使用者的憑證資料。
     *
     * @param context      context
     * @param cataID       此證書所屬的機構代號
     * @param uid          使用者帳號（USERID）
     * @return             是否刪除成功
     */
    public static boolean deleteCertAndCache(Context context, String cataID, String uid) {
        // Deletes the queryFsca row for this key. Returns false only if the delete throws; a
        // missing row still counts as success.
        boolean allSuccess;
        try {
            DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            db.deleteFsca(cataID, uid);
            getCertInfoByName(uid);
            allSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            allSuccess = false;
        }
        return allSuccess;
    }


    /**
     * Parses the key container with the stored password through CGUtils, then signs with its
     * private key at the level from Properties. Null is returned unless both the parse and the
     * sign report error code 0, and exceptions also give null.
     */
    public static byte[] signPkcs12Pure(Context context, String cate, String uid, String data) {
        byte[] result = null;
        CGUtils cg = new CGUtils();
        try {
            byte[] pfx = getPfxBytes(context, cate, uid);
            String strPwd = getCertPassword(context, cate, uid);
            int status = cg.ParsePKCS12(pfx, strPwd);

            if (status == 0) {
                int jnlevel = Properties.getInstance().level;
                byte[] signature = null;
                // Follows the same MD5 rule as signBytesWithRsa: with the flag at 0 the raw bytes
                // are signed, otherwise their MD5 digest.
                if (TPParameters.getInstance().getMd5() == 0) {
                    signature = cg.PureSign(cg.GetPrivateKey(), strPwd    ,
                            data.getBytes(), jnlevel);
                } else {
                    Md5Digest md5 = new Md5Digest();
                    byte[] m = md5.digest(data.getBytes());

                    signature = cg.PureSign(cg.GetPrivateKey(), strPwd,
                            m, jnlevel);
                }
                // The error code is read after signing, so a failed PureSign discards whatever
                // signature object it returned.
                status = cg.GetErrorCode();
                if (status == 0) {
                    result = signature;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Produces a text signature that includes the certificate from the container and its CA chain,
     * with the data encoded as "utf-8". Null is returned on a parse failure, a nonzero error code
     * or an exception.
     */
    public static String signPkcs12Text(Context context, String cate, String uid, String data) {
        String result = null;
        CGUtils cg = new CGUtils();
        try {
            byte[] pfx = getPfxBytes(context, cate, uid);
            String strPwd = getCertPassword(context, cate, uid);
            int status = cg.ParsePKCS12(pfx, strPwd);
            if (status == 0) {
                String temp = cg.GetCert();



                temp = cg.Sign(cg.GetPrivateKey(), strPwd    , temp,
                        cg.GetCACerts(), data, "utf-8", Properties.getInstance().level);
                status = cg.GetErrorCode();
                if (status == 0) {
                    result = temp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns a two-element array holding the RSA key and then the password. Both stay null when
     * nothing can be loaded. The DB fallback rebuilds the data from the queryFsca record.
     */
    public static String[] getRsaKeyAndPassword(Context context, String cate, String uid) {
        String[] result = new String[2];

        CertificateData certData = getCertInfo(context, cate, uid);
        if (certData == null) {
            certData = CertificateData.fromMap(queryCertRecord(context, cate, uid));
        }
        if (certData != null) {
            try {
                result[0] = certData.rsaKey;
                result[1] = certData.password;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result[0] = null;
            result[1] = null;
        }

        return result;
    }

    // 讀取舊版憑證資料，存入新資料表後刪除舊資料
    public static boolean importCertFromDb(Context context, String pid, String userId) {
        boolean isSuccess;
        // Starts from the existing or a new CertificateData for this key, then overwrites the
        // migrated fields one by one from the queryCa record.
        CertificateData certData = CertificateData.loadOrCreate(context, pid, userId, "");

        certData.cn = getCertCn(context, pid, userId);
        // For pid "KGI", an empty common name is replaced by the user id.
        if (pid.equals("KGI") && certData.cn.length() == 0) {
            certData.cn = userId;
        }
        certData.password = loadCertPassword(context, pid, userId);
        certData.expirationDate = loadCertExpiry(context, pid, userId);
        certData.serial = loadCertSerial(context, pid, userId);

        // The container is looked up under userId + "CA", then userId + "PFX", then the plain
        // userId; the first non-null, non-empty value is kept.
        byte[] ca = loadCertPrivateKey(context, pid, userId + "CA");
        if (ca == null || ca.length == 0)
        {
            ca = loadCertPrivateKey(context, pid, userId + "PFX");
        }
        if (ca == null || ca.length == 0)
        {
            ca = loadCertPrivateKey(context, pid, userId);
        }
        certData.pfx = ca;

        // The CSR is stored as bytes under userId + "CSR" and converted to trimmed UTF-8 text
        // here.
        byte[] b = loadCertPrivateKey(context, pid, userId + "CSR");
        String s = FileStore.decodeUtf8Trimmed(b);
        certData.csr = s;
        certData.type = loadCertType(context, pid, userId);
        // This status marks migrated records; applyOldCaFlag and migrateCertInfo rely on the exact
        // string.
        certData.status = "Old CA";


        // Only YTS and KGI, compared case-insensitively, carry a separate private key, which is
        // read from the userId + "CA" row.
        if(pid.toUpperCase().equals("YTS") || pid.toUpperCase().equals("KGI")) {
            byte[] key = loadCertCaKey(context, pid, userId);
            certData.privateKey = key;
        }


        try {
            DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            CertificateData saveData = certData.copy();
            isSuccess = db.saveFsca(saveData.pid, saveData.uid, saveData.cn, saveData.password, saveData.expirationDate, saveData.serial, saveData.privateKey,saveData.csr,saveData.rsaKey,saveData.cert,saveData.ou,saveData.pfx,saveData.type,saveData.status);
            // The queryCa row is deleted only after the save succeeds, so a failed save leaves the
            // source data in place for a later retry. Only the plain userId row is deleted; the
            // suffixed rows are left.
            if (isSuccess) {
                isSuccess = removeCertCache(context, pid, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Reads CA_CN from the older queryCa table and returns "" when the row or the value is
     * missing.
     */
    public static String getCertCn(Context context, String pid, String userId) {

        DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
        HashMap<String, Object> caMap = db.queryCa(pid, userId);

        String cn = "";
        if (caMap != null && caMap.get("CA_CN") != null) {
            cn = caMap.get("CA_CN").toString();
        }

        return cn;
    }

    /**
     * This is the single queryCa lookup behind the migration loaders below.
     */
    private static HashMap<String, Object> queryCertMap(Context context, String pid, String userId) {
        DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
        return db.queryCa(pid, userId);
    }

    /**
     * Gives "" when there is no queryCa row; ensureCertLoaded treats that empty value as nothing
     * to migrate.
     */
    public static String loadCertSerial(Context context, String pid, String userId) {
        HashMap<String, Object> caMap = queryCertMap(context, pid, userId);
        if (caMap != null) {
            return caMap.get("CA_SERIAL").toString();
        }
        return "";
    }

    public static String loadCertExpiry(Context context, String pid, String userId) {
        HashMap<String, Object> caMap = queryCertMap(context, pid, userId);
        if (caMap != null) {
            return caMap.get("CA_EXPIRATION_DATE").toString();
        }
        return "";
    }

    public static String loadCertPassword(Context context, String pid, String userId) {
        HashMap<String, Object> caMap = queryCertMap(context, pid, userId);
        if (caMap != null) {
            return caMap.get("CA_PASSWORD").toString();
        }
        return "";
    }

    public static String loadCertType(Context context, String pid, String userId) {
        HashMap<String, Object> caMap = queryCertMap(context, pid, userId);
        if (caMap != null) {
            return caMap.get("CA_TYPE").toString();
        }
        return "";
    }

    /**
     * The userId passed in may already carry a suffix such as "CA", "PFX" or "CSR", since
     * importCertFromDb uses this method to reach those rows.
     */
    public static byte[] loadCertPrivateKey(Context context, String pid, String userId) {
        HashMap<String, Object> caMap = queryCertMap(context, pid, userId);
        if (caMap != null) {
            return (byte[]) caMap.get("CA_PRIVATE_KEY");
        }
        return null;
    }

    /**
     * Appends "CA" itself, so it must be given the plain user id.
     */
    public static byte[] loadCertCaKey(Context context, String pid, String userId) {
        HashMap<String, Object> caMap = queryCertMap(context, pid, userId + "CA");
        if (caMap != null) {
            return (byte[]) caMap.get("CA_PRIVATE_KEY");
        }
        return null;
    }

    /**
     * The stored container bytes are read as Base64 text for Chtcalib. Login uses the stored
     * password, and the PKCS#1 signature comes back Base64-encoded. Returns null when login fails
     * or signing throws; a TokenException logs its hex code.
     */
    public static String signChtPkcs1(Context context, String pid, String userId, String data) {
        String result = null;

        String base64Cert = FileStore.decodeUtf8Trimmed(getPfxBytes(context, pid, userId));
        String strPwd = getCertPassword(context, pid, userId);

        Chtcalib caLib = new Chtcalib(base64Cert, strPwd);

        if(caLib.login(strPwd)) {
            try {

                byte[] pkcs1 = caLib.PKCS1Sign(data.getBytes());

                byte[] encode = tw.com.norvato.Base64.encode(pkcs1);
                result = FileStore.decodeUtf8Trimmed(encode);


            } catch (TokenException e) {
                DratetoLog.debug(e.getCodeInHexString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Signs with Chtcalib as PKCS#7 and returns the result Base64-encoded. The Signature and
     * P7Utility checks only print stack traces or log; the encoded result is returned whether or
     * not the PKCS#7 check succeeded. Returns null when login fails.
     */
    public static String signChtPkcs7(Context context, String pid, String userId, String data) {
        String result = null;

        String base64Cert = FileStore.decodeUtf8Trimmed(getPfxBytes(context, pid, userId));;
        String strPwd = getCertPassword(context, pid, userId);

        Chtcalib caLib = new Chtcalib(base64Cert, strPwd);

        if(caLib.login(strPwd)) {
            try {
                X509Certificate x509_cet = caLib.getCertificate();
                try
                {
                    Signature sig = Signature.getInstance("SHA1withRSA");
                    sig.initVerify(x509_cet);
                    sig.update(data.getBytes());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                byte[] pkcs7 = caLib.PKCS7Sign(data.getBytes());

                try {
                    if( true == P7Utility.verifyData(pkcs7) ) {
                        Log.d("CHT-HiSecureJava", "PKCS#7 signature verify ok");
                    } else {
                        Log.e("CHT-HiSecureJava", "PKCS#7 signature verify fail");
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                byte[] encode = tw.com.norvato.Base64.encode(pkcs7);

                result = FileStore.decodeUtf8Trimmed(encode);
            } catch (TokenException e) {
                DratetoLog.debug(e.getCodeInHexString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("CHT-HiSecureJava", "Wrong password");
        }

        return result;
    }

    /**
     * Sets the shared ACCInfo oldCa flag to true exactly when the stored status is "Old CA", and
     * to false for any other status.
     */
    public static void applyOldCaFlag(Context activity, String ca, String userId) {
        if (getStatus(activity, ca, userId).equals("Old CA")) {
            ACCInfo.getInstance().setOldCa(true);
        } else {
            ACCInfo.getInstance().setOldCa(false);
        }
    }

    /**
     * Reads the start time straight from the container without calling login, unlike the Chtcalib
     * signing methods.
     */
    public static String getCertStartTime(Context context, String pid, String userId) {

        String base64Cert = FileStore.decodeUtf8Trimmed(getPfxBytes(context, pid, userId));;
        String strPwd = getCertPassword(context, pid, userId);

        Chtcalib lib = new Chtcalib(base64Cert,strPwd);

        String time = lib.getStartTime();
        return time;
    }

    /**
     * Replaces only the container and the password. When the loaded data is missing, the update
     * goes through the queryFsca record instead. When neither exists nothing is written, because
     * this path never inserts a row.
     */
    public static void saveCertData(Context context, String pid, String uid, byte[] pfx, String pwd){
        CertificateData certData = getCertInfo(context, pid, uid);

        if (certData != null) {
            DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            certData.pfx = pfx;
            certData.password = pwd;
            CertificateData saveData = certData.copy();
            db.updateFsca(saveData.pid, saveData.uid, saveData.pfx, saveData.password);
        } else {
            saveCertDataToDb(context, pid, uid, pfx, pwd);
        }
    }

    /**
     * The record is turned into a CertificateData and copied, so that the pid and uid passed to
     * updateFsca come from the stored record.
     */
    private static void saveCertDataToDb(Context context, String pid, String uid, byte[] pfx, String pwd) {
        DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
        HashMap<String, Object> certMap = db.queryFsca(pid, uid);
        if (certMap != null) {
            CertificateData loaded = CertificateData.fromMap(certMap);
            loaded.pfx = pfx;
            loaded.password = pwd;
            CertificateData certData = loaded.copy();
            db.updateFsca(certData.pid, certData.uid, certData.pfx, certData.password);
        }
    }

    /**
     * Writes der to the certificate column through updateFscaFields. The in-memory change to
     * certData is not saved anywhere else. When neither source has the certificate, no row is
     * created.
     */
    public static void updateCertField(Context context, String pid, String uid, String der){
        CertificateData certData = getCertInfo(context, pid, uid);

        if (certData != null) {
            certData.cert = der;
            DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            db.updateFscaFields(pid, uid, der);
        } else {
            updateCertInDb(context, pid, uid, der);
        }
    }

    /**
     * Updates only when a queryFsca record already exists for the pid and uid.
     */
    private static void updateCertInDb(Context context, String pid, String uid, String der) {
        DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
        HashMap<String, Object> certMap = db.queryFsca(pid, uid);
        if (certMap != null) {
            db.updateFscaFields(pid, uid, der);
        }
    }

}
