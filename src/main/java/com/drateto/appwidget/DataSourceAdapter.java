/*
 * Builds the list of choices for a WidgetDataSourceDialog, with the dialog's source type deciding
 * the content. The choices are one connection entry, stock groups read from WidgetStockStore,
 * three fixed indices, or those indices plus the stocks returned for each stored group. Each row
 * is a DataSourceEntry. The stock list uses checkable rows and checks the one whose code equals
 * the dialog's sourceTitle. Clicking a row passes its code and name to the dialog's listener
 * through DataSourceItemClickListener and closes the dialog.
 */
package com.drateto.appwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.drateto.appwidget.net.WidgetStockStore;

import java.util.ArrayList;
import java.util.Iterator;

public class DataSourceAdapter extends BaseAdapter {
   final WidgetDataSourceDialog dialog;
   private Context context;
   private ArrayList<DataSourceEntry> items;

   public DataSourceAdapter(WidgetDataSourceDialog sourceDialog, Context context) {
      this.dialog = sourceDialog;
      this.context = context;
      this.initItems();
   }

   /**
    * For a type with no branch here, items stays null: getCount then reports 0 and getItem returns
    * null.
    */
   private void initItems() {
      WidgetHelper.logInfo("WidgetDataSourceDialog:DataSourceAdapter.onCreate(" + this.dialog.sourceType + ")");
      switch(this.dialog.sourceType) {
      case Type_Charge:
         this.loadChargeItems();
         break;
      case Type_Group:
         this.loadGroupItems();
         break;
      case Type_Index:
         this.loadIndexItems();
         break;
      case Type_Stock:
         this.loadStockItems();
         break;
      default:
         break;
      }

   }

   /**
    * The loop is bounded by names, which has one element, so exactly one entry is made with the
    * first key as its code and the same text as label and name.
    */
   private void loadChargeItems() {
      this.items = new ArrayList();
      String[] keys = new String[]{"Internet", "CHT", "FET"};
      String[] names = new String[]{"一般網際網路"};

      for(int i = 0; i < names.length; ++i) {
         this.items.add(new DataSourceEntry(this.dialog, names[i], keys[i], names[i]));
      }

   }

   /**
    * Each element from getStockCounts supplies the group name at index 1 and a value shown in
    * parentheses at index 2. The code is the 1-based position, so the third group gets code "3".
    */
   private void loadGroupItems() {
      this.items = new ArrayList();
      ArrayList<String[]> source = (new WidgetStockStore(this.context)).getStockCounts();
      int size = source.size();

      for(int i = 0; i < size; ++i) {
         String[] pair = source.get(i);
         String label = pair[1] + " (" + pair[2] + ")";
         this.items.add(new DataSourceEntry(this.dialog, label, String.valueOf(i + 1), pair[1]));
      }

   }

   private void loadIndexItems() {
      ArrayList<String> codeList = new ArrayList();
      ArrayList<String> nameList = new ArrayList();
      // Index choices are only the three fixed indices, with no stored stocks.
      this.addDefaultIndices(codeList, nameList);
      this.buildItems(codeList, nameList);
   }

   private void loadStockItems() {
      ArrayList<String> codeList = new ArrayList();
      ArrayList<String> nameList = new ArrayList();
      // The fixed indices go in first, so a stored stock with one of those codes is skipped.
      // Across groups only the first name seen for a code is kept.
      this.addDefaultIndices(codeList, nameList);
      WidgetStockStore store = new WidgetStockStore(this.context);
      Iterator groupIt = store.loadNameList().iterator();

      while(true) {
         while(groupIt.hasNext()) {
            String[] group = (String[])groupIt.next();
            Iterator stockIt = store.getStockPairs(group[0], true).iterator();

            while(stockIt.hasNext()) {
               String[] stock = (String[])stockIt.next();
               // Skip codes already listed, ignoring case
               boolean duplicate = false;
               Iterator duplicateIt = codeList.iterator();

               while(duplicateIt.hasNext()) {
                  if(((String)duplicateIt.next()).equalsIgnoreCase(stock[0])) {
                     duplicate = true;
                     break;
                  }
               }

               if(!duplicate) {
                  codeList.add(stock[0]);
                  nameList.add(stock[1]);
               }
            }
         }

         this.buildItems(codeList, nameList);

         // Scrolls the dialog's list to the row whose code matches sourceTitle. This runs during
         // construction, so the dialog's listView must already exist.
         for(int i = 0; i < this.items.size(); ++i) {
            if(this.items.get(i).code.equals(this.dialog.sourceTitle)) {
               this.dialog.listView.setSelection(i);
               break;
            }
         }

         return;
      }
   }

   /**
    * Codes and names are appended in matching order, so position i in both lists describes the
    * same index.
    */
   private void addDefaultIndices(ArrayList<String> codeList, ArrayList<String> nameList) {
      codeList.add("POW00");
      codeList.add("TXFF");
      codeList.add("OTC00");
      nameList.add("加權指");
      nameList.add("台指近");
      nameList.add("櫃買指");
   }

   /**
    * Pairs the two lists by position and stops at the shorter one. Each label is the name, a
    * space, then the code.
    */
   private void buildItems(ArrayList<String> codeList, ArrayList<String> nameList) {
      this.items = new ArrayList();

      for(int i = 0; i < codeList.size() && i < nameList.size(); ++i) {
         String label = nameList.get(i) + " " + codeList.get(i);
         this.items.add(new DataSourceEntry(this.dialog, label, codeList.get(i), nameList.get(i)));
      }

   }

   @Override
   public int getCount() {
      // A null list counts as empty.
      return this.items != null?this.items.size():0;
   }

   @Override
   public Object getItem(int pos) {
      // Out-of-range positions give null instead of throwing.
      return this.items != null && pos >= 0 && pos < this.items.size()?this.items.get(pos):null;
   }

   @Override
   public long getItemId(int pos) {
      // -1 marks a position with no item; otherwise the position itself is the id.
      return this.items != null && pos >= 0 && pos < this.items.size()?(long)pos:-1L;
   }

   @Override
   public View getView(int pos, View convertView, ViewGroup parent) {
      // A recycled row is reused as is, and a new row is inflated only when none is given. The
      // source type is fixed for this adapter, so a recycled row always has the right layout.
      if(convertView == null) {
         if(this.dialog.sourceType == WidgetDataSourceDialog.SourceType.Type_Stock) {
            convertView = View.inflate(this.context, LayoutIds.appwidget_data_dialog_listview_with_check, (ViewGroup)null);
         } else {
            convertView = View.inflate(this.context, LayoutIds.appwidget_data_dialog_listview, (ViewGroup)null);
         }
      }

      DataSourceEntry entry = this.items.get(pos);
      if(this.dialog.sourceType == WidgetDataSourceDialog.SourceType.Type_Stock) {
         ((CheckedTextView)convertView.findViewById(WidgetIds.title)).setText(entry.label);
         // A null sourceTitle leaves every row unchecked.
         boolean isChecked = this.dialog.sourceTitle != null && this.dialog.sourceTitle.equals(entry.code);
         ((CheckedTextView)convertView.findViewById(WidgetIds.title)).setChecked(isChecked);
      } else {
         ((TextView)convertView.findViewById(WidgetIds.title)).setText(entry.label);
      }

      // A fresh listener is set on every bind, so a recycled row reports the entry now at its
      // position, not the one it showed before.
      convertView.setOnClickListener(new DataSourceItemClickListener(this, entry));
      return convertView;
   }
}
