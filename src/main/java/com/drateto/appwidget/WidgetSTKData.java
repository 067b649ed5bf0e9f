/*
 * Holds one stock's quote for widget display. applyStockData copies string fields from a
 * JsonWrapper, derives float values and a trend code from 0 to 4, and flags whether the quote's
 * time or diff changed. The getters format the change values and pick text colors and icons from
 * the trend, themeMode and the WidgetPreferences color flags. updateSleepState asks
 * MarketTradeHours whether trading is in session and stores a wait time. writeToParcel writes the
 * fields in a fixed order that CREATOR must read back in the same order.
 */
package com.drateto.appwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class WidgetSTKData implements Parcelable {
  /**
   * Field-key lists for quote requests. StkGroupRefresher.sendRequest passes fullKeys.
   */
  public final static String[] fullKeys = {"mid", "n", "dt", "t", "d", "c", "tp", "bp",  "chg", "chgp",
    "sector", "tradehour", "tradedate"};
  public final static String[] keysNoBp =  { "mid", "n", "dt", "t", "d", "c", "chg", "chgp", "sector", "tradehour", "tradedate"};
  public final static String[] keysWithType = {"mid", "type1", "n", "dt", "t", "d", "c", "tp", "bp",  "chg", "chgp", "tradehour", "tradedate", "v", "o", "h", "l", "cv", "iv", "ov", "m", "b", "s", "reckon", "m", "noffset", "io", "bv", "sv", "cat", "unit"};

  public final static String[] keysCompact = { "mid", "n", "d", "c", "tp", "bp", "chg", "chgp", "b", "s", "bv", "sv", "cat", "unit"};
  public final static String[] keysSector = { "mid","n","d","v","dt","t","tradedate","tradehour","chg","chgp","sector","c"};
  public final static int priceEvenIcon = DrawableRes.price_even_icon;
  public final static int widgetUpIcon = DrawableRes.widget_up_icon2x;
  public final static int widgetDownIcon = DrawableRes.widget_dn_icon2x;
  public final static int widgetDownIconAlt = DrawableRes.widget_dn_icon2xb;
  public final static int widgetUpIconAlt = DrawableRes.widget_up_icon2xb;

  private Bitmap bitmap;
  private JsonWrapper dataReader;

  int themeMode;
  int backgroundColor;
  /**
   * True until applyStockData or resetWithSid runs. resetWaitTime sets it back to true.
   */
  boolean dataStale = true;
  /**
   * Both flags stay true unless a new quote repeats the previous time and diff text.
   */
  boolean newTime = true;
  boolean newDate = true;

  boolean loading = false;
  /**
   * Set by updateSleepState and cleared by resetWaitTime. A positive value selects the pause
   * status icon.
   */
  long waitMillis = 0;
  public boolean valid = true;
  public boolean hidden = false;
  String extra = "";

  String tradeStatus;
  String serverTime;
  String sid;
  String marketId;
  String category;
  String name;
  String date;
  String time;
  String diffText;
  String closeText;

  String tradeText;
  String buyText;
  String changeText;
  String changePercentText;
  String sector;
  String tradeHour;
  String tradeDate;

  float diffValue;
  float closeValue;
  float tradeValue;
  float buyValue;

  /**
   * Trend code from getTrend: 0 is flat, 1 and 3 are above close, 2 and 4 are below close. The
   * color and icon getters treat 3 and 4 as variants of 1 and 2.
   */
  int trend;
  long bitmapTime;

  JSONObject rawJson;

  public String getSid() {
    return sid != null ? sid : "";
  }
  public String getMarketId() {
    return marketId != null ? marketId : "";
  }
  public String getName() {
    return name != null ? name : "";
  }
  public String getCategory() {
    return category != null ? category : "";
  }

  public String getDiffText() {
    return diffText != null ? diffText : "";
  }
  public float getDiffValue() {
    // Null, empty and "-" count as 0. Any other non-numeric text makes Float.parseFloat throw
    // NumberFormatException.
    return (diffText == null || diffText.equals("") || diffText.equals("-")) ? 0 : Float.parseFloat(diffText);
  }

  public String getCloseText() {
    return closeText != null ? closeText : "";
  }
  public float getCloseValue() {
    return (closeText == null || closeText.equals("") || closeText.equals("-")) ? 0 : Float.parseFloat(closeText);
  }

  public float getTradeValue() {
    return (this.tradeText == null || this.tradeText.equals("") || this.tradeText.equals("-")) ? 0 : Float.parseFloat(this.tradeText);
  }

  public float getBuyValue() {
    return (this.buyText == null || this.buyText.equals("") || this.buyText.equals("-")) ? 0 : Float.parseFloat(this.buyText);
  }

  /**
   * A leading non-digit sign is removed and a new one is added from trend: "+" for 1 and 3, "-"
   * for 2 and 4, none for 0. For example "-0.50" with trend 2 gives "-0.50". Only an exact "0"
   * becomes "--".
   */
  public String getSignedChange() {
    String change = "0";
    if (changeText != null && !changeText.equals("-")) {
      change = changeText;
      if (!Character.isDigit(change.charAt(0))) {
        change = change.substring(1);
      }
      if (trend == 1 || trend == 3) {
        change = "+" + change;
      } else if (trend == 2 || trend == 4) {
        change = "-" + change;
      }
    }
    return change.equals("0") ? "--" : change;
  }

  public String getFormattedChangePercent() {
    return "(" + getChangePercent() + ")";
  }

  /**
   * A leading non-digit is removed and no sign is added back. A missing "%" is appended, so "+1.2"
   * gives "1.2%", shown as "(1.2%)" by getFormattedChangePercent. "0" and "0%" both become "--".
   */
  public String getChangePercent() {
    String percent = "0%";
    if (this.changePercentText != null && !this.changePercentText.equals("-")) {
      percent = this.changePercentText;
      if (!Character.isDigit(percent.charAt(0))) {
        percent = percent.substring(1);
      }

      if (percent.charAt(percent.length() - 1) != '%')
        percent += "%";
    }

    return percent.equals("0%") ? "--" : percent;
  }

  /**
   * Uses the cached floats, so applyStockData must set them first. With close 10 and diff 10.5,
   * the result is 3 when the trade value is also 10.5 and 1 otherwise.
   */
  public int getTrend() {
    float diff = this.diffValue;
    if (diff == 0 || diff == this.closeValue) {
      return 0;
    } else if (diff > this.closeValue) {
      if (diff == this.tradeValue) {
        return 3;
      } else {
        return 1;
      }
    } else {
      if (diff == this.buyValue) {
        return 4;
      } else {
        return 2;
      }
    }
  }

  /**
   * Storing a bitmap also starts its expiry clock and clears the loading flag.
   */
  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    this.bitmapTime = System.currentTimeMillis();
    this.loading = false;
  }

  public Bitmap getBitmap() {
    return this.bitmap;
  }

  public boolean isBitmapExpired() {
    // A missing bitmap always counts as expired.
    if (this.bitmap == null) {
      return true;
    } else {
      // 2 minute timeout
      return System.currentTimeMillis() >= (this.bitmapTime + 120000);
    }
  }

  public int getTextColor() {
    return this.themeMode == 0 ? Color.BLACK : Color.WHITE;
  }

  public String getExtra() {
    return extra;
  }

  /**
   * Falling uses the same two constants as rising, swapped. twColor picks which one goes with each
   * direction. On API levels above 7, trends 3 and 4 use white instead of the trend colors.
   */
  public int getPriceColor(boolean useTwColor) {
    int textColor;
    boolean twColor = useTwColor ? WidgetPreferences.twStockColor : WidgetPreferences.intStockColor;
    // In theme 0, a trend outside 0 to 4 keeps the black set here. The other theme's default
    // branch gives white.
    if (this.themeMode == 0) {
      textColor = Color.BLACK;
      switch (trend) {
        case 0:
          textColor = Color.BLACK;
          break;

        case 1: // up
          textColor = twColor ? 0xFFFF0000 : 0xFF008000;
          break;

        case 2:
          textColor = twColor ? 0xFF008000 : 0xFFFF0000;
          break;

        case 3:
          if (WidgetHelper.isApiLevelAbove7()) {
            textColor = Color.WHITE;
          } else {
            textColor = twColor ? 0xFFFF0000 : 0xFF008000;
            break;
          }
          break;

        case 4:
          if (WidgetHelper.isApiLevelAbove7()) {
            textColor = Color.WHITE;
          } else {
            textColor = twColor ? 0xFF008000 : 0xFFFF0000;
            break;
          }
          break;
      }
    } else {
      switch (trend) {
        case 0:
          textColor = Color.WHITE;
          break;

        case 1:
          textColor = twColor ? 0xFFFF0000 : 0xFF008000;
          break;

        case 2:
          textColor = twColor ? 0xFF008000 : 0xFFFF0000;
          break;

        case 3:
          if (WidgetHelper.isApiLevelAbove7()) {
            textColor = Color.WHITE;
          } else {
            textColor = twColor ? 0xFFFF0000 : 0xFF008000;
            break;
          }
          break;

        case 4:
          if (WidgetHelper.isApiLevelAbove7()) {
            textColor = Color.WHITE;
          } else {
            textColor = twColor ? 0xFF008000 : 0xFFFF0000;
            break;
          }
          break;

        default:
          textColor = Color.WHITE;
          break;
      }

    }

    return textColor;
  }

  /**
   * Same direction mapping as getPriceColor but with a second pair of constants. Trends 3 and 4
   * are merged with 1 and 2 and are never turned white.
   */
  public int getSecondaryPriceColor(boolean useTwColor) {
    boolean twColor = useTwColor ? WidgetPreferences.twStockColor : WidgetPreferences.intStockColor;
    int textColor;
    if (themeMode == 0) {
      switch (trend) {
        case 1:
        case 3:
          textColor = twColor ? 0xFFDD0000 : 0xFF006000;
          break;
        case 2:
        case 4:
          textColor = twColor ? 0xFF006000 : 0xFFDD0000;
          break;

        case 0:
        default:
          textColor = Color.BLACK;
          break;
      }
    } else {
      switch (trend) {
        case 1:
        case 3:
          textColor = twColor ? 0xFFDD0000 : 0xFF006000;
          break;
        case 2:
        case 4:
          textColor = twColor ? 0xFF006000 : 0xFFDD0000;
          break;
        case 0:
        default:
          textColor = Color.WHITE;
          break;
      }

    }

    return textColor;
  }

  /**
   * Like getPriceColor without the API-level check, so trends 3 and 4 always take the rising or
   * falling color.
   */
  public int getPriceColorSimple(boolean useTwColor) {
    boolean twColor = useTwColor ? WidgetPreferences.twStockColor : WidgetPreferences.intStockColor;
    int textColor;
    if (this.themeMode == 0) {
      switch (this.trend) {
        case 1:
        case 3:
          textColor = twColor ? 0xFFFF0000 : 0xFF008000;
          break;

        case 2:
        case 4:
          textColor = twColor ? 0xFF008000 : 0xFFFF0000;
          break;

        case 0:
        default:
          textColor = Color.BLACK;
      }
    } else {
      switch (this.trend) {
        case 1:
        case 3:
          textColor = twColor ? 0xFFFF0000 : 0xFF008000;
          break;

        case 2:
        case 4:
          textColor = twColor ? 0xFF008000 : 0xFFFF0000;
          break;

        case 0:
        default:
          textColor = Color.WHITE;
      }
    }

    return textColor;
  }

  public int getSecondaryColorSimple(boolean useTwColor) {
    boolean twColor = useTwColor ? WidgetPreferences.twStockColor : WidgetPreferences.intStockColor;
    int textColor;
    if (this.themeMode == 0) {
      switch (this.trend) {
        case 1:
        case 3:
          textColor = twColor ? 0xFFDD0000 : 0xFF006000;
          break;

        case 2:
        case 4:
          textColor = twColor ? 0xFF006000 : 0xFFDD0000;
          break;

        case 0:
        default:
          textColor = Color.BLACK;
      }
    } else {
      switch (this.trend) {
        case 1:
        case 3:
          textColor = twColor ? 0xFFDD0000 : 0xFF006000;
          break;

        case 2:
        case 4:
          textColor = twColor ? 0xFF006000 : 0xFFDD0000;
          break;

        case 0:
        default:
          textColor = Color.WHITE;
      }
    }

    return textColor;
  }

  /**
   * Only trends 3 and 4 get a color. Every other trend returns 0.
   */
  public int getSpecialColor(boolean useTwColor) {
    int color = 0;
    boolean twColor = useTwColor ? WidgetPreferences.twStockColor : WidgetPreferences.intStockColor;
    if (this.themeMode == 0) {
      if (this.trend == 3) {
        return twColor ? 0xFFFF0000 : 0xFF008000;
      } else if (this.trend == 4) {
        return twColor ? 0xFF008000 : 0xFFFF0000;
      }
    } else {
      if (this.trend == 3) {
        return twColor ? 0xFFFF0000 : 0xFF008000;
      } else if (this.trend == 4) {
        return twColor ? 0xFF008000 : 0xFFFF0000;
      }
    }

    return color;
  }

  /**
   * With twColor set, rising uses the up icon and falling the down icon. Otherwise rising uses
   * widgetDownIconAlt and falling uses widgetUpIconAlt. Flat and unknown trends keep the even
   * icon.
   */
  public int getIconResource(boolean useTwColor) {
    boolean twColor = useTwColor ? WidgetPreferences.twStockColor : WidgetPreferences.intStockColor;
    int iconResource = priceEvenIcon;
    switch (this.trend) {
      case 1:
      case 3:
        iconResource = twColor ? widgetUpIcon : widgetDownIconAlt;
        break;

      case 2:
      case 4:
        iconResource = twColor ? widgetDownIcon : widgetUpIconAlt;
        break;
      default:
    }
    return iconResource;
  }

  public JSONObject getRawJson() {
    return this.rawJson;
  }


  public boolean shouldSleep(Context context) {
    return updateSleepState(context, this.serverTime);
  }
  /**
   * Returns true while MarketTradeHours reports an open session, with waitMillis cleared. Outside
   * a session it returns false and converts the remaining minutes to milliseconds, for example 15
   * minutes gives 900000.
   */
  public boolean updateSleepState(Context context, String serverTime) {
    MarketTradeHours tradeHours = MarketTradeHours.getInstance(context);
    boolean shouldSleep = true;
    if (!tradeHours.isInTradingSession(this.sector, this.tradeHour, this.tradeDate, serverTime)) {
      shouldSleep = false;
      this.waitMillis = tradeHours.minutesUntilSessionEnd(this.sector, this.tradeHour, this.tradeDate, serverTime) * 60 * 1000;
    } else {
      this.waitMillis = 0;
    }

    return shouldSleep;
  }

  public String getTimeInfo() {
    return describeTime(this.serverTime);
  }
  public String describeTime(String serverTime) {
    return "sid: " + sid + " time: " + serverTime + " sector: " + sector + " tradehour: " + tradeHour + " tradedate: " + tradeDate;
  }

  public int getStatus() {
    // Checked in this order: loading shows the error icon, then manual refresh, then a positive
    // wait shows pause, and otherwise auto.
    return loading ? WidgetHelper.ICON_ERROR : WidgetPreferences.manualRefresh ? WidgetHelper.ICON_REFRESN : (waitMillis > 0) ? WidgetHelper.ICON_PAUSE : WidgetHelper.ICON_AUTO;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  /**
   * Reads "time" and "trade" from the top level and the quote itself from the nested "stk" object.
   */
  public void parseJson(JSONObject json) {
    this.rawJson = json;
    serverTime = JsonWrapper.getStringValue(json, "time");
    tradeStatus = JsonWrapper.getStringValue(json, "trade");

    JsonWrapper stkReader = JsonWrapper.getJsonWrapper(json, "stk");
    applyStockData(stkReader);
  }

  public void applyStockData(JsonWrapper stkReader) {
    // A null reader still replaces dataReader but leaves every other field and flag unchanged.
    dataReader = stkReader;
    if (stkReader != null) {
      // The previous time and diff are captured before they are overwritten, so the change flags
      // can be computed below.
      String oldTime = time;
      String oldDiffText = diffText;

      sid = stkReader.getString("sid");
      marketId = stkReader.getString("mid");
      category = stkReader.getString("cat");
      name = stkReader.getString("n");
      date = stkReader.getString("dt");
      time = stkReader.getString("t");
      diffText = stkReader.getString("d");
      closeText = stkReader.getString("c");

      tradeText = stkReader.getString("tp");
      buyText = stkReader.getString("bp");

      changeText = stkReader.getString("chg");
      changePercentText = stkReader.getString("chgp");
      sector = stkReader.getString("sector");
      tradeHour = stkReader.getString("tradehour");
      tradeDate = stkReader.getString("tradedate");

      // The floats must be set before getTrend, which reads them rather than the text.
      diffValue = getDiffValue();
      closeValue = getCloseValue();
      tradeValue = getTradeValue();
      buyValue = getBuyValue();
      trend = getTrend();

      // The first quote, with no previous time, always counts as new. Later quotes count as
      // unchanged only when both time and diff text match the previous ones.
      if ((oldTime != null && time != null) && (oldTime.equals(time))) {
        if ((oldDiffText != null && diffText != null) && (oldDiffText.equals(diffText))) {
          newTime = false;
          newDate = false;
        } else {
          newTime = true;
          newDate = true;
        }
      } else {
        newTime = true;
        newDate = true;
      }

      dataStale = false;
      loading = false;
      valid = true;
      hidden = false;
    }
  }

  /**
   * Fills placeholder values so the formatters print "--" and getDiffValue returns 0. The cached
   * floats, trend, valid and hidden are left as they were.
   */
  public void resetWithSid(String sid) {
    this.sid = sid;
    marketId = "-1";

    name = sid;

    date = "";
    time = "";
    diffText = "";
    closeText = "";

    tradeText = "";
    buyText = "";

    changeText = "-";
    changePercentText = "-";

    sector = "";
    tradeHour = "";
    tradeDate = "";

    dataStale = false;

    newTime = false;
    newDate = false;
    loading = false;
  }

  public static final Parcelable.Creator<WidgetSTKData> CREATOR = new WidgetSTKDataCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(themeMode);
    out.writeInt(backgroundColor);

    out.writeByte((byte) (dataStale ? 1 : 0));
    // Unlike the other flags, this byte is 0 when valid is true.
    out.writeByte((byte) (valid ? 0 : 1));
    out.writeByte((byte) (hidden ? 1 : 0));

    out.writeByte((byte) (newTime ? 1 : 0));
    out.writeByte((byte) (newDate ? 1 : 0));
    out.writeByte((byte) (loading ? 1 : 0));
    out.writeLong(waitMillis);
    out.writeString(this.extra);
    out.writeString(this.serverTime);
    out.writeString(this.tradeStatus);
    out.writeString(this.sid);
    out.writeString(this.marketId);
    out.writeString(this.category);
    out.writeString(this.name);
    out.writeString(this.date);
    out.writeString(this.time);
    out.writeString(this.diffText);
    out.writeString(this.closeText);

    out.writeString(this.tradeText);
    out.writeString(this.buyText);

    out.writeString(this.changeText);
    out.writeString(this.changePercentText);
    out.writeString(this.sector);
    out.writeString(this.tradeHour);
    out.writeString(this.tradeDate);

    out.writeFloat(this.diffValue);
    out.writeFloat(this.closeValue);
    out.writeFloat(this.tradeValue);
    out.writeFloat(this.buyValue);

    out.writeInt(trend);
    out.writeLong(this.bitmapTime);
    if (rawJson == null) {
      out.writeString(null);
    } else {
      out.writeString(rawJson.toString());
    }
  }

  public int getBackgroundColor() {
    return this.backgroundColor;
  }

  public void setDisplay(int themeMode, int color) {
    this.themeMode = themeMode;
    this.backgroundColor = color;
  }

  public String getServerTime() {
    return this.serverTime != null ? this.serverTime : "";
  }

  public boolean isDataStale() {
    return this.dataStale;
  }

  public void setNewTime(boolean value) {
    this.newTime = value;
  }

  public boolean hasNewTime() {
    return this.newTime;
  }

  public void setNewDate(boolean value) {
    this.newDate = value;
  }

  public boolean hasNewDate() {
    return this.newDate;
  }

  public void setLoading(boolean value) {
    this.loading = value;
  }

  public void resetWaitTime() {
    this.waitMillis = 0;
    this.dataStale = true;
  }

  /**
   * Integer division drops partial minutes: 90000 ms gives 1.
   */
  public long getWaitMinutes() {
    return (this.waitMillis / 60000);
  }

  public long getWaitMillis() {
    return this.waitMillis;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }
}
