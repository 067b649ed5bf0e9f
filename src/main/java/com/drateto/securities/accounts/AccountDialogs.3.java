package com.drateto.securities.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.securities.R;
import com.drateto.securities.model.AccountWebCommand;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.object.WebButton;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.DratetoWebView;
import java.util.List;

// Builds and shows the account dialogs (cancel, password, withdrawal and amount confirmations)
// for the web views.
public class AccountDialogs implements SurfaceHolder.Callback {

    protected DratetoWebView webView;

    private AlertDialog dialog;
    private AlertDialog confirmDialog;

    private boolean isPad;
    private RelativeLayout rootLayout;
    boolean dismissed;
    AccountWebCommand webCommand;

    Activity activity;
    UserGroup userGroup;
    ACCInfo accInfo;
    String brokerCode;

    private final int modeOne;
    String pageSuffix;
    String pageTitle;
    String pageUrl;

    public List<WebButton> webButtons;
    public boolean autoSubmit;

    public PageFinishedCallback commandHandler;
    public StringCallback pageHandler;
    public PageStack accountsCallback;

    private final int dialogWidth;
    private final int dialogHeight;
    protected final String tag;

    /*****   取消申購，須自己輸入密碼    *****/
    private void showCancelCheck(String[] data) {
        // The user is read once, so the listener works on the same user the dialog was built for.
        final UserInfo user = userGroup.getCurrentUserInfo();
        final LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView;
        EditText editText;

        textEntryView = factory.inflate(R.layout.accounts_web_check, null);
        //顯示公式代號
        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(data[0]);

        CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.CB_TPWD);

        // With long-press reveal on, the plain field is hidden and the revealable one is used.
        // editText always points at the visible field, so the listener reads what the user typed.
        if(accInfo.isLongTouchShowPw) {
            textEntryView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            textEntryView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            editText = (EditText) textEntryView.findViewById(R.id.et_show_mp);
            bindShowPasswordEye(textEntryView);
        } else {
            editText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        }
        // For ESUN the password input is capped at 10 characters.
        if (brokerCode.equals("ESUN")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        // The password row is dropped when no CA password is configured and there is either no
        // trading password or the product id is "SUN". Otherwise, if a CA password is configured,
        // the row is relabelled for it below.
        if (TPParameters.getInstance().getCaPwd() == 0
                && (TPParameters.getInstance().getTPwd() == 0 || accInfo.getTpProdId().equals("SUN"))) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            ViewGroup mydragParent = (ViewGroup) mylinearlayout.getParent();
            mydragParent.removeView(mylinearlayout);
        } else if (TPParameters.getInstance().getCaPwd() != 0) {
            ((TextView) textEntryView.findViewById(R.id.TV_TPWD)).setText(accInfo.getMessage("CA_DIALOG_PW_TITLE"));
            editText.setHint(accInfo.getMessage("CA_MP"));

            // A stored CA password is filled in and the remember box ticked. In CA mode 2 the row
            // is then hidden, but editText still holds the stored value for the listener to read.
            if (!user.getCAMP().equals("")) {
                editText.setText(user.getCAMP());
                cb.setChecked(true);

                if (TPParameters.getInstance().getCaPwd() == 2) {
                    LinearLayout layout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
                    layout.setVisibility(View.GONE);
                }
            }
        }

        createDialogBuilder(activity).setTitle("取消申購資訊").setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new ConfirmTradeListener(this, editText, user, cb, data)).setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Same check layout as showCancelCheck. Only ESUN gets the length cap and the stored password;
     * the listener gets akey to look up that user's saved password.
     */
    private void showPasswordCheck(String[] data) {
        final LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView;
        EditText editText;

        textEntryView = factory.inflate(R.layout.accounts_web_check, null);
        //顯示公式代號
        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(data[0]);
        // The key is per user ID, so each user's stored trading password is kept apart.
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        if(accInfo.isLongTouchShowPw) {
            textEntryView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            textEntryView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            editText = (EditText) textEntryView.findViewById(R.id.et_show_mp);
            bindShowPasswordEye(textEntryView);
        } else {
            editText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

            //填入已儲存的密碼
            setupPasswordFields(textEntryView, akey, true);
        }
        CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.CB_TPWD);
        // The row is removed whatever the broker, so this dialog never shows it.
        LinearLayout keyboardLayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
        ViewGroup mydragParent = (ViewGroup) keyboardLayout.getParent();
        mydragParent.removeView(keyboardLayout);

        createDialogBuilder(activity).setTitle("取消申購資訊").setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new ESunConfirmListener(this, editText, cb, akey, data)).setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Confirmation with no password: the listener gets only the data, and the positive button goes
     * to SignConfirmListener.
     */
    private void showOrderCancelConfirm(String[] data) {
        final LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView;

        textEntryView = factory.inflate(R.layout.accounts_web_check, null);
        //顯示公式代號
        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(data[0]);
        //將第三行按時輸入不可見(表示不檢核密碼)
        LinearLayout keyboardLayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
        ViewGroup mydragParent = (ViewGroup) keyboardLayout.getParent();
        mydragParent.removeView(keyboardLayout);

        // The product id "PSC" selects the delete-order title; every other product selects the
        // fund-cancel title.
        if (accInfo.getTpProdId().equals("PSC"))
            createDialogBuilder(activity).setTitle("刪單確認");
        else
            createDialogBuilder(activity).setTitle("取消基金申購");

        createDialogBuilder(activity).setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new SignConfirmListener(this, data)).setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Returns a copy padded to padLength, with "" for every slot past the input's end; an array
     * already at least padLength long comes back unchanged. Example: ["A"] with padLength 3 gives
     * ["A", "", ""].
     */
    private String[] padArray(String[] arrays, int padLength) {
        if (arrays.length < padLength) {
            String[] getArray = new String[padLength];
            for (int i = 0; i < padLength; i++) {
                try {
                    // Indexes past arrays.length throw, and the catch turns each of them into "".
                    getArray[i] = arrays[i];
                } catch (Exception e) {
                    getArray[i] = "";
                }
            }
            arrays = getArray;
        }
        return arrays;
    }

    /*****   通用性交易，須自己輸入密碼    *****/
    private void showAmountInputDialog(String[] data) {
        // Both references are cleared before the certificate check. If that check returns early,
        // showWithdrawConfirm finds no earlier dialog to dismiss.
        dialog = null;
        confirmDialog = null;

        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_ds, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_ds, null);
        }

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();
        if (TPParameters.getInstance().getCurr().get(data[0]) != null) {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + (String) TPParameters.getInstance().getCurr().get(data[0]));
        } else {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + data[0]);
        }

        msg.append('\n');
        // The limit line appears only when data[1] is non-empty and not negative. A non-numeric
        // value throws NumberFormatException here, and data needs at least two entries.
        if (!data[1].equals("") && Double.parseDouble(data[1]) >= 0) {
            msg.append(accInfo.getMessage("DO_AMT_LIMIT") + data[1]);
        }

        TextView showTV = (TextView) textEntryView.findViewById(R.id.TV_Data);
        showTV.setText(msg);
        //空白輸入框
        final EditText editText = (EditText) textEntryView.findViewById(R.id.ET_Alter);
        editText.setText("");
        //清空金額單位
        TextView unitTV = (TextView) textEntryView.findViewById(R.id.TV_Unit);
        unitTV.setText("");
        //清空輸入框預設值
        TextView inputTV = (TextView) textEntryView.findViewById(R.id.TV_AlterTitle);
        inputTV.setText(accInfo.getMessage("DO_AMT_INPUT"));

        // The check runs after the view is filled but before anything is shown. On a mismatch no
        // dialog appears and dialog stays null.
        if (!checkCertificateMatch()) {
            return;
        }
        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());
        //密碼跟密碼旁checkbox
        final EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        final Button queryBtn = (Button) textEntryView.findViewById(R.id.button_alldo);
        queryBtn.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

        // The amount dialog always uses the "DO" setting with an empty second argument, unlike the
        // withdrawal dialogs, which pass a field from data.
        setupPasswordLayout(0, textEntryView, akey, isConfirmRequired("DO", ""));

        adjustButtons(textEntryView);

        queryBtn.setOnClickListener(new SubmitQueryListener(this, data, pswEditText));

        //處理可能存在的提示川訊息
        View alertMessageTitle = LayoutInflater.from(activity).inflate(R.layout.dialog_doex_topbar, null);
        final AlertDialog.Builder amountDialog = createDialogBuilder(activity);
        //设置标题栏布局
        amountDialog.setCustomTitle(alertMessageTitle);
        amountDialog.setView(textEntryView);//设置布局
        final ACCInfo accountsInfo = ACCInfo.getInstance();
        // The explanation button appears in the title bar only when isPayExplain is set. The
        // notice dialog is built here but shown only when that button is clicked.
        if (accountsInfo.isPayExplain) {
            AlertDialog.Builder alertRemindMessage = createDialogBuilder(activity);
            alertRemindMessage.setTitle("注意事項");
            final Button remindBtn = (Button) alertMessageTitle.findViewById(R.id.BTN_explain);
            remindBtn.setVisibility(View.VISIBLE);
            remindBtn.setOnClickListener(new ShowDialogClickListener(this, alertRemindMessage));
            alertRemindMessage.setPositiveButton(accInfo.getMessage("確定"), new EmptyDialogClickListener(this));
            alertRemindMessage.setMessage(Html.fromHtml(accInfo.getMessage("EXPLAIN_MESSAGE")));
        }

        amountDialog.setPositiveButton(accInfo.getMessage("OK"), new AmountCheckDialogListener(this, pswEditText, editText, data)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null);
        // The created dialog is kept in the field so that a later confirmation can dismiss it.
        dialog = amountDialog.create();
        dialog.show();
    }

    /*****   跟銀行間之出金用    *****/
    private void showWithdrawDialog(String[] data) {
        // Only dialog is cleared here; confirmDialog keeps whatever it held.
        dialog = null;

        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_ds, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_ds, null);
        }

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();
        if (TPParameters.getInstance().getCurr().get(data[0]) != null) {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + (String) TPParameters.getInstance().getCurr().get(data[0]));
        } else {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + data[0]);
        }

        msg.append('\n');
        if (!data[1].equals("") && Double.parseDouble(data[1]) >= 0) {
            msg.append(accInfo.getMessage("DO_AMT_LIMIT") + data[1]);
        }

        TextView showTV = (TextView) textEntryView.findViewById(R.id.TV_Data);
        showTV.setText(msg);
        //空白輸入框
        final EditText editText = (EditText) textEntryView.findViewById(R.id.ET_Alter);
        editText.setText("");
        //清空金額單位
        TextView unitTV = (TextView) textEntryView.findViewById(R.id.TV_Unit);
        unitTV.setText("");
        //清空輸入框預設值
        TextView inputTV = (TextView) textEntryView.findViewById(R.id.TV_AlterTitle);
        inputTV.setText(accInfo.getMessage("DO_AMT_INPUT"));

        if (!checkCertificateMatch()) {
            return;
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        //密碼跟密碼旁checkbox
        final EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        final Button queryBtn = (Button) textEntryView.findViewById(R.id.button_alldo);
        queryBtn.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

        // Bank withdrawal reads its confirm setting from data[3], so data needs at least four
        // entries.
        setupPasswordLayout(0, textEntryView, akey, isConfirmRequired("DOEX", data[3]));

        adjustButtons(textEntryView);

        // The query button here talks to the bank, unlike the generic amount dialog's query.
        queryBtn.setOnClickListener(new BankQueryClickListener(this, data, pswEditText)); //跟銀行間之出金專用

        AlertDialog.Builder amountDialog = createDialogBuilder(activity);
        amountDialog.setTitle("出金申請資訊");
        amountDialog.setView(textEntryView);//设置布局

        amountDialog.setPositiveButton(accInfo.getMessage("OK"), new OrderDialogListener(this, data, pswEditText, editText)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null);

        dialog = amountDialog.create();

        dialog.show();
    }

    /**
     * Group withdrawal uses a different data layout: the limit is in data[2] and the confirm
     * setting in data[4], so data needs at least five entries.
     */
    private void showGroupWithdrawDialog(String[] data) {
        dialog = null;

        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_ds, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_ds, null);
        }

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();
        String currency = data[0];

        DratetoLog.debug("TPParameters.getInstance().getCURR().size() : " + TPParameters.getInstance().getCurr().size());
        // The group currency table maps the code to a display name. When the table is empty or has
        // no entry, the raw code from data[0] is shown.
        if (TPParameters.getInstance().getGCurr().size() > 0 && TPParameters.getInstance().getGCurr().get(data[0]) != null)
            currency = ((String) TPParameters.getInstance().getGCurr().get(data[0])).toString();

        msg.append(accInfo.getMessage("DO_CURR_NAME") + currency);

        msg.append('\n');
        // Example: data[2] = "5000" shows the limit line, "-1" omits it, and "" skips parsing
        // entirely.
        if (!data[2].equals("") && Double.parseDouble(data[2]) >= 0) {
            msg.append(accInfo.getMessage("DO_AMT_LIMIT") + data[2]);
        }

        TextView showTV = (TextView) textEntryView.findViewById(R.id.TV_Data);
        showTV.setText(msg);
        //空白輸入框
        final EditText editText = (EditText) textEntryView.findViewById(R.id.ET_Alter);
        editText.setText("");
        //清空金額單位
        TextView unitTV = (TextView) textEntryView.findViewById(R.id.TV_Unit);
        unitTV.setText("");
        //清空輸入框預設值
        TextView inputTV = (TextView) textEntryView.findViewById(R.id.TV_AlterTitle);
        inputTV.setText(accInfo.getMessage("DO_AMT_INPUT"));

        if (!checkCertificateMatch()) {
            return;
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        //密碼跟密碼旁checkbox
        final EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        final Button queryBtn = (Button) textEntryView.findViewById(R.id.button_alldo);

        // A GDoFlag of 1 enables the balance query. Any other value hides the button and attaches
        // no listener.
        if(TPParameters.getInstance().getGDoFlag() == 1) { //有餘額查詢
            queryBtn.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            queryBtn.setOnClickListener(new BalanceQueryListener(this, data, pswEditText));
        } else { //沒有餘額查詢
            queryBtn.setVisibility(View.GONE);
        }

        setupPasswordLayout(0, textEntryView, akey, isConfirmRequired("GDOEX", data[4]));

        adjustButtons(textEntryView);

        AlertDialog.Builder amountDialog = createDialogBuilder(activity);
        amountDialog.setTitle("出金申請資訊");
        amountDialog.setView(textEntryView);//设置布局

        amountDialog.setPositiveButton(accInfo.getMessage("OK"), new OrderAmountDialogListener(this, data, pswEditText, editText)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null);

        dialog = amountDialog.create();

        dialog.show();
    }

    /**
     * Same flow as showWithdrawDialog, but it uses the "EDOEX" setting and different query and
     * submit listeners.
     */
    private void showBankRateDialog(String[] data) {
        dialog = null;

        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_ds, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_ds, null);
        }

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();
        if (TPParameters.getInstance().getCurr().get(data[0]) != null) {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + (String) TPParameters.getInstance().getCurr().get(data[0]));
        } else {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + data[0]);
        }

        msg.append('\n');
        if (!data[1].equals("") && Double.parseDouble(data[1]) >= 0) {
            msg.append(accInfo.getMessage("DO_AMT_LIMIT") + data[1]);
        }

        TextView showTV = (TextView) textEntryView.findViewById(R.id.TV_Data);
        showTV.setText(msg);
        //空白輸入框
        final EditText editText = (EditText) textEntryView.findViewById(R.id.ET_Alter);
        editText.setText("");
        //清空金額單位
        TextView unitTV = (TextView) textEntryView.findViewById(R.id.TV_Unit);
        unitTV.setText("");
        //清空輸入框預設值
        TextView inputTV = (TextView) textEntryView.findViewById(R.id.TV_AlterTitle);
        inputTV.setText(accInfo.getMessage("DO_AMT_INPUT"));

        if (!checkCertificateMatch()) {
            return;
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        //密碼跟密碼旁checkbox
        final EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        final Button queryBtn = (Button) textEntryView.findViewById(R.id.button_alldo);
        queryBtn.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

        setupPasswordLayout(0, textEntryView, akey, isConfirmRequired("EDOEX", data[3]));

        adjustButtons(textEntryView);

        queryBtn.setOnClickListener(new OrderPasswordClickListener(this, data, pswEditText));

        AlertDialog.Builder amountDialog = createDialogBuilder(activity);
        amountDialog.setTitle("出金申請資訊");
        amountDialog.setView(textEntryView);//设置布局

        amountDialog.setPositiveButton(accInfo.getMessage("OK"), new RefreshClickListener(this, data, pswEditText, editText)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null);

        dialog = amountDialog.create();

        dialog.show();
    }

    /**
     * Confirmation step after an amount dialog. It records the trade, builds the password row,
     * closes the amount dialog and shows currency and amount.
     */
    private void showWithdrawConfirm(TradeInfo tradeInfo) {
        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_check, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_check, null);
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());
        //密碼跟密碼旁checkbox
        EditText pswEditText;
        CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.CB_TPWD);

        // The trade is handed to the web command before the dialog appears, and only when a
        // command is set.
        if (webCommand != null)
            webCommand.setTradeInfo(tradeInfo);
        // The field chosen here must match the one the user types into, since it is passed to the
        // confirm listener.
        if(accInfo.isLongTouchShowPw) {
            pswEditText = (EditText) textEntryView.findViewById(R.id.et_show_mp);
        } else {
            pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            pswEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        // Unlike showPasswordCheck, the stored password is filled in for every broker here.
        setupPasswordFields(textEntryView, akey, true);

        // The row is removed when neither trading nor CA password is configured. It is
        // null-checked before removal, as is the hide case below.
        if (TPParameters.getInstance().getTPwd() == 0 && TPParameters.getInstance().getCaPwd() == 0) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            if (mylinearlayout != null) {
                ViewGroup parent = (ViewGroup) mylinearlayout.getParent();
                parent.removeView(mylinearlayout);
            }
        }

        // The row is also removed when CertManager says to hide the trading password for this
        // user. The same flag goes to the confirm listener.
        boolean isHideTPwdInTradeDialog = CertManager.isHideTPwdInTradeDialog(activity, userGroup.getCurrentUserInfo().getID());
        if (isHideTPwdInTradeDialog) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            if (mylinearlayout != null) {
                ViewGroup mydragParent = (ViewGroup) mylinearlayout.getParent();
                mydragParent.removeView(mylinearlayout);
            }
        }

        // The amount dialog that led here is closed before the confirmation opens.
        if (dialog != null)
            dialog.dismiss();

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();

        String amount = tradeInfo.getAmount();
        // An AllFlag of "Y" replaces the amount with the full-withdrawal label.
        if (tradeInfo.getAllFlag().equals("Y")) {
            amount = "全部出金";
        }
        String curr_mny = tradeInfo.getCurrency();
        String cMsg = curr_mny;

        // The currency code becomes its display name when the table has one; otherwise the code
        // itself is shown.
        if (TPParameters.getInstance().getCurr().get(curr_mny) != null) {
            cMsg = (String) TPParameters.getInstance().getCurr().get(curr_mny);
        }
        msg.append("幣別：" + cMsg + "\n金額：" + amount);

        // On pads the data text is switched to the small style before the text is set.
        if (isPad) {
            TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
            tv.setTextAppearance(activity, android.R.style.TextAppearance_Small);
        }

        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(msg.toString());

        final CheckBox cb_final = cb;
        final TradeInfo tradeInfo_final = tradeInfo;
        final boolean isHideTPwdInTradeDialog_final = isHideTPwdInTradeDialog;
        final EditText pswEditText_final = pswEditText;

        createDialogBuilder(activity)
                .setTitle("出金確認").setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new FuturesOptionsConfirmListener(this, isHideTPwdInTradeDialog_final, pswEditText_final, tradeInfo_final, cb_final, textEntryView, akey))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Same as showWithdrawConfirm, except that it always reads ET_TPWD, applies no ESUN length
     * cap, does not pass the trade to webCommand and confirms through
     * PlainWithdrawConfirmListener.
     */
    private void showWithdrawConfirmPlain(TradeInfo tradeInfo) {
        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_check, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_check, null);
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        //密碼跟密碼旁checkbox
        EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.CB_TPWD);
        setupPasswordFields(textEntryView, akey, true);

        if (TPParameters.getInstance().getTPwd() == 0 && TPParameters.getInstance().getCaPwd() == 0) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            if (mylinearlayout != null) {
                ViewGroup parent = (ViewGroup) mylinearlayout.getParent();
                parent.removeView(mylinearlayout);
            }
        }

        boolean isHideTPwdInTradeDialog = CertManager.isHideTPwdInTradeDialog(activity, userGroup.getCurrentUserInfo().getID());
        if (isHideTPwdInTradeDialog) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            if (mylinearlayout != null) {
                ViewGroup mydragParent = (ViewGroup) mylinearlayout.getParent();
                mydragParent.removeView(mylinearlayout);
            }
        }

        if (dialog != null)
            dialog.dismiss();

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();

        String amount = tradeInfo.getAmount();
        if (tradeInfo.getAllFlag().equals("Y")) {
            amount = "全部出金";
        }
        String curr_mny = tradeInfo.getCurrency();
        String cMsg = curr_mny;

        if (TPParameters.getInstance().getCurr().get(curr_mny) != null) {
            cMsg = (String) TPParameters.getInstance().getCurr().get(curr_mny);
        }
        msg.append("幣別：" + cMsg + "\n金額：" + amount);

        if (isPad) {
            TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
            tv.setTextAppearance(activity, android.R.style.TextAppearance_Small);
        }

        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(msg.toString());

        final CheckBox cb_final = cb;
        final TradeInfo tradeInfo_final = tradeInfo;
        final boolean isHideTPwdInTradeDialog_final = isHideTPwdInTradeDialog;
        final EditText pswEditText_final = pswEditText;

        createDialogBuilder(activity).setTitle("出金確認").setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new PlainWithdrawConfirmListener(this, isHideTPwdInTradeDialog_final, pswEditText_final, tradeInfo_final, cb_final, textEntryView, akey))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

}
