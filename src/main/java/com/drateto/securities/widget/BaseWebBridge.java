/*
 * Bridges a WebView page and the native trading app: the page's commands arrive through the
 * WebBridge methods, are answered with JSON objects, and are sent back by invokeJs as a call to a
 * named JavaScript function. Account data (id, branch, account, product id) is loaded once from
 * the ACCInfo and UserGroup singletons at construction. Certificate signing and certificate
 * lookups are delegated to CertHelper, CertManager, CertificateHelper and the twcalib library. All
 * WebView and dialog work is queued as Message objects on a Handler bound to the main looper,
 * using what codes 0 to 4. Filter state (filterSpec, filterValues, filterKeys, dirty) is shared
 * between setfilter, resetfilter, getprops and the filter accessors.
 */
package com.drateto.securities.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.Md5Digest;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.datetimepicker.DateWheel;
import com.drateto.securities.widget.datetimepicker.TimeWheel;
import com.welnotix.crypto.twcalib;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the product and app strings sent by sendInit, the server time, the extra data
 * used by getid, the sendto dispatch and the message display; everything else is implemented here.
 */
public abstract class BaseWebBridge implements WebBridge {

	/**
	 * Sent as "org" in the init payload.
	 */
	protected String orgCode = "GPHONE";
	/**
	 * Android release string of the device, sent as "os" in the init payload.
	 */
	protected String osVersion = Build.VERSION.RELEASE;
	protected String appPackageName = "";
	/**
	 * Set from the current user's id in loadAccountInfo and sent as "idno" by sendInit.
	 */
	protected String idNo = "";

	private String encodedPassword = "";
	/**
	 * Key-to-value map shared by getAll, putAll, handleSetFilter and handleResetFilter; it is
	 * created lazily by getAll and may be replaced wholesale by putAll.
	 */
	protected LinkedHashMap<String, String> filterValues;
	/**
	 * Account used only in loadCertificate to look up the certificate type passed to
	 * CertificateData.loadOrCreate.
	 */
	private String clientAccount = "";
	Context context;
	/**
	 * Bound to the main looper, so every message sent here is handled on the UI thread; the what
	 * codes used in this class are 0 load script, 1 text or alert, 2 goto, 3 evaluate script and 4
	 * after setfilter.
	 */
	protected Handler handler;

	protected WebView webView;
	/**
	 * Raw spec from the last handleSetFilter call; handleResetFilter parses it again to find
	 * default values.
	 */
	protected String filterSpec;
	/**
	 * Product id from ACCInfo, passed to every certificate helper call and sent as "pid" in init.
	 */
	private String productId;
	/**
	 * Branch and account from the first detail record found in loadAccountInfo; handleGetId copies
	 * them onto the user only for the "TAC" product when the user's own values are empty.
	 */
	private String bid = "";
	private String account = "";
	/**
	 * Set from outside through setFilterKeys; each entry is split on ':' and its first part is the
	 * key handleResetFilter writes to.
	 */
	protected String[] filterKeys;
	/**
	 * Raised by handleResetFilter and read-and-cleared by takeFilterReset, so each reset is
	 * reported exactly once.
	 */
	protected boolean dirty = false;

	/**
	 * loadAccountInfo runs during construction, so a subclass override of it or of getCurrentUser
	 * executes before the subclass's own field initializers.
	 */
	public BaseWebBridge(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
		handler = new WebMessageHandler2(this, context.getMainLooper());
		loadAccountInfo();
	}

	/**
	 * Always user index 0 of the UserGroup singleton, which may differ from the active user used
	 * by handleGetId and handleSign.
	 */
	protected UserInfo getCurrentUser() {
		return UserGroup.getInstance().getUser(0);
	}

	public abstract String getProductDesc();

	public abstract String getVersion(); // 取得APP版本號

	public abstract String getHostId(); // 取得主機編號

	public abstract String getVersionName();

	public abstract long getServerTime2();

	public abstract String getExtraData();

	public abstract void onStatusChange(String tag, boolean ok);

	/**
	 * Fills the package name, client account, id, password digest, branch, account and product id
	 * from the singletons; when there is no user, idNo and encodedPassword keep their previous
	 * values.
	 */
	protected void loadAccountInfo() {
		appPackageName = context.getPackageName();

		clientAccount = ACCInfo.getInstance().getClientAccount();

		UserDetailInfo detailInfo = null;
		UserInfo info = getCurrentUser();
		// Detail records are tried at index 0, then 1, then 2, and the first non-null one supplies
		// bid and account.
		if (info != null) {
			detailInfo = info.getDetail(0);
			if (detailInfo == null) {
				detailInfo = info.getDetail(1);
			}
			if (detailInfo == null) {
				detailInfo = info.getDetail(2);
			}
			idNo = info.getId();
			Md5Digest des = new Md5Digest();
			encodedPassword = des.digestHex(info.getPassword());
		}

		// With no user or no detail record the branch and account become empty strings instead of
		// null.
		if (detailInfo == null) {
			bid = "";
			account = "";
		} else {
			bid = detailInfo.getBid();
			account = detailInfo.getAccount();
		}

		productId = ACCInfo.getInstance().getTpProdId();
	}

	/**
	 * Always reports that no key is held, whatever is in filterValues.
	 */
	@Override
	public boolean contains(String key) {
		return false;
	}

	/**
	 * A non-fatal error is queued as what 1 with arg1 0 carrying the given text; a fatal one
	 * ignores cmd and message and shows the PARSE_JSON_ERROR text through showMessage.
	 */
	@Override
	public void showError(String cmd, String message, boolean fatal) {
		if (!fatal) {
			handler.sendMessage(handler.obtainMessage(1, 0, 0, message));
		} else {
			showMessage(ACCInfo.getInstance().getMessage("PARSE_JSON_ERROR"));
		}
	}

	/**
	 * Answers the page's getid command with the user's id, branch and account; pwd is used as the
	 * id key for getUserInfoById, and the active user is used when it is empty.
	 */
	@Override
	public void handleGetId(String info, String notify, String message, String pwd,
						 String callback) {
		DratetoLog.i("dratetoLibGetId == " + info);
		String extra = getExtraData();

		if (idNo == null) {
			idNo = "";
		}

		// Subclass extra data must be a JSON object string; an empty or unparsable value leaves jo
		// null.
		JSONObject jo = null;
		try {
			if (!TextUtils.isEmpty(extra)) {
				jo = new JSONObject(extra);
			}
		} catch (Exception e) {
			jo = null;
			e.printStackTrace();
		}
		UserInfo userInfo = UserGroup.getInstance().getActiveUser();
		if (!TextUtils.isEmpty(pwd)) {
			userInfo = UserGroup.getInstance().getUserInfoById(pwd);
		}
		String idno = userInfo.getId();

		// For the "TAC" product a user missing either branch or account gets both from the values
		// loaded at construction, overwriting the user's own fields.
		if ("TAC".equals(productId)) {
			if ("".equals(userInfo.getBid()) || "".equals(userInfo.getAccount())) {
				userInfo.setBid(bid);
				userInfo.setAccount(account);
			}
		}

		// Only notify "0" returns the password digest and extra data; any other notify is echoed
		// as the code with an empty extra and no "pwd" field.
		if (notify.equals("0")) {
			JSONObject jsObject = new JSONObject();
			try {
				jsObject.put("cmd", "getid");
				jsObject.put("code", "0");
				jsObject.put("desc", message);
				jsObject.put("idno", idno);
				Md5Digest des = new Md5Digest();
				String pswd = des.digestHex(userInfo.getPassword());
				jsObject.put("pwd", pswd);
				jsObject.put("bid", userInfo.getBid());
				jsObject.put("acc", userInfo.getAccount());
				// When jo is null, org.json's put removes the key, so "extra" is absent from the
				// reply instead of null.
				jsObject.put("extra", jo);
				invokeJs(callback, jsObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				showError("A102", ACCInfo.getInstance().getMessage(
						"ERROR_GET_ID"), false);
			}
		} else {
			JSONObject jsObject = new JSONObject();
			try {
				jsObject.put("cmd", "getid");
				jsObject.put("code", notify);
				jsObject.put("desc", message);
				jsObject.put("idno", idno);
				jsObject.put("bid", userInfo.getBid());
				jsObject.put("acc", userInfo.getAccount());
				jsObject.put("extra", "");
				invokeJs(callback, jsObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				showError(notify, message, false);
			}
		}
	}

	/**
	 * Signs content for the page and replies with the signature, the certificate serial and common
	 * name and the client ip; nothing is signed unless info is "0", in which case argument must be
	 * a JSON object holding idno, method and optional checkpwd and preproc.
	 */
	@Override
	public void handleSign(String argument, String info, String message, String content,
						   boolean encoding, String callback) {
		DratetoLog.i("dratetoLibSign == " + argument);

		String tm = "";
		JSONArray tmArray = new JSONArray();
		String nstr = content;
		String id = "";
		boolean p7 = false;
		try {
			if (info.equals("0")) {
				JSONObject ja = new JSONObject(argument);
				id = ja.optString("idno", "");
				String m = ja.optString("method", "");
				// encoding false means content is one string to sign; encoding true means content
				// is a JSON array whose items are signed one by one into tmArray.
				if (!encoding) {
					// With no method the P7 choice comes from TPParameters (getP7() == 1);
					// otherwise method "P7" in any case selects it and any other value selects the
					// non-P7 form.
					if (TextUtils.isEmpty(m)) {
						tm = CertHelper.signDataSelect(context, productId, id, content, TPParameters.getInstance().getP7() == 1 ? true : false);
					} else {
						p7 = m.equalsIgnoreCase("P7") ? true : false;
						// For the "ESUN" product signing goes through signWithTwca and the echoed
						// tosign becomes the Base64 of the content's UTF-16LE bytes.
						if (ACCInfo.getInstance().getTpProdId().equals("ESUN")) { // 使用twca簽章
							String checkpwd = ja.optString("checkpwd", "");
							// With checkpwd "1" and an empty stored certificate password, the
							// password dialog is shown and this call returns without a reply; a
							// set pwdChecked skips the dialog once and is cleared.
							if (!TextUtils.isEmpty(checkpwd) && "1".equals(checkpwd)) {
								if (!pwdChecked
										&& UserGroup.getInstance().getActiveUser().getCertPassword().equals("")) {
									showCertPasswordDialog(argument, info,
											message, content, encoding, callback);
									return;
								} else {
									pwdChecked = false;
								}
							}
							String preproc = ja.optString("preproc");
							tm = signWithTwca(context, productId, id, content, preproc, p7);
							nstr = new Base64Codec().encode(content.getBytes("UTF-16LE"));
						} else {
							tm = CertHelper.signDataSelect(context, productId, id, content, p7);
						}
					}
				} else {
					// Each item is signed with the same id and method; tm keeps only the last
					// signature, so the emptiness check below looks at the last item.
					JSONArray orderArray = new JSONArray(content);
					for (int i = 0; i < orderArray.length(); i++) {
						if (TextUtils.isEmpty(m)) {
							tm = CertHelper.signDataSelect(context, productId, id,
									orderArray.getString(i), TPParameters.getInstance().getP7() == 1 ? true : false);
						} else {
							p7 = m.equalsIgnoreCase("P7") ? true : false;
							tm = CertHelper.signDataSelect(context, productId, id,
									orderArray.getString(i), p7);
						}
						tmArray.put(tm);
					}
				}
				// An empty signature turns the reply into code A203 with the ERROR_SIGN_FAIL text.
				if (TextUtils.isEmpty(tm)) {
					info = "A203";
					message = ACCInfo.getInstance().getMessage("ERROR_SIGN_FAIL");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			info = "A203";
			message = ACCInfo.getInstance().getMessage("ERROR_SIGN_FAIL");
			tm = "";

		}
		if (info.equals("0")) {
			try {
				JSONObject jo = new JSONObject();
				jo.put("cmd", "sign");
				jo.put("code", info);
				jo.put("desc", "成功");
				jo.put("idno", id);

				// Serial and common name are looked up by product and id at reply time; the
				// issuer, subject and date fields are always empty in this reply.
				jo.put("casno", CertManager.getCertSerial(context, productId, id));
				jo.put("cacn", CertManager.getCertCommonName(context, productId, id));
				jo.put("caissuer", "");
				jo.put("casubject", "");
				jo.put("casdt", "");
				jo.put("caedt", "");

				// Multiple items echo content back as a parsed JSON array, a single item echoes
				// nstr, which is the content or its Base64 form.
				if (encoding) { // 多筆
					jo.put("tosign", new JSONArray(content));
				} else {
					jo.put("tosign", nstr);
				}
				if (!encoding) {
					jo.put("signed", tm);
				} else {
					jo.put("signed", tmArray);
				}
				jo.put("clientip", ACCInfo.getInstance().getClientIp());
				invokeJs(callback, jo.toString());
			} catch (Exception e) {
				showError("A101", ACCInfo.getInstance().getMessage("ERROR_SIGN_FAIL"), false);
			}
		} else {
			try {
				JSONObject jo = new JSONObject();
				jo.put("cmd", "sign");
				jo.put("code", info);
				jo.put("desc", message);
				jo.put("signed", "");
				jo.put("clientip", ACCInfo.getInstance().getClientIp());
				invokeJs(callback, jo.toString());
			} catch (Exception e) {
				e.printStackTrace();
				showError("A999", e.getLocalizedMessage(), false);
			}
		}
	}

	/**
	 * Package-private, so other classes in this package may set it; when true, handleSign skips
	 * the certificate password dialog once and then clears it.
	 */
	boolean pwdChecked = false;

	/**
	 * handleSign passes message as certSN and content as notify, and the positive button listener
	 * receives all six values so the sign request can be rebuilt.
	 */
	private void showCertPasswordDialog(final String argument, final String info,
										 String certSN, final String notify, final boolean encoding,
										 final String callback) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pwdView = inflater.inflate(LayoutIds.order_tppwd, null);
		final UserInfo userInfo = UserGroup.getInstance().getActiveUser();
		// The password field comes from the eye view, which replaces the layout's own ET_TPWD
		// field hidden below.
		final View etEYEview = this.createPasswordEyeView();
		final EditText pwdBox = (EditText) etEYEview
				.findViewById(ResourceIds.et_show_mp);
		pwdBox.setMinEms(6);

		pwdView.findViewById(ResourceIds.ET_TPWD)
				.setVisibility(View.GONE);
		((LinearLayout) pwdView.findViewById(ResourceIds.layout_et_tpwd_eye))
				.addView(etEYEview);
		pwdView.findViewById(ResourceIds.layout_et_tpwd_eye)
				.setVisibility(View.VISIBLE);
		// Password input is limited to 10 characters.
		pwdBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		// Any getCaPwd value other than 0 relabels the dialog for a certificate password and, when
		// the active user has one stored, prefills it and ticks the checkbox.
		if (!(TPParameters.getInstance().getCaPwd() == 0)) {
			((TextView) pwdView.findViewById(ResourceIds.TV_TPWD))
					.setText("憑證密碼:");
			pwdBox.setHint("憑證密碼");
			if (!userInfo.getCertPassword().equals("")) {
				pwdBox.setText(userInfo.getCertPassword());
				((CheckBox) pwdView.findViewById(ResourceIds.CB_TPWD))
						.setChecked(true);
			}
		}
		final CheckBox mCheck = (CheckBox) pwdView
				.findViewById(ResourceIds.CB_TPWD);
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("輸入憑證密碼");
		builder.setView(pwdView);
		// The OK, Cancel and back-key handlers all get this bridge, so they can call back into it.
		builder.setPositiveButton(ACCInfo.getInstance().getMessage("OK"), new PasswordConfirmListener(
				BaseWebBridge.this,
				pwdBox, mCheck, argument, info, certSN, notify, encoding, callback));
		builder.setNegativeButton(ACCInfo.getInstance().getMessage("CANCEL"), new CancelClickListener(
				BaseWebBridge.this));
		builder.setOnKeyListener(new DialogBackKeyListener(
				BaseWebBridge.this));
		builder.show();

	}

	/**
	 * Inflates the password field with its eye icon and attaches a touch listener that receives
	 * the field so it can change how the text is shown.
	 */
	public View createPasswordEyeView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View etEYEview = inflater.inflate(LayoutIds.et_show_mp_eye, null);
		ImageView showEyeMP = (ImageView) etEYEview
				.findViewById(ResourceIds.imv_show_mp);
		final EditText inpMP = (EditText) etEYEview
				.findViewById(ResourceIds.et_show_mp);
		showEyeMP.setOnTouchListener(new PasswordToggleTouchListener(
				BaseWebBridge.this, inpMP));
		return etEYEview;
	}

	/**
	 * 使用憑證金鑰簽章
	 * 
	 * @param id
	 *            身分證號
	 * @param content
	 *            簽章資料
	 * @param pin
	 *            為 "1" 時以 UTF-16LE 編碼簽章資料
	 * @param pkcs7
	 *            是否為P7
	 */
	protected String signWithTwca(Context ctx, String productId, String id,
								  String content, String pin, boolean pkcs7) throws Exception {
		// The active user's CA type is set to "TWCA" before anything else, so it is changed even
		// when a later step fails.
		UserGroup.getInstance().getActiveUser().setCaType("TWCA");
		twcalib CASrv = new twcalib();
		// Every library call returns 0 on success; any other result throws an exception carrying
		// CertManager's message for that code, which handleSign turns into A203.
		int result = CASrv.Load(ctx);
		if (result != 0) {
			throw new Exception(CertManager.getErrorMessage(result));
		}

		CertHelper cu = new CertHelper();
		// The RSA key and its password are read from CertificateHelper for this product and id.
		result = CASrv.LoadRSAKey(CertificateHelper.getRsaKey(ctx, productId, id),
				CertificateHelper.getCertPassword(ctx, productId, id));
		if (result != 0) {
			throw new Exception(CertManager.getErrorMessage(result));
		}

		String signature = "";
		// For P7, pin "1" signs the UTF-16LE bytes and any other pin signs the platform default
		// bytes; the result is read with getP7Signature.
		if (pkcs7) {
			if (!TextUtils.isEmpty(pin) && "1".equals(pin)) {
				result = CASrv.PKCS7Sign(content.getBytes("UTF-16LE"), 0);
			} else {
				result = CASrv.PKCS7Sign(content.getBytes(), 0);
			}
			if (result != 0) {
				throw new Exception(CertManager.getErrorMessage(result));
			} else {
				signature = CASrv.getP7Signature();
			}
		} else {
			if (!TextUtils.isEmpty(pin) && "1".equals(pin)) {
				result = CASrv.PKCS1Sign(content.getBytes("UTF-16LE"));
			} else if (TPParameters.getInstance().getMd5() == 0) {
				result = CASrv.PKCS1Sign(content.getBytes());
			} else {
				result = CASrv.PKCS1Sign(CASrv.md5(content.getBytes()));
			}
			if (result != 0) {
				throw new Exception(CertManager.getErrorMessage(result));
			} else {
				signature = CASrv.getSignature();
			}
		}
		return signature;
	}

	/**
	 * Queues what 1 with the message and arg1 0 when no callback is given, otherwise with the
	 * callback name as obj and arg1 1.
	 */
	@Override
	public void handleAlert(String arg, String message, String cb) {
		Message msg = handler.obtainMessage(1, TextUtils.isEmpty(cb) ? message
				: cb);
		msg.arg1 = TextUtils.isEmpty(cb) ? 0 : 1;
		handler.sendMessage(msg);
	}

	/**
	 * Only a non-empty callback is forwarded to dispatchSendTo, where it serves as the url; an
	 * empty one is dropped silently.
	 */
	@Override
	public void handleSendTo(String info, String callback, String message, String pwd) {
		DratetoLog.i("dratetoLibSendTo == " + info);
		if (!TextUtils.isEmpty(callback)) {
			dispatchSendTo(callback, message, pwd);
		}
	}

	public abstract void dispatchSendTo(String url, String message, String pwd);

	/**
	 * Replies only when the filter map has entries; propList is a JSON array of keys, and keys not
	 * in the map are left out because put with null removes the key.
	 */
	@Override
	public void handleGetProps(String cmd, String propList, String callback) {
		Map<String, String> dataMap = getAll();
		if (dataMap != null && dataMap.size() > 0) {
			JSONObject jo = new JSONObject();

			try {
				jo.put("cmd", "billing.getprops");
				JSONArray jsonArray = new JSONArray(propList);

				JSONObject props = new JSONObject();
				for (int i = 0; i < jsonArray.length(); i++) {
					String key = jsonArray.optString(i);
					props.put(key, dataMap.get(key));
				}
				jo.put("props", props);
			} catch (Exception e) {
				e.printStackTrace();
			}

			invokeJs(callback, jo.toString());
		}
	}

	/**
	 * Creates the map on first use, so callers never get null.
	 */
	@Override
	public LinkedHashMap<String, String> getAll() {
		if (filterValues == null) {
			filterValues = new LinkedHashMap<String, String>();
		}
		return filterValues;
	}

	/**
	 * Replaces the map reference; later filter calls write into the caller's map.
	 */
	@Override
	public void putAll(LinkedHashMap<String, String> values) {
		this.filterValues = values;
	}

	/**
	 * Parses a spec of ';'-separated entries, each a bracketed comma list whose first field is the
	 * key and whose fourth is a type such as L(5) or C(10).
	 */
	@Override
	public void handleSetFilter(String cmd, String propFilter, String callback) {
		this.filterSpec = propFilter;

		filterValues = getAll();

		// Example: "[k1,c1,x,L(5)];[k2,c2,y,C(10)]" stores k1 as "5" and k2 as ""; only the first
		// character inside the parentheses is kept, so L(12) stores "1".
		String[] filterComps = propFilter.split(";");
		for (int i = 0; i < filterComps.length; i++) {
			filterComps[i] = filterComps[i].replace("[", "");
			filterComps[i] = filterComps[i].replace("]", "");

			if (!TextUtils.isEmpty(filterComps[i])) {
				// Each non-empty entry needs at least four fields and a type containing '(' and
				// ')', or the parse throws out of this method.
				String[] parts = filterComps[i].split(",");
				String key = parts[0];
				String column = parts[1];

				String type = parts[3];
				String typeStr = type.substring(0, type.indexOf("("));
				String typeLength = type.substring(type.indexOf("(") + 1,
						type.indexOf(")"));

				if (typeStr.equals("L")) {
					filterValues.put(key, typeLength.substring(0, 1));
				} else if (typeStr.equals("C")) {
					filterValues.put(key, "");
				}
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cmd", "billing.setfilter");
		} catch (Exception e) {
		}

		// The page is told about the filter through execJS before what 4 is queued on the handler.
		runJs(jsonObject.toString());

		handler.sendMessage(handler.obtainMessage(4));
	}

	/**
	 * Tells the page to reload through execJS; the literal fallback string is sent only when
	 * building the JSON fails.
	 */
	@Override
	public void sendReload() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cmd", "reload");
		} catch (JSONException e) {
			e.printStackTrace();
			invokeJs("execJs",
					"{\"cmd\":\"reload\"}");
			return;
		}
		runJs(jo.toString());

	}

	/**
	 * Sends the app, device and user description the page needs at start; a failure part way is
	 * only logged, and the fields already added are still sent.
	 */
	@Override
	public void sendInit() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cmd", "init");
			jo.put("org", orgCode);
			jo.put("pid", productId);
			jo.put("piddesc", getProductDesc());
			jo.put("hid", getHostId());
			jo.put("os", osVersion);
			jo.put("ver", getVersionName());
			jo.put("apname", appPackageName);
			jo.put("apver", getVersion());
			jo.put("idno", idNo);
			jo.put("clientip", ACCInfo.getInstance().getClientIp());
			jo.put("servertime", getServerTime2());
			jo.put("binddata", "");
			// Uses the current user at index 0; its key is passed through URLUtil.decode before
			// being stored.
			jo.put("key", URLUtil.decode(getCurrentUser().getKey().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		runJs(jo.toString());
	}

	/**
	 * Sent as a literal string, so no JSON building can fail here.
	 */
	@Override
	public void sendClose() {
		runJs("{\"cmd\":\"close\"}");
	}

	/**
	 * All page-wide commands go through the JavaScript function execJS.
	 */
	private void runJs(String info) {
		invokeJs("execJS", info);
	}

	/**
	 * Queues what 2 with the target in message and, when info is non-empty, a Bundle whose
	 * "source" holds it; an empty message sends nothing.
	 */
	@Override
	public void handleGoto(String info, String message,
					 String callback) {
		DratetoLog.i("dratetoLibGoto == " + info);
		if (!TextUtils.isEmpty(message)) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = message;
			if (!TextUtils.isEmpty(info)) {
				Bundle bundle = new Bundle();
				bundle.putString("source", info);
				msg.setData(bundle);
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Shows a date, time or combined picker chosen by notify ("date", "time", anything else for
	 * both), preset from the "default" field of the info JSON.
	 */
	@Override
	public void handleDateTime(String info, String notify, String callback) {
		DratetoLog.i("dratetoLibDateTime(" + notify + ")");
		View dateTimeView = View.inflate(context,
				LayoutIds.date_time_wheel, null);
		// The dialog is created first so the set and cancel listeners can dismiss it.
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();
		
		DateWheel dateWheel = (DateWheel) dateTimeView
				.findViewById(ResourceIds.date_picker);
		TimeWheel timeWheel = (TimeWheel) dateTimeView
				.findViewById(ResourceIds.time_picker);
		String title = "";

		JSONObject argJson = null;
		try {
			argJson = new JSONObject(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String defDate = getDefaultValue(argJson);

		if (notify.equals("date")) {
			timeWheel.setVisibility(View.GONE);
			setDateWheel(dateWheel, defDate);
			title = "設定日期";
		} else if (notify.equals("time")) {
			dateWheel.setVisibility(View.GONE);
			setTimeWheel(timeWheel, defDate);
			title = "設定時間";
		} else {
			setDateWheel(dateWheel, defDate);
			setTimeWheel(timeWheel, defDate);
			title = "設定日期及時間";
		}

		// The set listener gets the view, mode and callback so it can read the wheels and reply;
		// cancel only dismisses.
		dateTimeView.findViewById(ResourceIds.date_time_set)
				.setOnClickListener(
						new DateTimePickConfirmListener(BaseWebBridge.this,
								dateTimeView, notify, callback, alertDialog));
		dateTimeView.findViewById(ResourceIds.date_time_cancel)
				.setOnClickListener(
						new DismissClickListener(BaseWebBridge.this,
								alertDialog));

		alertDialog.setView(dateTimeView);
		alertDialog.setTitle(title);
		alertDialog.show();
	}

	/**
	 * A missing or unparsable argument gives an empty default, which leaves the wheels as they
	 * are.
	 */
	private String getDefaultValue(JSONObject json) {
		if (json == null) {
			return "";
		}
		return json.optString("default", "");
	}

	/**
	 * Reads yyyyMMdd from the first eight characters and passes the month minus one, so "07"
	 * becomes 6; shorter or non-numeric input leaves the wheel unchanged.
	 */
	private void setDateWheel(DateWheel mDate, String date) {
		if (!TextUtils.isEmpty(date) && date.length() >= 8) {
			try {
				String year = date.substring(0, 4);
				String month = date.substring(4, 6);
				String day = date.substring(6, 8);
				mDate.setDate(Integer.parseInt(year), Integer.parseInt(month) - 1,
						Integer.parseInt(day));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Accepts either six characters HHmmss or fourteen yyyyMMddHHmmss, from which the part after
	 * index 8 is used; other lengths are ignored.
	 */
	private void setTimeWheel(TimeWheel mTime, String time) {
		String str_time;
		if (TextUtils.isEmpty(time) || (str_time = time).length() < 6) {
			return;
		}
		if (str_time.length() == 14) {
			str_time = str_time.substring(8);
		} else {
			if (str_time.length() == 6) {

			} else {
				return;
			}
		}

		try {
			String hour = str_time.substring(0, 2);
			String minute = str_time.substring(2, 4);
			String second = str_time.substring(4, 6);
			// Only hour and minute are set, so "123045" sets 12:30.
			mTime.setTime(Integer.parseInt(hour), Integer.parseInt(minute));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replies with the WebView cookies for a host or url as an array of one-key objects, with code
	 * A601 for an empty url or no cookies.
	 */
	@Override
	public void handleGetCookies(String cmd, String url, String callback) {
		DratetoLog.i("dratetoLibGetCookies(" + url + ")");
		String code = "0";
		String desc = "成功";
		JSONArray cookieAry = new JSONArray();
		if (TextUtils.isEmpty(url)) {
			code = "A601";
			desc = "網域名稱錯誤!";
		}
		if(!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		if (code.equals("0")) {
			CookieManager cookieManager = CookieManager.getInstance();
			String cookieStr = cookieManager.getCookie(url);
			if (TextUtils.isEmpty(cookieStr)) {
				code = "A601";
				desc = "查無此網域";
			} else {
				// Splitting is on ';' and '=' only: "a=1; b=2" gives {"a":"1"} and {" b":"2"} with
				// the space kept, and "x=p=q" keeps only "p".
				String[] cookies = cookieStr.split(";");
				for (String cookie : cookies) {
					String[] parts = cookie.split("=");
					JSONObject jo = new JSONObject();
					String key = parts[0];
					String value = parts.length > 1 ? parts[1] : "";
					try {
						jo.put(key, value);
						cookieAry.put(jo);
					} catch (Exception e) {
						e.printStackTrace();
						// If an object can't be built, a hand-made string is added to the array
						// instead.
						cookieAry.put("{\"" + key + "\",\"" + value + "\"}");
					}
				}
			}
		}
		try {
			JSONObject jo = new JSONObject();
			jo.put("cmd", "getcookies");
			jo.put("code", code);
			jo.put("desc", desc);
			jo.put("cookies", cookieAry);
			invokeJs(callback, jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
			// This fallback reply is built by hand with cmd "getcookie" and an empty cookie list.
			invokeJs(
					callback,
					"{\"cmd\":\"getcookie\",\"code\":\"A999\",\"desc\":\""
							+ e.getMessage()
							+ "\",\"cookies\":[]}");

		}
	}

	/**
	 * Saves content under filename via FileStore and replies to cb, not to callback; an empty name
	 * gives A701 and a null content is saved as an empty file.
	 */
	@Override
	public void handleWriteFile(String callback, String filename, String content, String cb) {
		DratetoLog.i("dratetoLibWriteFile(" + filename + ") == " + content);
		JSONObject jo = new JSONObject();
		String code = "0";
		String desc = "成功";
		try {
			jo.put("cmd", "writefile");
			if (TextUtils.isEmpty(filename)) {
				code = "A701";
				desc = "檔案名稱未定義!";
			}
			if (content == null) {
				content = "";
			}
			if (code.equals("0")) {
				// A false result from saveFile also gives A701 with a different description.
				if (!FileStore.saveFile(this.context, filename, FileStore.stringToBytes(content))) {
					code = "A701";
					desc = "檔案儲存失敗!";
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			code = "A999";
			desc = e.getLocalizedMessage();
		}
		// The reply is built by string concatenation, so desc is inserted as it is.
		invokeJs(cb, "{\"cmd\":\"writefile\",\"code\":\"" + code
				+ "\",\"desc\":\"" + desc
				+ "\"}");
	}

	/**
	 * Reads filename via FileStore and replies to cb with the text as "data"; an empty name gives
	 * A802, a null read A801 and any exception A999.
	 */
	@Override
	public void handleReadFile(String callback, String filename, String cb) {
		DratetoLog.i("dratetoLibReadFile(" + filename + ")");
		String code = "0";
		String desc = "成功";
		String data = "";
		try {
			if (TextUtils.isEmpty(filename)) {
				code = "A802";
				desc = "檔案名稱未定義!";
			}
			if (code.equals("0")) {

				byte[] dataBytes = FileStore.readFile(this.context, filename);
				if (dataBytes == null) {
					code = "A801";
					desc = "檔案讀取失敗!";
				} else {
					data = FileStore.bytesToString(dataBytes);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = "A999";
			desc = e.getLocalizedMessage();

		}
		invokeJs(cb, "{\"cmd\":\"readfile\",\"code\":\"" + code
				+ "\",\"desc\":\"" + desc
				+ "\",\"data\":\"" + data + "\"}");
	}

	/**
	 * 從callback取值<br>
	 * data=callback
	 * 
	 * @param info
	 *            未使用
	 * @param data
	 *            欲回傳的資料
	 * @param cb
	 *            callback
	 */
	@Override
	public void store(String info, String data, String cb) {
		invokeJs(cb, data);
	}

	/**
	 * Opens the camera dialog for the given camera id; the result goes through
	 * CameraResultCallback to the page's callback.
	 */
	@Override
	public void handleCamera(String info, int cameraId, String message,
						 String callback) {
		CameraDialog cd = new CameraDialog(context, cameraId, message);
		cd.setCallback(new CameraResultCallback(BaseWebBridge.this, callback));
		cd.show();
	}

	/**
	 * Replies with the certificate serial, common name, issuer, subject and start and end dates
	 * for idno; code is "0" only when a serial is found, otherwise A1001.
	 */
	@Override
	public void handleGetCaInfo(String info, String idno, String callback) {
		try {
			String caType = CertManager.getCaType(context,
					productId, idno);
			ACCInfo.getInstance();

			CertificateData certData = loadCertificate(idno);
			new Base64Codec();
			String casdt = "";// 開始日期

			JSONObject jo = new JSONObject();
			// The start date's source depends on the CA type: "TWCA" and "FSCA" use different
			// CertManager calls and any other type uses CertificateHelper.
			if (caType.equals("TWCA")) {
				casdt = CertManager.getCertStartDate(
						context, productId, idno);
			} else if (caType.equals("FSCA")) {
				casdt = CertManager.getCertStartTime(context, productId, idno);
			} else {
				casdt = CertificateHelper.getCertStartDate(context, productId, idno);
			}
			String caedt = CertManager.getCertExpireDate(
					context, productId, idno);// 到期日期
			jo.put("cmd", "getcainfo");
			if (!TextUtils.isEmpty(certData.serial)) {
				jo.put("code", "0"); // 成功
				jo.put("desc", "成功");
			} else {
				jo.put("code", "A1001"); // 錯誤碼 缺少憑證
				jo.put("desc", "缺少憑證");
			}
			jo.put("casno", certData.serial);
			jo.put("cacn", certData.cn);
			jo.put("caissuer", FileStore.decodeUtf8(certData.issUser));
			jo.put("casubject", FileStore.decodeUtf8(certData.subject));
			jo.put("casdt", formatDate(casdt));
			jo.put("caedt", formatDate(caedt));

			invokeJs(callback, jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
			invokeJs(
					callback,
					"{\"cmd\":\"getcainfo\",\"code\":\"A999\",\"desc\":\""
							+ e.getMessage()
							+ "\",\"casno\":\"\",\"cacn\":\"\",\"caissuer\":\"\",\"casubject\":\"\",\"casdt\":\"\",\"caedt\":\"\"}");
		}
	}

	/**
	 * Keeps the first eight characters, so "yyyyMMddHHmmss" becomes "yyyyMMdd"; any exception,
	 * such as null or fewer than eight characters, gives the fixed no-expiry-date text.
	 */
	private String formatDate(String datetime) {
		String result = datetime;
		StringBuffer sb = new StringBuffer();
		try {
			String year = datetime.substring(0, 4);
			String month = datetime.substring(4, 6);
			String day = datetime.substring(6, 8);
			sb.append(year).append("");
			sb.append(month).append("");
			sb.append(day).append("");
			result = sb.toString();
		} catch (Exception e) {
			if (datetime == null || datetime.endsWith("")) {
				result = "無憑證到期日期資料";
			}
		}
		return result;
	}

	/**
	 * Starts from the stored or new record, whose type is found by clientAccount, then overwrites
	 * each field with CertificateHelper's current value for idno.
	 */
	private CertificateData loadCertificate(String idno) {
		CertificateData certData = CertificateData.loadOrCreate(context,
				productId, idno, CertificateHelper.getCertType(context, productId,
						clientAccount));
		certData.cn = CertificateHelper.getCommonName(context, productId,
				idno);
		certData.expirationDate = CertificateHelper.getExpiryDate(context, productId,
				idno);
		certData.sdate = CertificateHelper.getCertStartDate(context, productId,
				idno);
		certData.serial = CertificateHelper.getSerialNumber(context, productId,
				idno);
		certData.password = CertificateHelper.getCertPassword(context, productId,
				idno);
		certData.csr = CertificateHelper.getCsr(context, productId,
				idno);
		certData.cert = CertificateHelper.getCertificate(context, productId,
				idno);
		certData.privateKey = CertificateHelper.getPrivateKey(context, productId,
				idno);

		certData.rsaKey = CertificateHelper.getRsaKey(context, productId,
				idno);
		certData.type = CertificateHelper.getCertType(context, productId,
				idno);
		certData.status = CertificateHelper.getStatus(context, productId,
				idno);
		return certData;
	}

	/**
	 * Replies with every visible account grouped as STK, FUT, OSB and OSF, each entry holding id,
	 * Base64 password, branch, account and agno.
	 */
	@Override
	public void handleGetOrderId(String info, String callback) {
		try {
			JSONObject AA = new JSONObject();
			UserGroup ug = UserGroup.getInstance();
			Base64Codec baseCode = new Base64Codec();

			UserInfo userInfo;

			// STK
			JSONArray stkArray = new JSONArray();
			// Groups are requested by index 0 to 3 in the order STK, FUT, OSB, OSF; a null or
			// empty list gives an empty array.
			List<UserDetailInfo> stkIds = ug.collectDetailInfos(context, 0);
			if (stkIds != null && stkIds.size() > 0) {
				for (UserDetailInfo detailInfo : stkIds) {
					// Only details whose hidden flag is exactly "N" are included.
					if (detailInfo.getHidden().equals("N")) {
						userInfo = ug.findUserInfoOf(detailInfo);

						JSONObject UIDU = new JSONObject();
						UIDU.put("id", userInfo.getId());
						// The password is Base64-encoded from the platform default bytes of the
						// owning user's password.
						UIDU.put("pwd",
								baseCode.encode(userInfo.getPassword().getBytes()));
						UIDU.put("bid", detailInfo.getBid());
						UIDU.put("acc", detailInfo.getAccount());
						UIDU.put("agno", detailInfo.getENumber());

						stkArray.put(UIDU);
					}
				}
			}

			// FUT
			JSONArray futArray = new JSONArray();
			List<UserDetailInfo> futIds = ug.collectDetailInfos(context, 1);
			if (futIds != null && futIds.size() > 0) {
				for (UserDetailInfo detailInfo : futIds) {
					if (detailInfo.getHidden().equals("N")) {
						userInfo = ug.findUserInfoOf(detailInfo);
						JSONObject UIDU = new JSONObject();
						UIDU.put("id", userInfo.getId());
						UIDU.put("pwd",
								baseCode.encode(userInfo.getPassword().getBytes()));
						UIDU.put("bid", detailInfo.getBid());
						UIDU.put("acc", detailInfo.getAccount());
						UIDU.put("agno", detailInfo.getENumber());

						futArray.put(UIDU);
					}
				}
			}

			// OSB
			JSONArray osbArray = new JSONArray();
			List<UserDetailInfo> osbIds = ug.collectDetailInfos(context, 2);
			if (osbIds != null && osbIds.size() > 0) {
				for (UserDetailInfo detailInfo : osbIds) {
					if (detailInfo.getHidden().equals("N")) {
						userInfo = ug.findUserInfoOf(detailInfo);
						JSONObject UIDU = new JSONObject();
						UIDU.put("id", userInfo.getId());
						UIDU.put("pwd",
								baseCode.encode(userInfo.getPassword().getBytes()));
						UIDU.put("bid", detailInfo.getBid());
						UIDU.put("acc", detailInfo.getAccount());
						UIDU.put("agno", detailInfo.getENumber());
						osbArray.put(UIDU);
					}
				}
			}

			// OSF
			JSONArray osfArray = new JSONArray();
			List<UserDetailInfo> osfIds = ug.collectDetailInfos(context, 3);
			if (osfIds != null && osfIds.size() > 0) {
				for (UserDetailInfo detailInfo : osfIds) {
					if (detailInfo.getHidden().equals("N")) {
						userInfo = ug.findUserInfoOf(detailInfo);

						JSONObject UIDU = new JSONObject();
						UIDU.put("id", userInfo.getId());
						UIDU.put("pwd",
								baseCode.encode(userInfo.getPassword().getBytes()));
						UIDU.put("bid", detailInfo.getBid());
						UIDU.put("acc", detailInfo.getAccount());
						UIDU.put("agno", detailInfo.getENumber());

						osfArray.put(UIDU);
					}
				}
			}

			AA.put("STK", stkArray);
			AA.put("FUT", futArray);
			AA.put("OSB", osbArray);
			AA.put("OSF", osfArray);

			JSONObject jo = new JSONObject();
			jo.put("cmd", "getorderid");
			jo.put("code", "0");
			jo.put("desc", "成功");
			jo.put("data", AA);

			invokeJs(callback, jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
			invokeJs(callback, "{\"cmd\":\"getorderid \",\"code\":\"A999\",\"desc\":\"" + e.getMessage()
					+ "\",\"data\":[]}");
		}

	}

	/**
	 * Restores each filter key to the default in the last field of its spec entry, marks dirty and
	 * tells the page.
	 */
	@Override
	public void handleResetFilter(String info, String cb) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cmd", "billing.resetfilter");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set before parsing, so takeFilterReset reports the reset even when no spec is stored.
		dirty = true;

		if (!TextUtils.isEmpty(filterSpec)) {
			// Example: entry "[k1,c1,x,L(5),Y]" gives default "Y"; an entry whose last field is
			// empty leaves a null default.
			String[] sepFilterSpecs = filterSpec.split(";");
			String[] defaultVals = new String[sepFilterSpecs.length];
			for (int s = 0; s < sepFilterSpecs.length; s++) {
				String[] comps = sepFilterSpecs[s].split(",");
				if (!TextUtils.isEmpty(comps[comps.length - 1])) {
					defaultVals[s] = comps[comps.length - 1].replace("]", "");
				}
			}

			// Requires setFilterKeys to have been called; key f gets the default of spec entry f,
			// so both lists must be in the same order.
			if (filterValues != null) {
				for (int f = 0; f < filterKeys.length; f++) {
					String[] keys = filterKeys[f].split(":");
					filterValues.put(keys[0], defaultVals[f]);
				}
			}
		}

		runJs(jo.toString());
	}

	/**
	 * Always sent through execJS with info as "data" and message as "pid"; cb is not used.
	 */
	@Override
	public void sendNotify(String info, String message, String cb) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cmd", "report.notify");
			jo.put("data", info);
			jo.put("pid", message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		invokeJs("execJS", jo.toString());
	}

	/**
	 * Sends the focus state to cb, or to execJS when cb is empty.
	 */
	@Override
	public void sendFocus(String info, String message,
					  String cb) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cmd", "focus");
			jo.put("state", message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		invokeJs(TextUtils.isEmpty(cb) ? "execJS" : cb, jo.toString());
	}

	/**
	 * Carries only the cmd and goes to cb or execJS; the other arguments are not sent.
	 */
	@Override
	public void sendShowDialog(String info, String message,
					 String cb) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cmd", "report.showdialog");
		} catch (Exception e) {
			e.printStackTrace();
		}
		invokeJs(TextUtils.isEmpty(cb) ? "execJS" : cb, jo.toString());
	}

	/**
	 * Carries only the cmd; the icon arguments are not sent.
	 */
	@Override
	public void sendShowIcon(String info, String debug, String message, String status, String name, String guid,
			String cb) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cmd", "report.showicon");

		} catch (Exception e) {
			e.printStackTrace();
		}
		invokeJs(TextUtils.isEmpty(cb) ? "execJS" : cb, jo.toString());
	}

	/**
	 * Wraps content in single quotes as the callback's one argument, so callback "f" with {"a":1}
	 * becomes javascript:f('{"a":1}').
	 */
	public void invokeJs(String callback, String content) {
		if (!TextUtils.isEmpty(callback)) {
			// On KitKat and later the script goes as what 3 for evaluation, earlier as what 0 for
			// loading as a url.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				postEvaluateJs("javascript:" + callback + "('" + content
						+ "')");
			} else {
				postLoadJs("javascript:" + callback + "('" + content
						+ "')");
			}
		} else {
			// With no callback the content is shown instead, as what 1 with arg2 -1.
			handler.sendMessage(handler.obtainMessage(1, 0, -1,
					"Empty javascript callback , can't pass message "
							+ content));
		}
	}

	/**
	 * Queued rather than run, so calls from any thread reach the WebView on the main looper.
	 */
	private void postEvaluateJs(String js) {
		handler.sendMessage(handler.obtainMessage(3, js));
	}

	private void postLoadJs(String js) {
		handler.sendMessage(handler.obtainMessage(0, js));
	}

	/**
	 * Does nothing when no WebView was given.
	 */
	protected void loadUrl(String url) {
		if (webView != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * The null callback discards the script's result.
	 */
	protected void evaluateJs(String js) { // only for api >= 19
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.evaluateJavascript(js, null);
		}
	}

	public abstract void showMessage(String message);

	public abstract void handleJsEvent(String eventName, String eventData);

	@Override
	public String getFilterSpec() {
		return filterSpec;
	}

	@Override
	public void setFilterKeys(String[] keys) {
		this.filterKeys = keys;
	}

	/**
	 * Returns whether a reset happened since the last call and clears the flag, so a second call
	 * returns false.
	 */
	@Override
	public boolean takeFilterReset() {
		boolean ok = dirty;
		dirty = false;
		return ok;
	}

	public abstract void onLoading(boolean isLoading);
}
