/*
 * Holds the technical-chart setup state and stores it in the SharedPreferences file
 * "TD_preferences", with every key suffixed by AppIdentity.getIdentity() so each identity keeps
 * its own values. The constructor opens the preferences and calls load, which reads the layout,
 * full-screen flag, preferred main and sub item lists and refresh interval, falling back to
 * defaults from the config properties. restore adds sizes and chart types, and initCharts builds
 * chartCache, one row of 8 indicator parameter slots per selectableItems entry. All put methods
 * only stage changes in a static editor shared by every instance; nothing is written until commit.
 * Scalar bytes are stored as one-character strings.
 */
package com.drateto.function.chartsetup;

import android.content.Context;
import android.content.SharedPreferences;

import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.finance.chart.indicator.BearishDealIndicator;
import com.drateto.finance.chart.indicator.BearishIoIndicator;
import com.drateto.finance.chart.indicator.BearishRateIndicator;
import com.drateto.finance.chart.indicator.BearishRemainIndicator;
import com.drateto.finance.chart.indicator.BullishDealIndicator;
import com.drateto.finance.chart.indicator.BullishIoIndicator;
import com.drateto.finance.chart.indicator.BullishRateIndicator;
import com.drateto.finance.chart.indicator.BullishRemainIndicator;
import com.drateto.finance.chart.indicator.DayTradingAmountIndicator;
import com.drateto.finance.chart.indicator.DayTradingRateIndicator;
import com.drateto.finance.chart.indicator.DealersDealIndicator;
import com.drateto.finance.chart.indicator.DealersIOIndicator;
import com.drateto.finance.chart.indicator.ForeignDealIndicator;
import com.drateto.finance.chart.indicator.ForeignIOChart;
import com.drateto.finance.chart.indicator.FuturesOpenChart;
import com.drateto.finance.chart.indicator.InvestmentDealChart;
import com.drateto.finance.chart.indicator.LegalFuturesIndicator;
import com.drateto.finance.chart.indicator.LegalIoIndicator;
import com.drateto.finance.chart.indicator.MonthlyIncomeIndicator;
import com.drateto.finance.chart.indicator.TotalRateIndicator;
import com.drateto.finance.chart.indicator.YearlyIncreaseIndicator;
import com.drateto.finance.chart.indicator.FuturesAmountChart;
import com.drateto.finance.chart.indicator.InvestmentIoIndicator;
import com.drateto.finance.chart.indicator.LegalDealIndicator;
import com.drateto.finance.chart.indicator.MonthlyIncreaseIndicator;
import com.drateto.finance.chart.indicator.OptionAmountIndicator;
import com.drateto.finance.chart.indicator.OptionOpenIndicator;
import com.drateto.finance.chart.indicator.TotalOpenIndicator;
import com.drateto.finance.chart.indicator2.RocIndicator;
import com.drateto.finance.chart.indicator2.VaoIndicator;
import com.drateto.finance.chart.indicator2.VolumeIndicator;
import com.drateto.finance.chart.indicator2.WeightedCloseIndicator;
import com.drateto.finance.chart.indicator2.WilliamsRIndicator;
import com.drateto.finance.chart.indicator2.PsyIndicator;
import com.drateto.finance.chart.widget.OnSelectionChangedListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Properties;

public class TechSettings
{
  /**
   * Used to open the preferences and the config properties, and by SaveSettingsTask to build its
   * progress dialog.
   */
  Context context = null;
  private Properties settingsProps;
  /**
   * Appended to every preference key, including each chart parameter key.
   */
  String keySuffix;
  private static String bargainingGroup = "";
  private static String priceVolumeGroup = "";
  private static String financeGroup = "";
  private final boolean legacyMode = false;

  private final String prefsName = "TechSetupInfo";
  /**
   * Static, so every new TechSettings replaces the preferences and editor used by all instances
   * and by the static putByte.
   */
  private static SharedPreferences prefs;
  private static SharedPreferences.Editor prefsEditor;
  private AppIdentity keyProvider;
  private static Properties configProps = MessageProperties.getProperties();
  /**
   * Master table of all 58 items. An item's array index is not its id (allItems[12] has id 59, and
   * no item has id 13), so lookups by id go through findItem.
   */
  private static final TechItem allItems[];

  /**
   * The group labels are read before allItems is built because each TechItem captures the label
   * object at construction.
   */
  static
  {
    bargainingGroup = configProps.getProperty("BARGAINING_CHIP");
    priceVolumeGroup = configProps.getProperty("PRICE_AND_VOLUME");
    financeGroup = configProps.getProperty("FINANCE");
    allItems = new TechItem[] {
        new TechItem((byte)1, 2, null,
            com.drateto.finance.chart.indicator2.CandlestickIndicator.name),
        new TechItem((byte)2, 3,
            null, com.drateto.finance.chart.indicator2.OhlcIndicator.formulaName),
        new TechItem((byte)3, 4,
            null, com.drateto.finance.chart.indicator2.PriceRangeLine.formulaName),
        new TechItem((byte)4, 101,
            null, com.drateto.finance.chart.indicator2.MovingAverageIndicator.name),
        new TechItem((byte)5, 102,
            null, com.drateto.finance.chart.indicator2.BollingerBandIndicator.NAME),
        new TechItem((byte)6, 103,
            null, com.drateto.finance.chart.indicator2.CdpIndicator.name),
        new TechItem((byte)7, 104,
            null, com.drateto.finance.chart.indicator2.SarIndicator.name),
        new TechItem((byte)8, 201,
            priceVolumeGroup, VolumeIndicator.volumeLabel),
        new TechItem((byte)9, 202, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.KdIndicator.NAME),
        new TechItem((byte)10, 203, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.MacdIndicator.NAME),
        new TechItem((byte)11, 204, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.RsiIndicator.NAME),
        new TechItem((byte)12, 205, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.DirectionalMovementIndex.formulaName),
        new TechItem((byte)59, 206, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.BiasIndicator.NAME),
        new TechItem((byte)14, 207, priceVolumeGroup,
            PsyIndicator.indicatorName),
        new TechItem((byte)15, 208, priceVolumeGroup,
            WilliamsRIndicator.NAME),
        new TechItem((byte)16, 209, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.OnBalanceVolumeIndicator.title),
        new TechItem((byte)17, 210, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.MomentumIndicator.title),
        new TechItem((byte)18, 211, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.BullBearIndexIndicator.NAME),
        new TechItem((byte)19, 212, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.ArIndicator.arLabel),
        new TechItem((byte)20, 213, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.BrIndicator.NAME),
        new TechItem((byte)21, 214, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.VrIndicator.vrLabel),
        new TechItem((byte)22, 301, bargainingGroup,
            ForeignIOChart.foreignIOName, 1, "01", 1, 1),
        new TechItem((byte)23, 302, bargainingGroup,
            InvestmentIoIndicator.investmentIoName, 1, "02", 1, 1),
        new TechItem((byte)24, 303, bargainingGroup,
            DealersIOIndicator.title, 1, "03", 1, 1),
        new TechItem((byte)25, 304, bargainingGroup,
            LegalIoIndicator.legalIoName, 1, "04", 1, 1),
        new TechItem((byte)26, 305, bargainingGroup,
            ForeignDealIndicator.title, 1, "05", 2),
        new TechItem((byte)27, 306, bargainingGroup,
            InvestmentDealChart.investmentDealName, 1, "06", 2),
        new TechItem((byte)28, 307, bargainingGroup,
            DealersDealIndicator.title, 1, "07", 2),
        new TechItem((byte)29, 308, bargainingGroup,
            LegalDealIndicator.legalDealName, 1, "08", 2),
        new TechItem((byte)30, 309, bargainingGroup,
            BullishIoIndicator.title, 1, "09", 2, 2),
        new TechItem((byte)31, 310, bargainingGroup,
            BearishIoIndicator.title, 1, "10", 1, 1),
        new TechItem((byte)32, 311, bargainingGroup,
            BullishRemainIndicator.title, 1, "11", 1, 1),
        new TechItem((byte)33, 312, bargainingGroup,
            BearishRemainIndicator.title, 1, "12", 1, 1),
        new TechItem((byte)34, 313, bargainingGroup,
            BullishDealIndicator.title, 1, "13", 2),
        new TechItem((byte)35, 314, bargainingGroup,
            BearishDealIndicator.bearishDealName, 1, "14", 2),
        new TechItem((byte)36, 315, bargainingGroup,
            TotalRateIndicator.totalRateName, 1, "15", 2),
        new TechItem((byte)37, 316, bargainingGroup,
            BullishRateIndicator.title, 1, "16", 2),
        new TechItem((byte)38, 317, bargainingGroup,
            BearishRateIndicator.title, 1, "17", 2),
        new TechItem((byte)39, 318, bargainingGroup,
            DayTradingAmountIndicator.title, 1, "18", 1),
        new TechItem((byte)40, 319, bargainingGroup,
            DayTradingRateIndicator.title, 1, "19", 2),
        new TechItem((byte)41, 320, bargainingGroup,
            LegalFuturesIndicator.legalFuturesName, 1, "20", 1, 1),
        new TechItem((byte)42, 321, bargainingGroup,
            TotalOpenIndicator.totalOpenTitle, 1, "21", 1, 1),
        new TechItem((byte)43, 325, bargainingGroup,
            FuturesOpenChart.futuresOpenName, 1, "25", 1, 1, 1, 1),
        new TechItem((byte)44, 326, bargainingGroup,
            FuturesAmountChart.futuresAmountName, 1, "26", 1, 1, 1, 1),
        new TechItem((byte)45, 327, bargainingGroup,
            OptionOpenIndicator.title, 1, "27", 1, 1, 1, 1),
        new TechItem((byte)46, 328, bargainingGroup,
            OptionAmountIndicator.title, 1, "28", 1, 1, 1, 1),
        new TechItem((byte)47, 322, financeGroup,
            MonthlyIncomeIndicator.title, 1, "22", 2, 2),
        new TechItem((byte)48, 323, financeGroup,
            MonthlyIncreaseIndicator.title, 1, "23", 2),
        new TechItem((byte)49, 324, financeGroup,
            YearlyIncreaseIndicator.yearlyIncreaseName, 1, "24", 2),
        new TechItem((byte)50, 215, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.KdjIndicator.NAME),
        new TechItem((byte)51, 100, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.CciIndicator.NAME),
        new TechItem((byte)52, 105, priceVolumeGroup,
            RocIndicator.NAME),
        new TechItem((byte)53, 106, priceVolumeGroup,
            WeightedCloseIndicator.NAME),
        new TechItem((byte)54, 107, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.AccumulationDistribution.TYPE_NAME),
        new TechItem((byte)55, 108, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.EaseOfMovement.formulaName),
        new TechItem((byte)56, 109, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.NegativeVolumeIndexIndicator.title),
        new TechItem((byte)57, 110, priceVolumeGroup,
            com.drateto.finance.chart.indicator2.PviIndicator.indicatorName),
        new TechItem((byte)58, 111, priceVolumeGroup,
            VaoIndicator.name),

    };
  }

  /**
   * Defines the row order of chartCache and the index getChart takes: row i belongs to
   * selectableItems[i]. It holds 53 entries, allItems[3] through [57] without [30] and [40].
   */
  public static final TechItem[] selectableItems = {allItems[3], allItems[4],
      allItems[5], allItems[6], allItems[7], allItems[8], allItems[9], allItems[10],
      allItems[11], allItems[12], allItems[13], allItems[14], allItems[15], allItems[16],
      allItems[17], allItems[18], allItems[19], allItems[20], allItems[21], allItems[22],
      allItems[23], allItems[24], allItems[25], allItems[26], allItems[27], allItems[28],
      allItems[29], allItems[31], allItems[32], allItems[33], allItems[34], allItems[35],
      allItems[36], allItems[37], allItems[38], allItems[39], allItems[41], allItems[42],
      allItems[43], allItems[44], allItems[45], allItems[46], allItems[47], allItems[48],
      allItems[49], allItems[50], allItems[51], allItems[52], allItems[53], allItems[54],
      allItems[55], allItems[56], allItems[57]};

  /**
   * Three top-level sections: the items with ids 1-3, the ungrouped items with ids 4-7, and the
   * grouped items split into price-and-volume, bargaining and finance lists. allItems[42] to [45]
   * are selectable but appear in none of these lists.
   */
  public static final TechItem[][][] itemGroups =
  {
      {
          {
              allItems[0], allItems[1], allItems[2]
          }
      },
      {
          {
              allItems[3], allItems[4], allItems[5], allItems[6]
          }
      },
      {
          {
              allItems[7], allItems[8], allItems[9], allItems[10], allItems[11],
              allItems[49], allItems[12], allItems[13], allItems[14], allItems[15],
              allItems[17],
              allItems[50],
              allItems[16],
              allItems[51],
              allItems[52], allItems[53], allItems[18], allItems[19], allItems[20], allItems[54],
              allItems[55], allItems[56],allItems[57]
          },
          {
              allItems[21], allItems[22], allItems[23], allItems[24], allItems[25], allItems[26],
              allItems[27], allItems[28], allItems[29], allItems[30], allItems[31], allItems[32],
              allItems[33], allItems[34], allItems[35], allItems[36], allItems[37], allItems[38],
              allItems[39], allItems[40], allItems[41]
          },
          {
              allItems[46], allItems[47], allItems[48]
          }
      },
  };


  /**
   * Used when nothing is stored and by resetDefaults: main ids 4, 5, 6 and sub ids 8 to 12.
   */
  private static final TechItem defaultItems[][] =
  {
      {
          allItems[3], allItems[4], allItems[5]
      },        // default main chart items
      {
          allItems[7], allItems[8], allItems[9], allItems[10], allItems[11]
      }     // default sub chart items
  };

  public byte layout;
  private byte defaultLayout;
  public boolean hasFull;
  private byte defaultHasFull;
  public byte mainChartType;
  public byte mainPointType;
  public byte refreshInterval;
  public ArrayList<TechItem>[] preferredItems;
  public byte sub1ChartType;
  public byte sub2ChartType;
  public byte sub3ChartType;
  /**
   * Null until initCharts runs; SaveSettingsTask, resetDefaults and getChart all index into it.
   */
  com.drateto.finance.chart.indicator2.IndicatorParams[][] chartCache;
  /**
   * -1 marks a size that has not been set or stored; restore uses the same value when a key is
   * missing.
   */
  private int heightDnV = -1;
  private int heightDnH = -1;
  private int unitWidth = -1;

  /**
   * prefs and prefsEditor must be assigned before load runs, because load reads through them, and
   * preferredItems needs its two slots before load fills them.
   */
  public TechSettings(Context context)
  {
    layout = 0;
    defaultLayout = 1;
    defaultHasFull = 0;
    hasFull = false;
    preferredItems = new ArrayList[2];
    refreshInterval = 0;
    heightDnV = -1;
    heightDnH = -1;
    unitWidth = -1;
    this.context = context;
    keySuffix = AppIdentity.getIdentity();
    keyProvider = new AppIdentity();
    // The labels are read again here. bargainingGroup now comes from key "BARGAINING", while the
    // static initializer used "BARGAINING_CHIP", and the items in allItems keep the objects they
    // captured then.
    bargainingGroup = configProps.getProperty("BARGAINING");
    priceVolumeGroup = configProps.getProperty("PRICE_AND_VOLUME");
    financeGroup = configProps.getProperty("FINANCE");

    prefs = context.getSharedPreferences(
        "TD_preferences", Context.MODE_PRIVATE);

    prefsEditor = prefs.edit();
    load();
  }

  /**
   * Rebuilds both preferred lists from scratch on each call, so it also serves as a reload. For
   * example, TechDiagramSubChart "3" makes defaultLayout 2, while "0" or a missing value keeps 1.
   * TechDiagramHasFull is parsed as a byte, and any nonzero stored value makes hasFull true.
   * Non-numeric config values or list entries throw NumberFormatException.
   */
  @SuppressWarnings(
  {
      "unchecked", "rawtypes"
  })
  public void load()
  {
    if (settingsProps == null)
    {
      // The config properties are loaded once per instance and then reused by later load calls.
      settingsProps = com.drateto.variable.utility.ConfigLoader.loadConfigProperties(context);
    }
    getByte("TechParam_Version_" + keySuffix, (byte)1);

    String tmpStr = settingsProps.getProperty("TechDiagramSubChart");
    if (tmpStr != null && tmpStr.length() > 0)
    {
      if (!tmpStr.equals("0"))
      {
        defaultLayout = (byte)(Integer.parseInt(tmpStr) - 1);
      }
    }
    layout = getByte("TechParam_Layout_" + keySuffix, defaultLayout);

    tmpStr = settingsProps.getProperty("TechDiagramHasFull");
    if (tmpStr != null && tmpStr.length() > 0)
    {
      defaultHasFull = Byte.parseByte(tmpStr);
    }
    byte storedHasFull = getByte("TechParam_HasFull_" + keySuffix, defaultHasFull);
    hasFull = storedHasFull == 0 ? false : true;

    preferredItems[0] = new ArrayList();
    // getString also converts a list stored under the older byte-encoded key, so a missing string
    // key does not always mean the defaults are used.
    String tmpStrArray = getString("TechParam_String_PreferredMain_" + keySuffix, null);
    if (tmpStrArray == null)
    {
      for (TechItem item : defaultItems[0])
        preferredItems[0].add(item);
    }
    else
    {
      String[] IDs = tmpStrArray.split(",");
      for (String ID : IDs)
      {
        // An id with no matching item, such as 13, is skipped silently rather than failing the
        // load.
        TechItem item = findItem((byte)Integer.parseInt(ID));
        if (item != null)
        {
          preferredItems[0].add(item);
        }
      }
    }
    preferredItems[1] = new ArrayList();
    tmpStrArray = getString("TechParam_String_PreferredSub_" + keySuffix, null);
    if (tmpStrArray == null)
    {
      for (TechItem item : defaultItems[1])
        preferredItems[1].add(item);
    }
    else
    {
      String[] IDs = tmpStrArray.split(",");
      for (String ID : IDs)
      {
        TechItem item = findItem((byte)Integer.parseInt(ID));
        if (item != null)
        {
          // Parsed as (IncludeNewSub is "Y" and present) or ForceIncludeNewSub is "Y": either flag
          // keeps every found sub item. Otherwise an item is kept only when its group is the same
          // String object as priceVolumeGroup, since == compares references.
          if ((settingsProps.get("TechDiagramIncludeNewSub") != null)
              && (settingsProps.get("TechDiagramIncludeNewSub").equals("Y"))
              || "Y".equals(settingsProps.get("ForceIncludeNewSub")))
          {
            preferredItems[1].add(item);
          }
          else if (item.group == priceVolumeGroup
              && item.group != bargainingGroup && item.group != financeGroup)
          {
            preferredItems[1].add(item);
          }
        }
      }
    }
    // Defaults to 2, the same value resetDefaults assigns.
    refreshInterval = getByte("TechParam_Refresh_" + keySuffix, (byte)2);
  }

  public TechItem findItem(byte id)
  {
    // Linear scan of all 58 items; returns null when no item has the id.
    for (TechItem item : allItems)
    {
      if (item.id == id)
      {
        return item;
      }
    }
    return null;
  }

  /**
   * Stages four bytes only. Preferred lists and chart parameters are written by SaveSettingsTask,
   * and nothing is stored until commit.
   */
  public void save()
  {
    putByte("TechParam_Version_" + keySuffix, (byte)1);
    putByte("TechParam_Layout_" + keySuffix, layout);
    putByte("TechParam_HasFull_" + keySuffix, (byte)(hasFull ? 1 : 0));
    putByte("TechParam_Refresh_" + keySuffix, refreshInterval);
  }

  /**
   * Calls load first, then reads the sizes as real ints (matching persist's putInt) and the chart
   * types as one-character bytes, defaulting to 1, 4 and 8 when missing.
   */
  public void restore()
  {
    load();
    heightDnV = prefs.getInt("TechParam_HeightDnV_" + keySuffix, -1);
    heightDnH = prefs.getInt("TechParam_HeightDnH_" + keySuffix, -1);
    unitWidth = prefs.getInt("TechParam_UnitWidth_" + keySuffix, -1);

    mainChartType = getByte("TechParam_ChartMain_" + keySuffix,
        (byte)1);
    mainPointType = getByte("TechParam_ChartMainPoint_" + keySuffix,
        (byte)4);
    sub1ChartType = getByte("TechParam_ChartSub1_" + keySuffix, (byte)8);
    sub2ChartType = getByte("TechParam_ChartSub2_" + keySuffix, (byte)8);
    sub3ChartType = getByte("TechParam_ChartSub3_" + keySuffix, (byte)8);
  }

  /**
   * Unlike save, this ends with commit, so the sizes and chart types are written immediately,
   * along with anything else already staged in the shared editor.
   */
  public void persist()
  {
    prefsEditor.putInt("TechParam_HeightDnV_" + keySuffix, heightDnV);
    prefsEditor.putInt("TechParam_HeightDnH_" + keySuffix, heightDnH);
    prefsEditor.putInt("TechParam_UnitWidth_" + keySuffix, unitWidth);

    putByte("TechParam_ChartMain_" + keySuffix, mainChartType);
    putByte("TechParam_ChartMainPoint_" + keySuffix, mainPointType);
    putByte("TechParam_ChartSub1_" + keySuffix, sub1ChartType);
    putByte("TechParam_ChartSub2_" + keySuffix, sub2ChartType);
    putByte("TechParam_ChartSub3_" + keySuffix, sub3ChartType);
    commit();
  }

  /**
   * Reloads the settings, then creates one indicator per selectable item from its code and asks it
   * for 8 parameter objects. Each non-null object is filled from the string stored under
   * "<ParamClassName><slot>_<suffix>", the key SaveSettingsTask writes.
   */
  public void initCharts()
  {
    load();
    chartCache = new com.drateto.finance.chart.indicator2.IndicatorParams[selectableItems.length][8];

    for (int i = 0; i < selectableItems.length; i++)
    {
      com.drateto.finance.chart.indicator2.AbstractIndicator series = com.drateto.finance.chart.ChartFactory.createSeries(selectableItems[i].code);

      for (int j = 0; j < 8; j++)
      {
        chartCache[i][j] = series.createParams();

        if (chartCache[i][j] != null)
        {
          loadChart(chartCache[i][j].getClass().getSimpleName() + String.valueOf(j) + "_" + keySuffix, chartCache[i][j]);
        }
      }
    }
  }

  /**
   * Returns at once. Saving, closing the popup and notifying the widget happen later when the task
   * finishes.
   */
  public void saveAsync(TechDiagramSetupPopup popup, OnSelectionChangedListener widget,
      int position)
  {
    SaveSettingsTask task = new SaveSettingsTask(this, popup, widget, position);
    task.execute();
  }

  /**
   * Returns true only when stored bytes were found and handed to chart.load. A missing key gives
   * "" and therefore false, leaving chart unchanged.
   */
  public boolean loadChart(String key, com.drateto.finance.chart.indicator2.IndicatorParams chart)
  {
    if (chart == null)
    {
      return false;
    }
    try
    {
      // ISO-8859-1 maps each character to exactly one byte 0-255, so the bytes saveChart stored
      // come back unchanged.
      byte[] bytes = prefs.getString(key, "").getBytes("ISO-8859-1");
      if (bytes != null && bytes.length != 0)
      {
        chart.load(bytes);
        return true;
      }
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }

    return false;
  }

  /**
   * Only stages the encoded string in the editor; a later commit is needed to store it.
   */
  public boolean saveChart(String key, com.drateto.finance.chart.indicator2.IndicatorParams chart)
  {
    if (chart == null)
    {
      return false;
    }
    chart.toBytes();
    try
    {
      // Every byte value becomes one ISO-8859-1 character, which keeps the binary data intact
      // inside a string preference.
      String s = new String(chart.toBytes(), "ISO-8859-1");
      prefsEditor.putString(key, s);
      return true;
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }

    return false;
  }

  public boolean commit()
  {
    return prefsEditor.commit();
  }

  public byte getByte(String key, byte defaultValue)
  {
    byte[] bytes = prefs.getString(key, "").getBytes();
    if (bytes == null || bytes.length == 0)
    {
      return defaultValue;
    }
    return bytes[0];
  }

  /**
   * Static, so it writes to whichever editor the most recently constructed instance created.
   * Always returns true because it only stages the value.
   */
  public static boolean putByte(String key, byte param)
  {
    byte[] tmpParam = new byte[] { param };

    prefsEditor.putString(key, new String(tmpParam));
    return true;
  }

  public byte[] getBytes2(String key, byte[] defaultValue)
  {
    // Returns the whole stored string as bytes in the default charset, or defaultValue when the
    // key is missing or empty.
    byte[] bytes = prefs.getString(key, "").getBytes();
    if (bytes == null || bytes.length == 0)
    {
      return defaultValue;
    }
    return bytes;
  }

  public String getString(String key, String defaultValue)
  {
    String result = prefs.getString(key, null);
    // The older format lives under the same key without "_String", for example
    // "TechParam_PreferredMain_<suffix>" for "TechParam_String_PreferredMain_<suffix>".
    if (result == null && key.contains("_String"))
    {
      // migrate the older byte-encoded value to a comma-separated id list
      byte[] bytes = getBytes2(key.replace("_String", ""), null);
      if (bytes != null && bytes.length > 0)
      {
        String temp = "";
        for (int i = 0; i < bytes.length; i++)
        {
          // Each stored byte becomes its decimal value: bytes {4, 5, 6} give ",4,5,6", and the
          // substring drops the leading comma to return "4,5,6".
          temp = temp + "," + bytes[i];
        }
        result = temp.substring(1);
        // The old key is only removed from storage on the next commit, and the migrated list is
        // returned without applying defaultValue.
        prefsEditor.remove(key.replace("_String", ""));
        return result;
      }
    }
    // An empty stored string counts as missing, so an empty preferred list read back returns
    // defaultValue.
    if (result == null || result.length() == 0)
    {
      result = defaultValue;
    }
    return result;
  }

  public boolean putString(String key, String param)
  {
    prefsEditor.putString(key, param);
    return true;
  }

  /**
   * Cycles forward through the sub-chart list. With ids [8, 9, 10], next(9) is 10, while next(10)
   * and an unknown id both wrap to 8, because the loop stops before the last entry. An empty list
   * returns -1.
   */
  public byte nextItemId(int id)
  {
    if (preferredItems[1].size() > 0)
    {
      byte ret = -1;
      for (int i = 0; i < preferredItems[1].size() - 1; i++)
      {
        if (preferredItems[1].get(i).id == id)
        {
          ret = preferredItems[1].get(i + 1).id;
          break;
        }
      }
      if (ret == -1)
      {
        ret = preferredItems[1].get(0).id;
      }
      return ret;
    }
    return -1;
  }

  /**
   * Cycles backward through the sub-chart list. With ids [8, 9, 10], previous(9) is 8, while
   * previous(8) and an unknown id both wrap to 10. An empty list returns -1.
   */
  public byte previousItemId(int id)
  {
    if (preferredItems[1].size() > 0)
    {
      byte ret = -1;
      for (int i = 0; i < preferredItems[1].size(); i++)
      {
        if (preferredItems[1].get(i).id == id)
        {
          if (i != 0)
          {
            ret = preferredItems[1].get(i - 1).id;
          }
          break;
        }
      }
      if (ret == -1)
      {
        ret = preferredItems[1].get(preferredItems[1].size() - 1).id;
      }
      return ret;
    }
    return -1;
  }

  /**
   * Resets values in memory only; save, persist or commit must follow for the defaults to be
   * stored. It needs chartCache from initCharts, and it leaves mainPointType, the sub chart types
   * and the sizes unchanged.
   */
  public void resetDefaults()
  {
    layout = defaultLayout;
    hasFull = defaultHasFull == 0 ? false : true;
    mainChartType = 1;
    preferredItems[0].clear();
    for (TechItem item : defaultItems[0])
    {
      preferredItems[0].add(item);
    }
    preferredItems[1].clear();
    for (TechItem item : defaultItems[1])
    {
      preferredItems[1].add(item);
    }
    for (int i = 0; i < chartCache.length; i++)
    {
      for (int j = 0; j < 8; j++)
      {
        // getChart creates and loads any slot that is still null, so every slot is reset,
        // including ones never filled before.
        com.drateto.finance.chart.indicator2.IndicatorParams chart = getChart(i, j);
        if (chart != null)
        {
          chart.reset();
        }
      }
    }
    refreshInterval = 2;
  }

  public int getHeightDnV()
  {
    return heightDnV;
  }

  public void setHeightDnV(int heightDnV)
  {
    this.heightDnV = heightDnV;
  }

  public int getHeightDnH()
  {
    return heightDnH;
  }

  public void setHeightDnH(int heightDnH)
  {
    this.heightDnH = heightDnH;
  }

  public int getUnitWidth()
  {
    return unitWidth;
  }

  public void setUnitWidth(int unitWidth)
  {
    this.unitWidth = unitWidth;
  }

  /**
   * Lazily fills an empty slot through ChartFactory.createPanel for the item's code, then restores
   * it from the same key format initCharts uses. index must be within selectableItems and type
   * within 0-7.
   */
  public com.drateto.finance.chart.indicator2.IndicatorParams getChart(int index, int type)
  {
    TechItem item = selectableItems[index];
    if (index >= 0 && chartCache[index][type] == null)
    {
      chartCache[index][type] = com.drateto.finance.chart.ChartFactory.createPanel(item.code);
      if (chartCache[index][type] != null)
      {
        loadChart(chartCache[index][type].getClass().getSimpleName() + String.valueOf(type) + "_" + keySuffix, chartCache[index][type]);
      }
    }
    return chartCache[index][type];
  }
}
