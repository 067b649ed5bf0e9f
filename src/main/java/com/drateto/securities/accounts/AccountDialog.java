/*
 * Drives account and query-condition selection for trading queries. From a function code and
 * stored settings it either runs a saved command at once, builds a command without asking, or
 * shows an AlertDialog of spinners, text fields and date rows, then turns the choices into a
 * "key:value@" string. processCommand2 fills the 0x02-delimited placeholders of a command template
 * from that string, the current user and settings, and subStart hands the result to the
 * AccountCallback2. setupQueryInfo must run first because later steps read queryKind, usesBraces
 * and command. Static fields carry the market, PARAM value and all-accounts flag across instances.
 */
package com.drateto.securities.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.Device;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 帳號選取Dialog
 */
public class AccountDialog {
    
    /**
     * Segment list in "key:value@" form that getTemplateCommand rewrites with values taken from
     * queryCommand; when it is null or empty getTemplateCommand returns it untouched.
     */
    String templateCommand;
    private final String placeholder = "";
    
    /**
     * Taken from the login helper in the constructor and used as the context for every dialog,
     * inflated view, adapter and stored preference built here.
     */
    final Activity activity;
    
    /** 查詢種類(證券/期權/複委託/外幣) */
    String queryKind;
    private String sourceCommand;
    /**
     * processParameterCommand2 falls back to this function code when it is given a null template
     * and this value is not empty.
     */
    private String command;
    /**
     * Static, so every instance shares it: it is substituted for the PARAM placeholder and keeps
     * its previous value when executeQuery2 receives an empty market value.
     */
    public static String commandParam;
    /** layout容器 */
    LinearLayout queryLayout;
    /** 起訖日元件 */
    private TextView startDateView, endDateView;
    /**
     * Year, zero-based month and day after the configured day offset, computed in
     * createQueryLayout and read by setDefaultDate to build the default date text and value.
     */
    int calYear, calMonth, calDay;
    /** 起訖日回傳值 */
    String startDateValue = "", endDateValue = "";
    /** 查詢方式選項 */
    String[] queryOptions = null;
    /**
     * Recorded into ACCInfo.accountsSaveSelectOld under the command key whenever
     * processParameterCommand2 builds a bracket-style command.
     */
    int pendingSelection = 0;
    /** 帳號選取Listener */
    SubmitCallback resultListener;
    /** 帳號回傳Callback */
    private AccountCallback2 resultCallback;
    /** Dialog顯示消失Listener */
    ConfirmCallback dismissListener;
    
    /**
     * Static index into TPParameters.getMark(), with -1 meaning no market chosen;
     * createQueryLayout uses it to preselect the market spinner and collectQueryParams updates it
     * from the market list.
     */
    public static int marketIndex = -1;
    public static String marketName = "";
    /**
     * One-shot filter text: when non-empty, the query flows preselect the matching account and
     * submit without showing a dialog, then reset it to an empty string.
     */
    private String queryFilter = "";
    
    public static int getMarketIndex() {
        return marketIndex;
    }
    
    /**
     * Static flag that collectQueryParams clears at its start and sets only when an all-accounts
     * choice produced at least one combined account list.
     */
    public static boolean hasAllSelection = false;
    
    /**
     * Keeps marketName in step with marketIndex: -1 clears the name; otherwise the name is the
     * getMark() entry at that index, or HK when the array is missing, empty or too short. With
     * marks {"HK","US"}, index 1 gives US and index 5 gives HK.
     */
    public static void setMarketIndex(int marketIndex) {
        AccountDialog.marketIndex = marketIndex;
        if (marketIndex == -1) {
            marketName = "";
        } else {
            TPParameters parameters = TPParameters.getInstance();
            if (parameters.getMark() == null || parameters.getMark().length <= 0) {
                marketName = "HK";// 沒設定大市場, 預設查港股
            } else {
                if (marketIndex < parameters.getMark().length) {
                    marketName = parameters.getMark()[marketIndex];
                } else {
                    marketName = "HK";
                }
            }
        }
    }
    
    public void setQueryFilter(String queryFilter) {
        this.queryFilter = queryFilter;
    }
    
    private String getQueryFilter() {
        return queryFilter;
    }
    
    /**
     * True when the function code begins with '{'; it selects the brace-style query path, the
     * "{kind}" map key in collectQueryParams and the mode passed to runQueryWithFlag.
     */
    boolean usesBraces;
    /**
     * When true, queryWithAccountList treats the account state as SINGLE and skips the account
     * dialog entirely.
     */
    private boolean singleQuery = false;
    
    public void setSingleQuery(boolean singleQuery) {
        this.singleQuery = singleQuery;
    }
    
    private ITPLoginHelper loginHelper;
    private AccountsObject accountsObject;
    /** 登入資訊物件 */
    private AccountVariable accountVariable;
    /** ACC基本資訊 */
    ACCInfo accInfo;
    /** 使用者群組資料容器 */
    private UserGroup userGroup;
    /** 裝置類型 */
    private Device device;
    /**
     * Set from device.isPhone(); layout and adapter builders receive its negation as their phone
     * flag, and it chooses between ICON_TEXT_SIZE and TABLE_TEXT_SIZE for dialog titles.
     */
    private boolean isPad;
    private CertHelper utilityHelper;
    /** 查詢主命令內容 */
    private String queryCommand;
    /**
     * Attached to every dialog built here when non-null.
     */
    private DialogInterface.OnKeyListener keyListener;
    
    public int queryMode;
    
    /**
     * Created once per instance and attached in createQueryLayout to the query-type spinner and to
     * the start and end date buttons; each is constructed with this instance.
     */
    private AdapterView.OnItemSelectedListener spinnerSelectListener = new SpinnerSelectionListener2(this);
    private View.OnClickListener startDateClickListener = new StartDateClickListener(this);
    private View.OnClickListener endDateClickListener = new EndDateClickListener(this);
    
    /**
     * 帳號選取Dialog
     * 
     * @param loginHelper
     *            基本元件
     * @param accountsObject
     *            帳號解析物件
     * @param accountVariable
     *            登入資訊物件
     */
    public AccountDialog(ITPLoginHelper loginHelper, AccountsObject accountsObject,
            AccountVariable accountVariable) {
        // Captures collaborators and singletons once; queryKind, usesBraces, singleQuery and
        // queryFilter are reset so that setupQueryInfo has to run before any query path reads
        // them.
        this.loginHelper = loginHelper;
        activity = loginHelper.getActivity();
        utilityHelper = new CertHelper();
        
        this.accountsObject = accountsObject;
        this.accountVariable = accountVariable;
        
        queryMode = 0;
        accInfo = ACCInfo.getInstance();
        userGroup = UserGroup.getInstance();
        // Device is phone when the login helper reports isCancelled and pad otherwise; isPad then
        // takes device.isPhone() as it stands.
        device = loginHelper.isCancelled() ? Device.phone : Device.pad;
        isPad = device.isPhone();
        queryKind = null;
        usesBraces = false;
        singleQuery = false;
        queryFilter = "";
    }
    
    /**
     * 由主命令執行查詢
     * 
     * @param currentCommand
     *            目前主命令
     * @param funcNo
     *            對應功能號
     * @param defaultCommand
     *            預設命令內容(從操作者檔案讀入)
     * @param parameters
     *            參數內容
     */
    public void executeQuery3(String currentCommand, String funcNo, String defaultCommand,
            String parameters) {
        // Passes a null market value, so the static commandParam keeps whatever value it already
        // had.
        executeQuery2(currentCommand, funcNo, defaultCommand, parameters, null);
    }
    
    /**
     * 由主命令執行查詢
     * 
     * @param currentCommand
     *            目前主命令
     * @param funcNo
     *            對應功能號
     * @param defaultCommand
     *            預設命令內容(從操作者檔案讀入)
     * @param parameters
     *            參數內容
     * @param marketGo
     *            命令中 PARAM 參數的值
     */
    public void executeQuery2(String currentCommand, String funcNo, String defaultCommand,
            String parameters, String marketGo) {
        // setupQueryInfo must come first: it fills queryKind, usesBraces and command, which both
        // branches below read.
        setupQueryInfo(currentCommand, funcNo);
        
        if (!TextUtils.isEmpty(marketGo)) {
            AccountDialog.commandParam = marketGo;
        }
        
        // A non-null default means a saved command exists; it is fetched from the query-select
        // store by currentCommand and run directly without any dialog. From startQuery this
        // happens only with kp 1 and a found prefixed key, and currentCommand then already holds
        // that key.
        if (defaultCommand != null) {
            subStart(userGroup.getQuerySelectData().get(currentCommand), true);
        } else {
            // queryKind comes from funcNo just parsed by setupQueryInfo; an empty value stops here
            // with NullPointerException rather than showing a dialog.
            if (TextUtils.isEmpty(queryKind)) {
                throw new NullPointerException("queryKind is null , setupQueryDialogInfo() must called before executeQuery()! ");
            }
            // Brace-style codes take their layout description from the account variables;
            // bracket-style codes build the account list dialog.
            if (usesBraces)
                queryByCommand(queryKind, currentCommand, defaultCommand, parameters);
            else
                queryWithAccountList(queryKind, currentCommand, defaultCommand, parameters);
        }
    }
    
    /**
     * 
     * @param currentCommand
     *            目前主命令
     * @param funcNo
     *            對應功能號
     * @param parameters
     *            參數內容
     */
    public void startQuery(String currentCommand, String funcNo, String parameters) {
        // The kp setting picks the path: 2 composes and runs the command immediately, adding the
        // "{kind}" account values only for brace codes; 1 reuses a saved command stored under the
        // user-prefixed key when one exists; 0 and any other value go through the dialog flow.
        int mode = 1;
        setupQueryInfo(currentCommand, funcNo);
        // kp is read once here; processParameterCommand2 and processCommand2 read the same setting
        // again on their own.
        int kp = TPParameters.getInstance().getKpParam();
        if (kp == 2) {
            runQueryWithFlag(usesBraces ? mode : 0, currentCommand, queryKind, funcNo);
        } else {
            String defaultCommand;
            if (kp == 0)
                defaultCommand = null;
            else if (kp == 1) {
                // On a hit, currentCommand is replaced by the prefixed key so that executeQuery2
                // looks up the same entry when it runs the saved command.
                String key = AccountHelper.buildPrefixedKey(currentCommand, funcNo);
                if (userGroup.getQuerySelectData().containsKey(key)) {
                    defaultCommand = userGroup.getQuerySelectData().get(key);
                    currentCommand = key;
                } else
                    defaultCommand = null;
            } else
                defaultCommand = null;
            executeQuery3(currentCommand, funcNo, defaultCommand, parameters);
        }
    }
    
    /** 儲存帳號類別與回傳值 */
    private void setupQueryInfo(String currentCommand, String funcNo) {
        // The value extracted from funcNo becomes queryKind, and a leading '{' in funcNo switches
        // every later step to brace-style keys.
        sourceCommand = currentCommand;
        command = funcNo;
        queryKind = AccountHelper.extractBracketValue(funcNo);
        usesBraces = funcNo.startsWith("{");
    }
    
    /**
     * Here command is the function code itself, used as the template for processCommand2. With
     * mode 1 the map carries "{kind}" mapped to the account query built from the account
     * variables, which processCommand2 inserts where a placeholder names that key; with mode 0 the
     * map is empty. The result goes straight to subStart.
     */
    private void runQueryWithFlag(int mode, String currentCommand, String queryKind,
            String command) {
        this.queryKind = queryKind;
        HashMap<String, String> map = new HashMap<String, String>();
        TPParameters parameters = TPParameters.getInstance();
        if (mode == 1) {
            String vars = AccountHelper.buildAccountQuery(parameters.getAccVar(queryKind));
            map.put("{" + queryKind + "}", vars);
        }
        subStart(processCommand2(command, map), true);
    }
    
    /**
     * Chooses between running at once, reporting that no account exists, and showing the account
     * dialog. A non-null refocoParam together with a non-empty saved entry for command
     * short-circuits to that saved command.
     */
    private void queryWithAccountList(String queryKind, String command, String refocoParam,
            String parameters) {
        if (refocoParam != null) {
            String paramCommand = userGroup.getQuerySelectData().get(command);
            if (!TextUtils.isEmpty(paramCommand)) {
                subStart(paramCommand, true);
                return;
            }
        }
        // singleQuery forces the SINGLE state without asking AccountHelper. market is the part of
        // queryKind after the first '.', or "0" when there is none; for "13.2" it is "2".
        String accountState = singleQuery ? "SINGLE" : AccountHelper.resolveAccountState(queryKind, usesBraces);
        String key = AccountHelper.stripDecimal(queryKind);
        String market = queryKind.indexOf(".") > -1 ? queryKind.substring(queryKind.indexOf(".") + 1) : "0";
        // A SINGLE account state or the @OPENCA command builds the command right away from
        // parameters with an empty map; a pending filter first moves the account selection and is
        // then cleared.
        if (accountState.equals("SINGLE") || command.equals("@OPENCA")) {
            if (!TextUtils.isEmpty(getQueryFilter())) {
                selectAccountByFilter(key);
                queryFilter = "";
            }
            processParameterCommand2(parameters, new HashMap<String, String>(),
                    command);
        } else if (accountState.equals("NO_ACCOUNT")) {
            // NO_ACCOUNT only notifies the callback with the kind's error message; nothing is
            // shown or run, and a null callback drops the message.
            String message = AccountHelper.getErrorMessage(key);
            AccountCallback2 callback = resultCallback;
            if (callback != null) {
                callback.onNotice(message);
            }
        } else {
            // With a pending filter the matching account is selected and the command is run
            // without a dialog, and the filter is then cleared.
            if (!TextUtils.isEmpty(getQueryFilter())) {
                selectAccountByFilter(key);
                processParameterCommand2(parameters, new HashMap<String, String>(),
                        command);
                queryFilter = "";
            } else {
                // An empty account list reports the same error message as NO_ACCOUNT instead of
                // showing a dialog with an empty spinner.
                List<AccountItem> accounts = AccountHelper.buildAccountList(activity, key);
                if (accounts.isEmpty()) {
                    AccountCallback2 callback = resultCallback;
                    if (callback != null) {
                        callback.onNotice(AccountHelper.getErrorMessage(key));
                    }
                } else {
                    // OK hands the account list, key, market, command and parameters to
                    // QueryClickListener; cancel and back both go through listeners constructed
                    // with this instance.
                    queryLayout = createQueryLayout(queryKind, accounts, command);
                    TextView titleView = new TextView(activity);
                    titleView.setText("查詢條件");
                    // Title text size comes from ICON_TEXT_SIZE when isPad is false and from
                    // TABLE_TEXT_SIZE otherwise.
                    if (!isPad) {
                        AccountHelper.styleTextView(titleView,
                                loginHelper.indexOfValue("ICON_TEXT_SIZE"));
                    } else {
                        AccountHelper.styleTextView(titleView,
                                loginHelper.indexOfValue("TABLE_TEXT_SIZE"));
                    }
                    // Everything is set on the builder first so the key listener can still be
                    // attached before show().
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setCustomTitle(titleView)
                            .setView(queryLayout)
                            .setPositiveButton(accInfo.getMessage("OK"),
                                    new QueryClickListener(this, accounts, key,
                                            market, command, parameters))
                            .setNegativeButton(accInfo.getMessage("CANCEL"),
                                    new CloseDialogListener(this))
                            .setOnCancelListener(new CancelDialogListener(this));
                    if (keyListener != null) {
                        builder.setOnKeyListener(keyListener);
                    }
                    builder.show();
                }
            }
        }
    }
    
    /**
     * Same saved-command shortcut as queryWithAccountList, keyed by queryCommand. Parameter names
     * do not match the caller: queryCommand receives the main command, currentCommand the saved
     * default and command the parameter string, and showQueryDialog then receives these as
     * linkCommand and switchLayout.
     */
    private void queryByCommand(String queryKind, String queryCommand, String currentCommand, String command) {
        if (currentCommand != null) {
            String paramCommand = userGroup.getQuerySelectData().get(queryCommand);
            if (!TextUtils.isEmpty(paramCommand)) {
                subStart(paramCommand, true);
                return;
            }
        }
        // The description stored for the kind is the ';'-separated item list that
        // collectQueryParams and hasSingleMarket also parse; no selection callback is passed.
        String queryLayoutString = TPParameters.getInstance().getAccVar(queryKind);
        showQueryDialog(queryLayoutString, queryKind, queryCommand, command, null);
    }
    
    /**
     * Rewrites templateCommand so each '@' segment keeps its text up to the first ':' and takes
     * the last comma field of the matching ';' item of queryCommand, without ']'. Example:
     * queryCommand "[A,x,1];[B,y,2]" with templateCommand "K1:a@K2:b" gives "K1:1@K2:2@", also
     * stored as the session value under the empty key. The template must not have more segments
     * than queryCommand has items.
     */
    public String getTemplateCommand() {
        String var = queryCommand;
        if (!TextUtils.isEmpty(queryCommand)) {
            String[] info = var.split(";");
            String[] info2 = new String[info.length];
            for (int i = 0; i < info.length; i++) {
                String[] result2 = info[i].split(",");
                if (!TextUtils.isEmpty(result2[result2.length - 1]))
                    info2[i] = result2[result2.length - 1].replace("]", "");
            }
            if (!TextUtils.isEmpty(templateCommand) && !TextUtils.equals(templateCommand, "")) {
                String[] templateParams = templateCommand.split("@") ;
                String fixScript = "";
                for (int i = 0; i < templateParams.length; i++) {
                    templateParams[i].split(":");
                    
                    // A segment without ':' keeps none of its own text, since indexOf gives -1 and
                    // the kept prefix length becomes 0.
                    templateParams[i] = templateParams[i].substring(0, templateParams[i].indexOf(":") + 1) + info2[i];
                    fixScript = fixScript + templateParams[i] + "@" ;
                }
                
                SpinnerLayoutBuilder.putSessionValue("", fixScript) ;
                templateCommand = fixScript;
            }
        }
        
        return templateCommand;
    }
    
    /**
     * 
     * @param param
     *            帳號類別與代碼
     * @param command
     *            對應功能號
     * @param linkCommand
     *            目前主命令
     * @param switchLayout 
     *            切換layout
     * @param listener
     *            查詢Listener
     */
    private void showQueryDialog(String param, String command, final String linkCommand, String switchLayout, final SelectionCallback listener) {
        // Builds the filter layout from the description and either shows it or, with a pending
        // filter, preselects matching accounts and submits at once without showing it. A non-null
        // listener routes OK to ApplyLayoutClickListener and a null one to
        // ConfirmLayoutClickListener; both receive the layout, description, command, link command
        // and switch layout.
        final LinearLayout queryLayout = SpinnerLayoutBuilder.buildFilterLayout(activity, loginHelper,
                param, command,
                linkCommand,
                loginHelper.indexOfValue("TEXT_SIZE"),
                !isPad,
                false);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Both branches build the same white title; they differ only in the OK, cancel and back
        // listeners and in recording the account kind.
        if (listener != null) {
            TextView txtMsgView = new TextView(activity);
            txtMsgView.setText("查詢條件");
            if (!isPad) {
                txtMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("ICON_TEXT_SIZE"));
                txtMsgView.setPadding(10, 10, 0, 10);
                txtMsgView.setTextColor(Color.WHITE);
            } else {
                txtMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TABLE_TEXT_SIZE"));
                txtMsgView.setPadding(10, 10, 0, 10);
                txtMsgView.setTextColor(Color.WHITE);
            }
            
            builder.setCustomTitle(txtMsgView)
                    .setView(queryLayout)
                    .setPositiveButton(accInfo.getMessage("OK"),
                            new ApplyLayoutClickListener(this, queryLayout,
                                    param, command, linkCommand,
                                    switchLayout, listener))
                    .setNegativeButton(accInfo.getMessage("CANCEL"),
                            new ResetOnClickListener(this))
                    .setOnCancelListener(new ResetOnCancelListener(this));
            if (keyListener != null) {
                builder.setOnKeyListener(keyListener);
            }
            // With a filter the dialog is created but never shown: the layout's account spinners
            // move to the matching entries and collectQueryParams reads them directly, using the
            // created dialog as the DialogInterface passed to onSubmit.
            if (!TextUtils.isEmpty(getQueryFilter())) {
                selectFilterItems(queryLayout);
                queryFilter = "";
                collectQueryParams(queryLayout, param, builder.create(), command, linkCommand, switchLayout);
            } else {
                // A null layout from the builder leaves nothing shown.
                if (queryLayout != null)
                    builder.show();
            }
        } else {
            TextView txtMsgView = new TextView(activity);
            txtMsgView.setText("查詢條件");
            if (!isPad) {
                txtMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("ICON_TEXT_SIZE"));
                txtMsgView.setPadding(10, 10, 0, 10);
                txtMsgView.setTextColor(Color.WHITE);
            } else {
                txtMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TABLE_TEXT_SIZE"));
                txtMsgView.setPadding(10, 10, 0, 10);
                txtMsgView.setTextColor(Color.WHITE);
            }
            
            builder.setCustomTitle(txtMsgView)
                    .setView(queryLayout)
                    .setPositiveButton(accInfo.getMessage("OK"),
                            new ConfirmLayoutClickListener(this, queryLayout,
                                    param, command, linkCommand,
                                    switchLayout))
                    .setNegativeButton(accInfo.getMessage("CANCEL"),
                            new ResetClickListener(this))
                    .setOnCancelListener(new ResetCancelListener(this));
            if (keyListener != null) {
                builder.setOnKeyListener(keyListener);
            }
            
            if (!TextUtils.isEmpty(getQueryFilter())) {
                selectFilterItems(queryLayout);
                // Only this branch records the account kind from queryKind, without its decimal
                // part, before submitting.
                this.setMarketByKind(AccountHelper.stripDecimal(queryKind));
                queryFilter = "";
                collectQueryParams(queryLayout, param, builder.create(), command, linkCommand, switchLayout);
            } else {
                if (queryLayout != null)
                    builder.show();
            }
        }
    }
    
    /**
     * Reads every control in the order given by the layout's content description, a comma list of
     * codes (T account spinner, C text field, L option list, D date choice), where control i has
     * view id i. Each value is appended as "key:value@" with the control's tag as key, e.g.
     * "ACC:A1B2@QTYPE:1@". The string is put in the map, saved as the session value for
     * linkCommand, reported to resultListener and used to build and run the command.
     */
    final String collectQueryParams(LinearLayout queryLayout, String param,
            DialogInterface dialogInterface, String command, String linkCommand, String switchLayout) {
        
        // 清掉上次選擇全部的旗標
        hasAllSelection = false;
        
        // Description items look like "[key,label,...]"; the key of the item whose label contains
        // 市場 marks the market list, and a later L control with that tag updates the static market
        // index.
        String mark = "";
        String[] queryItemAry = param.split(";");

        for (int i = 0; i < queryItemAry.length; i++) {
            // Each item loses its first and last character, so "[MK,市場,x,y]" yields the fields MK
            // and 市場; every item needs at least two fields.
            String info = queryItemAry[i].substring(1, (queryItemAry[i].length() - 1));
            String[] queryItemInfo = info.split(",");
            if (queryItemInfo[1].contains("市場")) {
                mark = String.valueOf(queryItemInfo[0]);
            }
        }

        HashMap<String, String> map = new HashMap<String, String>();
        StringBuffer sb = new StringBuffer();
        // Codes and controls are paired by position, so the layout builder must keep the content
        // description in the same order as the view ids.
        String[] queryItemArray = queryLayout.getContentDescription().toString().split(",");

        for (int i = 0; i < queryItemArray.length; i++) {
            if (queryItemArray[i].startsWith("T")) {
                String value = "";
                // The value starts as the spinner's display text; when account names are shown the
                // text is not the account key, so the key is looked up by position in the account
                // list of the current kind.
                value = ((Spinner) queryLayout.findViewById(i)).getSelectedItem().toString();
                if (accInfo.isShowAccName() || accInfo.use7003Name || accInfo.use7005Name) {
                    int position = ((Spinner) queryLayout.findViewById(i)).getSelectedItemPosition();
                    // The account kind is stored from the search type when one is set, otherwise
                    // from the tag in the code's parentheses, e.g. "T(S|F)" stores 證券.
                    // Unrecognised values leave the stored kind as it was.
                    if (!TextUtils.isEmpty(accountVariable.getSearchType())) {
                        if (accountVariable.getSearchType().equals("LIST")) {
                            this.saveAccountKind("證券");
                        } else if (accountVariable.getSearchType().equals("FOLIST")) {
                            this.saveAccountKind("期權");
                        } else if (accountVariable.getSearchType().equals("GLIST")) {
                            this.saveAccountKind(AccountHelper.SUB_BROKERAGE);
                        } else if (accountVariable.getSearchType().equals("ELIST")) {
                            this.saveAccountKind(AccountHelper.FOREIGN_EXCHANGE);
                        } else if (accountVariable.getSearchType().equals("ILIST")) {
                            this.saveAccountKind("基金");
                        }
                    } else {
                        String marketTag = queryItemArray[i].substring(queryItemArray[i].indexOf("(") + 1, queryItemArray[i].indexOf(")"));
                        if (marketTag.equals("S") || marketTag.equals("S|F") || marketTag.equals("S|ALL") || marketTag.equals("T")) {
                            this.saveAccountKind("證券");
                        } else if (marketTag.equals("F")) {
                            this.saveAccountKind("期權");
                        } else if (marketTag.equals("E")) {
                            this.saveAccountKind(AccountHelper.FOREIGN_EXCHANGE);
                        } else if (marketTag.equals("G")) {
                            this.saveAccountKind(AccountHelper.SUB_BROKERAGE);
                        } else if (marketTag.equals("I")) {
                            this.saveAccountKind("基金");
                        }
                    }
                    String accountKind = getAccountKind();
                    // Kind indices used with UserGroup: 證券 0, or 4 when the description holds an
                    // S|F item, 期權 1, sub-brokerage 2, foreign exchange 3, 基金 6, and any other
                    // kind takes the name list 5.
                    if (accountKind.equals("證券")) { // 證券帳號
                        if (hasSingleMarket(param).booleanValue()) {
                            value = userGroup.getAccountKeys(activity, 4)[position];
                        } else {
                            value = userGroup.getAccountKeys(activity, 0)[position];
                        }
                    } else if (accountKind.equals("期權")) { // 期權帳號
                        value = userGroup.getAccountKeys(activity, 1)[position];
                    } else if (accountKind.equals(AccountHelper.SUB_BROKERAGE)) {
                        value = userGroup.getAccountKeys(activity, 2)[position];
                    } else if (accountKind.equals(AccountHelper.FOREIGN_EXCHANGE)) {
                        value = userGroup.getAccountKeys(activity, 3)[position];
                    } else if (accountKind.equals("基金")) {
                        value = userGroup.getAccountKeys(activity, 6)[position];
                    } else {
                        value = userGroup.getAccountNames(5)[position];
                    }
                }

                // The control's tag holds the key written before ':'.
                String paramKey = (String) queryLayout.findViewById(i).getTag();
                // Values are expected as two parts joined by '-'; a value without '-' makes
                // spiltValue[1] fail below.
                String[] spiltValue = value.split("-");
                // 全部 stands for every account: each description item whose tag starts with S|ALL
                // and has a ':' part contributes the detail list chosen by its ALLx name, joined
                // as bid_ac entries separated by '|', e.g. "B1_A1|B2_A2", appended under this
                // control's key. Several such items add several entries.
                if (value.equals("全部")) {
                    // 選擇全部時, 組合所有帳號為 BID_AC|BID_AC 傳回後端
                    String[] queryItemArray2 = param.split(";");
                    for (int j = 0; j < queryItemArray2.length; j++) {
                        queryItemArray2[j] = queryItemArray2[j].replace("[", "");
                        queryItemArray2[j] = queryItemArray2[j].replace("]", "");

                        String[] queryItem2 = queryItemArray2[j].split(",");
                        String marketTag = queryItem2[3];
                        // The tag is the text between the first '(' and ')' of the fourth field; a
                        // tag "S|ALLF:1" splits into ALLF and 1, so the kind-1 detail list is
                        // used, and a tag without ':' is skipped.
                        marketTag = marketTag.substring(marketTag.indexOf("(") + 1, marketTag.indexOf(")"));
                        StringBuffer tmp = new StringBuffer();
                        if (marketTag.startsWith("S|ALL")) {
                            String[] allAccounts = marketTag.split("\\|");
                            allAccounts = allAccounts[1].split(":");

                            if ((allAccounts != null) && (allAccounts.length > 1)) {
                                int allAccount;
                                // ALLS 0, ALLF 1, ALLG 2, ALLE 3, ALLI 6 and any other name 5, the
                                // same indices used for single accounts.
                                if (allAccounts[0].equals("ALLS")) {
                                    allAccount = 0;
                                } else if (allAccounts[0].equals("ALLF")) {
                                    allAccount = 1;
                                } else if (allAccounts[0].equals("ALLG")) {
                                    allAccount = 2;
                                } else if (allAccounts[0].equals("ALLE")) {
                                    allAccount = 3;
                                } else if (allAccounts[0].equals("ALLI")) {
                                    allAccount = 6;
                                } else {
                                    allAccount = 5;
                                }

                                List<UserDetailInfo> detailAccounts = userGroup.getDetailInfos(allAccount);

                                if (detailAccounts != null) {
                                    for (int j1 = 0; j1 < detailAccounts.size(); j1++) {
                                        if (j1 == 0) // 第一個不用加 | 符號
                                        {
                                            tmp.append((detailAccounts.get(j1)).getBid()
                                                    + "_" + (detailAccounts.get(j1)).getAc());
                                        } else {
                                            tmp.append("|"
                                                    + (detailAccounts.get(j1)).getBid()
                                                    + "_" + (detailAccounts.get(j1)).getAc());
                                        }
                                    }
                                }
                            }
                        }
                        // Only a non-empty list sets hasAllSelection and adds an entry, so without
                        // any S|ALL item the control contributes nothing.
                        if (!TextUtils.isEmpty(tmp)) {
                            hasAllSelection = true;
                            sb.append(paramKey).append(":").append(tmp).append("@");
                        }
                    }

                } else {
                    // A single account becomes the current selection of its kind in UserGroup and
                    // is written as its two halves joined without '-', so "A1-B2" becomes
                    // "key:A1B2@". With a custom account format the first half is replaced by the
                    // value SpinnerLayoutBuilder matches for the control's text type.
                    String specifiedValue = spiltValue[0];
                    if (accInfo.isCustomAccountFormat()) {
                        String txtType = queryLayout.findViewById(i).getContentDescription().toString();
                        specifiedValue = SpinnerLayoutBuilder.findMatchingValue(txtType, spiltValue[0], spiltValue[1]);
                    }
                    String accountKind = getAccountKind();
                    if (accountKind.equals("證券")) {
                        if (hasSingleMarket(param).booleanValue())
                            userGroup.selectDetailInfo(4, specifiedValue,
                                    spiltValue[1]);
                        else
                            userGroup.selectDetailInfo(0, specifiedValue,
                                    spiltValue[1]);
                    } else {
                        if (accountKind.equals("期權")) {
                            userGroup.selectDetailInfo(1, specifiedValue, spiltValue[1]);
                        } else if (accountKind.equals(AccountHelper.SUB_BROKERAGE)) {
                            userGroup.selectDetailInfo(2, specifiedValue, spiltValue[1]);
                        } else if (accountKind.equals(AccountHelper.FOREIGN_EXCHANGE)) {
                            userGroup.selectDetailInfo(3, specifiedValue, spiltValue[1]);
                        } else if (accountKind.equals("基金")) {
                            userGroup.selectDetailInfo(6, specifiedValue, spiltValue[1]);
                        } else {
                            userGroup.selectDetailInfo(5, specifiedValue, spiltValue[1]);
                        }
                    }
                    sb.append(paramKey).append(":").append(specifiedValue).append(spiltValue[1]).append("@");
                }
            } else if (queryItemArray[i].equals("C")) {
                // An empty field falls back to its hint, so a hint acting as a default is sent as
                // the value; only the stock-code prompt is excluded and yields an empty value.
                String paramKey = (String) queryLayout.findViewById(i).getTag();
                String info = "";
                info = ((EditText) queryLayout.findViewById(i)).getText().toString();
                String controlValue = info;
                if (TextUtils.isEmpty(info)) {
                    // 未輸入時以提示文字為值, 股票代碼提示除外
                    String hint = ((EditText) queryLayout.findViewById(i)).getHint().toString();
                    if (!TextUtils.equals(hint, "請輸入股票代碼")) {
                        controlValue = hint;
                    }
                }
                sb.append(paramKey).append(":").append(controlValue).append("@");
            } else if (queryItemArray[i].equals("L")) {
                // Options come from the control's own content description; the selected index is
                // the spinner position, or for a TextView the integer in its hint, with 0 when
                // that hint does not parse.
                String paramKey = (String) queryLayout.findViewById(i).getTag();
                String[] paramItems = queryLayout.findViewById(i).getContentDescription().toString().split(",");
                int selectionIndex = 0;
                View selectedItem = queryLayout.findViewById(i);
                if (selectedItem instanceof Spinner) {
                    selectionIndex = ((Spinner) selectedItem).getSelectedItemPosition();
                } else if (selectedItem instanceof TextView) {
                    try {
                        selectionIndex = Integer.parseInt(((TextView) selectedItem).getHint().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        selectionIndex = 0;
                    }
                }
                // When this list is the market list found earlier, the chosen option's index in
                // the mark table updates the static market index and name.
                if (paramKey.equals(mark)) {
                    setMarketIndex(TPParameters.getInstance().indexOfMark(paramItems[selectionIndex]));
                }
                sb.append(paramKey).append(":").append(paramItems[selectionIndex]).append("@");
            } else if (queryItemArray[i].equals("D")) {
                // Start and end text come from views 9 and 10 with '-' and spaces removed, so "
                // YYYY-MM-DD " becomes YYYYMMDD. selected ends as 1 when only the start view
                // exists and 2 whenever the end view exists.
                String paramKey = (String) queryLayout.findViewById(i).getTag();
                int selected = 0;
                String startDate = "", endDate = "";
                if ((queryLayout.findViewById(9) != null)) {
                    startDate = ((TextView) queryLayout.findViewById(9)).getText().toString();
                    startDate = startDate.replace("-", "");
                    startDate = startDate.replace(" ", "");
                    startDate = startDate.replace("-", "");
                    selected = 1;
                }
                if ((queryLayout.findViewById(10) != null)) {
                    endDate = ((TextView) queryLayout.findViewById(10)).getText().toString();
                    endDate = endDate.replace("-", "");
                    endDate = endDate.replace(" ", "");
                    endDate = endDate.replace("-", "");
                    selected = 2;
                }

                String[] dateItems = queryLayout.findViewById(i).getContentDescription().toString().split(",");
                int dateIndex = ((Spinner) queryLayout.findViewById(i)).getSelectedItemPosition();
                // An option without '$' is sent as it stands; an option with '$' stands for a
                // user-chosen date, sent as the start date when view 11 is visible or as
                // "start.end" when view 12 is visible. If neither holds, this control adds
                // nothing.
                if (!dateItems[dateIndex].contains("$")) {
                    sb.append(paramKey).append(":").append(dateItems[dateIndex]).append("@");
                } else if ((selected == 1)
                        && (dateItems[dateIndex].contains("$"))
                        && (queryLayout.findViewById(11).getVisibility() == View.VISIBLE)) {
                    sb.append(paramKey).append(":").append(startDate).append("@");
                } else if ((selected == 2)
                        && (dateItems[dateIndex].contains("$"))
                        && (queryLayout.findViewById(12).getVisibility() == View.VISIBLE)) {
                    sb.append(paramKey).append(":").append(startDate).append(".").append(endDate).append("@");
                }
                // The period is remembered only when saving is enabled and both dates are
                // non-empty.
                if (accInfo.isAccountSaveDatePeriod() && !"".equals(startDate) && !"".equals(endDate)) {
                    accInfo.putAccountsSavedDate("S", startDate);
                    accInfo.putAccountsSavedDate("E", endDate);
                }
            }
        }
        
        // The map key uses the same brace or bracket style as the function code.
        String key = usesBraces ? "{" + queryKind + "}" : "[" + queryKind + "]";
        map.put(key, sb.toString());

        // The session store receives the raw "key:value@" string under linkCommand before the
        // listener is notified.
        SpinnerLayoutBuilder.putSessionValue(linkCommand, sb.toString());
        // resultListener is told of the submit even when the password step follows.
        if (resultListener != null) {
            resultListener.onSubmit(dialogInterface, command, linkCommand, usesBraces);
        }
        // For the SUN product's @W53006 the trade password is requested first; every other case is
        // built and run at once from switchLayout and the map.
        if (accInfo.getTpProdId().equals("SUN") && linkCommand.equals("@W53006")) {
            showInputPwd(switchLayout, map, linkCommand);
        } else {
            processParameterCommand2(switchLayout, map, linkCommand);
        }
        return sb.toString();
    }
    
    /**
     * The dismiss listener is told, with true as its flag, before the dialog closes.
     */
    void dismissDialog(DialogInterface dialog) {
        if (dismissListener != null)
            dismissListener.onConfirm(dialog, true);
        dialog.dismiss();
    }
    
    // 讀取证券/期权/复委托 状态判断值
    public String getAccountKind() {
        // The default kind follows which account list the parsed object holds, checked as stock,
        // options, sub-brokerage, else foreign exchange; a kind saved earlier in the encrypted
        // "thi" preference wins over that default.
        String kind = null;
        if (accountsObject.getLIST() != null) {
            kind = "證券";
        } else if (accountsObject.getFOLIST() != null) {
            kind = "期權";
        } else if (accountsObject.getGLIST() != null) {
            kind = AccountHelper.SUB_BROKERAGE;
        } else {
            kind = AccountHelper.FOREIGN_EXCHANGE;
        }
        
        // A new EncryptedPreferences is opened on each call; the store and the key are both named
        // "thi".
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.open("thi", Context.MODE_PRIVATE);
        
        return preferences.getString("thi", kind);
    }
    
    // 存储证券/期权/复委托 状态判断值
    public void saveAccountKind(String kind) {
        // Writes the same preference key that getAccountKind reads, so the kind outlives this
        // dialog instance.
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.open("thi", Context.MODE_PRIVATE);
        preferences.putString("thi", kind);
    }
    
    /**
     * 處理並執行主命令
     * 
     * @param qbr
     *            查詢的整體主命令字串
     * @param map
     *            命令使用者輸入參數
     * @param command
     *            對應功能號
     */
    void processParameterCommand2(String qbr, HashMap<String, String> map, String command) {
        DratetoLog.debug("processParameterCommand() == " + qbr);
        try {
            // A null template falls back to command from setupQueryInfo or, when that is empty, to
            // the linked function registered for the given command.
            if (qbr == null) {
                if (TextUtils.isEmpty(this.command)) {
                    qbr = accountsObject.getLinkFunc().get(command);
                } else {
                    qbr = this.command;
                }
            }
            String userPrefix = "";
            // In kp mode 1 a user prefix derived from the template is used when the query data key
            // is saved.
            if (TPParameters.getInstance().getKpParam() == 1)
                userPrefix = AccountHelper.buildUserPrefix(qbr);
            String fullCommand = processCommand2(qbr, map);
            // With kp 1 and no command given, the command is taken from the built text between the
            // first ']' (or '}') and the first ',', minus "FUN=", so "[5]FUN=W1234,X" gives
            // "@W1234".
            if ((TPParameters.getInstance().getKpParam() == 1) && (command.equals("")) && fullCommand.indexOf("]") > -1) {
                command = "@" + fullCommand.substring(fullCommand.indexOf("]") + 1, fullCommand.indexOf(",")).replace("FUN=", "");
            } else {
                if ((TPParameters.getInstance().getKpParam() == 1) && (command.equals("")) && fullCommand.indexOf("}") > -1) {
                    command = "@" + fullCommand.substring(fullCommand.indexOf("}") + 1, fullCommand.indexOf(",")).replace("FUN=", "");
                }
            }
            // @W6601 is saved and recorded under @QRYGSTK instead of its own name.
            if (command.equals("@W6601")) {
                command = "@QRYGSTK";
            }
            
            // The built command is saved for the possibly derived command and the user prefix
            // before it runs.
            AccountHelper.saveQueryDataKey(command, userPrefix, fullCommand);
            // Only bracket-style commands record pendingSelection; for the TSS product the pairs
            // @W3403/@W3004 and @W4005/@W40011 each share one recorded value.
            if (fullCommand.indexOf("]") > -1) {
                if (ACCInfo.getInstance().getTpProdId().equals("TSS")
                        && (command.equals("@W3403") || command.equals("@W3004"))) {
                    ACCInfo.accountsSaveSelectOld.put("@W3403", pendingSelection);
                    ACCInfo.accountsSaveSelectOld.put("@W3004", pendingSelection);
                } else {
                    if (ACCInfo.getInstance().getTpProdId().equals("TSS")
                            && (command.equals("@W4005") || command.equals("@W40011"))) {
                        ACCInfo.accountsSaveSelectOld.put("@W4005", pendingSelection);
                        ACCInfo.accountsSaveSelectOld.put("@W40011", pendingSelection);
                        
                    } else {
                        ACCInfo.accountsSaveSelectOld.put(command, pendingSelection);
                    }
                }
            }
            subStart(fullCommand, true);
        } catch (Exception e) {
            // Any failure while building is shown as a message naming the command, and nothing is
            // run.
            e.printStackTrace();
            loginHelper.showMessage("[" + command + "]參數處理異常，無法執行功能。");
        }
    }
    
    /**
     * 執行命令
     * 
     * @param url
     *            執行的主命令字串
     * @param combine
     *            暫無作用
     */
    public void subStart(String url, boolean combine) {
        DratetoLog.debug("subStart()");
        String cmd = null;
        // Nothing happens for a null or empty url. The callback gets the full text and cmd, the
        // part after the first ']' or, failing that, the first '}', so "[5]FUN=X" yields "FUN=X".
        if (url != null && !url.equals("")) {
            if (url.indexOf("]") != -1) {
                cmd = url.substring(url.indexOf("]") + 1);
            } else if (url.indexOf("}") != -1) {
                cmd = url.substring(url.indexOf("}") + 1);
            } else
                cmd = url;
            if (resultCallback != null) {
                resultCallback.onAccountSelected(url, cmd);
            }
        }
    }
    
    /**
     * 組合命令
     * <p>
     * 以控制字元 0x02 包夾的參數名稱替換為實際的值
     * 
     * @param qbr
     *            設定好之命令內容
     * @param map
     *            命令參數
     * @return 組合命令後之字串
     */
    public String processCommand2(String qbr, HashMap<String, String> map) {
        
        int a = 0; // 起始點
        int b = 0; // 非符號的起始點
        
        StringBuffer stringBuffer = new StringBuffer();
        
        // Scanning walks pairs of 0x02 markers: for "X=", 0x02, "ID", 0x02, ",Y" the text "X=" is
        // copied, ID becomes the current user's ID and ",Y" is appended after the loop.
        int i = qbr.indexOf(2);
        // kp mode 2 turns a missing SDATE, EDATE or STKID into an empty string; in other modes
        // those stay null.
        int mode = 0;
        if (TPParameters.getInstance().getKpParam() == 2) {
            mode = 1;
        }
        
        String[] newaccc = new String[2];
        while (i != -1) {
            b = i;
            i = qbr.indexOf(2, i + 1);
            if (i != -1) {
                newaccc[0] = qbr.substring(a, b);
                newaccc[1] = qbr.substring(b + 1, i);
                // Names matched by no branch keep their own text with the markers removed. Names
                // looked up in map that are absent give null, which StringBuffer appends as the
                // text "null", unless a branch supplies a default.
                if (newaccc[1].equals("ID")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getID();
                } else if (newaccc[1].equals("PWD")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getMP();
                } else if (newaccc[1].equals("PWDU")) {
                    newaccc[1] = URLEncoder.encode(userGroup.getCurrentUserInfo().getMP());
                } else if (newaccc[1].equals("BID")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getSCCurrentUDI().getBid();
                } else if (newaccc[1].equals("FBID")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getFCCurrentUDI().getBid();
                } else if (newaccc[1].equals("GBID")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getGCCurrentUDI().getBid();
                } else if (newaccc[1].equals("EBID")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getECCurrentUDI().getBid();
                } else if (newaccc[1].equals("IBID")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getICCurrentUDI().getBid();
                } else if (newaccc[1].equals("AC")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getSCCurrentUDI().getAc();
                } else if (newaccc[1].equals("FAC")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getFCCurrentUDI().getAc();
                } else if (newaccc[1].equals("GAC")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getGCCurrentUDI().getAc();
                } else if (newaccc[1].equals("EAC")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getECCurrentUDI().getAc();
                } else if (newaccc[1].equals("IAC")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getICCurrentUDI().getAc();
                } else if (newaccc[1].equals("MID")) {
                    // MID uses the first user in the group, not the current one.
                    newaccc[1] = userGroup.getUserInfo(0).getID();
                } else if (newaccc[1].equals("QTYPE")) {
                    // QTYPE and QDATA translate the chosen option through the per-market table,
                    // the market being the part of queryKind after '.' or "0"; a missing choice
                    // gives "" for QTYPE but "00" for QDATA, and an unknown choice gives "".
                    if (map.get("QTYPE") == null) {
                        newaccc[1] = "";
                    } else {
                        String type = "0";
                        if (queryKind.indexOf(".") != -1) {
                            type = queryKind.substring(queryKind.indexOf(".") + 1);
                        }
                        
                        newaccc[1] = nullToEmpty(TPParameters.getInstance()
                                .getQType(type)
                                .get(map.get("QTYPE")
                                        .toString()));
                    }
                } else if (newaccc[1].equals("QDATA")) {
                    if (map.get("QDATA") == null) {
                        newaccc[1] = "00";
                    } else {
                        String type = "0";
                        if (queryKind.indexOf(".") != -1) {
                            type = queryKind.substring(queryKind.indexOf(".") + 1);
                        }
                        newaccc[1] = nullToEmpty(TPParameters.getInstance().getQData(type).get(map.get("QDATA").toString()));
                    }
                } else if (newaccc[1].equals("EMARK")) {
                    newaccc[1] = TPParameters.getInstance().getEMarkCode();
                } else if (newaccc[1].equals("_BID")) {
                    // These take the first entry of the combined stock and options details, so
                    // that list must not be empty.
                    newaccc[1] = userGroup.getCurrentUserInfo().getSCAndFCDetails().get(0).getBid();
                } else if (newaccc[1].equals("_AC")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getSCAndFCDetails().get(0).getAc();
                } else if (newaccc[1].equals("ACTYPE")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getSCAndFCDetails().get(0).getType();
                } else if (newaccc[1].equals("SDATE")) {
                    newaccc[1] = map.get("SDATE");
                    if ((mode != 0) && (newaccc[1] == null)) {
                        newaccc[1] = "";
                    }
                } else if (newaccc[1].equals("EDATE")) {
                    newaccc[1] = map.get("EDATE");
                    if ((mode != 0) && (newaccc[1] == null)) {
                        newaccc[1] = "";
                    }
                } else if (newaccc[1].equals("STKID")) {
                    newaccc[1] = map.get("STKID");
                    if ((mode != 0) && (newaccc[1] == null)) {
                        newaccc[1] = "";
                    }
                } else if (newaccc[1].equals("STYPE")) {
                    
                    newaccc[1] = map.get("STYPE");
                } else if (newaccc[1].equals("MT")) {
                    newaccc[1] = map.get("MT");
                } else if (newaccc[1].equals("STKTYPE")) {
                    newaccc[1] = map.get("STKTYPE");
                } else if (newaccc[1].equals("MARK")) {
                    newaccc[1] = map.get("MARK");
                } else if (newaccc[1].equals("VOL")) {
                    newaccc[1] = map.get("VOL");
                } else if (newaccc[1].equals("SUBVOL")) {
                    newaccc[1] = map.get("SUBVOL");
                } else if (newaccc[1].equals("ONO")) {
                    newaccc[1] = map.get("ONO");
                } else if (newaccc[1].equals("ORDERNO")) {
                    newaccc[1] = map.get("ORDERNO");
                } else if (newaccc[1].equals("CASRC")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getCAType();
                } else if (newaccc[1].equals("BS")) {
                    newaccc[1] = map.get("BS");
                } else if (newaccc[1].equals("BS2")) {
                    newaccc[1] = map.get("BS2");
                } else if (newaccc[1].equals("TRADEUNIT")) {
                    newaccc[1] = map.get("TRADEUNIT");
                } else if (newaccc[1].equals("MARKET")) {
                    newaccc[1] = map.get("MARKET");
                } else if (newaccc[1].equals("ORDERPRICE")) {
                    newaccc[1] = map.get("ORDERPRICE");
                } else if (newaccc[1].equals("CN")) {
                    // The function name is read from the template between "FUN=" and the next ',';
                    // W3333 always uses the certificate's CN, other functions prefer a CN from
                    // map.
                    String fun = qbr.substring(qbr.indexOf("FUN="));
                    fun = fun.substring(4, fun.indexOf(","));
                    if (fun.equals("W3333")) {
                        newaccc[1] = utilityHelper.getCertCn(activity, accInfo.getTpProdId(),
                                userGroup.getCurrentUserInfo().getID());
                    } else {
                        if (map.get("CN") != null)
                            newaccc[1] = map.get("CN");
                        else {
                            newaccc[1] = utilityHelper.getCertCn(activity,
                                    accInfo.getTpProdId(), userGroup.getCurrentUserInfo().getID());
                        }
                    }
                } else if (newaccc[1].equals("RAWDATA")) {
                    newaccc[1] = map.get("RAWDATA");
                } else if (newaccc[1].equals("SIGN")) {
                    newaccc[1] = map.get("SIGN");
                } else if (newaccc[1].equals("ORG")) {
                    newaccc[1] = "GPHONE";
                } else if (newaccc[1].equals("VER")) {
                    newaccc[1] = accountVariable.alias;
                } else if (newaccc[1].equals("UCODE")) {
                    newaccc[1] = accountVariable.imei;
                } else if (newaccc[1].equals("OSVER")) {
                    newaccc[1] = accountVariable.accountNo;
                } else if (newaccc[1].equals("SDATE")) {
                    newaccc[1] = map.get("SDATE");
                } else if (newaccc[1].equals("EDATE")) {
                    newaccc[1] = map.get("EDATE");
                } else if (newaccc[1].equals("TIME")) {
                    newaccc[1] = SecurityUtil.formatTime(accountVariable.margin);
                } else if (newaccc[1].equals("TPWD")) {
                    newaccc[1] = map.get("TPWD");
                } else if (newaccc[1].equals("PID")) {
                    newaccc[1] = accInfo.getTpProdId();
                } else if (newaccc[1].equals("IP")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getIP();
                } else if (newaccc[1].equals("STOCKID")) {
                    newaccc[1] = map.get("STOCKID");
                } else if (newaccc[1].equals("GSTOCKID")) {
                    newaccc[1] = map.get("GSTOCKID");
                } else if (newaccc[1].equals("ESTOCKID")) {
                    newaccc[1] = map.get("ESTOCKID");
                } else if (newaccc[1].equals("POS")) {
                    newaccc[1] = map.get("POS");
                } else if (newaccc[1].equals("OTRADE")) {
                    newaccc[1] = map.get("OTRADE");
                } else if (newaccc[1].equals("DATE")) {
                    newaccc[1] = map.get("DATE");
                } else if (newaccc[1].equals("DATE2")) {
                    newaccc[1] = map.get("DATE2");
                } else if (newaccc[1].equals("STPRICE")) {
                    newaccc[1] = map.get("STPRICE");
                } else if (newaccc[1].equals("STPRICE2")) {
                    newaccc[1] = map.get("STPRICE2");
                } else if (newaccc[1].equals("CAPU")) {
                    newaccc[1] = map.get("CAPU");
                } else if (newaccc[1].equals("CAPU2")) {
                    newaccc[1] = map.get("CAPU2");
                } else if (newaccc[1].equals("ORCN")) {
                    newaccc[1] = map.get("ORCN");
                } else if (newaccc[1].equals("DAYTRADE")) {
                    newaccc[1] = map.get("DAYTRADE");
                } else if (newaccc[1].equals("CURRTPWD")) {
                    newaccc[1] = map.get("CURRTPWD");
                } else if (newaccc[1].equals("CURR")) {
                    newaccc[1] = map.get("CURR");
                } else if (newaccc[1].equals("AMT")) {
                    newaccc[1] = map.get("AMT");
                } else if (newaccc[1].equals("KEY")) {
                    UserInfo userInfo = userGroup.getCurrentUserInfo();
                    if (!(userInfo.getKey().equals(""))) {
                        newaccc[1] = userInfo.getKey();
                    } else if (userInfo.getKey().equals("")) {
                        // 目前使用者沒有 KEY 時改用第一位使用者的 KEY
                        newaccc[1] = UserGroup.getInstance().getUserInfo(0).getKey();
                    }
                } else if (newaccc[1].contains("{")) {
                    newaccc[1] = map.get(newaccc[1]);
                } else if (newaccc[1].equals("DATA")) {
                    newaccc[1] = map.get("DATA");
                } else if (newaccc[1].equals("FTIME")) {
                    newaccc[1] = accInfo.getFtime();
                } else if (newaccc[1].equals("CSKEY")) {
                    newaccc[1] = userGroup.getCurrentUserInfo().getICCurrentUDI().CSKEY;
                } else if (newaccc[1].equals("MKEY")) {
                    newaccc[1] = userGroup.getMKEY();
                } else if (newaccc[1].equals("CERT")) {
                    // The stored certificate is Base64-encoded for the FSCA type or decoded as
                    // trimmed UTF-8 otherwise, then URL-encoded as UTF-8; no stored certificate,
                    // or an encoding failure, gives an empty value.
                    byte[] bytes = CertificateHelper.getPfxBytes(activity, accInfo.getTpProdId(),
                            userGroup.getCurrentUserInfo().getID());
                    if (bytes != null) {
                        String pfx;
                        String certType = CertificateHelper.getCertType(activity, accInfo.getTpProdId(),
                                userGroup.getCurrentUserInfo().getID());
                        if (certType.equals("FSCA")) {
                            Base64Codec encoder = new Base64Codec();
                            pfx = encoder.encode(bytes);
                        } else {
                            pfx = FileStore.decodeUtf8Trimmed(bytes);
                        }
                        try {
                            newaccc[1] = URLEncoder.encode(pfx, "utf-8");
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                            newaccc[1] = "";
                        }
                    } else
                        newaccc[1] = "";
                } else if (newaccc[1].equals("PARAM")) {
                    // PARAM takes the static commandParam last set by executeQuery2.
                    newaccc[1] = commandParam;
                } else if (newaccc[1].equals("CHKCODE")) {
                    // CHKCODE also stores its value, the user ID followed by the formatted time,
                    // on ACCInfo as a side effect.
                    accInfo.CHKCODE = userGroup.getCurrentUserInfo().getID() + SecurityUtil.formatTime(accountVariable.margin);
                    newaccc[1] = accInfo.CHKCODE;
                }
                
                stringBuffer.append(newaccc[0]);
                stringBuffer.append(newaccc[1]);
                // Scanning resumes right after the closing marker, so adjacent pairs are handled
                // in one pass.
                a = i + 1;
                i = qbr.indexOf(2, a);
                
            } else {
                // A final marker without a partner is dropped and everything after it is copied
                // literally, which also ends the loop.
                stringBuffer.append(qbr.substring(a, b));
                stringBuffer.append(qbr.substring(b + 1));
                a = qbr.length();
                i = qbr.indexOf(2, a);
            }
        }
        
        // Text after the last pair is copied unchanged.
        if (a < qbr.length()) {
            stringBuffer.append(qbr.substring(a));
        }
        
        // The callback sees the template and its result before the result is returned.
        if (resultCallback != null) {
            resultCallback.onNoticeDetail(qbr, stringBuffer.toString());
        }
        
        String str = stringBuffer.toString();
        
        DratetoLog.debug("AccountDialog::processCommand() done");
        return str;
    }
    
    /**
     * Used for table lookups so an unknown QTYPE or QDATA option yields an empty value instead of
     * null.
     */
    private String nullToEmpty(String str) {
        return (str == null) ? "" : str;
    }
    
    /**
     * 產生篩選條件Layout
     * 
     * @param currentCommand
     *            查詢種類(證券/期權/複委託/外幣)
     * @param accounts
     *            帳號物件
     * @param command
     *            對應功能號
     * @return 篩選條件Layout
     */
    private LinearLayout createQueryLayout(String currentCommand,
            List<AccountItem> accounts, String command) {
        // Builds the dialog body as label-and-control rows chosen by the kind without its decimal
        // part, using fixed view ids: 0 for the account or user spinner, 1 for a text field, 2 for
        // the second spinner, 3 and 4 for the start and end date rows.
        LinearLayout queryLayout = new LinearLayout(activity);// 整個的 Layout.
        queryLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lsLinearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lsLinearParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout localLinearLayout = new LinearLayout(activity); // 含 txt
                                                                     // 與資料的
                                                                     // Layout.
        localLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        localLinearLayout.setFocusable(true);
        localLinearLayout.setFocusableInTouchMode(true);
        String[] accountNameArray = AccountHelper.toAccountArray(accounts);
        
        String type = AccountHelper.stripDecimal(currentCommand);
        // Kinds 13 to 15 show a market row, with an account row only for 13 and 14 and a product
        // field only for 14 and 15.
        if (type.equals("13") || type.equals("14") || type.equals("15")) {
            if (type.equals("13") || type.equals("14")) {
                TextView txtAccount = new TextView(activity);
                txtAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
                txtAccount.setText("帳號:");
                // 做spinner
                Spinner spAccount = new Spinner(activity);
                // The sub-brokerage index (2) preselects the account for kinds 13 and 14.
                spAccount.setAdapter(createSpinnerAdapter(activity, accountNameArray, !isPad));
                spAccount.setSelection(userGroup.getAccountIndex(activity, 2));
                spAccount.setId(0);
                localLinearLayout.addView(txtAccount, lsLinearParams);
                localLinearLayout.addView(spAccount, lsLinearParams2);
                queryLayout.addView(localLinearLayout);
            }
            
            // 加入市場
            LinearLayout mark_localLinearLayout = new LinearLayout(activity); // 含 txt 與資料的 Layout.
            TextView txtMark = new TextView(activity);
            txtMark.setText("市場:");
            txtMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            
            String[] markshow = null;
            // Kind 13 takes options and label from the QData table of the market after '.', kinds
            // 14 and 15 from the mark table.
            if (type.equals("13")) {
                String markNoStr = "0";
                if (currentCommand.indexOf(".") != -1) {
                    markNoStr = currentCommand.substring(currentCommand.indexOf(".") + 1);
                }
                markshow = TPParameters.getInstance().getQDataShow(markNoStr);
                txtMark.setText(TPParameters.getInstance().getQDataTitle(markNoStr) + ":");
            } else if (type.equals("14") || type.equals("15")) {
                markshow = TPParameters.getInstance().getMarkShow();
            }
            Spinner spMark = new Spinner(activity);
            spMark.setAdapter(createSpinnerAdapter(activity, markshow, !isPad));
            
            spMark.setId(2);
            
            // Selections run in order and each later one wins: the static market index or the
            // command's mapped value, then the static index again for @QRYGSTK, then the search
            // page's market when search text is pending, and last the stored position plus a
            // change listener when market selection is enabled for @W36 commands or @QRYGSTK.
            if (marketIndex != -1) {
                spMark.setSelection(marketIndex);
            } else {
                spMark.setSelection(AccountHelper.getMappedIntValue(command));
            }
            if (command.equals("@QRYGSTK")) {
                spMark.setSelection(marketIndex);
            }
            if (!accInfo.goSearchItemText.equals("")) {
                spMark.setSelection(accInfo.goSearchMarketSelect);
            }
            if (accInfo.useMarketSelection() && (command.contains("@W36") || command.equals("@QRYGSTK"))) {
                spMark.setSelection(SpinnerLayoutBuilder.getPosition(command));
                spMark.setOnItemSelectedListener(new SpinnerSelectionListener(this, command, spMark));
            }
            mark_localLinearLayout.addView(txtMark, lsLinearParams);
            mark_localLinearLayout.addView(spMark, lsLinearParams2);
            queryLayout.addView(mark_localLinearLayout);
            
            if (type.equals("14") || type.equals("15")) {
                // 做輸入 商品匡
                LinearLayout inputLayout = new LinearLayout(activity);
                TextView txtInputRemark = new TextView(activity);
                txtInputRemark.setText("商品:");
                txtInputRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
                
                EditText etInputData = new EditText(activity);
                if (!loginHelper.isCancelled())
                    etInputData.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
                etInputData.setSingleLine(true);
                etInputData.setId(1);
                etInputData.setHint("不輸入為查詢全部");
                etInputData.setGravity(Gravity.CENTER);
                
                // 搜尋頁帶入的預先輸入值
                if (!accInfo.goSearchItemText.equals("")) {
                    etInputData.setText(accInfo.goSearchItemText);
                    accInfo.goSearchItemText = "";
                }
                
                inputLayout.addView(txtInputRemark, lsLinearParams);
                inputLayout.addView(etInputData, lsLinearParams2);
                queryLayout.addView(inputLayout);
            }
        } else if (type.equals("17") || type.equals("18")) {
            // Kinds 17 and 18 use the kind-3 account index and a mode row: 18 from the QData
            // table, 17 from the mark table with an index stored under GO_QUERY_W67010; the
            // command's mapped value then replaces that selection.
            TextView txtAccount = new TextView(activity);
            txtAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            txtAccount.setText("帳號:");
            // 做spinner
            Spinner spAccount = new Spinner(activity);
            spAccount.setAdapter(createSpinnerAdapter(activity, accountNameArray, !isPad));
            spAccount.setSelection(userGroup.getAccountIndex(activity, 3));
            spAccount.setId(0);
            localLinearLayout.addView(txtAccount, lsLinearParams);
            localLinearLayout.addView(spAccount, lsLinearParams2);
            queryLayout.addView(localLinearLayout);
            
            LinearLayout modeLinearLayout = new LinearLayout(activity);
            TextView txtTsMode = new TextView(activity);
            txtTsMode.setText("");
            txtTsMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            int selIdx;
            String[] modeItems;
            if (type.equals("18")) {
                String markNoStr = "0";
                if (currentCommand.indexOf(".") != -1) {
                    markNoStr = currentCommand.substring(currentCommand.indexOf(".") + 1);
                }
                modeItems = TPParameters.getInstance().getQDataShow(markNoStr);
                txtTsMode.setText(TPParameters.getInstance().getQDataTitle(markNoStr) + ":");
                selIdx = 0;
            } else if (type.equals("17")) {
                modeItems = TPParameters.getInstance().getMarkShow();
                txtTsMode.setText("交易所:");
                // The stored index is decoded as trimmed UTF-8 and parsed as an integer, so
                // non-numeric content would throw.
                byte[] savedIndex = SecurityUtil.readStoredBytes((Context) activity, "GO_QUERY_W67010");
                selIdx = savedIndex == null ? 0 : Integer.parseInt(FileStore.decodeUtf8Trimmed(savedIndex));
            } else {
                modeItems = null;
                selIdx = 0;
            }
            Spinner spTsMode = new Spinner(activity);
            spTsMode.setAdapter(createSpinnerAdapter(activity, modeItems, !isPad));
            spTsMode.setId(2);
            spTsMode.setSelection(selIdx);
            spTsMode.setSelection(AccountHelper.getMappedIntValue(command));
            modeLinearLayout.addView(txtTsMode, lsLinearParams);
            modeLinearLayout.addView(spTsMode, lsLinearParams2);
            queryLayout.addView(modeLinearLayout);
        } else if (type.equals("20") || type.equals("0") || type.startsWith("1") || type.equals("2")
                || type.equals("3") || type.equals("6") || type.equals("7") || type.equals("8")) {
            // Kinds 13, 14, 15, 17 and 18 were taken above, so startsWith("1") here admits 1, 10,
            // 11, 12, 16, 19 and other codes starting with 1. Index and label follow the kind:
            // 11–15 sub-brokerage (2), 16 and 19 kind 3, 20/0/2/6/7 stock (0), 1/3/8/10 options
            // (1); any other kind keeps index 0 and no label.
            TextView txtAccount = new TextView(activity);
            txtAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            int index = 0;
            if (type.equals("11") || type.equals("12") || type.equals("13") || type.equals("14")
                    || type.equals("15")) {
                index = userGroup.getAccountIndex(activity, 2);
                txtAccount.setText("複委託帳號:");
            } else if (type.equals("16") || type.equals("19")) {
                index = userGroup.getAccountIndex(activity, 3);
                txtAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        loginHelper.indexOfValue("TEXT_SIZE"));
                txtAccount.setText("帳號:");
            } else if (type.equals("20") || type.equals("0") || type.equals("2") || type.equals("6")
                    || type.equals("7")) {
                index = userGroup.getAccountIndex(activity, 0);
                txtAccount.setText("證券帳號:");
            } else if (type.equals("1") || type.equals("3") || type.equals("8") || type.equals("10")) {
                index = userGroup.getAccountIndex(activity, 1);
                txtAccount.setText("期權帳號:");
            }
            
            // A saved index past the end is clamped to the last entry, so index 5 with three
            // accounts becomes 2.
            if ((index >= accountNameArray.length) && (index != 0)) {
                index = accountNameArray.length - 1;
            }
            // 做spinner
            Spinner spAccount = new Spinner(activity);
            spAccount.setAdapter(createSpinnerAdapter(activity, accountNameArray, !isPad));
            spAccount.setSelection(index);
            spAccount.setId(0);
            localLinearLayout.addView(txtAccount, lsLinearParams);
            localLinearLayout.addView(spAccount, lsLinearParams2);
            queryLayout.addView(localLinearLayout);
            
            // 股票代號輸入
            if (type.equals("6") || type.equals("7")) {
                // Kinds 6 and 7 add a single-line stock code field with id 1 whose hint offers
                // querying all.
                LinearLayout stockLinearLayout = new LinearLayout(activity);
                TextView txtStock = new TextView(activity);
                txtStock.setText("股票代號:");
                txtStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
                EditText etStock = new EditText(activity);
                etStock.setSingleLine(true);
                etStock.setId(1);
                if (!isPad) {
                    etStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
                }
                etStock.setHint("全部查詢");
                etStock.setGravity(Gravity.CENTER);
                etStock.setMaxLines(1);
                etStock.setEllipsize(TextUtils.TruncateAt.START);
                stockLinearLayout.addView(txtStock, lsLinearParams);
                stockLinearLayout.addView(etStock, lsLinearParams2);
                queryLayout.addView(stockLinearLayout);
            }
            
            // For listed kinds the query-type spinner lists the QType options of the market after
            // '.', plus date options by the QDate setting: 1 adds a specified date, 2 a range, 3
            // both. queryOptions keeps the final list.
            if (AccountHelper.isListedType(type)) {
                LinearLayout itemLinearLayout = new LinearLayout(activity);
                TextView txtItemList = new TextView(activity);
                txtItemList.setText(accInfo.getMessage("ACCOUNTS_QTYPE_TEXT"));
                txtItemList.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        loginHelper.indexOfValue("TEXT_SIZE"));
                String markNoStr = "0";
                if (currentCommand.indexOf(".") != -1) {
                    markNoStr = currentCommand.substring(currentCommand.indexOf(".") + 1);
                }
                
                String[] itemListShowStr = TPParameters.getInstance().getQTypeShow(markNoStr);
                // Integer.parseInt needs the market suffix to be numeric.
                int cDate = TPParameters.getInstance().getQDate(Integer.parseInt(markNoStr));
                if ((cDate != 0) && (AccountHelper.isListedType(type))) {
                    StringBuffer tmp = new StringBuffer();
                    if (itemListShowStr != null) {
                        for (int i = 0; i < itemListShowStr.length; i++) {
                            tmp.append(itemListShowStr[i]).append(",");
                        }
                    }
                    if (cDate == 2) {
                        tmp.append("選擇區間"); // 起訖日期
                    } else if (cDate == 1) {
                        tmp.append("指定日期");
                    } else if (cDate == 3) {
                        tmp.append("指定日期,選擇區間");
                    }
                    itemListShowStr = tmp.toString().split(",");
                    queryOptions = itemListShowStr; // 記錄是否有設定日期
                } else {
                    queryOptions = itemListShowStr;
                }
                
                Spinner cItem = new Spinner(activity);
                cItem.setAdapter(createSpinnerAdapter(activity, itemListShowStr, !isPad));
                cItem.setOnItemSelectedListener(spinnerSelectListener);
                cItem.setId(2);
                cItem.setSelection(AccountHelper.getMappedIntValue(command));
                itemLinearLayout.addView(txtItemList, lsLinearParams);
                itemLinearLayout.addView(cItem, lsLinearParams2);
                queryLayout.addView(itemLinearLayout);
                
                // A setting of -7 makes the default dates a week before today, 0 keeps today.
                int day = 0;
                // 設定值中的查詢日期偏移天數
                if (loginHelper.hasValue("Account_Query_Check_Day")) {
                    day = Integer.parseInt(((String[]) loginHelper.lookupValue("Account_Query_Check_Day"))[0]);
                }
                
                // 增加輸入起訖日期
                if ((AccountHelper.isListedType(type))
                        && ((cDate == 2) || (cDate == 3))) {
                    // Both date rows start hidden, the start row with id 3 and the end row with id
                    // 4; saved dates are shown when period saving is on, otherwise the offset
                    // date.
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, day);
                    calYear = c.get(Calendar.YEAR);
                    calMonth = c.get(Calendar.MONTH);
                    calDay = c.get(Calendar.DAY_OF_MONTH);
                    View subLayout = LayoutInflater.from(activity).inflate(
                            LayoutIds.account_sdate, null);
                    startDateView = (TextView) subLayout.findViewById(ResourceIds.tv_sdate_data);
                    subLayout.setId(3);
                    if (accInfo.isAccountSaveDatePeriod()) {
                        updateDateView("S");
                    }
                    // 設定預設日期
                    else {
                        setDefaultDate("S");
                    }
                    Button subStartDateChangeBtn = (Button) subLayout.findViewById(ResourceIds.btn_sdate);
                    subStartDateChangeBtn.setOnClickListener(startDateClickListener);
                    subLayout.setVisibility(View.GONE);
                    
                    View subLayout2 = LayoutInflater.from(activity).inflate(
                            LayoutIds.account_edate, null);
                    endDateView = (TextView) subLayout2.findViewById(ResourceIds.tv_edate_data);
                    subLayout2.setId(4);
                    if (accInfo.isAccountSaveDatePeriod()) {
                        updateDateView("E");
                    }
                    // 設定預設日期
                    else {
                        setDefaultDate("E");
                    }
                    Button subEndDateChangeBtn = (Button) subLayout2.findViewById(ResourceIds.btn_edate);
                    subEndDateChangeBtn.setOnClickListener(endDateClickListener);
                    TextView txtStartTitle = (TextView) subLayout.findViewById(ResourceIds.tv_sdate_title);
                    TextView txtEndTitle = (TextView) subLayout2.findViewById(ResourceIds.tv_edate_title);
                    /*--- Set text size ---*/
                    if (!isPad) {
                        startDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                loginHelper.indexOfValue("ICON_TEXT_SIZE"));
                        endDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                loginHelper.indexOfValue("ICON_TEXT_SIZE"));
                        txtStartTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                loginHelper.indexOfValue("TEXT_SIZE"));
                        txtEndTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                loginHelper.indexOfValue("TEXT_SIZE"));
                        subStartDateChangeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                loginHelper.indexOfValue("ICON_TEXT_SIZE"));
                        subEndDateChangeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                loginHelper.indexOfValue("ICON_TEXT_SIZE"));
                    }
                    subLayout2.setVisibility(View.GONE);
                    queryLayout.addView(subLayout);
                    queryLayout.addView(subLayout2);
                } else if ((AccountHelper.isListedType(type))
                        && (cDate == 1)) {
                    // 增加指定日期
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, day);
                    calYear = c.get(Calendar.YEAR);
                    calMonth = c.get(Calendar.MONTH);
                    calDay = c.get(Calendar.DAY_OF_MONTH);
                    View subLayout = LayoutInflater.from(activity).inflate(
                            LayoutIds.account_sdate, null);
                    startDateView = (TextView) subLayout.findViewById(ResourceIds.tv_sdate_data);
                    TextView txtStartTitle = (TextView) subLayout.findViewById(ResourceIds.tv_sdate_title);
                    txtStartTitle.setText("指定日期");
                    subLayout.setId(3);
                    setDefaultDate("S");
                    Button subStartDateChangeBtn = (Button) subLayout.findViewById(ResourceIds.btn_sdate);
                    subStartDateChangeBtn.setOnClickListener(startDateClickListener);
                    subLayout.setVisibility(View.GONE);
                    queryLayout.addView(subLayout);
                    endDateValue = startDateValue;
                }
            }
            // 加入"幣別"
            if (type.equals("8")) {
                // Kind 8 adds a currency spinner from the market's currency table, also with id 2.
                LinearLayout currItemLinearLayout = new LinearLayout(activity);
                TextView txtCurrItemList = new TextView(activity);
                txtCurrItemList.setText("幣別:");
                txtCurrItemList.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        loginHelper.indexOfValue("TEXT_SIZE"));
                String markNoStr = currentCommand.indexOf(".") != -1
                        ? currentCommand.substring(currentCommand.indexOf(".") + 1) : "0";
                String currItemListShowStr[] = TPParameters.getInstance().getCurrShow(markNoStr);
                
                Spinner cCurrItem = new Spinner(activity);
                cCurrItem.setAdapter(createSpinnerAdapter(activity,
                        currItemListShowStr, !isPad));
                cCurrItem.setId(2);
                cCurrItem.setSelection(AccountHelper.getMappedIntValue(command));
                currItemLinearLayout.addView(txtCurrItemList, lsLinearParams);
                currItemLinearLayout.addView(cCurrItem, lsLinearParams2);
                queryLayout.addView(currItemLinearLayout);
            }
        } else if (type.equals("9")) // 為9時變更控制項
        {
            // Kind 9 lists the enabled user IDs instead of accounts, formatted when the setting
            // asks for it; kinds outside every branch get an empty layout.
            TextView txtAccount = new TextView(activity);
            txtAccount.setText(accInfo.getMessage("LOGIN_TITLE1"));
            txtAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            String[] userIds = userGroup.getEnabledUserIDs();
            if (userIds != null && accInfo.isFormatUserId()) {
                for (int i = 0; i < userIds.length; i++) {
                    userIds[i] = SecurityUtil.formatUserId(userIds[i]);
                }
            }
            Spinner spAccount = new Spinner(activity);
            spAccount.setAdapter(createSpinnerAdapter(activity, userIds, !isPad));
            spAccount.setId(0);
            localLinearLayout.addView(txtAccount, lsLinearParams);
            localLinearLayout.addView(spAccount, lsLinearParams2);
            queryLayout.addView(localLinearLayout);
        }
        
        return queryLayout;
    }
    
    /**
     * Saved dates are used only when a saved start date exists; without it both types fall back to
     * the default date. For "E" with a saved start but no saved end, the end row keeps its current
     * text.
     */
    final void updateDateView(String type) {
        if (accInfo.getAccountsSavedDate("S") != null) {
            if ("S".equals(type)) {
                String startTime;
                startTime = SpinnerLayoutBuilder.formatDigitDate(accInfo.getAccountsSavedDate("S"));
                startDateView.setText("　" + startTime + "　");
                startDateValue = accInfo.getAccountsSavedDate("S");
            }
            if ("E".equals(type)) {
                if (accInfo.getAccountsSavedDate("E") != null) {
                    String endTime;
                    endTime = SpinnerLayoutBuilder.formatDigitDate(accInfo.getAccountsSavedDate("E"));
                    endDateView.setText("　" + endTime + "　");
                    endDateValue = accInfo.getAccountsSavedDate("E");
                }
            }
        } else {
            setDefaultDate(type);
        }
    }
    
    /**
     * Zero-pads the one-based month and the day, so calMonth 8 and calDay 3 give "09" and "03";
     * the view shows them dash-separated between ideographic spaces while the value runs year,
     * month and day together.
     */
    final void setDefaultDate(String type) {
        String month, day;
        if ((calMonth + 1) < 10)
            month = "0" + String.valueOf(calMonth + 1);
        else
            month = String.valueOf(calMonth + 1);
        if ((calDay) < 10)
            day = "0" + String.valueOf(calDay);
        else
            day = String.valueOf(calDay);
        
        if (type.equals("S")) {
            String startDT = "　" + calYear + "-" + ((calMonth + 1) < 10 ? ("0" + (calMonth + 1)) : (calMonth + 1)) + "-" + ((calDay) < 10 ? ("0" + calDay) : (calDay)) + "　";
            startDateView.setText(startDT);
            startDateValue = calYear + month + day;
        } else if (type.equals("E")) {
            String endDT = "　" + calYear + "-" + ((calMonth + 1) < 10 ? ("0" + (calMonth + 1)) : (calMonth + 1)) + "-" + ((calDay) < 10 ? ("0" + calDay) : (calDay)) + "　";
            endDateView.setText(endDT);
            endDateValue = calYear + month + day;
        }
    }
    
    /**
     * 查詢的結果回傳callback
     * 
     * @param resultCallback
     *            帳號條件callback
     */
    public void setResultCallback(AccountCallback2 resultCallback) {
        this.resultCallback = resultCallback;
    }
    
    /**
     * 查詢執行後,產生查詢結果及執行Listener
     * 
     * @param resultListener
     *            帳號條件本身listener
     */
    public void setResultListener(SubmitCallback resultListener) {
        this.resultListener = resultListener;
    }
    
    /**
     * 顯示消失Listener
     * 
     * @param dismissListener
     *            帳號條件顯示消失Listener
     */
    public void setDismissListener(ConfirmCallback dismissListener) {
        this.dismissListener = dismissListener;
    }
    
    private void showInputPwd(final String fiscQuery, final HashMap<String, String> query,
            final String item) {
        // When the user chose to hide the trade dialog, the stored trade password goes into a copy
        // of the map as TPWD and the command runs without asking. Otherwise a password dialog is
        // shown; with TPwd 1, KpTPwd 0 removes the remember box and KpTPwd 1 prefills a stored
        // password and ticks it. OK passes layout, map, switch layout, command and storage key to
        // TpwdConfirmListener.
        final UserInfo info = userGroup.getCurrentUserInfo();
        String key = SecurityUtil.buildKey("HideTradeDialog", userGroup.getCurrentUserInfo().getID());
        if (CertManager.getStoredBytes(activity, key) != null) {
            byte[] tpwdBytes = CertManager.getStoredBytes(activity, SecurityUtil.buildKey("TWPD", info.getID()));
            // The map is cloned so the caller's map never receives the password.
            HashMap<String, String> newqueue = (HashMap<String, String>) query.clone();
            newqueue.put("TPWD", FileStore.decodeUtf8Trimmed(tpwdBytes));
            processParameterCommand2(fiscQuery, newqueue, item);
        } else {
            
            View view = LayoutInflater.from(activity).inflate(LayoutIds.order_tppwd, null);
            final String tpwdKey = SecurityUtil.buildKey("TWPD", info.getID());
            if (TPParameters.getInstance().getTPwd() == 1) {
                if (TPParameters.getInstance().getKpTPwd() == 0) {
                    CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.CB_TPWD);
                    ((ViewGroup) checkBox.getParent()).removeView(checkBox);
                } else if (TPParameters.getInstance().getKpTPwd() == 1) {
                    byte[] tpwdBytes = CertManager.getStoredBytes(activity, tpwdKey);
                    if (tpwdBytes != null) {
                        ((EditText) view.findViewById(ResourceIds.ET_TPWD)).setText(FileStore.decodeUtf8Trimmed(tpwdBytes));
                        ((CheckBox) view.findViewById(ResourceIds.CB_TPWD)).setChecked(true);
                    }
                }
            }
            
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("輸入交易密碼");
            builder.setView(view);
            ((TextView) view.findViewById(ResourceIds.TV_TPWD)).setTextColor(Color.WHITE);
            ((CheckBox) view.findViewById(ResourceIds.CB_TPWD)).setTextColor(Color.WHITE);
            builder.setPositiveButton(accInfo.getMessage("OK"),
                    new TpwdConfirmListener(this, view, query, fiscQuery, item,
                            tpwdKey));
            builder.setNegativeButton(accInfo.getMessage("CANCEL"),
                    new DismissListener(this));
            builder.show();
        }
    }
    
    // 查詢項目中是否有 S|F 類型的帳號
    public Boolean hasSingleMarket(String queryKind) {
        // True when any ';' item, stripped of brackets, has a fourth comma field whose
        // parenthesized tag is exactly S|F, e.g. "[ACC,Name,x,T(S|F)]". Every item needs at least
        // four fields with parentheses in the fourth.
        Boolean isOnlyOptions = false;
        String[] queryItemAry = queryKind.split(";");

        for (int i = 0; i < queryItemAry.length; i++) {
            queryItemAry[i] = queryItemAry[i].replace("[", "");
            queryItemAry[i] = queryItemAry[i].replace("]", "");
            
            String[] queryItemInfo = queryItemAry[i].split(",");
            String queryAcc = queryItemInfo[3];

            if (queryAcc.substring(queryAcc.indexOf("(") + 1, queryAcc.indexOf(")")).equals("S|F")) {
                isOnlyOptions = true;
            }
        }

        return isOnlyOptions;
    }
    
    public void setQueryCommand(String command) {
        queryCommand = command;
    }
    
    public void queryWithListener(SelectionCallback callback) {
        // Does nothing until setQueryCommand has supplied a non-empty description; the description
        // is shown with empty command strings and the callback goes to the OK listener.
        if (!TextUtils.isEmpty(queryCommand)) {
            String queryLayoutString = queryCommand;
            showQueryDialog(queryLayoutString, "", "", "", callback);
        }
    }
    
    private void selectFilterItems(LinearLayout queryLayout) {
        // Each account spinner moves to the first entry whose text, with '-' removed and trimmed,
        // contains the filter, so filter "A1B2" picks "A1-B2 name"; a spinner with no match keeps
        // its selection.
        if (!TextUtils.isEmpty(getQueryFilter())) {
            String[] queryItemArray = queryLayout.getContentDescription().toString().split(",");
            for (int i = 0; i < queryItemArray.length; i++) {
                if (queryItemArray[i].startsWith("T")) {
                    Spinner spin = (Spinner) queryLayout.findViewById(i);
                    for (int j = 0; j < spin.getAdapter().getCount(); j++) {
                        if (spin.getAdapter().getItem(j).toString()
                                .replace("-", "").trim().contains(queryFilter)) {
                            spin.setSelection(j);
                            break;
                        }
                    }
                }
            }
        }
    }
    
    // 自動勾選輸入代碼
    public void selectAccountByFilter(String queryKind) {
        // Maps the kind to a UserGroup index (stock 0, options 1, sub-brokerage 2, foreign
        // exchange 3, anything else 0) and selects each detail whose two key halves joined equal
        // the whole filter, so "A1-B2" matches "A1B2". Kinds 16, 17 and 18 are matched by prefix,
        // the rest exactly.
        UserGroup userGroup = UserGroup.getInstance();
        int market;
        if (queryKind.equals("0") || queryKind.equals("2") || queryKind.equals("6")
                || queryKind.equals("7") || queryKind.equals("20")) {
            market = 0;
        } else if (queryKind.equals("1") || queryKind.equals("3") || queryKind.equals("8")
                || queryKind.equals("10")) {
            market = 1;
        } else if (queryKind.equals("11") || queryKind.equals("12") || queryKind.equals("13")
                || queryKind.equals("14") || queryKind.equals("15")) {
            market = 2;
        } else if (queryKind.startsWith("16") || queryKind.startsWith("17")
                || queryKind.startsWith("18") || queryKind.equals("19")) {
            market = 3;
        } else {
            market = 0;
        }
        for (UserDetailInfo det : userGroup.collectDetailInfos(activity, market)) {
            String[] tmp = det.getBidAccountKey().split("-");
            if (queryFilter.equals(tmp[0] + tmp[1])) {
                userGroup.selectDetailInfo(market, tmp[0], tmp[1]);
            }
        }
    }
    
    // 依查詢種類記錄帳號類別
    public void setMarketByKind(String queryKind) {
        // Same kind grouping as selectAccountByFilter, saved as the account kind name; a kind
        // outside the groups leaves the stored kind unchanged.
        if (queryKind.equals("0") || queryKind.equals("2") || queryKind.equals("6")
                || queryKind.equals("7") || queryKind.equals("20")) {
            saveAccountKind("證券");
        } else if (queryKind.equals("1") || queryKind.equals("3") || queryKind.equals("8")
                || queryKind.equals("10")) {
            saveAccountKind("期權");
        } else if (queryKind.equals("11") || queryKind.equals("12") || queryKind.equals("13")
                || queryKind.equals("14") || queryKind.equals("15")) {
            saveAccountKind(AccountHelper.SUB_BROKERAGE);
        } else if (queryKind.startsWith("16") || queryKind.startsWith("17")
                || queryKind.startsWith("18") || queryKind.equals("19")) {
            saveAccountKind(AccountHelper.FOREIGN_EXCHANGE);
        }
    }
    
    protected ArrayAdapter<String> createSpinnerAdapter(Context context, String[] items, boolean phone) {
        ArrayAdapter<String> adapter;
        // The CBS product uses AccountSpinnerAdapter and others a plain ArrayAdapter; the phone
        // flag picks the _pad layouts, and otherwise non-CBS products use the small text layout.
        if (ACCInfo.getInstance().getTpProdId().equals("CBS")) {
            if (phone) {
                adapter = new AccountSpinnerAdapter(this, context,
                        LayoutIds.spinner_textview_pad, items);
                adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
            } else {
                adapter = new AccountSpinnerAdapter(this, context,
                        LayoutIds.spinner_textview, items);
                adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
            }
        } else {
            if (phone) {
                adapter = new ArrayAdapter<String>(context,
                        LayoutIds.spinner_textview_pad, items);
                adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
            } else {
                adapter = new ArrayAdapter<String>(context,
                        LayoutIds.spinner_textview_small, items);
                adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
            }
        }
        
        return adapter;
    }
}
