/*
 * Expandable-list adapter that renders the hot list from data held on the fragment. Group count
 * comes from groupNames, child counts and items come from stockData, friendData or topicData by
 * group position, and every group header is inflated but hidden. Child rows are built once with a
 * TopicBarHolder, resized on each bind and filled by the fragment's groupType; avatars come from
 * ImageCache3 or, on a miss, from an ImageLoadTask5 that fills the view later and caches the
 * bitmap. MessageCallback builds a new instance on each bind message.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class GubaExpandableAdapter extends BaseExpandableListAdapter { // 適配器
    final GubaHomeHotFragment fragment;
    /**
     * Base sizes for the avatar, content text, name text and arrow icon; getChildView scales each
     * with DimensionTextUtility.scaleDp and applies the result in pixels.
     */
    private final int avatarSize = 30;
    private final int contentTextSize = 10;
    private final int nameTextSize = 14;
    private final int arrowSize = 15;

    GubaExpandableAdapter(GubaHomeHotFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getGroupCount() {
        return fragment.groupNames.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        if (groupPosition == 0) {
            size = 0;
        } else if (groupPosition == 1 && fragment.stockData != null && fragment.stockData.records != null) {
            size = fragment.stockData.records.size();
        } else if (groupPosition == 2 && fragment.friendData != null && fragment.friendData.details != null) {
            size = fragment.friendData.details.size();
        } else if (groupPosition == 3 && fragment.topicData != null && fragment.topicData.records != null) {
            size = fragment.topicData.records.size();
        }

        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fragment.groupNames[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Lists are not null-checked here, so this relies on getChildrenCount having reported a
        // non-zero count for the group.
        return (groupPosition == 0 ? null : groupPosition == 1 ? fragment.stockData.records.get(childPosition) : groupPosition == 2 ? fragment.friendData.details.get(childPosition) : fragment.topicData.records.get(childPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GubaHeaderHolder gubaHolder;
        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.head_view_guba, parent, false);
            gubaHolder = new GubaHeaderHolder(fragment);
            gubaHolder.layout = (LinearLayout)convertView.findViewById(ViewIds.first_layout);
            gubaHolder.titleView = (TextView)convertView.findViewById(ViewIds.title_topic);
            gubaHolder.moreView = (TextView)convertView.findViewById(ViewIds.more_change);
            convertView.setTag(gubaHolder);
        } else {
            gubaHolder = (GubaHeaderHolder)convertView.getTag();
        }

        convertView.setId(groupPosition);

        // The title layout and all holder views are hidden on every bind, so group rows show no
        // content.
        RelativeLayout titleLayout = (RelativeLayout)convertView.findViewById(ViewIds.title_layout);
        titleLayout.setVisibility(View.GONE);

        gubaHolder.moreView.setVisibility(View.GONE);
        gubaHolder.titleView.setVisibility(View.GONE);
        gubaHolder.layout.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TopicBarHolder barHolder;
        // New rows are inflated from the friend-item layout and their views kept in a
        // TopicBarHolder tag, so recycled rows skip the lookups.
        if (convertView == null) {
            fragment.activity.getLayoutInflater().inflate(LayoutIds.listview_guba_home_item, parent, false);

            barHolder = new TopicBarHolder(fragment);
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.listview_guba_friend_item, parent, false);

            barHolder.headImage = (ImageView)convertView.findViewById(ViewIds.user_icon_image);
            barHolder.nameText = (TextView)convertView.findViewById(ViewIds.text_friend_name);
            barHolder.fansText = (TextView)convertView.findViewById(ViewIds.text_friend_content);
            barHolder.contentImage = (ImageView)convertView.findViewById(ViewIds.img_btn_arrow);
            barHolder.dateText = (TextView)convertView.findViewById(ViewIds.text_friend_hit);

            convertView.setTag(barHolder);
        } else {
            barHolder = (TopicBarHolder)convertView.getTag();
        }

        convertView.setBackgroundColor(Color.WHITE);
        // Replaced on every bind because a recycled row may now show a different child position.
        convertView.setOnClickListener(new ChildClickListener2(this, childPosition));

        // scale size
        final int imageSize = (int)DimensionTextUtility.scaleDp(fragment.activity, avatarSize);
        final int nameSize = (int)DimensionTextUtility.scaleDp(fragment.activity, nameTextSize);
        final int textSize = (int)DimensionTextUtility.scaleDp(fragment.activity, contentTextSize);
        final int contentSize = (int)DimensionTextUtility.scaleDp(fragment.activity, arrowSize);

        // 設定defull大小
        barHolder.headImage.getLayoutParams().height = imageSize;
        barHolder.headImage.getLayoutParams().width = imageSize;
        barHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
        barHolder.fansText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        barHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        barHolder.contentImage.getLayoutParams().width = contentSize;
        barHolder.contentImage.getLayoutParams().height = contentSize;

        // The branch follows the fragment-wide groupType, not groupPosition, so every child row
        // takes the same branch.
        if (fragment.groupType == 2) { // 個股吧
            barHolder.nameText.setText(fragment.stockData.records.get(childPosition).value);

            // The key comes from the image URL. Rows showing the same image share one cache
            // entry.
            String tempKey = fragment.stockData.records.get(childPosition).label + "_friend";

            Bitmap cacheImage = ImageCache3.getInstance().get(tempKey);
            // An empty image URL shows the default head drawable without touching the cache or the
            // network.
            if ("".equals(fragment.stockData.records.get(childPosition).label)) {
                barHolder.headImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableIds.img_head_m));
            } else {
                // The view is tagged before the download starts; ImageLoadTask5 sets its bitmap
                // only if the view still carries that tag, so a row since tagged for another
                // download is not overwritten.
                if (cacheImage == null) {
                    String httpUrl = fragment.stockData.records.get(childPosition).label;
                    barHolder.headImage.setTag(tempKey);

                    new ImageLoadTask5(fragment, httpUrl, barHolder.headImage, tempKey).execute();
                } else {
                    barHolder.headImage.setImageBitmap(cacheImage);
                }
            }

            barHolder.fansText.setVisibility(View.GONE);
            barHolder.contentImage.setVisibility(View.VISIBLE);
        } else if (fragment.groupType == 1) { // 帖子
            // Post rows take their title from the cell's style and the date line from its color;
            // sample cell 5 shows 小明好帥 and 5.
            barHolder.nameText.setText(fragment.friendData.details.get(childPosition).style);
            barHolder.dateText.setText(fragment.friendData.details.get(childPosition).color);

            barHolder.contentImage.setVisibility(View.GONE);
            barHolder.fansText.setVisibility(View.GONE);
        } else if (fragment.groupType == 3) { // 主題吧
            // Same image handling as stock-bar rows; the listener set above is then replaced so a
            // tap fires the hot-bar event through GubaBarClickListener.
            barHolder.nameText.setText(fragment.stockData.records.get(childPosition).value);

            String tempKey = fragment.stockData.records.get(childPosition).label + "_friend";

            Bitmap cacheImage = ImageCache3.getInstance().get(tempKey);
            if ("".equals(fragment.stockData.records.get(childPosition).label)) {
                barHolder.headImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableIds.img_head_m));
            } else {
                if (cacheImage == null) {
                    String httpUrl = fragment.stockData.records.get(childPosition).label;
                    barHolder.headImage.setTag(tempKey);

                    new ImageLoadTask5(fragment, httpUrl, barHolder.headImage, tempKey).execute();
                } else {
                    barHolder.headImage.setImageBitmap(cacheImage);
                }
            }

            barHolder.fansText.setVisibility(View.GONE);
            barHolder.contentImage.setVisibility(View.VISIBLE);

            convertView.setOnClickListener(new GubaBarClickListener(this));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
