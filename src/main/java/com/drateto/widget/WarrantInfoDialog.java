/*
 * Dialog for a warrant: data[0] and data[1] give its code and name, and data[2] gives the product
 * code that DialogContentFactory uses to pick visible buttons. The constructor builds and sets the
 * content, then applyTextSizes finds views in it, scales title and button text and wires button05
 * to dismiss. Callers attach listeners through the setters, may rescale text, and call
 * showAtBottom, which shows the dialog before adjusting its window.
 */
package com.drateto.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class WarrantInfoDialog extends Dialog {
	public String warrantCode;
	public String warrantName;
	public boolean showAllButtons;


	public WarrantInfoDialog(Context context, String[] data,
			Drawable background, boolean showAllButtons) {
		super(context);
		// Must come before setContentView, as the platform requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A null background falls back to a fixed-colour ColorDrawable below.
		this.background = (background instanceof Drawable) ? background : null;

		// data needs at least three entries; fewer throws ArrayIndexOutOfBoundsException.
		this.warrantCode = data[0];
		this.warrantName = data[1];
		
		String indexCode = data[2];
		this.showAllButtons = showAllButtons;
		
		if (this.background == null) {
			this.background = new ColorDrawable(0xE05C5C5C);
		} else {
			this.background = background;
		}
		
		DialogContentFactory factory = new DialogContentFactory(context, indexCode,
				showAllButtons);
		DialogContent content = factory.getContent();

		setContentView(content.getView());
		applyTextSizes();
	}

	public WarrantInfoDialog(Context context, String[] data,
			boolean showAllButtons) {
		this(context, data, null, showAllButtons);
	}


	/**
	 * Must run after setContentView, because findViewById searches the installed content, and each
	 * view looked up must exist in that layout. Sizes are truncated to whole sp, so scale 1.3
	 * gives 28 and 23.
	 */
	private void applyTextSizes() {
		TextView textWarrantName = (TextView) findViewById(ViewIds.text_warrant_name);
		TextView titleText = (TextView) findViewById(ViewIds.title_text);
		Button buyButton = (Button) findViewById(ViewIds.title_button_buy);
		Button sellButton = (Button) findViewById(ViewIds.title_button_sell);
		Button button01 = (Button) findViewById(ViewIds.button01);
		Button button02 = (Button) findViewById(ViewIds.button02);
		Button button03 = (Button) findViewById(ViewIds.button03);
		Button button04 = (Button) findViewById(ViewIds.button04);
		
		Button button05 = (Button) findViewById(ViewIds.button05);
		
		textWarrantName.setText(warrantName);

		int titleTextSize = (int) (titleTextSizeSp * textScale);
		int contentTextSize = (int) (contentTextSizeSp * textScale);

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
		textWarrantName.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);

		buyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
		sellButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
		button01.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
		button02.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
		button03.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
		button04.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
		button05.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);

		// Re-attached on each call, replacing the previous listener.
		button05.setOnClickListener(
			new DialogDismissListener(this)
		);

	}

	/**
	 * Reapplies every size at once, and also resets the name text and the button05 listener.
	 */
	public void setTextScale(float fs) {
		textScale = fs;
		applyTextSizes();
	}

	/**
	 * Window changes follow show() so the decor view and its layout params exist. updateViewLayout
	 * then pushes the full-width, wrap-height size to the window manager.
	 */
	public void showAtBottom() {
		show();
		Window window = this.getWindow();

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(ResourceStyles.phone_Animation_Dialog_BottomIn300);
		window.setBackgroundDrawable(background);

		// 設定視窗的大小 (寬、高)
		window.getDecorView().getLayoutParams().width = LayoutParams.FILL_PARENT;
		window.getDecorView().getLayoutParams().height = LayoutParams.WRAP_CONTENT;

		WindowManager wm = getWindow().getWindowManager();
		wm.updateViewLayout(window.getDecorView(), window.getDecorView()
				.getLayoutParams());
	}

	/**
	 * The listener setters look the button up on each call; setting a listener does not change the
	 * button's visibility.
	 */
	public void setBuyClickListener(View.OnClickListener listener) {
		((Button) findViewById(ViewIds.title_button_buy))
				.setOnClickListener(listener);
	}

	public void setSellClickListener(View.OnClickListener listener) {
		((Button) findViewById(ViewIds.title_button_sell))
				.setOnClickListener(listener);
	}

	public void setButton01ClickListener(View.OnClickListener listener) {
		((Button) findViewById(ViewIds.button01))
				.setOnClickListener(listener);
	}

	public void setButton02ClickListener(View.OnClickListener listener) {
		((Button) findViewById(ViewIds.button02))
				.setOnClickListener(listener);
	}

	public void setButton03ClickListener(View.OnClickListener listener) {
		((Button) findViewById(ViewIds.button03))
				.setOnClickListener(listener);
	}

	public void setButton04ClickListener(View.OnClickListener listener) {
		((Button) findViewById(ViewIds.button04))
				.setOnClickListener(listener);
	}

	/**
	 * Field initializers run before the constructor body, so the constructor applies sizes at 1.0;
	 * later changes take effect through setTextScale.
	 */
	public float textScale = 1.0f;

	private final int titleTextSizeSp = 22;
	private final int contentTextSizeSp = 18;

	public Drawable background;
}
