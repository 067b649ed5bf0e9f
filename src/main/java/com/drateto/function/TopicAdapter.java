/*
 * Adapts a topic's post list to list rows from one shared row layout with three sections that are
 * shown or hidden by position. Position 0 builds a header with the bar avatar, name, follow label
 * and counts, position 1 builds a pinned-post row, and every later position fills a post row.
 * Those rows show the author avatar, name, date, like and reply icons, counts, text and an
 * optional image. TopicViewHolder caches each row's child views, and its viewType records which
 * section was filled so a recycled row can be cleared. Images come from ImageCache4 or, on a miss,
 * from an ImageLoadTask6 that checks the view's tag before drawing.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.GubaTopic;
import com.drateto.variable.utility.DimensionTextUtility;

class TopicAdapter extends BaseAdapter {

    final HotTopicFragment fragment;

    private GubaTopic topic;

    private final int avatarSize = 40;
    private final int headAvatarSize = 30;
    private final int titleSize = 18;
    private final int smallTextSize = 12;
    private final int tinyTextSize = 10;

    /**
     * Also used as the follow label's width in buildHeaderView, so changing it changes both.
     */
    private final int headerHeight = 50;
    private final int followHeight = 15;

    private final int iconSize = 17;


    private boolean showHeader = true;
    private String followText = "  加入關注";
    private String unfollowText = "  取消關注";
    private String topLabel = "置頂";


    private int[] startIcons = {R.id.start1, R.id.start2, R.id.start3, R.id.start4, R.id.start5};

    TopicAdapter(HotTopicFragment host) {
        this.fragment = host;
    }

    /**
     * The list is not notified here, so this must run before the adapter is attached or be
     * followed by notifyDataSetChanged.
     */
    public void setTopic(final GubaTopic topic) {
        this.topic = topic;
    }

    @Override
    public int getCount() {
        // A null topic gives zero rows, so the list asks for no items and getItem never reads a
        // null topic.
        if (this.topic == null) {
            return 0;
        } else {
            return this.topic.posts.size();
        }

    }

    @Override
    public Object getItem(final int position) {
        return this.topic.posts.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids move if posts are reordered.
        return position;

    }

    /**
     * Inflates a new header on every bind of position 0; getView removes the previous one first
     * when the row is reused.
     */
    private View buildHeaderView() {
        View titleBar =
                fragment.activity.getLayoutInflater().inflate(R.layout.guba_hot_topic_title, null,
                        false);

        int viewHeight =
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.headerHeight);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));

        ImageView headerImage = (ImageView) titleBar.findViewById(R.id.img_title_pic);
        int avatarWidth =
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.headAvatarSize);
        headerImage.getLayoutParams().height = avatarWidth;
        headerImage.getLayoutParams().width = avatarWidth;

        // The key is always "0_bar", whatever the topic or its imageUrl, and cannot clash with row
        // keys, which end in _report or _content.
        String imageCacheKey = String.valueOf(0) + "_bar";

        Bitmap bitmap = ImageCache4.getInstance().get(imageCacheKey);

        // The empty-URL check comes first, so a cached bitmap is not used when the URL is empty; a
        // null imageUrl is not equal to "" and goes to the download branch.
        if ("".equals(this.topic.imageUrl)) {
            headerImage.setImageDrawable(fragment.getActivity().getResources()
                    .getDrawable(R.drawable.img_head_m));
        } else if (bitmap == null) {

            String url = topic.imageUrl;

            // The tag must be set before the task starts, because ImageLoadTask6 applies its
            // result only while the view still holds this exact key object.
            headerImage.setTag(imageCacheKey);
            (new ImageLoadTask6(fragment, url, headerImage, imageCacheKey)).execute();
        } else {
            headerImage.setImageBitmap(bitmap);
        }

        TextView barName = (TextView) titleBar.findViewById(R.id.text_bar_name);
        // The header's name and counts come from posts.get(1), so a topic with fewer than two
        // posts throws here.
        barName.setText(topic.posts.get(1).authorName);
        barName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.titleSize));

        TextView addAttentionBtn = (TextView) titleBar.findViewById(R.id.text_add_attention);
        addAttentionBtn.setText(this.followText);
        addAttentionBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.tinyTextSize));
        int innerHeight =
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.followHeight);
        // Changes the existing layout params object in place; the new size takes effect when the
        // view is next laid out.
        addAttentionBtn.getLayoutParams().height = innerHeight;

        int innerWidth =
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.headerHeight);
        addAttentionBtn.getLayoutParams().width = innerWidth;

        TextView fans = (TextView) titleBar.findViewById(R.id.text_fans_number);
        fans.setText("粉絲 " + topic.posts.get(1).likeCount);
        fans.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.tinyTextSize));

        TextView discuss = (TextView) titleBar.findViewById(R.id.text_discuss_number);
        discuss.setText("帖子 " + topic.posts.get(1).likeCount);
        discuss.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.tinyTextSize));

        return titleBar;
    }

    /**
     * Builds the pinned row from posts.get(1): a fixed label, the author name as its title and the
     * date, each sized from the adapter's constants.
     */
    private View buildTopView() {
        View topBar =
                fragment.activity.getLayoutInflater().inflate(R.layout.guba_hot_topic_ontop, null,
                        false);

        TextView topTab = (TextView) topBar.findViewById(R.id.text_top_tab);
        topTab.setText(this.topLabel);
        topTab.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.smallTextSize));

        TextView topTitle = (TextView) topBar.findViewById(R.id.text_top_title);
        topTitle.setText(topic.posts.get(1).authorName);
        topTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.titleSize));

        TextView topDate = (TextView) topBar.findViewById(R.id.text_top_date);
        topDate.setText(topic.posts.get(1).date);
        topDate.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(fragment.activity, this.smallTextSize));

        return topBar;
    }

    /**
     * Fills one row by position. The view-type check runs before the position branch so that a
     * recycled row loses the header or pinned child it was given last time. For example, a row
     * bound at position 0 and reused for position 1 has viewType 0, so firstLayout is emptied
     * before secondLayout gets a new pinned view.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        TopicViewHolder vh;
        // A new row is inflated against the parent without attaching, so it gets the parent's
        // layout params type, and its child lookups are stored once in the tag.
        if (convertView == null) {
            vh = new TopicViewHolder(fragment);
            convertView =
                    fragment.activity.getLayoutInflater().inflate(R.layout.guba_listview_content,
                            parent, false);

            vh.firstLayout = (LinearLayout) convertView.findViewById(R.id.first_layout);
            vh.secondLayout = (LinearLayout) convertView.findViewById(R.id.second_layout);
            vh.thirdLayout = (LinearLayout) convertView.findViewById(R.id.third_layout);

            vh.thirdColumn = (LinearLayout) convertView.findViewById(R.id.third_colum);


            vh.authorImage = (ImageView) convertView.findViewById(R.id.report_author_img);
            vh.authorName = (TextView) convertView.findViewById(R.id.report_author_name);

            vh.likeButton = (ImageButton) convertView.findViewById(R.id.report_laud);
            vh.replyCount = (TextView) convertView.findViewById(R.id.text_replys);

            vh.likeCount = (TextView) convertView.findViewById(R.id.text_lauds);

            vh.replyButton = (ImageButton) convertView.findViewById(R.id.report_reply);

            vh.gubaAge = (TextView) convertView.findViewById(R.id.text_gubarage);
            vh.updateTime = (TextView) convertView.findViewById(R.id.title_update);

            vh.contentText = (TextView) convertView.findViewById(R.id.guba_content);

            vh.contentImage = (ImageView) convertView.findViewById(R.id.content_image);

            vh.bottomLine = convertView.findViewById(R.id.bottom_line);

            // -1 matches neither section check below, so the first bind removes nothing.
            vh.viewType = -1;

            convertView.setTag(vh);
        } else {
            vh = (TopicViewHolder) convertView.getTag();
        }

        // Header and pinned rows add a freshly built child on each bind; without this clearing,
        // reused rows would stack one child per bind.
        if (vh.viewType == 0) {
            vh.firstLayout.removeAllViews();
        }

        if (vh.viewType == 1) {
            vh.secondLayout.removeAllViews();
        }

        // Only firstLayout or secondLayout is shown for the first two positions, with the post
        // column and bottom line hidden.
        if (position == 0) {
            vh.firstLayout.setVisibility(View.VISIBLE);
            vh.secondLayout.setVisibility(View.GONE);
            vh.thirdColumn.setVisibility(View.GONE);

            vh.firstLayout.addView(buildHeaderView());

            vh.bottomLine.setVisibility(View.GONE);
            // Records the filled section; for ordinary rows viewType is the position, 2 or more,
            // which neither clearing check matches.
            vh.viewType = position;

            vh.firstLayout.invalidate();
            vh.secondLayout.invalidate();
            vh.thirdColumn.invalidate();
        } else if (position == 1) {

            vh.firstLayout.setVisibility(View.GONE);
            vh.secondLayout.setVisibility(View.VISIBLE);
            vh.thirdColumn.setVisibility(View.GONE);

            vh.secondLayout.addView(buildTopView());
            vh.bottomLine.setVisibility(View.GONE);
            vh.viewType = position;

            vh.firstLayout.invalidate();
            vh.secondLayout.invalidate();
            vh.thirdColumn.invalidate();

        } else {

            vh.firstLayout.setVisibility(View.GONE);
            vh.thirdColumn.setVisibility(View.VISIBLE);
            vh.thirdLayout.setVisibility(View.VISIBLE);

            // 設置作者頭像
            String imageCacheKey = String.valueOf(position) + "_report";

            // Looked up before the branch; an empty URL ignores it.
            Bitmap bitmap = ImageCache4.getInstance().get(imageCacheKey);

            int authorAvatarSize =
                    (int) DimensionTextUtility.scaleDp(fragment.activity, this.headAvatarSize);
            vh.authorImage.getLayoutParams().height = authorAvatarSize;
            vh.authorImage.getLayoutParams().width = authorAvatarSize;

            // Avatar and content image read the same imageUrl but use separate cache keys, so one
            // URL can be downloaded twice.
            // The tag is set on every bind, before any task starts, so a result lands only while
            // this row still holds the key.
            vh.authorImage.setTag(imageCacheKey);
            if ("".equals(this.topic.posts.get(position).imageUrl)) {
                vh.authorImage.setImageDrawable(fragment.getActivity().getResources()
                        .getDrawable(R.drawable.img_head_m));
            } else if (bitmap == null) {
                String imageUrl = this.topic.posts.get(position).imageUrl;
                (new ImageLoadTask6(fragment, imageUrl, vh.authorImage, imageCacheKey)).execute();
            } else {
                vh.authorImage.setImageBitmap(bitmap);
            }


            // 設置作者名字
            vh.authorName.setText(this.topic.posts.get(position).authorName);

            // 設置作者名字字體
            int authorNameTextSize =
                    (int) DimensionTextUtility.scaleDp(fragment.activity, this.smallTextSize);
            // The scaled value is passed with COMPLEX_UNIT_PX, so setTextSize applies no further
            // scaling to it.
            vh.authorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorNameTextSize);

            // 設置更新時間
            vh.updateTime.setText(this.topic.posts.get(position).date);
            int updateTimeTextSize =
                    (int) DimensionTextUtility.scaleDp(fragment.activity, this.tinyTextSize);
            vh.updateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, updateTimeTextSize);

            // 設置讚按鈕
            int iconHeight =
                    (int) DimensionTextUtility.scaleDp(fragment.activity, this.iconSize);
            // Both icons are square and use the same scaled size.
            vh.likeButton.getLayoutParams().height = iconHeight;
            vh.likeButton.getLayoutParams().width = iconHeight;
            vh.likeButton.setImageDrawable(fragment.getActivity().getResources()
                    .getDrawable(R.drawable.goods));

            // 設置回復按鈕
            vh.replyButton.getLayoutParams().height = iconHeight;
            vh.replyButton.getLayoutParams().width = iconHeight;
            vh.replyButton.setImageDrawable(fragment.getActivity().getResources()
                    .getDrawable(R.drawable.guba_discuss));

            // 設置讚數
            vh.likeCount.setText(this.topic.posts.get(position).likeCount);
            int likeCountTextSize =
                    (int) DimensionTextUtility.scaleDp(fragment.activity, this.tinyTextSize);
            vh.likeCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, likeCountTextSize);

            vh.gubaAge.setText("吧齡 1天");
            int gubaAgeSize =
                    (int) DimensionTextUtility.scaleDp(fragment.activity, this.tinyTextSize);
            vh.gubaAge.setTextSize(TypedValue.COMPLEX_UNIT_PX, gubaAgeSize);

            // 設置內容
            vh.contentText.setText(this.topic.posts.get(position).content);

            // 設置內容字體
            int contentTextSize =
                    (int) DimensionTextUtility.scaleDp(fragment.activity, this.smallTextSize);
            vh.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);

            // 設置內容圖片
            String contentCacheKey = String.valueOf(position) + "_content";

            Bitmap contentBitmap = ImageCache4.getInstance().get(contentCacheKey);

            // The tag is set on every bind, even when the URL is empty, so any task started for
            // this view's previous post no longer matches.
            vh.contentImage.setTag(contentCacheKey);
            if ("".equals(this.topic.posts.get(position).imageUrl)) {
                vh.contentImage.setVisibility(View.GONE);
            } else if (contentBitmap == null) {
                String imageUrl = this.topic.posts.get(position).imageUrl;
                (new ImageLoadTask6(fragment, imageUrl, vh.contentImage, contentCacheKey))
                        .execute();
            } else {
                vh.contentImage.setImageBitmap(contentBitmap);
            }

            // Visibility is set on every bind, so a recycled row whose image was hidden shows it
            // again when the new post has a URL.
            vh.contentImage.setVisibility("".equals(this.topic.posts.get(position).imageUrl)
                    ? View.GONE : View.VISIBLE);

            // Only ordinary post rows show the divider; the header and pinned rows hide it.
            vh.bottomLine.setVisibility(View.VISIBLE);

            vh.viewType = position;

            vh.firstLayout.invalidate();
            vh.thirdColumn.invalidate();
        }

        // The same view is returned whether it was newly inflated or recycled.
        return convertView;
    }


}
