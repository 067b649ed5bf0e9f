/*
 * Drives horizontal scrolling and tap handling for the warrant table through ChartCallback events.
 * The title column and the data column of each visible row are scrolled or redrawn together.
 * list.scrollOffset tracks their shared horizontal position, and maxScrollX, set by
 * ProductListCallback, is the right bound. onMove records the touch-down point and stops any
 * fling; onScale compares the release point against it to tell a tap from a drag. A tap on a row
 * opens a WarrantFeatureDialog whose mode and bound values depend on the column that was hit,
 * while the cancel, close, open, item-select and long-select events do nothing.
 */
package com.drateto.function;

import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ChartCallback;
import com.drateto.widget.WarrantFeatureDialog;
import com.drateto.widget.text.DialogUtils;

class WarrantListScrollListener implements ChartCallback {
    final BaseStockOptionList list;

    WarrantListScrollListener(BaseStockOptionList list) {
        this.list = list;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onItemLongSelect(final int position, final String value) {
    }

    @Override
    public void onItemSelect(final int position, final String value) {
    }

    @Override
    public void onLayout(final int startX, final int startY, final int velocityX, final int velocityY, final int minX,
                         final int maxX, final int minY, final int maxY, final int overX, final int overY) {
        // The fling starts from the title column's current scroll X rather than the passed startX,
        // and its right limit is maxScrollX instead of the passed maxX.
        this.list.scroller.fling(this.list.titleColumnLayout.getScrollX(), startY, velocityX, velocityY,
                minX, this.list.maxScrollX, minY, maxY, overX, overY);
        // Requests a redraw of the title and of every visible row that holds the data column; rows
        // without it are skipped.
        this.list.titleColumnLayout.invalidate();
        for (int i = 0; i < this.list.expandableListView.getChildCount(); ++i) {
            if (((RelativeLayout) this.list.expandableListView.getChildAt(i))
                    .findViewById(ViewIds.list_item_stock_warrant_list_column_data) != null) {
                ((RelativeLayout) this.list.expandableListView.getChildAt(i)).findViewById(ViewIds.list_item_stock_warrant_list_column_data)
                        .invalidate();
            }
        }
        // Stores where the fling will stop, not where it is now, so scrollOffset takes the end
        // value at once.
        this.list.scrollOffset = this.list.scroller.getFinalX();
    }

    @Override
    public void onMove(final float x, final float y) {
        // Saved for onScale, which treats a release within 5dp of this point on both axes as a
        // tap.
        this.list.downX = x;
        this.list.downY = y;
        // Stops any running fling so the table holds still under the finger.
        this.list.scroller.abortAnimation();
        this.list.titleColumnLayout.invalidate();
        for (int i = 0; i < this.list.expandableListView.getChildCount(); ++i) {
            if (((RelativeLayout) this.list.expandableListView.getChildAt(i))
                    .findViewById(ViewIds.list_item_stock_warrant_list_column_data) != null) {
                ((RelativeLayout) this.list.expandableListView.getChildAt(i)).findViewById(ViewIds.list_item_stock_warrant_list_column_data)
                        .invalidate();
            }
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onSelect(int distance) {
        // At or left of 0 and dragging further left, every column snaps to 0 instead of moving.
        // For example, scroll X 0 with distance −20 stays at 0.
        if (this.list.titleColumnLayout.getScrollX() <= 0 && distance < 0) {
            for (int i = 0; i < this.list.expandableListView.getChildCount(); ++i) {
                if (((RelativeLayout) this.list.expandableListView.getChildAt(i))
                        .findViewById(ViewIds.list_item_stock_warrant_list_column_data) != null) {
                    ((RelativeLayout) this.list.expandableListView.getChildAt(i)).findViewById(ViewIds.list_item_stock_warrant_list_column_data)
                            .scrollTo(0, 0);
                }
            }
            this.list.titleColumnLayout.scrollTo(0, 0);
            this.list.scrollOffset = 0;
        } else if (this.list.titleColumnLayout.getScrollX() > this.list.maxScrollX && distance > 0) {
            for (int i = 0; i < this.list.expandableListView.getChildCount(); ++i) {
                if (((RelativeLayout) this.list.expandableListView.getChildAt(i))
                        .findViewById(ViewIds.list_item_stock_warrant_list_column_data) != null) {
                    ((RelativeLayout) this.list.expandableListView.getChildAt(i)).findViewById(ViewIds.list_item_stock_warrant_list_column_data)
                            .scrollTo(this.list.maxScrollX, 0);
                }
            }
            this.list.titleColumnLayout.scrollTo(this.list.maxScrollX, 0);
            this.list.scrollOffset = this.list.maxScrollX;
        } else {
            for (int i = 0; i < this.list.expandableListView.getChildCount(); ++i) {
                if (((RelativeLayout) this.list.expandableListView.getChildAt(i))
                        .findViewById(ViewIds.list_item_stock_warrant_list_column_data) != null) {
                    ((RelativeLayout) this.list.expandableListView.getChildAt(i)).findViewById(ViewIds.list_item_stock_warrant_list_column_data)
                            .scrollBy(distance, 0);
                }
            }
            this.list.titleColumnLayout.scrollBy(distance, 0);
            this.list.scrollOffset = this.list.scrollOffset + distance;
        }
    }

    @Override
    public void onScale(final float x, final float y) {
        // Only a tap (movement within 5dp) on a valid row opens the feature dialog
        if (this.list.rows != null && this.list.rows.length != 0
                && !(Math.abs(this.list.downX - x) > DimensionTextUtility.scaleDp(this.list.activity, 5))
                && !(Math.abs(this.list.downY - y) > DimensionTextUtility.scaleDp(this.list.activity, 5))
                && this.list.lastClickedRow >= 0) {
            // clickX gets the tap's X in table coordinates. For example, offset 120 plus x 300
            // minus a row header of 90 gives 330.
            this.list.rows[this.list.lastClickedRow].clicked = true;
            this.list.rows[this.list.lastClickedRow].clickX =
                    this.list.scrollOffset + x - this.list.productNameWidth;
            // A tap strictly between columnAligns[6] and [7] opens mode 1 and binds tradeUnit and
            // category. Any other X opens mode 0 with the suffixes bound. The offsets array needs
            // at least 8 entries.
            if (this.list.rows[this.list.lastClickedRow].clickX > this.list.columnAligns[6]
                    && this.list.rows[this.list.lastClickedRow].clickX < this.list.columnAligns[7]) {
                // Both branches read type and deal and build the same data array; they differ only
                // in dialog mode and the values bound to the listeners.
                String tradeUnit = this.list.rows[this.list.lastClickedRow].type;
                String productType = this.list.rows[this.list.lastClickedRow].deal;
                String[] var = this.list.getConfigArray("WARRANT_DIAGNOSE_FEATURE");
                // Diagnosis is turned on only when the config array exists and its first entry is
                // exactly Y.
                boolean diagnose = var != null && var[0].equals("Y");

                // Order is code, name (listDeal), price (deal), type.
                String[] data = {this.list.rows[this.list.lastClickedRow].code,
                        this.list.rows[this.list.lastClickedRow].listDeal, productType, tradeUnit};

                // A new dialog is created for each tap.
                WarrantFeatureDialog stockDialog = new WarrantFeatureDialog(this.list.activity);
                stockDialog.showWarrant(1, data, diagnose);
                this.list.bindDialogListeners(stockDialog, this.list.rows[this.list.lastClickedRow], tradeUnit, productType);
                // Shown at the bottom of the screen with a fixed color drawable as its backdrop.
                DialogUtils.showAtBottom(stockDialog, new ColorDrawable(-530817956));
            } else {
                String tradeUnit = this.list.rows[this.list.lastClickedRow].type;
                String productType = this.list.rows[this.list.lastClickedRow].deal;
                String[] var = this.list.getConfigArray("WARRANT_DIAGNOSE_FEATURE");
                boolean diagnose = var != null && var[0].equals("Y");

                String[] data = {this.list.rows[this.list.lastClickedRow].code,
                        this.list.rows[this.list.lastClickedRow].listDeal, productType, tradeUnit};

                WarrantFeatureDialog stockDialog = new WarrantFeatureDialog(this.list.activity);
                // Same data and diagnose flag as mode 1, only the mode number differs.
                stockDialog.showWarrant(0, data, diagnose);
                // Here the two extra arguments are listDeal and code, not type and deal, so the
                // listeners receive different values than in mode 1.
                this.list.bindDialogListeners(stockDialog, this.list.rows[this.list.lastClickedRow],
                        this.list.rows[this.list.lastClickedRow].listDeal,
                        this.list.rows[this.list.lastClickedRow].code);
                DialogUtils.showAtBottom(stockDialog, new ColorDrawable(-530817956));
            }
            // Posted only after a tap opened a dialog; drags and taps without a valid row post
            // nothing.
            this.list.messageHandler.sendEmptyMessage(4);
        }
    }
}
