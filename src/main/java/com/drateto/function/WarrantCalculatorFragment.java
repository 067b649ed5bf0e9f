/*
 * Warrant calculator screen: a search reply fills the warrant fields, the user edits price,
 * volatility, rate and date, and the validated values go out as a calculation request. Network
 * replies reach onMessage and are posted to a ResponseHandler, which uses the shared mode field
 * either to fill the form or to forward results. Listener classes in the package read and write
 * this fragment's package-private fields directly, such as queried, expiryDate, productCode, the
 * pick date parts and the edit views. onAttach must load props before onCreate reads the title and
 * onCreateView builds the views. clearInputs keeps the inputs disabled until a search reply sets
 * queried.
 */
package com.drateto.function;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.network.ResponsePacket;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoEditText;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class WarrantCalculatorFragment extends BaseFragment implements com.drateto.network.ResponseHandler{
	/**
	 * Sizes in dp; applyTextSizes scales them to pixels before applying them.
	 */
	private final int titleTextSize = 16,
					  editTextSize = 16,
					  subhintTextSize = 14;
	private TextView	searchTitleText,
						priceTitle,
						exercisePriceTitle,
						proportionTitle,
						resultPriceTitle,
						fluxRateTitle,
						nonRiskRateTitle,
						dateTitle;
	/**
	 * Display-only fields filled from the search reply; setInputsEnabled never changes them.
	 */
	TextView exercisePriceEdit,
			 proportionEdit,
			 searchTitleName;
	/**
	 * Editable fields, disabled by clearInputs and enabled again by a search reply; dateEdit takes
	 * no keyboard input.
	 */
	DratetoEditText 	warrantPriceEdit,
					underlyingPriceEdit,
					underlyingVolatilityEdit,
					nonRiskRateEdit,
					dateEdit,
					searchTitleEdit;
	private TextView fluxRateSubhint,
					 nonRiskRateSubhint;
	private ImageView dateImage,
					  searchButton;
	private String title;
	private View actionBarView;
	/**
	 * validateInputs compares mode with modeSearch; ResponseHandler switches on the literals 1 and
	 * 2, which equal modeLoad and modeCalculate.
	 */
	private final int modeSearch = 0,
			  modeLoad = 1,
			  modeCalculate = 2;
	/**
	 * mode picks how the next reply is handled; pickMonth is zero-based like Calendar.MONTH, while
	 * pickYear and pickDay are as shown on a calendar.
	 */
	int mode,
		pickYear,
		pickMonth,
		pickDay;
	/**
	 * True only after a search reply fills the form; while it is false CalculateClickListener
	 * shows a prompt instead of calculating, and clearInputs resets it.
	 */
	boolean queried;
	/**
	 * Message for the first failing check in validateInputs, null after a pass.
	 */
	String errorMessage;
	String productCode;
	/**
	 * Last non-empty reply split on underscores; its layout depends on mode.
	 */
	String[] responseValues;
	/**
	 * Expiry as yyyy-MM-dd from search reply field 8, null until a search succeeds; daysBetween
	 * and compareDates parse it by fixed positions.
	 */
	String expiryDate;
	
	/**
	 * Eight values in the same order as basicDataTitles, filled by a calculation reply.
	 */
	String[] basicDataValues = new String[8];
	private String[] basicDataTitles = {"權證名稱", "類型", "標的", "履約價", "行使比", "最後交易日", "到期日", "剩餘日"};
	/**
	 * Eleven values in the same order as calculateResultTitles, copied from reply fields 10 to 20.
	 */
	String[] calculateResults = new String[11];
	private String[] calculateResultTitles = {"理論價", "價內外", "Delta", "Gamma", "Theta", "Vega", "Rho",
			"有效槓桿", "隱含波動率", "內含價值", "時間價值"};
	
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerListener(this);
	DatePickerDialog datePickerDialog = null;
	
	TelegramRequestBuilder telegramClient;
	PublishTelegram publishTelegram;
	InputMethodManager inputMethodManager;
	
	/**
	 * Created with the fragment, so replies are handled on the looper of the thread that
	 * constructs it.
	 */
	private Handler messageHandler = new ResponseHandler(this);
	
	@Override
	public void onAttach(Activity attachedActivity) {
		super.onAttach(attachedActivity);
		// Changes the JVM-wide default locale, so formatting outside this fragment is affected
		// too.
		Locale.setDefault(Locale.TAIWAN);
		telegramClient = TelegramRequestBuilder.getInstance();
		publishTelegram = PublishTelegram.getInstance();
		
		// Loaded here because onCreate and onCreateView read props before any other setup.
		props = ConfigLoader.loadMessageProperties(attachedActivity);
		configProps = ConfigLoader.loadConfigProperties(attachedActivity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance keeps its saved title; a fresh one takes it from message props when
		// showMode is 3, otherwise from config.
		if (savedInstanceState == null) {
			if (AppState.showMode == 3) {
				title = props.getProperty("STOCK_INFO_TITLE");
			} else {
				title = config.getString("title");
			}
		} else {
			title = savedInstanceState.getString("title");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("title", title);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clearing the flag makes the next onCreateView install this fragment's action bar.
		StockOptionTabsFragment.enabled = false;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (AppState.showMode == 3) {
			actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);
		} else {
			actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
		}
		// The action bar, with its Calculate button, is set up only while
		// StockOptionTabsFragment.enabled is false.
		if (!StockOptionTabsFragment.enabled) {
			setupActionBar();
		}
		// Kept for FocusHandler and hideKeyboard.
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Must run before clearInputs, which formats the pick fields into dateEdit.
		setTodayDate();
		View root = inflater.inflate(LayoutIds.fragment_warrant_calculator_v3, container, false);
		searchTitleText = (TextView)root.findViewById(ViewIds.warrant_calculator_search_title_text);
		searchTitleText.setText(props.getProperty("WARRANT_CALCULATOR_TITLE_SEARCH",""));
		searchTitleText.setTextColor(Color.WHITE);
		searchTitleEdit = (DratetoEditText)root.findViewById(ViewIds.warrant_calculator_search_title_edit);
		searchTitleEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.EDIT_TEXT_BACKGROUND));
		searchTitleEdit.setTextColor(Color.WHITE);
		searchTitleName = (TextView)root.findViewById(ViewIds.warrant_calculator_search_title_name);
		searchButton = (ImageView)root.findViewById(ViewIds.warrant_calculator_search_button);
		searchButton.setBackgroundResource(DrawableRes.tbar_search_n);
		// Search icon sized to 40 dp, converted to pixels.
		searchButton.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(activity, 40);
		searchButton.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 40);
		priceTitle = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title1);
		priceTitle.setText(props.getProperty("WARRANT_CALCULATOR_TITLE_PRICE", ""));
		priceTitle.setTextColor(Color.WHITE);
		exercisePriceTitle = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title2);
		exercisePriceTitle.setText(props.getProperty("WARRANT_CALCULATOR_TITLE_EXERCISE_PRICE", ""));
		exercisePriceTitle.setTextColor(Color.WHITE);
		proportionTitle = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title3);
		proportionTitle.setText(props.getProperty("WARRANT_CALCULATOR_TITLE_PROPORTION", ""));
		proportionTitle.setTextColor(Color.WHITE);
		resultPriceTitle = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title4);
		resultPriceTitle.setText(props.getProperty("WARRANT_CALCULATOR_TITLE_RESULT_PRICE", ""));
		resultPriceTitle.setTextColor(Color.WHITE);
		fluxRateTitle = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title5);
		fluxRateTitle.setText(props.getProperty("WARRANT_CALCULATOR_TITLE_RESULT_FLUX_RATE", ""));
		fluxRateTitle.setTextColor(Color.WHITE);
		nonRiskRateTitle = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title6);
		nonRiskRateTitle.setText(props.getProperty("WARRANT_CALCULATOR_TITLE_RESULT_NON_RISK_RATE", ""));
		nonRiskRateTitle.setTextColor(Color.WHITE);
		dateTitle = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title7);
		dateTitle.setText(props.getProperty("WARRANT_CALCULATOR_TITLE_DATE", ""));
		dateTitle.setTextColor(Color.WHITE);
		warrantPriceEdit = (DratetoEditText)root.findViewById(ViewIds.warrant_calculator_input_edit1);
		warrantPriceEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.EDIT_TEXT_BACKGROUND));
		warrantPriceEdit.setTextColor(Color.WHITE);
		exercisePriceEdit = (TextView)root.findViewById(ViewIds.warrant_calculator_input_edit2);
		proportionEdit = (TextView)root.findViewById(ViewIds.warrant_calculator_input_edit3);
		underlyingPriceEdit = (DratetoEditText)root.findViewById(ViewIds.warrant_calculator_input_edit4);
		underlyingPriceEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.EDIT_TEXT_BACKGROUND));
		underlyingPriceEdit.setTextColor(Color.WHITE);
		underlyingVolatilityEdit = (DratetoEditText)root.findViewById(ViewIds.warrant_calculator_input_edit5);
		underlyingVolatilityEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.EDIT_TEXT_BACKGROUND));
		underlyingVolatilityEdit.setTextColor(Color.WHITE);
		nonRiskRateEdit = (DratetoEditText)root.findViewById(ViewIds.warrant_calculator_input_edit6);
		nonRiskRateEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.EDIT_TEXT_BACKGROUND));
		nonRiskRateEdit.setTextColor(Color.WHITE);
		dateEdit = (DratetoEditText)root.findViewById(ViewIds.warrant_calculator_input_edit7);
		dateEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.EDIT_TEXT_BACKGROUND));
		dateEdit.setTextColor(Color.WHITE);
		fluxRateSubhint = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title5_subhint);
		nonRiskRateSubhint = (TextView)root.findViewById(ViewIds.warrant_calculator_input_title6_subhint);
		dateImage = (ImageView)root.findViewById(ViewIds.warrant_calculator_input_title7_image);
		// Needs every view above bound; it puts today's date in the date field and disables
		// editing until a search.
		clearInputs();
		applyTextSizes();
		bindListeners();
		return root;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Empties the value fields, disables editing, writes the current pick date as yyyy-MM-dd and
	 * forgets the last search; month index 2 and day 5 become 03 and 05.
	 */
	void clearInputs() {
		warrantPriceEdit.setText("");
		exercisePriceEdit.setText("");
		proportionEdit.setText("");
		underlyingPriceEdit.setText("");
		underlyingVolatilityEdit.setText("");
		nonRiskRateEdit.setText("");
		setInputsEnabled(false);
		String month, day;
		if ((pickMonth + 1) < 10) {
			month = "0"+String.valueOf(pickMonth + 1);
		} else {
			month = String.valueOf(pickMonth + 1);
		}
		if (pickDay < 10) {
			day = "0" + String.valueOf(pickDay);
		} else {
			day = String.valueOf(pickDay);
		}
		dateEdit.setText(pickYear + "-" + month + "-" + day);
		queried = false;
		expiryDate = null;
	}
	
	@Override
	public void onClose() {	}
	
	@Override
	public void onMessage(ResponsePacket packet) {
		// Posts the packet so ResponseHandler runs on its looper; mode goes in as the message's
		// what, but the handler reads fragment.mode when it runs.
		messageHandler.sendMessage(messageHandler.obtainMessage(mode, packet));
	}
	/**
	 * Stores today's date in the pick fields; Calendar.MONTH is zero-based, so January is 0.
	 */
	final void setTodayDate() {
		Calendar calendar = Calendar.getInstance();
		pickYear = calendar.get(Calendar.YEAR);
		pickMonth = calendar.get(Calendar.MONTH);
		pickDay = calendar.get(Calendar.DAY_OF_MONTH);
	}
	private void bindListeners() {
		searchTitleEdit.setOnClickListener(new SearchTitleClickListener(this));
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		// TYPE_NULL keeps the soft keyboard away, so dates come only through the click listeners
		// and the picker.
		dateEdit.setInputType(InputType.TYPE_NULL);
		dateEdit.setOnClickListener(new DateEditClickListener(this));
		dateImage.setOnClickListener(new DateImageClickListener(this));
	}
	/**
	 * Requires datePickerDialog to exist; shows the chosen date with a one-based month and the
	 * expiry on a second line, so month index 0 and day 9 show as 1月9日.
	 */
	void updateDialogTitle(int year, int monthOfYear, int dayOfMonth) {
		datePickerDialog.setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日" + 
				"\n到期日："+expiryDate);
	}
	private void applyTextSizes() {
		// scaleDp turns dp into pixels, so the sizes are set in COMPLEX_UNIT_PX to avoid scaling
		// twice.
		int scaledTitleSize = (int)DimensionTextUtility.scaleDp(activity, titleTextSize);
		int scaledEditSize = (int)DimensionTextUtility.scaleDp(activity, editTextSize);
		int scaledSubhintSize = (int)DimensionTextUtility.scaleDp(activity, subhintTextSize);
		searchTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		searchTitleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		priceTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		exercisePriceTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		proportionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		resultPriceTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		fluxRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		nonRiskRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		dateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTitleSize);
		warrantPriceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledEditSize);
		exercisePriceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledEditSize);
		proportionEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledEditSize);
		underlyingPriceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledEditSize);
		underlyingVolatilityEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledEditSize);
		nonRiskRateEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledEditSize);
		dateEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledEditSize);
		fluxRateSubhint.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSubhintSize);
		nonRiskRateSubhint.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSubhintSize);
	}
	/**
	 * Whole days from 'to' until 'from', both yyyy-MM-dd read by fixed positions, positive when
	 * 'from' is later. The millisecond difference is divided by 86,400,000 and truncated toward
	 * zero, so an expiry two days after the chosen date gives 2. Text that is too short or not
	 * numeric throws.
	 */
	final long daysBetween(String from, String to) {
		int yearFrom = Integer.parseInt(from.substring(0,4));
		int monthFrom = Integer.parseInt(from.substring(5,7));
		int dayFrom = Integer.parseInt(from.substring(8));
		int yearTo = Integer.parseInt(to.substring(0,4));
		int monthTo = Integer.parseInt(to.substring(5,7));
		int dayTo = Integer.parseInt(to.substring(8));
		Calendar calendar1 = new GregorianCalendar(yearFrom, monthFrom-1, dayFrom);
		Calendar calendar2 = new GregorianCalendar(yearTo, monthTo-1, dayTo);
		long milliseconds1 = calendar1.getTime().getTime();
		long milliseconds2 = calendar2.getTime().getTime();
		return (milliseconds1-milliseconds2)/(1000*60*60*24);
	}
	/**
	 * Parses both yyyy-MM-dd strings by fixed positions and returns Calendar.compareTo: zero when
	 * equal, positive when dateA is later, negative when it is earlier.
	 */
	public static int compareDates(String dateA, String dateB) {
		int yearA = Integer.parseInt(dateA.substring(0,4));
		int monthA = Integer.parseInt(dateA.substring(5,7));
		int dayA = Integer.parseInt(dateA.substring(8));
		int yearB = Integer.parseInt(dateB.substring(0,4));
		int monthB = Integer.parseInt(dateB.substring(5,7));
		int dayB = Integer.parseInt(dateB.substring(8));
		Calendar calendarA = new GregorianCalendar(yearA, monthA-1, dayA);
		Calendar calendarB = new GregorianCalendar(yearB, monthB-1, dayB);
		return calendarA.compareTo(calendarB);
	}
	/**
	 * Checks run in order and the first failure sets errorMessage: the search field when mode is
	 * 0, then emptiness of five fields, then the ranges of warrant price, underlying price,
	 * volatility and rate. Exercise price and ratio are not checked.
	 */
	final boolean validateInputs() {
		boolean isValid = false;
		if(mode == modeSearch && searchTitleEdit.getText().toString().equals("")) {
			errorMessage = "請輸入要查詢的權證代碼或名稱,並按下搜尋按鈕取得權證資訊";
		}
		else if(searchTitleEdit.getText().toString().equals("") || 
				warrantPriceEdit.getText().toString().equals("") ||
				underlyingPriceEdit.getText().toString().equals("") ||
				underlyingVolatilityEdit.getText().toString().equals("") ||
				nonRiskRateEdit.getText().toString().equals("")) {
			errorMessage = "所有輸入欄位均不可為空白。";
		} 
		else {
			// Text that fails isDecimalInput becomes 0 instead of reaching parseFloat, and the
			// checks below reject it anyway.
			float warrantPrice = isDecimalInput(warrantPriceEdit.getText().toString()) ? Float.parseFloat(warrantPriceEdit.getText().toString()) : 0f;
			float underlyingPrice = isDecimalInput(underlyingPriceEdit.getText().toString()) ? Float.parseFloat(underlyingPriceEdit.getText().toString()) : 0f;
			float underlyingVolatility = isDecimalInput(underlyingVolatilityEdit.getText().toString()) ? Float.parseFloat(underlyingVolatilityEdit.getText().toString()) : 0f;
			float nonRiskRate = isDecimalInput(nonRiskRateEdit.getText().toString()) ? Float.parseFloat(nonRiskRateEdit.getText().toString()) : 0f;
			// Bounds are inclusive: 0.01 passes, while 0.00 and 10000 fail; "12.345" fails the
			// format and gets this message.
			if(!isDecimalInput(warrantPriceEdit.getText().toString()) || warrantPrice<0.01f || warrantPrice>9999.99f) {
				errorMessage = "權證價格欄位檢核錯誤，限輸入0.01~9999.99，兩位小數";
			}
			else if(!isDecimalInput(underlyingPriceEdit.getText().toString()) || underlyingPrice<0.01f || underlyingPrice>9999.99f) {
				errorMessage = "標的價格欄位檢核錯誤，限輸入0.01~9999.99，兩位小數";
			}
			else if(!isDecimalInput(underlyingVolatilityEdit.getText().toString()) || underlyingVolatility<1f || underlyingVolatility>300f) {
				errorMessage = "標的波動率欄位檢核錯誤，限輸入1~300，兩位小數";
			}
			else if(!isDecimalInput(nonRiskRateEdit.getText().toString()) || nonRiskRate<0.1f || nonRiskRate>20f) {
				errorMessage = "無風險利率欄位檢核錯誤，限輸入0.1~20，兩位小數";
			}
			else {
				isValid = true;
				errorMessage = null;
			}
		}
		return isValid;
	}
	void setInputsEnabled(boolean isEnabled) {
		warrantPriceEdit.setEnabled(isEnabled);
		warrantPriceEdit.setFocusableInTouchMode(isEnabled);
		underlyingPriceEdit.setEnabled(isEnabled);
		underlyingPriceEdit.setFocusableInTouchMode(isEnabled);
		underlyingVolatilityEdit.setEnabled(isEnabled);
		underlyingVolatilityEdit.setFocusableInTouchMode(isEnabled);
		nonRiskRateEdit.setEnabled(isEnabled);
		nonRiskRateEdit.setFocusableInTouchMode(isEnabled);
		dateEdit.setEnabled(isEnabled);
		dateEdit.setFocusableInTouchMode(isEnabled);
	}
	/**
	 * Accepts one to four integer digits and an optional point with up to two decimals, then
	 * rejects a multi-digit integer part with a leading zero. "5.", "0.5" and "10" pass; "05",
	 * ".5" and "12.345" fail.
	 */
	private boolean isDecimalInput(String txt) {
		boolean validateFormat = txt.matches("^(\\d{1,4})(\\.\\d{0,2})?$");
		if(validateFormat) {
			if(txt.contains(".")) {
				txt = txt.substring(0, txt.indexOf("."));
			}
			if(txt.length() == 1) {
				return true;
			}
			else {	// >1
				// A canonical integer part falls through to the final return of the format result,
				// which is true here.
				if(isCanonicalInteger(txt)) {
				}
				else {
					return false;
				}
			}
		}
		return validateFormat;
	}
	/**
	 * True for "0" or any digit string whose first digit is 1 to 9.
	 */
	private boolean isCanonicalInteger(String txt) {
		return txt.equals("0") ? true : txt.matches("^[1-9]{1,}[0-9]*$");
	}
	/**
	 * Each call posts a new FocusHandler with a 100 ms delay, which then focuses the view and
	 * opens the keyboard.
	 */
	final void showKeyboardDelayed(View view) {
		Handler focusHandler = new FocusHandler(this, view);
		focusHandler.sendEmptyMessageDelayed(0, 100l);
	}
	/**
	 * A null view is ignored; otherwise the keyboard for its window is hidden.
	 */
	private final void hideKeyboard(View technicalFunctionFragmentLayout) {
		if (technicalFunctionFragmentLayout != null) {
			inputMethodManager.hideSoftInputFromWindow(technicalFunctionFragmentLayout.getWindowToken(), 0);
		}
	}
	/**
	 * Needs actionBarView inflated first; it installs the view as the custom action bar with the
	 * title, a left menu button and a right button wired to CalculateClickListener.
	 */
	private void setupActionBar() {
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
		final TextView textView = (TextView) actionBarView.findViewById(ViewIds.text);
		final Button leftButton = (Button) actionBarView.findViewById(ViewIds.left);
		// The left button gets a menu drawable, a 5 dp left margin and a 30 dp square size,
		// converted to pixels.
		leftButton.setBackgroundResource(DrawableRes.btn_menu);
		((ViewGroup.MarginLayoutParams) leftButton.getLayoutParams()).leftMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
		((ViewGroup.MarginLayoutParams) leftButton.getLayoutParams()).width = (int)DimensionTextUtility.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams) leftButton.getLayoutParams()).height = (int)DimensionTextUtility.scaleDp(activity, 30);
		leftButton.setOnClickListener(new NavigationClickListener(this));
		final Button rightButton = (Button)actionBarView.findViewById(ViewIds.right);
		rightButton.setVisibility(Button.VISIBLE);
		rightButton.setEnabled(true);
		rightButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.ACTION_BAR_RIGHT_BUTTON));
		rightButton.setText(props.getProperty("WARRANT_CALCULATOR_ACTIONBAR_RIGHT",""));
		rightButton.setOnClickListener(new CalculateClickListener(this));
		textView.setTextColor(Color.WHITE);
		textView.setText(title);
	}
}
