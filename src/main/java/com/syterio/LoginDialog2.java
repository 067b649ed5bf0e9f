/*
 * Builds the app's own login dialog on top of a library login dialog. The dialog has a title that
 * opens a server environment picker on long press, a row of OK, Cancel and forgot-password
 * buttons, and, outside multi-securities mode, a bar of tappable icons. Icon drawables are loaded
 * from the file names under ICON_LIST into the shared LoginPageDrawables.indicatorDrawables array.
 * Index 0 is the bar background, index 1 is the spacer between icons, and index 2 and up are the
 * icons, whose clicks LoginIconClickListener handles by index.
 */
package com.syterio;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.phone.login.ITPNotification;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.phone.login.LoginPageDrawables;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.utility.SecurityUtil;

public class LoginDialog2 extends com.drateto.securities.phone.login.LoginDialog2
{
    /**
     * Host activity for every dialog and page built here; the listeners read it directly, and
     * LoginIconClickListener also casts it to FragmentPageView.
     */
    Activity activity6;
    private ITPLoginHelper loginHelper2;
    private final int backgroundColor = Color.BLACK;
    private View.OnLongClickListener titleLongClickListener;

    public LoginDialog2(ITPLoginHelper loginHelper,
                        LoginMarker marker,
                        ITPNotification notification,
                        TPLoginInfo accInfo,
                        FingerTouchHelper fingerHelper, Activity activity6)
    {
        super(loginHelper, marker, notification, accInfo, fingerHelper);
        // Built once and reused for the title view of each dialog this class creates.
        this.titleLongClickListener = new WebSettingLongClickListener(this);
        this.loginHelper2 = loginHelper;
        this.activity6 = activity6;

    }

    /**
     * Called by the third login button through LoginTryClickListener; it shows a WebViewDialog
     * built from a two-item string list whose second item reads "forgot password".
     */
    final void showForgotPasswordPage()
    {
        String[] user_def_list = new String[2];
        user_def_list[0] = "pwd@Y@Y";
        user_def_list[1] = "忘記密碼";
        WebViewDialog webViewDialog=new WebViewDialog(activity6, user_def_list);
        webViewDialog.show();
    }

    @Override
    protected AlertDialog createDefaultDialog(final ViewGroup contentView,final boolean isForceLogin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity6);
        builder.setOnCancelListener(new LoginDialogCancelListener(this));
        // ICON_LIST may be absent. Then no drawables load, the bar gets no background and no
        // icons, and the icon loop below is skipped.
        String[] icons = (String[]) this.loginHelper.lookupValue("ICON_LIST");
        if (icons != null) {
            // The array is replaced on each build, so it always matches the current ICON_LIST;
            // ".png" is appended to each name before loading.
            LoginPageDrawables.indicatorDrawables = new Drawable[icons.length];

            for (int i = 0; i < icons.length; ++i) {
                LoginPageDrawables.indicatorDrawables[i] = SecurityUtil.loadDrawable(this.activity6, icons[i] + ".png");
            }
        }

        TextView titleView = new TextView(this.activity6);
        titleView.setPadding(10, 20, 0, 20);
        titleView.setTextColor(Color.WHITE);
        titleView.setOnLongClickListener(this.titleLongClickListener);
        // Text size is a raw pixel value stored under TEXT_SIZE, and the buttons below use it too.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.loginHelper.indexOfValue("TEXT_SIZE"));
        // Uses the chosen securities firm's name in multi-securities mode, otherwise the app name,
        // followed by "登入".
        if (this.accInfo.isMultiSecurities()) {
            titleView.setText(this.accInfo.getSecuritiesName() + "登入");
        } else {
            titleView.setText(this.activity6.getString(com.syterio.R.string.app_name) + "登入");
        }

        builder.setCustomTitle(titleView);
        LinearLayout buttonLayout = new LinearLayout(this.activity6);
        buttonLayout.setBackgroundColor(-7368817);
        // Weight 1 on this shared params object gives the three buttons equal width.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 1.0F;
        buttonParams.topMargin = 10;
        buttonParams.bottomMargin = 10;
        buttonParams.rightMargin = 10;
        buttonParams.leftMargin = 10;
        // Button roles are fixed by index: 0 is OK (login), 1 is Cancel and 2 opens the
        // forgot-password page, with each label taken from the accInfo messages.
        Button[] buttons = new Button[3];

        for (int i = 0; i < buttons.length; ++i) {
            buttons[i] = new Button(this.activity6);
            if (i == 0) {
                buttons[i].setText(this.accInfo.getMessage("LOGIN_OK"));
                // isForceLogin is handed to the OK listener, which passes it on to doLogin.
                buttons[i].setOnClickListener(new LoginOkClickListener(this, isForceLogin));
            } else if (i == 2) {
                buttons[i].setText(this.accInfo.getMessage("LOGIN_TRY"));
                buttons[i].setOnClickListener(new LoginTryClickListener(this));
            } else {
                buttons[i].setText(this.accInfo.getMessage("LOGIN_CANCEL"));
                buttons[i].setOnClickListener(new LoginCancelClickListener(this));
            }

            buttons[i].setGravity(Gravity.CENTER_HORIZONTAL);
            buttons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.loginHelper.indexOfValue("TEXT_SIZE"));
            buttons[i].setBackgroundColor(-1842205);
            buttons[i].setTextColor(Color.BLACK);
            buttonLayout.addView(buttons[i], buttonParams);
        }

        contentView.addView(buttonLayout);
        LinearLayout bottomLayout = new LinearLayout(this.activity6);
        // When ICON_LIST is present, its first drawable becomes the bar background, so the list
        // must then hold at least one name.
        bottomLayout.setBackgroundDrawable(icons != null ? LoginPageDrawables.indicatorDrawables[0] : null);
        // The bar height and each icon's height both use the BUTTOM_ICON_WIDTH code value.
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.loginHelper.parseCode("BUTTOM_ICON_WIDTH")));
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER);
        // Sized to the full icon list so that iconImages[i] lines up with the drawable index,
        // although slots 0 and 1 stay empty.
        ImageView[] iconImages = new ImageView[icons != null ? icons.length : 0];
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.loginHelper.parseCode("BUTTOM_ICON_WIDTH"));
        iconParams.weight = 1.0F;
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.loginHelper.parseCode("BUTTOM_ICON_WIDTH"));
        spacerParams.weight = 1.0F;

        // Starts at 2 because indexes 0 and 1 are the background and the spacer. With five names,
        // icons 2, 3 and 4 are added, with a spacer after 2 and 3 but not after 4, since
        // icons.length - i > 1 holds only while i < 4.
        for (int i = 2; icons != null && i < icons.length; ++i) {
            iconImages[i] = new ImageView(this.activity6);
            iconImages[i].setPadding(2, 0, 2, 0);
            iconImages[i].setLayoutParams(iconParams);
            iconImages[i].setImageDrawable(LoginPageDrawables.indicatorDrawables[i]);
            bottomLayout.addView(iconImages[i]);
            // The index alone tells LoginIconClickListener which action to run, and only 2, 3 and
            // 4 do anything.
            iconImages[i].setOnClickListener(new LoginIconClickListener(this, i));
            if (icons.length - i > 1) {
                ImageView spacer = new ImageView(this.activity6);
                spacer.setPadding(0, 15, 0, 15);
                spacer.setLayoutParams(spacerParams);
                spacer.setImageDrawable(LoginPageDrawables.indicatorDrawables[1]);
                bottomLayout.addView(spacer);
            }
        }

        // The icon bar appears only outside multi-securities mode.
        if (!this.accInfo.isMultiSecurities()) {
            contentView.addView(bottomLayout);
        }

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = builder.create();
        // Zero insets let the content view fill the dialog from edge to edge.
        dialog.setView(contentView, 0, 0, 0, 0);
        return dialog;
    }

}
