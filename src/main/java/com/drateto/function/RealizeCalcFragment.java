/*
 * Hosts a screen where list columns are reordered by dragging, saved, or reset to the default.
 * onCreate loads the stored order into columnOrder. onCreateView builds the action bar and wires
 * the save, back, recovery and drag/drop listeners. saveColumnOrder stores the order as indices
 * into the default sort. hasUnsavedChanges is set by each drag and cleared by saveColumnOrder, and
 * both the back button and the back key check it before leaving.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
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

public class RealizeCalcFragment extends BaseFragment {
	private final boolean disabled = false;
	/**
	 * Keys in default-sort order. A key's index here is what saveColumnOrder stores in place of
	 * the key.
	 */
	private String[] defaultColumnSort;
	private View contentView = null;
	private View actionBarView = null;
	private View leftButton;
	private View titleView;
	private View rightButton;
	private TouchInterceptor columnList;
	ColumnAdapter columnAdapter;
	private DratetoButton recoveryButton;

	/**
	 * Decides whether leaving shows the unsaved-changes dialog.
	 */
	boolean hasUnsavedChanges = false;

	/**
	 * Column keys in display order. The adapter and the drag, save and recovery listeners share
	 * this array and read or rewrite it in place.
	 */
	String[] columnOrder;
	/**
	 * Copy taken at save time so the keys can be put back after they are swapped for index
	 * strings. It is allocated on the first save.
	 */
	private String[] savedColumnOrder;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String tmp = props.getProperty(
				"INVEST_CALCULATING_REALIZE_DEFAULT_COLUMN_SORT", "");

		// The split is on commas only, so any spaces stay part of each key and must match
		// columnOrder exactly.
		defaultColumnSort = tmp.split(",");

		// load column setting
		if (columnOrder == null) {
			// Loads only while columnOrder is still null, so an order already held by this
			// instance is kept.
			columnOrder = ConfigLoader.loadRealizeColumns(activity);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// showMode 3 uses the long-button action bar layout; any other mode uses the simple layout
		// with text buttons and a 20 dp centered title.
		if (AppState.showMode == 3) {
			// disabled is always false, so the inflated view is not attached to the container; it
			// is handed to the action bar below.
			this.actionBarView = inflater.inflate(
					LayoutIds.actionbar_normal_v2_long_button, container,
					disabled);
			this.leftButton = this.actionBarView.findViewById(ViewIds.left);
			this.leftButton.setBackgroundResource(DrawableRes.btn_back_2);
			this.titleView = this.actionBarView.findViewById(ViewIds.text);
			this.rightButton = this.actionBarView.findViewById(ViewIds.right);

			this.rightButton.setVisibility(View.VISIBLE);
			((Button) this.rightButton).setText(this.props.getProperty("SAVE",
					""));
			((TextView) this.titleView).setText(this.props.getProperty(
					"INVESTCALCULATING_REALIZE_TITLE", ""));
		} else {
			this.actionBarView = inflater.inflate(
					LayoutIds.actionbar_style_simple, container, disabled);
			this.leftButton = this.actionBarView
					.findViewById(ViewIds.actionbar_left);
			((DratetoActionBarButton) this.leftButton).setText(this.props
					.getProperty("BACK", ""));

			// right button: save
			this.rightButton = this.actionBarView
					.findViewById(ViewIds.actionbar_right);
			((DratetoActionBarButton) this.rightButton).setText(this.props
					.getProperty("SAVE", ""));

			this.rightButton.setVisibility(View.VISIBLE);

			this.titleView = this.actionBarView
					.findViewById(ViewIds.actionbar_title);
			((DratetoTextView) this.titleView)
					.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
			((DratetoTextView) this.titleView).setGravity(Gravity.CENTER);
			((DratetoTextView) this.titleView).setText(this.props.getProperty(
					"INVESTCALCULATING_REALIZE_TITLE", ""));

		}

		// Both branches set leftButton and rightButton, so the listeners are attached once here.
		this.rightButton.setOnClickListener(new SaveClickListener(this));

		this.leftButton.setOnClickListener(new BackClickListener14(this));

		// Swaps the action bar contents for the inflated custom view, hiding the home icon and the
		// background.
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);

		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(this.actionBarView);

		this.contentView = inflater.inflate(
				LayoutIds.fragment_finance_list_col_edit_view, container,
				disabled);

		TextView title0 = (TextView) this.contentView
				.findViewById(ViewIds.title_0);
		DimensionTextUtility.setFittedText(title0,
				this.props.getProperty("COLUMN_NAME"),
				(int) DimensionTextUtility.getScreenWidth(this.activity),
				DimensionTextUtility.scaleDp(this.activity, 18));

		TextView title1 = (TextView) this.contentView
				.findViewById(ViewIds.title_1);
		DimensionTextUtility.setFittedText(title1,
				this.props.getProperty("MOVE"),
				(int) DimensionTextUtility.getScreenWidth(this.activity),
				DimensionTextUtility.scaleDp(this.activity, 18));

		final ViewGroup.LayoutParams l = new WindowManager.LayoutParams();
		l.height = WindowManager.LayoutParams.WRAP_CONTENT;
		l.width = WindowManager.LayoutParams.MATCH_PARENT;

		this.recoveryButton = (DratetoButton) this.contentView
				.findViewById(ViewIds.btnRecovery);
		DimensionTextUtility
				.setFittedText(
						this.recoveryButton,
						this.props.getProperty("RECOVERY_DEFAULT"),
						(int) DimensionTextUtility.getScreenWidth(this.activity) / 4,
						DimensionTextUtility.scaleDp(this.activity, 12));
		// Overrides the layout's height with 36 dp scaled for the screen.
		this.recoveryButton.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(this.activity, 36);
		this.recoveryButton.setTextColor(SkinUtility
				.getSkinColor(ThemeKeys.keyZ06));

		this.recoveryButton
				.setOnClickListener(new RecoveryClickListener2(this));

		this.columnList = (TouchInterceptor) this.contentView
				.findViewById(android.R.id.list);
		this.columnList.setCacheColorHint(Color.TRANSPARENT);

		// The adapter reads columnOrder directly, so it must be created after onCreate has loaded
		// the order.
		this.columnAdapter = new ColumnAdapter(this);
		this.columnList.setAdapter(this.columnAdapter);
		this.columnList.setDropListener(new ColumnDropListener(this));
		this.columnList.setDragListener(new ColumnDragListener(this));

		this.contentView.setBackgroundColor(Color.BLACK);
		return this.contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter is dropped with the view, and onCreateView creates a new one each time.
		if (this.columnAdapter != null) {
			this.columnAdapter = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	final void saveColumnOrder() {
		// Cleared first, so a back press after saving finds no pending changes.
		this.hasUnsavedChanges = false;

		// Copies the keys aside because the loop below overwrites columnOrder with index strings.
		for (int i = 0; i < this.columnOrder.length; i++) {
			if (this.savedColumnOrder == null)
				this.savedColumnOrder = new String[this.columnOrder.length];

			this.savedColumnOrder[i] = this.columnOrder[i];
		}

		// column keys => their index in the default sort
		for (int i = 0; i < this.columnOrder.length; i++) {
			// Replaces each key with the string of its position in defaultColumnSort, so key C in
			// default [A,B,C] becomes 2.
			for (int j = 0; j < this.defaultColumnSort.length; j++)
				if (this.columnOrder[i].equals(this.defaultColumnSort[j])) {
					this.columnOrder[i] = Integer.toString(j);
				}
		}

		// Joins the values with commas but puts a semicolon before every third item, so
		// [2,0,1,4,3] becomes 2,0,1;4,3.
		StringBuffer sb = new StringBuffer();
		for (int j = 0; j < this.columnOrder.length; j++) {
			if (j != 0) {
				if (j % 3 == 0)
					sb.append(";");
				else
					sb.append(",");
			}

			sb.append(this.columnOrder[j]);
		}

		// The key is the current product id plus a fixed suffix, so each product keeps its own
		// order.
		SqliteCacheUtility.putString(this.activity, AppState.prodId
				+ "_RealizeColumnSetting", sb.toString());

		Toast.makeText(
				this.activity,
				this.props
						.getProperty("INVESTCALCULATING_REALIZE_SAVE_OK"), Toast.LENGTH_SHORT)
				.show();

		// Puts the keys back so the list shows names again rather than index strings.
		for (int i = 0; i < this.columnOrder.length; i++) {
			this.columnOrder[i] = this.savedColumnOrder[i];
		}

		// The recovery confirm also reaches here, after it replaces columnOrder with the default
		// keys.
		this.columnAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKey(final int keyCode, final KeyEvent event) {
		// Every key is consumed. Only back acts, either asking about unsaved changes or popping
		// the back stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.hasUnsavedChanges) {

				DialogUtils
						.createConfirmDialogOnCancel(
								this.activity,
								this.props
										.getProperty("INVESTCALCULATING_NO_SAVE_ALERT", ""),
								this.props.getProperty("YES", ""),
								new UnsavedYesListener(this),
								this.props.getProperty("", ""),
								new UnsavedNoListener(this),
								new UnsavedCancelListener(this)).show();
			} else {
				getFragmentManager().popBackStack();
			}
		}
		return true;
	}
}
