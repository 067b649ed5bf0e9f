/*
 * Shows saved notes and lets the user add, open or delete them. In composite mode with a stock
 * set, it shows that stock's notes; otherwise it shows all notes. onCreate opens the database
 * helper and picks up the stock, and onCreateView builds either a three-row simple panel or a
 * ListView backed by NoteAdapter. refresh loads the notes, clears the selection and posts message
 * 1 so ReloadHandlerCallback fills whichever view is showing. editMode and selectedNotes are
 * shared with the listeners in this package, which flip the mode, change the selection and call
 * back into openNoteEditor, goBack and refresh.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class StockNoteFragment extends BaseFragment {
    private final int viewTypeSimple = 1;
    private final int viewTypeMedium = 3;
    private View rootView;

    /**
     * Shared by the adapter and the reload callback to format note times.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private TimeZone timeZone = TimeZone.getTimeZone("GMT+8");

    FinanceDatabaseHelper dbHelper;

    private TextView titleView;
    private ListView listView;
    LinearLayout simpleContainer;
    DratetoButton addButton;
    DratetoButton deleteButton;

    private Button backButton;

    NoteAdapter adapter;

    /**
     * Replaced on every refresh; it is the same list the adapter and simple rows read.
     */
    ArrayList<Encryptable> notes;
    /**
     * Notes ticked in edit mode; AddDeleteClickListener deletes exactly these.
     */
    ArrayList<Encryptable> selectedNotes;

    private STKItem stock;

    /**
     * Reused for every time conversion and cleared before each use.
     */
    Calendar calendar;
    /**
     * Survives recreation through the "IsEdit" entry saved in onSaveInstanceState and read back in
     * onCreate.
     */
    boolean editMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);

        // refresh clears this list, so refresh must not run before onCreateView has created it.
        selectedNotes = new ArrayList<>();

        calendar = Calendar.getInstance(timeZone);

        rootView = inflater.inflate(LayoutIds.fragment_stock_note, container, false);

        // The title bar height is set to 40dp scaled for the device.
        rootView.findViewById(ViewIds.stock_note_title_layout).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);

        titleView = (TextView) rootView.findViewById(ViewIds.stock_note_title);
        listView = (ListView) rootView.findViewById(ViewIds.stock_note_listview);
        simpleContainer = (LinearLayout) rootView.findViewById(ViewIds.stock_note_simple);
        addButton = (DratetoButton) rootView.findViewById(ViewIds.stock_note_add);
        deleteButton = (DratetoButton) rootView.findViewById(ViewIds.stock_note_delete);

        titleView.setText("筆記本");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));

        // Rebuilt with each view; NoteTouchListener reads this field on every touch.
        gestureDetector = new GestureDetector(activity, new NoteDoubleTapListener(this));

        // Labels and colour follow editMode, so a restored edit session reopens with the delete
        // labels.
        addButton.setText(editMode ? props.getProperty("STOCK_NOTE_DELETE", "") : props.getProperty("STOCK_NOTE_ADD", ""));
        addButton.setBackgroundColor(editMode ? -12909049 : -14078158);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
        addButton.setOnClickListener(addDeleteListener);

        deleteButton.setText(editMode ? props.getProperty("STOCK_NOTE_DELETE_CANCEL", "") : props.getProperty("STOCK_NOTE_EDIT", ""));
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
        deleteButton.setOnClickListener(new EditToggleClickListener2(this));

        // The "Simple" flag in config picks the fixed three-row panel over the scrolling list.
        if (config.getBoolean("Simple")) {
            listView.setVisibility(View.INVISIBLE);
            simpleContainer.setVisibility(View.VISIBLE);

            // Simple mode shows up to three fixed rows separated by dividers
            if (simpleContainer.getChildCount() == 0) {
                for (int i = 0; i < 3; i++) {
                    // Height 0 with weight 1 gives each of the three rows an equal share of the
                    // panel.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
                    RelativeLayout layout = (RelativeLayout) inflater.inflate(LayoutIds.list_stock_note_simple, simpleContainer, false);
                    // ReloadHandlerCallback finds rows by this tag.
                    layout.setTag(String.valueOf(i));
                    ((TextView) layout.findViewById(ViewIds.content)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));
                    ((TextView) layout.findViewById(ViewIds.content)).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA02));
                    ((TextView) layout.findViewById(ViewIds.content)).setMaxLines(2);
                    ((TextView) layout.findViewById(ViewIds.content)).setEllipsize(TextUtils.TruncateAt.END);
                    ((TextView) layout.findViewById(ViewIds.date)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 10));
                    ((TextView) layout.findViewById(ViewIds.date)).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                    // Rows stay hidden until a reload fills them.
                    layout.setVisibility(View.INVISIBLE);

                    simpleContainer.addView(layout, params);
                    // Dividers go only between rows, so the panel ends up with five children:
                    // three rows and two dividers.
                    if (i != 2) {
                        View divider = new View(activity);
                        divider.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
                        simpleContainer.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 1)));
                    }
                }
            }
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            simpleContainer.setVisibility(View.INVISIBLE);
            listView.setCacheColorHint(Color.TRANSPARENT);
            listView.setDivider(new ColorDrawable(SkinUtility.getSkinColor(ThemeKeys.keyA15)));
            listView.setDividerHeight((int) DimensionTextUtility.scaleDp(activity, 1));
            // The adapter outlives view recreation, so the notes it already holds are shown again
            // at once.
            if (adapter == null) {
                adapter = new NoteAdapter(this);
            }
            listView.setAdapter(adapter);
            listView.setOnTouchListener(listTouchListener);
        }

        // In composite mode the root view also takes double taps, which StockNoteGestureListener
        // handles.
        if (composite) {
            GestureDetector gestureDetector = new GestureDetector(activity, new StockNoteGestureListener(this));
            rootView.setOnTouchListener(new DetectorTouchListener(this, gestureDetector));
        }

        // Only a standalone screen owns the action bar; the returned view is not needed here.
        if (!composite) {
            setupActionBar(inflater, container);
        }

        return rootView;
    }

    /**
     * Replaces the action bar with a custom bar holding a back button and the title. The right
     * button is hidden.
     */
    private View setupActionBar(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.show();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setBackgroundDrawable(null);
        actionBar.setDisplayShowTitleEnabled(false);
        View view = layoutInflater.inflate(LayoutIds.actionbar_normal, viewGroup, false);
        this.backButton = ((Button) view.findViewWithTag("BtnLeft"));
        this.backButton.setText(this.props.getProperty("BACK", ""));
        // In show mode 0 the back button gets a transparent selector background.
        if (AppState.showMode == 0) {
            this.backButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
        }
        this.backButton.setOnClickListener(new BackClickListener31(this));
        ((Button) view.findViewWithTag("BtnRight")).setVisibility(View.INVISIBLE);
        TextView textView = (TextView) view.findViewWithTag("Text");
        textView.setText("筆記本");
        textView.setTextColor(Color.WHITE);
        actionBar.setCustomView(view);
        return view;
    }

    /**
     * With nothing on the back stack, the fragment asks the manager for the menu, with Back false.
     * Otherwise it pops the top entry.
     */
    final void goBack() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Back", false);
            sendManagerEvent("Menu", bundle);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * In composite mode the stock always comes from the bundle at the top of the back stack,
     * whether or not state is being restored. Only editMode is taken from saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new FinanceDatabaseHelper(activity);
        if (savedInstanceState == null) {
            if (composite) {
                this.stock = ((STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM));
            }
        } else {
            if (composite) {
                this.stock = ((STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM));
            }
            editMode = savedInstanceState.getBoolean("IsEdit");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("IsEdit", editMode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Composite mode with a known stock loads notes for that stock's code; any other case passes
     * an empty code.
     */
    @Override
    public void refresh() {
        if (composite && stock != null) {
            notes = dbHelper.getNotes(AppState.prodId, AppState.uniqueId, stock.code, false);
        } else {
            notes = dbHelper.getNotes(AppState.prodId, AppState.uniqueId, "", false);
        }

        // Any selection would point at the old list, so it is dropped.
        selectedNotes.clear();

        // The views are updated through the handler rather than directly; see
        // ReloadHandlerCallback.
        reloadHandler.obtainMessage(1).sendToTarget();
    }

    /**
     * Only stores the stock; the shown notes change at the next refresh.
     */
    @Override
    public void onItemSelected(STKItem stk) {
        this.stock = stk;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A medium-sized panel in show mode 3 reports code 1 to its parent with its FunctionCode.
        if (composite && AppState.showMode == 3 && config.getBoolean("Medium")) {
            Intent intent = new Intent();
            intent.putExtra("FunctionCode", config.getString("FunctionCode"));
            getParentFragment().onActivityResult(1, 0, intent);
        }
    }

    /**
     * These field initialisers run during construction and pass this to listeners that only keep
     * the reference.
     */
    private View.OnClickListener addDeleteListener = new AddDeleteClickListener(this);
    private View.OnTouchListener listTouchListener = new NoteTouchListener(this);

    GestureDetector gestureDetector;

    private Handler reloadHandler = new Handler(new ReloadHandlerCallback(this));

    /**
     * Builds an AddNote event for the host. Stock details and the old note are attached only when
     * the stock has a non-empty code; otherwise the editor gets no config. editMode here is the
     * parameter, not the field, and only the config copy carries it, as "editNote"; the top-level
     * "IsEdit" is always false.
     */
    void openNoteEditor(String content, boolean editMode, String datetime) {
        Bundle params = new Bundle();
        params.putString("FunctionType", "EventManager");
        params.putString("FunctionEvent", "AddNote");
        params.putBoolean("Composite", true);
        params.putBoolean("IsEdit", false);
        if (stock != null && stock.code != null && !"".equals(stock.code)) {
            // The fragment's own config bundle is reused, so these entries stay in it after the
            // call.
            if (config == null) {
                config = new Bundle();
            }
            config.putBoolean("Back", true);
            // Stores "Custom" explicitly: if the key is missing, false is written; if present, its
            // value is kept.
            config.putBoolean("Custom", config.getBoolean("Custom", false));
            config.putString("StockName", stock.name);
            config.putString("StockCode", stock.code);
            config.putString("OldNote", content);
            config.putString("OldNoteTime", datetime);
            config.putBoolean("editNote", editMode);

            params.putBundle("Config", config);
        }
        host.restoreState(params);
    }

}
