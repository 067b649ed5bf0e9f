/*
 * Translates touch gestures on a DiagramNC into changes to its query mode and price display,
 * writing straight into the diagram's fields and calling invalidate to redraw. A touch-down copies
 * the query label bounds into longPressBounds, which the later single-tap check tests against. A
 * long press toggles queryShown; while it is shown, scrolling drags queryPriceX and a tap inside
 * the label closes it. The query behaviour needs non-empty data keys and getIsNormalDiagramNC
 * true; otherwise taps only reach the listeners and scrolls go to the default handler. Wherever
 * moveEnded is set, it is the negation of queryShown and is reported to viewMoveListener.
 */
package com.drateto.widget;

import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class DiagramGestureListener2 extends GestureDetector.SimpleOnGestureListener {
   final DiagramNC diagram;

   DiagramGestureListener2(DiagramNC instance) {
      this.diagram = instance;
   }

   /**
    * Returns true for every down event; bounds are refreshed only when data is present and the
    * diagram is normal, and the query line moves only while the query is shown.
    */
   public boolean onDown(MotionEvent event) {
      if (this.diagram.data != null && this.diagram.data.keys != null && this.diagram.data.keys.size() != 0 && true == this.diagram.getIsNormalDiagramNC()) {
         // Snapshot the query label bounds used for hit testing
         this.diagram.longPressBounds.bottomLeftX = this.diagram.queryLabelBounds.bottomLeftX;
         this.diagram.longPressBounds.bottomLeftY = this.diagram.queryLabelBounds.bottomLeftY;
         this.diagram.longPressBounds.bottomRightX = this.diagram.queryLabelBounds.bottomRightX;
         this.diagram.longPressBounds.bottomRightY = this.diagram.queryLabelBounds.bottomRightY;
         this.diagram.longPressBounds.topLeftX = this.diagram.queryLabelBounds.topLeftX;
         this.diagram.longPressBounds.topLeftY = this.diagram.queryLabelBounds.topLeftY;
         this.diagram.longPressBounds.topRightX = this.diagram.queryLabelBounds.topRightX;
         this.diagram.longPressBounds.topRightY = this.diagram.queryLabelBounds.topRightY;
         if (this.diagram.queryShown) {
            // touchDownX keeps the raw position for the long-press drag check, while queryPriceX
            // is clamped below.
            this.diagram.touchDownX = MotionEventCompat.getX(event, 0);
            this.diagram.queryPriceX = MotionEventCompat.getX(event, 0);
            // Clamps the query line to the price area, e.g. topLeftX=10, topRightX=300 and a touch at 5 gives
            // 10.
            if (this.diagram.queryPriceX < this.diagram.priceRect.topLeftX) {
               this.diagram.queryPriceX = this.diagram.priceRect.topLeftX;
            } else if (this.diagram.queryPriceX > this.diagram.priceRect.topRightX) {
               this.diagram.queryPriceX = this.diagram.priceRect.topRightX;
            }

            if (DiagramNC.debugEnabled) {
               Log.i("DiagramNC", String.valueOf(this.diagram.queryPriceX));
            }

            // Hit test is strict: x between the bottom corners, y between the right corners. A touch inside the
            // query label skips the redraw.
            if (this.diagram.queryShown && MotionEventCompat.getX(event, 0) < this.diagram.longPressBounds.bottomRightX && MotionEventCompat.getY(event, 0) < this.diagram.longPressBounds.bottomRightY && MotionEventCompat.getX(event, 0) > this.diagram.longPressBounds.bottomLeftX && MotionEventCompat.getY(event, 0) > this.diagram.longPressBounds.topRightY) {
               ;
            } else {
               this.diagram.invalidate();
            }
         }
      }

      return true;
   }

   /**
    * The tap listener is called on every double tap when set; needsRebuild is flagged only for a
    * normal diagram with data, and no redraw is requested here.
    */
   public boolean onDoubleTap(MotionEvent event) {
      if (true == this.diagram.getIsNormalDiagramNC()) {
         if (this.diagram.doubleClickListener != null) {
            this.diagram.doubleClickListener.onTap();
         }

         if (this.diagram.data != null && this.diagram.data.keys != null && this.diagram.data.keys.size() != 0) {
            this.diagram.needsRebuild = true;
         }
      } else if (this.diagram.doubleClickListener != null) {
         this.diagram.doubleClickListener.onTap();
      }

      return true;
   }

   /**
    * singleClickListener, when set, is called on every confirmed single tap, whichever branch is
    * taken.
    */
   public boolean onSingleTapConfirmed(MotionEvent event) {
      if (this.diagram.data != null && this.diagram.data.keys != null && this.diagram.data.keys.size() != 0) {
         if (true == this.diagram.getIsNormalDiagramNC()) {
            // A tap inside the saved label bounds while the query is shown closes the query and
            // marks layout as needed.
            if (MotionEventCompat.getX(event, 0) < this.diagram.longPressBounds.bottomRightX && MotionEventCompat.getY(event, 0) < this.diagram.longPressBounds.bottomRightY && MotionEventCompat.getX(event, 0) > this.diagram.longPressBounds.bottomLeftX && MotionEventCompat.getY(event, 0) > this.diagram.longPressBounds.topRightY && this.diagram.queryShown) {
               if (this.diagram.singleClickListener != null) {
                  this.diagram.singleClickListener.onAction();
               }

               this.diagram.queryShown = false;
               this.diagram.needsLayout = true;
               this.diagram.invalidate();
               // With queryShown just cleared, moveEnded becomes true.
               this.diagram.moveEnded = !this.diagram.queryShown;
               if (this.diagram.viewMoveListener != null) {
                  this.diagram.viewMoveListener.onStateChanged(this.diagram.moveEnded);
               }
            } else {
               if (this.diagram.data != null) {
                  // Any other tap flips priceType between the two types, e.g. PRICE_HIGH_LOW
                  // becomes PRICE_UP_DOWN; a rebuild and redraw follow only when the query is
                  // hidden and needsLayout is set.
                  if (this.diagram.priceType == DiagramNC.PriceType.PRICE_HIGH_LOW) {
                     this.diagram.priceType = DiagramNC.PriceType.PRICE_UP_DOWN;
                  } else {
                     this.diagram.priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
                  }

                  if (!this.diagram.queryShown && this.diagram.needsLayout) {
                     this.diagram.needsRebuild = true;
                     this.diagram.invalidate();
                  }
               }

               if (this.diagram.singleClickListener != null) {
                  this.diagram.singleClickListener.onAction();
               }
            }
         } else if (this.diagram.singleClickListener != null) {
            this.diagram.singleClickListener.onAction();
         }
      } else if (this.diagram.singleClickListener != null) {
         this.diagram.singleClickListener.onAction();
      }

      return true;
   }

   /**
    * Returns true when the move was taken as a query-line drag, otherwise whatever the default
    * handler returns.
    */
   public boolean onScroll(MotionEvent downEvent, MotionEvent event, float distanceX, float distanceY) {
      boolean isTouchQueryLabelRect = false;
      if (this.diagram.data != null && this.diagram.data.keys != null && this.diagram.data.keys.size() != 0) {
         if (true == this.diagram.getIsNormalDiagramNC()) {
            if (this.diagram.queryShown) {
               // The finger's x is used unclamped here, unlike in onDown.
               this.diagram.queryPriceX = MotionEventCompat.getX(event, 0);
               this.diagram.invalidate();
               isTouchQueryLabelRect = true;
            } else {
               isTouchQueryLabelRect = super.onScroll(downEvent, event, distanceX, distanceY);
            }
         } else {
            isTouchQueryLabelRect = super.onScroll(downEvent, event, distanceX, distanceY);
         }
      } else {
         isTouchQueryLabelRect = super.onScroll(downEvent, event, distanceX, distanceY);
      }

      return isTouchQueryLabelRect;
   }

   public void onLongPress(MotionEvent event) {
      // Skips the toggle when the query is shown, touchX is nonzero and the finger has moved more
      // than dragLimit from touchDownX; e.g. touchDownX 100, touchX 150 and dragLimit 20 give 50 >
      // 20, so nothing happens.
      if (!this.diagram.queryShown || this.diagram.touchX == 0.0F || !(Math.abs(this.diagram.touchDownX - this.diagram.touchX) > this.diagram.dragLimit)) {
         super.onLongPress(event);
         if (this.diagram.data != null && this.diagram.data.keys != null && this.diagram.data.keys.size() != 0) {
            if (DiagramNC.debugEnabled) {
               Log.i("DiagramNC", "LongPress");
            }

            if (this.diagram.data != null && true == this.diagram.getIsNormalDiagramNC()) {
               // Each accepted long press flips query mode: showing it clears needsLayout and
               // starts the line at the press x, hiding it sets needsLayout.
               this.diagram.queryShown = !this.diagram.queryShown;
               if (this.diagram.queryShown) {
                  this.diagram.needsLayout = false;
                  this.diagram.queryPriceX = MotionEventCompat.getX(event, 0);
               } else {
                  this.diagram.needsLayout = true;
               }

               this.diagram.moveEnded = !this.diagram.queryShown;
               if (this.diagram.viewMoveListener != null) {
                  this.diagram.viewMoveListener.onStateChanged(this.diagram.moveEnded);
               }

               this.diagram.invalidate();
            } else if (this.diagram.longClickListener != null) {
               this.diagram.longClickListener.onView(this.diagram);
            }
         }

      }
   }
}
