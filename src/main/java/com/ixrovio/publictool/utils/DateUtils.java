/*
 * Static helpers, plus one instance method, that parse date-time strings with a SimpleDateFormat
 * built inside each call, mostly "yyyy-MM-dd HH:mm:ss". They either reformat the value, turn it
 * into epoch milliseconds, or compare it with the current clock to build Chinese relative-time
 * labels. No state is shared between calls. Parse failures are handled per method, returning null,
 * "", -1 or false, or rethrowing unchecked, as noted at each.
 */
package com.ixrovio.publictool.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static String getTodayDateTime() {
        // Uses the default locale and time zone, and gives only the date part of the current
        // instant.
        SimpleDateFormat defaultParser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return defaultParser.format(new Date());
    }

    /**
     * This is an instance method, so it needs a DateUtils object. It keeps the first 10 digits of
     * the epoch milliseconds, for example 1700000000123 becomes "1700000000". A parse failure
     * returns null, and so does a value shorter than 10 digits, because substring then throws
     * inside the try.
     */
    public String data(String data) {
        String createTimeString = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒",
                Locale.CHINA);
        try {
            Date date = dateFormat.parse(data);
            long createTime = date.getTime();
            createTimeString = String.valueOf(createTime).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createTimeString;
    }


    /**
     * Returns the epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" string as decimal text.
     */
    public static String dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdr.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long times = date.getTime();
        return String.valueOf(times);
    }

    public static long getStringToDate(String dateString) {
        // A null or empty input returns 0 before any parsing; the pattern has minute precision and
        // no seconds.
        if (TextUtils.isEmpty(dateString)) {
            return 0;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    // 获取剩余时长
    public static String getFormattedTimeRemaining(long endTimeMillis) {
        // Only the largest non-zero unit is returned, truncated. For example, 90 minutes left
        // gives days 0 and hours 1, so the result is "1小时"; a positive value under 60000 ms gives
        // "不足1分钟".
        long remainingMillis = endTimeMillis - System.currentTimeMillis();

        if (remainingMillis <= 0) {
            return "已过期";
        }

        long remainingDays = remainingMillis / (24 * 60 * 60 * 1000);
        if (remainingDays > 0) {
            return remainingDays + "天";
        }

        long remainingHours = remainingMillis / (60 * 60 * 1000);
        if (remainingHours > 0) {
            return remainingHours + "小时";
        }

        long remainingMinutes = remainingMillis / (60 * 1000);
        if (remainingMinutes > 0) {
            return remainingMinutes + "分";
        }

        return "不足1分钟";
    }

    /**
     * 精确的：
     * 传入sql时间格式为time字符串
     * 显示多久前
     * 例如 2小时前，5天前，6月前
     */
    public static String getTimeFormatText(String time2) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdr.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable input returns null.
        if (date == null) {
            return null;
        }
        Date date2 = new Date();
        long time = date2.getTime() - date.getTime();

        long minute = 60 * 1000;
        long hour = 60 * minute;
        long day = 24 * hour;
        // A month counts as 31 days and a year as 12 such months (372 days). The comparisons are
        // strict, so exactly 3600000 ms elapsed fails time > hour and gives "60分钟前". A time in the
        // future makes the difference negative and gives "刚刚".
        long month = 31 * day;
        long year = 12 * month;

        long s = 0;
        if (time > year) {
            s = time / year;
            return s + "年前";

        }
        if (time > month) {
            s = time / month;
            return s + "个月前";
        }
        if (time > day) {
            s = time / day;
            return s + "天前";
        }
        if (time > hour) {
            s = time / hour;
            return s + "小时前";
        }
        if (time > minute) {
            s = time / minute;
            return s + "分钟前";
        }
        return "刚刚";
    }


    /**
     * 精确的：
     * 传入sql时间格式为time字符串
     * 显示多久前发布
     * 例如 2小时前发布，5天前发布，6个月前发布
     */
    public static String getTimeFormatText2(String time2) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdr.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }
        Date date2 = new Date();
        long time = date2.getTime() - date.getTime();

        long minute = 60 * 1000;
        long hour = 60 * minute;
        long day = 24 * hour;
        long month = 31 * day;
        long year = 12 * month;

        long s = 0;
        if (time > year) {
            s = time / year;
            return s + "年前发布";

        }
        if (time > month) {
            s = time / month;
            return s + "个月前发布";
        }
        if (time > day) {
            s = time / day;
            return s + "天前发布";
        }
        if (time > hour) {
            s = time / hour;
            return s + "小时前发布";
        }
        // Reached for anything up to one hour elapsed, or for a future time, since there is no
        // minute step.
        return "今天发布";
    }


    /**
     * 计算 开始  距离  结束日期
     */
    public static String computeData(String startTime, String endTime) {
        // If either string fails to parse, the exception is swallowed and "" is returned.
        String date = "";
        try {
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateStart = simpleFormat.parse(startTime);
            Date dateEnd = simpleFormat.parse(endTime);
            //当前时间
            long timeNow = System.currentTimeMillis();
            // The absolute distance to the start is used; a start in the past is then relabelled
            // below, as the remaining time or as ended.
            long timeLong = dateStart.getTime() - timeNow;
            if (timeLong < 0) {
                timeLong = -timeLong;
            }
            // The "starts in" label is built first. For example, a start 90 minutes away gives
            // timeLong 5400000, which is at least one hour and under a day, so the label is "
            // 1小时后开始".
            if (timeLong < 60 * 60 * 1000) {
                if (timeLong < 60 * 1000) {
                    date = "即将开始";
                } else {
                    long time = timeLong / (60 * 1000);
                    date = " " + time + "分钟后开始";
                }
            } else if (timeLong < 60 * 60 * 24 * 1000) {
                long time = timeLong / (60 * 60 * 1000);
                date = " " + time + "小时后开始";
            } else {
                long time = timeLong / (60 * 60 * 24 * 1000);
                date = " " + time + "天后开始";
            }
            // While now lies strictly between start and end, the label is replaced by the
            // remaining time. For example, 150 minutes left gives " 剩余2小时".
            if (timeNow > dateStart.getTime() && timeNow < dateEnd.getTime()) {
                long leftTime = dateEnd.getTime() - timeNow;
                if (leftTime < 60 * 60 * 1000) {
                    if (leftTime < 60 * 1000) {
                        date = " 不足1分钟";
                    } else {
                        long time = leftTime / (60 * 1000);
                        date = " 剩余" + time + "分钟";
                    }
                } else if (leftTime < 60 * 60 * 24 * 1000) {
                    long time = leftTime / (60 * 60 * 1000);
                    date = " 剩余" + time + "小时";
                } else {
                    long time = leftTime / (60 * 60 * 24 * 1000);
                    date = " 剩余" + time + "天";
                }
            } else if (timeNow >= dateEnd.getTime()) {
                // At or after the end the label is "已结束". When now equals the start exactly,
                // neither branch runs and the start label ("即将开始", since timeLong is 0) is kept.
                date = "已结束";
            }
        } catch (Exception exception) {
            // 解析失败时返回空字符串
        }
        return date;
    }


    /**
     * 计算 开始  距离  结束日期
     */
    public static String computeData2(String startTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startDate = format.parse(startTime);
            Calendar calendar = Calendar.getInstance();
            Date currentDate = calendar.getTime();
            // Before the start, the hours are truncated, so a start 30 minutes away gives
            // "0小时后开始".
            if (currentDate.before(startDate)) {
                // This value is in milliseconds; under a day it is shown in hours, otherwise in
                // days.
                long timeDiff = startDate.getTime() - calendar.getTime().getTime();
                if (timeDiff < 0) {
                    timeDiff = -timeDiff;
                }

                if (timeDiff < 60 * 60 * 24 * 1000) {
                    long hours = timeDiff / (60 * 60 * 1000);
                    return hours + "小时后开始";
                } else if (timeDiff >= 60 * 60 * 24 * 1000) {
                    long days = timeDiff / (60 * 60 * 24 * 1000);
                    return days + "天后开始";
                }
                return " ";
            } else {
                SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                endFormat.setTimeZone(TimeZone.getDefault());
                // endTime is parsed only once the start has passed, so a malformed endTime leads
                // to "" only in that case.
                Date endDate = endFormat.parse(endTime);
                Date date = new Date();
                long diff = endDate.getTime() - date.getTime();
                if (diff > 0) {
                    long day = diff / (24 * 60 * 60 * 1000);
                    long hour = diff / (60 * 60 * 1000) % 24;
                    long minute = diff / (60 * 1000) % 60;

                    // Only the largest non-zero component is shown. For example, 1 day 5 h left
                    // gives "剩余：1天", and 45 minutes left gives "剩余：45分钟".
                    if (day > 0) {
                        return "剩余：" + day + "天";
                    } else if (hour > 0) {
                        return "剩余：" + hour + "小时";
                    } else if (minute > 0) {
                        return "剩余：" + minute + "分钟";
                    } else {
                        return "剩余：不足1分钟";
                    }
                } else if (diff <= 0) {
                    // A non-positive remaining time, meaning the end has been reached, yields
                    // "已开始".
                    return "已开始";
                }
            }
        } catch (Exception exception) {
            // Any parse or other exception yields "".
            return "";
        }
        return "";
    }

    /**
     * 返回 标准yyyy-MM-dd 类型时间
     */
    public static String getDateFormatExample(String inputDate) {
        // A null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(inputDate)) {
            return "";
        }
        SimpleDateFormat inputFormat;
        int length = inputDate.length();
        // The input length selects the pattern. A 10-character value uses the date-only pattern,
        // and anything longer is expected to carry " HH:mm:ss".
        if (length > 10) {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            // Parse failures are rethrown unchecked, so callers must supply a well-formed string.
            throw new RuntimeException(e);
        }
        return outputFormat.format(date);
    }


    /**
     * 返回 yyyy.MM.dd 类型时间
     */
    public static String getDateFormatExample2(String inputDate) {
        // Requires the full date-time form and outputs it with dots as separators; a parse failure
        // is rethrown unchecked.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date;
        try {
            date = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return outputFormat.format(date);
    }


    /**
     * 返回 MM-dd HH:mm 类型时间
     */
    public static String getDateFormatExample3(String inputDate) {
        // Drops the year and the seconds; a parse failure is rethrown unchecked.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm");
        Date date;
        try {
            date = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return outputFormat.format(date);
    }


    /**
     * 计算 日期差
     */
    public static String getCalculationTime(String expireTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date expireDate = format.parse(expireTime);
            Date currentDate = new Date();
            // Splits the difference into days, then the remaining hours, then the remaining
            // minutes; for example, 1 day 3 h 20 min 30 s gives "1天 3小时 20分钟". TimeUnit truncates
            // toward zero, so a past expiry of 90 minutes gives "0天 -1小时 -30分钟". An unparseable
            // input returns "".
            long difference = expireDate.getTime() - currentDate.getTime();

            // 计算天数
            long days = TimeUnit.MILLISECONDS.toDays(difference);

            // 计算小时数
            difference -= TimeUnit.DAYS.toMillis(days);
            long hours = TimeUnit.MILLISECONDS.toHours(difference);

            // 计算分钟数
            difference -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);

            return days + "天 " + hours + "小时 " + minutes + "分钟";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 判断是否已经过开始时间
     */
    public static boolean computeStartData(String startTime) {
        try {
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            simpleFormat.setTimeZone(TimeZone.getDefault());
            Date dateStart = simpleFormat.parse(startTime);
            Date dateNow = new Date();
            // Returns true once now is at or after the start. A parse failure returns false, the
            // same answer as "not started".
            if (dateNow.after(dateStart) || dateNow.equals(dateStart)) {
                return true;
            }
            return false;
        } catch (Exception exception) {
            return false;
        }
    }

    // 比较当前时间是否已经过开始时间或过了结束时间
    public static int compareTime(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 解析开始时间和结束时间
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            // 获取当前时间
            Date now = new Date();
            // 比较时间
            if (now.before(start)) {
                return 0; // 当前时间在开始时间之前 -未开始
            } else if (now.after(start) && now.before(end)) {
                return 1; //当前时间在开始时间和结束时间之间
            } else {
                return 2; //当前时间在结束时间之后 -结束
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1; // 表示解析出错
        }
    }
}
