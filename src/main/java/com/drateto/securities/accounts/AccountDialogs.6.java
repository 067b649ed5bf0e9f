package com.drateto.securities.accounts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.DratetoWebView;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * Drives the account web pages: fills 0x02-delimited tokens, runs page scripts, signs trade data
 * and follows redirects. Errors reach the user as what=1 messages on handler, carrying the
 * localized text from accInfo.
 */
public class AccountDialogs implements SurfaceHolder.Callback{

	public PageFinishedCallback commandHandler;

	public StringCallback pageHandler;

	private final int pageMode;

	private RelativeLayout rootLayout;
	private String currentKey;
	public String cssFileName;

	Activity activity;
	Handler handler;
	
	UserGroup userGroup;
	private AccountsObject accountsObject;
	ACCInfo accInfo;
	long timestamp;
	String appVersion;
	String accountCode;;
	String accountName;
	String brokerCode;
	String accountType;
	public boolean autoSubmit;

	AccountOperationListener listener;
	
	protected DratetoWebView webView;

	private void adjustButtons(View detailsView) {
		// Without ALLDO the button row is removed from the layout entirely.
		if (TPParameters.getInstance().useALLDO() != 1) {
			LinearLayout layout = (LinearLayout) detailsView.findViewById(ResourceIds.LinearLayout03);
			((ViewGroup) layout.getParent()).removeView(layout);
			return;
		}
		if (!(TPParameters.getInstance().useALLDO() == 1)) {
			return;
		}
		Button alldoButton = (Button) detailsView.findViewById(ResourceIds.button_alldo);
		alldoButton.setText("全部出金");
	}

	/**
	 * Order matters. The NUL terminator is added before raw data is encoded, so both the raw data
	 * and the signed data include it. For encode type 2, the UTF-8 conversion happens after raw
	 * data is set, so only the signed data is converted.
	 */
	public boolean signTradeInfo(TradeInfo tradeInfo, String data) {
		boolean ret = true;
		
		Base64Codec base64 = new Base64Codec();
		
		tradeInfo.setCertSerial(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUser().getId()));
		tradeInfo.setCertCn(CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUser().getId()));
		tradeInfo.setCertOu(CertificateHelper.getOrganizationUnit(activity, brokerCode, userGroup.getCurrentUser().getId()));
		
		if (TPParameters.getInstance().getNullTerminateFlag() != 0) {
			
			data += '\0';
		}
		
		tradeInfo.setRawData(SpinnerLayoutBuilder.encodeByType(TPParameters.getInstance().getEncodeType(), data));
		
		
		if(TPParameters.getInstance().getEncodeType() == 2)
			data = SpinnerLayoutBuilder.convertToUtf8(data);
		
		
		//修改旧卡flag
		CertificateHelper.applyOldCaFlag(activity, brokerCode, userGroup.getCurrentUser().getId());
		try {
			// A signing failure reports SNP_CASIGN_MSG and returns false. The certificate fields
			// already set on tradeInfo stay.
			tradeInfo.setSignature(CertHelper.signDataSelect(activity, brokerCode, userGroup.getCurrentUser().getId(), data, TPParameters.getInstance().getSignMode() == 1));
		} catch (Exception e) {
			handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * args[0] is signed and args[1] becomes raw data. The NUL terminator is appended into the
	 * caller's array. Encode types other than 0 and 1 leave raw data unset.
	 */
	private boolean prepareTradeInfo(TradeInfo tradeInfo, String[] args) {
		boolean ret = true;
		
		Base64Codec base64 = new Base64Codec();
		
		tradeInfo.setCertSerial(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUser().getId()));
		tradeInfo.setCertCn(CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUser().getId()));
		tradeInfo.setCertOu(CertificateHelper.getOrganizationUnit(activity, brokerCode, userGroup.getCurrentUser().getId()));
		
		if (TPParameters.getInstance().getNullTerminateFlag() != 0) {
			args[1] += '\0';
		}
		
		if(TPParameters.getInstance().getEncodeType() == 0)
			tradeInfo.setRawData(args[1]);
		else if(TPParameters.getInstance().getEncodeType() == 1)
			tradeInfo.setRawData(base64.encode(FileStore.encodeUtf8(args[1])));
		
		//修改旧卡flag
		CertificateHelper.applyOldCaFlag(activity, brokerCode, userGroup.getCurrentUser().getId());
		try {
			tradeInfo.setSignature(CertHelper.signDataSelect(activity, brokerCode, userGroup.getCurrentUser().getId(), args[0], TPParameters.getInstance().getSignMode() == 1));
		} catch (Exception e) {
			handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
			ret = false;
		}
		
		return ret;
	}

	/**
	 * Returns the saved account type, defaulting to the type of the loaded accounts.
	 */
	private String loadSavedAccountType() {
		// The default follows which accounts are loaded: securities, then options, then tg, then
		// te.
		String defaultType = accountsObject.getSecurities() == null ? accountsObject.getOptions() == null
				? accountsObject.getTgAccounts() == null ? AccountHelper.teCode : AccountHelper.tgCode
				: "期權"
				: "證券";
		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		prefs.open("thi", 0);
		return prefs.getString("thi", defaultType);
	}

	/**
	 * Passes when there is no certificate or the user has no CA serial. Otherwise the serials must
	 * match ignoring leading zeros and case, e.g. "00ab12" matches "AB12".
	 */
	private boolean checkCertificateMatch() {
		boolean passed = false;
		UserInfo user = userGroup.getCurrentUser();
		if (CertHelper.hasCert(activity, brokerCode, user.getId())) {
			String caCode = user.getCaSerial();
			if (!caCode.equals("")) {
				String strSerial = SecurityUtil.trimLeading(CertHelper.getCertSerial(activity, brokerCode, user.getId()), '0').toUpperCase();
				caCode = SecurityUtil.trimLeading(caCode, '0').toUpperCase();
				if (brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
					if (!caCode.equals(strSerial)) {
						handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("CA_STOP2")));
					} else {
						passed = true;
					}
				} else {
					if (!caCode.equals(strSerial)) {
						handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("CA_STOP2")));
					} else {
						passed = true;
					}
				}
			} else {
				passed = true;
			}
		} else {
			passed = true;
		}
		return passed;
	}

	private String loadCssText() {
		// The default name is written back into cssFileName.
		if (TextUtils.isEmpty(cssFileName)) {
			cssFileName = "ACCOUNTS.css";
		}
		byte[] fileData = FileStore.loadFile(activity, cssFileName);
		return new String(fileData);
	}

	public void handleRedirect(String[] info) {
		
		// "N" loads the page in the embedded web view. Any other value hands info to the listener,
		// and nothing opens if there is no listener.
		boolean useBrowser = !info[0].equals("N");
		int destUrlType = Integer.parseInt(SecurityUtil.toNumberString(info[1]));
		String method = info[2];
		String destUrl = info[3];

		try {
			// Types 0 and 1 open an external viewer, and type 1 also finishes through the
			// listener. Types 2 and 3 behave the same. Other types are ignored.
			switch (destUrlType) {
			
			case 0: {// external link
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(destUrl));
				this.activity.startActivity(it);
			}
				break;
			case 1:{
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(destUrl));
				this.activity.startActivity(it);
				if(listener != null){
					listener.onFinish();
				}
			}
				break;
			case 2: { // GET
				if (useBrowser) {
					
					if (listener != null) {
						listener.onOpenPage(info);
					}
				}else
					
					webView.loadUrl(destUrl);
			}
				break;
			case 3: {
				if (useBrowser) {
					if (listener != null) {
						listener.onOpenPage(info);
					}
				} else
					webView.loadUrl(destUrl);
			}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("ERROR_REDIRECT_WEBPAGE")));
		}
	}
	
	public void setPageListener(PageFinishedCallback handler) {
		this.commandHandler = handler;
	}
	public void setPageCallback(StringCallback handler) {
		this.pageHandler = handler;
	}
	
	/**
	 * Runs "function,arg1,arg2,..." as a javascript: URL, e.g. "show,EAC, x" gives
	 * javascript:show('<account no>','x'). An argument cannot contain a comma. An empty string
	 * does nothing.
	 */
	private void executeJavascript(String scptWithArg) {
		if (!scptWithArg.equals("")) {
			String[] scpt = scptWithArg.split(",");
			String[] args = null;

			// if args are given, then compose them into a string array
			String function = scpt[0];
			if (scpt.length > 1) {
				args = new String[scpt.length - 1];
				for (int i = 1; i < scpt.length; i++) {
					
					HashMap<String, String> dataMap = new HashMap<>();
					// The map is always empty here, so only user- and config-based tokens resolve.
					String value = replaceTokens(scpt[i], dataMap);
					value = value.trim();
					
					// EBID and EAC are matched after token replacement and trimming, as the bare
					// name or the %02-wrapped form.
					if (value.equals("EBID")
							|| value.equals("%02EBID%02")) {
						args[i - 1] = userGroup.getCurrentUser().getEAccount().getBranchId();
					} else if (value
							.equals("EAC")
							|| value
									.equals("%02EAC%02")) {
						args[i - 1] = userGroup.getCurrentUser().getEAccount().getAccountNo();
					} else
						args[i - 1] = value;
				}
			}

			// compose the function : "javascript:" + function + args
			if (webView != null) {
				StringBuffer script = new StringBuffer();
				script.append("javascript:").append(function);

				script.append('(');
				if (args != null)
					for (int i = 0; i < args.length; i++) {
						if (i == 0)
							script.append('\'').append(escapeJsString(args[i]))
									.append('\'');
						else
							script.append(',').append('\'')
									.append(escapeJsString(args[i]))
									.append('\'');
					}
				script.append(')');
				webView.loadUrl(script.toString());
			}
		}
	}
	
	private static String escapeJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
					|| c == '\u2028' || c == '\u2029') {
				out.append(String.format(Locale.US, "\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * msg is comma-separated: [0] is the confirmation text, [1] is the Base64 payload, [2] is the
	 * transaction code, [3] is "Y" to ask for confirmation first, and [4] is an address label when
	 * it starts with "IP". At least three fields are required.
	 */
	private void showGENDialog(String msg) {
		DratetoLog.debug("AccountWebView::GENDialog() == " + msg);
		
		String[] data = msg.split(",");
		boolean shouldShowAlert ;
		boolean isExtFormat = data.length >= 4 && (!TextUtils.isEmpty(data[3])) && data[3].equalsIgnoreCase("Y");
		
		// 得到網存提供的 IP 位址
		String ip = "";
		if (data.length >= 5 && (!TextUtils.isEmpty(data[4])) && data[4].startsWith("IP")) {
			ip = data[4];
		}

		TradeInfo tradeInfo = new TradeInfo();
		UserInfo user = userGroup.getCurrentUser();
		String data2 = data[1];
		String trans = data[2];
		tradeInfo.setTransactionCode(trans);

		UserDetailInfo detailInfo = user.getDetailInfo(user.currentType);
		// Falls back to the first detail info when the current type has none.
		if (detailInfo == null) {
			detailInfo = (UserDetailInfo) user.getDetailInfos().get(0);
		}

		// Signing is required when no detail info exists or when it asks for a CA. It then needs a
		// stored certificate; without one the user is told and nothing is sent.
		boolean needSign = (detailInfo == null) || (detailInfo.needsCa()) ? true : false;
		if (needSign && CertHelper.hasCert(activity, brokerCode, userGroup.getCurrentUser().getId())) {

			tradeInfo.setCertSerial(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUser().getId()));
			tradeInfo.setCertCn(CertHelper.getCertCn(activity,brokerCode, userGroup.getCurrentUser().getId()));

			tradeInfo.setCertOu(CertificateHelper.getOrganizationUnit(activity, brokerCode, user.getId()));

			if (TPParameters.getInstance().useCaType()) {
				tradeInfo.setCaType(SpinnerLayoutBuilder.selectCertificateType(activity, user));
			}

		} else if (needSign) {
			handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("CA_NOT_EXIT2")));
			return;
		}

		Base64Codec base64 = new Base64Codec();

		String s = FileStore.decodeUtf8Trimmed(base64.decode(data2));
		
		// Encode type 0 sends the decoded text and type 1 sends the payload as received. Type 2
		// re-encodes the text's UTF-16LE bytes. Java guarantees both charsets, so the catch does
		// not run in practice.
		if (TPParameters.getInstance().getEncodeType() == 0) {
			tradeInfo.setRawData(s);
		} else if (TPParameters.getInstance().getEncodeType() == 1) {
			tradeInfo.setRawData(data2);
		} else if(TPParameters.getInstance().getEncodeType() == 2){
			try{
			byte[] bs = s.getBytes("UTF-16LE");
			tradeInfo.setRawData(base64.encode(FileStore.encodeUtf8(new String(bs, "UTF-8"))));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
		
		// 若有相應的 CA 登入帳號，則 set 到 TradeInfo 內
		if (needSign && (!TextUtils.isEmpty(s))) {
			tradeInfo.setSignature(SpinnerLayoutBuilder.fetchAccountData(activity, user.getId(),s));
		} else
			tradeInfo.setSignature("");
		
		String finalData = TradeRequestBuilder2.buildW1101Request(user, tradeInfo, trans, appVersion, accountCode, timestamp, accountType);
		PendingRequest request = new PendingRequest(finalData, null);
		request.label = ip;

		shouldShowAlert = isExtFormat;
		// With confirmation, only the OK button sends the request; cancel drops it.
		if (shouldShowAlert) {
			TextView tv = new TextView(activity);
			tv.setText(data[0]);
			tv.setTextAppearance(activity, android.R.style.TextAppearance_Medium); 
			createDialogBuilder(activity)
				.setTitle("確認訊息")
				.setView(tv) 
				.setPositiveButton(accInfo.getMessage("OK"), new ItemActionClickListener(this, request))
				.setNegativeButton(accInfo.getMessage("CANCEL"), null)
				.show();
		}else{
			sendRequest(request);
		}
	}
	
	private String replaceTokens(String data, HashMap<String, String> tkMap) {
		currentKey = AccountHelper.extractBracketValue(data);
		// tokens are enclosed in 0x02 characters
		int i = data.indexOf(2);
		int j;
		int start = 0;
		boolean shouldBeCleaned = false;

		// Token mode 2 turns a missing SDATE, EDATE or STKID into "" instead of null.
		if (TPParameters.getInstance().getTokenMode() == 2) {
			shouldBeCleaned = true;
		}

		String[] tid = new String[2];
		StringBuffer sb = new StringBuffer();

		// StringBuffer.append(null) writes "null", so a map token that is absent from tkMap (other
		// than the cleaned ones) appears as the text "null".
		while (i != -1) {
			j = data.indexOf(2, i + 1);

			if (j != -1) {
				tid[0] = data.substring(start, i);
				tid[1] = data.substring(i + 1, j);

				if (tid[1].equals("ID")) {
					tid[1] = userGroup.getCurrentUser().getId();
				} else if (tid[1].equals("PWD")) {
					tid[1] = userGroup.getCurrentUser().getPassword();
				} else if (tid[1].equals("PWDU")) {
					tid[1] = URLEncoder.encode(userGroup.getCurrentUser().getPassword());
				} else if (tid[1].equals("BID")) {
					tid[1] = userGroup.getCurrentUser().getAccount().getBranchId();
				} else if (tid[1].equals("FBID")) {
					tid[1] = userGroup.getCurrentUser().getFAccount().getBranchId();
				} else if (tid[1].equals("GBID")) {
					tid[1] = userGroup.getCurrentUser().getGAccount().getBranchId();
				} else if (tid[1].equals("EBID")) {
					tid[1] = userGroup.getCurrentUser().getEAccount().getBranchId();
				} else if (tid[1].equals("IBID")) {
					tid[1] = userGroup.getCurrentUser().getIAccount().getBranchId();
				} else if (tid[1].equals("AC")) {
					tid[1] = userGroup.getCurrentUser().getAccount().getAccountNo();
				} else if (tid[1].equals("FAC")) {
					tid[1] = userGroup.getCurrentUser().getFAccount().getAccountNo();
				} else if (tid[1].equals("GAC")) {
					tid[1] = userGroup.getCurrentUser().getGAccount().getAccountNo();
				} else if (tid[1].equals("EAC")) {
					tid[1] = userGroup.getCurrentUser().getEAccount().getAccountNo();
				} else if (tid[1].equals("IAC")) {
					tid[1] = userGroup.getCurrentUser().getIAccount().getAccountNo();
				} else if (tid[1].equals("MID")) {
					tid[1] = userGroup.getUser(0).getId();
				} else if (tid[1].equals("QTYPE")) {
					// The QTYPE and QDATA lookups take their table key from the part of currentKey
					// after the first "." and use "0" when there is no dot. An absent QDATA
					// becomes "00", and an absent QTYPE becomes "".
					if (tkMap.get("QTYPE") == null) {
						tid[1] = "";
					} else {
						String key = "0";
						if (currentKey.indexOf(".") != -1)
							key = currentKey.substring(currentKey.indexOf(".") + 1);
						tid[1] = (String) TPParameters.getInstance().getQTypeMap(key).get(tkMap.get("QTYPE").toString());
					}
				} else if (tid[1].equals("QDATA")) {
					if (tkMap.get("QDATA") == null) {
						tid[1] = "00";
					} else {
						String key = "0";
						if (currentKey.indexOf(".") != -1)
							key = currentKey.substring(currentKey.indexOf(".") + 1);
						tid[1] = (String) TPParameters.getInstance().getQDataMap(key).get(tkMap.get("QDATA").toString());
					}
				} else if (tid[1].equals("EMARK")) {
					tid[1] = TPParameters.getInstance().getEMark();
				} else if (tid[1].equals("_BID")) {
					tid[1] = ((UserDetailInfo) userGroup.getCurrentUser().getAccountList().get(0)).getBranchId();
				} else if (tid[1].equals("_AC")) {
					tid[1] = ((UserDetailInfo) userGroup.getCurrentUser().getAccountList().get(0)).getAccountNo();
				} else if (tid[1].equals("ACTYPE")) {
					tid[1] = ((UserDetailInfo) userGroup.getCurrentUser().getAccountList().get(0)).getAccountType();
				} else if (tid[1].equals("SDATE")) {
					tid[1] = tkMap.get("SDATE");
					if (shouldBeCleaned && tid[1] == null) {
						tid[1] = "";
					}
				} else if (tid[1].equals("EDATE")) {
					tid[1] = tkMap.get("EDATE");
					if (shouldBeCleaned && tid[1] == null) {
						tid[1] = "";
					}
				} else if (tid[1].equals("STKID")) {
					tid[1] = (tkMap.get("STKID"));
					if (shouldBeCleaned && tid[1] == null) {
						tid[1] = "";
					}
				} else if (tid[1].equals("STYPE")) {
					tid[1] = tkMap.get("STYPE");
				} else if (tid[1].equals("MT")) {
					tid[1] = tkMap.get("MT");
				} else if (tid[1].equals("STKTYPE")) {
					tid[1] = tkMap.get("STKTYPE");
				} else if (tid[1].equals("MARK")) {
					tid[1] = tkMap.get("MARK");
				} else if (tid[1].equals("VOL")) {
					tid[1] = tkMap.get("VOL");
				} else if (tid[1].equals("SUBVOL")) {
					tid[1] = tkMap.get("SUBVOL");
				} else if (tid[1].equals("ONO")) {
					tid[1] = tkMap.get("ONO");
				} else if (tid[1].equals("ORDERNO")) {
					tid[1] = tkMap.get("ORDERNO");
				} else if (tid[1].equals("CASRC")) {
					tid[1] = userGroup.getCurrentUser().getCaSource();
				} else if (tid[1].equals("BS")) {
					tid[1] = tkMap.get("BS");
				} else if (tid[1].equals("BS2")) {
					tid[1] = tkMap.get("BS2");
				} else if (tid[1].equals("TRADEUNIT")) {
					tid[1] = tkMap.get("TRADEUNIT");
				} else if (tid[1].equals("MARKET")) {
					tid[1] = tkMap.get("MARKET");
				} else if (tid[1].equals("ORDERPRICE")) {
					tid[1] = tkMap.get("ORDERPRICE");
				} else if (tid[1].equals("CN")) {
					String function = data.substring(data.indexOf("FUN="));
					function = function.substring(4, data.indexOf(","));

					if (function.equals("W3333")) {
						tid[1] = CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUser().getId());
					} else if (tkMap.get("CN") != null) {
						tid[1] = tkMap.get("CN");
					} else {
						tid[1] = CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUser().getId());
					}
				} else if (tid[1].equals("RAWDATA")) {
					tid[1] = tkMap.get("RAWDATA");
				} else if (tid[1].equals("SIGN")) {
					tid[1] = tkMap.get("SIGN");
				} else if (tid[1].equals("ORG")) {
					tid[1] = "GPHONE";
				} else if (tid[1].equals("VER")) {
					tid[1] = appVersion;
				} else if (tid[1].equals("UCODE")) {
					tid[1] = accountCode;
				} else if (tid[1].equals("OSVER")) {
					tid[1] = accountName;
				} else if (tid[1].equals("SDATE")) {
					tid[1] = tkMap.get("SDATE");
				} else if (tid[1].equals("EDATE")) {
					tid[1] = tkMap.get("EDATE");
				} else if (tid[1].equals("TIME")) {
					tid[1] = SecurityUtil.formatTime(timestamp);
				} else if (tid[1].equals("TPWD")) {
					tid[1] = tkMap.get("TPWD");
				} else if (tid[1].equals("PID")) {
					tid[1] = accountType;
				} else if (tid[1].equals("IP")) {
					tid[1] = userGroup.getCurrentUser().getIp();
				} else if (tid[1].equals("STOCKID")) {
					tid[1] = tkMap.get("STOCKID");
				} else if (tid[1].equals("GSTOCKID")) {
					tid[1] = tkMap.get("GSTOCKID");
				} else if (tid[1].equals("ESTOCKID")) {
					tid[1] = tkMap.get("ESTOCKID");
				} else if (tid[1].equals("POS")) {
					tid[1] = tkMap.get("POS");
				} else if (tid[1].equals("OTRADE")) {
					tid[1] = tkMap.get("OTRADE");
				} else if (tid[1].equals("DATE")) {
					tid[1] = tkMap.get("DATE");					
				} else if (tid[1].equals("DATE2")) {
					tid[1] = tkMap.get("DATE2");	
				} else if (tid[1].equals("STPRICE")) {
					tid[1] = tkMap.get("STPRICE");					
				} else if (tid[1].equals("STPRICE2")) {
					tid[1] = tkMap.get("STPRICE2");	
				} else if (tid[1].equals("CAPU")) {
					tid[1] = tkMap.get("CAPU");
				} else if (tid[1].equals("CAPU2")) {
					tid[1] = tkMap.get("CAPU2");
				} else if (tid[1].equals("ORCN")) {
					tid[1] = tkMap.get("ORCN");					
				} else if (tid[1].equals("DAYTRADE")) {
					tid[1] = tkMap.get("DAYTRADE");					
				} else if (tid[1].equals("CURRTPWD")) {
					tid[1] = tkMap.get("CURRTPWD");						
				} else if (tid[1].equals("CURR")) {
					tid[1] = tkMap.get("CURR");					
				} else if (tid[1].equals("AMT")) {
					tid[1] = tkMap.get("AMT");
				} else if (tid[1].equals("KEY")) {
					// Uses the current user's key, then the first user's key. If both are empty,
					// the literal "KEY" is left in the output.
					UserInfo finalUserInfo = userGroup.getCurrentUser();
					if(!finalUserInfo.getKey().equals("")){
						tid[1] = finalUserInfo.getKey();
					}else if(finalUserInfo.getKey().equals("")){
						UserInfo firstInfo = UserGroup.getInstance().getUser(0);
						if(!firstInfo.getKey().equals("")){
							tid[1] = firstInfo.getKey();
						}
					}
				} else if (tid[1].contains("{")) {
					tid[1] = tkMap.get(tid[1]);
				} else if (tid[1].equals("DATA")) {
					tid[1] = tkMap.get("DATA");
				} else if (tid[1].equals("FTIME")) {
					tid[1] = ACCInfo.getInstance().getFTime();
				} else if (tid[1].equals("CSKEY")) {
					tid[1] = userGroup.getCurrentUser().getIAccount().CSKEY;
				} else if (tid[1].equals("MKEY")) {
					tid[1] = userGroup.getMKey();;
				} else if (tid[1].equals("CERT")) {
					byte[] certDatas = CertificateHelper.getPfxBytes(activity, brokerCode, userGroup.getCurrentUser().getId());
					if (certDatas != null) {
						// An FSCA certificate is sent as Base64 of the PFX bytes; any other type
						// is sent as its decoded text. Both are URL-encoded as UTF-8.
						String cert = CertificateHelper.getCertType(activity, brokerCode, userGroup.getCurrentUser().getId()).equals("FSCA") 
								? new Base64Codec().encode(certDatas) 
										: FileStore.decodeUtf8Trimmed(certDatas);
								try {
									tid[1] = URLEncoder.encode(cert, "utf-8");
								} catch (UnsupportedEncodingException e) {
									tid[1] = "";
									e.printStackTrace();
								}
					} else {
						tid[1] = "";
					}
				} else if(tid[1].equals("CHKCODE")) {
					// Also stores the value on accInfo as a side effect, so later readers of
					// accInfo.CHKCODE see the latest id+time.
					accInfo.CHKCODE = userGroup.getCurrentUser().getId() + SecurityUtil.formatTime(timestamp);
					tid[1] = accInfo.CHKCODE;
				}
				sb.append(tid[0]);
				sb.append(tid[1]);
				
				// Scanning resumes after the closing delimiter, so text between tokens goes into
				// tid[0] of the next match or into the tail append.
				start = j + 1;
			} else {
				sb.append(data.substring(start, i));
				sb.append(data.substring(i + 1));
				
				start = data.length();
			}
			
			i = data.indexOf(2, start);
		}
		if (start < data.length()) {
			sb.append(data.substring(start));
		}
		
		return sb.toString();
	}
}
