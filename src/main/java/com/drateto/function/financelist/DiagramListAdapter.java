/*
 * Adapts a two-level list of stock chart groups and their alert children for a RecyclerView, on
 * top of ExpandableAdapter. The base calls the overridden create and bind hooks, which forward to
 * typed methods that inflate and bind StockGridHolder and AlertViewHolder. Group rows are split by
 * view type: an ad banner at position 0 when hasHeader is set, a footer at the last position, and
 * chart rows. Clicks and alert edits from the holders come back through GridItemListener and
 * become EventListener.dispatch calls with codes 2 to 5, shifting positions down by one when a
 * header is present.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.b.ParentListItem;
import com.a.a.b.ParentWrapper;
import com.a.a.c.ChildViewHolder;
import com.a.a.c.ParentViewHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drateto.function.LayoutIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.object.ExpandableAdapter;

import java.util.List;
import java.util.Properties;

public class DiagramListAdapter extends ExpandableAdapter
									implements AlertActionListener, GridItemListener {

	private Activity activity;
	private LayoutInflater inflater;
	private AdRequest adRequest;

	/**
	 * When true, flat position 0 is the ad banner and group 0 carries no stock, so every position
	 * reported to the listener is reduced by one.
	 */
	private boolean hasHeader;

	/**
	 * Keyed by stock code. It is handed to each chart holder when that holder is created, replaced
	 * by updateItems only when a non-null bundle is given, and rebuilt by collectStates.
	 */
	private Bundle savedState;

	/**
	 * Pixel height forced onto every chart row's layout params in inflateDiagramHolder.
	 */
	private int itemHeight;

	private String title;

	private EventListener listener;

	/**
	 * Opaque ARGB colour painted behind each chart row.
	 */
	private final int backgroundColor = 0xFF464D4F;

	/**
	 * Passed to every chart bind, and it gates whether collectStates records anything.
	 */
	private boolean showDetails = true;

	// ==========================
	//
	// ExpandableAdapter methods
	//
	// ==========================

	@Override
	public ChildViewHolder createChildViewHolder(ViewGroup parent) {
		return inflateAlertHolder(parent);
	}

	@Override
	public ParentViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
		return inflateDiagramHolder(parent, viewType);
	}

	/**
	 * The casts rely on the holders having been made by createChildViewHolder and
	 * createGroupViewHolder in this class.
	 */
	@Override
	public void bindAlertHolder(ChildViewHolder holder, int itemPosition, Object payload) {
		bindAlert((AlertViewHolder) holder, itemPosition, payload);
	}

	@Override
	public void bindAlertHolderPayloads(ChildViewHolder holder, int itemPosition, Object childItem, List payloads) {
		bindAlertPayloads((AlertViewHolder) holder, itemPosition, childItem, payloads);    }

	@Override
	public void bindDiagramHolder(ParentViewHolder holder, int itemPosition, ParentListItem parentItem) {
		bindDiagram((StockGridHolder) holder, itemPosition, parentItem);
	}

	@Override
	public void bindDiagramHolderPayloads(ParentViewHolder holder, int itemPosition, ParentListItem parentItem, List payloads) {
		bindDiagramPayloads((StockGridHolder) holder, itemPosition, parentItem, payloads);
	}

	// ==========================
	//
	// Ordinary constructor
	//
	// ==========================

	public DiagramListAdapter(Activity activity, @NonNull List<? extends ParentListItem> parentItemList,
							  String title, int itemHeight, EventListener listener, Bundle savedState) {
		super(parentItemList);
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.title = title;
		this.itemHeight = itemHeight;
		this.savedState = savedState;
		this.listener = listener;
	}

	// ===============
	//
	// Public Methods
	//
	// ===============

	public void updateItems(@NonNull List<? extends ParentListItem> parentItemList, Bundle savedState) {
		// A null savedState keeps the previous bundle, so callers can swap groups without losing
		// per-code state. notifyDataSetChanged then rebinds every row.
		this.setGroups(parentItemList);
		if (savedState != null) {
			this.savedState = savedState;
		}
		notifyDataSetChanged();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShowDetails(boolean showDetails) {
		this.showDetails = showDetails;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes whenever rows are inserted or removed
		// above it.
		return position;
	}

	// ==========================
	//
	// Public StockGridHolder methods
	//
	// ==========================

	// viewType 2: footer, 3: ad banner, otherwise a stock diagram row
	public StockGridHolder inflateDiagramHolder(ViewGroup parent, int viewType) {
		StockGridHolder holderGrid;
		View itemView = null;
		if (viewType == 2) {
			itemView = inflater.inflate(LayoutIds.diagram_footer, parent, false);
			holderGrid = new StockGridHolder(itemView, activity, viewType);
		}
		else if (viewType == 3) {
			// The banner is built in code instead of inflated. Its ad unit id is read from the
			// config properties, and the ad itself is only loaded later, in bindDiagramPayloads.
			itemView = new AdView(activity);
			((AdView) itemView).setAdSize(AdSize.SMART_BANNER);
			Properties configProperties = ConfigLoader.loadConfigProperties(activity);
			String ad_unit_id =  configProperties.getProperty("GOOGLE_AD_FINANCE_LIST_MANAGER_ID");
			((AdView) itemView).setAdUnitId(ad_unit_id);
			holderGrid = new StockGridHolder(itemView, activity, viewType);
		}
		else {
			itemView = inflater.inflate(LayoutIds.item_finance_diagram, parent, false);
			// The cast relies on the layout having been inflated with the RecyclerView parent, so
			// its params are RecyclerView.LayoutParams. Setting height here fixes every chart row
			// at itemHeight pixels.
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
			lp.height = itemHeight;
			itemView.setBackgroundColor(backgroundColor);
			// Chart holders receive this adapter as their GridItemListener and the savedState as
			// it is at creation time.
			holderGrid = new StockGridHolder(itemView, activity, this, savedState);
		}

		return holderGrid;
	}

	public void setHasHeader(boolean hasHeader) {
		this.hasHeader = hasHeader;
	}

	public void setAdView(AdRequest adRequest) {
		this.adRequest = adRequest;
	}

	/**
	 * The body is empty, so a full bind through bindDiagramHolder leaves the holder unchanged.
	 */
	public void bindDiagram(StockGridHolder holder, int position, ParentListItem parentItem) {
	}

	public void bindDiagramPayloads(StockGridHolder holder, int position, ParentListItem parentItem, List<Object> payloads) {
		StockGridItem gridItem = (StockGridItem) parentItem;
		// A non-empty payload list only redraws the chart from the item's data. An empty list does
		// the full bind below.
		if (payloads.size() > 0) {
			holder.refreshChart(gridItem);
		}
		else {
			// indexOf matches by equals, so index is the group's position among groups, not the
			// flat adapter position. It is -1 when the item is absent.
			int index = getGroups().indexOf(gridItem);
			// With a header, group 0 holds no stock. It receives the shared adRequest, guarded by the
			// check on the holder's adView, instead of stock data.
			if (hasHeader && index == 0) {
				if (!holder.adView.isLoading()) {
					holder.adView.loadAd(adRequest);
				}
			} else {
				holder.bind(gridItem, title, index, showDetails);
			}
		}
		
		if (holder.itemView != null) {
			// Uses the flat adapter position, which differs from index once alert children are
			// expanded above this row.
			holder.itemView.setContentDescription("DiagramList" + position);
		}
	}

	// ==========================
	//
	// Public AlertViewHolder methods
	//
	// ==========================

	public AlertViewHolder inflateAlertHolder(ViewGroup parent) {
		View itemView = inflater.inflate(LayoutIds.daigram_item_alert_v2, parent, false);
		return new AlertViewHolder(itemView, activity, this);
	}

	/**
	 * Finds the group that owns this child bundle and the child's index inside that group's list,
	 * then writes it into the same bundle as childPosition before binding. childPos stays -1 when
	 * no group holds the child. Example: with groups A(b0, b1) and B(c0), child c0 yields
	 * childPosition 0, found in group B.
	 */
	public void bindAlert(AlertViewHolder holder, int position, Object childItem) {
		Bundle bundle = (Bundle) childItem;
		List<? extends ParentListItem> parentItems = getGroups();
		int size = parentItems.size();
		int childPos = -1;
		for (int i = 0; i < size; i++) {
			ParentListItem parent = parentItems.get(i);
			// contains and indexOf both compare by equals. The loop stops at the first group that
			// contains the child.
			if (parent.getChildItemList() != null && parent.getChildItemList().contains(childItem)) {
				childPos = parent.getChildItemList().indexOf(childItem);
			}
			if (childPos > -1) {
				break;
			}
		}
		bundle.putInt("childPosition", childPos);
		holder.bind(bundle);
	}

	/**
	 * Does the same lookup as bindAlert. The payloads list is not read.
	 */
	public void bindAlertPayloads(AlertViewHolder holderAlert, int itemPosition, Object childItem, List<Object> payloads) {
		Bundle bundle = (Bundle) childItem;
		List<? extends ParentListItem> parentItems = getGroups();
		int size = parentItems.size();
		int childPos = -1;
		for (int i = 0; i < size; i++) {
			ParentListItem parent = parentItems.get(i);
			if (parent.getChildItemList() != null && parent.getChildItemList().contains(childItem)) {
				childPos = parent.getChildItemList().indexOf(childItem);
			}
			if (childPos > -1) {
				break;
			}
		}
		bundle.putInt("childPosition", childPos);
		holderAlert.bind(bundle);
	}

	// ===============
	//
	// GridItemListener
	//
	// ===============

	@Override
	public void onItemClick(int position) {
		// position is a group index here. Rows whose item has a non-null category2 do not dispatch
		// anything.
		StockGridItem gridItem = (StockGridItem) getGroups().get(position);
		if (gridItem.item.category2 == null) {
			if (listener != null) {
				Bundle extras = new Bundle();
				// Example: with a header, group 3 is reported as ItemPosition 2. Code 2 marks a
				// row click, and code 3 marks a voice click.
				extras.putInt("ItemPosition", hasHeader? position - 1 : position);
				listener.dispatch(2, extras, null);
			}
		}
	}

	@Override
	public void onVoiceClick(int position, ImageView renderView) {
		if (listener != null) {
			Bundle extras = new Bundle();
			extras.putInt("ItemPosition", hasHeader? position - 1 : position);
			listener.dispatch(3, extras, renderView);
		}
	}

	@Override
	public void onDeleteAlert(int childIndex, String stockKey) {
		if (listener != null) {
			int ind = -1;
			int size = getGroups().size();
			for (int i = 0; i < size; i++) {
				StockGridItem gridItem = (StockGridItem) getGroups().get(i);
				if (gridItem.item != null && gridItem.item.code.equals(stockKey)) {
					ind = i;
					break;
				}
			}
			if (ind > -1) {
				Bundle extras = new Bundle();
				extras.putInt("ItemPosition", hasHeader ? ind - 1 : ind);
				extras.putInt("AlertPosition", childIndex);
				listener.dispatch(5, extras, null);
				removeChild(ind, childIndex);
			}
		}
	}

	@Override
	public void onEditAlert(int childIndex, String stockKey) {
		// Uses the same lookup as onDeleteAlert but dispatches code 4. The scan runs even without
		// a listener, but the dispatch and the local removal of the child happen only when a
		// listener exists.
		int ind = -1;
		int size = getGroups().size();
		for (int i = 0; i < size; i++) {
			StockGridItem gridItem = (StockGridItem) getGroups().get(i);
			if (gridItem.item != null && gridItem.item.code.equals(stockKey)) {
				ind = i;
				break;
			}
		}
		if (ind > -1) {
			if (listener != null) {
				Bundle extras = new Bundle();
				extras.putInt("ItemPosition", hasHeader? ind - 1 : ind);
				extras.putInt("AlertPosition", childIndex);
				listener.dispatch(4, extras, null);
				removeChild(ind, childIndex);
			}
		}
	}

	// 3: ad banner, 2: footer, 1: alert child row, 0: stock diagram row
	@Override
	public int getItemViewType(int position) {
		// Group rows arrive wrapped in ParentWrapper, and anything else that is non-null is an
		// alert child. Example: with hasHeader and 10 flat items, position 0 gives 3, position 9
		// gives 2, and a wrapped group at position 4 gives 0. The footer type needs the last flat
		// item to be a group.
		Object object = getItem(position);
		int result = 0;
		if (object instanceof ParentWrapper) {
			if (hasHeader) {
				if (position == 0) {
					result = 3;
				}
				else if (position == items.size() - 1) {
					result = 2;
				}
			}
			else {
				if (position == items.size() - 1) {
					result = 2;
				}
			}
		} else if (object == null) {
			throw new IllegalStateException("Null object added");
		} else {
			result = 1;
		}
		return result;
	}

	/**
	 * Reuses or creates savedState, empties it, and then stores true under the code of each item
	 * that passes AppState.isSpecialItemAlt, also clearing that item's indexFlag. When showDetails
	 * is false, savedState is left empty.
	 */
	public void collectStates() {
		if (savedState == null) {
			savedState = new Bundle();
		}
		else {
			savedState.clear();
		}
		int size = getGroups().size();
		for (int i = 0; i < size; i++) {
			STKItem item = ((StockGridItem) getGroups().get(i)).item;
			if (showDetails && AppState.isSpecialItemAlt(item)) {
				savedState.putBoolean(((StockGridItem) getGroups().get(i)).item.code, true);
				((StockGridItem) getGroups().get(i)).item.indexFlag = false;
			}
		}
	}

}
