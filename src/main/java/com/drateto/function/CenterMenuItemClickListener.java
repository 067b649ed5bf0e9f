/*
 * Handles a pick in the center menu. It dismisses the dialog, records the chosen index and code,
 * retitles the screen, empties the list and sends a first-page request for the new center. Code
 * "01" turns the right button into a mark-all-read action and leaves edit mode; any other code
 * labels it for editing.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.DratetoActionBarButton;

class CenterMenuItemClickListener implements AdapterView.OnItemClickListener {
    final CenterMenuClickListener outer;

    CenterMenuItemClickListener(CenterMenuClickListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        outer.outer.messageDialog.dismiss();
        // selectedCenterIndex is static, so the choice outlives this fragment instance.
        PersonalMessageListFragment.selectedCenterIndex = position;
        outer.outer.centerCode = outer.outer.centerCodes[position];
        outer.outer.titleView.setText(outer.outer.centerName(outer.outer.centerCodes[position]));
        if (outer.outer.messageAdapter != null) {
            outer.outer.messageAdapter.clearSelection();
            // With null, setItems only clears and notifies, so the old center's rows disappear
            // before the reply arrives.
            outer.outer.messageAdapter.setItems(null);
        }
        if (outer.outer.centerCodes[position].equals("01")) {
            // With showMode 3 rightButton is a plain Button, otherwise a DratetoActionBarButton. The
            // cast must match.
            if (AppState.showMode == 3) {
                ((Button) outer.outer.rightButton).setText(outer.outer.props.getProperty("SET_ALL_MSG_READ"));
            } else {
                ((DratetoActionBarButton) outer.outer.rightButton).setText(outer.outer.props.getProperty("SET_ALL_MSG_READ"));
                outer.outer.rightButton.invalidate();
            }
            // Re-enabled because entering edit mode disables it; clearing editMode and hiding the
            // edit bar matches the cancel path.
            outer.outer.rightButton.setEnabled(true);
            outer.outer.editMode = false;
            outer.outer.editBar.setVisibility(View.GONE);
        } else if (AppState.showMode == 3) {
            ((Button) outer.outer.rightButton).setText(outer.outer.props.getProperty("EDIT"));
        } else {
            ((DratetoActionBarButton) outer.outer.rightButton).setText(outer.outer.props.getProperty("EDIT"));
            outer.outer.rightButton.invalidate();
        }
        // No loading check here. Switching center always sends a request.
        outer.outer.loading = true;
        outer.outer.host.refreshContent();
        // Asks for pageSize rows from index "0". The reply goes to fetchCallback, and
        // requestSerial keeps the new serial so older replies can be told apart.
        String request = outer.outer.telegramBuilder.buildMessageList(AppState.prodId, outer.outer.centerCode, "0", String.valueOf(outer.outer.pageSize), DeviceInfo.deviceId);
        outer.outer.requestSerial = outer.outer.publishTelegram.query("S", request, outer.outer.fetchCallback);
    }
}
