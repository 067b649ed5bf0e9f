/*
 * Runs parts of a securities login flow and loads per-product configuration into shared
 * singletons. On the instance side, the constructor captures the helper's activity, the ACCInfo
 * singleton, the product id and a stored "version". restartFlow and onNotify then route each step
 * either to flowHandler on the main looper or straight back to the helper through dispatch and
 * handleMessage. The static loadConfig reads text files, trying a product-prefixed name before the
 * plain one, and fills ACCInfo, StrategyInfo, TickInfoUtil, TPParameters and Properties. It feeds
 * INFO.txt to the helper's updateField before reading LoginType and LoginMode and before
 * applyHelperSettings turns the helper's key lookups into many flags.
 */
package com.drateto.securities.phone.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.DimenIds;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickType;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.object.WebSiteUriList;
import com.drateto.securities.tpparser.MapAddressXMLParser;
import com.drateto.securities.tpparser.MapAddressXMLParser.BranchType;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Implements ITPNotification so that onNotify can take flow events (codes 0, 1 and 2) and turn
 * each one into a message for flowHandler or the helper.
 */
public class TPLogin implements ITPNotification {
	/**
	 * Message code posted to flowHandler when onNotify gets code 2, carrying that message's obj
	 * along unchanged.
	 */
	private static final int PUSH_MSG_DISPLAY = 5;
	/**
	 * Message code posted to flowHandler after a successful login. It has the same number as
	 * LOGIN_SUCCES_NO_MSG, but that constant is a loginState value, a separate space from handler
	 * codes.
	 */
	private static final int LOGIN_UNFINISH_ANNOUNCEMENT = 4;
	String message;
	/**
	 * Dialog that restartFlow closes, if one is set, before it posts the new step.
	 */
	LoginDialog2 tpLoginDialog;
	String prodID;
	/**
	 * Dialog that restartFlow dismisses and clears; nulling it lets a later restart skip the
	 * dismiss.
	 */
	AlertDialog messageDialog;

	Activity activity;
	ACCInfo accInfo;
	TPLoginInfo tpLogininfo;
	String version;

	/**
	 * Bound to the main looper, so steps posted from any thread run on the UI thread inside
	 * FlowHandlerCallback, which is given this instance.
	 */
	Handler flowHandler = new Handler(Looper.getMainLooper(), new FlowHandlerCallback(this));

	public LoginMarker callerView;
	/**
	 * Stays -1 until a constructor runs; the three-argument constructor passes 0.
	 */
	int loginMode = -1;

	/**
	 * An user may switch between the states listed below.
	 */
	private static final int UNLOGIN = 0;
	/**
	 * Both success states send onNotify code 0 to LOGIN_UNFINISH_ANNOUNCEMENT. Every other state
	 * goes to step 6.
	 */
	private static final int LOGIN_SUCCES_NO_MSG = 4;
	private static final int LOGIN_SUCCES_HAS_MSG = 8;

	/**
	 * Static, so its value is shared by all TPLogin instances. Within this class it is only read,
	 * by onNotify and getLoginState.
	 */
	static int loginState = UNLOGIN;
	
	public FingerTouchHelper fingerTouchHelper;
	
	public String [] tpServerIPs;
	public String [] ipbServerIPs;
	String [] tpProxyIP;
	boolean hasProxy;
	UserInfo loginUserInfo ;
	LoginInfo getServerBackData;
	ITPLoginHelper itlHelper;
	/**
	 * Same as the four-argument constructor with mode 0.
	 */
	public TPLogin(ITPLoginHelper loginHelper, TPLoginInfo tpLoginInfo,FingerTouchHelper fingerTouchHelper) {
		this(loginHelper, tpLoginInfo,fingerTouchHelper, 0);
	}
	/**
	 * Builds a pooled Message with the given what and obj and passes it synchronously to the
	 * helper's handleMessage, so it runs on the caller's thread and does not go through a Handler
	 * queue.
	 */
	void dispatch(int action, Object arg){
		Message msg = Message.obtain();
		msg.what = action;
		msg.obj = arg;
		itlHelper.handleMessage(msg);
	}
	/**
	 * Needs the helper to supply an activity. That activity later serves as the context for the
	 * encrypted store here and for secure-data loads in onNotify.
	 */
	public TPLogin(ITPLoginHelper loginHelper, TPLoginInfo tpLoginInfo,FingerTouchHelper fingerTouchHelper, int mode) {
		this.itlHelper = loginHelper;
		activity = loginHelper.getActivity();
		tpLogininfo = tpLoginInfo;
		this.fingerTouchHelper=fingerTouchHelper;
		// Shared singleton; flags written by loadConfig and applyHelperSettings are what onNotify
		// later reads from it.
		accInfo = com.drateto.securities.object.ACCInfo.getInstance();
		// The product id is read once here. Because Java strings are immutable, this instance
		// keeps the old value even if ACCInfo later reports a different id. It prefixes the
		// secure-data keys in onNotify.
		prodID = accInfo.getTpProdId();
		loginMode = mode;
		callerView = null;

		// Opens the default encrypted preference store. The stored "version" falls back to "V2"
		// when the key is absent.
		com.drateto.finance.sqlite.util.EncryptedPreferences dataStore = new com.drateto.finance.sqlite.util.EncryptedPreferences(activity);
		dataStore.openDefault();
		version = dataStore.getString("version", "V2");
	}

	/**
	 * Order matters: the helper is told first through dispatch(0, 5), then any open dialogs are
	 * closed, and only then is step idx queued. That step runs on the main looper after the
	 * current message finishes.
	 */
	public void restartFlow(int idx){
		dispatch(0, 5);

		if(messageDialog != null){
			messageDialog.dismiss();
			messageDialog = null;
		}
		
		if(tpLoginDialog != null) tpLoginDialog.dismissDialog();
		
		// idx is a flowHandler code, such as the 4 or 6 that onNotify also posts.
		flowHandler.sendEmptyMessage(idx);
	}
	@Override
	public void onNotify(Message msg) {
		switch (msg.what) {
			case 0:
				// Only the two success states lead to the announcement step. UNLOGIN and any other
				// value fall through to step 6.
				if (loginState == LOGIN_SUCCES_NO_MSG || loginState == LOGIN_SUCCES_HAS_MSG) {
					flowHandler.sendEmptyMessage(LOGIN_UNFINISH_ANNOUNCEMENT);
				}
				else {
					flowHandler.sendEmptyMessage(6);
				}
				break;

			case 1:
				// The progress indicator is dismissed here only when the overseas connection check
				// and overseas accounts are both on.
				if(accInfo.isCheckOverseasConnectionWithAccount() && accInfo.isHasOverseasAccounts()) {
					this.itlHelper.dismissProgress();
				}

				// Calls finishLogin when the trade list is non-empty. The rest of this case still
				// runs either way.
				if(TPParameters.getInstance().getTradeList().size() > 0){
					this.itlHelper.finishLogin();
				}

				// The secure key is the product id with "action" appended; for a product id "ABC"
				// the key is "ABCaction". Saved flags take priority, and the active-message
				// settings are consulted only when nothing was saved.
				byte []buffAction = SecurityUtil.loadSecureData(activity,prodID+"action");
				if(buffAction != null) {
					String action = FileStore.decodeUtf8Trimmed( buffAction);
					accInfo.setTradeFlagsFromCsv(action);
				}else{
					// Either active-message flag being false turns the order-turn status off; when
					// both are true, the status is left as it was.
					if(accInfo.isActiveMsgOrder() == false) {
						accInfo.setOrderTurnStatus(false);
					}
					if(accInfo.isActiveMsgDeal() == false) {
						accInfo.setOrderTurnStatus(false);
					}
				}
				
				// Same key scheme with "ordersetup" appended. When nothing is saved, the current
				// order-setup status is kept.
				byte []buffOrderSetup = SecurityUtil.loadSecureData(activity,prodID+"ordersetup");
				if(buffOrderSetup != null) {
					String orderSetup =  FileStore.decodeUtf8Trimmed( buffOrderSetup);
					accInfo.setOrderSetupStatus(orderSetup);
				}
				
				// Multi-securities builds send a request whose LoginCallback holds this instance.
				// Other builds hand code 6 straight to the helper, synchronously.
				if( accInfo.isMultiSecurities() ){
					this.itlHelper.sendRequest(new LoginCallback(this),1,"99999999999999", "", prodID);
				}
				else{
					Message tmsg = Message.obtain();
					tmsg.what = 6;
					this.itlHelper.handleMessage(tmsg);
				}
				break;

			case 2:
				// Re-posts the payload as obj of PUSH_MSG_DISPLAY so that it is displayed on the
				// main thread.
				flowHandler.sendMessage(flowHandler.obtainMessage(PUSH_MSG_DISPLAY, msg.obj));
				break;
		}
	}

	/**
	 * The order of steps matters. INFO.txt entries reach the helper through updateField before
	 * LoginType, LoginMode and applyHelperSettings query it. Message tables are filled next, then
	 * branch, area, strategy, future, price-scale and securities-code data, and finally trust
	 * domains, helper settings and the web URI list. Static tables such as ACCInfo.priceScaleTable
	 * are added to, not cleared.
	 */
	public static void loadConfig(Context context, ITPLoginHelper loginHelper) {

		final com.drateto.securities.object.ACCInfo accInfo = com.drateto.securities.object.ACCInfo.getInstance();
		final String prodID = accInfo.getTpProdId();
		// readConfigFile tries "<prodID>_INFO.txt" first and then "INFO.txt". It returns null when
		// neither exists.
		String tmp = readConfigFile(context, "INFO.txt");
		if (tmp != null) {
			// Lines are split only on CRLF, so a file with bare LF endings arrives as a single
			// line.
			String[] strs = tmp.split("\r\n");
			for (int i = 0; i < strs.length; i++) {
				if (strs[i].startsWith("#")) {
					continue;
				}
				// Format is KEY;VALUE. The key is trimmed but the value is not, fields after the
				// second are dropped, and lines without ";" are skipped. Example: "LoginType;2"
				// gives updateField("LoginType", "2").
				String[] kv = strs[i].split(";");
				if(kv.length>1){
					loginHelper.updateField(kv[0].trim(),kv[1]);
				}
			}
		}
		if( true == accInfo.isMultiSecurities() ){ //多券商版要更新為新訊息
			// Existing messages are cleared before the property resource is loaded, so repeated
			// calls do not mix old entries in.
			accInfo.clearMessages();
			accInfo.putMessage("acc_message.property");
		}
		if( accInfo.isMultiSecurities() ){
			// Reads the unprefixed MSG.txt directly through FileStore, not through readConfigFile.
			byte []buff = FileStore.loadFile(context, "MSG.txt");
			if(buff != null)
				tmp = FileStore.decodeUtf8Trimmed(buff);
			if (tmp != null) {
				String[] strs = tmp.split("\r\n");
				for (int i = 0; i < strs.length; i++) {
					if (strs[i].startsWith("#")) {
						continue;
					}
					// Each line is stored twice, through setMessageValue and putMessageValue. A
					// line without ";" stores an empty value; for example, "K" stores ("K", "").
					String[] kv = strs[i].split(";");
					if(kv.length>1){
						accInfo.setMessageValue(kv[0],kv[1]);
					}
					else{
						accInfo.setMessageValue(kv[0],"");
					}
					
					if(kv.length>1){
						accInfo.putMessageValue(kv[0],kv[1]);
					}
					else{
						accInfo.putMessageValue(kv[0],"");
					}
				}
			}
		}
		// Every build also reads MSG.txt here through readConfigFile, where a product-prefixed
		// copy wins. Multi-securities builds therefore apply message lines twice, and the later
		// write replaces an equal key.
		tmp = readConfigFile(context, "MSG.txt");
		if (tmp != null) {
			String[] strs = tmp.split("\r\n");
			for (int i = 0; i < strs.length; i++) {
				if (strs[i].startsWith("#")) {
					continue;
				}
				String[] kv = strs[i].split(";");
				if(kv.length>1){
					accInfo.setMessageValue(kv[0],kv[1]);
				}
				else{
					accInfo.setMessageValue(kv[0],"");
				}
				
				if(kv.length>1){
					accInfo.putMessageValue(kv[0],kv[1]);
				}
				else{
					accInfo.putMessageValue(kv[0],"");
				}
			}
		}
		// When the login type is enforced, helper values for LoginType and LoginMode are not read
		// at all.
		if (accInfo.isEnforceLoginType() == false) {
			// The helper value is cast to String[]. Null, empty arrays and empty first entries are
			// skipped, but a non-numeric entry makes parseInt throw NumberFormatException.
			String []loginType = (String []) loginHelper.lookupValue("LoginType");
			if(loginType != null && loginType.length>0 && loginType[0] != null && !loginType[0].equals("")) {
				accInfo.setLoginType( Integer.parseInt(loginType[0]) );
			}
			String []loginMod = (String []) loginHelper.lookupValue("LoginMode");
			if(loginMod != null && loginMod.length>0 && loginMod[0] != null && !loginMod[0].equals("")) {
				accInfo.setLoginMode( Integer.parseInt(loginMod[0]) );
			}
		}
		// A missing file clears the branch table by setting it to null.
		tmp = readConfigFile(context, "BRANCH.txt");
		if (tmp == null) {
			accInfo.setBranch(null);
		}else{
			// Records are separated by ";" and fields by ",". The limit -1 keeps a trailing empty
			// field; for example, "01,A;02," gives [["01","A"],["02",""]]. Every record needs a
			// comma, or tmpStr2[1] throws.
			String[] strs = tmp.split(";");
			String[][] strs2 = new String[strs.length][2];
			for (int i = 0; i < strs.length; i++) {
				String[] tmpStr2 = strs[i].split(",", -1);
				strs2[i][0] = tmpStr2[0];
				strs2[i][1] = tmpStr2[1];
			}
			// The table holds one entry, keyed by the current product id.
			Hashtable<String, String[][]> table = new Hashtable<String, String[][]>();
			table.put(prodID, strs2);
			accInfo.setBranch(table);
		}

		// A missing file sets the area list to null.
		tmp = readConfigFile(context, "AREA_CODE.txt");
		if (tmp == null) {
			accInfo.setAreaList(null);
		}else{
			String[] strs = tmp.split(";");
			Hashtable<String,String> table = new Hashtable<String,String>();
			for(String line : strs){
				// Without a limit, split drops a trailing empty field, so a record such as "05,"
				// has length 1 and tmpStr2[1] throws. For a duplicate code, the last one wins.
				String[] tmpStr2 = line.split(",");
				table.put(tmpStr2[0], tmpStr2[1]);
			}
			accInfo.setAreaList(table);
		}

		// Cleared first, so strategies from an earlier call do not build up.
		StrategyInfo.clearInstance();
		// Because readConfigFile adds the prefix itself, for a product id "ABC" this branch tries
		// "ABC_ABC_strategy.txt" and then "ABC_strategy.txt". The else branch tries
		// "ABC_strategy.txt" and then "strategy.txt". The chosen file is read twice, once for the
		// null test and once to keep it.
		if( accInfo.isMultiSecurities() && null != readConfigFile(context, accInfo.getTpProdId()+"_strategy.txt")){
			tmp= readConfigFile(context, accInfo.getTpProdId()+"_strategy.txt");
		}
		else{
			tmp = readConfigFile(context, "strategy.txt");
		}
		if (tmp != null) {
			String[] strategyList = tmp.split("\r\n");
			SecurityUtil.parseStrategies(strategyList, StrategyInfo.getInstance());	
		}	
		// Same prefixed-then-plain lookup as the strategy file, for the strategy details.
		if( accInfo.isMultiSecurities() && null != readConfigFile(context, accInfo.getTpProdId()+"_strat_detail.txt")){
			tmp= readConfigFile(context, accInfo.getTpProdId()+"_strat_detail.txt");
		}
		else{
			tmp= readConfigFile(context, "strat_detail.txt");
		}
		if (tmp != null) {
			String[] strategyList = tmp.split("\r\n");
			SecurityUtil.parseStrategyDetails(strategyList, StrategyInfo.getInstance());
		}
		
		// Same lookup pattern, for the futures list passed whole to parseFutures.
		if( accInfo.isMultiSecurities() && null != readConfigFile(context, accInfo.getTpProdId()+"_future.txt")){
			tmp= readConfigFile(context, accInfo.getTpProdId()+"_future.txt");
		}
		else{
			tmp= readConfigFile(context, "future.txt");
		}
		if (tmp != null) {
			SecurityUtil.parseFutures(tmp);
		}
		// Same lookup pattern, for the branch map.
		if( accInfo.isMultiSecurities() && null != readConfigFile(context, accInfo.getTpProdId()+"_Branch_Map.txt")){
			tmp= readConfigFile(context, accInfo.getTpProdId()+"_Branch_Map.txt");
		}
		else{
			tmp= readConfigFile(context, "Branch_Map.txt");
		}
		if (tmp != null) {
			String[] strs = tmp.split("\r\n");
			// The first line is a header of "$"-separated fields, each split on ";" into one city
			// record. The [2] row size is only a starting point, since each row is replaced by the
			// split result.
			String[] tmpStrs = strs[0].split("[$]");
			String[][] sb = new String[tmpStrs.length][2];
			for (int i = 0; i < tmpStrs.length; i++) {
				sb[i] = tmpStrs[i].split(";");
			}
			accInfo.setSecuritiesBranchCity(sb);
			for (int i = 1; i < strs.length; i++) {
				// first $-field is the key, each following $-field is a ;-separated branch record
				String[] branch = strs[i].split("[$]");
				String[][] splBranch = new String[branch.length - 1][]; 
				for(int j=0;j<splBranch.length;j++){
					splBranch[j] = branch[j+1].split(";");
				}
				accInfo.putSecuritiesBranchInfo(
						branch[0], splBranch);
			}
		}
		tmp = readConfigFile(context, "PriceScale.txt");
		// TextUtils.isEmpty treats both null and "" as missing, so the bundled raw resource is
		// used in either case. readRawResource always returns a non-null string.
		if(TextUtils.isEmpty(tmp)){
			tmp = readRawResource(context,DimenIds.price_scale2_stocks);
		}
		if (tmp != null) {
			// "key=value" lines are added to the static priceScaleTable. Existing entries stay,
			// and equal keys are overwritten.
			parseToTable(tmp, ACCInfo.priceScaleTable, "\r\n", "=");
		}
		
		tmp = readConfigFile(context, "PriceScaleStock.txt");
		if(TextUtils.isEmpty(tmp)){
			tmp = readRawResource(context,DimenIds.price_scale_stock);
		}
		if (tmp != null) {
			// Each tick-scale file is loaded with its own market code: "01" here, "03" for futures
			// and "04" for options.
			loadTickScale(tmp, "01");
		}
		
		tmp = readConfigFile(context,"PriceScaleFutures.txt");
		if(TextUtils.isEmpty(tmp)){
			tmp = readRawResource(context, DimenIds.price_scale_futures);
		}
		if (tmp != null) {
			loadTickScale(tmp, "03");
		}
		
		tmp = readConfigFile(context,"PriceScaleOptions.txt");
		if(TextUtils.isEmpty(tmp)){
			tmp = readRawResource(context, DimenIds.price_scale_options);
		}
		if (tmp != null) {
			loadTickScale(tmp, "04");
		}

		tmp = readConfigFile(context, "SECCODE.txt");
		if(TextUtils.isEmpty(tmp)){
			tmp = readRawResource(context,DimenIds.securities_code);
		}
		if (tmp != null) {
			String[] strs = tmp.split("\r\n");
			// Securities codes fall back to the bundled resource when no file has content, and are
			// parsed one CRLF line at a time.
			SecurityUtil.parseSecuritiesCodes(strs);
		}
		
		// Only the first element of BRANCHES_URL is used as the address for the branch map.
		if( true == loginHelper.hasValue("BRANCHES_URL") ){
			String[] bUrl = (String []) loginHelper.lookupValue("BRANCHES_URL");
			loadBranchMap(bUrl[0]);
		}
		// Leaves the trust list untouched when WebViewTrustDomain.lst is absent.
		loadTrustDomains(context);

		// Runs after INFO.txt has been passed to updateField, so helper values set from that file
		// are visible here.
		applyHelperSettings(context, loginHelper);

		// Called for its side effect of setting up the singleton with this context; the returned
		// instance is not used.
		WebSiteUriList.getInstance(context);
	}

	/**
	 * Reads the whole resource in 1 KB chunks and decodes it as UTF-8. Any exception is printed
	 * and turns the result into "". The result is never null, so callers can test it with isEmpty.
	 */
	private static String readRawResource(Context context, int resId) {
		InputStream ins = context.getResources().openRawResource(resId);
		String resString;
		if(null != ins){
			try{
				ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
				int i= -1;
				byte[] tmp = new byte[1024];
				while((i = ins.read(tmp))!=-1){
					byteOut.write(tmp, 0, i);
				}
				byte[] buff = byteOut.toByteArray();
				resString = new String(buff, "UTF-8");
			}catch (Exception e){
				resString = "";
				e.printStackTrace();
			}
		}else {
			resString = "";
		}
		return resString;
	}

	/**
	 * Most keys follow one pattern: hasValue, then cast lookupValue to String[] and compare the
	 * first element with "Y", case-sensitively, so "y" counts as false. Many keys reset to a
	 * default when absent, but others have no else branch and keep the value from an earlier call.
	 * An empty array for a present key throws an index exception.
	 */
	private static void applyHelperSettings(Context context, ITPLoginHelper loginHelper) {
		final com.drateto.securities.object.ACCInfo accInfo = com.drateto.securities.object.ACCInfo.getInstance();
		final String prodID = accInfo.getTpProdId();

		if( true == loginHelper.hasValue("MAM") ){
			String[] isOpen = (String []) loginHelper.lookupValue("MAM");
			accInfo.setMultiAccountManage( isOpen[0].equals("Y") );
		}else{
			accInfo.setMultiAccountManage( false );
		}

		if( true == loginHelper.hasValue("OGETCA") ){
			String[] isOpen = (String []) loginHelper.lookupValue("OGETCA");
			accInfo.setOpenGetCa( isOpen[0].equals("Y") );
		}else{
			accInfo.setOpenGetCa( false );
		}

		// The whole array is passed to setChoices, not just the first element.
		if(true == loginHelper.hasValue("CHECK_TELEGRAM_ID") ){
			String[] checkTGId = (String []) loginHelper.lookupValue("CHECK_TELEGRAM_ID");
			loginHelper.setChoices(checkTGId);
		}

		// Only the first element is used, as the server URL.
		if(true == loginHelper.hasValue("CHECK_TELEGRAM_SECOND") ){
			String[] secondTGId = (String []) loginHelper.lookupValue("CHECK_TELEGRAM_SECOND");
			loginHelper.setServerUrl(secondTGId[0]);
		}

		if( loginHelper.hasValue("OPEN_RELOGIN") ){
			String[] relogin = (String []) loginHelper.lookupValue("OPEN_RELOGIN");
			accInfo.setRelogin( relogin[0].equals("Y") );
		}else{
			accInfo.setRelogin( false );
		}

		// True only when the first element equals the one fixed source name; an absent key sets
		// false.
		if( loginHelper.hasValue("CA_JAR_SOURCE") ){
			String[] caJarSource = (String []) loginHelper.lookupValue("CA_JAR_SOURCE");
			accInfo.setTwca( caJarSource[0].equals("TWCA") );
		} else {
			accInfo.setTwca( false );
		}

		if( true == loginHelper.hasValue("VAR") ) {
			String[] useVAR = (String[]) loginHelper.lookupValue("VAR");
			accInfo.setVar(useVAR[0]);
		}

		// Defaults to "0" when the key is absent.
		if( loginHelper.hasValue("BSMODE") ) {
			String[] bsMode = (String[]) loginHelper.lookupValue("BSMODE");
			accInfo.setBsMode(bsMode[0]);
		} else {
			accInfo.setBsMode("0");
		}

		if( loginHelper.hasValue("W9904") ) {
			String[] w9904 = (String[]) loginHelper.lookupValue("W9904");
			accInfo.setW9904(w9904[0]);
		}

		if( loginHelper.hasValue("W9905") ) {
			String[] w9905 = (String[]) loginHelper.lookupValue("W9905");
			accInfo.setW9905(w9905[0]);
		}

		if( loginHelper.hasValue("SHOW_STOCK_MSG") ) {
			String[] showStockMsg = (String[]) loginHelper.lookupValue("SHOW_STOCK_MSG");
			if( showStockMsg[0].equals("Y") ) {
				accInfo.setSmFlag(false);
			}
		}

		// The final SmFlag value is decided here: from SMFLAG when present, otherwise false.
		if( loginHelper.hasValue("SMFLAG") ) {
			String[] smFlag = (String[]) loginHelper.lookupValue("SMFLAG");
			accInfo.setSmFlag( smFlag[0].equals("Y") );
		}else{
			accInfo.setSmFlag(false);
		}

		// One of the few flags that defaults to true when absent; SCREEN_ON is another.
		if( loginHelper.hasValue("ACTIVE") ) {
			String[] isActive = (String[]) loginHelper.lookupValue("ACTIVE");
			accInfo.setActive( isActive[0].equals("Y") );
		}else{
			accInfo.setActive(true);
		}

		if( loginHelper.hasValue("OVERDAY") ) {
			String[] isOpen = (String[]) loginHelper.lookupValue("OVERDAY");
			accInfo.setOverDay( isOpen[0].equals("Y") );
		}else{
			accInfo.setOverDay(false);
		}

		if( loginHelper.hasValue("EMORDER") ) {
			String[] isEm = (String[]) loginHelper.lookupValue("EMORDER");
			accInfo.setEmState( isEm[0].equals("Y") );
		}else{
			accInfo.setEmState(false);
		}

		if( loginHelper.hasValue("EMORDER_ESTIMATE") ) {
			String[] emOrderEstimate = (String[]) loginHelper.lookupValue("EMORDER_ESTIMATE");
			accInfo.setEmOrderEstimate( emOrderEstimate[0].equals("Y") );
		}else{
			accInfo.setEmOrderEstimate(false);
		}

		if( loginHelper.hasValue("SECOPTION") ){
			String[] secOption = (String []) loginHelper.lookupValue("SECOPTION");
			accInfo.setSecOption( secOption[0].equals("Y") );
		}else{
			accInfo.setSecOption(false);
		}

		// A present key with any value other than "Y" leaves the current setting unchanged; only
		// an absent key forces false. ShowAccName and CostPrice below behave the same way.
		if( loginHelper.hasValue("ShowBranchName") ){
			String[] isShow = (String []) loginHelper.lookupValue("ShowBranchName");
			if(isShow[0].equals("Y"))
				accInfo.setShowBranchName( true );
		}else{
			accInfo.setShowBranchName(false);
		}

		if( loginHelper.hasValue("ShowAccName") ){
			String[] isShow = (String []) loginHelper.lookupValue("ShowAccName");
			if(isShow[0].equals("Y"))
				accInfo.setShowAccName( true );
		}else{
			accInfo.setShowAccName(false);
		}

		if( loginHelper.hasValue("CostPrice") ){
			String[] isShow = (String []) loginHelper.lookupValue("CostPrice");
			if(isShow[0].equals("Y"))
				accInfo.setCostPrice( true );
		}else{
			accInfo.setCostPrice(false);
		}

		if( loginHelper.hasValue("HIDEID") ){
			String[] isHide = (String []) loginHelper.lookupValue("HIDEID");
			accInfo.setHideId( isHide[0].equals("Y") );
		}else{
			accInfo.setHideId(false);
		}

		// Integer.valueOf throws NumberFormatException on a non-numeric count. With no else
		// branch, an absent key leaves the count unchanged.
		if( true == loginHelper.hasValue("HIDEID_COUNT") ){
			String[] ids = (String []) loginHelper.lookupValue("HIDEID_COUNT");
			accInfo.HIDEID_COUNT = Integer.valueOf(ids[0]);
		}

		if( true == loginHelper.hasValue("HIDEID_REMOVE_ALL") ){
			String[] ids = (String []) loginHelper.lookupValue("HIDEID_REMOVE_ALL");
			accInfo.HIDEID_REMOVE_ALL = ids[0].equals("Y");
		}

		if( loginHelper.hasValue("HIDE_PERSONAL_ID") ){
 			String[] isHide = (String []) loginHelper.lookupValue("HIDE_PERSONAL_ID");
			accInfo.setHidePersonalId(isHide[0].equals("Y") );
		}else{
			accInfo.setHidePersonalId(false);
		}

		if( loginHelper.hasValue("PW_KEY_LIMIT") ){
			String[] isPwKey = (String []) loginHelper.lookupValue("PW_KEY_LIMIT");
			accInfo.setPwKeyLimit(isPwKey[0].equals("Y") );
		}else{
			accInfo.setPwKeyLimit(false);
		}
		if( loginHelper.hasValue("PW_LIMIT") ){
			String[] isPwKey = (String []) loginHelper.lookupValue("PW_LIMIT");
			accInfo.setPwLimit(isPwKey[0].equals("Y") );
		}else{
			accInfo.setPwLimit(false);
		}
		// The password length bounds have no defaults, so an absent key keeps whatever was set
		// before.
		if( loginHelper.hasValue("PW_LIMIT_MIN") ){
			String[] isPwKey = (String []) loginHelper.lookupValue("PW_LIMIT_MIN");
			accInfo.setPwLimitMin( Integer.parseInt( isPwKey[0]));
		}
		if( loginHelper.hasValue("PW_LIMIT_MAX") ){
			String[] isPwKey = (String []) loginHelper.lookupValue("PW_LIMIT_MAX");
			accInfo.setPwLimitMax( Integer.parseInt( isPwKey[0]));
		}
		if( loginHelper.hasValue("CA_PW_LIMIT") ){
			String[] isPwKey = (String []) loginHelper.lookupValue("CA_PW_LIMIT");
			accInfo.setCaPwLimit( isPwKey[0].equals("Y") );
		}else{
			accInfo.setCaPwLimit(false);
		}
		if( loginHelper.hasValue("CA_PW_LIMIT_MIN") ){
			String[] isPwKey = (String []) loginHelper.lookupValue("CA_PW_LIMIT_MIN");
			accInfo.setCaPwLimitMin( Integer.parseInt( isPwKey[0]));
		}
		if( loginHelper.hasValue("CA_PW_LIMIT_MAX") ){
			String[] isPwKey = (String []) loginHelper.lookupValue("CA_PW_LIMIT_MAX");
			accInfo.setCaPwLimitMax( Integer.parseInt( isPwKey[0]));
		}
		if( loginHelper.hasValue("FOSTOP") ){
			String[] isFoPop = (String []) loginHelper.lookupValue("FOSTOP");
			accInfo.setFoStop( isFoPop[0].equals("Y") );
		}else{
			accInfo.setFoStop(false);
		}

		// Entries take the form "key:value" through fillTable, which skips "#" lines; "01:X" maps
		// "01" to "X". A new table replaces the old one on each call.
		if( loginHelper.hasValue("MARKET") ){
			String [] list = (String []) loginHelper.lookupValue("MARKET");
			Hashtable<String,String> table = fillTable(list, new Hashtable<String,String>(), ":");
			TPParameters.getInstance().setMarket(table);
		}
		// Unlike MARKET, these inline loops do not skip "#" lines. An entry without ":" is
		// dropped.
		if( loginHelper.hasValue("ORDERPRICE") ){
			String [] list = (String []) loginHelper.lookupValue("ORDERPRICE");
			Hashtable<String,String> table = new Hashtable<String,String>();
			for(int i = 0; i< list.length; i++){
				String [] sl = list[i].split(":");
				if(sl.length>1){
					table.put(sl[0],sl[1]);
				}
			}
			TPParameters.getInstance().setOrderPrice(table);
		}
		if( loginHelper.hasValue("BSSHOW") ){
			String [] list = (String []) loginHelper.lookupValue("BSSHOW");
			Hashtable<String,String> table = new Hashtable<String,String>();
			for(int i = 0; i< list.length; i++){
				String [] sl = list[i].split(":");
				if(sl.length>1){
					table.put(sl[0],sl[1]);
				}
			}
			TPParameters.getInstance().setBsShow(table);
		}
		if( loginHelper.hasValue("STYPE") ){
			String [] list = (String []) loginHelper.lookupValue("STYPE");
			Hashtable<String,String> table = new Hashtable<String,String>();
			for(int i = 0; i< list.length; i++){
				String [] sl = list[i].split(":");
				if(sl.length>1){
					table.put(sl[0],sl[1]);
				}
			}
			TPParameters.getInstance().setSType(table);
		}
		if( loginHelper.hasValue("CAEX") ){
			String[] isCaex = (String []) loginHelper.lookupValue("CAEX");
			accInfo.setCaex( isCaex[0].equals("Y") );
		}else{
			accInfo.setCaex(false);
		}
		if( loginHelper.hasValue("TWGETCA") ){
			String[] twgetca = (String []) loginHelper.lookupValue("TWGETCA");
			accInfo.setTwGetCa( twgetca[0].equals("Y") );
		}else{
			accInfo.setTwGetCa(false);
		}

		if( loginHelper.hasValue("OPENCA") ){
			String[] openCa = (String []) loginHelper.lookupValue("OPENCA");
			accInfo.setOpenCa( openCa[0].equals("Y") );
		}else{
			accInfo.setOpenCa(false);
		}

		// Defaults to "01" when absent.
		if( loginHelper.hasValue("MAIL_CENTER_DEFAULT") ){
			String[] mcDefaultId = (String []) loginHelper.lookupValue("MAIL_CENTER_DEFAULT");
			accInfo.setMcDefault( mcDefaultId[0] );
		}else{
			accInfo.setMcDefault("01");
		}

		// Defaults to 2 when absent; a present non-numeric value throws.
		if (loginHelper.hasValue("ACTION_CALLBACK_MODE")) {
			String[] mode = (String []) loginHelper.lookupValue("ACTION_CALLBACK_MODE");
			accInfo.AC_Mode = Integer.parseInt(mode[0]);
		}
		else{
			accInfo.AC_Mode = 2;
		}

		if( loginHelper.hasValue("CAPW") ){
			String[] capw = (String []) loginHelper.lookupValue("CAPW");
			accInfo.setCapw( capw[0].equals("Y") );
		}else{
			accInfo.setCapw(false);
		}

		if( loginHelper.hasValue("MAM_CAP") ){
			String[] mapCap = (String []) loginHelper.lookupValue("MAM_CAP");
			accInfo.setMultiAccountManageCap( mapCap[0].equals("Y") );
		}
		else{
			accInfo.setMultiAccountManageCap(false);
		}

		if( loginHelper.hasValue("PWDMD5") ){
			String[] pwdmd5 = (String []) loginHelper.lookupValue("PWDMD5");
			accInfo.setPwdMd5( pwdmd5[0].equals("Y") );
		}else{
			accInfo.setPwdMd5(false);
		}
		if( loginHelper.hasValue("RE_QUERY") ){
			String[] re = (String []) loginHelper.lookupValue("RE_QUERY");
			accInfo.setReQueryFunc(re[0]);
		}

		// The whole array is passed on as the default trade flags.
		if( loginHelper.hasValue("activeDefault") ){
			String[] activeDefault = (String []) loginHelper.lookupValue("activeDefault");
			accInfo.setTradeFlagsFromArray(activeDefault);
		}

		if( loginHelper.hasValue("CATYPE") ){
			String[] isCaType = (String []) loginHelper.lookupValue("CATYPE");
			accInfo.setCaType( isCaType[0] );
		}

		if( loginHelper.hasValue("LOGIN_7005") ){
			String[] isLogin7005 = (String []) loginHelper.lookupValue("LOGIN_7005");
			accInfo.setLogin7005( isLogin7005[0].equals("Y") );
		}else{
			accInfo.setLogin7005(false);
		}

		if( loginHelper.hasValue("LOGIN_7005_MODE") ){
			String[] Login_7005_Mode = (String []) loginHelper.lookupValue("LOGIN_7005_MODE");
			accInfo.Login_7005_Mode = Integer.parseInt( Login_7005_Mode[0]);
		}
		if( loginHelper.hasValue("FO_POPULAR") ){
			String[] FO_POPULAR = (String []) loginHelper.lookupValue("FO_POPULAR");
			accInfo.setFoPopular( FO_POPULAR[0].equals("Y") );
		}
		
		if( loginHelper.hasValue("FO_TOUCH") ){
			String[] FO_TOUCH = (String []) loginHelper.lookupValue("FO_TOUCH");
			accInfo.setFoOrderTouch( FO_TOUCH[0].equals("Y") );
		}

		if( loginHelper.hasValue("PNUM") ){
			String[] PNUM = (String []) loginHelper.lookupValue("PNUM");
			accInfo.setPnum( PNUM[0].equals("Y") );
		}else{
			accInfo.setPnum(false);
		}

		if( loginHelper.hasValue("SIGNSPACE") ){
			String[] SIGNSPACE = (String []) loginHelper.lookupValue("SIGNSPACE");
			accInfo.setSignSpace( SIGNSPACE[0].equals("Y") );
		}else{
			accInfo.setSignSpace(false);
		}
		if( loginHelper.hasValue("NewCGGK")) {
			String[] NewCG = (String []) loginHelper.lookupValue("NewCGGK");
			accInfo.setNewCg(NewCG[0].equals("Y"));
		} else {
			accInfo.setNewCg( false );
		}

		// Applies only to one fixed product id. Nothing resets it for other ids.
		if(prodID.equals("SUN")){
			TPParameters.getInstance().setKpTPwd(1);
		}
		if( loginHelper.hasValue("TWCA_GENKEY") ){
			String[] twGenkey = (String []) loginHelper.lookupValue("TWCA_GENKEY");
			accInfo.setTwcaGenkey( twGenkey[0].equals("Y") );
		}else{
			accInfo.setTwcaGenkey( false );
		}

		if( loginHelper.hasValue("TWCA_REG") ){
			String[] twReg = (String []) loginHelper.lookupValue("TWCA_REG");
			accInfo.setTwcaReg( twReg[0].equals("Y") );
		}

		if( loginHelper.hasValue("KEEP_LOGIN_PW") ){
			String[] isKeepPw = (String []) loginHelper.lookupValue("KEEP_LOGIN_PW");
			accInfo.setSavePw( isKeepPw[0].equals("Y") );
		}

		if( loginHelper.hasValue("CA_ACTIVE_MSG") ){
			String[] caActiveMsg = (String []) loginHelper.lookupValue("CA_ACTIVE_MSG");
			accInfo.setCaActiveMsg( caActiveMsg[0].equals("Y") );
		}

		if( loginHelper.hasValue("VOICE_ORDER_NAME") ){
			String[] ordName = (String []) loginHelper.lookupValue("VOICE_ORDER_NAME");
			accInfo.setVoiceOrderName( ordName );
		}
		if( loginHelper.hasValue("VOICE_ORDER_TEL") ){
			String[] ordTel = (String []) loginHelper.lookupValue("VOICE_ORDER_TEL");
			accInfo.setVoiceOrderTel( ordTel );
		}

		if( loginHelper.hasValue("SERVICE_SETUP_TEL") ){
			String[] iTel = (String []) loginHelper.lookupValue("SERVICE_SETUP_TEL");
			accInfo.setServiceSetupTel( iTel[0] );
		}

		if( loginHelper.hasValue("LOGIN_OPTION_DATA") ){
			String[] loginOptionData = (String []) loginHelper.lookupValue("LOGIN_OPTION_DATA");
			accInfo.setLoginOptionData( loginOptionData );
		}

		if( loginHelper.hasValue("HIDE_ACC_QUERY") ){
			String[] hideAccQuery = (String []) loginHelper.lookupValue("HIDE_ACC_QUERY");
			accInfo.setHideAccQuery( hideAccQuery );
		}

		if( loginHelper.hasValue("ACCOUNT_AUTO_REQUERY") ){
			String[] accountAutoRequery = (String []) loginHelper.lookupValue("ACCOUNT_AUTO_REQUERY");
			accInfo.setAccountAutoRequery( accountAutoRequery );
		}

		if( loginHelper.hasValue("KEEP_ORDER") ){
			String[] keepOrder = (String []) loginHelper.lookupValue("KEEP_ORDER");
			accInfo.setKeepOrder(keepOrder[0].equals("Y"));
		}

		if( loginHelper.hasValue("TWCA_SINGLE") ){
			String[] twcaSingle= (String []) loginHelper.lookupValue("TWCA_SINGLE");
			accInfo.setTwcaSingle(twcaSingle[0].equals("Y"));
		}

		if( loginHelper.hasValue("ACTIVE_MSG_ORDER") ){
			String[] activeOrder= (String []) loginHelper.lookupValue("ACTIVE_MSG_ORDER");
			accInfo.setActiveMsgOrder(activeOrder[0].equals("Y"));
		}

		if( loginHelper.hasValue("ACTIVE_MSG_DEAL") ){
			String[] activeDeal = (String []) loginHelper.lookupValue("ACTIVE_MSG_DEAL");
			accInfo.setActiveMsgDeal(activeDeal[0].equals("Y"));
		}

		if( loginHelper.hasValue("AC_SEQUENCE") ){
			String[] acSequence = (String []) loginHelper.lookupValue("AC_SEQUENCE");
			accInfo.setAcSequence(acSequence[0].equals("Y"));
		}

		if( loginHelper.hasValue("ACC_QUERY_SAVE") ){
			String[] accQuerySave = (String []) loginHelper.lookupValue("ACC_QUERY_SAVE");
			accInfo.setAccQuerySave(accQuerySave);
		}

		if( loginHelper.hasValue("ORDER_STOP_MARKETTYPE") ){
			String[] orderStopMtype = (String []) loginHelper.lookupValue("ORDER_STOP_MARKETTYPE");
			accInfo.setOrderStopMarketType(orderStopMtype);
		}

		if( loginHelper.hasValue("PW_RULE") ){
			String[] pwRule = (String []) loginHelper.lookupValue("PW_RULE");
			accInfo.setPwRule(pwRule[0]);
		}

		if( loginHelper.hasValue("STOCK_HIDE_INPUT") ){
			String[] stockHideInput = (String []) loginHelper.lookupValue("STOCK_HIDE_INPUT");
			accInfo.setStockHideInput(stockHideInput[0].equals("Y"));
		}
		
		if( loginHelper.hasValue("EOORDER_USE_TPPW") ){
			String[] eoorderUseTPPwd = (String []) loginHelper.lookupValue("EOORDER_USE_TPPW");
			accInfo.setEoUseTpwd(eoorderUseTPPwd[0].equals("Y"));
		}

		if( loginHelper.hasValue("ORDER_SETUP_ENABLE") ){
			String[] orderSetupEnable = (String []) loginHelper.lookupValue("ORDER_SETUP_ENABLE");
			accInfo.setOrderSetupEnable(orderSetupEnable);
		}

		if( loginHelper.hasValue("ORDER_SETUP_PARAM") ){
			String[] orderSetupParam= (String []) loginHelper.lookupValue("ORDER_SETUP_PARAM");
			accInfo.setOrderSetupParam(orderSetupParam);
		}
		
		if( loginHelper.hasValue("MARGIN_TYPE_ENABLE") ){
			String[] marginTypeEnable = (String []) loginHelper.lookupValue("MARGIN_TYPE_ENABLE");
			accInfo.setMarginTypeEnable(marginTypeEnable);
		}

		if( loginHelper.hasValue("MARGIN_TYPE_PARAM") ){
			String[] marginTypeParams = (String []) loginHelper.lookupValue("MARGIN_TYPE_PARAM");
			accInfo.setMarginTypeParam(marginTypeParams);
		}

		if( loginHelper.hasValue("ACCOUNT_TRADEMENU") ){
			String[] hideTradeMenu = (String []) loginHelper.lookupValue("ACCOUNT_TRADEMENU");
			accInfo.setAccountTradeMenu(hideTradeMenu[0].equals("Y"));
		}

		if( loginHelper.hasValue("CA_GENKEY_INPUT_MODE") ){
			String[] caGenkeyInputMode = (String []) loginHelper.lookupValue("CA_GENKEY_INPUT_MODE");
			accInfo.setCaGenkeyInputMode( Integer.parseInt( caGenkeyInputMode[0]));
		}

		if( loginHelper.hasValue("CA_PW_INPUT_TYPE") ){
			String[] caPwInputType= (String []) loginHelper.lookupValue("CA_PW_INPUT_TYPE");
			accInfo.setCaPwInputType(Integer.parseInt(caPwInputType[0]));
		}

		if( loginHelper.hasValue("LOGIN_TRY_URL") ){
			String[] loginTryUrl= (String []) loginHelper.lookupValue("LOGIN_TRY_URL");
			accInfo.setLoginTryUrl(loginTryUrl[0]);
		}

		if( loginHelper.hasValue("LOGIN_TRY_SHOW") ){
			String[] loginTryShow= (String []) loginHelper.lookupValue("LOGIN_TRY_SHOW");
			accInfo.setLoginTryShow(loginTryShow[0].equals("Y"));
		}

		if( loginHelper.hasValue("DAY_TRADE_MSG_BY_SYMB") ){
			String[] dtFlag = (String []) loginHelper.lookupValue("DAY_TRADE_MSG_BY_SYMB");
			accInfo.setShowMsgBySymbol(dtFlag[0].equals("Y"));
		}

		// Mode 3 also turns BTN_CAUPLOAD_STATE on. A BTN_CAUPLOAD_STATE key, read later, overrides
		// that because it is assigned afterwards.
		if( loginHelper.hasValue("FSCA_GENKEY_MODE") ){
			String[] fscaGenkeyMode= (String []) loginHelper.lookupValue("FSCA_GENKEY_MODE");
			int mode = Integer.parseInt(fscaGenkeyMode[0]);
			accInfo.setFscaGenkeyMode(mode);
			if(mode == 3){
				accInfo.BTN_CAUPLOAD_STATE = true;
			}
		}

		if( loginHelper.hasValue("FSCA_GENKEY_HASH") ){
			String[] fscaGenkeyHash= (String []) loginHelper.lookupValue("FSCA_GENKEY_HASH");
			accInfo.setFscaGenkeyHash(Integer.parseInt(fscaGenkeyHash[0]));
		}

		if( loginHelper.hasValue("SHOW_DAYTRADE_IN_CONFIRM") ){
			String[] showDayTradeConfirm= (String []) loginHelper.lookupValue("SHOW_DAYTRADE_IN_CONFIRM");
			accInfo.setShowDayTradeInConfirm(showDayTradeConfirm[0].equals("Y"));
		}

		if( loginHelper.hasValue("DAYTRADE_MSG_IN_CONFIRM") ){
			String[] dayTradeMsgConfirm= (String []) loginHelper.lookupValue("DAYTRADE_MSG_IN_CONFIRM");
			accInfo.setDayTradeMsgInConfirm(dayTradeMsgConfirm[0]);
		}

		if( loginHelper.hasValue("CA_BIRTHDAY") ){
			String[] caBirthday= (String []) loginHelper.lookupValue("CA_BIRTHDAY");
			accInfo.setCaBirthday(caBirthday[0].equals("Y"));
		}

		if( loginHelper.hasValue("CERT") ){
			String[] cert= (String []) loginHelper.lookupValue("CERT");
			TPParameters.getInstance().setCertTypeSelectable(cert[0].equals("Y"));
		}

		if( loginHelper.hasValue("setCA_KEY_SIZE_2048") ){
			String[] keySize= (String []) loginHelper.lookupValue("setCA_KEY_SIZE_2048");
			// "Y" selects a 2048-bit key size; any other value selects 1024.
			accInfo.setCaKeySize(keySize[0].equals("Y")?2048:1024);
		}

		if( loginHelper.hasValue("set_MLS_KPPARAM") ){
			String[] kpparam= (String []) loginHelper.lookupValue("set_MLS_KPPARAM");
			// Maps "Y" to 1 and anything else to 0.
			TPParameters.getInstance().setKpParam(kpparam[0].equals("Y") ? 1 : 0);
		}

		if( loginHelper.hasValue("set_SUN_IntoInputOrderMode") ){
			String[] intoInputOrderMode= (String []) loginHelper.lookupValue("set_SUN_IntoInputOrderMode");
			accInfo.setIntoInputOrderMode(intoInputOrderMode[0].equals("Y"));
		}

		if( loginHelper.hasValue("TWCA_GENKEY_LOGINPW") ){
			String[] genKeyLoginPw= (String []) loginHelper.lookupValue("TWCA_GENKEY_LOGINPW");
			accInfo.setTwcaGenkeyLoginPw(genKeyLoginPw[0].equals("Y"));
		}

		if( loginHelper.hasValue("TWCA_GENKEY_LOGINPW_BIRTHDAY") ){
			String[] genKeyLoginPwDay= (String []) loginHelper.lookupValue("TWCA_GENKEY_LOGINPW_BIRTHDAY");
			accInfo.setTwcaGenkeyLoginPwBirthday(genKeyLoginPwDay[0].equals("Y"));
		}

		if( loginHelper.hasValue("AutoGetCA") ){
			String[] autoGetCA = (String []) loginHelper.lookupValue("AutoGetCA");
			accInfo.setAutoGetCa(autoGetCA[0].equals("Y"));
		}

		if( loginHelper.hasValue("BTN_CADEL_STATE")){
			String[] autoGetCA = (String []) loginHelper.lookupValue("BTN_CADEL_STATE");
			accInfo.setBtnCadelState(autoGetCA[0].equals("Y"));
		}

		if( loginHelper.hasValue("BTN_CAUPLOAD_STATE")){
			String[] autoGetCA = (String []) loginHelper.lookupValue("BTN_CAUPLOAD_STATE");
			accInfo.BTN_CAUPLOAD_STATE = autoGetCA[0].equals("Y");
		}

		if( loginHelper.hasValue("FSCA_UPLOAD_PassLengthLimit")){
			String[] autoGetCA = (String []) loginHelper.lookupValue("FSCA_UPLOAD_PassLengthLimit");
			accInfo.FSCA_UPLOAD_PassLengthLimit = Integer.parseInt(autoGetCA[0]);
		}

		if( loginHelper.hasValue("BTN_CADOWNLOAD_STATE")){
			String[] autoGetCA = (String []) loginHelper.lookupValue("BTN_CADOWNLOAD_STATE");
			accInfo.BTN_CADOWNLOAD_STATE = autoGetCA[0].equals("Y");
		}

		if( loginHelper.hasValue("CA_CHANGE_PWD_ENABLE") ){
			String[] autoGetCA = (String []) loginHelper.lookupValue("CA_CHANGE_PWD_ENABLE");
			accInfo.setBtnCapwState(autoGetCA[0].equals("Y"));
		}

		if( loginHelper.hasValue("USE_NEW_FSCA_DB")){
			String[] useNewFscaDb = (String []) loginHelper.lookupValue("USE_NEW_FSCA_DB");
			accInfo.setUseNewFscaDb(useNewFscaDb[0].equals("Y"));
		}

		if( loginHelper.hasValue("FIRST_SELL_FLAG") ){
			String[] firstsellflag = (String []) loginHelper.lookupValue( "FIRST_SELL_FLAG");
			accInfo.setFirstSell(firstsellflag[0].equals("Y"));
		}

		if( loginHelper.hasValue("FIRST_BUY_FLAG") ){
			String[] firstBuyflag = (String []) loginHelper.lookupValue( "FIRST_BUY_FLAG");
			accInfo.setFirstBuy(firstBuyflag[0].equals("Y"));
		}

		if( loginHelper.hasValue("LOGIN_OPEN_APP") ){
			String[] property= (String []) loginHelper.lookupValue("LOGIN_OPEN_APP");
			accInfo.setLoginOpenApp(property[0].equals("Y"));
		}

		if( loginHelper.hasValue("FORCE_FIRST_SELL_FLAG") ){
			String[] fsSellFlag= (String []) loginHelper.lookupValue("FORCE_FIRST_SELL_FLAG");
			accInfo.setForceFirstSellFlag(fsSellFlag[0].equals("Y"));
		}

		if( loginHelper.hasValue("DAY_TRADE_FIRSTSELL_PIC") ){
			String[] dayTradePic = (String []) loginHelper.lookupValue("DAY_TRADE_FIRSTSELL_PIC");
			accInfo.setDayTradeFirstSellPic(dayTradePic[0]);
		}
		if( loginHelper.hasValue("DAY_TRADE_PIC") ){
			String[] dayTradePic = (String []) loginHelper.lookupValue("DAY_TRADE_PIC");
			accInfo.setDayTradePic(dayTradePic[0]);
		}
		if( loginHelper.hasValue("DAY_TRADE_ANOTHER_TEXT") ){
			String[] dayTradePic = (String []) loginHelper.lookupValue("DAY_TRADE_ANOTHER_TEXT");
			accInfo.setDayTradeAnotherText(dayTradePic[0].equals("Y"));
		}

		if( loginHelper.hasValue("SHOW_FIRST_SELL_ALERT") ){
			String[] firstsellflag = (String []) loginHelper.lookupValue( "SHOW_FIRST_SELL_ALERT");
			accInfo.setShowFirstSellAlert(firstsellflag[0].equals("Y"));
		}

		if( loginHelper.hasValue("SHOW_FIRST_BUY_ALERT") ){
			String[] firstBuyflag = (String []) loginHelper.lookupValue( "SHOW_FIRST_BUY_ALERT");
			accInfo.setShowFirstBuyAlert(firstBuyflag[0].equals("Y"));
		}

		// Forces the new FSCA database on regardless of this key's value, overriding an earlier
		// USE_NEW_FSCA_DB of "N".
		if( loginHelper.hasValue("NewCGNoGK")) {
			String[] NewCGNoGK = (String []) loginHelper.lookupValue("NewCGNoGK");
			accInfo.setNewCgNoGk(NewCGNoGK[0].equals("Y"));
			accInfo.setUseNewFscaDb(true);
		}

		if( loginHelper.hasValue("CHT_CA_GK")) {
			String[] chtcaFlag = (String []) loginHelper.lookupValue("CHT_CA_GK");
			accInfo.setChtca(chtcaFlag[0].equals("Y"));
		}

		if( loginHelper.hasValue("CHT_CA_NOGK")) {
			String[] chtCaNoGkFlag = (String []) loginHelper.lookupValue("CHT_CA_NOGK");
			accInfo.isCHTCANOGK = chtCaNoGkFlag[0].equals("Y");
		}

		if( loginHelper.hasValue("TW_GENKEY_ACCOUNT_HIDE") ){
			String[] twGenkeyAccountHide = (String []) loginHelper.lookupValue("TW_GENKEY_ACCOUNT_HIDE");
			accInfo.setTwGenkeyAccountHide(twGenkeyAccountHide[0].equals("Y"));
		}
		else{
			accInfo.setTwGenkeyAccountHide(false);
		}

		if( loginHelper.hasValue("GO_SAVE_TEMP") ){
			String[] goSaveTemp = (String []) loginHelper.lookupValue("GO_SAVE_TEMP");
			accInfo.setGoSaveTemp(goSaveTemp[0].equals("Y"));
		}
		else{
			accInfo.setGoSaveTemp(false);
		}

		if( loginHelper.hasValue("MULTI_ACCOUNTS_MAX") ){
			String[] multiAccountsMax= (String []) loginHelper.lookupValue("MULTI_ACCOUNTS_MAX");
			accInfo.setMultiAccountsMax(Integer.valueOf(multiAccountsMax[0]).intValue());
		}
		else{
			// Defaults to five accounts when absent; a present value must parse as an integer.
			accInfo.setMultiAccountsMax(5);
		}

		if( loginHelper.hasValue("DELETE_OVER_MAX_ACCOUNTS") ){
			String[] deleteOverMaxAccount = (String []) loginHelper.lookupValue("DELETE_OVER_MAX_ACCOUNTS");
			accInfo.setDeleteOverMaxAccounts(deleteOverMaxAccount[0].equals("Y"));
		}
		else{
			accInfo.setDeleteOverMaxAccounts(false);
		}


		if( true == loginHelper.hasValue("MAP_VERSION_V3") ){
			String[] mv3 = (String []) loginHelper.lookupValue("MAP_VERSION_V3");
			accInfo.isV3Map = mv3[0].equals("Y");
		}else{
			accInfo.isV3Map = false;
		}
		
		if( true == loginHelper.hasValue("SUBSCRIPTION_CAAPPLY") ){
			String[] subscription_caaply = (String []) loginHelper.lookupValue("SUBSCRIPTION_CAAPPLY");
			accInfo.subscription_caaply = subscription_caaply[0].equals("Y");
		}else{
			accInfo.subscription_caaply = false;
		}

		if( true == loginHelper.hasValue("GOtrim") ){
			String[] mv3 = (String []) loginHelper.lookupValue("GOtrim");
			accInfo.isTrimZero = mv3[0].equals("Y");
		}else{
			accInfo.isTrimZero = false;
		}

		if( true == loginHelper.hasValue("SHOW_LOGIN_PW") ){
			String[] mv3 = (String []) loginHelper.lookupValue("SHOW_LOGIN_PW");
			accInfo.isPwShow = mv3[0].equals("Y");
		}else{
			accInfo.isPwShow = false;
		}
		if( true == loginHelper.hasValue("SHOW_ORDER_PW") ){
			String[] mv3 = (String []) loginHelper.lookupValue("SHOW_ORDER_PW");
			accInfo.isOrderPwShow = mv3[0].equals("Y");
		}else{
			accInfo.isOrderPwShow = false;
		}

		if( loginHelper.hasValue("ESTIMATEDCOST") ){
			String[] mcDefaultId = (String []) loginHelper.lookupValue("ESTIMATEDCOST");
			accInfo.isEstimateCost = mcDefaultId[0].equals("Y");
		}else{
			accInfo.isEstimateCost = false;
		}

		if( loginHelper.hasValue("LOGIN_PW_LIMIT") ){
			String[] LOGIN_PW_LIMIT = (String []) loginHelper.lookupValue("LOGIN_PW_LIMIT");
			accInfo.LOGIN_PW_LIMIT = LOGIN_PW_LIMIT[0].equals("Y");
		}else{
			accInfo.LOGIN_PW_LIMIT = false;
		}

		if( loginHelper.hasValue("LOGIN_PW_LIMIT_MIN") ){
			String[] LOGIN_PW_LIMIT_MIN = (String []) loginHelper.lookupValue("LOGIN_PW_LIMIT_MIN");
			accInfo.LOGIN_PW_LIMIT_MIN = Integer.valueOf(LOGIN_PW_LIMIT_MIN[0]);
		}else{
			// Default bounds are 6 and 12 when the keys are absent.
			accInfo.LOGIN_PW_LIMIT_MIN = 6;
		}

		if( loginHelper.hasValue("LOGIN_PW_LIMIT_MAX") ){
			String[] LOGIN_PW_LIMIT_MAX = (String []) loginHelper.lookupValue("LOGIN_PW_LIMIT_MAX");
			accInfo.LOGIN_PW_LIMIT_MAX = Integer.valueOf(LOGIN_PW_LIMIT_MAX[0]);
		}else{
			accInfo.LOGIN_PW_LIMIT_MAX = 12;
		}

		if( loginHelper.hasValue("isW7006") ){
			String[] isW7006 = (String []) loginHelper.lookupValue("isW7006");
			accInfo.isW7006 = isW7006[0].equals("Y");
		}else{
			accInfo.isW7006 = false;
		}

		if( loginHelper.hasValue("FUNTINVEST_ENABLE") ){
			String[] FUNTINVEST_ENABLE = (String []) loginHelper.lookupValue("FUNTINVEST_ENABLE");
			accInfo.FUNTINVEST_ENABLE = FUNTINVEST_ENABLE[0].equals("Y");
		}else{
			accInfo.FUNTINVEST_ENABLE = false;
		}

		if( loginHelper.hasValue("PAY_EXPLAIN") ){
			String[] payExplain = (String []) loginHelper.lookupValue("PAY_EXPLAIN");
			accInfo.isPayExplain = payExplain[0].equals("Y");
		}else{
			accInfo.isPayExplain = false;
		}

		if (true == loginHelper.hasValue("USE_W9907_SYNC")) {
			String[] result = (String []) loginHelper.lookupValue("USE_W9907_SYNC");
			accInfo.isUSE_W9907_SYNC = result[0].equals("Y");
		}

		if (true == loginHelper.hasValue("USE_W9907_AUTOSYNC")) {
			String[] result = (String []) loginHelper.lookupValue("USE_W9907_AUTOSYNC");
			accInfo.isUSE_W9907_AUTOSYNC = result[0].equals("Y");
		}

		if( loginHelper.hasValue("IS_ETF_GROUP") ){
			String[] isETFGroup = (String []) loginHelper.lookupValue("IS_ETF_GROUP");
			accInfo.is_ETF_Goup = isETFGroup[0].equals("Y");
		}else{
			accInfo.is_ETF_Goup = false;
		}

		if( loginHelper.hasValue("isShowMPMsg") ){
			String[] isShowMPMsg = (String []) loginHelper.lookupValue("isShowMPMsg");
			accInfo.isShowMPMsg = isShowMPMsg[0].equals("Y");
		}else{
			accInfo.isShowMPMsg = false;
		}

		if( loginHelper.hasValue("SCREEN_ON") ){
			String[] SCREEN_ON = (String []) loginHelper.lookupValue("SCREEN_ON");
			accInfo.SCREEN_ON = SCREEN_ON[0].equals("Y");
		}else{
			accInfo.SCREEN_ON = true;
		}

		if( loginHelper.hasValue("CTY_SIGN_ONLINE_URL") ){
			String[] url = (String []) loginHelper.lookupValue("CTY_SIGN_ONLINE_URL");
			accInfo.setCtySignOnlineUrl(url[0]);
		}

		if( loginHelper.hasValue("CTY_EDIT_PROFILE_URL") ){
			String[] url = (String []) loginHelper.lookupValue("CTY_EDIT_PROFILE_URL");
			accInfo.setCtyEditProfileUrl(url[0]);
		}

		if( loginHelper.hasValue("CTY_ORDER_SERVICE_URL") ){
			String[] url = (String []) loginHelper.lookupValue("CTY_ORDER_SERVICE_URL");
			accInfo.setCtyOrderServiceUrl(url[0]);
		}

		if( loginHelper.hasValue("ESUN_NewsUrl") ){
			String[] url = (String []) loginHelper.lookupValue("ESUN_NewsUrl");
			accInfo.setEsunNewsUrl(url[0]);
		}

		if( loginHelper.hasValue("ESUN_forgetMPUrl") ){
			String[] url = (String []) loginHelper.lookupValue("ESUN_forgetMPUrl");
			accInfo.setEsunForgetMpUrl(url[0]);
		}
		if( loginHelper.hasValue("ESTIMATEDSETTING") )
		{
			String[] estimated = (String []) loginHelper.lookupValue("ESTIMATEDSETTING");
			// Needs at least ten elements: the charge, the minimum charge, then eight integers.
			// estimated[2] to estimated[9] go to estimateSetting[0] to [7]. A shorter array or a non-numeric
			// entry throws part way, after the earlier fields are already written.
			accInfo.charge = Double.parseDouble(estimated[0]);
			accInfo.MinCharge = Integer.parseInt(estimated[1]);
			// For example, the values ..., "3", "4" at indexes 2 and 3 land in estimateSetting[0]
			// = 3 and estimateSetting[1] = 4.
			for(int i=2; i<10; i++){
				accInfo.estimateSetting[i-2] = Integer.parseInt(estimated[i]);
			}

		}

		if( loginHelper.hasValue("FORCECLEANGOFAULT") ){
			String[] toDo = (String []) loginHelper.lookupValue("FORCECLEANGOFAULT");
			accInfo.forceCleanGOFault = toDo[0].equals("Y");
		}

		if( true == loginHelper.hasValue("ORDER_PASSWORD_STATUS_CHANGE") ){
			String[] result = (String []) loginHelper.lookupValue("ORDER_PASSWORD_STATUS_CHANGE");
			accInfo.isORDER_PASSWORD_STATUS_CHANGE = result[0].equals("Y");
		}
		else {
			accInfo.isORDER_PASSWORD_STATUS_CHANGE = false;
		}

		if( true == loginHelper.hasValue("ROC_CA_BIRTHDAY") ){
			String[] toDo = (String []) loginHelper.lookupValue("ROC_CA_BIRTHDAY");
			accInfo.isROC_CA_BIRTHDAY = toDo[0].equals("Y");
		}
		else {
			accInfo.isROC_CA_BIRTHDAY = false;
		}

		if (true == loginHelper.hasValue("GET_NEWS_COUNT")) {
			String[] news_count = (String []) loginHelper.lookupValue("GET_NEWS_COUNT");
			accInfo.getNewsCount = Integer.valueOf(news_count[0]);
		}

		if (true == loginHelper.hasValue("FBS_INFO")) {
			String[] result = (String []) loginHelper.lookupValue("FBS_INFO");
			accInfo.setFBSInfo(result[0].equals("Y"));
		}
		else{
			accInfo.setFBSInfo(false);
		}

		if (true == loginHelper.hasValue("PRS_INFO")) {
			String[] result = (String []) loginHelper.lookupValue("PRS_INFO");
			accInfo.setPRSInfo(result[0].equals("Y"));
		}
		else{
			accInfo.setPRSInfo(false);
		}

		if (true == loginHelper.hasValue("FSCA_STATE")) {
			String[] result = (String []) loginHelper.lookupValue("FSCA_STATE");
			accInfo.isFSCAState = result[0].equals("Y");
		}
		else{
			accInfo.isFSCAState = false;
		}

		if (true == loginHelper.hasValue("LONG_TOUCH_SHOW_PW")) {
			String[] result = (String []) loginHelper.lookupValue("LONG_TOUCH_SHOW_PW");
			accInfo.isLongTouchShowPw = result[0].equals("Y");
		}
		else{
			accInfo.isLongTouchShowPw = false;
		}

		if (true == loginHelper.hasValue("showPersonalInfo")) {
			String[] result = (String []) loginHelper.lookupValue("showPersonalInfo");
			accInfo.showPersonalInfo = result[0].equals("Y");
		}
		else{
			accInfo.showPersonalInfo = false;
		}

		if (true == loginHelper.hasValue("isOnlyShowPersonalInfo")) {
			String[] result = (String []) loginHelper.lookupValue("isOnlyShowPersonalInfo");
			accInfo.isOnlyShowPersonalInfo = result[0].equals("Y");
		}
		else{
			accInfo.isOnlyShowPersonalInfo = false;
		}

		if (true == loginHelper.hasValue("hideUnusePersonalList")) {
			String[] result = (String []) loginHelper.lookupValue("hideUnusePersonalList");
			accInfo.hideUnusePersonalList = result[0].equals("Y");
		}
		else {
			accInfo.hideUnusePersonalList = false;
		}

		if (true == loginHelper.hasValue("isUpdateGenkeyBirthday")) {
			String[] result = (String []) loginHelper.lookupValue("isUpdateGenkeyBirthday");
			accInfo.isUpdateGenkeyBirthday = result[0].equals("Y");
		}
		else {
			accInfo.isUpdateGenkeyBirthday = false;
		}

		if (true == loginHelper.hasValue("isFirst_ETF_limit")) {
			String[] result = (String []) loginHelper.lookupValue("isFirst_ETF_limit");
			accInfo.isFirst_ETF_limit = result[0].equals("Y");
		}else {
			accInfo.isFirst_ETF_limit = false;
		}

		if (true == loginHelper.hasValue("isMessageAddAccount")) {
			String[] result = (String []) loginHelper.lookupValue("isMessageAddAccount");
			accInfo.isMessageAddAccount = result[0].equals("Y");
		}else{
			accInfo.isMessageAddAccount = false;
		}

		if(true == loginHelper.hasValue("isActiveBackNew")){
			String[] result = (String []) loginHelper.lookupValue("isActiveBackNew");
			accInfo.isActiveBackNew = result[0].equals("Y");
		}else {
			accInfo.isActiveBackNew = false;
		}

		if(true == loginHelper.hasValue("showWarrantOrderAlert")){
			String[] result = (String []) loginHelper.lookupValue("showWarrantOrderAlert");
			Properties.getInstance().enabled = (result[0].equals("Y"));
		}

		if(true == loginHelper.hasValue("warrantProductTypeCode")){
			String[] result = (String []) loginHelper.lookupValue("warrantProductTypeCode");
			Properties.getInstance().options = result;
		}

		if(true == loginHelper.hasValue("OPEN_SUBBROKAGER_BEST_BIDASK")){
			String[] result = (String []) loginHelper.lookupValue("OPEN_SUBBROKAGER_BEST_BIDASK");
			Properties.getInstance().multiSelect = result[0].equals("Y");
		}

		if(true == loginHelper.hasValue("RELOAD_ACTIVEMSG_PAGE_FUNCID")){
			String[] result = (String []) loginHelper.lookupValue("RELOAD_ACTIVEMSG_PAGE_FUNCID");
			// Only a non-null, non-empty array replaces the names.
			if(null != result && result.length > 0){
				Properties.getInstance().setNames(result);
			}
		}

		if(true == loginHelper.hasValue("isXOREncrypt")) {
			String[] result = (String[]) loginHelper.lookupValue("isXOREncrypt");
			// Only "Y" starts the XOR setup; no other value undoes an earlier setup.
			if((result[0].equals("Y"))){
				accInfo.initXorEncrypt(context);
			}
		}

		if(true == loginHelper.hasValue("isPassMothed")) {
			String[] result = (String[]) loginHelper.lookupValue("isPassMothed");
			if((result[0].equals("Y"))){
				accInfo.setPassMothed(true);
			}
		}

		if(true == loginHelper.hasValue("MergeOMark2EMark")) {
			String[] result = (String[]) loginHelper.lookupValue("MergeOMark2EMark");

			String EMerge = result[0];
			if (!TextUtils.isEmpty(EMerge)) {
				// Uses equalsIgnoreCase, so "y" also counts as true, unlike most keys. An empty
				// value or an absent key gives false.
				ACCInfo.getInstance().isMergeOverseasFutureAndOptionList = EMerge.equalsIgnoreCase("Y");
			} else {
				ACCInfo.getInstance().isMergeOverseasFutureAndOptionList = false;
			}
		} else {
			ACCInfo.getInstance().isMergeOverseasFutureAndOptionList = false;
		}

		if(true == loginHelper.hasValue("PREVENT_FAST_CLICK_INTERVAL")) {
			String result = (String) loginHelper.lookupValue("PREVENT_FAST_CLICK_INTERVAL");
			// A null or empty value falls back to 1000; an absent key leaves the interval
			// unchanged.
			if (result != null && !result.equals("")) {
				ACCInfo.getInstance().setPreventFastClickInterval(Integer.parseInt(result));
			}else{
				ACCInfo.getInstance().setPreventFastClickInterval(1000);
			}
		}

		if(true == loginHelper.hasValue("isVoteDebug")) {
			String[] result = (String []) loginHelper.lookupValue("isVoteDebug");
			// A present non-"Y" value leaves the flag unchanged; only an absent key sets false.
			if((result[0].equals("Y"))){
				accInfo.setVoteDebug(true);
			}
		}else{
			accInfo.setVoteDebug(false);
		}

		if(true == loginHelper.hasValue("isShowCustomList")) {
			String[] result = (String []) loginHelper.lookupValue("isShowCustomList");
			// Only "N" turns this off. No value here turns it on. isShowSOTradeLoanInfo below
			// behaves the same way.
			if((result[0].equals("N"))){
				accInfo.isShowCustomList = false;
			}
		}

		if( loginHelper.hasValue("dateShowMode") ){
			String[] result = (String []) loginHelper.lookupValue("dateShowMode");
			accInfo.dateShowMode= Integer.valueOf(result[0]);
		}

		if(true == loginHelper.hasValue("isShowSOTradeLoanInfo")) {
			String[] result = (String []) loginHelper.lookupValue("isShowSOTradeLoanInfo");
			if((result[0].equals("N"))){
				accInfo.isShowSOTradeLoanInfo = false;
			}
		}

		if(true == loginHelper.hasValue("isAccountsToPersonalInfo")) {
			String[] result = (String []) loginHelper.lookupValue("isAccountsToPersonalInfo");
			// Only "Y" turns this on, and nothing here turns it off.
			if((result[0].equals("Y"))){
				accInfo.isAccountsToPersonalInfo = true;
			}
		}

		if(true == loginHelper.hasValue("ORDER_TEL")) {
			String[] result = (String []) loginHelper.lookupValue("ORDER_TEL");
			Properties.getInstance().title = result[0];
		}

		if(true == loginHelper.hasValue("StockDog_Declaration_Mode")) {
			String[] result = (String []) loginHelper.lookupValue("StockDog_Declaration_Mode");
			Properties.getInstance().defaultValue = result[0];
		}

		// SHOW_STOCK_MSG is read a second time, here into Properties.required.
		if(true == loginHelper.hasValue("SHOW_STOCK_MSG")) {
			String[] result = (String []) loginHelper.lookupValue("SHOW_STOCK_MSG");
			Properties.getInstance().required = result[0].equals("Y");
		}

		if(true == loginHelper.hasValue("FINGER_TOUCH")) {
			String[] result = (String []) loginHelper.lookupValue("FINGER_TOUCH");
			accInfo.setFingerTouch(result[0].equals("Y"));
		}

		if( true == loginHelper.hasValue("FINGER_TOUCH_Samsung") ) {
			String[] result = (String []) loginHelper.lookupValue("FINGER_TOUCH_Samsung");
			accInfo.setFingerTouchSamsung(result[0].equals("Y"));
		}

		if(true == loginHelper.hasValue("PRODUCT_NAME")) {
			String[] result = (String []) loginHelper.lookupValue("PRODUCT_NAME");
			accInfo.setProductName(result[0]);
		}

		if( true == loginHelper.hasValue("ORDER_VOICE") ) {
			String[] result = (String []) loginHelper.lookupValue("ORDER_VOICE");
			accInfo.setOrderVoice(result[0].equals("Y"));
		}

		if( true == loginHelper.hasValue("MOVE_OLD_CATALBE_TO_NEW_CATABLE") ) {
			String[] result = (String []) loginHelper.lookupValue("MOVE_OLD_CATALBE_TO_NEW_CATABLE");
			accInfo.setMoveOldCatableToNewCatable(result[0].equals("Y"));
		}

		if( true == loginHelper.hasValue("SYNC_ACCOUNTS_DATE_PERIOD") ) {
			String[] result = (String []) loginHelper.lookupValue("SYNC_ACCOUNTS_DATE_PERIOD");
			accInfo.setAccountSaveDatePeriod(result[0].equals("Y"));
		}

		if( loginHelper.hasValue("STOCK_ORDER_BUTTONS")){
			String [] result=  (String []) loginHelper.lookupValue("STOCK_ORDER_BUTTONS");
			accInfo.setStockOrderButtons(result[0].equals("Y"));
		}

		if( loginHelper.hasValue("LOGIN_COMBINE_ACCOUNT_ID")){
			String [] result=  (String []) loginHelper.lookupValue("LOGIN_COMBINE_ACCOUNT_ID");
			accInfo.setLoginCombineAccountId(result[0].equals("Y"));
		}

		if( loginHelper.hasValue("ACTIVE_POP_MSG")){
			String [] result=  (String []) loginHelper.lookupValue("ACTIVE_POP_MSG");
			accInfo.setActivePopMsg(result[0].equals("Y"));
		}

		if( loginHelper.hasValue("ACTIVE_POP_MSG_DURATION")){
			String [] result=  (String []) loginHelper.lookupValue("ACTIVE_POP_MSG_DURATION");
			accInfo.setActivePopMsgDuration(Integer.valueOf(result[0]).intValue());
		}

		if( loginHelper.hasValue("IS_SHOW_ALERT_ROOT_MSG")){
			String [] result=  (String []) loginHelper.lookupValue("IS_SHOW_ALERT_ROOT_MSG");
			accInfo.setShowAlertRootMsg(result[0].equals("Y"));
		}

		if( loginHelper.hasValue("DEFAULT_AUTO_LOGOUT_INDEX")){
			String [] result=  (String []) loginHelper.lookupValue("DEFAULT_AUTO_LOGOUT_INDEX");
			accInfo.setDefaultAutoLogoutIndex(Integer.valueOf(result[0]).intValue());
		}

		if( loginHelper.hasValue("AutoLogoutItem") ){
			String[] value = (String [])loginHelper.lookupValue("AutoLogoutItem");
			accInfo.setAutoLogoutItem(value);
		}

		if( loginHelper.hasValue("AutoLogoutTime") ){
			String[] value = (String [])loginHelper.lookupValue("AutoLogoutTime");
			// Each element must parse as a long, or Long.parseLong throws. The result has the same
			// length as the array.
			long []time = new long[value.length];
			for(int i = 0; i < value.length; i++){
				time[i] = Long.parseLong(value[i]);
			}
			accInfo.setAutoLogoutTime(time);
		}

		if( loginHelper.hasValue("VOTE_WEB")){
			String [] result=  (String []) loginHelper.lookupValue("VOTE_WEB");
			accInfo.setVoteWeb(result[0].equals("Y"));
		}
		if( loginHelper.hasValue("SellStockForRepayment")){
			String [] result=  (String []) loginHelper.lookupValue("SellStockForRepayment");
			accInfo.setHasSellStockForRepayment(result[0].equals("Y"));
		}

		if(loginHelper.hasValue("FBS_robot_url")){
			String [] result=  (String []) loginHelper.lookupValue("FBS_robot_url");
			accInfo.setFbsRobotUrl(result[0]);
		}

		if(loginHelper.hasValue("SEC_ACCOUNT_LEN")){
			String [] result=  (String []) loginHelper.lookupValue("SEC_ACCOUNT_LEN");
			accInfo.setSecuritiesAccountLength(Integer.valueOf(result[0]).intValue());
		}

		if(loginHelper.hasValue("NewActiveMessage")){
			String [] result=  (String []) loginHelper.lookupValue("NewActiveMessage");
			accInfo.setNewActiveMessage(result[0].equals("Y"));
		}
	}

	/**
	 * For a product id "ABC" and "INFO.txt", it tries "ABC_INFO.txt" first and then "INFO.txt",
	 * decoding whichever it finds. It returns null when both are missing.
	 */
	private static String readConfigFile(Context context,String filename){
		byte []buff = FileStore.loadFile(context, (ACCInfo.getInstance().getTpProdId()) + "_" + filename);
		String fstr = null;
		if(buff == null){
			buff = FileStore.loadFile(context, filename);
		}
		if(buff != null)
			fstr = FileStore.decodeUtf8Trimmed(buff);
		return fstr;
	}

	private static void loadTickScale(String tempStr,String marketCode) {

		// Empty or null text loads nothing.
		if (!TextUtils.isEmpty(tempStr)) {
			ACCInfo.getInstance();
			String[] strs = tempStr.split("\r\n");
			TickInfoUtil util = TickInfoUtil.getInstance();
			for (String line : strs) {
				if (line.startsWith("#"))
					continue;
				// "key=value" lines go to TickInfoUtil for the given market code. Fields after a
				// second "=" are dropped, and lines without "=" are skipped.
				String[] kv = line.split("=");
				if (kv.length > 1)
					util.loadTicks(kv[0], kv[1], TickType.fromCode(marketCode));
			}
		}
	}
	
	//傳入data為 xx=yy格式 用 token換行 用parmeter分割
	private static Hashtable<String,String> parseToTable(String data,Hashtable<String,String> table,
	String token,String parmeter){
		// Both token and parmeter are regular expressions for String.split; a separator such as
		// "$" would need escaping, as loadConfig does with "[$]".
		String []splData = data.split(token);
		return fillTable(splData,table,parmeter);
	}
	
	/**
	 * Fills and returns the same table it was given. "#" lines and lines without the separator are
	 * skipped, and on duplicate keys the last one wins. For example, "a:b:c" maps "a" to "b".
	 */
	private static Hashtable<String,String> fillTable(String []spalData,Hashtable<String,String> table,String parmeter){
		for(int i = 0; i < spalData.length; i++) {
			if (spalData[i].startsWith("#"))
				continue;
			String[] type = spalData[i].split(parmeter);
			if(type.length>1)
				table.put(type[0],type[1]);
		}
		return table;
	}
	
	public static int getLoginState() {
		return loginState;
	}
	
	/**
	 * Reads the unprefixed list directly. Each CRLF line becomes one entry, inner blank lines
	 * included, and the result replaces Properties.items. When the file is absent, the list is
	 * left as it was.
	 */
	private static void loadTrustDomains(Context context){
		byte []buff = FileStore.loadFile(context, "WebViewTrustDomain.lst");
		if( null != buff ){
			String[] lst = FileStore.decodeUtf8Trimmed( buff).split("\r\n");
			ArrayList<String> tmp = new ArrayList<String>();
			if(null != lst && lst.length > 0){
				for(String node : lst){
					tmp.add(node);
				}
			}
			Properties.getInstance().items = tmp;
		}
	}

	public void setLoginUserInfo(UserInfo loginUserInfo){
		this.loginUserInfo = loginUserInfo;
	}

	ITPNotification accountReLoginNotification;
	/**
	 * Stores the receiver, replacing any earlier one.
	 */
	public void setAccountReLoginNotification(ITPNotification receiver) {
		this.accountReLoginNotification = receiver;
	}
	
	/**
	 * Parses the address as a branch map and gives the results to a new BranchListCallback.
	 * loadConfig calls it with the first BRANCHES_URL value.
	 */
	public static void loadBranchMap(String addr){
		MapAddressXMLParser parser = new MapAddressXMLParser(addr, MapAddressXMLParser.BranchType.BRANCH);
		parser.parse(new BranchListCallback());
	}

}
