/*
 * Keeps one widget source's ordered stock codes, the quote items built from JSON responses, an
 * optional head stock, paging over the codes, and the stale and wait state that picks the status
 * icon. Callers set the page size and then the codes with setStockCodes, which resets items and
 * paging when the codes change. updateFromJsonWithHead either builds items in code order or merges
 * a newer response into the existing ones. isCacheValid decides from each item's sleep state
 * whether a reload is due. The static helpers read group codes from the group database.
 */
package com.drateto.appwidget;

import android.content.Context;

import com.drateto.appwidget.net.WidgetStockStore;
import com.drateto.appwidget.sqlite.GroupDbManager;
import com.drateto.appwidget.sqlite.object.CustomStock;
import com.drateto.appwidget.sqlite.object.Group;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Holds the stocks of one widget source together with its paging and refresh state
public class StockWidgetState
{
	/**
	 * Null until the first response with stocks, and again after the codes change; holds items in
	 * stock-code order.
	 */
	private List<WidgetSTKData> pageItems;
	/**
	 * First item of a response when hasHead is true; it may also appear in pageItems.
	 */
	private WidgetSTKData headStock;
	/**
	 * True until a response with stocks arrives, and again after reset or a change of codes.
	 */
	private boolean stale = true;
	private boolean loading = false;
	private String updateTime;
	private int themeMode;
	private int backgroundColor;
	/**
	 * Wait taken from the soonest item in isCacheValid; a positive value selects the pause icon in
	 * getStatusCode.
	 */
	private long elapsedMillis = 0;
	private String statusText = "";
	private int pageSize = 0;
	private int currentPage = 1;
	private int pageCount = 1;		//# 數字代表總頁數, 非 index
	private List<String> stockCodes;
	private String sourceKey = "";
	private String displayName = "";

	public static void loadGroupCodes(String groupId, ArrayList<String> codes, Context context)
	{
		loadGroupCodesWithNames("", groupId, codes, null, context);
	}
	
	/**
	 * Appends the stock IDs of the group with this numeric ID to codes and skips IDs already
	 * present, so merging several groups keeps each first occurrence. When names is given, it gets
	 * one entry per added code, prefixed with groupName and two spaces unless groupName equals "".
	 * A non-numeric groupId or any other exception is swallowed, keeping whatever was already
	 * added.
	 */
	public static void loadGroupCodesWithNames(String groupName, String groupId, ArrayList<String> codes, ArrayList<String> names, Context context)
	{
	    try
        {
			final long searchGroupId = Long.parseLong(groupId);
			
			Group group = new Group();
			group.setId(searchGroupId);
		    GroupDbManager groupDbManager = GroupDbManager.getInstance(context);
		    ArrayList<CustomStock> stocks = groupDbManager.getGroupStocks(group);
		    if (stocks != null && stocks.size() > 0)
            {
                for (CustomStock customStock : stocks)
                {
                	if (!codes.contains(customStock.getStockId()))
                    {
                    	codes.add(customStock.getStockId());
                    	if (names != null)
                    	{
                    		if (!groupName.equals(""))
                    		{
                    			names.add(groupName + "  " + customStock.getName());
                    		}
                    		else
							{
								names.add(customStock.getName());
							}
                    	}
                    }
                }
            }
        }
        catch(Exception ex)
        {
        }	
	}
	
	public void setConfig(int mode, int color)
	{
		this.themeMode = mode;
		this.backgroundColor = color;
	}
	
	public List<WidgetSTKData> getPageItems()
	{
		return pageItems != null ? pageItems : null;
	}
	
	public int getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public String getUpdateTime()
	{
		return updateTime != null ? updateTime : "";
	}
	
	public void setSourceKey(Context context, String sourceKey)
	{
		this.sourceKey = sourceKey;
		// Looks up the display name for the new key in the widget stock store on each call.
		WidgetStockStore widgetStockStore = new WidgetStockStore(context);
		displayName = widgetStockStore.findValue(this.sourceKey);
	}
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	public boolean isStale()
	{
		return stale;
	}
	
	public void setLoading(boolean loading)
	{
		this.loading = loading;
	}
	
	/**
	 * Marks the state for reload without dropping items or the page position.
	 */
	public void reset() 
	{
		elapsedMillis = 0;
		statusText = "";
		stale = true;
	}
		
	public long getElapsedMinutes() 
	{
		// Whole minutes, truncated: 119999 ms gives 1.
		return elapsedMillis / 60000L;
	}
	
	public long getElapsedMillis() 
	{
		return elapsedMillis;
	}
	
	public String getStatusText() 
	{
		return statusText;
	}
	
	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}
	
	public int getCurrentPage() 
	{
		return currentPage;
	}
	
	public int getPageCount()
	{
		return pageCount;
	}
	
	// Replaces the stock codes when they differ and resets paging and loaded items
	public boolean setStockCodes(List<String> stockCodes)
	{
		List<String> old = this.stockCodes;
		
		boolean changed;
		// stockCodes must be non-null. Codes are compared position by position, so the same codes
		// in a different order count as a change.
		if (old == null || old.size() != stockCodes.size())
		{
			changed = true;
		}
		else
		{
			int count = old.size();
			changed = false;
			for (int i = 0; i < count; i++)
			{
				if (!old.get(i).equals(stockCodes.get(i)))
				{
					changed = true;
					break;
				}
			}
		}

		if (changed)
		{
			this.stockCodes = stockCodes;
			pageItems = null;
			currentPage = 1;
			// Page count rounds up: 7 codes with pageSize 3 give 6/3+1 = 3, and an empty list
			// gives 1 because -1/3 truncates to 0. pageSize is read only here, so setPageSize must
			// come before the codes change to take effect.
			if (pageSize > 0)
			{
				pageCount = (this.stockCodes.size() - 1) / pageSize + 1;
			}
			else
			{
				pageCount = 1;
			}
			stale = true;
			elapsedMillis = 0;
			statusText = "";
		}

		return changed;
	}

	public boolean nextPage()
	{
		boolean switched = false;
		// Wraps from the last page back to 1, so 3 pages go 1, 2, 3, 1; a single page never
		// switches.
		if (pageCount > 1)
		{
			currentPage++;
			if (currentPage > pageCount)
			{
				currentPage = 1;
			}
			switched = true;
		}
		return switched;
	}
	
	public String getSourceKey()
	{
		return sourceKey;
	}
	
	public int getPageOffset()
	{
		// Index of the first code on the current page, e.g. 3 for page 2 with pageSize 3. It is 0
		// while no items are loaded or when there is a single page.
		return pageItems != null ? pageCount > 1 ? currentPage > 1 ? (currentPage - 1) * pageSize : 0 : 0 : 0;
	}
	
	public int getPageItemCount()
	{
		return pageItems != null ? pageItems.size() : 0;
	}
	
	public WidgetSTKData getPageItem(int index)
	{
		return pageItems != null ? pageItems.get(index) : null;
	}
	
	public WidgetSTKData getHeadStock()
	{
		return headStock;
	}
	
	// Returns false and stores the shortest wait when no stock is in its sleep state; sleeping sids go to oldItems
	public boolean isCacheValid(Context context, List<String> oldItems)
	{
		boolean cache = false;
		
		try
		{
			// Set to true at once, so missing items, a missing or short updateTime, or any
			// exception all leave the cache treated as valid.
			cache = true;
			if (pageItems != null && updateTime != null && updateTime.length() > 5)
			{
				boolean hasSleeping = false;
				
				if (oldItems != null)
				{
					oldItems.clear();
				}
				
				long waitMiliSecond = 0L;
				String textTime = "";
				
				if (headStock != null)
				{
					// The head stock's sleep state counts like a page item's, but its sid is never
					// added to oldItems.
					if (headStock.updateSleepState(context, updateTime))
					{
						hasSleeping = true;
					}
					else
					{
						hasSleeping = false;
						waitMiliSecond = headStock.getWaitMillis();
						textTime = headStock.describeTime(updateTime);
					}
				}
				else
				{
					hasSleeping = false;
				}
				
				for (WidgetSTKData widgetSTKData : pageItems)
				{
					if (widgetSTKData != null)
					{
						if (widgetSTKData.updateSleepState(context, updateTime))
						{
							if (oldItems != null)
							{
								oldItems.add(widgetSTKData.getSid());
							}
							
							hasSleeping = true;
						}
						else
						{
							// Waits of 5000 then 3000 keep 3000 and that item's time text. A
							// stored 0 is always replaced by the next item's wait.
							if (waitMiliSecond == 0 || widgetSTKData.getWaitMillis() < waitMiliSecond)
							{
								waitMiliSecond = widgetSTKData.getWaitMillis();
								textTime = widgetSTKData.describeTime(updateTime);
							}
						}
					}
				}
				
				// One sleeping item is enough to keep the cache and clear the wait. Only when no
				// item sleeps does it return false to signal a reload.
				if (hasSleeping)
				{
					elapsedMillis = 0L;
					statusText = "";
				}
				else
				{
					cache = false;
					elapsedMillis = waitMiliSecond;
					statusText = textTime;
				}
			}
		}
		catch(Exception ex)
		{
		}
		
		return cache;
	}
	
	public int getStatusCode()
	{
		// Same icons and priority as WidgetSTKData.getStatus: loading, then manual-refresh mode,
		// then a pending wait, then normal.
		return loading ? WidgetHelper.ICON_ERROR : WidgetPreferences.manualRefresh ? WidgetHelper.ICON_REFRESN : elapsedMillis > 0 ? WidgetHelper.ICON_PAUSE : WidgetHelper.ICON_AUTO;
	}
	
	public void updateFromJson(JSONObject json)
	{
		updateFromJsonWithHead(json, true);
	}
	
	//# 處理更新狀況
	public void updateFromJsonWithHead(JSONObject json, boolean hasHead)
	{
		// updateTime is replaced even when the response has no stocks; in that case nothing else
		// changes.
		updateTime = JsonWrapper.getStringValue(json, "time");
		
		JSONArray items = JsonWrapper.getJSONArray(json, "stk");
		if (items != null && items.length() > 0)
		{
			// Merge path: items already exist, so the received data updates them in place.
			if (pageItems != null && pageItems.size() > 0)
			{
				int pageSize = pageItems.size();
				int jsonCount = items.length();
				
				int pageItemsOffset = 0;

				// Received items follow page order; page items skipped on the way are marked as not updated
				for (int i = 0; i < jsonCount; i++)
				{
					try
					{
						JsonWrapper node = new JsonWrapper(items, i);
						String sid = node.getString("sid");
						
						// With hasHead, the first entry goes to headStock when the sids match.
						// Otherwise headStock is marked not new and the entry is matched against
						// the page items.
						if (hasHead && i == 0)
						{
							if (headStock != null)
							{
								if (headStock.getSid().equals(sid))
								{
									headStock.applyStockData(node);
									continue;
								}
								else
								{
									headStock.setNewTime(false);
								}
							}
						}
						
						// pageItemsOffset only moves forward, and page items passed over are
						// marked not new. With items A, B, C and response A, C, B is marked while
						// A and C are updated. With response C, A, both A and B are marked on the
						// way to C, and A then finds no match.
						for (; pageItemsOffset < pageSize; pageItemsOffset++)
						{
							try
							{
								WidgetSTKData currentWidgetSTKData = pageItems.get(pageItemsOffset);
								if (currentWidgetSTKData != null)
								{
									if (currentWidgetSTKData.getSid().equals(sid))
									{
										currentWidgetSTKData.applyStockData(node);
										pageItemsOffset++;
										break;
									}
									else
									{
										currentWidgetSTKData.setNewTime(false);
									}
								}
							}
							catch (Exception ex)
							{
								break;
							}
						}
					}
					catch (Exception ex)
					{
					}
				}
				
				// Page items after the last match are marked not new.
				for (; pageItemsOffset < pageSize; pageItemsOffset++)
				{
					WidgetSTKData currentWidgetSTKData = pageItems.get(pageItemsOffset);
					if (currentWidgetSTKData != null)
					{
						currentWidgetSTKData.setNewTime(false);
					}
				}
			}
			else
			{
				ArrayList<WidgetSTKData>	widgetSTKDatas = new ArrayList<WidgetSTKData>();
				pageItems = new LinkedList<WidgetSTKData>();
				for (int i = 0; i < items.length(); i++)
				{
					WidgetSTKData dummyItem;
					try 					
					{
						JsonWrapper dummyItemObj = new JsonWrapper(items, i);
						dummyItem = new WidgetSTKData();
						// Each entry is wrapped with the response's time and rc so that parseJson
						// sees a single-stock response. Any failure leaves a null entry, and with
						// hasHead a failed first entry leaves headStock null.
						dummyItem.parseJson(new JSONObject("{\"stk\":" + dummyItemObj + ",\"time\":\"" + json.optString("time") + "\",\"rc\":\"" + json.optString("rc") + "\"}"));
						dummyItem.applyStockData(dummyItemObj);
						dummyItem.setDisplay(themeMode, backgroundColor);
					}
					catch (Exception ex)
					{
						dummyItem = null;
					}
					
					widgetSTKDatas.add(dummyItem);
					
					if (hasHead && i == 0)
					{
						headStock = dummyItem;
					}
				}
				
				// Keep the order of the stock codes; codes without received data get an empty item
				for (int i = 0; i < stockCodes.size(); i++)
				{
					boolean match = false;
					
					for (int j = 0; j < widgetSTKDatas.size(); j++)
					{
						if (widgetSTKDatas.get(j) != null && stockCodes.get(i).equalsIgnoreCase(widgetSTKDatas.get(j).getSid()))
						{
							match = true;
							pageItems.add(widgetSTKDatas.get(j));
							break;
						}
					}
					
					if (match == false)
					{
						WidgetSTKData emptyStock = new WidgetSTKData();
						emptyStock.resetWithSid(stockCodes.get(i));
						emptyStock.setDisplay(themeMode, backgroundColor);
						pageItems.add(emptyStock);
					}
				}
			}
			
			// Only a response that contains stocks clears stale and loading.
			stale = false;
			loading = false;
		}
	}
}
