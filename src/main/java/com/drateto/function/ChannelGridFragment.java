/*
 * Builds a screen for editing four grids of function entries: two drag grids (regions 1 and 3) and
 * two plain grids (regions 2 and 4), each filled from a comma-separated list of function keys.
 * onCreate loads each region's list from encrypted preferences, or from config properties (storing
 * them) when no list is saved yet; it also reads per-region item limits and marks which keys are
 * in use. onCreateView then turns each list into ChannelItems shown through an adapter. The region
 * arrays, item lists, adapters and edit flags are shared with the listener classes of this
 * package. Those listeners move items between grids with an overlay animation built by
 * createDragImage, animateItemMove and the two private helpers. saveDefaultFunctions and
 * reloadDefaultFunctions write the region lists back under the same preference keys.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.gridview.ChannelGridAdapter;
import com.drateto.widget.gridview.ChannelItem;
import com.drateto.widget.gridview.ChannelSyncHelper;
import com.drateto.widget.gridview.DragGrid;
import com.drateto.widget.gridview.OtherGridAdapter;
import com.drateto.widget.gridview.OtherGridView;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

/**
 * activity, props and configProps used throughout are inherited fields, and getActionBar and onKey
 * come from the base class.
 */
public class ChannelGridFragment
        extends BaseFragment {
    private final String tag = "StockDetailLayoutEdit";
    private final boolean enabled = false;
    private final int columnCount = 5;
    /**
     * Region 1 and 2 views and adapters are package-private because ItemClickListener5 and
     * DelayedMoveRunnable reach into them to move an item from region 2 into region 1.
     */
    ChannelGridAdapter region1Adapter;
    DragGrid region1Grid;
    OtherGridAdapter region2Adapter;
    OtherGridView region2Grid;
    private ChannelGridAdapter region3Adapter;
    private DragGrid region3Grid;
    private OtherGridAdapter region4Adapter;
    private OtherGridView region4Grid;
    private View layoutView;
    /**
     * Keyed by function key from allDefaultFunctions; a key is true when it appears in any of the
     * four region lists, as set by initSelectionMaps.
     */
    private Bundle allSelected;
    /**
     * Full list of function keys; it is only ever read from configProps, never from preferences.
     */
    private String[] allDefaultFunctions;
    private String[] region1DefaultFunctions;
    /**
     * Keyed by slot index as a string ("0", "1", ...), with each slot of region 1's list set true;
     * the bundles for regions 2 to 4 use the same scheme.
     */
    private Bundle region1Selected;
    private String[] region2DefaultFunctions;
    private Bundle region2Selected;
    private String[] region3DefaultFunctions;
    private Bundle region3Selected;
    private String[] region4DefaultFunctions;
    private Bundle region4Selected;
    /**
     * Item limits per region from config, passed to each adapter's setMaxItemCount in
     * onCreateView.
     */
    private int region1MaxItems;
    private int region2MaxItems;
    private int region3MaxItems;
    private int region4MaxItems;
    /**
     * Created in the constructor and handed as the same objects to the adapters in onCreateView,
     * which is where they are filled.
     */
    private ArrayList<ChannelItem> region1Items;
    private ArrayList<ChannelItem> region2Items;
    private ArrayList<ChannelItem> region3Items;
    private ArrayList<ChannelItem> region4Items;
    /**
     * editMode gates the handler's toast and the back-key confirm dialog, and onDestroyView resets
     * it; within this class dirty is only set to false, in the constructor.
     */
    boolean editMode;
    boolean dirty;
    /**
     * HandleMessageCallback tests the literals 1 for msg.what and 999 for msg.arg1, the same
     * values as updateMessageCode and closeRequestCode.
     */
    private final int closeRequestCode = 999;
    private final int updateMessageCode = 1;
    private final int resetCode = 2;
    Handler handler;

    public ChannelGridFragment() {
        this.region1Items = new ArrayList();
        this.region2Items = new ArrayList();
        this.region3Items = new ArrayList();
        this.region4Items = new ArrayList();

        this.editMode = false;
        this.dirty = false;

        // new Handler(Callback) with no Looper binds to the looper of the thread that constructs
        // the fragment, so messages posted later run HandleMessageCallback on that thread.
        this.handler =
                new Handler(new HandleMessageCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EncryptedPreferences sp =
                new EncryptedPreferences(this.activity);
        sp.openDefault();

        // A stored list wins over config, and the "," default is not reached because contains was
        // just checked. split drops trailing empty strings, so "A,B," gives two entries.
        if (sp.contains("StockDetailLayoutEditRegion_1_DefaultFunctions")) {
            this.region1DefaultFunctions = sp.getString("StockDetailLayoutEditRegion_1_DefaultFunctions", ",").split(",");
        } else {
            // On first run the config value is both used and written to preferences, so later
            // launches read the stored copy even if config changes.
            try {
                this.region1DefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_1_DEFAULT_FUNCTIONS").split(",");
                sp.putString("StockDetailLayoutEditRegion_1_DefaultFunctions", this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_1_DEFAULT_FUNCTIONS"));
            } catch (Exception ex) {
                // Reached when getProperty yields no string and the split throws: the raw config
                // entry is then taken as a String[] and stored joined by commas, the same format
                // the split path writes.
                this.region1DefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_1_DEFAULT_FUNCTIONS");
                sp.putString("StockDetailLayoutEditRegion_1_DefaultFunctions", TextUtils.join(",", this.region1DefaultFunctions));
            }
        }
        // Regions 2 to 4 repeat the region 1 load, each with its own preference and config keys.
        if (sp.contains("StockDetailLayoutEditRegion_2_DefaultFunctions")) {
            this.region2DefaultFunctions = sp.getString("StockDetailLayoutEditRegion_2_DefaultFunctions", ",").split(",");
        } else {
            try {
                this.region2DefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_2_DEFAULT_FUNCTIONS").split(",");
                sp.putString("StockDetailLayoutEditRegion_2_DefaultFunctions", this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_2_DEFAULT_FUNCTIONS"));
            } catch (Exception ex) {
                this.region2DefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_2_DEFAULT_FUNCTIONS");
                sp.putString("StockDetailLayoutEditRegion_2_DefaultFunctions", TextUtils.join(",", this.region2DefaultFunctions));
            }
        }
        if (sp.contains("StockDetailLayoutEditRegion_3_DefaultFunctions")) {
            this.region3DefaultFunctions = sp.getString("StockDetailLayoutEditRegion_3_DefaultFunctions", ",").split(",");
        } else {
            try {
                this.region3DefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_3_DEFAULT_FUNCTIONS").split(",");
                sp.putString("StockDetailLayoutEditRegion_3_DefaultFunctions", this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_3_DEFAULT_FUNCTIONS"));
            } catch (Exception ex) {
                this.region3DefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_3_DEFAULT_FUNCTIONS");
                sp.putString("StockDetailLayoutEditRegion_3_DefaultFunctions", TextUtils.join(",", this.region3DefaultFunctions));
            }
        }
        if (sp.contains("StockDetailLayoutEditRegion_4_DefaultFunctions")) {
            this.region4DefaultFunctions = sp.getString("StockDetailLayoutEditRegion_4_DefaultFunctions", ",").split(",");
        } else {
            try {
                this.region4DefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_4_DEFAULT_FUNCTIONS").split(",");
                sp.putString("StockDetailLayoutEditRegion_4_DefaultFunctions", this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_4_DEFAULT_FUNCTIONS"));
            } catch (Exception ex) {
                this.region4DefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_4_DEFAULT_FUNCTIONS");
                sp.putString("StockDetailLayoutEditRegion_4_DefaultFunctions", TextUtils.join(",", this.region4DefaultFunctions));
            }
        }
        // The full key list is not persisted, so it always reflects the current config.
        try {
            this.allDefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_DEFAULT_ALL_FUNCTIONS").split(",");
        } catch (Exception ex) {
            this.allDefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_DEFAULT_ALL_FUNCTIONS");
        }
        // A missing or non-numeric limit makes the fallback parse throw as well, and that
        // exception leaves onCreate.
        try {
            this.region1MaxItems = Integer.parseInt(this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_1_MAX_ITEM_NUMBER"));
        } catch (Exception ex) {
            this.region1MaxItems = Integer.parseInt((String) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_1_MAX_ITEM_NUMBER"));
        }
        try {
            this.region2MaxItems = Integer.parseInt(this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_2_MAX_ITEM_NUMBER"));
        } catch (Exception ex) {
            this.region2MaxItems = Integer.parseInt((String) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_2_MAX_ITEM_NUMBER"));
        }
        try {
            this.region3MaxItems = Integer.parseInt(this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_3_MAX_ITEM_NUMBER"));
        } catch (Exception ex) {
            this.region3MaxItems = Integer.parseInt((String) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_3_MAX_ITEM_NUMBER"));
        }
        try {
            this.region4MaxItems = Integer.parseInt(this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_4_MAX_ITEM_NUMBER"));
        } catch (Exception ex) {
            this.region4MaxItems = Integer.parseInt((String) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_4_MAX_ITEM_NUMBER"));
        }
        // New bundles on each onCreate; savedInstanceState is not consulted for selections.
        this.region1Selected = new Bundle();
        this.region2Selected = new Bundle();
        this.region3Selected = new Bundle();
        this.region4Selected = new Bundle();
        this.allSelected = new Bundle();
        // Every known key starts false. This must run before initSelectionMaps, which flips the
        // keys used by a region to true. For example, with all = A,B,C, region 1 = A and region 3
        // = C, A and C end true and B false.
        for (int i = 0; i < this.allDefaultFunctions.length; i++) {
            this.allSelected.putBoolean(this.allDefaultFunctions[i], false);
        }
        initSelectionMaps();
    }

    /**
     * Marks each slot index of each region as selected and each key listed in any region as used.
     * A region key absent from allDefaultFunctions is still added to allSelected as true, and a
     * key listed in several regions just sets the same entry true again.
     */
    private void initSelectionMaps() {
        for (int i = 0; i < this.region1DefaultFunctions.length; i++) {
            this.region1Selected.putBoolean(Integer.toString(i), true);
            this.allSelected.putBoolean(this.region1DefaultFunctions[i], true);
        }
        for (int i = 0; i < this.region2DefaultFunctions.length; i++) {
            this.region2Selected.putBoolean(Integer.toString(i), true);
            this.allSelected.putBoolean(this.region2DefaultFunctions[i], true);
        }
        for (int i = 0; i < this.region3DefaultFunctions.length; i++) {
            this.region3Selected.putBoolean(Integer.toString(i), true);
            this.allSelected.putBoolean(this.region3DefaultFunctions[i], true);
        }
        for (int i = 0; i < this.region4DefaultFunctions.length; i++) {
            this.region4Selected.putBoolean(Integer.toString(i), true);
            this.allSelected.putBoolean(this.region4DefaultFunctions[i], true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Custom view on, home icon and background off, so the inflated layout below stands alone
        // in the action bar.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);


        View customNav = inflater.inflate(LayoutIds.actionbar_normal, container, false);

        // showMode 3 replaces the normal action bar layout with its v3 variant; both are then
        // looked up by the same tags.
        if (AppState.showMode == 3) {
            customNav = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        }

        ((TextView) customNav.findViewWithTag("Text")).setText(this.props.getProperty("STOCK_DETAIL_LAYOUT_EDIT_TITLE", ""));

        customNav.findViewWithTag("BtnRight").setBackgroundResource(DrawableRes.btn_blue);
        customNav.findViewWithTag("BtnRight").setVisibility(View.VISIBLE);
        ((TextView) customNav.findViewWithTag("BtnRight")).setTextColor(Color.WHITE);
        ((TextView) customNav.findViewWithTag("BtnRight")).setText(this.props.getProperty("OK", ""));

        ((Button) (customNav.findViewWithTag("BtnLeft"))).setText(this.props.getProperty("CANCEL", ""));


        // Left (cancel) and right (OK) buttons each get their own listener class holding this
        // fragment.
        customNav.findViewWithTag("BtnLeft").setOnClickListener(new AddCustomConfirmClickListener(this));

        customNav.findViewWithTag("BtnRight").setOnClickListener(new SaveClickListener3(this));

        getActionBar().setCustomView(customNav);


        // The trash icon is then sized from the screen width: width is screen width / 13 and
        // height is 1.3 times that, so a 1300 px screen gives 100 by 130 px.
        this.layoutView = inflater.inflate(LayoutIds.stock_detail_layout_edit_layout, container, false);

        ((ImageView) this.layoutView.findViewById(ViewIds.delete_trash_icon)).getLayoutParams().width = ((int) (DimensionTextUtility.getScreenWidth(this.activity) / 13.0F));
        ((ImageView) this.layoutView.findViewById(ViewIds.delete_trash_icon)).getLayoutParams().height = ((int) (DimensionTextUtility.getScreenWidth(this.activity) / 13.0F * 1.3D));

        ((Button) this.layoutView.findViewById(ViewIds.recovery_default_btn)).setOnClickListener(new RecoverDefaultClickListener(this));

        // Each item's id is its index in the region list, and its name is the text looked up in
        // props by the function key; a key missing from props gives a null name.
        for (int i = 0; i < this.region1DefaultFunctions.length; i++) {
            ChannelItem channelItem = new ChannelItem();
            channelItem.id = i;
            channelItem.name = this.props.getProperty(this.region1DefaultFunctions[i]);
            this.region1Items.add(channelItem);
        }
        // Region 1 uses a ChannelGridAdapter with the cyan text color, capped at region1MaxItems.
        this.region1Adapter = new ChannelGridAdapter(this.activity, this.region1Items, false);
        this.region1Adapter.setTextColor(getResources().getColor(ColorRes.stock_detail_layout_edit_font_cyan_color));
        this.region1Adapter.setEditable(true);
        this.region1Adapter.setMaxItemCount(this.region1MaxItems);

        this.region1Grid = ((DragGrid) this.layoutView.findViewById(ViewIds.region_1_drag_grid));
        this.region1Grid.setLimit(false);
        this.region1Grid.setNumColumns(5);
        this.region1Grid.setAdapter(this.region1Adapter);
        // Clicks in region 1 go to ChannelItemClickListener.
        this.region1Grid.setOnItemClickListener(new ChannelItemClickListener(this));
        // The drag adapter and list are registered with ChannelSyncHelper here for region 1, and
        // again below for region 3.
        ChannelSyncHelper.setDragAdapter(this.region1Adapter);
        ChannelSyncHelper.setDragChannels(this.region1Items);

        // Region 2 is a plain grid. A click runs ItemClickListener5, which adds the item to region
        // 1 and, after the animation starts, removes it from this adapter by position.
        for (int i = 0; i < this.region2DefaultFunctions.length; i++) {
            ChannelItem channelItem = new ChannelItem();
            channelItem.id = i;
            channelItem.name = this.props.getProperty(this.region2DefaultFunctions[i]);
            this.region2Items.add(channelItem);
        }
        this.region2Adapter = new OtherGridAdapter(this.activity, this.region2Items);
        this.region2Adapter.setTextColor(getResources().getColor(ColorRes.stock_detail_layout_edit_font_cyan_color));
        this.region2Adapter.setEditable(true);
        this.region2Adapter.setMaxItemCount(this.region2MaxItems);

        this.region2Grid = ((OtherGridView) this.layoutView.findViewById(ViewIds.region_2_drag_grid));
        this.region2Grid.setNumColumns(5);
        this.region2Grid.setAdapter(this.region2Adapter);
        this.region2Grid.setOnItemClickListener(new ItemClickListener5(this));
        // Registered as ChannelSyncHelper's other adapter, as region 4 is below.
        ChannelSyncHelper.setOtherAdapter(this.region2Adapter);
        ChannelSyncHelper.setOtherChannels(this.region2Items);

        // Region 3 mirrors region 1 with the orange text color; its click listener
        // NoOpItemClickListener2 has an empty handler.
        for (int i = 0; i < this.region3DefaultFunctions.length; i++) {
            ChannelItem channelItem = new ChannelItem();
            channelItem.id = i;
            channelItem.name = this.props.getProperty(this.region3DefaultFunctions[i]);
            this.region3Items.add(channelItem);
        }
        this.region3Adapter = new ChannelGridAdapter(this.activity, this.region3Items, false);
        this.region3Adapter.setTextColor(getResources().getColor(ColorRes.stock_detail_layout_edit_font_orange_color));
        this.region3Adapter.setEditable(true);
        this.region3Adapter.setMaxItemCount(this.region3MaxItems);

        this.region3Grid = ((DragGrid) this.layoutView.findViewById(ViewIds.region_3_drag_grid));
        this.region3Grid.setLimit(false);
        this.region3Grid.setNumColumns(5);
        this.region3Grid.setAdapter(this.region3Adapter);
        this.region3Grid.setOnItemClickListener(new NoOpItemClickListener2(this));
        ChannelSyncHelper.setDragAdapter(this.region3Adapter);
        ChannelSyncHelper.setDragChannels(this.region3Items);

        for (int i = 0; i < this.region4DefaultFunctions.length; i++) {
            ChannelItem channelItem = new ChannelItem();
            channelItem.id = i;
            channelItem.name = this.props.getProperty(this.region4DefaultFunctions[i]);
            this.region4Items.add(channelItem);
        }
        this.region4Adapter = new OtherGridAdapter(this.activity, this.region4Items);
        this.region4Adapter.setTextColor(getResources().getColor(ColorRes.stock_detail_layout_edit_font_orange_color));
        this.region4Adapter.setEditable(true);
        this.region4Adapter.setMaxItemCount(this.region4MaxItems);

        this.region4Grid = ((OtherGridView) this.layoutView.findViewById(ViewIds.region_4_drag_grid));
        this.region4Grid.setNumColumns(5);
        this.region4Grid.setAdapter(this.region4Adapter);
        this.region4Grid.setOnItemClickListener(new NoOpItemClickListener(this));
        ChannelSyncHelper.setOtherAdapter(this.region4Adapter);
        ChannelSyncHelper.setOtherChannels(this.region4Items);

        return this.layoutView;
    }

    /**
     * Overwrites all four region lists with the config values and stores them, discarding anything
     * saved before; unlike onCreate it never reads preferences. Item lists, adapters and selection
     * bundles are not updated here.
     */
    final void reloadDefaultFunctions() {
        EncryptedPreferences sp =
                new EncryptedPreferences(this.activity);
        sp.openDefault();

        try {
            this.region1DefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_1_DEFAULT_FUNCTIONS").split(",");
            sp.putString("StockDetailLayoutEditRegion_1_DefaultFunctions", this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_1_DEFAULT_FUNCTIONS"));
        } catch (Exception ex) {
            // Same fallback as in onCreate: the raw entry is read as a String[] and stored joined
            // by commas.
            this.region1DefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_1_DEFAULT_FUNCTIONS");
            sp.putString("StockDetailLayoutEditRegion_1_DefaultFunctions", TextUtils.join(",", this.region1DefaultFunctions));
        }
        try {
            this.region2DefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_2_DEFAULT_FUNCTIONS").split(",");
            sp.putString("StockDetailLayoutEditRegion_2_DefaultFunctions", this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_2_DEFAULT_FUNCTIONS"));
        } catch (Exception ex) {
            this.region2DefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_2_DEFAULT_FUNCTIONS");
            sp.putString("StockDetailLayoutEditRegion_2_DefaultFunctions", TextUtils.join(",", this.region2DefaultFunctions));
        }
        try {
            this.region3DefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_3_DEFAULT_FUNCTIONS").split(",");
            sp.putString("StockDetailLayoutEditRegion_3_DefaultFunctions", this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_3_DEFAULT_FUNCTIONS"));
        } catch (Exception ex) {
            this.region3DefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_3_DEFAULT_FUNCTIONS");
            sp.putString("StockDetailLayoutEditRegion_3_DefaultFunctions", TextUtils.join(",", this.region3DefaultFunctions));
        }
        try {
            this.region4DefaultFunctions = this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_4_DEFAULT_FUNCTIONS").split(",");
            sp.putString("StockDetailLayoutEditRegion_4_DefaultFunctions", this.configProps.getProperty("STOCK_DETAIL_LAYOUT_EDIT_REGION_4_DEFAULT_FUNCTIONS"));
        } catch (Exception ex) {
            this.region4DefaultFunctions = (String[]) this.configProps.get("STOCK_DETAIL_LAYOUT_EDIT_REGION_4_DEFAULT_FUNCTIONS");
            sp.putString("StockDetailLayoutEditRegion_4_DefaultFunctions", TextUtils.join(",", this.region4DefaultFunctions));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A recreated view starts out of edit mode, with no handler toasts and no back-key dialog
        // until editMode is set again.
        this.editMode = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Only the back key is handled, and only in edit mode: a confirm dialog with Save and
        // Cancel buttons plus a cancel listener is shown. The result is still whatever super.onKey
        // returns, whether or not the dialog appeared.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.editMode) {
                    DialogUtils.createConfirmDialogOnCancel(this.activity,
                            this.props.getProperty("ADD_CUSTOM_CONFIRM_ADD_CUSTOMER", ""),
                            this.props.getProperty("SAVE", ""),
                            new SaveSettingClickListener(this),
                            this.props.getProperty("CANCEL", ""),
                            new PopBackClickListener2(this),
                            new PopBackCancelListener(this)).show();
                }
        }
        return super.onKey(keyCode, event);
    }

    /**
     * Writes each region's array back under the keys onCreate reads, joined by commas without a
     * trailing one; for example A, B, C becomes "A,B,C". Only the arrays are saved, not the item
     * lists, so any change must already be in these arrays.
     */
    final void saveDefaultFunctions() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.region1DefaultFunctions.length; i++) {
            // The last entry gets no comma, so split(",") reads back exactly the same entries.
            if (i == this.region1DefaultFunctions.length - 1) {
                sb.append(this.region1DefaultFunctions[i]);
            } else {
                sb.append(this.region1DefaultFunctions[i]).append(",");
            }
        }
        // Preferences are opened once and reused for all four writes.
        EncryptedPreferences sp =
                new EncryptedPreferences(this.activity);
        sp.openDefault();

        sp.putString("StockDetailLayoutEditRegion_1_DefaultFunctions", sb.toString());

        sb = new StringBuilder();
        for (int i = 0; i < this.region2DefaultFunctions.length; i++) {
            if (i == this.region2DefaultFunctions.length - 1) {
                sb.append(this.region2DefaultFunctions[i]);
            } else {
                sb.append(this.region2DefaultFunctions[i]).append(",");
            }
        }

        sp.putString("StockDetailLayoutEditRegion_2_DefaultFunctions", sb.toString());

        sb = new StringBuilder();
        for (int i = 0; i < this.region3DefaultFunctions.length; i++) {
            if (i == this.region3DefaultFunctions.length - 1) {
                sb.append(this.region3DefaultFunctions[i]);
            } else {
                sb.append(this.region3DefaultFunctions[i]).append(",");
            }
        }

        sp.putString("StockDetailLayoutEditRegion_3_DefaultFunctions", sb.toString());

        sb = new StringBuilder();
        for (int i = 0; i < this.region4DefaultFunctions.length; i++) {
            if (i == this.region4DefaultFunctions.length - 1) {
                sb.append(this.region4DefaultFunctions[i]);
            } else {
                sb.append(this.region4DefaultFunctions[i]).append(",");
            }
        }

        sp.putString("StockDetailLayoutEditRegion_4_DefaultFunctions", sb.toString());
    }

    // Takes a bitmap snapshot of the given view and wraps it in a new ImageView.
    ImageView createDragImage(View itemView) {
        // Dropping the old cache first makes getDrawingCache render the view's current content
        // rather than an earlier snapshot.
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());

        // The bitmap is created before the cache is switched off; the returned ImageView has no
        // parent yet, which placeViewAt relies on when adding it.
        itemView.setDrawingCacheEnabled(false);

        ImageView iv = new ImageView(this.activity);
        iv.setImageBitmap(bm);

        return iv;
    }

    // Moves the view onto an overlay over the window and animates it from source to target.
    void animateItemMove(View sourceView, int[] source, int[] target, ChannelItem item, GridView targetGrid) {
        // The view's window coordinates become the margins of its place on the overlay.
        int[] loc = new int[2];
        sourceView.getLocationInWindow(loc);

        ViewGroup parent = createOverlayLayout();
        View view = placeViewAt(parent, sourceView, loc);

        // TranslateAnimation takes fromX, toX, fromY, toY, so the x values of source and target
        // come first and then the y values; they are offsets from where the view was placed.
        TranslateAnimation animation = new TranslateAnimation(source[0], target[0], source[1], target[1]);
        animation.setDuration(300L);
        AnimationSet set = new AnimationSet(true);
        // With fillAfter false the view does not stay at the end offset once the animation
        // finishes.
        set.setFillAfter(false);
        set.addAnimation(animation);
        view.startAnimation(set);
        // The end listener gets the overlay, the moved view and the target grid. Setting it after
        // startAnimation still works because the animation only begins on a later frame drawn on
        // this UI thread.
        set.setAnimationListener(new RemoveViewAnimationListener(this, parent, view, targetGrid));
    }

    /**
     * Adds a new full-window LinearLayout to the decor view on every call, so each move gets its
     * own overlay whose origin matches the window coordinates from getLocationInWindow.
     */
    private ViewGroup createOverlayLayout() {
        ViewGroup parent = (ViewGroup) this.activity.getWindow().getDecorView();

        LinearLayout layout = new LinearLayout(this.activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);
        parent.addView(layout);

        return layout;
    }

    /**
     * Adds the view first and then sets its params, so the overlay lays it out with these margins.
     * For example, loc = {40, 300} puts the view's top-left at x 40, y 300 in the window.
     */
    private View placeViewAt(ViewGroup parent, View view, int[] loc) {
        int x = loc[0];
        int y = loc[1];

        parent.addView(view);

        // WRAP_CONTENT, so the view keeps its snapshot size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;

        view.setLayoutParams(layoutParams);

        return view;
    }
}
