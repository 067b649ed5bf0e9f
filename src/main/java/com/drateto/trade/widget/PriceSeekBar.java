/*
 * Price picker for an order screen: a seek bar whose centre stands for a reference price, with
 * up/down buttons in mode 0 or add/dec image buttons in mode 1. setMode inflates the chosen layout
 * and must run before bindPriceData. bindPriceData stores a SeekBarParams, attaches the listeners
 * registered earlier, and builds the ordered price steps above and below the reference from tick
 * tables. Each step gets a share of half the bar's progress units, and setProgressByPrice and
 * updatePriceText convert between a price and a progress value through those shares. Programmatic
 * moves store the target in progress and post a delayed message to a PriceSeekBarHandler built
 * with this view.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.drateto.securities.object.ProductSetting;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.trade.R;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.ToastUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** 价格滑动条控件 */
public class PriceSeekBar extends LinearLayout {

	private View contentView;
	SeekBar seekBar;

	private ImageButton addButton;
	private ImageButton decButton;

	View.OnClickListener upClickListener = null;
	View.OnClickListener downClickListener = null;
	View.OnClickListener addClickListener = null;
	View.OnClickListener decClickListener = null;

	View.OnTouchListener addTouchListener = null;
	View.OnTouchListener decTouchListener = null;

	SeekBar.OnSeekBarChangeListener seekChangeListener = null;

	private Button upButton;
	private Button downButton;
	/**
	 * Replaced on every bindPriceData call; every price-list and ratio computation reads
	 * reference, limit, group and tick type from it.
	 */
	protected SeekBarParams params;
	protected int defaultProgress = 0;
	/**
	 * Price steps as strings, ordered from the step after ratioPrice outward; index i of each list
	 * lines up with index i of the matching counts and floats lists.
	 */
	public List<String> upPrices;
	public List<String> downPrices;
	/**
	 * Progress units given to each price step by distributeCounts; each list's entries sum to
	 * roughly half the bar's maximum, and an entry may be 0 when there are more steps than units.
	 */
	List<Integer> upCounts;
	List<Integer> downCounts;
	/**
	 * Float copies of upPrices and downPrices, used by setProgressByPrice for indexOf and
	 * nearest-value lookups.
	 */
	List<Float> upFloats;
	List<Float> downFloats;
	/**
	 * When set, the GoTrade branch takes its tick from this product's tick list or price unit
	 * instead of from TickInfoUtil.
	 */
	private ProductSetting goItem;
	EditText priceEdit;
	private Handler handler;

	/**
	 * Target value left by setSeerBarProgress, moveToMax and moveToMin for the delayed handler
	 * message, and the last progress read by updatePriceText.
	 */
	int progress = 0;
	String priceText = "";
	/**
	 * 0 selects the up/down button layout and 1 the add/dec layout; other values inflate the
	 * up/down layout but look up no buttons.
	 */
	private int mode =0;
	private final int modeUpDn=0;
	private final int modeAddDec=1;
	private LinearLayout seekBarLayout;

	public PriceSeekBar(Context context) {
		super(context);
		handler = new PriceSeekBarHandler(this);
	}

	public PriceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new PriceSeekBarHandler(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	private boolean initialized;
	/**
	 * Rebuilds the views on the first call or when the mode changes; calling again with the same
	 * mode keeps the existing views and their listeners.
	 */
	public void setMode(int mode){
		if(!isInitialized() || mode!= this.mode ){
			this.mode = mode;
			initViews();
			initialized = true;
		}
	}

	public boolean isInitialized(){
		return initialized;
	}

	/** custom widget layout resource related */
	public void initViews() {
		// Clearing the children first lets a mode switch replace the previous layout instead of
		// stacking a second one.
		super.removeAllViews();
		if (mode == modeAddDec)
			contentView = View.inflate(getContext(),
					R.layout.order_seekbar_price_add_dec, null);
		else
			contentView = View.inflate(getContext(),
					R.layout.order_seekbar_price, null);

		if (contentView != null)
			super.addView(contentView);

		this.seekBarLayout = (LinearLayout)super.findViewById(TradeViewIds.seekbar_layout);
		// In the layout editor's preview the child lookups are skipped, so seekBar and the buttons
		// stay null there.
		if (!isInEditMode()) {
			this.seekBar = (SeekBar) super.findViewById(TradeViewIds.seekbar);
			if(mode == 0){

				this.upButton = (Button) super.findViewById(TradeViewIds.btn_up);
				this.downButton = (Button) super.findViewById(TradeViewIds.btn_dn);
			}else if (mode == 1){

				this.addButton =(ImageButton) super
						.findViewById(TradeViewIds.btn_add);

				this.decButton =(ImageButton) super
						.findViewById(TradeViewIds.btn_dec);
			}

		}
	}
	/**
	 * 設定是否可往上往下推滑動條
	 *
	 * @param up
	 *            可否往上推
	 * @param down
	 *            可否往下推
	 */
	public void setUpDownEnabled(boolean up, boolean down) {
		// upButton and downButton are only looked up in mode 0, so this needs setMode(0) first.
		this.upButton.setEnabled(up);
		this.downButton.setEnabled(down);
	}

	/**
	 * 設定整個滑動條是否可以操作
	 *
	 * @param enable
	 *            是否啟用
	 */
	public void setEnable(boolean enable) {
		// Enables or disables the seek bar plus whichever button pair the current mode looked up.
		seekBar.setEnabled(enable);
		if (this.mode ==0) {
			this.upButton.setEnabled(enable);
			this.downButton.setEnabled(enable);

		} else if (this.mode ==1) {
			addButton.setEnabled(enable);
			decButton.setEnabled(enable);
		}
	}

	@Override
	public boolean isEnabled() {
		// Reports the seek bar's state only, so it matches the value last given to setEnable.
		return this.seekBar.isEnabled();
	}



	/**
	 * 設定漲跌停與平盤價格 ,滑動條按鈕顯示
	 */
	public void setPriceData(String productGroup, String product, String ratioPrice,
							 String up, String down, String tickType) {
		// Same binding as bindPriceData with the rule flag false.
		bindPriceData(productGroup, product, ratioPrice, up, down, tickType,
				false);
	}

	public void bindPriceData(String productGroup, String product,
							  String ratioPrice, String up, String down, String tickType,
							  boolean rule4) {
		// A fresh params object means prices from an earlier binding never leak into this one.
		this.params = new SeekBarParams(this);
		params.productGroup = productGroup;
		params.product = product;
		params.ratioPrice = ratioPrice;
		params.upPrice = up;
		params.downPrice = down;
		params.tickType = tickType;
		params.rule = rule4;

		// Up/down listeners are set even when null, which clears old ones; add/dec listeners and
		// touch listeners are only set when registered, so the setters must be called before
		// binding.
		if (this.upButton != null)
			this.upButton.setOnClickListener(upClickListener);
		if (this.downButton != null)
			this.downButton.setOnClickListener(downClickListener);
		if (this.seekBar != null)
			this.seekBar.setOnSeekBarChangeListener(seekChangeListener);

		if (this.addButton != null && addClickListener != null)
			this.addButton.setOnClickListener(addClickListener);

		if (this.decButton != null && decClickListener != null)
			this.decButton.setOnClickListener(decClickListener);

		if (this.addButton != null && addTouchListener != null)
			this.addButton.setOnTouchListener(addTouchListener);

		if (this.decButton != null && decTouchListener != null)
			this.decButton.setOnTouchListener(decTouchListener);

		// Computes ratio first, then the price lists; buildPriceLists reads seekBar.getMax(), so
		// the seek bar must already exist.
		this.computeRatioText();

		buildPriceLists(params);
	}

	public void setProgressByPrice(String price) {
		// The limit-up, limit-down and flat-price labels jump straight to the maximum, zero and
		// centre without any numeric parsing.
		if (price.contains("漲停")) {
			seekBar.setProgress(seekBar.getMax());
			return;
		} else if (price.contains("跌停")) {
			seekBar.setProgress(0);
			return;
		} else if (price.contains("平盤")) {
			seekBar.setProgress(seekBar.getMax() / 2);
			return;
		}

		int progress = seekBar.getMax() / 2;
		String unit = "0";
		int position = 0;

		// Each length counts from the decimal point to the end, so "10.5" gives 2 and "10.25"
		// gives 3, and the difference is rounded to 3 places. A price with no point gives its
		// length plus one. A parse failure leaves unit at "0", which centres the bar.
		try {
			int lengthP = params.ratioPrice.length()
					- params.ratioPrice.indexOf(".");
			int lengthPP = price.length() - price.indexOf(".");
			int maxL = Math.max(lengthP, lengthPP);

			unit = subtractDecimal(maxL, price, params.ratioPrice);
		} catch (Exception e) {

		}

		// A price equal to the reference, in either zero form, or an empty down list sends the bar
		// to the centre. The down branch below relies on this size check.
		if (unit.equals("0.00") || unit.equals("0") || downFloats.size() == 0) {
			progress = seekBar.getMax() / 2;
			seekBar.setProgress(progress);
			return;
		}

		if (Float.parseFloat(price) > Float.parseFloat(this.params.ratioPrice)) {
			// An exact match at index k adds the counts of steps 0..k to the centre. For example,
			// with max 200 and upCounts [34,33,33], the second up price gives 100+34+33=167.
			position = upFloats.indexOf(Float.valueOf(price)) + 1;

			if (position != 0) {
				for (int i = 0; i < position; i++) {
					try {
						progress += upCounts.get(i);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			} else if (upFloats.size() > 0) {
				// Without an exact match, the step with the smallest absolute difference is
				// chosen; ties keep the lower index, and position starts at 0 so step 0 wins when
				// nothing is closer.
				float[] difs = new float[upFloats.size()];
				float dif = Float.valueOf(price);

				for (int i = 0; i < upFloats.size(); i++)
					difs[i] = Math.abs(upFloats.get(i) - dif);
				float minDif = difs[0];
				for (int i = 0; i < difs.length; i++) {
					if (minDif > difs[i]) {
						minDif = difs[i];
						position = i;
					}
				}
				position++;
				for (int i = 0; i < position; i++) {
					try {
						progress += upCounts.get(i);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (Float.parseFloat(price) < Float.parseFloat(this.params.ratioPrice)) {
			// Mirror of the up case: the counts of the matched or nearest down steps are
			// subtracted from the centre.
			position = downFloats.indexOf(Float.valueOf(price)) + 1;

			if (position != 0) {
				for (int i = 0; i < position; i++) {
					try {
						progress -= downCounts.get(i);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			} else {
				float[] difs = new float[downFloats.size()];
				float dif = Float.valueOf(price);

				for (int i = 0; i < downFloats.size(); i++)
					difs[i] = Math.abs(downFloats.get(i) - dif);
				float minDif = difs[0];
				for (int i = 0; i < difs.length; i++) {
					if (minDif > difs[i]) {
						minDif = difs[i];
						position = i;
					}
				}
				position++;
				for (int i = 0; i < position; i++) {
					try {
						progress -= downCounts.get(i);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Progress is not set here directly; it goes through the delayed handler path.
		setSeerBarProgress(progress);
	}

	public void updatePriceText(EditText priceEdit) {
		// Inverse of setProgressByPrice: the current progress picks a step from the up or down
		// list, and the exact centre keeps ratioPrice.
		progress = seekBar.getProgress();

		// Integer division happens before widening, so an odd maximum such as 201 gives a centre
		// of 100.
		float inProgress = seekBar.getMax() / 2;

		priceText = this.params.ratioPrice;
		this.priceEdit = priceEdit;

		if (progress > seekBar.getMax() / 2) {
			int index = -1;
			// When every step has at least one unit, the boundaries are midpoints between
			// neighbouring steps. With a centre of 100 and counts [34,33,33], the first boundary
			// is 117 and the next is 117+17+16.5=150.5. Progress 120 therefore picks step 0, and
			// progress 110 keeps the reference price.
			if (this.upCounts.size() <= seekBar.getMax() / 2
					&& this.upCounts.size() != 0) {
				float temp = inProgress + (float) this.upCounts.get(0) / 2;
				for (int i = 0; i < this.upCounts.size(); i++) {
					try {
						if (progress < temp) {
							break;
						} else {
							index = i;
							temp = temp + this.upCounts.get(i) / (float) 2
									+ this.upCounts.get(i + 1) / (float) 2;
						}
					} catch (IndexOutOfBoundsException e) {
						// Reading count i+1 past the last step throws, which ends the walk with
						// index already on the last step.
						break;
					}

				}

				if (-1 != index) {
					try {
						priceText = this.upPrices.get(index);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			} else {
				// With more steps than units some counts are 0. This walk returns the last step
				// whose running start does not exceed progress, without midpoint rounding.
				for (int i = 0; i < this.upCounts.size(); i++) {
					if (progress < inProgress) {
						break;
					} else {
						index = i;
						if (this.upCounts.get(i) != 0)
							inProgress = inProgress + this.upCounts.get(i);
					}
				}
				if (-1 != index) {
					try {
						priceText = this.upPrices.get(index);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (progress < seekBar.getMax() / 2) {
			int index = -1;
			// Mirror of the up side, walking down from the centre and subtracting counts.
			if (this.downCounts.size() <= seekBar.getMax() / 2
					&& this.downCounts.size() != 0) {
				float temp = inProgress
						- (float) this.downCounts.get(0) / (float) 2;

				for (int i = 0; i < this.downCounts.size(); i++) {
					try {
						if (progress > temp) {
							break;
						} else {
							index = i;
							temp = temp - this.downCounts.get(i) / (float) 2
									- this.downCounts.get(i + 1) / (float) 2;
						}
					} catch (IndexOutOfBoundsException e) {
						break;
					}

				}

				if (-1 != index) {
					try {
						priceText = this.downPrices.get(index);
					} catch (IndexOutOfBoundsException e) {
						// A step index outside downPrices falls back to 0.01 instead of keeping
						// the reference price.
						priceText = "0.01";
					}
				}

			} else {
				for (int i = 0; i < this.downCounts.size(); i++) {
					if (progress > inProgress) {
						break;
					} else {
						index = i;
						if (this.downCounts.get(i) != 0)
							inProgress = inProgress - this.downCounts.get(i);
					}
				}
				if (-1 != index) {
					try {
						priceText = this.downPrices.get(index);
					} catch (IndexOutOfBoundsException e) {
						priceText = "0.01";
					}
				}
			}
		}

		// The EditText is kept in priceEdit, and the text is always repainted white whatever its
		// earlier colour.
		this.priceEdit.setText(priceText);
		this.priceEdit.setTextColor(Color.WHITE);
	}

	public void resetToCenter() {
		// Unlike setSeerBarProgress, this sets the centre immediately without the handler.
		seekBar.setProgress(seekBar.getMax() / 2);
	}

	/** 根據漲停與跌停的價格, 計算出滑動條每一格所代表的比例 */
	private void computeRatioText() {
		if (params.upPrice == null || params.downPrice == null)
			return;

		// Limit range rounded to 2 places, divided by 360 to 4 places. For example, limits 110 and
		// 90 give "20", and 20/360 gives "0.0556". Missing limits leave ratio untouched.
		String unit = subtractDecimal(2, params.upPrice, params.downPrice);

		params.ratio = divideDecimal(4, unit, "360", false);
	}

	/** 往上推滑動按鈕時觸發的事件 */
	public void setOrderUPListener(View.OnClickListener listener) {
		// Listener setters only store the listener; it reaches a button when bindPriceData runs.
		this.upClickListener = listener;
	}

	/** 往下推滑動按鈕時觸發的事件 */
	public void setOrderDNListener(View.OnClickListener listener) {
		this.downClickListener = listener;
	}

	/** 滑動滑動條時觸發的事件 */
	public void setOrderSeekListener(SeekBar.OnSeekBarChangeListener listener) {
		this.seekChangeListener = listener;
	}

	public void setOrderADDListener(View.OnClickListener listener) {
		this.addClickListener = listener;
	}

	public void setPriceOnTouchAddListener(View.OnTouchListener listener) {
		addTouchListener = listener;
	}

	public void setPriceOnTouchDecListener(View.OnTouchListener listener) {
		decTouchListener = listener;
	}

	public void setOrderDECListener(View.OnClickListener listener) {
		this.decClickListener = listener;
	}

	public void setSBData(String s_data) {
	}

	/** 設定滑動條Progress */
	public void setSeerBarProgress(int progress) {
		this.progress = progress;

		// Message 0 after 100 ms; repeated calls in that window each queue a message, and the last
		// stored progress is what remains in the field.
		handler.sendEmptyMessageDelayed(0, 100L);
	}

	/** 推滑動條到頂 */
	public void moveToMax() {
		progress = seekBar.getMax();

		handler.sendEmptyMessageDelayed(0, 100L);
	}

	/** 滑動條滑到底 */
	public void moveToMin() {
		progress = 0;

		handler.sendEmptyMessageDelayed(0, 100L);
	}

	/** 設定控制項是否可取得焦點 */
	public void setVisible(boolean visible) {
		// Changes focusability, not visibility, of the seek bar and the up/down buttons found by
		// id.
		super.findViewById(TradeViewIds.seekbar).setFocusable(visible);
		super.findViewById(TradeViewIds.btn_up).setFocusable(visible);
		super.findViewById(TradeViewIds.btn_dn).setFocusable(visible);
	}

	/**
	 * 除法
	 *
	 * @param len
	 *            結果的小數位數
	 * @param value1
	 *            被除數
	 * @param value2
	 *            除數
	 * @param asInteger
	 *            是否只取整數部分
	 * @return 除法運算結果
	 */

	public String divideDecimal( int len, String value1, String value2 , boolean asInteger) {
		// Both operands go through float parsing and are rounded to len places before dividing;
		// the quotient is rounded half-even to len places and trailing zeros are stripped. A zero
		// divisor makes BigDecimal.divide throw ArithmeticException.
		float a = Float.parseFloat(value1);
		float b = Float.parseFloat(value2);

		BigDecimal divide = new BigDecimal(a).setScale(len,
				BigDecimal.ROUND_HALF_UP).divide( new BigDecimal(b).setScale(
				len, BigDecimal.ROUND_HALF_UP), len, BigDecimal.ROUND_HALF_EVEN)
				.setScale(len, BigDecimal.ROUND_HALF_UP);

		// intValue drops the fraction, so "7.9" divided by "1" with asInteger gives "7".
		if(asInteger)
			return String.valueOf(divide.stripTrailingZeros().intValue());
		else
			return divide.stripTrailingZeros().toPlainString();
	}

	/**
	 * 两数相减，按指定精确度四舍五入后去掉末尾的零
	 *
	 * @param len
	 *            精确度
	 * @param bigNum
	 *            被减数
	 * @param smallNum
	 *            减数
	 * @return 两数的差值
	 */
	public String subtractDecimal(int len, String bigNum, String smallNum) {
		// Both values are parsed as floats and rounded to len places before subtracting. For
		// example, "10.5" minus "10.25" at 2 places gives "0.25", and equal values give a zero
		// string.
		float a = Float.parseFloat(bigNum);
		float b = Float.parseFloat(smallNum);

		return new BigDecimal(a).setScale(len, BigDecimal.ROUND_HALF_UP)
				.subtract(new BigDecimal(b).setScale(len, BigDecimal.ROUND_HALF_UP))
				.setScale(len, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
				.toPlainString();
	}

	private void buildPriceLists(SeekBarParams params) {
		String key= this.resolveMarketKey(params);

		// Overseas and other GoTrade groups use one tick for every step; the remaining groups look
		// the tick up again for each step.
		if (key.equals("GoTrade")) {
			upPrices = buildPriceStepsFromGo(params, 0);
			downPrices = buildPriceStepsFromGo(params, 1);
		} else {
			upPrices = buildPriceSteps(params, 0);
			downPrices = buildPriceSteps(params, 1);
		}

		// Each direction gets half of the bar's maximum, matching the centre used by
		// setProgressByPrice and updatePriceText.
		upCounts = distributeCounts(upPrices, seekBar.getMax() / 2, true);

		downCounts = distributeCounts(downPrices, seekBar.getMax() / 2, false);

		// Prices are parsed once here so lookups later avoid reparsing strings.
		upFloats = new ArrayList<>();
		downFloats = new ArrayList<>();
		for (String price : upPrices)
			upFloats.add(Float.valueOf(price));
		for (String price : downPrices)
			downFloats.add(Float.valueOf(price));

	}

	/**
	 * Walks from ratioPrice one tick at a time, away from the reference, collecting each price
	 * reached. Group 0 walks up and any other value walks down.
	 */
	private List<String> buildPriceSteps(SeekBarParams param, int group) {
		// group=0: up=true, 其他: up=false

		List<String> prices = new ArrayList<>();
		boolean up = group == 0 ;
		boolean limited = this.isStepEnabled(param,up);

		String lastPrice = param.ratioPrice;
		String key = this.resolveMarketKey(param);
		// The tick table is fetched once per direction; only the matching entry changes as the
		// price moves.
		List<TickInfo> tickInfos = getTickInfoList(param.productGroup , key,
				param.product, param.tickType, param.rule);

		if (limited) {
			while (true) {
				// The tick is chosen from the previous price, so a walk crossing a price band
				// picks up that band's tick size.
				TickInfo tickInfo = findMatchingTick(tickInfos , lastPrice,up);

				// A missing tick shows a toast and stops, keeping the steps gathered so far; the
				// list may be empty.
				if (tickInfo == null || tickInfo.tick == null) {
					ToastUtility.showToast(getContext(),
							"無法取得目前商品跳動點資訊");
					break;
				}

				// Limited walks stop at the first price beyond the limit, so a limit reached
				// exactly is included as the last step.
				if (up) {
					lastPrice = NumberUtils.add(lastPrice, tickInfo.tick);
					if (Float.parseFloat(lastPrice) > Float
							.parseFloat(param.upPrice))
						break;
				} else {
					// When the down limit equals the reference, the limit itself is added, so the
					// down list is not left without an entry.
					lastPrice = NumberUtils.subtract(lastPrice, tickInfo.tick);
					if (Float.parseFloat(lastPrice) < Float
							.parseFloat(param.downPrice)) {
						if (param.downPrice.equals(param.ratioPrice))
							prices.add(param.downPrice);
						break;
					}
				}

				prices.add(lastPrice);
			}
		} else {

			// Without limits, up steps run to twice the reference and down steps stop before zero
			// or below.
			float price = Float.valueOf(param.ratioPrice);

			while (true) {
				TickInfo tickInfo = findMatchingTick(tickInfos, lastPrice, up);

				if (tickInfo == null || tickInfo.tick == null) {
					ToastUtility.showToast(getContext(),
							"無法取得目前商品跳動點資訊");
					break;
				}

				if (up) {
					lastPrice = NumberUtils.add(lastPrice, tickInfo.tick);
					if (Float.parseFloat(lastPrice) > price * 2)
						break;
				} else {
					String nextPrice = NumberUtils.subtract(lastPrice, tickInfo.tick);
					// nextPrice is tested before it is committed, so the last collected price
					// stays positive.
					if (Float.parseFloat(nextPrice) <= 0) {
						if (param.downPrice.equals(param.ratioPrice))
							prices.add(lastPrice);
						break;
					}
					lastPrice = nextPrice;
				}
				prices.add(lastPrice);
			}
		}

		return prices;
	}

	/**
	 * Same walk as buildPriceSteps, but one tick resolved from the reference price serves every
	 * step.
	 */
	private List<String> buildPriceStepsFromGo(SeekBarParams par, int group) {

		List<String> prices = new ArrayList<>();
		boolean up = group == 0 ? true : false;
		boolean limited = this.isStepEnabled(par, up);

		String lastPrice = TextUtils.isEmpty(par.ratioPrice)?"0":par.ratioPrice;

		String key = this.resolveMarketKey(par);
		String tickString ;

		// A bound GO product takes precedence over the TickInfoUtil table.
		if(goItem!=null){
			tickString = resolveTickStep(lastPrice,goItem);

		}else{
			TickInfo tickInfo = this.findTickInfo(par.productGroup,
					key, lastPrice, up);
			tickString = tickInfo == null ? null : tickInfo.tick;
		}

		if (limited) {
			while (true) {

				if (up) {
					lastPrice = NumberUtils.add(lastPrice, tickString);
					if (Float.parseFloat(lastPrice) > Float
							.parseFloat(par.upPrice))
						break;
				} else {
					lastPrice = NumberUtils.subtract(lastPrice, tickString);
					if (Float.parseFloat(lastPrice) < Float
							.parseFloat(par.downPrice))
						break;
				}
				prices.add(lastPrice);
			}
		} else {
			float price = TextUtils.isEmpty(par.ratioPrice) ? 0 :Float.valueOf(par.ratioPrice);

			while (true) {

				// Only the unlimited branch checks for a missing tick; an empty tick yields an
				// empty list here.
				if(tickString==null || tickString.equals(""))
					break;
				if (up) {
					lastPrice = NumberUtils.add(lastPrice, tickString);
					if (Float.parseFloat(lastPrice) > price * 2)
						break;
				} else {
					lastPrice = NumberUtils.subtract(lastPrice, tickString);
					// The down walk stops once the price is no longer above one tick.
					if (Float.parseFloat(lastPrice) <= Float.parseFloat(tickString))
						break;
				}

				prices.add(lastPrice);
			}
		}

		return prices;
	}

	/**
	 * 由GO商品更新資料取的商品跳動點
	 *
	 *
	 * @param lastPrice
	 *            價格
	 * @param goItem
	 *            GO商品資料
	 * @return 跳動點
	 */
	private String resolveTickStep(String lastPrice, ProductSetting goItem) {
		// A blank price or no matching range falls back to the product's price unit, or "0.01"
		// when that unit is empty. Ranges are tested with the up flag set to true.
		if (lastPrice == null || lastPrice.trim().equals(""))
			return this.goItem.priceUnit.equals("") ? "0.01" : this.goItem.priceUnit;
		for (TickInfo tickInfo : goItem.tickInfos)
			if (tickInfo.matchesRange(lastPrice, true))
				return tickInfo.tick;
		return this.goItem.priceUnit.equals("") ? "0.01" : this.goItem.priceUnit;
	}

	/**
	 * 取得商品跳動點
	 * @param key
	 * @param categoryId
	 * @param price
	 * @param up
	 * @return 符合價格的跳動點資訊, 找不到時為null
	 */
	public TickInfo findTickInfo(String key, String categoryId,
								 String price, boolean up) {
		// Returns the first tick whose range matches the price and direction, in list order;
		// returns null when the list is missing or nothing matches.
		List<TickInfo> tickInfos = TickInfoUtil.getInstance().getTickList(
				key, categoryId);

		if (tickInfos != null) {
			for (TickInfo tickInfo : tickInfos)
				if (tickInfo.matchesRange(price, up))
					return tickInfo;
		}

		return null;
	}

	public TickInfo findTickInfoByMarket(String key, String type,
										 String categoryId, String price, boolean up) {
		// Same search as findTickInfo, with an extra type argument passed to the lookup.
		List<TickInfo> tickInfos = TickInfoUtil.getInstance().getTickList(
				key, type, categoryId);

		if (tickInfos != null) {
			for (TickInfo tickInfo : tickInfos)
				if (tickInfo.matchesRange(price, up))
					return tickInfo;
		}

		return null;
	}

	public List<TickInfo> getTickInfoList(String key, String categoryId,
										  String productId, String price, boolean up) {
		List<TickInfo> tickInfos = TickInfoUtil.getInstance().getTickList(
				key, categoryId, productId, price, up);

		// Passes the list through unchanged; callers must handle a null list.
		return tickInfos == null ? null : tickInfos;
	}

	public TickInfo findMatchingTick(List<TickInfo> tickInfos, String price,
									 boolean up) {
		// Returns the first entry whose range matches in the given direction; a null list yields
		// null.
		if (tickInfos != null) {
			for (TickInfo tickInfo : tickInfos)
				if (tickInfo.matchesRange(price, up))
					return tickInfo;
		}

		return null;
	}

	public TickInfo findTickInfoByPrice(String key, String categoryId,
										String datas) {
		List<TickInfo> tickInfos = TickInfoUtil.getInstance().getTickList(
				key, categoryId);

		if (tickInfos != null) {
			// Matches with isInRange, which takes no direction flag.
			for (TickInfo tickInfo : tickInfos)
				if (tickInfo.isInRange(datas))
					return tickInfo;
		}

		return null;
	}

	private boolean isStepEnabled(SeekBarParams param, boolean up) {
		boolean limited = false;
		// Groups 01 and 02 are limited by their own limit price; 03 and 04 are always limited; 06,
		// unknown groups and a null group are unlimited.
		if (param == null || param.productGroup == null) {
			limited = false;
		} else {
			if (param.productGroup.equals("01") || param.productGroup.equals("02")) {
				String limit = "";
				if (up)
					limit = param.upPrice;
				else
					limit = param.downPrice;
				// Limits of 9990 or more, or of 0.01 or less, count as no limit. For example, an
				// up limit of 9999.95 makes the up walk run to twice the reference.
				limited = (Float.parseFloat(limit) >= 9990.0f) || (Float.parseFloat(limit) <= 0.01)  ? false : true;
			} else if (param.productGroup.equals("06")) {
				limited = false;
			} else if (param.productGroup.equals("03") || param.productGroup.equals("04")) {
				limited = true;
			}
		}
		return limited;
	}
	//在SeekbarParams已儲存，直接拿值
	public boolean getLimitUpDown() {
		// True only when both directions are limited under the stored params.
		return (isStepEnabled(this.params, true) && isStepEnabled(this.params, false));
	}

	private String resolveMarketKey(SeekBarParams param) {
		String key = "";
		// Groups 01, 02 and 06 key on group plus product, 03 and 04 on tickType, the listed
		// overseas groups on "GoTrade", and all others on an empty key. productGroup must be
		// non-null here.
		if (param.productGroup.equals("01") || param.productGroup.equals("02")
				|| param.productGroup.equals("06")) {
			key = param.productGroup + param.product;
		} else if (param.productGroup.equals("03")) {
			key = param.tickType;
		} else if (param.productGroup.equals("04")) { //選擇權
			key = param.tickType;
		} else if (param.productGroup.equals("HK") || param.productGroup.equals("US") || param.productGroup.equals("07")
				|| param.productGroup.equals("08")   || param.productGroup.equals("09")
				|| param.productGroup.equals("11")   || param.productGroup.equals("12")
				|| param.productGroup.equals("13") ) {
			key = "GoTrade";
		}

		return key;
	}

	public String getKey(){
		return resolveMarketKey(this.params);
	}

	private List<Integer> distributeCounts(List<String> prices, int total,
										   boolean boo) {
		int all = prices.size();
		List<Integer> periods = new ArrayList<>();
		int little = 0;

		if (all > 0) {
			// Even split: with 100 units and 30 prices the period is 3 and the remainder is 10, so
			// the first 10 steps get 4 and the other 20 get 3, a total of 100.
			if (all <= total) {
				int period = total / all;
				int rest = total - period * all;

				for (int i = 0; i < rest; i++)
					periods.add(period + 1);
				for (int i = rest; i < all; i++)
					periods.add(period);
			} else {
				// cha is 1% of the reference, rounded to 2 places; steps within it each keep a
				// full unit.
				float cha = Float.valueOf(this.divideDecimal(2, this.params.ratioPrice, "100", false));

				// little is the index of the first step beyond reference plus cha; if none is
				// found it stays 0.
				if (boo) {
					for (int i = 0; i < prices.size(); i++) {
						if (Float.valueOf(prices.get(i)) > Float
								.valueOf(this.params.ratioPrice) + cha) {
							little = i;
							break;
						}
					}

					// The remaining steps share the remaining units, one unit per group of period
					// steps. For example, with 100 units, 250 steps and little 10, the period is
					// ceil(240/90)=3.
					int period = (int) Math.ceil((double)(prices.size() - little)
							/ (total - little));
					int rest = total - little
							- (prices.size() - little) / period;

					for (int i = 0; i < little; i++)
						periods.add(1);
					// Each group adds period-1 zeros then a 1, stopping once the list is as long
					// as prices.
					for (int i = little; i < prices.size(); i += period) {
						for (int j = 1; j < period; j++) {
							if (periods.size() == prices.size())
							{
							} else
								periods.add(0);
						}
						if (periods.size() == prices.size())
							break;
						else
							periods.add(1);
					}
					// The leftover units go one each to the first steps. In the example the
					// remainder is 100-10-80=10, which doubles the first ten entries so the total
					// reaches 100.
					for (int i = 0; i < rest; i++)
						periods.set(i, periods.get(i) + 1);
				} else {
					// Mirror for down prices: little is the first step below reference minus cha.
					for (int i = 0; i < prices.size(); i++) {
						if (Float.valueOf(prices.get(i)) < Float
								.valueOf(this.params.ratioPrice) - cha) {
							little = i;
							break;
						}
					}

					int period = (int) Math.ceil((double)(prices.size() - little)
							/ (total - little));
					int rest = total - little
							- (prices.size() - little) / period;
					for (int i = 0; i < little; i++)
						periods.add(1);
					for (int i = little; i < prices.size(); i += period) {
						for (int j = 1; j < period; j++) {
							if (periods.size() == prices.size())
							{
							} else
								periods.add(0);
						}
						if (periods.size() == prices.size())
							break;
						else
							periods.add(1);
					}
					for (int i = 0; i < rest; i++)
						periods.set(i, periods.get(i) + 1);
				}
			}
		}

		return periods;
	}

	/**
	 * 設置外觀
	 *
	 * @param style
	 *            0無 1紅 2綠
	 * @param bgColor
	 *            main view背景色
	 */
	public void setBarStyle(int style, int bgColor) {
		// Styles other than 0, 1 and 2 leave the current bar background unchanged, but the main
		// colour is still applied.
		if (style == 0)
			seekBarLayout.setBackgroundResource(R.drawable.seekerbar_bg_none);
		else if (style == 1)
			seekBarLayout.setBackgroundResource(R.drawable.seekerbar_bg_red);
		else if (style == 2)
			seekBarLayout
					.setBackgroundResource(R.drawable.seekerbar_bg_green);

		setMainBackGroundColor(bgColor);
		seekBarLayout.invalidate();
	}

	public void setMainBackGroundColor(int bgColor) {
		// bgColor is a colour resource id resolved through getResources(), not a raw colour value.
		super.findViewById(TradeViewIds.seekbar_main_layout).setBackgroundColor(getResources().getColor(bgColor));
		super.findViewById(TradeViewIds.seekbar_main_layout).invalidate();
	}

	public void setGOItem(ProductSetting selectedProduct) {
		// Must be set before bindPriceData for the GoTrade tick source to use it.
		goItem = selectedProduct;
	}
}
