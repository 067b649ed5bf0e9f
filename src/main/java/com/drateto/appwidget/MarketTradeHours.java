/*
 * Loads per-market trading hours once from integer-array resources and answers timing questions
 * about quotes. isInTradingSession and minutesUntilSessionEnd both parse a quote's update text
 * into a month-day and a clock, and split the quote's trade-hour ranges with parseTradeRanges.
 * They compare clocks as HHMM integers, using toMinutes for differences and Taipei-time calendars
 * when a range crosses midnight. Market IDs 5, 7, 8 and 9 are reported as not tradable.
 */
package com.drateto.appwidget;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

/*
 * 各交易市場交易資訊的單例物件
 */
public class MarketTradeHours
{
    /**
     * Each array holds {begin, end} in HHMM form, as produced by loadTradeTimes.
     */
    private int[] tseTradeTimes;
    private int[] otcTradeTimes;
    private int[] futureTradeTimes;
    private int[] optionTradeTimes;
    private int[] globalTradeTimes;
    private int[] emgTradeTimes;
    private int[] shTradeTimes;
    private int[] szTradeTimes;
    private int[] hkTradeTimes;
    /**
     * Created by the first getInstance call. The context given then loads every array, and
     * contexts passed later are ignored.
     */
    private static MarketTradeHours instance;
    
    /**
     * 取得該物件的單例
     * @param context
     * @return {@link MarketTradeHours}
     */
    public static MarketTradeHours getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new MarketTradeHours(context);
        }
        
        return instance;
    }
    
    private MarketTradeHours(Context context)
    {
        tseTradeTimes = loadTradeTimes(context, MarketTimeRes.market_tse_tradetime);
        otcTradeTimes = loadTradeTimes(context, MarketTimeRes.market_otc_tradetime);
        futureTradeTimes = loadTradeTimes(context, MarketTimeRes.market_future_tradetime);
        optionTradeTimes = loadTradeTimes(context, MarketTimeRes.market_option_tradetime);
        
        globalTradeTimes = loadTradeTimes(context, MarketTimeRes.market_global_tradetime);
        emgTradeTimes = loadTradeTimes(context, MarketTimeRes.market_emg_tradetime);
        
        shTradeTimes = loadTradeTimes(context, MarketTimeRes.market_sh_tradetime);
        szTradeTimes = loadTradeTimes(context, MarketTimeRes.market_sz_tradetime);
        hkTradeTimes = loadTradeTimes(context, MarketTimeRes.market_hk_tradetime);
    }
    
    // Returns {begin, end} as HHMM values, widened by the margin in the third entry of the resource
    private int[] loadTradeTimes(Context context, int resId)
    {
        int[] tradeTimes = context.getResources().getIntArray(resId);
        // Subtracting a margin in HHMM form can leave 60 or more minutes: 900 minus 10 gives 890,
        // and taking off 40 gives 850, which is 8:50. A negative result is clamped to 0 first.
        int beginTime = tradeTimes[0] - tradeTimes[2];
        if (beginTime < 0)
        {
            beginTime = 0;
        }
        
        if (beginTime % 100 >= 60)
        {
            beginTime -= 40;
        }
        
        int loopTime = tradeTimes[1];
        // Adding can overflow the minutes: 1330 plus 40 gives 1370, which becomes 1410 after
        // adding 40. Values of 2400 or more clamp to 2359 before that step.
        int endTime = tradeTimes[2] + loopTime;
        if (endTime >= 2400)
        {
            endTime = 2359;
        }
        
        if (endTime % 100 >= 60)
        {
            endTime += 40;
        }
        
        return new int[]{beginTime, endTime};
    }
	
	public boolean isTradableStock(WidgetSTKData stock)
    {
        return isTradableMarket(stock.getMarketId());
    }
    
    public boolean isTradableMarket(String market)
    {
        // market must be non-null, since equals is called on it.
        return !market.equals("5") && !market.equals("7") && !market.equals("8") && !market.equals("9");
    }
    
    private int toMinutes(int timeValue)
    {
        // Converts HHMM to minutes past midnight, e.g. 1330 to 810 and 2400 to 1440.
        return timeValue / 100 * 60 + timeValue % 100;    
    }
    
    // updateTime starts with the month and day (MM?dd) and ends with the clock (HH?mm)
    public boolean isInTradingSession(String tradeHour, String tradeHourRegular, String tradeDate, String updateTime)
    {
        // Starts true, so any exception during parsing returns true; a malformed updateTime or
        // fewer ranges than tradeHour states are examples.
        boolean inSession = true;
        try
        {
            if (tradeHour != null && !tradeHour.equals("-") && tradeHourRegular != null && !tradeHourRegular.equals("-") && tradeDate != null && !tradeDate.equals("-"))
            {
                // The first five characters give the month-day as MM*100+dd and the last five give
                // the clock, so a trailing "09:30" gives 930. The separator characters are
                // skipped, not checked.
                String clockText = updateTime.substring(0, 5);
                int firstUpdateTime = Integer.parseInt(clockText.substring(0, 2)) * 100 + Integer.parseInt(clockText.substring(3, 5));
                String lastClockText = updateTime.substring(updateTime.length() - 5);
                int lastUpdateTime = Integer.parseInt(lastClockText.substring(0, 2)) * 100 + Integer.parseInt(lastClockText.substring(3, 5));
                
                int tradeRegularTimeCount = Integer.parseInt(tradeHour);
                int nowDate = Integer.parseInt(tradeDate);
                int[][] sessionTimes = parseTradeRanges(tradeRegularTimeCount, tradeHourRegular);
                for (int i = 0; i < tradeRegularTimeCount; i++)
                {
                    if (sessionTimes[i][0] == 0)
                    {
                        // A same-day range matches only when tradeDate's month-day equals the
                        // update's month-day and the clock lies within [begin, end], both ends
                        // included.
                        if (nowDate % 10000 == firstUpdateTime && (sessionTimes[i][1] <= lastUpdateTime && lastUpdateTime <= sessionTimes[i][2]))
                        {
                            return true;
                        }
                    }
                    else
                    {
                        // The session crosses midnight, so compare full dates
                        Calendar firstDate = buildCalendar(nowDate, sessionTimes[i][1], false);
                        // The range ends on the day after tradeDate. The update's own date is
                        // rebuilt with toDateKey, so an update after midnight still compares
                        // correctly.
                        Calendar secondDate = buildCalendar(nowDate, sessionTimes[i][2], true);
                        int nowDateValue = toDateKey(firstUpdateTime, nowDate);
                        Calendar lastDate = buildCalendar(nowDateValue, lastUpdateTime, false);
                        if (lastDate.compareTo(firstDate) >= 0 && lastDate.compareTo(secondDate) <= 0)
                        {
                            return true;
                        }
                    }
                }
                // No range matched, or some input was missing or "-": not in session.
                inSession = false;
            }
            else
            {
                inSession = false;
            }
        }
        catch (Exception e)
        {
            // Don't care
        }
        
        return inSession;
    }
    
    // Builds a yyyyMMdd key for the month-day nowTime, moving to the next year in January when it lies before nowDate
    private int toDateKey(int nowTime, int nowDate)
    {
        // Takes the year from nowDate. Only when the month-day nowTime is earlier and falls in
        // month 1 is the following year used, as for a tradeDate in month 12 with an update in
        // month 1.
        int dateKey = nowDate / 10000;
        if (nowTime < nowDate % 10000)
        {
            int nt = nowTime / 100;
            if (nt == 1)
            {
                dateKey++;
            }
        }

        dateKey = dateKey * 10000 + nowTime;
        return dateKey;
    }
    
    private Calendar buildCalendar(int nowDate, int clock, boolean nextDay)
    {
        // All times are read as Taipei local time; Calendar months are zero-based, hence the minus
        // one.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Taipei");
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.set(
            nowDate / 10000,
            nowDate % 10000 / 100 - 1,
            nowDate % 100,
            clock / 100,
            clock % 100);
        if (nextDay)
        {
        	// Adding a day rolls the month and year over as needed.
        	calendar.add(Calendar.DATE, 1);
        }
        return calendar;
    }
    
    // Each range reads "<day><HHMM>-<day><HHMM>"; entry [0] is 1 when both ends fall on different days
    private int[][] parseTradeRanges(int tradeTimeCount, String tradeTimes)
    {
        int[][] tradeRegularTimeSection = new int[tradeTimeCount][3];

        String[] tradeDateTimes = tradeTimes.split(",");
        for (int i = 0; i < tradeTimeCount; i++)
        {
        	// "10845-11345" gives {0, 845, 1345}; in "11500-20500" the days differ, giving {1,
        	// 1500, 500}. Only the first tradeTimeCount ranges are read, and fewer ranges than
        	// that throws.
        	String[] items = tradeDateTimes[i].split("-");
        	int[] parsedTimes = new int[3];
        	String beginTimeText = items[0];
        	int beginDay = Integer.parseInt(beginTimeText.substring(0, 1));
        	parsedTimes[1] = Integer.parseInt(beginTimeText.substring(1, beginTimeText.length()));
        	String endTimeText = items[1];
        	int endDay = Integer.parseInt(endTimeText.substring(0, 1));
        	parsedTimes[2] = Integer.parseInt(endTimeText.substring(1, endTimeText.length()));
        	parsedTimes[0] = (beginDay == endDay) ? 0 : 1;
        	tradeRegularTimeSection[i] = parsedTimes;
        }
        
        return tradeRegularTimeSection;
    }
    
    // Minutes from the update clock to the next session start
    public int minutesUntilSessionEnd(String tradeHour, String tradeHourRegular, String tradeDate, String updateTime)
    {
    	// Measured from the clock at the end of updateTime. A parse failure anywhere returns 0.
    	int measureHoldCount;
        try
        {
    		String clockText = updateTime.substring(0, 5);
            int firstUpdateTime = Integer.parseInt(clockText.substring(0, 2)) * 100 + Integer.parseInt(clockText.substring(3, 5));
            String lastClockText = updateTime.substring(updateTime.length() - 5);
            int lastUpdateTime = Integer.parseInt(lastClockText.substring(0, 2)) * 100 + Integer.parseInt(lastClockText.substring(3, 5));
            
            if (tradeHour != null && !tradeHour.equals("-") && tradeHourRegular != null && !tradeHourRegular.equals("-"))
            {
                int tradeRegularTimeCount = Integer.parseInt(tradeHour);
                int nowDate = 0;
                if (tradeDate != null && !tradeDate.equals("-"))
                {
                	nowDate = Integer.parseInt(tradeDate);
                }
                int[][] sessionTimes = parseTradeRanges(tradeRegularTimeCount, tradeHourRegular);
             
                int earlyTradeTime = 0;
                measureHoldCount = 0;
                for (int i = 0; i < tradeRegularTimeCount; i++)
                {
                    // The first cross-midnight range decides the result at once. If a trade date
                    // exists and the clock is before the range's start, the result is the minutes
                    // until that start; otherwise it is the minutes to midnight plus the start.
                    if (sessionTimes[i][0] != 0)
                    {
                        if (nowDate > 0 && lastUpdateTime < sessionTimes[i][1])
                        {
                            return toMinutes(sessionTimes[i][1]) - toMinutes(lastUpdateTime);
                        }
                        return toMinutes(2400) - toMinutes(lastUpdateTime) + toMinutes(sessionTimes[i][1]);
                    }
                    // Keeps the earliest start among the ranges seen so far, which serves as the
                    // next day's opening.
                    if (earlyTradeTime == 0 || sessionTimes[i][1] < earlyTradeTime)
                    {
                        earlyTradeTime = sessionTimes[i][1];
                    }
                    
                    if (nowDate <= 0)
                    {
                    	return toMinutes(2400) - toMinutes(lastUpdateTime) + toMinutes(earlyTradeTime);
                    }
                    // An update from a different day than tradeDate that falls inside a range
                    // waits for the next day's earliest start.
                    if (nowDate % 10000 != firstUpdateTime && sessionTimes[i][1] <= lastUpdateTime && lastUpdateTime <= sessionTimes[i][2])
                    {
                        return toMinutes(2400) - toMinutes(lastUpdateTime) + toMinutes(earlyTradeTime);
                    }
                	if (lastUpdateTime < sessionTimes[i][1])
                    {
                        return toMinutes(sessionTimes[i][1]) - toMinutes(lastUpdateTime);
                    }
                	// After this range's end, the wait until the next day's earliest start is
                	// kept, but a later range may still return sooner. With range "10900-11330"
                	// and clock 1400 the wait is 1440 - 840 + 540 = 1140 minutes. A clock inside a
                	// same-day range changes nothing here and can leave 0.
                	if (lastUpdateTime > sessionTimes[i][2])
                    {
                        measureHoldCount = toMinutes(2400) - toMinutes(lastUpdateTime) + toMinutes(earlyTradeTime);
                    }
                }
                return measureHoldCount;
            }
            // Without trade hours, the result is the minutes left until midnight.
            measureHoldCount = toMinutes(2400) - toMinutes(lastUpdateTime);
        }
        catch (Exception ex)
        {
            measureHoldCount = 0;
        }
        
        return measureHoldCount;
    }
}
