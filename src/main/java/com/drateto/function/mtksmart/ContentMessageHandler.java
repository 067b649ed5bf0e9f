/*
 * Runs the fragment's UI work as the Handler.Callback behind uiHandler, choosing an action by
 * msg.what: 1 and 2 turn the page, 3 fetches the current page, 4 refreshes counts, time, page
 * label and buttons, 5 sends the quote query, 6 rebuilds the condition text, 7 and 8 refresh the
 * list, and 10 hands the item list to the adapter. It keeps no state of its own and reads and
 * writes the owner fragment's package-private fields directly. The paging cases only change
 * currentPage and then post message 3, so the new page is fetched on a later turn of the looper.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.drateto.variable.utility.DimensionTextUtility;

class ContentMessageHandler implements Handler.Callback {

    final SmartContentFragment owner;

    ContentMessageHandler(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A what value without a case falls through to return false, which lets the Handler's own
        // handleMessage see the message.
        switch (msg.what) {
            // 下一頁
            case 1: {
                // currentPage is zero-based, so with pageCount 3 a step forward is allowed from
                // pages 0 and 1 and refused on page 2.
                if ((owner.currentPage + 1) < owner.pageCount) {
                    owner.currentPage++;
                    // positionBundle maps codes to rows of the page being left, so it is emptied
                    // before the next page fills it again.
                    owner.positionBundle.clear();
                    if (owner.focusLine != null) {
                        owner.focusLine.setFocusable(true);
                        owner.focusLine.setFocusableInTouchMode(true);
                        owner.focusLine.requestFocus();
                    }
                    // Message 3 does the fetch for the new currentPage. When the bound check fails
                    // nothing is posted, but the message still counts as handled.
                    owner.uiHandler.sendEmptyMessage(3);
                }
                return true;
            }
            // 上一頁
            case 2: {
                // Holds whenever currentPage is at least 1, so page 0 cannot step below zero.
                if ((owner.currentPage + 1) > 1) {
                    owner.currentPage--;
                    owner.positionBundle.clear();
                    if (owner.focusLine != null) {
                        owner.focusLine.setFocusable(true);
                        owner.focusLine.setFocusableInTouchMode(true);
                        owner.focusLine.requestFocus();
                    }
                    owner.uiHandler.sendEmptyMessage(3);
                }
                return true;
            }
            // 重新請求
            case 3: {
                // The flag is put there by onActivityResult. A message posted without data reads
                // as false and keeps the scroll position.
                boolean isChangeGroup = msg.getData().getBoolean("isChangeGroup", false);
                if (isChangeGroup) {
                    owner.scrollView.setScrollY(0);
                }

                // fromOtherPage selects the single-strategy query, otherwise the query over all
                // strategy codes; both ask for currentPage with 50 rows.
                if(owner.fromOtherPage){
                    owner.requestSingleStock();
                }
                else{
                    owner.requestStockData();
                }

                return true;
            }
            // 更新檔數、時間、頁碼
            case 4: {
                // The label is one-based while currentPage is zero-based: index 2 of 5 pages shows
                // "3/5".
                int pageNo = owner.currentPage + 1;

                DimensionTextUtility.setFittedTextColor(owner.countOfStocks, Integer.toString(owner.stockCount), owner.screenWidth / 7, (int) DimensionTextUtility.scaleDp(owner.activity, 26), owner.countColor);

                //update time
                DimensionTextUtility.setFittedTextColor(owner.updateTimeText, owner.updateTime + " 更新", owner.screenWidth / 5, (int) DimensionTextUtility.scaleDp(owner.activity, 12), owner.textColor);
                //stockList Page index
                DimensionTextUtility.setFittedText(owner.nowPageCountText, pageNo + "/" + owner.pageCount, owner.screenWidth / 5, DimensionTextUtility.scaleDp(owner.activity, 12));
                // The label is the configured text, or its default, followed by the cross-day
                // count in parentheses.
                owner.overdayAlreadyOutButton.setText(owner.props.getProperty("SMART_CROSS_DAY_ALREADY_DEL", "跨日已汰除") + "(" + owner.crossDayCount + ")");

                owner.overdayAlreadyOutButton.setTextMargin(10);
                owner.overdayAlreadyOutButton.invalidate();

                // With a cross-day count of zero the button gets a translucent white text and is
                // disabled; any other count gives full white and enables it.
                if (owner.crossDayCount == 0) {
                    owner.overdayAlreadyOutButton.setTextColor(0x22FFFFFF);
                    owner.overdayAlreadyOutButton.setEnabled(false);
                } else {
                    owner.overdayAlreadyOutButton.setTextColor(0xFFFFFFFF);
                    owner.overdayAlreadyOutButton.setEnabled(true);
                }

                owner.updateStrategyImage();

                owner.updatePageButtons();
                return true;
            }
            // 發送查詢
            case 5: {
                owner.requestCodeData();
                return true;
            }
            // 條件明文
            case 6: {
                if (owner.smartFace != null) {
                    owner.buildConditionText();
                    String readyToShow = "";

                    // A trailing "、" left by buildConditionText is trimmed, so "A、B、" shows as
                    // "A、B". A null builder shows an empty string.
                    if (owner.conditionBuilder != null) {
                        if (owner.conditionBuilder.toString().endsWith("、")) {
                            readyToShow = owner.conditionBuilder.toString().substring(0, owner.conditionBuilder.toString().length() - 1);
                        } else {
                            readyToShow = owner.conditionBuilder.toString();
                        }
                    }
                    owner.topConditionText.setText(readyToShow);
                }
                return true;
            }
            // 通知adapter
            case 7: {
                if (owner.adapter != null) {
                    owner.adapter.notifyDataSetChanged();
                }
                return true;
            }
            // 依筆數調整listview高度
            case 8: {
                if (owner.stockItems != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) owner.detailListView.getLayoutParams();
                    // Height is the row heights plus a 1dp gap between rows: 3 rows of 120px at
                    // 3px per dp give 360 + 3 × 2 = 366px. An empty list gets height 0.
                    if (owner.stockItems.size() > 0) {
                        layoutParams.height = (owner.rowHeight * owner.stockItems.size()) + (((int) DimensionTextUtility.scaleDp(owner.activity, 1)) * (owner.stockItems.size() - 1));
                    } else {
                        layoutParams.height = owner.rowHeight * owner.stockItems.size();
                    }
                    owner.detailListView.setLayoutParams(layoutParams);
                    if (owner.adapter != null) {
                        owner.adapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
            // 更新adapter資料
            case 10: {
                if (owner.adapter != null) {
                    // No notify call is made in this case; messages 7 and 8 make that call.
                    owner.adapter.setItems(owner.stockItems);
                }
                return true;
            }
        }

        return false;
    }

}
