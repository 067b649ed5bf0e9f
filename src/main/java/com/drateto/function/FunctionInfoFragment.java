/*
 * Shows a stock's information functions as a two-level menu above a web view: a popup of menu
 * groups anchored to the center bar, and a horizontal strip of items for the chosen group.
 * loadMenuData reads the group codes and labels from config keys chosen per stock, and
 * selectCurrentMenu then finds the group and item holding selectedFunctionId and copies that
 * group's names, codes and ids into the lists the strip adapter reads. A strip tap or a refresh
 * posts message 0 to handler7, whose callback applies the selection and requests data. saveData
 * stores response fields in extraParams, readLocalFile fills a local template from them, and
 * showPage loads the resulting HTML. loadMenuData must run before selectCurrentMenu, because the
 * second only reads the arrays the first builds.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.network.StatusEvent;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoWebView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionInfoFragment extends BaseWebFragment {
    // views
    private View rootView;
    private RelativeLayout actionLayout;
    private LinearLayout webViewLayout;
    private TextView noSupportText, backText;
    /**
     * Static, so MenuClickListener10 reaches it through the class rather than through the
     * fragment; each onCreateView replaces it with a new popup.
     */
    static ListPopupWindow menuPopup;
    RecyclerView recyclerView;
    TextView centerBar;
    /**
     * Trailing icons swapped on centerBar: closeIcon while the popup is shown, openIcon after it
     * is dismissed.
     */
    Drawable openIcon, closeIcon;
    // webview
    private DratetoWebView webView;

    // variables
    private STKItem stkItem12;
    /**
     * selectedFunctionId decides which group and item selectCurrentMenu picks and which strip item
     * is highlighted; a null value matches nothing.
     */
    String stkId = "", selectedFunctionId;
    /**
     * Row i of menuNames, menuCodes and menuItems belongs to group i, and the same column in each
     * row describes the same item; loadMenuData fills them from the _Name, _Code and _Item config
     * keys.
     */
    private String[][] menuItems, menuNames;
    String[][] menuCodes;
    /**
     * Group labels for the popup and centerBar, in the same order as the rows of menuCodes.
     */
    String[] menuLabels;
    /**
     * The selected group's row, copied into lists; position i in all three lists is the same item,
     * which MenuSelectCallback relies on when it reads them at one position.
     */
    ArrayList<String> itemNames, itemCodes, itemIds;
    /**
     * selectedMenu indexes the group arrays and selectedItem indexes the item lists; textSize is
     * 14dp converted to pixels and shared by the strip rows and the popup rows.
     */
    int selectedMenu = 0, selectedItem = 0, textSize;
    private final int initialPosition = 0;
    /**
     * True only for warrants; it selects the config file code, turns off the rotation of group
     * order, and switches how readLocalFile and saveData treat data.
     */
    private boolean isDetailMenu;
    MenuAdapter5 menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the keys onSaveInstanceState writes, so the menu can find the previous function
        // again when the view is rebuilt.
        if (savedInstanceState != null) {
            stkItem12 = savedInstanceState.getParcelable("stkItem");
            functionItem = savedInstanceState.getString("functionItem");
            functionName = savedInstanceState.getString("functionName");
            selectedFunctionId = savedInstanceState.getString("functionID");
            stkId = savedInstanceState.getString("stkID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before calling the base implementation, so the flag is already true while that runs.
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        // Truncated to whole pixels; later text sizes are set with COMPLEX_UNIT_PX, so this value
        // is not scaled a second time.
        textSize = (int) DimensionTextUtility.scaleDp(activity, 14);
        rootView = inflater.inflate(LayoutIds.stockinfo_content, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.Recyclerview);

        actionLayout = (RelativeLayout) rootView.findViewById(ViewIds.action_layout);
        webViewLayout = (LinearLayout) rootView.findViewById(ViewIds.webViewLayout);
        noSupportText = (TextView) rootView.findViewById(ViewIds.function_no_support);
        noSupportText.setText(props.getProperty("FUNCTION_NOT_SUPPORT_2"));

        // data
        loadMenuData();
        // loadMenuData must already have filled the group arrays; this call sets selectedMenu and
        // the item lists, which centerBar and the strip adapter read further down.
        selectCurrentMenu();

        // view
        // action layout
        actionLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 28);

        // back button
        backText = (TextView) rootView.findViewById(ViewIds.Text_Back);
        backText.setContentDescription("返回");
        backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);
        backText.setText(getProps(activity).getProperty("BACK"));
        // The back button takes one sixth of the screen width.
        backText.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 6;

        backText.setOnClickListener(new BackClickListener29(this));

        // top menu
        centerBar = (TextView) rootView.findViewById(ViewIds.center_bar);
        openIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        openIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 15));
        closeIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        closeIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 15));

        centerBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        centerBar.setText(menuLabels[selectedMenu]);
        centerBar.setCompoundDrawables(null, null, openIcon, null);
        centerBar.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
        centerBar.setOnClickListener(new MenuClickListener10(this));

        menuPopup = new ListPopupWindow(activity);
        // The popup is two thirds of the screen width.
        menuPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) * 2 / 3);
        menuPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
        menuPopup.setModal(true);
        menuPopup.setAnchorView(centerBar);
        // Offset is half the bar width plus 15dp minus a third of the screen; e.g. a 1080px
        // screen, a 600px bar and 15dp = 45px give 300 + 45 - 360 = -15px.
        menuPopup.setHorizontalOffset(centerBar.getWidth() / 2 + (int) DimensionTextUtility.scaleDp(activity, 15) - (int) DimensionTextUtility.getScreenWidth(activity) / 3);
        // The adapter holds this menuLabels array, so refresh must install a new adapter whenever
        // loadMenuData replaces the array.
        menuPopup.setAdapter(new PopupMenuAdapter(this, menuLabels));
        menuPopup.setOnDismissListener(new MenuDismissListener(this));

        // The strip uses the same 28dp height as the action layout.
        recyclerView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 28);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        menuAdapter = new MenuAdapter5(this, itemNames, itemCodes);
        recyclerView.setAdapter(menuAdapter);
        // Brings the item found by selectCurrentMenu into view when the screen opens.
        recyclerView.scrollToPosition(selectedItem);

        // webview
        webView = new DratetoWebView(activity);
        webView.setBackgroundColor(Color.BLACK);
        // Mode "1" turns on zoom controls and both scrollbars; every other value turns all three
        // off.
        if (com.drateto.variable.object.AppState.marketInfoWebViewMode.equals("1")) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
        } else {
            webView.getSettings().setBuiltInZoomControls(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Links are routed through InfoUrlClient and load progress through InfoChromeClient, both
        // of which act on the host.
        webView.setWebViewClient(new InfoUrlClient(this));
        webView.setWebChromeClient(new InfoChromeClient(this));
        webView.getSettings().setDomStorageEnabled(true);
        // The web view is created in code and fills webViewLayout, which refresh hides for stocks
        // that do not support the menu.
        webViewLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return rootView;
    }

    /**
     * Keeps the whole bundle as config and reads the same keys that onSaveInstanceState writes; a
     * missing key leaves its field null. It then records a stockInfoContent event with the
     * function code and stock id.
     */
    public void readArguments(Bundle arguments) {
        config = arguments;
        stkItem12 = arguments.getParcelable("stkItem");
        functionItem = arguments.getString("functionItem");
        functionName = arguments.getString("functionName");
        selectedFunctionId = arguments.getString("functionID");
        stkId = arguments.getString("stkID");

        JSONObject json = new JSONObject();
        try {
            json.put("code", selectedFunctionId);
            json.put("stk_id", stkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BehaviorUtility.getInstance().addEventWithExtra("stockInfoContent", json);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onCreate and readArguments.
        outState.putParcelable("stkItem", stkItem12);
        outState.putString("functionItem", functionItem);
        outState.putString("functionName", functionName);
        outState.putString("functionID", selectedFunctionId);
        outState.putString("stkID", stkId);
    }

    /**
     * Only records the new stock and its code; menus and content are not rebuilt here.
     */
    @Override
    public void onItemSelected(STKItem stkItem) {
        this.stkItem12 = stkItem;
        stkId = stkItem.code;
    }

    @Override
    public void refresh() {
        // Menus are rebuilt from config because the keys resolveMenuKey picks depend on the
        // current stkItem12.
        loadMenuData();
        selectCurrentMenu();

        // A new adapter is needed because loadMenuData replaced menuLabels with a new array.
        menuPopup.setAdapter(new PopupMenuAdapter(this, menuLabels));

        if (selectedMenu > menuLabels.length) selectedMenu = 0;
        centerBar.setText(menuLabels[selectedMenu]);
        // selectCurrentMenu built new list objects rather than changing the old ones, so the
        // adapter must be handed the new references.
        menuAdapter.updateData(itemNames, itemCodes);

        // 判斷選取的商品是否有支援功能
        List<String> necessaryFunctions = Arrays.asList(AppHelper.getRightMenuV1NewDefaultFunctions(activity, stkItem12));
        // The menu, strip and web view are shown only when the stock's default functions include
        // StockInfoMenu; otherwise only the not-supported text is shown.
        if (necessaryFunctions.contains("StockInfoMenu")) {
            selectCurrentMenu();
            centerBar.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noSupportText.setVisibility(View.GONE);

            // Posting message 0 with selectedItem makes MenuSelectCallback run the same path as a
            // tap on that item. sendMessage queues the message, so that path runs after refresh
            // returns.
            Message msg = handler7.obtainMessage();
            msg.what = 0;
            msg.obj = selectedItem;
            handler7.sendMessage(msg);
        } else {
            centerBar.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noSupportText.setVisibility(View.VISIBLE);
        }
    }

    private void loadMenuData() {
        // File code: DETAIL_MENU for warrants or when financeInfoVersion is at most 1. Above 1,
        // the code is DETAIL_MENU_V2 when the first LoginType value is Y, else DETAIL_MENU_V plus
        // the version; e.g. version 3 without Y gives DETAIL_MENU_V3.
        String fileCode = "DETAIL_MENU";
        // The warrant test runs only when a stock and its type are present; otherwise the version
        // rules decide.
        if (stkItem12 != null && stkItem12.type != null && StockTypeUtil.isWarrant(activity, stkItem12.type)) {
            isDetailMenu = true;
        } else {
            if (AppState.financeInfoVersion > 1) {
                isDetailMenu = false;
                String[] loginType = getConfigArray("LoginType");
                if (loginType != null && loginType.length > 0 && loginType[0].equals("Y")) {
                    fileCode += "_V2";
                } else {
                    fileCode += "_V" + Integer.toString(AppState.financeInfoVersion);
                }
            } else {
                isDetailMenu = false;
            }
        }

        // load config
        String[] code = getConfigArray(resolveMenuKey(stkItem12, fileCode + "_Code"));
        // Group codes and names come from keys such as DETAIL_MENU_Code and DETAIL_MENU_Name after
        // resolveMenuKey has picked the most specific form; the two arrays are read in the same
        // order.
        String[] name = getConfigArray(resolveMenuKey(stkItem12, fileCode + "_Name"));

        // outside the detail menu, the first entry is moved to the end
        if (isDetailMenu) {
            // For warrants the labels keep their config order, and the group codes are not rotated
            // either.
            menuLabels = name;
        } else {
            // Moves the first entry to the end, e.g. codes [A, B, C] become [B, C, A]; names are
            // rotated the same way so labels stay aligned with codes. Both arrays must be
            // non-empty, since element 0 is read.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(code));
            list.add(code[0]);
            list.remove(0);
            code = list.toArray(new String[list.size()]);

            list.clear();
            list = new ArrayList<>(Arrays.asList(name));
            list.add(name[0]);
            list.remove(0);

            menuLabels = new String[list.size()];
            menuLabels = list.toArray(menuLabels);
        }

        // The group count comes from the codes, so every row index below matches a code.
        int size = code.length;
        menuNames = new String[size][];
        menuCodes = new String[size][];
        menuItems = new String[size][];

        for (int i = 0; i < size; i++) {
            // Each group code X loads X_Name, X_Code and X_Item, each resolved per stock, into row
            // i of the three arrays.
            menuNames[i] = getConfigArray(resolveMenuKey(stkItem12, code[i] + "_Name"));
            menuCodes[i] = getConfigArray(resolveMenuKey(stkItem12, code[i] + "_Code"));
            menuItems[i] = getConfigArray(resolveMenuKey(stkItem12, code[i] + "_Item"));
        }
    }

    /**
     * The break leaves only the inner loop, so the scan goes on through later groups, and when a
     * code appears in more than one group the last match wins. With no match, selectedMenu and
     * selectedItem keep their previous values.
     */
    void selectCurrentMenu() {
        for (int i = 0; i < menuCodes.length; i++) {
            for (int j = 0; j < menuCodes[i].length; j++) {
                if (menuCodes[i][j].equals(selectedFunctionId)) {
                    selectedMenu = i;
                    selectedItem = j;
                    break;
                }
            }
        }

        // Falls back to the first group when a kept index is past the end, e.g. selectedMenu 4
        // after a reload that found only 3 groups.
        if (selectedMenu > menuCodes.length - 1) {
            selectedItem = 0;
            selectedMenu = 0;
        }

        // The row is copied into new lists, and those new objects are what callers pass to the
        // adapters.
        itemCodes = new ArrayList<>(Arrays.asList(menuCodes[selectedMenu]));
        itemNames = new ArrayList<>(Arrays.asList(menuNames[selectedMenu]));
        itemIds = new ArrayList<>(Arrays.asList(menuItems[selectedMenu]));
    }

    /**
     * Returns the most specific key that has config: code_key, then marketType+type_key, then
     * _type_key, then marketType_key, else key unchanged. E.g. code ABC, marketType M, type T and
     * key DETAIL_MENU_Code try ABC_DETAIL_MENU_Code, MT_DETAIL_MENU_Code, _T_DETAIL_MENU_Code and
     * M_DETAIL_MENU_Code in turn. stkItem must not be null, and a null field is joined in as the
     * text null.
     */
    private String resolveMenuKey(STKItem stkItem, String key) {
        // by code
        if (hasConfig(stkItem.code + "_" + key))
            key = stkItem.code + "_" + key;
            // by marketType and type
        else if (hasConfig(stkItem.marketType + stkItem.type + "_" + key))
            key = stkItem.marketType + stkItem.type + "_" + key;
            // by type
        else if (hasConfig("_" + stkItem.type + "_" + key))
            key = "_" + stkItem.type + "_" + key;
            // by marketType
        else if (hasConfig(stkItem.marketType + "_" + key))
            key = stkItem.marketType + "_" + key;

        return key;
    }

    /**
     * Fills a template in which each parameter name sits between two markers of character code 31.
     * Text outside the markers is copied, and each name is replaced by its extraParams value with
     * % turned into full-width ％. A name that is missing becomes empty in the detail branch and --
     * in the other branch. E.g. "Price:<31>close<31> end" with close=12% gives "Price:12％ end".
     */
    @Override
    protected String readLocalFile(String funcCode) {
        String data = null;

        if (isDetailMenu) {
            byte[] buffer = ConfigLoader.readInternalFile(activity, funcCode);
            if (buffer != null) {
                StringBuffer html = new StringBuffer();
                data = new String(buffer);
                // Every # is removed before parsing, so # never reaches the page.
                data = data.replaceAll("#", "");
                char fs = 31;
                int s = 0;
                int fsPos = data.indexOf(fs);
                String[] param = new String[2];
                // A marker with no closing partner ends the scan; s jumps to the end, so the text
                // from the last copied point onward, including the text before that marker, is
                // dropped.
                while (fsPos != -1) {
                    int p = data.indexOf(fs, fsPos + 1);
                    if (p != -1) {
                        param[0] = data.substring(s, fsPos);
                        param[1] = data.substring(fsPos + 1, p);
                        if (extraParams.containsKey(param[1]))
                            param[1] = extraParams.get(param[1]).toString();
                        else
                            param[1] = "";
                        html.append(param[0]);
                        html.append(param[1].replaceAll("%", "％"));
                        s = p + 1;
                        fsPos = data.indexOf(fs, s);
                    } else {
                        param[0] = data.substring(s, fsPos);
                        param[1] = data.substring(fsPos + 1);
                        s = data.length();
                        fsPos = data.indexOf(fs, s);
                    }
                }
                if (s < data.length())
                    html.append(data.substring(s));

                // The page is assembled as <html>, then the CSS.lst contents, then the filled
                // template, then </body></html>; a missing CSS.lst adds nothing.
                byte[] buf = ConfigLoader.readInternalFile(activity, "CSS.lst");
                String css = "";
                if (buf != null) {
                    css = new String(buf);
                }

                data = "<html>" + css + html.toString() + "</body></html>";
            } else {
                data = null;
            }
        } else {
            // read local file
            byte[] buffer = null;
            try {
                // Reads the whole file web/<funcCode> from the app's files directory; a missing
                // file is printed and leaves buffer null, so the method returns null.
                File web = activity.getFileStreamPath("web");
                File file = new File(web.getAbsolutePath(), funcCode);
                FileInputStream fis = new FileInputStream(file);
                buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (buffer != null) {
                StringBuffer html = new StringBuffer();
                data = new String(buffer);
                data = data.replaceAll("#", "");
                char fs = 31;
                int s = 0;
                int fsPos = data.indexOf(fs);
                String[] param = new String[2];
                while (fsPos != -1) {
                    int p = data.indexOf(fs, fsPos + 1);
                    if (p != -1) {
                        param[0] = data.substring(s, fsPos);
                        param[1] = data.substring(fsPos + 1, p);
                        if (extraParams.containsKey(param[1]))
                            param[1] = extraParams.get(param[1]).toString();
                        else
                            param[1] = "--";
                        html.append(param[0]);
                        html.append(param[1].replaceAll("%", "％"));
                        s = p + 1;
                        fsPos = data.indexOf(fs, s);
                    } else {
                        param[0] = data.substring(s, fsPos);
                        param[1] = data.substring(fsPos + 1);
                        s = data.length();
                        fsPos = data.indexOf(fs, s);
                    }
                }
                if (s < data.length())
                    html.append(data.substring(s));

                // Unlike the detail branch, the filled template is returned without the CSS and
                // html wrapper.
                data = html.toString();
            } else {
                data = null;
            }
        }
        return data;
    }

    @Override
    protected void showPage(String html) {
        // The page is loaded with getCurrentUrl as its base URL, so relative links and resources
        // in it resolve against that URL.
        webView.loadDataWithBaseURL(getCurrentUrl(), html, "text/html", "utf-8", null);
    }

    @Override
    protected void saveData(String message) {
        if (isDetailMenu) {
            // Detail responses are name=value lines. Text up to the last NUL in a line is dropped,
            // and a line without = or with an empty value stores --. E.g. "x<NUL>close=12" stores
            // close=12.
            String lines[] = message.split(String.valueOf('\n'));
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                if (line.lastIndexOf((char) 0) != -1)
                    line = line.substring(line.lastIndexOf((char) 0) + 1);
                line = line.trim();
                String tmp[] = line.split("=", 2);

                if (tmp.length < 2)
                    extraParams.put(tmp[0], "--");
                else {
                    if (tmp[1].equals(""))
                        tmp[1] = "--";
                    extraParams.put(tmp[0], tmp[1]);
                }
            }
            // info is stored whenever the split yields at least one line, whatever those lines
            // held.
            if (lines.length > 0)
                extraParams.put("info", com.drateto.variable.object.AppState.marketInfoWebViewJson);
        } else {
            // Otherwise only the text after the first result= is kept, trimmed, e.g. "a result= 42
            // " stores 42. A message that only contains result is stored whole, and any other
            // message stores nothing.
            if (message.length() > 0 && message.indexOf("result=") > -1) {
                String text = message.substring(message.indexOf("result=") + 7).trim();
                extraParams.put("result", text);
                extraParams.put("info", com.drateto.variable.object.AppState.marketInfoWebViewJson);
            } else if (message.length() > 0 && message.indexOf("result") > -1) {
                extraParams.put("result", message);
                extraParams.put("info", com.drateto.variable.object.AppState.marketInfoWebViewJson);
            }
        }
    }

    @Override
    protected void onResponse(StatusEvent e) {
        // State 0 requests the current function again for the current stock; any other state
        // clears the host's data.
        if (e.state == 0) {
            requestData(stkId, stockType, selectedFunctionId);
        } else {
            host.clearData();
        }
    }

    /**
     * Built when the fragment is constructed and tied to that thread's looper; every message goes
     * to MenuSelectCallback.
     */
    Handler handler7 = new Handler(new MenuSelectCallback(this));
}
