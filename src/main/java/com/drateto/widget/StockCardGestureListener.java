/*
 * Maps a confirmed single tap on a row of equal-width cards to a card index by its x position. It
 * reports that index to the select listener and stores it as the card view's selectedIndex. Taps
 * in the padding band at the top, at the bottom or at card edges are ignored.
 */
package com.drateto.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class StockCardGestureListener extends GestureDetector.SimpleOnGestureListener {
    final StockCardView card;


    StockCardGestureListener(StockCardView card) {
        this.card = card;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown keeps GestureDetector delivering the tap callbacks for this
        // gesture.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        int x = (int) e.getX();
        int y = (int) e.getY();

        if (card.selectListener != null) {
            if (y > card.padding && y < card.height - card.padding) {
                // Example with cardWidth 100 and padding 10: x 250 gives card 2 at offset 50,
                // which lies inside 10 to 90, so card 2 is selected.
                int cardIndex = x / card.cardWidth;
                int cardX = x % card.cardWidth;
                if (cardX >= card.padding && cardX <= card.cardWidth - card.padding) {
                    if (cardX != 0) {
                        card.selectListener.onSelect(cardIndex);
                        card.selectedIndex = cardIndex;
                    } else {
                        if (cardIndex > 0) {
                            card.selectListener.onSelect(cardIndex - 1);
                            card.selectedIndex = cardIndex - 1;
                        } else {
                            card.selectListener.onSelect(cardIndex);
                            card.selectedIndex = cardIndex;
                        }
                    }
                }
            }
        }


        return true;
    }
}
