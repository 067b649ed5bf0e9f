/*
 * Drives a NewsDetailFragment3's web view together with a scroll bar button that acts as a thumb.
 * Message 0x04 measures the ranges: pageHeight is how far the thumb can travel and scrollPosition
 * is how far the page can scroll. Messages 0x02 and 0x03 step both in fifths of those ranges. The
 * next thumb margin is kept in scrollStep and the next page offset in loadStep, each normally left
 * one step ahead of what was applied. Paging uses whatever values 0x04 last stored.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import com.drateto.variable.object.AppState;

class ScrollHandler extends Handler {
	final NewsDetailFragment3 owner;

	ScrollHandler(NewsDetailFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Content loading. With showMode 3 it loads news_content.htm from the app's files
		// directory; other modes bind the header, load the content and post a page refresh, in
		// that order.
		case 0x1000:
			if (AppState.showMode == 3) {
				try {
					String dir = this.owner.activity.getFilesDir().getPath();
					this.owner.webView.loadUrl("file://" + dir
							+ "/news_content.htm");
				} catch (Exception ex) {

				}
			} else {
				this.owner.bindHeader();
				this.owner.loadContent();
				this.owner.postRefreshPage();
			}
			break;
		case 0x01:
			ViewGroup.LayoutParams layoutParams = null;
			layoutParams = this.owner.upButton.getLayoutParams();
			// Both buttons are sized from layoutWidth with integer math: a layoutWidth of 30 gives
			// width 20, height 60 and 15 px text. The labels put one character on each line.
			layoutParams.width = this.owner.layoutWidth * 2 / 3;
			layoutParams.height = this.owner.layoutWidth * 2;
			this.owner.upButton.setLayoutParams(layoutParams);
			this.owner.upButton.setText("上\n一\n則");
			this.owner.upButton.setTextSize(
					TypedValue.COMPLEX_UNIT_PX, this.owner.layoutWidth / 2);

			layoutParams = this.owner.downButton.getLayoutParams();
			layoutParams.width = this.owner.layoutWidth * 2 / 3;
			layoutParams.height = this.owner.layoutWidth * 2;
			this.owner.downButton.setLayoutParams(layoutParams);
			this.owner.downButton.setText("下\n一\n則");
			this.owner.downButton.setTextSize(
					TypedValue.COMPLEX_UNIT_PX, this.owner.layoutWidth / 2);
			break;
		case 0x02:// onPageUp
			// Paging runs only when scaledHeight exceeds viewportBottom, which makes
			// scrollPosition positive. Setting pendingLoad tells the next page down that the
			// direction changed.
			if (this.owner.scaledHeight > this.owner.viewportBottom) {
				this.owner.pendingLoad = true;
				// The remainder sets the step size. With no remainder a step is exactly a fifth;
				// otherwise it rounds up as (h - h%5)/5 + 1, so a pageHeight of 103 gives a step
				// of 21.
				this.owner.contentSpan = this.owner.pageHeight % 5;
				this.owner.lastScroll = this.owner.scrollPosition % 5;
				// Nothing moves once the thumb sits at margin 0.
				if (((MarginLayoutParams) this.owner.scrollBarButton
						.getLayoutParams()).topMargin > 0) {
					if (this.owner.contentSpan == 0) {
						// After a page down, scrollStep sits one step past the applied margin, so
						// reversing moves it back two steps to land one step above. At the bottom
						// clamp it was not advanced, so it is reset to one step below pageHeight
						// instead.
						if ((this.owner.pendingScroll)
								&& (this.owner.scrollStep != this.owner.pageHeight)) {
							this.owner.scrollStep -= (this.owner.pageHeight / 5) * 2;
						}
						if (this.owner.scrollStep == this.owner.pageHeight) {
							this.owner.scrollStep = this.owner.pageHeight
									- (this.owner.pageHeight / 5);
						}
						MarginLayoutParams slLayoutParams = (MarginLayoutParams) this.owner.scrollBarButton
								.getLayoutParams();
						slLayoutParams.topMargin = this.owner.scrollStep;
						this.owner.scrollBarButton
								.setLayoutParams(slLayoutParams);
						// Leaves scrollStep one step ahead for the next press, and stops moving it
						// once it reaches 0.
						if (this.owner.scrollStep != 0)
							this.owner.scrollStep -= this.owner.pageHeight / 5;
					} else if (this.owner.contentSpan != 0) {
						if ((this.owner.pendingScroll)
								&& (this.owner.scrollStep != this.owner.pageHeight)) {
							this.owner.scrollStep -= ((this.owner.pageHeight - this.owner.contentSpan) / 5 + 1) * 2;
						}
						if (this.owner.scrollStep == this.owner.pageHeight)
							this.owner.scrollStep = this.owner.pageHeight
									- ((this.owner.pageHeight - this.owner.contentSpan) / 5 + 1);
						// In the uneven case rounded steps can pass the top, so any value at or
						// below 0 pins the thumb at margin 0.
						if (this.owner.scrollStep > 0) {
							MarginLayoutParams slLayoutParams = (MarginLayoutParams) this.owner.scrollBarButton
									.getLayoutParams();
							slLayoutParams.topMargin = this.owner.scrollStep;
							this.owner.scrollBarButton
									.setLayoutParams(slLayoutParams);
							this.owner.scrollStep -= (this.owner.pageHeight - this.owner.contentSpan)
									/ 5 + 1;
						} else {
							MarginLayoutParams slLayoutParams = (MarginLayoutParams) this.owner.scrollBarButton
									.getLayoutParams();
							slLayoutParams.topMargin = 0;
							this.owner.scrollBarButton
									.setLayoutParams(slLayoutParams);
							this.owner.scrollStep = 0;
						}
					}
					// The page offset follows the same scheme on scrollPosition, with loadStep in
					// place of scrollStep. pendingScroll is cleared only here, after the thumb
					// code above has used it.
					if (this.owner.lastScroll == 0) {
						if (this.owner.pendingScroll) {
							if (this.owner.loadStep != this.owner.scrollPosition) {
								this.owner.loadStep -= (this.owner.scrollPosition / 5) * 2;
							}
							this.owner.pendingScroll = false;
						}
						if (this.owner.loadStep == this.owner.scrollPosition) {
							this.owner.loadStep = this.owner.scrollPosition
									- (this.owner.scrollPosition / 5);
						}
						this.owner.webView.scrollTo(0, this.owner.loadStep);
						if (this.owner.loadStep != 0)
							this.owner.loadStep -= this.owner.scrollPosition / 5;
					} else if (this.owner.lastScroll != 0) {
						if (this.owner.pendingScroll) {
							if (this.owner.loadStep != this.owner.scrollPosition) {
								this.owner.loadStep -= ((this.owner.scrollPosition - this.owner.lastScroll) / 5 + 1) * 2;
							}
							this.owner.pendingScroll = false;
						}
						if (this.owner.loadStep == this.owner.scrollPosition)
							this.owner.loadStep = this.owner.scrollPosition
									- ((this.owner.scrollPosition - this.owner.lastScroll) / 5 + 1);
						// As with the thumb, any value at or below 0 pins the page to offset 0.
						if (this.owner.loadStep > 0) {
							this.owner.webView.scrollTo(0, this.owner.loadStep);
							this.owner.loadStep -= (this.owner.scrollPosition - this.owner.lastScroll)
									/ 5 + 1;
						} else {
							this.owner.webView.scrollTo(0, 0);
							this.owner.loadStep = 0;
						}
					}
				}
			}
			break;
		case 0x03:// onPageDown
			// Mirror of page up: it sets pendingScroll for the next page up, moves only while the
			// thumb is above pageHeight, and adds steps instead of subtracting them.
			if (this.owner.scaledHeight > this.owner.viewportBottom) {
				this.owner.pendingScroll = true;
				this.owner.contentSpan = this.owner.pageHeight % 5;
				this.owner.lastScroll = this.owner.scrollPosition % 5;
				if (((MarginLayoutParams) this.owner.scrollBarButton
						.getLayoutParams()).topMargin < this.owner.pageHeight) {
					if (this.owner.contentSpan == 0) {
						// A page up leaves scrollStep one step before the applied margin, so
						// reversing adds two steps, and from 0 the first step is one fifth.
						// Example with pageHeight 100: the margins go 20, 40, 60, 80, 100.
						if ((this.owner.pendingLoad)
								&& (this.owner.scrollStep != 0)) {
							this.owner.scrollStep += (this.owner.pageHeight / 5) * 2;
						}
						if (this.owner.scrollStep == 0)
							this.owner.scrollStep = (this.owner.pageHeight / 5);
						MarginLayoutParams slLayoutParams = (MarginLayoutParams) this.owner.scrollBarButton
								.getLayoutParams();
						slLayoutParams.topMargin = this.owner.scrollStep;
						this.owner.scrollBarButton
								.setLayoutParams(slLayoutParams);
						if (this.owner.scrollStep != this.owner.pageHeight)
							this.owner.scrollStep += this.owner.pageHeight / 5;
					} else if (this.owner.contentSpan != 0) {
						if ((this.owner.pendingLoad)
								&& (this.owner.scrollStep != 0)) {
							this.owner.scrollStep += ((this.owner.pageHeight - this.owner.contentSpan) / 5 + 1) * 2;
						}
						if (this.owner.scrollStep == 0) {
							this.owner.scrollStep = (this.owner.pageHeight - this.owner.contentSpan) / 5 + 1;
						}
						// Uneven example with pageHeight 103 and a step of 21: the margins go 21,
						// 42, 63, 84, and then 105 is past the end, so the thumb is pinned at 103.
						if (this.owner.scrollStep < this.owner.pageHeight) {
							MarginLayoutParams slLayoutParams = (MarginLayoutParams) this.owner.scrollBarButton
									.getLayoutParams();
							slLayoutParams.topMargin = this.owner.scrollStep;
							this.owner.scrollBarButton
									.setLayoutParams(slLayoutParams);
							this.owner.scrollStep += (this.owner.pageHeight - this.owner.contentSpan)
									/ 5 + 1;
						} else {
							MarginLayoutParams slLayoutParams = (MarginLayoutParams) this.owner.scrollBarButton
									.getLayoutParams();
							slLayoutParams.topMargin = this.owner.pageHeight;
							this.owner.scrollBarButton
									.setLayoutParams(slLayoutParams);
							this.owner.scrollStep = this.owner.pageHeight;
						}
					}
					if (this.owner.lastScroll == 0) {
						if (this.owner.pendingLoad) {
							if (this.owner.loadStep != 0) {
								this.owner.loadStep += (this.owner.scrollPosition / 5) * 2;
							}
							// pendingLoad is cleared only here, after the thumb code above has
							// used it.
							this.owner.pendingLoad = false;
						}
						if (this.owner.loadStep == 0) {
							this.owner.loadStep = this.owner.scrollPosition / 5;
						}
						this.owner.webView.scrollTo(0, this.owner.loadStep);
						if (this.owner.loadStep != this.owner.scrollPosition)
							this.owner.loadStep += this.owner.scrollPosition / 5;
					} else if (this.owner.lastScroll != 0) {
						if (this.owner.pendingLoad) {
							if (this.owner.loadStep != 0) {
								this.owner.loadStep += ((this.owner.scrollPosition - this.owner.lastScroll) / 5 + 1) * 2;
							}
							this.owner.pendingLoad = false;
						}
						if (this.owner.loadStep == 0)
							this.owner.loadStep = (this.owner.scrollPosition
									- this.owner.lastScroll) / 5 + 1;
						// A value at or past scrollPosition pins the page at scrollPosition, its
						// last offset.
						if (this.owner.loadStep < this.owner.scrollPosition) {
							this.owner.webView.scrollTo(0, this.owner.loadStep);
							this.owner.loadStep += (this.owner.scrollPosition - this.owner.lastScroll)
									/ 5 + 1;
						} else {
							this.owner.webView.scrollTo(0,
									this.owner.scrollPosition);
							this.owner.loadStep = this.owner.scrollPosition;
						}
					}
				}
			}
			break;
		case 0x04:
			// Thumb travel is the scrollBarLayout height minus the button's own height, so a
			// margin of pageHeight puts the button at the bottom of the layout.
			this.owner.pageHeight = (this.owner.scrollBarLayout.getHeight() - this.owner.scrollBarButton
					.getHeight());
			// The largest page offset that paging scrolls to; both values are read from the
			// fragment at the moment 0x04 is handled.
			this.owner.scrollPosition = this.owner.scaledHeight - this.owner.viewportBottom;
			break;
		case 0x05:
			this.owner.adjustScroll();
			break;
		default:
			break;
		}
	}
}
