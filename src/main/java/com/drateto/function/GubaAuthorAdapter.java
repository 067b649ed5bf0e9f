/*
 * Fills a list with an author's profile page from one ReportBlock. Position 0 becomes a header
 * built from item 0: avatar, name, age, follow button, self-select, following and fan counts, and
 * a post total. Every later position shows one article with avatar, name, date, source, level
 * stars, text, image and action counts. Images come from the BitmapCache singleton on a hit; on a
 * miss the view is tagged with the cache key and an ImageLoadTask is started. The fragment
 * supplies the activity, the host and the shared state that the click listeners read and write.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.GubaArticle;
import com.drateto.variable.object.ReportBlock;
import com.drateto.variable.utility.DimensionTextUtility;

import java.net.URL;

class GubaAuthorAdapter extends BaseAdapter {
    private final int actionIconSize;
    private final int avatarSize;
    private final int buttonHeight;
    private final int contentImageSize;
    private final int contentTextSize;
    private final int countTextSize;
    final GubaAuthorFragment fragment;
    private final int iconPadding;
    private final int nameTextSize;
    private final int reportImageSize;
    private final int smallTextSize;
    private final int titleTextSize;
    private final int ageTextSize;
    private String followLabel;
    private String unfollowLabel;
    private String ageLabel;
    /**
     * Picks the header button text in buildAuthorHeader: true gives followLabel, false gives
     * unfollowLabel.
     */
    private boolean showFollow = true;
    /**
     * The list source; null until setData. Item 0 also serves as the author's profile for the
     * header.
     */
    private ReportBlock data;
    /**
     * View ids of the five star images in an article row, indexed 0–4 by the level loop in
     * getView.
     */
    private int[] sectionIds;

    GubaAuthorAdapter(GubaAuthorFragment fragment) {
        this.fragment = fragment;

        this.avatarSize = 60;
        this.buttonHeight = 30;
        this.nameTextSize = 18;
        this.ageTextSize = 12;
        this.smallTextSize = 10;
        this.reportImageSize = 70;
        this.iconPadding = 20;
        this.titleTextSize = 17;
        this.contentTextSize = 12;
        this.contentImageSize = 30;
        this.countTextSize = 10;
        this.actionIconSize = 25;
        this.followLabel = "加入關注";
        this.unfollowLabel = "取消關注";
        this.ageLabel = "吧齡";
        this.sectionIds = new int[]{ViewIds.start1, ViewIds.start2, ViewIds.start3, ViewIds.start4, ViewIds.start5};
    }

    public void setData(ReportBlock data) {
        // The list is not refreshed here; the caller has to request a refresh after changing data.
        this.data = data;
    }

    @Override
    public int getCount() {
        // Zero while no data is set, so getView is never called against a null block. The count
        // includes the header row, because position 0 is drawn from item 0 as the header.
        return this.data == null ? 0 : this.data.items.size();
    }

    @Override
    public Object getItem(int position) {
        // No null or range check: valid only after setData, for positions below getCount.
        return this.data.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids stay the same only as long as the item order
        // does.
        return (long) position;
    }

    /**
     * Inflates a new header view on each call, fills it from item 0 and wires its click listeners.
     * getView calls this every time position 0 is bound.
     */
    private View buildAuthorHeader() {
        // 作者資料區域
        View headerView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.guba_author_data, null, false);

        RelativeLayout authorArea = (RelativeLayout) headerView.findViewById(ViewIds.content_author);
        authorArea.setOnClickListener(new AuthorDetailClickListener(this));

        ImageView authorImage = (ImageView) headerView.findViewById(ViewIds.guba_author_pic);
        // The cast truncates the scaled size to whole pixels, and the same value is used for width
        // and height.
        float authorImageSize = DimensionTextUtility.scaleDp(this.fragment.activity, 60);
        authorImage.getLayoutParams().width = (int) authorImageSize;
        authorImage.getLayoutParams().height = (int) authorImageSize;
        // The key is always "0_topic", so the header avatar has one cache slot whichever author is
        // shown.
        String authorCacheKey = String.valueOf(0) + "_topic";
        Bitmap authorBitmap = BitmapCache.getInstance().get(authorCacheKey);
        // An empty URL shows the default head image. On a cache miss the view is tagged with the
        // key and an ImageLoadTask is started for the URL; on a hit the bitmap is set directly.
        if ("".equals(this.data.items.get(0).avatarUrl)) {
            authorImage.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));
        } else if (authorBitmap == null) {
            String authorUrl = this.data.items.get(0).avatarUrl;
            authorImage.setTag(authorCacheKey);
            new ImageLoadTask(this.fragment, authorUrl, authorImage, authorCacheKey).execute(new URL[0]);
        } else {
            authorImage.setImageBitmap(authorBitmap);
        }

        TextView authorName = (TextView) headerView.findViewById(ViewIds.text_first_user_name);
        // The name is shown with two leading spaces.
        authorName.setText("  " + this.data.items.get(0).userName);
        // The unit is pixels, so the value from scaleDp is applied as-is without further scaling.
        authorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 18));

        TextView ageLabelView = (TextView) headerView.findViewById(ViewIds.text_tab_bar_age);
        ageLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));
        ageLabelView.setText(this.ageLabel);
        TextView ageValueView = (TextView) headerView.findViewById(ViewIds.text_bar_age);
        ageValueView.setText(this.data.items.get(0).age);
        ageValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));

        TextView followButton = (TextView) headerView.findViewById(ViewIds.text_add_attention);
        followButton.setText(this.data.items.get(0).updateTime);
        followButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));
        // The final text is always one of the two labels chosen by showFollow; the updateTime set
        // just before does not remain.
        if (this.showFollow) {
            followButton.setText(this.followLabel);
        } else {
            followButton.setText(this.unfollowLabel);
        }

        LinearLayout selectLayout = (LinearLayout) headerView.findViewById(ViewIds.layout_select);
        // Each of the three stat areas gets the same height, 30 scaled.
        int statsHeight = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 30);
        selectLayout.getLayoutParams().height = statsHeight;
        selectLayout.setOnClickListener(new SelfSelectClickListener(this));
        TextView selectLabel = (TextView) headerView.findViewById(ViewIds.text_sel);
        selectLabel.setText("自選吧");
        selectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));
        TextView selectCount = (TextView) headerView.findViewById(ViewIds.text_sel_num);
        // Self-select shows goodCount, following shows readCount and fans shows transferCount, all
        // taken from item 0.
        selectCount.setText(this.data.items.get(0).goodCount);
        selectCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));

        LinearLayout followLayout = (LinearLayout) headerView.findViewById(ViewIds.layout_attention);
        int followHeight = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 30);
        followLayout.getLayoutParams().height = followHeight;
        followLayout.setOnClickListener(new AttentionClickListener(this));
        TextView followLabel = (TextView) headerView.findViewById(ViewIds.text_attention);
        followLabel.setText("關注的人");
        followLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));
        TextView followCount = (TextView) headerView.findViewById(ViewIds.text_attention_num);
        followCount.setText(this.data.items.get(0).readCount);
        followCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));

        LinearLayout fansLayout = (LinearLayout) headerView.findViewById(ViewIds.layout_fans);
        int fansHeight = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 30);
        fansLayout.getLayoutParams().height = fansHeight;
        fansLayout.setOnClickListener(new FansClickListener(this));
        TextView fansLabel = (TextView) headerView.findViewById(ViewIds.text_fans);
        fansLabel.setText("粉絲數");
        fansLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));
        TextView fansCount = (TextView) headerView.findViewById(ViewIds.text_fans_num);
        fansCount.setText(this.data.items.get(0).transferCount);
        fansCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));

        TextView totalCount = (TextView) headerView.findViewById(ViewIds.text_total);
        // For example, commentCount "42" gives "共有42條帖子".
        totalCount.setText("共有" + this.data.items.get(0).commentCount + "條帖子");
        totalCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10));
        return headerView;
    }

    /**
     * Binds position 0 to the header and each other position to one article row, reusing
     * convertView through a ViewHolder2 stored as its tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // On first use the row is inflated and every child view is looked up once into a new
        // holder.
        if (convertView == null) {
            holder = new ViewHolder2(this.fragment);
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.guba_author_content, parent, false);
            holder.contentLayout = (LinearLayout) convertView.findViewById(ViewIds.first_layout_author);
            holder.headerLayout = (LinearLayout) convertView.findViewById(ViewIds.sec_layout_author);
            holder.bodyLayout = (LinearLayout) convertView.findViewById(ViewIds.click_layout);
            holder.avatarView = (ImageView) convertView.findViewById(ViewIds.title_image);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.title_name);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.title_date);
            holder.dateView = (TextView) convertView.findViewById(ViewIds.title_source);
            holder.footerLayout = (LinearLayout) convertView.findViewById(ViewIds.sec_layout);
            holder.summaryView = (TextView) convertView.findViewById(ViewIds.title_type);
            holder.timeView = (TextView) convertView.findViewById(ViewIds.title_update);
            holder.commentView = (TextView) convertView.findViewById(ViewIds.guba_content);
            holder.thumbView = (ImageView) convertView.findViewById(ViewIds.content_image);
            holder.likeView = (TextView) convertView.findViewById(ViewIds.guba_content_title);
            holder.countView = (TextView) convertView.findViewById(ViewIds.btn_share);
            holder.replyView = (TextView) convertView.findViewById(ViewIds.btn_good);
            holder.shareView = (TextView) convertView.findViewById(ViewIds.btn_read);
            holder.readView = (TextView) convertView.findViewById(ViewIds.btn_reviews);
            // -1 marks a holder that has never shown the header.
            holder.position = -1;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // holder.position is only written when the header is bound. Once a row has shown the
        // header, its content layout is cleared on every later bind, so header copies do not stack
        // up or stay in article rows.
        if (holder.position == 0) {
            holder.contentLayout.removeAllViews();
        }
        if (position == 0) {
            // 第一列：作者資料
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.contentLayout.addView(buildAuthorHeader());
            holder.position = position;
            holder.contentLayout.invalidate();
            holder.headerLayout.invalidate();
        } else {
            holder.contentLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.VISIBLE);
            // Article images are cached by position plus a suffix; for example, position 3 uses
            // "3_report", "3_user" and "3_content".
            String reportCacheKey = String.valueOf(position) + "_report";
            Bitmap reportBitmap = BitmapCache.getInstance().get(reportCacheKey);
            int reportImageSizePx = ((int) DimensionTextUtility.scaleDp(this.fragment.activity, 30));
            holder.avatarView.getLayoutParams().height = reportImageSizePx;
            holder.avatarView.getLayoutParams().width = reportImageSizePx;
            if ("".equals(this.data.items.get(position).avatarUrl)) {
                holder.avatarView.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));
            } else if (reportBitmap == null) {
                String reportUrl = this.data.items.get(position).avatarUrl;
                holder.avatarView.setTag(reportCacheKey);
                new ImageLoadTask(this.fragment, reportUrl, holder.avatarView, reportCacheKey).execute(new URL[0]);
            } else {
                holder.avatarView.setImageBitmap(reportBitmap);
            }

            // Pixel sizes are computed on each bind from literal dp values and applied to the
            // views below.
            int avatarSizePx = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 30);
            int nameTextSizePx = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 18);
            int contentImageSizePx = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 30);
            int smallTextSizePx = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10);
            int contentTextSizePx = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 12);
            int iconSizePx = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10);
            int buttonSizePx = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 25);

            holder.avatarView.getLayoutParams().height = avatarSizePx;
            holder.avatarView.getLayoutParams().width = avatarSizePx;
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSizePx);
            holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSizePx);
            holder.summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSizePx);
            holder.commentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSizePx);
            holder.likeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSizePx);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSizePx);
            holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSizePx);
            holder.thumbView.getLayoutParams().height = contentImageSizePx;
            holder.thumbView.getLayoutParams().width = contentImageSizePx;
            // The four action buttons share one square size, 25 scaled.
            holder.countView.getLayoutParams().width = buttonSizePx;
            holder.countView.getLayoutParams().height = buttonSizePx;
            holder.shareView.getLayoutParams().width = buttonSizePx;
            holder.shareView.getLayoutParams().height = buttonSizePx;
            holder.replyView.getLayoutParams().width = buttonSizePx;
            holder.replyView.getLayoutParams().height = buttonSizePx;
            holder.readView.getLayoutParams().width = buttonSizePx;
            holder.readView.getLayoutParams().height = buttonSizePx;

            // avatarView is bound a second time here, with the "_user" key. Unlike the first pass,
            // this one clears the tag on the default and cache-hit branches.
            String cacheKey = String.valueOf(position) + "_user";
            Bitmap bitmap = BitmapCache.getInstance().get(cacheKey);
            if ("".equals(((GubaArticle) getItem(position)).avatarUrl)) {
                holder.avatarView.setTag(null);
                holder.avatarView.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));
            } else if (bitmap == null) {
                String imageUrl = ((GubaArticle) getItem(position)).avatarUrl;
                holder.avatarView.setTag(cacheKey);
                new ImageLoadTask(this.fragment, imageUrl, holder.avatarView, cacheKey).execute(new URL[0]);
            } else {
                holder.avatarView.setTag(null);
                holder.avatarView.setImageBitmap(bitmap);
            }

            holder.nameView.setText(((GubaArticle) getItem(position)).userName);
            holder.titleView.setText(((GubaArticle) getItem(position)).date);
            // For example, source "web" gives "來自 web".
            String sourceText = "來自 " + ((GubaArticle) getItem(position)).source;
            holder.dateView.setText(sourceText);

            // footerLayout is looked up again by the same id already stored in the holder.
            holder.footerLayout = (LinearLayout) convertView.findViewById(ViewIds.sec_layout);
            // An empty level shows summaryView and hides the star footer. Any other level is
            // passed to Float.parseFloat, so it has to be numeric text.
            if (((GubaArticle) getItem(position)).level.equals("")) {
                holder.summaryView.setVisibility(View.VISIBLE);
                holder.footerLayout.setVisibility(View.GONE);
            } else {
                holder.summaryView.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.VISIBLE);
                ((TextView) holder.footerLayout.findViewById(ViewIds.title_age_old)).setText(((GubaArticle) getItem(position)).age);
                float levelValue = Float.parseFloat(((GubaArticle) getItem(position)).level);
                String levelString = ((GubaArticle) getItem(position)).level;
                TextView effectText = (TextView) holder.footerLayout.findViewById(ViewIds.effect_text);
                effectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSizePx);
                // 依等級顯示星等，小數等級顯示一次半星
                for (int i = 0; i < 5; i++) {
                    ImageView starImage = (ImageView) holder.footerLayout.findViewById(this.sectionIds[i]);
                    // Example: level "3.5" gives the normal_v2 icon at 0–2 and the pressed icon at
                    // 3, and clears levelString so 4 gets pressed_v2. Level "3" gives normal_v2 at
                    // 0–2 and pressed_v2 at 3–4.
                    if (i < (int) levelValue) {
                        starImage.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.btn_menu_alert_setting_normal_v2));
                    } else if (levelString.indexOf(".") >= 0) {
                        starImage.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.btn_menu_alert_setting_pressed));
                        levelString = "";
                    } else {
                        starImage.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.btn_menu_alert_setting_pressed_v2));
                    }
                    // Each star is sized to iconSizePx, which is 10 scaled.
                    starImage.getLayoutParams().height = iconSizePx;
                    starImage.getLayoutParams().width = iconSizePx;
                }
            }

            holder.timeView.setText(((GubaArticle) getItem(position)).updateTime);
            holder.commentView.setText(((GubaArticle) getItem(position)).content);

            String contentCacheKey = String.valueOf(position) + "_content";
            Bitmap contentBitmap = BitmapCache.getInstance().get(contentCacheKey);
            // Visibility is reset first, because a recycled row may have hidden the image for an
            // earlier article that had none.
            holder.thumbView.setVisibility(View.VISIBLE);
            if ("".equals(((GubaArticle) getItem(position)).imageUrl)) {
                holder.thumbView.setVisibility(View.GONE);
            } else if (contentBitmap == null) {
                String contentUrl = ((GubaArticle) getItem(position)).imageUrl;
                holder.thumbView.setTag(contentCacheKey);
                new ImageLoadTask(this.fragment, contentUrl, holder.thumbView, contentCacheKey).execute(new URL[0]);
            } else {
                holder.thumbView.setTag(null);
                holder.thumbView.setImageBitmap(contentBitmap);
            }
            holder.likeView.setText(((GubaArticle) getItem(position)).title);
            // A count of "0" shows a word instead of a number. The text always starts with a
            // space, so the icon span has a character to cover.
            String transferText = !((GubaArticle) getItem(position)).transferCount.equals("0")
                    ? " " + ((GubaArticle) getItem(position)).transferCount : " 轉發";
            SpannableString transferSpan = new SpannableString(transferText);
            Drawable transferDrawable = this.fragment.getResources().getDrawable(DrawableRes.guba_transfer);
            transferDrawable.setBounds(0, 0, transferDrawable.getIntrinsicWidth(), transferDrawable.getIntrinsicHeight());
            // The flag value 1 is ImageSpan.ALIGN_BASELINE.
            ImageSpan transferImageSpan = new ImageSpan(transferDrawable, 1);
            // The icon replaces the leading space at index 0.
            // Example: " 12" shows the icon followed by "12".
            transferSpan.setSpan(transferImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.countView.setText(transferSpan);
            // For example, goodCount "0" gives " 讚" and "7" gives " 7", each led by the like icon.
            String goodText = !((GubaArticle) getItem(position)).goodCount.equals("0")
                    ? " " + ((GubaArticle) getItem(position)).goodCount : " 讚";
            SpannableString goodSpan = new SpannableString(goodText);
            Drawable goodDrawable = this.fragment.getResources().getDrawable(DrawableRes.goods);
            goodDrawable.setBounds(0, 0, goodDrawable.getIntrinsicWidth(), goodDrawable.getIntrinsicHeight());
            ImageSpan goodImageSpan = new ImageSpan(goodDrawable, 1);
            goodSpan.setSpan(goodImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.replyView.setText(goodSpan);
            // GoodClickListener reads this tag from the tapped view as the fragment's likeState.
            holder.replyView.setTag(Integer.valueOf(position));
            String commentText = !((GubaArticle) getItem(position)).commentCount.equals("0")
                    ? " " + ((GubaArticle) getItem(position)).commentCount : " 評論";
            SpannableString commentSpan = new SpannableString(commentText);
            Drawable commentDrawable = this.fragment.getResources().getDrawable(DrawableRes.guba_discuss);
            commentDrawable.setBounds(0, 0, commentDrawable.getIntrinsicWidth(), commentDrawable.getIntrinsicHeight());
            ImageSpan commentImageSpan = new ImageSpan(commentDrawable, 1);
            commentSpan.setSpan(commentImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.readView.setText(commentSpan);
            String readText = "閱讀" + ((GubaArticle) getItem(position)).readCount;
            SpannableStringBuilder readSpan = new SpannableStringBuilder(readText);
            // The span starts at 2 to skip the two-character prefix. Example: "閱讀35" colors only "35".
            readSpan.setSpan(new ForegroundColorSpan(Color.RED), 2, readText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.shareView.setText(readSpan);
            holder.shareView.setTag(Integer.valueOf(position));
            // Every action view and the body are tagged with the current position on each bind, so
            // recycled rows never keep an old position.
            holder.bodyLayout.setTag(Integer.valueOf(position));
            holder.readView.setTag(Integer.valueOf(position));
            holder.countView.setTag(Integer.valueOf(position));
            // New listeners are created on each bind, so a recycled row always holds listeners for
            // its current position.
            holder.bodyLayout.setOnClickListener(new ContentClickListener(this, position));
            holder.commentView.setOnClickListener(new ContentTitleClickListener(this, position));
            // readView, which shows the comment count, opens the content with selectItem 2.
            // shareView, which shows the read count, opens it with selectItem 0.
            holder.readView.setOnClickListener(new ShareClickListener3(this));
            holder.shareView.setOnClickListener(new ReadClickListener(this));
            holder.replyView.setOnClickListener(new GoodClickListener(this, position));
        }
        return convertView;
    }
}
