/*
 * Builds a screen of warrant rank sections from config arrays and turns a row tap into a
 * "WebAfterView" manager event. onCreate settles the title. onCreateView reads the
 * WARRANT_HOT_Name titles and WARRANT_HOT_Code keys, and buildRankList turns each key into a
 * RankGroup from that key's own _Name and _Code arrays. Each group gets an inflated section whose
 * ListView measureListViewHeight sizes to fit every row, once right away and again 50 ms later.
 * The static StockOptionTabsFragment.enabled flag decides whether this fragment sets up the action
 * bar.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.RankListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WarrantPopularRankFragment extends BaseFragment {

    /**
     * Saved to and restored from the instance state under "title", so it survives recreation.
     */
    private String title;
    private String[] warrantCodes;
    private String[] warrantNames;
    private List<RankGroup> rankList;
    /**
     * Only a loop cursor in onCreateView: after the loop it holds the last group, so click
     * handlers read their group from the ListView tag instead.
     */
    private RankGroup currentItem;


    /**
     * Sent as "eventFrom" with every row tap.
     */
    private final String eventFrom = "WarrantPopularRank";

    private View actionBarView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded here, before the title lookup below reads props in showMode 3.
        this.props = ConfigLoader.loadMessageProperties(activity);
        this.configProps = ConfigLoader.loadConfigProperties(activity);

        // A fresh start takes the title from the STOCK_INFO_TITLE message in showMode 3, and from
        // the config bundle's "title" otherwise; a recreation reuses the saved one.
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

        // showMode 3 uses the v2 bar, whose views setupActionBar looks up by the ids text, left
        // and right.
        if(AppState.showMode == 3){
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        }else{
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        }

        // The static flag is shared with StockOptionTabsFragment: when it is false, this creation
        // leaves the action bar alone and only sets the flag back to true, so the next creation
        // sets the bar up.
        if(StockOptionTabsFragment.enabled){
            setupActionBar();
        }
        else{
            StockOptionTabsFragment.enabled = true;
        }

        // Names become the section titles and codes the per-group config keys; buildRankList reads
        // both arrays by the same index.
        warrantNames = getConfigArray("WARRANT_HOT_Name");
        warrantCodes = getConfigArray("WARRANT_HOT_Code");

        View root = inflater.inflate(LayoutIds.fragment_hot_stock_rank, container, false);

        LinearLayout mainList = (LinearLayout) root.findViewById(ViewIds.androidcht_ui_popular_stock_warrant_rank_content_list);

        // Null when the code array is null, and then no sections are added.
        rankList = buildRankList(warrantNames, warrantCodes);

        if(rankList != null) {
            for (int i = 0; i < rankList.size(); i++) {

                currentItem = rankList.get(i);

                // Inflated without a parent; addView below attaches it to mainList.
                View fragmentChooseStockItem = inflater.inflate(LayoutIds.include_smart_choose_stock_item,null );

                // This local shadows the title field inside the loop.
                TextView title = (TextView)fragmentChooseStockItem.findViewById(ViewIds.stock_item_title);
                final ListView listView = (ListView) fragmentChooseStockItem.findViewById(ViewIds.stock_item_listview);

                title.setText(currentItem.title);

                RankListAdapter adapter = new RankListAdapter(activity, currentItem.names, currentItem.ids);
                listView.setAdapter(adapter);

                // This first pass runs before layout, while the list width is still 0; the delayed
                // pass below repeats it.
                measureListViewHeight(listView);

                // The tag carries this group into the click handler, because currentItem changes
                // on every iteration.
                listView.setTag(currentItem);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes items, ids and names alike, so the separately filtered
                        // name and code arrays must keep the same order and length.
                        RankGroup group = (RankGroup)parent.getTag();

                        Bundle arg = new Bundle();
                        arg.putString("functionItem", group.items[position]);
                        arg.putString("functionID", group.ids[position]);
                        arg.putString("functionName", group.names[position]);
                        arg.putString("eventFrom", eventFrom);
                        // Hands the chosen item, id and name to the manager under the
                        // "WebAfterView" event.
                        WarrantPopularRankFragment.this.sendManagerEvent("WebAfterView", arg);
                    }
                });

                mainList.addView(fragmentChooseStockItem);

                // Measures again 50 ms later, once the list is attached and has a real width for
                // the AT_MOST spec.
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
     * For each key K in names, reads K_Name and K_Code, drops entries containing "$" from both,
     * and splits each code at its first "@" into item and id. For example, "A1@X9" gives item "A1"
     * and id "X9". titles is read with the same index i, so it needs at least as many entries as
     * names.
     */
    private List<RankGroup> buildRankList(String[] titles, String[] names){
        List<RankGroup> ret = null;
        if(names != null){
            ret = new ArrayList<>();

            for(int i = 0; i < names.length; i++){
                String[] temponames = getConfigArray(names[i] + "_Name");
                String[] tempocode = getConfigArray(names[i] + "_Code");

                RankGroup item = new RankGroup(this);
                item.title = titles[i];
                item.names = filterNames(temponames);
                // The filtered code array is read for its length below, so every K_Code array must
                // be present.
                tempocode = filterNames(tempocode);

                String[] ids = new String[tempocode.length];
                String[] items = new String[tempocode.length];

                if(tempocode.length > 0){
                    for(int j = 0; j < tempocode.length; j++){
                        // each code entry has the form "item@id"
                        String code = tempocode[j];
                        // Each kept code must contain "@": otherwise indexOf returns -1 and
                        // substring(0, -1) throws.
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
     * Returns null or empty input unchanged; otherwise returns a new array, in the same order,
     * without the entries that contain "$". For example, {"a","b$","c"} gives {"a","c"}. Entries
     * must not be null.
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
     * Sets the list's height to the sum of each row's measured height plus one divider between
     * each pair of rows, so every row shows without the list scrolling on its own. For example,
     * three 40 px rows with a 1 px divider give 122 px.
     */
    private void measureListViewHeight(ListView listView){
        ListAdapter adapter = listView.getAdapter();

        if(adapter != null){
            int totalHeight = 0;

            // Rows are measured no wider than the list's current width; a height spec of 0 is
            // UNSPECIFIED, so each row takes its natural height.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            for(int i = 0; i < adapter.getCount(); i++){
                View listItem = adapter.getView(i, null, listView);

                listItem.measure(widthMeasureSpec, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            // Changing the existing params and setting them again triggers a new layout pass.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

            listView.setLayoutParams(params);
            listView.requestLayout();
            listView.invalidate();
        }
    }

    /**
     * Shows the inflated view as the custom action bar. showMode 3 gets a 30 dp menu button with a
     * 5 dp left margin that toggles the host menu, a hidden right button and a white title. Other
     * modes get a button labeled with BACK that pops the back stack, and a centered title at 20
     * scaled units.
     */
    private void setupActionBar(){
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        if(AppState.showMode == 3){
            Button btnRight;

            TextView text = (TextView)actionBarView.findViewById(ViewIds.text);
            Button btnLeft = (Button)actionBarView.findViewById(ViewIds.left);
            btnLeft.setBackgroundResource(DrawableRes.btn_menu);

            btnRight = (Button)actionBarView.findViewById(ViewIds.right);
            // INVISIBLE rather than GONE, so the button still takes up its space.
            btnRight.setVisibility(View.INVISIBLE);
            ((ViewGroup.MarginLayoutParams) btnLeft.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity,5);
            ((ViewGroup.MarginLayoutParams) btnLeft.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity,30);
            ((ViewGroup.MarginLayoutParams) btnLeft.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity,30);
            text.setTextColor(Color.WHITE);

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.toggleMenu();
                }
            });

            text.setText(title);
        }else {
            // This local shadows the field, hence this.title below.
            DratetoTextView title = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);

            DratetoActionBarButton backBtn = null;
            backBtn = (DratetoActionBarButton) actionBarView
                    .findViewById(ViewIds.actionbar_left);
            backBtn.setText(props.getProperty("BACK", ""));
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });

            title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            title.setGravity(Gravity.CENTER);
            title.setText(this.title);
        }
    }
}
