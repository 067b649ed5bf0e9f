/*
 * Wraps a login dialog and reports its outcome to a result listener. Callers set the listener
 * first, then call doAuthenticUser, which checks the parameters and either shows the dialog
 * full-screen or reports "false" to the listener at once. When the dialog is dismissed, its output
 * properties are read and passed to the same listener as result code, user id, paid type, sub type
 * and security flag. Without a listener, authentication only logs and returns.
 */
package com.peltarel.csp.android.login;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.peltarel.csp.android.login.dialog.LoginDialog;

import java.util.Properties;

public class CSPLogin {

	private static final String INFO_TAG = "CSPClient_Info";

	LoginDialog loginDialog = null;
	//Listener
    OnRCListener rcListener = null;

	public CSPLogin(Context context) {
		loginDialog = new LoginDialog(context, android.R.style.Theme);		
		// Attached once here, so every dismissal of the dialog reports to whatever rcListener is
		// then set.
		loginDialog.setOnDismissListener(new LoginDialogDismissListener(this));
	}

    public void doAuthenticUser(String URIN, String UrlAppID, String AppKey, String TokenValidateURL, String SecurityLevel, String AppName, boolean checkedSecurity) {
		if(rcListener == null) {
			Log.i(INFO_TAG, "Linstener is null.");
			return;
		} 
		boolean valid  = validatePara(URIN, UrlAppID, AppKey, TokenValidateURL, SecurityLevel, AppName);
		if (valid) {
		    loginDialog.setParameter(URIN, UrlAppID, AppKey, TokenValidateURL, SecurityLevel, AppName, checkedSecurity);
		    Window window=loginDialog.getWindow();
		    //設置主顯示區域的顯示位置
		    window.setGravity(Gravity.FILL);
		    // Together with FILL gravity, the dialog covers the whole screen with the status bar
		    // hidden.
		    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
		    loginDialog.show();  
		} else {
			Log.i(INFO_TAG, "The validation is false.");
			// Only the result code is given; the id fields are null and the security flag is
			// false.
			rcListener.notifyRC("false", null, null, null, false);
			return;
        }
	}
	
	public void doLogout() {
		loginDialog.clean();
	}

	public void setRCListener(OnRCListener rcListener) {
		this.rcListener = rcListener;
	}
	
	/**
	 * 檢查參數
	 * 
	 * @return 參數符合，則傳回 true；參數不符合，則傳回 false
	 */
	private boolean validatePara(String URIN, String UrlAppID, String AppKey, String TokenValidateURL, String SecurityLevel, String AppName) {
		// Each of these five must be non-null and non-empty; AppName is checked only after the
		// level passes.
		if (URIN == null || "".equals(URIN) ||
			UrlAppID == null || "".equals(UrlAppID) ||
			AppKey == null || "".equals(AppKey) ||
			TokenValidateURL == null || "".equals(TokenValidateURL) ||
			SecurityLevel == null || "".equals(SecurityLevel)) {
			return false;
		}
		// Matching is exact, so " 1" or "01" fails here.
		if (!SecurityLevel.equals("1") && !SecurityLevel.equals("2") && !SecurityLevel.equals("3")) {
			Log.i(INFO_TAG, "Invlaid securityLevel: " + SecurityLevel);
			return false;
		}
		if (AppName == null || "".equals(AppName)) {
			return false;
		}
				
		return true;
	}

	/** This interface defines what activity must implement in order to receive Result Codes */
	public interface OnRCListener {
		/**
		 * This method will be invoked when a Result Codes is received.
		 * @param rc Result Codes
		 */
		public abstract void notifyRC(String rc, String auid, String paidType, String guid, boolean checkedSecurity);
	}

	static class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
		final CSPLogin cspLogin;

		LoginDialogDismissListener(CSPLogin cspLogin) {
			this.cspLogin = cspLogin;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			Properties props = this.cspLogin.loginDialog.getOutputProperties();
			String rc = props.getProperty("Result");
			String uid = props.getProperty("Uid");
			String paidType = props.getProperty("PaidType");
			String guid = props.getProperty("SubType");
			// Any value other than the exact string "true", including a missing one, gives false.
			boolean checkedSecurity = "true".equals(props.getProperty("checkedSecurity")) ? true : false;
			this.cspLogin.rcListener.notifyRC(rc, uid, paidType, guid, checkedSecurity);
		}
	}
}
