/*
 * Adapter for one page of the ViewPagerPopWindow list. groupIndex selects which inner list of
 * owner.itemCodesPerPage supplies the rows, and each row shows the name nameTable returns for its
 * code. A row is inflated once with a 48 dp height, a themed label colour and a hidden 16 dp
 * arrow, then reused through a MenuItemViewHolder tag. Every bind refits the label and asks the
 * owner for the row background and layout params.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class MenuItemAdapter extends BaseAdapter {

	final ViewPagerPopWindow owner;

	/**
	 * Index into owner.itemCodesPerPage; it starts at the first group.
	 */
	private int groupIndex = 0;

	protected MenuItemAdapter( ViewPagerPopWindow window ) {

		super();
		owner = window;
	}

	/**
	 * This does not notify observers, so rows already shown are redrawn only when the list next
	 * rebinds.
	 */
	public void setGroupIndex( int groupIndex ) {

		this.groupIndex = groupIndex;
	}

	@Override
	public int getCount ( ) {

		// Zero rows until itemCodesPerPage is set; after that, the size of the selected group.
		return this.owner.itemCodesPerPage == null ? 0 : this.owner.itemCodesPerPage.get( groupIndex ).size();
	}

	@Override
	public Object getItem ( int position ) {

		// Resolves the row's code to a display name; getView casts the result to String.
		return this.owner.nameTable.getString( this.owner.itemCodesPerPage.get( groupIndex ).get( position ) );
	}

	@Override
	public long getItemId ( int position ) {

		return ( long ) position;
	}

	@Override
	public View getView ( int position, View view, ViewGroup parent ) {

		MenuItemViewHolder itemViewHolder;
		if ( view == null ) {

			itemViewHolder = new MenuItemViewHolder( owner );
			view = owner.activity.getLayoutInflater().inflate( TradeLayoutIds.item_menu_v3, parent, false );
			// -1 is MATCH_PARENT width; the height is 48 scaled by scaleDp for this activity.
			view.setLayoutParams( new AbsListView.LayoutParams( -1, ( int ) DimensionTextUtility.scaleDp( this.owner.activity, 48 ) ) );
			itemViewHolder.label = ( TextView ) view.findViewById( TradeViewIds.item );
			itemViewHolder.label.setTextColor( SkinUtility.getSkinColor( ThemeKeys.keyZ06 ) );
			itemViewHolder.arrow = ( ImageView ) view.findViewById( TradeViewIds.arrow );
			itemViewHolder.arrow.getLayoutParams().height = ( int ) DimensionTextUtility.scaleDp( owner.activity, 16 );
			itemViewHolder.arrow.getLayoutParams().width = ( int ) DimensionTextUtility.scaleDp( owner.activity, 16 );
			// Only the first inflate touches the arrow, and it hides it, so reused rows keep it
			// hidden too.
			itemViewHolder.arrow.setVisibility( View.GONE );
			view.setTag( itemViewHolder );
		}
		else {

			itemViewHolder = ( MenuItemViewHolder ) view.getTag();
		}
		// Forces the row visible on every bind, whatever state the recycled view had.
		view.setVisibility( View.VISIBLE );
		// Cleared first so text from a recycled row is not left behind.
		itemViewHolder.label.setText( "" );
		// The width is half the screen less scaled 10; for a 1080 px screen where scaleDp gives
		// 30, that is 540 − 30 = 510.
		DimensionTextUtility.setFittedText( itemViewHolder.label, ( String ) this.getItem( position ), ( int ) ( DimensionTextUtility.getScreenWidth( owner.activity ) / 2.0f - DimensionTextUtility
			                                                                                                        .scaleDp( owner.activity, 10 ) ), DimensionTextUtility
			                                                                                                        .scaleDp( owner.activity, 18 ) );
		itemViewHolder.label.setBackgroundColor( Color.TRANSPARENT );
		owner.applyRowBackground( view, position );
		// Applied last, replacing the 48 dp params set at inflate time.
		view.setLayoutParams( this.owner.createItemLayoutParams() );
		return view;
	}
}
