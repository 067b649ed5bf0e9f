/*
 * Base screen for the app's activities. It hosts page fragments in the content frame and wraps the
 * content in a side-menu container. It builds the bottom button row or the shortcut toolbar from
 * config and stored settings, and shows a floating share icon through the window manager. Fragment
 * changes run on the UI thread through ShowFragmentRunnable, refresh and clear go through
 * uiHandler, and the exit dialog goes through navHandler. The back key is routed in a fixed order:
 * close the menu, then the current fragment's handlers, then the exit dialog. onCreate publishes
 * the instance in AppState.sharedObject and adds a back stack listener.
 */
package com.drateto.function.kernal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.Menu;
import com.drateto.function.ViewIds;
import com.drateto.function.crash.ReportWriter;
import com.drateto.function.object.ActivityResultListener;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.SocketConnection2;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.ErrorHandler;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.trade.KeyEventHandler;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ActivityContainer;
import com.drateto.widget.CellItem;
import com.drateto.widget.CellToolBar;
import com.drateto.widget.CellToolBarV2;
import com.drateto.widget.FloatingIcon;
import com.drateto.widget.text.DialogUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class BaseActivity extends AppCompatActivity implements FragmentPageView, ErrorHandler {

    /**
     * Static, so the listener set through setActivityCallback is shared by every instance. It
     * receives every activity result except request code 9901 and stays set until it is replaced.
     */
    private static ActivityResultListener activityCallback;
    /**
     * Looked up lazily in showProgressBar. Until then it is null and isLoading returns false.
     */
    View progressBar;
    TextView delayHint;
    FloatingIcon shareView;
    FragmentInterceptor helper;
    private LinearLayout bottomMenuLayout;
    private CellToolBar bottomToolBar;
    private CellToolBarV2 shortCutToolBar;
    private CellToolBar service;
    /**
     * Written in onStop only when both bottomMenuLayout and bottomToolBar are set, so otherwise it
     * keeps its last value. It is saved under "IsOpenBottom".
     */
    private boolean bottomOpen;
    private ActivityContainer menuView;
    /**
     * Checked only before opening the menu, by toggleMenu and setMenuOpen. Closing ignores it.
     */
    private boolean menuEnabled = true;
    /**
     * When set, it receives the next activity result other than 9901 in place of super, and is
     * cleared after that single delivery.
     */
    private Fragment pendingFragment;
    /**
     * Chooses the Up or Down icon for the "More" cell in refreshShortCutBar. In showMode 3 it also
     * decides whether short_cut_title is shown.
     */
    private boolean shortCutExpanded;
    private boolean toolBarVisible;
    private final int stateIdle = 0;
    private final int stateLoading = 1;
    private final int stateDone = 2;
    int currentTab = 0;
    private Handler uiHandler;
    private Handler navHandler;

    public BaseActivity() {
        // uiHandler takes refresh (1) and clear (2) messages. navHandler takes message 1 from
        // postExitDialog.
        this.uiHandler = new Handler(new BaseActivityMessageCallback(this));
        this.navHandler = new BaseActivityHandler(this);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Loads the bundle into the content frame with mode 0 and no fragment instance.
        this.addFragment(bundle, 0, (Fragment) null);
    }

    @Override
    public void showFragment(Bundle bundle, FragmentManager manager, int containerId) {
        this.replaceFragment(bundle, manager, containerId, 0, (Fragment) null);
    }

    @Override
    public void addFragment(Bundle bundle, int mode, Fragment fragment) {
        // Always targets this activity's support fragment manager and its content_frame.
        this.replaceFragment(bundle, this.getSupportFragmentManager(), ViewIds.content_frame, mode, fragment);
    }

    @Override
    public void replaceFragment(Bundle bundle, FragmentManager manager, int containerId, int mode, Fragment fragment) {
        // Every fragment change is posted to the UI thread, whatever thread calls it. The mode and
        // fragment reach ShowFragmentRunnable unchanged.
        this.runOnUiThread(new ShowFragmentRunnable(this, manager, containerId, bundle, fragment, mode));
    }

    @Override
    public void refreshContent() {
        // Asynchronous: the refresh runs later on uiHandler's looper, not inside this call.
        this.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void clearData() {
        this.uiHandler.sendEmptyMessage(2);
    }

    @Override
    public boolean isLoading() {
        return this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onTabEvent(int what, Bundle bundle) {
        // Notifies the fragment second from the end of the manager's list. Example: with [A, B,
        // C], B gets onPageChanged. With zero or one fragment nothing happens, and entries that
        // are not BaseFragment are skipped.
        List fragments = this.getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 1) {
            Fragment previous = (Fragment) fragments.get(fragments.size() - 2);
            if (previous instanceof BaseFragment) {
                ((BaseFragment) previous).onPageChanged(what, bundle);
            }
        }

    }

    protected void showProgressBar() {
        if (this.progressBar == null) {
            this.progressBar = this.findViewById(ViewIds.activity_progress_bar);
        }

        // 0 is View.VISIBLE, so a bar that is already shown is left alone. bringToFront puts it
        // above its siblings before it is made visible.
        if (this.progressBar != null && this.progressBar.getVisibility() != 0) {
            this.progressBar.bringToFront();
            this.progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment now in content_frame. It may be null.
        Fragment current = this.getCurrentFragment();
        // Back key: close the side menu first, otherwise let the fragment handle it or ask to exit
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // getContentView creates the container on first use, so this cast never sees null.
            if (((ActivityContainer) this.getContentView()).isMenuOpen()) {
                ((ActivityContainer) this.getContentView()).closeMenu();
                return true;
            }

            // With an empty back stack, back never reaches super. Either the current fragment
            // consumes it or postExitDialog runs.
            int backStackCount = this.getSupportFragmentManager().getBackStackEntryCount();
            if (backStackCount == 0) {
                if (current != null) {
                    // BaseFragment.onKey is asked first and KeyEventHandler.onKeyEvent second. If
                    // neither consumes the key, the exit dialog is requested.
                    if (current instanceof BaseFragment && ((BaseFragment) current).onKey(keyCode, event)) {
                        return true;
                    }

                    if (current instanceof KeyEventHandler && ((KeyEventHandler) current).onKeyEvent(keyCode, event)) {
                        return true;
                    }

                    this.postExitDialog();
                } else {
                    this.postExitDialog();
                }

                return true;
            }

            // If the only back stack entry is the MENU event, back goes to postExitDialog. The exception
            // is a Menu fragment with an ad pending that consumes the key.
            if (backStackCount == 1 && this.getSupportFragmentManager().getBackStackEntryAt(0).getName().equals(EnumSet.EventType.MENU.name())) {
                // The key is consumed here only when the fragment is a Menu with adShowPending set
                // and its BaseFragment.onKey returns true. In every other case back asks to exit.
                if (current instanceof Menu && ((Menu) current).adShowPending && current instanceof BaseFragment && ((BaseFragment) current).onKey(keyCode, event)) {
                    return true;
                }

                this.postExitDialog();
                return true;
            }

            // When the only back stack entry is named after AppState.sharedComponent's function
            // name (both sides trimmed), back does not pop. It reopens the menu through
            // restoreState with FunctionType "EventManager", FunctionEvent "Menu" and Back false.
            if (backStackCount == 1 && AppState.sharedComponent != null && this.getSupportFragmentManager().getBackStackEntryAt(0).getName().toString().trim().equals(AppState.sharedComponent.getFunctionName().trim())) {
                Bundle menuBundle = new Bundle();
                menuBundle.putBoolean("Back", false);
                menuBundle.putString("FunctionType", "EventManager");
                menuBundle.putString("FunctionEvent", "Menu");
                menuBundle.putBundle("Config", menuBundle);
                this.restoreState(menuBundle);
                return true;
            }
        }

        // Reached by every non-back key, and by back when no earlier branch returned (for example
        // two or more back stack entries). The fragment's handlers come first, then the default
        // activity handling.
        if (current != null) {
            if (current instanceof BaseFragment && ((BaseFragment) current).onKey(keyCode, event)) {
                return true;
            }

            if (current instanceof KeyEventHandler && ((KeyEventHandler) current).onKeyEvent(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces any earlier listener for all instances. Passing null stops the forwarding.
     */
    public static void setActivityCallback(ActivityResultListener listener) {
        activityCallback = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 9901 only brings the share icon back. The static listener, the pending fragment
        // and super never see it.
        if (requestCode == 9901) {
            this.showShareIcon();
        } else {
            // The static listener gets the result first. Then exactly one of pendingFragment
            // (delivered once, then cleared) or super gets it.
            if (activityCallback != null) {
                activityCallback.onActivityResult(requestCode, resultCode, data);
            }

            if (this.pendingFragment != null) {
                this.pendingFragment.onActivityResult(requestCode, resultCode, data);
                this.pendingFragment = null;
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    public void progressbarClick(View view) {
    }

    @Override
    public View getContentView() {
        // Created once and reused. Every caller casts the result to ActivityContainer.
        if (this.menuView == null) {
            this.menuView = new ActivityContainer(this);
        }

        return this.menuView;
    }

    @Override
    public Fragment getCurrentFragment() {
        // Null when content_frame holds no fragment.
        return this.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
    }

    /**
     * Must be set before initBottomMenu for the buttons to be built. setEnabled,
     * refreshBottomButtons, getLayout and getFooterView all read this same layout.
     */
    public void setBottomMenuLayout(LinearLayout layout) {
        this.bottomMenuLayout = layout;
    }

    @Override
    public void initBottomMenu() {
        // showMode 3's bar in place of the bottom menu: the layout's shortcut toolbar
        this.shortCutToolBar = (CellToolBarV2) this.findViewById(ViewIds.main_cell_toolbar);
        // Buttons are built only into an empty layout. A layout that already has children is
        // updated by refreshBottomButtons instead.
        if (this.bottomMenuLayout != null && this.bottomMenuLayout.getChildCount() == 0) {
            this.buildBottomButtons();
        }

    }

    @Override
    public void setEnabled(boolean show) {
        RelativeLayout.LayoutParams layoutParams;
        // In showMode 3, shortCutToolBar must already be found by initBottomMenu, because it is
        // used without a null check. The content sits above short_cut_title and the bottom layout
        // is hidden.
        if (AppState.showMode == 3) {
            layoutParams = (RelativeLayout.LayoutParams) this.findViewById(ViewIds.content_frame).getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, ViewIds.short_cut_title);
            this.findViewById(ViewIds.content_frame).setLayoutParams(layoutParams);
            if (this.bottomMenuLayout != null && this.bottomMenuLayout.getVisibility() == 0) {
                this.bottomMenuLayout.setVisibility(View.GONE);
            }

            if (show) {
                this.shortCutToolBar.setVisibility(View.VISIBLE);
                // The title row appears only when the shortcut bar is expanded.
                this.findViewById(ViewIds.short_cut_title).setVisibility(this.shortCutExpanded ? View.VISIBLE : View.GONE);
            } else {
                this.shortCutToolBar.setVisibility(View.GONE);
                this.findViewById(ViewIds.short_cut_title).setVisibility(View.GONE);
            }
        } else if (this.bottomMenuLayout != null) {
            // In the other modes the content sits above the bottom menu and a visible shortcut bar
            // and title are hidden. With no bottom layout, nothing changes at all.
            layoutParams = (RelativeLayout.LayoutParams) this.findViewById(ViewIds.content_frame).getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, ViewIds.content_bottom_menu);
            this.findViewById(ViewIds.content_frame).setLayoutParams(layoutParams);
            if (this.shortCutToolBar != null && this.shortCutToolBar.getVisibility() == 0) {
                this.shortCutToolBar.setVisibility(View.GONE);
                this.findViewById(ViewIds.short_cut_title).setVisibility(View.GONE);
            }

            if (show) {
                this.bottomMenuLayout.setVisibility(View.VISIBLE);
            } else {
                this.bottomMenuLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void attachActivity(Activity activity, String name) {
    }

    @Override
    public void setLoading(boolean show) {
        // The first call finds and styles the delay hint once. Its text comes from message key
        // FINANCE_LIST_DELAY_HINT (empty if missing), fitted to the screen width at 12dp in
        // orange, with a 12dp square delay icon on the left. Later calls skip this block.
        if (this.delayHint == null) {
            this.delayHint = (TextView) this.findViewById(ViewIds.activity_delay_hint);
            Properties messages = ConfigLoader.loadMessageProperties(this);
            DimensionTextUtility.setFittedTextColor(this.delayHint, messages.getProperty("FINANCE_LIST_DELAY_HINT", ""), (int) DimensionTextUtility.getScreenWidth(this), DimensionTextUtility.scaleDp(this, 12), Color.parseColor("#FF5500"));
            Drawable icon = this.getResources().getDrawable(DrawableRes.ic_delay);
            icon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this, 12), (int) DimensionTextUtility.scaleDp(this, 12));
            this.delayHint.setCompoundDrawables(icon, null, null, null);
        }

        // The visibility change itself runs on the UI thread through ProgressVisibilityRunnable.
        this.runOnUiThread(new ProgressVisibilityRunnable(this, show));
    }

    @Override
    public void updateContentView() {
        ((ActivityContainer) this.getContentView()).updateMenu();
    }

    /**
     * Opens the side menu, or closes it when open. While a page has disabled the menu it stays
     * shut.
     */
    @Override
    public void toggleMenu() {
        ActivityContainer container = (ActivityContainer) this.getContentView();
        if (container.isMenuOpen()) {
            container.closeMenu();
        } else if (this.menuEnabled) {
            container.openMenu();
        }
    }

    @Override
    public void setMenuEnabled(boolean status) {
        // Affects only later open requests. A menu that is already open stays open.
        this.menuEnabled = status;
    }

    @Override
    public void hideMenu() {
        ActivityContainer container = (ActivityContainer) this.getContentView();
        if (container.isMenuOpen())
            container.closeMenu();
    }

    @Override
    public void setMenuOpen(boolean open) {
        // With the menu disabled, an open request becomes a close.
        if (open && this.menuEnabled) {
            ((ActivityContainer) this.getContentView()).openMenu();
        } else {
            this.hideMenu();
        }
    }

    /**
     * Builds one ImageView per button from the comma-separated codes. It then adds them to
     * bottomMenuLayout with equal weight, each wired to OpenUrlClickListener2.
     */
    private void buildBottomButtons() {
        String[] codes;

        int index;
        try {
            // Any exception here, such as split on a null BUTTON_Code, switches to
            // BUTTON_CODE_DEFAULT. The exception is reported together with each server's state,
            // written as name=suffix=====.
            codes = ConfigLoader.loadConfigProperties(this).getProperty("BUTTON_Code").split(",");
        } catch (Exception e) {
            // Fall back to the default buttons and report the server state with the error
            codes = ConfigLoader.loadConfigProperties(this).getProperty("BUTTON_CODE_DEFAULT").split(",");
            StringBuffer buffer = new StringBuffer();
            NetworkManager manager = NetworkManager.getInstance();
            SocketConnection2[] servers = manager.getServers();
            if (servers != null) {
                for (SocketConnection2 server : servers) {
                    buffer.append(server.serverName);
                    buffer.append("=");
                    // Uses the server's message, or lastError when message is null, reduced
                    // through getIpSuffix.
                    buffer.append(manager.getIpSuffix(server.message == null ? server.lastError : server.message));
                    buffer.append("=====");
                }
            }

            ReportWriter.saveExceptionWithMessage(e, buffer.toString());
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 on every button spreads the row's spare width evenly among them.
        params.weight = 1.0F;
        // One icon per code, but one button fewer than there are codes. Example: 6 codes load
        // icons 0 to 5 and make buttons 0 to 4. The last code is shown only through the index 4
        // swap below.
        Drawable[] icons = new Drawable[codes.length];
        ImageView[] buttons = new ImageView[codes.length - 1];

        for (index = 0; index < codes.length; ++index) {
            try {
                // Icons come from the app's private files as <code>.png. A missing file gives a
                // plain black drawable, so each slot is filled.
                icons[index] = Drawable.createFromStream(this.openFileInput(codes[index] + ".png"), codes[index] + ".png");
            } catch (FileNotFoundException e) {
                icons[index] = new ColorDrawable(Color.BLACK);
            }
        }

        for (index = 0; index < buttons.length; ++index) {

            buttons[index] = new ImageView(this);
            buttons[index].setScaleType(ImageView.ScaleType.FIT_XY);
            String code;
            // For product types 100002, 100003 and 100004, button index 4 takes code 5's icon, tag
            // and click target but keeps code 4 as its content description. All other buttons map
            // one to one.
            if (AppState.productType != 100002 && AppState.productType != 100003 && AppState.productType != 100004 || index != 4) {
                buttons[index].setImageDrawable(icons[index]);
                buttons[index].setTag(codes[index]);
                buttons[index].setContentDescription(codes[index]);
                code = codes[index];
            } else {
                buttons[index].setImageDrawable(icons[5]);
                buttons[index].setTag(codes[5]);
                buttons[index].setContentDescription(codes[index]);
                code = codes[5];
            }

            // The listener gets the chosen code, so a swapped button opens code 5's target.
            buttons[index].setOnClickListener(new OpenUrlClickListener2(this, code));
            this.bottomMenuLayout.addView(buttons[index], params);
        }

    }

    @Override
    public void onStop2() {

    }

    @Override
    public void postExitDialog() {
        // The exit dialog is shown through navHandler message 1, not a direct call.
        this.navHandler.sendEmptyMessage(1);
    }

    /**
     * BaseActivityHandler's way to the private showExitDialog.
     */
    void handleDelayedMessage() {
        showExitDialog();
    }

    /**
     * Builds the exit confirmation from message properties each time it is shown.
     */
    private void showExitDialog() {
        Properties messages = ConfigLoader.loadMessageProperties(this);
        // OPEN_RELOGIN present and not "N" (for example "Y") gives three buttons: confirm, relogin
        // and cancel. If it is missing or "N", the dialog has confirm and cancel, plus a listener
        // for dismissal without a button.
        if (ConfigLoader.loadConfigProperties(this).getProperty("OPEN_RELOGIN") != null && !ConfigLoader.loadConfigProperties(this).getProperty("OPEN_RELOGIN").equals("N")) {
            DialogUtils.createConfirmDialogWithThird(this, messages.getProperty("EXIT_APP_ASK"), messages.getProperty("CONFIRM"), new ExitClickListener2(this), messages.getProperty("RELOGIN"), new LogoutClickListener(this), messages.getProperty("CANCEL"), new DismissClickListener(this)).show();
        } else {
            DialogUtils.createConfirmDialogOnCancel(this, messages.getProperty("EXIT_APP_ASK"), messages.getProperty("CONFIRM"), new ExitClickListener(this), messages.getProperty("CANCEL"), new DismissClickListener2(this), new DismissOnCancelListener(this)).show();
        }

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void refreshShortCutBar() {
        // Fills the shortcut bar with exactly ten cells built from the stored comma-separated
        // SHORT_CUT_LIST_2 value. An empty value gives ten blank cells.
        String shortCuts;
        if (this.shortCutToolBar != null) {
            EncryptedPreferences preferences = new EncryptedPreferences(this);
            // The default store is opened before any read.
            preferences.openDefault();
            shortCuts = preferences.getString("SHORT_CUT_LIST_2", "");
            ArrayList cells = new ArrayList();
            if (shortCuts.length() > 0) {
                String[] actions = shortCuts.split(",");

                // Only the first ten entries of the stored list are read.
                for (int index = 0; index < 10; ++index) {
                    CellItem cell = new CellItem();
                    int iconId;
                    if (actions[index].equals("More")) {
                        cell.action = actions[index];
                        if (this.shortCutExpanded) {
                            // "More" shows the pressed "More_Up" icon while expanded and
                            // "More_Down" while collapsed. Its cell is disabled and keeps its
                            // action.
                            cell.icon = this.getResources().getDrawable(AppHelper.getMenuPressedIconId(actions[index] + "_Up"));
                        } else {
                            cell.icon = this.getResources().getDrawable(AppHelper.getMenuIconId(actions[index] + "_Down"));
                        }

                        cell.title = AppHelper.getShortCutName(this, actions[index]);
                        cell.enabled = false;
                    } else if (!actions[index].equals("Empty")) {
                        cell.action = actions[index];
                        iconId = AppHelper.getMenuIconId(actions[index]);
                        if (iconId == -1) {
                            cell.icon = null;
                        } else {
                            cell.icon = this.getResources().getDrawable(iconId);
                        }

                        cell.title = AppHelper.getShortCutName(this, actions[index]);
                    }

                    cells.add(cell);
                }
            } else {
                for (int index = 0; index < 10; ++index) {
                    cells.add(new CellItem());
                }
            }

            // The list is set first and then the cells are redrawn.
            this.shortCutToolBar.setCellList(cells);
            this.shortCutToolBar.refreshCells();
        }

    }

    @Override
    public void refreshBottomButtons() {

        String[] codes;
        // Refreshes the icons and targets of buttons that were already built. It uses the same
        // index 4 swap as buildBottomButtons and falls back to BUTTON_CODE_DEFAULT when BUTTON_Code
        // is missing. Clicks go to OpenUrlClickListener here.
        if (this.bottomMenuLayout != null && this.bottomMenuLayout.getChildCount() > 0) {
            Properties config = ConfigLoader.loadConfigProperties(this);
            codes = config.getProperty("BUTTON_Code", config.getProperty("BUTTON_CODE_DEFAULT")).split(",");

            String code;
            // The loop is bounded by the buttons already in the layout, not by the number of
            // codes.
            for (int index = 0; index < this.bottomMenuLayout.getChildCount(); ++index) {
                ImageView button = (ImageView) this.bottomMenuLayout.getChildAt(index);
                Drawable icon;
                if (AppState.productType != 100002 && AppState.productType != 100003 && AppState.productType != 100004 || index != 4) {
                    try {
                        icon = Drawable.createFromStream(this.openFileInput(codes[index] + ".png"), codes[index] + ".png");
                    } catch (FileNotFoundException e) {
                        icon = new ColorDrawable(Color.BLACK);
                    }

                    button.setImageDrawable(icon);
                    button.setTag(codes[index]);
                    code = codes[index];
                } else {
                    try {
                        icon = Drawable.createFromStream(this.openFileInput(codes[5] + ".png"), codes[5] + ".png");
                    } catch (FileNotFoundException e) {
                        icon = new ColorDrawable(Color.BLACK);
                    }

                    button.setImageDrawable(icon);
                    button.setTag(codes[5]);
                    code = codes[5];
                }

                // Unlike buildBottomButtons, content descriptions are left unchanged and clicks go
                // to OpenUrlClickListener.
                button.setOnClickListener(new OpenUrlClickListener(this, code));
            }
        }

    }

    @Override
    public void setShortCutBarVisible(boolean visible) {
        // The shortcut bar, the service bar and the title row are shown or hidden together. Null
        // bars are skipped, but short_cut_title is looked up without a check.
        this.toolBarVisible = visible;
        if (this.shortCutToolBar != null) {
            this.shortCutToolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (this.service != null) {
            this.service.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        this.findViewById(ViewIds.short_cut_title).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.bottomMenuLayout != null && this.bottomToolBar != null) {
            if (this.bottomMenuLayout.getVisibility() == 0 || this.bottomToolBar.getVisibility() == 0) {
                this.bottomOpen = true;
            } else {
                this.bottomOpen = false;
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag last recorded in onStop is stored under "IsOpenBottom".
        outState.putBoolean("IsOpenBottom", this.bottomOpen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each created activity overwrites this shared reference, so the most recently created
        // instance is the one held.
        AppState.sharedObject = this;

        // Back stack changes are forwarded to BackStackChangeListener for this activity.
        this.getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this));
    }

    @Override
    public LinearLayout getLayout() {
        return this.bottomMenuLayout;
    }

    @Override
    public View showShareIcon() {
        // "window" is the window service name, Context.WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) this.getSystemService("window");
        // Floating share icon shown above other windows
        if (this.shareView == null) {
            // The static FloatingIcon.layoutParams object is changed in place. The re-add below
            // reuses the position and size set here.
            WindowManager.LayoutParams layoutParams = FloatingIcon.layoutParams;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // Example: if 40dp scales to 120px on a 1080px-wide screen, x = 1080 - 120*3/2 = 900,
            // leaving 60px to the right of the icon. y is half the screen height.
            layoutParams.x = (int) (DimensionTextUtility.getScreenWidth(this) - (int) DimensionTextUtility.scaleDp(this, 40) * 3 / 2);
            layoutParams.y = (int) (DimensionTextUtility.getScreenHeight(this) / 2.0F);
            layoutParams.width = (int) DimensionTextUtility.scaleDp(this, 40);
            layoutParams.height = (int) DimensionTextUtility.scaleDp(this, 40);
            this.shareView = new FloatingIcon(this);
            this.shareView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.shareView.setBackgroundResource(DrawableRes.btn_share_view_normal);
            this.shareView.setIconOnClickListener(new ShareIconClickListener(this, windowManager));
            windowManager.addView(this.shareView, layoutParams);
        } else if (this.shareView.getParent() == null) {
            windowManager.addView(this.shareView, FloatingIcon.layoutParams);
        }

        return this.shareView;
    }

    @Override
    public void hideShareIcon() {
        // Removed only while attached, using the application's window manager.
        if (this.shareView != null && this.shareView.getParent() != null) {
            ((WindowManager) this.getApplication().getSystemService("window")).removeView(this.shareView);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The floating icon is detached when the activity is destroyed.
        this.hideShareIcon();
    }

    /**
     * Public, as FragmentPageView declares them.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

            // Every resume reads the community share setting again and shows or hides the icon to
            // match.
            if (ConfigLoader.isCommunityShareEnabled(this)) {
                this.showShareIcon();
            } else {
                this.hideShareIcon();
            }

    }

    @Override
    public View getFooterView() {
        // Returns the same layout as getLayout.
        return this.bottomMenuLayout;
    }

    @Override
    public void onError(Exception exception, String message) {
        // The message is stored with the prefix "FileSave_Error :".
        ReportWriter.saveExceptionWithMessage(exception, "FileSave_Error :" + message);
    }


}
