/*
 * Static factory methods that build and return dialogs. Each one configures a DialogBuilder, or an
 * ExpandableDialogBuilder for the expandable menu, with a title, a message, a list of items or a
 * custom view, and buttons. It then calls create and casts the result to the return type. Labels
 * the caller leaves out are filled from ConfigLoader's message properties under MSG_NOTIFICATION,
 * BACK, CONFIRM or OK, with an empty string as the fallback. Several factories read the global
 * AppState.showMode when they run; when it is 3 they edit the window attributes for a bottom-in
 * animation and bottom-centred gravity. The convenience overloads delegate to fuller variants, and
 * the menu and item back buttons use package-private listeners that only dismiss.
 */
package com.drateto.widget.text;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DialogBuilder;
import com.drateto.widget.DialogStyles;
import com.drateto.widget.ExpandableDialogBuilder;
import com.drateto.widget.ItemFilter;
import com.drateto.widget.StyledDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用對話盒創建類
 */
public class DialogUtils {
	/**
	 * 創建選單對話盒
	 * @param context
	 * @param data
	 * @param listener
	 * @param selectedColor
	 * @param selectedIndex
	 * @return
	 */
	public static ActionDialog createMenuDialogWithTheme(Context context, Bundle data,
			android.widget.AdapterView.OnItemClickListener listener,
			int selectedColor,
			int selectedIndex) {

		ActionDialog af = new ActionDialog(context);
		// This is the only menu variant that passes selectedColor to the builder's constructor.
		// The items come from the Bundle's "menu" string array, and selectedIndex marks one of
		// them through setSelectedIndex.
		DialogBuilder builder = new DialogBuilder(context, selectedColor);
		builder.setItems(data.getStringArray("menu"), listener);
		builder.setSelectedIndex(selectedIndex);
		// setTitle is called only when the Bundle holds a non-null "title"; otherwise the builder
		// keeps its own title setting.
		if(data.getString("title")!=null) {
			builder.setTitle(data.getString("title"));
		}

		// With no "back" key the label is "". If the key exists but holds null, containsKey is
		// true and getString returns null, so null is passed as the label.
		// ThemedMenuDismissListener only dismisses the dialog.
		builder.setNegativeButton(data.containsKey("back")?data.getString("back"):"", new ThemedMenuDismissListener());

		// The cast throws ClassCastException if create returns anything other than an
		// ActionDialog.
		af = (ActionDialog) builder.create();
		af.setCanceledOnTouchOutside(true);

		// showMode is read once here, so a later change to AppState.showMode does not move a
		// dialog that is already built. With mode 3 the window's own attribute object gets the
		// bottom-in animation and CENTER_HORIZONTAL | BOTTOM gravity; other modes keep the
		// defaults.
		if (AppState.showMode == 3) {
			af.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			af.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return af;
	}
	
	/**
	 * 創建選單對話盒
	 * @param context
	 * @param data
	 * @param listener
	 * @return
	 */
	public static ActionDialog createMenuDialog(Context context, Bundle data,
			android.widget.AdapterView.OnItemClickListener listener) {
		ActionDialog af = new ActionDialog(context);
		// Same flow as createMenuDialogWithTheme, but the builder uses its default colour and no
		// item is marked as selected.
		DialogBuilder builder = new DialogBuilder(context);
		builder.setItems(data.getStringArray("menu"), listener);
		if(data.getString("title")!=null) {
			builder.setTitle(data.getString("title"));
		}
		
		// Same back-label rule as the themed menu: a Bundle without "back" gives an empty label.
		// The click goes to MenuDismissListener, which only dismisses.
		builder.setNegativeButton(data.containsKey("back")?data.getString("back"):"",
				new MenuDismissListener());

		af = (ActionDialog) builder.create();
		af.setCanceledOnTouchOutside(true);
	   
		// Bottom placement applies only in showMode 3, as in the other menu factories.
		if (AppState.showMode == 3) {
			af.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			af.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return af;
	}
	
	/**
	 * 創建選單對話盒, 並設定選取項目
	 * @param context
	 * @param data
	 * @param listener
	 * @param selectedColor
	 * @return
	 */
	public static ActionDialog createMenuDialogWithStyle(Context context, Bundle data,
			android.widget.AdapterView.OnItemClickListener listener,
			int selectedColor) {
		ActionDialog af = new ActionDialog(context);
		DialogBuilder builder = new DialogBuilder(context);
		builder.setItems(data.getStringArray("menu"), listener);
		if(data.getString("title")!=null) {
			builder.setTitle(data.getString("title"));
		}
		
		// The back label follows the same containsKey rule. StyledMenuDismissListener only closes
		// the dialog.
		builder.setNegativeButton(data.containsKey("back")?data.getString("back"):"",
				new StyledMenuDismissListener());
		builder.setSelectedIndex(selectedColor);

		// This variant has no showMode check, so the dialog keeps the window's default animation
		// and gravity in every mode.
		af = (ActionDialog) builder.create();
		af.setCanceledOnTouchOutside(true);
		return af;
	}
	
	/**
	 * 創建選單對話盒
	 * @param context
	 * @param data
	 * @param btm2Dismiss
	 * @param listener
	 * @return
	 */
	public static ActionDialog createMenuDialogWithBack(Context context, Bundle data, boolean btm2Dismiss,
			android.widget.AdapterView.OnItemClickListener listener) {
		ActionDialog af = new ActionDialog(context);
		DialogBuilder builder = new DialogBuilder(context);
		builder.setItems(data.getStringArray("menu"), listener);
		if(data.getString("title")!=null) {
			builder.setTitle(data.getString("title"));
		}
		
		// When btm2Dismiss is true, the caller's own Bundle is changed: any "back" value it
		// carried is replaced by the localized BACK text, and the caller sees that change after
		// the call returns.
		if(btm2Dismiss) {
	    	data.putString("back", ConfigLoader.loadMessageProperties(context).getProperty("BACK", ""));
		}
		// Example: with btm2Dismiss false and no "back" key, the button label is "".
		builder.setNegativeButton(data.containsKey("back")?data.getString("back"):"",
				new MenuBackDismissListener());
		// btm2Dismiss decides both the back label above and the builder's cancelable flag;
		// outside-touch cancel is set to true below in either case.
		builder.setCancelable(btm2Dismiss);
		
		af = (ActionDialog) builder.create();
		af.setCanceledOnTouchOutside(true);
	   
		if (AppState.showMode == 3) {
			af.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			af.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return af;
	}
	
	/**
	 * 創建選單對話盒
	 * @param context
	 * @param data
	 * @param btm2Dismiss
	 * @param btmEnable
	 * @param clickListener (按鈕動作)
	 * @param listener (對話盒動作)
	 * @return
	 */
	public static ActionDialog createMenuDialogWithBackAndButton(Context context, Bundle data, boolean btm2Dismiss,
			boolean btmEnable, View.OnClickListener clickListener,
			android.widget.AdapterView.OnItemClickListener listener) {
		ActionDialog af = new ActionDialog(context);
		DialogBuilder builder = new DialogBuilder(context);
		builder.setItems(data.getStringArray("menu"), listener);
		if(data.getString("title")!=null) {
			builder.setTitle(data.getString("title"));
		}
		
		// The caller's Bundle is rewritten in the same way as in createMenuDialogWithBack whenever
		// btm2Dismiss is true.
		if(btm2Dismiss) {
	    	data.putString("back", ConfigLoader.loadMessageProperties(context).getProperty("BACK", ""));
		}
		builder.setNegativeButton(data.containsKey("back")?data.getString("back"):"",
				new MenuBackButtonDismissListener());
		// The close button takes a View.OnClickListener, which is separate from the
		// DialogInterface listener on the back button. btmEnable and clickListener go to
		// setCloseButton unchanged.
		builder.setCloseButton(btmEnable, clickListener);
		
		builder.setCancelable(btm2Dismiss);
		
		af = (ActionDialog) builder.create();
		af.setCanceledOnTouchOutside(true);
	   
		if (AppState.showMode == 3) {
			af.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			af.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return af;
	}
	
	/**
	 * 根據項目建立選單對話盒
	 * @param context
	 * @param items
	 * @param title
	 * @param allowBack
	 * @param listener
	 * @return
	 */
	public static ActionDialog createMenuDialogFromItems(Context context, String[] items, String title, 
			boolean allowBack, AdapterView.OnItemClickListener listener) {
		// Packs the arguments into a new Bundle under the keys the Bundle-based factory reads
		// ("menu", "title", "back"). A null title is stored as null, so the delegate skips
		// setTitle.
		Bundle b = new Bundle();			
		b.putStringArray("menu", items);
		b.putString("title", title);
		// When allowBack is true the delegate writes the same localized BACK text into "back"
		// again, so both writes produce one value.
		if (allowBack) {
	    	b.putString("back", ConfigLoader.loadMessageProperties(context).getProperty("BACK", ""));
		}
		// allowBack is passed on as btm2Dismiss, so it controls both the back label and
		// cancelability.
		return createMenuDialogWithBack(context, b, allowBack, listener);
	}
	
	/**
	 * 根據項目建立選單對話盒
	 * @param context
	 * @param items
	 * @param title
	 * @param allowBack
	 * @param listener
	 * @return
	 */
	public static ActionDialog createMenuDialogFromItemsWithButton(Context context, String[] items, String title, 
			boolean allowBack, boolean btmEnable, View.OnClickListener clickListener, AdapterView.OnItemClickListener listener) {
		// Same packing as createMenuDialogFromItems. btmEnable and clickListener are forwarded for
		// the extra close button.
		Bundle b = new Bundle();			
		b.putStringArray("menu", items);
		b.putString("title", title);
		if (allowBack) {
			b.putString("back", ConfigLoader.loadMessageProperties(context).getProperty("BACK", ""));
		}
		// allowBack becomes btm2Dismiss in the delegate.
		return createMenuDialogWithBackAndButton(context, b, allowBack, btmEnable, clickListener, listener);
	}
	
	/**
	 * 根據項目建立選單對話盒
	 * @param context
	 * @param items
	 * @param title
	 * @param allowBack
	 * @param backText
	 * @param listener
	 * @return
	 */
	public static ActionDialog createMenuDialogFromItemsWithBackText(Context context, String[] items, String title, 
			boolean allowBack, String backText, AdapterView.OnItemClickListener listener) {
		Bundle b = new Bundle();			
		b.putStringArray("menu", items);
		b.putString("title", title);
		// backText is stored only when allowBack is true. With allowBack false no "back" key
		// exists, and the delegate gives the button an empty label.
		if (allowBack) b.putString("back", backText);
		return createMenuDialogWithBack(context, b, allowBack, listener);
	}
	
	/**
	 * 創建訊息(基本)對話盒, 判斷 positive 内容
	 * @param context
	 * @param data
	 * @param listener
	 * @return
	 */
	public static ActionDialog createMessageDialogFromBundle(Context context, Bundle data, DialogInterface.OnClickListener listener) {
		DialogBuilder builder = new DialogBuilder(context); 	
		// A missing or null "title" falls back to the localized MSG_NOTIFICATION text, and a
		// missing "message" becomes an empty message.
		builder.setTitle(data.getString("title")!=null?
				data.getString("title"):ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		builder.setMessage(data.getString("message")==null?"":
				data.getString("message"));
		// The Bundle's "positive" value labels the single button, even though that button sits in
		// the negative slot; without it the label is the localized BACK text. The click goes to
		// listener.
		builder.setNegativeButton(data.getString("positive")!=null?data.getString("positive")
				:ConfigLoader.loadMessageProperties(context).getProperty("BACK", ""), listener);
			
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建確認對話盒 (positive/negative 按鈕內容)
	 * @param context
	 * @param data
	 * @param positiveListener
	 * @param nativeListener
	 * @return
	 */
	public static ActionDialog createConfirmDialogFromBundle(Context context, Bundle data, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener nativeListener) {
		DialogBuilder builder = new DialogBuilder(context); 	
		builder.setTitle(data.getString("title")!=null?
				data.getString("title"):ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		builder.setMessage(data.getString("message")==null?"":
				data.getString("message"));	
		// Each label falls back on its own. Example: a Bundle holding only "message" = "Delete?"
		// gets the MSG_NOTIFICATION title, a CONFIRM positive button and a BACK negative button.
		builder.setPositiveButton(data.getString("positive")!=null?
					data.getString("positive")
						:ConfigLoader.loadMessageProperties(context).getProperty("CONFIRM", ""), positiveListener);
		// nativeListener handles the negative button.
		builder.setNegativeButton(data.getString("negative")!=null?
					data.getString("negative")
					:ConfigLoader.loadMessageProperties(context).getProperty("BACK", ""), nativeListener);
			
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建注意對話盒
	 * @param context
	 * @param message
	 * @return
	 */
	public static ActionDialog createOkDialog(Context context, String message,  DialogInterface.OnClickListener ocl) {
		// Delegates with shouldDismissWhenBack set to true.
		return createOkDialogCancelable(context, message, ocl, true);
	}
	
	/**
	 * 創建注意對話盒
	 * @param context
	 * @param message
	 * @param selectedColor
	 * @return
	 */
	public static ActionDialog createOkDialogWithStyle(Context context, String message, int selectedColor, DialogInterface.OnClickListener ocl) {
		// Delegates with shouldDismissWhenBack set to true and passes selectedColor through.
		return createOkDialogWithStyleCancelable(context, message, selectedColor, ocl, true);
	}
	
	/**
	 * 創建注意對話盒
	 * @param context
	 * @param message
	 * @param shouldDismissWhenBack
	 * @param ocl
	 * @return
	 */
	public static ActionDialog createOkDialogCancelable(Context context, String message, DialogInterface.OnClickListener ocl, boolean shouldDismissWhenBack) {
		DialogBuilder builder = new DialogBuilder(context);
		
		// The title and the button text both come from message properties (MSG_NOTIFICATION and
		// OK). The single OK button uses the negative slot and reports to ocl.
		builder.setTitle(ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		builder.setMessage((message==null)?"":message);		
		builder.setNegativeButton(ConfigLoader.loadMessageProperties(context).getProperty("OK", ""), ocl);
		// The same flag drives both the builder's cancelable setting and the outside-touch setting
		// below, so false turns both off.
		builder.setCancelable(shouldDismissWhenBack);
			
		ActionDialog sd = (ActionDialog) builder.create();

		sd.setCanceledOnTouchOutside(shouldDismissWhenBack);
		return sd;
	}
	
	/**
	 * 創建注意對話盒
	 * @param context
	 * @param message
	 * @param selectedColor
	 * @param shouldDismissWhenBack
	 * @return
	 */
	public static ActionDialog createOkDialogWithStyleCancelable(Context context, String message, int selectedColor, DialogInterface.OnClickListener ocl, boolean shouldDismissWhenBack) {
		DialogBuilder builder = new DialogBuilder(context);
		
		// The title, message and OK button are built exactly as in createOkDialogCancelable.
		builder.setTitle(ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		builder.setMessage((message==null)?"":message);		
		builder.setNegativeButton(ConfigLoader.loadMessageProperties(context).getProperty("OK", ""), ocl);
		builder.setCancelable(shouldDismissWhenBack);
			
		ActionDialog sd = (ActionDialog) builder.create();
		// Outside-touch cancel is set to true here whatever shouldDismissWhenBack says; only the
		// builder's cancelable flag follows the argument.
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建單一按鈕的訊息對話盒
	 * @param context
	 * @param title
	 * @param message
	 * @param negative
	 * @param ocl
	 * @param canceable
	 * @return
	 */
	public static ActionDialog createTwoButtonDialog(final Context context,
			int color, final String title, final String message,
			final String negative, final DialogInterface.OnClickListener ocl, boolean canceable) {
		// A null title or message becomes an empty string, but negative is passed as given, null
		// included. The one button sits in the negative slot.
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle((title==null)?"":title);
		builder.setMessage((message==null)?"":message);
		builder.setNegativeButton(negative, ocl);
		builder.setCancelable(canceable);
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 建立自訂 View (Layout) 對話盒
	 * @param context
	 * @param title
	 * @param v
	 * @return
	 */
	public static ActionDialog createViewDialog(final Context context, final String title,
			View v, final String positive, final DialogInterface.OnClickListener ocl, boolean canceable) {
		// The custom view takes the place of a message. The only button uses the positive slot,
		// and a null title becomes "".
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle((title==null)?"":title);
		builder.setCustomView(v);
		builder.setPositiveButton(positive, ocl);
		builder.setCancelable(canceable);
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建確認對話盒
	 * @param context
	 * @param message
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @return
	 */
	public static ActionDialog createConfirmDialog(Context context, String message,
			String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener) {
		
		DialogBuilder builder = new DialogBuilder(context); 	
		// The title is always the localized MSG_NOTIFICATION text. Button labels and listeners are
		// passed through without null checks.
		builder.setTitle(ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		builder.setMessage(message==null?"":message);					
		builder.setPositiveButton(positive, positiveListener);
		builder.setNegativeButton(negative, negativeListener);
		// The builder is told the dialog is not cancelable; the outside-touch setting is still
		// applied after create.
		builder.setCancelable(false);
	
			
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建確認對話盒
	 * @param context
	 * @param message
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @param canceable
	 * @param canceledOnTouchOutside
	 * @return
	 */
	public static ActionDialog createConfirmDialogCancelable(Context context, String message,
			String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener,
			boolean canceable, boolean canceledOnTouchOutside) {
		
		DialogBuilder builder = new DialogBuilder(context); 	
		// Both cancel settings come from the caller: canceable goes to the builder and
		// canceledOnTouchOutside goes to the created dialog.
		builder.setTitle(ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		builder.setMessage(message==null?"":message);					
		builder.setPositiveButton(positive, positiveListener);
		builder.setNegativeButton(negative, negativeListener);
		builder.setCancelable(canceable);
		
			
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return sd;
	}
	
	/**
	 * 創建確認對話盒, 附有取消監聽
	 * @param context
	 * @param message
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @param cancelListener
	 * @return
	 */
	public static ActionDialog createConfirmDialogOnCancel(Context context, String message,
			String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnCancelListener cancelListener) {
		
		DialogBuilder builder = new DialogBuilder(context); 	
		builder.setTitle(ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		builder.setMessage(message==null?"":message);
		builder.setPositiveButton(positive, positiveListener);
		builder.setNegativeButton(negative, negativeListener);
		// cancelListener is registered separately from the two button listeners, and the builder's
		// cancelable default is left unchanged.
		builder.setOnCancelListener(cancelListener);
	
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 建立雙按鈕對話盒
	 * @param context
	 * @param title
	 * @param message
	 * @param positive
	 * @param postiveListener
	 * @param negative
	 * @param negativeListener
	 * @return
	 */
	public static ActionDialog createThreeFieldDialog(final Context context, final String title, final String message, 
			final String positive, final DialogInterface.OnClickListener postiveListener, 
			final String negative, final DialogInterface.OnClickListener negativeListener) {
		// The title and message are null-safe, the button labels are not, and setCancelable is
		// never called, so the builder's default applies.
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(title==null?"":title);
		builder.setMessage(message==null?"":message);
		builder.setPositiveButton(positive, postiveListener);
		builder.setNegativeButton(negative, negativeListener);
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建不可取消的雙按鈕對話盒
	 * @param context
	 * @param color
	 * @param title
	 * @param message
	 * @param positive
	 * @param postiveListener
	 * @param negative
	 * @param negativeListener
	 * @return
	 */
	public static ActionDialog createDialogWithIntFields(final Context context, int color, final String title, final String message, 
			final String positive, final DialogInterface.OnClickListener postiveListener, 
			final String negative, final DialogInterface.OnClickListener negativeListener) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(title==null?"":title);
		builder.setMessage(message==null?"":message);
		builder.setPositiveButton(positive, postiveListener);
		builder.setNegativeButton(negative, negativeListener);
		// The only difference from createThreeFieldDialog is this non-cancelable flag.
		builder.setCancelable(false);
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 建立對話盒, 設置取消監聽
	 * @param context
	 * @param color
	 * @param title
	 * @param message
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @param cancelListener
	 * @return
	 */
	public static ActionDialog createDialogWithCancel(final Context context, int color, final String title, final String message, 
			final String positive, final DialogInterface.OnClickListener positiveListener, 
			final String negative, final DialogInterface.OnClickListener negativeListener, 
			final DialogInterface.OnCancelListener cancelListener) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(title==null?"":title);
		builder.setMessage(message==null?"":message);
		builder.setPositiveButton(positive, positiveListener);
		builder.setNegativeButton(negative, negativeListener);
		// Adds a cancel listener and leaves cancelability at the builder's default.
		builder.setOnCancelListener(cancelListener);
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建可設定是否可取消的對話盒
	 * @param context
	 * @param color
	 * @param title
	 * @param message
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @param canceable
	 * @return
	 */
	public static ActionDialog createDialogWithFlag(final Context context, int color, final String title, final String message, 
			final String positive, final DialogInterface.OnClickListener positiveListener, 
			final String negative, final DialogInterface.OnClickListener negativeListener, boolean canceable) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(title==null?"":title);
		builder.setMessage(message==null?"":message);
		builder.setPositiveButton(positive, positiveListener);
		builder.setNegativeButton(negative, negativeListener);
		// canceable is handed to the builder; outside-touch cancel is still set to true
		// afterwards.
		builder.setCancelable(canceable);
		
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 建立對話盒, 附有取消監聽, 可設定是否可取消
	 * @param context
	 * @param color
	 * @param title
	 * @param message
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @param cancelListener
	 * @param canceable
	 * @return
	 */
	public static ActionDialog createDialogWithCancelFlag(final Context context, int color, final String title, final String message, 
			final String positive, final DialogInterface.OnClickListener positiveListener, 
			final String negative, final DialogInterface.OnClickListener negativeListener, 
			final DialogInterface.OnCancelListener cancelListener, boolean canceable) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(title==null?"":title);
		builder.setMessage(message==null?"":message);
		builder.setPositiveButton(positive, positiveListener);
		builder.setNegativeButton(negative, negativeListener);
		// Combines a cancel listener with an explicit cancelable flag, and both reach the builder
		// before create.
		builder.setOnCancelListener(cancelListener);
		builder.setCancelable(canceable);
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建自訂 View 確認對話盒 (不可取消)
	 * @param context
	 * @param title
	 * @param v
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @return
	 */
	public static ActionDialog createViewConfirmDialog(Context context,
			String title, View v, String positive,
			DialogInterface.OnClickListener positiveListener, String negative,
			DialogInterface.OnClickListener negativeListener) {
		// Delegates with -999 as color and false as canceable; the negative button is added only
		// if both negative and negativeListener are non-null.
		return DialogUtils.createViewDialogWithFlag(context, -999, title, v, positive, positiveListener, negative, negativeListener, false);
	}
	
	/**
	 * 創建自訂(Layout) 對話盒, 可設定是否可取消
	 * @param context
	 * @param color
	 * @param title
	 * @param v
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @param canceable
	 * @return
	 */
	public static ActionDialog createViewDialogWithFlag(final Context context, int color, final String title, View v, 
			final String positive, final DialogInterface.OnClickListener positiveListener, 
			final String negative, final DialogInterface.OnClickListener negativeListener, boolean canceable) {
		DialogBuilder builder = new DialogBuilder(context);
		// title is passed as given, without the null-to-empty conversion that most other factories
		// apply.
		builder.setTitle(title);
		// add view
		builder.setCustomView(v);
		// The positive button is always added, even when positive or positiveListener is null.
		builder.setPositiveButton(positive, positiveListener);
		// Check if there is negative button and listener
		if(negative!=null&&negativeListener!=null) {
			// Example: a "Cancel" label with a null listener drops the negative button entirely,
			// leaving only the positive one.
			builder.setNegativeButton(negative, negativeListener);
		}
		builder.setCancelable(canceable);
		
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		
		// Bottom placement applies only when AppState.showMode is 3 at this moment.
		if (AppState.showMode == 3) {
			sd.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			sd.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return sd;
	}
	
	/**
	 * 建立自訂(Layout) 對話盒, 設置取消監聽
	 * @param context
	 * @param color
	 * @param title
	 * @param v
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @param cancelListener
	 * @param canceable
	 * @return
	 */
	public static ActionDialog createViewDialogWithCancel(final Context context, int color, final String title, View v, 
			final String positive, final DialogInterface.OnClickListener positiveListener, 
			final String negative, final DialogInterface.OnClickListener negativeListener, 
			final DialogInterface.OnCancelListener cancelListener, boolean canceable) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(title);
		// add view
		builder.setCustomView(v);
		builder.setPositiveButton(positive, positiveListener);
		// Check if there is negative button and listener
		if(negative!=null&&negativeListener!=null) {
			builder.setNegativeButton(negative, negativeListener);
		}
		// The cancel listener and the cancelable flag are both set on the builder, after the
		// buttons.
		builder.setOnCancelListener(cancelListener);
		builder.setCancelable(canceable);
		
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		
		// Same showMode 3 bottom placement as createViewDialogWithFlag.
		if (AppState.showMode == 3) {
			sd.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			sd.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return sd;
	}
	
	/**
	 * 建立帶有副標題的自訂View 對話盒
	 * @param context
	 * @param title
	 * @param subTitle
	 * @param v
	 * @param positive
	 * @param positiveListener
	 * @param negative
	 * @param negativeListener
	 * @return
	 */
	public static ActionDialog createTitledViewDialog(final Context context, final String title, final String subTitle,
			View v, final String positive,
			final DialogInterface.OnClickListener positiveListener,
			final String negative,
			final DialogInterface.OnClickListener negativeListener) {
		DialogBuilder builder = new DialogBuilder(context);
		// title and subTitle go to setTwoPartTitle instead of setTitle, and neither is
		// null-checked here.
		builder.setTwoPartTitle(title, subTitle);
		// add view
		builder.setCustomView(v);
		builder.setPositiveButton(positive, positiveListener);
		// Check if there is negative button and listener
		if(negative!=null&&negativeListener!=null) {
			builder.setNegativeButton(negative, negativeListener);
		}
		// There is no setCancelable call, so the builder's default applies.
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		
		if (AppState.showMode == 3) {
			sd.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			sd.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return sd;
	}
	
	/**
	 * Builds a custom-view dialog with a one- or three-part title and up to three buttons. It does
	 * no showMode check and makes no setCancelable call.
	 */
	public static ActionDialog createComplexDialog(Context context, final String part1,
			final String part2,
			final String part3,
			View v,
			final String positive,
			final DialogInterface.OnClickListener positiveListener,
			final String neutral,
			final DialogInterface.OnClickListener neutralListener,
			final String negative,
			final DialogInterface.OnClickListener negativeListener) {
		DialogBuilder builder = new DialogBuilder(context);
		// TextUtils.isEmpty treats null and "" alike. Example: part2 "A" with part3 "" falls back
		// to setTitle(part1), and part2 is not shown.
		if(!TextUtils.isEmpty(part2) && !TextUtils.isEmpty(part3)) {
			builder.setThreePartTitle(part1, part2, part3);
		} else {
			builder.setTitle(part1);
		}
		builder.setCustomView(v);
		builder.setPositiveButton(positive, positiveListener);
		// Each optional button needs both a label and a listener; the negative one is set before
		// the neutral one.
		if(negative!=null&&negativeListener!=null) {
			builder.setNegativeButton(negative, negativeListener);
		}
		if(neutral!=null&&neutralListener!=null) {
			builder.setNeutralButton(neutral, neutralListener);
		}
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 創建確認對話盒, 包含第三按鈕
	 * @param context
	 * @param message
	 * @param positive
	 * @param positiveListener
	 * @param neutral
	 * @param neutralListener
	 * @param negative
	 * @param negativeListener
	 * @return
	 */
	public static ActionDialog createConfirmDialogWithThird(Context context, String message,
			String positive, DialogInterface.OnClickListener positiveListener,
			String neutral, DialogInterface.OnClickListener neutralListener,
			String negative, DialogInterface.OnClickListener negativeListener) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		// message is passed as given, so a null message is not replaced by "" as it is elsewhere.
		builder.setMessage(message);			
		builder.setPositiveButton(positive, positiveListener);
		// As in createComplexDialog, a missing label or listener leaves the negative or neutral
		// button out.
		if(negative!=null&&negativeListener!=null) {
			builder.setNegativeButton(negative, negativeListener);
		}
		if(neutral!=null&&neutralListener!=null) {
			builder.setNeutralButton(neutral,neutralListener);
		}
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 建立訊息對話盒
	 * @param context
	 * @param message
	 * @return
	 */
	public static ActionDialog createSimpleDialog(final Context context, final String message) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		
		// A null message is replaced by an empty one.
		if(message!=null) {
			builder.setMessage(message);
		} else {
			builder.setMessage("");
		}
		
		// The OK button uses the negative slot. SimpleDismissListener only dismisses, so callers
		// get no click callback.
		builder.setNegativeButton(ConfigLoader.loadMessageProperties(context).getProperty("OK", ""), new SimpleDismissListener());
	
			
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * 建立對話盒, 並指定 message 的對齊方式
	 * @param context
	 * @param message
	 * @param gravity
	 * @return
	 */
	public static ActionDialog createSimpleDialogWithStyle(final Context context, final String message, int gravity) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(ConfigLoader.loadMessageProperties(context).getProperty("MSG_NOTIFICATION", ""));
		builder.setMessage(message==null?"":message);			
		// The message gravity is the only setting, apart from the listener class, that differs
		// from createSimpleDialog.
		builder.setMessageGravity(gravity);
		builder.setNegativeButton(ConfigLoader.loadMessageProperties(context).getProperty("OK", ""), new StyledSimpleDismissListener());
	
			
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		return sd;
	}
	
	/**
	 * Returns a fresh builder with nothing applied, for callers that need settings none of these
	 * factories cover.
	 */
	public static DialogBuilder createDialogBuilder(final Context context) {
		return new DialogBuilder(context);
	}
	
	/**
	 * 從螢幕底部顯現對話盒
	 * @param dialog
	 * @param backgroundColor
	 */
	public static void showAtBottom(Dialog dialog, Drawable backgroundColor) {
		// show() must come first: the decor view is attached to the window manager and has layout
		// params only once the dialog is showing, and updateViewLayout below needs both.
		dialog.show();
	    Window window = dialog.getWindow();
	    window.setGravity(Gravity.BOTTOM);
	    window.setWindowAnimations(DialogStyles.phone_Animation_Dialog_BottomIn300);
	    window.setBackgroundDrawable(backgroundColor);
	    // The new width and height are written into the decor view's existing params object. The
	    // updateViewLayout call then pushes them to the already attached view.
	    window.getDecorView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
	    window.getDecorView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
	    window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
	}
	
	public static ActionDialog createItemDialog(Context context, String title, String[] items,
			boolean close, android.widget.AdapterView.OnItemClickListener itemClickListener) {
		
		// Delegates with shouldDismissWhenBack set to false, so setSyncButtonVisible receives
		// false.
		return DialogUtils.createItemDialogCancelable(context, title, items, close, itemClickListener, false);
	}
	
	/**
	 * 創建條例對話盒
	 * @param context
	 * @param title
	 * @param items
	 * @param close
	 * @param itemClickListener
	 * @param shouldDismissWhenBack
	 * @return
	 */
	public static ActionDialog createItemDialogCancelable(Context context, String title, String[] items,
			boolean close, android.widget.AdapterView.OnItemClickListener itemClickListener, boolean shouldDismissWhenBack) {
		DialogBuilder builder = new DialogBuilder(context); 	
		builder.setTitle(title==null?"":title);
		builder.setItems(items, itemClickListener);
		// close decides both whether a dismiss-only BACK button is added and the builder's
		// cancelable flag. Example: with close false there is no button and the builder is set
		// non-cancelable.
		if(close) {
			builder.setNegativeButton(ConfigLoader.loadMessageProperties(context).getProperty("BACK", ""), new ItemDismissListener());
		}
		builder.setCancelable(close);
		// shouldDismissWhenBack goes to setSyncButtonVisible, not to any cancel setting.
		builder.setSyncButtonVisible(shouldDismissWhenBack);
			
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		
		// Same showMode 3 bottom placement as the menu factories.
		if (AppState.showMode == 3) {
			sd.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			sd.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return sd;
	}
	
	/**
	 * 創建可擴充展開的選單對話盒
	 * @param context
	 * @param title
	 * @param items
	 * @param childItems
	 * @param close
	 * @param childListener
	 * @param childTitles
	 * @param shouldDismissWhenBack
	 * @return
	 */
	public static StyledDialog createExpandableDialog(Context context, String title, String[] items,
			HashMap<String, ArrayList<String>> childItems, boolean close, ItemFilter childListener,
			Map<String, ItemFilter> childTitles, boolean shouldDismissWhenBack) {
		// Uses ExpandableDialogBuilder, and the result is cast to StyledDialog rather than
		// ActionDialog.
		ExpandableDialogBuilder builder = new ExpandableDialogBuilder(context); 	
		builder.setTitle(title==null?"":title);
		// childListener is given to setItems with the top-level items. childItems and childTitles
		// then go to setGroupsAndChildren together.
		builder.setItems(items, childListener);
		builder.setGroupsAndChildren(childItems, childTitles);
		if(close) {
			builder.setNegativeButton(ConfigLoader.loadMessageProperties(context).getProperty("BACK", ""), new ExpandableDismissListener());
		}
		// The back button and cancelability follow close, and the sync button follows
		// shouldDismissWhenBack, as in createItemDialogCancelable.
		builder.setCancelable(close);
		builder.setSyncButtonVisible(shouldDismissWhenBack);
			
		StyledDialog sd = (StyledDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		
		// Bottom placement applies only in showMode 3.
		if (AppState.showMode == 3) {
			sd.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			sd.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return sd;
	}
	
	/**
	 * Builds an optional list dialog with at most a positive button; it never adds a negative
	 * button.
	 */
	public static ActionDialog createListDialog(Context context, String title,String[] items, android.widget.AdapterView.OnItemClickListener listener,
		int color, String positiveText, DialogInterface.OnClickListener positiveListener, boolean canceable) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(title);
		
		// With null items, neither setLayoutStyle nor setItems runs, so the dialog shows only the
		// title and the optional button.
		if (items != null) {
			builder.setLayoutStyle(1);
			builder.setItems(items, listener);
		}
		
		// The positive button is added only when both its text and its listener are non-null.
		if (positiveText != null && positiveListener != null) {
			builder.setPositiveButton(positiveText, positiveListener);
		}
		
		builder.setCancelable(canceable);
		ActionDialog sd = (ActionDialog) builder.create();
		sd.setCanceledOnTouchOutside(true);
		
		if (AppState.showMode == 3) {
			sd.getWindow().getAttributes().windowAnimations = DialogStyles.phone_Animation_Dialog_BottomIn300;
			sd.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		return sd;
	}
}
