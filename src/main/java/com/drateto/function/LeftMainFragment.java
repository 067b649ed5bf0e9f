/*
 * Left menu screen. It builds theme labels from message properties, loads the market and news code
 * and name arrays from config properties, and wires the list, its adapter, its listeners and an
 * exit popup. Helper classes hold this fragment and read its package-private fields directly, so
 * those fields are shared state. Two static listeners report back-item focus changes and item
 * clicks to the host.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drateto.function.object.OnCompleteListener;
import com.drateto.function.object.OnDismissListener;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * 左邊選單的畫面
 */

public class LeftMainFragment extends BaseFragment {

    // TAG
    private final boolean isLoaded3 = false;
    private final String fragmentTag = "TVLeftMainFragment";

    /**
     * Created in the constructor, so it exists before any view. LeftMainHandlerCallback handles
     * message 0, which focuses the list, and message 1, which shows the exit popup.
     */
    Handler handler;
    /**
     * These values match the cases in LeftMainHandlerCallback. Senders use the literals 0 and 1
     * directly.
     */
    private final int FOCUS_MSG = 0;
    private final int POPUP_MSG = 1;

    /**
     * Holds the screen width set in onCreateView. ThemeAdapter passes it to setFittedText as the
     * width of each row label.
     */
    int textSize;

    View rootView;

    ListView listView;
    ThemeAdapter themeAdapter;

    /**
     * Labels split on commas from TV_LEFT_MAIN_THEME. Their order must match the row actions in
     * ThemeClickListener for indexes 0 to 5.
     */
    String[] themes;

    PopupWindow exitPopup;

    private View exitPopupView;

    private Button yesButton;
    private Button noButton;

    // 股市代號
    String[] marketCodes;

    // 股市名稱
    String[] marketNames;

    // 新聞代號
    String[] newsCodes;

    // 新聞名稱
    String[] newsNames;

    // 焦點移到返回項目或離開返回項目時通知
    static OnCompleteListener pageListener;

    // 左邊的 listview 項目被點選時通知
    static OnDismissListener itemClickListener;

    public LeftMainFragment() {
        handler = new Handler(new LeftMainHandlerCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs in onCreate, before onCreateView attaches the adapter that reads themes.
        translateObjectsFromConfig();
    }

    /**
     * Every array comes from a comma-split property. String.split drops trailing empty entries, so
     * "A,B," gives two elements.
     */
    void translateObjectsFromConfig() {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        themes = props.getProperty("TV_LEFT_MAIN_THEME").split(",");

        // 介面 render 需要的
        themeAdapter = new ThemeAdapter(this);

        // 股市的對應代號
        marketCodes = configProps.getProperty("TW_Code").split(",");
        // Codes and names are read in parallel by index. ThemeClickListener uses only the first of
        // each.
        marketNames = configProps.getProperty("TW_Name").split(",");

        // The news arrays depend on NewsKey in config. If it is absent they come from NEWS_*.
        // "CHARATERISTIC" in any letter case selects CHARATERISTIC_*. Any other value selects
        // MESSAGE_*.
        if (!config.containsKey("NewsKey"))
        {
            // 新聞的對應代號
            newsCodes = configProps.getProperty("NEWS_Code").split(",");
            newsNames = configProps.getProperty("NEWS_Name").split(",");
        }
        else
        {
            if (config.getString("NewsKey").equalsIgnoreCase("CHARATERISTIC"))
            {
                newsCodes = configProps.getProperty("CHARATERISTIC_Code").split(",");
                newsNames = configProps.getProperty("CHARATERISTIC_Name").split(",");
            }
            else
            {
                newsCodes = configProps.getProperty("MESSAGE_Code").split(",");
                newsNames = configProps.getProperty("MESSAGE_Name").split(",");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textSize = (int) DimensionTextUtility.getScreenWidth(activity);

        getActionBar().hide();

        // 主容器 layout
        rootView = inflater.inflate(LayoutIds.tv_leftmain_layout, container, false);

        rootView.setBackgroundResource(DrawableRes.main_menu_bg_mid);

        // listview 的條列選項
        listView = (ListView) rootView.findViewById(ViewIds.leftmain_listview);
        // The list takes focus at once. LayoutListener may change this after the first layout.
        listView.setFocusable(true);
        listView.requestFocus();
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(themeAdapter);

        listView.setSelector(DrawableRes.tv_for_transparent_drawable);
        listView.setDrawSelectorOnTop(true);

        listView.setOnItemSelectedListener(new ThemeSelectedListener(this));
        listView.setOnItemClickListener(new ThemeClickListener(this));
        // The popup view is inflated without a parent. LeftMainHandlerCallback sets its size when
        // it is shown.
        exitPopupView = inflater.inflate(LayoutIds.exitapp_popupwindow_layout, null);
        yesButton= (Button) exitPopupView.findViewById(ViewIds.yes_for_exit_app);
        yesButton.setOnClickListener(new ExitConfirmListener(this));

        noButton = (Button) exitPopupView.findViewById(ViewIds.no_for_exit_app);
        noButton.setOnClickListener(new ExitCancelListener(this));
        exitPopup = new PopupWindow(exitPopupView);
        // Focusable, so the yes and no buttons can take key focus while the popup is shown.
        exitPopup.setFocusable(true);
        exitPopup.setOutsideTouchable(false);

        // 註冊第一頁的頁面事件處理
        FrameMenuFragment.setPageListener(0, new LeftMainCallback(this));

        // 版面配置完成後設定 listview 的焦點狀態
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActionBar().hide();
    }

    /**
     * @param listener {@link OnDismissListener}
     */
    public static void setItemClickListener(OnDismissListener listener) {
        // Static, so the listener outlives fragment instances, and a later call replaces the
        // earlier one.
        itemClickListener = listener;
    }

    /**
     * @param listener {@link OnCompleteListener}
     */
    public static void setPageListener(OnCompleteListener listener) {
        // Static like itemClickListener. LeftMainCallback checks it for null before calling it.
        pageListener = listener;
    }
}
