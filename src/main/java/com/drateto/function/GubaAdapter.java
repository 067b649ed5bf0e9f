/*
 * Feeds a ListView that shows one topic and its posts. Row 0 is a header built from the topic's
 * own fields, and every later row shows one entry of data.posts. getView recycles rows through
 * GubaItemViewHolder, switching each row between the header area and the post area, and records in
 * holder.position what the row last showed. Avatars and post images are looked up in ImageCache by
 * a key made of position plus a suffix; on a miss, ImageLoadTask2 is started with that same key.
 * Every size comes from the int fields below, passed through DimensionTextUtility.toPixels.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.GubaTopic;
import com.drateto.variable.utility.DimensionTextUtility;

class GubaAdapter extends BaseAdapter {

    private final GubaContentFragment fragment;
    /**
     * These sizes are raw values that are handed to DimensionTextUtility.toPixels each time they
     * are used; the result is truncated to int pixels.
     */
    private final int footerHeight;
    private final int imageSize;
    private final int titleTextSize;
    private final int replyTextSize;
    private final int smallTextSize;
    private final int tabWidth;
    private final int tabHeight;
    private final int goodPadding;

    /**
     * Labels for the header's sort text; newestFirst picks which one buildHeaderView shows.
     */
    private String newestFirstLabel = "由新到舊";
    private String oldestFirstLabel = "由舊到新";

    private int[] starIds;

    /**
     * The topic shown by this adapter. It stays null until setData is called, and while it is null
     * getCount reports no rows.
     */
    private GubaTopic data;

    /**
     * Defaults to true, so a new header shows newestFirstLabel.
     */
    private boolean newestFirst = true;

    GubaAdapter (GubaContentFragment fragment) {
        this.fragment = fragment;
        this.footerHeight = 40;
        this.imageSize = 30;
        this.titleTextSize = 18;
        this.replyTextSize = 12;
        this.smallTextSize = 10;
        this.tabWidth = 70;
        this.tabHeight = 20;
        this.goodPadding = 17;
        starIds = new int[]{ViewIds.start1, ViewIds.start2, ViewIds.start3, ViewIds.start4, ViewIds.start5} ;
    }

    /**
     * Replaces the topic without calling notifyDataSetChanged, so the caller has to trigger the
     * refresh.
     */
    public void setData (GubaTopic data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count equals posts.size() even though row 0 is the header, so posts.get(0) never
        // appears as a post; for example, 5 posts give the header plus posts 1 to 4.
        return data == null ? 0 : data.posts.size();
    }

    @Override
    public Object getItem(int position) {
        return data.posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    private View buildHeaderView () {
        // Inflates a fresh header without a parent on every call. getView calls this each time row
        // 0 is bound, so a header view is never reused.
        View view = fragment.activity.getLayoutInflater().inflate(LayoutIds.guba_listview_firstcolume, null, false);

        // 股吧抬頭 Layout
        final RelativeLayout layout = (RelativeLayout) view.findViewById(ViewIds.content_author);

        final ImageView topicImageView = (ImageView) view.findViewById(ViewIds.topic_image);
        // 圖示大小
        float imageSize = DimensionTextUtility.toPixels(fragment.activity, this.imageSize);
        topicImageView.getLayoutParams().width = (int)imageSize;
        topicImageView.getLayoutParams().height = (int)imageSize;
        // 取得圖片
        String imageId = "_topic";
        // The header's cache key is always "0_topic", built the same way as the row keys but with
        // position 0.
        String id = String.valueOf(0) + imageId;
        Bitmap topicHeadBitmap = ImageCache.getInstance().getBitmap(id);
        // An empty avatarUrl shows the default head drawable. Otherwise a cached bitmap is shown
        // directly, or, when the cache has none, the view is tagged with the key and a load is
        // started.
        if ("".equals(data.avatarUrl)) {
            topicImageView.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableIds.img_head_m));
        } else {
            if (topicHeadBitmap == null) {
                String strUrl = data.avatarUrl;
                topicImageView.setTag(id);
                new ImageLoadTask2(fragment, strUrl, topicImageView, id).execute();
            } else {
                topicImageView.setImageBitmap(topicHeadBitmap);
            }
        }

        // 抬頭名稱
        final TextView topicName = (TextView) view.findViewById(ViewIds.topic_name);
        // The title is prefixed with two spaces.
        topicName.setText("  " + data.title);
        int titleSize = (int) DimensionTextUtility.toPixels(fragment.activity, titleTextSize);
        topicName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        // 帳號類型訊息
        final TextView accountType = (TextView) view.findViewById(ViewIds.text_lock_account);
        // The account type line is hidden but still sized like the other small texts.
        accountType.setVisibility(View.GONE);
        // accountTypeSize, taken from smallTextSize, is reused for the member count, author name,
        // date and source texts.
        int accountTypeSize = (int) DimensionTextUtility.toPixels(fragment.activity, smallTextSize);
        accountType.setTextSize(TypedValue.COMPLEX_UNIT_PX, accountTypeSize);

        TextView userNumsText = (TextView) view.findViewById(ViewIds.bartext);
        userNumsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, accountTypeSize);

        // 會員代稱
        TextView title_age_old = (TextView) view.findViewById(ViewIds.title_age_old);
        title_age_old.setText(data.authorName);
        title_age_old.setTextSize(TypedValue.COMPLEX_UNIT_PX, accountTypeSize);

        // TOPIC 發文時間
        TextView topicDate = (TextView) view.findViewById(ViewIds.topic_date);
        topicDate.setText(data.date);
        topicDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, accountTypeSize);

        // 發文來源訊息
        TextView topicSource = (TextView) view.findViewById(ViewIds.topic_source);
        topicSource.setText(data.source);
        topicSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, accountTypeSize);

        TextView topicTabText = (TextView) view.findViewById(ViewIds.topic_guba_tab);
        float tabHeight = DimensionTextUtility.toPixels(fragment.activity, this.tabHeight);
        topicTabText.getLayoutParams().height = (int)tabHeight;
        float tabWidth = DimensionTextUtility.toPixels(fragment.activity, this.tabWidth);
        topicTabText.getLayoutParams().width = (int)tabWidth;
        // The tab label comes from the owning fragment's title.
        topicTabText.setText(fragment.title);

        TextView replys = (TextView) view.findViewById(ViewIds.text_reply);
        // Reply and read counts share readTextSize, which is converted from replyTextSize.
        replys.setText("評論 " + data.replyCount);
        int readTextSize = (int) DimensionTextUtility.toPixels(fragment.activity, replyTextSize);
        replys.setTextSize(TypedValue.COMPLEX_UNIT_PX, readTextSize);

        TextView reads = (TextView) view.findViewById(ViewIds.text_read);
        reads.setText(" 閱讀 " + data.readCount);
        reads.setTextSize(TypedValue.COMPLEX_UNIT_PX, readTextSize);

        // 檢舉按鈕
        LinearLayout report = (LinearLayout) view.findViewById(ViewIds.text_report);
        final WebView contentWebView = (WebView) view.findViewById(ViewIds.guba_content_webview);
        // Renders data.content as HTML with no base URL. A plain WebViewClient keeps link
        // navigation inside this WebView, and JavaScript stays off.
        contentWebView.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);
        contentWebView.setWebViewClient(new WebViewClient());
        contentWebView.getSettings().setJavaScriptEnabled(false);
        // 評價 goods_image
        ImageView goodsImageButton = (ImageView) view.findViewById(ViewIds.webview_img);
        goodsImageButton.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableIds.guba_content_good));
        // 評價 text
        TextView goodNumbers = (TextView) view.findViewById(ViewIds.text_good_numbers);
        // The bottom padding of the good count is goodPadding converted to pixels.
        goodNumbers.setPadding(0, 0, 0, (int)DimensionTextUtility.toPixels(fragment.activity, goodPadding));
        goodNumbers.setText(data.goodCount);
        goodNumbers.setTextSize(TypedValue.COMPLEX_UNIT_PX, readTextSize);


        RelativeLayout fTab = (RelativeLayout) view.findViewById(ViewIds.guba_content_ftab);
        // 高度
        float footerTabHeight = DimensionTextUtility.toPixels(fragment.activity, footerHeight);
        // Replaces the footer tab's layout params with LinearLayout ones: full width, and height
        // equal to footerHeight converted to pixels.
        fTab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int)footerTabHeight));

        // 三角形
        View view_arrow = view.findViewById(ViewIds.view_arrow);
        // Both arrow views are squares whose side is 5 passed through toPixels.
        float arrowWidth = DimensionTextUtility.toPixels(fragment.activity, 5);
        view_arrow.getLayoutParams().height = (int)arrowWidth;
        view_arrow.getLayoutParams().width = (int)arrowWidth;

        View view_trans_arrow = view.findViewById(ViewIds.trans_arrow);
        view_trans_arrow.getLayoutParams().height = (int)arrowWidth;
        view_trans_arrow.getLayoutParams().width = (int)arrowWidth;

        TextView buy_value_multi_unit = (TextView) view.findViewById(ViewIds.text_discuss);
        // The reply count appears a second time here, with the number placed before the label.
        buy_value_multi_unit.setText(data.replyCount + " 評論");
        int buyTextSize = (int) DimensionTextUtility.toPixels(fragment.activity, replyTextSize);
        buy_value_multi_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, buyTextSize);

        // 轉發
        TextView trans_text = (TextView) view.findViewById(ViewIds.text_trans_page);
        trans_text.setText("25 轉發");
        int transTextSize = (int) DimensionTextUtility.toPixels(fragment.activity, replyTextSize);
        trans_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, transTextSize);
        // 排序 預設排序為由新到舊
        final TextView sortText = (TextView) view.findViewById(ViewIds.text_sort);
        // Chooses the label according to newestFirst; the text is sized like the transfer text.
        if (newestFirst) {
            sortText.setText(newestFirstLabel);
        } else {
            sortText.setText(oldestFirstLabel);
        }
        sortText.setTextSize(TypedValue.COMPLEX_UNIT_PX, transTextSize);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GubaItemViewHolder holder;
        View view;
        // A new row inflates the content layout and looks up every child once into the holder. It
        // starts with position -1 so that the header-clearing check below is skipped.
        if (convertView == null) {
            holder = new GubaItemViewHolder(fragment);
            view = fragment.activity.getLayoutInflater().inflate(LayoutIds.guba_listview_content, viewGroup, false);

            // 第一區指派
            holder.titleLayout = (LinearLayout) view.findViewById(ViewIds.first_layout);

            // 第三區指派
            holder.bottomLayout = (LinearLayout) view.findViewById(ViewIds.third_colum);

            holder.avatarView = (ImageView) view.findViewById(ViewIds.report_author_img);
            holder.nameText = (TextView) view.findViewById(ViewIds.report_author_name);
            holder.replyButton = (ImageButton) view.findViewById(ViewIds.report_laud);

            holder.contentText = (TextView) view.findViewById(ViewIds.text_replys);
            holder.timeText = (TextView) view.findViewById(ViewIds.text_lauds);
            holder.moreButton = (ImageButton) view.findViewById(ViewIds.report_reply);
            holder.countText = (TextView) view.findViewById(ViewIds.text_gubarage);

            holder.authorText = (TextView) view.findViewById(ViewIds.title_update);

            holder.pageText = (TextView) view.findViewById(ViewIds.guba_content);
            holder.imageView = (ImageView) view.findViewById(ViewIds.content_image);
            holder.divider = view.findViewById(ViewIds.bottom_line);

            // -1代表無紀錄
            holder.position = -1;
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled row reuses the holder stored as its tag, which still holds the position
            // it last showed.
            holder = (GubaItemViewHolder)view.getTag();
        }

        // If this recycled row last showed the header, its titleLayout still holds that header
        // view. Removing it before a fresh one is added keeps headers from stacking, and also
        // empties it for rows that hide titleLayout.
        if (holder.position == 0) {
            //利用清除子view 來避免重疊
            holder.titleLayout.removeAllViews();
        }

        // Row 0 shows only the title area, with a newly built header and no divider, and returns
        // early so none of the post fields are touched.
        if (position == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.titleLayout.addView(buildHeaderView());
            holder.divider.setVisibility(View.GONE);
            holder.position = position;
            holder.titleLayout.invalidate();
            holder.bottomLayout.invalidate();
            return view;
        } else {
            // Post rows hide the title area and show the bottom area, reversing whatever a
            // recycled header row had set.
            holder.titleLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);

            String imageId = "_report";
            // Cache keys are position plus suffix; for example, position 3 gives "3_report" for
            // the avatar and "3_content" for the post image, so the two never share a cache slot.
            String id = String.valueOf(position) + imageId;
            Bitmap headBitmap = ImageCache.getInstance().getBitmap(id);
            int imageSize = (int) DimensionTextUtility.toPixels(fragment.activity, this.imageSize);
            holder.avatarView.getLayoutParams().height = imageSize;
            holder.avatarView.getLayoutParams().width = imageSize;
            // An empty imageUrl clears the tag and shows the default head. With a URL, a cached
            // bitmap clears the tag and is shown directly, while a miss tags the view with the key
            // and starts a load. The avatar and the post image both read imageUrl.
            if ("".equals(data.posts.get(position).imageUrl)) {
                holder.avatarView.setTag(null);
                holder.avatarView.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableIds.img_head_m));
            } else {
                if (headBitmap == null) {
                    String strUrl = data.posts.get(position).imageUrl;
                    holder.avatarView.setTag(id);
                    new ImageLoadTask2(fragment, strUrl, holder.avatarView, id).execute();
                } else {
                    holder.avatarView.setTag(null);
                    holder.avatarView.setImageBitmap(headBitmap);
                }
            }
            holder.nameText.setText(data.posts.get(position).author);
            int nameSize = (int) DimensionTextUtility.toPixels(fragment.activity, replyTextSize);
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);

            holder.authorText.setText(data.posts.get(position).authorName);
            int titleSize = (int) DimensionTextUtility.toPixels(fragment.activity, smallTextSize);
            holder.authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            // goodPadding also sets the side length of the two square action buttons.
            int goodButtonSize = (int) DimensionTextUtility.toPixels(fragment.activity, goodPadding);
            // goods image
            holder.replyButton.getLayoutParams().height = goodButtonSize;
            holder.replyButton.getLayoutParams().width = goodButtonSize;
            holder.replyButton.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableIds.goods));
            // discuss image
            holder.moreButton.getLayoutParams().height = goodButtonSize;
            holder.moreButton.getLayoutParams().width = goodButtonSize;
            holder.moreButton.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableIds.guba_discuss));
            holder.timeText.setText(data.posts.get(position).date);
            // Time and count texts use smallTextSize; name and content texts use replyTextSize.
            int timeSize = (int) DimensionTextUtility.toPixels(fragment.activity, smallTextSize);
            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize);

            holder.countText.setText("吧齡 1天");
            int countSize = (int) DimensionTextUtility.toPixels(fragment.activity, smallTextSize);
            holder.countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countSize);
            holder.pageText.setText(data.posts.get(position).content);
            int pageSize = (int) DimensionTextUtility.toPixels(fragment.activity, replyTextSize);
            holder.pageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageSize);

            String imageIdItem = "_content";
            String idItem = String.valueOf(position) + imageIdItem;
            Bitmap imageBitmap = ImageCache.getInstance().getBitmap(idItem);
            // Uses the same three-way choice as the avatar, but with the "_content" key and by
            // hiding the view instead of showing a default.
            if ("".equals(data.posts.get(position).imageUrl)) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                if (imageBitmap == null) {
                    String strUrl = data.posts.get(position).imageUrl;
                    holder.imageView.setTag(idItem);
                    new ImageLoadTask2(fragment, strUrl, holder.imageView, idItem).execute();
                } else {
                    holder.imageView.setTag(null);
                    holder.imageView.setImageBitmap(imageBitmap);
                }
            }
            // Visibility is set again for every row because a recycled view may have been hidden
            // by an earlier row that had no image.
            holder.imageView.setVisibility("".equals(data.posts.get(position).imageUrl) ? View.GONE : View.VISIBLE);

            holder.divider.setVisibility(View.VISIBLE);
            // Records which post this row shows, so the header check above behaves correctly on
            // its next reuse.
            holder.position = position;
            holder.titleLayout.invalidate();
            holder.bottomLayout.invalidate();

            return view;
        }
    }
}
