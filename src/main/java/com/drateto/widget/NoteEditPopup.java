/*
 * Popup for adding or editing a note record. The constructor sizes and configures the PopupWindow.
 * show then inflates a fresh content view, fills in the title and text for a new or existing note,
 * and wires the finish button to SaveNoteListener and the cancel button to CancelNoteListener.
 * show only builds the content, so showAtLocation must follow to put the popup on screen; dismiss
 * closes it.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.variable.utility.DimensionTextUtility;

public class NoteEditPopup {
	Context context;
	PopupWindow popupWindow;
	View contentView;
	EditText contentEdit;
	DratetoButton finishButton;
	DratetoButton cancelButton;
	SaveResultCallback callback;
	ListRecord note;
	int popupWidth;
	
	public NoteEditPopup(Context ctx) {
		this.context = ctx;
		popupWindow = new PopupWindow(context);
		final WindowManager vm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Display display = vm.getDefaultDisplay();
		
		float density = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().xdpi;
	
		// The context must be an Activity for this cast. Width is 90% of the screen and height is
		// 0.84 of that, so a 1080 px screen gives 972 by 816.
		popupWidth = (int) (DimensionTextUtility.getScreenWidth((Activity) context) * 9.0F / 10.0F);
		
		popupWindow.setWidth(popupWidth);
		popupWindow.setHeight((int)(popupWidth*0.84));
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.RED));
		
	}
	
	
	public void show(ListRecord nd, SaveResultCallback cb, Boolean isNew) {
		this.note = nd;
		FinanceDatabaseHelper fdh = new FinanceDatabaseHelper(context);
		String str = "";
		callback = cb;
		contentView = LayoutInflater.from(context).inflate(LayoutIds.popup_type_note, null);
		
		str = isNew ? "新增筆記" : "編輯筆記";
		((TextView)contentView.findViewById(ViewIds.tv_title)).setText(str);
		
		contentEdit = (EditText) contentView.findViewById(ViewIds.content_layout);
		// An existing note starts with its stored source text; a new note starts empty.
		if ( !isNew) {
			contentEdit.setText(note.getSource());
		}
		
		finishButton = (DratetoButton) contentView.findViewById(ViewIds.btn_note_finish);
		finishButton.setVisibility(View.VISIBLE);
		// A new database helper is created on every show and handed to the save listener, which
		// uses it when clicked.
		finishButton.setOnClickListener(new SaveNoteListener(this, isNew, fdh));
		
		cancelButton = (DratetoButton) contentView.findViewById(ViewIds.btn_note_cancel);
		cancelButton.setOnClickListener(new CancelNoteListener(this));
		
		popupWindow.setContentView(contentView);
		
		
	}
	
	/**
	 * Centers the popup over the parent's window with no offset.
	 */
	public void showAtLocation(View parent) {
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public void dismiss() {
		popupWindow.dismiss();
	}
}
