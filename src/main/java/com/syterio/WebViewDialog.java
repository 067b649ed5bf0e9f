/*
 * A full-screen dialog that cannot be cancelled by the user. It shows a DialogWebView under a
 * custom action bar with an exit button and a title. The constructor splits args[0] on '@' to get
 * the channel and the user-extra setting, and buildContent then builds the views. DialogWebView
 * and DismissClickListener read channel and showUserExtra and call dismiss.
 */
package com.syterio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.widget.DratetoWebViewExt;
import com.drateto.variable.utility.DimensionTextUtility;

public class WebViewDialog extends Dialog {

	private DratetoWebViewExt webView;
	private LinearLayout layout;
	Activity ownerActivity;
	String channel;
	/**
	 * Holds args[0] split on '@'. For example, "abc@x" gives {"abc","x"} and the channel "abc". A
	 * value with no '@' gives one part, so the channel keeps its default "&channel=undefine".
	 */
	String[] parts;
	String[] args;
	boolean showUserExtra;

	/**
	 * The context must be an Activity, or the cast throws. args needs at least two elements,
	 * because buildContent uses args[1] as the title.
	 */
	public WebViewDialog(Context context, String[] args) {
		super(context);
		this.args = args;
		ownerActivity = (Activity) context;
		parts = this.args[0].split("@");
		showUserExtra = true;
		this.channel = "&channel=undefine";
		if (parts != null && parts.length > 1) {
			this.channel = parts[0];
		}
		// A non-empty third part replaces the default true with the result of a case-insensitive
		// comparison.
		if (parts.length > 2 && !TextUtils.isEmpty(parts[2])) {
			showUserExtra = parts[2].equalsIgnoreCase("");
		}
		// buildContent runs last, so channel and showUserExtra are already set when DialogWebView
		// is created and loads.
		buildContent();
	}

	private void buildContent() {
		this.setOwnerActivity(ownerActivity);
		// The no-title feature has to be requested before setContentView, which happens at the end
		// of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.layout = (LinearLayout) LayoutInflater.from(ownerActivity)
				.inflate(R.layout.tss_security_webview, null);
		LinearLayout actionbar = (LinearLayout) this.layout
				.findViewById(R.id.pw_actionbar);
		actionbar.setVisibility(View.VISIBLE);
		actionbar.setBackgroundColor(android.R.color.background_dark);
		actionbar.setGravity(Gravity.TOP);
		// The action bar height and the exit button width are scaled from dp values of 35 and 78.
		int height = (int) DimensionTextUtility.scaleDp(ownerActivity, 35);
		int width = (int) DimensionTextUtility.scaleDp(ownerActivity, 78);
		actionbar.setMinimumHeight(height);
		Button exit = new Button(ownerActivity);
		exit.setText("");
		exit.setTextColor(Color.WHITE);
		exit.setBackgroundResource(R.drawable.phn_btn_selector_transparent);
		LinearLayout.LayoutParams bar_param = new LinearLayout.LayoutParams(
				width, height);
		bar_param.gravity = Gravity.CENTER_VERTICAL;
		actionbar.addView(exit, bar_param);

		TextView title = new TextView(ownerActivity);
		title.setText(args[1]);
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) DimensionTextUtility.scaleDp(ownerActivity, 18));
		title.setPadding(5, 5, 5, 5);
		title.setGravity(Gravity.CENTER);

		// The title width is the screen width minus twice the button width, which leaves room for
		// one button-width on each side. For example, a screen of 1080 with a button of 234 gives
		// a title of 612.
		int titleWidth = (int) DimensionTextUtility.getScreenWidth(ownerActivity) - width
				* 2;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				titleWidth, LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;
		actionbar.addView(title, param);

		exit.setOnClickListener(new DismissClickListener(this));
		webView = new DialogWebView(this, ownerActivity);

		webView.load(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		LinearLayout.LayoutParams wv_param = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.layout.addView(webView, wv_param);
		this.layout.requestLayout();
		this.layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.layout.invalidate();
		this.setContentView(this.layout);
		// Back does not close the dialog; only the exit button or the web view's callbacks dismiss
		// it.
		this.setCancelable(false);
		// The window size is set after setContentView so the dialog fills the screen.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

	}
}
