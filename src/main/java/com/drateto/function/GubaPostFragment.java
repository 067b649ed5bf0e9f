/*
 * Compose screen for a new post: it fits a custom action bar with back and send buttons over title
 * and content editors, then submits the text to the server. A send click copies the editors into
 * title and content and starts a worker thread running sendPost, which attaches the stored token
 * and runs the HTTP task on that thread. PostCallback then posts a success or error runnable to
 * handler, or starts requestLogin, whose LoginCallback4 stores a fresh token and runs sendPost
 * again. The helper runnables and listeners all hold this fragment and share its title, content
 * and errorMessage fields.
 */
package com.drateto.function;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class GubaPostFragment extends BaseFragment {

	private View postView;
	EditText contentEdit, titleEdit;
	private final String tag = "Guba_Login";
	/**
	 * LoginCallback4 reads and rewrites the value under this same literal key, so the two must
	 * stay equal.
	 */
	private final String tokenKey = "GUBA_id_pw_token";
	private final String emptyText1 = "", emptyText2 = "", emptyText3 = "",
			emptyText4 = "";
	private final int titleTextSize = 16, contentTextSize = 14,
			buttonTextSize = 18, functionLayoutHeight = 30, spareHeight = 30;
	/**
	 * SendClickListener writes title and content on the click thread and sendPost reads them on a
	 * worker thread; PostCallback sets errorMessage before errorRunnable reads it.
	 */
	String title = "", content = "", errorMessage = "";
	/**
	 * Sent as guba_id with every post unless onCreate finds a code in config.
	 */
	private String gubaId = "stock_2330";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// props must be loaded here, because onCreateView reads it for the back button label.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		// Guards against a missing config and a missing code; in either case the default gubaId
		// stays.
		if (config != null && config.getString("code") != null)
			gubaId = config.getString("code");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View actionBar = inflater.inflate(LayoutIds.actionbar_guba, container,
				false);
		Button backBtn = (Button) actionBar.findViewWithTag("BtnLeft");
		backBtn.setText(props.getProperty("BACK", ""));
		TextView titleText = (TextView) actionBar.findViewWithTag("Text");
		titleText.setText(emptyText1);
		backBtn.setOnClickListener(new BackClickListener9(this));
		Button refreshBtn = (Button) actionBar
				.findViewWithTag("BtnRight_reflash");
		refreshBtn.setVisibility(View.GONE);
		Button sendBtn = (Button) actionBar.findViewWithTag("BtnRight_setting");
		sendBtn.setText(emptyText1);
		// This local shadows the buttonTextSize field; the send button width is four times the
		// scaled 14, so a scaled value of 28 gives a width of 112.
		int buttonTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
		sendBtn.getLayoutParams().width = buttonTextSize * 4;
		sendBtn.setOnClickListener(new SendClickListener(this));
		titleText.setTextColor(Color.WHITE);
		// Puts the inflated bar in place of the activity's action bar, hiding the home icon and
		// the default background.
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBar);
		// postView becomes the fragment's content; the two editors found in it are the fields
		// SendClickListener reads on each click.
		postView = inflater.inflate(LayoutIds.guba_post_fragment, null);
		int textSize = (int) DimensionTextUtility.scaleDp(activity, 16);
		TextView titleView = (TextView) postView
				.findViewById(ViewIds.text_post_title), contentText = (TextView) postView
				.findViewById(ViewIds.text_post_content);
		titleView.setText(emptyText2);
		// Sizes are already scaled by DimensionTextUtility, so they are applied as raw pixels with
		// COMPLEX_UNIT_PX.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		contentText.setText(emptyText3);
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		contentEdit = (EditText) postView.findViewById(ViewIds.edit_post);
		titleEdit = (EditText) postView.findViewById(ViewIds.edit_post_title);
		// The title stays on one line, while the content editor keeps multiple lines and gets the
		// smaller scaled 14.
		titleEdit.setSingleLine();
		titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		int toolsTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
		contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolsTextSize);
		LinearLayout functionLayout = (LinearLayout) postView
				.findViewById(ViewIds.function_layout);
		int functionLayoutHeight = (int) DimensionTextUtility.scaleDp(activity,
				30);
		// The tool row height is set in code from a scaled 30 and overrides the value in the
		// layout.
		functionLayout.getLayoutParams().height = functionLayoutHeight;
		ImageButton btn_1 = (ImageButton) postView.findViewById(ViewIds.btn_img_1), btn_2 = (ImageButton) postView
				.findViewById(ViewIds.btn_img_2), btn_3 = (ImageButton) postView
				.findViewById(ViewIds.btn_img_3), btn_4 = (ImageButton) postView
				.findViewById(ViewIds.btn_img_4), btn_5 = (ImageButton) postView
				.findViewById(ViewIds.btn_img_5);
		return postView;
	}

	/**
	 * Returns the dialog without showing it; callers call show() from a click or from a runnable
	 * posted to handler.
	 */
	AlertDialog createDialog(String title, String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(emptyText4,
				new DialogClickListener(this));
		return dialogBuilder.create();
	}

	/**
	 * It calls HttpTask.run directly, so the request runs on the calling thread; SendClickListener
	 * and LoginCallback4 therefore call it through a new thread.
	 */
	final void sendPost() {
		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
		// The stored value must hold at least three newline-separated parts; the third is sent as
		// the drateto-token header.
		String token[] = preferences.getString(tokenKey, "").split("\n");
		HttpRequest request = new HttpRequest();
		request.url = "http://10.1.99.149/action/theme";
		request.headers = new String[2][2];
		request.headers[0][0] = "platform";
		request.headers[0][1] = "android";
		request.headers[1][0] = "drateto-token";
		request.headers[1][1] = token[2];
		try {
			// The body is {action: add, param: {guba_id, title, content, type: 1}}, sent as the
			// JSON text's bytes in the platform default charset.
			JSONObject jsonobj = new JSONObject();
			jsonobj.put("action", "add");
			JSONObject jsobjar = new JSONObject();
			jsobjar.put("guba_id", gubaId);
			jsobjar.put("title", title);
			jsobjar.put("content", content);
			jsobjar.put("type", "1");
			Log.d(tag, emptyText1 + title + " post_content " + content);
			jsonobj.put("param", jsobjar);
			request.body = String.valueOf(jsonobj).getBytes();
			// PostCallback gets the reply and chooses between success, a new login and an error
			// dialog.
			request.listener = postCallback;
			request.bodyType = 1;
			request.responseType = 2;
			HttpTask task = new HttpTask(request);
			task.run();
		} catch (JSONException e) {

			// When building the JSON fails, the task is never run and no callback fires.
			e.printStackTrace();

		}

	}

	/**
	 * Sends the login without a token header, because renewing the token is the point of this
	 * call; LoginCallback4 handles the reply.
	 */
	final void requestLogin() {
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

			jsobjar.put(emptyText1, "10001");
			jsobjar.put(emptyText1, "XXXXX");
			jsobjar.put("code", emptyText1);
			jsonobj.put("param", jsobjar);
			request.body = String.valueOf(jsonobj).getBytes();
			// On success LoginCallback4 saves the new token and starts sendRunnable again, so the
			// original post is retried.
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
	 * The no-argument Handler binds to the looper of the thread that builds the fragment; the
	 * callbacks post their UI work to it.
	 */
	Handler handler = new Handler();
	/**
	 * sendRunnable and loginRunnable are started on new threads; successRunnable and errorRunnable
	 * are posted to handler.
	 */
	final Runnable sendRunnable = new PostRunnable(this);
	Runnable loginRunnable = new LoginRunnable5(this);
	Runnable successRunnable = new PostSuccessRunnable(this);
	Runnable errorRunnable = new ErrorDialogRunnable(this);
	/**
	 * Each callback is created once with the fragment, so every request reuses the same listener
	 * instance.
	 */
	private ResultListener postCallback = new PostCallback(this);
	private ResultListener loginCallback = new LoginCallback4(this);

}
