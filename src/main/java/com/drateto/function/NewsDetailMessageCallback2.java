/*
 * Does the news detail fragment's UI work, keyed by msg.what. Message 0 loads the received
 * content. Message 1 sizes the page buttons from the measured width. Messages 2 and 3 move the
 * scroll bar and the WebView one step up or down. Message 4 derives the scroll ranges. Message 5
 * polls the content height again. Each scroll range is split into five steps. The step rounds up
 * by one when the range is not a multiple of 5. barTopMargin and contentScrollOffset hold the next
 * position to apply in the current direction. Any other value returns false.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;

class NewsDetailMessageCallback2 implements Handler.Callback
{
	final NewsDetailFragment4 fragment;

	NewsDetailMessageCallback2(NewsDetailFragment4 newsDetailFragment)
	{
		fragment = newsDetailFragment;
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		boolean result = true;

		String filePath;
		switch (msg.what)
		{
		case 0:

			// Both fields receive the same string.
			fragment.newsContent = ((String) msg.obj);
			fragment.newsContentCopy = ((String) msg.obj);

			// In show mode 3 the page comes from news_content.htm in the files directory instead
			// of the received text. Header and scroll bar are left as they are, and any load
			// exception is ignored.
			if (AppState.showMode == 3)
			{
				try
				{
					filePath = fragment.activity.getFilesDir()
							.getPath();

					fragment.webView
							.loadUrl("file://" + filePath
									+ "/news_content.htm");
				}
				catch (Exception ex)
				{
				}
			}
			else
			{
				byte[] css = ConfigLoader.readInternalFile(
						fragment.activity,
						"news_content.css");

				String style = "";
				// A missing style file gives an empty style, so the content still loads.
				if (css != null) {
					style = new String(css);
				}

				// Only "<html>" and the closing "</body></html>" are added here. Any other markup,
				// style tags included, comes from the style file text or the content.
				StringBuffer content = new StringBuffer().append(
						"<html>").append(style).append(
						fragment.newsContent)
						.append("</body></html>");

				filePath = fragment.activity.getFilesDir()
						.getPath();

				// The files directory is the base URL, so relative references in the content
				// resolve against it.
				fragment.webView
						.loadDataWithBaseURL("file://" + filePath
								+ "/", content.toString(),
								"text/html", "UTF-8", null);

				fragment.updateHeaderText();

				fragment.resetScrollBar();
			}
			break;

		case 1:
			// Both buttons get the same size and text size. Their labels put one character on each
			// line.
			ViewGroup.LayoutParams buttonParams = fragment.upButton.getLayoutParams();

			// Example: width 90 gives buttons 60 wide and 180 tall with 45 px text.
			buttonParams.width = (fragment.layoutWidth * 2 / 3);
			buttonParams.height = (fragment.layoutWidth * 2);

			fragment.upButton
					.setLayoutParams(buttonParams);
			fragment.upButton.setText("上\n一\n則");

			fragment.upButton
					.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							fragment.layoutWidth / 2);

			buttonParams = fragment.downButton
					.getLayoutParams();

			buttonParams.width = (fragment.layoutWidth * 2 / 3);
			buttonParams.height = (fragment.layoutWidth * 2);

			fragment.downButton
					.setLayoutParams(buttonParams);
			fragment.downButton.setText("下\n一\n則");

			fragment.downButton
					.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							fragment.layoutWidth / 2);
			break;
			
		case 2://up倍數

			// Steps only while the scaled content extends below the visible bottom.
			if (fragment.contentHeightScaled > fragment.scrolledOffset){
								
				fragment.scrollingUp = true;

				// Remainders are recomputed on every press because message 4 may have changed the
				// ranges.
				fragment.trackStepRemainder = fragment.scrollTrackRange % 5;
				
				fragment.contentStepRemainder = fragment.contentScrollRange % 5;
				
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.scrollBarImage
						.getLayoutParams();
				// The bar and the content move only while the bar is below the top.
				if (params.topMargin > 0){
					
					if (fragment.trackStepRemainder == 0){
						//scroll_track為5的整數倍
						if (fragment.scrollingDown && fragment.barTopMargin != fragment.scrollTrackRange){
							// After down steps, barTopMargin is one step ahead of the applied
							// margin, so two steps come back off. Example: range 500, step 100,
							// applied 200, pending 300 gives 100 applied.
							fragment.barTopMargin -= (fragment.scrollTrackRange / 5)*2;
						}
						// At the bottom, pending stays equal to the range, so the first up step
						// lands one step below it, for example 500 to 400.
						if (fragment.barTopMargin == fragment.scrollTrackRange){
							//直接由底部位置進入
							fragment.barTopMargin = fragment.scrollTrackRange - fragment.scrollTrackRange / 5;
						}						
						params = (ViewGroup.MarginLayoutParams) fragment.scrollBarImage
								.getLayoutParams();
				        params.topMargin = fragment.barTopMargin;
						fragment.scrollBarImage.setLayoutParams(params);
						// Stops at 0, so for exact multiples the pending margin never goes
						// negative.
						if (fragment.barTopMargin != 0){
							fragment.barTopMargin -= fragment.scrollTrackRange / 5;								
						}
					}else if (fragment.trackStepRemainder != 0){
						//scroll_track非5的整數倍
						if (fragment.scrollingDown && fragment.barTopMargin != fragment.scrollTrackRange){
							// Rounded-up step, for example range 503 with remainder 3 gives (500 /
							// 5) + 1 = 101.
							fragment.barTopMargin -= ((fragment.scrollTrackRange-fragment.trackStepRemainder) / 5 + 1)*2;
						}
						if (fragment.barTopMargin == fragment.scrollTrackRange){
							//直接由底部位置進入
							fragment.barTopMargin = fragment.scrollTrackRange - (fragment.scrollTrackRange-fragment.trackStepRemainder) / 5 - 1;
						}
						if (fragment.barTopMargin > 0){							
							params = (ViewGroup.MarginLayoutParams) fragment.scrollBarImage
									.getLayoutParams();
					        params.topMargin = fragment.barTopMargin;
							fragment.scrollBarImage.setLayoutParams(params);
							fragment.barTopMargin -= (fragment.scrollTrackRange-fragment.trackStepRemainder) / 5 + 1;							
						}else{
							params = (ViewGroup.MarginLayoutParams) fragment.scrollBarImage
									.getLayoutParams();
					        params.topMargin = 0;
							fragment.scrollBarImage.setLayoutParams(params);
							fragment.barTopMargin = 0;
						}
					}
					
					// The bar branch must run first because it reads scrollingDown, and this
					// branch clears it.
					if (fragment.contentStepRemainder == 0){
						//content_scrollview為5的整數倍
						if (fragment.scrollingDown){
							if (fragment.contentScrollOffset != fragment.contentScrollRange) {
								// Same two-step correction for the content. Example: range 2200,
								// step 440, pending 1320 gives 440 applied after applying 880.
								fragment.contentScrollOffset -= (fragment.contentScrollRange / 5)*2;
							}
							fragment.scrollingDown = false;
						}
						if (fragment.contentScrollOffset == fragment.contentScrollRange){
							//直接由底部位置進入
							fragment.contentScrollOffset = fragment.contentScrollRange - fragment.contentScrollRange / 5;
						}
						fragment.webView
						.scrollTo(0, fragment.contentScrollOffset);
						if (fragment.contentScrollOffset != 0){
							fragment.contentScrollOffset -= fragment.contentScrollRange / 5;
						}
					}else if (fragment.contentStepRemainder != 0){
						//content_scrollview非5的整數倍
						if (fragment.scrollingDown){
							if (fragment.contentScrollOffset != fragment.contentScrollRange) {
								fragment.contentScrollOffset -= ((fragment.contentScrollRange-fragment.contentStepRemainder) / 5 + 1)*2;
							}
							fragment.scrollingDown = false;
						}
						if (fragment.contentScrollOffset == fragment.contentScrollRange){
							//直接由底部位置進入
							fragment.contentScrollOffset = fragment.contentScrollRange - (fragment.contentScrollRange-fragment.contentStepRemainder) / 5 - 1;
						}
						if (fragment.contentScrollOffset > 0){
							fragment.webView
							.scrollTo(0, fragment.contentScrollOffset);
							// Decrements with the rounded-up step. A pending value of 0 or less
							// scrolls to the top and stays 0.
							fragment.contentScrollOffset -= (fragment.contentScrollRange-fragment.contentStepRemainder) / 5 + 1;
						}else{
							fragment.webView
							.scrollTo(0, 0);
							fragment.contentScrollOffset = 0;
						}						
					}
				}
			}
			break;
		case 3://down倍數

			if (fragment.contentHeightScaled > fragment.scrolledOffset){

	            // Remembered so a later up press can undo the one-step lead.
	            fragment.scrollingDown = true;
	            
				fragment.trackStepRemainder = fragment.scrollTrackRange % 5;
				
				fragment.contentStepRemainder = fragment.contentScrollRange % 5;

				ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) fragment.scrollBarImage
						.getLayoutParams();
				// Once the bar reaches the bottom, down presses move neither the bar nor the
				// content.
				if (barParams.topMargin < fragment.scrollTrackRange){							
					
					if (fragment.trackStepRemainder == 0){
						//scroll_track為5的整數倍
						if (fragment.scrollingUp && fragment.barTopMargin != 0){
							// Mirror of the up case. After up steps, pending is one step below the
							// applied margin, so two steps are added back.
							fragment.barTopMargin += (fragment.scrollTrackRange / 5)*2;
						}
						// From the top, the first down step goes straight to one step, for example
						// 100 with range 500.
						if (fragment.barTopMargin == 0){
							//直接由頂部位置進入
							fragment.barTopMargin = fragment.scrollTrackRange / 5;
						}
						barParams = (ViewGroup.MarginLayoutParams) fragment.scrollBarImage
								.getLayoutParams();
				        barParams.topMargin = fragment.barTopMargin;
						fragment.scrollBarImage.setLayoutParams(barParams);
						// Stops at the range, so for exact multiples pending does not pass the
						// bottom.
						if (fragment.barTopMargin != fragment.scrollTrackRange){
							fragment.barTopMargin += fragment.scrollTrackRange / 5;
						}
					}else if (fragment.trackStepRemainder != 0){
						//scroll_track非5的整數倍	
						if (fragment.scrollingUp && fragment.barTopMargin != 0){
							fragment.barTopMargin += ((fragment.scrollTrackRange-fragment.trackStepRemainder) / 5 + 1)*2;
						}
						if (fragment.barTopMargin == 0){
							//直接由頂部位置進入
							fragment.barTopMargin = (fragment.scrollTrackRange-fragment.trackStepRemainder) / 5 + 1;
						}
						// With range 503 and step 101 the margins go 101, 202, 303, 404, then 505
						// is clamped to 503.
						if (fragment.barTopMargin < fragment.scrollTrackRange){							
							barParams = (ViewGroup.MarginLayoutParams) fragment.scrollBarImage
									.getLayoutParams();
					        barParams.topMargin = fragment.barTopMargin;
							fragment.scrollBarImage.setLayoutParams(barParams);
							fragment.barTopMargin += (fragment.scrollTrackRange-fragment.trackStepRemainder) / 5 + 1;
						}else{
							barParams = (ViewGroup.MarginLayoutParams) fragment.scrollBarImage
									.getLayoutParams();
					        barParams.topMargin = fragment.scrollTrackRange;
							fragment.scrollBarImage.setLayoutParams(barParams);
							fragment.barTopMargin = fragment.scrollTrackRange;
						}
					}
		
					if (fragment.contentStepRemainder == 0){
						//content_scrollview為5的整數倍
						if (fragment.scrollingUp){
							if (fragment.contentScrollOffset != 0) {
								// The content gets the same two-step correction as the bar, and
								// scrollingUp is cleared here after the bar branch has read it.
								fragment.contentScrollOffset += (fragment.contentScrollRange / 5)*2;
							}
							fragment.scrollingUp = false;
						}
						if (fragment.contentScrollOffset == 0){
							//直接由頂部位置進入
							fragment.contentScrollOffset = fragment.contentScrollRange / 5;
						}
						fragment.webView
						.scrollTo(0, fragment.contentScrollOffset);
						if (fragment.contentScrollOffset != fragment.contentScrollRange){
							fragment.contentScrollOffset += fragment.contentScrollRange / 5;
						}
					}else if (fragment.contentStepRemainder != 0){
						//content_scrollview非5的整數倍		
						if (fragment.scrollingUp){
							if (fragment.contentScrollOffset != 0) {
								fragment.contentScrollOffset += ((fragment.contentScrollRange-fragment.contentStepRemainder) / 5 + 1)*2;
							}
							fragment.scrollingUp = false;
						}
						if (fragment.contentScrollOffset == 0){
							//直接由頂部位置進入
							fragment.contentScrollOffset = (fragment.contentScrollRange-fragment.contentStepRemainder) / 5 + 1;
						}
						// Overshoot past contentScrollRange scrolls to the range itself and pins
						// the offset there.
						if (fragment.contentScrollOffset < fragment.contentScrollRange){
							fragment.webView
							.scrollTo(0, fragment.contentScrollOffset);
							fragment.contentScrollOffset += (fragment.contentScrollRange-fragment.contentStepRemainder) / 5 + 1;
						}else{
							fragment.webView
							.scrollTo(0, fragment.contentScrollRange);
							fragment.contentScrollOffset = fragment.contentScrollRange;
						}
					}
				}
			}			
			break;
		case 4:
			// Example: layout 1000 high with a 270-pixel bar gives a track of 730.
			fragment.scrollTrackRange = fragment.scrollBarLayout.getHeight()-fragment.scrollBarImage.getHeight();
	        // Example: scaled height 3000 with visible bottom 800 gives 2200, which makes steps of
	        // 440.
	        fragment.contentScrollRange = fragment.contentHeightScaled - 
					fragment.scrolledOffset;
				break;
		case 5:
			// Continues the polling that syncScrollState starts while the content height is still
			// 0.
			fragment.syncScrollState();
			break;
		default:
				result = false;
			}
			return result;
		}
	}
