package com.drateto.securities.accounts;
import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.model.AccountWebCommand;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.phone.login.LoginDialog2;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.DratetoWebView;
import java.util.Locale;

/**
 * Builds the confirmation dialogs for withdrawal, order cancellation and
 * order alteration.
 */
public class AccountDialogs implements SurfaceHolder.Callback {

    protected final String tag;

    Activity activity;
    private AccountsObject accountsObject;
    protected DratetoWebView webView;
    AccountWebCommand webCommand;
    AccountOperationListener listener;

    ACCInfo accInfo;
    UserGroup userGroup;
    String brokerCode;

    private boolean isPad;
    Camera.PictureCallback pictureCallback;
    private final int modeOne;
    private final int modeThirteen;
    private AlertDialog dialog;
    private RelativeLayout rootLayout;

    public boolean autoSubmit;

    private void showWithdrawConfirm2(TradeInfo info) {
        View layout;
        if (this.isPad) {
            layout = LayoutInflater.from(this.activity).inflate(LayoutIds.pad_accounts_web_check, null);
        } else {
            layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        }
        // pp2 is the stored per-user value under key "TWPD" for the current user. It is handed to
        // setupPasswordFields and to the confirm listener.
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        setupPasswordFields(layout, pp2, true);
        // The save-password row is removed only when both the save flag and the keep flag are 0.
        if (TPParameters.getInstance().getSavePasswordFlag() == 0) {
            if (TPParameters.getInstance().getKeepPasswordFlag() == 0) {
                LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
                // Once the row is removed it is no longer in the hierarchy, so a later lookup
                // returns null. The null checks here and below let both removals run in either
                // order.
                if (ll != null) {
                    ((ViewGroup) ll.getParent()).removeView(ll);
                }
            }
        }
        // A user with a pass key never sees the save-password row. The flag is copied to a final
        // local for the listener.
        boolean passKey = CertManager.hasPassKey(this.activity, this.userGroup.getCurrentUser().getId());
        final boolean fPasskey = passKey;
        if (passKey) {
            LinearLayout ll2 = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll2 != null) {
                ((ViewGroup) ll2.getParent()).removeView(ll2);
            }
        }
        // Any dialog held in this.dialog is closed before the new one is shown.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        String accountDetail = info.getAmount();
        String moneyType = "";
        // When the whole balance is withdrawn, the label replaces the amount.
        if (info.getWithdrawAll().equals("Y")) {
            accountDetail = "全部出金";
        }
        String money = info.getCurrency();
        // When currency names are configured, the currency code is looked up in them. Otherwise
        // the raw code is shown.
        if (TPParameters.getInstance().getCurrencyNames().size() > 0) {
            moneyType = TPParameters.getInstance().getCurrencyNames().get(info.getCurrency()).toString();
        } else {
            moneyType = money;
        }
        String accountDetail2 = "幣別：" + moneyType + "\n" + "金額：" + accountDetail;
        // The pad layout uses the small text style for the detail text.
        if (this.isPad) {
            TextView tv = (TextView) layout.findViewById(ResourceIds.TV_Data);
            tv.setTextAppearance(this.activity, android.R.style.TextAppearance_Small);
        }
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(accountDetail2);
        createDialogBuilder(this.activity)
                .setTitle("出金確認")
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"),new WithdrawConfirmListener(this,fPasskey,passwordField,info,pwCheckBox,layout,pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null)
                .show();
    }

    /**
     * request[0] is the message shown to the user.
     */
    private void showWithdrawCancel(String[] request) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(request[0]);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        // The first argument 1 is passed to setupPasswordLayout by every withdraw-cancel dialog.
        // Only the DS variant checks confirmation with an empty second argument.
        setupPasswordLayout(1, layout, pp2, isConfirmRequired("DS", ""));
        // For HNS and CAP the save-password row is removed from every withdraw-cancel dialog.
        if (this.brokerCode.equals("HNS") || this.brokerCode.equals("CAP")) {
            LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll != null) {
                ((ViewGroup) ll.getParent()).removeView(ll);
            }
        }
        AlertDialog.Builder builder = createDialogBuilder(this.activity);
        builder.setTitle("出金取消資訊").setView(layout).setPositiveButton(this.accInfo.getMessage("OK"),
                new WithdrawCancelListener(this, passwordField, request, layout, pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Needs at least four entries, because request[3] is passed to the DSEX confirmation check.
     */
    private void showWithdrawCancelDsEx(String[] request) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(request[0]);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        setupPasswordLayout(1, layout, pp2, this.isConfirmRequired("DSEX", request[3]));
        if (this.brokerCode.equals("HNS") || this.brokerCode.equals("CAP")) {
            LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll != null) {
                ((ViewGroup) ll.getParent()).removeView(ll);
            }
        }
        AlertDialog.Builder builder = createDialogBuilder(this.activity);
        builder.setTitle("出金取消資訊").setView(layout).setPositiveButton(this.accInfo.getMessage("OK"),
                new WithdrawCancelDsExListener(this, request, passwordField, layout, pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Differs from showWithdrawCancelDsEx only in the listener that handles OK.
     */
    private void showWithdrawCancelDsExAlt(String[] request) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(request[0]);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        setupPasswordLayout(1, layout, pp2, this.isConfirmRequired("DSEX", request[3]));
        if (this.brokerCode.equals("HNS") || this.brokerCode.equals("CAP")) {
            LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll != null) {
                ((ViewGroup) ll.getParent()).removeView(ll);
            }
        }
        AlertDialog.Builder builder = createDialogBuilder(this.activity);
        builder.setTitle("出金取消資訊").setView(layout).setPositiveButton(this.accInfo.getMessage("OK"),
                new WithdrawCancelDsExAltListener(this, request, passwordField, layout, pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Needs at least four entries, because request[3] is passed to the GDSEX confirmation check.
     */
    private void showWithdrawCancelGdEx(String[] request) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(request[0]);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        EditText passwordField;
        // With long-touch show enabled, the plain field is hidden and the eye field becomes the
        // password field. Filters and listeners must use this passwordField rather than ET_TPWD.
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        // For ESUN the password is capped at 10 characters. setFilters replaces any filters
        // already on the field, and it runs before setupPasswordFields.
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordLayout(1, layout, pp2, this.isConfirmRequired("GDSEX", request[3]));
        if (this.brokerCode.equals("HNS") || this.brokerCode.equals("CAP")) {
            LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll != null) {
                ((ViewGroup) ll.getParent()).removeView(ll);
            }
        }
        AlertDialog.Builder builder = createDialogBuilder(this.activity);
        builder.setTitle("出金取消資訊").setView(layout).setPositiveButton(this.accInfo.getMessage("OK"),
                new WithdrawCancelGdExListener(this, request, passwordField, layout, pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * In batch mode the order fields are stripped first. The stripped array is stored on the web
     * command's account info before the view is built, so later steps see the same array. If no
     * confirm view can be built, this falls back to the delete-volume dialog.
     */
    private void showAccountsDialog(String[] strArr, boolean isBatch) {
        if (isBatch) {
            // The stripped array replaces strArr for the rest of this method.
            strArr = stripOrderFields(strArr);
            if (webCommand != null) {
                webCommand.getAccountInfo().orderData = strArr;
            }
        }
        final View layout = createDeleteConfirmView(strArr, false);
        if (layout != null) {
            submitOrderWithPassword(strArr, layout);
        } else {
            showDeleteVolDialog(strArr);
        }
    }

    private void showDeleteVolDialog(String[] orderInfo) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(orderInfo[0]);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        // Clears the shared static click time in LoginDialog2 before this dialog appears. Among
        // the delete and alter dialogs, only this one and showAlterQuantity do so.
        LoginDialog2.lastClickTime = 0L;
        createDialogBuilder(this.activity)
                .setTitle(this.accInfo.getMessage("DIALOG_DELETEVOL_TITLE"))
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"), new DeleteVolListener(this,orderInfo,layout))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null)
                .show();
    }

    /**
     * z is not used here, only passed on to DeleteVolCheckedListener.
     */
    private void showDeleteVolChecked(String[] orderInfo, boolean z) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(orderInfo[0]);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);
        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        // Unlike most dialogs here, the save-password option depends on isSavePasswordAllowed
        // rather than always being true. showAlterLots does the same.
        setupPasswordFields(layout, pp2, this.accInfo.isSavePasswordAllowed());
        createDialogBuilder(this.activity)
                .setTitle(this.accInfo.getMessage("DIALOG_DELETEVOL_TITLE"))
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"),new DeleteVolCheckedListener(this,passwordField,pwCheckBox,pp2,orderInfo,z))
        .setNegativeButton(this.accInfo.getMessage("CANCEL"), null)
                .show();
    }

    final void showDeleteVolSimple(String[] orderInfo) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(orderInfo[0]);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        createDialogBuilder(this.activity)
                .setTitle(this.accInfo.getMessage("DIALOG_DELETEVOL_TITLE"))
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"),new DeleteVolSimpleListener(this,orderInfo,layout))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Works out how many units an order may be altered by; the result is shown to the user and
     * passed to AlterQuantityListener. When unit is positive and quantity is below it, the order
     * is an odd lot and the count is in shares. Example: quantity 500, unit 1000 gives 500 for TSS
     * and 499 otherwise. In the other case the count is in whole units. Example: quantity 3500,
     * unit 1000 gives 3 for SUN, MLS or TSS and 2 otherwise. Integer division drops the remainder.
     */
    private int computeAlterQuantity(int quantity, int unit) {
        int alterQty;
        // A null broker id makes the comparisons below throw.
        String prodId = ACCInfo.getInstance().getBrokerId();
        if (unit > 0 && quantity < unit) {
            if (prodId.equals("TSS")) {
                alterQty = quantity;
            } else {
                alterQty = quantity - 1;
            }
        } else {
            // A unit of zero or less is treated as 1 so the division below cannot fail. In that
            // case the quantity itself is the unit count.
            int unit2 = unit > 0 ? unit : 1;
            // SUN and MLS are compared after upper-casing, but TSS is compared exactly as given. A
            // lower-case tss broker id therefore takes the minus-one path.
            if (prodId.toUpperCase(Locale.US).equals("SUN") ||
                    prodId.toUpperCase(Locale.US).equals("MLS") || prodId.equals("TSS")) {
                alterQty = quantity / unit2;
            } else {
                alterQty = (quantity / unit2) - 1;
            }
        }
        return alterQty;
    }

    final void showAlterQuantity(String[] request) {
        // request[3] is the order quantity and request[4] the unit size. A value that is not
        // numeric throws NumberFormatException before any view is built.
        int pm = Integer.parseInt(request[4]);
        // less marks an odd-lot order. It switches the unit label to 股 and flips the field title
        // in modes 2 and 3.
        boolean less = Integer.parseInt(request[3]) < pm;
        int alterQty = computeAlterQuantity(Integer.parseInt(request[3]), pm);
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_alter, null);
        String unit = "單位";
        if (less) {
            ((TextView) layout.findViewById(ResourceIds.TV_Unit)).setText("股");
            unit = "股";
        }
        String alterHintMsg = request[0] + "\n\n可變更數量:" + alterQty + unit + "\n";
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(alterHintMsg);
        String label = "";
        // Alter title modes 0 to 3 pick the field title. Mode 2 shows 欲減量 for odd lots and 保留量
        // otherwise, and mode 3 does the reverse. Any other mode leaves the title empty.
        if (TPParameters.getInstance().getAlterTitleMode() == 0) {
            label = "保留量";
        } else if (TPParameters.getInstance().getAlterTitleMode() == 1) {
            label = "欲減量";
        } else if (TPParameters.getInstance().getAlterTitleMode() == 2) {
            label = less ? "欲減量" : "保留量";
        } else if (TPParameters.getInstance().getAlterTitleMode() == 3) {
            label = less ? "保留量" : "欲減量";
        }
        ((TextView) layout.findViewById(ResourceIds.TV_AlterTitle)).setText(label);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        // Also clears the shared LoginDialog2 click time, as showDeleteVolDialog does.
        LoginDialog2.lastClickTime = 0L;

        createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(layout).
                setPositiveButton(this.accInfo.getMessage("OK"), new AlterQuantityListener(this,passwordField,pwCheckBox,pp2,layout,alterQty,request,less))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }

    final void showAlterShares(String[] request) {
        int quantity = Integer.parseInt(request[3]);
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_alter, null);
        String alterHintMsg = request[0] + "\n可變更數量:" + quantity + "股\n";
        // The KGI broker check ignores case. request[7] is read only when the array holds more
        // than 7 entries, so shorter requests skip the extra line.
        if (this.brokerCode.toUpperCase(Locale.US).equals("KGI") && request.length > 7) {
            alterHintMsg = alterHintMsg + this.accInfo.getMessage("GO_UNIT_SHOW") + request[7] + "股\n";
        }
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(alterHintMsg);
        // Share alter mode 0 shows 欲減量. Every other value shows 保留量.
        String label = TPParameters.getInstance().getShareAlterTitleMode() == 0 ? "欲減量" : "保留量";
        ((TextView) layout.findViewById(ResourceIds.TV_AlterTitle)).setText(label);
        ((TextView) layout.findViewById(ResourceIds.TV_Unit)).setText("股");
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(layout).
                setPositiveButton(this.accInfo.getMessage("OK"), new AlterSharesListener(this,passwordField,pwCheckBox,pp2,layout,quantity,request))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }

    private void showAlterLots(String[] request, boolean z) {
        // The alterable lot count is one less than request[2]. For example, 5 gives 4, and 1 gives
        // 0.
        int quantity = Integer.parseInt(request[2]) - 1;
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_alter, null);
        String alterHintMsg = request[0] + "\n\n可變更數量:" + quantity + "口\n";
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(alterHintMsg);
        // Only future alter mode 1 shows 保留量. Every other value shows 欲減量.
        String label = TPParameters.getInstance().getFutureAlterTitleMode() == 1 ? "保留量" : "欲減量";
        ((TextView) layout.findViewById(ResourceIds.TV_AlterTitle)).setText(label);
        ((TextView) layout.findViewById(ResourceIds.TV_Unit)).setText("口");
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        final EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);
        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, this.accInfo.isSavePasswordAllowed());
        createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(layout).
                setPositiveButton(this.accInfo.getMessage("OK"), new AlterLotsListener(this,passwordField,pwCheckBox,pp2,layout,quantity,request,z))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();

    }

    /**
     * In batch mode a delete question is added after the order text.
     */
    private void showDeleteOrderDialog(String[] orderInfo, boolean isBatch) {
        String message = orderInfo[0];
        if (isBatch) {
            message = orderInfo[0] + " 是否要刪單?";
        }
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(message);
        final String pp2 = SecurityUtil.getUserValue("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField;
        final CheckBox pwCheckBox = layout.findViewById(ResourceIds.CB_TPWD);
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);
        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        createDialogBuilder(this.activity)
                .setTitle(this.accInfo.getMessage("DIALOG_DELETEVOL_TITLE"))
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"),new DeleteOrderListener(this,orderInfo,layout))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null)
                .show();
    }

}
