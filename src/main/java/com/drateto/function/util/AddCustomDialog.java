/*
 * Shows a dialog where the user types a stock code or name to add to a custom list, and checks
 * that text before it is used. show fixes the width factor at 1, showWithWidth stores the
 * callback, and buildDialog fits the hint to the screen width times that factor. buildDialog then
 * adds a voice button when speech recognition is available and opens the dialog with confirm and
 * cancel listeners. validateInput decides whether a typed name may be published. The activity,
 * edit text and callback sit in static fields, so each new dialog replaces the previous dialog's
 * references.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.kernal.BaseActivity;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

import java.util.regex.Pattern;

public class AddCustomDialog {
	static StockPage config;
	static DratetoEditText editText;
	static Activity activity;
	static CustomListCallback callback;
	static Handler handler = new Handler(new MessageHandlerCallback());
	/**
	 * The whole name must consist of digits, ASCII letters, characters in U+4E00 to U+9FA5, or the
	 * symbols '*', '.' and '-', because matches() below tests the full string rather than a part
	 * of it.
	 */
	private static final Pattern namePattern = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5\\*\\.\\-]+");
	
	/**
	 * A width factor of 1 fits the hint text to the full screen width.
	 */
	public static void show(Activity activity, CustomListCallback callback){
		showWithWidth(activity, callback, 1);
	}
	
	public static void showWithWidth(Activity activity, CustomListCallback callback, float width) {	
		// The callback is stored before the dialog is built, so a later call overwrites the one
		// set by an earlier dialog.
		AddCustomDialog.callback = callback;
		buildDialog(activity, width);
	}
	
	static void buildDialog(Activity activity, float width) {
		AddCustomDialog.activity = activity;
		LayoutInflater inf = activity.getLayoutInflater();
		View content = inf.inflate(LayoutIds.add_custom_dialog, null);
		TextView tv = (TextView) content.findViewById(ViewIds.add_custom_dialog_content_title);
		content.getWidth();
		// The hint is fitted to a width of screen width times the factor, at 16dp and in white; a
		// factor of 0.8 on a 1000px screen gives 800px.
		DimensionTextUtility.setFittedTextColor(tv, ConfigLoader.loadMessageProperties(activity).getProperty("ADD_CUSTOM_EDITTEXT_HINT", "請輸入欲查詢的股票代號或名稱:"),
				(int) (DimensionTextUtility.getScreenWidth(activity) * width), DimensionTextUtility.scaleDp(activity, 16), 0xffffffff);
		editText = (DratetoEditText) content.findViewById(ViewIds.add_custom_dialog_content_edit_text);
		editText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

		// With speech available, the activity callback becomes a SpeechResultListener and a 35dp
		// voice button is shown, so the edit text shrinks to 14dp to leave room for it; otherwise
		// the text stays at 16dp.
		if(ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())){
			BaseActivity.setActivityCallback(new SpeechResultListener(activity));
			ImageButton b = (ImageButton) content.findViewById(ViewIds.voice);
			b.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 35);
			b.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 35);
			b.setScaleType(ImageView.ScaleType.CENTER_CROP);
			b.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.voiceButtonBackgroundKey));
			b.setOnClickListener(new VoiceButtonListener(activity));
			b.setVisibility(View.VISIBLE);
			editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			editText.setPrivateImeOptions("nm");
		}else{
			editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		}
		DialogUtils.createViewDialogWithFlag(
				activity,
				-999,
				ConfigLoader.loadMessageProperties(activity).getProperty("ADD_CUSTOM_LIST_TITLE", "加入自選"),
				content,
				ConfigLoader.loadMessageProperties(activity).getProperty("CONFIRM", "確定"),
				new PublishClickListener(activity, width),
				ConfigLoader.loadMessageProperties(activity).getProperty("CANCEL", ""),
				new CancelClickListener(), false).show();
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * Returns true only for a non-empty name that is at most 18 bytes long and fully matches
	 * namePattern. A null or empty name returns false without any toast, and a name that is too
	 * long also clears the field.
	 */
	static boolean validateInput(final Activity activity, final DratetoEditText editText, String name) {
		boolean publish = false;
		if (!TextUtils.isEmpty(name)) {
			//檢查長度
			int length = 0;
			// Each character adds one unit per 8-bit group of its code point: 'A' (0x41) counts 1
			// and a character in U+4E00 to U+9FA5 counts 2. So 18 allows 18 ASCII characters but
			// only 9 such ideographs.
			for (int i = 0; i < name.length(); i++) {
				int code = Character.codePointAt(name, i);
				while(code > 0){
					code = code >> 8;
					length ++;
				}
			}
			if(length > 18){
				ToastUtility.showToast(activity, "輸入長度過長請重新輸入!");
				editText.setText("");
			}else{
				if(namePattern.matcher(name).matches()){
					        			
					publish = true;
				}else{
					ToastUtility.showToast(activity, "商品名稱僅可輸入英數中文及符號 . - *");
				}
			}
		}
		return publish;
	}
	
}
