/*
 * Presents a drill-down list for picking a product. The top level shows two category codes;
 * picking a category loads its sub-list from configuration. Picking a code starting with STK sends
 * a range query whose reply arrives through SearchCallback, and picking any other code sends it to
 * the host and closes the screen. Each level shown through pushSearch goes onto the paired
 * codeHistory and nameHistory lists, which SearchBackListener pops to return one level.
 * showResults is where the arrays held here and in the adapter are swapped.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class InvestSearchFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
    SearchResultAdapter resultAdapter;
    /**
     * Codes of the level on screen; the two starting values are the categories that onItemClick
     * and the adapter treat specially.
     */
    private String[] codes = new String[] {
    	"01",
    	"02" };
    /**
     * Labels of the level on screen, index-aligned with codes.
     */
    private String[] names;

    private ListView listView;
    private TelegramRequestBuilder requestBuilder;
    private PublishTelegram publisher;

    private View actionBarView;
    private TextView titleView;
    private Button leftButton;
    private Button rightButton;

    /**
     * Stacks of shown levels, always added to and removed from together; the last entry is the
     * level currently displayed.
     */
    ArrayList<String[]> codeHistory = new ArrayList<String[]>();
    ArrayList<String[]> nameHistory = new ArrayList<String[]>();

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        requestBuilder = TelegramRequestBuilder.getInstance();
        publisher = PublishTelegram.getInstance();
        configProps = ConfigLoader.getConfigProperties((Context) activity);
        props = ConfigLoader.getMessageProperties((Context) activity);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The adapter counts rows by names while clicks index codes, so this comma-separated
        // property needs one name per starting code.
        names = props.getProperty("INVESTCALCULATING_NAME").split(",");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // showMode 3 finds the action bar views by id and uses the back drawable; other modes find
        // them by tag, label the left button and hide the right one.
        if (AppState.showMode == 3)
        {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            leftButton = (Button) actionBarView.findViewById(ViewIds.left);
            leftButton.setBackgroundResource(DrawableRes.btn_back_2);
            titleView = (TextView) actionBarView.findViewById(ViewIds.text);
        }
        else
        {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
            leftButton = (Button) actionBarView.findViewWithTag("BtnLeft");
            leftButton.setText(props.getProperty("BACK", ""));
            rightButton = (Button) actionBarView.findViewWithTag("BtnRight");
            rightButton.setVisibility(View.INVISIBLE);
            titleView = (TextView) actionBarView.findViewWithTag("Text");
        }

        leftButton.setOnClickListener(new SearchBackListener(this));
        titleView.setTextColor(Color.WHITE);
        titleView.setText(props.getProperty("INVESTCALCULATING_PRODUCT_SERCH"));
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        View contentView = inflater.inflate(LayoutIds.fragment_invest_search, null);

        listView = (ListView) contentView.findViewById(ViewIds.content_listview);

        // The top level becomes the first history entry, so pressing back from it empties the
        // history and leaves the screen.
        codeHistory.add(codes);
        nameHistory.add(names);

        resultAdapter = new SearchResultAdapter(this, codes, names);

        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(this);

        if (AppState.showMode == 3)
        {
            listView.setDividerHeight(0);
        }

        return contentView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    	// A category code opens a sub-list read from the config arrays keyed "<code>_Code" and
    	// "<code>_Name", e.g. "01_Code" and "01_Name".
    	if (codes[position].equals("01") || codes[position].equals("02"))
    	{
 			pushSearch(getConfigArray(codes[position]+"_Code"), getConfigArray(codes[position]+"_Name"));
    	}
    	else if (codes[position].startsWith("STK"))
        {
        	// Requests the range 0 to 999 under this code; SearchCallback handles the reply
        	// asynchronously and pushes it as a new level.
        	int requestId = publisher.query("S", requestBuilder.buildRangeQuery(codes[position], 0, 999), new SearchCallback(this));
		    // A negative request id means the query was not sent; it is turned into a message
		    // through getResString and the host's data is cleared.
		    if (requestId < 0)
		    {
		        ToastUtility.showToast(activity, getResString(requestId));
		        host.clearData();
		        return;
		    }
        }
		else
		{
           	// Any other code is a final pick: it goes to the host under "SelectedSTKId" with event
           	// 65536, and then the screen closes.
           	Bundle args = new Bundle();
           	args.putString("SelectedSTKId", codes[position]);
        	host.onTabEvent(65536, args);
        	activity.onBackPressed();
		}
    }

    /**
     * Records the new level on both history stacks before showing it, so the back button can
     * return to the level before.
     */
    public void pushSearch(String[] codes, String[] names)
    {
    	codeHistory.add(codes);
    	nameHistory.add(names);
    	showResults(codes, names);
    }

    /**
     * Shows a level without touching the history; pushSearch uses it, and so does the back button
     * when returning to an earlier level.
     */
    public void showResults(String[] code, String[] name)
    {
    	codes = code;
    	names = name;
    	// Drop the leading entry when its code ends with "ZZ"
   		if (codes[0].endsWith("ZZ"))
		{
    		// Copies all but the first entry, e.g. codes [XZZ,B,C] become [B,C] and the names drop
    		// their first entry in step.
    		String[] cCode = new String[codes.length - 1];
    		String[] cName = new String[names.length - 1];
    		for(int i = 0 ; i < cCode.length ; i++)
    		{
    			cCode[i] = codes[i+1];
    			cName[i] = names[i+1];
    		}

    		codes = cCode;
    		names = cName;
		}
    	// The history keeps the untrimmed arrays, so the trim is repeated each time that level is
    	// shown again.
    	resultAdapter.updateData(codes, names);
    	resultAdapter.notifyDataSetChanged();
    }
}
