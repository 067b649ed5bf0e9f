/*
 * Handles the fragment's handler messages. MSG_BUILD_VIEW builds the layout, registers the
 * fragment for pushes if it is not yet listening, and subscribes its push codes on server P.
 * MSG_SORT_REFRESH redraws the header bar. MSG_PUSH_UPDATE copies changed stock values from items
 * into the matching stockRows, then rebuilds displayRows, ranks, re-sorts, resizes the columns and
 * redraws both tables. Every message is reported as handled.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;

import java.util.Arrays;

class FundsFlowHandlerCallback implements Handler.Callback {
  final IndexFundsFlowFragment owner;

  FundsFlowHandlerCallback(IndexFundsFlowFragment fragment) {
    this.owner = fragment;
  }

  public boolean handleMessage(Message msg) {
    if (IndexFundsFlowFragment.MSG_BUILD_VIEW == msg.what) {
      this.owner.buildLayout();

      if (!NetworkManager.getInstance().containsPushListener(this.owner)) {
        NetworkManager.getInstance().addPushListener(this.owner);
      }

      PublishTelegram.getInstance().subscribeList("P", this.owner.pushCodes);
    } else if (IndexFundsFlowFragment.MSG_SORT_REFRESH == msg.what) {
        if (owner.headerBar != null)
            this.owner.headerBar.refresh();
    } else if (IndexFundsFlowFragment.MSG_PUSH_UPDATE == msg.what) {
      int count = this.owner.items.size();
      int row;

      // Item 0 is the index itself and is skipped here; its buy only serves as the ratio
      // denominator below.
      for (int j = 1; j < count; j++) {
        int length = this.owner.stockRows.length;
        row = 0;
        while (row < length) {
          // Only items with a pending entry are applied, and the entry is removed below, so each
          // push updates a row once.
          if ((this.owner.pendingValues.containsKey(this.owner.items.get(j).code)) && (this.owner.stockRows[row].code.equals(this.owner.items.get(j).code))) {
            this.owner.stockRows[row].percent = this.owner.items.get(j).extraC;
            String percent = this.owner.stockRows[row].percent;
            // The % is dropped so the number parses, e.g. "1.25%" gives percentValue 125; it is
            // put back after the sign is added.
            if (percent.indexOf("%") > -1) {
              percent = percent.substring(0, percent.indexOf("%"));
            }
            this.owner.stockRows[row].percentValue = (int)(Double.parseDouble(percent) * 100.0D);
            this.owner.stockRows[row].color = Color.WHITE;

            // extraA "+" or "*" gives a plus sign and red; "-" or "/" gives a minus sign and
            // green. Anything else keeps white with no sign.
            if ((!this.owner.items.get(j).extraA.equals("+")) && (!this.owner.items.get(j).extraA.equals("*"))) {
              if ((this.owner.items.get(j).extraA.equals("-")) || (this.owner.items.get(j).extraA.equals("/"))) {
                this.owner.stockRows[row].percent = ("-" + this.owner.stockRows[row].percent);
                this.owner.stockRows[row].color = Color.GREEN;
              }
            }
            else {
            	this.owner.stockRows[row].percent = ("+" + this.owner.stockRows[row].percent);
            	this.owner.stockRows[row].color = Color.RED;
            }

            // e.g. extraC "1.25" with extraA "+" ends as "+1.25%".
            if (this.owner.stockRows[row].percent.indexOf("%") < 0) {
            	this.owner.stockRows[row].percent = (this.owner.stockRows[row].percent + "%");
            }

            double d = Double.parseDouble(this.owner.items.get(j).buy);

            // buy is turned into units of 10^8 and labelled with the BILLION text, e.g. 253000000
            // gives "2.53" and amountValue 2.
            d /= 100000000.0D;
            this.owner.stockRows[row].amountValue = (int)d;

            this.owner.stockRows[row].amount = (String.format("%1.2f", new Object[] { Double.valueOf(d) }) + this.owner.getProps(this.owner.activity).getProperty("BILLION"));

            // An empty or zero index buy gives no usable denominator, so ratio falls back to
            // "0.0%". Otherwise the ratio is the stock's share of the index buy, e.g. 2.53e8 out
            // of 50.6e8 gives "5.00%".
            if ((!this.owner.items.get(0).buy.equals("")) && 
              (Double.parseDouble(this.owner.items.get(0).buy) != 0.0D)) {
              this.owner.stockRows[row].ratio = (String.format("%1.2f", new Object[] { Double.valueOf(Double.parseDouble(this.owner.items.get(j).buy) * 100.0D / Double.parseDouble(this.owner.items.get(0).buy)) }) + "%");
            }
            else
            {
              this.owner.stockRows[row].ratio = "0.0%";
            }

            this.owner.pendingValues.remove(this.owner.items.get(j).code);

            break;
          }
          row++;
        }
      }

      // The new array holds the same row objects, so sorting it leaves the order of stockRows
      // alone while rank labels still land on the shared rows.
      this.owner.displayRows = Arrays.copyOfRange(this.owner.stockRows, 0, this.owner.stockRows.length);

      // Ranking re-sorts by change and then by ratio, so the user's column and direction are
      // applied afterwards. Widths are measured last because the labels have grown.
      this.owner.appendRankLabels();
      this.owner.sortRows(this.owner.displayRows, this.owner.sortColumn, this.owner.sortOrder != 1);
      this.owner.computeColumnWidths();
      this.owner.frozenTable.invalidate();
      this.owner.bodyTable.invalidate();
    }
    return true;
  }
}
