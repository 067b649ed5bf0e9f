package com.drateto.securities.parser;

import android.content.Context;

import com.drateto.securities.model.AbstractAccountDataProvider;

import java.math.BigDecimal;

/**
 * Parses rows of fixed point numbers in the form
 * KEY=[point],[size],[n1],[n2],[n3]... <br>
 * where [point] is the number of decimal places of every value.
 */
public class FixedPointParser extends AbstractAccountDataProvider {

  /**
   * @param context
   * @param accountNo raw data, one KEY=... row per line
   */
  public FixedPointParser(Context context, String accountNo) {
    super(context, accountNo);

  }

  @Override
  public void reload() {
    String[] queryResult = getAccountNo().split("\r\n");
    for (int i = 0; i < queryResult.length; i++) {
      String[] k_v = queryResult[i].split("=");
      itemKeys.add(k_v[0]);
      String[] values = k_v[1].split(",");

      BigDecimal[] itemValue = new BigDecimal[Integer.parseInt(values[1])];
      String[] itemDetails = new String[Integer.parseInt(values[1])];
      if (values[0].equals("0")) {
        for (int j = 0; j < itemValue.length; j++) {
          itemDetails[j] = values[j+2];
          itemValue[j] = new BigDecimal(itemDetails[j]);
        }
      } else {
        for (int j = 0; j < itemValue.length; j++) {
          itemDetails[j] = values[j+2];
          StringBuilder t = new StringBuilder(itemDetails[j]);
          t.insert(t.length() - Integer.parseInt(values[0]), ".");
          itemValue[j] = new BigDecimal(t.toString());
        }
      }
      this.balances.put(itemKeys.get(i), itemValue);
      this.details.put(itemKeys.get(i), itemDetails);
    }
  }

}
