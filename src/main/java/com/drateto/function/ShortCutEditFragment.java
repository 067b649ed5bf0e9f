/*
 * Screen for editing the shortcut toolbar. onCreate builds a ten-slot cellItems list from the
 * stored SHORT_CUT_LIST_2 string, or from the configured default when none is stored. onCreateView
 * builds the action bar and a CellToolBarV2 in edit mode, which it fills separately from
 * preferences. It also builds a left CellLayout with one cell per MENU_Code entry and a right
 * CellLayout that MenuClickListener6 fills on demand. The listener classes in this package work
 * directly on the package-private fields here: long presses drag through leftCellLayout, toolbar
 * changes replace cellItems, and finish writes cellItems back to preferences.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.CellItem;
import com.drateto.widget.CellLayout;
import com.drateto.widget.CellToolBarV2;
import com.drateto.widget.DragLayer;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class ShortCutEditFragment extends BaseFragment
{
    private CellToolBarV2 toolBar;
    private View contentView, actionBarView;
    /**
     * These package-private views are shared with the listener classes, which show, hide and
     * refill them.
     */
    CellLayout leftCellLayout, rightCellLayout;
    View popupView, touchBlocker;
    private DragLayer dragLayer;

    /**
     * Filled in onCreateView by splitting the comma-separated MENU_Code and MENU_Name properties.
     */
    private String[] menuCodes, menuNames;

    /**
     * The toolbar contents that ShortCutEditFinishListener stores. The list is built in onCreate
     * and replaced whenever the toolbar reports a change.
     */
    ArrayList<CellItem> cellItems;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Only a fresh start builds the list. After recreation from saved state, cellItems stays
        // null until the toolbar reports a change.
        if (savedInstanceState == null)
        {
            cellItems = new ArrayList<CellItem>();
            EncryptedPreferences encryptedPreferences = new EncryptedPreferences(
                    activity);
            encryptedPreferences.openDefault();

            // An empty string means no list is stored and selects the default branch.
            String toolbar = encryptedPreferences.getString("SHORT_CUT_LIST_2",
                    "");

            // the toolbar always holds ten slots
            if (toolbar.length() > 0)
            {
                // Each entry is an action code or Empty. An Empty entry stays as a blank CellItem
                // with no action, icon or title.
                String[] toolbars = toolbar.split(",");
                for (int i = 0; i < 10; i++)
                {
                    CellItem ci = new CellItem();

                    if (!toolbars[i].equals("Empty"))
                    {
                        ci.action = toolbars[i];
                        ci.icon = activity.getResources().getDrawable(
                                AppHelper.getMenuPressedIconId(toolbars[i]));
                        ci.title = AppHelper.getShortCutName(activity, toolbars[i]);
                    }
                    cellItems.add(ci);

                }
            }
            else
            {
                // With no stored list, the screen starts from the configured default toolbar.
                String[] defaults = ConfigLoader.loadConfigProperties(activity)
                        .getProperty("SHORT_CUT_TOOLBAR").split(",");
                // Unlike the stored branch, a short default list is padded. With seven defaults,
                // slots 7 to 9 stay empty. Default slots get only an action, with no icon or
                // title.
                for (int i = 0; i < 10; i++)
                {
                    CellItem ci = new CellItem();
                    if (i < defaults.length && !defaults[i].equals("Empty"))
                    {
                        ci.action = defaults[i];
                    }

                    cellItems.add(ci);
                }
            }
        }
    }

    /**
     * The views are built from configuration and preferences each time, independently of any
     * cellItems built in onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        host.setEnabled(false);

        // Each property is a comma list, and only menuCodes decides which cells the left layout
        // gets.
        menuCodes = ConfigLoader.loadConfigProperties(activity)
                .getProperty("MENU_Code").split(",");

        menuNames = ConfigLoader.loadConfigProperties(activity)
                .getProperty("MENU_Name").split(",");

        // The left button cancels without saving, and the right button stores cellItems and
        // closes.
        actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3,
                container, false);
        Button btnLeft = (Button) actionBarView.findViewWithTag("BtnLeft");
        btnLeft.setText(props.getProperty("SHORT_CUT_EDIT_MANAGER_CANCEL"));
        btnLeft.setOnClickListener(new ShortCutEditCancelListener(this));

        Button btnRight = (Button) actionBarView.findViewWithTag("BtnRight");
        btnRight.setText(props.getProperty("SHORT_CUT_EDIT_MANAGER_FINISH"));
        btnRight.setOnClickListener(new ShortCutEditFinishListener(this));

        TextView text = (TextView) actionBarView.findViewWithTag("Text");
        text.setText(props.getProperty(
                "SHORT_CUT_EDIT_MANAGER_TITLE"));
        // setDisplayOptions replaces the whole option mask, so only the custom view stays on.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        contentView = inflater.inflate(LayoutIds.fragment_short_cut_edit_manager_2,
                container, false);

        contentView.setBackgroundColor(SkinUtility
                .getSkinColor(ThemeKeys.keyA03));

        toolBar = (CellToolBarV2) contentView.findViewById(ViewIds.main_cell_toolbar);
        toolBar.setViewMode(CellToolBarV2.ViewMode.EDIT);
        toolBar.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
        toolBar.setCellImageSize((int) DimensionTextUtility.scaleDp(activity, 35),
                (int) DimensionTextUtility.scaleDp(activity, 20));
        // ShortCutEditCellListener keeps cellItems in step with edits made on this toolbar.
        toolBar.setClickListener(new ShortCutEditCellListener(this));

        // MenuClickListener6 shows this popup and ShortCutEditCloseListener hides it, each
        // together with touchBlocker.
        popupView = contentView.findViewById(ViewIds.popupView);
        popupView.setBackgroundColor(SkinUtility
                .getSkinColor(ThemeKeys.keyZ09));
        ((TextView) popupView.findViewById(ViewIds.short_cut_edit_popup_title))
                .setTextColor(Color.WHITE);
        ((TextView) popupView.findViewById(ViewIds.short_cut_edit_popup_title))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        DimensionTextUtility.scaleDp(activity, 12));
        popupView.findViewById(ViewIds.short_cut_edit_popup_colse)
                .getLayoutParams().width = (int) DimensionTextUtility.scaleDp(
                activity, 15);
        popupView.findViewById(ViewIds.short_cut_edit_popup_colse)
                .getLayoutParams().height = (int) DimensionTextUtility.scaleDp(
                activity, 15);
        ((ImageView) popupView.findViewById(ViewIds.short_cut_edit_popup_colse))
                .setImageResource(DrawableRes.btn_close);
        popupView.findViewById(ViewIds.short_cut_edit_popup_colse)
                .setOnClickListener(new ShortCutEditCloseListener(this));

        // touchBlocker is the view with id empty. PopupTouchBlocker makes it consume every touch
        // while it is visible.
        touchBlocker = contentView.findViewById(ViewIds.empty);
        touchBlocker.setOnTouchListener(new PopupTouchBlocker(this));
        // This single DragLayer becomes the dragger of both cell layouts.
        dragLayer = (DragLayer) contentView.findViewById(ViewIds.dragLayer);
        toolBar.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA09));

        leftCellLayout = (CellLayout) contentView.findViewById(ViewIds.cell_layout);
        leftCellLayout.setPadding((int) DimensionTextUtility.scaleDp(activity, 5));
        leftCellLayout.setDragger(dragLayer);
        // Only the left layout gets the menu click listener. Cells in the right layout react only
        // to long presses.
        leftCellLayout.setOnClickListener(menuClickListener);
        leftCellLayout.setOnLongClickListener(leftLongClickListener);

        rightCellLayout = (CellLayout) contentView.findViewById(ViewIds.cell_layout_2);
        rightCellLayout.setPadding((int) DimensionTextUtility.scaleDp(activity, 5));
        rightCellLayout.setDragger(dragLayer);
        rightCellLayout.setOnLongClickListener(rightLongClickListener);

        // These are the popup's own layout params, and each margin is set to 5 dp.
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView
                .findViewById(ViewIds.popupView).getLayoutParams();
        contentParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        contentParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        contentParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        contentParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(
                activity);
        encryptedPreferences.openDefault();

        String[] toolbars;
        // When no list is stored, the default SHORT_CUT_TOOLBAR is used and also written under
        // SHORT_CUT_LIST_2, so later reads find a stored list. This check uses contains, while
        // onCreate tests for an empty string.
        if (encryptedPreferences.contains("SHORT_CUT_LIST_2")) {
            toolbars = encryptedPreferences.getString("SHORT_CUT_LIST_2", "").split(",");
        } else {
            toolbars = ConfigLoader.loadConfigProperties(activity).getProperty("SHORT_CUT_TOOLBAR").split(",");
            encryptedPreferences.putString("SHORT_CUT_LIST_2",
                    ConfigLoader.loadConfigProperties(activity).getProperty("SHORT_CUT_TOOLBAR"));
        }

        ArrayList<CellItem> items = new ArrayList<CellItem>();
        // Unlike onCreate, this loop takes as many entries as the list holds, not a fixed ten.
        for (int i = 0; i < toolbars.length; i++) {
            CellItem item = new CellItem();
            item.action = toolbars[i];
            // More gets the normal icon for More_Down, Empty becomes a null action with no icon,
            // and every other code gets its pressed icon.
            if (item.action.equals("More")) {
                item.icon = getResources().getDrawable(AppHelper.getMenuNormalIconId(toolbars[i] + "_Down"));
            } else if (item.action.equals("Empty")) {
                item.action = null;
            } else {
                item.icon = getResources().getDrawable(AppHelper.getMenuPressedIconId(toolbars[i]));
            }
            // The title is looked up for every entry, including More and Empty.
            item.title = AppHelper.getShortCutName(activity, toolbars[i]);
            items.add(item);
        }
        toolBar.setCellList(items);
        // refreshCells comes after setCellList so the cells are drawn from the new list.
        toolBar.refreshCells();

        // one cell per configured menu code
        for (int i = 0; i < menuCodes.length; i++) {
            View menuView = inflater.inflate(
                    LayoutIds.include_short_cut, leftCellLayout, false);

            menuView.setBackgroundColor(SkinUtility
                    .getSkinColor(ThemeKeys.keyZ09));

            // The menu code tag is what MenuClickListener6 reads back through the holder's view
            // and compares with MENU_I3.
            menuView.setTag(menuCodes[i]);

            ImageView menuImage = (ImageView) menuView
                    .findViewById(ViewIds.image);

            DratetoTextView menuText = (DratetoTextView) menuView
                    .findViewById(ViewIds.text);

            ViewGroup.MarginLayoutParams imageViewParams = (ViewGroup.MarginLayoutParams) menuImage
                    .getLayoutParams();
            // The sizes match the group cells built in MenuClickListener6: a 25 dp image, a 20 dp
            // text strip and text size 12.
            imageViewParams.width = (int) DimensionTextUtility
                    .scaleDp(activity, 25);
            imageViewParams.height = (int) DimensionTextUtility
                    .scaleDp(activity, 25);
            ((ViewGroup.MarginLayoutParams) menuText.getLayoutParams()).height = (int) DimensionTextUtility
                    .scaleDp(activity, 20);

            menuImage.setImageResource(AppHelper
                    .getMenuPressedIconId(menuCodes[i]));
            menuText.setText(AppHelper.getShortCutName(
                    activity, menuCodes[i]));
            menuText.setTextSize(DimensionTextUtility.scaleDp(
                    activity, 12));
            menuText.setGravity(Gravity.CENTER);

            // Cells are added in MENU_Code order.
            leftCellLayout.addView(menuView);
        }

        // Clicks on the action bar title go to a listener that does nothing.
        actionBarView.findViewWithTag("Text")
                .setOnClickListener(new EmptyClickListener5(this));
        return contentView;
    }

    /**
     * These listener fields are set during construction, before onCreateView hands them to the
     * cell layouts.
     */
    private View.OnLongClickListener leftLongClickListener = new LeftLongClickListener(
            this);

    private View.OnLongClickListener rightLongClickListener = new RightLongClickListener(
            this);

    private View.OnClickListener menuClickListener = new MenuClickListener6(
            this);
}
