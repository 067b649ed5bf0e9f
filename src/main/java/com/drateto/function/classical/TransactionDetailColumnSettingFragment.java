package com.drateto.function.classical;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.TouchInterceptor;
import com.drateto.widget.text.DialogUtils;

/**
 * Lets the user reorder column names by dragging. The order is stored as a comma-joined string
 * keyed by product id and by whether ZZ mode is on.
 */
public class TransactionDetailColumnSettingFragment extends BaseFragment {

	private View contentView = null;
	private Button leftButton;
	private Button rightButton;
	private TextView titleText;
	private DratetoButton recoveryButton;
	private TouchInterceptor listView;
	ColumnNameAdapter columnAdapter;
	boolean hasUnsavedChanges = false;
	String[] columnNames;

	STKItem stockItem;
	
	private boolean zzMode;
	
	@Override
	public boolean onKey(int keyCode, KeyEvent event) {

		// With unsaved changes, back asks whether to save; otherwise the fragment pops straight
		// away. Every key is consumed because true is returned for all of them.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if ( hasUnsavedChanges ) {
				Dialog dialog = DialogUtils.createConfirmDialogOnCancel(
						activity,
						props.getProperty("CLASSIC_TRANSACTIONDETAIL_COLUMNSETTING_NOT_SAVE","您尚未儲存設定,是否要儲存?"),
						props.getProperty("CONFIRM","確定"), 
						new PopBackOnClickListener(this),
						props.getProperty("CANCEL","取消"), 
						new PopBackDialogListener(this),
						new DialogCancelListener(this));
				
				dialog.show();
			} else {
				getFragmentManager().popBackStack();
			}
		}
		
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		
		stockItem = (STKItem) config.getParcelable("stkItem");
		
		// ZZ mode needs type "ZZ" and market "01" or "02". The null checks come first so equals()
		// never runs on null.
		if (stockItem != null && stockItem.marketType != null && stockItem.type != null && stockItem.type.equals("ZZ") && (stockItem.marketType.equals("01") || stockItem.marketType.equals("02"))){
			loadColumns(true);
		}else{
			loadColumns(false);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(
				LayoutIds.transactiondetail_column_setting_classic, container,
				false);

		// 設定 ActionBar
		getActionBar().hide();
		
		leftButton = (Button) contentView.findViewWithTag("BtnLeft");
		leftButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
		leftButton.setText(this.props.getProperty("BACK", ""));
		leftButton.setOnClickListener(new BackClickListener3(this));

		rightButton = (Button) contentView.findViewWithTag("BtnRight");
		rightButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
		rightButton.setText(this.props.getProperty("SAVE", "儲存"));
		rightButton.setOnClickListener(new ReturnClickListener(
				this));

		titleText = (TextView) contentView.findViewWithTag("Text");
		titleText.setTextColor(Color.WHITE);
		titleText.setText(this.props.getProperty("CLASSIC_TRANSACTIONDETAIL_COLUMNSETTING_TITLE","明細欄位設定"));
		
		TextView sortTitleText = (TextView) contentView.findViewById(ViewIds.title_0);
		DimensionTextUtility.setFittedText(sortTitleText, this.props.getProperty("COLUMN_NAME"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 18));
		
		TextView saveTitleText = (TextView) contentView.findViewById(ViewIds.title_1);
		DimensionTextUtility.setFittedText(saveTitleText, this.props.getProperty("MOVE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 18));

		// 設定 WindowManager
		ViewGroup.LayoutParams lp = new WindowManager.LayoutParams();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		
		recoveryButton = (DratetoButton) contentView.findViewById(ViewIds.btnRecovery);
		recoveryButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
		DimensionTextUtility.setFittedText(recoveryButton, this.props.getProperty("RECOVERY_DEFAULT"), (int) DimensionTextUtility.getScreenWidth(activity) / 4, DimensionTextUtility.scaleDp(activity, 12));
		recoveryButton.getLayoutParams().height =  (int) DimensionTextUtility.scaleDp(activity, 36);
		recoveryButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		recoveryButton.getLayoutParams().width =  (int) DimensionTextUtility.getScreenWidth(activity) / 4;
		recoveryButton.setOnClickListener(new RecoveryClickListener(this));

		// Drop and drag callbacks from the list drive reordering and scroll reset.
		listView = (TouchInterceptor) contentView.findViewById(android.R.id.list);
		listView.setCacheColorHint( 0 );
		columnAdapter = new ColumnNameAdapter(this);
		listView.setAdapter(columnAdapter);
		listView.setDropListener(new ScrollResetListener(this));
		listView.setDragListener(new ColumnMoveListener(this));
		
		contentView.setBackgroundColor(0xff000000);
		
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	   super.onActivityCreated(savedInstanceState);
	   getActionBar().hide();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if (columnAdapter != null) {
			columnAdapter = null;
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
	
	/**
	 * Clears the unsaved flag and joins names with commas, so {"A","B","C"} is stored as "A,B,C".
	 * Names must not contain commas, because loading splits on ",".
	 */
	final void saveColumns() {
		hasUnsavedChanges = false;
		
		StringBuffer sb = new StringBuffer();
		for ( int i=0; i<columnNames.length; i++ ) {
			sb.append(columnNames[i]);
			
			if ( i < columnNames.length-1 ) {
				sb.append(",");
			}
		}
		
		// Keys must match those in loadColumns so each mode reads back its own order.
		if(zzMode){
			SqliteCacheUtility.putString(activity, AppState.prodId+"_TRANSACTIONDETAIL_COLUMN_ORDER_ZZ_OLD", sb.toString());
		}else{
			SqliteCacheUtility.putString(activity, AppState.prodId+"_TRANSACTIONDETAIL_COLUMN_ORDER_OLD", sb.toString());
		}
		
		Toast.makeText(activity, this.props.getProperty("CLASSIC_TRANSACTIONDETAIL_COLUMNSETTING_SAVE","明細欄位設定完成"), Toast.LENGTH_SHORT).show();
		
		columnAdapter.notifyDataSetChanged();
	}
	
	/**
	 * A saved order wins. When it is missing or empty, the default comes from configProps, and
	 * that property must exist or split() throws. split() also drops trailing empty names.
	 */
	private void loadColumns(boolean zzMode){

		if (zzMode){
			this.zzMode=true;
			String columnConfig = SqliteCacheUtility.getString(activity, AppState.prodId+"_TRANSACTIONDETAIL_COLUMN_ORDER_ZZ_OLD");
			if ( columnConfig != null && !columnConfig.equals("") ) {
				String[] cns = columnConfig.split(",");
				columnNames = null;
				columnNames = new String[cns.length];
				for ( int i=0; i<cns.length; i++ ) {
					columnNames[i] = cns[i];
				}
			} else {
				String columns = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ_OLD");
				columnNames = columns.split(",");
			}
		}else{
			this.zzMode=false;
			String columnConfig = SqliteCacheUtility.getString(activity, AppState.prodId+"_TRANSACTIONDETAIL_COLUMN_ORDER_OLD");
			if ( columnConfig != null && !columnConfig.equals("") ) {
				String[] cns = columnConfig.split(",");
				columnNames = null;
				columnNames = new String[cns.length];
				for ( int i=0; i<cns.length; i++ ) {
					columnNames[i] = cns[i];
				}
			} else {
				String columns = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_OLD");
				columnNames = columns.split(",");
			}
		}
		
	}

}
