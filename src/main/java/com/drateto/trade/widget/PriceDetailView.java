/*
 * Shows the latest two trade rows of one item: time, price, change from the previous close, volume
 * and a unit label. Rows arrive in item.extraRows as String arrays. setItemInfo merges them into
 * priceRows, newest first, and redraws both lines from it. It reads index 0 as time, 3 as price, 4
 * to tell rows apart, 5 to pick the volume color and 6 as volume. clear blanks every cell and
 * empties priceRows, so the next setItemInfo starts fresh. initViews, run from onFinishInflate,
 * must have cached the views before clear or setItemInfo is called.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.drateto.securities.object.ProductSetting;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PriceDetailView extends LinearLayout implements PriceDetailCallback
{

	private Context context;
	DratetoTextView time1, price1, change1, volume1, time2, price2, change2, volume2, unit1, unit2;
	final String TAG = "GoPriceDetailView";
	String lastSeqNo = "", lastTime = "";
	OnClickListener orderPriceListener = null;
	/**
	 * Holds either zero or two rows: it starts empty, clear resets it to empty, and each merge
	 * branch in setItemInfo leaves exactly two.
	 */
	ArrayList<String[]> priceRows = new ArrayList<String[]>();

	public PriceDetailView (Context c) {
		super(c);
		this.context = c;
	}

	public PriceDetailView (Context c, AttributeSet attrs) {
		super(c, attrs);
		this.context = c;
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	public void initViews() {
		View view = View.inflate(getContext(), TradeLayouts.order_price_detail, null);
		if (view != null) {
			super.addView(view);
			this.time1 = (DratetoTextView)view.findViewById(TradeViewIds.tv_time1);
			this.price1 = (DratetoTextView)view.findViewById(TradeViewIds.tv_deal1);
			this.change1 = (DratetoTextView)view.findViewById(TradeViewIds.tv_updn1);
			this.volume1 = (DratetoTextView)view.findViewById(TradeViewIds.tv_volume1);
			this.time2 = (DratetoTextView)view.findViewById(TradeViewIds.tv_time2);
			this.price2 = (DratetoTextView)view.findViewById(TradeViewIds.tv_deal2);
			this.change2 = (DratetoTextView)view.findViewById(TradeViewIds.tv_updn2);
			this.volume2 = (DratetoTextView)view.findViewById(TradeViewIds.tv_volume2);
			this.unit1 = (DratetoTextView)view.findViewById(TradeViewIds.tv_unit1);
			this.unit2 = (DratetoTextView)view.findViewById(TradeViewIds.tv_unit2);
		}
	}
	
	@Override
	public void setOrderPriceListener(OnClickListener l) {
		this.orderPriceListener = l;
	}

	@Override
	public void clear(){
		// Time and unit cells get left-aligned gray dashes, price and change get centered dashes
		// that keep their current color, and volume gets white.
		setLeftDash(time1);
		setCenterDash(price1);
		setCenterDash(change1);
		setCenterDashWhite(volume1);

		setLeftDash(time2);
		setCenterDash(price2);
		setCenterDash(change2);
		setCenterDashWhite(volume2);

		setLeftDash(unit1);
		setLeftDash(unit2);

		lastSeqNo = "";
		lastTime = "";

		priceRows = new ArrayList<String[]>();
	}

	private void setLeftDash(DratetoTextView tv){
		tv.setText("--");
		tv.setTextColor(0xFFA3AEB2);
		tv.setGravity(Gravity.LEFT);
		tv.setTextSize(DimensionTextUtility.scaleDp(context,15));
		tv.invalidate();
	}

	/**
	 * Unlike setLeftDash and setCenterDashWhite, this keeps the cell's current text color.
	 */
	private void setCenterDash(DratetoTextView tv){
		tv.setText("--");
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(DimensionTextUtility.scaleDp(context,15));
		tv.invalidate();
	}

	private void setCenterDashWhite(DratetoTextView tv){
		tv.setText("--");
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(DimensionTextUtility.scaleDp(context,15));
		tv.invalidate();
	}


	@Override
	public void setItemInfo(STKItem item , ProductSetting ps )
	{
		// A null item blanks the cells but leaves priceRows and the unit text unchanged, so the
		// next item that has rows is merged against the earlier rows.
		if(item==null)
		{
			setCenterDash(time1);
			setCenterDash(price1);
			setCenterDash(change1);
			setCenterDashWhite(volume1);

			setCenterDash(time2);
			setCenterDash(price2);
			setCenterDash(change2);
			setCenterDashWhite(volume2);

			unit1.setTextColor( 0xFFA3AEB2 );
			unit2.setTextColor( 0xFFA3AEB2 );
			time1.setTextColor( 0xFFA3AEB2 );
			time2.setTextColor( 0xFFA3AEB2 );
			return;
		}

		// With no rows, the cells are blanked and the method returns before the unit label or
		// priceRows are touched.
		if(item.extraRows==null||item.extraRows.size()==0)
		{
			setLeftDash(time1);
			setCenterDash(price1);
			setCenterDash(change1);
			setCenterDash(volume1);

			setLeftDash(time2);
			setCenterDash(price2);
			setCenterDash(change2);
			setCenterDash(volume2);
			return;
		}
		//set unit
		if(TextUtils.equals( "GD" , item.type )){
			unit1.setText("錢");
			unit2.setText("錢");
		}else if( TextUtils.equals("07", item.marketType) || TextUtils.equals("08", item.marketType) || TextUtils.equals("06", item.marketType) ){
			unit1.setText("張");
			unit2.setText("張");
		}else if(TextUtils.equals("03", item.marketType) || TextUtils.equals("04", item.marketType)  || TextUtils.equals("10", item.marketType) ){
			unit1.setText("口");
			unit2.setText("口");
		}else if( TextUtils.equals("09", item.marketType) || TextUtils.equals("11", item.marketType) || TextUtils.equals("12", item.marketType) || TextUtils.equals("13", item.marketType)){
			unit1.setText("股");
			unit2.setText("股");
		}else{
			unit1.setText("張");
			unit2.setText("張");
		}
		unit1.invalidate();
		unit2.invalidate();
		if(item.extraRows.size()==0)return;

		// On the first single row, the new row goes to index 0 and a dash-filled row of the same
		// length goes to index 1, so the index reads below stay in range. The dashes then show as
		// "--" for change and as a white volume.
		if(priceRows.size()==0 && item.extraRows.size()==1)
		{
			//JUST ONE ROW: put empty first, then new price
			String[] empty = new String[item.extraRows.get(0).length];
			for(int i=0;i<item.extraRows.get(0).length;i++){
				empty[i] = "--";
			}
			priceRows.add( 0 , empty );
			// Rows are cloned so that later changes to the item's arrays do not alter the kept
			// rows.
			priceRows.add( 0 , item.extraRows.get(0).clone() );
		}
		else if( item.extraRows.size()==1 )
		{
			/**
			 check if the last seq no is the same
			 if not same: remove first, put new price to first
			 if same: do nothing.
			 */
			if( TextUtils.equals( priceRows.get(0)[4] , item.extraRows.get(0)[4] ) )
			{

			}
			else
			{
				// When field 4 differs from the stored newest row, the older row is dropped and
				// the new one put first: [A, B] plus a new C becomes [C, A]. A matching field 4
				// leaves the rows as they are.
				priceRows.remove( 1 );
				priceRows.add( 0 , item.extraRows.get(0).clone() );
			}
		}
		else if(priceRows.size()==0)
		{
			// With two or more incoming rows and nothing stored, row 1 is added before row 0 so
			// that row 0 ends at index 0; only the first two incoming rows are kept.
			priceRows.add( 0 , item.extraRows.get(1).clone() );
			priceRows.add( 0 , item.extraRows.get(0).clone() );
		}
		else
		{
			/**
			 check if the last seq no is the same
			 if not same: remove all, 1st:row0, 2nd:row1
			 if same: do nothing.
			 */
			if( TextUtils.equals( priceRows.get(0)[4] , item.extraRows.get(0)[4] ) )
			{

			}
			else
			{
				// A new newest row replaces both stored rows with the first two incoming ones; the
				// loop removes from the end so each index stays valid.
				for( int i = priceRows.size()-1; i>=0;i-- ){
					priceRows.remove( i );
				}
				priceRows.add( 0 , item.extraRows.get(1).clone() );
				priceRows.add( 0 , item.extraRows.get(0).clone() );
			}
		}

		// priceRows holds two rows by this point, so indexes 0 and 1 are in range.
		time1.setText( priceRows.get(0)[0] );
        time1.setTextSize(DimensionTextUtility.scaleDp(getContext(),16));
        time1.setGravity(Gravity.LEFT);
        time1.invalidate();
		time2.setText( priceRows.get(1)[0] );
        time2.setTextSize(DimensionTextUtility.scaleDp(getContext(),16));
        time2.setGravity(Gravity.LEFT);
        time2.invalidate();
		/////// 成交價：priceRows.get(0)[3]
		price1.setStkItemKey("SIMPLE_PRICE");
		price1.setSTKItem(item);
		price1.setText(priceRows.get(0)[3]);
        price1.setTextSize(DimensionTextUtility.scaleDp(getContext(), 16));

		price2.setStkItemKey("SIMPLE_PRICE");
		price2.setSTKItem(item);
		price2.setText(priceRows.get(1)[3]);
        price2.setTextSize(DimensionTextUtility.scaleDp(getContext(),16));

		/////// 漲跌
		String updn2 ;
		// Change is the row price minus item.yClose, computed in BigDecimal; the length of its
		// double text minus 2 goes to formatUpDown. Example: "105.5" and "100" give 5.5, whose
		// text "5.5" passes 1. An all-zero result such as "0" or "0.00" shows as "--". A
		// non-numeric price, such as the "--" placeholder, throws and also gives "--".
		try{
			BigDecimal price = new BigDecimal(this.priceRows.get(1)[3]);
			BigDecimal yClose = new BigDecimal( item.yClose );
			BigDecimal update = price.subtract( yClose );

			double updn = update.doubleValue(); // 漲跌

			updn2 = String.valueOf( updn );

			updn2 = SecurityUtil.formatUpDown( updn2.length() - 2 , this.priceRows.get(1)[3] , item.yClose );
			updn2 = updn2.matches("^[0]+(\\.[0]+)?$") ? "--" : updn2 ;
		}catch(Exception e){ updn2="--";}
		change2.setStkItemKey("SIMPLE_UPDN_PRICE");
		change2.setSTKItem(item);
		change2.setText( updn2 );
        change2.setTextSize(DimensionTextUtility.scaleDp(getContext(),16));

		String updn1 ;
		// Same computation as above, for the newest row.
		try{
			BigDecimal price = new BigDecimal( this.priceRows.get(0)[3] );
			BigDecimal yClose = new BigDecimal( item.yClose );
			BigDecimal update = price.subtract(yClose);

			double updn = update.doubleValue();

			updn1 = String.valueOf(updn);
			updn1 = SecurityUtil.formatUpDown( updn1.length() - 2 , this.priceRows.get(0)[3] , item.yClose );
			updn1 = updn1.matches("^[0]+(\\.[0]+)?$") ? "--" : updn1 ;
		}catch(Exception e){ updn1="--";}

		change1.setStkItemKey("SIMPLE_UPDN_PRICE");
		change1.setSTKItem(item);
		change1.setText( updn1 );
        change1.setTextSize(DimensionTextUtility.scaleDp(getContext(),16));

		/////// 4. 筆數
		price1.setGravity(Gravity.CENTER_HORIZONTAL);
		price2.setGravity(Gravity.CENTER_HORIZONTAL);
		change1.setGravity(Gravity.CENTER_HORIZONTAL);
		change2.setGravity(Gravity.CENTER_HORIZONTAL);
		price1.invalidate();
		price2.invalidate();
		change1.invalidate();
		change2.invalidate();
		this.volume1.setText(this.priceRows.get(0)[6]);
		this.volume2.setText(this.priceRows.get(1)[6]);

		// 海外債的成交量以面額來計算
		if (!TextUtils.isEmpty(item.marketType) && item.marketType.equals("06")) {
			// Volume is divided by item.bondCoupon, or by 1000 when that is null, so "5000" over
			// "1000" gives 5.0; non-numeric input gives "--".
			String bondAmount;
			if (item.bondCoupon == null) {
				bondAmount = "1000";
			} else {
				bondAmount = item.bondCoupon;
			}
			String forignBondVolume1;
			try{
				forignBondVolume1 = String.valueOf( Double.parseDouble(this.priceRows.get(0)[6]) / Double.parseDouble(bondAmount) );
			}catch (Exception e){
				forignBondVolume1 = "--";
			}
			// The double text of a whole number ends in ".0", which is cut off, so 5.0 shows as
			// "5" while 2.5 is kept.
			if (forignBondVolume1.endsWith(".0")) {
				this.volume1.setText(forignBondVolume1.substring(0, forignBondVolume1.indexOf(".")));
			} else {
				this.volume1.setText(forignBondVolume1);
			}

			String forignBondVolume2;
			try{
				forignBondVolume2 = String.valueOf( Double.parseDouble(this.priceRows.get(1)[6]) / Double.parseDouble(bondAmount) );
			}catch(Exception e){
				forignBondVolume2 = "--";
			}

			if (forignBondVolume2.endsWith(".0")) {
				this.volume2.setText(forignBondVolume2.substring(0, forignBondVolume2.indexOf(".")));
			} else {
				this.volume2.setText(forignBondVolume2);
			}
		}

		//set color
		this.volume1.setGravity(Gravity.RIGHT);
		this.volume2.setGravity(Gravity.RIGHT);

		// Field 5 equal to "1" makes the volume red; "--" in field 5 or a "--" volume makes it
		// white; any other non-empty value makes it green. An empty field 5 leaves the previous
		// color.
		String vol1Reserved = this.priceRows.get(0)[5];
		if(!TextUtils.isEmpty(vol1Reserved)){
			if(vol1Reserved.equals("1"))
				volume1.setTextColor(Color.RED);
			else{
	    		if(vol1Reserved.equals("--") || this.priceRows.get(0)[6].equals("--"))
	    			volume1.setTextColor(Color.WHITE);
	    		else
						volume1.setTextColor(Color.GREEN);
			}
		}

		String vol2Reserved = this.priceRows.get(1)[5];
		if(!TextUtils.isEmpty(vol2Reserved)){
			if(vol2Reserved.equals("1"))
				volume2.setTextColor(Color.RED);
			else{
	    		if(vol2Reserved.equals("--") || this.priceRows.get(1)[6].equals("--"))
	    			volume2.setTextColor(Color.WHITE);
	    		else
						volume2.setTextColor(Color.GREEN);
			}
		}

		this.volume1.invalidate();
	    this.volume2.invalidate();

		// Records the newest row's field 4 and its time after each full redraw.
		lastSeqNo  = this.priceRows.get(0)[4];
		lastTime = this.priceRows.get(0)[0];

		// setup color scheme
		unit1.setTextColor( 0xFFA3AEB2 );
		unit2.setTextColor( 0xFFA3AEB2 );
		time1.setTextColor( 0xFFA3AEB2 );
		time2.setTextColor( 0xFFA3AEB2 );
	}
}
