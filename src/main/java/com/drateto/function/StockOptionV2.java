/*
 * Shows a list of stock-option menu entries whose names and codes come from the MENU_I18_Name2 and
 * MENU_I18_Code2 config arrays, with a back button in a custom action bar. List clicks go to
 * FunctionItemClickListener3. showSosDialog reads the SOS code, name and default lists from the
 * config properties on first use and shows the names in a selectable item dialog handled by
 * IssuerItemClickListener.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.SimpleTextListAdapter;
import com.drateto.widget.text.DialogUtils;

public class StockOptionV2 extends BaseFragment
{

    private LinearLayout rootLayout;
	private ListView listView;
    /**
     * Loaded together in onCreateView; only menuNames feeds the list adapter.
     */
    String[] menuNames, menuCodes;
    /**
     * The item dialog last created by showSosDialog.
     */
    ActionDialog dialog;
	/**
	 * The SOS lists stay null until the first showSosDialog call and are then kept for later
	 * calls.
	 */
	String[] sosCodes;
	private String[] sosNames, sosDefaults;
    private final String tag = "StockOptionV2";
    int selectedIndex;

    public StockOptionV2()
    {
    }

    @Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Properties are loaded here, before any view exists, so showSosDialog can read
		// configProps.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
	}

    private final boolean showAll = false;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

        // Enables the host again, which CooperationAreaDetail disables while it is shown.
        host.setEnabled(true);

        menuNames = getConfigArray("MENU_I18_Name2");
        menuCodes = getConfigArray("MENU_I18_Code2");

        for (int i = 0; i < menuNames.length; i++){
        }

        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA29));
        LinearLayout.LayoutParams rootCarrierType = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootCarrierType);

        View view = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(view);
        DratetoTextView titleView = (DratetoTextView)view.findViewById(ViewIds.actionbar_title);
        titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(props.getProperty("STOCK_INFO_TITLE"));
        DratetoActionBarButton button = (DratetoActionBarButton)view.findViewById(ViewIds.actionbar_left);
        button.setText(props.getProperty("BACK", ""));
        button.setOnClickListener(new OptionBackListener(this));

        LinearLayout.LayoutParams listCarrierType = new LinearLayout.
                LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the list take the space left in the vertical root layout.
        listCarrierType.weight = 1;
        SimpleTextListAdapter adapter = new SimpleTextListAdapter(activity, menuNames);
        listView = new ListView(activity);
        listView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA29));
        listView.setContentDescription("ListView");
        listView.setAdapter(adapter);
        // A transparent cache color hint keeps the skin background visible behind the list while
        // it scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDividerHeight(1);
        listView.setDivider(activity.getResources().getDrawable(android.R.drawable.divider_horizontal_bright));
        listView.setOnItemClickListener(new FunctionItemClickListener3(this));
        rootLayout.addView(listView, listCarrierType);

		return rootLayout;
	}

	/**
	 * Each SOS list is looked up once and cached in its field, so later changes to configProps are
	 * not seen by later calls.
	 */
	public void showSosDialog(String title, String sos)
	{

        if(sosCodes == null) {
            // getProperty returns null when the stored value is not a String, so a value stored
            // directly as a String[] is fetched with get instead; a String value is split on
            // commas, for example "A,B" gives {"A", "B"}.
            if (configProps.getProperty("SOS_Code") != null) {
                sosCodes = configProps.getProperty("SOS_Code").split(",");
            } else if (configProps.get("SOS_Code") != null) {
                sosCodes = (String[]) configProps.get("SOS_Code");
            }
        }

        if(sosNames == null) {
            if (configProps.getProperty("SOS_Name") != null) {
                sosNames = configProps.getProperty("SOS_Name").split(",");
            } else if (configProps.get("SOS_Name") != null) {
                sosNames = (String[]) configProps.get("SOS_Name");
            }
        }

        if(sosDefaults == null)
        {
            if(configProps.getProperty("SOS_DEFAULT") != null)
                sosDefaults = configProps.getProperty("SOS_DEFAULT").split(",");
            else if (configProps.get("SOS_DEFAULT") != null)
                sosDefaults = (String[])configProps.get("SOS_DEFAULT");
        }

        if(sosDefaults != null && sosDefaults[0].equals("") == false)
        {
            for(int i=0;i<sosCodes.length;i++)
            {
                if(sosCodes[i].equals(sosDefaults[0]) == true)
                    break;
            }
        }


        // The dialog items are sosNames, and IssuerItemClickListener handles the chosen item.
        dialog = DialogUtils.createItemDialog(activity, title, sosNames, true, new IssuerItemClickListener(this));

        dialog.show();

	}


    /** Menu codes of the warrant menu; FunctionItemClickListener3 maps each one to its screen. */
    enum FunctionList {
        WARRANT_CALCULATOR, WARRANT_FILTER, WARRANT_HOT, RISK_HEDGING, SOS, SOT
    }
}
