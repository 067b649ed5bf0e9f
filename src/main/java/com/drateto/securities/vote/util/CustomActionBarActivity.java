/*
 * Base activity for the vote screens. It installs a custom action bar and builds alert dialogs on
 * the shared static newContext. It also manages one ProgressDialog, customDialog, across the
 * connection callbacks. onStop records the activity's class. When onResume sees the same class
 * come back, it shows the progress dialog through checkUpdate, unless newContext's text names one
 * of five excluded screens. setNewContext must run before onResume or any dialog, since both read
 * newContext.
 */
package com.drateto.securities.vote.util;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.vote.connection.ConnectionManager;
import com.drateto.securities.vote.connection.ConnectionRSListener;
import com.drateto.securities.vote.tel.BaseRSTel;

public class CustomActionBarActivity extends Activity implements
		ConnectionRSListener {
	protected TextView actionBarTitle = null;
	protected ImageView actionBarLeftIcon = null;
	protected ImageView actionBarRightIcon = null;
	protected ImageView actionBarLeftIconX = null;
	protected static String url;
	protected static String newVersion;
	protected static String flag;
	protected TextView actionBarRightTextView = null;
	/**
	 * Class saved by the most recent onStop of any instance; onResume compares it with its own
	 * class.
	 */
	static Class<?> bgActivityClass;
	/**
	 * Shared by every instance, so a dialog requested while another is still showing is dropped.
	 */
	static AlertDialog alertDialog = null;
	protected static Context newContext = null;
	protected Context myContext;
	Class<?> myActivityClass;
	private boolean isFirstTimeShow = true;
	ProgressDialog customDialog = null;	

	/**
	 * Set by onStop; onResume needs it true before checkUpdate can run.
	 */
	protected boolean isBackFromBG = false;

	@SuppressLint("InflateParams")
	protected void setCustomBar(String title, int idLeftIcon, int idRightIcon, int idFrontIcon, View.OnClickListener listener, Context context, Class<?> classN) {
		ActionBar bar = getActionBar();
		View v = getLayoutInflater().inflate(LayoutIds.custom_actionbar, null);
		bar.setCustomView(v);
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// The views are looked up only after setCustomView attaches the inflated bar.
		actionBarTitle = (TextView) findViewById(ResourceIds.actionbar_title);
		actionBarLeftIcon = (ImageView) findViewById(ResourceIds.actionbar_title_left_icon);
		actionBarRightIcon = (ImageView) findViewById(ResourceIds.actionbar_title_right_icon);
		actionBarLeftIconX = (ImageView) findViewById(ResourceIds.actionbar_title_left_icon_x);
		actionBarRightTextView = (TextView) findViewById(ResourceIds.actionbar_title_right_tv);
		

		if (idLeftIcon != 0) {
			actionBarLeftIcon.setImageResource(idLeftIcon);
			actionBarLeftIcon.setVisibility(View.VISIBLE);
			actionBarLeftIcon.setOnClickListener(listener);
		}

		if (idRightIcon != 0) {
			actionBarRightIcon.setImageResource(idRightIcon);
			actionBarRightIcon.setVisibility(View.VISIBLE);
			actionBarRightIcon.setOnClickListener(listener);
		}

		if (idFrontIcon != 0) {
			actionBarLeftIconX.setImageResource(idFrontIcon);
			actionBarLeftIconX.setVisibility(View.VISIBLE);
			actionBarLeftIconX.setOnClickListener(listener);
		}

		if (title != null && !title.equals("")) {
			actionBarTitle.setText(title);
			actionBarTitle.setVisibility(View.VISIBLE);
		} else {
			actionBarTitle.setVisibility(View.GONE);
		}

		myContext = context;
		myActivityClass = classN;
	}

	/**
	 * Null or empty input keeps the current title; setCustomBar must have run first so
	 * actionBarTitle is set.
	 */
	protected void setCustomActionBrTitle(String title) {
		if (title == null || title.equals("")) {
			return;
		}
		actionBarTitle.setText(title);
	}

	/**
	 * Depends on setCustomBar having found actionBarRightTextView.
	 */
	protected void setRightTextViewVisialbe(View.OnClickListener listener) {

		actionBarRightTextView.setVisibility(View.VISIBLE);
		actionBarRightTextView.setOnClickListener(listener);
	}

	protected void showAlertDialog1Btn(Context context, final String title, final String msg,
			final String btnText, final boolean cancelable, final DialogInterface.OnClickListener listener) {
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (alertDialog != null && alertDialog.isShowing() == true) {
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(newContext);
				builder.setTitle(title).setMessage(msg).setCancelable(cancelable)
				.setPositiveButton(btnText, listener);
				alertDialog = builder.create();
				alertDialog.show();
			}
		}, 300);
		
	}

	protected void showAlertDialog2Btn(Context context, final String title, final String msg,
			final String leftBtnText, final String rightBtnText,
			final boolean cancelable, final DialogInterface.OnClickListener listener) {
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (alertDialog != null && alertDialog.isShowing() == true) {
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(newContext);

				builder.setTitle(title).setMessage(msg).setCancelable(cancelable)
				.setNegativeButton(leftBtnText, listener)

				.setPositiveButton(rightBtnText, null);
				alertDialog = builder.create();
				alertDialog.show();
			}
		}, 300);
		
	}

	/**
	 * The flag starts true and is changed only by the two setters below.
	 */
	protected boolean isFirstTimeShow() {
		return isFirstTimeShow;
	}

	protected void setIsFirstTimeShow() {
		isFirstTimeShow = true;
	}

	protected void setNotFirstTimeShow() {
		isFirstTimeShow = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The default handler is process-wide and replaced by each instance's onCreate. It
		// dismisses that instance's progress dialog, finishes it and ends the process with status
		// 1.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				ex.printStackTrace();
				if (customDialog != null && customDialog.isShowing()) {
					customDialog.dismiss();
				}				
				finish();
				System.exit(1);
			}
		});
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		isBackFromBG = true;
		// Lets onResume tell whether the user is returning to this same screen.
		bgActivityClass = myActivityClass;
	}
	
	@Override
	protected void onResume() {
		// Matching uses substrings of newContext.toString(). For the listed screens only the
		// progress dialog is dismissed. Otherwise, after 100 ms, checkUpdate runs only when this
		// activity was stopped and the last stopped class is this one. Example: A stops, so
		// bgActivityClass is A; on A's return the classes match and the dialog appears.
		super.onResume();
		/**
		 * in the following activities, do not run the update check
		 * 1.LoginActivity 2.VoteConfirm 3.QueryVoteRecord 4.BrowseIssueData 5.CandidateExp
		 */
		if (newContext.toString().contains("LoginActivity")
				|| newContext.toString().contains("VoteConfirm")
				|| newContext.toString().contains("QueryVoteRecord")
				|| newContext.toString().contains("BrowseIssueData")
				|| newContext.toString().contains("CandidateExp")) {
			if (customDialog != null && customDialog.isShowing()) {
				customDialog.dismiss();
			}
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (bgActivityClass != null && myActivityClass != null && isBackFromBG && bgActivityClass.equals(myActivityClass)){
						checkUpdate();
					}
				}
			}, 100);			
		}//end if
	}
	
	/*
	 * ConnectionRSListener callback
	 */
	
	@Override
	public void onRSFinish(BaseRSTel tel) {
		// Any exception from dismiss is swallowed. customDialog is always cleared, so the next
		// checkUpdate builds a fresh dialog.
		try {
			if (customDialog != null && customDialog.isShowing()) {
				customDialog.dismiss();
			}
		
		} catch (IllegalArgumentException e) {
		} catch (Exception e) {

		} finally {
			customDialog = null;
		}
		String telName = tel.getTelName();
		Log.d(ConnectionManager.class.getName() + " telName", telName);
	}

	/**
	 * Closes any earlier progress dialog, then shows a new one that the user cannot cancel;
	 * nothing else is done here.
	 */
	final void checkUpdate() {
		if (customDialog != null && customDialog.isShowing()) {
			customDialog.dismiss();
		}
		customDialog = new ProgressDialog(this);
		customDialog.setMessage("資料傳送中，請稍候...");
		customDialog.setCancelable(false);
		
		if (customDialog.isShowing()) {
			customDialog.dismiss();
		}
		customDialog.show();		
	}

	@Override
	public void onRSFail(String msg) {
		// Closes the progress dialog first, then shows msg in a cancelable one-button alert whose
		// button only closes it.
		if (customDialog != null && customDialog.isShowing()) {
			customDialog.dismiss();
		}
		showAlertDialog1Btn(myContext, "提示", msg, "確定", true, null);	
	}
	
	@Override
	public void onRSLogout(String msg) {
		// Only closes the progress dialog; any further logout handling is left to overriding
		// classes.
		if (customDialog != null && customDialog.isShowing()) {
			customDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy, since a dialog still showing when its activity is
		// destroyed leaks its window.
		if (customDialog != null && customDialog.isShowing()) {
			customDialog.dismiss();
		}				
		super.onDestroy();
	}

	/**
	 * Static, so the last caller decides the context every instance uses for dialogs and
	 * onResume's screen check.
	 */
	public static void setNewContext(Context newContext) {
		CustomActionBarActivity.newContext = newContext;
	}

}
