/*
 * Holds one certificate record as public fields and moves it between the database, plain maps and
 * CertificateHelper. Table rows arrive through queryDatabase as maps keyed by column name, which
 * fromMap copies over a reset object before handing it to CertificateHelper.releaseCertInfo. The
 * three-argument load and loadOrCreate take another path: they ask CertificateHelper.getCertInfo
 * first and build a blank record when it returns null. copy produces a separate object whose
 * fields have gone through CryptoUtil's encrypt-if-enabled helpers.
 */
package com.drateto.securities.certificate;

import android.content.Context;

import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.securities.utility.CertificateHelper;

import java.util.Map;

public class CertificateData {
    public String pid;
    public String uid;
    public String cn;
    public String password;
    public String expirationDate;
    public String serial;
    public byte[] privateKey;
    public String csr;
    public String rsaKey;
    public String cert;
    public String ou;
    public byte[] pfx;
    public String type;
    public String status;
    public byte[] issUser;
    public byte[] subject;
    public String sdate;
    /** The birthday the user typed, used to make the key pair; not stored. */
    public String birthday;

    /**
     * Strings become empty and byte arrays become null; birthday is left as it was.
     */
    public void reset(){
        pid = "";
        uid = "";
        cn = "";
        password = "";
        expirationDate = "";
        serial = "";
        privateKey = null;
        csr = "";
        rsaKey =  "";
        cert =  "";
        ou =  "";
        pfx =  null;
        type =  "";
        status =  "";
        issUser =  null;
        subject =  null;
        sdate =  "";
    }

    /**
     * Every field except birthday goes through CryptoUtil into the new object, which is reset
     * first so it starts from the same blank state.
     */
    public CertificateData copy(){
        CertificateData data = new CertificateData();
        data.reset();
        data.pid = CryptoUtil.encryptIfEnabled(pid);
        data.uid = CryptoUtil.encryptIfEnabled(uid);
        data.cn = CryptoUtil.encryptIfEnabled(cn);
        data.password = CryptoUtil.encryptIfEnabled(password);
        data.expirationDate = CryptoUtil.encryptIfEnabled(expirationDate);
        data.serial = CryptoUtil.encryptIfEnabled(serial);
        data.privateKey = CryptoUtil.encryptBytesIfEnabled(privateKey);
        data.csr = CryptoUtil.encryptIfEnabled(csr);
        data.rsaKey =  CryptoUtil.encryptIfEnabled(rsaKey);
        data.cert =  CryptoUtil.encryptIfEnabled(cert);
        data.ou =  CryptoUtil.encryptIfEnabled(ou);
        data.pfx =  CryptoUtil.encryptBytesIfEnabled(pfx);
        data.type =  CryptoUtil.encryptIfEnabled(type);
        data.status =  CryptoUtil.encryptIfEnabled(status);
        data.issUser =  CryptoUtil.encryptBytesIfEnabled(issUser);
        data.subject =  CryptoUtil.encryptBytesIfEnabled(subject);
        data.sdate =  CryptoUtil.encryptIfEnabled(sdate);
        return data;
    }

    /**
     * Returns null when no row is found; otherwise the pid and uid passed in replace whatever
     * fromMap read from the PID and UID keys.
     */
    public static CertificateData load(Context context, String pid, String uid, boolean frontEnd) {
        Map<String, Object> map = queryDatabase(context, pid, uid, frontEnd);
        CertificateData data;
        if (map == null) {
            data = null;
        } else {
            data = fromMap(map);
            data.pid = pid;
            data.uid = uid;
        }
        return data;
    }

    /**
     * With frontEnd set, queryCa is tried first and queryFsca is used only when that gives null or
     * an empty map; without it, queryFsca is the only source and its result is returned as is.
     */
    private static Map<String, Object> queryDatabase(Context context, String pid, String uid, boolean frontEnd) {
        DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, SQLiteHelperFactory.Database.DratetoDatabase);
        Map<String, Object> map = null;
        if (frontEnd)
            map = db.queryCa(pid, uid);
        return map == null || map.isEmpty() ? db.queryFsca(pid, uid) : map;
    }
    /**
     * A key that is absent or null keeps the blank value from reset, and a value of the wrong type
     * fails its cast with ClassCastException. PID and UID are copied unconditionally, so they
     * become null when those keys are missing.
     */
    public static CertificateData fromMap(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        CertificateData data = new CertificateData();

        data.reset();

        if (map.get("CA_CN") != null)
            data.cn = (String) map.get("CA_CN");
        if (map.get("CA_PASSWORD") != null)
            data.password = (String) map.get("CA_PASSWORD");
        if (map.get("CA_EXPIRATION_DATE") != null)
            data.expirationDate = (String) map.get("CA_EXPIRATION_DATE");
        if (map.get("CA_SERIAL") != null)
            data.serial = (String) map.get("CA_SERIAL");
        if (map.get("CA_PRIVATE_KEY") != null)
            data.privateKey = (byte[]) map.get("CA_PRIVATE_KEY");
        if (map.get("CA_CSR") != null)
            data.csr = (String) map.get("CA_CSR");
        if (map.get("CA_RSA_KEY") != null)
            data.rsaKey = (String) map.get("CA_RSA_KEY");
        if (map.get("CA_CERT") != null)
            data.cert = (String) map.get("CA_CERT");
        if (map.get("CA_PFX") != null)
            data.pfx = (byte[]) map.get("CA_PFX");
        if (map.get("CA_TYPE") != null)
            data.type = (String) map.get("CA_TYPE");
        if (map.get("CA_STATUS") != null)
            data.status = (String) map.get("CA_STATUS");
        if (map.get("CA_OU") != null)
            data.ou = (String) map.get("CA_OU");
        if (map.get("CA_ISS_USER") != null)
            data.issUser = (byte[]) map.get("CA_ISS_USER");
        if (map.get("CA_SUBJECT") != null)
            data.subject = (byte[]) map.get("CA_SUBJECT");
        if (map.get("CA_SDATE") != null)
            data.sdate = (String) map.get("CA_SDATE");
        data.pid = (String) map.get("PID");
        data.uid = (String) map.get("UID");
        CertificateHelper.releaseCertInfo(data);
        return data;
    }

    /**
     * Unlike the four-argument load, this never queries the tables itself; it delegates to
     * loadOrCreate with an empty type, so it returns a blank record instead of null when nothing
     * is found.
     */
    public static CertificateData load(Context context, String pid, String uid){
        return loadOrCreate(context, pid, uid, "");
    }
    public static CertificateData loadOrCreate(Context context, String pid, String uid, String type){
        CertificateData data = CertificateHelper.getCertInfo(context, pid, uid);
        if(data == null){
            data = new CertificateData();
            data.reset();
            data.pid = pid;
            data.uid = uid;
            // A null or empty type keeps the blank type set by reset.
            if(type != null && !type.equals("")){
                data.type = type;
            }
            CertificateHelper.releaseCertInfo(data);
        }

        return data;
    }
}
