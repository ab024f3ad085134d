/*
 * Static helpers for three jobs: telling the time, formatting times and durations as text, and
 * testing timestamps against today's date or an age limit. The shared field timeOffset lets
 * methods use a server clock: setTimeOffset stores the gap between a server millisecond time and
 * the device clock. The server-time getters, and methods built on them such as isTimeReached,
 * isTodayUtc and formatSmartDateTime, then add that gap to the device clock. Other checks, such as
 * isOlderThanOneDay and formatRelativeTime, read the device clock directly. Each call creates its
 * own SimpleDateFormat or Calendar, so no formatter is shared between calls.
 */
package com.renmeto.videochat.app.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeUtils {

    private static final Logger logger = LoggerFactory.getLogger(TimeUtils.class);
    /**
     * Server clock minus device clock, in milliseconds. It stays 0 until setTimeOffset runs, so
     * until then server time equals device time.
     */
    private static long timeOffset = 0L;

    public static String formatDuration(long totalSeconds) {
        // Seconds and minutes wrap, but hours do not. For example, 3725 gives 1 hour, 2 minutes
        // and 5 seconds, so "01:02:05". 125 has no hours and gives "02:05".
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) (totalSeconds % 3600 / 60);
        int hours = (int) (totalSeconds / 60 / 60);
        if (hours > 0)
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        else
            return String.format("%02d:%02d", minutes, seconds);
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis() + timeOffset;
    }

    public static long getServerTimeSeconds() {
        // Long division truncates, so this matches getServerSecondsFloored for any non-negative
        // time.
        return (System.currentTimeMillis() + timeOffset) / 1000L;
    }

    public static String formatMinSec(long sec) {
        // Minutes are not wrapped into hours, so 3725 seconds gives "62:05".
        int minutes = (int) (sec / 60);
        int seconds = (int) (sec % 60);

        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }


    public static int getTimeZoneOffsetHours() {

        //现在的时间
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"),
                Locale.getDefault());

        // The calendar's UTC zone does not reach the formatter below. SimpleDateFormat uses the
        // default zone, so "Z" prints the device's own offset.
        Date date = calendar.getTime();

        // zone offset in the form +hhmm / -hhmm
        SimpleDateFormat outFmt = new SimpleDateFormat("Z");
        String str = outFmt.format(date);

        // The string has the form sign, two hour digits, two minute digits. For example, "+0530"
        // gives sign "+", hour 5 and minute 30.
        String sign = str.substring(0, 1);
        int hour = Integer.valueOf(str.substring(1, 3));
        int minute = Integer.valueOf(str.substring(3, 5));

        // A half-hour or larger remainder rounds the hour up, so "+0530" returns 6 and "-0930"
        // returns -10.
        if (minute >= 30 && minute < 60) {
            hour = hour + 1;
        }
        if ("-".equals(sign)) {
            hour = 0 - hour;
        }
        return hour;
    }

    /**
     * Returns true if no timestamp is given or the current server time in seconds has reached it.
     *
     * @param duration timestamp in seconds
     */
    public static boolean isTimeReached(String duration) {

        if (TextUtils.isEmpty(duration))
            return true;
        // The string must hold a number of seconds. Long.valueOf throws NumberFormatException on
        // any other text.
        return getNowSeconds() >= Long.valueOf(duration);

    }

    public static boolean isBeforeToday(long time) {
        // A zero time counts as before today.
        if (time == 0) {
            return true;
        }
        Calendar pre = Calendar.getInstance();
        pre.setTimeInMillis(time);
        // Both calendars are truncated to local midnight, so any time earlier on the current day
        // returns false. Only a time on an earlier calendar day returns true.
        pre.set(Calendar.HOUR_OF_DAY, 0);
        pre.set(Calendar.MINUTE, 0);
        pre.set(Calendar.SECOND, 0);
        pre.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        return pre.getTimeInMillis() < now.getTimeInMillis();
    }

    public static boolean isDifferentDate(long timeMillis) {

        if (timeMillis == 0) {
            return true;
        }

        Calendar cal = Calendar.getInstance();
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH) + 1;
        int nowDay = cal.get(Calendar.DAY_OF_MONTH);

        cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        int timeYear = cal.get(Calendar.YEAR);
        int timeMonth = cal.get(Calendar.MONTH) + 1;
        int timeDay = cal.get(Calendar.DAY_OF_MONTH);

        return nowYear > timeYear || nowMonth > timeMonth || nowDay > timeDay;
    }

    public static boolean isDifferentYear(long timeMillis) {

        // Zero counts as a different year. Otherwise the result is true only when the current
        // local year is later than the time's year, so a future year returns false.
        if (timeMillis == 0) {
            return true;
        }

        Calendar cal = Calendar.getInstance();
        int nowYear = cal.get(Calendar.YEAR);

        cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        int timeYear = cal.get(Calendar.YEAR);

        return nowYear > timeYear;
    }

    public static boolean isWithinLastDay(long timeSeconds) {
        long now = System.currentTimeMillis();
        // The parameter is in seconds and is scaled to milliseconds. The day count truncates, so
        // any gap under 24 hours, or any future time, gives 0 and returns true.
        long diff = (now - timeSeconds * 1000L) / (24 * 3600 * 1000);
        return diff < 1;
    }


    public static boolean isWithinLastWeek(long millis){
        long now = System.currentTimeMillis();
        // A future time gives a negative gap and also counts as within the last week.
        return now - millis < (7* 24 * 3600 * 1000L);
    }

    private static boolean isMillisTimestamp(long time) {
        // Values above 1,000,000,000,000 are read as milliseconds. Smaller values are read as
        // seconds, and callers multiply them by 1000.
        return time > 1000000000000L;
    }

    public static boolean isOlderThan5Seconds(long time) {
        long now = System.currentTimeMillis();
        // The seconds truncate, so a 4,999 ms gap gives 4 and returns false. A full 5 s is needed.
        long diff = (now - time) / 1000L;
        return diff >= 5;
    }

    public static boolean isOlderThanOneDay(long millis) {
        long now = System.currentTimeMillis();
        // Whole days truncate, so 47 hours still counts as one day.
        long diff = (now - millis) / (24 * 3600 * 1000);
        return diff >= 1;
    }

    public static boolean isOlderThanOneDayServer(long millis) {
        // Same as isOlderThanOneDay, but measured against the adjusted server clock instead of the
        // device clock.
        long now = getNowMillis();
        long diff = (now - millis) / (24 * 3600 * 1000);
        return diff >= 1;
    }

    public static boolean isOlderThanThreeDays(long millis) {
        long now = System.currentTimeMillis();
        long diff = (now - millis) / (24 * 3600 * 1000);
        return diff >= 3;
    }

    public static boolean isTodayUtc(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // The zone is switched to UTC before the time is set. This makes the midnight truncation
        // below find the start of the UTC day.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timestamp);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        // start and end bound the UTC day that contains the timestamp. The test asks whether
        // server "now" falls inside that window.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        long end = calendar.getTimeInMillis();
        return TimeUtils.getNowMillis() >= start && TimeUtils.getNowMillis() < end;
    }

    private static boolean isSameDayWithPattern(long timeMillis, String pattern) {
        Date nowDate = new Date(timeMillis);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);

        // Two times count as the same only when both format to the same string under the pattern
        // in the default zone. "yyyy-MM-dd" therefore compares whole calendar dates.
        if (sf.format(nowDate).equals(sf.format(new Date()))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSameDay(long timeMillis) {
        return isSameDayWithPattern(timeMillis, "yyyy-MM-dd");
    }

    public static boolean isSameDayAsServer(long timeMillis) {
        Date nowDate = new Date(timeMillis);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        // The date of the timestamp is compared with the server clock's date rather than the
        // device's.
        if (sf.format(nowDate).equals(sf.format(new Date(getServerTimeMillis())))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isYesterday(long timeMillis) {
        Date nowDate = new Date(timeMillis);
        // Moving the time forward 24 hours and asking DateUtils.isToday tests whether the original
        // time fell on the previous local day.
        return DateUtils.isToday(nowDate.getTime() + (1000 * 60 * 60 * 24));
    }

    public static String formatDurationCapped(long second) {
        // The input is divided by 1000, so it is read as milliseconds. 3,725,000 gives "01:02:05".
        long totalSeconds = second / 1000L;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) (totalSeconds / 60 % 60);
        int hours = (int) (totalSeconds / 60 / 60);

        // Any duration of 100 hours or more shows the fixed cap instead.
        if (hours > 99)
            return "99:59:59";

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static String formatDurationClamped(long milliseconds) {
        // Durations under one second are raised to one second, so 0 or 400 ms shows "00:01".
        if (milliseconds < 1000) {
            milliseconds = 1000;
        }
        long totalSeconds = milliseconds / 1000L;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) (totalSeconds / 60 % 60);
        int hours = (int) (totalSeconds / 60 / 60);
        if (hours > 99)
            return "99:59:59";
        // Under an hour the hour field is dropped. 65,000 ms gives "01:05", while 3,665,000 gives
        // "01:01:05".
        if (hours <= 0)
            return String.format("%02d:%02d", minutes, seconds);
        else
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static void setTimeOffset(long serverNow) {
        long phoneNow = System.currentTimeMillis();
        // serverNow must be a server time in milliseconds taken as close as possible to this call.
        // Any delay before the call makes the offset smaller by that delay.
        timeOffset = serverNow - phoneNow;
    }

    public static String formatSecondsPadded(Long milliseconds) {
        String result;

        if (milliseconds == null || milliseconds <= 0) {
            result = "00";
        } else {
            // Partial seconds round up, so 1,500 ms gives 2 and then "02". Null or non-positive
            // input gives "00".
            long seconds = (long) Math.ceil(milliseconds / 1000.0);
            if (seconds < 10)
                result = "0" + seconds;
            else
                result = String.valueOf(seconds);
        }

        return result;
    }

    static public String formatDateTime(long dateTime) {

        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    static public String formatDateTimeOrEmpty(long dateTime) {
        // Zero and negative times give an empty string instead of an epoch date.
        if (dateTime <= 0) {
            return "";
        } else {
            return formatDateTime(dateTime);
        }

    }

    static public String formatUtcDate(long dateTime) {
        if (dateTime == 0) {
            return "";
        }
        // The input is in seconds. It is shown as a date in UTC, not in the device zone.
        java.util.Date date = new Date(dateTime * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public static int toDays(Long milliseconds) {
        int days = 0;
        if (milliseconds != null && milliseconds > 0) {
            long totalSeconds = milliseconds / 1000L;
            // Whole days truncate, so 90,000,000 ms (25 hours) gives 1. Null or non-positive input
            // gives 0.
            days = (int) (totalSeconds / 60 / 60 / 24);
        }
        return days;

    }

    public static String formatHhMmSs(Long milliseconds) {
        String result = "00:00:00";

        if (milliseconds != null && milliseconds > 0) {
            long totalSeconds = milliseconds / 1000L;
            int hours = (int) (totalSeconds / 60 / 60);

            // Each field is zero-padded to two digits by hand. Hours are not wrapped or capped, so
            // 3,725,000 ms gives "01:02:05" and 100 hours prints "100:00:00".
            if (hours <= 0)
                result = "" + "00" + ":";
            else if (hours < 10)
                result = "" + "0" + hours + ":";
            else
                result = "" + hours + ":";

            totalSeconds = totalSeconds % (60 * 60);
            int minutes = (int) (totalSeconds / 60);

            if (minutes <= 0)
                result += "00" + ":";
            else if (minutes < 10)
                result += "0" + minutes + ":";
            else
                result += "" + minutes + ":";

            totalSeconds = totalSeconds % 60;

            if (totalSeconds < 10)
                result += "0" + totalSeconds;
            else
                result += "" + totalSeconds;

        }

        return result;
    }

    public static String formatMmSs(Long milliseconds) {
        String result = "00:00";

        if (milliseconds != null && milliseconds > 0) {
            long totalSeconds = milliseconds / 1000L;
            // Minutes are not wrapped into hours, so 3,725,000 ms gives "62:05".
            int minutes = (int) (totalSeconds / 60);

            if (minutes < 10)
                result = "0" + minutes + ":";
            else
                result = "" + minutes + ":";

            totalSeconds = totalSeconds % 60;

            if (totalSeconds < 10)
                result += "0" + totalSeconds;
            else
                result += "" + totalSeconds;

        }

        return result;
    }

    /**
     * Calculate age with birthday, year-month-day, e.g. 2017-04-30
     *
     * @param y is birth year
     * @param m is birth month
     * @param d is birth day
     * @return age in year
     */
    public static int getAge(int y, int m, int d) {
        int age = 0;
        Calendar cal = Calendar.getInstance();

        int nowY = cal.get(Calendar.YEAR);
        int nowM = cal.get(Calendar.MONTH) + 1;
        int nowD = cal.get(Calendar.DAY_OF_MONTH);
        logger.debug("now :{},{},{}", nowY, nowM, nowD);

        age = nowY - y;
        // A later birth month means this year's birthday is still ahead, so a year is taken off.
        // In the birth month itself, the year is taken off only while today's day is before the
        // birth day.
        if (nowM < m) {
            age--;
        } else if (nowM <= m) {
            if (nowD < d) {
                age--;
            }
        }
        return age;
    }

    /**
     * Calculate datetime with birthday age, i.e. today's date minus the given
     * number of years at midnight.  e.g. 2017-04-30 00:00:00
     *
     * @param age is concrete age
     */
    public static String getDateTimeByAge(int age) {
        Calendar cal = Calendar.getInstance();

        int nowY = cal.get(Calendar.YEAR);
        int nowM = cal.get(Calendar.MONTH) + 1;
        int nowD = cal.get(Calendar.DAY_OF_MONTH);

        // The string is built from today's fields with only the year changed. The time part is
        // always midnight.
        int year = nowY - age;
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        String month = String.valueOf(nowM);
        if (nowM < 10) {
            month = "0" + nowM;
        }
        String day = String.valueOf(nowD);
        if (nowD < 10) {
            day = "0" + nowD;
        }
        return String.valueOf(year) + "-" + month + "-" + day + " " + "00:00:00";
    }


    static public String formatSmartDateTime(long dateTime) {

        if (dateTime == 0) {
            return "";
        }

        Date date = new Date(dateTime);
        // Anything a full 24 hours or more older than the server clock gets a date. Anything newer
        // gets only hours and minutes.
        if (isOlderThanOneDayServer(dateTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        }
    }

    /**
     * Whole days from now until the given time in seconds (negative if it has passed).
     */
    public static int getDaysUntil(long futureSeconds) {
        long futureTime = futureSeconds * 1000;
        // Integer division truncates toward zero, so +36 hours gives 1 and -36 hours gives -1.
        long diff = (futureTime - System.currentTimeMillis()) / 86400000;
        return (int) diff;
    }

    /**
     * Server time in seconds, rounded down.
     */

    public static long getServerSecondsFloored() {

        // Floor rounds negative sums down. Long division would round them toward zero.
        long now = (long) Math.floor((System.currentTimeMillis() + timeOffset) / 1000.0);
        return now;

    }
    public static long getNowMillis() {
        return getServerTimeMillis();
    }

    public static long getNowSeconds() {
        return getServerTimeSeconds();
    }

    public static long getAdjustedMillis() {
        return System.currentTimeMillis() + timeOffset;
    }

    public static long getAdjustedSeconds() {
        return (System.currentTimeMillis() + timeOffset) / 1000L;
    }

    public static String formatRelativeTime(long timeMillis) {
        if (timeMillis == 0) {
            return "";
        }

        Date date = new Date(timeMillis);
        // This uses device time, unlike formatSmartDateTime. A gap under 24 hours, or a future
        // time, shows only "HH:mm".
        long diff = (new Date().getTime() - date.getTime()) / (24 * 3600 * 1000);

        if (diff < 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(date);
        }
    }

    public static String formatHoursMinutes(long mills) {
        // Hours are neither padded nor wrapped, and seconds are dropped. 3,725,000 ms gives
        // "1:02".
        return String.format("%d:%02d", (int) ((mills / 1000L) / 60 / 60), (int) (mills / 1000L % 3600 / 60));
    }

    public static String formatChatTime(long dateTime) {
        if (dateTime == 0) {
            return "";
        }

        // A seconds value is scaled up so that both units end in milliseconds.
        Date date = new Date(isMillisTimestamp(dateTime) ? dateTime : dateTime * 1000);
        long diff = (new Date().getTime() - date.getTime()) / 1471228928L;

        if (diff < 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
            return sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            return sdf.format(date);
        }
    }

    public static String formatRelativeDate(long dateTime) {

        if (dateTime == 0) {
            return "";
        }

        Date date = new Date(dateTime);
        // The checks run in order: same local date, then the previous day, then an earlier
        // calendar year, then any other date. Only the last two leave out the time.
        if (isSameDay(dateTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } else if (isYesterday(dateTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(date);
        } else if (isDifferentYear(dateTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            return sdf.format(date);
        }
    }

    public static int parseMonth(String dateString) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // The text must match "yyyy-MM-dd HH:mm:ss". If it does not, the ParseException is
            // caught and -1 is returned.
            Date date = inputFormat.parse(dateString);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.get(Calendar.MONTH) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1; // 返回-1表示解析错误
        }
    }

    public static String getMonthName(String dateString) {
        int month = parseMonth(dateString);
        if (month < 1 || month > 12) {
            return ""; // 无效月份，返回空字符串
        }

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The day is set to 1 before the month. On a day such as the 31st, a lenient calendar
        // would otherwise roll a short month into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);

        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        // getMonths is zero-based, so the calendar's month index picks the localized name
        // directly.
        return dfs.getMonths()[calendar.get(Calendar.MONTH)];
    }


    public static long getNanoTime() {
        return System.nanoTime();
    }

    public static long getNanoTimeSeconds() {
        // This counts from an arbitrary origin, so it only measures elapsed time and is not a
        // wall-clock time.
        return TimeUnit.NANOSECONDS.toSeconds(getNanoTime());
    }

    public static String getDateByAge(int age) {
        Calendar cal = Calendar.getInstance();

        int nowY = cal.get(Calendar.YEAR);
        int nowM = cal.get(Calendar.MONTH) + 1;
        int nowD = cal.get(Calendar.DAY_OF_MONTH);

        // This matches getDateTimeByAge, but without the time part.
        int year = nowY - age;
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        String month = String.valueOf(nowM);
        if (nowM < 10) {
            month = "0" + nowM;
        }
        String day = String.valueOf(nowD);
        if (nowD < 10) {
            day = "0" + nowD;
        }
        return String.valueOf(year) + "-" + month + "-" + day;
    }

    public static int getSlotCount(long secondDuration) {
        // The duration is rounded up to whole hours, then to two-hour slots. 7,201 s gives 3 hours
        // and so 2 slots. Zero gives 0 and is raised to 1.
        double hours = Math.ceil(secondDuration / 3600.0);
        double slotCount = Math.ceil(hours / 2.0);
        if (slotCount == 0) {
            return 1;
        }
        return (int) slotCount;
    }

    public static String formatDateTimeLocal(long dateTime) {
        if (dateTime == 0) {
            return "";
        }

        // The input is in seconds and is shown in the device's default zone.
        Date date = new Date(dateTime * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }


    public static String formatDateTimeUtc(long dateTime) {
        if (dateTime == 0) {
            return "";
        }

        // The same as formatDateTimeLocal, but rendered in UTC.
        java.util.Date date = new Date(dateTime * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /** Server time in milliseconds. */
    public static long now() {
        // Like the other aliases below, this delegates to getNowMillis, so every millisecond alias
        // includes the server offset.
        return getNowMillis();
    }

    public static long getCurrentTime() {
        return getNowMillis();
    }

    public static long getCurrentTimeMillis() {
        return getNowMillis();
    }

    public static long getTimestamp() {
        return getNowMillis();
    }

    /** Server time in seconds. */
    public static long currentTime() {
        // This and the two aliases after it return server seconds via getNowSeconds.
        return getNowSeconds();
    }

    public static long getCurrentSeconds() {
        return getNowSeconds();
    }

    public static long currentTimeSeconds() {
        return getNowSeconds();
    }

    public static int getTimezone() {
        // This is whole hours after half-hour rounding, not an exact offset.
        return getTimeZoneOffsetHours();
    }

    /** Whether the time (milliseconds) falls on another day than today. */
    public static boolean isNotToday(long timeMillis) {
        return !isSameDay(timeMillis);
    }

    public static boolean isNotShownToday(long timeMillis) {
        // True whenever the local date of the time differs from today, whether the time is in the
        // past or the future.
        return isNotToday(timeMillis);
    }

    /** A time in seconds or milliseconds, as formatRelativeDate shows it. */
    public static String formatTime(long time) {
        return formatRelativeDate(isMillisTimestamp(time) ? time : time * 1000);
    }

    public static String formatSeconds(long seconds) {
        // The input is in seconds and is always scaled. Unlike formatTime, it does not check
        // whether the value is already in milliseconds.
        return formatRelativeDate(seconds * 1000);
    }

    public static String formatMillis(long millis) {
        return formatRelativeDate(millis);
    }

    /** A duration in milliseconds as "mm:ss". */
    public static String formatTimestamp2MinAndSec(long millis) {
        // Minutes are not wrapped into hours, so an hour or more shows more than 59 minutes.
        return formatMmSs(millis);
    }
}
