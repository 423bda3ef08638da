/*
 * Date helpers that pin every calculation to the GMT+8 zone. They test whether a date falls today,
 * yesterday or in the current year, and format a Date or epoch-millisecond timestamp with a given
 * pattern. currentCalendar is the shared starting point for the day checks, and calling it changes
 * the process-wide default time zone.
 */
package com.jalnevio.lighten.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HBDateUtil {
    private static final TimeZone defTimeZone = TimeZone.getTimeZone("GMT+8");

    private static final int D_MINUTE = 60;
    private static final int D_HOUR = 3600;
    private static final int D_DAY = 86400;
    private static final int D_WEEK = 604800;
    private static final int D_YEAR = 31556926;


    public static Calendar currentCalendar() {
        // Sets the JVM default zone, so any formatter created afterwards without an explicit zone,
        // such as those in TimeUtils, also uses GMT+8.
        TimeZone.setDefault(defTimeZone);
        return Calendar.getInstance(defTimeZone);
    }

    /**
     * Compares only the four-digit year of dd with that of the current time, both formatted in
     * GMT+8.
     */
    public static boolean isEqualToDateIgnoringMMdd(Date dd) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy");
        myFormatter.setTimeZone(defTimeZone);
        Date now = new Date();
        String dateString1 = myFormatter.format(now);
        String dateString2 = myFormatter.format(dd);
        return dateString1.equals(dateString2);
    }

    public static boolean isToday(Date dd) {

        // Year, month and day are set to their own values, so only zeroing the hour, minute and
        // second changes anything. The result is true for any moment after today's midnight,
        // future dates included.
        Calendar today = currentCalendar();
        today.set(Calendar.YEAR, today.get(Calendar.YEAR));
        today.set(Calendar.MONTH, today.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        return dd.after(today.getTime());
    }

    public static boolean isYesterday(Date dd) {
        Calendar today = currentCalendar();
        today.set(Calendar.YEAR, today.get(Calendar.YEAR));
        today.set(Calendar.MONTH, today.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);

        Calendar yesterday = currentCalendar();
        yesterday.set(Calendar.YEAR, yesterday.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, yesterday.get(Calendar.MONTH));
        // The lenient Calendar normalizes day zero, so on the 1st of a month this rolls back to
        // the last day of the previous month.
        yesterday.set(Calendar.DAY_OF_MONTH, yesterday.get(Calendar.DAY_OF_MONTH) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        // Both bounds are exclusive.
        return (dd.before(today.getTime()) && dd.after(yesterday.getTime()));
    }


    public static boolean isThisYear(Date dd) {
        return isEqualToDateIgnoringMMdd(dd);
    }

    public static Date yesterday(Date dd) {
        Calendar calendar = currentCalendar();
        calendar.setTime(dd);
        // Takes one calendar day from dd in GMT+8 and returns the new Date.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    public static String getDateByFormat(Long timestamp, String format) {
        SimpleDateFormat myFormatter = new SimpleDateFormat(format);
        myFormatter.setTimeZone(defTimeZone);
        Date date = new Date(timestamp);
        return myFormatter.format(date);
    }

    public static String getDateByFormat(Date date, String format) {
        SimpleDateFormat myFormatter = new SimpleDateFormat(format);
        myFormatter.setTimeZone(defTimeZone);
        return myFormatter.format(date);
    }

}
