/*
 * Lets the user choose which list columns are shown, and in what order, by moving items between
 * two grids: the shown grid (userGridView, a DragGrid) and the hidden grid (otherGridView). Column
 * keys come from a comma-separated sort list in the message properties. Saved settings store
 * positions in that list rather than the keys themselves, and multiple mode and simple mode are
 * stored separately. Tapping an item snapshots it and adds it to the opposite adapter; after a
 * short delay a task animates the snapshot across and marks the source position, and
 * MoveAnimationListener finishes the move. The finish button saves both grids, backing out with
 * pending edits asks whether to save, and the recovery button clears the saved settings for the
 * current mode and rebuilds the adapters.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.text.DialogUtils;
import com.drateto.widget.gridview.ChannelGridAdapter;
import com.drateto.widget.gridview.ChannelItem;
import com.drateto.widget.gridview.ChannelManager;
import com.drateto.widget.gridview.ChannelSyncHelper;
import com.drateto.widget.gridview.DragGrid;
import com.drateto.widget.gridview.OtherGridAdapter;
import com.drateto.widget.gridview.OtherGridView;

import java.util.ArrayList;

public class ColumnSettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View actionBarView;
    private TextView titleView;
    private Button backButton, finishButton;

    /**
     * Inflated in onCreateView. initGridViews looks up both grids inside it, so it must be set
     * before that call.
     */
    private View contentView = null;
    /**
     * The hidden-column grid. An item tapped in the shown grid is added to otherAdapter and later
     * removed from userAdapter, and the reverse happens for taps here.
     */
    OtherGridView otherGridView;
    /**
     * The shown-column grid. Its adapter's order is what saveShowColumns persists through
     * getColumnString.
     */
    DragGrid userGridView;
    OtherGridAdapter otherAdapter;
    ChannelGridAdapter userAdapter;
    /**
     * Set to true as soon as a tap starts a move. onBackPressed treats it as a pending change even
     * if neither adapter reports one.
     */
    boolean dragging = false;
    private DratetoButton recoveryButton;
    //顯示中的欄位內容, 以及其副本
    private String[] columnKeys, selectedColumnKeys;
    /**
     * Filled by RecoveryConfirmListener4 with the default key list of the current mode, just
     * before the grids are rebuilt.
     */
    String[] defaultColumns;
    /**
     * Rebuilt on every setupGridAdapters call, and the same list instances are handed to
     * ChannelSyncHelper.
     */
    private ArrayList<ChannelItem> otherItems = new ArrayList<ChannelItem>();
    private ArrayList<ChannelItem> userItems = new ArrayList<ChannelItem>();
    /**
     * True only between MoveAnimationListener's start and end callbacks; while it is set,
     * onItemClick ignores taps.
     */
    boolean animating = false;
    /**
     * Read from config in onCreate. It selects the storage keys, the StockItemUtils mode codes (0
     * and 2 when true, 1 and 3 when false) and the minimum shown count in onItemClick.
     */
    boolean multipleMode = true;
    /**
     * Always false, so setHasOptionsMenu in onCreate turns the options menu off.
     */
    private final boolean enabled = false;
    /*是否鎖定前兩個項目*/
    private boolean limited = true;
    /**
     * The master list of column keys from FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT. Saved settings
     * and toColumnIndexes use positions in this array, so reordering that property changes which
     * column each saved number refers to.
     */
    private String[] defaultSortColumns;

    /**
     * Consumes every key by returning true. Only the back key does anything, running the same
     * check as the back button.
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Choosing yes saves and closes through SaveConfirmListener3; choosing no closes without
     * saving through DiscardCancelListener.
     */
    private void showConfirmDialog() {
        DialogUtils.createDialogWithFlag(activity, android.R.drawable.ic_dialog_alert
                , props.getProperty("MSG_NOTIFICATION", "")
                , props.getProperty("CONFIRM_ADD_CUSTOMER", "")
                , props.getProperty("YES", "")
                , new SaveConfirmListener3(this)
                , props.getProperty("NO", "")
                , new DiscardCancelListener(this)
                , false).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Loaded on attach so that onCreate and onCreateView can already use props, configProps
        // and defaultSortColumns.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // If the property is missing, splitting "" gives a one-element array holding an empty
        // string, not an empty array.
        this.defaultSortColumns = props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT", "").split(",");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        multipleMode = config.getBoolean("MutipleMode");
        if (multipleMode) {
            // Only simple mode keeps the first two shown items locked; in multiple mode they can
            // be moved like any other item.
            this.limited = false;
        }

        setHasOptionsMenu(enabled);

        // Skipped when restoring from saved state. loadShowColumnIndexes reloads columnKeys anyway
        // when the grids are set up.
        if (null == savedInstanceState) {
            // The same multiple-mode key is read here whichever mode is active.
            String temp = SqliteCacheUtility.getString(activity, AppState.prodId + "_ColumnSetting_MutipleMode");

            //有存過column
            if (null != temp && !temp.equals("")) {
                // A non-numeric entry, or an index outside defaultSortColumns, throws; the catch
                // swallows it, and both arrays keep null entries from that position on.
                try {
                    // Semicolons are treated as commas. For example, "3;5,0" gives the indexes 3,
                    // 5 and 0, which map to defaultSortColumns[3], [5] and [0].
                    String[] mdindexs = temp.replaceAll(";", ",").split(",");
                    this.columnKeys = null;
                    this.columnKeys = new String[mdindexs.length];

                    this.selectedColumnKeys = null;
                    this.selectedColumnKeys = new String[mdindexs.length];

                    for (int i = 0; i < mdindexs.length; i++) {
                        this.columnKeys[i] = this.defaultSortColumns[Integer.parseInt(mdindexs[i])];
                        this.selectedColumnKeys[i] = this.columnKeys[i];
                    }
                } catch (RuntimeException e) {

                }

                // Exactly twelve saved keys are widened to fifteen by appending three fixed keys
                // at positions 12 to 14. Any other length is kept as it is.
                if (this.columnKeys.length == 12) {
                    final String savedKeys[] = this.columnKeys;

                    this.columnKeys = null;
                    this.columnKeys = new String[15];

                    System.arraycopy(savedKeys, 0, this.columnKeys, 0, savedKeys.length);
                    this.columnKeys[12] = "STKITEM_BUY_VOLUM1";
                    this.columnKeys[13] = "STKITEM_SELL_VOLUM1";
                    this.columnKeys[14] = "STKITEM_YCLOSE";
                }
            } else {
                //沒有存過column, 則由props取
                if (multipleMode) {
                    this.columnKeys = props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN", "").split(",");
                } else {
                    this.columnKeys = props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SIMPLE", "").split(",");
                }
            }

            // Whatever the branches above produced, the value finally kept in columnKeys comes
            // from this call: mode 0 in multiple mode, 1 otherwise.
            if (multipleMode) {
                this.columnKeys = StockItemUtils.loadColumnsForMode(activity, 0);
            } else {
                this.columnKeys = StockItemUtils.loadColumnsForMode(activity, 1);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The custom action bar carries the back button (wired to onBackPressed) and the finish
        // button (which saves without leaving).
        actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        backButton = (Button) actionBarView.findViewById(ViewIds.left);
        backButton.setBackgroundResource(DrawableRes.btn_back_2);

        titleView = (TextView) actionBarView.findViewById(ViewIds.text);

        backButton.setOnClickListener(new BackClickListener54(this));

        finishButton = (Button) actionBarView.findViewById(ViewIds.right);
        finishButton.setText(props.getProperty("FINISH", ""));
        finishButton.setOnClickListener(new FinishClickListener2(this));

        titleView.setTextColor(Color.WHITE);
        titleView.setText(props.getProperty("FINANCE_LIST_COLUMN_SETTING_CATEGORY_TITLE", ""));

        // The home area is hidden and the inflated bar shown in its place.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        contentView = inflater.inflate(LayoutIds.fragment_finance_list_col_edit_view_v3, container, false);

        LinearLayout l = (LinearLayout) contentView.findViewById(ViewIds.layout_col_edit_title);
        l.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));

        l = (LinearLayout) contentView.findViewById(ViewIds.layout_col_edit_show_title);
        l.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));

        l = (LinearLayout) contentView.findViewById(ViewIds.layout_col_edit_hide_title);
        l.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));

        l = (LinearLayout) contentView.findViewById(ViewIds.layout_col_edit_recovery);
        l.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA25));

        TextView textSubscribeContextTitle = (TextView) contentView.findViewById(ViewIds.subscribe_context_title);
        textSubscribeContextTitle.setText(props.getProperty("FINANCE_LIST_COLUMN_SETTING_CONTEXT_TITLE", ""));

        ((TextView) contentView.findViewById(ViewIds.TV_SHOW_STR))
                .setText(props.getProperty("FINANCE_LIST_COLUMN_SETTING_SHOWSTR", ""));

        ((TextView) contentView.findViewById(ViewIds.TV_HIDE_STR))
                .setText(props.getProperty("FINANCE_LIST_COLUMN_SETTING_HIDESTR", ""));

        ((TextView) contentView.findViewById(ViewIds.TV_STR))
                .setText(props.getProperty("FINANCE_LIST_COLUMN_SETTING_STR", ""));

        ((TextView) contentView.findViewById(ViewIds.TV_STR2))
                .setText(props.getProperty("FINANCE_LIST_COLUMN_SETTING_STR", ""));

        recoveryButton = (DratetoButton) contentView.findViewById(ViewIds.btnRecovery);
        // The label is fitted into a quarter of the screen width starting from a 12 dp size, and
        // the button height is fixed at 36 dp.
        DimensionTextUtility.setFittedText(recoveryButton, props.getProperty("RECOVERY_DEFAULT")
                , (int) DimensionTextUtility.getScreenWidth(activity) / 4
                , DimensionTextUtility.scaleDp(activity, 12));
        recoveryButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
        recoveryButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        recoveryButton.setOnClickListener(new RecoveryClickListener5(this));

        // The grids must be found before setupGridAdapters attaches adapters and click listeners
        // to them.
        initGridViews();
        setupGridAdapters();

        int location[] = new int[2];
        otherGridView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        contentView.setBackgroundColor(Color.WHITE);
        return contentView;
    }

    /**
     * Asks before leaving when a move has started or either adapter reports a changed list;
     * otherwise it pops the back stack at once.
     */
    final void onBackPressed() {
        if (true == dragging || true == userAdapter.isListChanged() || true == otherAdapter.isListChanged()) {
            showConfirmDialog();
        } else {
            getFragmentManager().popBackStack();
        }

    }

    /**
     * The lock flag is also passed to the DragGrid, so it can apply the same lock on the first two
     * items as onItemClick.
     */
    private void initGridViews() {
        userGridView = (DragGrid) contentView.findViewById(ViewIds.userGridView);
        userGridView.setLimit(limited);
        otherGridView = (OtherGridView) contentView.findViewById(ViewIds.otherGridView);
    }

    /**
     * Called from onCreateView and again after a confirmed recovery. Each call builds new lists
     * and adapters, replacing the old ones on both grids and in ChannelSyncHelper.
     */
    final void setupGridAdapters() {
        // Re-reads the same sort list as defaultSortColumns so that ChannelManager can map indexes
        // back to keys.
        final String[] temp = props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT", "").split(",");
        // loadShowColumnIndexes also refreshes columnKeys as a side effect.
        userItems = (ArrayList<ChannelItem>) ChannelManager.getInstance().loadMineChannels(activity
                , loadShowColumnIndexes(), temp);
        otherItems = (ArrayList<ChannelItem>) ChannelManager.getInstance().loadOtherChannels(activity
                , loadHideColumnIndexes(), temp);

        userAdapter = new ChannelGridAdapter(activity, userItems, limited);
        userGridView.setAdapter(userAdapter);
        otherAdapter = new OtherGridAdapter(activity, otherItems);
        otherGridView.setAdapter(otherAdapter);
        // This fragment handles taps on both grids; onItemClick tells them apart by parent.getId.
        otherGridView.setOnItemClickListener(this);
        userGridView.setOnItemClickListener(this);

        // The helper receives the same adapter and list instances the grids use, so changes
        // through either side affect the same data.
        ChannelSyncHelper.setUserAdapter(userAdapter);
        ChannelSyncHelper.setUserChannels(userItems);
        ChannelSyncHelper.setOtherAdapter(otherAdapter);
        ChannelSyncHelper.setOtherChannels(otherItems);
    }

    /**
     * 点击ITEM移动动画
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // 如果点击的时候，之前动画还没结束，那么就让点击事件无效
        if (animating)
            return;
        // Tapping in the shown grid moves the item to the hidden grid.
        if (parent.getId() == ViewIds.userGridView) {
            //限制模式下不讓點0及1
            if (limited && (position == 0 || position == 1)) {
                return;
            }


            // Simple mode always keeps at least three shown columns and multiple mode at least
            // one. For example, in simple mode with four shown, one tap moves an item and leaves
            // three, after which taps here are ignored.
            if (!multipleMode && ((ChannelGridAdapter) parent.getAdapter()).getCount() <= 3) {
                return;
            } else if (multipleMode && ((ChannelGridAdapter) parent.getAdapter()).getCount() <= 1) {
                return;
            }

            // 获取start view的bitmap imageview，为后面的动画准备
            final ImageView moveImageView = captureBitmap(view);
            if (null != moveImageView) {
                // Set before the animation starts so that backing out during the move still asks
                // for confirmation.
                dragging = true;
                TextView newTextView = (TextView) view.findViewById(ViewIds.text_item);
                // 获取点击ITEM的左顶点
                final int[] startLocation = new int[2];
                // The start point is the item's text view in window coordinates, which is also the
                // space the end point is measured in.
                newTextView.getLocationInWindow(startLocation);

                final ChannelItem channel = ((ChannelGridAdapter) parent.getAdapter()).getChannel(position);
                // The newly added item stays hidden until MoveAnimationListener makes it visible
                // again at the end of the animation.
                otherAdapter.setItemVisible(false);
                // 将item加入otherGridView
                otherAdapter.addItem(channel);

                // The 50 ms delay gives the grid a chance to show the added item before
                // ItemMoveFromOtherTask reads the end point from its last visible child.
                new Handler().postDelayed(new ItemMoveFromOtherTask(this, moveImageView, startLocation, channel, position), 50L);
            }
        } else if (parent.getId() == ViewIds.otherGridView) {
            // 获取start view的bitmap imageview，为后面的动画准备
            final ImageView moveImageView = captureBitmap(view);
            // Mirrors the shown-grid branch without the lock or count checks: the item goes into
            // userAdapter and ItemMoveFromUserTask animates it toward the shown grid.
            if (moveImageView != null) {
                dragging = true;
                TextView newTextView = (TextView) view.findViewById(ViewIds.text_item);
                // 获取点击ITEM的左顶点
                final int[] startLocation = new int[2];
                newTextView.getLocationInWindow(startLocation);

                final ChannelItem channel = ((OtherGridAdapter) parent.getAdapter()).getChannel(position);
                userAdapter.setItemVisible(false);
                // 将item加入userGridView
                userAdapter.addItem(channel);

                new Handler().postDelayed(new ItemMoveFromUserTask(this, moveImageView, startLocation, channel, position), 50L);
            }
        }

    }

    /**
     * item的移动动画
     *
     * @param moveImageView   the move image view
     * @param startLocation   the start location
     * @param endLocation     the end location
     * @param moveChannelItem the move channel item
     * @param newChannalGrid  the new channal grid
     */
    void animateItemMove(View moveImageView, int[] startLocation, int[] endLocation, final ChannelItem moveChannelItem,
                         final GridView newChannalGrid) {

        // The snapshot's own window position decides where it is placed in the overlay; the
        // translation below then runs relative to that placement.
        int[] initLocation = new int[2];
        // 获取将要移动的ITEM的bitmap imageView的左顶点位置
        moveImageView.getLocationInWindow(initLocation);

        // 将bitmap imageView添加到ViewGroup中，以后来实现动画效果
        final ViewGroup moveViewGroup = createAnimationLayer();
        View mMoveView = attachViewAt(moveViewGroup, moveImageView, initLocation);

        // The arguments are fromX, toX, fromY, toY. For example, a start of (40,300) and an end of
        // (200,600) slide the view by those offsets from its placed position over 300 ms.
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);// 动画时间
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // The view does not keep the end offset; MoveAnimationListener removes it when the
        // animation ends.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        // The target grid goes to the listener so that its end handler knows which adapter gains
        // the item and which one loses it.
        moveAnimationSet.setAnimationListener(new MoveAnimationListener(this, moveViewGroup, mMoveView, newChannalGrid));
    }

    /**
     * Margins on a full-screen layer stand in for absolute coordinates. For example, location
     * (40,300) puts the view 40 px from the left and 300 px from the top of the layer.
     */
    private View attachViewAt(ViewGroup vg, View v, int[] location) {
        int x = location[0];
        int y = location[1];
        vg.addView(v);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        v.setLayoutParams(mLayoutParams);
        return v;
    }

    /**
     * 创建移动的item对应的ViewGroup层 Creates the animation layer.
     *
     * @return the view group
     */
    private ViewGroup createAnimationLayer() {
        // The layer is added to the window's decor view so it draws above the fragment's grids.
        // Each call adds another layer; the end listener removes only the moving view from it.
        ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        vg.addView(animLayout);
        return animLayout;
    }

    /**
     * 获取移动的VIEW，放入对象中 Capture bitmap.
     *
     * @param view the view
     * @return the image view
     */
    private ImageView captureBitmap(View view) {
        // The old cache is dropped first so the snapshot reflects the view as it looks now.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmapWithNoCache = view.getDrawingCache();
        // The bitmap is taken while the drawing cache is still enabled, then the cache is switched
        // off again.
        Bitmap bitmapWithCache = Bitmap.createBitmap(bitmapWithNoCache);

        view.setDrawingCacheEnabled(false);
        ImageView imageView = new ImageView(activity);

        imageView.setImageBitmap(bitmapWithCache);
        return imageView;
    }

    /**
     * Saves without navigating. FinishClickListener2 stays on screen, while SaveConfirmListener3
     * pops the back stack after this call.
     */
    final void saveColumnSettings() {
        ChannelManager.getInstance().markAsMine(userAdapter.getChannelList());
        ChannelManager.getInstance().markAsOther(otherAdapter.getChannelList());
        saveShowColumns(userAdapter.getColumnString());
        saveHideColumns(otherAdapter.getColumnString());

        Toast.makeText(activity, props.getProperty("LIST_COLUMN_SETTING_OK"), Toast.LENGTH_SHORT).show();
    }


    /**
     * Deletes the saved shown and hidden entries of the current mode only, keyed by product id;
     * the other mode's settings stay.
     */
    final void resetColumnSettings() {
        if (multipleMode) {
            SqliteCacheUtility.remove(activity, AppState.prodId + "_ColumnSetting_MutipleMode");
            SqliteCacheUtility.remove(activity, AppState.prodId + "_ColumnSetting_MutipleMode_Hide");
        } else {
            SqliteCacheUtility.remove(activity, AppState.prodId + "_ColumnSetting_EasyMode");
            SqliteCacheUtility.remove(activity, AppState.prodId + "_ColumnSetting_EasyMode_Hide");
        }
    }

    /**
     * Mode code 0 stores the multiple-mode shown list and 1 the simple-mode one; saveHideColumns
     * uses 2 and 3.
     */
    private void saveShowColumns(String columnString) {
        if (multipleMode) {
            StockItemUtils.saveColumnsForMode(activity, 0, columnString);
        } else {
            StockItemUtils.saveColumnsForMode(activity, 1, columnString);
        }
    }

    /**
     * Refreshes columnKeys from storage for the current mode, then converts the keys to positions
     * in defaultSortColumns.
     */
    private int[] loadShowColumnIndexes() {
        if (multipleMode) {
            columnKeys = StockItemUtils.loadColumnsForMode(activity, 0);
        } else {
            columnKeys = StockItemUtils.loadColumnsForMode(activity, 1);
        }

        return toColumnIndexes(columnKeys);
    }

    /*Hide part*/
    private void saveHideColumns(String hidecolumnString) {
        if (multipleMode) {
            StockItemUtils.saveColumnsForMode(activity, 2, hidecolumnString);
        } else {
            StockItemUtils.saveColumnsForMode(activity, 3, hidecolumnString);
        }
    }

    /**
     * Returns the hidden-column positions: from storage when a list is saved, or from the
     * properties, which are then saved, when none is.
     */
    private int[] loadHideColumnIndexes() {
        int temp[] = null;
        String tempSave;

        if (multipleMode) {
            tempSave = SqliteCacheUtility.getString(activity
                    , AppState.prodId + "_ColumnSetting_MutipleMode_Hide");
        } else {
            tempSave = SqliteCacheUtility.getString(activity
                    , AppState.prodId + "_ColumnSetting_EasyMode_Hide");
        }

        // Nothing is stored yet. The mode's default hidden keys are converted to positions and
        // written back, so later calls read the stored copy.
        if (null == tempSave) {
            if (multipleMode) {
                final String[] hideKeys = props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_HIDE", "").split(",");
                temp = new int[hideKeys.length];
                temp = toColumnIndexes(hideKeys);

                StringBuffer showHideColumns = new StringBuffer();
                // For example, hidden keys A and C with the sort list A,B,C become positions 0 and
                // 2, stored as "0,2".
                if (temp.length > 0) {
                    for (int i = 0; i < temp.length; i++) {
                        showHideColumns.append(temp[i]);
                        if (i < temp.length - 1)
                            showHideColumns.append(",");
                    }
                }
                saveHideColumns(showHideColumns.toString());
            } else {
                final String[] hideKeys = props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SIMPLE_HIDE", "").split(",");
                temp = new int[hideKeys.length];
                temp = toColumnIndexes(hideKeys);

                StringBuffer showHideColumns = new StringBuffer();
                if (temp.length > 0) {
                    for (int i = 0; i < temp.length; i++) {
                        showHideColumns.append(temp[i]);
                        if (i < temp.length - 1)
                            showHideColumns.append(",");
                    }
                }
                saveHideColumns(showHideColumns.toString());
            }
        } else if (tempSave.equals("")) {
            temp = null;
        } else {
            // Entries must be plain integers; a non-numeric one makes Integer.parseInt throw
            // NumberFormatException out of this method.
            final String savedIndexes[] = tempSave.split(",");

            if (null == savedIndexes) {
                temp = null;
            } else {
                temp = new int[savedIndexes.length];
                for (int i = 0; i < savedIndexes.length; i++) {
                    temp[i] = Integer.parseInt(savedIndexes[i]);
                }
            }
        }

        return temp;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Maps each key to its position in defaultSortColumns. A key not found there stays 0, the
     * first column, and if the sort list repeats a key, the last match wins. For example, with the
     * sort list A,B,C the keys C,X give 2,0.
     */
    private int[] toColumnIndexes(String[] columString) {
        final int temp[] = new int[columString.length];

        for (int i = 0; i < columString.length; i++) {
            for (int j = 0; j < this.defaultSortColumns.length; j++) {
                if (columString[i].equals(this.defaultSortColumns[j])) {
                    temp[i] = j;
                }
            }
        }

        return temp;
    }

}
