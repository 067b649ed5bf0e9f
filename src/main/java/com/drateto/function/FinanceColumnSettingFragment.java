/*
 * Lets the user reorder the columns of the finance list by dragging, and stores the order as
 * comma-separated indexes into the default sort key list. onCreate loads sortKeys and the column
 * array, and onCreateView builds the action bar and a TouchInterceptor list fed by ColumnAdapter2.
 * The package-private fields columns, columnAdapter and changed are shared with the drag, drop,
 * save, back and restore-default listeners. Leaving through the back key or back button asks for
 * confirmation only while changed is true.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.TouchInterceptor;
import com.drateto.widget.text.DialogUtils;

public class FinanceColumnSettingFragment extends BaseFragment
{
	static boolean DEBUG = false;
	
	private View rootView = null;
	
	private TouchInterceptor columnList;
	
	/**
	 * Column keys in default sort order; a key's position here is the number written to storage.
	 */
	private String[] sortKeys;
	
	private DratetoButton recoveryButton;
	
	ColumnAdapter2 columnAdapter;
	
	/**
	 * Current display order of column keys; DragListener2 reorders it in place and the adapter
	 * reads it for each row.
	 */
	String[] columns;
	
	/**
	 * Copy of the order last loaded or saved; saveColumns uses it to put the key names back after
	 * turning them into index strings.
	 */
	private String[] savedColumns;
	
	/**
	 * Decides whether leaving asks for confirmation first.
	 */
	boolean changed = false;
	
	@Override
	public boolean onKey(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (DEBUG)
				Log.d("FinanceListColumnSetting", "KEYCODE_BACK");

			if (changed)
			{
				DialogUtils.createConfirmDialogOnCancel(activity,
				                                        props.getProperty("CONFIRM_ADD_CUSTOMER", ""),
				                                        props.getProperty("YES", "是"),
				                                        new SaveConfirmListener2(this),
				                                        props.getProperty("NO", "否"),
				                                        new CancelConfirmListener(this),
				                                        new DismissCancelListener3(this)).show();
			}
			else
			{
				if (DEBUG)
					Log.d("FinanceListColumnSetting", "no change!");

				getFragmentManager().popBackStack();
			}
		}
		else
		{
			if (DEBUG)
				Log.d("FinanceListColumnSetting", "onKeyDown:" + Integer.toString(keyCode));
		}

		// Reports every key as handled, including keys other than back.
		return true;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// sortKeys must be loaded before the saved indexes below are parsed and before saveColumns
		// looks keys up in it.
		sortKeys = props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT", "").split(",");
		
		String save = SqliteCacheUtility.getString(activity, AppState.prodId + "_ColumnSetting_MutipleMode");

		if(DEBUG)
			Log.d("FinanceListColumnSetting", "customSetting:" + save);
		
		if(save != null && !save.equals(""))
		{
			try
			{
				// Saved text may use ';' or ',' between indexes, and both become ',' before
				// splitting; "3;0,1" gives tokens 3, 0 and 1, read as sortKeys[3], sortKeys[0] and
				// sortKeys[1].
				String regularExpression = save.replaceAll(";", ",");
				String[] tokens = regularExpression.split(",");

				columns = null;
				columns = new String[tokens.length];
				savedColumns = null;
				savedColumns = new String[tokens.length];
				
				for(int index = 0 ; index < tokens.length ; index++)
				{
					columns[index] = sortKeys[Integer.parseInt(tokens[index])];
					savedColumns[index] = columns[index];
				}
				
				if (DEBUG)
					Log.d("FinanceListColumnSetting", "else mColumnName:" + this.columns);
			}
			catch(NullPointerException e)
			{
				if (DEBUG)
					Log.e("FinanceListColumnSetting", "regularExpression == null->" + e.toString());
			}
			
			if(columns.length == 12)//只有12个栏位时，补上买量、卖量、昨收
			{
				String[] temp = columns;
				columns = null;
				columns = new String[15];
				System.arraycopy(temp, 0, columns, 0, temp.length);
				columns[12] = "STKITEM_BUY_VOLUM1";
				columns[13] = "STKITEM_SELL_VOLUM1";
				columns[14] = "STKITEM_YCLOSE";
			}
		}
		else
		{
			// Without a saved setting, the default order comes straight from the property as key
			// names rather than indexes, and savedColumns stays null until saveColumns allocates
			// it.
			columns = props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN", "").split(",");
			
			if (DEBUG)
				Log.d("FinanceListColumnSetting", "if mColumnName:" + this.columns);
		}
		
		// The columns array the screen then works with is the one
		// StockItemUtils.loadColumnsForMode returns for mode 0, the same mode saveColumns writes.
		columns = StockItemUtils.loadColumnsForMode(activity, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

		DratetoActionBarButton leftBtn = (DratetoActionBarButton)view.findViewById(ViewIds.actionbar_left);
		leftBtn.setText(props.getProperty("BACK",""));
		leftBtn.setOnClickListener(new BackClickListener53(this));

		DratetoActionBarButton rightBtn = (DratetoActionBarButton)view.findViewById(ViewIds.actionbar_right);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText(props.getProperty("SAVE","儲存"));
		rightBtn.setOnClickListener(new SaveClickListener5(this));

		DratetoTextView mTitleView = (DratetoTextView) view.findViewById(ViewIds.actionbar_title);
		mTitleView.setText(props.getProperty("FINANCE_LIST_COLUMN_TITLE", ""));
		mTitleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		mTitleView.setGravity(Gravity.CENTER);

		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(view);

		rootView = inflater.inflate(LayoutIds.fragment_finance_list_col_edit_view, container, false);

		TextView title0 = (TextView)rootView.findViewById(ViewIds.title_0);
		DimensionTextUtility.setFittedText(title0, props.getProperty("COLUMN_NAME"), (int)DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 18));
		
		TextView title1 = (TextView)rootView.findViewById(ViewIds.title_1);
		DimensionTextUtility.setFittedText(title1, props.getProperty("MOVE"), (int)DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 18));

		ViewGroup.LayoutParams params = new WindowManager.LayoutParams();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;

		recoveryButton = (DratetoButton)rootView.findViewById(ViewIds.btnRecovery);
		DimensionTextUtility.setFittedText(recoveryButton,
		                                   props.getProperty("RECOVERY_DEFAULT"),
		                                   (int)DimensionTextUtility.getScreenWidth(activity) / 4,
		                                   DimensionTextUtility.scaleDp(activity, 12));
		// The restore-default button is a quarter of the screen wide and 36 dp tall; when
		// AppState.showMode is 0 it also gets a transparent selector background.
		recoveryButton.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 36);
		recoveryButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		recoveryButton.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(activity) / 4;
		if (AppState.showMode == 0)
			recoveryButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
		recoveryButton.setOnClickListener(new RecoveryClickListener4(this));

		// The adapter must exist before any drag or drop event, since both listeners write its
		// hiddenPosition and ask it to redraw.
		columnAdapter = new ColumnAdapter2(FinanceColumnSettingFragment.this);
		columnList = (TouchInterceptor)rootView.findViewById(android.R.id.list);
		columnList.setCacheColorHint(Color.TRANSPARENT);
		columnList.setAdapter(columnAdapter);
		columnList.setDropListener(new DropListener2(this));
		columnList.setDragListener(new DragListener2(this));

		rootView.setBackgroundColor(Color.BLACK);

		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		
		if(columnAdapter != null)
		{
			columnAdapter = null;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}
	
	/**
	 * Stores the current order for mode 0. The key names are copied to savedColumns, replaced in
	 * columns by their index in sortKeys and joined with commas; after a toast the names are
	 * copied back and the list redraws. With sortKeys [A,B,C] and columns [C,A], the stored text
	 * is "2,0".
	 */
	final void saveColumns()
	{
		changed = false;

		for (int i=0; i<columns.length; i++)
		{
			// Allocated here at columns' length when no saved setting was loaded or its size differs.
			if (savedColumns == null || savedColumns.length != columns.length)
				savedColumns = new String[columns.length];
			
			savedColumns[i] = columns[i];
		}
		
		// A key missing from sortKeys stays as its name in the stored text.
		for (int i=0; i<columns.length; i++)
			for (int j=0; j<sortKeys.length; j++)
				if (columns[i].equals(sortKeys[j]))
					columns[i] = Integer.toString(j);

		StringBuffer sb = new StringBuffer();
		for (int i=0; i<columns.length; i++)
		{
			sb.append(columns[i]);

			if (i < columns.length-1)
				sb.append(",");
		}

		if (DEBUG)
			Log.d("TEXT", "cols.toString() : " + sb.toString());

		StockItemUtils.saveColumnsForMode(activity, 0, sb.toString());

		// props is reloaded when null so the toast below can read its message.
		if (props == null)
			props = ConfigLoader.loadMessageProperties(activity);

		Toast.makeText(activity, props.getProperty("LIST_COLUMN_SETTING_OK"), Toast.LENGTH_SHORT).show();

		// columns must hold key names again before the redraw, or the rows would look up the index
		// strings in props.
		for (int i=0; i<columns.length; i++)
			columns[i] = savedColumns[i];
		
		columnAdapter.notifyDataSetChanged();
	}
}
