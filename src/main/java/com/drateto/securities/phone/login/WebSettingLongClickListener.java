/*
 * A long press opens a server settings dialog on the login page's activity. The dialog lists three
 * environments in a spinner and preselects the one recorded in the shared Properties instance.
 * ServerSelectListener writes each new choice back to Properties, and the OK button only dismisses
 * the dialog through DismissDialogClickListener.
 */
package com.drateto.securities.phone.login;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.R;
import com.drateto.securities.object.Properties;

class WebSettingLongClickListener implements View.OnLongClickListener {
   final LoginDialog2 loginPage;

   WebSettingLongClickListener(LoginDialog2 page) {
      this.loginPage = page;
   }

   @Override
   public boolean onLongClick(View view) {
      Properties properties = Properties.getInstance();
      Dialog dialog = new Dialog(this.loginPage.activity, R.style.WebSettingDialogStyle);
      dialog.setContentView(LayoutIds.web_setting_layout);
      // Touches outside the dialog do not close it.
      dialog.setCanceledOnTouchOutside(false);

      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      // The width is fixed at 600 pixels.
      layoutParams.width = 600;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      dialog.getWindow().setAttributes(layoutParams);

      Spinner spinner = (Spinner) dialog.findViewById(ResourceIds.web_setting_spinner);
      Button okButton = (Button) dialog.findViewById(ResourceIds.btn_ok);
      okButton.setOnClickListener(new DismissDialogClickListener(this, dialog));

      // serverNames and serverUrls are parallel arrays: index i names and addresses the same
      // server, and Properties.hint stores i + 1.
      String[] serverNames = new String[]{"開發環境", "ＵＡＴ環境", "正式環境"};
      final String[] serverUrls = new String[]{
         "https://dev.broker.example/stockapi/broker.asp",
         "https://uat.broker.example/stockapi/broker.asp",
         "https://www.broker.example/stockapi/broker.asp"
      };

      // Default to the production server when none has been chosen yet.
      int selectedIndex;
      if (TextUtils.isEmpty(properties.description)) {
         properties.hint = String.valueOf(3);
         properties.description = serverUrls[2];
         selectedIndex = 2;
      } else {
         try {
            // hint holds a 1-based position, so "1" selects index 0. Only a parse failure falls
            // back to index 2; any parsed number is used as it is.
            selectedIndex = Integer.parseInt(properties.hint) - 1;
         } catch (Exception e) {
            selectedIndex = 2;
         }
      }

      ArrayAdapter<String> adapter = new ArrayAdapter(
         this.loginPage.activity,
         LayoutIds.spinner_textview_small,
         serverNames
      );
      spinner.setAdapter(adapter);
      spinner.setSelection(selectedIndex);
      // The listener is set after setSelection.
      spinner.setOnItemSelectedListener(new ServerSelectListener(this, serverUrls));
      dialog.show();
      // Returning true consumes the long press, so no click is delivered after it.
      return true;
   }
}
