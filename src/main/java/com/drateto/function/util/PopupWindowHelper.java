/*
 * Builds and shows popup windows, including search, AuthWebPageView, overlay, stock detail,
 * long-press and subscription menus, type lists, Jornal and profit-loss pickers, guides and
 * finance reports, each wrapping a view object's getView(). Most methods size the window from
 * DimensionTextUtility screen metrics, make it focusable with outside touches off, and wire its
 * close and back buttons to small listener classes in this package. State is shared through static
 * fields: the views last shown, one shared mainWindow slot, menuCodes, and single-slot dismiss
 * callbacks that later popups overwrite. dismissAll closes mainWindow, then runs the primary
 * dismiss callback and then the secondary one.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BalanceSheetFragment;
import com.drateto.function.CashFlowView;
import com.drateto.function.FinancialBaseView;
import com.drateto.function.GubaRePostView;
import com.drateto.function.IncomeStatementFrame;
import com.drateto.function.LayoutIds;
import com.drateto.function.ManagementCapacityView;
import com.drateto.function.MonthIncomeView;
import com.drateto.function.ProfitabilityView;
import com.drateto.function.SolvencyView;
import com.drateto.function.StyleIds;
import com.drateto.function.ViewIds;
import com.drateto.function.financelist.AddCustomViewV2;
import com.drateto.function.financelist.AddCustomViewV3;
import com.drateto.function.financelist.AddCustomViewV4;
import com.drateto.function.financelist.AdJornalView;
import com.drateto.function.financelist.CommonMenuViewV2;
import com.drateto.function.financelist.CommonMenuViewV3;
import com.drateto.function.financelist.CommonSearchView;
import com.drateto.function.financelist.InterrelatedView;
import com.drateto.function.financelist.JornalPickerView;
import com.drateto.function.search.TypeListView;
import com.drateto.function.ipconfig.AuthCallback;
import com.drateto.function.ipconfig.AuthWebPageView;
import com.drateto.function.object.ActionListener;
import com.drateto.function.object.IntArrayListener;
import com.drateto.function.object.ValueCallback;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.ADJornal;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;

/**
 * Every member is static, so the class serves as a holder of show methods and shared popup state
 * rather than as a window instance.
 */
public class PopupWindowHelper extends PopupWindow{
	/**
	 * Set from the bundle's "isStock" flag by showLongClickMenu; when true it forces the
	 * non-custom menu keys, and it is passed on to CommonMenuViewV2.
	 */
	private static boolean isStockMode = false;
    
    /**
     * Written by showTransparentPopup, showTypeListPopup, showJornalPopup and showProfitLossPopup;
     * dismissAll, ResetPopupCallback and TransparentViewClickListener dismiss whatever it holds at
     * that moment. The other show methods keep their windows in locals and leave this field alone.
     */
    static PopupWindow mainWindow = null;	
	/**
	 * Search view from the latest showBasePopup or showBasePopupWithTag call.
	 */
	static View mainView;
	/**
	 * Overlay view from showTransparentPopup; ResetPopupCallback and TransparentViewClickListener
	 * pass it to the keyboard helper.
	 */
	static View transparentOverlayView;
	/**
	 * Set only by showFullPopup; other full-screen methods pass it to the PopupWindow constructor
	 * and then replace it with setContentView, so it is not what those windows display.
	 */
	static View contentView;
	static View stockMenuView;
    /**
     * Content of the latest type-list, Jornal or profit-loss popup; each of those calls overwrites
     * it.
     */
    static View detailView;
    static ActionDialog progressWidget = null;
    /**
     * Read by ActivityDismissListener when a window it listens to is dismissed.
     */
    static View anchorView;
    private static View formView;
    static View buyMenuView;
    /**
     * Detail view of the latest stock popup; ViewDismissListener reads it when a stock popup
     * closes.
     */
    static View stockDetailView;


	/**
	 * Codes chosen by showLongClickMenu from config properties; they are assigned before the menu
	 * view is constructed.
	 */
	static String[] menuCodes;

    static View dialogView;



    /**
     * Single primary slot; each setDismissCallback call replaces the previous value, and
     * TransparentViewClickListener reads the field directly.
     */
    static ActionListener dismissCallback;
    /**
     * Second slot, filled by showTypeListPopup; dismissAll runs it after the primary callback.
     */
    private static ActionListener secondaryDismissCallback;

    /**
     * Single slot set through setMenuCallback; package-private so classes in this package can read
     * it.
     */
    static ValueCallback menuCallback;




    /**
     * Replaces rather than adds; passing null means dismissAll skips the primary callback.
     */
    public static void setDismissCallback(ActionListener dismissCallback) {
        PopupWindowHelper.dismissCallback = dismissCallback;
    }


    public static void setSecondaryDismissCallback(ActionListener callback) {
        secondaryDismissCallback = callback;
    }


    /**
     * Order matters: the shared window is dismissed first, then the primary callback runs, then
     * the secondary one, with each step skipped on null.
     */
    public static void dismissAll() {
        if (mainWindow != null) {
            mainWindow.dismiss();
        }
        if (dismissCallback != null) {
            dismissCallback.onAction();
        }
        if (secondaryDismissCallback != null) {
            secondaryDismissCallback.onAction();
        }
    }
	/**
	 * show search view with the default action bar title
	 */
	public static PopupWindow showPopup(Activity context, FragmentPageView parent, Bundle data,
			ItemListener callback) {
		return showBasePopup(context,parent, data,callback);
	}

	/**
	 * show search view; a search mode of 0 uses the default action bar title
	 */
	public static PopupWindow showPopupWithTag(Activity context, FragmentPageView parent,Bundle data,
			ItemListener callback, String actionbartitle, int searchMode) {
	    // Any non-zero mode, including a negative one, takes the tagged path, which hands
	    // actionbartitle to CommonSearchView as its searchTag.
	    if (searchMode == 0) {
	        return showBasePopup(context, parent, data, callback);
        } else {
	        return showBasePopupWithTag(context, parent, data, callback, actionbartitle, searchMode);
        }
	}

    /**
     * Shows a full-width search popup just below the status bar; the back button handler and the
     * registered dismiss callback both receive this window.
     */
    public static PopupWindow showBasePopup(Activity context, FragmentPageView parent, Bundle data, ItemListener callback) {
        mainView = new CommonSearchView(context, parent, data, callback).getView();
        mainView.setFocusable(true);
        mainView.requestFocus();
        // Height is screen height minus status bar height, e.g. 2340 - 80 = 2260 px; placed at y =
        // status bar height, the bottom edge meets the screen height.
        int resultHeightGap = (int) (DimensionTextUtility.getScreenHeight(context) - DimensionTextUtility.getStatusBarHeight(context));
        // Held in a local that shadows the static mainWindow, so it is handed to the
        // PopupCompletionListener registered below instead of being stored in the shared slot.
        PopupWindow mainWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                resultHeightGap, true);
        mainWindow.setFocusable(true);
        mainWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失

        // Opaque dark background (alpha 0xff) instead of the transparent 1x1 bitmap the other
        // popups use.
        mainWindow.setBackgroundDrawable(new ColorDrawable(0xff111416));
        // ADJUST_NOTHING: the soft keyboard neither resizes nor pans this window.
        mainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mainWindow.setContentView(mainView);
        mainWindow.showAtLocation(
                mainView, Gravity.NO_GRAVITY, 0, DimensionTextUtility.getStatusBarHeight(context));

        DratetoButton action_bar = (DratetoButton) mainView.findViewById(ViewIds.actionbar_back);
        action_bar.setOnClickListener(new PopupConfirmClickListener(mainWindow, context));

        // Overwrites any earlier primary dismiss callback.
        setDismissCallback(new PopupCompletionListener(mainWindow, context));


        return mainWindow;
    }

    /**
     * Same placement as showBasePopup, but the search view also gets searchTag and searchMode, the
     * background is a 1x1 bitmap, the view is not given focus, and different back and dismiss
     * listeners are used.
     */
    public static PopupWindow showBasePopupWithTag(Activity context, FragmentPageView parent, Bundle data, ItemListener callback, String searchTag, int searchMode) {
        mainView = new CommonSearchView(context, parent, data, callback, searchTag, searchMode).getView();
        int resultHeightGap = (int) (DimensionTextUtility.getScreenHeight(context) - DimensionTextUtility.getStatusBarHeight(context));
        PopupWindow mainWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                resultHeightGap, true);
        mainWindow.setFocusable(true);
        mainWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失

        mainWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),                                                           //讓popupwindow 背景是透明
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mainWindow.setContentView(mainView);
        mainWindow.showAtLocation(
                mainView, Gravity.NO_GRAVITY, 0, DimensionTextUtility.getStatusBarHeight(context));

        DratetoButton action_bar = (DratetoButton) mainView.findViewById(ViewIds.actionbar_back);
        action_bar.setOnClickListener(new PopupActionClickListener(mainWindow, context));

        setDismissCallback(new PopupActionCompletionListener(mainWindow, context));


        return mainWindow;
    }


    /**
     * Shows the AuthWebPageView form; formView is passed to the constructor, so no setContentView
     * call follows.
     */
    public static PopupWindow showBmPopup( Activity context,FragmentPageView parent,Bundle data,AuthCallback callback){
        formView = new AuthWebPageView(context,parent,data,callback).getView();
        // Uses the full screen height, unlike the search popups, which subtract the status bar.
        int resultHeightGap = (int) (DimensionTextUtility.getScreenHeight(context));
        final PopupWindow mainWindow = new PopupWindow(formView, ViewGroup.LayoutParams.MATCH_PARENT,
                resultHeightGap, true);
        mainWindow.setFocusable(true);
        mainWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失

        mainWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),                                                           //讓popupwindow 背景是透明
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // ADJUST_PAN lets the window shift so that a focused field in the form stays above the
        // keyboard.
        mainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mainWindow.showAtLocation(
                formView, Gravity.NO_GRAVITY, 0, DimensionTextUtility.getStatusBarHeight(context));
        // The WindowDismisser lets dismissAll reach this local window through the primary
        // callback.
        setDismissCallback(new WindowDismisser(mainWindow));

        return  mainWindow;
    }


    /**
     * Shows GubaRePostView in a window that fills the screen and is kept in the shared mainWindow;
     * tapping the transparent area or calling dismissAll closes it.
     */
    public static PopupWindow showTransparentPopup(Activity context,FragmentPageView parent,Bundle data){
        transparentOverlayView = new GubaRePostView(context,parent,data).getView();
        int resultHeightGap = (int) (DimensionTextUtility.getScreenHeight(context)/3.0F);
        mainWindow = new PopupWindow(transparentOverlayView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mainWindow.setFocusable(true);
        mainWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失

        mainWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),                                                           //讓popupwindow 背景是透明
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mainWindow.setContentView(transparentOverlayView);
        // Gravity.BOTTOM with zero offsets anchors it at the bottom edge; being MATCH_PARENT both
        // ways, it covers the screen.
        mainWindow.showAtLocation(transparentOverlayView,    Gravity.BOTTOM, 0,0);

        transparentOverlayView.findViewById(ViewIds.transparent_view).setOnClickListener(new TransparentViewClickListener(context));
        // ResetPopupCallback also clears FunctionState.isBackFromPopupWindow, which a tap on the
        // transparent area triggers too through the primary callback.
        setDismissCallback(new ResetPopupCallback(context));
        return mainWindow;
    }


    // show mode 3 uses its own layout; the back button is shown only when requested
    public static PopupWindow showStockPopup(Activity context, FragmentPageView root, Bundle data, STKItem item, boolean showBack) {
        // Width and height are set after construction; with a WRAP_CONTENT height the window takes
        // the detail view's measured height.
        PopupWindow stockWindow = new PopupWindow(context);
        stockWindow.setFocusable(true);
        stockWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失

        stockDetailView = null;
        if (AppState.showMode == 3) {
            stockDetailView = new AddCustomViewV4(context, root, data, item).getView();
        } else {
            stockDetailView = new AddCustomViewV2(context, root, data, item).getView();
        }
        // Screen width minus scaleDp(context, 20) leaves a side margin; if that gives 60 px on a
        // 1080 px screen, the centered window is 1020 px wide.
        stockWindow.setWidth(
                (int) (DimensionTextUtility.getScreenWidth(context) - DimensionTextUtility.scaleDp(context, 20)));
        stockWindow.setHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT);

        stockWindow.setContentView(stockDetailView);
        // Focus is requested once the view is the content and before the window is shown.
        stockDetailView.setFocusable(true);
        stockDetailView.requestFocus();
        stockWindow.showAtLocation(stockDetailView, Gravity.CENTER, 0, 0);

        // ViewDismissListener reads stockDetailView at dismiss time, so if a newer stock popup has
        // replaced that field, the newer view is the one passed.
        stockWindow.setOnDismissListener(new ViewDismissListener(context));

        stockDetailView.findViewById(ViewIds.head_close_button).setOnClickListener(
                new WindowDismissClickListener(stockWindow));
        stockDetailView.findViewById(ViewIds.bottom_close_button).setOnClickListener(
                new BottomDismissClickListener(stockWindow));
        // GONE takes the back button out of the layout; VISIBLE pairs it with an
        // OrderPopupClickListener that receives the item, root and data.
        if (showBack) {
            stockDetailView.findViewById(ViewIds.head_back_button).setVisibility(View.VISIBLE);
            stockDetailView.findViewById(ViewIds.head_back_button).setOnClickListener(
                    new OrderPopupClickListener(stockWindow, context, item, root, data));
        } else {
            stockDetailView.findViewById(ViewIds.head_back_button).setVisibility(View.GONE);
        }
        return stockWindow;
    }


    /**
     * Always uses AddCustomViewV2 whatever showMode is, and hides the back button with INVISIBLE,
     * which keeps its space in the header.
     */
    public static PopupWindow showStockDetailPopupWithoutBack(Activity context, FragmentPageView root, Bundle data, STKItem item, boolean showBack) {
        PopupWindow stockWindow = new PopupWindow(context);
        stockWindow.setFocusable(true);
        stockWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失

        stockDetailView = null;
        stockDetailView = new AddCustomViewV2(context, root, data, item).getView();
        stockWindow.setWidth(
                (int) (DimensionTextUtility.getScreenWidth(context) - DimensionTextUtility.scaleDp(context, 20)));
        stockWindow.setHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT);

        stockWindow.setContentView(stockDetailView);
        stockWindow.showAtLocation(stockDetailView, Gravity.CENTER, 0, 0);

        stockWindow.setOnDismissListener(new ViewDismissListener(context));

        // The two close buttons use PopupCloseClickListener and PopupDismissClickListener here,
        // not the listeners used in showStockPopup.
        stockDetailView.findViewById(ViewIds.head_close_button).setOnClickListener(
                new PopupCloseClickListener(stockWindow));
        stockDetailView.findViewById(ViewIds.bottom_close_button).setOnClickListener(
                new PopupDismissClickListener(stockWindow));
        stockDetailView.findViewById(ViewIds.head_back_button).setVisibility(View.INVISIBLE);
        return stockWindow;
    }


    /**
     * Shows a TypeListView below the status bar in the shared mainWindow; codes, names, index and
     * flag go straight to that view.
     */
    public static PopupWindow showTypeListPopup(Activity context, FragmentPageView root, Bundle data, String[] codes, String[] names,
                                                int index, boolean flag) {
        int resultHeightGap = (int) (DimensionTextUtility.getScreenHeight(context) - DimensionTextUtility.getStatusBarHeight(context));
        mainWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                resultHeightGap, true);
        mainWindow.setFocusable(true);
        mainWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失
        detailView = new TypeListView(context, root, data, codes, names, index, flag).getView();
        mainWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),                                                           //讓popupwindow 背景是透明
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mainWindow.setContentView(detailView);
        mainWindow.showAtLocation(
                detailView, Gravity.NO_GRAVITY, 0, DimensionTextUtility.getStatusBarHeight(context));

        // The back button and the action bar icon get separate listeners that each hold only the
        // activity.
        detailView.findViewById(ViewIds.actionbar_back).setOnClickListener(new CheckedPopupDismissListener(context));
        detailView.findViewById(ViewIds.actionbar_icon).setOnClickListener(new ConfirmPopupClickListener(context));
        // Uses the secondary slot, so an existing primary callback stays in place and dismissAll
        // runs this one after it.
        setSecondaryDismissCallback(new ActionCompleteListener(context));
        return mainWindow;
    }



    /**
     * Shows an AdJornalView for value, centered, in the shared mainWindow.
     */
    public static PopupWindow showJornalPopup(Activity context, FragmentPageView root,Bundle data, ADJornal value) {
        mainWindow = new PopupWindow(context);
        mainWindow.setFocusable(true);
        mainWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失
        detailView = new AdJornalView(context, root, data, value).getView();
        int resultHeightGap = (int) (DimensionTextUtility.getScreenHeight(context) - (int) DimensionTextUtility.scaleDp(context, 20));
        // The window actually shown is this one, sized to the full screen width and height from
        // DimensionTextUtility.
        mainWindow = new PopupWindow(contentView, (int) DimensionTextUtility.getScreenWidth(context),
                (int) DimensionTextUtility.getScreenHeight(context), true);
        mainWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),                                                           //讓popupwindow 背景是透明
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mainWindow.setContentView(detailView);
        mainWindow.showAtLocation(detailView, Gravity.CENTER , 0, 0);

        // The close image gets an ActivityDismissClickListener, which receives the activity but
        // not this window.
        detailView.findViewById(ViewIds.img_close).setOnClickListener(new ActivityDismissClickListener(context));

        return mainWindow;
    }


    /**
     * Returns null without showing anything when value is null or empty, so callers must check the
     * result.
     */
    public static PopupWindow showProfitLossPopup(Activity context, FragmentPageView root,Bundle data, ArrayList<NativeProfitLossItem> value, int[] pickType, int pickMode,
                                                  IntArrayListener callback) {
        if(value == null || value.size() == 0){
            return null;
        }
        mainWindow = new PopupWindow(context);
        mainWindow.setFocusable(true);
        mainWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失
        int navBarSize = (int)(com.drateto.variable.utility.DimensionTextUtility.getScreenHeight(context)/2.0F);
        // Height is two fifths of the screen, e.g. 2000 px gives 800 px, and the window is shown
        // at the bottom edge.
        mainWindow = new PopupWindow(contentView, (int) com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(context),
                (int)(DimensionTextUtility.getScreenHeight(context)*2.0F/5.0F), true);
        // The window is created before the picker view because JornalPickerView's constructor
        // receives it along with the callback.
        detailView = new JornalPickerView(context, root, data, value, pickType, pickMode, mainWindow, callback).getView();
        mainWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),                                                           //讓popupwindow 背景是透明
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mainWindow.setContentView(detailView);
        mainWindow.showAtLocation(detailView,    Gravity.BOTTOM, 0,0);
        return mainWindow;
    }



    /**
     * Chooses long-press menu codes from config properties using four bundle flags and the item,
     * removes VOCAL_SETTING for Hong Kong or US items, then shows the menu at the bottom or
     * centered depending on showMode.
     */
    public static PopupWindow showLongClickMenu(Activity context, STKItem item, FragmentPageView root,Bundle data){

        // Bundle.getBoolean returns false for an absent key, so missing flags select the first,
        // non-custom branch and the keys without DELAY.
        boolean delay = data.getBoolean("isDelay");
        isStockMode = data.getBoolean("isStock");

        // A true result combined with a productType other than 100003 selects the key without
        // NO_ALERM; otherwise the NO_ALERM key is used.
        boolean notShowAlertSetting = AppHelper.hasAlertSetting(context, item);

        // Branch order: not custom or stock mode; then custom with a non-null category2 (ERROR
        // keys); then custom and smart (no DELAY variant); then plain custom. Each branch reloads
        // the property file and splits the value on commas.
        if (!data.getBoolean("Custom") || isStockMode) {
            if (notShowAlertSetting && AppState.productType != 100003) {
                if(delay){
                    menuCodes = ConfigLoader.loadConfigProperties(context)
                            .getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_CODE_DELAY", "").split(",");
                }else{menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_CODE", "").split(",");}
            } else {
                if(delay){
                    menuCodes = ConfigLoader.loadConfigProperties(context)
                            .getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_NO_ALERM_CODE_DELAY", "").split(",");
                }else{menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_NO_ALERM_CODE", "").split(",");}
            }
        }else if(item.category2 != null){
            if(delay) {
                menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_ERROR_CODE_DELAY", "").split(",");
            }
            else {
                menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_ERROR_CODE", "").split(",");
            }
        }else {
            if(data.getBoolean("isSmart")){
                if (notShowAlertSetting && AppState.productType != 100003) {
                    menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("SMART_FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_CODE", "").split(",");
                } else {
                    menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("SMART_FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM_CODE", "").split(",");
                }
            }else {
                if (notShowAlertSetting && AppState.productType != 100003) {
                    if(delay){
                        menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_CODE_DELAY", "").split(",");
                    }else{menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_CODE", "").split(",");}
                } else {
                    if(delay){
                        menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM_CODE_DELAY", "").split(",");
                    }else{menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM_CODE", "").split(",");}
                }
            }


        }


        // Applies when STKItem.isHongKong or isUnitedStates is true; e.g. "A,VOCAL_SETTING,B"
        // becomes [A, B], keeping the order of the remaining codes.
        if (STKItem.isHongKong(item) || STKItem.isUnitedStates(item)) {
            ArrayList<String> list = new ArrayList<String>();
            for (String code : menuCodes) {
                if (!code.equals("VOCAL_SETTING")) {
                    list.add(code);
                }
            }
            menuCodes = list.toArray(new String[list.size()]);
        }
        PopupWindow stockWindow = new PopupWindow(context);
        stockWindow.setFocusable(true);
        stockWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失

        stockMenuView = null;
        // showMode 3 gives a full-width V3 menu that slides in at the bottom; other modes give a
        // V2 menu that is narrower by scaleDp(context, 20) and centered.
        if(AppState.showMode == 3) {
            stockMenuView = new CommonMenuViewV3(context, item, root, data).getView();
        }
        else
        {
            stockMenuView = new CommonMenuViewV2(context, item, root, data,isStockMode).getView();
        }


        if(AppState.showMode == 3) {
            stockWindow.setWidth((int) DimensionTextUtility.getScreenWidth(context));
        }else{stockWindow.setWidth(
                (int) (DimensionTextUtility.getScreenWidth(context)- DimensionTextUtility.scaleDp(context,20)));
        }
        stockWindow.setHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT);

        stockWindow.setContentView(stockMenuView);
        if(AppState.showMode == 3) {
            // The animation style is set before showAtLocation so that it applies to this showing.
            stockWindow.setAnimationStyle(StyleIds.phone_Animation_Dialog_BottomIn300);
            stockWindow.showAtLocation(stockMenuView, Gravity.BOTTOM, 0, 0);
        }else{stockWindow.showAtLocation(stockMenuView, Gravity.CENTER, 0, 0);}


        stockMenuView.setFocusable(true);
        stockMenuView.requestFocus();


            stockWindow.setOnDismissListener(new PopupDismissAlertListener(context));

        stockMenuView.findViewById(ViewIds.head_close_button).setOnClickListener(
                new PopupCancelClickListener(stockWindow));

        stockMenuView.findViewById(ViewIds.head_add_custom).setOnClickListener(
                new PopupOrderWithItemClickListener(stockWindow, context, root, data, item));


        // Item clicks get only the window; unlike showSubscriptionMenu, no codes are handed to
        // this listener.
        ListView menuList = (ListView) stockMenuView.findViewById(ViewIds.listview);
        menuList.setOnItemClickListener(new PopupItemSelectListener(stockWindow));
        return stockWindow;
    }

    /**
     * Shows AddCustomViewV3 full width at the bottom, with buy, sell and close buttons and a list
     * whose clicks receive the codes from SUBSCRIPTION_PREFECTURE_MENU_CODE.
     */
    public static PopupWindow showSubscriptionMenu(Activity context, STKItem item, FragmentPageView root,Bundle data){
        // This local array shadows the static menuCodes, so codes chosen by showLongClickMenu are
        // left as they were.
        String[] menuCodes = ConfigLoader.loadConfigProperties(context).getProperty("SUBSCRIPTION_PREFECTURE_MENU_CODE", "").split(",");

        PopupWindow stockWindow = new PopupWindow(context);
        stockWindow.setFocusable(true);
        stockWindow.setOutsideTouchable(false); // true: 點擊popupWindow外會自己消失

        buyMenuView = null;
        buyMenuView = new AddCustomViewV3(context, item, root, data).getView();




        stockWindow.setWidth((int) DimensionTextUtility.getScreenWidth(context));


        stockWindow.setHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT);

        stockWindow.setContentView(buyMenuView);
        stockWindow.setAnimationStyle(StyleIds.phone_Animation_Dialog_BottomIn300);
        stockWindow.showAtLocation(buyMenuView, Gravity.BOTTOM, 0, 0);


        buyMenuView.setFocusable(true);
        buyMenuView.requestFocus();

        stockWindow.setOnDismissListener(new PopupDismissNoticeListener(context));




        buyMenuView.findViewById(ViewIds.bottom_close_button).setOnClickListener(
                new PopupCloseOnlyClickListener(stockWindow));

        buyMenuView.findViewById(ViewIds.head_buy_in).setOnClickListener(
                new OrderTypeClickListener(stockWindow, context, root, item));

        buyMenuView.findViewById(ViewIds.head_sell_out).setOnClickListener(new SellOrderTypeClickListener(stockWindow, context, root, item));




        ListView menuList = (ListView) buyMenuView.findViewById(ViewIds.listview);
        menuList.setOnItemClickListener(new PopupItemClickListener(menuCodes, context, root, data, item, stockWindow));

        stockWindow.getContentView().invalidate();

        return stockWindow;
    }


    /**
     * Shows an InterrelatedView below the status bar; the back and close buttons get separate
     * listeners that both hold this window and the activity.
     */
    public static PopupWindow showFullPopup(Activity activity, FragmentPageView root, Bundle data, ItemListener callback) {
        // Writes the shared contentView field, which other popup methods pass as their initial
        // constructor view.
        contentView = new InterrelatedView(activity, root, data, callback).getView();
        int resultHeightGap = (int) (DimensionTextUtility.getScreenHeight(activity) - DimensionTextUtility.getStatusBarHeight(activity));

        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                resultHeightGap, true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        popup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popup.setContentView(contentView);
        popup.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, DimensionTextUtility.getStatusBarHeight(activity));

        DratetoButton action_bar = (DratetoButton) contentView.findViewById(ViewIds.actionbar_back);
        action_bar.setOnClickListener(new PopupDismissActivityClickListener(popup, activity));



        action_bar = (DratetoButton) contentView.findViewById(ViewIds.actionbar_close);
        action_bar.setOnClickListener(new PopupDismissCallbackClickListener(popup,activity));

        return popup;
    }





    public static PopupWindow showGuidePopup(Activity activity, Bitmap bitmap) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A local that shadows the static contentView, which stays unchanged.
        View contentView = inflater.inflate(LayoutIds.guide_view, null);

        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);

        ImageView content = (ImageView) contentView.findViewById(ViewIds.content);
        content.setImageBitmap(bitmap);

        TextView mTextTextView = (TextView) contentView.findViewById(ViewIds.guide_tv);
        // Text size is the scaleDp(activity, 18) result in raw pixels, truncated to int.
        mTextTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 18));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTextTextView.getLayoutParams();
        // Width is a quarter of the screen width and the bottom margin a sixteenth of its height,
        // e.g. 1080x1920 gives 270 px and 120 px; the params are edited in place before the popup
        // shows.
        lp.width = (int) DimensionTextUtility.getScreenWidth(activity) / 4;
        lp.bottomMargin = (int) DimensionTextUtility.getScreenHeight(activity) / 16;

        // The label is the "OK" entry from the message properties.
        mTextTextView.setText(ConfigLoader.loadMessageProperties(activity).getProperty("OK"));
        mTextTextView.setOnClickListener(new PopupCloseClickListener2(popup));
        popup.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);

        return popup;
    }





    /**
     * Maps tag to one of seven FinancialBaseView subclasses built with the activity and code,
     * loads its data, and shows it full screen with a right-hand button that closes it.
     */
    public static PopupWindow showFinancePopup(Activity activity, String code, String tag) {
        FinancialBaseView financeView = null;

        if (tag.equals("Stockinfo_financial_monthincome")) {
            financeView = new MonthIncomeView(activity, code);
        } else if (tag.equals("Stockinfo_financial_income_statement")) {
            financeView = new IncomeStatementFrame(activity, code);
        } else if (tag.equals("Stockinfo_financial_balance_sheet")) {
            financeView = new BalanceSheetFragment(activity, code);
        } else if (tag.equals("Stockinfo_financial_cashflow_sheet")) {
            financeView = new CashFlowView(activity, code);
        } else if (tag.equals("Stockinfo_financial_profitablity")) {
            financeView = new ProfitabilityView(activity, code);
        } else if (tag.equals("Stockinfo_financial_solvency")) {
            financeView = new SolvencyView(activity, code);
        } else if (tag.equals("Stockinfo_financial_management_capacity")) {
            financeView = new ManagementCapacityView(activity, code);
        }
        // tag must equal one of the seven strings above, since financeView is dereferenced here.
        View contentView = financeView.getView();

        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);

        popup.setContentView(contentView);
        // loadData runs after the view becomes the popup's content and before the popup is shown.
        financeView.loadData();
        DratetoButton action_bar = (DratetoButton) contentView.findViewById(ViewIds.BtnRight);
        action_bar.setOnClickListener(new PopupCancelClickListener2(popup));

        popup.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);

        return popup;
    }



    /**
     * Replaces any earlier menu callback.
     */
    public static void setMenuCallback(ValueCallback callback) {
        menuCallback = callback;
    }

}
