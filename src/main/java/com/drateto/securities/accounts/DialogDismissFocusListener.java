/*
 * Button handler that keeps its dialog open after the click, then starts an autofocus whose
 * callback takes the picture.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DialogDismissFocusListener implements DialogInterface.OnClickListener {
   final AccountDialogs outer;

   DialogDismissFocusListener(AccountDialogs outer) { this.outer = outer; }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            Field field = null;
            try {
                // The private Dialog field is looked up one level above the concrete class, so it
                // is found only when that class directly extends Dialog.
                field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);

                // set false not dismiss the dialog
                // set true dismiss the dialog
                field.set(dialog, false);

            } catch (Exception e1) {
                // A failed lookup is only logged; autofocus still starts.
                e1.printStackTrace();
            }

            outer.camera.autoFocus(outer.focusCallback);

        }
}
