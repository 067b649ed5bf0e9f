/*
 * Same warrant rank screen as WarrantPopularRankFragment, built from RankGroupV3 groups and
 * RankListAdapterV3 lists, with a black, skinned look. Message and config properties load in
 * onAttach, so they are ready before onCreate picks the title. onCreateView reads the
 * WARRANT_HOT_Name titles and WARRANT_HOT_Code keys, and buildRankList builds one group per key
 * from its _Name and _Code arrays. Each section's ListView is sized to fit its rows twice: right
 * away and 50 ms later. A row tap sends a "WebAfterView" manager event. The static
 * StockOptionTabsFragment.enabled flag decides whether setupActionBar runs.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.RankListAdapterV3;

import java.util.ArrayList;
import java.util.List;

public class WarrantPopularRankV3Fragment extends BaseFragment {

    private String title;
    private String[] warrantCodes;
    private String[] warrantNames;
    private List<RankGroupV3> rankList;
    /**
     * Loop cursor only; it ends on the last group, so row clicks read their group from the
     * ListView tag.
     */
    private RankGroupV3 currentItem;

    /**
     * Sent as "eventFrom" with every row tap.
     */
    private final String eventFrom = "WarrantPopularRankV3";

    private View actionBarView;

    /**
     * onAttach runs before onCreate, so props is set when onCreate reads STOCK_INFO_TITLE.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.props = ConfigLoader.loadMessageProperties(activity);
        this.configProps = ConfigLoader.loadConfigProperties(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start uses STOCK_INFO_TITLE in showMode 3 and the config bundle's "title"
        // otherwise; a recreation takes the value saved under "title".
        if (savedInstanceState == null){
            if(AppState.showMode == 3){
                title = props.getProperty("STOCK_INFO_TITLE");
            }else{
                title = config.getString("title");
            }
        }
        else {
            title = savedInstanceState.getString("title");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // showMode 3 uses the v2 bar, looked up by id; other modes use actionbar_normal, which
        // setupActionBar searches by tag.
        if(AppState.showMode == 3){
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        }else{
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        }

        // When the shared static flag is false, this creation skips the action bar and only sets
        // the flag back to true.
        if(StockOptionTabsFragment.enabled){
            setupActionBar();
        }
        else{
            StockOptionTabsFragment.enabled = true;
        }

        // Titles and group keys are read by the same index in buildRankList.
        warrantNames = getConfigArray("WARRANT_HOT_Name");
        warrantCodes = getConfigArray("WARRANT_HOT_Code");

        View root = inflater.inflate(LayoutIds.fragment_hot_stock_rank, container, false);

        LinearLayout mainList = (LinearLayout) root.findViewById(ViewIds.androidcht_ui_popular_stock_warrant_rank_content_list);
        // The section container is black behind every section.
        mainList.setBackgroundColor(Color.BLACK);

        // Null when the code array is null, and then the loop adds nothing.
        rankList = buildRankList(warrantNames, warrantCodes);


        if(rankList != null) {
            for (int i = 0; i < rankList.size(); i++) {

                currentItem = rankList.get(i);

                View fragmentChooseStockItem = inflater.inflate(LayoutIds.include_smart_choose_stock_item_v3,null );

                TextView title = (TextView)fragmentChooseStockItem.findViewById(ViewIds.stock_item_title);
                final ListView listView = (ListView) fragmentChooseStockItem.findViewById(ViewIds.stock_item_listview);

                // Fixed title height of 32 dp, converted through DimensionTextUtility.
                title.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 32);

                title.setText(currentItem.title);
                title.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                title.setBackgroundColor(Color.BLACK);

                RankListAdapterV3 adapter = new RankListAdapterV3(activity, currentItem.names, currentItem.ids);
                listView.setAdapter(adapter);

                measureListViewHeight(listView);

                // The click handler reads the group from this tag, since currentItem moves on with
                // the loop.
                listView.setTag(currentItem);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes items, ids and names together, so the filtered arrays
                        // must line up row for row.
                        RankGroupV3 group = (RankGroupV3)parent.getTag();

                        Bundle arg = new Bundle();
                        arg.putString("functionItem", group.items[position]);
                        arg.putString("functionID", group.ids[position]);
                        arg.putString("functionName", group.names[position]);
                        arg.putString("eventFrom", eventFrom);
                        WarrantPopularRankV3Fragment.this.sendManagerEvent("WebAfterView", arg);
                    }
                });

                mainList.addView(fragmentChooseStockItem);

                // Runs the measurement again after attachment, when getWidth() is no longer 0.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        measureListViewHeight(listView);
                    }
                }, 50);

            }
        }

        mainList.invalidate();

        return root;
    }

    /**
     * Builds one group per key K in names from K_Name and K_Code, with "$" entries removed from
     * both. Each code splits at its first "@", so "A1@X9" gives item "A1" and id "X9". titles is
     * indexed by the same i and must be at least as long as names.
     */
    private List<RankGroupV3> buildRankList(String[] titles, String[] names){
        List<RankGroupV3> ret = null;
        if(names != null){
            ret = new ArrayList<>();

            for(int i = 0; i < names.length; i++){
                String[] temponames = getConfigArray(names[i] + "_Name");
                String[] tempocode = getConfigArray(names[i] + "_Code");

                RankGroupV3 item = new RankGroupV3(this);
                item.title = titles[i];
                item.names = filterNames(temponames);
                // The filtered codes are read for their length next, so every K_Code array must
                // exist.
                tempocode = filterNames(tempocode);

                String[] ids = new String[tempocode.length];
                String[] items = new String[tempocode.length];

                if(tempocode.length > 0){
                    for(int j = 0; j < tempocode.length; j++){
                        // each code entry has the form "item@id"
                        String code = tempocode[j];
                        // A code without "@" gives -1 here, and substring(0, -1) then throws.
                        int splitIndex = code.indexOf("@");

                        items[j] = code.substring(0, splitIndex);
                        ids[j] = code.substring(splitIndex + 1);
                    }
                }
                item.ids = ids;
                item.items = items;

                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * Null or empty input comes back unchanged; otherwise a new array, in order, of the entries
     * without "$". For example, {"a","b$"} gives {"a"}.
     */
    private String[] filterNames(String[] names){
        String[] ret = names;

        if(names != null && names.length != 0) {
            ArrayList<String> nameList = new ArrayList<>();

            for(int i = 0; i < names.length; i++){
                String name = names[i];
                if(!name.contains("$")){
                    nameList.add(name);
                }
            }

            ret = nameList.toArray(new String[nameList.size()]);
        }

        return ret;
    }

    /**
     * Sets an explicit list height: the measured height of every row plus a divider between each
     * pair. For example, two 50 px rows with a 2 px divider give 102 px.
     */
    private void measureListViewHeight(ListView listView){
        ListAdapter adapter = listView.getAdapter();

        if(adapter != null){
            int totalHeight = 0;

            // Width spec capped at the list's current width; the height spec 0 is UNSPECIFIED, so
            // each row reports its natural height.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            for(int i = 0; i < adapter.getCount(); i++){
                View listItem = adapter.getView(i, null, listView);

                listItem.measure(widthMeasureSpec, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            // Setting the changed params again and requesting layout applies the new height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

            listView.setLayoutParams(params);
            listView.requestLayout();
            listView.invalidate();
        }
    }

    /**
     * Shows only the custom view, with no home icon and no bar background. showMode 3 adds a menu
     * button that toggles the host menu and hides the right button. Other modes find the views by
     * tag, label the left button with BACK so it pops the back stack, and hide the right button. A
     * shared tail then colors the title white and sets it.
     */
    private void setupActionBar(){

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        TextView titleText = null;

        if(AppState.showMode == 3){
            Button btnRight;

            titleText = (TextView)actionBarView.findViewById(ViewIds.text);
            Button btnLeft = (Button)actionBarView.findViewById(ViewIds.left);
            btnLeft.setBackgroundResource(DrawableRes.btn_menu);

            btnRight = (Button)actionBarView.findViewById(ViewIds.right);
            // INVISIBLE keeps the button's space in the bar.
            btnRight.setVisibility(View.INVISIBLE);
            ((ViewGroup.MarginLayoutParams) btnLeft.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity,5);
            ((ViewGroup.MarginLayoutParams) btnLeft.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity,30);
            ((ViewGroup.MarginLayoutParams) btnLeft.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity,30);

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.toggleMenu();
                }
            });
        }else {
            Button backBtn = null;

            // actionbar_normal must contain views tagged "Text", "BtnLeft" and "BtnRight"; the
            // calls that follow use each result directly.
            titleText = (TextView)actionBarView.findViewWithTag("Text");
            backBtn = (Button)actionBarView.findViewWithTag("BtnLeft");
            backBtn.setText(props.getProperty("BACK",""));
            Button btnRight = (Button)actionBarView.findViewWithTag("BtnRight");
            btnRight.setVisibility(View.INVISIBLE);
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });

        }
        // Both branches assign titleText, so this tail applies to either bar.
        titleText.setTextColor(Color.WHITE);
        titleText.setText(title);
    }
}
