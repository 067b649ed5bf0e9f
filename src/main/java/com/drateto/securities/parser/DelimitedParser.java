/*
 * Parses the raw text passed as accountNo into per-row value arrays: reload splits it into CRLF
 * lines and reads each KEY=size,value:point row. For each row it appends the key to itemKeys and
 * stores BigDecimal values in balances and raw digit strings in details under that key.
 */
package com.drateto.securities.parser;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.securities.model.AbstractAccountDataProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses rows in the form KEY=[size],[n1:point],[n2:point]... <br>
 * Empty values are ignored.
 */
public class DelimitedParser extends AbstractAccountDataProvider {

  /**
   * @param context
   * @param accountNo raw data, one KEY=... row per line
   */
  public DelimitedParser(Context context, String accountNo) {
    super(context, accountNo);
  }

  @Override
  public void reload() {
    String[] queryResult = this.getAccountNo().split("\r\n");

    int arrayIndex = 0;
    for (int i = 0; i < queryResult.length; i++) {
      String[] k_v = queryResult[i].split("=");
      itemKeys.add(k_v[0]);
      // The -1 limit keeps trailing empty fields, so values[j+1] exists up to size even when the
      // last values are blank.
      String[] values = k_v[1].split(",", -1);
      int valueSize = Integer.parseInt(values[0]);

      List<BigDecimal> valueList = new ArrayList<BigDecimal>();
      List<String> detailsList = new ArrayList<String>();
      for (int j = 0; j < valueSize; j++) {
        if (!TextUtils.isEmpty(values[j+1])) {
          String[] values2 = values[j+1].split(":");
          detailsList.add(values2[0]);
          if (values2[1].equals("0")) {
            valueList.add(new BigDecimal(values2[0]));
          } else {
            StringBuilder t = new StringBuilder(values2[0]);
            // The point count is taken from the end of the digits: "1234:2" becomes "12.34"; a
            // point count larger than the digit count makes insert throw.
            t.insert(t.length() - Integer.parseInt(values2[1]), ".");
            valueList.add(new BigDecimal(t.toString()));
          }
        }
      }
      // arrayIndex points at the key just added only if itemKeys was empty when reload began.
      this.balances.put(itemKeys.get(arrayIndex), valueList.toArray(new BigDecimal[0]));
      this.details.put(itemKeys.get(arrayIndex), detailsList.toArray(new String[0]));
      arrayIndex++;
    }
  }
}
