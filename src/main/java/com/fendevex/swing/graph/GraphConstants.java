/*
 * Time spans in milliseconds used for graph ranges and steps; spans up to fourteen days fit in an
 * int, while longer ones are declared long.
 */
package com.fendevex.swing.graph;

/**
 * Graph constants and help values
 */
public interface GraphConstants {
    // time intervals in milliseconds
    int SECOND_1 = 1000;
    int SECOND_2 = 2000;
    int SECOND_3 = 3000;
    int SECOND_5 = 5000;
    int SECOND_10 = 10000;
    int SECOND_15 = 15000;
    int SECOND_20 = 20000;
    int SECOND_30 = 30000;
    int MINUTE_1 = 60000;
    int MINUTE_2 = 120000;
    int MINUTE_3 = 180000;
    int MINUTE_5 = 300000;
    int MINUTE_10 = 600000;
    int MINUTE_20 = 1200000;
    int MINUTE_30 = 1800000;
    int HOUR_1 = 3600000;
    int HOUR_2 = 7200000;
    int HOUR_3 = 10800000;
    /**
     * DefaultGraphModel starts with this six-hour span as its sample range.
     */
    int HOUR_6 = 21600000;
    int HOUR_12 = 43200000;
    int DAY_1 = 86400000;
    int DAY_2 = 172800000;
    int DAY_3 = 259200000;
    int DAY_7 = 604800000;
    int DAY_14 = 1209600000;
    /**
     * Months are whole days: 28 here (28 × 86400000), then 59, 89 and 181. Each exceeds int range,
     * so it needs the l suffix.
     */
    long MONTH_1 = 2419200000l;
    long MONTH_2 = 5097600000l;
    long MONTH_3 = 7689600000l;
    long MONTH_6 = 15638400000l;
    /**
     * A year is 365 days (365 × 86400000), and longer spans are exact multiples of it with no leap
     * days.
     */
    long YEAR_1 = 31536000000l;
    long YEAR_2 = 63072000000l;
    long YEAR_3 = 94608000000l;
    long YEAR_5 = 157680000000l;
    long YEAR_10 = 315360000000l;
}
