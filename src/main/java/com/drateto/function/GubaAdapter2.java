/*
 * Binds each article in a ReportBlock to a forum list row. A row shows the author avatar, name,
 * date and source, then either a type label or an age with a five-icon rating, the body text, an
 * optional content image and four counter buttons. Avatar and content images come from
 * BitmapCache2 under position-based keys. On a miss, a BitmapDownloadTask fills the view later if
 * the view's tag still holds the key. Row views are found once and kept in a GubaViewHolder, while
 * sizes, tags and listeners are reset on every bind so they follow the position now shown.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.GubaArticle;
import com.drateto.variable.object.ReportBlock;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * 股吧列表內廣播listView雛型資料顯示
 */
class GubaAdapter2 extends BaseAdapter {

    final GubaSearchFragment fragment;
    private ReportBlock data;

    private final int imageSize = 30;
    private final int titleTextSize = 14;
    private final int contentTextSize = 12;
    private final int smallTextSize = 10;
    private final int contentImageSize = 30;
    private final int effectIconSize = 10;
    private final int buttonSize = 25;

    /**
     * View ids of the five rating icons inside secLayout, in display order; the rating loop
     * indexes this array with 0 to 4.
     */
    private int[] effectIds = {
            ViewIds.start1,
            ViewIds.start2,
            ViewIds.start3,
            ViewIds.start4,
            ViewIds.start5
    };

    GubaAdapter2(GubaSearchFragment fragment){
        super();
        this.fragment = fragment;
    }

    public void setData(ReportBlock data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Returns zero while no block has been set, so the list never requests a row and getItem
        // never reads null data.
        return this.data == null ? 0 : this.data.items.size();
    }

    @Override
    public Object getItem(int location) {
        return this.data.items.get(location);
    }

    @Override
    public long getItemId(int location) {
        return location;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GubaViewHolder holder;

        // A row is inflated only when there is no recycled view. Each child is found once and
        // stored in the holder through setTag, and the else branch reads that holder back.
        if (convertView == null) {
            holder = new GubaViewHolder(fragment);

            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.fragment_stock_guba_list, parent, false);
            holder.clickLayout = (LinearLayout) convertView.findViewById(ViewIds.click_layout);
            holder.titleImage = (ImageView) convertView.findViewById(ViewIds.title_image);
            holder.titleName = (TextView) convertView.findViewById(ViewIds.title_name);
            holder.titleDate = (TextView) convertView.findViewById(ViewIds.title_date);
            holder.titleSource = (TextView) convertView.findViewById(ViewIds.title_source);
            holder.secLayout = (LinearLayout) convertView.findViewById(ViewIds.sec_layout);
            holder.titleType = (TextView) convertView.findViewById(ViewIds.title_type);
            holder.titleUpdate = (TextView) convertView.findViewById(ViewIds.title_update);
            holder.contentText = (TextView) convertView.findViewById(ViewIds.guba_content);
            holder.contentImage = (ImageView) convertView.findViewById(ViewIds.content_image);
            holder.contentTitle = (TextView) convertView.findViewById(ViewIds.guba_content_title);
            holder.shareButton = (TextView) convertView.findViewById(ViewIds.btn_share);
            holder.goodButton = (TextView) convertView.findViewById(ViewIds.btn_good);
            holder.readButton = (TextView) convertView.findViewById(ViewIds.btn_read);
            holder.reviewsButton = (TextView) convertView.findViewById(ViewIds.btn_reviews);

            convertView.setTag(holder);
        } else {
            holder = (GubaViewHolder) convertView.getTag();
        }

        // Each design size is scaled through DimensionTextUtility on every bind and applied as
        // pixels. Text sizes use COMPLEX_UNIT_PX, and layout params take the raw values.
        int imageSize = (int) DimensionTextUtility.scaleDp(this.fragment.activity, this.imageSize);
        int titleSize =(int) DimensionTextUtility.scaleDp(this.fragment.activity, this.titleTextSize);
        int contentImgSize = (int) DimensionTextUtility.scaleDp(this.fragment.activity, this.contentImageSize);
        int smallTextSize =(int) DimensionTextUtility.scaleDp(this.fragment.activity, this.smallTextSize);
        int contentSize =(int) DimensionTextUtility.scaleDp(this.fragment.activity, this.contentTextSize);
        int effectIconSize = (int) DimensionTextUtility.scaleDp(this.fragment.activity, this.effectIconSize);
        int buttonSize = (int) DimensionTextUtility.scaleDp(this.fragment.activity, this.buttonSize);

        holder.titleImage.getLayoutParams().height = imageSize;
        holder.titleImage.getLayoutParams().width = imageSize;

        holder.titleName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        holder.titleSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        holder.titleType.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        holder.contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        holder.titleDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        holder.titleUpdate.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

        holder.contentImage.getLayoutParams().height = contentImgSize;
        holder.contentImage.getLayoutParams().width = contentImgSize;

        holder.shareButton.getLayoutParams().width = buttonSize;
        holder.shareButton.getLayoutParams().height = buttonSize;
        holder.readButton.getLayoutParams().width = buttonSize;
        holder.readButton.getLayoutParams().height = buttonSize;
        holder.goodButton.getLayoutParams().width = buttonSize;
        holder.goodButton.getLayoutParams().height = buttonSize;
        holder.reviewsButton.getLayoutParams().width = buttonSize;
        holder.reviewsButton.getLayoutParams().height = buttonSize;

        // The avatar key is the row position plus _user, which stays distinct from the _content
        // key used later for the same row. For example, position 3 gives 3_user and 3_content.
        String key = String.valueOf(position) + "_user";

        Bitmap bitmap = BitmapCache2.getInstance().getBitmap(key);

        // An empty avatar URL shows the default head image. Otherwise the cached bitmap is used,
        // and a miss starts a download.
        if (!"".equals(((GubaArticle) getItem(position)).avatarUrl)) {
            if (bitmap == null) {
                String url = ((GubaArticle) getItem(position)).avatarUrl;
                // The tag must be this exact key object before the task runs, because
                // BitmapDownloadTask compares the tag to its key by reference when it finishes.
                holder.titleImage.setTag(key);
                BitmapDownloadTask task = new BitmapDownloadTask(this.fragment, url, holder.titleImage, key);
                task.execute();
            } else {
                // Clearing the tag keeps a download still running for an earlier binding of this
                // recycled view from overwriting the cached bitmap.
                holder.titleImage.setTag(null);
                holder.titleImage.setImageBitmap(bitmap);
            }

        } else {
            // The tag is cleared here for the same reason, so a late download cannot replace the
            // default head image.
            holder.titleImage.setTag(null);
            holder.titleImage.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));
        }

        holder.titleName.setText(((GubaArticle) getItem(position)).authorName);
        holder.titleDate.setText(((GubaArticle) getItem(position)).date);
        String source = "來自 " + ((GubaArticle) getItem(position)).source;
        holder.titleSource.setText(source);
        holder.secLayout = (LinearLayout) convertView.findViewById(ViewIds.sec_layout);

        // An empty rating shows the type label and hides the age-and-rating block; any other
        // rating does the reverse.
        if (((GubaArticle) getItem(position)).rating.equals("")) {
            holder.titleType.setVisibility(View.VISIBLE);
            holder.secLayout.setVisibility(View.GONE);
        } else {
            holder.titleType.setVisibility(View.GONE);
            holder.secLayout.setVisibility(View.VISIBLE);
            ((TextView) holder.secLayout.findViewById(ViewIds.title_age_old)).setText(((GubaArticle) getItem(position)).age);

            // The rating must parse as a float, and a non-numeric string throws
            // NumberFormatException here. grades keeps the raw text so the loop can look for a
            // decimal point.
            float grade = Float.parseFloat(((GubaArticle) getItem(position)).rating);
            String grades = ((GubaArticle) getItem(position)).rating;
            ((TextView) holder.secLayout.findViewById(ViewIds.effect_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

            // With grade as the parsed rating, positions below (int) grade get normal_v2. The first
            // remaining position gets pressed if the rating text has a dot, and the rest get
            // pressed_v2. Example: "3.5" gives normal_v2 at 0-2, pressed at 3 and pressed_v2 at 4.
            // "3" gives normal_v2 at 0-2 and pressed_v2 at 3-4.
            for (int i = 0; i < 5; i++) {
                ImageView imageView = ((ImageView) holder.secLayout.findViewById(effectIds[i]));

                if (i < (int) grade) {
                    imageView.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.btn_menu_alert_setting_normal_v2));
                } else {
                    if (grades.indexOf(".") >= 0) {
                        imageView.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.btn_menu_alert_setting_pressed));
                        // Emptying the copy makes indexOf miss at every later position, which
                        // limits the pressed icon to one. With "5.0", (int) grade is 5, so all
                        // five icons get normal_v2 and the dot is never checked.
                        grades = "";
                    } else {
                        imageView.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.btn_menu_alert_setting_pressed_v2));
                    }
                }

                // Each rating icon is sized to the scaled effectIconSize on every bind, whichever
                // drawable it received.
                imageView.getLayoutParams().height = effectIconSize;
                imageView.getLayoutParams().width = effectIconSize;
            }
        }

        holder.titleUpdate.setText(((GubaArticle) getItem(position)).updateTime);
        holder.contentText.setText(((GubaArticle) getItem(position)).content);

        // The same key variable now names the content image, for example 3_content for position 3.
        // It gets the same tag handling as the avatar.
        key = String.valueOf(position) + "_content";

        Bitmap content_bitmap = BitmapCache2.getInstance().getBitmap(key);

        if (!"".equals(((GubaArticle) getItem(position)).imageUrl)) {
            // 重複使用的列可能先前被隱藏
            holder.contentImage.setVisibility(View.VISIBLE);

            if (content_bitmap == null) {
                String url = ((GubaArticle) getItem(position)).imageUrl;
                holder.contentImage.setTag(key);
                BitmapDownloadTask task = new BitmapDownloadTask(this.fragment, url, holder.contentImage, key);
                task.execute();
            } else {
                holder.contentImage.setTag(null);
                holder.contentImage.setImageBitmap(content_bitmap);
            }

        } else {
            // Without an image URL the content image is hidden entirely rather than given a
            // placeholder.
            holder.contentImage.setVisibility(View.GONE);
        }

        holder.contentTitle.setText(((GubaArticle) getItem(position)).title);

        // Each counter shows its label when the count is the string "0" and the count otherwise.
        // The leading space is the slot the icon span covers, so shareCount "12" gives " 12",
        // drawn as the transfer icon followed by 12.
        String content = " 轉發";

        if (!((GubaArticle) getItem(position)).shareCount.equals("0"))
            content = " " + ((GubaArticle) getItem(position)).shareCount;

        SpannableString ss = new SpannableString(content);

        Drawable drawable = this.fragment.getResources().getDrawable(DrawableRes.guba_transfer);
        // ImageSpan draws the drawable within its bounds, so the bounds are set to its intrinsic
        // size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

        // The span covers only index 0, the leading space, so the icon takes that character's
        // place and the text follows it.
        ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.shareButton.setText(ss);

        content = " 讚";
        if (!((GubaArticle) getItem(position)).likeCount.equals("0"))
            content = " " + ((GubaArticle) getItem(position)).likeCount;

        ss = new SpannableString(content);

        drawable = this.fragment.getResources().getDrawable(DrawableRes.goods);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

        ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.goodButton.setText(ss);
        // GubaPraiseClickListener reads this position tag into the fragment's themeState before it
        // starts the fragment's likeRunnable.
        holder.goodButton.setTag(Integer.valueOf(position));

        content = " 評論";
        if (!((GubaArticle) getItem(position)).commentCount.equals("0"))
            content = " " + ((GubaArticle) getItem(position)).commentCount;

        ss = new SpannableString(content);

        drawable = this.fragment.getResources().getDrawable(DrawableRes.guba_discuss);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

        ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.reviewsButton.setText(ss);

        // The read counter has no icon. It shows 閱讀 followed by the count, with the count in red:
        // readCount "345" gives 閱讀345 with indices 2 to 5 colored, 2 being the first index after
        // the two-character label.
        content = "閱讀" + ((GubaArticle) getItem(position)).readCount;

        final SpannableStringBuilder sb = new SpannableStringBuilder(content);

        ForegroundColorSpan color = new ForegroundColorSpan(Color.RED);
        sb.setSpan(color, 2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.readButton.setText(sb);

        holder.readButton.setTag(Integer.valueOf(position));

        // These are position tags as well; the layout, read and review listeners shown here do not
        // read them.
        holder.clickLayout.setTag(Integer.valueOf(position));
        holder.reviewsButton.setTag(Integer.valueOf(position));

        holder.shareButton.setTag(Integer.valueOf(position));
        // Fresh listeners are attached on each bind, so the ones that store a position match the
        // row now shown. The layout, content, read and review listeners all send a Gubacontent
        // bundle to the host, and only the review listener uses selectItem 2.
        holder.clickLayout.setOnClickListener(new GubaLayoutClickListener(this, position));
        holder.contentText.setOnClickListener(new GubaContentClickListener2(this, position));
        holder.reviewsButton.setOnClickListener(new GubaReviewClickListener(this));
        holder.readButton.setOnClickListener(new GubaReadClickListener2(this));
        holder.goodButton.setOnClickListener(new GubaPraiseClickListener(this, position));

        return convertView;
    }
}
