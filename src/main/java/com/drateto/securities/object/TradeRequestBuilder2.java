/*
 * Builds the semicolon-separated request strings for the numbered W functions, the certificate
 * functions (GETCA, TWCA, FSCA, CHCA, YTSCA) and GFQS queries. Each public static builder writes
 * FUN=<name> and then KEY=VALUE pairs in a fixed order, taken from its arguments, from UserInfo
 * and TradeInfo, and from the ACCInfo, TPParameters and UserGroup singletons, and most end with a
 * bare ";". Shared helpers supply repeated pieces: nullToEmpty turns null into "", getP7Param
 * gives the P7 flag, buildKeyCertParams the optional KEY and CERT pairs, and encryptIfNeeded the
 * optional MD5 form of extra passwords, while SecurityUtil formats TIME and builds CHKCODE. The
 * static orgCode and appName are read by almost every builder, so setAppName must run before
 * building requests if APNAME is to be filled.
 */
package com.drateto.securities.object;

import android.os.Build;
import android.text.TextUtils;

import com.drateto.securities.utility.Md5Digest;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Every member is static and no instances are needed; the only mutable state is the two static
 * fields below, which every builder reads on each call.
 */
public class TradeRequestBuilder2
{
	/**
	 * Sent as ORG by nearly every builder, and also as OSVER by W6600, W3099, W9901, TWCACHK,
	 * TWCAAPPLY, TWCAGET and the first OSVER of TWCARENEW, so changing it changes both fields in
	 * those requests.
	 */
	protected static String	orgCode					= "GPHONE" ;
	/**
	 * Empty until setAppName runs, so requests built earlier carry a blank APNAME. Being static,
	 * the last value set applies to every later request from any caller.
	 */
	protected static String	appName					= "" ;

	/**
	 *<b>設定應用程式的名稱</b><br>
	 * @param name 應用程式的名稱
	 */
	public static void setAppName(String name)
	{
		// No null check here; a null name later becomes an empty APNAME because every read goes
		// through nullToEmpty.
		appName = name ;
	}

	/**
	 *<b>建立W9904的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param version 此API的版本
	 * @param pid
	 * @param ucode
	 * @param currTime 目前的時間
	 * @return W9904要求字串
	 */
	public static String buildW9904Request(UserInfo uInfo, String version, String pid, String ucode, long currTime)
	{
		// Takes ID, password, CA password, client IP and key from uInfo. The password goes out
		// twice, as given in PWD and URL-encoded in PWDU. URLEncoder.encode runs before
		// nullToEmpty can act, so uInfo.getPassword() must be non-null. TIME and the CHKCODE time
		// input both come from SecurityUtil.formatTime(currTime), so the two use the same text.
		// CHKCODE gets an empty account part because this request sends no BID or AC.
		StringBuilder requestStr = new StringBuilder() ;

		// W9904
		requestStr.append("FUN=W9904;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// CAPWD
		requestStr.append(";CAPWD=").append(nullToEmpty(uInfo.getCaPassword())) ;

		// KEY
		if (!uInfo.getKey().equals(""))
		{
			// KEY is left out entirely, not sent blank, when the user key is empty; getKey() must
			// return non-null because equals is called on it directly.
			requestStr.append(";KEY=").append(nullToEmpty(uInfo.getKey())) ;
		}

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode("", nullToEmpty(uInfo.getId()), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		// Worked shape, with version V, pid P, ucode U and an empty key:
		// FUN=W9904;ORG=GPHONE;VER=V;APNAME=<appName>;CLIENTIP=...;PID=P;UCODE=U;TIME=...;ID=...;PWD=...;PWDU=...;CAPWD=...;CHKCODE=...;
		// with the closing semicolon appended last.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W7004的要求字串</b><br>
	 * @param id 使用者的身分證號或統一編號
	 * @param bid 券商分公司代號
	 * @param ac 證券帳號
	 * @param acType 帳號類型
	 * @param key
	 * @param pwd 使用者的密碼
	 * @param newPwd 使用者的新密碼
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @param email 使用者的email
	 * @param cpNo 使用者手機
	 * @param mid
	 * @param keyCertType 
	 * @param encode 
	 * @return W7004要求字串
	 */
	public static String buildW7004Request(String id, String bid, String ac, String acType, String key, String pwd,
			String newPwd, String version, String ucode, long currTime, String pid, String email, String cpNo,
			String mid, String keyCertType, String encode)
	{
		// Built only from arguments, with no UserInfo. The old and new passwords each go out plain
		// (PWD, NEWPWD) and URL-encoded (PWDU, NEWPWDU), so pwd and newPwd must be non-null. EMAIL
		// and CPNO are sent even when empty. The argument named keyCertType fills PWDTYPE and the
		// argument named encode fills SYNCPWD. Unlike W9904, KEY is always written, blank when key
		// is empty.
		StringBuilder requestStr = new StringBuilder() ;

		// W7004
		requestStr.append("FUN=W7004;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(bid)) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(ac)) ;

		// ACTYPE
		requestStr.append(";ACTYPE=").append(nullToEmpty(acType)) ;

		// EMAIL
		requestStr.append(";EMAIL=").append(nullToEmpty(email)) ;

		//CPNO
		requestStr.append(";CPNO=").append(nullToEmpty(cpNo)) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(pwd))) ;

		// NEWPWD
		requestStr.append(";NEWPWD=").append(nullToEmpty(newPwd)) ;

		// NEWPWDU
		requestStr.append(";NEWPWDU=").append(nullToEmpty(URLEncoder.encode(newPwd))) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		//MID
		requestStr.append(";MID=").append(nullToEmpty(mid)) ;

		//PWDTYPE
		requestStr.append(";PWDTYPE=").append(nullToEmpty(keyCertType)) ;

		//SYNCPWD
		requestStr.append(";SYNCPWD=").append(nullToEmpty(encode)) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(bid + ac), nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		// The CHKCODE account input is bid and ac joined by string concatenation before
		// nullToEmpty sees them. For example, bid "A1" and ac "77" give "A177", with the id and
		// the formatted time as the other two inputs.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W7002的要求字串</b><br>
	 * @param id
	 * @param bid 券商分公司代號
	 * @param ac 證券帳號
	 * @param acType 帳號類型
	 * @param key
	 * @param pwd 使用者的密碼
	 * @param newPwd 使用者的新密碼
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @param accode 
	 * @param cpNo
	 * @param mid 
	 * @param keyCertType 
	 * @param syncPwd 
	 * @return W7002要求字串
	 */
	public static String buildW7002Request(String id, String bid, String ac, String acType, String key, String pwd,
			String newPwd, String version, String ucode, long currTime, String pid, String accode, String cpNo,
			String mid, String keyCertType, String syncPwd)
	{
		// Same layout as W7004 except that ACCODE takes the place of EMAIL and the syncPwd
		// argument fills SYNCPWD. pwd and newPwd must be non-null because both are URL-encoded.
		// CHKCODE again uses bid + ac as its account part.
		StringBuilder requestStr = new StringBuilder() ;

		// W7002
		requestStr.append("FUN=W7002;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(bid)) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(ac)) ;

		// ACTYPE
		requestStr.append(";ACTYPE=").append(nullToEmpty(acType)) ;

		// ACCODE
		requestStr.append(";ACCODE=").append(nullToEmpty(accode)) ;

		//CPNO
		requestStr.append(";CPNO=").append(nullToEmpty(cpNo)) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(pwd))) ;

		// NEWPWD
		requestStr.append(";NEWPWD=").append(nullToEmpty(newPwd)) ;

		// NEWPWDU
		requestStr.append(";NEWPWDU=").append(nullToEmpty(URLEncoder.encode(newPwd))) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// MID
		requestStr.append(";MID=").append(nullToEmpty(mid)) ;

		//PWDTYPE
		requestStr.append(";PWDTYPE=").append(nullToEmpty(keyCertType)) ;

		//SYNCPWD
		requestStr.append(";SYNCPWD=").append(nullToEmpty(syncPwd)) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(bid + ac), nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W8001的要求字串</b><br>
	 * @param id 使用者Id
	 * @param bid 券商分公司代號
	 * @param ac 帳號
	 * @param qType 查詢類型
	 * @param key
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @param accode
	 * @param mid
	 * @return W8001要求字串
	 */
	public static String buildW8001Request(String id, String bid, String ac, String qType, String key, String version,
			String ucode, long currTime, String pid, String accode, String mid)
	{
		// Sends no password fields: after the common header it writes ID, BID, AC, ACCODE, QTYPE,
		// KEY and MID, all blank when null. CHKCODE uses bid + ac, as in W7004.
		StringBuilder requestStr = new StringBuilder() ;

		// W8001
		requestStr.append("FUN=W8001;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(bid)) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(ac)) ;
		
		// ACCODE
		requestStr.append(";ACCODE=").append(nullToEmpty(accode)) ;

		// QTYPE
		requestStr.append(";QTYPE=").append(nullToEmpty(qType)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		//Mid
		requestStr.append(";MID=").append(nullToEmpty(mid)) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(bid + ac), nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2003的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @param MODE MID參數
	 * @return W2003要求字串
	 */
	public static String buildW2003Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid, String MODE)
	{
		// Reads the account from uInfo.getStockAccount() and the order data from tInfo. OLDPRICE
		// is filled from tInfo.getPrice() and ORDERPRICE from tInfo.getOrderPrice(), so both must
		// be set before the call. The MODE argument fills MID. The buffer is local to the call, so
		// using StringBuffer here instead of StringBuilder makes no difference to the text
		// produced.
		StringBuffer requestStr = new StringBuffer() ;

		//W2003
		requestStr.append("FUN=W2003;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//MID
		requestStr.append(";MID=").append(nullToEmpty(MODE)) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(uInfo.getStockAccount().getBid())) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(uInfo.getStockAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		//STKID
		requestStr.append(";STKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//OLDPRICE
		requestStr.append(";OLDPRICE=").append(nullToEmpty(tInfo.getPrice())) ;

		//ORDERPRICE
		requestStr.append(";ORDERPRICE=").append(nullToEmpty(tInfo.getOrderPrice())) ;

		// ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		// ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;
		// TextUtils.isEmpty treats null and "" alike, so either leaves TPWD out entirely rather
		// than sending TPWD=.
		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			// Uses string concatenation inside append, which yields the same text as the chained
			// append form used elsewhere.
			requestStr.append(";TPWD=" + nullToEmpty(tInfo.getTradePassword())) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		// status is a local fixed at 0, so buildKeyCertParams always takes its mode-0 branch: KEY
		// when the user key is non-empty, CERT when TPParameters.isCert64() is true. Its result is
		// never null. In this builder those pairs come before P7, CASRC, CN, CACN, CASN, the
		// URL-encoded OU and CALEN, which is ACCInfo's key size turned into text.
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;

		// CALEN
		requestStr.append(";CALEN=").append(nullToEmpty(String.valueOf(ACCInfo.getInstance().getCaKeySize()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getStockAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		// CHKCODE takes only the stock account number, not bid + ac, plus the user id and time.
		// RAWDATA and SIGN come after it as the last pairs before the closing semicolon.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2002的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @return W2002要求字串
	 */
	public static String buildW2002Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Sends VOL from getOriginalVol() and SUBVOL from getVol(), so tInfo's current volume goes
		// out under SUBVOL here. PARAM reads the public field tInfo.param directly. In the
		// certificate block CN comes before P7, the reverse of W2003, and there is no CALEN.
		StringBuffer requestStr = new StringBuffer() ;

		//W2002
		requestStr.append("FUN=W2002;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(uInfo.getStockAccount().getBid())) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(uInfo.getStockAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		//STKID
		requestStr.append(";STKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//VOL
		requestStr.append(";VOL=").append(nullToEmpty(tInfo.getOriginalVol())) ;

		//SUBVOL
		requestStr.append(";SUBVOL=").append(nullToEmpty(tInfo.getVol())) ;

		// TRADEUNIT
		requestStr.append(";TRADEUNIT=").append(nullToEmpty(tInfo.getTradeUnit())) ;

		// ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;
		
		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		// ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;
		
		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(tInfo.param));

		// With an empty trade password the request has no TPWD pair at all, so the receiver sees
		// the KEY/CERT output, or CN, right after PARAM.
		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=" + nullToEmpty(tInfo.getTradePassword())) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		// Placed between TPWD and CN, so any KEY and CERT pairs sit there in the output.
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getStockAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2001的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @return W2001要求字串
	 */
	public static String buildW2001Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Same fields as W2002 except that there is no PARAM and CASRC follows PWDU directly
		// instead of following ONO. VOL again comes from getOriginalVol() and SUBVOL from
		// getVol().
		StringBuffer requestStr = new StringBuffer() ;

		//W2001
		requestStr.append("FUN=W2001;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(uInfo.getStockAccount().getBid())) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(uInfo.getStockAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		//STKID
		requestStr.append(";STKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//VOL
		requestStr.append(";VOL=").append(nullToEmpty(tInfo.getOriginalVol())) ;

		//SUBVOL
		requestStr.append(";SUBVOL=").append(nullToEmpty(tInfo.getVol())) ;

		// TRADEUNIT
		requestStr.append(";TRADEUNIT=").append(nullToEmpty(tInfo.getTradeUnit())) ;

		// ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		// ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=" + nullToEmpty(tInfo.getTradePassword())) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		// The KEY and CERT pairs are written before CN, and P7 follows CN, matching W2002's order
		// rather than W2003's.
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getStockAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W1101的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param params 未使用
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @return W1101要求字串
	 */
	public static String buildW1101Request(UserInfo uInfo, TradeInfo tInfo, String params, String version, String ucode,
			long currTime, String pid)
	{
		// Sends no BID or AC. PARAM comes from ACCInfo's AP source, P7 and CASRC precede the
		// KEY/CERT block, and GPARAM from tInfo follows the certificate fields.
		StringBuffer requestStr = new StringBuffer() ;

		//W1101
		requestStr.append("FUN=W1101;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID：交易資訊有指定時優先使用
		String id = (!tInfo.getAssignedId().equals("")) ? tInfo.getAssignedId() : nullToEmpty(uInfo.getId()) ;
		// The ID chosen above is reused as the CHKCODE input, so the check code always matches the
		// ID actually sent. For example, an assigned id "B" overrides user id "A" in both places.
		// getAssignedId() must return non-null because equals is called on it.
		requestStr.append(";ID=").append(id) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// GPARAM
		requestStr.append(";GPARAM=").append(nullToEmpty(tInfo.getGParam())) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode("", id, nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		// CHKCODE gets an empty account part, consistent with this request sending no AC.
		return requestStr.toString() ;

	}

	/**
	 *<b>建立W4001的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @return W4001要求字串
	 */
	public static String buildW4001Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Writes "FUN=W4001" without a semicolon and puts the separator in front of ORG, which
		// yields the same text pattern as the other builders. It has no P7, TPWD, certificate,
		// RAWDATA or SIGN fields, and ORDERPRICE is filled from tInfo.getPrice().
		StringBuffer requestStr = new StringBuffer() ;

		//W4001
		requestStr.append("FUN=W4001") ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(uInfo.getStockAccount().getBid())) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(uInfo.getStockAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(uInfo.getPassword()) == null ? uInfo.getPassword() : URLEncoder.encode(uInfo.getPassword())) ;

		//STYPE
		requestStr.append(";STYPE=").append(nullToEmpty(tInfo.getSType())) ;

		//STKID
		requestStr.append(";STKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//MT
		requestStr.append(";MT=").append(nullToEmpty(tInfo.getMt())) ;

		//BS
		requestStr.append(";BS=").append(nullToEmpty(tInfo.getBs())) ;

		//VOL
		requestStr.append(";VOL=").append(nullToEmpty(tInfo.getVol())) ;

		// TRADEUNIT
		requestStr.append(";TRADEUNIT=").append(nullToEmpty(tInfo.getTradeUnit())) ;

		//MARKET
		requestStr.append(";MARKET=").append(nullToEmpty(tInfo.getMarket())) ;

		//SFBA
		requestStr.append(";SFBA=").append(nullToEmpty(tInfo.getSfba())) ;

		//BFSA
		requestStr.append(";BFSA=").append(nullToEmpty(tInfo.getBfsa())) ;

		//ORDERPRICE
		requestStr.append(";ORDERPRICE=").append(nullToEmpty(tInfo.getPrice())) ;

		// OPTYPE is omitted when it is empty; getOpType() must return non-null because equals is
		// called on it.
		if (!tInfo.getOpType().equals(""))
		{
			requestStr.append(";OPTYPE=").append(nullToEmpty(tInfo.getOpType())) ;
		}

		// KEY is added directly here instead of through buildKeyCertParams, so W4001 never sends
		// CERT, whatever isCert64 says.
		if (!uInfo.getKey().equals(""))
		{
			requestStr.append(";KEY=").append(nullToEmpty(uInfo.getKey())) ;
		}

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getStockAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立WARN的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param stkId 股票代號
	 * @return WARN要求字串
	 */
	public static String buildWarnRequest(UserInfo uInfo, String stkId, String version, String ucode, long currTime,
			String pid)
	{
		// Carries identity, stock account, the password pair and the stkId argument as STKID, plus
		// an optional KEY. Like W4001 it writes no CERT, P7, TPWD or signature fields, and CHKCODE
		// uses the stock account number.
		StringBuffer requestStr = new StringBuffer() ;

		// WARN
		requestStr.append("FUN=WARN") ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(uInfo.getStockAccount().getBid())) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(uInfo.getStockAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(uInfo.getPassword()) == null ? uInfo.getPassword() : URLEncoder.encode(uInfo.getPassword())) ;

		// STKID
		requestStr.append(";STKID=").append(nullToEmpty(stkId)) ;

		if (!uInfo.getKey().equals(""))
		{
			requestStr.append(";KEY=").append(nullToEmpty(uInfo.getKey())) ;
		}

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getStockAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W1001的要求字串（非批次）</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @return W1001要求字串
	 */
	public static String buildW1001RequestDefault(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Non-batch shortcut that forwards every argument and fixes isMulti to false, so FMODE is
		// sent as N and TIME comes from formatBatchTime(currTime, false).
		return TradeRequestBuilder2.buildW1001Request(uInfo, tInfo, version, ucode, currTime, pid, false) ;
	}

	/**
	 *<b>建立W1001的要求字串</b><br>
	 * @param isMulti 是否批次下單
	 */
	public static String buildW1001Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid, boolean isMulti)
	{
		// TIME comes from SecurityUtil.formatBatchTime(currTime, isMulti), while CHKCODE near the
		// end is built from formatTime(currTime), so the two use different formatting calls. CURR
		// reads the public tInfo.currency field, PARAM comes from ACCInfo's AP source, and the
		// FMODE pair near the end records isMulti as Y or N.
		StringBuffer requestStr = new StringBuffer() ;

		//W1001
		requestStr.append("FUN=W1001;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatBatchTime(currTime, isMulti))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(uInfo.getStockAccount().getBid())) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(uInfo.getStockAccount().getAc())) ;

		//PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		//STYPE
		requestStr.append(";STYPE=").append(nullToEmpty(tInfo.getSType())) ;

		//STKID
		requestStr.append(";STKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//MT
		requestStr.append(";MT=").append(nullToEmpty(tInfo.getMt())) ;

		//STKTYPE
		requestStr.append(";STKTYPE=").append(nullToEmpty(tInfo.getStkType())) ;

		//BS
		requestStr.append(";BS=").append(nullToEmpty(tInfo.getBs())) ;

		//VOL
		requestStr.append(";VOL=").append(nullToEmpty(tInfo.getVol())) ;

		// TRADEUNIT
		requestStr.append(";TRADEUNIT=").append(nullToEmpty(tInfo.getTradeUnit())) ;

		//CURR
		requestStr.append(";CURR=").append(nullToEmpty(tInfo.currency)) ;

		//MARKET
		requestStr.append(";MARKET=").append(nullToEmpty(tInfo.getMarket())) ;

		//SFBA
		requestStr.append(";SFBA=").append(nullToEmpty(tInfo.getSfba())) ;

		//BFSA
		requestStr.append(";BFSA=").append(nullToEmpty(tInfo.getBfsa())) ;

		//SSR
		requestStr.append(";SSR=").append(nullToEmpty(tInfo.getSsr())) ;

		//ORDERPRICE
		requestStr.append(";ORDERPRICE=").append(nullToEmpty(tInfo.getPrice())) ;

		//RECOM
		if (tInfo.getRecom() != null)
		{
			// RECOM is guarded by a null check rather than an empty check, so an empty string
			// still sends RECOM= while null omits the pair.
			requestStr.append(";RECOM=").append(nullToEmpty(tInfo.getRecom())) ;
		}

		// STOP here, and OPTYPE below, use equals(""): empty values are dropped, but both getters
		// must return non-null.
		if (!tInfo.getStop().equals(""))
		{
			requestStr.append(";STOP=").append(nullToEmpty(tInfo.getStop())) ;
		}

		if (!tInfo.getOpType().equals(""))
		{
			requestStr.append(";OPTYPE=").append(nullToEmpty(tInfo.getOpType())) ;
		}

		// TPWD follows OPTYPE and precedes the KEY/CERT pairs; it is skipped for both null and
		// empty trade passwords.
		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		// KEY and CERT come before CN, then P7 follows CN before CACN, CASN and the URL-encoded
		// OU.
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// 批次下單旗標
		requestStr.append(";FMODE=").append(isMulti ? "Y" : "N") ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getStockAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RawData=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		// The signature-data key is written as RawData here, as in W1601 and W9801, while most
		// other builders write RAWDATA; the text is sent exactly as spelled.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W1601的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @return W1601要求字串
	 */
	public static String buildW1601Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Uses the G account from uInfo.getGAccount() for GBID, GAC and the CHKCODE account part,
		// and sends the stock as GSTOCKID. The tInfo condition fields TOUCH, MARK, SMARK, CURRACC,
		// CURRTYPE, TCURR, AON, GTC and GTCEDATE are all written, blank when null.
		StringBuffer requestStr = new StringBuffer() ;

		//W1601
		requestStr.append("FUN=W1601;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// GBID
		requestStr.append(";GBID=").append(nullToEmpty(uInfo.getGAccount().getBid())) ;

		// GAC
		requestStr.append(";GAC=").append(nullToEmpty(uInfo.getGAccount().getAc())) ;

		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//GSTOCKID
		requestStr.append(";GSTOCKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//BS
		requestStr.append(";BS=").append(nullToEmpty(tInfo.getBs())) ;

		//VOL
		requestStr.append(";VOL=").append(nullToEmpty(tInfo.getVol())) ;

		//ORDERPRICE
		requestStr.append(";ORDERPRICE=").append(nullToEmpty(tInfo.getPrice())) ;

		//TOUCH
		requestStr.append(";TOUCH=").append(nullToEmpty(tInfo.getTouch())) ;

		//MARK
		requestStr.append(";MARK=").append(nullToEmpty(tInfo.getMark())) ;

		//SMARK
		requestStr.append(";SMARK=").append(nullToEmpty(tInfo.getSMark())) ;

		//CURRACC
		requestStr.append(";CURRACC=").append(nullToEmpty(tInfo.getCurrAcc())) ;

		//CURRTYPE
		requestStr.append(";CURRTYPE=").append(nullToEmpty(tInfo.getCurrType())) ;

		//TCURR
		requestStr.append(";TCURR=").append(nullToEmpty(tInfo.getTCurr())) ;

		//AON
		requestStr.append(";AON=").append(nullToEmpty(tInfo.getAon())) ;

		//GTC
		requestStr.append(";GTC=").append(nullToEmpty(tInfo.getGtc())) ;

		//GTCEDATE
		requestStr.append(";GTCEDATE=").append(nullToEmpty(tInfo.getGtcEndDate())) ;

		// TPWD lands between GTCEDATE and the KEY/CERT block and is omitted for null or empty
		// values.
		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getGAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RawData=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2601的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @return W2601要求字串
	 */
	public static String buildW2601Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Also a G-account request, with PID placed after TIME. ONO, ORDERNO and SUBVOL, filled
		// from getVol(), come after the optional TPWD and before the KEY/CERT block.
		StringBuffer requestStr = new StringBuffer() ;

		//W2601
		requestStr.append("FUN=W2601;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// GBID
		requestStr.append(";GBID=").append(nullToEmpty(uInfo.getGAccount().getBid())) ;

		// GAC
		requestStr.append(";GAC=").append(nullToEmpty(uInfo.getGAccount().getAc())) ;

		// GSTOCKID
		requestStr.append(";GSTOCKID=").append(nullToEmpty(tInfo.getStockId())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		//SUBVOL
		requestStr.append(";SUBVOL=").append(nullToEmpty(tInfo.getVol())) ;

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getGAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2602的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @return W2602要求字串
	 */
	public static String buildW2602Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Same layout as W2601 except that SUBVOL comes from tInfo.getSubVol() and is appended
		// without nullToEmpty, so it goes out exactly as StringBuffer.append renders that value.
		StringBuffer requestStr = new StringBuffer() ;

		//W2602
		requestStr.append("FUN=W2602;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// GBID
		requestStr.append(";GBID=").append(nullToEmpty(uInfo.getGAccount().getBid())) ;

		// GAC
		requestStr.append(";GAC=").append(nullToEmpty(uInfo.getGAccount().getAc())) ;

		// GSTOCKID
		requestStr.append(";GSTOCKID=").append(nullToEmpty(tInfo.getStockId())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		//SUBVOL
		requestStr.append(";SUBVOL=").append(tInfo.getSubVol()) ;
		
		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getGAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W6600的要求字串</b><br>
	 *@param uInfo 使用者資訊
	 *@param mark
	 *@param gStockId
	 *@param version 此API的版本
	 *@param ucode
	 *@param currTime 目前的時間
	 *@return W6600要求字串
	 */
	public static String buildW6600Request(UserInfo uInfo, String mark, String gStockId, String version, String ucode,
			long currTime)
	{
		// Sends the organisation code twice, first as OSVER and later as ORG. It has no PID,
		// APNAME, P7, TPWD or certificate fields. mark and gStockId come straight from the
		// arguments, and CHKCODE uses the G account number.
		StringBuffer requestStr = new StringBuffer() ;

		//W6600
		requestStr.append("FUN=W6600;") ;

		// OSVER
		requestStr.append("OSVER=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		//CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		//GBID
		requestStr.append(";GBID=").append(nullToEmpty(uInfo.getGAccount().getBid())) ;

		//GAC
		requestStr.append(";GAC=").append(nullToEmpty(uInfo.getGAccount().getAc())) ;

		//MARK
		requestStr.append(";MARK=").append(nullToEmpty(mark)) ;

		//GSTOCKID
		requestStr.append(";GSTOCKID=").append(nullToEmpty(gStockId)) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getGAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W9801的要求字串</b><br>
	 *@param uInfo 使用者資訊
	 *@param tInfo 交易相關的資訊
	 *@param currTime 目前的時間
	 *@return W9801要求字串
	 */
	public static String buildW9801Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// G-account request with GCURR and MARK from tInfo and PARAM from
		// tInfo.getCurrencyParam(). After GSTOCKID it chooses the AMT value, then can write
		// CURRTPWD/CURRTPWDU and TPWD from the same trade password before the certificate block.
		StringBuffer requestStr = new StringBuffer() ;

		//W9801
		requestStr.append("FUN=W9801;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		//CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//GBID
		requestStr.append(";GBID=").append(nullToEmpty(uInfo.getGAccount().getBid())) ;

		//GAC
		requestStr.append(";GAC=").append(nullToEmpty(uInfo.getGAccount().getAc())) ;

		//GCURR--投資幣別
		requestStr.append(";GCURR=").append(nullToEmpty(tInfo.getGCurr())) ;

		//MARK
		requestStr.append(";MARK=").append(nullToEmpty(tInfo.getMark())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		//PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(tInfo.getCurrencyParam())) ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//GSTOCKID
		requestStr.append(";GSTOCKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//Y帶99999999999999 N就正常帶
		if (tInfo.getAllAmountFlag().equals("Y"))
		{
			// Only a flag of exactly "Y" replaces the amount with this fixed 14-digit value. Any
			// other flag, including "y" or "", sends tInfo.getAmount(). getAllAmountFlag() must
			// return non-null because equals is called on it.
			requestStr.append(";AMT=").append("99999999999999") ;
		}
		else
		{
			requestStr.append(";AMT=").append(nullToEmpty(tInfo.getAmount())) ;
		}

		// *********T密段***********
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getCurrTPwd() == 1)
		{
			// T密
			requestStr.append(";CURRTPWD=").append(nullToEmpty(tInfo.getTradePassword())) ;
			// CURRTPWD and CURRTPWDU are written only when the trade password is non-empty and
			// TPParameters.getCurrTPwd() is 1. isEmpty has already ruled out null, so the bare
			// URLEncoder.encode call here always gets a non-null value.
			requestStr.append(";CURRTPWDU=").append(URLEncoder.encode(tInfo.getTradePassword())) ;
		}
		// *********T密段***********

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			// This test ignores getCurrTPwd(), so a non-empty trade password is sent as TPWD
			// whether or not the CURRTPWD pair above was also written.
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getGAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RawData=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W9802的要求字串</b><br>
	 *@return W9802要求字串
	 */
	public static String buildW9802Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// G-account request keyed by ONO and ORDERNO. Its trade-password output depends on two
		// independent switches: getCurrTPwd() controls CURRTPWD/CURRTPWDU before KEY/CERT, and
		// getTPwd() controls TPWD after them.
		StringBuffer requestStr = new StringBuffer() ;

		//W9802
		requestStr.append("FUN=W9802;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		//VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//GBID
		requestStr.append(";GBID=").append(nullToEmpty(uInfo.getGAccount().getBid())) ;

		//GAC
		requestStr.append(";GAC=").append(nullToEmpty(uInfo.getGAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// Worked case with trade password "t": getCurrTPwd()=1 and getTPwd()=0 give only
		// ;CURRTPWD=t;CURRTPWDU=t. With both switches at 1, TPWD=t is also written after the
		// KEY/CERT pairs. With both at 0, none of the three is written.
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getCurrTPwd() == 1)
		{
			// T密
			requestStr.append(";CURRTPWD=").append(nullToEmpty(tInfo.getTradePassword())) ;
			requestStr.append(";CURRTPWDU=").append(URLEncoder.encode(tInfo.getTradePassword())) ;
		}
		
		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		// TPWD requires getTPwd() to be exactly 1, unlike W9801, where any non-empty trade
		// password is sent as TPWD.
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getTPwd() == 1)
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}
		
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getGAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W1701的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @return W1701要求字串
	 */
	public static String buildW1701Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Uses the E account from uInfo.getEAccount() for EBID, EAC and the CHKCODE account part.
		// EBID, EAC, DATE, the three EORDERPRICE and ETOUCH values and DAYTRADE are appended
		// without nullToEmpty, so they go out as StringBuffer renders them. EORCN is always the
		// literal ROD.
		StringBuffer requestStr = new StringBuffer() ;

		//W1701
		requestStr.append("FUN=W1701;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;
		
		//EBID
		requestStr.append(";EBID=").append((uInfo.getEAccount().getBid())) ;

		//EAC
		requestStr.append(";EAC=").append((uInfo.getEAccount().getAc())) ;

		//EMARK
		requestStr.append(";EMARK=").append(nullToEmpty(tInfo.getMark())) ;

		//ESTOCKID
		requestStr.append(";ESTOCKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//DATE
		requestStr.append(";DATE=").append((tInfo.getEDate())) ;

		//VOL
		requestStr.append(";VOL=").append(nullToEmpty(tInfo.getVol())) ;

		//BS
		requestStr.append(";BS=").append(nullToEmpty(tInfo.getBs())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//EORDERPRICE1
		requestStr.append(";EORDERPRICE1=").append((tInfo.getEOrderPrice1())) ;

		//EORDERPRICE2
		requestStr.append(";EORDERPRICE2=").append((tInfo.getEOrderPrice2())) ;

		//EORDERPRICE3
		requestStr.append(";EORDERPRICE3=").append((tInfo.getEOrderPrice3())) ;

		//EORCN 固定帶ROD
		requestStr.append(";EORCN=").append("ROD") ;

		//DAYTRADE
		requestStr.append(";DAYTRADE=").append((tInfo.getDayTrade())) ;

		//ETOUCH1
		requestStr.append(";ETOUCH1=").append((tInfo.getETouch1())) ;

		//ETOUCH2
		requestStr.append(";ETOUCH2=").append((tInfo.getETouch2())) ;

		//ETOUCH3
		requestStr.append(";ETOUCH3=").append((tInfo.getETouch3())) ;

		// After TPWD, EOTRADE, STPRICE and CAPU are each written only when non-empty; their
		// getters must return non-null because equals is called on each.
		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		//EOTRADE
		if (!tInfo.getEOTrade().equals(""))
			requestStr.append(";EOTRADE=").append((tInfo.getEOTrade())) ;

		//STPRICE
		if (!tInfo.getStPrice().equals(""))
			requestStr.append(";STPRICE=").append((tInfo.getStPrice())) ;

		//CAPU
		if (!tInfo.getCapu().equals(""))
			requestStr.append(";CAPU=").append((tInfo.getCapu())) ;

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getEAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2701的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @return W2701要求字串
	 */
	public static String buildW2701Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// E-account request with ONO before the password pairs and ORDERNO after CASRC; it carries
		// no price or volume fields. EBID and EAC skip nullToEmpty, as in W1701.
		StringBuffer requestStr = new StringBuffer() ;

		//W2701
		requestStr.append("FUN=W2701;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//EBID
		requestStr.append(";EBID=").append((uInfo.getEAccount().getBid())) ;

		//EAC
		requestStr.append(";EAC=").append((uInfo.getEAccount().getAc())) ;

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getEAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2702的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @return W2702要求字串
	 */
	public static String buildW2702Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// E-account request like W2701 except that ORDERNO sits before PWD and SUBVOL, from
		// getSubVol() without nullToEmpty, follows CASRC.
		StringBuffer requestStr = new StringBuffer() ;

		//W2702
		requestStr.append("FUN=W2702;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//EBID
		requestStr.append(";EBID=").append((uInfo.getEAccount().getBid())) ;

		//EAC
		requestStr.append(";EAC=").append((uInfo.getEAccount().getAc())) ;

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//SUBVOL
		requestStr.append(";SUBVOL=").append(tInfo.getSubVol()) ;

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getEAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2703的要求字串</b><br>
	 *@return W2703要求字串
	 */
	public static String buildW2703Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// E-account request carrying the same EORDERPRICE1–3, EORCN=ROD, DAYTRADE and ETOUCH1–3
		// pairs as W1701, plus PARAM from tInfo.param. It ends with RAWDATA and SIGN and, unlike
		// the other E-account builders, writes no CHKCODE pair.
		StringBuffer requestStr = new StringBuffer() ;

		//W2703
		requestStr.append("FUN=W2703;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//EBID
		requestStr.append(";EBID=").append((uInfo.getEAccount().getBid())) ;

		//EAC
		requestStr.append(";EAC=").append((uInfo.getEAccount().getAc())) ;

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//EORDERPRICE1
		requestStr.append(";EORDERPRICE1=").append((tInfo.getEOrderPrice1())) ;

		//EORDERPRICE2
		requestStr.append(";EORDERPRICE2=").append((tInfo.getEOrderPrice2())) ;

		//EORDERPRICE3
		requestStr.append(";EORDERPRICE3=").append((tInfo.getEOrderPrice3())) ;

		//EORCN 固定帶ROD
		requestStr.append(";EORCN=").append("ROD") ;

		//DAYTRADE
		requestStr.append(";DAYTRADE=").append((tInfo.getDayTrade())) ;

		//ETOUCH1
		requestStr.append(";ETOUCH1=").append((tInfo.getETouch1())) ;

		//ETOUCH2
		requestStr.append(";ETOUCH2=").append((tInfo.getETouch2())) ;

		//ETOUCH3
		requestStr.append(";ETOUCH3=").append((tInfo.getETouch3())) ;

		//PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(tInfo.param)) ;

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W9101的要求字串</b><br>
	 * @return W9101要求字串
	 */
	public static String buildW9101Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Identity and account can be overridden from tInfo: a non-empty assigned ID, BID or AC
		// replaces the user's own value, and the chosen ID and AC also feed CHKCODE. PARAM, from
		// ACCInfo's AP source, follows P7 and precedes CASRC.
		StringBuffer requestStr = new StringBuffer() ;

		//W9101
		requestStr.append("FUN=W9101;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//STKID
		requestStr.append(";STKID=").append(nullToEmpty(tInfo.getStockId())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;
		
		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//ID
		String id = (!tInfo.getAssignedId().equals("")) ? tInfo.getAssignedId() : nullToEmpty(uInfo.getId()) ;
		// For example, an assigned id "" with user id "A" sends ID=A, and an assigned id "B" sends
		// ID=B. The assigned ID, BID and AC getters must all return non-null because equals is
		// called on each.
		requestStr.append(";ID=").append(id) ;

		//BID
		if (!tInfo.getAssignedBid().equals(""))
			requestStr.append(";BID=").append(tInfo.getAssignedBid()) ;
		else
			requestStr.append(";BID=").append(nullToEmpty(uInfo.getStockAccount().getBid())) ;

		//AC
		String ac = (!tInfo.getAssignedAc().equals("")) ? tInfo.getAssignedAc() : nullToEmpty(uInfo.getStockAccount().getAc()) ;
		// The ac chosen here is passed unchanged to CHKCODE, so the AC sent and the check-code
		// input always agree.
		requestStr.append(";AC=").append(ac) ;

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		
		// CASN falls back to CN only when getCaSn() is null; an empty CASN is sent as it is. This
		// builder writes CASN before CN, the reverse of most others.
		if (tInfo.getCaSn() != null)
		{
			// CASN
			requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;
		}
		else
		{
			// CASN 為null時改用CN
			requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCn())) ;
		}

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(ac, id, nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W9102的要求字串</b><br>
	 * @param uInfo <br>
	 * @param tInfo <br>
	 * @param version <br>
	 * @param ucode <br>
	 * @param currTime <br>
	 * @param pid <br>
	 * @return W9102要求字串
	 */
	public static String buildW9102Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Same override rules as W9101 with ONO and ORDERNO added. It has no PARAM, and CASN is
		// sent directly without a CN fallback.
		StringBuffer requestStr = new StringBuffer() ;

		//W9102
		requestStr.append("FUN=W9102;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// STKID
		requestStr.append(";STKID=").append(nullToEmpty(tInfo.getStockId())) ;

		// ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		// ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		// ID
		String id = (!tInfo.getAssignedId().equals("")) ? tInfo.getAssignedId() : nullToEmpty(uInfo.getId()) ;
		requestStr.append(";ID=").append(id) ;

		//BID
		if (!tInfo.getAssignedBid().equals(""))
			requestStr.append(";BID=").append(tInfo.getAssignedBid()) ;
		else
			requestStr.append(";BID=").append(nullToEmpty(uInfo.getStockAccount().getBid())) ;

		//AC
		String ac = (!tInfo.getAssignedAc().equals("")) ? tInfo.getAssignedAc() : uInfo.getStockAccount().getAc() ;
		// Here the fallback AC from the stock account is taken without nullToEmpty, and the same
		// value feeds CHKCODE.
		requestStr.append(";AC=").append(ac) ;

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(ac, id, nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		// Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W12001的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @return W12001要求字串
	 */
	public static String buildW12001Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		StringBuffer requestStr = new StringBuffer() ;

		//W12001
		requestStr.append("FUN=W12001;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//ID
		String id = (!tInfo.getAssignedId().equals("")) ? tInfo.getAssignedId() : nullToEmpty(uInfo.getId()) ;
		requestStr.append(";ID=").append(id) ;
		
		//IBID 交易資訊未指定時帶入使用者的IBID
		if (!tInfo.getAssignedBid().equals(""))
			requestStr.append(";IBID=").append(tInfo.getAssignedBid()) ;
		else
			requestStr.append(";IBID=").append(nullToEmpty(uInfo.getIAccount().getBid())) ;

		//IAC
		String ac = (!tInfo.getAssignedAc().equals("")) ? tInfo.getAssignedAc() : nullToEmpty(uInfo.getIAccount().getAc()) ;
		// The IAC value picked here is the same ac passed to CHKCODE below.
		requestStr.append(";IAC=").append(ac) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		//T密碼
		requestStr.append(";TPWD=") ;
		// Only the value is conditional: the TPWD= key was written unconditionally above, so an
		// empty trade password produces TPWD= followed directly by ;ONO=.
		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(nullToEmpty(tInfo.getTradePassword())) ;
		}

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		//KEY
		requestStr.append(";KEY=").append((nullToEmpty(uInfo.getKey()))) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// *********參數段***********
		//P7
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END 

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;

		//CALEN
		requestStr.append(";CALEN=").append(nullToEmpty(String.valueOf(ACCInfo.getInstance().getCaKeySize()))) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(SecurityUtil.buildCheckCode(ac, id,
				nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;
		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W7003的要求字串（SUBACTYPE為空字串）</b><br>
	 * @param id 使用者的身分證號或統一編號
	 * @param bid 券商分公司代號
	 * @param ac 證券帳號
	 * @param pwd 使用者的密碼
	 * @param pwdType Password Type
	 * @param casNo CASerialNo
	 * @param cacn 憑證Common Name
	 * @param caDate 使用者憑證日期
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @param key
	 * @param mid
	 * @param MKey
	 * @return W7003要求字串
	 */
	public static String buildW7003RequestDefault(String id, String bid, String ac, String pwd, String pwdType,
			String casNo, String cacn, String caDate, String version, String ucode, long currTime, String pid,
			String key, String mid, String MKey)
	{
		// Fixes the last argument to "", so SUBACTYPE is sent empty.
		return TradeRequestBuilder2.buildW7003Request(id, bid, ac, pwd, pwdType, casNo, cacn, caDate, version, ucode,
				currTime, pid, key, mid, MKey, "") ;
	}

	/**
	 * Sends the passed-in account and certificate details (PWDTYPE, CASNO, CACN, CADATE), PARAM
	 * and VAR from ACCInfo, then KEY, MID and MKEY. The final argument fills SUBACTYPE. pwd must
	 * be non-null because it is URL-encoded before nullToEmpty applies.
	 */
	public static String buildW7003Request(String id, String bid, String ac, String pwd, String pwdType, String casNo,
			String cacn, String caDate, String version, String ucode, long currTime, String pid, String key,
			String mid, String MKey, String ACTYPE_SUBAC)
	{
		StringBuffer requestStr = new StringBuffer() ;

		//W7003
		requestStr.append("FUN=W7003;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(bid)) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(ac)) ;

		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(pwd))) ;

		// PWDTYPE
		requestStr.append(";PWDTYPE=").append(nullToEmpty(pwdType)) ;

		// CASNO
		requestStr.append(";CASNO=").append(nullToEmpty(casNo)) ;

		// CAcn
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		// CADATE
		requestStr.append(";CADATE=").append(nullToEmpty(caDate)) ;

		// VAR
		requestStr.append(";VAR=").append(nullToEmpty(ACCInfo.getInstance().getVar())) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// MID
		requestStr.append(";MID=").append(nullToEmpty(mid)) ;

		// MKEY
		requestStr.append(";MKEY=").append(nullToEmpty(MKey)) ;

		// ACTYPE_SUBAC
		requestStr.append(";SUBACTYPE=").append(nullToEmpty(ACTYPE_SUBAC)) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(ac), nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		// CHKCODE uses ac alone as its account part, not bid + ac as in W7004.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W7016的要求字串</b><br>
	 * @param id
	 * @param bid
	 * @param ac
	 * @param pwd
	 * @param sparam
	 * @param version
	 * @param ucode
	 * @param currTime
	 * @param key
	 * @return W7016要求字串
	 */
	public static String buildW7016Request(String id, String bid, String ac, String pwd, String sparam, String version,
			String ucode, long currTime, String key)
	{
		// OSVER is the literal ANDROID followed by Build.VERSION.RELEASE; for example, release "9"
		// gives ANDROID9. CLIENTIP comes from ACCInfo.getPhoneIP() rather than an argument, and
		// ORG is placed after AC.
		StringBuffer requestStr = new StringBuffer() ;
		//W7016
		requestStr.append("FUN=W7016;") ;

		//OSVER
		requestStr.append("OSVER=").append("ANDROID" + nullToEmpty(Build.VERSION.RELEASE)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(ACCInfo.getInstance().getPhoneIP())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(bid)) ;

		// AC
		requestStr.append(";AC=").append(nullToEmpty(ac)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// SPARAM
		requestStr.append(";SPARAM=").append(nullToEmpty(sparam)) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(pwd))) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CHKCODE
		ACCInfo acc = ACCInfo.getInstance() ;
		// CHKCODE is not computed here. It copies the public ACCInfo.CHKCODE field, so whatever
		// last set that field decides the value sent.
		requestStr.append(";CHKCODE=").append(acc.CHKCODE) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W7005多組ID的要求字串</b><br>
	 * @param ids 以";"分隔的使用者ID
	 * @param pwds 以";"分隔的密碼
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @param pwdTypes 以";"分隔的密碼類型
	 * @return W7005要求字串
	 */
	public static String buildW7005Request(String ids, String pwds, String version, String ucode, long currTime,
			String pid, String pwdTypes)
	{
		// The three lists are split on ";". String.split drops trailing empty entries, so "A;B;"
		// gives two ids and "" gives one empty id. pwds must have at least as many entries as ids,
		// or the indexed reads below throw ArrayIndexOutOfBoundsException. pwdTypes may be
		// shorter, because each type read is length-checked.
		String ids_arr[] = ids.split(";") ;
		String pwds_arr[] = pwds.split(";") ;
		String pwdTypes_arr[] =pwdTypes.split(";") ;
		StringBuffer requestStr = new StringBuffer() ;

		//W7005
		requestStr.append("FUN=W7005;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(ids_arr[0]) ;

		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;

		// PWD
		requestStr.append(";PWD=").append(pwds_arr[0]) ;
		// The first password is sent in PWD as given. Only slots 1 to 4 pass through
		// encryptIfNeeded, and every PWDnU carries the password URL-encoded, never hashed.
		requestStr.append(";PWDU=").append(URLEncoder.encode(pwds_arr[0])) ;
		// Skipped when pwdTypes is empty. Otherwise split returns at least one element, so PWDTYPE
		// is written from the first entry.
		if(!TextUtils.isEmpty(pwdTypes) && pwdTypes_arr.length > 0)
			requestStr.append(";PWDTYPE=").append(pwdTypes_arr[0]) ;

		// Slots 1 to 4 are written out one by one, and ids beyond the fifth are ignored. Worked
		// case: ids "A;B", pwds "p;q" and pwdTypes "1" give
		// ID=A;...;PWD=p;PWDU=p;PWDTYPE=1;ID1=B;PWD1=q or its MD5 hex;PWD1U=q, with no PWDTYPE1
		// because pwdTypes has one entry.
		if (ids_arr.length > 1)
		{
			requestStr.append(";ID1=").append(ids_arr[1]) ;
			requestStr.append(";PWD1=").append(encryptIfNeeded(pwds_arr[1])) ;
			requestStr.append(";PWD1U=").append(URLEncoder.encode(pwds_arr[1])) ;
			if(pwdTypes_arr.length > 1)
				requestStr.append(";PWDTYPE1=").append(pwdTypes_arr[1]) ;
		}

		if (ids_arr.length > 2)
		{
			requestStr.append(";ID2=").append(ids_arr[2]) ;
			requestStr.append(";PWD2=").append(encryptIfNeeded(pwds_arr[2])) ;
			requestStr.append(";PWD2U=").append(URLEncoder.encode(pwds_arr[2])) ;
			if(pwdTypes_arr.length > 2)
				requestStr.append(";PWDTYPE2=").append(pwdTypes_arr[2]) ;
		}

		if (ids_arr.length > 3)
		{
			requestStr.append(";ID3=").append(ids_arr[3]) ;
			requestStr.append(";PWD3=").append(encryptIfNeeded(pwds_arr[3])) ;
			requestStr.append(";PWD3U=").append(URLEncoder.encode(pwds_arr[3])) ;
			if(pwdTypes_arr.length > 3)
				requestStr.append(";PWDTYPE3=").append(pwdTypes_arr[3]) ;
		}

		if (ids_arr.length > 4)
		{
			requestStr.append(";ID4=").append(ids_arr[4]) ;
			requestStr.append(";PWD4=").append(encryptIfNeeded(pwds_arr[4])) ;
			requestStr.append(";PWD4U=").append(URLEncoder.encode(pwds_arr[4])) ;
			if(pwdTypes_arr.length > 4)
				requestStr.append(";PWDTYPE4=").append(pwdTypes_arr[4]) ;
		}

		// VAR
		requestStr.append(";VAR=").append(nullToEmpty(ACCInfo.getInstance().getVar())) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode("", nullToEmpty(ids_arr[0]), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		// CHKCODE uses an empty account part and the first id; VAR from ACCInfo comes right before
		// it.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W7005多組帳號的要求字串</b><br>
	 * @param bids 以";"分隔的分公司代號
	 * @param accs 以";"分隔的帳號
	 * @param pwds 以";"分隔的密碼
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @return W7005要求字串
	 */
	public static String buildW7005BatchRequest(String bids, String accs, String pwds, String version, String ucode,
			long currTime, String pid)
	{
		// ids_arr holds the split bids. Its length decides how many numbered slots are written, so
		// accs and pwds must be at least that long.
		String ids_arr[] = bids.split(";") ;
		String accs_arr[] = accs.split(";") ;
		String pwds_arr[] = pwds.split(";") ;
		StringBuffer requestStr = new StringBuffer() ;

		//W7005
		requestStr.append("FUN=W7005;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// BID
		requestStr.append(";BID=").append(ids_arr[0]) ;

		// AC
		requestStr.append(";AC=").append(accs_arr[0]) ;

		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;

		// PWD
		requestStr.append(";PWD=").append(pwds_arr[0]).append(";PWDU=").append(URLEncoder.encode(pwds_arr[0])) ;

		// Worked case: bids "B1;B2", accs "a1;a2" and pwds "p1;p2" give
		// BID=B1;AC=a1;PWD=p1;PWDU=p1;BID1=B2;AC1=a2;PWD1=p2 or its MD5 hex;PWD1U=p2.
		if (ids_arr.length > 1)
		{
			requestStr.append(";BID1=").append(ids_arr[1]) ;
			requestStr.append(";AC1=").append(accs_arr[1]) ;
			requestStr.append(";PWD1=").append(encryptIfNeeded(pwds_arr[1])) ;
			requestStr.append(";PWD1U=").append(URLEncoder.encode(pwds_arr[1])) ;
		}

		if (ids_arr.length > 2)
		{
			requestStr.append(";BID2=").append(ids_arr[2]) ;
			requestStr.append(";AC2=").append(accs_arr[2]) ;
			requestStr.append(";PWD2=").append(encryptIfNeeded(pwds_arr[2])) ;
			requestStr.append(";PWD2U=").append(URLEncoder.encode(pwds_arr[2])) ;
		}

		if (ids_arr.length > 3)
		{
			requestStr.append(";BID3=").append(ids_arr[3]) ;
			requestStr.append(";AC3=").append(accs_arr[3]) ;
			requestStr.append(";PWD3=").append(encryptIfNeeded(pwds_arr[3])) ;
			requestStr.append(";PWD3U=").append(URLEncoder.encode(pwds_arr[3])) ;
		}

		if (ids_arr.length > 4)
		{
			requestStr.append(";BID4=").append(ids_arr[4]) ;
			requestStr.append(";AC4=").append(accs_arr[4]) ;
			requestStr.append(";PWD4=").append(encryptIfNeeded(pwds_arr[4])) ;
			requestStr.append(";PWD4U=").append(URLEncoder.encode(pwds_arr[4])) ;
		}
		
		// 單一分公司多帳號時，其餘帳號以ID1~ID4帶入
		if(ACCInfo.getInstance().Login_7005_Mode == 1){
			// When ACCInfo's Login_7005_Mode is 1, isLoginCombineAccountId() is false, exactly one
			// BID was given and there are several accounts, the accounts after the first also go
			// out as ID1 to ID4 with their passwords. For example, bids "B1" with accs "a1;a2;a3"
			// adds ID1=a2 and ID2=a3.
			if(!ACCInfo.getInstance().isLoginCombineAccountId())
			{
				if(ids_arr.length == 1 && accs_arr.length > 1)
				{
					if(accs_arr.length > 1)
					{
						requestStr.append(";ID1=").append(accs_arr[1]) ;
						requestStr.append(";PWD1=").append(encryptIfNeeded(pwds_arr[1])) ;
						requestStr.append(";PWD1U=").append(URLEncoder.encode(pwds_arr[1])) ;
					}

					if(accs_arr.length > 2)
					{
						requestStr.append(";ID2=").append(accs_arr[2]) ;
						requestStr.append(";PWD2=").append(encryptIfNeeded(pwds_arr[2])) ;
						requestStr.append(";PWD2U=").append(URLEncoder.encode(pwds_arr[2])) ;
					}

					if(accs_arr.length > 3)
					{
						requestStr.append(";ID3=").append(accs_arr[3]) ;
						requestStr.append(";PWD3=").append(encryptIfNeeded(pwds_arr[3])) ;
						requestStr.append(";PWD3U=").append(URLEncoder.encode(pwds_arr[3])) ;
					}

					if(accs_arr.length > 4)
					{
						requestStr.append(";ID4=").append(accs_arr[4]) ;
						requestStr.append(";PWD4=").append(encryptIfNeeded(pwds_arr[4])) ;
						requestStr.append(";PWD4U=").append(URLEncoder.encode(pwds_arr[4])) ;
					}
				}
			}
		}

		// VAR
		requestStr.append(";VAR=").append(nullToEmpty(ACCInfo.getInstance().getVar())) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(accs_arr[0], "", nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		// CHKCODE puts the first account in the account slot and leaves the id slot empty, the
		// reverse of buildW7005Request.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W3007的要求字串（ATYPE為空字串）</b><br>
	 */
	public static String buildW3007RequestDefault(String id, String pwd, String bid, String ac, String stkId,
			String key, String type, String askType, String version, String clientIp, String ucode, long currTime,
			String pid)
	{
		// Fixes aType to "", so ATYPE is sent empty.
		return TradeRequestBuilder2.buildW3007Request(id, pwd, bid, ac, stkId, key, type, askType, version, clientIp,
				ucode, currTime, pid, "") ;
	}

	/**
	 *<b>建立W3007的要求字串</b><br>
	 * @return W3007要求字串
	 */
	public static String buildW3007Request(String id, String pwd, String bid, String ac, String stkId, String key,
			String type, String askType, String version, String clientIp, String ucode, long currTime, String pid,
			String aType)
	{
		// AC and STKID are appended without nullToEmpty, and ac also feeds CHKCODE directly. KEY
		// and ASKTYPE are written only when non-empty. key must be non-null because equals is
		// called on it, while askType is null-checked first. There are no TPWD, certificate or
		// signature fields.
		StringBuffer requestStr = new StringBuffer() ;

		//W3007
		requestStr.append("FUN=W3007;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// BID
		requestStr.append(";BID=").append(nullToEmpty(bid)) ;

		// AC
		requestStr.append(";AC=").append(ac) ;

		// TYPE
		requestStr.append(";TYPE=").append(nullToEmpty(type)) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(pwd))) ;

		// ATYPE
		requestStr.append(";ATYPE=").append(nullToEmpty(aType)) ;

		// KEY
		if (!key.equals(""))
		{
			requestStr.append(";KEY=").append(key) ;
		}

		// ASKTYPE
		if (askType != null && !askType.equals(""))
		{
			requestStr.append(";ASKTYPE=").append(askType) ;
		}

		// STKID
		requestStr.append(";STKID=").append(stkId) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(ac, nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立GETCA的要求字串</b><br>
	 * @param id
	 * @param pwd
	 * @param pid
	 * @param version
	 * @return GETCA/GETCAEX要求字串
	 */
	public static String buildGetCaRequest(String id, String pwd, String pid, String version)
	{
		StringBuffer requestStr = new StringBuffer() ;

		// pid must be non-null because equals is called on it. A pid other than PLS gives
		// FUN=GETCAEX;ORG;ID;VER when ACCInfo.isCaex() is true and FUN=GETCA;ORG;ID otherwise. pid
		// PLS always gives FUN=GETCA;ORG;ID;PWD, with the password passed through encryptIfNeeded.
		if (!pid.equals("PLS"))
		{
			if (ACCInfo.getInstance().isCaex())
			{

				//GETCAEX
				requestStr.append("FUN=GETCAEX;") ;

				//ORG
				requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

				//ID
				requestStr.append(";ID=").append(nullToEmpty(id)) ;

				//VER
				requestStr.append(";VER=").append(nullToEmpty(version)) ;

			}
			else
			{
				//GETCA
				requestStr.append("FUN=GETCA;") ;

				//ORG
				requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

				//ID
				requestStr.append(";ID=").append(nullToEmpty(id)) ;
			}
		}
		else
		{
			//GETCA
			requestStr.append("FUN=GETCA;") ;

			//ORG
			requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

			//ID
			requestStr.append(";ID=").append(nullToEmpty(id)) ;

			//PWD
			requestStr.append(";PWD=").append(encryptIfNeeded(pwd)) ;
		}

		// USER "END"
		requestStr.append(";") ;

		// None of these shapes carries TIME, UCODE or CHKCODE; each is FUN plus a few pairs and
		// the closing semicolon.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立帶KEY與PWD的GETCA要求字串</b><br>
	 * @param id
	 * @param pwd
	 * @param pid 未使用
	 * @param key
	 * @param version
	 * @return GETCA/GETCAEX要求字串
	 */
	public static String buildGetCaExRequest(String id, String pwd, String pid, String key, String version)
	{
		StringBuffer requestStr = new StringBuffer() ;

		// isCaex decides only the function name and whether VER is included. KEY and PWD are
		// always sent, and the password is not passed through encryptIfNeeded here.
		if (ACCInfo.getInstance().isCaex())
		{

			//GETCAEX
			requestStr.append("FUN=GETCAEX;") ;

			//ORG
			requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

			//ID
			requestStr.append(";ID=").append(nullToEmpty(id)) ;

			//VER
			requestStr.append(";VER=").append(nullToEmpty(version)) ;

			//KEY
			requestStr.append(";KEY=").append(nullToEmpty(key)) ;

			//PWD
			requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;
		}
		else
		{
			//GETCA
			requestStr.append("FUN=GETCA;") ;

			//ORG
			requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

			//ID
			requestStr.append(";ID=").append(nullToEmpty(id)) ;

			//KEY
			requestStr.append(";KEY=").append(nullToEmpty(key)) ;

			//PWD
			requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;
		}

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 * Uses the F account from uInfo.getFAccount() for FBID, FAC and the CHKCODE account part. It
	 * carries ONO, ORDERNO, SUBVOL from getSubVol() and PARAM from tInfo.param, the last two
	 * without nullToEmpty. TPWD is tested with equals(""), so getTradePassword() must be non-null
	 * here.
	 */
	public static String buildW2012Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		//W2012
		StringBuffer requestStr = new StringBuffer() ;

		requestStr.append("FUN=W2012;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// FBID
		requestStr.append(";FBID=").append(nullToEmpty(uInfo.getFAccount().getBid())) ;

		// FAC
		requestStr.append(";FAC=").append(nullToEmpty(uInfo.getFAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		// ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		// ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// SUBVOL
		requestStr.append(";SUBVOL=").append(tInfo.getSubVol()) ;

		// PARAM
		requestStr.append(";PARAM=").append(tInfo.param) ;

		// TPWD_字串
		if (!tInfo.getTradePassword().equals(""))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getFAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		// Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 * F-account request like W2012 without SUBVOL. MID comes from getFirstUserId(), the first user
	 * in UserGroup, rather than from uInfo.
	 */
	public static String buildW2011Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		//W2011
		StringBuffer requestStr = new StringBuffer() ;

		requestStr.append("FUN=W2011;") ;

		//***基本段***
		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;
		
		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;
		
		//***參數段***
		// MID
		requestStr.append(";MID=").append(nullToEmpty(getFirstUserId())) ;
		
		// FBID
		requestStr.append(";FBID=").append(nullToEmpty(uInfo.getFAccount().getBid())) ;

		// FAC
		requestStr.append(";FAC=").append(nullToEmpty(uInfo.getFAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		// ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		// ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// PARAM
		requestStr.append(";PARAM=").append(tInfo.param) ;
		
		// TPWD_字串
		if (!tInfo.getTradePassword().equals(""))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}
		
		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getFAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		// Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *建立W1011的要求字串（非批次）
	 *
	 *[參數]
	 *@param uInfo 使用者資訊
	 *@param tInfo 交易相關的資訊
	 *@param version 此API的版本
	 *@param ucode
	 *@param currTime
	 *@param pid
	 *
	 *[回傳]
	 * W1011要求字串
	 */
	public static String buildW1011RequestDefault(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// Non-batch form of W1011 with isMulti fixed to false, so FMODE=N and TIME comes from
		// formatBatchTime(currTime, false).
		return TradeRequestBuilder2.buildW1011Request(uInfo, tInfo, version, ucode, currTime, pid, false) ;
	}

	/**
	 * F-account order request. TIME comes from formatBatchTime(currTime, isMulti) and MID from the
	 * first UserGroup user. Then come OTRADE, PLOY, DATE/DATE2, STPRICE/STPRICE2, BS/BS2,
	 * CAPU/CAPU2, VOL, CURR from tInfo.currency, ORDERPRICE, CASRC, ORCN and FMARKET. OTRADE,
	 * PLOY, DATE2, both STPRICE, BS2, both CAPU and FMARKET skip nullToEmpty. FMODE records
	 * isMulti, and CHKCODE uses formatTime.
	 */
	public static String buildW1011Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid, boolean isMulti)
	{
		//W1011
		StringBuffer requestStr = new StringBuffer() ;

		requestStr.append("FUN=W1011;") ;
		//***基本段***
		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatBatchTime(currTime, isMulti))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;
		
		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// MID
		requestStr.append(";MID=").append(nullToEmpty(getFirstUserId())) ;
		
		// FBID
		requestStr.append(";FBID=").append(nullToEmpty(uInfo.getFAccount().getBid())) ;

		// FAC
		requestStr.append(";FAC=").append(nullToEmpty(uInfo.getFAccount().getAc())) ;

		// ***參數段***
		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//*** 電子下單所需欄位
		// OTRADE
		requestStr.append(";OTRADE=").append(tInfo.getOTrade()) ;

		//PLOY
		requestStr.append(";PLOY=").append(tInfo.getPloy()) ;

		//STOCKID--股票代號
		requestStr.append(";STOCKID=").append(nullToEmpty(tInfo.getStockId())) ;

		// DATE
		requestStr.append(";DATE=").append(nullToEmpty(tInfo.getDate())) ;

		//DATE2
		requestStr.append(";DATE2=").append(tInfo.getDate2()) ;

		//STPRICE
		requestStr.append(";STPRICE=").append(tInfo.getStPrice()) ;

		//STPRICE2
		requestStr.append(";STPRICE2=").append(tInfo.getStPrice2()) ;

		//BS
		requestStr.append(";BS=").append(nullToEmpty(tInfo.getBs())) ;
		//BS2
		requestStr.append(";BS2=").append(tInfo.getBs2()) ;

		//CAPU
		requestStr.append(";CAPU=").append(tInfo.getCapu()) ;

		//CAPU2
		requestStr.append(";CAPU2=").append(tInfo.getCapu2()) ;

		//VOL
		requestStr.append(";VOL=").append(nullToEmpty(tInfo.getVol())) ;

		//CURR--幣別
		requestStr.append(";CURR=").append(nullToEmpty(tInfo.currency)) ;

		//ORDERPRICE--委託價格
		requestStr.append(";ORDERPRICE=").append(nullToEmpty(tInfo.getOrderPrice())) ;

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		//ORCN
		requestStr.append(";ORCN=").append(nullToEmpty(tInfo.getOrcn())) ;

		//FMARKET
		requestStr.append(";FMARKET=").append(tInfo.fMarket) ;

		//TPWD_字串
		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			// TPWD comes after FMARKET; null and empty trade passwords both leave it out.
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}
		
		/*** 憑證參數段 **********/
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		//CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		//CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		//OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		/**** 憑證參數段 **********/

		// 批次下單旗標
		requestStr.append(";FMODE=").append(isMulti ? "Y" : "N") ;

		//CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getFAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		//USER END
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 * F-account order with TTYPE from tInfo.getSType() and the trigger fields TOUCH through
	 * MOVEPOINT. CLIENTIP comes from ACCInfo.getClientIp(), not from uInfo, and is appended
	 * without nullToEmpty. TPWD uses equals(""), so the trade password must be non-null.
	 */
	public static String buildW1012Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		//W1012
		StringBuffer requestStr = new StringBuffer() ;

		requestStr.append("FUN=W1012;") ;

		//***基本段***
		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(ACCInfo.getInstance().getClientIp()) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;
		
		// MID
		requestStr.append(";MID=").append(nullToEmpty(getFirstUserId())) ;
		
		// FBID
		requestStr.append(";FBID=").append(nullToEmpty(uInfo.getFAccount().getBid())) ;

		// FAC
		requestStr.append(";FAC=").append(nullToEmpty(uInfo.getFAccount().getAc())) ;

		// *** 參數段 ***
		// Param
		requestStr.append(";PARAM=").append(nullToEmpty(ACCInfo.getInstance().getApSource())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		//*** 電子下單所需欄位
		//TTYPE
		requestStr.append(";TTYPE=").append(nullToEmpty(tInfo.getSType())) ;

		//OTRADE
		requestStr.append(";OTRADE=").append(tInfo.getOTrade()) ;

		//STOCKID--股票代號
		requestStr.append(";STOCKID=").append(nullToEmpty(tInfo.getStockId())) ;

		//BS
		requestStr.append(";BS=").append(nullToEmpty(tInfo.getBs())) ;

		//DATE
		requestStr.append(";DATE=").append(nullToEmpty(tInfo.getDate())) ;

		//STPRICE
		requestStr.append(";STPRICE=").append(tInfo.getStPrice()) ;

		//CAPU
		requestStr.append(";CAPU=").append(tInfo.getCapu()) ;

		//VOL
		requestStr.append(";VOL=").append(nullToEmpty(tInfo.getVol())) ;

		//CURR--幣別
		requestStr.append(";CURR=").append(nullToEmpty(tInfo.currency)) ;

		//ORDERPRICE--委託價格
		requestStr.append(";ORDERPRICE=").append(nullToEmpty(tInfo.getOrderPrice())) ;

		//ORCN
		requestStr.append(";ORCN=").append(nullToEmpty(tInfo.getOrcn())) ;

		//DAYTRADE
		requestStr.append(";DAYTRADE=").append(tInfo.getDayTrade()) ;

		//TOUCH
		requestStr.append(";TOUCH=").append(nullToEmpty(tInfo.getTouch())) ;

		//TOUCHBASE
		requestStr.append(";TOUCHBASE=").append(tInfo.getTouchBase()) ;

		//TOUCHDIR
		requestStr.append(";TOUCHDIR=").append(tInfo.getTouchDir()) ;

		//TOUCHVOL
		requestStr.append(";TOUCHVOL=").append(tInfo.getTouchVol()) ;

		//TOUCHINTERVAL
		requestStr.append(";TOUCHINTERVAL=").append(tInfo.getTouchInterval()) ;

		//TOUCHDATE
		requestStr.append(";TOUCHDATE=").append(tInfo.getTouchDate()) ;

		//TOUCHTIME
		requestStr.append(";TOUCHTIME=").append(tInfo.getTouchTime()) ;

		//MOVEPOINT
		requestStr.append(";MOVEPOINT=").append(tInfo.getMovePoint()) ;

		// A second leg (OTRADE2, BS2, VOL2, ORDERPRICE2, ORCN2, DAYTRADE2, HIGH, LOW) is appended
		// only when the type is exactly "2"; any other value omits all eight. getSType() must be
		// non-null for this test, even though TTYPE above goes through nullToEmpty.
		if (tInfo.getSType().equals("2"))
		{
			//OTRADE2
			requestStr.append(";OTRADE2=").append(tInfo.getOTrade2()) ;

			//BS2
			requestStr.append(";BS2=").append(tInfo.getBs2()) ;

			//VOL2
			requestStr.append(";VOL2=").append(tInfo.getVol2()) ;

			//ORDERPRICE2
			requestStr.append(";ORDERPRICE2=").append(tInfo.getOrderPrice2()) ;

			//ORCN2
			requestStr.append(";ORCN2=").append(tInfo.getOrcn2()) ;

			//DAYTRADE2
			requestStr.append(";DAYTRADE2=").append(tInfo.getDayTrade2()) ;

			//HIGH
			requestStr.append(";HIGH=").append(tInfo.getHigh()) ;

			//LOW
			requestStr.append(";LOW=").append(tInfo.getLow()) ;
		}

		//FMARKET
		requestStr.append(";FMARKET=").append(tInfo.fMarket) ;

		//TPWD_字串
		if (!tInfo.getTradePassword().equals(""))
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		//***憑證參數段
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		//CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		//CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		//OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;

		//CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getFAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		//USER END
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W1801的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode 此請求代碼
	 * @param currTime 目前的時間
	 * @param pid
	 * @return W1801要求字串
	 */
	public static String buildW1801Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// F-account request with PARAM from getCurrencyParam() and CURR from getGCurr(). AMT
		// follows the same Y-flag rule as W9801. Trade-password output depends on getTPwd(): 0
		// writes CURRTPWD before KEY/CERT, 1 writes TPWD after them, and any other value writes
		// neither.
		StringBuffer requestStr = new StringBuffer() ;

		//W1801
		requestStr.append("FUN=W1801;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// MID
		String mid = getFirstUserId() ;
		// MID is the first UserGroup user's id, which can differ from ID above when uInfo is
		// another member of the group.
		requestStr.append(";MID=").append(nullToEmpty(mid)) ;

		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(tInfo.getCurrencyParam())) ;

		// FBID
		requestStr.append(";FBID=").append(nullToEmpty(uInfo.getFAccount().getBid())) ;

		// FAC
		requestStr.append(";FAC=").append(nullToEmpty(uInfo.getFAccount().getAc())) ;

		// CURR
		requestStr.append(";CURR=").append(nullToEmpty(tInfo.getGCurr())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//Y帶99999999999999 N就正常帶
		if (tInfo.getAllAmountFlag().equals("Y"))
		{
			// For example, flag "N" with amount "5000" sends AMT=5000, while flag "Y" ignores the
			// amount.
			requestStr.append(";AMT=").append("99999999999999") ;
		}
		else
		{
			requestStr.append(";AMT=").append(nullToEmpty(tInfo.getAmount())) ;
		}

		// *********T密段***********
		if (!tInfo.getTradePassword().equals(""))
		{
			// CURRTPWD
			if (TPParameters.getInstance().getTPwd() == 0)
			{
				// Only the plain CURRTPWD is written here, with no CURRTPWDU pair. The outer
				// equals test needs a non-null trade password.
				requestStr.append(";CURRTPWD=").append(nullToEmpty(tInfo.getTradePassword())) ;
			}
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		// TPWD
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getTPwd() == 1)
		{
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		//CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		//CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		//OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;

		//CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getFAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		//USER END
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 * <b>取得第一位使用者的Id</b><br>
	 * @return 使用者Id，取不到時為空字串
	 */
	private static String getFirstUserId()
	{
		// Starts from "", so with no first user the result stays empty.
		String id = "" ;
		UserGroup uGroup = UserGroup.getInstance() ;
		// Reads index 0 of the UserGroup singleton rather than any UserInfo passed to the calling
		// builder.
		UserInfo uInfo = uGroup.getUserInfo(0) ;
		if (uInfo != null)
		{
			id = uInfo.getId() ;
		}

		// Normalises a null id to "", so callers always get a non-null value.
		id = (id == null) ? "" : id ;

		return id ;
	}

	public static String buildW7801Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// E-account request with CURR from getGCurr() and AMT by the Y-flag rule. getTPwd() 0
		// writes CURRTPWD and CURRTPWDU before KEY/CERT, and 1 writes TPWD after them. CALEN is
		// ACCInfo's key size, and CHKCODE uses the E account number.
		StringBuffer requestStr = new StringBuffer() ;

		//W7801
		requestStr.append("FUN=W7801;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		//PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(tInfo.getCurrencyParam())) ;

		//ebid
		requestStr.append(";EBID=").append(nullToEmpty(uInfo.getEAccount().getBid())) ;

		//eac
		requestStr.append(";EAC=").append(nullToEmpty(uInfo.getEAccount().getAc())) ;

		//CURR
		requestStr.append(";CURR=").append(nullToEmpty(tInfo.getGCurr())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END
		// *********參數段***********

		//Y帶99999999999999 N就正常帶
		if (tInfo.getAllAmountFlag().equals("Y"))
		{
			requestStr.append(";AMT=").append("99999999999999") ;
		}
		else
		{
			requestStr.append(";AMT=").append(nullToEmpty(tInfo.getAmount())) ;
		}

		// *********T密段***********
		if (!tInfo.getTradePassword().equals(""))
		{
			if (TPParameters.getInstance().getTPwd() == 0)
			{
				// CURRTPWD
				requestStr.append(";CURRTPWD=").append(nullToEmpty(tInfo.getTradePassword())) ;

				// CURRTPWDU
				requestStr.append(";CURRTPWDU=").append(nullToEmpty(URLEncoder.encode(tInfo.getTradePassword()))) ;
			}
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		// TPWD
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getTPwd() == 1)
		{
			// TPWD needs getTPwd() equal to 1, so for a given setting the request carries either
			// the CURRTPWD pairs or TPWD, never both.
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;

		//CALEN
		requestStr.append(";CALEN=").append(nullToEmpty(String.valueOf(ACCInfo.getInstance().getCaKeySize()))) ;

		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getEAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2801的要求字串</b><br>
	 * @param uInfo 使用者資訊
	 * @param tInfo 交易相關的資訊
	 * @param version 此API的版本
	 * @param ucode
	 * @param currTime
	 * @param pid
	 * @return W2801要求字串
	 */
	public static String buildW2801Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// F-account request with ONO and ORDERNO. getTPwd() 0 writes only the plain CURRTPWD
		// before KEY/CERT, and 1 writes TPWD after them.
		StringBuffer requestStr = new StringBuffer() ;

		//W2801
		requestStr.append("FUN=W2801;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//FBID
		requestStr.append(";FBID=").append(nullToEmpty(uInfo.getFAccount().getBid())) ;

		//FAC
		requestStr.append(";FAC=").append(nullToEmpty(uInfo.getFAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// *********T密段***********
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getTPwd() == 0)
		{
			requestStr.append(";CURRTPWD=").append(nullToEmpty(tInfo.getTradePassword())) ;
		}
		// *********T密段***********

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;
		
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getTPwd() == 1)
		{
			// With getTPwd() neither 0 nor 1, no trade-password pair of any kind is sent.
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}
		
		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getFAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W7802的要求字串</b><br>
	 * @return W7802要求字串
	 */
	public static String buildW7802Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// E-account request with ONO and ORDERNO. getTPwd() 0 writes CURRTPWD and CURRTPWDU before
		// KEY/CERT, 1 writes TPWD after them, and CALEN is included.
		StringBuffer requestStr = new StringBuffer() ;

		//W7802
		requestStr.append("FUN=W7802;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		//EBID
		requestStr.append(";EBID=").append(nullToEmpty(uInfo.getEAccount().getBid())) ;

		//EAC
		requestStr.append(";EAC=").append(nullToEmpty(uInfo.getEAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword())))  ;

		// *********參數段***********
		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		//CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;
		// *********參數段***********

		//ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		//ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// *********T密段***********
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getTPwd() == 0)
		{
			// CURRTPWD
			requestStr.append(";CURRTPWD=").append(nullToEmpty(tInfo.getTradePassword())) ;

			// CURRTPWDU
			requestStr.append(";CURRTPWDU=").append(nullToEmpty(URLEncoder.encode(tInfo.getTradePassword()))) ;
		}
		// *********T密段***********

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		// TPWD
		if (!TextUtils.isEmpty(tInfo.getTradePassword()) && TPParameters.getInstance().getTPwd() == 1)
		{
			// As in W7801, the two trade-password forms are mutually exclusive for any one
			// getTPwd() value.
			requestStr.append(";TPWD=").append(nullToEmpty((tInfo.getTradePassword()))) ;
		}

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;

		//CALEN
		requestStr.append(";CALEN=").append(nullToEmpty(String.valueOf(ACCInfo.getInstance().getCaKeySize()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getEAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		//Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2013的要求字串</b><br>
	 * @return W2013要求字串
	 */
	public static String buildW2013Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// F-account request with MID from the first UserGroup user, ONO, ORDERNO, ORCN, ORDERPRICE
		// from getOrderPrice(), and PARAM from tInfo.param.
		StringBuffer requestStr = new StringBuffer() ;

		//W2013
		requestStr.append("FUN=W2013;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// MID
		requestStr.append(";MID=").append(nullToEmpty(getFirstUserId())) ;

		// FBID
		requestStr.append(";FBID=").append(nullToEmpty(uInfo.getFAccount().getBid())) ;

		// FAC
		requestStr.append(";FAC=").append(nullToEmpty(uInfo.getFAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		// ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		// ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// ORCN
		requestStr.append(";ORCN=").append(nullToEmpty(tInfo.getOrcn())) ;

		// ORDERPRICE
		requestStr.append(";ORDERPRICE=").append(nullToEmpty(tInfo.getOrderPrice())) ;

		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(tInfo.param)) ;

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			// TPWD precedes the KEY/CERT block and is left out for null or empty values.
			requestStr.append(";TPWD=").append(nullToEmpty(tInfo.getTradePassword())) ;
		}

		// *********憑證參數段***********
		int status = 0 ;
		requestStr.append(nullToEmpty(buildKeyCertParams(status, uInfo, tInfo))) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
		// *********憑證參數段***********

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getFAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		// Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W2014的要求字串</b><br>
	 * @return W2014要求字串
	 */
	public static String buildW2014Request(UserInfo uInfo, TradeInfo tInfo, String version, String ucode,
			long currTime, String pid)
	{
		// F-account request with ONO, ORDERNO, STATE and PARAM. KEY is added directly rather than
		// through buildKeyCertParams, so W2014 never sends CERT.
		StringBuffer requestStr = new StringBuffer() ;

		//W2014
		requestStr.append("FUN=W2014;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(uInfo.getClientIp())) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(uInfo.getId())) ;

		// FBID
		requestStr.append(";FBID=").append(nullToEmpty(uInfo.getFAccount().getBid())) ;

		// FAC
		requestStr.append(";FAC=").append(nullToEmpty(uInfo.getFAccount().getAc())) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(uInfo.getPassword())) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(uInfo.getPassword()))) ;

		// P7 START
		requestStr.append(nullToEmpty(getP7Param())) ;
		// P7 END

		// CASRC
		requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

		// ONO
		requestStr.append(";ONO=").append(nullToEmpty(tInfo.getOno())) ;

		// ORDERNO
		requestStr.append(";ORDERNO=").append(nullToEmpty(tInfo.getOrderNo())) ;

		// STATE
		requestStr.append(";STATE=").append(nullToEmpty(tInfo.getState())) ;

		// PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(tInfo.param)) ;

		if (!TextUtils.isEmpty(tInfo.getTradePassword()))
		{
			requestStr.append(";TPWD=").append(nullToEmpty(tInfo.getTradePassword())) ;
		}

		// KEY
		if (!uInfo.getKey().equals(""))
		{
			// KEY is written only for a non-empty user key; getKey() must return non-null because
			// equals is called on it.
			requestStr.append(";KEY=").append(nullToEmpty(uInfo.getKey())) ;
		}

		// CN
		requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(tInfo.getCaSn())) ;

		// OU
		requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(uInfo.getFAccount().getAc()), nullToEmpty(uInfo.getId()),
						nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// Rawdata
		requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

		// Sign value
		requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		// USER "END"
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W7104的要求字串</b><br>
	 * @return W7104要求字串
	 */
	public static String buildW7104Request(String currTPwd, String newPwd, String id, String fbid, String fac,
			String key, String version, String clientIp, String ucode, long currTime, String pid)
	{
		// Built only from arguments: the F account pair fbid/fac, plus the current trade password
		// and the new password, each sent plain and URL-encoded, so both must be non-null. KEY is
		// always written.
		StringBuffer requestStr = new StringBuffer() ;

		//W7104
		requestStr.append("FUN=W7104;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// FBID
		requestStr.append(";FBID=").append(nullToEmpty(fbid)) ;

		// FAC
		requestStr.append(";FAC=").append(nullToEmpty(fac)) ;

		// CURRTPWD
		requestStr.append(";CURRTPWD=").append(nullToEmpty(currTPwd)) ;

		// CURRTPWDU
		requestStr.append(";CURRTPWDU=").append(nullToEmpty(URLEncoder.encode(currTPwd))) ;

		// NEWPWD
		requestStr.append(";NEWPWD=").append(nullToEmpty(newPwd)) ;

		// NEWPWDU
		requestStr.append(";NEWPWDU=").append(nullToEmpty(URLEncoder.encode(newPwd))) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(nullToEmpty(fbid + fac), nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		// CHKCODE uses fbid + fac as its account part; for example, "F1" and "9" give "F19".
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W3099的要求字串</b><br>
	 * @param acType 帳號類別（S、F、E、G或NO）
	 * @return W3099要求字串
	 */
	public static String buildW3099Request(String id, String pwd, String acType, String bid, String ac, String key,
			String version, String clientIp, String ucode, long currTime)
	{
		StringBuffer requestStr = new StringBuffer() ;

		//W3099
		requestStr.append("FUN=W3099;") ;

		// OSVER
		requestStr.append("OSVER=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// 依帳號類別帶入對應的分公司代號與帳號
		if (!acType.equals("NO"))
		{
			// acType decides which keys carry bid and ac: S gives BID/AC, F gives FBID/FAC, E
			// gives EBID/EAC and G gives GBID/GAC. NO and any other value send no account pair.
			// Matching is case-sensitive, and acType must be non-null.
			if (acType.equals("S"))
			{
				requestStr.append(";BID=").append(bid) ;
				requestStr.append(";AC=").append(ac) ;
			}
			else if (acType.equals("F"))
			{
				requestStr.append(";FBID=").append(bid) ;
				requestStr.append(";FAC=").append(ac) ;
			}
			else if (acType.equals("E"))
			{
				requestStr.append(";EBID=").append(bid) ;
				requestStr.append(";EAC=").append(ac) ;
			}
			else if (acType.equals("G"))
			{
				requestStr.append(";GBID=").append(bid) ;
				requestStr.append(";GAC=").append(ac) ;
			}
		}

		// KEY
		if (!key.equals(""))
		{
			// KEY is dropped when key is empty; key must be non-null because equals is called on
			// it.
			requestStr.append(";KEY=").append(nullToEmpty(key)) ;
		}

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(pwd))) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode(ac, nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		// CHKCODE always receives ac, even when acType is NO and no account pair was written.
		return requestStr.toString() ;
	}

	/**
	 *<b>建立W9901的要求字串（PWD、KEY、MID為空字串）</b><br>
	 */
	public static String buildW9901RequestDefault(String id, String version, String ucode, long currTime)
	{
		// Passes "" for pwd, key and mid, so PWD, PWDU, KEY and MID are all sent blank.
		return TradeRequestBuilder2.buildW9901Request(id, version, ucode, "", "", "", currTime) ;
	}

	/**
	 *<b>建立W9901的要求字串</b><br>
	 * @return W9901要求字串
	 */
	public static String buildW9901Request(String id, String version, String ucode, String pwd, String key, String mid,
			long currTime)
	{
		// Sends orgCode as both OSVER and ORG. CHKCODE has an empty account part and uses the id.
		StringBuffer requestStr = new StringBuffer() ;

		//W9901
		requestStr.append("FUN=W9901;") ;

		// OSVER
		requestStr.append("OSVER=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// MID
		requestStr.append(";MID=").append(nullToEmpty(mid)) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(pwd))) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode("", nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立TWCACHK的要求字串</b><br>
	 */
	public static String buildTwcaChkRequest(String id, String casn, String cacn, String caDate, String version,
			String clientIp, String ucode, long currTime, String key)
	{
		// Carries CASN, CACN, CADATE and KEY with no password or CHKCODE. FTIME is added only when
		// ACCInfo.getFtime() is non-empty, and that getter must return non-null.
		StringBuffer requestStr = new StringBuffer() ;

		//TWCACHK
		requestStr.append("FUN=TWCACHK;") ;

		// OSVER
		requestStr.append("OSVER=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(casn)) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		// CADATE
		requestStr.append(";CADATE=").append(nullToEmpty(caDate)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// FTIME
		ACCInfo acc = ACCInfo.getInstance() ;
		if (!acc.getFtime().equals(""))
		{
			// Guarded by the non-empty test, so FTIME= never appears blank in this request.
			requestStr.append(";FTIME=").append(nullToEmpty(acc.getFtime())) ;
		}

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立TWCAAPPLY的要求字串</b><br>
	 */
	public static String buildTwcaApplyRequest(String cn, String csr, String id, String version, String clientIp,
			String ucode, String key, long currTime, String birthDate)
	{
		// The CSR is sent as given, not URL-encoded as in the FSCA and CHCA builders. FTIME
		// follows the same non-empty rule as TWCACHK.
		StringBuffer requestStr = new StringBuffer() ;

		//TWCAAPPLY
		requestStr.append("FUN=TWCAAPPLY;") ;

		// OSVER
		requestStr.append("OSVER=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(cn)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(csr)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// BDATE
		if (!TextUtils.isEmpty(birthDate))
		{
			// BDATE is written only for a non-empty birthDate; null and "" both leave it out.
			requestStr.append(";BDATE=").append(birthDate) ;
		}

		// FTIME
		ACCInfo acc = ACCInfo.getInstance() ;
		if (!acc.getFtime().equals(""))
		{
			requestStr.append(";FTIME=").append(nullToEmpty(acc.getFtime())) ;
		}

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立TWCAREGCA的要求字串</b><br>
	 */
	public static String buildTwcaRegCaRequest(String id, String version, String clientIp, String ucode, long currTime,
			String key)
	{
		// Carries only ID and KEY beyond the common header, with ORG first instead of OSVER, and
		// the same optional FTIME.
		StringBuffer requestStr = new StringBuffer() ;

		//TWCAREGCA
		requestStr.append("FUN=TWCAREGCA;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// FTIME
		ACCInfo acc = ACCInfo.getInstance() ;
		if (!acc.getFtime().equals(""))
		{
			requestStr.append(";FTIME=").append(nullToEmpty(acc.getFtime())) ;
		}

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立YTSCA的要求字串</b><br>
	 */
	public static String buildYtscaRequest(String cacn, String csr, String id, String version, String birthday,
			String ucode, long currTime)
	{
		// Has no CLIENTIP, KEY, FTIME or CHKCODE. The CSR goes out unencoded with CACN and
		// BIRTHDAY.
		StringBuffer requestStr = new StringBuffer() ;

		//YTSCA
		requestStr.append("FUN=YTSCA") ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(csr)) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		// BIRTHDAY
		requestStr.append(";BIRTHDAY=").append(nullToEmpty(birthday)) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立FSCACHK的要求字串</b><br>
	 */
	public static String buildFscaChkRequest(String id, String key, String csr, String casn, String cacn,
			String caDate, String version, String ucode, long currTime)
	{
		// The FSCA requests put the Android release in OSVER, URL-encode the CSR (so csr must be
		// non-null) and always include FTIME, blank when ACCInfo has none. FUN has no trailing
		// semicolon; each later pair starts with one.
		StringBuffer requestStr = new StringBuffer() ;

		//FSCACHK
		requestStr.append("FUN=FSCACHK") ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CADATE
		requestStr.append(";CADATE=").append(nullToEmpty(caDate)) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(casn)) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(URLEncoder.encode(csr))) ;

		// FTIME
		requestStr.append(";FTIME=").append(nullToEmpty(ACCInfo.getInstance().getFtime())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立FSCAAPPLY的要求字串</b><br>
	 */
	public static String buildFscaApplyRequest(String id, String key, String csr, String cn, String pass,
			String passType, String revoke, String birthDate, String version, String ucode, long currTime)
	{
		// Adds Build.MODEL as MODEL, along with CN, PASS, PASSTYPE, REVOKE and BIRTHDATE, all
		// written even when empty.
		StringBuffer requestStr = new StringBuffer() ;

		//FSCAAPPLY
		requestStr.append("FUN=FSCAAPPLY") ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// MODEL
		requestStr.append(";MODEL=").append(nullToEmpty(Build.MODEL)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(URLEncoder.encode(csr))) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(cn)) ;

		// PASS
		requestStr.append(";PASS=").append(nullToEmpty(pass)) ;

		// PASSTYPE
		requestStr.append(";PASSTYPE=").append(nullToEmpty(passType)) ;

		// REVOKE
		requestStr.append(";REVOKE=").append(nullToEmpty(revoke)) ;

		// BIRTHDATE
		requestStr.append(";BIRTHDATE=").append(nullToEmpty(birthDate)) ;

		// FTIME
		requestStr.append(";FTIME=").append(nullToEmpty(ACCInfo.getInstance().getFtime())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立FSCARENEW的要求字串</b><br>
	 */
	public static String buildFscaRenewRequest(String id, String key, String csr, String cacn, String pass,
			String passType, String birthDate, String casn, String version, String ucode, long currTime)
	{
		// Like FSCAAPPLY but identifies the existing certificate by CACN and CASN and has no
		// REVOKE; ORG comes near the end.
		StringBuffer requestStr = new StringBuffer() ;

		//FSCARENEW
		requestStr.append("FUN=FSCARENEW") ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(URLEncoder.encode(csr))) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(casn)) ;

		// MODEL
		requestStr.append(";MODEL=").append(nullToEmpty(Build.MODEL)) ;

		// PASS
		requestStr.append(";PASS=").append(nullToEmpty(pass)) ;

		// PASSTYPE
		requestStr.append(";PASSTYPE=").append(nullToEmpty(passType)) ;

		// BIRTHDATE
		requestStr.append(";BIRTHDATE=").append(nullToEmpty(birthDate)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// FTIME
		requestStr.append(";FTIME=").append(nullToEmpty(ACCInfo.getInstance().getFtime())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立FSUPLOAD的要求字串</b><br>
	 */
	public static String buildFsUploadRequest(String id, String key, String cacn, String casn, String pfx, String date,
			String signLog, String version, String ucode, long currTime)
	{
		// Sends PFX, DATE and SIGNLOG as given, together with the certificate's CACN and CASN and
		// the device MODEL. There is no CSR.
		StringBuffer requestStr = new StringBuffer() ;

		//FSUPLOAD
		requestStr.append("FUN=FSUPLOAD") ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(casn)) ;

		// MODEL
		requestStr.append(";MODEL=").append(nullToEmpty(Build.MODEL)) ;

		// DATE
		requestStr.append(";DATE=").append(nullToEmpty(date)) ;

		// SIGNLOG
		requestStr.append(";SIGNLOG=").append(nullToEmpty(signLog)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// PFX
		requestStr.append(";PFX=").append(nullToEmpty(pfx)) ;

		// FTIME
		requestStr.append(";FTIME=").append(nullToEmpty(ACCInfo.getInstance().getFtime())) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立FSCAREG的要求字串</b><br>
	 */
	public static String buildFscaRegRequest(String id, String key, String date, String signLog, String cacn,
			String casn, String version, String ucode, long currTime)
	{
		// Like FSUPLOAD without PFX, MODEL or FTIME.
		StringBuffer requestStr = new StringBuffer() ;

		//FSCAREG
		requestStr.append("FUN=FSCAREG") ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(casn)) ;

		// DATE
		requestStr.append(";DATE=").append(nullToEmpty(date)) ;

		// SIGNLOG
		requestStr.append(";SIGNLOG=").append(nullToEmpty(signLog)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立TWCARENEW的要求字串（不帶BDATE）</b><br>
	 */
	public static String buildTwcaRenewRequestDefault(String id, String csr, String cn, String sno, String sign,
			String version, String clientIp, String ucode, String key, long currTime)
	{
		// Passes null for birthDate, which the isEmpty test in buildTwcaRenewRequest treats as
		// absent, so no BDATE is sent.
		return TradeRequestBuilder2.buildTwcaRenewRequest(id, csr, cn, sno, sign, version, clientIp, ucode, key,
				currTime, null) ;
	}

	/**
	 *<b>建立TWCARENEW的要求字串</b><br>
	 */
	public static String buildTwcaRenewRequest(String id, String csr, String cn, String sno, String sign,
			String version, String clientIp, String ucode, String key, long currTime, String birthDate)
	{
		// OSVER appears twice, first with the organisation code and then with
		// Build.VERSION.RELEASE. The CSR is sent unencoded, with SNO and SIGN. BDATE and FTIME are
		// optional, as in TWCAAPPLY.
		StringBuffer requestStr = new StringBuffer() ;

		//TWCARENEW
		requestStr.append("FUN=TWCARENEW;") ;

		// OSVER
		requestStr.append("OSVER=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(cn)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(csr)) ;

		// SNO
		requestStr.append(";SNO=").append(nullToEmpty(sno)) ;

		// SIGN
		requestStr.append(";SIGN=").append(nullToEmpty(sign)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// BDATE
		if (!TextUtils.isEmpty(birthDate))
		{
			// Omitted for both null and empty birthDate, which is how the Default variant leaves
			// it out.
			requestStr.append(";BDATE=").append(birthDate) ;
		}

		// FTIME
		ACCInfo acc = ACCInfo.getInstance() ;
		if (!acc.getFtime().equals(""))
		{
			requestStr.append(";FTIME=").append(nullToEmpty(acc.getFtime())) ;
		}

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立TWCAGET的要求字串</b><br>
	 */
	public static String buildTwcaGetRequest(String cn, String id, String version, String clientIp, String ucode,
			long currTime)
	{
		// Beyond the common header, carries only ID and CN; there is no KEY, FTIME or CHKCODE.
		StringBuffer requestStr = new StringBuffer() ;

		//TWCAGET
		requestStr.append("FUN=TWCAGET;") ;

		// OSVER
		requestStr.append("OSVER=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// CN
		requestStr.append(";CN=").append(nullToEmpty(cn)) ;

		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// USER "END"
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立W9903的要求字串（MID為空字串）</b><br>
	 */
	public static String buildW9903RequestDefault(String id, String dir, String ac, String bid, String pwd,
			String gstks, String key, String clientIp, String version, String ucode, long currTime)
	{
		// Fills mid with "", so MID is sent blank.
		return TradeRequestBuilder2.buildW9903Request(id, dir, ac, bid, pwd, gstks, key, clientIp, version, ucode, "",
				currTime) ;
	}

	/**
	 *<b>建立W9903的要求字串</b><br>
	 */
	public static String buildW9903Request(String id, String dir, String ac, String bid, String pwd, String gstks,
			String key, String clientIp, String version, String ucode, String mid, long currTime)
	{
		// OSVER here is the Android release, not the organisation code. DIR and GSTKS come from
		// the arguments, CHKCODE uses ac and id, and pwd must be non-null for the URL encoding.
		StringBuilder requestStr = new StringBuilder() ;

		requestStr.append("FUN=W9903") ;

		//OS
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;
		
		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;
		
		// BID
		requestStr.append(";BID=").append(nullToEmpty(bid)) ;
		
		// AC
		requestStr.append(";AC=").append(nullToEmpty(ac)) ;
		
		// ORG
		requestStr.append(";ORG=").append(nullToEmpty(orgCode)) ;

		// DIR
		requestStr.append(";DIR=").append(nullToEmpty(dir)) ;
		
		// GSTKS
		requestStr.append(";GSTKS=").append(nullToEmpty(gstks)) ;

		// PWD
		requestStr.append(";PWD=").append(nullToEmpty(pwd)) ;

		// PWDU
		requestStr.append(";PWDU=").append(nullToEmpty(URLEncoder.encode(pwd)))  ;

		//MID
		requestStr.append(";MID=").append(nullToEmpty(mid)) ;
		
		//KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(SecurityUtil.buildCheckCode(nullToEmpty(ac),
				nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//END
		requestStr.append(";") ;
		
		return requestStr.toString() ;
	}

	/**
	 * <b>取P7參數</b><br>
	 *[回傳]
	 * ";P7=Y"或";P7=N"
	 */
	private static String getP7Param()
	{
		// Any value from TPParameters.getP7() other than 1 gives N. The result always starts with
		// ";", so callers append it straight after the previous pair.
		StringBuffer requestStr = new StringBuffer() ;
		if (TPParameters.getInstance().getP7() == 1)
		{
			requestStr.append(";P7=").append("Y") ;
		}
		else
		{
			requestStr.append(";P7=").append("N") ;
		}
		return requestStr.toString() ;
	}

	/**
	 *[參數]
	 *@param orgPwd--原始密碼
	 *[回傳]
	 * 需要時以MD5處理過的密碼，否則為原始密碼
	 */
	private static String encryptIfNeeded(String orgPwd)
	{
		// Returns the Md5Digest hex digest when ACCInfo.isPwdMd5() is true, otherwise the password
		// unchanged. The setting is read on every call, so changing it affects the next request
		// built.
		return ACCInfo.getInstance().isPwdMd5() ? new Md5Digest().digestHex(orgPwd) : orgPwd ;
	}

	/**
	 * 取KEY與CERT參數
	 *[參數]
	 *@param mode 僅mode為0時帶入參數
	 *@param uInfo
	 *@param tInfo
	 *[回傳]
	 */
	private static String buildKeyCertParams(int mode, UserInfo uInfo, TradeInfo tInfo)
	{
		// Returns "" for any mode other than 0; every caller passes a local status of 0. In mode
		// 0, KEY appears only for a non-empty user key and CERT whenever TPParameters.isCert64()
		// is true, even if the certificate is empty. Each part starts with ";", for example
		// ";KEY=K;CERT=C".
		StringBuffer requestStr = new StringBuffer() ;
		if (mode == 0)
		{
			// KEY
			if (!uInfo.getKey().equals(""))
			{
				// getKey() must return non-null because equals is called on it before this pair is
				// written.
				requestStr.append(";KEY=").append(nullToEmpty(uInfo.getKey())) ;
			}

			// CERT
			if (TPParameters.getInstance().isCert64())
			{
				// CERT depends only on the isCert64 switch, not on whether tInfo holds a
				// certificate; an empty one is sent as CERT=.
				requestStr.append(";CERT=").append(nullToEmpty(tInfo.getCert())) ;
			}
		}

		return requestStr.toString() ;
	}

	/**
	 *<b>建立CHCACHK的要求字串</b><br>
	 */
	public static String buildChcaChkRequest(String ver, String ucode, String Dtype, long currTime, String id,
			String key, String csrStr, String casn, String cacn, String cadate)
	{
		//chCA
		StringBuffer requestStr = new StringBuffer() ;

		// The CHCA requests carry DTYPE from the arguments and the Android release as OSVER. Here
		// the CSR is URL-encoded, so csrStr must be non-null, and FTIME is always sent.
		requestStr.append("FUN=CHCACHK;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(ver)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		//UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		//DTYPE
		requestStr.append(";DTYPE=").append(nullToEmpty(Dtype)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		//ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		//KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		//CADATE
		requestStr.append(";CADATE=").append(nullToEmpty(cadate)) ;

		//CASN
		requestStr.append(";CASN=").append(nullToEmpty(casn)) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(URLEncoder.encode(csrStr))) ;

		//FTIME
		requestStr.append(";FTIME=").append(nullToEmpty(ACCInfo.getInstance().getFtime())) ;

		//USER END
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立CHCAREGCA的要求字串</b><br>
	 */
	public static String buildChcaRegCaRequest(String ver, String dType, String ucode, long currTime, String id,
			String key, String cacn, String casn)
	{
		//REGCA
		StringBuffer requestStr = new StringBuffer() ;

		// Unlike CHCACHK, FTIME is included only when non-empty, and there is no CSR.
		requestStr.append("FUN=CHCAREGCA;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(ver)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		// DTYPE
		requestStr.append(";DTYPE=").append(nullToEmpty(dType)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		// KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CASN
		requestStr.append(";CASN=").append(nullToEmpty(casn)) ;

		// CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		//FTIME
		if (!ACCInfo.getInstance().getFtime().equals(""))
		{
			// ACCInfo.getFtime() must return non-null because equals is called on it in the guard
			// above.
			requestStr.append(";FTIME=").append(nullToEmpty(ACCInfo.getInstance().getFtime())) ;
		}

		//USER END
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立CHCAAPPLY的要求字串</b><br>
	 */
	public static String buildChcaApplyRequest(String ver, String DType, String ucode, String aplyPwd, long currTime,
			String id, String key, String csrStr, String cn)
	{
		//APPLYCA
		StringBuffer requestStr = new StringBuffer() ;

		// Sends APPLYPWD as given, along with the URL-encoded CSR and CN.
		requestStr.append("FUN=CHCAAPPLY;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(ver)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		//DTYPE
		requestStr.append(";DTYPE=").append(nullToEmpty(DType)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		//APPLYPWD--申請時密碼
		requestStr.append(";APPLYPWD=").append(nullToEmpty(aplyPwd)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		//KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(URLEncoder.encode(csrStr))) ;

		//CN
		requestStr.append(";CN=").append(nullToEmpty(cn)) ;

		//FTIME
		requestStr.append(";FTIME=").append(nullToEmpty(ACCInfo.getInstance().getFtime())) ;

		//USER END
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *<b>建立CHCARENEW的要求字串</b><br>
	 */
	public static String buildChcaRenewRequest(String ver, String DType, String ucode, String aplyPwd, long currTime,
			String id, String key, String csrStr, String cacn, String casn, String Sign)
	{
		//RENEW
		StringBuffer requestStr = new StringBuffer() ;

		// Like CHCAAPPLY, but identifies the existing certificate by CACN and CASN and adds SIGN.
		requestStr.append("FUN=CHCARENEW;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(ver)) ;

		// APNAME
		requestStr.append(";APNAME=").append(nullToEmpty(appName)) ;

		//DTYPE
		requestStr.append(";DTYPE=").append(nullToEmpty(DType)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		// OSVER
		requestStr.append(";OSVER=").append(nullToEmpty(Build.VERSION.RELEASE)) ;

		//APPLYPWD--申請時密碼
		requestStr.append(";APPLYPWD=").append(nullToEmpty(aplyPwd)) ;

		// ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		//KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		// CSR
		requestStr.append(";CSR=").append(nullToEmpty(URLEncoder.encode(csrStr))) ;

		//CACN
		requestStr.append(";CACN=").append(nullToEmpty(cacn)) ;

		//CASN
		requestStr.append(";CASN=").append(nullToEmpty(casn)) ;

		//SIGN
		requestStr.append(";SIGN=").append(nullToEmpty(Sign)) ;

		//FTIME
		requestStr.append(";FTIME=").append(nullToEmpty(ACCInfo.getInstance().getFtime())) ;

		//USER END
		requestStr.append(";") ;

		return requestStr.toString() ;
	}

	/**
	 *[參數]
	 *@param value
	 *[回傳]
	 * value為null時回傳空字串
	 */
	private static String nullToEmpty(String str)
	{
		// Does no trimming or escaping, so a value containing ";" is passed through unchanged into
		// the pair text.
		return (str == null) ? "" : str ;
	}

	/**
	 *<b>建立W1102的要求字串</b><br>
	 *@param hasCA 是否帶入憑證參數
	 */
	public static String buildW1102Request(String version, String clientIp, String ucode, long currTime, String pid,
			String id, String param, String key, String pParam, String path1, String path2, UserInfo uInfo,
			TradeInfo tInfo, boolean hasCA)
	{
		//W1102
		StringBuilder requestStr = new StringBuilder() ;

		// CHKCODE comes before the optional certificate block, so when hasCA is true the P7,
		// CASRC, CACN, CN, CERT, OU, CALEN, RAWDATA and SIGN pairs follow it. uInfo and tInfo are
		// read only when hasCA is true, so they may be null otherwise.
		requestStr.append("FUN=W1102;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		//PARAM
		requestStr.append(";PARAM=").append(nullToEmpty(param)) ;

		//KEY
		requestStr.append(";KEY=").append(nullToEmpty(key)) ;

		//PPARAM
		requestStr.append(";PPARAM=").append(nullToEmpty(pParam)) ;

		//PATH1
		requestStr.append(";PATH1=").append(nullToEmpty(path1)) ;

		//PATH2
		requestStr.append(";PATH2=").append(nullToEmpty(path2)) ;

		// CHKCODE
		requestStr.append(";CHKCODE=").append(
				SecurityUtil.buildCheckCode("", nullToEmpty(id), nullToEmpty(SecurityUtil.formatTime(currTime)))) ;

		//CA
		if (hasCA)
		{
			// In this block CERT is written whenever hasCA is true, regardless of
			// TPParameters.isCert64().
			requestStr.append(nullToEmpty(getP7Param())) ;
			// CASRC
			requestStr.append(";CASRC=").append(nullToEmpty(uInfo.getCaSource())) ;

			//CACN
			requestStr.append(";CACN=").append(nullToEmpty(tInfo.getCaCn())) ;
			//CN
			requestStr.append(";CN=").append(nullToEmpty(tInfo.getCn())) ;
			//CERT
			requestStr.append(";CERT=").append(nullToEmpty(tInfo.getCert())) ;

			//OU
			requestStr.append(";OU=").append(nullToEmpty(URLEncoder.encode(tInfo.getOu()))) ;
			//CALEN
			requestStr.append(";CALEN=").append(nullToEmpty(String.valueOf(ACCInfo.getInstance().getCaKeySize()))) ;

			//RAWDATA
			requestStr.append(";RAWDATA=").append(nullToEmpty(tInfo.getRawData())) ;

			//SIGN
			requestStr.append(";SIGN=").append(nullToEmpty(tInfo.getSign())) ;

		}

		//END
		requestStr.append(";") ;
		return requestStr.toString() ;
	}

	/**
	 *<b>建立APPFEX的要求字串</b><br>
	 *@param isFirstReq 是否為第一個請求
	 *@param isEnd 是否為最後一個請求
	 *@param partSize 分段大小
	 *@param tIdx 分段索引
	 *@param fName 檔名
	 *@param strTuple 接在最後的字串
	 */
	public static String buildAppFexRequest(String version, String clientIp, String ucode, long currTime, String pid,
			String id, boolean isFirstReq, boolean isEnd, int partSize, int tIdx, String fName, String strTuple)
	{
		// NEW, SIZE, END and OS record isFirstReq, partSize, isEnd and tIdx. For example, true,
		// 1024, false and 0 give ;NEW=Y;SIZE=1024;END=N;OS=0. fName and strTuple skip nullToEmpty,
		// so StringBuilder writes a null one as the text null.
		StringBuilder requestStr = new StringBuilder() ;

		requestStr.append("FUN=APPFEX;") ;

		// ORG
		requestStr.append("ORG=").append(nullToEmpty(orgCode)) ;

		// VER
		requestStr.append(";VER=").append(nullToEmpty(version)) ;

		// CLIENTIP
		requestStr.append(";CLIENTIP=").append(nullToEmpty(clientIp)) ;

		// UCODE
		requestStr.append(";UCODE=").append(nullToEmpty(ucode)) ;

		// TIME
		requestStr.append(";TIME=").append(nullToEmpty(SecurityUtil.formatTime(currTime))) ;

		//PID
		requestStr.append(";PID=").append(nullToEmpty(pid)) ;

		//ID
		requestStr.append(";ID=").append(nullToEmpty(id)) ;

		//isFirstReq ?
		requestStr.append(";NEW=").append(isFirstReq ? "Y" : "N") ;

		//partSize
		requestStr.append(";SIZE=").append(partSize) ;

		//isEnd ?
		requestStr.append(";END=").append(isEnd ? "Y" : "N") ;

		//App Part Index
		requestStr.append(";OS=").append(tIdx) ;

		//FN
		requestStr.append(";FN=").append(fName).append(";") ;

		// strTuple is appended last with no closing semicolon added, so the result ends with
		// whatever strTuple ends with.
		requestStr.append(strTuple) ;
		return requestStr.toString() ;
	}

	/**
	 *[參數]
	 *@param sid
	 *@param mid
	 *@param tt_type
	 *[回傳]
	 * SpStkTxInfo的GFQS要求字串
	 */
	public static String buildSpStkTxInfoQuery(String sid, String mid, String tt_type)
	{
		// Stores the three arguments under the keys sid, mid and tt_type, including null values,
		// which buildGfqsQuery writes as empty.
		Map<String, String> queryMap = new HashMap<String, String>() ;
		queryMap.put("sid", sid) ;
		queryMap.put("mid", mid) ;
		queryMap.put("tt_type", tt_type) ;
		String result = TradeRequestBuilder2.buildQueryUrl("SpStkTxInfo", queryMap) ;
		return result ;
	}

	/**
	 *[參數]
	 *@param qs
	 *@param qsMap
	 *[回傳]
	 * 以UTF8=Y建立的GFQS要求字串
	 */
	public static String buildQueryUrl(String qs, Map<String, String> qsMap)
	{
		// Always asks for UTF8=Y.
		return TradeRequestBuilder2.buildGfqsQuery(qs, qsMap, true) ;
	}

	/**
	 *[參數]
	 *@param qs
	 *@param qsMap
	 *@param isReqUTF8
	 *[回傳]
	 * GFQS要求字串
	 */
	public static String buildGfqsQuery(String qs, Map<String, String> qsMap, boolean isReqUTF8)
	{
		String result = "" ;

		StringBuilder requestStr = new StringBuilder() ;
		// Blank when qs is null or empty, or when the map is null or empty. The result is then
		// only FUN=GFQS;QS= with no trailing semicolon and no UTF8 flag.
		boolean isBlank = (TextUtils.isEmpty(qs) || qsMap == null || qsMap.isEmpty()) ;
		if (isBlank)
		{
			requestStr.append("FUN=GFQS;") ;
			requestStr.append("QS=") ;
			result = requestStr.toString() ;
		}
		else
		{
			requestStr.append("FUN=GFQS;") ;
			requestStr.append("QS=").append(qs).append(";") ;

			// LOOP
			Iterator<Map.Entry<String, String>> it = qsMap.entrySet().iterator() ;
			// HashMap iteration order is unspecified, so pairs may not follow insertion order. For
			// example, sid=A, mid=B and tt_type=C can come out as mid=B;sid=A;tt_type=C; before
			// the UTF8 flag.
			while (it.hasNext())
			{
				Map.Entry<String, String> entry = it.next() ;
				String key = entry.getKey() ;
				String value = entry.getValue() ;
				// K V
				requestStr.append(key).append("=").append(valueOfBlankStr(value)).append(";") ;
			}

			// UTF-8
			requestStr.append("UTF8=").append((isReqUTF8) ? "Y" : "N") ;
			// The result ends with UTF8=Y or UTF8=N and, unlike the FUN builders above, has no
			// closing semicolon.
			result = requestStr.toString() ;
		}

		return result ;
	}

	/**
	 * [參數]
	 *@param value
	 *[回傳]
	 * value為null時回傳空字串
	 */
	private static String valueOfBlankStr(String value)
	{
		// Same rule as nullToEmpty, applied to map values so that a null value becomes key= with
		// nothing after it.
		return (value == null) ? "" : value ;
	}
}
