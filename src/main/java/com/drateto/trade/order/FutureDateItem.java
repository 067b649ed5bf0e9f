/*
 * One row of the futures date list, with code, date, name, deal price and change, each starting as
 * an empty string.
 */
package com.drateto.trade.order;

public class FutureDateItem {
  final FuturesOrderFragment3 orderPage;
  public String code;
  public String date;
  public String name;
  public String price;
  public String change;
  
  protected FutureDateItem(FuturesOrderFragment3 frag) {
    super();
    orderPage = frag;
    code = "";
    date = "";
    name = "";
    price = "";
    change = "";
  }
}
