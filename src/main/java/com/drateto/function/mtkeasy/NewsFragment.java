/*
 * Shows a news list with one hardcoded item. onCreateView loads the message and config properties
 * and inflates a layout that holds both an expandable list and a plain list. It hides the
 * expandable list and shows the plain one. It then builds newsItems and attaches a NewsAdapter
 * that reads that list through this fragment. onCreate and onActivityCreated only delegate to the
 * base class.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {
    private static String TAG = NewsFragment.class.getSimpleName();
    private View rootView;

    private ListView listView;
    ArrayList<CellItem> newsItems;
    private NewsAdapter newsAdapter;
    private final boolean disabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // The reused layout holds both an expandable list and a plain list; here only the plain
        // list is left visible.
        rootView = inflater.inflate(LayoutIds.price_list_mainlayout, container, false);
        
        ExpandableListView expandView =
                (ExpandableListView) rootView.findViewById(ViewIds.price_expandlist);

        expandView.setVisibility(View.GONE);
        listView = (ListView) rootView.findViewById(ViewIds.price_listview);
        listView.setVisibility(View.VISIBLE);

        // A single item with fixed id, title and date text fills the list.
        CellItem newsItem = new CellItem();
        newsItem.id = "123";
        newsItem.title = " 你我他";
        newsItem.date = "20160101";

        // newsItems is assigned before the adapter is created and attached, because the adapter's
        // getCount and getView read this field.
        newsItems = new ArrayList<>();
        newsItems.add(newsItem);

        newsAdapter = new NewsAdapter(this, newsItems);
        listView.setAdapter(newsAdapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
