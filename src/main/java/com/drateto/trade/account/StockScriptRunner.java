/*
 * Turns each stock in a parsed page into a javascript: call string and posts it as message 12,
 * which loads the string into the web page. Each character of fieldKeys selects one item field
 * through ConfigLoader.getItemField, so the call has one quoted argument per key, in key order.
 */
package com.drateto.trade.account;

import android.text.TextUtils;

import com.drateto.securities.utility.DratetoLog;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.PriceFormatter;

class StockScriptRunner
  implements Runnable
{
  final AccountsDetail detail;
  private StockPage result;
  private String callbackName;
  private String fieldKeys;

  public StockScriptRunner(AccountsDetail detail, StockPage result, String callbackName, String fieldKeys)
  {
    this.detail = detail;
    this.result = result;
    this.callbackName = callbackName;
    this.fieldKeys = fieldKeys;
  }

  @Override
  public void run()
  {
    // Loops up to result.total, so total must not exceed the size of the stocks list.
    for (int i = 0; i < this.result.total; i++)
    {
      StringBuffer buffer = new StringBuffer();
      buffer.append("javascript:").append(this.callbackName).append("(");
      STKItem item = this.result.stocks.get(i);
      int hasCategory = 0;
      if (!TextUtils.isEmpty(item.category2))
        hasCategory = 1;
      int useFraction = 0;
      // Fraction formatting is used only for futures codes with a numeric amount and no category2
      // text; every other field is passed as its plain string.
      if ((ConfigLoader.isFuturesCode(item.code)) && (ConfigLoader.isNumericText(item.amount)))
        useFraction = 1;
      int index = 0;
      while (index < this.fieldKeys.length())
      {
        buffer.append("'");
        if ((hasCategory != 0) || (useFraction == 0))
        {
          buffer.append(escapeScript(String.valueOf(ConfigLoader.getItemField(item, this.fieldKeys.charAt(index)))));
        }
        else
        {
          // In the fraction form, '@' becomes a space and '|' a slash before escaping.
          buffer.append(escapeScript(PriceFormatter.formatWithFraction(this.detail.activity, ConfigLoader.getItemField(item, this.fieldKeys.charAt(index)), item.amount).replace("@", " ").replace("|", "/")));
        }
        buffer.append("'");
        // Commas go only between arguments; for example, keys "ab" give cb('x','y').
        if (index < this.fieldKeys.length() - 1)
          buffer.append(",");
        index++;
      }
      buffer.append(")");
      String script = buffer.toString();
      DratetoLog.debug("showStock == " + script);
      // Each script jumps ahead of pending messages, so the scripts for several stocks run in
      // reverse order.
      this.detail.handler.sendMessageAtFrontOfQueue(this.detail.handler.obtainMessage(12, script));
    }
  }

  /**
   * Escapes text for a single-quoted JavaScript literal. Backslashes and quotes get a backslash,
   * newlines and the U+2028 and U+2029 separators become escapes, and '%' becomes \x25 so no
   * percent sequence remains in the URL. A null input yields the text null.
   */
  private static String escapeScript(String text)
  {
    if (text == null)
      return "null";
    StringBuilder out = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '\\': out.append("\\\\"); break;
        case '\'': out.append("\\'"); break;
        case '"': out.append("\\\""); break;
        case '\n': out.append("\\n"); break;
        case '\r': out.append("\\r"); break;
        case '%': out.append("\\x25"); break;
        case '\u2028': out.append("\\u2028"); break;
        case '\u2029': out.append("\\u2029"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }
}
