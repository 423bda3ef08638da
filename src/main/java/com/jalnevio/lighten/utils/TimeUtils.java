/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat in the default time
 * zone, which HBDateUtil.currentCalendar may have switched to GMT+8.
 */
package com.jalnevio.lighten.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 日期格式字符串转换成时间戳
     *
     * @param timeString 日期格式字符串,如果是 yyyy-MM-dd HH:mm:ss 格式类型时 ，timeString 也必须为 yyyy-MM-dd HH:mm:ss 格式对应
     * @param format     格式
     * @return 时间戳
     */
    public static long getTimeStamp(String timeString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long l = 0;
        try {
            // Only the start of the text has to match the format. On ParseException the stack
            // trace is printed and 0 is returned, which is indistinguishable from the epoch
            // itself.
            l = sdf.parse(timeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 时间戳转换成日期字符串(带时分秒)
     */
    public static String getStrTime(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(new Date(cc_time));
    }

    /**
     * 时间戳转换成日期字符串(不带时分秒)
     */
    public static String getStrdataTime(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(cc_time));
    }
}
