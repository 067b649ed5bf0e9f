/*
 * Lets the user pick one of three server environments, each paired by index with a host URL. The
 * current choice is read from the Properties singleton, which EnvSpinnerListener updates on each
 * selection, and the OK button only closes the dialog.
 */
package com.syterio;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.drateto.securities.object.Properties;

// 長按登入標題時顯示伺服器環境切換對話框
class WebSettingLongClickListener implements View.OnLongClickListener {
    final LoginDialog2 loginDialog;

    WebSettingLongClickListener(LoginDialog2 loginDialog) {
        this.loginDialog = loginDialog;
    }

    public boolean onLongClick(View view) {
        Properties props = Properties.getInstance();
        Dialog webSettingDlg = new Dialog(loginDialog.activity6, R.style.WebSettingDialogStyle);
        webSettingDlg.setContentView(R.layout.web_setting_layout);
        // Touches outside the dialog do not close it; the OK button does.
        webSettingDlg.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The width is a fixed 600 pixels, and the height follows the content.
        lp.width = 600;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        webSettingDlg.getWindow().setAttributes(lp);

        Spinner webspinner = (Spinner) webSettingDlg.findViewById(R.id.web_setting_spinner);
        Button bt_ok = (Button) webSettingDlg.findViewById(R.id.btn_ok);

        bt_ok.setOnClickListener(new DialogDismissListener(this, webSettingDlg));

        String[] envItems = new String[]{"開發環境", "ＵＡＴ環境", "正式環境"};
        String[] hosts = new String[]{"https://pdatest.quote-server.example/stockapi/broker.asp", "https://pdauat.quote-server.example/stockapi/broker.asp", "https://pda.quote-server.example/stockapi/broker.asp"};

        // Index 2 is the default. With no saved description, that default is written back, so
        // Properties holds hint "3" and its host. Otherwise the saved one-based hint becomes the
        // index, so "2" selects index 1, and a non-numeric hint falls back to 2.
        int selIdx = 2;
        if (TextUtils.isEmpty(props.description)) {
            props.hint = String.valueOf(3);
            props.description = hosts[2];
        } else {
            try {
                selIdx = Integer.parseInt(props.hint) - 1;
            } catch (Exception e) {
                selIdx = 2;
            }
        }
        webspinner.setAdapter(new ArrayAdapter(loginDialog.activity6, R.layout.spinner_textview_small, envItems));
        webspinner.setSelection(selIdx);
        webspinner.setOnItemSelectedListener(new EnvSpinnerListener(this, hosts));
        webSettingDlg.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
