/*
 * Maps an integer chart id to new objects: createPanel returns the IndicatorParams settings type
 * for the id, and createSeries returns the AbstractIndicator for it. Both are static switches with
 * no fields behind them. Each call builds a fresh instance, and an id a method does not list gives
 * null, so callers must check the result. Every id createPanel accepts also has a series, but many
 * series ids have no panel. The two methods share only the numeric id space.
 */
package com.drateto.finance.chart;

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
import com.drateto.finance.chart.indicator.FuturesAmountChart;
import com.drateto.finance.chart.indicator.FuturesOpenChart;
import com.drateto.finance.chart.indicator.InvestmentDealChart;
import com.drateto.finance.chart.indicator.InvestmentIoIndicator;
import com.drateto.finance.chart.indicator.LegalDealIndicator;
import com.drateto.finance.chart.indicator.LegalFuturesIndicator;
import com.drateto.finance.chart.indicator.LegalIoIndicator;
import com.drateto.finance.chart.indicator.MonthlyIncomeIndicator;
import com.drateto.finance.chart.indicator.MonthlyIncreaseIndicator;
import com.drateto.finance.chart.indicator.OptionAmountIndicator;
import com.drateto.finance.chart.indicator.OptionOpenIndicator;
import com.drateto.finance.chart.indicator.TotalOpenIndicator;
import com.drateto.finance.chart.indicator.TotalRateIndicator;
import com.drateto.finance.chart.indicator.YearlyIncreaseIndicator;
import com.drateto.finance.chart.indicator2.AbstractIndicator;
import com.drateto.finance.chart.indicator2.AccumulationDistribution;
import com.drateto.finance.chart.indicator2.ArIndicator;
import com.drateto.finance.chart.indicator2.BiasIndicator;
import com.drateto.finance.chart.indicator2.BollingerBandIndicator;
import com.drateto.finance.chart.indicator2.BollingerBandSettings;
import com.drateto.finance.chart.indicator2.BrIndicator;
import com.drateto.finance.chart.indicator2.BullBearIndexIndicator;
import com.drateto.finance.chart.indicator2.CandlestickIndicator;
import com.drateto.finance.chart.indicator2.CciIndicator;
import com.drateto.finance.chart.indicator2.CdpIndicator;
import com.drateto.finance.chart.indicator2.CloudPeriodPairSettings;
import com.drateto.finance.chart.indicator2.DefaultIndicatorParams;
import com.drateto.finance.chart.indicator2.DirectionalMovementIndex;
import com.drateto.finance.chart.indicator2.EaseOfMovement;
import com.drateto.finance.chart.indicator2.FourPeriodSettings;
import com.drateto.finance.chart.indicator2.IndicatorParams;
import com.drateto.finance.chart.indicator2.KdIndicator;
import com.drateto.finance.chart.indicator2.KdjIndicator;
import com.drateto.finance.chart.indicator2.LongPeriodPairSettings;
import com.drateto.finance.chart.indicator2.MaSettings;
import com.drateto.finance.chart.indicator2.MacdIndicator;
import com.drateto.finance.chart.indicator2.MacdSettings;
import com.drateto.finance.chart.indicator2.MomentumIndicator;
import com.drateto.finance.chart.indicator2.MovingAverageIndicator;
import com.drateto.finance.chart.indicator2.MtmSettings;
import com.drateto.finance.chart.indicator2.MultiMaSettings;
import com.drateto.finance.chart.indicator2.NegativeVolumeIndexIndicator;
import com.drateto.finance.chart.indicator2.OhlcIndicator;
import com.drateto.finance.chart.indicator2.OnBalanceVolumeIndicator;
import com.drateto.finance.chart.indicator2.ParabolicSarSettings;
import com.drateto.finance.chart.indicator2.PriceRangeLine;
import com.drateto.finance.chart.indicator2.PsyIndicator;
import com.drateto.finance.chart.indicator2.PviIndicator;
import com.drateto.finance.chart.indicator2.RocIndicator;
import com.drateto.finance.chart.indicator2.RsiIndicator;
import com.drateto.finance.chart.indicator2.RsiPeriodSettings;
import com.drateto.finance.chart.indicator2.SarIndicator;
import com.drateto.finance.chart.indicator2.ShortPeriodPairSettings;
import com.drateto.finance.chart.indicator2.SinglePeriodConfig;
import com.drateto.finance.chart.indicator2.SinglePeriodSettings;
import com.drateto.finance.chart.indicator2.StochasticExtendedSettings;
import com.drateto.finance.chart.indicator2.StochasticSettings;
import com.drateto.finance.chart.indicator2.ThreePeriodSettings;
import com.drateto.finance.chart.indicator2.TwoPeriodSettings;
import com.drateto.finance.chart.indicator2.VaoIndicator;
import com.drateto.finance.chart.indicator2.VolumeIndicator;
import com.drateto.finance.chart.indicator2.VrIndicator;
import com.drateto.finance.chart.indicator2.WeightedCloseIndicator;
import com.drateto.finance.chart.indicator2.WilliamsRIndicator;

/**
 * Has no fields and only static methods, so callers use ChartFactory.createPanel and
 * ChartFactory.createSeries without an instance.
 */
public class ChartFactory {

    /**
     * Picks the settings type through 18 case labels. Because 202 falls through into 215, only 17
     * distinct types can come back. Any id outside those labels reaches default and returns null.
     */
    public static final IndicatorParams createPanel(int id) {
        // Stays null unless a case assigns it, and that null is the result for unlisted ids.
        IndicatorParams panel = null;
        switch (id) {
            // createSeries(101) returns MovingAverageIndicator, so this panel and that series come
            // from the same id.
            case 101:
                // 均線
                panel = new MaSettings();
                break;
            // createSeries(102) returns BollingerBandIndicator for the same id.
            case 102:
                // 布林
                panel = new BollingerBandSettings();
                break;
            // createSeries(204) returns RsiIndicator for this id.
            case 204:
                // RSI
                panel = new RsiPeriodSettings();
                break;
            // createSeries(205) returns DirectionalMovementIndex, while the panel here is
            // SinglePeriodSettings.
            case 205:
                // DMI
                panel = new SinglePeriodSettings();
                break;
            // 101, 102, 104 and 108 are the only ids below 200 with a panel; createSeries(104)
            // returns SarIndicator.
            case 104:
                // SAR
                panel = new ParabolicSarSettings();
                break;
            // createSeries(207) returns PsyIndicator for this id.
            case 207:
                // VR、AR、BR
                panel = new LongPeriodPairSettings();
                break;
            // createSeries(212) returns ArIndicator for this id.
            case 212:
                // PSY、ROC、CCI
                panel = new DefaultIndicatorParams();
                break;
            // createSeries(210) returns MomentumIndicator for this id.
            case 210:
                // MTM
                panel = new MtmSettings();
                break;
            // createSeries(203) returns MacdIndicator for this id.
            case 203:
                // macd
                panel = new MacdSettings();
                break;
            // No break follows, so control runs on into case 215. createPanel(202) therefore
            // returns a StochasticExtendedSettings, while createSeries(202) still returns
            // KdIndicator.
            case 202:
                // KD: the instance is discarded and the KDJ panel below is used
                new StochasticSettings();
            // Reached directly for 215 and also by fall-through from 202.
            case 215:
                // KDJ
                panel = new StochasticExtendedSettings();
                break;
            // createSeries(108) returns EaseOfMovement for this id.
            case 108:
                // MA
                panel = new SinglePeriodConfig();
                break;
            // createSeries(201) returns VolumeIndicator for this id.
            case 201:
                // BIAS
                panel = new MultiMaSettings();
                break;
            // createSeries(208) returns WilliamsRIndicator for this id.
            case 208:
                // WMA
                panel = new ShortPeriodPairSettings();
                break;
            // createSeries(213) returns BrIndicator for this id.
            case 213:
                // AR
                panel = new TwoPeriodSettings();
                break;
            // createSeries(206) returns BiasIndicator for this id.
            case 206:
                // BR
                panel = new ThreePeriodSettings();
                break;
            // createSeries(211) returns BullBearIndexIndicator for this id.
            case 211:
                // EXMA
                panel = new FourPeriodSettings();
                break;
            // createSeries(214) returns VrIndicator for this id.
            case 214:
                // BXY
                panel = new CloudPeriodPairSettings();
                break;
            // Ids 2 to 4, 100, 103, 105 to 107, 109 to 111, 209 and 301 to 328 all have a series,
            // yet they land here and get no panel.
            default:
                break;
        }
        // Callers must check for null before reading settings from the result.
        return panel;
    }

    /**
     * Picks the indicator through 58 case labels, each with its own type and its own break, so
     * there is no fall-through. The accepted ids are 2 to 4, 100 to 111, 201 to 215 and 301 to
     * 328.
     */
    public static final AbstractIndicator createSeries(int id) {
        AbstractIndicator series = null;
        switch (id) {
            // Ids 2 to 4 have no case in createPanel, so these three series come with no settings
            // panel.
            case 2:
                // OHLC
                series = new OhlcIndicator();
                break;
            case 3:
                // Candlestick
                series = new CandlestickIndicator();
                break;
            case 4:
                // Price range line
                series = new PriceRangeLine();
                break;
            // Ids 100 to 111 are all listed. Of these, only 101, 102, 104 and 108 also have a
            // panel.
            case 101:
                // MA
                series = new MovingAverageIndicator();
                break;
            case 102:
                // BB
                series = new BollingerBandIndicator();
                break;
            case 103:
                // CDP
                series = new CdpIndicator();
                break;
            case 104:
                // SAR
                series = new SarIndicator();
                break;
            case 105:
                // ROC
                series = new RocIndicator();
                break;
            case 106:
                // EMA
                series = new WeightedCloseIndicator();
                break;
            case 107:
                // ADI
                series = new AccumulationDistribution();
                break;
            case 108:
                // EMV
                series = new EaseOfMovement();
                break;
            case 109:
                // NVI
                series = new NegativeVolumeIndexIndicator();
                break;
            case 110:
                // PVI
                series = new PviIndicator();
                break;
            case 111:
                // VAO
                series = new VaoIndicator();
                break;
            // Ids 201 to 215 are all listed here, and each one except 209 also has a case in
            // createPanel.
            case 201:
                // Volume
                series = new VolumeIndicator();
                break;
            // Unlike createPanel, where 202 and 215 share a type, this switch gives KdIndicator
            // for 202 and KdjIndicator for 215.
            case 202:
                series = new KdIndicator();
                break;
            case 215:
                series = new KdjIndicator();
                break;
            case 203:
                series = new MacdIndicator();
                break;
            case 204:
                series = new RsiIndicator();
                break;
            case 205:
                series = new DirectionalMovementIndex();
                break;
            case 206:
                series = new BiasIndicator();
                break;
            case 207:
                series = new PsyIndicator();
                break;
            case 208:
                series = new WilliamsRIndicator();
                break;
            // 209 is the only id from 201 to 215 with no panel: createPanel(209) returns null.
            case 209:
                series = new OnBalanceVolumeIndicator();
                break;
            case 210:
                series = new MomentumIndicator();
                break;
            case 211:
                series = new BullBearIndexIndicator();
                break;
            case 212:
                series = new ArIndicator();
                break;
            case 213:
                series = new BrIndicator();
                break;
            case 214:
                series = new VrIndicator();
                break;
            // Id 100 comes after the 2xx labels. Switch labels match by value, so where a case
            // sits does not change which one runs.
            case 100:
                series = new CciIndicator();
                break;
            /**
             *附圖指標
             */
            case 301:
                // 	台指外資買賣超(1-1)
                series = new ForeignIOChart();
                break;
            case 302:
                // 	台指投信買賣超(1-2) 
                series = new InvestmentIoIndicator();
                break;
            case 303:
                // 	台指自營商買賣超(1-3) 
                series = new DealersIOIndicator();
                break;
            case 304:
                // 	台指三大法人買賣超(1-4) 
                series = new LegalIoIndicator();
                break;
            case 305:
                // 	台指外資交易比重(1-5) 
                series = new ForeignDealIndicator();
                break;
            case 306:
                // 	台指投信交易比重(1-6) 
                series = new InvestmentDealChart();
                break;
            case 307:
                // 	台指自營商交易比重(1-7) 
                series = new DealersDealIndicator();
                break;
            case 308:
                // 	台指三大法人交易比重(1-8) 
                series = new LegalDealIndicator();
                break;
            case 309:
                // 	買方買賣超(2-1) 
                series = new BullishIoIndicator();
                break;
            case 310:
                // 	賣方買賣超(2-2) 
                series = new BearishIoIndicator();
                break;
            case 311:
                // 	買方未平倉(2-3) 
                series = new BullishRemainIndicator();
                break;
            case 312:
                // 	賣方未平倉(2-4) 
                series = new BearishRemainIndicator();
                break;
            case 313:
                // 	買方交易比重(2-5) 
                series = new BullishDealIndicator();
                break;
            case 314:
                // 	賣方交易比重(2-6) 
                series = new BearishDealIndicator();
                break;
            case 315:
                // 	選擇權四大法人留倉比重(2-7) 
                series = new TotalRateIndicator();
                break;
            case 316:
                // 	選擇權買方留倉比重(2-8) 
                series = new BullishRateIndicator();
                break;
            case 317:
                // 	選擇權賣方留倉比重(2-9) 
                series = new BearishRateIndicator();
                break;
            case 318:
                // 	期貨當沖成交量(3-1) 
                series = new DayTradingAmountIndicator();
                break;
            case 319:
                // 	期貨當沖比重(3-2) 
                series = new DayTradingRateIndicator();
                break;
            case 320:
                // 	期貨實際操作法人留倉比重(4-1)
                series = new LegalFuturesIndicator();
                break;
            case 321:
                // 	總留倉(5-1) 
                series = new TotalOpenIndicator();
                break;
            case 322:
                // 	營業收入(6-1)    
                series = new MonthlyIncomeIndicator();
                break;
            case 323:
                // 	單月增(6-2)
                series = new MonthlyIncreaseIndicator();
                break;
            case 324:
                // 	累計增(6-3) 
                series = new YearlyIncreaseIndicator();
                break;
            case 325:
                // 	期貨留倉水位(7-1) 
                series = new FuturesOpenChart();
                break;
            case 326:
                // 	期貨成交水位(7-2) 
                series = new FuturesAmountChart();
                break;
            case 327:
                // 	選擇權留倉水位(7-3) 
                series = new OptionOpenIndicator();
                break;
            case 328:
                // 	選擇權成交水位(7-4) 
                series = new OptionAmountIndicator();
                break;
            // Catches 1 and below, 5 to 99, 112 to 200, 216 to 300 and 329 and above, including
            // negatives. All of these return null.
            default:
                break;
        }
        // A new object on every call: two calls with the same id give two separate instances, and
        // this factory keeps no reference to either.
        return series;
    }

}
