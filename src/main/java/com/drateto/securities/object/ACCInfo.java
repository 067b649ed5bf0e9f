/*
 * Holds one process-wide set of login, account, certificate and order-screen settings, reached
 * through getInstance, and lets it survive being handed between components or rebuilt after the
 * process is recreated. There are two copy paths. toBundle and readFromBundle match values by
 * string key. writeToParcel and the Parcel constructor match them only by position, so the two
 * must list fields in the same order. Both paths also carry the TickInfoUtil and Message
 * singletons, and restoring replaces those instances and several static maps that every instance
 * shares. Most other members are plain accessors, though a few setters also turn on isGenkeyMode
 * or push a flag into Properties.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.jni.NativeLoader;
import com.drateto.securities.utility.BundleHelper;
import com.drateto.securities.utility.ParcelUtils;
import com.drateto.securities.utility.TickInfoUtil;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * Singleton: getInstance creates the instance lazily, setInstance swaps it and reset drops it. It
 * implements Parcelable for Bundle and Intent transport and Serializable for Java serialization,
 * so a field added to one path has to be added to the others by hand.
 */
public class ACCInfo implements Parcelable, Serializable{
	/**
	 * Static, so every instance shares it. Both restore paths overwrite it from the saved value,
	 * which means restoring any instance changes what getGoSaveMarketype returns for all callers.
	 */
	public static String goSaveMarketype;
	/**
	 * The single shared object. It is null until getInstance first runs or after reset, and
	 * setInstance replaces it whole.
	 */
	private static ACCInfo instance = null;
	/**
	 * Fixed so that Java serialization keeps accepting stored instances after fields are added.
	 * Changing the number makes earlier serialized forms fail to load with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4480091708441092086L;
	/**
	 * Static tables shared by every instance. The private constructor replaces both with empty
	 * tables, and the Parcel constructor then refills them from the parcel, so rebuilding from a
	 * parcel swaps the class-wide contents, not just this object's.
	 */
	public static Hashtable<String, String> stringMapA = new Hashtable<String, String>();
	public static Hashtable<String, String> stringMapB = new Hashtable<String, String>();
	/**
	 * Also static. readFromBundle replaces it only when the bundle held a map, the Parcel
	 * constructor always replaces it, and reset empties it in place with clear(), which assumes it
	 * is never null.
	 */
	public static Hashtable<String, String> accountsSaveSelect = new Hashtable<String, String>();
	/**
	 * Same handling as accountsSaveSelect, with Integer values. Bundle and Parcel store it through
	 * the integer-map helpers so the value type survives the round trip.
	 */
	public static Hashtable<String, Integer> accountsSaveSelectOld = new Hashtable<String, Integer>();
	/**
	 * Required by Parcelable; the platform calls it to rebuild instances from a Parcel. It goes
	 * through the package-level ACCInfo(Parcel) constructor, which keeps the private constructor
	 * hidden from other callers.
	 */
	public static final Parcelable.Creator<ACCInfo> CREATOR = new ACCInfoCreator();

	/**
	 * Field names such as NeedChackCA and PassMothed are also the Bundle keys used in toBundle and
	 * readFromBundle, so renaming a field without keeping its key string breaks restoring from
	 * bundles saved earlier.
	 */
	private boolean NeedChackCA = true;
	private boolean PassMothed = true;
	private boolean enforceLoginType = false;
	private boolean menuBackButton = false;
	/**
	 * A value of -1 means no mode has been chosen. setLoginMode accepts only 0 or 1, so after the
	 * first valid call the value stays in that range, unless a restore brings back -1 or, from a
	 * bundle lacking the key, 0.
	 */
	private int loginMode = -1;
	private boolean autoGetCA = false;
	private boolean canGetCA = true;
	private boolean TWCA = false;
	private boolean intoInputOrderMode = false;
	private boolean multiAccountManage = false;
	private boolean orderTurnStatus = true;
	private boolean dealTurnStatus = true;
	private boolean openGetCA = false;
	private String VAR = "";
	private String VARCOMM = "";
	private String HTML = "";
	/**
	 * A String with default "0", not an int. It goes through setBsMode and getBsMode unchanged,
	 * and a bundle restore without the key leaves it null.
	 */
	private String BSMODE = "0";
	private boolean SMFLAG = false;
	private boolean ACTIVE = true;
	private boolean OVERDAY = false;
	private boolean ShowBranchName = false;
	private boolean ShowAccName = false;
	private boolean CostPrice = false;
	private boolean MULTI_SECURITIES = false;
	private boolean securitySingle = true;
	/**
	 * Has a getter but no setter in this class, so a value other than 0 arrives only through
	 * readFromBundle or the Parcel constructor.
	 */
	private int LASTMYVIEW = 0;
	/**
	 * Default "N"; W9905 has the same default. Both are plain Strings that setW9904 and setW9905
	 * replace as given.
	 */
	private String W9904 = "N";
	private String W9905 = "N";
	private boolean EMORDER_ESTIMATE = false;
	private boolean EMSTATE= false;
	private boolean SEC_OPTION = false;
	private boolean FO_STOP = false;
	/**
	 * Default 7. setSecuritiesAccountLength stores any int without a range check, and both restore
	 * paths carry it.
	 */
	private int securitiesAccountLength = 7;
	private boolean HIDEID = false;
	/**
	 * Public and mutable, so callers may write it directly without a setter. Default 3, and both
	 * copy paths carry it.
	 */
	public int HIDEID_COUNT = 3;
	public boolean HIDEID_REMOVE_ALL = false;
	private boolean HIDE_PERSONAL_ID = false;
	private boolean PW_KEY_LIMIT = true;
	private boolean PW_LIMIT = false;
	/**
	 * Default bounds 6 and 10, used together with PW_LIMIT. setPwLimitMin and setPwLimitMax store
	 * each value as given without comparing them, so a caller that sets min above max keeps that
	 * pair.
	 */
	private int PW_LIMIT_MIN = 6;
	private int PW_LIMIT_MAX = 10;
	private boolean CA_PW_LIMIT = false;
	/**
	 * Same scheme as PW_LIMIT_MIN and PW_LIMIT_MAX, but for CA_PW_LIMIT. Defaults are 6 and 10.
	 */
	private int CA_PW_LIMIT_MIN = 6;
	private int CA_PW_LIMIT_MAX = 10;
	private int CA_PW_INPUT_TYPE = 0;
	private boolean isMenuSecFun = false;
	private String inputUserID = "";
	private boolean isTendyInfo = false;
	private boolean isCAEX = false;
	private boolean isNEWCG = false;
	private boolean multiAccountManage_CAP = false;
	private boolean isAccountManage = true;
	private boolean TWGETCA = true;
	private String CATYPE = "F";
	private boolean isOPENCA = false;
	/**
	 * The field keeps the spelling MC_Defalut, and that exact string is its Bundle key.
	 * setMcDefault writes it.
	 */
	private String MC_Defalut = "01";
	private String FTIME = "";
	private boolean CAPW = true;
	/**
	 * Public int with default 2. Both copy paths carry it, and it has no accessor pair.
	 */
	public int AC_Mode = 2;
	private boolean PWDMD5 = false;
	private boolean FO_POPULAR = false;
	private String ORDER_STYLE = "";
	private String RE_QUERY_FUNC = "";
	private boolean FO_ORDER_TOUCH = false;
	private boolean Login_7005 = false;
	public int Login_7005_Mode = 0;
	private boolean EO_PUSH = false;
	private boolean CustomList_Show = false;
	private boolean Option_Short = false;
	private boolean PNUM = false;
	private boolean SIGNSPACE = true;
	/**
	 * keyInBID and keyInAC start as null rather than "", so callers of getKeyInBid and getKeyInAc
	 * must handle null until a value is set.
	 */
	private String keyInBID = null;
	private String keyInAC = null;
	private boolean TWCA_GENKEY = false;
	private boolean TWCA_REG = false;
	private boolean TWCA_SINGLE = false;
	private boolean SIGNFLAG = false;
	private boolean MAM_SINGLE = false;
	private boolean SAVEPW = false;
	private boolean KEEP_ORDER = true;
	private boolean CA_ACTIVE_MSG = true;
	/**
	 * Array settings start as null. A null array survives both copy paths as null: Parcel writes a
	 * -1 length for it, and createStringArray gives null back.
	 */
	private String[] VOICE_ORDER_NAME = null;
	private String[] VOICE_ORDER_TEL = null;
	private String[] LOGIN_OPTION_DATA = null;
	private String SERVICE_SETUP_TEL = "";
	private String URL_ORDER_TYPE = "";
	private String ORDER_SETUP_STATUS = "";
	private String ORDER_SETUP_MODE = "0";
	private boolean ORDER_SETUP_FLAG= false;
	public boolean USE_SUN_NEW_FIRST_LOGIN = false;
	private String APSOURCE = "";
	private String APID = "";
	private String APACCOUNT = "";
	private boolean AC_SEQUENCE = false;
	private boolean ACTIVE_MSG_ORDER = true;
	private boolean ACTIVE_MSG_DEAL = true;
	private boolean WLS_INFO = false;
	private boolean SO_ORDER_FIVE_BS = false;
	private boolean FO_ORDER_FIVE_BS = false;
	/**
	 * Default 1024. setCaKeySize stores any int without checking it.
	 */
	private int CA_KEY_SIZE = 1024;
	private boolean LOGIN_CHECKCA = true;
	private boolean Account_TradeMenu = true;
	private boolean Future_Short = true;
	private boolean TWCA_SN_TRANS = false;
	private boolean TWCA_GENKEY_LOGINPW = false;
	private boolean TWCA_GENKEY_LOGINPW_BIRTHDAY = false;
	private String NEARBASE_URL = "";
	private boolean NEW_TECH_DIAGRAM = false;
	private String[] ACC_QUERY_SAVE = null;
	private boolean STOCK_HIDE_INPUT = true;
	private String[] ORDER_STOP_MARKETTYPE = null;
	private String PW_RULE = "";
	private boolean CA_BIRTHDAY = false;
	private int CA_GENKEY_INPUT_MODE = 0;
	private boolean isEOUseTPWD = false;
	private boolean BTN_CADEL_STATE = false;
	public boolean BTN_CAUPLOAD_STATE = false;
	public boolean BTN_CADOWNLOAD_STATE = false;
	private boolean BTN_CAPW_STATE = false;
	private String LOGIN_TRY_URL = "";
	private int FSCA_GENKEY_MODE = 0;
	private int FSCA_GENKEY_HASH = 0;
	private boolean LOGIN_TRY_SHOW = false;
	private boolean isOldCA = false;
	private boolean isShowDayTradeMsg = false;
	private boolean isShowMsgBySymbol = true;
	private boolean ShowDayTradeInConfirm = false;
	private String DayTradeMsgInConfirm = "";
	private boolean Use_New_FSCA_DB = false;
	private boolean FBSInfo = false;
	private boolean PRSInfo = false;
	private boolean isFIRST_SELL = false;
	private boolean isFIRST_BUY = false;
	private boolean isFORCE_FIRST_SELL_FLAG = false;
	private String DayTradeFirstSellPic= "bsinst";
	private String DayTradePic= "binst";
	private boolean DAY_TRADE_ANOTHER_TEXT = false;
	private boolean SHOW_FIRST_SELL_ALERT = true;
	private boolean SHOW_FIRST_BUY_ALERT = true;
	private boolean loginOpenAPP = false;
	private boolean isNEWCGNoGK = false;
	private boolean isTW_GENKEY_ACCOUNT_HIDE = false;
	private boolean isGO_SAVE_TEMP = false;
	private boolean isCHTCA = false;
	public boolean isCHTCANOGK = false;
	private boolean checkOverseasConnectionWithAccount = true;
	public boolean isV3Map = false;
	public boolean subscription_caaply = false;
	public boolean isGenkeyMode = false;
	public boolean isTrimZero = false;
	public boolean isPwShow = false;
	public boolean isOrderPwShow = false;
	public boolean use7003Name = false;
	public boolean use7005Name = false;
	public boolean isEstimateCost = false;
	/**
	 * A fee rate held as a double, with MinCharge as an int. This class only stores them; both
	 * copy paths carry the pair, via putDouble/readDouble and putInt/readInt.
	 */
	public double charge = 0.001425;
	public int MinCharge = 20;
	public boolean LOGIN_PW_LIMIT = false;
	public int LOGIN_PW_LIMIT_MIN = 6;
	public int LOGIN_PW_LIMIT_MAX = 12;
	/**
	 * Starts as eight zeros. A restore replaces the whole array with whatever length was saved, so
	 * callers can't count on eight entries afterwards.
	 */
	public int[] estimateSetting = {0,0,0,0,0,0,0,0};
	public boolean forceCleanGOFault = false;
	public boolean isORDER_PASSWORD_STATUS_CHANGE = false;
	public boolean isROC_CA_BIRTHDAY=false;
	public boolean isFSCAState = false;
	/**
	 * An int field despite its getter-like name, default 100. Both copy paths carry it.
	 */
	public int getNewsCount  =100;
	public boolean isCGIgnoreBase64 = false;
	public boolean isLongTouchShowPw = false;
	public String productName = "";
	public String CSKEY = "";
	public boolean isORDER_SETUP_FLAG_new=false;
	public int TechDiagramSubChart = 2;
	public int TechDiagramHasFull = 0;
	public boolean hideUnusePersonalList = false;
	public boolean isOnlyShowPersonalInfo = false;
	public boolean showPersonalInfo = false;
	public boolean isUpdateGenkeyBirthday = false;
	public boolean isFirst_ETF_limit = false;
	public boolean isMessageAddAccount = false;
	public boolean isActiveBackNew = false;
	/**
	 * Default 1000, changed through setPreventFastClickInterval. It travels only through the
	 * Parcel path, so readFromBundle leaves the current value in place.
	 */
	private int preventFastClickInterval = 1000;
	private String orderVol = "";
	private int orderText_FKIND = 0;
	private int orderText_FSELECT = 0;
	public boolean isInSystem = false;
	public boolean isVoteDebug = false;
	public int notTradedClickItemName = 0;
	public boolean isShowCustomList = true;
	public int dateShowMode=0;
	public boolean isShowSOTradeLoanInfo = true;
	public int FSCA_UPLOAD_PassLengthLimit = 1;
	public boolean isAccountsToPersonalInfo = false;
	public String CTY_ELECBILL_URL = "";
	public boolean isCTY_Token = false;
	public String CTYTokenUrl = "";
	/**
	 * Starts as an empty table so putAuctionCode and getAuctionCode work at once. Both restore
	 * paths replace the table with the saved one.
	 */
	private Hashtable<String,String> MapAuctionCode=new Hashtable<String, String>();
	/**
	 * Starts empty so putAccountsSavedDate can be called right away. Restores replace it with the
	 * stored table.
	 */
	private Hashtable<String,String> ACCOUNTS_SAVED_DATE=new Hashtable<String, String>();
	private boolean isAccountSaveDatePeriod = false;
	public int goSearchMarketSelect = 0;
	public String goSearchItemText = "";
	public boolean FINGER_TOUCH = false;
	public boolean FINGER_TOUCH_Samsung = false;
	private boolean ORDER_VOICE = true;
	private boolean SALE_TEL_ORDER = true;
	private boolean MOVE_OLD_CATALBE_TO_NEW_CATABLE = false;
	private boolean STOCK_ORDER_BUTTONS = false;
	private boolean multiAccountLoginProcess = false;
	private boolean LOGIN_COMBINE_ACCOUNT_ID = false;
	public boolean MatchWithCHKCODE = true;
	private int WearCustomListMode = 0;
	private boolean ACTIVE_POP_MSG = false;
	/**
	 * Default 2500, set through setActivePopMsgDuration. No unit conversion or bounds check
	 * happens here.
	 */
	private int	ACTIVE_POP_MSG_DURATION = 2500;
	private boolean IS_SHOW_ALERT_ROOT_MSG = false;
	/**
	 * Default -1, also the value setDefaultAutoLogoutIndex callers may pass back. Both copy paths
	 * carry it as an int.
	 */
	private int DEFAULT_AUTO_LOGOUT_INDEX = -1;
	private String[] autoLogoutItem = null;
	private long[] autoLogoutTime = null;
	/**
	 * Default 0L, set with setIntoBgTime. Both Bundle and Parcel carry it as a long.
	 */
	private long intoBGTime = 0L;
	private boolean intoBG = false;
	private boolean openAutoLogout = false;
	public boolean isVoteWeb = false;
	private boolean hasSellStockForRepayment = false;
	/**
	 * Default 16, read through getOrderEditSize. It has no setter and isn't copied by either path,
	 * so every instance reports 16.
	 */
	private int ORDER_EDIT_SIZE = 16;
	private boolean show_withdraw_MSG = false;
	private boolean needShowAlertText = true;
	private boolean needShowPriceText = true;
	/**
	 * Null until setFoidTran or a restore supplies a table. getFoidTran hands back the stored
	 * table itself.
	 */
	private Hashtable<String, String> FOIDTRAN = null;
	private boolean isNewActiveMessage = false;
	/**
	 * These four public booleans have no initializer, so the private constructor sets them false
	 * explicitly.
	 */
	public boolean isMergeOverseasFutureAndOptionList;
	public boolean isUSE_W9907_SYNC;
	public boolean isUSE_W9907_AUTOSYNC;
	public boolean checkSubBrokerageAccount;
	private String TPProdID;
	private String TPUniqueID;
	private String simpleSN;
	public String TPUniqueAccount;
	private int loginType;
	/**
	 * Null until setBranch or a restore fills it. getBranchInfo reads it without a null check.
	 */
	private Hashtable<String, String[][]> branch;
	private String directoryName;
	private boolean orderVideo;
	private boolean orderVibrate;
	private boolean dealVideo;
	private boolean dealVibrate;
	private boolean openStockInfo;
	private boolean isTPHttpsProtocol;
	private String[] checkTelegram;
	private long[] beforeSendTime;
	private long checkTelegramTime;
	private boolean relogin;
	private String subscribeAccount;
	private String filename;
	private String headername;
	private String securitiesName;
	private String clientIP;
	private String[] secFunCode;
	private String secHeaderName;
	private String[] ORDER_SETUP_ENABLE;
	private String[] ORDER_SETUP_PARAM;
	private String[] MARGIN_TYPE_ENABLE;
	private String[] MARGIN_TYPE_PARAM;
	private String[] URL_ORDER_DATA;
	private String[] HIDE_ACC_QUERY;
	private String[] ACCOUNT_AUTO_REQUERY;
	private String[] TEMPDATA;
	/**
	 * Defaults to 0, since there is no initializer, until setMultiAccountsMax or a restore
	 * provides a value.
	 */
	private int MULTI_ACCOUNTS_MAX;
	private boolean DELETE_OVER_MAX_ACCOUNTS;
	private String[][] securitiesBranchCity;
	private Hashtable<String, String[][]> securitiesBranchInfo;
	private boolean hasOverseasAccounts;
	private String overseasFuturesName;
	private String accountOsfTabName;
	private String singleBID;
	private String singleAC;
	private String phoneIP;
	public boolean isTrail;
	/**
	 * Switched on by initXorEncrypt. It decides whether encryptText and decryptText transform text
	 * or return it unchanged.
	 */
	public boolean isXOREncrypt;
	private Hashtable<String, String> areaList;
	public boolean isW7006;
	public boolean FUNTINVEST_ENABLE;
	public boolean isPayExplain;
	public boolean is_ETF_Goup;
	public boolean SCREEN_ON;
	public boolean isShowMPMsg;
	public String CTY_SignOnlineUrl;
	public String CTY_EditProfileUrl;
	public String CTY_OrderServiceUrl;
	public String ESUN_forgetMPUrl;
	public String ESUN_NewsUrl;
	private String urlcallappCode;
	private String urlcallappPARAM;
	private boolean isCloundnotdownAfterEditorAdd;
	private boolean isFromEditorAdd;
	private String FBS_robot_url;
	public String CHKCODE;
	public String ServerCHKCODE;
	private boolean disableTelOrder;
	private String CaTypeForOrder;
	
	/**
	 * Private, so only getInstance and the Parcel constructor create instances. Replacing
	 * stringMapA and stringMapB here means that building the first instance after reset also
	 * empties those class-wide tables.
	 */
	private ACCInfo() {
		super();
		stringMapA = new Hashtable<String, String>();
		stringMapB = new Hashtable<String, String>();
		isMergeOverseasFutureAndOptionList = false;
		isUSE_W9907_SYNC = false;
		isUSE_W9907_AUTOSYNC = false;
		checkSubBrokerageAccount = false;
	}
	
	/**
	 * Copies the settings into a new Bundle under fixed string keys that readFromBundle reads
	 * back, so a key changed here must change there too. Some keys differ from their fields:
	 * productName is stored as "ProductName", areaList as "AREA_CODE" and
	 * isCloundnotdownAfterEditorAdd as "CloundnotdownAfterEditorAdd". A field with no key here,
	 * such as ACTIVE or preventFastClickInterval, keeps its value when readFromBundle runs.
	 */
	public Bundle toBundle(){
		Bundle bu = new Bundle();
		
		bu.putString("TPProdID", TPProdID);
		bu.putString("TPUniqueID", TPUniqueID);
		bu.putString("simpleSN", simpleSN);
		bu.putString("TPUniqueAccount", TPUniqueAccount);
		bu.putBoolean("NeedChackCA", NeedChackCA);
		bu.putBoolean("PassMothed", PassMothed);
		bu.putBoolean("enforceLoginType", enforceLoginType);
		bu.putBoolean("menuBackButton", menuBackButton);
		bu.putInt("loginType", loginType);
		bu.putInt("loginMode", loginMode);
		bu.putBoolean("autoGetCA", autoGetCA);
		bu.putBoolean("canGetCA", canGetCA);
		// Maps and two-dimensional arrays can't go into a Bundle directly, so BundleHelper stores
		// them. The matching BundleHelper getter in readFromBundle must use the same key.
		BundleHelper.putStringMatrixMap(bu, "branch", branch);
		bu.putString("directoryName", directoryName);
		bu.putBoolean("TWCA", TWCA);
		bu.putBoolean("intoInputOrderMode", intoInputOrderMode);
		bu.putBoolean("multiAccountManage", multiAccountManage);
		bu.putBoolean("orderTurnStatus", orderTurnStatus);
		bu.putBoolean("orderVideo", orderVideo);
		bu.putBoolean("orderVibrate", orderVibrate);
		bu.putBoolean("dealTurnStatus", dealTurnStatus);
		bu.putBoolean("dealVideo", dealVideo);
		bu.putBoolean("dealVibrate", dealVibrate);
		bu.putBoolean("openGetCA", openGetCA);
		bu.putBoolean("openStockInfo", openStockInfo);
		bu.putBoolean("isTPHttpsProtocol", isTPHttpsProtocol);
		bu.putStringArray("checkTelegram", checkTelegram);
		bu.putLongArray("beforeSendTime", beforeSendTime);
		bu.putLong("checkTelegramTime", checkTelegramTime);
		bu.putBoolean("relogin", relogin);
		bu.putString("subscribeAccount", subscribeAccount);
		bu.putString("VAR", VAR);
		bu.putString("VARCOMM", VARCOMM);
		bu.putString("HTML", HTML);
		bu.putString("BSMODE", BSMODE);
		bu.putBoolean("SMFLAG", SMFLAG);
		bu.putBoolean("OVERDAY", OVERDAY);
		bu.putBoolean("ShowBranchName", ShowBranchName);
		bu.putBoolean("ShowAccName", ShowAccName);
		bu.putBoolean("CostPrice", CostPrice);
		bu.putString("filename", filename);
		bu.putString("headername", headername);
		bu.putString("securitiesName", securitiesName);
		bu.putBoolean("MULTI_SECURITIES", MULTI_SECURITIES);
		bu.putBoolean("securitySingle", securitySingle);
		bu.putInt("LASTMYVIEW", LASTMYVIEW);
		bu.putString("W9904", W9904);
		bu.putString("W9905", W9905);
		bu.putString("clientIP", clientIP);
		bu.putBoolean("EMSTATE", EMSTATE);
		bu.putBoolean("EMORDER_ESTIMATE", EMORDER_ESTIMATE);
		bu.putBoolean("SEC_OPTION", SEC_OPTION);
		bu.putBoolean("FO_STOP", FO_STOP);
		bu.putInt("securitiesAccountLength", securitiesAccountLength);
		bu.putBoolean("HIDEID", HIDEID);
		bu.putInt("HIDEID_COUNT", HIDEID_COUNT);
		bu.putBoolean("HIDEID_REMOVE_ALL", HIDEID_REMOVE_ALL);
		bu.putBoolean("HIDE_PERSONAL_ID", HIDE_PERSONAL_ID);
		bu.putBoolean("PW_KEY_LIMIT", PW_KEY_LIMIT);
		bu.putBoolean("PW_LIMIT", PW_LIMIT);
		bu.putInt("PW_LIMIT_MIN", PW_LIMIT_MIN);
		bu.putInt("PW_LIMIT_MAX", PW_LIMIT_MAX);
		bu.putBoolean("CA_PW_LIMIT", CA_PW_LIMIT);
		bu.putInt("CA_PW_LIMIT_MIN", CA_PW_LIMIT_MIN);
		bu.putInt("CA_PW_LIMIT_MAX", CA_PW_LIMIT_MAX);
		bu.putInt("CA_PW_INPUT_TYPE", CA_PW_INPUT_TYPE);
		bu.putStringArray("secFunCode", secFunCode);
		bu.putString("secHeaderName", secHeaderName);
		bu.putBoolean("isMenuSecFun", isMenuSecFun);
		bu.putString("inputUserID", inputUserID);
		bu.putBoolean("isTendyInfo", isTendyInfo);
		bu.putBoolean("isCAEX", isCAEX);
		bu.putBoolean("isNEWCG", isNEWCG);
		bu.putBoolean("multiAccountManage_CAP", multiAccountManage_CAP);
		bu.putBoolean("isAccountManage", isAccountManage);
		bu.putBoolean("TWGETCA", TWGETCA);
		bu.putString("CATYPE", CATYPE);
		bu.putBoolean("isOPENCA", isOPENCA);
		bu.putString("MC_Defalut", MC_Defalut);
		bu.putString("FTIME", FTIME);
		bu.putBoolean("CAPW", CAPW);
		bu.putInt("AC_Mode", AC_Mode);		
		bu.putBoolean("PWDMD5", PWDMD5);
		bu.putBoolean("FO_POPULAR", FO_POPULAR);
		bu.putString("ORDER_STYLE", ORDER_STYLE);
		bu.putString("RE_QUERY_FUNC", RE_QUERY_FUNC);
		bu.putBoolean("FO_ORDER_TOUCH", FO_ORDER_TOUCH);
		bu.putBoolean("Login_7005", Login_7005);
		bu.putInt("Login_7005_Mode", Login_7005_Mode);
		bu.putBoolean("EO_PUSH", EO_PUSH);
		bu.putBoolean("CustomList_Show", CustomList_Show);
		bu.putBoolean("Option_Short", Option_Short);
		bu.putBoolean("PNUM", PNUM);
		bu.putBoolean("SIGNSPACE", SIGNSPACE);
		bu.putString("keyInBID", keyInBID);
		bu.putString("keyInAC", keyInAC);
		bu.putBoolean("TWCA_GENKEY", TWCA_GENKEY);
		bu.putBoolean("TWCA_REG", TWCA_REG);
		bu.putBoolean("TWCA_SINGLE", TWCA_SINGLE);
		bu.putBoolean("SIGNFLAG", SIGNFLAG);
		bu.putBoolean("MAM_SINGLE", MAM_SINGLE);
		
		bu.putStringArray("ORDER_SETUP_ENABLE", ORDER_SETUP_ENABLE);
	    bu.putStringArray("ORDER_SETUP_PARAM", ORDER_SETUP_PARAM);	    
	    bu.putStringArray("MARGIN_TYPE_ENABLE", MARGIN_TYPE_ENABLE);
	    bu.putStringArray("MARGIN_TYPE_PARAM", MARGIN_TYPE_PARAM);
	    
		bu.putBoolean("SAVEPW", SAVEPW);
		bu.putBoolean("KEEP_ORDER", KEEP_ORDER);
		bu.putBoolean("CA_ACTIVE_MSG", CA_ACTIVE_MSG);
		bu.putStringArray("VOICE_ORDER_NAME", VOICE_ORDER_NAME);
		bu.putStringArray("VOICE_ORDER_TEL", VOICE_ORDER_TEL);
		bu.putStringArray("LOGIN_OPTION_DATA", LOGIN_OPTION_DATA);
		bu.putString("SERVICE_SETUP_TEL", SERVICE_SETUP_TEL);
		bu.putString("URL_ORDER_TYPE", URL_ORDER_TYPE);
		bu.putStringArray("URL_ORDER_DATA", URL_ORDER_DATA);
		bu.putString("ORDER_SETUP_STATUS", ORDER_SETUP_STATUS);
		bu.putString("ORDER_SETUP_MODE", ORDER_SETUP_MODE);
		bu.putBoolean("ORDER_SETUP_FLAG",ORDER_SETUP_FLAG);
		
		bu.putStringArray("HIDE_ACC_QUERY", HIDE_ACC_QUERY);
		bu.putStringArray("ACCOUNT_AUTO_REQUERY", ACCOUNT_AUTO_REQUERY);
		
		// The static account tables are saved together with the instance fields, so one bundle
		// captures the class-wide state as well.
		BundleHelper.putStringMap(bu,"ACCOUNTS_SAVE_SELECT", accountsSaveSelect);
		BundleHelper.putIntegerMap(bu, "ACCOUNTS_SAVE_SELECT_OLD", accountsSaveSelectOld);
		bu.putString("APSOURCE", APSOURCE);
		bu.putString("APID", APID);
		bu.putString("APACCOUNT", APACCOUNT);
		
		bu.putStringArray("TEMPDATA", TEMPDATA);
		
		bu.putBoolean("AC_SEQUENCE", AC_SEQUENCE);
		bu.putBoolean("ACTIVE_MSG_ORDER", ACTIVE_MSG_ORDER);
		bu.putBoolean("ACTIVE_MSG_DEAL", ACTIVE_MSG_DEAL);
		bu.putBoolean("WLS_INFO", WLS_INFO);
		
		bu.putBoolean("SO_ORDER_FIVE_BS", SO_ORDER_FIVE_BS);
		bu.putBoolean("FO_ORDER_FIVE_BS", FO_ORDER_FIVE_BS);
		bu.putInt("CA_KEY_SIZE", CA_KEY_SIZE);
		bu.putBoolean("LOGIN_CHECKCA", LOGIN_CHECKCA);
		bu.putBoolean("Account_TradeMenu", Account_TradeMenu);
		bu.putBoolean("Future_Short", Future_Short);
		
		bu.putBoolean("TWCA_SN_TRANS",TWCA_SN_TRANS);
		bu.putBoolean("TWCA_GENKEY_LOGINPW",TWCA_GENKEY_LOGINPW);		

		bu.putString("NEARBASE_URL", NEARBASE_URL);
		bu.putBoolean("NEW_TECH_DIAGRAM", NEW_TECH_DIAGRAM);
		bu.putStringArray("ACC_QUERY_SAVE", ACC_QUERY_SAVE);
		
		bu.putBoolean("STOCK_HIDE_INPUT",STOCK_HIDE_INPUT);
		bu.putStringArray("ORDER_STOP_MARKETTYPE",ORDER_STOP_MARKETTYPE);
		bu.putString("PW_RULE",PW_RULE);
		bu.putBoolean("CA_BIRTHDAY",CA_BIRTHDAY);
		bu.putInt("CA_GENKEY_INPUT_MODE",CA_GENKEY_INPUT_MODE);
		
		bu.putBoolean("isEOUseTPWD",isEOUseTPWD);
		
		bu.putBoolean("BTN_CADEL_STATE",BTN_CADEL_STATE);
		bu.putBoolean("BTN_CAUPLOAD_STATE",BTN_CAUPLOAD_STATE);
		bu.putBoolean("BTN_CADOWNLOAD_STATE",BTN_CADOWNLOAD_STATE);
		
		bu.putString("LOGIN_TRY_URL", LOGIN_TRY_URL);
		bu.putInt("FSCA_GENKEY_MODE", FSCA_GENKEY_MODE);
		bu.putInt("FSCA_GENKEY_HASH", FSCA_GENKEY_HASH);
		
		bu.putBoolean("LOGIN_TRY_SHOW", LOGIN_TRY_SHOW);
		
		bu.putBoolean("isOldCA", isOldCA);
		
		bu.putBoolean("isShowDayTradeMsg", isShowDayTradeMsg);
		bu.putBoolean("ShowDayTradeInConfirm", ShowDayTradeInConfirm);
		bu.putString("DayTradeMsgInConfirm", DayTradeMsgInConfirm);
		
		bu.putBoolean("Use_New_FSCA_DB", Use_New_FSCA_DB);
		bu.putBoolean("PRSInfo", PRSInfo);

		bu.putBoolean("isFIRST_SELL", isFIRST_SELL);		
		bu.putBoolean("isFORCE_FIRST_SELL_FLAG", isFORCE_FIRST_SELL_FLAG);
		bu.putString("DayTradeFirstSellPic", DayTradeFirstSellPic);
		bu.putString("DayTradePic", DayTradePic);
		bu.putBoolean("DAY_TRADE_ANOTHER_TEXT", DAY_TRADE_ANOTHER_TEXT);
		bu.putBoolean("SHOW_FIRST_SELL_ALERT", SHOW_FIRST_SELL_ALERT);	
		bu.putBoolean("loginOpenAPP", loginOpenAPP);
		bu.putBoolean("isNEWCGNoGK", isNEWCGNoGK);
		bu.putBoolean("isTW_GENKEY_ACCOUNT_HIDE", isTW_GENKEY_ACCOUNT_HIDE);
		bu.putBoolean("isGO_SAVE_TEMP", isGO_SAVE_TEMP);
				
		bu.putInt("MULTI_ACCOUNTS_MAX", MULTI_ACCOUNTS_MAX);
		bu.putBoolean("DELETE_OVER_MAX_ACCOUNTS", DELETE_OVER_MAX_ACCOUNTS);
		BundleHelper.putStringMatrix(bu, "securitiesBranchCity", securitiesBranchCity);
		BundleHelper.putStringMatrixMap(bu, "securitiesBranchInfo", securitiesBranchInfo);		
		
		bu.putBoolean("isCHTCA", isCHTCA);
		bu.putBoolean("isCHTCANOGK", isCHTCANOGK);
		bu.putBoolean("checkOverseasConnectionWithAccount", checkOverseasConnectionWithAccount);
		bu.putBoolean("hasOverseasAccounts", hasOverseasAccounts);
		bu.putString("overseasFuturesName", overseasFuturesName);
		bu.putString("accountOsfTabName", accountOsfTabName);
		bu.putString("singleBID", singleBID);
		bu.putString("singleAC", singleAC);
		bu.putString("phoneIP", phoneIP);
		
		bu.putBoolean("isV3Map", isV3Map);
		bu.putBoolean("subscription_caaply", subscription_caaply);
		bu.putBoolean("isGenkeyMode", isGenkeyMode);	
		bu.putBoolean("isTrimZero", isTrimZero);
		bu.putBoolean("isPwShow", isPwShow);
		bu.putBoolean("isOrderPwShow", isOrderPwShow);
		bu.putBoolean("use7003Name", use7003Name);
		bu.putBoolean("use7005Name", use7005Name);
		
		bu.putBoolean("isEstimateCost", isEstimateCost);
		bu.putDouble("charge", charge);
		bu.putInt("MinCharge", MinCharge);
		bu.putIntArray("estimateSetting", estimateSetting);
		bu.putBoolean("forceCleanGOFault", forceCleanGOFault);
		bu.putBoolean("isORDER_PASSWORD_STATUS_CHANGE", isORDER_PASSWORD_STATUS_CHANGE);
		bu.putBoolean("isROC_CA_BIRTHDAY", isROC_CA_BIRTHDAY);
		bu.putBoolean("isFSCAState", isFSCAState);
		bu.putInt("getNewsCount", getNewsCount);
		bu.putBoolean("isCGIgnoreBase64", isCGIgnoreBase64);
		bu.putBoolean("isLongTouchShowPw", isLongTouchShowPw);
		bu.putString("ProductName", productName);
		bu.putString("CSKEY", CSKEY);
		bu.putBoolean("showPersonalInfo", showPersonalInfo);
		bu.putBoolean("hideUnusePersonalList", hideUnusePersonalList);
		bu.putBoolean("isUpdateGenkeyBirthday", isUpdateGenkeyBirthday);
		bu.putBoolean("isFirst_ETF_limit",isFirst_ETF_limit);
		bu.putBoolean("isMessageAddAccount", isMessageAddAccount);
		bu.putBoolean("isTrail", isTrail);
		bu.putBoolean("isXOREncrypt", isXOREncrypt);
		
		bu.putBoolean("isActiveBackNew", isActiveBackNew);
		bu.putBoolean("isVoteDebug", isVoteDebug);
		bu.putBoolean("isVoteWeb", isVoteWeb);
		bu.putInt("notTradedClickItemName", notTradedClickItemName);
		bu.putBoolean("isShowCustomList", isShowCustomList);
		bu.putInt("dateShowMode", dateShowMode);
		bu.putBoolean("isShowSOTradeLoanInfo", isShowSOTradeLoanInfo);
		bu.putInt("FSCA_UPLOAD_PassLengthLimit", FSCA_UPLOAD_PassLengthLimit);
		bu.putBoolean("isAccountsToPersonalInfo", isAccountsToPersonalInfo);
		bu.putBoolean("FINGER_TOUCH", FINGER_TOUCH);
		bu.putBoolean("FINGER_TOUCH_Samsung", FINGER_TOUCH_Samsung);
		bu.putBoolean("ORDER_VOICE", ORDER_VOICE);
		bu.putBoolean("MOVE_OLD_CATALBE_TO_NEW_CATABLE",MOVE_OLD_CATALBE_TO_NEW_CATABLE);		
		bu.putBoolean("STOCK_ORDER_BUTTONS",STOCK_ORDER_BUTTONS);
		bu.putBoolean("LOGIN_COMBINE_ACCOUNT_ID",LOGIN_COMBINE_ACCOUNT_ID);

		bu.putInt("WearCustomListMode", WearCustomListMode);
		BundleHelper.putStringMap(bu, "MapAuctionCode", MapAuctionCode);
		BundleHelper.putStringMap(bu, "AREA_CODE", areaList);	
		BundleHelper.putStringMap(bu, "ACCOUNTS_SAVED_DATE", ACCOUNTS_SAVED_DATE);
		bu.putBoolean("isAccountSaveDatePeriod", isAccountSaveDatePeriod);
		bu.putBoolean("LOGIN_PW_LIMIT", LOGIN_PW_LIMIT);
		bu.putInt("LOGIN_PW_LIMIT_MIN", LOGIN_PW_LIMIT_MIN);
		bu.putInt("LOGIN_PW_LIMIT_MAX", LOGIN_PW_LIMIT_MAX);
		bu.putBoolean("isW7006", isW7006);		
		bu.putBoolean("FUNTINVEST_ENABLE", FUNTINVEST_ENABLE);
		bu.putBoolean("isPayExplain", isPayExplain);
		bu.putBoolean("isUSE_W9907_SYNC", isUSE_W9907_SYNC);
		bu.putBoolean("isUSE_W9907_AUTOSYNC", isUSE_W9907_AUTOSYNC);
		bu.putBoolean("is_ETF_Goup",is_ETF_Goup);
		bu.putBoolean("SCREEN_ON", SCREEN_ON);
		bu.putBoolean("isShowMPMsg",isShowMPMsg);
		bu.putBoolean("isOnlyShowPersonalInfo", isOnlyShowPersonalInfo);
		bu.putString("CTY_ELECBILL_URL", CTY_ELECBILL_URL);
		bu.putBoolean("isCTY_Token", isCTY_Token);
		bu.putString("CTYTokenUrl",CTYTokenUrl);
		
		bu.putBoolean("TWCA_GENKEY_LOGINPW_BIRTHDAY", TWCA_GENKEY_LOGINPW_BIRTHDAY);
		bu.putString("CTY_SignOnlineUrl", CTY_SignOnlineUrl);
		bu.putString("CTY_EditProfileUrl", CTY_EditProfileUrl);
		bu.putString("CTY_OrderServiceUrl", CTY_OrderServiceUrl);
		// The static goSaveMarketype is stored under "GOSaveMarketype", whose capital letters
		// differ from the field name. readFromBundle reads that same key.
		bu.putString("GOSaveMarketype", goSaveMarketype);
		bu.putString("ESUN_NewsUrl", ESUN_NewsUrl);
		bu.putString("ESUN_forgetMPUrl", ESUN_forgetMPUrl);

		bu.putBoolean("isFIRST_BUY", isFIRST_BUY);
		bu.putBoolean("SHOW_FIRST_BUY_ALERT", SHOW_FIRST_BUY_ALERT);
		bu.putBoolean("ACTIVE_POP_MSG", ACTIVE_POP_MSG);
		bu.putInt("ACTIVE_POP_MSG_DURATION", ACTIVE_POP_MSG_DURATION);
		bu.putBoolean("IS_SHOW_ALERT_ROOT_MSG", IS_SHOW_ALERT_ROOT_MSG);
		
		// Stores the current TickInfoUtil and Message instances as Parcelables, so the bundle also
		// snapshots those two singletons. readFromBundle installs them again.
		bu.putParcelable("TickInfoUtil", TickInfoUtil.getInstance());
		bu.putParcelable("Message", Message.getInstance());
		bu.putInt("DEFAULT_AUTO_LOGOUT_INDEX", DEFAULT_AUTO_LOGOUT_INDEX);
		bu.putStringArray("autoLogoutItem", autoLogoutItem);
		bu.putLongArray("autoLogoutTime", autoLogoutTime);
		bu.putBoolean("hasSellStockForRepayment", hasSellStockForRepayment);
		
		bu.putString("urlcallappCode",this.urlcallappCode);
		bu.putString("urlcallappPARAM",this.urlcallappPARAM);
		bu.putBoolean("CloundnotdownAfterEditorAdd", isCloundnotdownAfterEditorAdd);
		bu.putBoolean("FromEditorAdd", isFromEditorAdd);
		bu.putBoolean("SALE_TEL_ORDER", SALE_TEL_ORDER);

		bu.putString("FBS_robot_url", FBS_robot_url);
		bu.putString("CHKCODE", CHKCODE);
		bu.putString("ServerCHKCODE", ServerCHKCODE);
		bu.putBoolean("MatchWithCHKCODE", MatchWithCHKCODE);
		bu.putBoolean("checkSubBrokerageAccount", checkSubBrokerageAccount);
		bu.putBoolean("disableTelOrder", disableTelOrder);
		bu.putLong("intoBGTime", intoBGTime);
		bu.putBoolean("intoBG", intoBG);
		bu.putBoolean("show_withdraw_MSG",show_withdraw_MSG);
		bu.putString("CaTypeForOrder", CaTypeForOrder);
		
		bu.putBoolean("needShowPriceText", needShowPriceText);
		bu.putBoolean("needShowAlertText", needShowAlertText);
		
		bu.putBoolean("isNewActiveMessage", isNewActiveMessage);
		// FOIDTRAN is cast to a raw Map before it is handed to BundleHelper.putSerializableMap.
		BundleHelper.putSerializableMap(bu, "FOIDTRAN", (Map) FOIDTRAN);
		
		return bu;
	}
	
	/**
	 * Overwrites this instance's fields from a bundle built by toBundle. Most reads use the Bundle
	 * defaults for a missing key (false, 0 or null), so reading an empty or unrelated bundle turns
	 * defaults such as PW_KEY_LIMIT = true or BSMODE = "0" into false and null. Only the final few
	 * booleans pass explicit defaults.
	 */
	public void  readFromBundle(Bundle bu){
		
		TPProdID = bu.getString("TPProdID");
		TPUniqueID = bu.getString("TPUniqueID");
		simpleSN = bu.getString("simpleSN");
		TPUniqueAccount = bu.getString("TPUniqueAccount");
		NeedChackCA = bu.getBoolean("NeedChackCA");
		PassMothed = bu.getBoolean("PassMothed");
		enforceLoginType = bu.getBoolean("enforceLoginType");
		menuBackButton = bu.getBoolean("menuBackButton");
		loginType = bu.getInt("loginType");
		loginMode = bu.getInt("loginMode");
		autoGetCA = bu.getBoolean("autoGetCA");
		canGetCA = bu.getBoolean("canGetCA");
		branch = BundleHelper.getStringMatrixMap(bu, "branch");
		directoryName = bu.getString("directoryName");
		TWCA = bu.getBoolean("TWCA");
		intoInputOrderMode = bu.getBoolean("intoInputOrderMode");
		multiAccountManage = bu.getBoolean("multiAccountManage");
		orderTurnStatus = bu.getBoolean("orderTurnStatus");
		orderVideo = bu.getBoolean("orderVideo");
		orderVibrate = bu.getBoolean("orderVibrate");
		dealTurnStatus = bu.getBoolean("dealTurnStatus");
		dealVideo = bu.getBoolean("dealVideo");
		dealVibrate = bu.getBoolean("dealVibrate");
		openGetCA = bu.getBoolean("openGetCA");
		openStockInfo = bu.getBoolean("openStockInfo");
		isTPHttpsProtocol = bu.getBoolean("isTPHttpsProtocol");
		checkTelegram = bu.getStringArray("checkTelegram");
		beforeSendTime = bu.getLongArray("beforeSendTime");
		checkTelegramTime = bu.getLong("checkTelegramTime");
		relogin =bu.getBoolean("relogin");
		subscribeAccount = bu.getString("subscribeAccount");
		VAR = bu.getString("VAR");
		VARCOMM = bu.getString("VARCOMM");
		HTML = bu.getString("HTML");
		BSMODE = bu.getString("BSMODE");
		SMFLAG = bu.getBoolean("SMFLAG");
		OVERDAY = bu.getBoolean("OVERDAY");
		ShowBranchName = bu.getBoolean("ShowBranchName");
		ShowAccName = bu.getBoolean("ShowAccName");
		CostPrice = bu.getBoolean("CostPrice");
		filename = bu.getString("filename");
		headername = bu.getString("headername");
		securitiesName = bu.getString("securitiesName");
		MULTI_SECURITIES = bu.getBoolean("MULTI_SECURITIES");
		securitySingle = bu.getBoolean("securitySingle");
		LASTMYVIEW = bu.getInt("LASTMYVIEW");
		W9904 = bu.getString("W9904");
		W9905 = bu.getString("W9905");
		clientIP = bu.getString("clientIP");
		EMSTATE = bu.getBoolean("EMSTATE");
		EMORDER_ESTIMATE = bu.getBoolean("EMORDER_ESTIMATE");
		SEC_OPTION = bu.getBoolean("SEC_OPTION");
		FO_STOP= bu.getBoolean("FO_STOP");
		securitiesAccountLength = bu.getInt("securitiesAccountLength");
		HIDEID = bu.getBoolean("HIDEID");
		HIDEID_COUNT = bu.getInt("HIDEID_COUNT");
		HIDEID_REMOVE_ALL = bu.getBoolean("HIDEID_REMOVE_ALL");
		HIDE_PERSONAL_ID = bu.getBoolean("HIDE_PERSONAL_ID");
		PW_KEY_LIMIT = bu.getBoolean("PW_KEY_LIMIT");
		PW_LIMIT = bu.getBoolean("PW_LIMIT");
		PW_LIMIT_MIN = bu.getInt("PW_LIMIT_MIN");
		PW_LIMIT_MAX = bu.getInt("PW_LIMIT_MAX");
		CA_PW_LIMIT = bu.getBoolean("CA_PW_LIMIT");
		CA_PW_LIMIT_MIN = bu.getInt("CA_PW_LIMIT_MIN");
		CA_PW_LIMIT_MAX = bu.getInt("CA_PW_LIMIT_MAX");
		CA_PW_INPUT_TYPE = bu.getInt("CA_PW_INPUT_TYPE");
		secFunCode = bu.getStringArray("secFunCode");
		secHeaderName = bu.getString("secHeaderName");
		isMenuSecFun = bu.getBoolean("isMenuSecFun");
		inputUserID = bu.getString("inputUserID");
		isTendyInfo = bu.getBoolean("isTendyInfo");
		isCAEX = bu.getBoolean("isCAEX");
		isNEWCG = bu.getBoolean("isNEWCG");
		multiAccountManage_CAP = bu.getBoolean("multiAccountManage_CAP");
		isAccountManage = bu.getBoolean("isAccountManage");
		TWGETCA = bu.getBoolean("TWGETCA");
		CATYPE = bu.getString("CATYPE");
		isOPENCA = bu.getBoolean("isOPENCA");
		MC_Defalut = bu.getString("MC_Defalut");
		FTIME = bu.getString("FTIME");
		CAPW = bu.getBoolean("CAPW");
		AC_Mode = bu.getInt("AC_Mode");		
		PWDMD5 = bu.getBoolean("PWDMD5");
		FO_POPULAR = bu.getBoolean("FO_POPULAR");
		ORDER_STYLE = bu.getString("ORDER_STYLE");
		RE_QUERY_FUNC = bu.getString("RE_QUERY_FUNC");	
		FO_ORDER_TOUCH = bu.getBoolean("FO_ORDER_TOUCH");
		Login_7005 = bu.getBoolean("Login_7005");
		Login_7005_Mode = bu.getInt("Login_7005_Mode");
		EO_PUSH = bu.getBoolean("EO_PUSH");
		CustomList_Show = bu.getBoolean("CustomList_Show");
		Option_Short = bu.getBoolean("Option_Short");
		PNUM = bu.getBoolean("PNUM");
		SIGNSPACE = bu.getBoolean("SIGNSPACE");
		keyInBID = bu.getString("keyInBID");
		keyInAC = bu.getString("keyInAC");
		TWCA_GENKEY = bu.getBoolean("TWCA_GENKEY");
		TWCA_REG = bu.getBoolean("TWCA_REG");
		TWCA_SINGLE = bu.getBoolean("TWCA_SINGLE");
		SIGNFLAG = bu.getBoolean("SIGNFLAG");
		MAM_SINGLE = bu.getBoolean("MAM_SINGLE");

		ORDER_SETUP_ENABLE = bu.getStringArray("ORDER_SETUP_ENABLE");
	    ORDER_SETUP_PARAM = bu.getStringArray("ORDER_SETUP_PARAM");    
	    MARGIN_TYPE_ENABLE = bu.getStringArray("MARGIN_TYPE_ENABLE");
	    MARGIN_TYPE_PARAM = bu.getStringArray("MARGIN_TYPE_PARAM");
	    
		SAVEPW = bu.getBoolean("SAVEPW");
		KEEP_ORDER = bu.getBoolean("KEEP_ORDER");
		CA_ACTIVE_MSG = bu.getBoolean("CA_ACTIVE_MSG");
		VOICE_ORDER_NAME = bu.getStringArray("VOICE_ORDER_NAME");
		VOICE_ORDER_TEL = bu.getStringArray("VOICE_ORDER_TEL");
		LOGIN_OPTION_DATA = bu.getStringArray("LOGIN_OPTION_DATA");	
		SERVICE_SETUP_TEL = bu.getString("SERVICE_SETUP_TEL");
		URL_ORDER_TYPE = bu.getString("URL_ORDER_TYPE");
		URL_ORDER_DATA = bu.getStringArray("URL_ORDER_DATA");
		ORDER_SETUP_STATUS = bu.getString("ORDER_SETUP_STATUS");
		ORDER_SETUP_MODE = bu.getString("ORDER_SETUP_MODE");
		ORDER_SETUP_FLAG = bu.getBoolean("ORDER_SETUP_FLAG");

		HIDE_ACC_QUERY = bu.getStringArray("HIDE_ACC_QUERY");
		ACCOUNT_AUTO_REQUERY = bu.getStringArray("ACCOUNT_AUTO_REQUERY");

		// Kept apart from the plain assignments so that an absent map leaves the class-wide table
		// in place instead of making it null. reset calls clear() on it and would fail on null.
		Hashtable<String, String>  temp1 = BundleHelper.getStringMap(bu, "ACCOUNTS_SAVE_SELECT");
		if(temp1!=null){
			accountsSaveSelect = temp1;
		}
		
		Hashtable<String, Integer>  temp2 = BundleHelper.getIntegerMap(bu, "ACCOUNTS_SAVE_SELECT_OLD");
		if(temp2!=null){
			accountsSaveSelectOld = temp2;
		}
		APSOURCE = bu.getString("APSOURCE");
		APID = bu.getString("APID");
		APACCOUNT = bu.getString("APACCOUNT");
				
		TEMPDATA = bu.getStringArray("TEMPDATA");
		
		AC_SEQUENCE = bu.getBoolean("AC_SEQUENCE");
		
		ACTIVE_MSG_ORDER = bu.getBoolean("ACTIVE_MSG_ORDER");
		ACTIVE_MSG_DEAL = bu.getBoolean("ACTIVE_MSG_DEAL");
		WLS_INFO = bu.getBoolean("WLS_INFO");
		
		SO_ORDER_FIVE_BS = bu.getBoolean("SO_ORDER_FIVE_BS");
		FO_ORDER_FIVE_BS = bu.getBoolean("FO_ORDER_FIVE_BS");
		CA_KEY_SIZE = bu.getInt("CA_KEY_SIZE");
		LOGIN_CHECKCA = bu.getBoolean("LOGIN_CHECKCA");
		Account_TradeMenu = bu.getBoolean("Account_TradeMenu");
		Future_Short = bu.getBoolean("Future_Short");
		
		TWCA_SN_TRANS = bu.getBoolean("TWCA_SN_TRANS");
		TWCA_GENKEY_LOGINPW = bu.getBoolean("TWCA_GENKEY_LOGINPW");

		NEARBASE_URL = bu.getString("NEARBASE_URL");
		NEW_TECH_DIAGRAM = bu.getBoolean("NEW_TECH_DIAGRAM");
		
		ACC_QUERY_SAVE = bu.getStringArray("ACC_QUERY_SAVE");
		STOCK_HIDE_INPUT = bu.getBoolean("STOCK_HIDE_INPUT");	
		ORDER_STOP_MARKETTYPE = bu.getStringArray("ORDER_STOP_MARKETTYPE");
		
		PW_RULE = bu.getString("PW_RULE");
		CA_BIRTHDAY = bu.getBoolean("CA_BIRTHDAY");
		CA_GENKEY_INPUT_MODE = bu.getInt("CA_GENKEY_INPUT_MODE");	
		isEOUseTPWD = bu.getBoolean("isEOUseTPWD");
		BTN_CADEL_STATE = bu.getBoolean("BTN_CADEL_STATE");
		BTN_CAUPLOAD_STATE = bu.getBoolean("BTN_CAUPLOAD_STATE");
		BTN_CADOWNLOAD_STATE = bu.getBoolean("BTN_CADOWNLOAD_STATE");
		
		LOGIN_TRY_URL = bu.getString("LOGIN_TRY_URL");
		FSCA_GENKEY_MODE = bu.getInt("FSCA_GENKEY_MODE");
		FSCA_GENKEY_HASH = bu.getInt("FSCA_GENKEY_HASH");
		LOGIN_TRY_SHOW = bu.getBoolean("LOGIN_TRY_SHOW");
		
		isOldCA = bu.getBoolean("isOldCA");
		
		isShowDayTradeMsg = bu.getBoolean("isShowDayTradeMsg");
		ShowDayTradeInConfirm = bu.getBoolean("ShowDayTradeInConfirm");
		DayTradeMsgInConfirm = bu.getString("DayTradeMsgInConfirm");
		
		Use_New_FSCA_DB = bu.getBoolean("Use_New_FSCA_DB");
		PRSInfo = bu.getBoolean("PRSInfo");
		
		isFIRST_SELL = bu.getBoolean("isFIRST_SELL");
		isFORCE_FIRST_SELL_FLAG = bu.getBoolean("isFORCE_FIRST_SELL_FLAG");
		DayTradeFirstSellPic = bu.getString("DayTradeFirstSellPic");
		DayTradePic = bu.getString("DayTradePic");
		DAY_TRADE_ANOTHER_TEXT = bu.getBoolean("DAY_TRADE_ANOTHER_TEXT");
		SHOW_FIRST_SELL_ALERT = bu.getBoolean("SHOW_FIRST_SELL_ALERT");
		loginOpenAPP = bu.getBoolean("loginOpenAPP");	
		isNEWCGNoGK = bu.getBoolean("isNEWCGNoGK");
		isTW_GENKEY_ACCOUNT_HIDE = bu.getBoolean("isTW_GENKEY_ACCOUNT_HIDE");
		isGO_SAVE_TEMP = bu.getBoolean("isGO_SAVE_TEMP");
		MULTI_ACCOUNTS_MAX = bu.getInt("MULTI_ACCOUNTS_MAX");
		DELETE_OVER_MAX_ACCOUNTS = bu.getBoolean("DELETE_OVER_MAX_ACCOUNTS");
		
		securitiesBranchCity	= BundleHelper.getStringMatrix(bu, "securitiesBranchCity");
		securitiesBranchInfo	= BundleHelper.getStringMatrixMap(bu, "securitiesBranchInfo");
		
		isCHTCA = bu.getBoolean("isCHTCA");
		isCHTCANOGK = bu.getBoolean("isCHTCANOGK");
		checkOverseasConnectionWithAccount = bu.getBoolean("checkOverseasConnectionWithAccount");
		hasOverseasAccounts = bu.getBoolean("hasOverseasAccounts");		
		overseasFuturesName = bu.getString("overseasFuturesName");
		accountOsfTabName = bu.getString("accountOsfTabName");
		singleBID = bu.getString("singleBID");
		singleAC = bu.getString("singleAC");
		phoneIP = bu.getString("phoneIP");
		
		isV3Map = bu.getBoolean("isV3Map");
		subscription_caaply = bu.getBoolean("subscription_caaply");
		isGenkeyMode = bu.getBoolean("isGenkeyMode");
		isTrimZero = bu.getBoolean("isTrimZero");
		isPwShow = bu.getBoolean("isPwShow");
		isOrderPwShow = bu.getBoolean("isOrderPwShow");
		use7003Name = bu.getBoolean("use7003Name");
		use7005Name = bu.getBoolean("use7005Name");
		
		isEstimateCost = bu.getBoolean("isEstimateCost");
		isORDER_PASSWORD_STATUS_CHANGE = bu.getBoolean("isORDER_PASSWORD_STATUS_CHANGE");
		isROC_CA_BIRTHDAY = bu.getBoolean("isROC_CA_BIRTHDAY");
		
		isFSCAState = bu.getBoolean("isFSCAState");
		
		isLongTouchShowPw = bu.getBoolean("isLongTouchShowPw");
		
		charge = bu.getDouble("charge");
		MinCharge = bu.getInt("MinCharge");
		estimateSetting = bu.getIntArray("estimateSetting");
		forceCleanGOFault = bu.getBoolean("forceCleanGOFault");
		getNewsCount = bu.getInt("getNewsCount");
		isCGIgnoreBase64 = bu.getBoolean("isCGIgnoreBase64");

		// Read under "ProductName", the same key toBundle wrote; the field name alone would not
		// match.
		productName = bu.getString("ProductName");
		CSKEY = bu.getString("CSKEY");
		showPersonalInfo = bu.getBoolean("showPersonalInfo");

		hideUnusePersonalList = bu.getBoolean("hideUnusePersonalList");	
		isUpdateGenkeyBirthday=bu.getBoolean("isUpdateGenkeyBirthday");
		isFirst_ETF_limit=bu.getBoolean("isFirst_ETF_limit");
		isMessageAddAccount=bu.getBoolean("isMessageAddAccount");

		isTrail = bu.getBoolean("isTrail");
		isXOREncrypt = bu.getBoolean("isXOREncrypt");
		isActiveBackNew = bu.getBoolean("isActiveBackNew");
		isVoteDebug = bu.getBoolean("isVoteDebug");
		isVoteWeb = bu.getBoolean("isVoteWeb");
		notTradedClickItemName = bu.getInt("notTradedClickItemName");
		isShowCustomList = bu.getBoolean("isShowCustomList");
		dateShowMode = bu.getInt("dateShowMode");
		isShowSOTradeLoanInfo = bu.getBoolean("isShowSOTradeLoanInfo");
		FSCA_UPLOAD_PassLengthLimit = bu.getInt("FSCA_UPLOAD_PassLengthLimit");
		isAccountsToPersonalInfo = bu.getBoolean("isAccountsToPersonalInfo");
		FINGER_TOUCH = bu.getBoolean("FINGER_TOUCH");
		FINGER_TOUCH_Samsung = bu.getBoolean("FINGER_TOUCH_Samsung");
		ORDER_VOICE = bu.getBoolean("ORDER_VOICE");
		MOVE_OLD_CATALBE_TO_NEW_CATABLE = bu.getBoolean("MOVE_OLD_CATALBE_TO_NEW_CATABLE");
		STOCK_ORDER_BUTTONS = bu.getBoolean("STOCK_ORDER_BUTTONS");	
		LOGIN_COMBINE_ACCOUNT_ID = bu.getBoolean("LOGIN_COMBINE_ACCOUNT_ID");
		
		// Both maps are read back under the keys toBundle used, "MapAuctionCode" and "AREA_CODE".
		MapAuctionCode = BundleHelper.getStringMap(bu, "MapAuctionCode");
		areaList = BundleHelper.getStringMap(bu, "AREA_CODE");
		
		ACCOUNTS_SAVED_DATE = BundleHelper.getStringMap(bu, "ACCOUNTS_SAVED_DATE");
		isAccountSaveDatePeriod = bu.getBoolean("isAccountSaveDatePeriod");
		
		LOGIN_PW_LIMIT = bu.getBoolean("LOGIN_PW_LIMIT");
		LOGIN_PW_LIMIT_MIN = bu.getInt("LOGIN_PW_LIMIT_MIN");
		LOGIN_PW_LIMIT_MAX = bu.getInt("LOGIN_PW_LIMIT_MAX");
		isW7006 = bu.getBoolean("isW7006");
		FUNTINVEST_ENABLE = bu.getBoolean("FUNTINVEST_ENABLE");
		isPayExplain = bu.getBoolean("isPayExplain");
		isUSE_W9907_SYNC = bu.getBoolean("isUSE_W9907_SYNC");		
		isUSE_W9907_AUTOSYNC = bu.getBoolean("isUSE_W9907_AUTOSYNC");
		is_ETF_Goup = bu.getBoolean("is_ETF_Goup");
		SCREEN_ON = bu.getBoolean("SCREEN_ON");
		isShowMPMsg = bu.getBoolean("isShowMPMsg");
		isOnlyShowPersonalInfo  = bu.getBoolean("isOnlyShowPersonalInfo");

		CTY_ELECBILL_URL = bu.getString("CTY_ELECBILL_URL");
		isCTY_Token = bu.getBoolean("isCTY_Token");
		CTYTokenUrl= bu.getString("CTYTokenUrl");
		
		TWCA_GENKEY_LOGINPW_BIRTHDAY = bu.getBoolean("TWCA_GENKEY_LOGINPW_BIRTHDAY");
		CTY_SignOnlineUrl = bu.getString("CTY_SignOnlineUrl");
		CTY_EditProfileUrl = bu.getString("CTY_EditProfileUrl");
		CTY_OrderServiceUrl = bu.getString("CTY_OrderServiceUrl");
		// Writes the static field, so restoring this one instance changes the value for every
		// holder of ACCInfo.
		goSaveMarketype = bu.getString("GOSaveMarketype");
		
		ESUN_NewsUrl= bu.getString("ESUN_NewsUrl");
		ESUN_forgetMPUrl= bu.getString("ESUN_forgetMPUrl");
		WearCustomListMode = bu.getInt("WearCustomListMode");
		
		isFIRST_BUY = bu.getBoolean("isFIRST_BUY");
		SHOW_FIRST_BUY_ALERT = bu.getBoolean("SHOW_FIRST_BUY_ALERT");
		ACTIVE_POP_MSG = bu.getBoolean("ACTIVE_POP_MSG");
		ACTIVE_POP_MSG_DURATION = bu.getInt("ACTIVE_POP_MSG_DURATION");
		IS_SHOW_ALERT_ROOT_MSG = bu.getBoolean("IS_SHOW_ALERT_ROOT_MSG");
		
		DEFAULT_AUTO_LOGOUT_INDEX = bu.getInt("DEFAULT_AUTO_LOGOUT_INDEX");
		autoLogoutItem = bu.getStringArray("autoLogoutItem");
		autoLogoutTime = bu.getLongArray("autoLogoutTime");
		hasSellStockForRepayment =bu.getBoolean("hasSellStockForRepayment");
		
		this.urlcallappCode =bu.getString("urlcallappCode");
		this.urlcallappPARAM =bu.getString("urlcallappPARAM");
		this.isCloundnotdownAfterEditorAdd = bu.getBoolean("CloundnotdownAfterEditorAdd");
		this.isFromEditorAdd = bu.getBoolean("FromEditorAdd");
		SALE_TEL_ORDER= bu.getBoolean("SALE_TEL_ORDER");
		
		FBS_robot_url= bu.getString("FBS_robot_url");
		CHKCODE= bu.getString("CHKCODE");
		ServerCHKCODE= bu.getString("ServerCHKCODE");
		MatchWithCHKCODE= bu.getBoolean("MatchWithCHKCODE");
		disableTelOrder= bu.getBoolean("disableTelOrder");
		
		intoBGTime = bu.getLong("intoBGTime");
		intoBG = bu.getBoolean("intoBG");
		
		show_withdraw_MSG=bu.getBoolean("show_withdraw_MSG");
		CaTypeForOrder=bu.getString("CaTypeForOrder");
		
		// Installs the TickInfoUtil and Message stored by toBundle. getParcelable returns null for
		// a missing key, and that null is passed on to the setInstance methods.
		TickInfoUtil.setInstance(bu.getParcelable("TickInfoUtil"));
		Message.setInstance(bu.getParcelable("Message"));
		
		// These four reads pass explicit defaults. A bundle saved before the keys existed
		// therefore leaves needShowPriceText and needShowAlertText true and the other two false.
		checkSubBrokerageAccount =bu.getBoolean("checkSubBrokerageAccount", false);
		needShowPriceText =bu.getBoolean("needShowPriceText", true);
		needShowAlertText =bu.getBoolean("needShowAlertText", true);
		
		isNewActiveMessage =bu.getBoolean("isNewActiveMessage", false);
		
		FOIDTRAN = BundleHelper.getStringMap(bu, "FOIDTRAN");
		
	}
	
	/**
	 * Rebuilds an instance by reading values in exactly the order writeToParcel writes them.
	 * Parcel data has no keys, so adding, removing or moving one read without the matching write
	 * shifts every later field, which gives wrong values or a ClassCastException. It calls this()
	 * first, which resets the static string maps before they are read again.
	 */
	ACCInfo(Parcel in)
	{
		this();
		
		TPProdID = in.readString();
		TPUniqueID = in.readString();
		simpleSN = in.readString();
		TPUniqueAccount = in.readString();
		// Static tables: constructing from a parcel replaces the class-wide stringMapA and
		// stringMapB, not fields of this object alone.
		stringMapA = ParcelUtils.readHashtable(in, String.class, String.class);
		stringMapB = ParcelUtils.readHashtable(in, String.class, String.class);
		// Booleans come back from readValue as Boolean objects and unbox here, matching
		// writeValue(Boolean.valueOf(...)). boolean.class.getClassLoader() returns null for a
		// primitive type, which is enough to read a Boolean.
		NeedChackCA = (Boolean) in.readValue(boolean.class.getClassLoader());
		PassMothed = (Boolean) in.readValue(boolean.class.getClassLoader());
		enforceLoginType = (Boolean) in.readValue(boolean.class.getClassLoader());
		menuBackButton = (Boolean) in.readValue(boolean.class.getClassLoader());
		loginType = in.readInt();
		loginMode = in.readInt();
		autoGetCA = (Boolean) in.readValue(boolean.class.getClassLoader());
		canGetCA = (Boolean) in.readValue(boolean.class.getClassLoader());
		// readArray2DHashtable mirrors the writeArray2DMap call at the same position in
		// writeToParcel, so the two helpers must agree on layout.
		branch = ParcelUtils.readArray2DHashtable(in, String.class, String.class);
		directoryName = in.readString();
		TWCA = (Boolean) in.readValue(boolean.class.getClassLoader());
		intoInputOrderMode = (Boolean) in.readValue(boolean.class.getClassLoader());
		multiAccountManage = (Boolean) in.readValue(boolean.class.getClassLoader());
		orderTurnStatus = (Boolean) in.readValue(boolean.class.getClassLoader());
		orderVideo = (Boolean) in.readValue(boolean.class.getClassLoader());
		orderVibrate = (Boolean) in.readValue(boolean.class.getClassLoader());
		dealTurnStatus = (Boolean) in.readValue(boolean.class.getClassLoader());
		dealVideo = (Boolean) in.readValue(boolean.class.getClassLoader());
		dealVibrate = (Boolean) in.readValue(boolean.class.getClassLoader());
		openGetCA = (Boolean) in.readValue(boolean.class.getClassLoader());
		openStockInfo = (Boolean) in.readValue(boolean.class.getClassLoader());
		isTPHttpsProtocol = (Boolean) in.readValue(boolean.class.getClassLoader());
		// A null array written by writeStringArray comes back as null here. createLongArray on the
		// next line behaves the same way.
		checkTelegram = in.createStringArray();
		beforeSendTime = in.createLongArray();
		checkTelegramTime = in.readLong();
		relogin =(Boolean) in.readValue(boolean.class.getClassLoader());
		subscribeAccount = in.readString();
		VAR = in.readString();
		VARCOMM = in.readString();
		HTML = in.readString();
		BSMODE = in.readString();
		SMFLAG = (Boolean) in.readValue(boolean.class.getClassLoader());
		// ACTIVE travels only through the Parcel path; toBundle has no key for it.
		ACTIVE = (Boolean) in.readValue(boolean.class.getClassLoader());
		OVERDAY = (Boolean) in.readValue(boolean.class.getClassLoader());
		ShowBranchName = (Boolean) in.readValue(boolean.class.getClassLoader());
		ShowAccName = (Boolean) in.readValue(boolean.class.getClassLoader());
		CostPrice = (Boolean) in.readValue(boolean.class.getClassLoader());
		filename = in.readString();
		headername = in.readString();
		securitiesName = in.readString();
		MULTI_SECURITIES = (Boolean) in.readValue(boolean.class.getClassLoader());
		securitySingle = (Boolean) in.readValue(boolean.class.getClassLoader());
		LASTMYVIEW = in.readInt();
		W9904 = in.readString();
		W9905 = in.readString();
		clientIP = in.readString();
		EMSTATE = (Boolean) in.readValue(boolean.class.getClassLoader());
		EMORDER_ESTIMATE = (Boolean) in.readValue(boolean.class.getClassLoader());
		SEC_OPTION = (Boolean) in.readValue(boolean.class.getClassLoader());
		FO_STOP = (Boolean) in.readValue(boolean.class.getClassLoader());
		securitiesAccountLength = in.readInt();
		HIDEID = (Boolean) in.readValue(boolean.class.getClassLoader());
		HIDEID_COUNT = in.readInt();
		HIDEID_REMOVE_ALL = (Boolean) in.readValue(boolean.class.getClassLoader());
		HIDE_PERSONAL_ID = (Boolean) in.readValue(boolean.class.getClassLoader());
		PW_KEY_LIMIT = (Boolean) in.readValue(boolean.class.getClassLoader());
		PW_LIMIT = (Boolean) in.readValue(boolean.class.getClassLoader());
		PW_LIMIT_MIN = in.readInt();
		PW_LIMIT_MAX = in.readInt();
		CA_PW_LIMIT = (Boolean) in.readValue(boolean.class.getClassLoader());
		CA_PW_LIMIT_MIN = in.readInt();
		CA_PW_LIMIT_MAX = in.readInt();
		CA_PW_INPUT_TYPE = in.readInt();
		secFunCode = in.createStringArray();
		secHeaderName = in.readString();
		isMenuSecFun = (Boolean) in.readValue(boolean.class.getClassLoader());
		inputUserID = in.readString();
		isTendyInfo = (Boolean) in.readValue(boolean.class.getClassLoader());
		isCAEX = (Boolean) in.readValue(boolean.class.getClassLoader());
		isNEWCG = (Boolean) in.readValue(boolean.class.getClassLoader());
		multiAccountManage_CAP = (Boolean) in.readValue(boolean.class.getClassLoader());
		isAccountManage = (Boolean) in.readValue(boolean.class.getClassLoader());
		TWGETCA = (Boolean) in.readValue(boolean.class.getClassLoader());
		CATYPE = in.readString();
		isOPENCA = (Boolean) in.readValue(boolean.class.getClassLoader());
		MC_Defalut = in.readString();
		FTIME = in.readString();
		CAPW = (Boolean) in.readValue(boolean.class.getClassLoader());
		AC_Mode = in.readInt();
		PWDMD5 = (Boolean) in.readValue(boolean.class.getClassLoader());
		FO_POPULAR = (Boolean) in.readValue(boolean.class.getClassLoader());
		ORDER_STYLE = in.readString();
		RE_QUERY_FUNC = in.readString();
		FO_ORDER_TOUCH = (Boolean) in.readValue(boolean.class.getClassLoader());
		Login_7005 = (Boolean) in.readValue(boolean.class.getClassLoader());
		Login_7005_Mode = in.readInt();
		EO_PUSH = (Boolean) in.readValue(boolean.class.getClassLoader());
		CustomList_Show = (Boolean) in.readValue(boolean.class.getClassLoader());
		Option_Short = (Boolean) in.readValue(boolean.class.getClassLoader());
		PNUM = (Boolean) in.readValue(boolean.class.getClassLoader());
		SIGNSPACE = (Boolean) in.readValue(boolean.class.getClassLoader());
		keyInBID = in.readString();
		keyInAC = in.readString();
		TWCA_GENKEY = (Boolean) in.readValue(boolean.class.getClassLoader());
		TWCA_REG = (Boolean) in.readValue(boolean.class.getClassLoader());
		TWCA_SINGLE = (Boolean) in.readValue(boolean.class.getClassLoader());
		SIGNFLAG = (Boolean) in.readValue(boolean.class.getClassLoader());
		MAM_SINGLE = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		ORDER_SETUP_ENABLE = in.createStringArray();
	    ORDER_SETUP_PARAM = in.createStringArray();	    
	    MARGIN_TYPE_ENABLE = in.createStringArray();
	    MARGIN_TYPE_PARAM = in.createStringArray();	  
	      
		SAVEPW = (Boolean) in.readValue(boolean.class.getClassLoader());
		KEEP_ORDER = (Boolean) in.readValue(boolean.class.getClassLoader());
		CA_ACTIVE_MSG = (Boolean) in.readValue(boolean.class.getClassLoader());
		VOICE_ORDER_NAME = in.createStringArray();	
		VOICE_ORDER_TEL = in.createStringArray();
		LOGIN_OPTION_DATA = in.createStringArray();
		SERVICE_SETUP_TEL = in.readString();
		URL_ORDER_TYPE = in.readString();
		URL_ORDER_DATA = in.createStringArray();
		ORDER_SETUP_STATUS = in.readString();
		ORDER_SETUP_MODE = in.readString();
		ORDER_SETUP_FLAG = (Boolean) in.readValue(boolean.class.getClassLoader());
		HIDE_ACC_QUERY = in.createStringArray();
		ACCOUNT_AUTO_REQUERY = in.createStringArray();
		
		// Replaces both static account tables outright. Unlike readFromBundle, this path does not
		// keep the old tables when the parcel held none.
		accountsSaveSelect = ParcelUtils.readHashtable(in, String.class, String.class);
		accountsSaveSelectOld = ParcelUtils.readHashtable(in, String.class, Integer.class);
		APSOURCE = in.readString();
		APID= in.readString();
		APACCOUNT= in.readString();
		
		TEMPDATA = in.createStringArray();
		
		AC_SEQUENCE = (Boolean) in.readValue(boolean.class.getClassLoader());
		ACTIVE_MSG_ORDER = (Boolean) in.readValue(boolean.class.getClassLoader());
		ACTIVE_MSG_DEAL = (Boolean) in.readValue(boolean.class.getClassLoader());
		WLS_INFO = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		SO_ORDER_FIVE_BS = (Boolean) in.readValue(boolean.class.getClassLoader());
		FO_ORDER_FIVE_BS = (Boolean) in.readValue(boolean.class.getClassLoader());
		CA_KEY_SIZE = in.readInt();
		LOGIN_CHECKCA = (Boolean) in.readValue(boolean.class.getClassLoader());
		Account_TradeMenu = (Boolean) in.readValue(boolean.class.getClassLoader());
		Future_Short = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		TWCA_SN_TRANS  = (Boolean) in.readValue(boolean.class.getClassLoader());
		TWCA_GENKEY_LOGINPW  = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		NEARBASE_URL = in.readString();
		NEW_TECH_DIAGRAM = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		ACC_QUERY_SAVE   = in.createStringArray();
		STOCK_HIDE_INPUT = (Boolean) in.readValue(boolean.class.getClassLoader());
		ORDER_STOP_MARKETTYPE   = in.createStringArray();
		
		PW_RULE = in.readString();
		CA_BIRTHDAY  = (Boolean) in.readValue(boolean.class.getClassLoader());
		CA_GENKEY_INPUT_MODE = in.readInt();
		
		isEOUseTPWD  = (Boolean) in.readValue(boolean.class.getClassLoader());
		BTN_CADEL_STATE  = (Boolean) in.readValue(boolean.class.getClassLoader());
		BTN_CAUPLOAD_STATE  = (Boolean) in.readValue(boolean.class.getClassLoader());
		BTN_CADOWNLOAD_STATE  = (Boolean) in.readValue(boolean.class.getClassLoader());

		LOGIN_TRY_URL = in.readString();
		FSCA_GENKEY_MODE = in.readInt();
		FSCA_GENKEY_HASH = in.readInt();
		LOGIN_TRY_SHOW = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		isOldCA  = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		isShowDayTradeMsg  = (Boolean) in.readValue(boolean.class.getClassLoader());
		// isShowMsgBySymbol is carried only by the Parcel path, in this slot between
		// isShowDayTradeMsg and ShowDayTradeInConfirm.
		isShowMsgBySymbol  = (Boolean) in.readValue(boolean.class.getClassLoader());
		ShowDayTradeInConfirm  = (Boolean) in.readValue(boolean.class.getClassLoader());
		DayTradeMsgInConfirm = in.readString();
		
		Use_New_FSCA_DB  = (Boolean) in.readValue(boolean.class.getClassLoader());
		PRSInfo  = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		isFIRST_SELL  = (Boolean) in.readValue(boolean.class.getClassLoader());
		isFORCE_FIRST_SELL_FLAG  = (Boolean) in.readValue(boolean.class.getClassLoader());
		DayTradeFirstSellPic= in.readString();
		DayTradePic= in.readString();
		DAY_TRADE_ANOTHER_TEXT=  (Boolean) in.readValue(boolean.class.getClassLoader());
		SHOW_FIRST_SELL_ALERT=  (Boolean) in.readValue(boolean.class.getClassLoader());
		loginOpenAPP= (Boolean) in.readValue(boolean.class.getClassLoader());
		
		isNEWCGNoGK = (Boolean) in.readValue(boolean.class.getClassLoader());
		isTW_GENKEY_ACCOUNT_HIDE = (Boolean) in.readValue(boolean.class.getClassLoader());
		isGO_SAVE_TEMP = (Boolean) in.readValue(boolean.class.getClassLoader());
		MULTI_ACCOUNTS_MAX = in.readInt();
		DELETE_OVER_MAX_ACCOUNTS = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		// readStringArray2D matches writeArray2D in writeToParcel, and the next line reads the map
		// that writeArray2DMap wrote.
		securitiesBranchCity = ParcelUtils.readStringArray2D(in);
		securitiesBranchInfo = ParcelUtils.readArray2DHashtable(in, String.class, String.class);

 		isCHTCA = (Boolean) in.readValue(boolean.class.getClassLoader());
 		isCHTCANOGK = (Boolean) in.readValue(boolean.class.getClassLoader());
 		checkOverseasConnectionWithAccount = (Boolean) in.readValue(boolean.class.getClassLoader());
 		hasOverseasAccounts= (Boolean) in.readValue(boolean.class.getClassLoader());
 		overseasFuturesName = in.readString();
 		accountOsfTabName = in.readString();
 		singleBID = in.readString();
 		singleAC = in.readString();
 		phoneIP =in.readString();
 		
 		isV3Map  = (Boolean) in.readValue(boolean.class.getClassLoader());
 		subscription_caaply = (Boolean) in.readValue(boolean.class.getClassLoader());
 		
 		isGenkeyMode =(Boolean) in.readValue(boolean.class.getClassLoader());
 		isTrimZero =(Boolean) in.readValue(boolean.class.getClassLoader());
 		isPwShow =(Boolean) in.readValue(boolean.class.getClassLoader());
 		isOrderPwShow =(Boolean) in.readValue(boolean.class.getClassLoader());
 		
 		isORDER_PASSWORD_STATUS_CHANGE = (Boolean) in.readValue(boolean.class.getClassLoader());
 		isROC_CA_BIRTHDAY = (Boolean) in.readValue(boolean.class.getClassLoader());
 		isFSCAState = (Boolean) in.readValue(boolean.class.getClassLoader());
 		isLongTouchShowPw =(Boolean) in.readValue(boolean.class.getClassLoader());
 		// writeToParcel writes HIDE_PERSONAL_ID twice, here and earlier after HIDEID_REMOVE_ALL,
 		// so it is read twice to keep later positions aligned. The second read overwrites the
 		// first with the same value.
 		HIDE_PERSONAL_ID=(Boolean) in.readValue(boolean.class.getClassLoader());
 		use7003Name =(Boolean) in.readValue(boolean.class.getClassLoader());
 		isEstimateCost = (Boolean) in.readValue(boolean.class.getClassLoader());
 		// A double written by writeDouble, read back with readDouble; reading it as an int or long
 		// would shift every later field.
 		charge = in.readDouble();
 		MinCharge = in.readInt();
 		// Replaces estimateSetting with the saved array, whose length may differ from the
 		// eight-entry default.
 		estimateSetting = in.createIntArray();
 		
 		forceCleanGOFault = (Boolean) in.readValue(boolean.class.getClassLoader());
 		
 		getNewsCount = in.readInt();
 		
 		isCGIgnoreBase64 = (Boolean) in.readValue(boolean.class.getClassLoader());
 		
 		productName = in.readString();
 		CSKEY =in.readString();
 		showPersonalInfo =(Boolean) in.readValue(boolean.class.getClassLoader());
 		hideUnusePersonalList =(Boolean) in.readValue(boolean.class.getClassLoader());
	 	isUpdateGenkeyBirthday=(Boolean) in.readValue(boolean.class.getClassLoader());
	 	isFirst_ETF_limit=(Boolean) in.readValue(boolean.class.getClassLoader());
	 	isMessageAddAccount=(Boolean) in.readValue(boolean.class.getClassLoader());
		isTrail = (Boolean) in.readValue(boolean.class.getClassLoader());
		isXOREncrypt  =(Boolean) in.readValue(boolean.class.getClassLoader());
		isActiveBackNew = (Boolean) in.readValue(boolean.class.getClassLoader());
		isVoteDebug = (Boolean) in.readValue(boolean.class.getClassLoader());
		isVoteWeb  = (Boolean) in.readValue(boolean.class.getClassLoader());
		// isMergeOverseasFutureAndOptionList and preventFastClickInterval are carried only by the
		// Parcel path.
		isMergeOverseasFutureAndOptionList = (Boolean) in.readValue(boolean.class.getClassLoader());
		preventFastClickInterval = in.readInt();
		notTradedClickItemName = in.readInt();
		isShowCustomList = (Boolean) in.readValue(boolean.class.getClassLoader());
		dateShowMode =	in.readInt();
		isShowSOTradeLoanInfo= (Boolean) in.readValue(boolean.class.getClassLoader());
		FSCA_UPLOAD_PassLengthLimit =in.readInt();
		isAccountsToPersonalInfo = (Boolean) in.readValue(boolean.class.getClassLoader());
		FINGER_TOUCH = (Boolean) in.readValue(boolean.class.getClassLoader());
		FINGER_TOUCH_Samsung = (Boolean) in.readValue(boolean.class.getClassLoader());
		ORDER_VOICE = (Boolean) in.readValue(boolean.class.getClassLoader());
		MOVE_OLD_CATALBE_TO_NEW_CATABLE = (Boolean) in.readValue(boolean.class.getClassLoader());		
		STOCK_ORDER_BUTTONS = (Boolean) in.readValue(boolean.class.getClassLoader());
		LOGIN_COMBINE_ACCOUNT_ID = (Boolean) in.readValue(boolean.class.getClassLoader());

		MapAuctionCode =  ParcelUtils.readHashtable(in, String.class, String.class);
		areaList  = ParcelUtils.readHashtable(in, String.class, String.class);
		
		ACCOUNTS_SAVED_DATE =  ParcelUtils.readHashtable(in, String.class, String.class);
		isAccountSaveDatePeriod  = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		LOGIN_PW_LIMIT  = (Boolean) in.readValue(boolean.class.getClassLoader());
		LOGIN_PW_LIMIT_MIN = in.readInt();
		LOGIN_PW_LIMIT_MAX = in.readInt();
		isW7006 = (Boolean) in.readValue(boolean.class.getClassLoader());
		FUNTINVEST_ENABLE = (Boolean) in.readValue(boolean.class.getClassLoader());
		isPayExplain = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		isUSE_W9907_SYNC = (Boolean) in.readValue(boolean.class.getClassLoader());		
		isUSE_W9907_AUTOSYNC = (Boolean) in.readValue(boolean.class.getClassLoader());
		is_ETF_Goup = (Boolean) in.readValue(boolean.class.getClassLoader());
		SCREEN_ON = (Boolean) in.readValue(boolean.class.getClassLoader());
		isShowMPMsg = (Boolean) in.readValue(boolean.class.getClassLoader());

		isOnlyShowPersonalInfo  = (Boolean) in.readValue(boolean.class.getClassLoader());
		CTY_ELECBILL_URL = in.readString();
		isCTY_Token = (Boolean) in.readValue(boolean.class.getClassLoader());
		CTYTokenUrl  = in.readString();
		
		TWCA_GENKEY_LOGINPW_BIRTHDAY = (Boolean) in.readValue(boolean.class.getClassLoader());
		CTY_SignOnlineUrl  = in.readString();
		CTY_EditProfileUrl  = in.readString();
		CTY_OrderServiceUrl  = in.readString();
		// Writes the static field, so unparcelling any instance changes it for all callers.
		goSaveMarketype =in.readString();
		WearCustomListMode = in.readInt();
		
		// The Parcel order puts ESUN_forgetMPUrl before ESUN_NewsUrl, matching writeToParcel. Both
		// are Strings, so swapping only one side would exchange the two URLs without any error.
		ESUN_forgetMPUrl = in.readString();
		ESUN_NewsUrl = in.readString();
		
		this.isFIRST_BUY = (Boolean) in.readValue(boolean.class.getClassLoader());
		this.SHOW_FIRST_BUY_ALERT = (Boolean) in.readValue(boolean.class.getClassLoader());
		this.ACTIVE_POP_MSG = (Boolean) in.readValue(boolean.class.getClassLoader());
		this.ACTIVE_POP_MSG_DURATION  = in.readInt();
		this.IS_SHOW_ALERT_ROOT_MSG = (Boolean) in.readValue(boolean.class.getClassLoader());
		DEFAULT_AUTO_LOGOUT_INDEX = in.readInt();
		autoLogoutItem = in.createStringArray();
		autoLogoutTime = in.createLongArray();
		hasSellStockForRepayment = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		this.urlcallappCode=in.readString();
		this.urlcallappPARAM=in.readString();
		this.isCloundnotdownAfterEditorAdd =(Boolean) in.readValue(boolean.class.getClassLoader());
		this.isFromEditorAdd =(Boolean) in.readValue(boolean.class.getClassLoader());	      
		// use7005Name sits here rather than beside use7003Name, because writeToParcel writes it at
		// this later slot.
		use7005Name = (Boolean) in.readValue(boolean.class.getClassLoader());		
		SALE_TEL_ORDER = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		FBS_robot_url = in.readString();
		CHKCODE= in.readString();
		ServerCHKCODE= in.readString();
		MatchWithCHKCODE = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		disableTelOrder = (Boolean) in.readValue(boolean.class.getClassLoader());
		intoBGTime = in.readLong();
		intoBG = (Boolean) in.readValue(boolean.class.getClassLoader());
		
		show_withdraw_MSG = (Boolean) in.readValue(boolean.class.getClassLoader());
		CaTypeForOrder=in.readString();
		// Uses each class's own loader so the nested Parcelables can be found. Restoring replaces
		// the shared TickInfoUtil and Message instances.
		TickInfoUtil.setInstance(in.readParcelable(TickInfoUtil.class.getClassLoader()));
		Message.setInstance(in.readParcelable(Message.class.getClassLoader()));

		checkSubBrokerageAccount = (Boolean) in.readValue(boolean.class.getClassLoader());
		needShowPriceText =(Boolean) in.readValue(boolean.class.getClassLoader());
		needShowAlertText =(Boolean) in.readValue(boolean.class.getClassLoader());
		 
		isNewActiveMessage =(Boolean) in.readValue(boolean.class.getClassLoader());
		// Last value in the stream. New fields should be added after it, in both this constructor
		// and writeToParcel.
		FOIDTRAN= ParcelUtils.readHashtable(in, String.class, String.class);
	}
	
	/**
	 * Accessor pair for phoneIP. Both copy paths also carry it.
	 */
	public String getPhoneIP() {
		return phoneIP;
	}
	public void setPhoneIP(String phoneIP) {
		this.phoneIP = phoneIP;
	}
	/**
	 * Synchronized lazy creation, so two threads calling it for the first time at once still get
	 * one instance. setInstance and reset are not synchronized and can swap or drop the instance,
	 * and a caller holding an earlier reference keeps using that old object.
	 */
	public static synchronized ACCInfo getInstance() {

		if (instance == null) {
			instance = new ACCInfo();
		}
		return instance;

	}
	/**
	 * Installs a restored instance. Anything other than an ACCInfo, including null, is ignored and
	 * the current instance stays.
	 */
	public static void setInstance(Parcelable B){
		if(B instanceof ACCInfo){
			instance = (ACCInfo)B;
		}
	}
	public void setVoteDebug(boolean isVoteDebug)
	{
		this.isVoteDebug = isVoteDebug;
	}
	
	public void setVoteWeb(boolean isVoteWeb)
	{
		this.isVoteWeb = isVoteWeb;
	}
	
	public void setFBSInfo(boolean FBSInfo) {
		this.FBSInfo = FBSInfo;
	}
	public void setPRSInfo(boolean PRSInfo){
		 this.PRSInfo = PRSInfo;
	 }
	public void setLoginTryShow(boolean show){
		LOGIN_TRY_SHOW=show;
	 }
	public boolean isLoginTryShow(){
		return LOGIN_TRY_SHOW;
	 }
	
	public void setShowDayTradeInConfirm(boolean show){
		ShowDayTradeInConfirm=show;
	 }
	public boolean isShowDayTradeInConfirm(){
		return ShowDayTradeInConfirm;
	 }
	
	public void setDayTradeMsgInConfirm(String s){
		DayTradeMsgInConfirm=s;
	 }
	public String getDayTradeMsgInConfirm(){
		return DayTradeMsgInConfirm;
	 }
	
	public void setShowDayTradeMsg(boolean show){
		isShowDayTradeMsg=show;
	 }
	public boolean isShowDayTradeMsg(){
		return isShowDayTradeMsg;
	 }
	
	public void setShowMsgBySymbol(boolean show){
		isShowMsgBySymbol=show;
	 }
	public boolean isShowMsgBySymbol(){
		return isShowMsgBySymbol;
	 }
	
	public void setUseNewFscaDb(boolean Use_New_FSCA_DB){
		this.Use_New_FSCA_DB = Use_New_FSCA_DB;
	}
	public boolean isUseNewFscaDb(){
		return Use_New_FSCA_DB;
	}
	
	public void setFirstSell(boolean isFIRST_SELL){
		this.isFIRST_SELL = isFIRST_SELL;
	}
	public boolean isFirstSell(){
		return isFIRST_SELL;
	}
	
	public void setFirstBuy(boolean isFIRST_BUY){
		this.isFIRST_BUY = isFIRST_BUY;
	}
	public boolean isFirstBuy(){
		return this.isFIRST_BUY;
	}
	
	public void setLoginOpenApp(boolean loginOpenAPP){
		this.loginOpenAPP = loginOpenAPP;
	}
	public boolean isLoginOpenApp(){
		return this.loginOpenAPP;
	}
	
	public void setForceFirstSellFlag(boolean isFORCE_FIRST_SELL_FLAG){
		this.isFORCE_FIRST_SELL_FLAG = isFORCE_FIRST_SELL_FLAG;
	}
	public boolean isForceFirstSellFlag(){
		return isFORCE_FIRST_SELL_FLAG;
	}
	
	public void setDayTradeFirstSellPic(String DayTradeFirstSellPic){
		this.DayTradeFirstSellPic = DayTradeFirstSellPic;
	}
	public String getDayTradeFirstSellPic(){
		return DayTradeFirstSellPic;
	}
	
	public void setDayTradePic(String DayTradePic){
		this.DayTradePic = DayTradePic;
	}
	public String getDayTradePic(){
		return DayTradePic;
	}

	public void setDayTradeAnotherText(boolean DAY_TRADE_ANOTHER_TEXT){
		this.DAY_TRADE_ANOTHER_TEXT =DAY_TRADE_ANOTHER_TEXT;
	}
	public boolean isDayTradeAnotherText(){
		return this.DAY_TRADE_ANOTHER_TEXT;
	}
	
	public void setShowFirstSellAlert(boolean SHOW_FIRST_SELL_ALERT){
		this.SHOW_FIRST_SELL_ALERT =SHOW_FIRST_SELL_ALERT;
	}
	public boolean isShowFirstSellAlert(){
		return this.SHOW_FIRST_SELL_ALERT;
	}
	
	public void setShowFirstBuyAlert(boolean SHOW_FIRST_BUY_ALERT){
		this.SHOW_FIRST_BUY_ALERT =SHOW_FIRST_BUY_ALERT;
	}
	
	/**
	 * Stores the mode and, for a positive value, turns isGenkeyMode on. With 2, FSCA_GENKEY_MODE
	 * becomes 2 and isGenkeyMode becomes true. With 0 or a negative value, the mode is stored and
	 * isGenkeyMode is left as it was, so this setter never turns the flag off.
	 */
	public void setFscaGenkeyMode(int mode){
		FSCA_GENKEY_MODE = mode;
		if(mode > 0){
			isGenkeyMode = true;
		}
	}
	
	public int getFscaGenkeyMode(){
		return FSCA_GENKEY_MODE;
	}
	
	public void setFscaGenkeyHash(int hash){
		this.FSCA_GENKEY_HASH = hash;
	}
	
	public int getFscaGenkeyHash(){
		return this.FSCA_GENKEY_HASH;
	}
	
	public String getLoginTryUrl(){
		return LOGIN_TRY_URL;
	}
	
	public void setLoginTryUrl(String loginUrl){
		LOGIN_TRY_URL = loginUrl;
	}
	
	public boolean isBtnCadelState(){
		return BTN_CADEL_STATE;
	}
	public void setBtnCadelState(boolean BtnCadelState){
		BTN_CADEL_STATE = BtnCadelState;
	}
	public boolean isBtnCapwState(){
		return BTN_CAPW_STATE;
	}
	public void setBtnCapwState(boolean btnCapwState){
		BTN_CAPW_STATE = btnCapwState;
	}
	public void setCaGenkeyInputMode(int inputMode){
		CA_GENKEY_INPUT_MODE = inputMode;
	}
	public int getCaGenkeyInputMode(){
		return CA_GENKEY_INPUT_MODE;
	}
	
	public void setCaBirthday(boolean caBirthday){
		CA_BIRTHDAY = caBirthday;
	}
	public boolean isCaBirthday(){
		return CA_BIRTHDAY;
	}
		
	public void setPwRule(String pwRule){
		PW_RULE = pwRule;
	} 
	public String getPwRule(){
		return PW_RULE;
	}	
	
	/**
	 * These array setters store the caller's array itself, since assignment does not copy. Later
	 * changes to that array show through the matching getters, which return the same reference.
	 */
	public void setOrderSetupEnable(String[] topicList){
		ORDER_SETUP_ENABLE = topicList;
	}
	public String[] getOrderSetupEnable(){
		return ORDER_SETUP_ENABLE;
	}
	
	public void setOrderSetupParam(String[] topicList){
		ORDER_SETUP_PARAM = topicList;
	}
	public String[] getOrderSetupParam(){
		return ORDER_SETUP_PARAM;
	}
	
	public void setMarginTypeEnable(String[] topicList){
		MARGIN_TYPE_ENABLE = topicList;
	}
	public String[] getMarginTypeEnable(){
		return MARGIN_TYPE_ENABLE;
	}
	
	public void setMarginTypeParam(String[] topicList){
		MARGIN_TYPE_PARAM = topicList;
	}
	public String[] getMarginTypeParam(){
		return MARGIN_TYPE_PARAM;
	}
		
	/**
	 * ORDER_SETUP_STATUS has this setter only; its value is read back through the copy paths.
	 */
	public void setOrderSetupStatus(String OrderSetupStatus){
		ORDER_SETUP_STATUS = OrderSetupStatus;
	}

	public void setOrderStopMarketType(String[] topicList){
		ORDER_STOP_MARKETTYPE = topicList;
	}
	
	public String[] getOrderStopMarketType(){
		return ORDER_STOP_MARKETTYPE;
	}
	
	public void setStockHideInput(boolean hideInput) {
		STOCK_HIDE_INPUT = hideInput;
	}

	public void setAccQuerySave(String[] topicList){
		ACC_QUERY_SAVE = topicList;
	}
	
	public void setTwcaGenkeyLoginPw(boolean twcaGenkeyLoginPw){
		TWCA_GENKEY_LOGINPW = twcaGenkeyLoginPw;
	}
	
	public boolean isTwcaGenkeyLoginPw(){
		return TWCA_GENKEY_LOGINPW;
	}
	
	public void setTwcaGenkeyLoginPwBirthday(boolean loginpw){
		TWCA_GENKEY_LOGINPW_BIRTHDAY = loginpw;
	}
	
	public boolean isTwcaGenkeyLoginPwBirthday(){
		return TWCA_GENKEY_LOGINPW_BIRTHDAY;
	}

	public void setCtySignOnlineUrl(String CTY_SignOnlineUrl){
		this.CTY_SignOnlineUrl = CTY_SignOnlineUrl;
	}
	public void setCtyEditProfileUrl(String CTY_EditProfileUrl){
		this.CTY_EditProfileUrl = CTY_EditProfileUrl;
	}
	public void setCtyOrderServiceUrl(String CTY_OrderServiceUrl){
		this.CTY_OrderServiceUrl = CTY_OrderServiceUrl;
	}

	/**
	 * Returns the static goSaveMarketype, so every instance reports the same value.
	 */
	public String getGoSaveMarketype(){
		return goSaveMarketype;
	}
	
	public void setEsunNewsUrl(String ESUN_NewsUrl){
		this.ESUN_NewsUrl = ESUN_NewsUrl;
	}
	public void setEsunForgetMpUrl(String ESUN_forgetMPUrl){
		this.ESUN_forgetMPUrl = ESUN_forgetMPUrl;
	}
	public boolean isFutureShort(){
		return Future_Short;
	}
	public void setAccountTradeMenu(boolean Account_TradeMenu){
		this.Account_TradeMenu = Account_TradeMenu;
	}
	public boolean isAccountTradeMenu(){
		return Account_TradeMenu;
	}
	public void setCaKeySize(int CA_KEY_SIZE){
		this.CA_KEY_SIZE = CA_KEY_SIZE;
	}
	public int getCaKeySize(){
		return CA_KEY_SIZE;
	}

	public void setOrderTurnStatus(boolean orderTurnStatus) {
		this.orderTurnStatus = orderTurnStatus;
	}
	public void setDealTurnStatus(boolean dealTurnStatus) {
		this.dealTurnStatus = dealTurnStatus;
	}

	public boolean isActiveMsgOrder() {
		return ACTIVE_MSG_ORDER;
	}

	public void setActiveMsgOrder(boolean activeMsgOrder) {
		this.ACTIVE_MSG_ORDER = activeMsgOrder;
	}
	
	public boolean isActiveMsgDeal() {
		return ACTIVE_MSG_DEAL;
	}

	public void setActiveMsgDeal(boolean activeMsgDeal) {
		this.ACTIVE_MSG_DEAL = activeMsgDeal;
	}
	
	public boolean isAcSequence() {
		return AC_SEQUENCE;
	}
	public void setAcSequence(boolean ac_sequence) {
		this.AC_SEQUENCE = ac_sequence;
	}
	
	public String[] getTempData() {
		return TEMPDATA;
	}

	public void setTempData(String[] tempData) {
		this.TEMPDATA = tempData;
	}

	public String getApid() {
		return APID;
	}
	public void setApid(String apiddata) {
		APID = apiddata;
	}
	
	/**
	 * Returns APACCOUNT, which has no setter here and gets its value through readFromBundle or the
	 * Parcel constructor.
	 */
	public String getClientAccount() {
		return APACCOUNT;
	}

	/**
	 * Renew and date-check switches that the certificate code reads. No setting in the login
	 * configuration sets them, so they keep these defaults.
	 */
	private boolean renewMessageEnabled = false;
	private boolean renewMsgMode = false;
	private boolean fscaRenewMsgMode = false;
	private boolean caDateCheckReset = false;
	private String renewType = "";

	public boolean isRenewMessageEnabled() {
		return renewMessageEnabled;
	}

	public boolean isRenewMsgMode() {
		return renewMsgMode;
	}

	public boolean isFscaRenewMsgMode() {
		return fscaRenewMsgMode;
	}

	public boolean isCaDateCheckReset() {
		return caDateCheckReset;
	}

	/**
	 * True when renewType is anything other than "". With the default, this returns false.
	 */
	public boolean isRenewTypeSet() {
		return !renewType.equals("");
	}

	public String getRenewType() {
		return renewType;
	}

	public String getApSource() {
		return APSOURCE;
	}
	public void setApSource(String apsource) {
		this.APSOURCE = apsource;
	}

	public String[] getAccountAutoRequery() {
		return ACCOUNT_AUTO_REQUERY;
	}
	public void setAccountAutoRequery(String[] ACCOUNT_AUTO_REQUERY) {
		this.ACCOUNT_AUTO_REQUERY = ACCOUNT_AUTO_REQUERY;
	}
	public String[] getHideAccQuery() {
		return HIDE_ACC_QUERY;
	}
	public void setHideAccQuery(String[] HIDE_ACC_QUERY) {
		this.HIDE_ACC_QUERY = HIDE_ACC_QUERY;
	}
	public boolean isOrderSetupFlag() {
		return ORDER_SETUP_FLAG;
	} 
	public void setOrderSetupFlag(boolean stop_flag) {
		this.ORDER_SETUP_FLAG = stop_flag;
	}
	public String getOrderSetupMode() {
		// Defaults to "0" and has no setter here, so other values come only from a restore.
		return ORDER_SETUP_MODE;
	} 
	public String getUrlOrderType() {
		return URL_ORDER_TYPE;
	}
	
	public void setUrlOrderType(String set_data) {
		this.URL_ORDER_TYPE = set_data;
	}
	
	public String[] getUrlOrderData() {
		return URL_ORDER_DATA;
	}
	public void setUrlOrderData(String[] set_data) {
		this.URL_ORDER_DATA = set_data;
	}
	
	public String getServiceSetupTel() {
		return SERVICE_SETUP_TEL;
	}
	public void setServiceSetupTel(String service_setup_tel) {
		this.SERVICE_SETUP_TEL = service_setup_tel;
	}
	
	public String[] getLoginOptionData() {
		return LOGIN_OPTION_DATA;
	}
	public void setLoginOptionData(String[] login_option_data) {
		this.LOGIN_OPTION_DATA = login_option_data;
	}
	
	public void setVoiceOrderName(String[] voice_name) {
		this.VOICE_ORDER_NAME = voice_name;
	}
	
	public String[] getVoiceOrderTel() {
		return VOICE_ORDER_TEL;
	}
	public void setVoiceOrderTel(String[] voice_phone) {
		this.VOICE_ORDER_TEL = voice_phone;
	}
	
	public boolean isCaActiveMsg() {
		return CA_ACTIVE_MSG;
	}
	public void setCaActiveMsg(boolean stopCaActiveMsg) {
		this.CA_ACTIVE_MSG = stopCaActiveMsg;
	}
	
	public void setKeepOrder(boolean keepOrder) {
		KEEP_ORDER = keepOrder;
	}
	public boolean isSavePw() {
		return SAVEPW;
	}
	public void setSavePw(boolean savePw) {
		this.SAVEPW = savePw;
	}
	
	public boolean isMamSingle() {
		return MAM_SINGLE;
	}

	public boolean isSignFlag() {
		return SIGNFLAG;
	}

	public boolean isTwcaSingle() {
		return TWCA_SINGLE;
	}
	public void setTwcaSingle(boolean twcaSingle) {
		this.TWCA_SINGLE = twcaSingle;
	}

	public boolean isTwcaReg() {
		return TWCA_REG;
	}
	public void setTwcaReg(boolean twcaReg) {
		this.TWCA_REG = twcaReg;
	}
	
	public boolean isTwcaGenkey() {
		return TWCA_GENKEY;
	}
	/**
	 * Stores the flag and, when it is true, also turns isGenkeyMode on. Passing false clears
	 * TWCA_GENKEY but leaves isGenkeyMode unchanged.
	 */
	public void setTwcaGenkey(boolean twcaGenkey) {
		this.TWCA_GENKEY = twcaGenkey;
		if(twcaGenkey){
			isGenkeyMode = true;
		}
	}
	public boolean isSignSpace() {
		return SIGNSPACE;
	}
	public void setSignSpace(boolean isSignSpace) {
		this.SIGNSPACE = isSignSpace;
	}
	
	public boolean isPnum() {
		return PNUM;
	}
	public void setPnum(boolean PNUM) {
		this.PNUM = PNUM;
	}
	
	public boolean isLogin7005() {
		return Login_7005;
	}
	public void setLogin7005(boolean isLogin) {
		this.Login_7005 = isLogin;
	}
	
	public boolean isFoOrderTouch() {
		return FO_ORDER_TOUCH;
	}
	public void setFoOrderTouch(boolean FO_ORDER_TOUCH) {
		this.FO_ORDER_TOUCH = FO_ORDER_TOUCH;
	}
	
	public String getReQueryFunc() {
		return RE_QUERY_FUNC;
	}
	public void setReQueryFunc(String RE_QUERY_FUNC) {
		this.RE_QUERY_FUNC = RE_QUERY_FUNC;
	}
	
	public boolean isFoPopular() {
		return FO_POPULAR;
	}
	public void setFoPopular(boolean FO_POPULAR) {
		this.FO_POPULAR = FO_POPULAR;
	}
	
	public boolean isPwdMd5() {
		return PWDMD5;
	}
	public void setPwdMd5(boolean PWDMD5) {
		this.PWDMD5 = PWDMD5;
	}
	
	public boolean isCapw() {
		return CAPW;
	}
	public void setCapw(boolean CAPW) {
		this.CAPW = CAPW;
	}
	
	public String getFtime() {
		return FTIME;
	}
	public void setFtime(String FTIME) {
		this.FTIME = FTIME;
	}
	
	public boolean isOpenCa() {
		return isOPENCA;
	}
	public void setOpenCa(boolean isOPENCA) {
		this.isOPENCA = isOPENCA;
	}
		
	/**
	 * Writes the field spelled MC_Defalut; the parameter name and the field spelling differ.
	 */
	public void setMcDefault(String MC_DEFAULT) {
		this.MC_Defalut = MC_DEFAULT;
	}
	
	public String getCaType() {
		return CATYPE;
	}
	public void setCaType(String CATYPE) {
		this.CATYPE = CATYPE;
	}
	
	public boolean isTwGetCa() {
		return TWGETCA;
	}
	
	public void setTwGetCa(boolean TWGETCA) {
		this.TWGETCA = TWGETCA;
	}
	
	public boolean isMultiAccountManageCap() {
        return multiAccountManage_CAP;
    }
	public void setMultiAccountManageCap(boolean multiAccountManage_CAP) {
        this.multiAccountManage_CAP = multiAccountManage_CAP;
    }
	
	/** CA signing is on (CAEX). */
	public boolean isCaEnabled() { return isCaex(); }

	public boolean isCaex() {
		return isCAEX;
	}
	
	/**
	 * Like setTwcaGenkey: true also turns on isGenkeyMode, and false changes only isNEWCG.
	 */
	public void setNewCg(boolean isnewcg){
		isNEWCG = isnewcg;
		if(isnewcg){
			isGenkeyMode = true;
		}
	}
	
	public boolean isNewCg()
	{
		return isNEWCG;
	}
	
	public boolean isOldCa()
	{
		return isOldCA;
	}
	
	public void setOldCa(boolean old)
	{
		isOldCA = old;
	}
	
	public void setNewCgNoGk(boolean no_gk)
	{
		isNEWCGNoGK = no_gk;
	}
	
	public boolean isNewCgNoGk()
	{
		return isNEWCGNoGK;
	}
	
	/**
	 * Same pattern: true turns on isGenkeyMode, and false leaves that flag alone.
	 */
	public void setChtca(boolean chtca){
		isCHTCA = chtca;
		if(chtca){
			isGenkeyMode = true;
		}
	}
	
	public boolean isChtca()
	{
		return isCHTCA;
	}
	
	public void setCaex(boolean isCAEX) {
	    this.isCAEX = isCAEX;
	}
	public boolean isTendyInfo() {
		return isTendyInfo;
	}
	
	public String getTpProdId(){
		return TPProdID;
	}
	public void setTpProdId(String productId){
		TPProdID = productId;
	}
	
	public String getTpUniqueId(){
		return TPUniqueID;
	}
	public void setTpUniqueId(String uniqueId){
		TPUniqueID = uniqueId;
	}
	
	public void setSimpleSn(String sn){
		simpleSN = sn;
	}
	
	 public void setPwKeyLimit(boolean keyLimit){
		 PW_KEY_LIMIT = keyLimit;
	 }
	 public boolean isPwKeyLimit(){
		 return PW_KEY_LIMIT;
	 }
	 public void setPwLimit(boolean limit){
		 PW_LIMIT = limit;
	 }
	 public boolean isPwLimit(){
		 return PW_LIMIT;
	 }
	 public void setPwLimitMin(int min){
		 PW_LIMIT_MIN = min;
	 }
	 public int getPwLimitMin(){
		 return PW_LIMIT_MIN;
	 }
	 public void setPwLimitMax(int max){
		 PW_LIMIT_MAX = max;
	 }
	 public int getPwLimitMax(){
		 return PW_LIMIT_MAX;
	 }
	 public void setCaPwLimit(boolean caLimit){
		 CA_PW_LIMIT = caLimit;
	 }
	 public boolean isCaPwLimit(){
		 return CA_PW_LIMIT;
	 }
	 public void setCaPwLimitMin(int min){
		 CA_PW_LIMIT_MIN = min;
	 }
	 public int getCaPwLimitMin(){
		 return CA_PW_LIMIT_MIN;
	 }
	 public void setCaPwLimitMax(int max){
		 CA_PW_LIMIT_MAX = max;
	 }
	 public int getCaPwLimitMax(){
		 return CA_PW_LIMIT_MAX;
	 }
	 public void setCaPwInputType(int inputType){
		 CA_PW_INPUT_TYPE = inputType;
	 }
	 public int getCaPwInputType(){
		 return CA_PW_INPUT_TYPE;
	 }
	 public void setHideId(boolean hideId){
		 HIDEID = hideId;
	 }
	 public boolean isHideId(){
		 return HIDEID;
	 }
	 
	 public void setHidePersonalId(boolean hidePersonalId){
		 HIDE_PERSONAL_ID = hidePersonalId;
	 }
	 public boolean isHidePersonalId(){
		 return HIDE_PERSONAL_ID;
	 }
	 
	 public void setFoStop(boolean foStop){
		 FO_STOP = foStop;
	 }
	 
	 public boolean isFoStop(){
		 return FO_STOP;
	 }
	 
	 public void setSecOption(boolean secOption){
		 SEC_OPTION  = secOption;
	 }
	 
	 public boolean isSecOption(){
		 return SEC_OPTION;
	 }
	 
	 public void setEmState(boolean emState){
		 EMSTATE = emState;
	 }
	 public boolean isEmState(){
		 return EMSTATE;
	 }
	 
	 public void setEmOrderEstimate(boolean emOrderEstimate){
		 EMORDER_ESTIMATE = emOrderEstimate;
	 }
	 
	 public int getLastMyView(){
		 return LASTMYVIEW;
	 }
	 
	 /**
	  * Also copies the flag into the shared Properties instance's required field. The two stay in
	  * step only when changed through this setter, because a restore assigns SMFLAG directly and
	  * does not touch Properties.
	  */
	 public void setSmFlag(boolean smFlag){
		 SMFLAG = smFlag;		
		 Properties.getInstance().required = smFlag;
	 }

	 public boolean isSmFlag(){
		 return SMFLAG;
	 }
	 
	 public void setShowBranchName(boolean showBranchName){
		 ShowBranchName = showBranchName;		 
	 }

	 public boolean isShowBranchName(){
		 return ShowBranchName;
	 }
	 
	 public void setShowAccName(boolean showAccName){
		 ShowAccName = showAccName;	 
	 }

	 public boolean isShowAccName(){
		 return ShowAccName;
	 }
	 
	 /**
	  * ACTIVE is set here and carried only by the Parcel path, so a bundle round trip leaves
	  * whatever value the receiving instance has.
	  */
	 public void setActive(boolean active){
		 ACTIVE = active;
	 }

	 public boolean isActive(){
		 return ACTIVE;
	 }
	 
	 public void setOverDay(boolean overDay){
		 OVERDAY = overDay;
	 }
	 
	 public boolean isOverDay(){
		 return OVERDAY;
	 }
	 
	 /**
	  * Converts securitySingle into a flag string: true gives "Y" and false gives "N". The boolean
	  * has no setter and changes only through a restore.
	  */
	 public String getSecuritySingleFlag() {
		 return securitySingle ? "Y" : "N";
	 }
	 
	 public void setMultiSecurities(boolean multi){
		 MULTI_SECURITIES = multi;
	 }

	 public boolean isMultiSecurities(){
		 return MULTI_SECURITIES; 
	 }
	
	 public void setSecuritiesName(String name) {
		 securitiesName = name;
	 }
	 
	 public String getSecuritiesName() {
		 return securitiesName;
	 }
	 
	 public void setCostPrice(boolean costPrice){
		 CostPrice = costPrice;	 
	 }

	 public boolean isCostPrice(){
		 return CostPrice;
	 }
	 
	 public void setBsMode(String mode){
		 BSMODE = mode;
	 }

	 public String getBsMode(){
		 return BSMODE;
	 }
	 
	 public void setW9904(String w9904){
		W9904 = w9904;
	 }

	 public String getW9904(){
		 return W9904;
	 }

	 public void setW9905(String w9905){
		W9905 = w9905;
	 }

	 public void setVarComm(String varcomm){
		VARCOMM = varcomm;
	 }

	 public void setVar(String var){
		VAR = var;
	 }

	 public String getVar() {
		return VAR;
	 }

	 /**
	  * Empties the two static account tables in place and drops the singleton, so the next
	  * getInstance builds a fresh default object, which also replaces stringMapA and stringMapB.
	  * Code still holding the old instance keeps its old field values.
	  */
	 public static void reset() {	
		accountsSaveSelect.clear();
		accountsSaveSelectOld.clear();
		instance = null;
	 }

	public void setSubscribeAccount(String array)
	{
		subscribeAccount = array;
	}

	/**
	 * Shorthand for getUserGroupName(false): the UserGroup summary with line breaks left in.
	 */
	public String getDefaultUserGroupName() {
		return getUserGroupName(false);
	}

  	/**
  	 * The text comes from the current UserGroup instance. This class only forwards removeNewline
  	 * to buildSummary.
  	 */
  	public String getUserGroupName(boolean removeNewline)
  	{
		return UserGroup.getInstance().buildSummary(removeNewline);
  	}

	/**
	 * Same source as getUserGroupName, but builds the summary for the given user instead.
	 */
	public String getUserGroupNameFor(UserInfo userInfo) {
		return UserGroup.getInstance().buildSummary(userInfo);
	}

	public void setRelogin(boolean relogin) {
		this.relogin = relogin;
	}
	
	public void setTpHttpsProtocol(boolean isTPHttpsProtocol){
		this.isTPHttpsProtocol = isTPHttpsProtocol;
	}
	
	public boolean isUnsupported(){
		return false;
	}

	/**
	 * Reads a comma-separated list, using fields 0, 2, 3, 4, 6 and 7 and skipping 1 and 5; a field
	 * counts as true only when it is exactly "1". With "1,0,1,0,1,1,0,1": orderTurnStatus,
	 * orderVideo, dealTurnStatus and dealVibrate become true, and orderVibrate and dealVideo
	 * false. Fewer than eight fields throws ArrayIndexOutOfBoundsException, and split drops
	 * trailing empty fields, so "1,0,1,0,1,1,0," yields only seven.
	 */
	public void setTradeFlagsFromCsv(String flags) {
		String[] pp = flags.split(",");
		orderTurnStatus = pp[0].equals("1");
		orderVideo = pp[2].equals("1");
		orderVibrate = pp[3].equals("1");
		dealTurnStatus = pp[4].equals("1");
		dealVideo = pp[6].equals("1");
		dealVibrate = pp[7].equals("1");
	}

	/**
	 * Reads the same six flags as setTradeFlagsFromCsv, but from indexes 0 to 5 in order with no
	 * gaps. The array needs at least six non-null entries, and any text other than "1" counts as
	 * false.
	 */
	public void setTradeFlagsFromArray(String[] flags) {
		orderTurnStatus = flags[0].equals("1");
		orderVideo = flags[1].equals("1");
		orderVibrate = flags[2].equals("1");
		dealTurnStatus = flags[3].equals("1");
		dealVideo = flags[4].equals("1");
		dealVibrate = flags[5].equals("1");
	}
	
	public void setOpenGetCa(boolean openGetCA) {
		this.openGetCA = openGetCA;
	}
	
	public boolean isOpenGetCa() {
		return openGetCA;
	}
	
	public boolean isOrderTurnStatus() {
		return orderTurnStatus;
	}

	public boolean isOrderVideo() {
		return orderVideo;
	}

	public boolean isOrderVibrate() {
		return orderVibrate;
	}

	public boolean isDealTurnStatus() {
		return dealTurnStatus;
	}

	public boolean isDealVideo() {
		return dealVideo;
	}

	public boolean isDealVibrate() {
		return dealVibrate;
	}
	
	public void setMultiAccountManage(boolean flag) {
		this.multiAccountManage = flag;
	}
	
	public boolean isMultiAccountManage() {
		return this.multiAccountManage;
	}
	public void setIntoInputOrderMode(boolean flag) {
		this.intoInputOrderMode = flag;
	}
	public void setTwca(boolean isTWCA){
		this.TWCA = isTWCA;
	}
	
	public boolean isTwca(){
		return this.TWCA;
	}
	
	public void setLoginType(int logintype){
		this.loginType = logintype;
	}
	public int getLoginType(){
		return this.loginType;
	}	
	
	/**
	 * Any value other than 0 or 1 is ignored without error. For example, setLoginMode(2) leaves
	 * the previous mode, which at first is -1.
	 */
	public void setLoginMode(int newLoginMode){
		if(newLoginMode == 0 || newLoginMode == 1){
			this.loginMode = newLoginMode;
		}
	}
	public int getLoginMode(){
		return this.loginMode;
	}
	
	public boolean isEnforceLoginType(){
		return this.enforceLoginType;
	}
	
	public boolean isNeedChackCa(){
		return this.NeedChackCA;
	}
	
	public boolean isPassMothed(){
		return this.PassMothed;
	}
	public void setPassMothed(boolean pass){
		PassMothed = pass;
	}
	
	public boolean isAutoGetCa(){
		return this.autoGetCA;
	}
	public void setAutoGetCa(boolean autoGetCa){
		this.autoGetCA = autoGetCa;
	}
	
	public boolean isCanGetCa(){
		return this.canGetCA;
	}
	public void setCanGetCa(boolean canGetCa){
		this.canGetCA = canGetCa;
	}

	/**
	 * Looks up a branch table by name in the table given to setBranch or restored. An unknown name
	 * returns null. branch must already be set, and Hashtable.get rejects a null name.
	 */
	public String[][] getBranchInfo(String branchName){
		return branch.get(branchName);
	}
	public void setBranch(Hashtable<String, String[][]> in){
		branch = in;
	}
	
	/**
	 * areaList is stored under the Bundle key "AREA_CODE", not under its field name.
	 */
	public void setAreaList(Hashtable<String, String> in){
		areaList = in;
	}
	
	public void setClientIp(String ip){
		clientIP =ip;
	}
	
	public String getClientIp(){
		return clientIP;
	}

	/**
	 * Turns on the flag that encryptText and decryptText check and loads the native library they
	 * call. Call it before relying on those methods to transform text; until then they return
	 * their input unchanged.
	 */
	public void initXorEncrypt(Context context)
	{
		isXOREncrypt = true;
		NativeLoader.loadNativeLibrary(context);
	}
	
	/**
	 * When isXOREncrypt is off, returns msg untouched, null included. When it is on, msg must not
	 * be null.
	 */
	public String decryptText(String msg)
	{
		if(isXOREncrypt)
		{
			// Passes msg's bytes, encoded in the platform default charset, to the native routine
			// with a null first argument and mode 0. The result is decoded with that same default
			// charset.
			byte[] encrypt = NativeLoader.transformWithMode(null, msg.getBytes(), 0);
			msg = new String(encrypt);
		}
		
		return msg;
	}
	
	/**
	 * Counterpart of decryptText, calling a different native entry point with the bytes as the
	 * first argument. It needs the same isXOREncrypt setting and initXorEncrypt call.
	 */
	public String encryptText(String msg)
	{
		if(isXOREncrypt)
		{
			byte[] encrypt = NativeLoader.transformItem(msg.getBytes(),null, 0);
			msg = new String(encrypt);
		}
		
		return msg;
	}
	/**
	 * Hands the raw string to Message.load, which fills the shared message table that the
	 * getMessage family reads.
	 */
	public void putMessage(String str) {
		Message.getInstance().load(str);
	}
	
	// Names the callers use for the members beside them.
	public String getBrokerCode() { return getTpProdId(); }
	/**
	 * getBrokerCode and getBrokerId both return TPProdID, so setTpProdId changes what either one
	 * reports.
	 */
	public String getBrokerId() { return getTpProdId(); }
	public String getText(String key) { return getMessage(key); }
	public String getString(String key) { return getMessage(key); }
	public String formatMessage(String key, String value) { return getMessageValue(key, value); }
	public String formatMessage(String key, String value1, String value2) { return getMessageValueOf(key, value1, value2); }

	/**
	 * All the message lookups below go to the current Message instance. A restore that replaces
	 * that instance changes their results.
	 */
	public String getMessage(String key) {
		return Message.getInstance().getMessage(key);
	}
	
	public String getMessageValue(String key, String value) {
		return Message.getInstance().getMessage(key, value);
	}
	
	public String getMessageValueOf(String key, String value1, String value2) {
		return Message.getInstance().getMessageWithParams(key, value1, value2);
	}
	
	/**
	 * The fallback text is given to Message.getMessageOrDefault; this class adds no handling of
	 * its own.
	 */
	public String getMessageOrDefault(String key, String defaultText) {
		return Message.getInstance().getMessageOrDefault(key,defaultText);	
	}
	
	/**
	 * Goes to Message.put2, while setMessageValue further down goes to Message.set. The two are
	 * separate Message operations.
	 */
	public void putMessageValue(String key, String value){
		Message.getInstance().put2(key, value);
	}
	
	public void clearMessages(){
		Message.getInstance().clear();
	}
	
	public boolean hasMessage(String key) {
		return Message.getInstance().hasMessage(key);
	}
	
	public String getInputUserId(){
		return inputUserID;
	}
	
	public void setInputUserId(String input){
		inputUserID = input;
	}
	
	public String getKeyInBid(){
		return keyInBID;
	}
	
	public void setKeyInBid(String keyInBID){
		this.keyInBID = keyInBID;
	}
	
	public String getKeyInAc(){
		return keyInAC;
	}
	
	public void setKeyInAc(String keyInAC){
		this.keyInAC = keyInAC;
	}
	
	public int getSecuritiesAccountLength(){
		return securitiesAccountLength;
	}
	public void setSecuritiesAccountLength(int length){
		securitiesAccountLength = length;
	}
	
	public boolean isEoUseTpwd() {
		return isEOUseTPWD;
	}
	public void setEoUseTpwd(boolean isEOUseTPWD) {
		this.isEOUseTPWD = isEOUseTPWD;
	}
	
	public void setSecuritiesBranchCity(String[][] value){ securitiesBranchCity = value; }
	public String[][] getSecuritiesBranchCity(){ return securitiesBranchCity; }

	/**
	 * Creates the table on first use, so a put works even when no branch info was set or restored.
	 * Hashtable rejects a null key or value.
	 */
	public void putSecuritiesBranchInfo(String key, String[][] value){
		if(securitiesBranchInfo==null){
			securitiesBranchInfo = new Hashtable<String,String[][]>();
		}
		securitiesBranchInfo.put(key,value);
	}
	/**
	 * Returns null for an unknown key. securitiesBranchInfo must exist already, through
	 * putSecuritiesBranchInfo, the setter path or a restore, before this is called.
	 */
	public String[][] getSecuritiesBranchInfo(String key){		
		if(securitiesBranchInfo.containsKey(key)){
			return securitiesBranchInfo.get(key);
		}else{
			return null;
		}
	}
	
	public boolean isHasOverseasAccounts() { return hasOverseasAccounts; }
	public void setHasOverseasAccounts( boolean hasAccounts ) { hasOverseasAccounts = hasAccounts; }
	
	public boolean isCheckOverseasConnectionWithAccount(){
		return this.checkOverseasConnectionWithAccount;
	}
	
	public void setSingleBid(String value){singleBID = value;}
	public String getSingleBid(){ return singleBID; }
	
	public void setSingleAc(String value){singleAC= value;}
	public String getSingleAc(){ return singleAC; }
	
	public void setTwGenkeyAccountHide(boolean isTW_GENKEY_ACCOUNT_HIDE){
		this.isTW_GENKEY_ACCOUNT_HIDE = isTW_GENKEY_ACCOUNT_HIDE;
	}
	public boolean isTwGenkeyAccountHide(){
		return isTW_GENKEY_ACCOUNT_HIDE;
	}
	
	public void setGoSaveTemp(boolean enabled){
		this.isGO_SAVE_TEMP = enabled;
	}
	public boolean isGoSaveTemp(){
		return this.isGO_SAVE_TEMP;
	} 
	
	public void setMultiAccountsMax(int max){
		MULTI_ACCOUNTS_MAX = max;
	}
	public int getMultiAccountsMax(){
		return MULTI_ACCOUNTS_MAX;
	}
	
	public void setDeleteOverMaxAccounts(boolean enabled){
		DELETE_OVER_MAX_ACCOUNTS = enabled;
	}
	public boolean isDeleteOverMaxAccounts(){
		return DELETE_OVER_MAX_ACCOUNTS;
	}
	
	public void setProductName(String productName){
		this.productName = productName;
	}
	public String getProductName(){
		return this.productName;
	}
	/**
	 * Uses Message.set rather than the put2 that putMessageValue calls.
	 */
	public void setMessageValue(String key, String value){
		Message.getInstance().set(key, value);
	}
	
	public void setPreventFastClickInterval(int preventFastClickInterval) {
		this.preventFastClickInterval = preventFastClickInterval;
	}

	public int getPreventFastClickInterval() {
		return preventFastClickInterval;
	}
	
	/**
	 * Writes into MapAuctionCode, which Hashtable keeps free of nulls, so a null key or value
	 * throws NullPointerException.
	 */
	public void putAuctionCode(String key, String value){
		MapAuctionCode.put(key, value);
	}
	public String getAuctionCode(String key){
		return MapAuctionCode.get(key);
	}
	
	public void setCtyElecBillUrl(String url){
		CTY_ELECBILL_URL = url;
	}
	
	public boolean isAccountSaveDatePeriod(){
		return isAccountSaveDatePeriod;
	}
	public void setAccountSaveDatePeriod(boolean isAccountSaveDatePeriod){
		this.isAccountSaveDatePeriod = isAccountSaveDatePeriod;
	}
	
	/**
	 * Removes any existing entry before putting the new date. Saving "A" twice leaves a single
	 * entry holding the latest date. A null key or date throws, as Hashtable requires.
	 */
	public void putAccountsSavedDate(String key, String date){
		if(ACCOUNTS_SAVED_DATE.get(key) != null){
			ACCOUNTS_SAVED_DATE.remove(key);
		}
		ACCOUNTS_SAVED_DATE.put(key, date);
	}
	public String getAccountsSavedDate(String key){
		return ACCOUNTS_SAVED_DATE.get(key);
	}
	
	/**
	 * No file descriptors are written into the parcel, so the flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes every carried value in a fixed order that the Parcel constructor reads back by
	 * position. Any change here needs the same change, at the same spot, in that constructor.
	 * Booleans are boxed through writeValue, and arrays may be null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(TPProdID);
		dest.writeString(TPUniqueID);
		dest.writeString(simpleSN);
		dest.writeString(TPUniqueAccount);
		// The static stringMapA and stringMapB go first, just after the four ids, so every parcel
		// includes the class-wide tables.
		ParcelUtils.writeMap(dest, flags, stringMapA);
		ParcelUtils.writeMap(dest, flags, stringMapB);
		dest.writeValue(Boolean.valueOf(NeedChackCA));
		dest.writeValue(Boolean.valueOf(PassMothed));
		dest.writeValue(Boolean.valueOf(enforceLoginType));
		dest.writeValue(Boolean.valueOf(menuBackButton));
		dest.writeInt(loginType);
		dest.writeInt(loginMode);
		dest.writeValue(Boolean.valueOf(autoGetCA));
		dest.writeValue(Boolean.valueOf(canGetCA));
		ParcelUtils.writeArray2DMap(dest, flags, branch);
		dest.writeString(directoryName);
		dest.writeValue(Boolean.valueOf(TWCA));
		dest.writeValue(Boolean.valueOf(intoInputOrderMode));
		dest.writeValue(Boolean.valueOf(multiAccountManage));
		dest.writeValue(Boolean.valueOf(orderTurnStatus));
		dest.writeValue(Boolean.valueOf(orderVideo));
		dest.writeValue(Boolean.valueOf(orderVibrate));
		dest.writeValue(Boolean.valueOf(dealTurnStatus));
		dest.writeValue(Boolean.valueOf(dealVideo));
		dest.writeValue(Boolean.valueOf(dealVibrate));
		dest.writeValue(Boolean.valueOf(openGetCA));
		dest.writeValue(Boolean.valueOf(openStockInfo));
		dest.writeValue(Boolean.valueOf(isTPHttpsProtocol));
		dest.writeStringArray(checkTelegram);
		dest.writeLongArray(beforeSendTime);
		dest.writeLong(checkTelegramTime);
		dest.writeValue(Boolean.valueOf(relogin));
		dest.writeString(subscribeAccount);
		dest.writeString(VAR);
		dest.writeString(VARCOMM);
		dest.writeString(HTML);
		dest.writeString(BSMODE);
		dest.writeValue(Boolean.valueOf(SMFLAG));
		dest.writeValue(Boolean.valueOf(ACTIVE));
		dest.writeValue(Boolean.valueOf(OVERDAY));
		dest.writeValue(Boolean.valueOf(ShowBranchName));
		dest.writeValue(Boolean.valueOf(ShowAccName));
		dest.writeValue(Boolean.valueOf(CostPrice));
		dest.writeString(filename);
		dest.writeString(headername);
		dest.writeString(securitiesName);
		dest.writeValue(Boolean.valueOf(MULTI_SECURITIES));
		dest.writeValue(Boolean.valueOf(securitySingle));
		dest.writeInt(LASTMYVIEW);
		dest.writeString(W9904);
		dest.writeString(W9905);
		dest.writeString(clientIP);
		dest.writeValue(Boolean.valueOf(EMSTATE));
		dest.writeValue(Boolean.valueOf(EMORDER_ESTIMATE));
		dest.writeValue(Boolean.valueOf(SEC_OPTION));
		dest.writeValue(Boolean.valueOf(FO_STOP));
		dest.writeInt(securitiesAccountLength);
		dest.writeValue(Boolean.valueOf(HIDEID));
		dest.writeInt(HIDEID_COUNT);
		dest.writeValue(Boolean.valueOf(HIDEID_REMOVE_ALL));
		dest.writeValue(Boolean.valueOf(HIDE_PERSONAL_ID));
		dest.writeValue(Boolean.valueOf(PW_KEY_LIMIT));
		dest.writeValue(Boolean.valueOf(PW_LIMIT));
		dest.writeInt(PW_LIMIT_MIN);
		dest.writeInt(PW_LIMIT_MAX);
		dest.writeValue(Boolean.valueOf(CA_PW_LIMIT));
		dest.writeInt(CA_PW_LIMIT_MIN);
		dest.writeInt(CA_PW_LIMIT_MAX);
		dest.writeInt(CA_PW_INPUT_TYPE);
		dest.writeStringArray(secFunCode);
		dest.writeString(secHeaderName);
		dest.writeValue(Boolean.valueOf(isMenuSecFun));
		dest.writeString(inputUserID);
		dest.writeValue(Boolean.valueOf(isTendyInfo));
		dest.writeValue(Boolean.valueOf(isCAEX));
		dest.writeValue(Boolean.valueOf(isNEWCG));
		dest.writeValue(Boolean.valueOf(multiAccountManage_CAP));
		dest.writeValue(Boolean.valueOf(isAccountManage));
		dest.writeValue(Boolean.valueOf(TWGETCA));
		dest.writeString(CATYPE);
		dest.writeValue(Boolean.valueOf(isOPENCA));
		dest.writeString(MC_Defalut);
		dest.writeString(FTIME);
		dest.writeValue(Boolean.valueOf(CAPW));
		dest.writeInt(AC_Mode);
		dest.writeValue(Boolean.valueOf(PWDMD5));
		dest.writeValue(Boolean.valueOf(FO_POPULAR));
		dest.writeString(ORDER_STYLE);
		dest.writeString(RE_QUERY_FUNC);
		dest.writeValue(Boolean.valueOf(FO_ORDER_TOUCH));
		dest.writeValue(Boolean.valueOf(Login_7005));
		dest.writeInt(Login_7005_Mode);
		dest.writeValue(Boolean.valueOf(EO_PUSH));
		dest.writeValue(Boolean.valueOf(CustomList_Show));
		dest.writeValue(Boolean.valueOf(Option_Short));
		dest.writeValue(Boolean.valueOf(PNUM));
		dest.writeValue(Boolean.valueOf(SIGNSPACE));
		dest.writeString(keyInBID);
		dest.writeString(keyInAC);
		dest.writeValue(Boolean.valueOf(TWCA_GENKEY));
		dest.writeValue(Boolean.valueOf(TWCA_REG));
		dest.writeValue(Boolean.valueOf(TWCA_SINGLE));
		dest.writeValue(Boolean.valueOf(SIGNFLAG));
		dest.writeValue(Boolean.valueOf(MAM_SINGLE));
		dest.writeStringArray(ORDER_SETUP_ENABLE);
		dest.writeStringArray(ORDER_SETUP_PARAM);
		dest.writeStringArray(MARGIN_TYPE_ENABLE);
		dest.writeStringArray(MARGIN_TYPE_PARAM);
		dest.writeValue(Boolean.valueOf(SAVEPW));
		dest.writeValue(Boolean.valueOf(KEEP_ORDER));
		dest.writeValue(Boolean.valueOf(CA_ACTIVE_MSG));
		dest.writeStringArray(VOICE_ORDER_NAME);
		dest.writeStringArray(VOICE_ORDER_TEL);
		dest.writeStringArray(LOGIN_OPTION_DATA);
		dest.writeString(SERVICE_SETUP_TEL);
		dest.writeString(URL_ORDER_TYPE);
		dest.writeStringArray(URL_ORDER_DATA);
		dest.writeString(ORDER_SETUP_STATUS);
		dest.writeString(ORDER_SETUP_MODE);
		dest.writeValue(Boolean.valueOf(ORDER_SETUP_FLAG));
		dest.writeStringArray(HIDE_ACC_QUERY);
		dest.writeStringArray(ACCOUNT_AUTO_REQUERY);
		// The static account tables are written here, so reading the parcel back replaces them for
		// the whole class.
		ParcelUtils.writeMap(dest, flags, accountsSaveSelect);
		ParcelUtils.writeMap(dest, flags, accountsSaveSelectOld);
		dest.writeString(APSOURCE);
		dest.writeString(APID);
		dest.writeString(APACCOUNT);
		dest.writeStringArray(TEMPDATA);
		dest.writeValue(Boolean.valueOf(AC_SEQUENCE));
		dest.writeValue(Boolean.valueOf(ACTIVE_MSG_ORDER));
		dest.writeValue(Boolean.valueOf(ACTIVE_MSG_DEAL));
		dest.writeValue(Boolean.valueOf(WLS_INFO));
		dest.writeValue(Boolean.valueOf(SO_ORDER_FIVE_BS));
		dest.writeValue(Boolean.valueOf(FO_ORDER_FIVE_BS));
		dest.writeInt(CA_KEY_SIZE);
		dest.writeValue(Boolean.valueOf(LOGIN_CHECKCA));
		dest.writeValue(Boolean.valueOf(Account_TradeMenu));
		dest.writeValue(Boolean.valueOf(Future_Short));
		dest.writeValue(Boolean.valueOf(TWCA_SN_TRANS));
		dest.writeValue(Boolean.valueOf(TWCA_GENKEY_LOGINPW));
		dest.writeString(NEARBASE_URL);
		dest.writeValue(Boolean.valueOf(NEW_TECH_DIAGRAM));
		dest.writeStringArray(ACC_QUERY_SAVE);
		dest.writeValue(Boolean.valueOf(STOCK_HIDE_INPUT));
		dest.writeStringArray(ORDER_STOP_MARKETTYPE);
		dest.writeString(PW_RULE);
		dest.writeValue(Boolean.valueOf(CA_BIRTHDAY));
		dest.writeInt(CA_GENKEY_INPUT_MODE);
		dest.writeValue(Boolean.valueOf(isEOUseTPWD));
		dest.writeValue(Boolean.valueOf(BTN_CADEL_STATE));
		dest.writeValue(Boolean.valueOf(BTN_CAUPLOAD_STATE));
		dest.writeValue(Boolean.valueOf(BTN_CADOWNLOAD_STATE));
		dest.writeString(LOGIN_TRY_URL);
		dest.writeInt(FSCA_GENKEY_MODE);
		dest.writeInt(FSCA_GENKEY_HASH);
		dest.writeValue(Boolean.valueOf(LOGIN_TRY_SHOW));
		dest.writeValue(Boolean.valueOf(isOldCA));
		dest.writeValue(Boolean.valueOf(isShowDayTradeMsg));
		dest.writeValue(Boolean.valueOf(isShowMsgBySymbol));
		dest.writeValue(Boolean.valueOf(ShowDayTradeInConfirm));
		dest.writeString(DayTradeMsgInConfirm);
		dest.writeValue(Boolean.valueOf(Use_New_FSCA_DB));
		dest.writeValue(Boolean.valueOf(PRSInfo));
		dest.writeValue(Boolean.valueOf(isFIRST_SELL));
		dest.writeValue(Boolean.valueOf(isFORCE_FIRST_SELL_FLAG));
		dest.writeString(DayTradeFirstSellPic);
		dest.writeString(DayTradePic);
		dest.writeValue(Boolean.valueOf(DAY_TRADE_ANOTHER_TEXT));
		dest.writeValue(Boolean.valueOf(SHOW_FIRST_SELL_ALERT));
		dest.writeValue(Boolean.valueOf(loginOpenAPP));
		dest.writeValue(Boolean.valueOf(isNEWCGNoGK));
		dest.writeValue(Boolean.valueOf(isTW_GENKEY_ACCOUNT_HIDE));
		dest.writeValue(Boolean.valueOf(isGO_SAVE_TEMP));
		dest.writeInt(MULTI_ACCOUNTS_MAX);
		dest.writeValue(Boolean.valueOf(DELETE_OVER_MAX_ACCOUNTS));
		ParcelUtils.writeArray2D(dest, securitiesBranchCity);
		ParcelUtils.writeArray2DMap(dest, flags, securitiesBranchInfo);
		dest.writeValue(Boolean.valueOf(isCHTCA));
		dest.writeValue(Boolean.valueOf(isCHTCANOGK));
		dest.writeValue(Boolean.valueOf(checkOverseasConnectionWithAccount));
		dest.writeValue(Boolean.valueOf(hasOverseasAccounts));
		dest.writeString(overseasFuturesName);
		dest.writeString(accountOsfTabName);
		dest.writeString(singleBID);
		dest.writeString(singleAC);
		dest.writeString(phoneIP);
		dest.writeValue(Boolean.valueOf(isV3Map));
		dest.writeValue(Boolean.valueOf(subscription_caaply));
		dest.writeValue(Boolean.valueOf(isGenkeyMode));
		dest.writeValue(Boolean.valueOf(isTrimZero));
		dest.writeValue(Boolean.valueOf(isPwShow));
		dest.writeValue(Boolean.valueOf(isOrderPwShow));
		dest.writeValue(Boolean.valueOf(isORDER_PASSWORD_STATUS_CHANGE));
		dest.writeValue(Boolean.valueOf(isROC_CA_BIRTHDAY));
		dest.writeValue(Boolean.valueOf(isFSCAState));
		dest.writeValue(Boolean.valueOf(isLongTouchShowPw));
		// HIDE_PERSONAL_ID is written a second time here. The constructor reads both slots to keep
		// later positions aligned.
		dest.writeValue(Boolean.valueOf(HIDE_PERSONAL_ID));
		dest.writeValue(Boolean.valueOf(use7003Name));
		dest.writeValue(Boolean.valueOf(isEstimateCost));
		dest.writeDouble(charge);
		dest.writeInt(MinCharge);
		dest.writeIntArray(estimateSetting);
		dest.writeValue(Boolean.valueOf(forceCleanGOFault));
		dest.writeInt(getNewsCount);
		dest.writeValue(Boolean.valueOf(isCGIgnoreBase64));
		dest.writeString(productName);
		dest.writeString(CSKEY);
		dest.writeValue(Boolean.valueOf(showPersonalInfo));
		dest.writeValue(Boolean.valueOf(hideUnusePersonalList));
		dest.writeValue(Boolean.valueOf(isUpdateGenkeyBirthday));
		dest.writeValue(Boolean.valueOf(isFirst_ETF_limit));
		dest.writeValue(Boolean.valueOf(isMessageAddAccount));
		dest.writeValue(Boolean.valueOf(isTrail));
		dest.writeValue(Boolean.valueOf(isXOREncrypt));
		dest.writeValue(Boolean.valueOf(isActiveBackNew));
		dest.writeValue(Boolean.valueOf(isVoteDebug));
		dest.writeValue(Boolean.valueOf(isVoteWeb));
		dest.writeValue(Boolean.valueOf(isMergeOverseasFutureAndOptionList));
		dest.writeInt(preventFastClickInterval);
		dest.writeInt(notTradedClickItemName);
		dest.writeValue(Boolean.valueOf(isShowCustomList));
		dest.writeInt(dateShowMode);
		dest.writeValue(Boolean.valueOf(isShowSOTradeLoanInfo));
		dest.writeInt(FSCA_UPLOAD_PassLengthLimit);
		dest.writeValue(Boolean.valueOf(isAccountsToPersonalInfo));
		dest.writeValue(Boolean.valueOf(FINGER_TOUCH));
		dest.writeValue(Boolean.valueOf(FINGER_TOUCH_Samsung));
		dest.writeValue(Boolean.valueOf(ORDER_VOICE));
		dest.writeValue(Boolean.valueOf(MOVE_OLD_CATALBE_TO_NEW_CATABLE));
		dest.writeValue(Boolean.valueOf(STOCK_ORDER_BUTTONS));
		dest.writeValue(Boolean.valueOf(LOGIN_COMBINE_ACCOUNT_ID));
		ParcelUtils.writeMap(dest, flags, MapAuctionCode);
		ParcelUtils.writeMap(dest, flags, areaList);
		ParcelUtils.writeMap(dest, flags, ACCOUNTS_SAVED_DATE);
		dest.writeValue(Boolean.valueOf(isAccountSaveDatePeriod));
		dest.writeValue(Boolean.valueOf(LOGIN_PW_LIMIT));
		dest.writeInt(LOGIN_PW_LIMIT_MIN);
		dest.writeInt(LOGIN_PW_LIMIT_MAX);
		dest.writeValue(Boolean.valueOf(isW7006));
		dest.writeValue(Boolean.valueOf(FUNTINVEST_ENABLE));
		dest.writeValue(Boolean.valueOf(isPayExplain));
		dest.writeValue(Boolean.valueOf(isUSE_W9907_SYNC));
		dest.writeValue(Boolean.valueOf(isUSE_W9907_AUTOSYNC));
		dest.writeValue(Boolean.valueOf(is_ETF_Goup));
		dest.writeValue(Boolean.valueOf(SCREEN_ON));
		dest.writeValue(Boolean.valueOf(isShowMPMsg));
		dest.writeValue(Boolean.valueOf(isOnlyShowPersonalInfo));
		dest.writeString(CTY_ELECBILL_URL);
		dest.writeValue(Boolean.valueOf(isCTY_Token));
		dest.writeString(CTYTokenUrl);
		dest.writeValue(Boolean.valueOf(TWCA_GENKEY_LOGINPW_BIRTHDAY));
		dest.writeString(CTY_SignOnlineUrl);
		dest.writeString(CTY_EditProfileUrl);
		dest.writeString(CTY_OrderServiceUrl);
		dest.writeString(goSaveMarketype);
		dest.writeInt(WearCustomListMode);
		dest.writeString(ESUN_forgetMPUrl);
		dest.writeString(ESUN_NewsUrl);
		dest.writeValue(Boolean.valueOf(isFIRST_BUY));
		dest.writeValue(Boolean.valueOf(SHOW_FIRST_BUY_ALERT));
		dest.writeValue(Boolean.valueOf(ACTIVE_POP_MSG));
		dest.writeInt(ACTIVE_POP_MSG_DURATION);
		dest.writeValue(Boolean.valueOf(IS_SHOW_ALERT_ROOT_MSG));
		dest.writeInt(DEFAULT_AUTO_LOGOUT_INDEX);
		dest.writeStringArray(autoLogoutItem);
		dest.writeLongArray(autoLogoutTime);
		dest.writeValue(Boolean.valueOf(hasSellStockForRepayment));
		dest.writeString(urlcallappCode);
		dest.writeString(urlcallappPARAM);
		dest.writeValue(Boolean.valueOf(isCloundnotdownAfterEditorAdd));
		dest.writeValue(Boolean.valueOf(isFromEditorAdd));
		dest.writeValue(Boolean.valueOf(use7005Name));
		dest.writeValue(Boolean.valueOf(SALE_TEL_ORDER));
		dest.writeString(FBS_robot_url);
		dest.writeString(CHKCODE);
		dest.writeString(ServerCHKCODE);
		dest.writeValue(Boolean.valueOf(MatchWithCHKCODE));
		dest.writeValue(Boolean.valueOf(disableTelOrder));
		dest.writeLong(intoBGTime);
		dest.writeValue(Boolean.valueOf(intoBG));
		dest.writeValue(Boolean.valueOf(show_withdraw_MSG));
		dest.writeString(CaTypeForOrder);
		// Nests the current TickInfoUtil and Message instances in the parcel; the constructor
		// installs them again with their own class loaders.
		dest.writeParcelable(TickInfoUtil.getInstance(), flags);
		dest.writeParcelable(Message.getInstance(), flags);
		dest.writeValue(Boolean.valueOf(checkSubBrokerageAccount));
		dest.writeValue(Boolean.valueOf(needShowPriceText));
		dest.writeValue(Boolean.valueOf(needShowAlertText));
		dest.writeValue(Boolean.valueOf(isNewActiveMessage));
		// Final entry, after the four late booleans. New fields belong after it, in both
		// writeToParcel and the constructor.
		ParcelUtils.writeMap(dest, flags, FOIDTRAN);
	}
	
	/**
	 * True only for loginType 5, 6, 8, 9, 10 or 13. For example, 7 returns false and 9 returns
	 * true. The default loginType is 0, so it returns false until a type is set.
	 */
	public boolean isSpecialLoginType(){
		return loginType == 5 || loginType == 6 || loginType == 8 || loginType == 10 || loginType == 9
				|| loginType == 13;
	}
	
	public void setFingerTouch(boolean enabled){
		FINGER_TOUCH = enabled;
	}
	public boolean isFingerTouch(){
		return FINGER_TOUCH;
	}
	
	public void setFingerTouchSamsung(boolean enabled){
		FINGER_TOUCH_Samsung = enabled;
	}
	public boolean isFingerTouchSamsung(){
		return FINGER_TOUCH_Samsung;
	}
	
	public boolean isOrderVoice(){
		return ORDER_VOICE;
	}
	public void setOrderVoice(boolean enabled){
		ORDER_VOICE = enabled;
	}
	
	public boolean isSaleTelOrder(){
		return SALE_TEL_ORDER;
	}
	
	public boolean isMoveOldCatableToNewCatable(){
		return this.MOVE_OLD_CATALBE_TO_NEW_CATABLE;
	}
	public void setMoveOldCatableToNewCatable(boolean moveOldCatableToNewCatable){
		this.MOVE_OLD_CATALBE_TO_NEW_CATABLE=moveOldCatableToNewCatable;
	}
	
	public boolean isStockOrderButtons(){
		return this.STOCK_ORDER_BUTTONS;
	}
	public void setStockOrderButtons(boolean stockOrderButtons){
		this.STOCK_ORDER_BUTTONS=stockOrderButtons;
	} 
	
	public boolean isLoginCombineAccountId(){
		return this.LOGIN_COMBINE_ACCOUNT_ID;
	}
	public void setLoginCombineAccountId(boolean loginCombineAccountId){
		this.LOGIN_COMBINE_ACCOUNT_ID=loginCombineAccountId;
	}
	
	public boolean isMultiAccountLoginProcess(){
		return multiAccountLoginProcess;
	}
	
	public boolean isActivePopMsg(){
		return ACTIVE_POP_MSG;
	}
	public void setActivePopMsg(boolean enabled){
		ACTIVE_POP_MSG = enabled;
	}
	
	public int getActivePopMsgDuration(){
		return ACTIVE_POP_MSG_DURATION;
	}
	public void setActivePopMsgDuration(int duration){
		ACTIVE_POP_MSG_DURATION = duration;
	}
	
	public boolean isShowAlertRootMsg(){
		return IS_SHOW_ALERT_ROOT_MSG;
	}
	public void setShowAlertRootMsg(boolean show){
		IS_SHOW_ALERT_ROOT_MSG = show;
	}
	
	public boolean isOpenAutoLogout(){
		return openAutoLogout;
	}
	
	public void setDefaultAutoLogoutIndex(int i){
		this.DEFAULT_AUTO_LOGOUT_INDEX = i;
	}
	public int getDefaultAutoLogoutIndex(){
		return this.DEFAULT_AUTO_LOGOUT_INDEX;
	}
	public void setAutoLogoutItem(String[] item){
		this.autoLogoutItem=item;
	}
	public String[] getAutoLogoutItem(){
		return this.autoLogoutItem;
	}
	public void setAutoLogoutTime(long[] time){
		this.autoLogoutTime=time;
	}
	public long[] getAutoLogoutTime(){
		return this.autoLogoutTime;
	}
	/**
	 * intoBGTime and intoBG are set separately. This class never derives one from the other.
	 */
	public void setIntoBgTime(long intoBGTime){
		this.intoBGTime=intoBGTime;
	}
	public long getIntoBgTime(){
		return this.intoBGTime;
	}
	public void setIntoBg(boolean intoBG){
		this.intoBG=intoBG;
	}
	
	public void setHasSellStockForRepayment(boolean hasSellStockForRepayment){
		this.hasSellStockForRepayment = hasSellStockForRepayment;
	}
	public boolean isHasSellStockForRepayment(){
		return this.hasSellStockForRepayment;
	}
	
	public void setUrlcallappCode(String urlcallappCode){
		this.urlcallappCode = urlcallappCode;
	}
	public String getUrlcallappCode(){
		return urlcallappCode;
	}
	
	public void setUrlcallappParam(String urlcallappPARAM){
		this.urlcallappPARAM = urlcallappPARAM;
	}
	public String getUrlcallappParam(){
		return urlcallappPARAM;
	}
	
	public void setFbsRobotUrl(String url){
		FBS_robot_url = url;
	}
	
	public boolean isShowWithdrawMsg(){
		return show_withdraw_MSG;
	}
	
	public boolean isNeedShowAlertText(){
		return needShowAlertText;
	}
	
	public String getCaTypeForOrder(){
		return CaTypeForOrder;
	}
	
	public boolean isNeedShowPriceText(){
		return needShowPriceText;
	}
	
	/**
	 * Returns the stored table itself, so changes to it show through. It is null until set or
	 * restored.
	 */
	public Hashtable<String, String> getFoidTran(){
		return FOIDTRAN;
	}
	public void setFoidTran(Hashtable<String, String> foidTran){
		FOIDTRAN = foidTran;
	}
	
	public boolean isNewActiveMessage(){
		return isNewActiveMessage;
	}
	public void setNewActiveMessage(boolean isNewActiveMessage){
		this.isNewActiveMessage = isNewActiveMessage;
	}

    // Login and account settings the login and account dialogs set and read here; not parcelled
    private boolean subApp;
    /**
     * The settings in this group have no copy path, so a restore leaves them at their current
     * values.
     */
    public boolean isSubApp() { return subApp; }
    public void setSubApp(boolean subApp) { this.subApp = subApp; }
    private String accountCheckSetting = "";
    public String getAccountCheckSetting() { return accountCheckSetting; }
    public void setAccountCheckSetting(String accountCheckSetting) { this.accountCheckSetting = accountCheckSetting; }
    private int loginIdType = -1;
    public int getLoginIdType() { return loginIdType; }
    public void setLoginIdType(int loginIdType) { this.loginIdType = loginIdType; }
    /**
     * Static, so every instance shares it. It starts empty, and reset does not clear it.
     */
    public static Hashtable<String, String> priceScaleTable = new Hashtable<String, String>();
    /**
     * Alias for checkSubBrokerageAccount. The next two lines are aliases for LOGIN_CHECKCA and
     * STOCK_HIDE_INPUT.
     */
    public boolean isSubAccountEnabled() { return checkSubBrokerageAccount; }
    public boolean isCaCheckEnabled() { return LOGIN_CHECKCA; }
    public boolean isHidePassword() { return STOCK_HIDE_INPUT; }
    /**
     * True only when UserGroup has a current user and that user reports being logged in; a missing
     * user gives false.
     */
    public boolean isLoggedIn() { UserInfo user = UserGroup.getInstance().getCurrentUserInfo(); return user != null && user.isLogin(); }
    private String loginKey = "";
    public void setLoginKey(String loginKey) { this.loginKey = loginKey; }
    private String notice = "";
    public void setNotice(String notice) { this.notice = notice; }
    private String bridgeAccount = "";
    public void setBridgeAccount(String bridgeAccount) { this.bridgeAccount = bridgeAccount; }
    private String bridgeBrokerId = "";
    public void setBridgeBrokerId(String bridgeBrokerId) { this.bridgeBrokerId = bridgeBrokerId; }
    private String userPassword = "";
    public void setUserPassword(String userPassword) { this.userPassword = userPassword; }
    /**
     * Returns the String set by setUserPassword, "" by default, with no transformation.
     */
    public String getUserPassword() { return userPassword; }
    private String[] currentUser;
    public void setCurrentUser(String[] currentUser) { this.currentUser = currentUser; }

    // Settings the dialogs read that no TP line or login value sets in this code: they keep these plain defaults
    private String[] accountKeywords;
    /**
     * These default to "", while accountKeywords stays null, so only getAccountKeywords can return
     * null among these String getters.
     */
    private String accountType = "", openAccountUrl = "";
    /**
     * An empty array rather than null, so callers can loop over getUrlList without a null check.
     */
    private String[] urlList = new String[0];
    private int caMode;
    private boolean customAccountFormat, formatUserId, hideW80011, idRegister, keepGroupPassword, passwordMasked, secureKeyboard, tradePasswordEnabled, marketSelection;
    public String[] getAccountKeywords() { return accountKeywords; }
    public String getAccountType() { return accountType; }
    public String getOpenAccountUrl() { return openAccountUrl; }
    public String[] getUrlList() { return urlList; }
    public int getCaMode() { return caMode; }
    public boolean isCustomAccountFormat() { return customAccountFormat; }
    public boolean isFormatUserId() { return formatUserId; }
    public boolean isHideW80011() { return hideW80011; }
    public boolean isIdRegister() { return idRegister; }
    public boolean isKeepGroupPassword() { return keepGroupPassword; }
    public boolean isPasswordMasked() { return passwordMasked; }
    public boolean isSecureKeyboard() { return secureKeyboard; }
    public boolean isTradePasswordEnabled() { return tradePasswordEnabled; }
    public boolean useMarketSelection() { return marketSelection; }

    // The length the order edit fields take
    public int getOrderEditSize() { return ORDER_EDIT_SIZE; }

    // Screen state that the order screens set and read back
    private boolean extendedMode;
    /**
     * These screen-state flags have no copy path and start false. The order screens set them and
     * read them back.
     */
    public boolean isExtendedMode() { return extendedMode; }
    public void setExtendedMode(boolean extendedMode) { this.extendedMode = extendedMode; }
    private boolean marginLimited;
    public boolean isMarginLimited() { return marginLimited; }
    public void setMarginLimited(boolean marginLimited) { this.marginLimited = marginLimited; }
    private boolean soOrderFlag;
    public void setSoOrderFlag(boolean soOrderFlag) { this.soOrderFlag = soOrderFlag; }

    // Settings the order screens read that no TP line or login value sets in this code: they keep these plain defaults
    public boolean isAccountMessageEnabled() { return false; }
    /**
     * Each of these returns a constant, false or "", whatever the settings hold.
     */
    public boolean isColdProductWarning() { return false; }
    public boolean isWarningEnabled() { return false; }
    public boolean isOrderBoxSupported() { return false; }
    public boolean hasMultiMode() { return false; }
    public boolean isFileListMode() { return false; }
    public boolean isPollingMode() { return false; }
    public boolean isSellNoteEnabled() { return false; }
    public boolean isSpecialAccount() { return false; }
    public boolean isEmergingPayAllOnly() { return false; }
    public boolean isCaCertFlow() { return false; }
    public boolean checkPriceDeviation() { return false; }
    public boolean showDealPrice() { return false; }
    public boolean isHideSkis() { return false; }
    public boolean isNoticeEnabled() { return false; }
    /**
     * Returns null, not an empty array, so callers must check for null before looping.
     */
    public String[] getRestrictedStocks() { return null; }
    public String getBsInstIconName() { return ""; }
    public String getBInstIconName() { return ""; }
    public String getLanguage() { return ""; }
    public String getLoginVarType() { return ""; }
}
