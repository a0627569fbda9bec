/*
 * Date helpers at day precision: isToday parses a yyyy-MM-dd string with the per-thread formatter
 * from getFormatter and compares it with the current date, and daysBetween counts calendar days
 * between two dates.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * One SimpleDateFormat per thread, because a shared instance is not thread-safe; getFormatter
     * fills it on first use.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<>();

    /**
     * 判断给定日期是否是当天
     */
    public static boolean isToday(String date) throws ParseException {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));

        Calendar today = Calendar.getInstance();
        today.setTime(getFormatter().parse(date));

        // The same year and the same day of year means the same date in the default time zone.
        // parse throws ParseException when the text does not start with a yyyy-MM-dd date.
        return today.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && (today.get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR) == 0);
    }

    /**
     * 计算两个日期间相差天数
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date2);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);

        // Both dates are cut back to midnight, so the time of day is ignored: 23:00 on one day to
        // 01:00 on the next gives 1. The result is negative when date2 is earlier.
        return (int) ((calendar1.getTime().getTime() - calendar.getTime().getTime()) / (1000 * 3600 * 24));
    }

    public static SimpleDateFormat getFormatter() {
        if (dateFormat.get() == null) {
            dateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormat.get();
    }
}
