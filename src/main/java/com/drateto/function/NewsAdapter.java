/*
 * Feeds the news list one page of at most ten rows from a flat list of name/value pairs, with the
 * name going to dateText and the value to contentText. Which page is shown comes from the owning
 * fragment's currentPage, pageCount and lastPageItemCount, read on every call, so changing them
 * and then notifying the adapter switches pages. Rows are reused through a NewsViewHolder2 kept in
 * each row view's tag.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

import java.util.List;

import org.apache.http.NameValuePair;

public class NewsAdapter extends BaseAdapter {

	/**
	 * Holds every page's items back to back, so page p starts at index (p-1)*10; null means no
	 * data yet.
	 */
	List<NameValuePair> data;
	final NewsListFragment5 owner;
	protected NewsAdapter(NewsListFragment5 newsListFragment){
		owner = newsListFragment;
	}

	public void setData(List<NameValuePair> data){
		this.data = data;
	}

	@Override
	public int getCount() {
		// Every page but the last shows ten rows, and the last shows lastPageItemCount; for
		// example, pageCount 3 with 4 leftovers gives 4 rows on page 3. A tenth page holding ten
		// items shows only nine.
		if(owner.currentPage!=owner.pageCount)
			return 10;
		return owner.pageCount==10?(owner.lastPageItemCount==10?9:owner.lastPageItemCount):owner.lastPageItemCount;
	}

	@Override
	public Object getItem(int position) {
		// Maps a page row to its flat index; for example, row 4 on page 3 is 4 + 2*10 = 24.
		int actualNum = position+(owner.currentPage-1)*10;
		return data.get(actualNum);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int actualNum = position+(owner.currentPage-1)*10;
		NewsViewHolder2 holder;
		// A new row is inflated at the fragment's itemHeight and its child views are looked up
		// once, while a recycled row takes its holder back from the tag.
		if(convertView==null){
			holder = new NewsViewHolder2(owner);

			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.tv_list_news_adapter_view, parent, false);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, owner.itemHeight));

			holder.rowLayout = (LinearLayout) convertView;
			holder.numberLayout = (RelativeLayout) convertView.findViewById(ViewIds.news_number);
			holder.numberText = (TextView) convertView.findViewById(ViewIds.tv_item_count);
			holder.dateText = (TextView) convertView.findViewWithTag("TVTextDate");
			holder.contentText = (TextView) convertView.findViewWithTag("TVTextContent");

			convertView.setTag(holder);
		}else
			holder = (NewsViewHolder2) convertView.getTag();

		holder.position = position;
		// Sizes are reapplied on every bind, so reused rows get them too.
		ViewGroup.LayoutParams layoutParams = holder.numberText.getLayoutParams();
		layoutParams.width = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
		layoutParams.height = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
		holder.numberText.setLayoutParams(layoutParams);

		holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 8));
		holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 10));
		holder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 10));

		holder.contentText.setSingleLine(true);
		holder.contentText.setEllipsize(null);
		
		if(data != null){
			// The shown number is 1-based across all pages, so flat index 24 shows 25.
			holder.numberText.setText(((actualNum+1))+"");
			holder.dateText.setText(data.get(actualNum).getName());

			// shorten long titles so they fit in the row width
			if(data.get(actualNum).getValue().length() > 26 &&
					data.get(actualNum).getValue().length()*holder.contentText.getTextSize() > owner.screenWidth*525/1000) {
				// W is screenWidth*525/1000 in integer math. If the room left after 26 characters
				// at the current text size beats screenWidth/28, longer cuts of up to 31
				// characters are tried; otherwise the title is cut to 26 plus an ellipsis. With
				// screenWidth 1080 and 20px text, W is 567 and 567-520 = 47 beats 38, so a
				// 40-character title fails the 31-character fit (620) and shows 28.
				if((owner.screenWidth*525/1000-data.get(actualNum).getValue().substring(0, 26).length()*holder.contentText.getTextSize()) > (owner.screenWidth/28)) {
					if(data.get(actualNum).getValue().length() > 31 ) {
						if(owner.screenWidth*525/1000-data.get(actualNum).getValue().substring(0, 31).length()*holder.contentText.getTextSize() > 0) {
							holder.contentText.setText(data.get(actualNum).getValue().substring(0, 31)+"...");
						}else
							holder.contentText.setText(data.get(actualNum).getValue().substring(0, 28)+"...");
					}else if(data.get(actualNum).getValue().length() > 30)
					{
						if(owner.screenWidth*525/1000-data.get(actualNum).getValue().substring(0, 30).length()*holder.contentText.getTextSize() > 0)
							holder.contentText.setText(data.get(actualNum).getValue().substring(0, 30)+"...");
						else
							holder.contentText.setText(data.get(actualNum).getValue().substring(0, 28)+"...");
					}else if(data.get(actualNum).getValue().length() > 29)  
					{
						if(owner.screenWidth*525/1000-data.get(actualNum).getValue().substring(0, 29).length()*holder.contentText.getTextSize() > 0)
							holder.contentText.setText(data.get(actualNum).getValue().substring(0, 29)+"...");
						else
							holder.contentText.setText(data.get(actualNum).getValue().substring(0, 28)+"...");
					}else if(data.get(actualNum).getValue().length() > 28)
					{
						if(owner.screenWidth*525/1000-data.get(actualNum).getValue().substring(0, 28).length()*holder.contentText.getTextSize() > 0)
							holder.contentText.setText(data.get(actualNum).getValue().substring(0, 28)+"...");
						else
							holder.contentText.setText(data.get(actualNum).getValue().substring(0, 26)+"...");
					}else if(data.get(actualNum).getValue().length() > 27)
						holder.contentText.setText(data.get(actualNum).getValue().substring(0, 27)+"...");
				}else
					holder.contentText.setText(data.get(actualNum).getValue().substring(0, 26)+"...");
			}else
				holder.contentText.setText(data.get(actualNum).getValue());
		}else{
			// With no data the row is blanked instead of indexing into a null list.
			holder.numberText.setText("");
			holder.dateText.setText("");
			holder.contentText.setText("");
		}

		return convertView;
	}

	@Override
	public boolean isEmpty(){
		// Reports empty only once the fragment sets showEmpty, so the list's empty view stays
		// hidden until then even with no data.
		return owner.showEmpty&&(data==null||data.size()==0);
	}


}
