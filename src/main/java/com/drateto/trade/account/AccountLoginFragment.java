/*
 * Shows the account page of the user group as HTML in a web view, with an optional toggle for the
 * login variable check. It receives server replies through the ICACallBack onResult. Depending on
 * the command and its fields, a reply shows a message, closes the page or starts a confirm or
 * certificate dialog through AccountHandler2. onResult first stores caData and certMode, and the
 * handler's dialogs then read them. When the user confirms in certificate mode, signAndFinish
 * builds a CertData and hands it to a certificate flow before leaving the page.
 */
package com.drateto.trade.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.certificate.CaCertificateHandler;
import com.drateto.securities.certificate.CertData;
import com.drateto.securities.certificate.CertificateFlow2;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.TradeLayouts;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoWebView;

import java.util.Hashtable;

public class AccountLoginFragment extends AccountFragment implements ICACallBack
{	
	public AccountLoginFragment(){
		super();
		brokerId = "";
		this.summary = "";
		certMode=false;
		this.loginVarListener = new LoginVarCheckListener(this);
	}
	
	/**
	 * Static, so the value set in onCreateView stays for every instance and for any other class
	 * that reads it.
	 */
	public static int loginFlag=0;
	
	protected final int resultCode = -2;
	protected UserInfo user;
	protected String cssFileName = "ACCOUNTS.css";
	
	protected LinearLayout.LayoutParams contentParams;
	protected String brokerId;
	protected Hashtable<String, String> values;
	protected AccountsObject accountsObject;
	
	private String title;
	
	/**
	 * Dialogs and back-stack changes from onResult go through this handler, so they run on its
	 * looper thread.
	 */
	private Handler handler=new AccountHandler2(this);
	private CertificateFlow2 certSigner;
			
	protected ACCInfo accInfo;
	protected AccountLoginAdapter sessionInfo;
	/**
	 * Holds the dialog data for the handler: the raw DLG array, or [message, certificate name] in
	 * certificate mode, or [message] for the W1234 message dialog.
	 */
	String[] caData;
	
	
	
	
	
	protected LinearLayout loginVarLayout;
	protected LinearLayout loginTextLayout;
	
	
	protected DratetoWebView webView;
	
	private Button[] buttons=new Button[4];
	protected String text = "";
	protected ViewGroup rootView;
	private AlertDialog dialog = null;
	
	protected String summary="";
	
	/**
	 * Set by a $CHECKCA action and cleared by signAndFinish; it decides what the confirm dialog
	 * and its button do.
	 */
	boolean certMode;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		activity = this.getActivity();
		
		accInfo = ACCInfo.getInstance();
		brokerId = accInfo.getTpProdId();
		
		sessionInfo=AccountLoginAdapter.getInstance();
		
		// The saved state is read before the arguments, so a recreated fragment keeps its user.
		// The arguments must hold "user" on first creation.
		if(savedInstanceState!=null)
		{
			user = (UserInfo) savedInstanceState.getSerializable("user");
		}
		else
		{
			user = (UserInfo) arguments.getSerializable("user");
		}
		
	}
	
	/**
	 * Only a reply with resultCode 0 and errorCode 0 gets past the first check. W9999 goes to the
	 * confirm dialog, an empty MSG shows the response message only, and W1111 with CA check on and
	 * W1234 for WLS are handled apart. Any other reply shows MSG and closes the page.
	 */
	@Override
	public void onResult(Object result)
	{
		TpResponse response = (TpResponse) result;

		if (response.resultCode == 0 && response.errorCode == 0)
		{
			AccountsObject accountsObj = (AccountsObject) response.data;
			if (response.command.equals("W9999")) 
			{
				if (accountsObj.getDLG() != null) 
				{
					caData = accountsObj.getDLG();
					handler.sendMessage(handler.obtainMessage(0, accountsObj));
				}
			}
			else if(accountsObj.getMSG()==null || accountsObj.getMSG().equals("") )
			{
				// This branch does not close the page, and a blank response message shows nothing.
				if(response.message!=null && !response.message.equals("") )
				{
					showMessage(response.message);
				}
			}
			else if ((response.command.equals("W1111") && ACCInfo.getInstance().isCaCheckEnabled()) ) 
			{
				// An action of the form $CHECKCA(name) asks for a certificate check
				if (accountsObj.getMSGACT() != null
						&& accountsObj.getMSGACT().startsWith("$CHECKCA(")) 
				{
					// For MSGACT "$CHECKCA(X1)", "(" is at 8 and ")" at 11, so substring(9, 11)
					// gives caName "X1".
					int startIndex = accountsObj.getMSGACT().indexOf("(") + 1;
					int endIndex = accountsObj.getMSGACT().indexOf(")");

					String caName = accountsObj.getMSGACT().substring(startIndex, endIndex);
					caData = new String[2];
					caData[0] = accountsObj.getMSG();
					caData[1] = caName;
					
					certMode = true;
					handler.sendMessage(handler.obtainMessage(0, accountsObj));
				} 
				else if (accountsObj.getMSG() != null && !accountsObj.getMSG().equals(""))
				{
					showMessage(accountsObj.getMSG());
					// With no $CHECKCA action, a non-empty MSG is shown and the page is popped.
					handler.sendEmptyMessage(1);
				}
			}
			else if (response.command.equals("W1234") && accInfo.getTpProdId().toUpperCase().equals("WLS")) 
			{
				// showCertMessageDialog reads only caData[0], so a one-element array is enough
				// here.
				caData = new String[1];
				caData[0] = accountsObj.getMSG();

				handler.sendEmptyMessage(2);
			}
			else
			{
				showMessage(accountsObj.getMSG());
				handler.sendEmptyMessage(1);
			}
		}
		else
		{
			// On a failed call only the message is shown, and the page stays open.
			showMessage(response.message);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		// The action bar title comes from CAP, and it stays null when CAP is null.
		accountsObject = UserGroup.getInstance().getAccountsObject();
		
		contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentParams.weight = 1;
		
		if(accountsObject.getCAP()!=null)
			title = accountsObject.getCAP();
		
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		rootView = (ViewGroup) layoutInflater.inflate(TradeLayouts.show_html_page, null);
		
        View takerview = layoutInflater.inflate(TradeLayouts.trade_actionbar_normal, container, false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(takerview);

        TextView textView = (TextView) takerview.findViewWithTag("Text");
        textView.setText(title);
        
        Button ActionBarClose = (Button)takerview.findViewWithTag("BtnLeft");
        ActionBarClose.setText(this.messageProperties.getProperty("CLOSE", "關閉"));
        takerview.findViewWithTag("BtnLeft").setOnClickListener(new BackClickListener3(this));
        takerview.findViewWithTag("BtnRight").setVisibility(View.INVISIBLE);
        
		// showAccountPage creates webView only when the object has HTML, so the null check below
		// keeps the view out of the layout when there is none.
		this.showAccountPage(accountsObject);
		if(webView!=null)
			rootView.addView(webView, contentParams);
		
		// The login variable rows are added only when a login variable type is set. They go below
		// the web view.
		if(!ACCInfo.getInstance().getLoginVarType().equals(""))
		{
			values = accountsObject.getLinkFunc();
			// This assignment is the only place shown that sets the static flag.
			loginFlag=1;
			this.buildLoginVarViews();
			rootView.addView(loginVarLayout);
			rootView.addView(loginTextLayout);
		}
		return rootView;
	}
	
	protected CompoundButton.OnCheckedChangeListener loginVarListener;
	
	/**
	 * Builds two white rows: a title with a toggle sized 3:1 by weight, and a gray explanation
	 * text. Text is fitted to half the screen width.
	 */
	protected void buildLoginVarViews()
	{
		loginVarLayout=new LinearLayout(activity); 
		
		TextView tv = new TextView(activity);
		tv.setTextColor(Color.BLACK);
		DimensionTextUtility.setFittedText2(tv, accInfo.getText("VAR_LOGIN_TITLE"),
				(int)(DimensionTextUtility.getScreenWidth(activity)/2.0f),
				20f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
		loginVarLayout.addView(tv, params);
		ToggleButton tb = new ToggleButton(activity);
		// The toggle is checked before the listener is attached, so building the view does not
		// remove the stored check value.
		tb.setChecked(true);
		tb.setOnCheckedChangeListener(loginVarListener);
		params = new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		loginVarLayout.addView(tb, params);
		loginVarLayout.setGravity(Gravity.BOTTOM);
		loginVarLayout.setBackgroundColor(Color.WHITE);
		
		
		
		
		loginTextLayout = new LinearLayout(activity);
		
		tv = new TextView(activity);
		tv.setTextColor(Color.GRAY);
		DimensionTextUtility.setFittedText2(tv, accInfo.getText("VAR_LOGIN_TEXT"),
				(int)(DimensionTextUtility.getScreenWidth(activity)/2.0f),
				20f);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
		loginTextLayout.setBackgroundColor(Color.WHITE);
		loginTextLayout.addView(tv,params);
		
	}
	
	
	/**
	 * The check counts as on when the key LOGIN_VAR_CHECK holds the stored value "1". An unchecked
	 * toggle sets it and a checked toggle removes it.
	 */
	final void enableLoginVarCheck()
	{
		SecurityUtil.saveValue(activity, "LOGIN_VAR_CHECK", FileStore.encodeUtf8("1"));
	}
	
	final void disableLoginVarCheck()
	{
		SecurityUtil.removeValue(activity, "LOGIN_VAR_CHECK");
	}

	/**
	 * Builds the page only when HTML is present. A non-empty CSS name from the object replaces the
	 * current cssFileName before loadCss reads it.
	 */
	protected void showAccountPage(AccountsObject accountsObject)
	{
		if (accountsObject.getHTML() != null) {
			String accountHtml = "";
			accountHtml = accountsObject.getHTML();
			
			if(accountsObject.getCSS()!=null && !accountsObject.getCSS().equals(""))
			{
				cssFileName = accountsObject.getCSS();
			}
			
			webView = new DratetoWebView(activity);

			webView.setWebViewClient(new FormUrlClient(this));
			webView.setWebChromeClient(new FormJsAlertClient(this));
			
			// With CA check on, each touch on the web view requests focus for it.
			if(ACCInfo.getInstance().isCaCheckEnabled())
				webView.setOnTouchListener(new WebViewTouchListener(this));

			// Only <html> is opened here. The CSS text and the account HTML come in that order
			// before the closing body and html tags.
			StringBuffer html = new StringBuffer();
			html.append("<html>");
			html.append(loadCss());
			html.append(accountHtml);
			html.append("</body></html>");
			
			// The base URL is the app's files directory, so relative links in the HTML resolve to
			// files stored there.
			String baseURL = "file://" + activity.getFilesDir().getPath() + "/";
			webView.loadDataWithBaseURL(baseURL,html.toString(), "text/html", "utf-8", null);
		}
	}
	/**
	 * Returns the CSS file's text decoded with the platform charset. Any read error gives an empty
	 * string and a warning dialog, so the page still loads without styles.
	 */
	protected String loadCss(){
		
		String ret = "";
		if (cssFileName == null) {
			cssFileName = "ACCOUNTS.css";
		}
		
		try {
			byte[] cssBytes=FileStore.readFile(activity, cssFileName);
			ret = new String(cssBytes);
		} catch (Exception e){
			
			AlertDialog.Builder failedDia = new AlertDialog.Builder(activity);
			failedDia.setTitle("警告").setMessage("CSS檔案讀取錯誤").setPositiveButton("確認",
					new DialogDismissListener2(this)).show();
		}
		return ret;
	}
	
	/**
	 * entries needs at least four items: a sign flag where only "N" means false, a numeric type, a
	 * text and a content URL. A non-numeric type makes parseInt throw.
	 */
	protected void handleAction(String[] entries)
	{
		boolean isSign = (! (entries[0].equals("N")) );
		int type = Integer.parseInt(entries[1]);
		String text = entries[2];
		String content = entries[3];
		switch (type) {
		case 1:
		case 0:
			// Types 0 and 1 open the URL in an external app through ACTION_VIEW, whatever the sign
			// flag.
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(content));
			activity.startActivity(i);
			break;
		default:
			// Other types load the URL in the web view, and only when the sign flag is "N".
			if(!isSign)
				webView.loadUrl(content);
			break;
		}
	}
	private String confirmCode;
	/**
	 * Does nothing when caData is null. In certificate mode it shows caData[0] with a fixed button
	 * text; otherwise caData[0] is parsed for the message, button text and confirmCode.
	 */
	void showConfirmDialog(AccountsObject accounts)
	{
		if(caData != null)
		{
			String title="",actionName="";
			
			if(certMode)
			{
				title = caData[0];
				String caName = caData[1];
				actionName = "確認";
			}
			else
			{
				// Format: message:action,code;...
				String[] temp = caData[0].split(":");
				title=temp[0];
				temp = temp[1].split(";")[0].split(",");
				actionName = temp[0];
				confirmCode = temp[1];
			}
			new AlertDialog.Builder(activity).setTitle("確認訊息").setMessage(title).setPositiveButton(actionName,
					new CertConfirmListener(this)).show();
		}
		
	}
	
	CertData certRequest;
	
	/**
	 * certMode is cleared before the request is built, so a second call only goes back. The
	 * activity's back press runs on every call.
	 */
	void signAndFinish(String result)
	{
		if(certMode)
		{
			certMode = false;
			certRequest = new CertData();
			certRequest.storeName = this.brokerId;
			certRequest.certAlias = accInfo.getInputUserId();
			// The client id joins "G:", the product id and the app serial number.
			certRequest.clientId = "G:" + accInfo.getTpProdId() + AppState.getSn();
			certRequest.timestamp = AppState.margin;
			certRequest.appId = DeviceInfo.deviceId;
			certRequest.certPath = DeviceInfo.phoneModel;
			
			if(accInfo.isCaCertFlow())
			{
				certSigner = new CertificateFlow2(sessionInfo.certHelper,null,UserGroup.getInstance().getUser(0),certRequest);
				
				// For product TSS, in any letter case, the flow only downloads and runs in the
				// background.
				if(accInfo.getTpProdId().toUpperCase().equals("TSS"))
				{
					certSigner.setDownloadOnly(true);
					certSigner.setInBackground(true);
				}
				
				certSigner.sendRequestFor(result);
			}
			else
				new CaCertificateHandler(sessionInfo.certHelper,UserGroup.getInstance().getUser(0), certRequest, result);
		}
		
		activity.onBackPressed();
	}
	
	/**
	 * Relies on onResult having set caData for W1234 before the handler calls this.
	 */
	final void showCertMessageDialog()
	{
		new AlertDialog.Builder(activity).setTitle("訊息").setMessage(caData[0]).setPositiveButton("確定",
				new CertificateConfirmListener(this)).show();
	}
	
	/**
	 * The back key is consumed here and passed to the activity's back handling; other keys go to
	 * the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			this.activity.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Posted to the UI thread, so onResult can call it from any thread.
	 */
	protected void showMessage(String message){
		activity.runOnUiThread(new ShowMessageRunnable2(this, message));
	}
}
