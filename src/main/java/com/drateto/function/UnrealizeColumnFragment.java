/*
 * Lets the user reorder a list's columns by dragging and save that order. columns holds column
 * names in display order: the drag listener reorders it in place and sets dirty, and the drop
 * listener shows the hidden row again. saveColumns stores the order in the SQLite cache as indexes
 * into the default sort list. Leaving with unsaved changes, by the action bar back button or the
 * hardware back key, asks whether to save first. A restore button resets the order to the
 * configured defaults.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.TouchInterceptor;
import com.drateto.widget.text.DialogUtils;

public class UnrealizeColumnFragment extends BaseFragment
{
  private View leftView;
  private View titleView;
  private View rightView;
  private DratetoButton recoveryButton;
  /**
   * Reference order of column names; a column's position in this list is the number saveColumns
   * stores for it.
   */
  private String[] defaultSortColumns;
  ColumnListAdapter columnAdapter;
  /**
   * Display order of column names, shared with the adapter and with the drag and restore
   * listeners, which change it directly.
   */
  String[] columns;
  private final boolean editable = false;
  /**
   * Scratch copy that saveColumns uses to put the names back after turning them into index
   * strings; allocated on the first save.
   */
  private String[] savedColumns;
  private TouchInterceptor columnList;
  private View contentView = null;
  private View actionBarView = null;

  /**
   * Set by each drag step and cleared by saveColumns; decides whether leaving first asks to save.
   */
  boolean dirty = false;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Comma-separated list whose positions give each column name its stored index.
    this.defaultSortColumns = this.props.getProperty("INVEST_CALCULATING_UNREALIZE_DEFAULT_COLUMN_SORT", "").split(",");

    // Kept when already set; otherwise loaded from the stored column settings.
    if (this.columns == null)
    {
      this.columns = ConfigLoader.loadColumnSettings(this.activity);
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // showMode 3 uses the layout with a long right button and the back drawable; other modes use
    // the simple action bar with text buttons and a centred 20dp title.
    if (AppState.showMode == 3)
    {
      this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);

      this.leftView = this.actionBarView.findViewById(ViewIds.left);
      this.leftView.setBackgroundResource(DrawableRes.btn_back_2);
      this.titleView = this.actionBarView.findViewById(ViewIds.text);
      this.rightView = this.actionBarView.findViewById(ViewIds.right);

      ((Button)this.rightView).setText(this.props.getProperty("SAVE", "儲存"));
      ((TextView)this.titleView).setText(this.props.getProperty("INVESTCALCULATING_UNREALIZE_TITLE", ""));
    }
    else
    {
      this.actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

      this.leftView = this.actionBarView.findViewById(ViewIds.actionbar_left);
      ((DratetoActionBarButton)this.leftView).setText(this.props.getProperty("BACK", ""));
      this.rightView = this.actionBarView.findViewById(ViewIds.actionbar_right);
      ((DratetoActionBarButton)this.rightView).setText(this.props.getProperty("SAVE", "儲存"));
      this.rightView.setVisibility(View.VISIBLE);
      this.titleView = this.actionBarView.findViewById(ViewIds.actionbar_title);
      ((DratetoTextView)this.titleView).setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
      ((DratetoTextView)this.titleView).setGravity(Gravity.CENTER);
      ((DratetoTextView)this.titleView).setText(this.props.getProperty("INVESTCALCULATING_UNREALIZE_TITLE", ""));
    }
    // The right button saves and stays on the screen; the left button goes back, asking first when
    // dirty.
    this.rightView.setOnClickListener(new SaveClickListener2(this));
    this.leftView.setOnClickListener(new ColumnBackListener(this));

    // Only the custom view shows.
    getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    getActionBar().setCustomView(this.actionBarView);

    this.contentView = inflater.inflate(LayoutIds.fragment_finance_list_col_edit_view, container, false);

    // Both header labels are fitted to the full screen width at 18dp.
    DimensionTextUtility.setFittedText((TextView)this.contentView.findViewById(ViewIds.title_0), this.props.getProperty("COLUMN_NAME"), (int)DimensionTextUtility.getScreenWidth(this.activity), DimensionTextUtility.scaleDp(this.activity, 18));
    DimensionTextUtility.setFittedText((TextView)this.contentView.findViewById(ViewIds.title_1), this.props.getProperty("MOVE"), (int)DimensionTextUtility.getScreenWidth(this.activity), DimensionTextUtility.scaleDp(this.activity, 18));

    ViewGroup.LayoutParams params = new WindowManager.LayoutParams();
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    this.recoveryButton = ((DratetoButton)this.contentView.findViewById(ViewIds.btnRecovery));
    // The restore label is fitted to a quarter of the screen width at 12dp, and the button is then
    // fixed at 36dp high.
    DimensionTextUtility.setFittedText(this.recoveryButton, this.props.getProperty("RECOVERY_DEFAULT"), (int)DimensionTextUtility.getScreenWidth(this.activity) / 4, DimensionTextUtility.scaleDp(this.activity, 12));

    this.recoveryButton.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 36));
    this.recoveryButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.BUTTON_TEXT));
    this.recoveryButton.setOnClickListener(new RecoveryClickListener3(this));

    // The drag and drop listeners set below receive this list's reorder events.
    this.columnList = ((TouchInterceptor)this.contentView.findViewById(16908298));
    this.columnList.setCacheColorHint(Color.TRANSPARENT);

    // The adapter has to exist before any drag or drop event, since both listeners write its
    // hiddenIndex.
    this.columnAdapter = new ColumnListAdapter(this);
    this.columnList.setAdapter(this.columnAdapter);
    this.columnList.setDropListener(new ColumnDropListener2(this));
    this.columnList.setDragListener(new ColumnDragListener2(this));

    this.contentView.setBackgroundColor(Color.BLACK);

    return this.contentView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Drops the adapter with the view; onCreateView makes a new one when the view is rebuilt.
    if (this.columnAdapter != null)
    {
      this.columnAdapter = null;
    }
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  public void onDetach()
  {
    super.onDetach();
  }

  /**
   * Saves the order in steps: copy the names aside, turn each name into its index in
   * defaultSortColumns, join the indexes, and store them. It then shows a toast, puts the names
   * back and refreshes the list.
   */
  final void saveColumns()
  {
    this.dirty = false;

    // The copy has to be taken before the next loop overwrites the names with index strings.
    for (int i = 0; i < this.columns.length; i++)
    {
      if (this.savedColumns == null)
      {
        this.savedColumns = new String[this.columns.length];
      }
      this.savedColumns[i] = this.columns[i];
    }

    // Replace each column name by its index in the default sort order
    for (int i = 0; i < this.columns.length; i++)
    {
      // A name not found in the default list is stored as the name itself.
      for (int j = 0; j < this.defaultSortColumns.length; j++)
      {
        if (this.columns[i].equals(this.defaultSortColumns[j]))
        {
          this.columns[i] = Integer.toString(j);
        }
      }

    }

    // Groups of three separated by ";", items within a group by ","
    StringBuffer sb = new StringBuffer();

    // E.g. indexes 4,0,2,1,3 become "4,0,2;1,3".
    for (int i = 0; i < this.columns.length; i++)
    {
      if (i != 0)
      {
        if (i % 3 == 0)
        {
          sb.append(";");
        }
        else
        {
          sb.append(",");
        }
      }
      sb.append(this.columns[i]);
    }
        // Stored per product, under a key prefixed with AppState.prodId.
        SqliteCacheUtility.putString(this.activity, AppState.prodId + "_UnrealizeColumnSetting", sb.toString());

    Toast.makeText(this.activity, this.props.getProperty("INVESTCALCULATING_UNREALIZE_SAVE_OK"), Toast.LENGTH_SHORT).show();
    
    // Puts the names back so the list keeps showing labels instead of index strings.
    for (int i = 0; i < this.columns.length; i++)
    {
      this.columns[i] = this.savedColumns[i];
    }

    // Refreshes the list, which also picks up a new array set by restoring defaults.
    this.columnAdapter.notifyDataSetChanged();
  }

  @Override
  public boolean onKey(int keyCode, KeyEvent event)
  {
    // Every key returns true, so all keys are consumed here.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Offers the same yes/no/cancel choice as the action bar back button, here handled by the
      // ExitSave listeners.
      if (this.dirty)
      {
        DialogUtils.createConfirmDialogOnCancel(this.activity, this.props.getProperty("INVESTCALCULATING_NO_SAVE_ALERT", ""), this.props.getProperty("YES", "是"), new ExitSaveYesListener(this), this.props.getProperty("NO", "否"), new ExitSaveNoListener(this), new ExitSaveCancelListener(this)).show();
      }
      else
      {
        getFragmentManager().popBackStack();
      }
    }
    return true;
  }
}
