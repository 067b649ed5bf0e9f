/*
 * Runs edge-group work on a given looper, choosing the work by message code: code 1 refreshes the
 * updater's items and code 5 asks it to schedule an update. Codes 3 and 4 compare the stored stock
 * list with the updater's cached state and then draw into every cocktail ID bound to the updater's
 * provider. Code 3 re-posts itself every three seconds, so once started it keeps polling. Code 4
 * runs the same check only once. Both rewrite the updater's itemPositions, cachedItems, stockIds
 * and settings keys, which other updater code also reads.
 */
package com.drateto.appwidget;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drateto.appwidget.net.StorageHelper;
import com.drateto.appwidget.net.WidgetStockStore;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;

import java.util.List;

class EdgeGroupHandler extends Handler {
    final EdgeGroupUpdater updater;
    /**
     * Used to build the provider component and get the cocktail manager; the updater itself serves
     * as the context for storage and the stock store.
     */
    private Context appContext;

    public EdgeGroupHandler(EdgeGroupUpdater updater, Context context, Looper looper)
    {
        super(looper);
        this.updater = updater;
        this.appContext = context;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        // Codes other than 1, 3, 4 and 5 are ignored.
        switch (msg.what)
        {
            case 1:
                updater.refreshItems();
                
                break;
            case 3:
                ComponentName cpnEdgeGroup = new ComponentName(appContext, updater.getProviderClass());
                final SlookCocktailManager cocktailManager = SlookCocktailManager.getInstance(appContext);
                // May be null; each drawing loop below checks for that and then draws nothing.
                int[] cocktailIds = cocktailManager.getCocktailIds(cpnEdgeGroup);
                String pidName = "AppWidgetUID" + updater.getString(StringIds.app_pid);
                
                // A group counts as set up only when bytes are stored under "AppWidgetUID" plus
                // the app_pid string; otherwise each panel gets the no-group message.
                if(StorageHelper.loadBytes(updater, pidName) != null)
                {
                    // find IDs
                    WidgetStockStore stockStore = new WidgetStockStore(updater);
                    // Codes of stock group "1". An empty result shows the no-item message on each
                    // panel and leaves the cached state untouched.
                    List<String> stocks = stockStore.getStockCodes("1", false);
                    
                    if(stocks.size() == 0)
                    {
                        if (cocktailIds != null)
                        {
                            for (int i=0; i<cocktailIds.length; i++)
                            {
                                EdgeGroupProvider.showMessage(appContext, cocktailManager, cocktailIds[i],
                                        updater.getResources().getString(StringIds.edge_no_item2));
                            }
                        }
                    }
                    else
                    {
                        // Joins the codes with a trailing comma, so codes A and B become "A,B,".
                        // This exact text is compared with the saved ShareEdgeGroupString to
                        // detect a changed list.
                        StringBuilder stocksStr = new StringBuilder();
                        
                        for(String stock : stocks)
                        {
                            stocksStr.append(stock).append(",");
                        }

                        boolean refresh = false;
                        String stocksStr_old = updater.getSettings().getString("ShareEdgeGroupString", null);
                        // State counts as established only when a saved string exists and
                        // itemPositions is filled. Otherwise it is rebuilt unconditionally below,
                        // which covers empty in-memory maps even when the setting survived.
                        if((stocksStr_old != null) && (!updater.itemPositions.isEmpty()))
                        {
                            if(stocksStr_old.compareTo(String.valueOf(stocksStr)) != 0)
                            {
                                // A changed list drops cached items, renumbers positions from 1 in
                                // list order (A to 1, B to 2) and resets the saved item position
                                // to 1, so the display starts again at the first stock.
                                updater.cachedItems.clear();
                                updater.itemPositions.clear();
                                
                                for(int i=0; i<stocks.size(); i++)
                                {
                                    updater.itemPositions.put(stocks.get(i), (i+1));
                                }
                                
                                updater.stockIds = stocks.toArray(new String[stocks.size()]);
                                
                                updater.getSettings().edit().putString("ShareEdgeGroupString", String.valueOf(stocksStr)).commit();
                                updater.getSettings().edit().putInt("ShareEdgeGroupItemPosition", 1).commit();
                                
                                refresh = true;
                            }
                        }
                        else
                        {
                            // The first build renumbers the same way, but it leaves the saved item
                            // position as it was.
                            updater.cachedItems.clear();
                            updater.getSettings().edit().putString("ShareEdgeGroupString", String.valueOf(stocksStr)).commit();
                            updater.itemPositions.clear();
                            
                            for(int i=0; i<stocks.size(); i++)
                            {
                                updater.itemPositions.put(stocks.get(i), (i+1));
                            }
                            
                            updater.stockIds = stocks.toArray(new String[stocks.size()]);
                            
                            refresh = true;
                        }
                        
                        // A rebuild refreshes at once. An unchanged list redraws the cached items
                        // and refreshes only while ShareEdgeGroupVisibile is true.
                        if(refresh)
                        {
                        	updater.refreshItems();
                        }
                        else
                        {
                        	if (updater.getSettings().getBoolean("ShareEdgeGroupVisibile", false))
                            {
                        		if (cocktailIds != null)
                                {
                                    for (int i=0; i<cocktailIds.length; i++)
                                    {
                                    	EdgeGroupProvider.showItems(appContext, cocktailManager, cocktailIds[i], updater.cachedItems, false, updater.getDisplayOptions());
                                    }
                                }
                        		updater.refreshItems();
                            }
                        }
                    }
                }
                else
                {
                    if (cocktailIds != null)
                    {
                        for (int i=0; i<cocktailIds.length; i++)
                        {
                            EdgeGroupProvider.showMessage(appContext, cocktailManager, cocktailIds[i],
                                    updater.getResources().getString(StringIds.edge_no_group) + updater.getResources().getString(StringIds.app_name) + "!");
                        }
                    }
                }
                
                // Check the group again in 3 seconds
                if (updater.handler.hasMessages(3))
                {
                    // Removing any pending code 3 first keeps at most one code 3 queued on the
                    // updater's handler, so repeated code 3 messages do not stack extra
                    // three-second loops.
                    updater.handler.removeMessages(3);
                }
                updater.handler.sendEmptyMessageDelayed(3, 3000);
                break;
            // Repeats the code 3 check once, without rescheduling.
            case 4:
                ComponentName cpnEdgeGroup2A = new ComponentName(appContext, updater.getProviderClass());
                final SlookCocktailManager cocktailManager2A = SlookCocktailManager.getInstance(appContext);
                int[] mCocktailIdA = cocktailManager2A.getCocktailIds(cpnEdgeGroup2A);
                String pidNameA = "AppWidgetUID" + updater.getString(StringIds.app_pid);
                
                if(StorageHelper.loadBytes(updater, pidNameA) != null)
                {
                    // find IDs
                    WidgetStockStore stockStore = new WidgetStockStore(updater);
                    List<String> list = stockStore.getStockCodes("1", false);
                    
                    if(list.size() == 0)
                    {
                        if (mCocktailIdA != null)
                        {
                            for (int i=0; i<mCocktailIdA.length; i++)
                            {
                                EdgeGroupProvider.showMessage(appContext, cocktailManager2A, mCocktailIdA[i],
                                        updater.getResources().getString(StringIds.edge_no_item2));
                            }
                        }
                    }
                    else
                    {
                        StringBuilder builder = new StringBuilder();
                        for(String i : list) builder.append(i).append(",");
                        String stocksString = updater.getSettings().getString("ShareEdgeGroupString", null);
                        
                        boolean needRefresh = false;
                        if((stocksString != null) && (!updater.itemPositions.isEmpty()))
                        {
                            if(stocksString.compareTo(String.valueOf(builder)) != 0)
                            {
                                updater.cachedItems.clear();
                                updater.itemPositions.clear();
                                
                                for(int i=0; i<list.size(); i++)
                                {
                                    updater.itemPositions.put(list.get(i), (i+1));
                                }
                                
                                updater.stockIds = list.toArray(new String[list.size()]);
                                
                                updater.getSettings().edit().putString("ShareEdgeGroupString", String.valueOf(builder)).commit();
                                updater.getSettings().edit().putInt("ShareEdgeGroupItemPosition", 1).commit();
                                
                                needRefresh = true;
                            }
                        }
                        else
                        {
                            updater.cachedItems.clear();
                            updater.getSettings().edit().putString("ShareEdgeGroupString", String.valueOf(builder)).commit();
                            updater.itemPositions.clear();
                            
                            for(int i=0; i<list.size(); i++)
                            {
                                updater.itemPositions.put(list.get(i), (i+1));
                            }
                            
                            updater.stockIds = list.toArray(new String[list.size()]);
                            
                            needRefresh = true;
                        }
                        
                        // Unlike code 3, a changed list here only rebuilds the state and the saved
                        // setting. Drawing happens only when the list is unchanged, passing true
                        // where code 3 passes false, with no refreshItems call and no visibility
                        // check.
                        if(!needRefresh)
                        {
                            if (mCocktailIdA != null)
                            {
                                for (int i=0; i<mCocktailIdA.length; i++)
                                {
                                    EdgeGroupProvider.showItems(appContext, cocktailManager2A, mCocktailIdA[i], updater.cachedItems, true, updater.getDisplayOptions());
                                }
                            }
                        }
                    }
                }
                else
                {
                    if (mCocktailIdA != null)
                    {
                        for (int i=0; i<mCocktailIdA.length; i++)
                        {
                            EdgeGroupProvider.showMessage(appContext, cocktailManager2A, mCocktailIdA[i],
                                    updater.getResources().getString(StringIds.edge_no_group) + updater.getResources().getString(StringIds.app_name) + "!");
                        }
                    }
                }
                
                break;
            case 5:
                // Only forwards to scheduleUpdate with true.
                updater.scheduleUpdate(true);
                break;
        }
    }
}
