/*
 * Maps a numeric period type from 0 to 10 onto the request code, symbol, id, title, chart
 * frequency, period index and revert flag used for chart history. applyType clears these fields,
 * fills them from its switch, and passes the title to the owner through applyTitle. Both
 * constructors call applyType, the package one with type 5. ChartDataCallback sends symbol as the
 * data period of its history requests.
 */
package com.drateto.function;

import com.drateto.finance.chart.ChartData.Frequency;

class TimeFrameSetting
{
    final ChartController owner;

    /**
     * Set by types 0 to 7; types 8 to 10 leave it as the previous type set it, which after the
     * constructors is null.
     */
    private String requestCode;

    /**
     * "N" plus a minute count for intraday types, and D, W or M for day, week and month.
     */
    String symbol;
    String title;    //顯示於畫面上的文字
    String id;
    int type, periodIndex;
    Frequency frequency;
    /**
     * "Y" only for types 8 to 10, and "N" for the others.
     */
    String revert;

    TimeFrameSetting(ChartController controller)
    {
        owner = controller;
        frequency = Frequency.Minute;

        title = null;
        periodIndex = 0;
        requestCode = null;
        symbol = null;
        id = null;
        type = 0;
        revert = "N";

        // 預設使用日K
        applyType(5);
    }

    /**
     * Builds a setting for any type, with the same defaults as the package constructor.
     */
    private TimeFrameSetting(ChartController controller, int freqType)
    {
        owner = controller;
        frequency = Frequency.Minute;

        title = null;
        periodIndex = 0;
        requestCode = null;
        symbol = null;
        id = null;
        type = 0;
        revert = "N";

        applyType(freqType);
    }

    public boolean applyType(int freqType)
    {
        boolean isValid = true;

        // Fields are cleared before the switch, so an unknown type leaves empty strings, a null
        // frequency and type set to the unknown value, and returns false.
        symbol = "";
        id = "";
        title = "";
        frequency = null;
        type = freqType;

        switch (freqType)
        {
            case 0:
                requestCode = "A";
                // "N" + 1 concatenates to "N1", and the later cases give N5, N15, N30 and N60.
                symbol = "N" + 1;
                id = "1";
                title = owner.props.getProperty("TIME_MINUTE");
                frequency = Frequency.Minute;
                periodIndex = 0;
                revert = "N";

                break;

            case 1:
                requestCode = "3";
                symbol = "N" + 5;
                id = "2";
                title = owner.props.getProperty("TIME_FIVE_MINUTE");
                frequency = Frequency.FiveMinute;
                periodIndex = 4;
                revert = "N";
                break;

            case 2:
                requestCode = "8";
                symbol = "N" + 15;
                id = "3";
                title = owner.props.getProperty("TIME_QUARTER");
                frequency = Frequency.QuarterHour;
                periodIndex = 5;
                revert = "N";
                break;

            case 3:
                requestCode = "9";
                symbol = "N" + 30;
                id = "4";
                title = owner.props.getProperty("TIME_HALF_HOUR");
                frequency = Frequency.HalfHour;
                periodIndex = 6;
                revert = "N";
                break;

            case 4:
                requestCode = "4";
                symbol = "N" + 60;
                id = "5";
                title = owner.props.getProperty("TIME_HOUR");
                frequency = Frequency.Hour;
                periodIndex = 7;
                revert = "N";
                break;

            // periodIndex runs 0 for minute, 1 to 3 for day, week and month, and 4 to 7 for five
            // minutes up to an hour.
            case 5:
                requestCode = "5";
                symbol = "D";
                id = "6";
                title = owner.props.getProperty("TIME_DAY_COMPOSITE");
                frequency = Frequency.Day;
                periodIndex = 1;
                revert = "N";
                break;

            case 6:
                requestCode = "6";
                symbol = "W";
                id = "7";
                title = owner.props.getProperty("TIME_WEEK_COMPOSITE");
                frequency = Frequency.Week;
                periodIndex = 2;
                revert = "N";

                break;

            case 7:
                requestCode = "7";
                symbol = "M";
                id = "8";
                title = owner.props.getProperty("TIME_MONTH_COMPOSITE");
                frequency = Frequency.Month;
                periodIndex = 3;
                revert = "N";
                break;

            case 8:
                // The revert types reuse the D, W and M symbols and frequencies, with ids that end
                // in X.
                symbol = "D";
                id = "6X";
                title = owner.props.getProperty("TIME_REVERT_DAY");
                frequency = Frequency.Day;
                periodIndex = 1;
                revert = "Y";
                break;

            case 9:
                symbol = "W";
                id = "7X";
                title = owner.props.getProperty("TIME_REVERT_WEEK");
                frequency = Frequency.Week;
                periodIndex = 2;
                revert = "Y";
                break;

            case 10:
                symbol = "M";
                id = "8X";
                title = owner.props.getProperty("TIME_REVERT_MONTH");
                frequency = Frequency.Month;
                periodIndex = 3;
                revert = "Y";
                break;

            default:
                // False tells the caller the type was rejected, but applyTitle still runs below
                // with the empty title.
                isValid = false;
        }

        // This runs for every type, including unknown ones and the constructor call, so
        // owner.props and applyTitle must be usable before construction.
        owner.applyTitle(title);
        return isValid;
    }
}
