/*
 * Looks up, stores and signs with the certificate kept for a user id and money account, all
 * through static methods with no instance state. Most getters ask CertificateHelper first. When it
 * gives nothing, they fall back to the database record: hasCertInDb, then loadCertInfo, then a raw
 * queryCa map turned into CertificateData. Signing and CA-type methods branch on the ACCInfo
 * flags. When the new FSCA database and a new CG mode are both on, CertificateHelper does the
 * work; otherwise CGUtils, twcalib or an RSA key structure with DigestSig signs directly. Some
 * calls also write the current user's CA type into UserGroup.
 */
package com.drateto.securities.utility;

import android.content.Context;
import android.text.TextUtils;

import com.miterio.jpki.android.CGUtils;
import com.fs.util.DigestSig;
import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.SQLiteHelperFactory.Database;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.UserGroup;
import com.welnotix.crypto.twcalib;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.bc.asn1.pkcs.RSAPrivateKeyStructure;

/**
 * Every lookup is keyed by a user id (also named accid or usage) together with a money account.
 * The CertificateHelper store is always consulted before the database, so its non-empty values
 * take precedence over the stored record.
 */
public class CertManager {
    /**
     * Returns true if CertificateHelper reports a certificate, and otherwise whatever hasCertInDb
     * says, so a record that exists only in the database still counts as present.
     */
    public static boolean hasCertificate(Context context, String userId, String moneyAccount) {
        boolean ret = CertificateHelper.hasCertificate(context, userId, moneyAccount);
        return true == ret ? ret : CertificateHelper.hasCertInDb(context, userId, moneyAccount);
    }

    /**
     * Returns the PKCS#12 bytes held by CertificateHelper. When there are none, it returns the
     * privateKey field of the database record, trying the record from loadCertInfo before the raw
     * queryCa map. Returns null when neither source has anything.
     */
    public static byte[] getCertBytes(Context context, String userId, String moneyAccount) {
        byte[] certBytes = CertificateHelper.getPfxBytes(context, userId, moneyAccount);

        if (certBytes == null) {
            if (CertificateHelper.hasCertInDb(context, userId, moneyAccount)) {
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, userId, moneyAccount, true);
                if (certificateData == null) {
                    // queryCa may return null, which leaves certificateData null, so the method
                    // returns null.
                    HashMap<String, Object> map = ((DratetoDatabase) SQLiteHelperFactory.getHelper(
                        context, Database.DratetoDatabase)).queryCa(userId, moneyAccount);
                    if (map != null) {
                        certificateData = CertificateData.fromMap(map);
                    }
                }
                if (certificateData != null) {
                    certBytes = certificateData.privateKey;
                }
            }
        }

        return certBytes;
    }

    /**
     * Gives the certificate's not-before time as a 14-character yyyyMMddHHmmss string, but only
     * when both the new FSCA database flag and the new CG flag are set. In every other mode, and
     * whenever the PKCS#12 file can't be parsed, it returns an empty string.
     */
    public static String getCertStartTime(Context context, String userId, String moneyAccount) {
        String startTime = "";
        if (ACCInfo.getInstance().isUseNewFscaDb() && ACCInfo.getInstance().isNewCg()) {
            CGUtils CGCert = new CGUtils();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String cert = CertificateHelper.getCertificate(context, userId, moneyAccount);
            // When no certificate text is cached, the PKCS#12 file is opened with its password;
            // the code treats a ParsePKCS12 result of 0 as success. The extracted certificate is
            // then written back with updateCertField, so later calls take the else branch and skip
            // the parse.
            if (TextUtils.isEmpty(cert)) {
                byte[] p12Bytes = CertificateHelper.getPfxBytes(context, userId, moneyAccount);
                String password = CertificateHelper.getCertPassword(context, userId, moneyAccount);
                if (p12Bytes != null && password != null && CGCert.ParsePKCS12(p12Bytes, password) == 0) {
                    String cgcert = CGCert.GetCert();
                    if (cgcert != null && !cgcert.equals("")) {
                        startTime = df.format(CGCert.CertGetNotBefore(cgcert));
                        CertificateHelper.updateCertField(context, userId, moneyAccount, cgcert);
                    }
                }
            } else {
                startTime = df.format(CGCert.CertGetNotBefore(cert));
            }
        }
        return startTime;
    }

    /**
     * Returns the expiry string from CertificateHelper, else the database record's expirationDate,
     * else an empty string. The renew-message methods read it by fixed positions (year 0–4, month
     * 4–6, day 6–8, then hour, minute and second up to 14), so any non-empty value needs at least
     * 14 digits.
     */
    public static String getCertExpireDate(Context context, String userId, String moneyAccount) {
        String expireDate;
        expireDate = CertificateHelper.getExpiryDate(context, userId, moneyAccount);
        // equals is called on the helper's result directly, so getExpiryDate must return a
        // non-null string here.
        if (expireDate.equals("")) {
            if (CertificateHelper.hasCertInDb(context, userId, moneyAccount)) {
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, userId, moneyAccount, true);
                if (certificateData == null) {
                    HashMap<String, Object> map = ((DratetoDatabase) SQLiteHelperFactory.getHelper(
                        context, Database.DratetoDatabase)).queryCa(userId, moneyAccount);
                    if (map != null) {
                        certificateData = CertificateData.fromMap(map);
                    }
                }
                expireDate = certificateData != null ? certificateData.expirationDate : "";
            } else {
                expireDate = "";
            }
        }
        return expireDate;
    }

    /**
     * Reports expired if CertificateHelper says so. Otherwise, for a certificate present in either
     * store, the database record's expirationDate is compared with the current time. A missing
     * record or an empty date counts as not expired.
     */
    public static boolean isCertExpired(Context context, String userId, String moneyAccount) {
        boolean bRet = false;
        bRet = CertificateHelper.isCertExpired(context, userId, moneyAccount);
        if (true == bRet) {
            return bRet;
        }
        Calendar c = Calendar.getInstance();
        if (true == hasCertificate(context, userId, moneyAccount)) {

            CertificateData data = null;
            if (CertificateHelper.hasCertInDb(context, userId, moneyAccount)) {
                data = CertificateHelper.loadCertInfo(context, userId, moneyAccount, true);
                if (null == data) {
                    HashMap<String, Object> map = ((DratetoDatabase) SQLiteHelperFactory.getHelper(
                        context, Database.DratetoDatabase)).queryCa(userId, moneyAccount);
                    data = CertificateData.fromMap(map);
                }
            }
            if (null != data) {
                if (!TextUtils.isEmpty(data.expirationDate)) {
                    String expireDate = data.expirationDate;
                    // The stored digits are read as GMT+8 wall-clock time. Fields not set below,
                    // such as milliseconds, keep the current time's values.
                    Calendar expire = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                    expire.set(Calendar.YEAR, Integer.parseInt(expireDate.substring(0, 4)));
                    // Calendar months are zero-based, hence the minus one: "01" becomes
                    // Calendar.JANUARY, which is 0.
                    expire.set(Calendar.MONTH, Integer.parseInt(expireDate.substring(4, 6)) - 1);
                    expire.set(Calendar.DATE, Integer.parseInt(expireDate.substring(6, 8)));
                    expire.set(Calendar.HOUR_OF_DAY, Integer.parseInt(expireDate.substring(8, 10)));
                    expire.set(Calendar.MINUTE, Integer.parseInt(expireDate.substring(10, 12)));
                    expire.set(Calendar.SECOND, Integer.parseInt(expireDate.substring(12, 14)));
                    // Long division truncates toward zero. An expiry 12 hours in the past gives
                    // -43,200,000 / 86,400,000 = 0, which is not below zero, so it is not yet
                    // reported as expired. Only a full day past expiry makes day -1 and returns
                    // true.
                    long day = (expire.getTime().getTime() - c.getTime().getTime()) / (1000 * 60 * 60 * 24);
                    if (day < 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the helper's start date. If that is empty, it loads the key into twcalib and returns
     * getNotbeforeLocalTime called with 8. A non-zero Load or LoadRSAKey code returns the fixed
     * Chinese text instead of a date, so callers can't detect failure by an empty result.
     */
    public static String getCertStartDate(Context context, String userId, String moneyAccount) {
        String date = CertificateHelper.getCertStartDate(context, userId, moneyAccount);
        if (date.equals("")) {
            twcalib handle = new twcalib();
            if (handle.Load(context) == 0) {
                CertHelper ch = new CertHelper();
                // LoadRSAKey takes the key data and the certificate content from CertHelper; only
                // a result of 0 lets the not-before time be read.
                if (handle.LoadRSAKey(ch.getCertData(context, userId, moneyAccount),
                    ch.getCertContent(context, userId, moneyAccount)) == 0) {
                    return handle.getNotbeforeLocalTime(8);
                }
                else{
                    return "無憑證起始日期資料";
                }
            }
            else{
                return "無憑證起始日期資料";
            }
        }


        return date;
    }

    /**
     * 儲存憑證檔與密碼欄位
     */
    public static void storeCert(Context context, String accid, String account, byte[] pfx, String pw) {

        // If CertificateHelper already holds a certificate for the pair, the new file and password
        // go there. Otherwise they are written with addWatchPin against the pid and uid of the
        // database record. If neither store has a record, nothing is saved and no error is raised.
        if (true == CertificateHelper.hasCertificate(context, accid, account)) {
            CertificateHelper.saveCertData(context, accid, account, pfx, pw);
        } else {
            if (CertificateHelper.hasCertInDb(context, accid, account)) {
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, accid, account, true);
                DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
                if (certificateData != null) {
                    db.addWatchPin(certificateData.pid, certificateData.uid, pfx, pw);
                } else {
                    HashMap<String, Object> tmp = db.queryCa(accid, account);
                    if (tmp != null) {
                        CertificateData data = CertificateData.fromMap(tmp);
                        // The record built from the raw map is copied before its pid and uid are
                        // passed on.
                        data = data.copy();
                        db.addWatchPin(data.pid, data.uid, pfx, pw);
                    }
                }
            }
        }
    }

    /**
     * Returns the password from CertificateHelper, treating an empty value as missing, and
     * otherwise the one in the database record. It returns an empty string when nothing is found.
     * A loaded record whose password field is null is returned as null.
     */
    public static String getCertPassword(Context context, String userId, String moneyAccount) {
        String password = CertificateHelper.getCertPassword(context, userId, moneyAccount);
        if (TextUtils.isEmpty(password)) {
            if (CertificateHelper.hasCertInDb(context, userId, moneyAccount)) {
                DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, userId, moneyAccount, true);
                if (certificateData != null) {
                    return certificateData.password;
                }
                HashMap<String, Object> tmp = db.queryCa(userId, moneyAccount);
                if (tmp != null) {
                    return CertificateData.fromMap(tmp).password;
                }
            }
            password = "";
        }
        return password;
    }

    // Names the callers use for the members beside them.
    public static String getCertOwner(Context context, String userId, String moneyAccount) { return getCertSerial(context, userId, moneyAccount); }
    /**
     * getCertId returns the certificate password value and getCertOwner returns the serial, so
     * neither reads a separate id or owner field.
     */
    public static String getCertId(Context context, String userId, String moneyAccount) { return getCertPassword(context, userId, moneyAccount); }
    public static String getCertCommonName(Context context, String userId, String moneyAccount) { return CertificateHelper.getCommonName(context, userId, moneyAccount); }
    /**
     * Error text here comes from CertificateHelper, unlike describeTwcaError below, which builds
     * its own descriptions.
     */
    public static String getErrorMessage(int errorCode) { return CertificateHelper.getTwcaErrorMessage(errorCode); }

    /**
     * Same lookup order as getCertPassword, reading the serial field. It returns an empty string
     * when no store has a record, but returns a loaded record's serial unchanged even if that is
     * null.
     */
    public static String getCertSerial(Context context, String userId, String moneyAccount) {
        String serial = CertificateHelper.getSerialNumber(context, userId, moneyAccount);
        if (TextUtils.isEmpty(serial)) {
            if (CertificateHelper.hasCertInDb(context, userId, moneyAccount)) {
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, userId, moneyAccount, true);
                if (certificateData != null) {
                    return certificateData.serial;
                }
                HashMap<String, Object> tmp = ((DratetoDatabase) SQLiteHelperFactory.getHelper(context,
                        Database.DratetoDatabase)).queryCa(userId, moneyAccount);
                if (tmp != null) {
                    return CertificateData.fromMap(tmp).serial;
                }
            }
            serial = "";
        }
        return serial;
    }

    /**
     * Returns the certificate text from the helper, else the record's cert field. The two
     * fallbacks differ: a cert from loadCertInfo is returned even when empty, while one from the
     * raw queryCa map is used only when non-empty.
     */
    public static String getCertInfo(Context context, String userId, String moneyAccount) {
        String info = CertificateHelper.getCertificate(context, userId, moneyAccount);
        if (info.equals("")) {
            if (CertificateHelper.hasCertInDb(context, userId, moneyAccount)) {
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, userId, moneyAccount, true);
                if (certificateData != null) {
                    return certificateData.cert;
                }
                HashMap<String, Object> tmp = ((DratetoDatabase) SQLiteHelperFactory.getHelper(context,
                        Database.DratetoDatabase)).queryCa(userId, moneyAccount);
                if (tmp != null) {
                    CertificateData data = CertificateData.fromMap(tmp);
                    if (!TextUtils.isEmpty(data.cert)) {
                        return data.cert;
                    }
                }
            }
            info = "";
        }
        return info;
    }

    /**
     * In the new CG modes the helper formats the message for key. Otherwise the ACCInfo template
     * for key has its first literal [0] replaced by the expiry written as year 年 month 月 day 日, so
     * digits starting YYYYMMDD give "YYYY年MM月DD日". With no expiry date the result stays empty.
     */
    public static String getCertRenewMessageByKey(Context context, String userId, String moneyAccount, String key) {
        String result = "";
        if(ACCInfo.getInstance().isUseNewFscaDb() && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            result = CertificateHelper.formatExpiryMessage(context, userId, moneyAccount, key);
        }
        else {
            ACCInfo info = ACCInfo.getInstance();
            String message = info.getMessage(key);

            String d = getCertExpireDate(context, userId, moneyAccount);

            if (d != null && !d.equals("")) {
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                c.set(Calendar.YEAR, Integer.parseInt(d.substring(0, 4)));
                c.set(Calendar.MONTH, Integer.parseInt(d.substring(4, 6)) - 1);
                c.set(Calendar.DATE, Integer.parseInt(d.substring(6, 8)));
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(d.substring(8, 10)));
                c.set(Calendar.MINUTE, Integer.parseInt(d.substring(10, 12)));
                c.set(Calendar.SECOND, Integer.parseInt(d.substring(12, 14)));

                StringBuffer sb = new StringBuffer();
                sb.append(d.substring(0, 4) + "年").append(d.substring(4, 6) + "月").append(d.substring(6, 8) + "日");
                // replaceFirst treats its first argument as a regex, so the brackets are escaped.
                // The replacement string is also interpreted, so a $ or backslash in it would not
                // be inserted literally.
                result = message.replaceFirst("\\[0\\]", sb.toString());
            }
        }

        return result;
    }

    /**
     * Works like getCertRenewMessageByKey with the key fixed to CERT_RENEW_MSG1, except that the
     * new-CG branch calls getExpiryWarningMessage, which takes no key.
     */
    public static String getCertRenewMessage(Context context, String userId, String moneyAccount) {
        String result = "";
        if(ACCInfo.getInstance().isUseNewFscaDb() && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            result = CertificateHelper.getExpiryWarningMessage(context, userId, moneyAccount);
        }
        else{
            ACCInfo info = ACCInfo.getInstance();
            String message = info.getMessage("CERT_RENEW_MSG1");

            String d = getCertExpireDate(context, userId, moneyAccount);

            if (d != null && !d.equals("")) {
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                c.set(Calendar.YEAR, Integer.parseInt(d.substring(0, 4)));
                c.set(Calendar.MONTH, Integer.parseInt(d.substring(4, 6)) - 1);
                c.set(Calendar.DATE, Integer.parseInt(d.substring(6, 8)));
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(d.substring(8, 10)));
                c.set(Calendar.MINUTE, Integer.parseInt(d.substring(10, 12)));
                c.set(Calendar.SECOND, Integer.parseInt(d.substring(12, 14)));

                StringBuffer sb = new StringBuffer();
                sb.append(d.substring(0, 4) + "年").append(d.substring(4, 6) + "月").append(d.substring(6, 8) + "日");
                result = message.replaceFirst("\\[0\\]", sb.toString());
            }
        }
        return result;
    }

    /**
     * When the helper holds the certificate, the result of deleteCertAndCache is returned.
     * Otherwise the database entry goes through updateCaEntry, the cache is cleared and true is
     * returned. Any exception there is printed and gives false.
     */
    public static boolean removeCert(Context context, String accid, String account) {

        boolean ret = false;
        if (true == CertificateHelper.hasCertificate(context, accid, account)) {
            ret = CertificateHelper.deleteCertAndCache(context, accid, account);
        }
        else{
            try {
                DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
                db.updateCaEntry(accid, account);
                CertificateHelper.removeCertCache(context, accid, account);
                ret = true;
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * The three stored-value accessors are synchronized on the CertManager class, so loads,
     * deletes and saves made through them from different threads never overlap one another.
     */
    public static synchronized byte[] getStoredBytes(Context context, String fileName) {
        return SqliteStore.loadBytes(context, fileName);
    }

    public static synchronized void removeStored(Context context, String fileName) {
        SqliteStore.deleteValue(context, fileName);
    }

    public static synchronized void putStored(Context context, String fileName, byte[] value) {
        SqliteStore.saveVerified(context, fileName, value);
    }

    /**
     * deserializeObject and serializeObject are thin wrappers over FileStore; both pass the
     * declared I/O and class-resolution exceptions to the caller.
     */
    public static Object deserializeObject(byte[] buf) throws IOException, ClassNotFoundException {
        return FileStore.deserialize(buf);
    }

    public static byte[] serializeObject(Serializable obj) throws IOException {
        return FileStore.serialize(obj);
    }

    /**
     * Produces a raw signature over data's bytes in the platform default charset. In the older
     * path the PKCS#12 file is looked up under moneyAccount+"CA", then +"PFX", then the bare
     * account, and the first non-null one wins; the password always comes from the bare account.
     */
    public static byte[] signPureBytes(Context context, String accid, String moneyAccount,
                                       String data) {
        byte[] ret = null;
        if (ACCInfo.getInstance().isUseNewFscaDb() && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            ret = CertificateHelper.signPkcs12Pure(context, accid, moneyAccount, data);
        }
        else {
            CGUtils CGCert = new CGUtils();
            try {
                CertHelper ch = new CertHelper();
                byte[] p12Bytes = ch.getCertBytes(context, accid, moneyAccount + "CA");

                if (p12Bytes == null)
                    p12Bytes = ch.getCertBytes(context, accid, moneyAccount + "PFX");
                if (p12Bytes == null)
                    p12Bytes = ch.getCertBytes(context, accid, moneyAccount);

                String Password = ch.getCertContent(context, accid, moneyAccount);

                // A non-zero parse result returns null at once. Any exception is swallowed
                // silently, which also yields null.
                if (CGCert.ParsePKCS12(p12Bytes, Password) != 0) {
                    return ret;
                }

                int level = Properties.getInstance().level;
                
                // A null result triggers exactly one more identical PureSign call with the same
                // key, password, bytes and Properties level; if that also returns null, null is
                // returned.
                ret = CGCert.PureSign(CGCert.GetPrivateKey(), Password, data.getBytes(), level);
                if(ret == null){
                	ret = CGCert.PureSign(CGCert.GetPrivateKey(), Password, data.getBytes(),level);
                }
                

            } catch (Exception e) {
            }
        }

        return ret;
    }

    /**
     * Delegates only, so both names give identical results.
     */
    public static String signTextData(Context context, String accid, String moneyAccount, String data) {
        return signTextWithCgUtils(context, accid, moneyAccount, data);
    }

    /**
     * Older path: only the "CA" entry and then the "PFX" entry are tried, not the bare account.
     * The password comes from the bare account, and Sign receives the signer certificate, the CA
     * chain and data encoded as utf-8. Exceptions are printed and leave null.
     */
    public static String signTextWithCgUtils(Context context, String accid, String moneyAccount,
            String data) {
        String ret = null;
        if (ACCInfo.getInstance().isUseNewFscaDb() && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            ret = CertificateHelper.signPkcs12Text(context, accid, moneyAccount, data);
        }
        else {
            CGUtils CGCert = new CGUtils();
            try {
                CertHelper ch = new CertHelper();
                byte[] p12Bytes = ch.getCertBytes(context, accid, moneyAccount + "CA");

                if (p12Bytes == null)
                    p12Bytes = ch.getCertBytes(context, accid, moneyAccount + "PFX");

                String Password = ch.getCertContent(context, accid, moneyAccount);

                if (CGCert.ParsePKCS12(p12Bytes, Password) != 0) {
                    return ret;
                }

                String cert = CGCert.GetCert();
                String[] cacerts = CGCert.GetCACerts();

                int level = Properties.getInstance().level;

                ret = CGCert.Sign(CGCert.GetPrivateKey(), Password, cert, cacerts, data, "utf-8",
                        level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public static String getCertBase64(Context context, String userId, String moneyAccount) {

        // Returns the helper's CSR string. If that is empty, it returns the database record's
        // privateKey bytes decoded as trimmed UTF-8 text over their full length. Returns an empty
        // string when there is no record or no key.
        String ret = CertificateHelper.getCsr(context, userId, moneyAccount);
        if (ret.equals("")) {
            byte[] key = null;
            if (CertificateHelper.hasCertInDb(context, userId, moneyAccount)) {
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, userId, moneyAccount, true);
                if (certificateData == null) {
                    DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
                    HashMap<String, Object> tmp = db.queryCa(userId, moneyAccount);
                    CertificateData data = CertificateData.fromMap(tmp);
                    certificateData = data;
                }
                try {
                    key = certificateData != null ? certificateData.privateKey : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != key) {
                    return FileStore.decodeUtf8RangeTrimmed(key, 0, key.length);
                }
            }

            return "";
        }
        return ret;
    }

    public static String[] getCertIdAndOwner(Context context, String usage, String moneyAccount) {
        // The helper's result must be a non-null array with at least one slot. A null ret[0] means
        // the helper has nothing, so a fresh two-slot array receives the serial at index 0 and the
        // password at index 1 from the database record; it stays {null, null} when there is no
        // record.
        String[] ret = CertificateHelper.getRsaKeyAndPassword(context, usage, moneyAccount);
        if (ret[0] == null) {
            boolean inDb = CertificateHelper.hasCertInDb(context, usage, moneyAccount);
            ret = new String[2];
            if (inDb) {
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, usage, moneyAccount, true);
                if (certificateData == null) {
                    DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory
                            .getHelper(context, Database.DratetoDatabase);
                    HashMap<String, Object> tmp = db.queryCa(usage, moneyAccount);
                    CertificateData data = CertificateData.fromMap(tmp);
                    certificateData = data;
                }
                if (null != certificateData) {
                    ret[0] = certificateData.serial;
                    ret[1] = certificateData.password;
                }
            }
        }
        return ret;
    }

    /**
     * Checks presence through the synchronized getStoredBytes. Only null means absent, so a stored
     * zero-length array still counts as present.
     */
    public static boolean hasStored(Context context, String fileName) {
        byte[] value = getStoredBytes(context, fileName);
        if (value != null) {
            return true;
        }

        return false;
    }

    // 判斷憑證是否過期
    public static boolean isCertOutOfDate(Context context, String userId, String moneyAccount, long filesize) {
        // Reports out of date only when getCertExpiryWarning returns exactly the CA_OUT_OF_EXPDATE
        // message. On the fallback path that warning is produced at most once per day, so a second
        // call on the same day gets an empty warning and returns false even for an expired
        // certificate. The call also records today's date.
        boolean output = false;
        if (hasCertificate(context, userId, moneyAccount)) {
            ACCInfo info = ACCInfo.getInstance();
            String errorMsg = getCertExpiryWarning(context, userId, moneyAccount, filesize);
            if (errorMsg.equals(info.getMessage("CA_OUT_OF_EXPDATE"))) {
                output = true;
            }
        }
        return output;
    }

    public static boolean isTradeDialogHidden(Context context, String id) {
        // Any value stored under the key built from "HideTradeDialog" and id marks the dialog
        // hidden; the stored content is never read.
        return getStoredBytes(context, buildPrefKey("HideTradeDialog", id)) != null;
    }

    private static String buildPrefKey(String id, String v) {
        return SecurityUtil.buildKey(id, v);
    }
    
    public static String signPkcs1(Context context, String userId, String moneyAccount, String message) throws Exception {
        String signed = null;
        // Three routes: the helper in the new CG modes; for FSCA, signRaw's bytes Base64-encoded;
        // otherwise a twcalib PKCS#1 signature over the message bytes. getCaType runs only outside
        // the new CG modes, and it sets the current user's CA type itself.
        if (ACCInfo.getInstance().isUseNewFscaDb() && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            signed = CertificateHelper.signData(context, userId, moneyAccount, message);
        }
        else if (getCaType(context, userId, moneyAccount).equals("FSCA")) {
            // In the FSCA branch the message is passed as signRaw's certPassword argument, which
            // is the data that gets signed.
            byte[] bytes = signRaw(context, userId, moneyAccount, message);
            Base64Codec b64 = new Base64Codec();
            String signedText = b64.encode(bytes);
            return signedText;
        }
        else {
            // 默認使用TWCA
            UserGroup.getInstance().getCurrentUser().setCAType("TWCA");

            // The twcalib calls must run in this order on one handle: Load, then LoadRSAKey, then
            // the sign call, then getSignature. Each non-zero code stops the chain with an
            // exception carrying describeTwcaError's text.
            twcalib handle = new twcalib();
            int errorCode = handle.Load(context);
            if (errorCode != 0) {
                throw new Exception(describeTwcaError(errorCode));
            }
            CertHelper ch = new CertHelper();
            errorCode = handle.LoadRSAKey(ch.getCertData(context, userId, moneyAccount),
                    ch.getCertContent(context, userId, moneyAccount));
            if (errorCode != 0) {
                throw new Exception(describeTwcaError(errorCode));
            }
            errorCode = handle.PKCS1Sign(message.getBytes());
            if (errorCode != 0) {
                throw new Exception(describeTwcaError(errorCode));
            }
            signed = handle.getSignature();
        }
        return signed;
    }

    public static String signData(Context context, String userId, String moneyAccount,
                                  String message) throws Exception {
        // Works like signPkcs1 but has no new-CG branch and makes no explicit setCAType call;
        // getCaType still sets the current user's type.
        String signed = null;
        String certType = getCaType(context, userId, moneyAccount);
        if (certType.equals("FSCA")) {
            byte[] bytes = signRaw(context, userId, moneyAccount, message);
            Base64Codec b64 = new Base64Codec();
            String signedText = b64.encode(bytes);
            return signedText;
        }
        else {
            twcalib handle = new twcalib();
            int errorCode = handle.Load(context);
            if (errorCode != 0) {
                throw new Exception(describeTwcaError(errorCode));
            }
            CertHelper ch = new CertHelper();
            errorCode = handle.LoadRSAKey(ch.getCertData(context, userId, moneyAccount),
                    ch.getCertContent(context, userId, moneyAccount));
            if (errorCode != 0) {
                throw new Exception(describeTwcaError(errorCode));
            }
            // An md5 setting of 0 signs the raw message bytes; any other value signs the MD5
            // digest that twcalib computes from them.
            int md5 = TPParameters.getInstance().getMd5();
            if (md5 == 0) {
                errorCode = handle.PKCS1Sign(message.getBytes());
            }
            else {
                byte[] digest = handle.md5(message.getBytes());
                errorCode = handle.PKCS1Sign(digest);
            }
            if (errorCode != 0) {
                throw new Exception(describeTwcaError(errorCode));
            }
            signed = handle.getSignature();
        }
        return signed;
    }

    public static String signPkcs7(Context context, String userId, String moneyAccount, String message) throws Exception {
        // Always uses twcalib, whatever the CA type or flags. It marks the current user, if there
        // is one, as TWCA first, passes 0 as PKCS7Sign's second argument and returns
        // getP7Signature's text.
        String signed = null;
        if(UserGroup.getInstance().getCurrentUser() != null) {
            UserGroup.getInstance().getCurrentUser().setCAType("TWCA");
        }
        twcalib handle = new twcalib();
        int errorCode = handle.Load(context);
        if (errorCode != 0) {
            throw new Exception(describeTwcaError(errorCode));
        }
        CertHelper ch = new CertHelper();
        errorCode = handle.LoadRSAKey(ch.getCertData(context, userId, moneyAccount),
                ch.getCertContent(context, userId, moneyAccount));
        if (errorCode != 0) {
            throw new Exception(describeTwcaError(errorCode));
        }
        errorCode = handle.PKCS7Sign(message.getBytes(), 0);
        if (errorCode != 0) {
            throw new Exception(describeTwcaError(errorCode));
        }
        signed = handle.getP7Signature();
        return signed;

    }

    /**
     * 取得憑證的發證機關
     *
     * @return TWCA:台網, FSCA:金融
     */
    public static String getCaType(Context context, String accid, String moneyAccount) {
        // In the new CG modes the helper decides, and the user's CA type is not touched. Otherwise
        // FSCA is chosen only when ACCInfo's CA type is "F" and the stored type is empty or
        // "FSCA"; any other combination, including a stored "TWCA" under "F", gives TWCA. Either
        // choice is written to the current user, if any.
        String caType = "";
        if (ACCInfo.getInstance().isUseNewFscaDb() && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            caType = CertificateHelper.resolveCaProvider(context, accid, moneyAccount);
        }
        else {
            String type = getStoredCaType(context, accid, moneyAccount);
            if (ACCInfo.getInstance().getCaType().equals("F") && (TextUtils.isEmpty(type) || type.equals("FSCA"))) {
                if(UserGroup.getInstance().getCurrentUser() != null) {
                    UserGroup.getInstance().getCurrentUser().setCAType("FSCA");
                }
                caType = "FSCA";
            } else {
                if(UserGroup.getInstance().getCurrentUser() != null) {
                    UserGroup.getInstance().getCurrentUser().setCAType("TWCA");
                }
                caType = "TWCA";
            }
        }

        return caType;
    }

    public static String getTwcaCertificate(Context context, String accid, String moneyAccount) throws Exception {
        // Returns twcalib's certificate text only when the current user's CA type is already TWCA,
        // which getCaType, signPkcs1 or signPkcs7 set; otherwise it returns an empty string. A
        // current user must exist, because it is read without a null check.
        String cert = "";
        if (UserGroup.getInstance().getCurrentUser().getCaType().equals("TWCA")) {
            twcalib handle = new twcalib();
            int errorCode = handle.Load(context);
            if (errorCode != 0) {
                throw new Exception(describeTwcaError(errorCode));
            }
            CertHelper ch = new CertHelper();
            errorCode = handle.LoadRSAKey(ch.getCertData(context, accid, moneyAccount),
                    ch.getCertContent(context, accid, moneyAccount));
            if (errorCode != 0) {
                throw new Exception(describeTwcaError(errorCode));
            }
            cert = handle.getCert();
        }

        return cert;
    }

    public static String describeTwcaError(int errorCode) {
        // Maps twcalib return codes to fixed descriptions, and the hex code embedded in each text
        // matches the constant it is compared with. An unknown code falls back to a generic text
        // followed by the code in decimal, so 0x7012 ends in 28690.
        String errDesc = null;
        if (errorCode == 0x7001) {
            errDesc = "(7001),TWCA_ERROR_KEYLENGTH,指定金鑰長度錯誤";
        }
        else if (errorCode == 0x7002) {
            errDesc = "(7002),TWCA_ERROR_CN,指定CN錯誤";
        }
        else if (errorCode == 0x7003) {
            errDesc = "(7003),TWCA_ERROR_PIN,指定PIN碼錯誤";
        }
        else if (errorCode == 0x7004) {
            errDesc = "(7004),TWCA_ERROR_KEYDATA,金鑰資料錯誤";
        }
        else if (errorCode == 0x7005) {
            errDesc = "(7005),TWCA_ERROR_CERTDATA,憑證資料錯誤";
        }
        else if (errorCode == 0x7006) {
            errDesc = "(7006),TWCA_ERROR_PLAINTEXT,簽章本文錯誤";
        }
        else if (errorCode == 0x7007) {
            errDesc = "(7007),TWCA_ERROR_KEY,加解密金鑰錯誤";
        }
        else if (errorCode == 0x7008) {
            errDesc = "(7008),TWCA_ERROR_KEYSIZE,加解密金鑰長度錯誤";
        }
        else if (errorCode == 0x7009) {
            errDesc = "(7009),TWCA_ERROR_PLAIN,加解密本文錯誤";
        }
        else if (errorCode == 0x700A) {
            errDesc = "(700A),TWCA_ERROR_PLAINSIZE,加解密本文長度錯誤";
        }
        else if (errorCode == 0x700B) {
            errDesc = "(700B),TWCA_ERROR_CIPHER,加解密密文錯誤";
        }
        else if (errorCode == 0x700C) {
            errDesc = "(700C),TWCA_ERROR_CIPHERSIZE,加解密密文長度錯誤";
        }
        else if (errorCode == 0x700D) {
            errDesc = "(700D),TWCA_ERROR_RETURNSIZE,加解密BUFFER SIZE不足";
        }
        else if (errorCode == 0x700E) {
            errDesc = "(700E),TWCA_ERROR_NEWPIN,指定新PIN碼錯誤";
        }
        else if (errorCode == 0x700F) {
            errDesc = "(700F),TWCA_ERROR_PINSAME,指定新PIN碼與舊PIN碼相同";
        }
        else if (errorCode == 0x7010) {
            errDesc = "(7010),TWCA_ERROR_RETURNBUF,簽章BUFFER錯誤";
        }
        else if (errorCode == 0x7011) {
            errDesc = "(7011),TWCA_ERROR_SIGNATURE,簽章值錯誤";
        }
        else if (errorCode == 0x8001) {
            errDesc = "(8001)TWCA_ERROR_GENKEY,產生金鑰失敗";
        }
        else if (errorCode == 0x8002) {
            errDesc = "(8002)TWCA_ERROR_CREATECSR,產生CSR失敗";
        }
        else if (errorCode == 0x8003) {
            errDesc = "(8003)TWCA_ERROR_LOADRSAKEY,戴入金鑰檔失敗";
        }
        else if (errorCode == 0x8004) {
            errDesc = "(8004)TWCA_ERROR_P1SIGN,簽章失敗";
        }
        else if (errorCode == 0x8005) {
            errDesc = "(8005)TWCA_ERROR_NOSIGNDATA,沒有簽章資料";
        }
        else if (errorCode == 0x8006) {
            errDesc = "(8006)TWCA_ERROR_IMPORTCERT,匯入憑證失敗";
        }
        else if (errorCode == 0x8007) {
            errDesc = "(8007)TWCA_ERROR_NOCERTINFO,沒有憑證資訊";
        }
        else if (errorCode == 0x8008) {
            errDesc = "(8008)TWCA_ERROR_NOBUFDISK,沒有宣告記憶体";
        }
        else if (errorCode == 0x800B) {
            errDesc = "(800B)TWCA_ERROR_CHANGEPIN,修改密碼錯誤";
        }
        else if (errorCode == 0x800C) {
            errDesc = "(800C)TWCA_ERROR_P1VERIFY,P1驗章失敗";
        }
        else if (errorCode == 0x9001) {
            errDesc = "(9001)TWCA_ERROR_NOASSETSFILE,沒把twcajni.so放至assets";
        }
        else if (errorCode == 0x9002) {
            errDesc = "(9002)TWCA_ERROR_OTHER,其他錯誤";
        }
        else if (errorCode == 0x9003) {
            errDesc = "(9003)TWCA_ERROR_WRITEFILE,寫入jni檔失敗";
        }
        else if (errorCode == 0x9004) {
            errDesc = "(9004)TWCA_ERROR_LOADJNI,戴入jni檔失敗";
        }
        else {
            errDesc = "台網憑證錯誤代碼" + errorCode;
        }
        return errDesc;
    }

    // 將key前後5個位元組對調後還原私鑰，再以RSA/SHA1簽章
    public static byte[] signRaw(Context context, String userId, String moneyAccount, String certPassword) {
        // Despite the parameter name, certPassword holds the data that gets signed.
        byte[] signed = null;
        try {
            if (ACCInfo.getInstance().isUseNewFscaDb() && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
                signed = CertificateHelper.signBytesWithRsa(context, userId, moneyAccount, certPassword);
            }
            else {
                try {
                    CertHelper ch = new CertHelper();
                    byte[] key = ch.getCertBytes(context, userId, moneyAccount);
                    // Swaps bytes in mirror order. For a 12-byte key, index 0 trades with 11 and 1
                    // with 10, through 4 with 7, leaving 5 and 6 in place. The array is changed in
                    // place. A key shorter than 5 bytes, or a null key, throws inside the inner
                    // try and ends with null.
                    for (int i = 0; i < 5; i++) {
                        byte temp = key[i];
                        key[i] = key[key.length - 1 - i];
                        key[key.length - 1 - i] = temp;
                    }
                    RSAPrivateKeyStructure keySturct = RSAPrivateKeyStructure.getInstance(key);
                    // Same md5 switch as signData: 0 signs the input bytes, and any other value
                    // signs their Md5Digest digest. Both go through RSA with SHA-1.
                    if (TPParameters.getInstance().getMd5() == 0) {
                        signed = DigestSig.enginePureSign_RSAwithSHA1(certPassword.getBytes(), keySturct);
                    }
                    else {
                        // 軟體key的md5
                        byte[] md5bytes = new Md5Digest().digest(certPassword.getBytes());
                        signed = DigestSig.enginePureSign_RSAwithSHA1(md5bytes, keySturct);
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            // The inner catch absorbs exceptions from the older path and leaves null, so this
            // fallback to signPureBytes runs only when the flag checks or the helper call throw.
            signed = signPureBytes(context, userId, moneyAccount, certPassword);
        }
        return signed;
    }

    public static byte[] signPkcs7Bytes(Context context, String userId, String moneyAccount, String message) throws Exception {
        byte[] data = null;
        if (ACCInfo.getInstance().isUseNewFscaDb() && (ACCInfo.getInstance().isNewCg() || ACCInfo.getInstance().isNewCgNoGk())) {
            // Older path: the message is signed with the restored key, using the same five-byte
            // swap as signRaw, and the md5 setting is not consulted. composePKCS7 wraps the
            // message, the "CA" certificate bytes and the signature. There is no catch, so a
            // missing key or any failure reaches the caller.
            data = CertificateHelper.signPkcs7(context, userId, moneyAccount, message);
        }
        else {
            CertHelper ch = new CertHelper();
            byte[] key = ch.getCertBytes(context, userId, moneyAccount);
            byte[] ca = ch.getCertBytes(context, userId, moneyAccount + "CA");
            for (int i = 0; i < 5; i++) {
                byte temp = key[i];
                key[i] = key[key.length - 1 - i];
                key[key.length - 1 - i] = temp;
            }
            RSAPrivateKeyStructure keySturct = RSAPrivateKeyStructure.getInstance(key);
            byte[] sign = DigestSig.enginePureSign_RSAwithSHA1(message.getBytes(), keySturct);
            data = DigestSig.composePKCS7(message.getBytes(), ca, sign, false);
        }

        return data;
    }

    public static boolean saveCertRecord(Context context, String userId, String moneyAccount, String contents, String customerNo, String certNo, String validDate, byte[] file) {
        // Same as saveCertRecordWithFlag with an empty flag.
        return saveCertRecordWithFlag(context, userId, moneyAccount, contents, customerNo, certNo, validDate, file, "");
    }

    public static boolean saveCertRecordWithFlag(Context context, String userId, String moneyAccount, String contents, String customerNo, String certNo, String validDate,
                                                 byte[] file, String flag) {
        // Returns true once saveCa returns without throwing. Any exception is printed and reported
        // as false, so the cause does not reach the caller.
        boolean result = false;
        try {
            DratetoDatabase db = (DratetoDatabase)SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
            db.saveCa(userId, moneyAccount, contents, customerNo, certNo, validDate, file, flag);
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getCertExpiryWarning(Context context, String userId, String moneyAccount,
                                              long filesize) {
        // The helper's warning wins when non-empty. Otherwise a fallback builds one from the
        // database record at most once per day per pair, keeping the day last warned in the file
        // named userId+moneyAccount+"_CADATE".
        String result = CertificateHelper.getExpiryWarning(context, userId, moneyAccount, filesize);
        if (result.equals("")) {
            ACCInfo info = ACCInfo.getInstance();

            byte[] filebyte = FileStore.loadFileWithMode(context, userId+moneyAccount + "_CADATE", true);

            Calendar now = Calendar.getInstance();

            Date now_Date = now.getTime();
            // Today's string is built the same way as the one saved below, so the comparison
            // matches when a warning was already given today.
            String nowdate = String.valueOf(now_Date.getYear() + 1900)
                    + String.valueOf(now_Date.getMonth() + 1) + String.valueOf(now_Date.getDate());

            // When ACCInfo asks for a reset, the saved day is ignored and the warning can be shown
            // again today.
            if(ACCInfo.getInstance().isCaDateCheckReset()) {
                filebyte = null;
            }

            // 每天只提示一次
            if (filebyte == null || !FileStore.decodeUtf8Trimmed(filebyte).equals(nowdate)) {
                boolean showWarning = false;
                StringBuffer dateString = new StringBuffer();

                boolean exempt = false;

                if (CertificateHelper.hasCertInDb(context, userId, moneyAccount)) {
                    CertificateData certificateData = CertificateHelper.loadCertInfo(context, userId, moneyAccount, true);
                    if (certificateData == null) {
                        DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
                        HashMap<String, Object> tmp = db.queryCa(userId, moneyAccount);
                        if (tmp != null && !tmp.isEmpty()) {
                            CertificateData data = CertificateData.fromMap(tmp);
                            certificateData = data;
                        }
                    }

                    if (certificateData != null) {
                        String expiration = certificateData.expirationDate;

                        if (!TextUtils.isEmpty(expiration)) {
                            long days = 0L;

                            // getDaysUntilExpiry receives filesize together with the expiry
                            // string; a negative result means the certificate has expired.
                            days = CertificateHelper.getDaysUntilExpiry(filesize, expiration);
                            // TAC and SLS user ids whose first user has type "100" are exempt only
                            // from the advance warning; an already expired certificate still
                            // warns.
                            if ((userId.equals("TAC") || userId.equals("SLS"))
                                    && UserGroup.getInstance().getUser(0).getUserType().equals("100")) {
                                exempt = true;
                            }
                            if (days < 0) {
                                showWarning = true;
                                dateString.append(info.getMessage("CA_OUT_OF_EXPDATE"));
                            } else if (days <= Integer.parseInt(info.getMessage("CA_CHECK_DATE_RANGE"))
                                    && exempt == false) {
                                // The advance-warning window covers 0 up to the
                                // CA_CHECK_DATE_RANGE message parsed as an integer. A non-numeric
                                // value throws NumberFormatException out of this method.
                                showWarning = true;
                                StringBuffer sb = new StringBuffer();
                                sb.append(expiration.substring(0, 4) + "年").append(expiration.substring(4, 6)+"月").append(expiration.substring(6, 8) + "日");
                                String cacerttype = getStoredCaType(context, userId, moneyAccount);

                                String renewmsg = "";
                                // The template is chosen in order. YTS always gets
                                // CERT_RENEW_MSG4, and renew-message mode uses CERT_RENEW_MSG1.
                                // FSCA renew mode uses MSG1 only for an FSCA or empty stored type,
                                // and CA_EXPDATE_W otherwise; the default is CA_EXPDATE_W.
                                if (userId.equals("YTS")) {
                                    renewmsg = info.getMessage("CERT_RENEW_MSG4");
                                } else if (info.isRenewMsgMode()) {
                                    renewmsg = info.getMessage("CERT_RENEW_MSG1");
                                } else if(info.isFscaRenewMsgMode()) {
                                    if (cacerttype.equals("FSCA") || cacerttype.equals("")) {
                                        renewmsg = info.getMessage("CERT_RENEW_MSG1");
                                    } else {
                                        renewmsg = info.getMessage("CA_EXPDATE_W");
                                    }
                                } else {
                                    renewmsg = info.getMessage("CA_EXPDATE_W");
                                }

                                // [0] becomes the expiry date as year 年 month 月 day 日. [1], when
                                // present, becomes the day count, so 30 days left turns "[1]" into
                                // "30".
                                String msg = renewmsg.replaceFirst("\\[0\\]", sb.toString());
                                if (msg.indexOf("[1]") != -1) {
                                    msg = msg.replaceFirst("\\[1\\]", String.valueOf(days));
                                }
                                dateString.append(msg);
                            }

                            // The day is recorded only when a warning is returned, so a
                            // certificate not near expiry is checked again on every call.
                            if (showWarning) {
                                Date date = now.getTime();
                                String datestr = String.valueOf(date.getYear() + 1900)
                                        + String.valueOf(date.getMonth() + 1) + String.valueOf(date.getDate());
                                FileStore.saveFile(context, userId+moneyAccount + "_CADATE", FileStore.encodeUtf8(datestr));
                                result = dateString.toString();
                            }
                        }
                    }
                }
            }

        }
        return result;
    }

    // 取得儲存的憑證發證機關，沒有時改由資料庫的憑證記錄取得
    public static String getStoredCaType(Context context, String accid, String moneyAccount) {
        // Same lookup order as getCertSerial. A loaded record's type is returned even when null,
        // while an empty type from the raw queryCa map falls through to the empty string.
        String ret = CertificateHelper.getCertType(context, accid, moneyAccount);
        if (ret.equals("")) {
            if (CertificateHelper.hasCertInDb(context, accid, moneyAccount)) {
                CertificateData certificateData = CertificateHelper.loadCertInfo(context, accid, moneyAccount, true);
                if (certificateData != null) {
                    return certificateData.type;
                }
                HashMap<String, Object> tmp = ((DratetoDatabase) SQLiteHelperFactory.getHelper(context,
                        Database.DratetoDatabase)).queryCa(accid, moneyAccount);
                if (tmp != null) {
                    CertificateData data = CertificateData.fromMap(tmp);
                    if (!TextUtils.isEmpty(data.type)) {
                        return data.type;
                    }
                }
            }
            ret = "";
        }
        return ret;
    }
}
