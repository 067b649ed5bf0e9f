/*
 * Reply panel built as a View subclass whose usable content is a separately inflated layout
 * returned by getView. The constructor reads content_code and report_code from the arguments and
 * then builds that layout. A send click copies the editor into content and starts sendPost on a
 * worker thread, which sends a reply carrying both codes and the stored token. RePostCallback
 * posts success or an error dialog through handler, or starts requestLogin, after which
 * RePostLoginCallback stores a new token and resends. The helper runnables and listeners all share
 * content, errorMessage and eventListener with this instance.
 */
package com.drateto.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class GubaRePostView extends View {
	/**
	 * Supplies the inflater, the preferences store and the dialog context.
	 */
	Activity activity;
	private String contentCode, reportCode;
	private View view;
	/**
	 * RePostLoginCallback hands this the login redirect bundle when a login is refused.
	 */
	FragmentPageView eventListener;
	private Bundle arguments;
	EditText contentEdit;
	private final String tag = "GubaRePostView";
	private final String tokenKey = "GUBA_id_pw_token";
	private final String emptyText1 = "", emptyText2 = "", forwardText = "同事轉發到我的首頁", emptyText3 = "";
	private final int titleTextSize = 14, contentTextSize = 14,
			buttonTextSize = 18, toolbarHeight = 30, functionBarHeight = 20;
	String content = "", errorMessage = "";
	private String gubaId = "stock_2330";

	/**
	 * arguments must not be null. A missing code leaves its field null, and JSONObject.put with a
	 * null value then leaves that key out of the reply body.
	 */
	public GubaRePostView(android.app.Activity context,
			FragmentPageView tabEventListener, Bundle arguments) {
		super(context);
		activity = context;
		eventListener = tabEventListener;
		this.arguments = arguments;
		contentCode = this.arguments.getString("content_code");
		reportCode = this.arguments.getString("report_code");
		// onReady runs before createView, so code placed in it cannot use the inflated views yet.
		onReady();
		createView();

	}

	/**
	 * Callers must display this inflated layout, not the GubaRePostView itself; the constructor
	 * has already filled it.
	 */
	public View getView() {
		return view;
	}

	public void onReady() {

	}

	/**
	 * Each call inflates a fresh layout and replaces view and contentEdit, so views from an
	 * earlier call stop being read.
	 */
	public View createView() {
		view = activity.getLayoutInflater().inflate(LayoutIds.guba_repost_view,
				null);
		View transView = view.findViewById(ViewIds.transparent_view);
		// The screen is split so the transparent part gets two thirds and the post area one third;
		// a screen height of 1920 gives 1280 and 640.
		int transViewHeight = (int) (2.0f * DimensionTextUtility
				.getScreenHeight(activity) / 3.0f);
		transView.getLayoutParams().height = transViewHeight;
		RelativeLayout rel = (RelativeLayout) view
				.findViewById(ViewIds.releative_post);
		int relativeHeight = (int) (DimensionTextUtility
				.getScreenHeight(activity) / 3.0f);
		rel.getLayoutParams().height = relativeHeight;
		int textSize = (int) DimensionTextUtility.scaleDp(activity, 14);
		CheckBox checkBox = (CheckBox) view
				.findViewById(ViewIds.check_box_trans_my_page);
		checkBox.setText("");
		Button sendBtn = (Button) view.findViewById(ViewIds.btn_send);
		sendBtn.setText("");
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		sendBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Every reply starts from this button through RePostClickListener.
		sendBtn.setOnClickListener(new RePostClickListener(this));
		contentEdit = (EditText) view.findViewById(ViewIds.edit_repost);
		int toolsTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
		contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolsTextSize);
		LinearLayout functionLayout = (LinearLayout) view
				.findViewById(ViewIds.function_layout);
		int functionLayoutHeight = (int) DimensionTextUtility.scaleDp(activity,
				20);
		// The tool row height comes from a scaled 20, smaller than the 30 the post fragment uses.
		functionLayout.getLayoutParams().height = functionLayoutHeight;
		ImageButton btn_1 = (ImageButton) view.findViewById(ViewIds.btn_img_1), btn_2 = (ImageButton) view
				.findViewById(ViewIds.btn_img_2), btn_3 = (ImageButton) view
				.findViewById(ViewIds.btn_img_3), btn_4 = (ImageButton) view
				.findViewById(ViewIds.btn_img_4), btn_5 = (ImageButton) view
				.findViewById(ViewIds.btn_img_5);
		return view;
	}

	/**
	 * Returns the dialog without showing it; the positive button's listener runs no code, so the
	 * button only dismisses the dialog.
	 */
	final AlertDialog createDialog(String title, String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(emptyText1,
				new RePostDialogClickListener(this));
		return dialogBuilder.create();
	}

	/**
	 * HttpTask.run is called directly, so this blocks whichever thread calls it;
	 * RePostSendRunnable runs it on a new thread.
	 */
	final void sendPost() {
		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
		// The stored value needs at least three newline-separated parts; the third goes in the
		// token header.
		String token[] = preferences.getString(tokenKey, "").split("\n");
		HttpRequest request = new HttpRequest();
		request.url = "http://10.1.99.149/action/reply";
		request.headers = new String[2][2];
		request.headers[0][0] = "platform";
		request.headers[0][1] = "android";
		request.headers[1][0] = "drateto-token";
		request.headers[1][1] = token[2];
		try {
			JSONObject jsonobj = new JSONObject();
			jsonobj.put("action", "add");
			JSONObject jsobjar = new JSONObject();
			// The body is {action: add, param: {theme_id, parent_id, content}}, with theme_id from
			// content_code and parent_id from report_code.
			jsobjar.put("theme_id", contentCode);
			jsobjar.put("parent_id", reportCode);
			jsobjar.put("content", content);
			jsonobj.put("param", jsobjar);
			request.body = String.valueOf(jsonobj).getBytes();
			Log.d(tag, "sendTelPost  json " + jsonobj.toString());
			// RePostCallback gets the reply and picks success, a new login or an error dialog.
			request.listener = postCallback;
			request.bodyType = 1;
			request.responseType = 2;
			HttpTask task = new HttpTask(request);
			task.run();
		} catch (JSONException e) {

			e.printStackTrace();

		}

	}

	/**
	 * Reads the first two stored lines, the id and the password, so the stored value needs at
	 * least two parts; no token header is sent.
	 */
	final void requestLogin() {
		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
		String account[] = preferences.getString(tokenKey, "").split("\n");
		HttpRequest request = new HttpRequest();
		request.url = "http://10.1.99.149/action/user";
		request.headers = new String[2][2];
		request.headers[0][0] = "platform";
		request.headers[0][1] = "android";
		request.headers[1][0] = "device";
		request.headers[1][1] = "phone";
		try {
			JSONObject jsonobj = new JSONObject();
			jsonobj.put("action", "login");
			JSONObject jsobjar = new JSONObject();
			jsobjar.put(emptyText1, account[0]);
			jsobjar.put(emptyText1, account[1]);
			jsobjar.put("code", emptyText1);
			jsonobj.put("param", jsobjar);
			request.body = String.valueOf(jsonobj).getBytes();
			// RePostLoginCallback handles the reply and, when the login succeeds, starts
			// sendRunnable again.
			request.listener = loginCallback;
			request.bodyType = 1;
			request.responseType = 2;
			HttpTask task = new HttpTask(request);
			task.run();
		} catch (JSONException e) {

			e.printStackTrace();

		}

	}

	/**
	 * Bound to the looper of the thread that constructs this view; the callbacks post dialogs and
	 * toasts through it.
	 */
	Handler handler = new Handler();
	/**
	 * sendRunnable and loginRunnable are started on new threads; successRunnable and errorRunnable
	 * are posted to handler.
	 */
	final Runnable sendRunnable = new RePostSendRunnable(this);
	Runnable loginRunnable = new RePostLoginRunnable(this);
	Runnable successRunnable = new RePostSuccessRunnable(this);

	Runnable errorRunnable = new RePostErrorRunnable(this);

	private ResultListener postCallback = new RePostCallback(this);

	private ResultListener loginCallback = new RePostLoginCallback(this);
}
