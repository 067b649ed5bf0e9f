/*
 * Drives the rule page's key scrolling from handler messages: 0 computes travel ranges from sizes
 * stored by the layout listener, 1 steps down, 2 steps up, 3 shows the exit popup. Each step moves
 * the scroll-bar thumb by setting its top margin and scrolls the content by a matching step, so
 * each covers its range in at most ten steps. State between calls lives on the fragment:
 * pendingDirection and pendingOffset hold the next position in the last direction used, and the
 * scrollEnabled and scrolledToEnd flags record which direction ran last.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.drateto.variable.utility.DimensionTextUtility;

class RuleAuthorizeMessageHandler implements Handler.Callback {
    final RuleAuthorizeFragment owner;

    RuleAuthorizeMessageHandler(RuleAuthorizeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Thumb travel is track height minus thumb height, the largest margin that keeps
                // the thumb inside the track; content travel is the child height minus the visible
                // height, the largest scroll offset. Message 0 must follow layout so these heights
                // are measured.
                owner.allRangeHeight = owner.scrollBarHeight -  owner.scrollImgHeight;
                owner.allScrollViewRangeHeight = owner.pageWidth -  owner.pageHeight;
                if(owner.accepted) {
                    Log.d(RuleAuthorizeFragment.TAG,"     allRangeHeight  =  "+ owner.allRangeHeight);
                }
                return true;
            case 1:
                // Marks the last move as downward, which message 2 reads to know pending values
                // sit one step below the current position.
                owner.scrolledToEnd = true;
                // The remainders choose the step: a range divisible by ten moves by exactly a
                // tenth, otherwise by the tenth rounded down plus one and clamped at the end. A
                // 205-pixel range gives remainder 5 and a 21-pixel step, reaching 189 after nine
                // steps, then clamping to 205.
                owner.divideCount = owner.allRangeHeight%10;
                owner.divideScroll = owner.allScrollViewRangeHeight%10;
                if(owner.accepted) {
                    Log.d(RuleAuthorizeFragment.TAG,"   divideCount = "+owner.divideCount+"   divideScroll = "+owner.divideScroll);
                }
                // While the thumb is above the bottom of its track the press scrolls; once it sits
                // at the bottom, pressing down moves focus to the agree view instead.
                if(((ViewGroup.MarginLayoutParams) owner.scrollBarButton.getLayoutParams()).topMargin != owner.allRangeHeight) {
                    //scrollImg
                    if (owner.divideCount == 0) {
                        // After an upward move pendingDirection sits one step above the thumb, so
                        // two steps are added to land one below it: with a 200-pixel range and the
                        // thumb at 100, pending 80 becomes 120.
                        if (owner.scrollEnabled) {
                            if (owner.pendingDirection != 0) {
                                owner.pendingDirection = owner.pendingDirection + ((owner.allRangeHeight / 10) * 2);
                            }
                        }
                        // Zero means the thumb is at the top, so this step goes to one tenth of
                        // the range.
                        if (owner.pendingDirection == 0) {
                            owner.pendingDirection = owner.allRangeHeight / 10;
                        }
                        ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) owner.scrollBarButton.getLayoutParams();
                        barParams.topMargin = owner.pendingDirection;
                        owner.scrollBarButton.setLayoutParams(barParams);
                        // Advancing stops at the range; with 200, the tenth step sets the margin
                        // to 200 and pending stays there.
                        if (owner.pendingDirection != owner.allRangeHeight) {
                            owner.pendingDirection = owner.pendingDirection + owner.allRangeHeight / 10;
                        }
                    } else if (owner.divideCount != 0) {
                        if (owner.accepted == true) {
                            Log.d(RuleAuthorizeFragment.TAG, "  ((allRangeHeight-divideCount)/10)+1 =  " + ((owner.allRangeHeight - owner.divideCount) / 10)+"1");
                        }
                        if (owner.scrollEnabled) {
                            if (owner.pendingDirection != 0) {
                                // Same two-step correction using the rounded-up step; for a
                                // 205-pixel range the jump is 42.
                                owner.pendingDirection = owner.pendingDirection + (((((owner.allRangeHeight - owner.divideCount) / 10) + 1) * 2));
                            }
                        }
                        if (owner.pendingDirection == 0) {
                            owner.pendingDirection = ((owner.allRangeHeight - owner.divideCount) / 10) + 1;
                        }
                        // Rounded-up steps can overshoot, so a value at or past the range clamps
                        // both margin and pending to the range.
                        if (owner.pendingDirection < owner.allRangeHeight) {
                            ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) owner.scrollBarButton.getLayoutParams();
                            barParams.topMargin = owner.pendingDirection;
                            owner.scrollBarButton.setLayoutParams(barParams);
                            owner.pendingDirection = owner.pendingDirection + ((owner.allRangeHeight - owner.divideCount) / 10) + 1;
                        } else {
                            ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) owner.scrollBarButton.getLayoutParams();
                            barParams.topMargin = owner.allRangeHeight;
                            owner.scrollBarButton.setLayoutParams(barParams);
                            owner.pendingDirection = owner.allRangeHeight;
                        }
                    }
                    //contentScroll
                    if (owner.divideScroll == 0) {
                        if (owner.scrollEnabled) {
                            if (owner.pendingOffset != 0) {
                                owner.pendingOffset = owner.pendingOffset + ((owner.allScrollViewRangeHeight / 10) * 2);
                            }
                            // Cleared only here, after the thumb part has read it; running the
                            // content part first would hide the direction change from the thumb.
                            owner.scrollEnabled = false;
                        }
                        if (owner.pendingOffset == 0) {
                            owner.pendingOffset = (owner.allScrollViewRangeHeight / 10);
                        }
                        // scrollTo sets an absolute offset, so the content follows pendingOffset
                        // just as the thumb follows pendingDirection.
                        owner.contentScroll.scrollTo(0, owner.pendingOffset);
                        if (owner.pendingOffset != owner.allScrollViewRangeHeight) {
                            owner.pendingOffset = owner.pendingOffset + owner.allScrollViewRangeHeight / 10;
                        }
                    } else if (owner.divideScroll != 0) {
                        if (owner.accepted == true) {
                            Log.d(RuleAuthorizeFragment.TAG, "  ((allScrollViewRangeHeight-divideScroll)/10)+1 =  " + ((owner.allScrollViewRangeHeight - owner.divideScroll) / 10)+"1");
                        }
                        if (owner.scrollEnabled) {
                            if (owner.pendingOffset != 0) {
                                owner.pendingOffset = owner.pendingOffset + (((((owner.allScrollViewRangeHeight - owner.divideScroll) / 10) + 1) * 2));
                            }
                            owner.scrollEnabled = false;
                        }
                        if (owner.pendingOffset == 0) {
                            owner.pendingOffset = (owner.allScrollViewRangeHeight - owner.divideScroll) / 10 + 1;
                        }
                        // As with the thumb, an offset reaching or passing the content range
                        // clamps to the range.
                        if (owner.pendingOffset < owner.allScrollViewRangeHeight) {
                            owner.contentScroll.scrollTo(0, owner.pendingOffset);
                            owner.pendingOffset = owner.pendingOffset + ((owner.allScrollViewRangeHeight - owner.divideScroll) / 10) + 1;
                        } else {
                            owner.contentScroll.scrollTo(0, owner.allScrollViewRangeHeight);
                            owner.pendingOffset = owner.allScrollViewRangeHeight;
                        }
                    }
                }else {
                    // Focus leaves the thumb only when it already sits at the bottom, handing the
                    // next key to the agree view.
                    owner.scrollBarButton.setFocusable(false);
                    owner.agreeView.setFocusable(true);
                    owner.agreeView.requestFocus();
                }
                return true;
            case 2:
                // Marks the last move as upward, which message 1 reads to add two steps to the
                // pending values.
                owner.scrollEnabled = true;
                owner.divideCount = owner.allRangeHeight%10;
                owner.divideScroll = owner.allScrollViewRangeHeight%10;
                if(owner.accepted) {
                    Log.d(RuleAuthorizeFragment.TAG,"   divideCount = "+owner.divideCount+"   divideScroll = "+owner.divideScroll);
                }
                // While the agree view holds focus, the first up press only returns focus to the
                // thumb and scrolls nothing.
                if(!owner.agreeView.isFocused()) {
                    //scrollImg
                    if (owner.divideCount == 0) {
                        // After a downward move pending sits one step below the thumb, so two
                        // steps are subtracted: with range 200 and the thumb at 120, pending 140
                        // becomes 100. At the bottom, pending equals the range and the next check
                        // handles it.
                        if (owner.scrolledToEnd) {
                            if (owner.pendingDirection != owner.allRangeHeight) {
                                owner.pendingDirection = owner.pendingDirection - ((owner.allRangeHeight / 10) * 2);
                            }
                        }
                        // From the bottom the first up step goes to the range minus a tenth, 180
                        // for a 200-pixel range.
                        if (owner.pendingDirection == owner.allRangeHeight) {
                            owner.pendingDirection = owner.allRangeHeight - owner.allRangeHeight / 10;
                        }
                        ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) owner.scrollBarButton.getLayoutParams();
                        barParams.topMargin = owner.pendingDirection;
                        owner.scrollBarButton.setLayoutParams(barParams);
                        if (owner.pendingDirection != 0) {
                            owner.pendingDirection = owner.pendingDirection - owner.allRangeHeight / 10;
                        }
                    } else if (owner.divideCount != 0) {
                        if (owner.accepted == true) {
                            Log.d(RuleAuthorizeFragment.TAG, "  ((allRangeHeight-divideCount)/10)+1 =  " + ((owner.allRangeHeight - owner.divideCount) / 10)+"1");
                        }
                        if (owner.scrolledToEnd) {
                            if (owner.pendingDirection != owner.allRangeHeight) {
                                owner.pendingDirection = owner.pendingDirection - (((((owner.allRangeHeight - owner.divideCount) / 10) + 1) * 2));
                            }
                        }
                        if (owner.pendingDirection == owner.allRangeHeight) {
                            owner.pendingDirection = owner.allRangeHeight - (((owner.allRangeHeight - owner.divideCount) / 10) + 1);
                        }
                        // Rounded steps can drop below zero, so margin and pending clamp to zero
                        // at the top.
                        if (owner.pendingDirection > 0) {
                            ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) owner.scrollBarButton.getLayoutParams();
                            barParams.topMargin = owner.pendingDirection;
                            owner.scrollBarButton.setLayoutParams(barParams);
                            owner.pendingDirection = owner.pendingDirection - (((owner.allRangeHeight - owner.divideCount) / 10) + 1);
                        } else {
                            ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) owner.scrollBarButton.getLayoutParams();
                            barParams.topMargin = 0;
                            owner.scrollBarButton.setLayoutParams(barParams);
                            owner.pendingDirection = 0;
                        }
                    }
                    //contentScroll
                    if (owner.divideScroll == 0) {
                        if (owner.scrolledToEnd) {
                            if (owner.pendingOffset != owner.allScrollViewRangeHeight) {
                                owner.pendingOffset = owner.pendingOffset - ((owner.allScrollViewRangeHeight / 10) * 2);
                            }
                            // Cleared only after the thumb part has read it, mirroring message 1.
                            owner.scrolledToEnd = false;
                        }
                        if (owner.pendingOffset == owner.allScrollViewRangeHeight) {
                            owner.pendingOffset = owner.allScrollViewRangeHeight - owner.allScrollViewRangeHeight / 10;
                        }
                        owner.contentScroll.scrollTo(0, owner.pendingOffset);
                        if (owner.pendingOffset != 0) {
                            owner.pendingOffset = owner.pendingOffset - owner.allScrollViewRangeHeight / 10;
                        }
                    } else if (owner.divideScroll != 0) {
                        if (owner.accepted == true) {
                            Log.d(RuleAuthorizeFragment.TAG, "  ((allScrollViewRangeHeight-divideScroll)/10)+1 =  " + ((owner.allScrollViewRangeHeight - owner.divideScroll) / 10)+"1");
                        }
                        if (owner.scrolledToEnd) {
                            if (owner.pendingOffset != owner.allScrollViewRangeHeight) {
                                owner.pendingOffset = owner.pendingOffset - (((((owner.allScrollViewRangeHeight - owner.divideScroll) / 10) + 1) * 2));
                            }
                            owner.scrolledToEnd = false;
                        }
                        if (owner.pendingOffset == owner.allScrollViewRangeHeight) {
                            owner.pendingOffset = owner.allScrollViewRangeHeight - ((owner.allScrollViewRangeHeight - owner.divideScroll) / 10 + 1);
                        }
                        if (owner.pendingOffset > 0) {
                            owner.contentScroll.scrollTo(0, owner.pendingOffset);
                            owner.pendingOffset = owner.pendingOffset - ((owner.allScrollViewRangeHeight - owner.divideScroll) / 10) - 1;
                        } else {
                            owner.contentScroll.scrollTo(0, 0);
                            owner.pendingOffset = 0;
                        }
                    }
                }else {
                    // Going up from the agree view returns focus to the thumb without moving
                    // anything.
                    owner.agreeView.setFocusable(false);
                    owner.scrollBarButton.setFocusable(true);
                    owner.scrollBarButton.requestFocus();
                }
                return true;
            case 3:
                if (owner.exitPopup != null) {
                    // Shows the popup centred on the root view, then resizes it to three eighths
                    // of the screen width and two sevenths of its height: 720 by 308 on a 1920 by
                    // 1080 screen.
                    owner.exitPopup.showAtLocation(owner.rootView, Gravity.CENTER, 0, 0);
                    owner.exitPopup.update(
                            (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3.0f / 8.0f),
                            (int) (DimensionTextUtility.getScreenHeight(owner.activity) * 2.0f / 7.0f));
                }
                return true;
        }
        // Returning false for other codes lets the Handler run its own handleMessage.
        return false;
    }
}
