/*
 * Edits which international entries are shown and in what order. onCreate takes the title and the
 * name arrays from config. onCreateView rebuilds originalNames, showNames and checkedMap and sets
 * up a custom action bar with Finish and Cancel. initListViews then wires the drag list to
 * EditListAdapter and to the drag, drop, scroll and recovery listeners. Those listeners and
 * MessageHandlerCallback edit the package-visible fields directly and refresh the list through
 * messageHandler. saveInternationalList writes the final order and the checked names to the SQLite
 * cache under keys chosen by internationalGroupCode, then leaves the screen.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.TouchInterceptorListView;

public class InternationalListEditFragment extends BaseFragment {
    /**
     * Created in initListViews; listeners call notifyDataSetChanged on it after editing
     * originalNames or checkedMap.
     */
    EditListAdapter adapter;
    Handler messageHandler;
    View progressView;
    /**
     * Used as a map from name to checked (shown) flag; a missing name counts as unchecked both on
     * screen and when saving.
     */
    Bundle checkedMap;
    private View actionBarView;
    private View editView;
    private TouchInterceptorListView listView;
    private String[] showNames;
    /**
     * Current order of all names; DragListener reorders it in place and RecoveryClickListener
     * replaces it.
     */
    String[] originalNames;
    private String title;
    /**
     * Message codes for MessageHandlerCallback's switch; FinishClickListener posts 8 and
     * RecoveryClickListener posts 0 as raw numbers.
     */
    private final int MSG_REFRESH = 0;
    private final int MSG_HIDE_PROGRESS = 1;
    private final int MSG_SHOW_PROGRESS = 2;
    private final int MSG_REFRESH_LIST = 3;
    private final int MSG_REFRESH_ITEMS = 4;
    private final int MSG_EXIT = 5;
    private final int MSG_CONFIRM_SAVE = 6;
    private final int MSG_TIMEOUT = 7;
    private final int MSG_SAVE = 8;
    /**
     * Set by any checkbox, drag or recovery action; FinishClickListener saves only when it is
     * true.
     */
    boolean modified = false;
    private boolean listNeedsRestore = true;
    /**
     * Scroll position saved by onDestroyView and ListScrollListener4 and restored in initListViews
     * through setSelectionFromTop.
     */
    int savedFirstVisible = 0;
    int savedTop = 0;
    /**
     * Set just before saving so that later Finish clicks go straight back instead of saving again.
     */
    boolean saveRequested = false;
    /**
     * Selects the cache keys; saving writes only for 0502, 0501 and 0504.
     */
    public String internationalGroupCode = null;

    public InternationalListEditFragment() {
        // Handler(Callback) binds to the Looper of the constructing thread, and
        // MessageHandlerCallback then runs on that thread.
        this.messageHandler = new Handler(new MessageHandlerCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // config is read before super.onCreate, so it must already be non-null when onCreate runs.
        this.internationalGroupCode = this.config.getString("InternationalGroupCode");
        super.onCreate(savedInstanceState);
        // After this block checkedMap is never null: a fresh state or a missing map gets a new
        // Bundle.
        if (savedInstanceState == null || this.checkedMap == null) {
            this.title = this.props.getProperty("INTERNATIONAL_EDIT_TITLE");
            this.originalNames = this.config.getStringArray("OrignalInternationalName");
            this.showNames = this.config.getStringArray("ShowInternationalName");
            this.checkedMap = new Bundle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.host.setEnabled(false);
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
        // Names and checks are reloaded from config each time the view is built, so unsaved
        // reordering or toggles from an earlier view are replaced.
        this.originalNames = this.config.getStringArray("OrignalInternationalName");
        this.showNames = this.config.getStringArray("ShowInternationalName");
        this.checkedMap.clear();
        // Only names listed in showNames start checked; other names stay absent and read as
        // unchecked.
        for (int i = 0; i < this.showNames.length; i++) {
            this.checkedMap.putBoolean(this.showNames[i], true);
        }
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        // Show mode 3 replaces the action bar inflated just above with the v3 layout.
        if (AppState.showMode == 3) {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        }
        ((TextView) this.actionBarView.findViewWithTag("Text")).setText(this.title);
        // BtnRight is Finish and may save; BtnLeft is Cancel and leaves without saving.
        this.actionBarView.findViewWithTag("BtnRight").setVisibility(View.VISIBLE);
        ((TextView) this.actionBarView.findViewWithTag("BtnRight")).setTextColor(Color.WHITE);
        ((TextView) this.actionBarView.findViewWithTag("BtnRight")).setText(this.props.getProperty("FINISH", ""));
        this.actionBarView.findViewWithTag("BtnRight").setOnClickListener(new FinishClickListener(this));
        ((Button) this.actionBarView.findViewWithTag("BtnLeft")).setText(this.props.getProperty("CANCEL", ""));
        this.actionBarView.findViewWithTag("BtnLeft").setOnClickListener(new CancelClickListener3(this));
        getActionBar().setCustomView(this.actionBarView);
        this.editView = inflater.inflate(LayoutIds.fragment_international_list_edit_manager, container, false);
        this.progressView = this.editView.findViewWithTag("ProgressBar");
        initListViews();
        return this.editView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.listNeedsRestore = true;
        // Remembers the first visible row and its pixel offset so initListViews can restore the
        // scroll when the view is rebuilt; with no rows the previous savedTop stays.
        this.savedFirstVisible = this.listView.getFirstVisiblePosition();
        View itemView = this.listView.getChildAt(0);
        if (itemView != null) {
            this.savedTop = itemView.getTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.listNeedsRestore) {
            this.listNeedsRestore = false;
        }
    }

    private void initListViews() {
        int titleHeight = (int) DimensionTextUtility.scaleDp(this.activity, getResources().getInteger(DimenIds.title_height));
        int selectWidth = (int) DimensionTextUtility.scaleDp(this.activity, 60);
        float textFontSize = DimensionTextUtility.scaleDp(this.activity, 18);
        this.editView.findViewWithTag("ViewTitle").setLayoutParams(new LinearLayout.
                LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                titleHeight));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(selectWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView textTitleSelect = (TextView) this.editView.findViewWithTag("TextTitleSelect");
        TextView textTitleName = (TextView) this.editView.findViewWithTag("TextTitleName");
        TextView textTitleMove = (TextView) this.editView.findViewWithTag("TextTitleMove");
        textTitleSelect.setLayoutParams(params);
        // The name header width uses the same screen-width-minus-four-columns formula as
        // EditListAdapter, so the header aligns with the rows.
        textTitleName.setLayoutParams(new LinearLayout.LayoutParams((int) DimensionTextUtility.
                getScreenWidth(this.activity) - (
                selectWidth * 4), LinearLayout.LayoutParams.MATCH_PARENT));
        DimensionTextUtility.setFittedText(textTitleSelect, this.props.getProperty(
                "INTERNATIONAL_LIST_MANAGER_EDIT_SHOW"), selectWidth, textFontSize);
        DimensionTextUtility.setFittedText(textTitleName, this.props.getProperty(
                "INTERNATIONAL_LIST_MANAGER_EDIT_NAME"), ((int) DimensionTextUtility.
                getScreenWidth(this.activity)) - (selectWidth * 4), textFontSize);
        DimensionTextUtility.setFittedText(textTitleMove, this.props.getProperty(
                "INTERNATIONAL_LIST_MANAGER_EDIT_MOVE"), selectWidth, textFontSize);
        this.listView = (TouchInterceptorListView) this.editView.findViewWithTag("ListviewDrag");
        this.adapter = new EditListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setDivider(null);
        // Restores the scroll saved by onDestroyView or by the scroll listener; both values start
        // at row 0, offset 0.
        this.listView.setSelectionFromTop(this.savedFirstVisible, this.savedTop);
        this.listView.setOnScrollListener(new ListScrollListener4(this));
        // The drag listener reports swaps while a row moves; the drop listener ends the drag and
        // unhides the row.
        this.listView.setDropListener(new DropListener(this));
        this.listView.setDragListener(new DragListener(this));
        Button button = (Button) this.editView.findViewById(ViewIds.internation_default);
        button.setText(this.props.getProperty("INTERNATIONAL_EDIT__RECOVERY"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 18));
        button.setOnClickListener(new RecoveryClickListener(this));
    }

    /**
     * Joins names with a trailing comma: originalNames [A,B,C] with A and C checked gives the
     * order "A,B,C," and the shown list "A,C,". It writes only for group codes 0502, 0501 and
     * 0504, but it always leaves through onBackPressed.
     */
    final void saveInternationalList() {
        StringBuilder originalStr = new StringBuilder();
        StringBuilder hiddenStr = new StringBuilder();
        StringBuilder showStr = new StringBuilder();
        for (String name : this.originalNames) {
            originalStr.append(name).append(",");
            // containsKey guards getBoolean, so names never toggled count as not shown.
            if (this.checkedMap.containsKey(name) && this.checkedMap.getBoolean(name)) {
                showStr.append(name).append(",");
            } else {
                hiddenStr.append(name).append(",");
            }
        }
        if ("0502".equals(this.internationalGroupCode)) {
            SqliteCacheUtility.putString(this.activity, "CUSTOMERINTERNATIONLIST",
                    originalStr.toString());
        } else if ("0501".equals(this.internationalGroupCode)) {
            SqliteCacheUtility.putString(this.activity, "CUSTOMERINTERNATIONLIST0501",
                    originalStr.toString());
        } else if ("0504".equals(this.internationalGroupCode)) {
            SqliteCacheUtility.putString(this.activity, "CUSTOMERINTERNATIONLIST0504",
                    originalStr.toString());
        }
        // With no checked names, the shown key stores an empty string.
        if (showStr.length() == 0) {
            if ("0502".equals(this.internationalGroupCode)) {
                SqliteCacheUtility.putString(this.activity, "SHOWINTERNATIONLIST", "");
            } else if ("0501".equals(this.internationalGroupCode)) {
                SqliteCacheUtility.putString(this.activity, "SHOWINTERNATIONLIST0501", "");
            } else if ("0504".equals(this.internationalGroupCode)) {
                SqliteCacheUtility.putString(this.activity, "SHOWINTERNATIONLIST0504", "");
            }
        } else if ("0502".equals(this.internationalGroupCode)) {
            SqliteCacheUtility.putString(this.activity, "SHOWINTERNATIONLIST",
                    showStr.toString());
        } else if ("0501".equals(this.internationalGroupCode)) {
            SqliteCacheUtility.putString(this.activity, "SHOWINTERNATIONLIST0501",
                    showStr.toString());
        } else if ("0504".equals(this.internationalGroupCode)) {
            SqliteCacheUtility.putString(this.activity, "SHOWINTERNATIONLIST0504",
                    showStr.toString());
        }
        this.activity.onBackPressed();
    }
}
