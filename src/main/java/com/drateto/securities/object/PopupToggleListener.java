/*
 * Toggles a PopupWindow from the clicked view. A click dismisses it if it is showing; otherwise it
 * drops it below the view, shifted upward by the pixel value of the
 * accounts_filter_show_dialog_offset dimension.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.drateto.securities.DimenRes;

final class PopupToggleListener implements View.OnClickListener {

    final PopupWindow popup;
    final Context context;

    PopupToggleListener(PopupWindow popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (popup.isShowing())
            popup.dismiss();
        else
            popup.showAsDropDown(v, 0, -(int) context.getResources().getDimension(DimenRes.accounts_filter_show_dialog_offset));
    }
}
