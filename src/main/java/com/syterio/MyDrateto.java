/*
 * The main trading activity. It sets up the trade modules before the base activity's onCreate and
 * supplies the fragments, login dialog, stock list page and callbacks that TradeMainActivity asks
 * for. processRequest handles this app's own events: it opens the stock-dog page, sometimes behind
 * a declaration dialog, opens configured web links or external apps by code from the config
 * properties, or posts EventManager bundles through handleEventBundle. The activity also returns
 * to the menu once after a restore, draws the start-up layout, and previews identity-card photos
 * returned from the camera. Many framework hooks return fixed defaults.
 */
package com.syterio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.FinanceListFragment;
import com.drateto.function.SystemSettingFragment;
import com.drateto.function.kernal.TradeMainActivity;
import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.SessionState;
import com.drateto.securities.message.ActiveMessageCallback;
import com.drateto.securities.model.RawDataCallback;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.phone.login.ITPNotification;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.account.ActiveBackPopup;
import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.trade.accountdialog.ActiveMessageHelper;
import com.drateto.trade.accountdialog.TradeModuleInitializer;
import com.drateto.trade.menu.TradeLoginCallbacks;
import com.drateto.trade.secarea.BranchListFragment;
import com.drateto.trade.view.FingerTouchDialog;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentFactory;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeMessageListener;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MyDrateto extends TradeMainActivity
        implements ActiveMessageCallback, TradeLoginCallbacks, FragmentFactory {
    /**
     * Holds the last RawDataCallback handed to handleNotice.
     */
    RawDataCallback loginInfo;
    /**
     * True when onCreate received saved state. onStart reads it to decide whether to go back to
     * the menu.
     */
    private boolean savedStateRestored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trade modules and the saved-state flag are both set before super.onCreate, so both
        // are in place while the base activity's onCreate runs.
        TradeModuleInitializer.initTradeModules(this);
        if (savedInstanceState == null) {
            savedStateRestored = false;
        } else {
            savedStateRestored = true;
        }

        super.onCreate(savedInstanceState);
        // the start-up login flow (its first page runs once the activity is up) makes its HTTP
        // requests through the trade module's requester
        FlowManager.getInstance().setAuthListener(AccountLoginAdapter.getInstance().loginFlowCallback);
    }

    public boolean isHomeUpEnabled() {
        return false;
    }

    @Override
    public Intent createSelfIntent() {
        return new Intent(this, MyDrateto.class);
    }

    /**
     * Each call builds a new fragment for the given name, and a name with no branch returns null.
     * name must be non-null, or the first equals call throws.
     */
    @Override
    public Fragment findFragment(String name) {
        Fragment fragment = null;
        if (name.equals("AccountSequence")) {
            fragment = new AccountEditFragment();
        } else if (name.equals("")) {
            fragment = new BranchMenuFragment();
        } else if (name.equals("")) {
            fragment = new EtfZoneFragment();
        } else if (name.equals("BranchMapList")) {
            fragment = new BranchMapFragment();
        } else if (name.equals("DratetoChannel")) {
            fragment = new ChannelWebViewFragment();
        } else if (name.equals("TSSNearBaseListByParsingXML")) {
            fragment = new BranchListFragment();
        } else if (name.equals("SO_Order")) {
            fragment = new MarginOrderPage();
        } else if (name.equals("FO_Order_Future")) {
            fragment = new FutureOrderFragment();
        } else if (name.equals("FO_Order_Option")) {
            fragment = new PriceCheckedOrderFragment();
        } else if (name.equals("PersonalInfo")) {
            fragment = new CaSecurityPage();
        } else if (name.equals("Accounts")) {
            fragment = new ChannelEventPage();
        } else if (name.equals("ShowTradeWebUrl")) {
            fragment = new WebViewFragment();
        } else if (name.equals("FingerTouch")) {
            fragment = new FingerTouchDialog();
        }

        return fragment;
    }

    /** The pages EventNavigator leaves to the app: the settings list; no page of it holds the promotion area. */
    @Override
    public Fragment createFragment(EnumSet.EventType eventType) {
        if (eventType == EnumSet.EventType.NEW_SYSTEM_SETTING) {
            return new SystemSettingFragment();
        }
        return null;
    }

    /**
     * The helper gets the passed activity, but the message is anchored to this activity's
     * activity_root view.
     */
    @Override
    public void onMessageDisplayed(Activity activity, ActiveMessage message) {
        ActiveMessageHelper.showActiveMessage(activity, findViewById(R.id.activity_root), message);
    }

    @Override
    public void onMessageRead(ActiveMessage message) {
        ActiveMessageHelper.dispatchActiveMessage(this, message);
    }

    @Override
    public void onMessageAction(String message) {
        ActiveMessageHelper.showOrderMessage(this, findViewById(R.id.activity_root), message);
    }

    /**
     * Each call returns a new BackStockListPage bound to this activity and the given listener.
     */
    @Override
    public com.drateto.variable.object.trade.
            MyStockStore createStockParams(TradeMessageListener listener) {
        return new BackStockListPage(this, listener);
    }

    @Override
    public Fragment getTopFragment() {
        return new ActionBarMenu();
    }

    /**
     * Every logged event builds a new AccountDialog and forwards the event, flag and data to it.
     */
    @Override
    public void logEvent(String event, int flag, String data) {
        AccountDialog.create(this)
                .onResult(event, flag, data);
    }

    /**
     * Returns true only for events starting with SEC_ and for MENU_STOCKDOG. Every other event
     * falls through to the skipSwitch check at the end and returns false.
     */
    @Override
    public boolean processRequest(String eventType, String data, Bundle bundle) {
        if (eventType.equals("")) {
            bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "");
            bundle.putString("HeaderName", "");
            handleEventBundle(bundle);
        } else {
            // SEC_LINKOUT_<code> or SEC_CALLAPP_<code>
            if (eventType.startsWith("SEC_")) {
                // An event such as SEC_LINKOUT_ABC splits into SEC, LINKOUT and ABC, so events[2]
                // is the service code. A code that contains an underscore is cut at it, and an
                // event with fewer than three parts is still reported as handled.
                String[] events = eventType.split("_");
                if (events.length > 2) {
                    if (events[1].toUpperCase().equals("LINKOUT")) {
                        linkOut(events[2]);
                    } else if (events[1].toUpperCase().equals("CALLAPP")) {
                        callApp(data, events[2]);
                    }
                }
                return true;
            }

            if (eventType.equals("MENU_STOCKDOG")) {
                String mode = "99";
                // Without a StockDog_Declaration_Mode key, mode stays 99 and falls to the last
                // branch. The getProperty default of 99 only matters if the key exists with a null
                // value.
                Properties stockDogProp = ConfigLoader.loadConfigProperties((Context) this);
                if (stockDogProp.containsKey("StockDog_Declaration_Mode")) {
                    mode = stockDogProp.getProperty("StockDog_Declaration_Mode", "99");
                }
                if (mode.equals("0")) {
                    //直接開啟
                    showStockDog(data, bundle);
                } else if (mode.equals("1")) {
                    // StockDogClickListener sets clickable when the user agrees, so in mode 1
                    // later openings skip the declaration.
                    boolean isClicked = com.drateto.securities.object.Properties.getInstance().clickable;
                    //選單點擊過才直接開啟,否則出聲明
                    if (isClicked) {
                        showStockDog(data, bundle);
                    } else {
                        showStockDogDeclaration(data, bundle);
                    }
                } else {
                    //每次都顯示起聲明
                    showStockDogDeclaration(data, bundle);
                }
                return true;
            }

            if (eventType.equals("")) {
                bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "");
                bundle.putString("HeaderName", "");
                handleEventBundle(bundle);
            }
        }

        // Reached by every event except the SEC_ and MENU_STOCKDOG ones, which return earlier. On
        // a single-securities setup with a non-zero getFunc9903, FinanceListFragment is told to
        // skip its switch.
        if (!ACCInfo.getInstance().isMultiSecurities() &&
                TPParameters.getInstance().getFunc9903() != 0)
            FinanceListFragment.skipSwitch = true;

        return false;
    }

    /**
     * Adds Title and Code to the caller's bundle in place, then nests it under Config in a new
     * EventManager bundle for the StockDog event. The caller's bundle must therefore not be null.
     */
    void showStockDog(String title, Bundle bundle) {
        Bundle tmp = new Bundle();
        tmp.putString("FunctionType", "EventManager");
        tmp.putString("FunctionEvent", "StockDog");
        bundle.putString("Title", title);
        bundle.putString("Code", "STOCK_DOG");
        tmp.putBundle("Config", bundle);
        handleEventBundle(tmp);
    }

    private void showStockDogDeclaration(final String data, final Bundle bundle) {
        // Agreeing runs StockDogClickListener, which sets the clickable flag and then opens the
        // page. Disagreeing goes to MyDratetoDismissListener.
        Dialog dialog = DialogUtils.createThreeFieldDialog(this,
                ACCInfo.getInstance().getMessage("STOCK_DOG_DECLARATION_TITLE"),
                ACCInfo.getInstance().getMessage("STOCK_DOG_DECLARATION"),
                ACCInfo.getInstance().getMessageValue("BTN_AGREE", ""),
                new StockDogClickListener(this, data, bundle),
                ACCInfo.getInstance().getMessageValue("BTN_DISAGREE", ""),
                new MyDratetoDismissListener(this));
        dialog.show();
    }

    /**
     * With a ShowChargeAlert key present, the link opens only through the charge confirmation
     * dialog. That dialog is shown only when the property matches its compared value and
     * SessionState.isDomesticCarrier is true; in every other case with the key, nothing opens.
     * Without the key, the link opens at once.
     */
    private void linkOut(String serviceName) {
        Properties configProp = ConfigLoader.loadConfigProperties((Context) this);
        Properties p = ConfigLoader.loadAppProperties((Context) this);

        if (configProp.containsKey("ShowChargeAlert")) {
            if (configProp.getProperty("ShowChargeAlert")
                    .equals("") && SessionState.isDomesticCarrier()) {

                Dialog dialog = DialogUtils.createDialogWithIntFields(
                        this,
                        android.R.drawable.ic_dialog_alert,
                        p.getProperty("MSG_NOTIFICATION"),
                        p.getProperty("TO_SAY_CHARGE"),
                        p.getProperty(""), new ChargeAlertConfirmListener(this, serviceName),
                        p.getProperty("CANCEL"), new MyDratetoNoOpListener(this));
                dialog.show();
            }
        } else {
            launchSecurityLink(serviceName);
        }
    }

    /**
     * Sec_Link_Code and Sec_Link_Name are parallel comma lists: with codes A,B and names x,y,
     * service B opens y. The first matching code wins, and a code with no name at its position is
     * skipped. When nothing opens, a simple dialog is shown. Both keys must exist in the config,
     * because their values are split without a null check.
     */
    final void launchSecurityLink(String serviceName) {
        boolean fgAlert = false;
        Properties configProp = ConfigLoader.loadConfigProperties((Context) this);
        String[] names = configProp.getProperty("Sec_Link_Code").split(",");
        String[] webs = configProp.getProperty("Sec_Link_Name").split(",");

        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(serviceName) && webs.length > i) {
                Intent it = new Intent(Intent.ACTION_VIEW);
                // Each name entry is parsed as a URI and opened with ACTION_VIEW, so it must be a
                // full address that some installed app can view.
                Uri uri = Uri.parse(webs[i]);
                it.setData(uri);
                startActivity(it);
                fgAlert = true;
                break;
            }
        }
        if (!fgAlert) {
            DialogUtils.createSimpleDialog(this, "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Once per process: after a restore from saved state, go back to the menu
        if (!((DratetoApplication) getApplication()).launched) {
            ((DratetoApplication) getApplication()).launched = true;
            // The launched flag lives on the application object and resets only when the process
            // restarts, so later instances of this activity in the same process skip this block.
            if (savedStateRestored) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("Back", false);
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "Menu");
                bundle.putBundle("Config", bundle);
                handleEventBundle(bundle);
            }
        }
    }

    /**
     * Looks up serviceCode in the parallel Sec_CallApp_Code and Sec_CallApp_Name lists, as
     * launchSecurityLink does, but an unmatched code does nothing. A SIGNONLINE match first shows
     * a non-cancelable dialog whose positive button hands the package name to
     * MyDratetoActionListener. Any other match launches the package at once.
     */
    private void callApp(String serviceName, String serviceCode) {
        Properties configProp = ConfigLoader.loadConfigProperties((Context) this);
        String[] names = configProp.getProperty("Sec_CallApp_Code").split(",");
        String[] pkgNames = configProp.getProperty("Sec_CallApp_Name").split(",");

        // -1 marks no match. It stays -1 when the code is absent or has no package name at its
        // position.
        int appIndex = -1;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(serviceCode) && pkgNames.length > i) {
                appIndex = i;
                break;
            }
        }

        if (appIndex != -1) {
            String packageName = pkgNames[appIndex];
            if (names[appIndex].equals("SIGNONLINE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyDrateto.this);
                builder.setTitle("");
                builder.setMessage("線上簽署功能請至範例證券App");
                builder.setCancelable(false);
                builder.setNegativeButton("", new MyDratetoNoOpListener(this));
                builder.setPositiveButton("", new MyDratetoActionListener(this, packageName));
                builder.show();
            } else {
                launchExternalApp(packageName);
            }
        }
    }

    /**
     * Tries the package's launch intent first. getLaunchIntentForPackage returns null for a
     * package that is not installed. That case, and a start that throws ActivityNotFoundException,
     * both fall through to the package's Play Store details page opened with ACTION_VIEW.
     */
    final void launchExternalApp(String pkg) {
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent != null) {
                startActivity(intent);
                return;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        final String googlePlay = "https://play.google.com/store/apps/details?id=";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlay + pkg));
        startActivity(intent);
    }

    /**
     * Builds the start-up screen on the logo background in three parts. First comes a blank spacer
     * of newlines, then the status text with view id 1100, then the version line. The version line
     * fills the rest of the layout and sits at its bottom right.
     */
    @Override
    public void bindLayout(LinearLayout layout, String defaultText) {
        layout.setBackgroundResource(R.drawable.logo);
        TextView empty = new TextView(this);
        empty.setText("\n\n\n\n\n\n\n\n\n\n\n");
        layout.addView(empty);

        TextView statusView = new TextView(this);
        statusView.setTextColor(Color.BLACK);
        statusView.setId(1100);
        // Sizes are converted from dp with scaleDp and set in pixels, so 18 and 12 keep their size
        // across screen densities.
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this, 18));
        statusView.setText(defaultText);
        layout.addView(statusView);

        TextView versionView = new TextView(this);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this, 12));
        versionView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        versionView.setText("Version Code/Name:" + AppState.getVersionCode() + "/"
                + AppState.getVersionName());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.addView(versionView, params);
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public int getStatus(Activity activity) {
        return 0;
    }

    @Override
    public Drawable getIcon(String baseIdentifier) {
        return null;
    }

    @Override
    public boolean isValid(String id) {
        return false;
    }

    @Override
    public boolean onItemAction(View view, String[] ids, STKItem item,
                                Object data, int sort) {
        return false;
    }

    @Override
    public Bundle getBundle(String identifier) {
        return null;
    }

    @Override
    public boolean hasFeature(String name) {
        return false;
    }

    @Override
    public boolean checkPermission(String name, String param, Object test) {
        return false;
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onDialogItemSelected(ActionDialog dialog, String command) {
        // The sync menu is offered only when the dialog is non-null and getFunc9903 is non-zero.
        if (dialog != null && TPParameters.getInstance().getFunc9903() != 0) {
            AccountSyncHelper accountSyncHelper = new AccountSyncHelper(this);
            accountSyncHelper.showSyncMenu(dialog);
        }
    }

    /**
     * Returns this package's LoginDialog2, a subtype of the library's LoginDialog2, with this
     * activity passed as its last argument.
     */
    @Override
    public com.drateto.securities.phone.login.LoginDialog2 createLoginTask(ITPLoginHelper asyncDispatcher, LoginMarker mark,
                                     ITPNotification notifier,
                                     TPLoginInfo in, FingerTouchHelper fingerTouchHelper) {
        return new LoginDialog2(asyncDispatcher, mark, notifier, in, fingerTouchHelper, this);
    }

    @Override
    public Dialog createDialog() {
        return null;
    }

    @Override
    public void handleNotice(RawDataCallback raw) {
        loginInfo = raw;
    }

    @Override
    public ActiveBackPopup createAccountView(Activity activity) {
        return null;
    }

    /**
     * Request codes matched in onActivityResult: 1 titles the preview as the front of the identity
     * card, 2 as the back.
     */
    private final int frontRequestCode = 1;
    private final int backRequestCode = 2;

    /**
     * The photo always comes from image.jpg in external storage. A data URI from the result intent
     * is used when one is present. Otherwise a URI to that file is built, through the FileProvider
     * on Android N and later, where plain file URIs may not be shared, and with Uri.fromFile
     * before that.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        File imagePath = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        Uri uri = null;
        if (data != null) {
            uri = data.getData();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.drateto.securities.fileProvider", imagePath);
            } else {
                uri = Uri.fromFile(imagePath);
            }
        }
        // File.length returns 0 for a missing file, so the preview is skipped when image.jpg is
        // empty or absent. This check applies even when the URI came from the intent.
        if (uri == null || imagePath.length() == 0) {
            return;
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.tss_camera_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setImageURI(uri);
        String title = "";
        if (requestCode == frontRequestCode)
            title = "身分證正面照";
        else if (requestCode == backRequestCode)
            title = "身分證反面照";

        // The dialog is non-cancelable, so one button must be chosen. The positive button goes to
        // UploadImageListener with the URI and request code, the negative to DeleteFileListener
        // with the file, and the neutral to ImageCaptureListener with the request code.
        builder.setView(view)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton("", new UploadImageListener(this, uri, requestCode))
                .setNegativeButton("", new DeleteFileListener(this, imagePath))
                .setNeutralButton("", new ImageCaptureListener(this, requestCode))
                .create();
        builder.show();
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns every byte read. For example, a
     * 2500-byte stream is read as 1024, 1024 and 452 bytes before read returns -1. The stream is
     * not closed here.
     */
    public byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        return outStream.toByteArray();
    }
}
