/*
 * Builds an Android dialog for changing a trading password, checks what the user typed, and
 * handles the server's reply. show() resolves the UserInfo and, in mode 100104, the selected
 * account detail. showChangePwDialog() then inflates one of two layouts, adjusts it for the
 * product id from ACCInfo and the brand, and wraps it in an AlertDialog whose button and cancel
 * listeners are handed this object. validateNewPassword reads the shared fields accountId,
 * newPassword and phoneNumber, which must be set before it runs. Replies arrive through onMessage
 * and onParsed, which post coded messages to LoginMessageHandler4 and do not touch the dialog
 * views themselves. updateAccountPw and saveUserInfos write the new MP value back into the stored
 * user list.
 */
package com.drateto.securities.phone.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.Device;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implementing LoginCallback2 lets the request layer report a transport failure through onMessage
 * and a parsed reply through onParsed.
 */
public class ChangePwDialog implements LoginCallback2 {
    public static int loginMode;
    public static String lastMessage = "";
    protected ACCInfo accInfo;
    /**
     * Every reply outcome leaves this class as a message with code 100102, 100103, 100105, 100106
     * or 100107 posted here. The message object carries either an AccountsObject, a String[] or a
     * text.
     */
    private Handler handler;
    TPLoginInfo loginInfo;
    Context context;
    /**
     * The three password fields are bound by whichever builder ran last. In the long-touch branch
     * of buildFullChangePwView they point into rows from createShowPwView, not into the layout's
     * own fields.
     */
    protected EditText oldPwEdit = null;
    protected EditText newPwEdit = null;
    protected EditText confirmPwEdit = null;
    /**
     * buildChangePwView binds this to the ET_Custom field and buildFullChangePwView binds it to
     * ET_EMAIL. The long-touch branch binds neither this nor phoneEdit.
     */
    protected EditText emailEdit = null;
    protected EditText phoneEdit = null;
    /**
     * These rows are set only in the long-touch branch of buildFullChangePwView and stay null
     * otherwise.
     */
    private View oldPwRow = null;
    private View newPwRow = null;
    private View confirmPwRow = null;
    /**
     * Found only for PSC outside withdraw mode, and only when the layout contains Layout_SynPWD.
     */
    CheckBox synPwdCheckBox;
    String syncFlag = "N";
    /**
     * Set by the second constructor. It switches the dialog title and which message panel is
     * shown.
     */
    protected boolean withdrawMode = false;

    /**
     * Chosen in the constructor as phone when helper.isCancelled() is true and pad otherwise. Its
     * isPadOrTv() picks the pad layouts.
     */
    protected Device device;
    /**
     * Bound only for CBS by bindChangePwLabels. While it is null, isCheckIdWrong reports no error.
     */
    private EditText checkIdEdit;
    /**
     * 100102 marks a first login, 100103 adds the account spinner, and 100104 makes show() look up
     * the selected account detail.
     */
    protected int changeMode;
    ITPNotification notification;
    private FinanceDatabaseHelper cacheDb ;
    boolean firstLogin;
    ITPLoginHelper helper;
    UserInfo userInfo;
    UserDetailInfo selectedDetail;
    Spinner changePwSpinner;
    /**
     * Filled by getAccountItems for CBS, one row per spinner item in the same order: id, bid, ac
     * and type.
     */
    String[][] accountRows;

    /**
     * Comes from helper.getAccount(). It is compared against brand codes such as PSC, CBS, ESUN,
     * CTY and SKIS throughout the dialog.
     */
    String brand;
    /** The account id of the first-login password change, cleared once it succeeds. */
    static String lastPassword = "";
    /** The e-mail and phone given at a first login, sent with the password change. */
    String firstLoginOldText = "";
    String firstLoginNewText = "";

    FingerTouchHelper accountCallback;
    UserGroup userGroup;

    /**
     * For SUN, createDialogBuilder writes customCode, phoneNumber and the enc* values back into
     * the fields whenever they are non-empty. This lets a rebuilt dialog keep what the user had
     * entered.
     */
    String hintText = "";
    String hintFallback = "";
    String customCode = "";
    /**
     * validateNewPassword checks this field, not the phone edit, against the 10-character minimum
     * for a SUN first login.
     */
    String phoneNumber = "";
    String encOldPw = "";
    String encNewPw = "";
    String encConfirmPw = "";
    public LoginMarker listener;
    String pendingCode = "";
    String pendingName = "";
    String pendingTitle = "";

    /**
     * accountCallback may be null; the withdraw constructor always passes null. firstLogin starts
     * false until setChangeMode runs.
     */
    public ChangePwDialog(ITPLoginHelper helper, TPLoginInfo loginInfo, UserInfo userInfo, FingerTouchHelper accountCallback) {
        this.helper = helper;

        this.loginInfo = loginInfo;
        accInfo = ACCInfo.getInstance();

        handler = new LoginMessageHandler4(this);
        context = helper.getActivity();
        // The device choice is fixed here and decides between the pad and phone layouts and
        // spinner resources later.
        device = helper.isCancelled() ? Device.phone : Device.pad;

        brand = helper.getAccount();


        this.accountCallback = accountCallback;

        firstLogin = false;
        listener = null;

        this.userInfo = userInfo;
        userGroup = UserGroup.getInstance();
        // A new database helper is created per dialog. It is used only after a successful change,
        // to refresh the fingerprint cache.
        cacheDb = new FinanceDatabaseHelper(context);
    }

    /**
     * withdrawMode is assigned after the delegated constructor returns. Nothing in that
     * constructor depends on it.
     */
    public ChangePwDialog(ITPLoginHelper helper, TPLoginInfo loginInfo, UserInfo userInfo, boolean withdrawMode){
    	this(helper, loginInfo, userInfo, null);
    	this.withdrawMode = withdrawMode;
    }
    
    /**
     * Call this before show(), because the builders read both firstLogin and changeMode while
     * building the view.
     */
    public void setChangeMode(final int mode) {
        changeMode = mode;
        firstLogin = changeMode == 100102;
    }

    public void setNotification(final ITPNotification requestState) {
        notification = requestState;
    }

    public void setSelectedDetail(final UserDetailInfo detail) {
        selectedDetail = detail;
    }

    public void show() {
        // When no UserInfo was supplied, the session value is taken as an id string and looked up
        // in the user group.
        if (userInfo == null) {
            String idSession = (String) helper.getSession();
            userInfo = userGroup.getUserInfoById(idSession);
        }

        // In mode 100104 without a preset detail, the session is read as a String[]. Element 2
        // must equal a type-1 detail's getAc() and element 1 its getBid(), and the first match
        // wins. Any exception, such as a bad cast or too short an array, is only logged, and the
        // dialog still opens with selectedDetail left null.
        if (changeMode == 100104) {
            if (selectedDetail == null) {
                try {
                    String[] selectedArray = (String[]) helper.getSession();
                    final String selectedBID = selectedArray[2];
                    final String selectedAC = selectedArray[1];
                    List<UserDetailInfo> accountList = userInfo.getDetailsByType(1);
                    if (accountList != null)
                        for (UserDetailInfo one : accountList) {
                            if (one.getAc().equals(selectedBID) && one.getBid().equals(selectedAC)) {
                                selectedDetail = one;
                                break;
                            }
                        }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        showChangePwDialog();
    }

    public void showChangePwDialog() {
        // Cleared on every display, so a dialog shown again after an error starts out not
        // submitting.
        submitting = false;
		String title = this.withdrawMode? "出金密碼變更" : "變更登入密碼";
        // For YTS, a password type of W or V replaces the default title. Any other type keeps the
        // withdraw or login title.
        if (accInfo.getTpProdId().equals("YTS") && !TextUtils.isEmpty(userInfo.getPasswordType())) {
            if (userInfo.getPasswordType().equals("W"))
                title = "修改網路密碼";
            else if (userInfo.getPasswordType().equals("V"))
                title = "修改語音密碼";
        }
        View container;
        // Only a SUN first login with the new first-login flag uses the reduced layout. All other
        // cases get the full one.
        if(accInfo.getTpProdId().equals("SUN") && accInfo.USE_SUN_NEW_FIRST_LOGIN && firstLogin) {
            container = buildChangePwView(context);
        } else {
            container = buildFullChangePwView(context);
        }

        // The builder comes back already decorated. OK and Cancel get listeners that hold this
        // object, and cancelling with the back key goes to a separate cancel listener.
        createDialogBuilder(context, container, title)
                .setPositiveButton(accInfo.getMessage("OK"), new LoginSubmitClickListener2(this))
                .setNegativeButton(accInfo.getMessage("CANCEL"), new AccountRemoveDialogListener(this))
                .setOnCancelListener(new LoginCancelListener2(this)).show();

    }

    boolean submitting;

    /**
     * Compares the last five characters of the target with the typed value, exactly and
     * case-sensitively. For example, a target of A123456789 requires the input 56789. On a first
     * login the target is helper.getPassword(); otherwise it is the current user's personal ID.
     */
    private boolean isCheckIdWrong() {
        boolean wrong = false;
        if (checkIdEdit != null) {
            String checkId = checkIdEdit.getText().toString();
            String checkTarget;
            if (firstLogin)
                checkTarget = helper.getPassword(); //不和UserInfo比
            else
                checkTarget = userGroup.getCurrentUserInfo().getPersonalID();

            if (!checkTarget.substring(checkTarget.length() - 5, checkTarget.length()).equals(checkId)) {
                wrong = true;
            }
        }
        return wrong;
    }

	String accountId;

    String newPassword;

    /**
     * Runs the checks in a fixed order. The first one that fails shows a message dialog and makes
     * the method return false, and only a password that passes every check returns true. accountId
     * and newPassword must be non-null before the call.
     */
    boolean validateNewPassword(String password2) {
        boolean valid = false;
        boolean isWrong = false;
        // The CBS id check is computed here but acted on only after the length-limit check has
        // passed.
        if (accInfo.getTpProdId().equals("CBS")) {
            isWrong = isCheckIdWrong();
        }

        // All three values must be non-empty. An empty account, new password or confirmation falls
        // through to the empty-field message at the end.
        if (accountId.length() > 0 && newPassword.length() > 0 && password2.length() > 0) {

            // With a limit of min 6 and max 12, a 3-character password fails. The PWD_LIMIT text
            // is then formatted with "6" and "12", and a bound of 0 is formatted as an empty
            // string.
            if (accInfo.isPwLimit() && (newPassword.length() < accInfo.getPwLimitMin()
                    || newPassword.length() > accInfo.getPwLimitMax())) {
                String min = accInfo.getPwLimitMin() == 0 ? "" : String.valueOf(accInfo.getPwLimitMin());
                String max = accInfo.getPwLimitMax() == 0 ? "" : String.valueOf(accInfo.getPwLimitMax());
                // Only element 0 of these two-slot arrays is ever shown; element 1 holds this
                // object.
                Object[] pwLimitErrorDialog = {String.format(accInfo.getMessage("PWD_LIMIT"), min, max), this};
                showMessage((String) pwLimitErrorDialog[0]);
            } else {
                if (isWrong) {
                    Object[] arr = new Object[2];
                    // An empty check-id field gets its own no-input message instead of the
                    // wrong-id message.
                    if (this.checkIdEdit.getText().toString().equals("")) {
                        arr[0] = accInfo.getMessage("CHANGEPW_PW_ID_NOINPUT");
                    } else {
                        arr[0] = accInfo.getMessage("CHANGEPW_ERR_ID");
                    }
                    arr[1] = this;
                    showMessage((String) arr[0]);
                } else {
                    // After the confirmation matches, SKIS requires 6 to 10 characters and then
                    // SecurityUtil checks the allowed characters. SUN first logins are checked
                    // last.
                    if (!newPassword.equals(password2)) {
                        Object[] arr = {accInfo.getMessage("PWD_ERR_COMPARE"), this};
                        showMessage((String) arr[0]);
                    } else if (brand.equals("SKIS") && (newPassword.length() < 6
                            || newPassword.length() > 10)) {
                        showMessage(accInfo.getMessage("CA_DL_PWD_LIMIT"));
                    } else if (!SecurityUtil.isPasswordCharsValid(newPassword)) {
                        String message = accInfo.getMessage("CHANGEPW_PW_RAW");
                        // The message text holds a literal backslash followed by n, which becomes
                        // a real line break here. The same conversion is used for the other stored
                        // messages in this file.
                        showMessage(message.replace("\\n", "\n"));
                    } else if (accInfo.getTpProdId().equals("SUN") && firstLogin && !isValidCustomCode(emailEdit.getText().toString()) && accInfo.USE_SUN_NEW_FIRST_LOGIN) {
                        showMessage(accInfo.getMessage("EMAIL_FORMAT_INVALID"));
                    } else if (accInfo.getTpProdId().equals("SUN") && firstLogin && !isValidEmail(emailEdit.getText().toString()) && !accInfo.USE_SUN_NEW_FIRST_LOGIN) {
                        showMessage(accInfo.getMessage("EMAIL_FORMAT_INVALID"));
                    } else if (accInfo.getTpProdId().equals("SUN") && firstLogin && phoneNumber.length() < 10) {
                        showMessage(accInfo.getMessage("PHONENUM_FORMAT_INVALID"));
                    } else {
                        valid = true;
                    }
                }
            }
        } else {
            Object[] arr = new Object[2];
            // A SUN first login hides the old-password row, so it gets an empty-field message that
            // does not ask for the old password.
            if (accInfo.getTpProdId().equals("SUN") && firstLogin)
                arr[0] = accInfo.getMessage("PWD_ERR_EMPTY_WITHOUT_OLDPW");
            else
                arr[0] = accInfo.getMessage("PWD_ERR_EMPTY");
            arr[1] = this;
            showMessage((String) arr[0]);
        }
        return valid;
    }

    /**
     * Reduced layout for a SUN first login. It binds the three password fields, the optional code
     * field and the phone field, but not the long-touch eye rows.
     */
    protected View buildChangePwView(Context context) {
        View container;
        if (device.isPadOrTv()) {
            container = LayoutInflater.from(context).inflate(LayoutIds.pad_change_pw, null);
        } else {
            container = LayoutInflater.from(context).inflate(LayoutIds.change_pw, null);
        }

        // A message text equal to its own key is treated as absent. The hint panel becomes visible
        // for any other non-empty text, but rows are added only when the text contains a line
        // break.
        String hintMessage = accInfo.getMessage("CHANGEPW_HINT").replace("<br>", "\n");

        String[] lines;
        if (hintMessage != null && !hintMessage.equals("") && !hintMessage.equals("CHANGEPW_HINT")) {
            container.findViewById(ResourceIds.Layout_Hint).setVisibility(View.VISIBLE);
            if (hintMessage.contains("\n")) {
                lines = hintMessage.split("\n");
                int j = 0;
                while (true) {
                    if (j >= lines.length) {
                        break;
                    } else {
                        LinearLayout layout = new LinearLayout(context);
                        TextView t1 = new TextView(context);
                        TextView t2 = new TextView(context);
                        // Each line is split after its first period. For example, "1.Use 6 to 12
                        // characters" gives "1." in t1 and the rest in t2; weight 1 lets t2 fill
                        // the remaining width. A line with no period goes entirely into t2.
                        int k = lines[j].indexOf(".");
                        if (k != -1) {
                            t1.setText(lines[j].substring(0, k + 1));
                            t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            param1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            layout.addView(t1, param1);
                            t2.setText(lines[j].substring(k + 1));
                        } else {
                            t2.setText(lines[j]);
                        }
                        t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param2.weight = 1;
                        param2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        layout.addView(t2, param2);
                        ((LinearLayout) container.findViewById(ResourceIds.Layout_Hint)).addView(layout);

                        j = j + 1;
                    }
                }
            }
        }

        ((TextView) container.findViewById(ResourceIds.TX_Custom_Explain)).setText("此欄位非必填，若您有優惠代碼請填入");

        oldPwEdit = (EditText) container.findViewById(ResourceIds.ET_Oldpw);
        newPwEdit = (EditText) container.findViewById(ResourceIds.ET_Newpw);
        confirmPwEdit = (EditText) container.findViewById(ResourceIds.ET_Comfirmpw);
        emailEdit = (EditText) container.findViewById(ResourceIds.ET_Custom);
        phoneEdit = (EditText) container.findViewById(ResourceIds.ET_PHONE);

        // In mode 100103 the spinner section is added, and only when setupPwSpinner's own
        // condition also holds.
        if (changeMode == 100103)
            setupPwSpinner(container);
        if (accInfo.isPassMothed()) {
            oldPwEdit
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPwEdit
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPwEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
        oldPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The key listener is applied after the input type, so SecurityUtil's listener is the one
        // governing which keys the fields accept.
        if (accInfo.isPwKeyLimit()) {
            oldPwEdit.setKeyListener(SecurityUtil.getPasswordKeyListener());
            newPwEdit.setKeyListener(SecurityUtil.getPasswordKeyListener());
            confirmPwEdit.setKeyListener(SecurityUtil.getPasswordKeyListener());
        }
        // The reduced layout shows only the withdraw message, and only in withdraw mode with that
        // message enabled.
        if (accInfo.isShowWithdrawMsg() && withdrawMode) {
            container.findViewById(ResourceIds.Layout_mpmsg).setVisibility(View.VISIBLE);
            String text = accInfo.getMessage("CHANGE_WITHDRAW_PASSWORD_MSG");
            ((TextView) container.findViewById(ResourceIds.TV_mpmsg)).setText(text.replace("\\n", "\n"));
        }

        return container;
    }

    /**
     * Full layout used for every case except the SUN first login with the new flag. It builds the
     * same hint rows as buildChangePwView and then adds brand-specific rows, message panels and
     * checkboxes.
     */
    protected View buildFullChangePwView(Context context) {
        View container;

        if (device.isPadOrTv()) {
            container = LayoutInflater.from(context).inflate(LayoutIds.pad_change_pw, null);
        } else {
            container = LayoutInflater.from(context).inflate(LayoutIds.change_pw, null);
        }

        String hintMessage = accInfo.getMessage("CHANGEPW_HINT").replace("<br>", "\n");
        String[] lines;

        if (hintMessage != null && !hintMessage.equals("") && !hintMessage.equals("CHANGEPW_HINT")) {
            container.findViewById(ResourceIds.Layout_Hint).setVisibility(View.VISIBLE);
            if (hintMessage.contains("\n")) {
                lines = hintMessage.split("\n");
                int j = 0;
                while (true) {
                    if (j >= lines.length) {
                        break;
                    } else {
                        LinearLayout layout = new LinearLayout(context);
                        TextView t1 = new TextView(context);
                        TextView t2 = new TextView(context);
                        int k = lines[j].indexOf(".");
                        if (k != -1) {
                            t1.setText(lines[j].substring(0, k + 1));
                            t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            param1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            layout.addView(t1, param1);
                            t2.setText(lines[j].substring(k + 1));
                        } else {
                            t2.setText(lines[j]);
                        }
                        t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param2.weight = 1;
                        param2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        layout.addView(t2, param2);
                        ((LinearLayout) container.findViewById(ResourceIds.Layout_Hint)).addView(layout);

                        j = j + 1;
                    }
                }
            }
        }

        // TBS is excluded from the eye rows. Elsewhere, long-touch mode replaces the layout's own
        // password fields with three eye rows added into their containers, and the originals are
        // hidden.
        if (accInfo.isLongTouchShowPw && !accInfo.getTpProdId().equals("TBS")) {
            oldPwRow = createShowPwView();
            newPwRow = createShowPwView();
            confirmPwRow = createShowPwView();
            oldPwEdit = (EditText) oldPwRow.findViewById(ResourceIds.et_show_mp);
            newPwEdit = (EditText) newPwRow.findViewById(ResourceIds.et_show_mp);
            confirmPwEdit = (EditText) confirmPwRow.findViewById(ResourceIds.et_show_mp);
            oldPwEdit.setHint("");
            newPwEdit.setHint("");
            confirmPwEdit.setHint("");
            // Focus goes to the old-password field and the soft keyboard is forced open, so typing
            // can start at once.
            oldPwEdit.requestFocus();
            ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            container.findViewById(ResourceIds.ET_Oldpw).setVisibility(View.GONE);
            container.findViewById(ResourceIds.ET_Newpw).setVisibility(View.GONE);
            container.findViewById(ResourceIds.ET_Comfirmpw).setVisibility(View.GONE);

            // One LayoutParams instance with weight 1 is shared by all three rows.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            oldPwRow.setLayoutParams(lp);
            newPwRow.setLayoutParams(lp);
            confirmPwRow.setLayoutParams(lp);

            ((LinearLayout) container.findViewById(ResourceIds.layout_orginalpw)).addView(oldPwRow);
            ((LinearLayout) container.findViewById(ResourceIds.layout_new_pw)).addView(newPwRow);
            ((LinearLayout) container.findViewById(ResourceIds.layout_new_pw2)).addView(confirmPwRow);

        } else {
            oldPwEdit = (EditText) container.findViewById(ResourceIds.ET_Oldpw);
            newPwEdit = (EditText) container.findViewById(ResourceIds.ET_Newpw);
            confirmPwEdit = (EditText) container.findViewById(ResourceIds.ET_Comfirmpw);
            emailEdit = (EditText) container.findViewById(ResourceIds.ET_EMAIL);
            phoneEdit = (EditText) container.findViewById(ResourceIds.ET_PHONE);


        }
        // The sync-password option appears only for password type N. The checkbox is still looked
        // up when the row stays hidden.
        if(brand.equals("PSC") && !withdrawMode) {

            if(container.findViewById(ResourceIds.Layout_SynPWD) != null) {
                if(!TextUtils.isEmpty(userInfo.getPasswordType()) && userInfo.getPasswordType().equals("N")) {

                    container.findViewById(ResourceIds.Layout_SynPWD).setVisibility(View.VISIBLE);

                } else {
                    container.findViewById(ResourceIds.Layout_SynPWD).setVisibility(View.GONE);
                }
                synPwdCheckBox = (CheckBox) container.findViewById(ResourceIds.SynPWD);
            }
        }
        // setFilters replaces any filters set by the layout, limiting all three fields to 10
        // characters for these brands.
        if(brand.equals("ESUN") || brand.equals("CTY")){
            oldPwEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            newPwEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            confirmPwEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        if (changeMode == 100103)
            setupPwSpinner(container);
        if (accInfo.isPassMothed()) {
            oldPwEdit
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPwEdit
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPwEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
        oldPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        if (accInfo.isPwKeyLimit()) {
            oldPwEdit.setKeyListener(SecurityUtil.getPasswordKeyListener());
            newPwEdit.setKeyListener(SecurityUtil.getPasswordKeyListener());
            confirmPwEdit.setKeyListener(SecurityUtil.getPasswordKeyListener());
        }


        // The message panels are mutually exclusive. The product-specific change message is shown
        // outside withdraw mode, and otherwise the withdraw message is shown when enabled.
        if (accInfo.isShowMPMsg && !withdrawMode) {
            if (accInfo.getTpProdId().equals("YTS")) {
                container.findViewById(ResourceIds.Layout_mpmsg).setVisibility(View.VISIBLE);
                TextView showmpMsg = (TextView) container.findViewById(ResourceIds.TV_mpmsg);
                if (!TextUtils.isEmpty(userInfo.getPasswordType())) {
                    if (userInfo.getPasswordType().equals("W")) {
                        showmpMsg.setText(accInfo.getMessage("W_CHANGE_PASSWORD_MSG").replace("\\n", "\n"));
                    } else if (userInfo.getPasswordType().equals("V")) {
                        showmpMsg.setText(accInfo.getMessage("V_CHANGE_PASSWORD_MSG").replace("\\n", "\n"));
                    }
                }
            } else if(accInfo.getTpProdId().equals("PSC")) {
                if (!TextUtils.isEmpty(userInfo.getPasswordType())) {
                    if (userInfo.getPasswordType().equals("N")) {
                        container.findViewById(ResourceIds.Layout_mpmsg).setVisibility(View.VISIBLE);
                        ((TextView) container.findViewById(ResourceIds.TV_mpmsg)).setText(Html.fromHtml(accInfo.getMessage("W_CHANGE_PASSWORD_MSG")));

                        // For a PSC password type N on a repeat login, the top panel lists the
                        // linked accounts from describeAccounts. It shows the BID plus AC for an
                        // account login, or the AC alone for an identity login.
                        if(!firstLogin){ // 非初次登入才需提供顯示訊息
                            String bids = this.userGroup.describeAccounts(userInfo);
                            container.findViewById(ResourceIds.Layout_Top_mpmsg).setVisibility(View.VISIBLE);
                            TextView top_showmpMsg = (TextView) container.findViewById(ResourceIds.TV_Top_mpmsg);
                            if(userInfo.isAccountLogin()){
                                top_showmpMsg.setText(Html.fromHtml("<font color=\"#FFFFFF\">登入帳號：" + userInfo.getLoginBID() + userInfo.getLoginAC() + " 將進行網路密碼變更。</font><br/><font color=\"#FFFFFF\">登入帳號的歸戶帳號：" + bids + "</font><br/><font color=\"#FF0000\">※勾選語音密碼與網路密碼同步變更，上述所有歸戶帳號（網路/語音）密碼將同時變更。</font>"));
                            } else {
                                top_showmpMsg.setText(Html.fromHtml("<font color=\"#FFFFFF\">身份帳號：" + userInfo.getLoginAC() + " 將進行網路密碼變更。</font><br/><font color=\"#FFFFFF\">身份帳號的歸戶帳號：" + bids + "</font><br/><font color=\"#FF0000\">※勾選語音密碼與網路密碼同步變更，上述所有歸戶帳號（網路/語音）密碼將同時變更。</font>"));
                            }
                        }
                    } else if(userInfo.getPasswordType().equals("V")) {
                        container.findViewById(ResourceIds.Layout_Top_mpmsg).setVisibility(View.VISIBLE);
                        TextView showTopmpMsg = (TextView) container.findViewById(ResourceIds.TV_Top_mpmsg);
                        showTopmpMsg.setText(Html.fromHtml("<font color=\"#FFFFFF\">您登入的帳號:" + userInfo.getLoginBID() + userInfo.getLoginAC() + "<br/><br/>語音密碼將進行變更</font>"));
                    }
                }
            } else {
                container.findViewById(ResourceIds.Layout_mpmsg).setVisibility(View.VISIBLE);
                TextView showmpMsg = (TextView) container.findViewById(ResourceIds.TV_mpmsg);
                String text = accInfo.getMessage("CHANGE_PASSWORD_MSG");
                showmpMsg.setText(text.replace("\\n", "\n"));
                // SKIS shows the same message in smaller text with extra padding.
                if (accInfo.getTpProdId().equals("SKIS")) {
                    showmpMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    showmpMsg.setPadding(15,10, 15, 10);
                }
            }
        } else if (accInfo.isShowWithdrawMsg() && withdrawMode) {
            container.findViewById(ResourceIds.Layout_mpmsg).setVisibility(View.VISIBLE);
            String text = accInfo.getMessage("CHANGE_WITHDRAW_PASSWORD_MSG");
            ((TextView) container.findViewById(ResourceIds.TV_mpmsg)).setText(text.replace("\\n", "\n"));
        }


        // CBS gets a show-password checkbox appended as the last child of root_view. Its text size
        // comes from helper.indexOfValue and is applied in pixels.
        if (brand.equals("CBS")) {
            LinearLayout root_view = (LinearLayout) container.findViewById(ResourceIds.root_view);
            CheckBox confirm_trade_check = new CheckBox(this.context);
            confirm_trade_check.setChecked(false);
            confirm_trade_check.setTextColor(Color.WHITE);
            confirm_trade_check.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, helper.indexOfValue("TEXT_SIZE_SMALL"));
            confirm_trade_check.setText(accInfo.getMessage("LOGIN_CHECK_PW_SHOW"));
            confirm_trade_check.setOnCheckedChangeListener(new ShowPasswordCheckListener(this));
            confirm_trade_check.setPadding(10, 0, 0, 0);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(10, 0, 0, 0);
            root_view.addView(confirm_trade_check, root_view.getChildCount(), param);
        }

        return container;
    }

    /**
     * The same listener serves the password-rule button in both custom-title paths of
     * createDialogBuilder.
     */
    private View.OnClickListener detailClickListener = new ShowPwdRuleListener(this);

    /**
     * There are three results. A non-CBS product with an empty password rule gets a plain title,
     * except CAP, which gets its own labels, a show-password checkbox and a title with a rule
     * button. CBS, or any product with a rule text, gets the label binding, the SUN extras, and a
     * custom title with a rule button.
     */
    protected AlertDialog.Builder createDialogBuilder(Context context, View container, String title) {
        ACCInfo accInfo_ = ACCInfo.getInstance();
        if (!accInfo_.getTpProdId().equals("CBS") && accInfo_.getPwRule().equals("")) {
            if (accInfo_.getTpProdId().equals("CAP")) {
                ((TextView) container.findViewById(ResourceIds.TX_SOURCE_PW)).setText("舊密碼：");
                ((TextView) container.findViewById(ResourceIds.TX_NEW_PW)).setText("新密碼：");
                ((TextView) container.findViewById(ResourceIds.TX_NEW_PW2)).setText("確認新密碼：");

                oldPwEdit.setHint("請輸入舊密碼");
                newPwEdit.setHint("請輸入新密碼");
                confirmPwEdit.setHint("再次確認新密碼");
                RelativeLayout relativeLayout = new RelativeLayout(this.context);
                RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                ((ViewGroup)container).addView(relativeLayout,relativeParam);
                CheckBox confirm_trade_check = new CheckBox(this.context);
                confirm_trade_check.setTextColor(Color.WHITE);
                confirm_trade_check.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.indexOfValue("TEXT_SIZE"));
                confirm_trade_check.setText(accInfo_.getMessage("LOGIN_CHECK_PW_SHOW"));
                confirm_trade_check.setOnCheckedChangeListener(new ShowPasswordCheckListenerAlt(this));
                RelativeLayout.LayoutParams relativeParam2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relativeParam2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeLayout.addView(confirm_trade_check, relativeParam2);

                View titleView = LayoutInflater.from(context).inflate(LayoutIds.order_o_strategy_title, null);

                ((TextView)titleView.findViewById(ResourceIds.TV_TITLE_NAME)).setText(title);
                Button detail = (Button) titleView.findViewById(ResourceIds.BTN_DETAIL);
                detail.setText("密碼規則");
                detail.setOnClickListener(detailClickListener);
                return new AlertDialog.Builder(context).setCustomTitle(titleView).setView(container);
            }
            return new AlertDialog.Builder(context).setTitle(title).setView(container);
        }

        // The three password labels set by bindChangePwLabels are replaced by the next lines. Its
        // account label and the CBS check-id row remain.
        bindChangePwLabels(container);
        ((TextView) container.findViewById(ResourceIds.TX_SOURCE_PW)).setText(accInfo_.getMessage("CHANGEPW_PASS_OLD_EDIT_TITLE"));
        ((TextView) container.findViewById(ResourceIds.TX_NEW_PW)).setText(accInfo_.getMessage("CHANGEPW_PASS_NEW_DEIT_TITLE"));
        ((TextView) container.findViewById(ResourceIds.TX_NEW_PW2)).setText(accInfo_.getMessage("CHANGEPW_PASS_EDIT_TITLE"));
        if(accInfo_.getTpProdId().equals("SUN")) {
            oldPwEdit.setHint(accInfo_.getMessage("ENTER_OLD_MP"));
            newPwEdit.setHint(accInfo_.getMessage("ENTER_NEW_MP"));
            confirmPwEdit.setHint(accInfo_.getMessage("CONFIRM_NEW_MP"));
            // identity returns its argument unchanged, so the stored enc* text is placed back into
            // the fields exactly as held.
            if(!TextUtils.isEmpty(encNewPw))
                newPwEdit.setText(identity(encNewPw));
            if(!TextUtils.isEmpty(encConfirmPw))
                confirmPwEdit.setText(identity(encConfirmPw));
            if(!TextUtils.isEmpty(encOldPw))
                oldPwEdit.setText(identity(encOldPw));

            // On a SUN first login the code and phone rows are shown and the old-password row is
            // hidden. This is why the empty-field message for that case leaves out the old
            // password.
            if(firstLogin){
                if(!TextUtils.isEmpty(customCode))
                    emailEdit.setText(customCode);
                if(!TextUtils.isEmpty(phoneNumber))
                    phoneEdit.setText(phoneNumber);

                if(accInfo_.USE_SUN_NEW_FIRST_LOGIN && firstLogin) {
                    container.findViewById(ResourceIds.Layout_Custom).setVisibility(View.VISIBLE);
                } else {
                    container.findViewById(ResourceIds.Layout_CheckEMAIL).setVisibility(View.VISIBLE);
                }
                container.findViewById(ResourceIds.Layout_CheckPHONE).setVisibility(View.VISIBLE);
                container.findViewById(ResourceIds.layout_orginalpw).setVisibility(View.GONE);
            }
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            ((ViewGroup)container).addView(relativeLayout,relativeParam);
            CheckBox confirm_trade_check = new CheckBox(context);
            confirm_trade_check.setTextColor(Color.WHITE);
            confirm_trade_check.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.indexOfValue("TEXT_SIZE"));
            confirm_trade_check.setText(accInfo_.getMessage("LOGIN_CHECK_PW_SHOW"));
            confirm_trade_check.setOnCheckedChangeListener(new ShowPasswordCheckListenerSecond(this));
            RelativeLayout.LayoutParams relativeParam2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            relativeParam2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeLayout.addView(confirm_trade_check, relativeParam2);
        }

        View titleView = LayoutInflater.from(context).inflate(LayoutIds.order_o_strategy_title, null);

        ((TextView)titleView.findViewById(ResourceIds.TV_TITLE_NAME)).setText(title);
        Button detail = (Button) titleView.findViewById(ResourceIds.BTN_DETAIL);
        detail.setText("密碼規則");
        detail.setOnClickListener(detailClickListener);
		// SKIS keeps the custom title but hides the password-rule button.
		if(accInfo_.getTpProdId().equals("SKIS")) {
			detail.setVisibility(View.GONE);
		}
        return new AlertDialog.Builder(context).setCustomTitle(titleView).setView(container);
    }

    /**
     * The spinner is shown only when getLogin7004() returns 3. Otherwise changePwSpinner is not
     * assigned by this call.
     */
    protected void setupPwSpinner(View container) {
        if (TPParameters.getInstance().getLogin7004() == 3) {
            ((LinearLayout) container.findViewById(ResourceIds.Layout_ChangePW)).setVisibility(View.VISIBLE);

            ArrayAdapter<String> spinnerArrayAdapter;
            if (device.isPadOrTv()) {
                spinnerArrayAdapter = new ArrayAdapter<String>(context, LayoutIds.spinner_textview_pad, getAccountItems());
                spinnerArrayAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
            } else {
                spinnerArrayAdapter = new ArrayAdapter<String>(context, LayoutIds.spinner_textview, getAccountItems());
                spinnerArrayAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
            }
            changePwSpinner = (Spinner) container.findViewById(ResourceIds.sp_changepw);
            changePwSpinner.setAdapter(spinnerArrayAdapter);
        }
    }

    /**
     * For CBS, the type-4 details are kept only when their id equals the current user's non-empty
     * ID. Each kept row becomes a label such as "證 9A00-1234567" for type S, bid 9A00 and ac
     * 1234567. myRowset is always a new list, so CBS always takes this path, and an empty current
     * ID yields an empty spinner.
     */
    private String[] getAccountItems() {
        String[] array;
        if (brand.equals("CBS")) {

            List<UserDetailInfo> accountRowset = this.userGroup.getTypedDetailInfos(4);

            List<UserDetailInfo> myRowset = new ArrayList<UserDetailInfo>();
            for (UserDetailInfo one : accountRowset) {
                if (!TextUtils.isEmpty(this.userGroup.getCurrentUserInfo().getID())) {
                    if ((this.userGroup.getCurrentUserInfo().getID()).equals(one.getId())) {
                        myRowset.add(one);
                    }
                }
            }

            if (myRowset != null) {
                array = new String[myRowset.size()];
                this.accountRows = new String[myRowset.size()][4];
                for (int i = 0; i < myRowset.size(); i++) {
                    UserDetailInfo row = myRowset.get(i);
                    this.accountRows[i][0] = row.getId();
                    this.accountRows[i][1] = row.getBid();
                    this.accountRows[i][2] = row.getAc();
                    this.accountRows[i][3] = row.getType();
                    String typePrefix = "";
                    if (row.getType().equals("S")) {
                        typePrefix = "證 ";
                    } else if (row.getType().equals("F")) {
                        typePrefix = "期 ";
                    }
                    array[i] = (typePrefix + row.getBid() + "-" + row.getAc());
                }
            } else {
                // Other brands list the group's account keys for type 5.
                array = this.userGroup.getAccountKeys(5);
            }

        } else {
            array = this.userGroup.getAccountKeys(5);
        }


        return array;
    }

    /**
     * Sets the account and password labels from messages. For CBS it also shows the check-id row
     * and binds checkIdEdit, which isCheckIdWrong then uses.
     */
    private void bindChangePwLabels(View container) {
        ((TextView) container.findViewById(ResourceIds.TX_CHANGEPW_ACCOUNT)).setText(accInfo.getMessage("CHANGEPW_AC_TITLE"));
        ((TextView) container.findViewById(ResourceIds.TX_SOURCE_PW)).setText(accInfo.getMessage("CHANGEPW_OLDPW_TITLE"));
        ((TextView) container.findViewById(ResourceIds.TX_NEW_PW)).setText(accInfo.getMessage("CHANGEPW_NEWPW_TITLE"));
        ((TextView) container.findViewById(ResourceIds.TX_NEW_PW2)).setText(accInfo.getMessage("CHANGEPW_NEWPW_TITLE2"));
        if (brand.equals("CBS")) {
            ((LinearLayout) container.findViewById(ResourceIds.Layout_CheckID)).setVisibility(View.VISIBLE);
            ((TextView) container.findViewById(ResourceIds.TX_CHANGEPW_ID))
                    .setText(accInfo.getMessage("CHANGEPW_PW_ID"));
            checkIdEdit = (EditText) container.findViewById(ResourceIds.ET_checkid);
        }
    }


    @Override
    public void onMessage(String ErrMsg, String CA) {
        String mes = ACCInfo.getInstance().getMessage("CHANGEPW_ERR_SERVER_TIMEOUT");
        handler.sendMessage(handler.obtainMessage(100105, mes));
    }

    @Override
    public void onParsed(TpResponse tpResponse) {

        // The reply is accepted when either check code is empty or the two are equal. A mismatch
        // clears the stored server code and shows the check-code error hint.
        if (TextUtils.isEmpty(tpResponse.checkCode) || TextUtils.isEmpty(accInfo.ServerCHKCODE) || tpResponse.checkCode.equals(accInfo.ServerCHKCODE)) {
            if (tpResponse.errorCode == 0 && tpResponse.status == 0) {

                if (!TextUtils.isEmpty(tpResponse.checkCode) && !TextUtils.isEmpty(accInfo.ServerCHKCODE) && !tpResponse.checkCode.equals(accInfo.ServerCHKCODE)) {
                    accInfo.ServerCHKCODE = "";
                    SecurityUtil.handleCheckCodeError(context);
                } else if (firstLogin && accInfo.getTpProdId().equals("SUN") && accInfo.USE_SUN_NEW_FIRST_LOGIN) {


                   if(tpResponse.data instanceof String[]) {
                       String[] sunPasssword = (String[]) tpResponse.data;
                       if(sunPasssword != null && sunPasssword.length > 3 && !TextUtils.isEmpty(sunPasssword[0]) && TextUtils.equals("Y", sunPasssword[0])) {
                           FileStore.deleteFile(context, accInfo.getTpProdId() + "_first_pwd");

                           handler.sendMessage(handler.obtainMessage(100106, sunPasssword));
                       } else {
                           FileStore.deleteFile(context, accInfo.getTpProdId() + "_first_pwd");

                           // On failure, element 3 supplies the text when it exists. Otherwise the
                           // generic change-failed message is used.
                           handler.sendMessage(handler.obtainMessage(100107, sunPasssword.length > 3 ? sunPasssword[3] : accInfo.getMessage("PWD_CHANGE_FAIL")));
                       }
                   } else if(tpResponse.data instanceof AccountsObject) {
                       FileStore.deleteFile(context, accInfo.getTpProdId() + "_first_pwd");

                       AccountsObject accountsObject = (AccountsObject) tpResponse.data;
                       handler.sendMessage(handler.obtainMessage(100107, accountsObject.getMSG()));
                   }

                } else {
                    // Other products expect an AccountsObject, and CODE "0" means success. A first
                    // login also deletes the stored first-password file and posts 100102; other
                    // logins post 100103.
                    AccountsObject accountsObject = (AccountsObject) tpResponse.data;
                    if (accountsObject.getCODE().equals("0")) {

                        if (firstLogin) {
                            FileStore.deleteFile(context, accInfo.getTpProdId() + "_first_pwd");

                            handler.sendMessage(handler.obtainMessage(100102, accountsObject));
                        } else {
                            handler.sendMessage(handler.obtainMessage(100103, accountsObject));
                    		// With Samsung fingerprint login on, the encrypted id and the new
                    		// password are saved again to the cache. The id is taken from
                    		// userInfo, or from the session string when it has none. The existing
                    		// used flag is kept as "1" or "0", and newPassword must still hold the
                    		// value that was submitted.
                    		if (accInfo.isFingerTouch() && accInfo.isFingerTouchSamsung()) {
                                String encryptIDInput = userInfo != null && !TextUtils.isEmpty(userInfo.getID()) ? userInfo.getID() : (String) helper.getSession();
                                boolean isUsedTouchID = cacheDb.isAccountUsed(
                                        CryptoUtil.encryptString(encryptIDInput), accInfo.getTpProdId());
                                cacheDb.saveTouchInfo(CryptoUtil.encryptString(encryptIDInput),
                                        CryptoUtil.encryptString(newPassword), accInfo.getTpProdId(),
                                        isUsedTouchID ? "1" : "0");
                    		}
                        }

                    } else if (accountsObject.getMSG().equals("")) {
                        Object[] arr1 = new Object[2];
                        arr1[0] = accInfo.getMessage("PWD_CHANGE_FAIL");
                        helper.setPasswordHint(accInfo.getMessage("PWD_CHANGE_FAIL"));
                    } else {
                        Object[] arr1 = new Object[2];
                        arr1[0] = accountsObject.getMSG();
                        showMessage(accountsObject.getMSG());
                    }
                }
            } else {
                // A non-zero error code or status posts the reply's own message with code 100105.
                Object[] arr = new Object[2];
                arr[0] = tpResponse.message;
                arr[1] = this;
                handler.sendMessage(handler.obtainMessage(100105, tpResponse.message));
            }
        } else {
            accInfo.ServerCHKCODE = "";
            helper.setPasswordHint(accInfo.getMessage("CHECKCODE_ERROR_MSG"));
        }
    }

    /**
     * Exact, case-sensitive comparison; the first argument must not be null.
     */
    final boolean isSameText(String intput, String reInput) {
        return intput.equals(reInput);
    }

    /**
     * Deletes the brand's first-key file only in first-login mode, and only when loading it
     * returns something.
     */
    final void clearFirstKey() {
        if (changeMode == 100102 && FileStore.loadFileWithMode(context, brand + "_first_key", true) != null)
            FileStore.deleteFileWithMode(context, brand + "_first_key", true);
    }

    /**
     * The context must be an Activity for the screen-size lookup. The minimum width is two thirds
     * of the screen, so a 1080-pixel-wide screen gives 720. The OK listener is given the dialog as
     * well as this object.
     */
    final void showSuccessDialog(String message) {
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.custom_change_pwd_suceuss, null);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        dialogView.setMinimumWidth((screenWidth * 2) / 3);

        TextView titleMsg = (TextView) dialogView.findViewById(ResourceIds.tv_title);
        titleMsg.setText(accInfo.getMessage("MSG_NOTIFICATION"));
        titleMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        TextView customMsg = (TextView) dialogView.findViewById(ResourceIds.tv_msg);
        customMsg.setText(message);
        customMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        customMsg.invalidate();

        Button okBtn = (Button) dialogView.findViewById(ResourceIds.btn_ok);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        okBtn.setOnClickListener(new ConfirmLoginListener(this, dialog));
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Updates MP in two places: the stored user list, where matching entries are also marked as
     * logged in and saved again, and the in-memory data. When userInfo is null, every group member
     * whose ID equals pin is updated instead.
     */
    void updateAccountPw(String id, String pin, String MP) {
        UserInfo[] infos;
        // In Login_7005 mode 1, the stored list is loaded by the first user's login AC and BID
        // instead of the default key.
        if(accInfo.Login_7005_Mode == 1){
            infos = userGroup.loadUserInfos(context,userGroup.getUserInfo(0).getLoginAC(),userGroup.getUserInfo(0).getLoginBID());
        }else{
            infos =  userGroup.loadUserInfos(context);
        }

        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                if ((infos[i]).isSameAs(userInfo)) {
                    infos[i].setLogin(true);
                    infos[i].setMP(MP);
                }
            }
            saveUserInfos(id, infos);
        }

        if (userInfo != null) {
            userInfo.setMP(MP);
        } else {
            List<UserInfo> groups = userGroup.getGroup();
            for (int i = 0; i < groups.size(); i++) {
                UserInfo t = groups.get(i);
                if (t.getID().equals(pin)) {
                    t.setMP(MP);
                }
            }
        }
    }

    /**
     * The storage key depends on the login type. Login types 5 and 6, and TBS or CBS account
     * logins, use brand plus id plus the first enabled user's login BID and AC plus "MAM". For
     * example, TBS, X, 9A00 and 123 give TBSX9A00123MAM. All other cases use brand plus id plus
     * "MAM".
     */
    private void saveUserInfos(String id, UserInfo[] userInfos) {
        try {
            byte[] userData = CertManager.serializeObject(userInfos);
            if ((accInfo.getLoginType() == 6 || accInfo.getLoginType() == 5) || (((brand.equals("TBS")) && ((userGroup.getUserInfo(0)).isAccountLogin())) || (((brand.equals("CBS")) && ((userGroup.getUserInfo(0)).isAccountLogin()))))) {

                String idBid = "";
                String idAc = "";
                UserInfo userInfo = userGroup.getEnabledUserInfos().get(0);
                // When the enabled user has no login BID and AC, the first detail's BID and AC
                // make up the key instead.
                if(!TextUtils.isEmpty(userInfo.getLoginBID()) && !TextUtils.isEmpty(userInfo.getLoginAC())) {
                    idBid = userInfo.getLoginBID();
                    idAc = userInfo.getLoginAC();
                } else
                {
                    UserDetailInfo  info = userInfo.getAllDetails().get(0);
                    idBid = info.getBid();
                    idAc = info.getAc();
                }

                String tmpID = idBid + idAc;
                // In Login_7005 mode 1 the id is left out, and the key is built from the first
                // user's login BID and AC.
                if(accInfo.Login_7005_Mode == 1){
                    CertManager.putStored(context, brand + userGroup.getUserInfo(0).getLoginBID() + userGroup.getUserInfo(0).getLoginAC() + "MAM", userData);
                }else{
                    CertManager.putStored(context, brand + id + tmpID + "MAM", userData);
                }

            }else{
                CertManager.putStored(context, brand + id + "MAM", userData);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void showMessage(String message) {

        // The fixed title reads as a notice and the button as OK. Both the OK button and
        // cancelling go to listeners that hold this object.
        new AlertDialog.Builder(context).setTitle("訊息通知").setMessage(message).setPositiveButton("確定", new CancelLoginClickListener(this)).setOnCancelListener(new LoginCancelListener3(this)).show();
    }

    private boolean isValidEmail(String email) {

        String regex = "^[_a-z0-9-]+([._a-z0-9-]+)*@[a-z0-9-]+([.a-z0-9-]+)*$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher matcher = pattern.matcher(email);
        return matcher.matches();

    }

    /**
     * Only upper-case letters and digits pass, so "AB12" passes and "ab12" fails. An empty value
     * is also accepted, since the field may be left blank.
     */
    private boolean isValidCustomCode(String customCode) {

        String regex = "^[A-Z0-9]+$";
        Pattern pattern = Pattern.compile(regex);
        java.util.regex.Matcher matcher = pattern.matcher(customCode);
        return matcher.matches() || TextUtils.isEmpty(customCode);

    }

    /**
     * Each row gets its own touch listener bound to that row's edit field, so the three rows do
     * not share state.
     */
    public View createShowPwView() {
        View mView= View.inflate(context, LayoutIds.et_show_mp_eye, null);
        ImageView imv_pwd = (ImageView) mView.findViewById(ResourceIds.imv_show_mp);
        EditText et_pwd = (EditText) mView.findViewById(ResourceIds.et_show_mp);
        imv_pwd.setOnTouchListener(new PasswordTouchListener(this, et_pwd));
        return mView;
    }

    /**
     * Returns its argument as given. createDialogBuilder passes the stored enc* values through it
     * when refilling the fields.
     */
    public String identity(String data) {
     return data;
    }


}
