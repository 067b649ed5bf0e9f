/*
 * Implements the shared base of the electronic-vote screens. It sets up a custom action bar and
 * looks up shared singletons for the user, account and request building. It sends the numbered
 * requests through ConnectionManager with itself as the listener, so responses come back to
 * onRSFinish, onRSFail or onRSLogout. Candidate input is checked in a chain: validateCandidates
 * checks local rules, the account check (checkAccountNames) compares server results, validateIds
 * checks ID formats, and onValidationPassed runs last. Errors and refreshes are posted to handlers
 * rather than drawn directly. Static fields keep navigation and selection state across every
 * fragment built on this class.
 */
package com.drateto.trade.vote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.vote.connection.ConnectionManager;
import com.drateto.securities.vote.connection.ConnectionRSListener;
import com.drateto.securities.vote.object.CandidateItem;
import com.drateto.securities.vote.object.InfomationItem;
import com.drateto.securities.vote.requestdata.TDCC001;
import com.drateto.securities.vote.requestdata.TDCC008;
import com.drateto.securities.vote.requestdata.TDCC009;
import com.drateto.securities.vote.tel.BaseRSTel;
import com.drateto.securities.vote.util.BrowseIssueData;
import com.drateto.securities.vote.util.FullForm;
import com.drateto.securities.vote.util.HttpUtility;
import com.drateto.securities.vote.util.MakeReauestData;
import com.drateto.securities.vote.util.VoteItemUtility;
import com.drateto.securities.vote.util.WeightFormat;
import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountFragment;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.ActivityContainer;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static fields below belong to the class, not to one screen, so every vote fragment reads and
 * writes the same values, and they outlive any single fragment instance.
 */
public class VoteBaseFragment extends AccountFragment implements ConnectionRSListener {

    protected static boolean loaded = false;
    /**
     * A non-empty value makes showFileSelector open this file directly instead of showing the
     * selection menu.
     */
    protected static String selectedFileName = "";
    protected static String savedUrl = "";
    protected static boolean inSelectMode = false;
    // 返回時先回到投票選擇頁
    protected static boolean backToSelect = false;
    /**
     * Instance fields are filled in onAttach, onCreate and onCreateView, so they are not ready for
     * use before those callbacks run.
     */
    protected static String defaultType = "1";
    // 開啟除錯功能
    protected static boolean debugMode = false;

    protected Activity activity;
    protected ActionBar actionBar;
    protected View actionBarView;
    protected FragmentPageView root;
    protected Properties appProperties;
    protected Properties configProperties;
    protected TPParameters tpParameters;
    protected UserGroup userGroup;
    protected UserInfo userInfo;
    protected ACCInfo accInfo;
    protected MakeReauestData requestBuilder;
    protected VoteItemUtility itemUtility;
    protected ProgressDialog progressDialog; // 進度指示Dialog
    // 電子投票資訊的陣列
    protected static ArrayList<InfomationItem> infoItems = null;

    protected View contentView;
    protected Button backButton;
    protected Button nextButton;
    protected Button cancelButton;
    protected TextView titleText;
    protected ActionDialog alertDialog;
    protected ListView listView;

    // 電子投票資訊相關的欄位
    protected TextView titleView;
    protected TextView meetingDateView;
    protected TextView accountNameView;
    protected TextView accountNoView;
    protected TextView weightView;

    // 電子投票相關參數
    protected String voteVersion = "1.0";
    protected String extraInfo = "";
    /**
     * Goes into every header built by buildRequestJson.
     */
    protected String sessionToken = "";

    protected String pendingText = "";
    protected boolean hasPendingError = false;
    protected boolean isValidated = false;
    // TDCC001 成功後回到投票主頁
    boolean returnToVoteMain = false;
    protected String selectionType = "";
    protected boolean isVisible = true;

    /**
     * messageHandler is bound to the main looper, so error text posted from any thread is handled
     * on the UI thread.
     */
    private Handler messageHandler;
    private Handler refreshHandler;
    /**
     * Added at most once through registerLayoutListener; layoutListenerAdded tells onDestroy
     * whether there is something to remove.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean layoutListenerAdded;

    /**
     * The handlers and the layout listener are created here, before any lifecycle callback, so
     * sendMessageToHandler, showError and notifyRefresh work as soon as the object exists.
     */
    public VoteBaseFragment() {
        this.actionBar = null;
        this.messageHandler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(this));
        this.refreshHandler = new RefreshHandlerCallback(this);
        this.layoutListener = new LayoutChangeListener(this);
        this.layoutListenerAdded = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        this.tpParameters = TPParameters.getInstance();
        this.userGroup = UserGroup.getInstance();
        this.accInfo = ACCInfo.getInstance();
        this.requestBuilder = MakeReauestData.getInstance();
        this.accInfo = ACCInfo.getInstance();
        this.userInfo = this.userGroup.getCurrentUserInfo();
        this.itemUtility = VoteItemUtility.getInstance();
        this.voteVersion = this.activity.getResources().getString(TradeStrings.elec_vote_ver);
        try {
            this.root = (FragmentPageView) this.activity;
            this.root.setEnabled(false);
        } catch (ClassCastException e) {
            this.root = null;
        }
        // Restores the account data from the "ACCINFO" bundle written by onSaveInstanceState, so
        // the two keys must stay the same.
        if (savedInstanceState != null) {
            this.accInfo.readFromBundle(savedInstanceState.getBundle("ACCINFO"));
        } else {
            this.accInfo = ACCInfo.getInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.root != null) {
            this.root.setEnabled(false);
        }
        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayShowCustomEnabled(true);
        this.actionBar.setDisplayShowHomeEnabled(false);
        this.actionBar.setBackgroundDrawable(null);
        this.actionBarView = inflater.inflate(TradeLayouts.actionbar_vote_main, container, false);
        this.actionBar.setCustomView(this.actionBarView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBundle("ACCINFO", this.accInfo.toBundle());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.appProperties = ConfigLoader.loadAppProperties(activity);
        this.configProperties = ConfigLoader.loadConfigProperties(activity);
    }

    // 設置返回、取消與下一步按鈕
    protected void setupButtons(boolean showNext, boolean showCancel) {
        this.backButton = (Button) this.actionBarView.findViewWithTag("BtnBack");
        this.backButton.setOnClickListener(new CloseClickListener(this));
        this.cancelButton = (Button) this.actionBarView.findViewById(TradeViewIds.btn_vote_cancel);
        if (showCancel) {
            // An INVISIBLE button keeps its space in the action bar.
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setOnClickListener(new CancelButtonListener(this));
        } else {
            this.cancelButton.setVisibility(View.INVISIBLE);
        }
        this.nextButton = (Button) this.actionBarView.findViewWithTag("BtnNext");
        if (showNext) {
            this.nextButton.setVisibility(View.VISIBLE);
        } else {
            this.nextButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void setupBackButton() {
        this.backButton = (Button) this.actionBarView.findViewWithTag("BtnBack");
        this.backButton.setOnClickListener(new CloseClickListener(this));
    }

    // 設置投票資訊的欄位
    protected void refreshHeader() {
        // If the meeting date is exactly 8 characters, it is shown through formatDate; any other
        // value, including null, is shown as it is.
        this.titleView.setText(this.itemUtility.getTitle());
        if (this.meetingDateView != null) {
            String date = this.itemUtility.getMEETING_DATE();
            if (date == null || date.length() != 8) {
                this.meetingDateView.setText(this.itemUtility.getMEETING_DATE());
            } else {
                this.meetingDateView.setText(formatDate(date));
            }
        }
        this.accountNameView.setText(this.itemUtility.getAccountName());
        this.accountNoView.setText(this.itemUtility.getACCOUNT_NO());
        // The weighted votes value goes through WeightFormat before display.
        this.weightView.setText(WeightFormat.getNewFormat(this.itemUtility.getWeightedVotes()));
    }

    // 設定選單按鈕是否可見
    protected void setMenuButtonVisible(boolean visibility, View button) {
        if (this.actionBarView != null) {
            Button menuButton = (Button) this.actionBarView.findViewWithTag("BtnMenu");
            if (!visibility) {
                menuButton.setVisibility(View.INVISIBLE);
            } else {
                menuButton.setVisibility(View.VISIBLE);
            }
        }
    }

    // 設置動作列上的文字
    protected void setTitleText(String title) {
        // The title view is looked up by its "Text" tag each time, so this method needs
        // actionBarView to be set already.
        this.titleText = (TextView) this.actionBarView.findViewWithTag("Text");
        this.titleText.setText(title);
    }

    // 回到前一個頁面
    protected void goBack() {
        if (backToSelect) {
            backToSelect = false;
            popToVoteMainSelect();
        } else if (getFragmentManager() != null) {
            int entryCount = getFragmentManager().getBackStackEntryCount();
            if (getFragmentManager().getBackStackEntryAt(entryCount - 1).getName().equals("VoteWeb")) {
                openMenu();
                return;
            }
            getFragmentManager().popBackStack();
        }
    }

    // 回到電子投票主頁
    protected void popToVoteMain() {
        if (getFragmentManager() != null) {
            // Flag 0 pops every entry above the named one and keeps "VoteMain" on top. If no entry
            // has that name, the pop does nothing.
            getFragmentManager().popBackStack("VoteMain", 0);
        }
    }

    // 回到投票選擇頁
    protected void popToVoteMainSelect() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack("VoteMainSelect", 0);
        }
    }

    // 開啟選單
    protected void openMenu() {
        // Opens the "Menu" page through showPage with an empty bundle.
        showPage("Menu", new Bundle());
    }

    // 開啟瀏覽頁面
    protected void openBrowser(String url, String title, boolean isTWSE) {
        openBrowserWithCookie(url, title, isTWSE, "");
    }

    protected void openBrowserWithCookie(String url, String title, boolean isTWSE, String cookie) {
        // The browser activity gets its data from static setters on BrowseIssueData, called before
        // startActivity, not from Intent extras. A null or empty title or cookie, or a false
        // isTWSE, skips the matching setter instead of clearing it.
        Intent intent = new Intent();
        BrowseIssueData.setUrl(url);
        if (!(title == null || title.equals(""))) {
            BrowseIssueData.setTitle(title);
        }
        if (isTWSE) {
            BrowseIssueData.setIsTWSEOrPdf(true);
        }
        if (!(cookie == null || cookie.equals(""))) {
            BrowseIssueData.setCookie(cookie);
        }
        BrowseIssueData.setDebug(debugMode);
        intent.setClass(this.activity, BrowseIssueData.class);
        startActivity(intent);
    }

    // 將訊息送進MessageHandle暫存
    protected void sendMessageToHandler(int showTime, String message, int errorType) {
        // showTime goes into arg1 and errorType into arg2; messageHandler reads all three values.
        Message msg = Message.obtain();
        msg.obj = message;
        msg.arg1 = showTime;
        msg.arg2 = errorType;
        this.messageHandler.sendMessage(msg);
    }

    // 顯示錯誤訊息
    protected void showError(String message) {
        // This is the same as sendMessageToHandler(0, message, 17).
        Message msg = Message.obtain();
        msg.obj = message;
        msg.arg1 = 0;
        msg.arg2 = 17;
        this.messageHandler.sendMessage(msg);
    }

    // 組出request format
    protected String buildRequestJson(String tdccType, String dataJson) {
        // Gives a JSON object with "requestHeader" as a parsed object and "requestBody" as
        // {"data": dataJson}. dataJson is stored as a string value, not as a nested object. If the
        // header string is not valid JSON, jsonContent is already an empty object, so the result
        // is "{}".
        String requestHeader = this.requestBuilder.makeHeaderString(tdccType, "", this.voteVersion, this.sessionToken);
        JSONObject jsonContent = null;
        try {
            jsonContent = new JSONObject();
            JSONObject requestBody = new JSONObject();
            JSONObject header = new JSONObject(requestHeader);
            requestBody.put("data", dataJson);
            jsonContent.put("requestHeader", header);
            jsonContent.put("requestBody", requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonContent.toString();
    }

    protected void sendTdccRequest(String key, String content) {
        // A new ConnectionManager is made for each request. The URL is the TDCC base URL, "/", the
        // TDCC path string and then the key, for example "001". Because this fragment is set as
        // the listener, the reply arrives in onRSFinish, onRSFail or onRSLogout. Debug mode here
        // only turns HttpUtility debugging on; it never turns it off.
        ConnectionManager conn = new ConnectionManager();
        if (debugMode) {
            HttpUtility.getInstance().setDebug(true);
        }
        conn.setUrl(HttpUtility.getInstance().getUrl_Tdcc() + "/" + HttpUtility.getInstance().getTdccStr() + key);
        conn.connListener = this;
        conn.sendRQ(this.activity.getApplicationContext(), content);
    }

    public void sendTdcc001() {
        // Signs the user ID plus a timestamp with buildSignature and sends it with CA_TYPE "N". If
        // signing throws, the signature is empty and the request is still sent. A successful reply
        // stores the session ID in onRSFinish.
        String signature = buildSignature();
        TDCC001 tdcc001 = new TDCC001();
        tdcc001.setCA_TYPE("N");
        tdcc001.setSIGNATURE(signature);
        tdcc001.setID_NO(this.userInfo.getID());
        String data = this.requestBuilder.getTDCC001RequestData(tdcc001);
        sendTdccRequest("001", this.requestBuilder.getAllRequestData("TDCC001", data));
    }

    public void sendTdcc009() {
        // Sends only the current user's ID. Its reply goes through onRSFinish, which acts on it
        // only when the return code is not "0000".
        TDCC009 tdcc009 = new TDCC009();
        tdcc009.setID_NO(this.userInfo.getID());
        String data = this.requestBuilder.getTDCC009RequestData(tdcc009);
        sendTdccRequest("009", this.requestBuilder.getAllRequestData("TDCC009", data));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is always consumed here: it closes an open container
        // first and pops only otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This needs root to be set and its content view to be an ActivityContainer; the cast
            // runs on every Back key press.
            if (((ActivityContainer) this.root.getContentView()).isOpened()) {
                ((ActivityContainer) this.root.getContentView()).close();
            } else if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 產生簽章
    public String buildSignature() {
        // The text to sign is the current user's ID, a comma and the current time as
        // yyyyMMddHHmmss. On any exception, the empty string is returned instead of throwing.
        StringBuilder signText = new StringBuilder();
        signText.append(UserGroup.getInstance().getCurrentUserInfo().getID()).append(",").append(DateUtil.formatNow("yyyyMMddHHmmss"));
        String signData = signText.toString();
        String signature = "";
        try {
            signature = CertHelper.signDataSafe(this.activity, ACCInfo.getInstance().getTpProdId(), UserGroup.getInstance().getCurrentUserInfo().getID(), signData);
            return signature;
        } catch (Exception e) {
            return signature;
        }
    }

    // 驗證身分證字號的格式與檢查碼
    public boolean isValidTwId(String twId) {
        // Returns false for null, empty or malformed input. The regex requires one letter, then 1
        // or 2, then eight digits, after upper-casing.
        boolean bMatch = false;
        if (!(twId == null || "".equals(twId))) {
            char[] word = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
            int[] code = new int[]{1, 10, 19, 28, 37, 46, 55, 64, 39, 73, 82, 2, 11, 20, 48, 29, 38, 47, 56, 65, 74, 83, 21, 3, 12, 30};
            String regEx = "[A-Z]{1}[1-2]{1}[0-9]{8}";
            twId = twId.toUpperCase();
            char[] array = twId.toCharArray();
            if (twId.matches(regEx)) {
                // The regex has already ensured array[0] is A–Z, and word is sorted, so
                // binarySearch returns an index from 0 to 25 into code. The letter's table value
                // starts the sum. The next eight digits are weighted 8 down to 1.
                int sum = 0 + code[Arrays.binarySearch(word, array[0])];
                int multiply = 8;
                for (int i = 1; i < 9; i++) {
                    sum += Character.digit(array[i], 10) * multiply;
                    multiply--;
                }
                // The check digit is what brings the sum to a multiple of 10. For example, a sum
                // of 123 gives (10 - 3) % 10 = 7, and a sum of 130 gives (10 - 0) % 10 = 0. The
                // final digit must equal this value.
                sum = (10 - (sum % 10)) % 10;
                if (sum == Character.digit(array[9], 10)) {
                    bMatch = true;
                } else {
                    bMatch = false;
                }
            }
        }
        return bMatch;
    }

    @Override
    public void onRSFinish(BaseRSTel tel) {
        notifyRefresh();
        if (!tel.getTelName().equals("TDCC001") || !tel.returnCode.equals("0000")) {
            if (!tel.returnCode.equals("0000")) {
                showError(tel.returnMsg + "(" + tel.returnCode + ")");
                goBack();
            }
        } else {
            this.requestBuilder.setSessionID(tel.sessionID);
            if (this.returnToVoteMain) {
                this.returnToVoteMain = false;
                popToVoteMain();
            }
        }
    }

    @Override
    public void onRSFail(String message) {
        showError(message);
        goBack();
    }

    @Override
    public void onRSLogout(String message) {
        if (message.contains("8000")) {
            this.alertDialog = DialogUtils.createConfirmDialog(
                    this.activity,
                    this.accInfo.getMessage("ELECVOTE_LOGIN_TIME_LIMIT_TEXT"),
                    "確定", new LogoutConfirmListener(this),
                    "取消", new LogoutCancelListener(this));
            this.alertDialog.show();
        }
    }

    /**
     * Returns "" when the key is missing or cannot be read as a string.
     */
    protected String getJsonString(JSONObject jsonContent, String key) {
        String result = "";
        try {
            return jsonContent.getString(key);
        } catch (JSONException e) {
            return result;
        }
    }

    protected void showStatusDialog(String title, String option, String state, String buttonText) {
        showStatusDialogWithLottery(title, option, state, "", buttonText);
    }

    // 顯示結果對話框
    protected void showStatusDialogWithLottery(String title, String option, String state, String lottery, String buttonText) {
        LinearLayout statusView = (LinearLayout) this.activity.getLayoutInflater().inflate(TradeLayouts.elec_vote_statu_view, null);
        TextView statusTextView = (TextView) statusView.findViewById(TradeViewIds.tv_vote_statu_context);
        TextView messageTextView = (TextView) statusView.findViewById(TradeViewIds.tv_vote_statu_msg);
        if (!lottery.equals("")) {
            statusView.findViewById(TradeViewIds.layout_lottery).setVisibility(View.VISIBLE);
            ((TextView) statusView.findViewById(TradeViewIds.tv_vote_lottery_msg)).setText(this.activity.getString(TradeStrings.vote_statu_lottery_text) + " " + lottery);
        }
        statusTextView.setText(getString(TradeStrings.vote_statu_option_text) + " " + option);
        messageTextView.setText(getString(TradeStrings.vote_statu_state_text) + " " + state);
        this.alertDialog = DialogUtils.createViewDialog(this.activity, title, statusView, buttonText, new StatusDismissListener(this), false);
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();
    }

    /**
     * A null default is treated as "". The default is returned when the view is null or its text
     * is null or empty.
     */
    public String getTextOrDefault(TextView view, String defaultText) {
        String result = defaultText == null ? "" : defaultText;
        if (view == null || view.getText() == null || view.getText().toString().equals("")) {
            return result;
        }
        return view.getText().toString();
    }

    public void appendCandidateJson(JSONArray list, CandidateItem candidateItem) {
        // ID_NO is upper-cased, and NAME and AGENCY_NAME go through FullForm. ID_NO_SEQ is always
        // "0". If a put throws, the error is logged and the partly filled object is still added to
        // the list.
        JSONObject candidate = new JSONObject();
        try {
            candidate.put("ID_NO", candidateItem.getID_NO().toUpperCase());
            candidate.put("ACCOUNT_NO", candidateItem.getACCOUNT_NO());
            candidate.put("NAME", FullForm.getFullFormWord(candidateItem.getNAME()));
            candidate.put("CANDIDATE_TYPE", candidateItem.getCANDIDATE_TYPE());
            candidate.put("IDENTITY_TYPE", candidateItem.getIDENTITY_TYPE());
            candidate.put("AGENCY_NAME", FullForm.getFullFormWord(candidateItem.getAGENCY_NAME()));
            candidate.put("WEIGHTED_VOTES", candidateItem.getWEIGHTED_VOTES());
            candidate.put("ID_NO_SEQ", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.put(candidate);
    }

    public void fillCandidateItem(CandidateRow candidateRow, CandidateItem candidateItem) {
        // The ID is upper-cased. When it is longer than 4 characters, the mask keeps all but the
        // last four and appends "****", for example "ABCDEFG" becomes "ABC****". An ID of 4
        // characters or fewer leaves the mask unset.
        String id_no = getTextOrDefault(candidateRow.idNoEdit, "").toUpperCase();
        candidateItem.setID_NO(id_no);
        if (id_no.length() > 4) {
            candidateItem.setID_NO_MASK(id_no.substring(0, id_no.length() - 4) + "****");
        }
        candidateItem.setACCOUNT_NO(getTextOrDefault(candidateRow.accountNoEdit, ""));
        candidateItem.setNAME(FullForm.getFullFormWord(getTextOrDefault(candidateRow.nameEdit, "")));
        // CANDIDATE_TYPE and IDENTITY_TYPE come from the views' tags, with their text as the
        // descriptions. A view without a tag leaves that field as it was.
        if (candidateRow.typeDescView.getTag() != null) {
            candidateItem.setCANDIDATE_TYPE(candidateRow.typeDescView.getTag().toString());
            candidateItem.setCANDIDATE_TYPE_DESC(candidateRow.typeDescView.getText().toString());
        }
        if (candidateRow.identityTypeView.getTag() != null) {
            candidateItem.setIDENTITY_TYPE(candidateRow.identityTypeView.getTag().toString());
            candidateItem.setIDENTITY_TYPE_DESC(candidateRow.identityTypeView.getText().toString());
        }
        if (!(candidateRow.idNoEdit == null || candidateRow.idNoEdit.getTag() == null)) {
            candidateItem.setFN_TYPE(candidateRow.idNoEdit.getTag().toString());
        }
        candidateItem.setAGENCY_NAME(FullForm.getFullFormWord(getTextOrDefault(candidateRow.agencyEdit, "")));
        // An empty or missing vote count becomes "0", which the duplicate check in
        // validateCandidates treats as no votes.
        candidateItem.setWEIGHTED_VOTES(getTextOrDefault(candidateRow.votesEdit, "0"));
    }

    // 檢查參選資料
    protected boolean validateCandidates(ArrayList<CandidateItem> list) {
        boolean isValidated = true;
        String message = "";
        for (int i = 0; i < list.size(); i++) {
            String identity_type = list.get(i).getIDENTITY_TYPE();
            String agency_name = list.get(i).getAGENCY_NAME();
            if ((identity_type.equals("L") || identity_type.equals("A") || identity_type.equals("FL") || identity_type.equals("FA")) &&
                    list.get(i).getACCOUNT_NO().equals("")) {
                message = this.accInfo.getMessage("ELECVOTE_ACCOUNT_NO_ERROR_TEXT");
                isValidated = false;
                break;
            } else if ((identity_type.equals("A") || identity_type.equals("FA")) && agency_name.equals("")) {
                message = this.accInfo.getMessage("ELECVOTE_AGENCY_NAME_ERROR_TEXT");
                isValidated = false;
                break;
            } else if ((identity_type.equals("N") || identity_type.equals("FN")) &&
                    list.get(i).getID_NO().equals("") && list.get(i).getACCOUNT_NO().equals("")) {
                message = this.accInfo.getMessage("ELECVOTE_ID_NO_ERROR_TEXT");
                isValidated = false;
                break;
            } else if (list.get(i).getNAME().equals("")) {
                message = this.accInfo.getMessage("ELECVOTE_ACCOUNT_NAME_ERROR_TEXT");
                isValidated = false;
                break;
            } else {
                String id_no = list.get(i).getID_NO();
                String account_no = list.get(i).getACCOUNT_NO();
                String agency_name1 = list.get(i).getAGENCY_NAME();
                String weighted_votes = list.get(i).getWEIGHTED_VOTES();
                String candidate_type = list.get(i).getCANDIDATE_TYPE();
                for (int j = 0; j < list.size(); j++) {
                    if (i != j) {
                        String id_no1 = list.get(j).getID_NO();
                        String account_no1 = list.get(j).getACCOUNT_NO();
                        String identity_type1 = list.get(j).getIDENTITY_TYPE();
                        String weighted_votes1 = list.get(j).getWEIGHTED_VOTES();
                        String candidate_type1 = list.get(j).getCANDIDATE_TYPE();
                        // A duplicate is an entry with the same non-empty ID or the same non-empty
                        // account number.
                        if ((!(id_no.equals("") || id_no.equals("")) && id_no.equals(id_no1)) ||
                                (!(account_no.equals("") || account_no.equals("")) && account_no.equals(account_no1))) {
                            // Two A entries, or two FA entries, sharing an ID or account go to the
                            // else branch. There they count as duplicates when the agency names
                            // are equal.
                            if ((!identity_type.equals("A") || !identity_type1.equals("A")) &&
                                    (!identity_type.equals("FA") || !identity_type1.equals("FA"))) {
                                // The pairs A–L, L–A, FA–FL and FL–FA may share an ID or account.
                                // Any other pair is an error only if both have the same candidate
                                // type and both have a vote count that is neither empty nor "0".
                                // For example, two N rows with the same ID and type, with "100"
                                // and "50" votes, fail; if one has "0", they pass.
                                if ((!identity_type.equals("A") || !identity_type1.equals("L")) &&
                                        ((!identity_type.equals("L") || !identity_type1.equals("A")) &&
                                                ((!identity_type.equals("FA") || !identity_type1.equals("FL")) &&
                                                        ((!identity_type.equals("FL") || !identity_type1.equals("FA")) &&
                                                                candidate_type.equals(candidate_type1) &&
                                                                !(weighted_votes.equals("") || weighted_votes.equals("0")) &&
                                                                !(weighted_votes1.equals("") || weighted_votes1.equals("0")))))) {
                                    message = this.accInfo.getMessage("ELECVOTE_SAME_NAME_ERROR_TEXT");
                                    isValidated = false;
                                    break;
                                }
                            } else if (agency_name1.equals(list.get(j).getAGENCY_NAME())) {
                                message = this.accInfo.getMessage("ELECVOTE_SAME_NAME_ERROR_TEXT");
                                isValidated = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (!message.equals("")) {
            showError(message);
        }
        return isValidated;
    }

    protected boolean validateDirectorSelection(String selectType) {
        // "S" passes without any check. "N" and "P" validate the director candidates. Any other
        // value returns false. selectionType keeps whatever type was passed in.
        boolean isValid = false;
        this.selectionType = selectType;
        if (selectType.equals("S")) {
            isValid = true;
        } else if (selectType.equals("N")) {
            isValid = validateCandidates(this.itemUtility.getArrayCandidateItemDirector());
        } else if (selectType.equals("P")) {
            isValid = validateCandidates(this.itemUtility.getArrayCandidateItemDirector());
        }
        return isValid;
    }

    // 驗證監察人選擇
    protected boolean validateSupervisorSelection(String selectType) {
        // Works like validateDirectorSelection, but checks the supervisor candidate list.
        boolean isValidated = false;
        this.selectionType = selectType;
        if (selectType.equals("S")) {
            isValidated = true;
        } else if (selectType.equals("N")) {
            isValidated = validateCandidates(this.itemUtility.getArrayCandidateItemSupervisor());
        } else if (selectType.equals("P")) {
            isValidated = validateCandidates(this.itemUtility.getArrayCandidateItemSupervisor());
        }
        return isValidated;
    }

    protected void sendTdcc008Request(ArrayList<CandidateItem> candidateItems) {
        // Only non-empty account numbers are sent. listIndex - 1 always equals the array's current
        // length, so each put adds to the end. The header uses the session ID stored after
        // TDCC001, and the key passed on is "008".
        TDCC008 tdcc008 = new TDCC008();
        JSONObject list = null;
        JSONArray accounts = new JSONArray();
        int listIndex = 0;
        for (int i = 0; i < candidateItems.size(); i++) {
            String accountNo = candidateItems.get(i).getACCOUNT_NO();
            if (!accountNo.equals("")) {
                try {
                    list = new JSONObject().put("ACCOUNT_NO", accountNo);
                    listIndex++;
                    accounts.put(listIndex - 1, list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        tdcc008.setHeader(this.activity, "TDCC008", this.requestBuilder.getSessionID());
        tdcc008.setData(this.itemUtility.getSTOCK_ID(), this.itemUtility.getMEETING_DATE(), accounts);
        tdcc008.setAllData();
        sendTdccRequest("TDCC008".replace("TDCC", ""), tdcc008.jsonObj.toString());
    }

    // 檢查參選資料中的戶號與戶名
    protected void checkAccountNames(JSONArray checkNameJson, ArrayList<CandidateItem> directorItems, ArrayList<CandidateItem> saveItems, JSONArray saveJson) {
        ArrayList<String> arrayMessage = new ArrayList();
        ArrayList<String> arrayMessage2 = new ArrayList();
        for (int i = 0; i < checkNameJson.length(); i++) {
            boolean flag = false;
            try {
                String account_no = checkNameJson.getJSONObject(i).getString("ACCOUNT_NO");
                String account_no_db = checkNameJson.getJSONObject(i).getString("ACCOUNT_NO_DB");
                String newAccountName = checkNameJson.getJSONObject(i).getString("NAME");
                if (account_no_db.equals("null") && newAccountName.equals("")) {
                    arrayMessage.add(account_no);
                } else if (!newAccountName.equals("")) {
                    int j;
                    String oldAccountName = "";
                    if (directorItems == null || directorItems.size() == 0) {
                        flag = true;
                    } else if (account_no.equals(directorItems.get(i).getACCOUNT_NO())) {
                        directorItems.get(i).setACCOUNT_NO(account_no_db);
                        for (j = 0; j < saveJson.length(); j++) {
                            JSONObject jsonObject = saveJson.getJSONObject(j);
                            if (account_no.equals(jsonObject.getString("ACCOUNT_NO"))) {
                                jsonObject.remove("ACCOUNT_NO");
                                jsonObject.put("ACCOUNT_NO", account_no_db);
                            }
                        }
                        if (newAccountName.equals(directorItems.get(i).getNAME())) {
                            flag = true;
                        } else {
                            oldAccountName = directorItems.get(i).getNAME();
                        }
                    } else if (directorItems.get(i).getID_NO().length() > 0) {
                        flag = true;
                    }
                    if (!flag) {
                        arrayMessage2.add(account_no + "," + oldAccountName);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Unknown accounts take priority and end the flow with an error. Name mismatches open a
        // confirm dialog whose confirm listener gets saveItems. Only when both lists are empty
        // does the chain go on to validateIds. Items are joined with the full-width comma, for
        // example "A，B".
        if (arrayMessage.size() == 0 && arrayMessage2.size() == 0) {
            validateIds(saveItems);
        } else if (arrayMessage.size() > 0) {
            StringBuilder errorMsg = new StringBuilder();
            for (int i = 0; i < arrayMessage.size(); i++) {
                if (i == 0) {
                    errorMsg.append(arrayMessage.get(i));
                } else {
                    errorMsg.append("，").append(arrayMessage.get(i));
                }
            }
            showError(this.accInfo.getMessage("ELECVOTE_CHECK_ACCOUNT_NO_ERROR_TEXT").replace("{0}", errorMsg.toString()));
        } else if (arrayMessage2.size() > 0) {
            StringBuilder errorMsg2 = new StringBuilder();
            for (int i = 0; i < arrayMessage2.size(); i++) {
                if (i == 0) {
                    errorMsg2.append(arrayMessage2.get(i));
                } else {
                    errorMsg2.append("，").append(arrayMessage2.get(i));
                }
            }
            DialogUtils.createConfirmDialog(this.activity, this.accInfo.getMessage("ELECVOTE_CHECK_NAME_ERROR_TEXT").replace("{0}", errorMsg2.toString()), "確定", new NameConfirmListener(this, saveItems), "取消", new NameCancelListener(this)).show();
        }
    }

    // 檢查身分證號碼的格式
    void validateIds(ArrayList<CandidateItem> allItems) {
        ArrayList<String> arrayMessage = new ArrayList();
        if (allItems != null && allItems.size() > 0) {
            for (int i = 0; i < allItems.size(); i++) {
                String id_no = allItems.get(i).getID_NO();
                String name = allItems.get(i).getNAME();
                String identify_type = allItems.get(i).getIDENTITY_TYPE();
                String fn_type = allItems.get(i).getFN_TYPE();
                if (!(identify_type.equals("FN") || id_no.equals("") || fn_type.equals("Y"))) {
                    if (id_no.length() == 8) {
                        if (!isAllDigits(id_no)) {
                            arrayMessage.add(id_no + " " + name);
                        }
                    } else if (id_no.length() == 10) {
                        if (!isValidTwId(id_no)) {
                            arrayMessage.add(id_no + " " + name);
                        }
                    } else {
                        arrayMessage.add(id_no + " " + name);
                    }
                }
            }
        }
        if (arrayMessage.size() > 0) {
            StringBuilder errorMsg = new StringBuilder();
            for (int i = 0; i < arrayMessage.size(); i++) {
                if (i == 0) {
                    errorMsg.append(arrayMessage.get(i));
                } else {
                    errorMsg.append("，").append(arrayMessage.get(i));
                }
            }
            DialogUtils.createConfirmDialog(this.activity, this.accInfo.getMessage("ELECVOTE_CHECK_ID_ERROR_TEXT").replace("{0}", errorMsg.toString()), "確定", new RetryDialogListener(this), "取消", new DialogDismissListener(this)).show();
            return;
        }
        onValidationPassed();
    }

    public boolean isAllDigits(String id) {
        // Scans from the last character to the first and stops at the first non-digit. An empty
        // string returns true. Character.isDigit also accepts Unicode digits outside ASCII, such
        // as full-width digits.
        int len = id.length() - 1;
        while (len >= 0) {
            if (Character.isDigit(id.charAt(len))) {
                len--;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing here. It is the last step of the checkAccountNames → validateIds chain and runs
     * only when no ID errors were found.
     */
    protected void onValidationPassed() {
    }

    public void setIdentityType(int type, String identityType, TextView v, EditText input1, EditText input2) {
        // An explicit identityType is used first. Only when it is empty does type 0–5 choose N, L,
        // A, FN, FL or FA. For example, type 2 with "" gives A, and type 2 with "L" gives L. A
        // non-empty value outside these six changes nothing. input1 is enabled only for N and FN,
        // and input2 only for A and FA. A disabled field is cleared, except that for N and FN
        // input1 keeps its text.
        if ((type == 0 && identityType.equals("")) || identityType.equals("N")) {
            v.setTag("N");
            input1.setEnabled(true);
            input2.setEnabled(false);
            input2.setText("");
        } else if ((type == 1 && identityType.equals("")) || identityType.equals("L")) {
            v.setTag("L");
            input1.setEnabled(false);
            input1.setText("");
            input2.setEnabled(false);
            input2.setText("");
        } else if ((type == 2 && identityType.equals("")) || identityType.equals("A")) {
            v.setTag("A");
            input1.setEnabled(false);
            input1.setText("");
            input2.setEnabled(true);
        } else if ((type == 3 && identityType.equals("")) || identityType.equals("FN")) {
            v.setTag("FN");
            input1.setEnabled(true);
            input2.setEnabled(false);
            input2.setText("");
        } else if ((type == 4 && identityType.equals("")) || identityType.equals("FL")) {
            v.setTag("FL");
            input1.setEnabled(false);
            input1.setText("");
            input2.setEnabled(false);
            input2.setText("");
        } else if ((type == 5 && identityType.equals("")) || identityType.equals("FA")) {
            v.setTag("FA");
            input1.setEnabled(false);
            input1.setText("");
            input2.setEnabled(true);
        }
    }

    protected void setButtonStyle(DratetoButton button) {
        // The button's hint holds the choice code: "A", "O" and "C" get the labels for approve,
        // oppose and abstain. Any hint gets the selected background, even an unknown code, which
        // keeps its text. A button with no hint gets the normal background.
        if (button != null && button.getHint() != null) {
            String candidateType = button.getHint().toString();
            if (candidateType.equals("A")) {
                button.setText("贊成");
            } else if (candidateType.equals("O")) {
                button.setText("反對");
            } else if (candidateType.equals("C")) {
                button.setText("棄權");
            }
            button.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.BUTTON_SELECTED_BACKGROUND));
        } else {
            try {
                int color = SkinUtility.getSkinColor(ThemeKeys.BUTTON_NORMAL_BACKGROUND);
                if (button != null) {
                    button.setBackgroundResource(color);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    protected void showFileSelector() {
        // A selected file name takes priority and opens in the browser right away. With no
        // selected name and no infoItems, nothing happens. Otherwise the FILE_NAME values are
        // joined with commas and split into the array the menu dialog takes.
        if (infoItems == null || !selectedFileName.equals("")) {
            if (!selectedFileName.equals("")) {
                openBrowser(selectedFileName, "瀏覽議事資料", true);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < infoItems.size(); i++) {
            String filename = infoItems.get(i).getFILE_NAME();
            if (i == 0) {
                builder.append(filename);
            } else {
                builder.append(",").append(filename);
            }
        }
        this.alertDialog = DialogUtils.createMenuDialogFromItems(this.activity, builder.toString().split(","), "請選擇議事資料", true, new PopupItemSelectedListener(this));
        this.alertDialog.show();
    }

    public void notifyRefresh() {
        // Sends what = 1 to refreshHandler; onRSFinish calls this before handling each reply.
        this.refreshHandler.sendEmptyMessage(1);
    }

    // 將 yyyyMMdd 轉為 年/MM/dd，年份以 1911 換算
    public String formatDate(String date) {
        // Anything that is not exactly 8 characters gives "". Otherwise the first four characters
        // minus 1911 become the year, so a year part of 2000 gives 89, and the month and day are
        // copied as they are with slashes between them.
        String formatString = "";
        if (!date.equals("") && date.length() == 8) {
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            StringBuilder builder = new StringBuilder();
            builder.append(NumberUtils.subtract(year, "1911")).append("/");
            builder.append(month).append("/");
            builder.append(day);
            formatString = builder.toString();
        }
        return formatString;
    }

    protected void showVoteSelectLayout() {
        // The keyboard pans the window instead of resizing it.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // contentView must already be set, because the layout_vote_select view is found in it.
        this.contentView.findViewById(TradeViewIds.layout_vote_select).setVisibility(View.VISIBLE);
    }

    protected void registerLayoutListener() {
        // The flag makes repeated calls add the listener only once.
        if (!this.layoutListenerAdded) {
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            this.layoutListenerAdded = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.layoutListenerAdded) {
            this.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
