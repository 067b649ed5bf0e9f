/*
 * Base for the native fundamentals fragments, holding the shared palette and text sizes. It keeps
 * the group and page positions, the detail and see-more flags and the current stock across
 * recreation. onCreate reads the same keys that onSaveInstanceState writes, taking them from the
 * arguments on first creation and from the saved bundle afterwards. The get and set helpers open
 * an encrypted preference store lazily, so subclasses may call them at any point after attachment.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

//基本面:Native基本面 History留存  Listview等等基底
public class NativeAfterBaseFragment extends BaseFragment{
    /**
     * One store name for every subclass, so subclasses keep their keys apart by prefixing them, as
     * NativeBrokerageFragment does with its TAG.
     */
    public final String prefsName = "NativeAfterSP";
    protected final int pageSize = 30;

    //Native 介面裡面的Group位置
    protected int nativeGroupPos = -1;
    //Native 介面裡面的Page位置
    protected int pagePos = -1;

    protected final int colorBackground = 0xFF2C3235;
    protected final int titleTextSize = 16;
    protected final int textSize = 12;
    protected final int colorPanel = 0xFF2C3235;
    protected final int colorText = 0xFFE1E1E1;
    protected final int colorAccent = 0xFF0C8BCF;
    protected final int colorLabel = 0xFF777E81;
    protected final int colorGroupBackground = 0xFF182125;
    protected final int colorRowBackground = 0xFF090A0B;
    protected final int colorHighlight = 0xFFFFAF00;
    protected final int colorSelected = 0xFF0C8BCF;
    protected final int colorSeparator = 0xFFE64D3E;
    protected final int colorDisabled = 0xFF7A50A4;
    protected final int colorMuted = 0xFFA9C413;
    protected final int colorWarning = 0xFFFF5608;
    protected final int colorNegative = 0xFFAA204A;
    protected final int colorPositive = 0xFF00C0BA;
    protected final int colorGrey = 0xFF777E81;
    protected int textSizeValue = textSize;
    protected EncryptedPreferences prefs;
    protected boolean enabled = true;
    protected STKItem stockItem;
    protected boolean newStockDetail3 = false;
    protected boolean seeMore = false;
    protected TextView noDataLabel;
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is hidden only for the new detail layout in showMode 0. That layout also
        // calls the parent fragment's onActivityResult with request 101, result 0 and no data, so
        // a parent fragment must exist whenever newStockDetail3 is set.
        if(AppState.showMode == 0 && newStockDetail3)
        {
            getActionBar().hide();
        }
        if(newStockDetail3)
        {
            getParentFragment().onActivityResult(101, 0, null);
        }
    }
 
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate exactly, including the trailing space in
		// the page key, or restored values fall back to their defaults.
		outState.putInt("NativeGroupPos", nativeGroupPos);
	    outState.putInt("PAGE ", pagePos);
	    outState.putBoolean("NewStockDetail", newStockDetail3);
	    outState.putBoolean("isComposite", composite);
	    outState.putBoolean("isSeeMore", seeMore);
	    outState.putParcelable("stkItem", stockItem);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation reads getArguments, which must then be non-null. A missing NewStockDetail
        // argument keeps the field's current value, but from a saved bundle it becomes false.
        if (savedInstanceState == null) {
            nativeGroupPos = (getArguments().getInt("NativeGroupPos", 0));
            pagePos = (getArguments().getInt("PAGE ", 0));
            newStockDetail3 = getArguments().getBoolean("NewStockDetail", newStockDetail3);
            composite = getArguments().getBoolean("isComposite", true);
            seeMore = getArguments().getBoolean("isSeeMore", false);
            stockItem = getArguments().getParcelable("stkItem");
        } else {
        	nativeGroupPos = (savedInstanceState.getInt("NativeGroupPos", 0));
            pagePos = (savedInstanceState.getInt("PAGE ", 0));
            newStockDetail3 = savedInstanceState.getBoolean("NewStockDetail", false);
            composite = savedInstanceState.getBoolean("isComposite", true);
            seeMore = savedInstanceState.getBoolean("isSeeMore", false);
            stockItem = savedInstanceState.getParcelable("stkItem");
        }
    }

    @Override
    public void onResume() {
    	super.onResume();
        // Properties are loaded only when the inherited fields are still null, so a resumed
        // fragment reuses them.
        if (props == null) {
            props = ConfigLoader.loadMessageProperties(activity);
        }
        if (configProps == null) {
            configProps = ConfigLoader.loadConfigProperties(activity);
        }
    }

    /**
     * @see com.drateto.function.BaseFragment#onItemSelected(com.drateto.variable.object.STKItem)
     * 用此方法更換 stockItem
     */
    @Override
    public void onItemSelected(STKItem stkItem) {
    	super.onItemSelected(stkItem);
        // Only replaces the stored item; subclasses extend this to reset their own cached data.
        stockItem = stkItem;
    }
    
    //歷史留存
    protected void initPrefs() {
        // Called by each accessor below when prefs is null, so the store is opened on the first
        // read or write.
        prefs = new EncryptedPreferences(activity);
        prefs.open(prefsName);
    }

    protected int getInt2(String key, int defaultValue) {
        return getIntCapped(key, defaultValue, 99999);
    }

    protected int getIntCapped(String key, int defaultValue, int maxValue) {
        if (prefs == null) {
            initPrefs();
        }
        int value = prefs.getInt(key, defaultValue);
        // A stored value above maxValue is overwritten with the default and the default is
        // returned. For example, a stored 5 with maxValue 3 and default 0 returns 0 and saves 0.
        // maxValue itself and any negative value pass through unchanged.
        if (value > maxValue) {
            prefs.putInt(key, defaultValue);
        } else {
            defaultValue = value;
        }
        return defaultValue;
    }

    protected void setInt(String key, int value) {
        if (prefs == null) {
            initPrefs();
        }
        prefs.putInt(key, value);
    }

    protected boolean getBoolean3(String key, boolean defaultValue) {
        if (prefs == null) {
            initPrefs();
        }
        return prefs.getBoolean2(key, defaultValue);
    }

    protected void setBoolean(String key, boolean value) {
        if (prefs == null) {
            initPrefs();
        }
        prefs.putBoolean(key, value);
    }

}
