/*
 * Feeds an expandable list with one group per fragment.menuItems entry, and groups 1 to 5 take
 * their children from the matching list in fragment.gubaData (sections, notes, entries, itemsA,
 * itemsB). Group 0 is a search header with no children, and every other header shows a title and
 * link split from its comma-separated menu string. Child rows are resized with dp-scaled sizes,
 * filled according to their group's item type, and given a listener that sends an event bundle to
 * fragment.host. Rows of group 4 and later fetch avatars through ImageCache2 and start
 * ImageLoadTask4 on a cache miss.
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
import android.widget.TextView;

import com.drateto.variable.object.ForumItem;
import com.drateto.variable.object.ReportCell;
import com.drateto.variable.object.ReportDetail;
import com.drateto.variable.object.ReportField;
import com.drateto.variable.utility.DimensionTextUtility;

class GubaHomeAdapter extends BaseExpandableListAdapter {

	/**
	 * Source of menuItems, gubaData and the activity used for inflating and dp scaling; the click
	 * listeners reach fragment.host through this field.
	 */
	final GubaHomeFragment fragment;

	private final int headerHeight;
	private final int avatarSize;
	private final int paddingSmall;
	private final int textSizeSmall;
	private final int columnCount;
	private final int dividerHeight;
	private final int imageSize;
	private final int titleIconSize;
	private final int titleTextSize;
	private final int subTextSize;
	private final int captionTextSize;
	private final int itemHeight;
	private final int thumbSize;
	private final int thumbSpacing;

	GubaHomeAdapter(GubaHomeFragment fragment) {
		this.fragment = fragment;
		headerHeight = 80;
		avatarSize = 32;
		paddingSmall = 16;
		textSizeSmall = 12;
		columnCount = 3;
		dividerHeight = 2;
		imageSize = 30;
		titleIconSize = 20;
		titleTextSize = 14;
		subTextSize = 12;
		captionTextSize = 10;
		itemHeight = 70;
		thumbSize = 20;
		thumbSpacing = 15;
	}

	@Override
	public int getGroupCount() {
		return fragment.menuItems.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null gubaData or a null list gives 0 children, so headers still render with no rows
		// under them; group 0 and any group past 5 always give 0.
		int count = 0;
		if (groupPosition == 0) {
			count = 0;
		} else if (groupPosition == 1 && fragment.gubaData != null && fragment.gubaData.sections != null) {
			count = fragment.gubaData.sections.size();
		} else if (groupPosition == 2 && fragment.gubaData != null && fragment.gubaData.notes != null) {
			count = fragment.gubaData.notes.size();
		} else if (groupPosition == 3 && fragment.gubaData != null && fragment.gubaData.entries != null) {
			count = fragment.gubaData.entries.size();
		} else if (groupPosition == 4 && fragment.gubaData != null && fragment.gubaData.itemsA != null) {
			count = fragment.gubaData.itemsA.size();
		} else if (groupPosition == 5 && fragment.gubaData != null && fragment.gubaData.itemsB != null) {
			count = fragment.gubaData.itemsB.size();
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the raw menu string, which getGroupView splits on commas.
		return fragment.menuItems[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Uses the same group-to-list mapping as getChildrenCount and returns null wherever that
		// count is 0; the list view only asks for positions below that count.
		Object object = null;
		if (groupPosition == 0) {
			object = null;
		} else if (groupPosition == 1 && fragment.gubaData != null && fragment.gubaData.sections != null) {
			object = fragment.gubaData.sections.get(childPosition);
		} else if (groupPosition == 2 && fragment.gubaData != null && fragment.gubaData.notes != null) {
			object = fragment.gubaData.notes.get(childPosition);
		} else if (groupPosition == 3 && fragment.gubaData != null && fragment.gubaData.entries != null) {
			object = fragment.gubaData.entries.get(childPosition);
		} else if (groupPosition == 4 && fragment.gubaData != null && fragment.gubaData.itemsA != null) {
			object = fragment.gubaData.itemsA.get(childPosition);
		} else if (groupPosition == 5 && fragment.gubaData != null && fragment.gubaData.itemsB != null) {
			object = fragment.gubaData.itemsB.get(childPosition);
		}
		return object;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// All ids are 0, and hasStableIds returns false, so the list does not treat ids as lasting
		// row identities.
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
		GroupViewHolder holder;
		// A header row is inflated once and its holder kept as the view tag; a recycled row reuses
		// that holder instead of finding its views again.
		if (convertView == null) {
			convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.head_view_guba, parent, false);
			holder = new GroupViewHolder(fragment);
			holder.firstLayout = (LinearLayout) convertView.findViewById(ViewIds.first_layout);
			holder.titleText = (TextView) convertView.findViewById(ViewIds.title_topic);
			holder.moreText = (TextView) convertView.findViewById(ViewIds.more_change);
			holder.moreText.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// Reset on every bind so a recycled header carries its current group position as its id.
		convertView.setId(groupPosition);

		// Group 0 is the search bar: title and link are hidden and firstLayout is shown, with its
		// text and icon sized from 12dp and 20dp through scaleDp.
		if (groupPosition == 0) {
			holder.moreText.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.GONE);
			holder.firstLayout.setVisibility(View.VISIBLE);
			float titleTextSize = DimensionTextUtility.scaleDp(fragment.activity, 12);
			TextView searchTitle = (TextView) holder.firstLayout.findViewById(ViewIds.search_title);
			searchTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			ImageView searchImage = (ImageView) holder.firstLayout.findViewById(ViewIds.search_image);
			float titleImageSize = DimensionTextUtility.scaleDp(fragment.activity, 20);
			searchImage.getLayoutParams().width = (int) titleImageSize;
			searchImage.getLayoutParams().height = (int) titleImageSize;

			// The whole header becomes clickable and sends the Gubasearch event.
			convertView.setOnClickListener(new SearchClickListener(this, groupPosition));

		} else {
			// A recycled group-0 header must lose its search listener; setOnClickListener makes a
			// view clickable even when given null, so setClickable(false) is needed to leave the
			// header inert.
			holder.firstLayout.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
			convertView.setClickable(false);

			// Each menu entry past 0 must have the form title,link: for "A,B" the title shows A
			// and the link shows B, and an entry with no comma leaves no index 1.
			String[] tempStrings = ((String) getGroup(groupPosition)).split(",");
			holder.titleText.setText(tempStrings[0]);
			holder.moreText.setText(tempStrings[1]);

			float moreTextSize = DimensionTextUtility.scaleDp(fragment.activity, 12);
			holder.moreText.setVisibility(View.VISIBLE);
			holder.moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTextSize);

			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTextSize);

			// HotClickListener logs this id as the group position.
			holder.moreText.setId(groupPosition);

		}
		// Attached for every group, including 0 where moreText is hidden, so a recycled link
		// always reports its current group.
		holder.moreText.setOnClickListener(new HotClickListener(this, groupPosition));
		holder.firstLayout.invalidate();
		holder.titleText.invalidate();
		holder.moreText.invalidate();
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		// Same recycling as getGroupView, with a ChildViewHolder as the tag.
		if (convertView == null) {
			convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.listview_guba_home_item, parent, false);
			holder = new ChildViewHolder(fragment);
			holder.userIcon = (ImageView) convertView.findViewById(ViewIds.user_icon_image);
			holder.titleText = (TextView) convertView.findViewById(ViewIds.item_title);
			holder.sourceText = (TextView) convertView.findViewById(ViewIds.item_source);
			holder.hitText = (TextView) convertView.findViewById(ViewIds.item_hit);
			holder.titleImage = (ImageView) convertView.findViewById(ViewIds.title_image);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// Background, sizes and visibilities are reset on every bind because a recycled row may
		// come from another group.
		convertView.setBackgroundColor(Color.WHITE);

		// Default logging listener; every group past 0 replaces it below.
		convertView.setOnClickListener(new ChildTagLogListener(this, childPosition));

		// Sizes in dp (title text 14, avatar 30, title icon 15, small text 10) are scaled for the
		// device and truncated to whole pixels by the int cast.
		int mTitleTextSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 14);
		int mImageSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 30);
		int mTitleImageSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 15);
		int mMoreTextSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 10);
		holder.titleImage.getLayoutParams().width = mTitleImageSize;
		holder.titleImage.getLayoutParams().height = mTitleImageSize;

		holder.userIcon.getLayoutParams().height = mImageSize;
		holder.userIcon.getLayoutParams().width = mImageSize;
		holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
		holder.hitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMoreTextSize);
		holder.sourceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMoreTextSize);

		if (groupPosition == 0) {
			convertView = null;
		} else {
			// Group 1 (ReportCell): style becomes the title and link plus a suffix the hit line;
			// text goes into the source line, which stays hidden, and both images are hidden.
			if (groupPosition == 1) {
				holder.titleImage.setVisibility(View.GONE);
				holder.userIcon.setVisibility(View.GONE);
				holder.sourceText.setVisibility(View.GONE);
				holder.sourceText.setText(((ReportCell) getChild(groupPosition, childPosition)).text);
				holder.titleText.setText(((ReportCell) getChild(groupPosition, childPosition)).style);
				holder.hitText.setText(((ReportCell) getChild(groupPosition, childPosition)).link + " 讚");
				holder.userIcon.setVisibility(View.GONE);
				holder.hitText.setVisibility(View.VISIBLE);
				convertView.setOnClickListener(new ContentClickListener2(this));
			} else if (groupPosition == 2) {
				holder.titleImage.setVisibility(View.VISIBLE);
				holder.userIcon.setVisibility(View.VISIBLE);
				String stockExtTag = "粉絲 " + ((ReportDetail) getChild(groupPosition, childPosition)).price + ",  帖子 "
						+ ((ReportDetail) getChild(groupPosition, childPosition)).volume;
				holder.sourceText.setText(stockExtTag);
				holder.sourceText.setVisibility(View.GONE);
				holder.titleText.setText(((ReportDetail) getChild(groupPosition, childPosition)).name);
				holder.userIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));
				holder.hitText.setVisibility(View.GONE);
				convertView.setOnClickListener(new StockClickListener(this, groupPosition, childPosition));
			} else if (groupPosition == 3) {
				holder.titleImage.setVisibility(View.VISIBLE);
				holder.userIcon.setVisibility(View.VISIBLE);
				holder.sourceText.setVisibility(View.GONE);
				String hotbarExtTag = "粉絲 " + ((ReportField) getChild(groupPosition, childPosition)).minValue + ",  帖子 "
						+ ((ReportField) getChild(groupPosition, childPosition)).unit;
				holder.sourceText.setText(hotbarExtTag);
				holder.sourceText.setVisibility(View.GONE);
				holder.titleText.setText(((ReportField) getChild(groupPosition, childPosition)).value);
				holder.userIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));
				holder.hitText.setVisibility(View.GONE);
				convertView.setOnClickListener(new HotBarClickListener(this, groupPosition, childPosition));
			} else if (groupPosition == 4) {
				holder.titleImage.setVisibility(View.VISIBLE);
				holder.userIcon.setVisibility(View.VISIBLE);
				String daNum = ((ForumItem) getChild(groupPosition, childPosition)).followCount;
				String paNum = ((ForumItem) getChild(groupPosition, childPosition)).discussionCount;
				String laNum = ((ForumItem) getChild(groupPosition, childPosition)).fanCount;
				String newsExtTag = "";
				// A count is added only if it is non-null, non-empty and not "0"; with discussions
				// 5, fans 0 and follows 12 the line holds the discussion and follow parts and
				// skips fans.
				if (!"".equals(paNum) && !"0".equals(paNum) && paNum != null) {
					newsExtTag = "討論 " + paNum + "條 , ";
				}
				if (!"".equals(laNum) && !"0".equals(laNum) && laNum != null) {
					newsExtTag += "粉絲 " + laNum + "個 , ";
				}
				if (!"".equals(daNum) && !"0".equals(daNum) && daNum != null) {
					newsExtTag += "關注 " + daNum + "人";
				}
				holder.sourceText.setText(newsExtTag);
				holder.sourceText.setVisibility(View.VISIBLE);
				holder.titleText.setText(((ForumItem) getChild(groupPosition, childPosition)).name);
				// This listener carries no item data, unlike the one used for group 5.
				convertView.setOnClickListener(new UserOutClickListener(this));
				holder.hitText.setVisibility(View.GONE);
			} else {
				holder.titleImage.setVisibility(View.VISIBLE);
				holder.userIcon.setVisibility(View.VISIBLE);
				holder.sourceText.setText(((ForumItem) getChild(groupPosition, childPosition)).source);
				holder.titleText.setText(((ForumItem) getChild(groupPosition, childPosition)).name);
				convertView.setOnClickListener(new UserOutItemClickListener(this, groupPosition, childPosition));
				holder.hitText.setVisibility(View.GONE);

			}

			// Avatars are cached by group and child position
			if (groupPosition >= 4) {
				// The key is the group position followed by the child position as digits, so group
				// 4, child 12 gives "412".
				String url = groupPosition + "" + childPosition;
				Bitmap bitmap = ImageCache2.getInstance().get(url);

				// An empty imageUrl shows the default head; a cache miss tags the icon with the
				// key and starts ImageLoadTask4 with the URL and that key; a hit shows the cached
				// bitmap.
				if ("".equals(((ForumItem) getChild(groupPosition, childPosition)).imageUrl)) {
					holder.userIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));
				} else if (bitmap == null) {
					url = ((ForumItem) getChild(groupPosition, childPosition)).imageUrl;
					holder.userIcon.setTag(groupPosition + "" + childPosition);
					new ImageLoadTask4(fragment, url, holder.userIcon, groupPosition + "" + childPosition).execute();
				} else {
					holder.userIcon.setImageBitmap(bitmap);
				}

			}

			holder.titleImage.invalidate();
			holder.sourceText.invalidate();
			holder.userIcon.invalidate();
			holder.titleText.invalidate();
			holder.hitText.invalidate();
			holder.sourceText.invalidate();
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
