/*
 * Writes the chosen server into the shared Properties instance. hint gets the 1-based position as
 * text and description gets the URL at that position, so index 1 stores "2" and the second URL.
 * WebSettingLongClickListener reads hint back to preselect the spinner.
 */
package com.drateto.securities.phone.login;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.securities.object.Properties;

class ServerSelectListener implements AdapterView.OnItemSelectedListener {
   final WebSettingLongClickListener owner;
   final String[] serverUrls;

   ServerSelectListener(WebSettingLongClickListener owner, String[] serverUrls) {
      this.owner = owner;
      this.serverUrls = serverUrls;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      Properties.getInstance().hint = String.valueOf(position + 1);
      Properties.getInstance().description = this.serverUrls[position];
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
