/*
 * Switches the login form between two modes, stored on the shared LoginDialog2, when the
 * login-type spinner changes. Position 0 hides the extra editText, textView and button, then loads
 * the branch list and any last-login record. When allowed, it also rebuilds or reattaches the
 * broker spinner adapter and shows the account field. Any other position sets branchMode to 1 and
 * shows the extra fields instead.
 */
package com.drateto.securities.phone.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.LayoutIds;

import java.util.List;

class BrokerSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

    final LoginDialog2 helper;
    final EditText editText;
    final TextView textView;
    final Button button;

    BrokerSpinnerSelectedListener(LoginDialog2 loginDialog2, EditText editText, TextView textView, Button button) {
        this.helper = loginDialog2;
        this.editText = editText;
        this.textView = textView;
        this.button = button;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (i == 0) {
            this.editText.setVisibility(View.GONE);
            this.textView.setVisibility(View.GONE);
            this.button.setVisibility(View.GONE);
            this.helper.brokerList = this.helper.accInfo.getBranchInfo(this.helper.accInfo.getTpProdId());
            // The record key is the product id followed by "_BIDlastlogin". A null result means no
            // stored login, and the account number is cleared.
            byte[] fileWithMode = FileStore.loadFileWithMode(this.helper.activity, new StringBuilder(String.valueOf(this.helper.accInfo.getTpProdId())).append("_BIDlastlogin").toString(), true);
            if (fileWithMode != null) {
                // The record is expected to hold the broker id and the account number separated by
                // "#". A record with no "#" makes split[1] throw.
                String[] split = FileStore.decodeUtf8Trimmed(fileWithMode).split("#");
                this.helper.brokerId = split[0];
                this.helper.accountNo = split[1];
                this.helper.rememberLogin = true;
                this.helper.buildBrokerItems();
            } else {
                this.helper.accountNo = "";
            }
            this.helper.branchMode = 0;
            // Spinner setup runs only when account input is hidden or the product is "ESUN".
            // Otherwise position 0 stops after the branch and login data are loaded.
            if (!this.helper.showAccountInput || this.helper.accInfo.getTpProdId().equals("ESUN")) {
                // The first pass only reattaches the existing adapter and sets canRetry. Later
                // selections of position 0 rebuild the item list and the adapter.
                if (!this.helper.canRetry) {
                    this.helper.brokerSpinner.setAdapter(this.helper.brokerAdapter);
                    this.helper.canRetry = true;
                } else {
                    List<String> list = this.helper.buildBrokerItems();
                    // Large screens get PadBrokerAdapter with the pad layouts. Other screens get
                    // BrokerAdapter with the platform spinner item layout.
                    if (this.helper.isLargeScreen()) {
                        this.helper.brokerAdapter = new PadBrokerAdapter(this, this.helper.activity, LayoutIds.spinner_textview_pad_login, list);
                        this.helper.brokerAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
                    } else {
                        this.helper.brokerAdapter = new BrokerAdapter(this, this.helper.activity, android.R.layout.simple_spinner_item, list);
                        this.helper.brokerAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
                    }
                    this.helper.brokerSpinner.setAdapter(this.helper.brokerAdapter);
                    // A rebuilt list resets the selection to the first broker, except for "ESUN",
                    // which keeps the previous brokerIndex.
                    if (!this.helper.accInfo.getTpProdId().equals("ESUN")) {
                        this.helper.brokerIndex = 0;
                    }
                }
                this.helper.brokerSpinner.setSelection(this.helper.brokerIndex);
                this.helper.accountEdit.setText(this.helper.accountNo);
                this.helper.titleView.setVisibility(View.VISIBLE);
                this.helper.accountEdit.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // This clears showAccountInput, so a later return to position 0 passes the check before
        // spinner setup.
        this.helper.branchMode = 1;
        this.helper.showAccountInput = false;
        this.editText.setVisibility(View.VISIBLE);
        this.textView.setVisibility(View.VISIBLE);
        this.button.setVisibility(View.VISIBLE);
        this.helper.titleView.setVisibility(View.GONE);
        this.helper.accountEdit.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
