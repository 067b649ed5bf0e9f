/*
 * Handles the reply to the fragment's contract-list request. A reply of another type, a reply with
 * an error code, or a closed connection only calls notifyDismiss. A good reply is parsed into
 * f_stockList and split into plain monthItems and "/"-joined spreadMonthItems with date labels. A
 * month is then selected: after a restore, the saved labels in idCodeTmp pick the index and set
 * isSpread; otherwise index 0 is used.
 */
package com.drateto.trade.order;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class StockListCallback
  implements ResponseHandler
{
  final FuturesOrderFragment owner;

  StockListCallback(FuturesOrderFragment futuresOrderFragment)
  {
    super();
    this.owner = futuresOrderFragment;
  }

  @Override
  public void onClose()
  {
    this.owner.notifyDismiss();
    ToastUtility.showToast(this.owner.activity, "callbackTimeout !! ");
  }

  @Override
  public void onMessage(ResponsePacket packet)
  {
      // Replies whose type differs from the pending request are dropped.
      if (packet.type != this.owner.pendingRequest) {
          this.owner.notifyDismiss();
          return;
      }
    if ((packet.errorCode != 0) || (packet.code != 0))
    {
      this.owner.notifyDismiss();
      return;
    }
    
    this.owner.f_stockList = new ArrayList();
    
    StockPage page = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
    
    this.owner.f_stockList = page.stocks;
    this.owner.notifyDismiss();
    this.owner.monthItems = new ArrayList();
    this.owner.spreadMonthItems = new ArrayList();
    int i = 0;
    int j = 0;
    for (int k = 0; k < this.owner.f_stockList.size(); k++) {
      if (this.owner.f_stockList.get(k).code.startsWith("*"))
        continue;  
      StockEntry entry = new StockEntry(this.owner);
      // The product code is removed to leave the month part. replaceAll treats f_prodCode_value as
      // a regular expression.
      entry.code = this.owner.f_stockList.get(k).code.replaceAll(this.owner.f_prodCode_value, "");
      
      entry.deal = this.owner.f_stockList.get(k).deal;
      entry.yClose = this.owner.f_stockList.get(k).yClose;
      
      // Codes containing "/" are spread (two-month) contracts
      if (entry.code.indexOf("/") > 0)
      {
        String[] parts = entry.code.split("/");
        entry.label = this.owner.tradeUtility.parseDateCode(parts[0]);
        entry.secondLabel = this.owner.tradeUtility.parseDateCode(parts[1]);
        
        // The i and j counters equal each list's size, so items keep the order of the reply.
        this.owner.spreadMonthItems.add(i, entry);
        i++;
      }
      else
      {
        entry.label = this.owner.tradeUtility.parseDateCode(entry.code);
        
        this.owner.monthItems.add(j, entry);
        j++;
      }
    }
    
    int m = 0;
    // A restored fragment starts at -1 and keeps that value when no saved label matches.
    if (this.owner.restoredState)
      m = -1;
    
    // A non-empty idCodeTmp[3] is matched as a pair against label and secondLabel; otherwise
    // idCodeTmp[2] alone is matched against plain months.
    if ((this.owner.restoredState) && (!this.owner.idCodeTmp[3].equals("")))
    {
      int n = 0;
      while (n < this.owner.spreadMonthItems.size())
      {
        if ((this.owner.idCodeTmp[2].equals(this.owner.spreadMonthItems.get(n).label)) && (this.owner.idCodeTmp[3].equals(this.owner.spreadMonthItems.get(n).secondLabel)))
        {
          this.owner.isSpread = true;
          // Matched labels are cleared, so a later reply with restoredState still set matches
          // nothing.
          this.owner.idCodeTmp[2] = "";
          this.owner.idCodeTmp[3] = "";
          m = n;
          break;
        }
        
        n++;
      }
      
    }
    else if ((this.owner.restoredState) && (!this.owner.idCodeTmp[2].equals("")))
    {
      int n = 0;
      while (n < this.owner.monthItems.size())
      {
        if (this.owner.idCodeTmp[2].equals(this.owner.monthItems.get(n).label))
        {
          this.owner.isSpread = false;
          this.owner.idCodeTmp[2] = "";
          m = n;
          break;
        }
        
        n++;
      }
      
    }
    
    this.owner.selectMonth(m);
  }
}
