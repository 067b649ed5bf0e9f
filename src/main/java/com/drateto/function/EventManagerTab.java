/*
 * Hosts an EventManager page in its root_tab container. The first page is chosen from the config's
 * STVFrameFunction. onActivityResult sends request 0 up to the parent fragment. For any other
 * request it reads the EventChange bundle, caches the item list when one is given, and asks the
 * host to show the page for the new event. Back goes to the child page first, then to this tab's
 * own back stack.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

public class EventManagerTab extends BaseFragment {
   /**
    * Only turns on the Log.d calls; the constructor sets it to false.
    */
   private boolean debug;
   private int itemPosition;
   private STKItem stkItem;
   private ArrayList<STKItem> itemData;

   public EventManagerTab() {
      this.debug = false;
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Keeps itemData non-null when the view is first created; a result carrying an ItemSet
      // replaces it.
      if(this.itemData == null) {
         this.itemData = new ArrayList<>();
      }

      return inflater.inflate(LayoutIds.fragment_empty_tab, container, false);
   }

   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The guard adds the first page only when root_tab is empty, so a page restored after
      // recreation is kept.
      if(this.getChildFragmentManager().findFragmentById(ViewIds.root_tab) == null) {
         Bundle bundle = new Bundle();
         bundle.putString("FunctionType", "EventManager");
         bundle.putString("FunctionEvent", this.config.getString("STVFrameFunction"));
         Bundle childConfig = new Bundle();
         // The first page is shown with Back set to false in its Config bundle.
         childConfig.putBoolean("Back", false);
         bundle.putBundle("Config", childConfig);
         host.showFragment(bundle, this.getChildFragmentManager(), ViewIds.root_tab);
      }

   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      String eventType;
      int childPage;
      Bundle bundle;
      if(requestCode == 0) {
         if(this.getParentFragment() != null) {
            this.getParentFragment().onActivityResult(requestCode, resultCode, data);
         } else if(this.debug) {
            Log.d("", "   getParentFragment() = null");
         }
      } else {
         // For any request other than 0, data must carry an EventChange bundle; ChildPage defaults
         // to 0.
         Bundle eventChange = data.getBundleExtra("EventChange");
         eventType = eventChange.getString("EventType");
         childPage = eventChange.getInt("ChildPage", 0);
         // The item list, position and stkItem are cached only when this result carries an
         // ItemSet; otherwise the earlier values stay but are not sent on.
         if(eventChange.containsKey("ItemSet")) {
            this.itemData = eventChange.getParcelableArrayList("ItemSet");
            this.itemPosition = eventChange.getInt("ItemPosition", 0);
            this.stkItem = (STKItem)eventChange.getParcelable("stkItem");
         }

         bundle = new Bundle();
         // Only result code 0 fills the bundle; any other result code passes an empty bundle to
         // showFragment.
         if(resultCode == 0) {
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", eventType);
            if(this.debug) {
               Log.d("", "   wantTo = " + eventType);
            }

            Bundle childConfig = new Bundle();
            childConfig.putInt("ChildPage", childPage);
            if(eventChange.containsKey("ItemSet")) {
               if(this.debug) {
                  Log.d("", "   mItemData.size()  = " + this.itemData.size());
               }

               childConfig.putParcelableArrayList("ItemSet", this.itemData);
               childConfig.putInt("ItemPosition", this.itemPosition);
            }

            bundle.putBundle("Config", childConfig);
         }

         host.showFragment(bundle, this.getChildFragmentManager(), ViewIds.root_tab);
      }

   }

   public boolean onKey(int keyCode, KeyEvent event) {
      boolean consumed = true;
      // Back handling order: the child first, then this tab's own back stack, then
      // the base class. Popping counts as consumed.
      BaseFragment child = (BaseFragment)this.getChildFragmentManager().findFragmentById(ViewIds.root_tab);
      // The fragment in root_tab must be a BaseFragment, or the cast above fails.
      if(child != null && child.onKey(keyCode, event)) {
         consumed = true;
      } else if(keyCode == KeyEvent.KEYCODE_BACK && this.getChildFragmentManager().getBackStackEntryCount() > 0) {
         this.getChildFragmentManager().popBackStack();
      } else {
         consumed = super.onKey(keyCode, event);
      }

      return consumed;
   }
}
