/*
 * Counts days between dd/MM/yyyy dates, finds the next 100-day milestone, and reads localized
 * weekday and month names from string-array resources. Both day counts parse in UTC and divide by
 * a fixed 86,400,000 ms day. The name lookups index arr_day_of_week with Monday at 0 and
 * arr_month_of_year with January at 0.
 */
package com.norvazo.lowbatteryalertfunny.common.utils;

import android.content.Context;

import com.norvazo.lowbatteryalertfunny.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Counts inclusively: the local wall-clock now (the instant plus its zone offset), minus the
     * start's UTC midnight, in whole days, plus one. A start of today gives 1 and yesterday gives
     * 2. Empty or "null" input returns 0, and unparseable text throws ParseException.
     */
    public static int getDifferenceDays(String startDate) throws ParseException {
        int i = 0;
        if (!CommonUtils.isNullOrEmpty(startDate)) {
            SimpleDateFormat FORMAT = new SimpleDateFormat(Constants.FORMATER_DATE);
            // Both sides are read as UTC wall-clock time, where every day is 24 hours, so a
            // daylight saving change in the span costs no day.
            FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar now = Calendar.getInstance();
            long diff = now.getTimeInMillis() + now.getTimeZone().getOffset(now.getTimeInMillis()) - FORMAT.parse(startDate).getTime();
            long days = diff / (24 * 60 * 60 * 1000) + 1;
            i = (int) days;
        }
        return i;
    }

    public static int getDifferenceDays(String startDate, String dateNow) throws ParseException {
        int i = 0;
        if (!CommonUtils.isNullOrEmpty(startDate)) {
            SimpleDateFormat FORMAT = new SimpleDateFormat(Constants.FORMATER_DATE);
            // Read as UTC, where every day is 24 hours, so a daylight saving change in the span
            // costs no day.
            FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
            // There is no +1 here: "01/03/2024" to "05/03/2024" gives 4, the same day gives 0, and
            // a later startDate gives a negative count.
            long diff = FORMAT.parse(dateNow).getTime() - FORMAT.parse(startDate).getTime();
            long days = diff / (24 * 60 * 60 * 1000);
            i = (int) days;
        }
        return i;
    }

    /**
     * Returns the smallest multiple of 100 above day and never less than 100: 99 gives 100, 100
     * gives 200, and negatives give 100.
     */
    public static int getMileStoneDay(int day) {
        int mile = 0;
        do {
            mile += 100;
        }
        while (mile <= day);

        return mile;
    }

    public static String getDayOfWeek(Context ctx) {
        Calendar calendar = Calendar.getInstance();// get a calendar
        // Maps Calendar's Sunday-first numbering onto the Monday-first array, so Sunday takes
        // index 6. The date is today in the default zone.
        int mIndexDay = calendar.get(Calendar.DAY_OF_WEEK);

        String weekDay = "";
        String[] arrDayOfWeek = ctx.getResources().getStringArray(R.array.arr_day_of_week);
        if (Calendar.MONDAY == mIndexDay) {
            weekDay = arrDayOfWeek[0];
        } else if (Calendar.TUESDAY == mIndexDay) {
            weekDay = arrDayOfWeek[1];
        } else if (Calendar.WEDNESDAY == mIndexDay) {
            weekDay = arrDayOfWeek[2];
        } else if (Calendar.THURSDAY == mIndexDay) {
            weekDay = arrDayOfWeek[3];
        } else if (Calendar.FRIDAY == mIndexDay) {
            weekDay = arrDayOfWeek[4];
        } else if (Calendar.SATURDAY == mIndexDay) {
            weekDay = arrDayOfWeek[5];
        } else if (Calendar.SUNDAY == mIndexDay) {
            weekDay = arrDayOfWeek[6];
        }

        return weekDay;
    }

    /**
     * Expects a month from 1 to 12, so a 0-based Calendar.MONTH value needs +1 first. Any other
     * value returns "".
     */
    public static String getMonthString(Context context, int month) {
        String month_string = "";
        String[] arrMonth = context.getResources().getStringArray(R.array.arr_month_of_year);
        if (month == 1) {
            month_string = arrMonth[0];
        } else if (month == 2) {
            month_string = arrMonth[1];
        } else if (month == 3) {
            month_string = arrMonth[2];
        } else if (month == 4) {
            month_string = arrMonth[3];
        } else if (month == 5) {
            month_string = arrMonth[4];
        } else if (month == 6) {
            month_string = arrMonth[5];
        } else if (month == 7) {
            month_string = arrMonth[6];
        } else if (month == 8) {
            month_string = arrMonth[7];
        } else if (month == 9) {
            month_string = arrMonth[8];
        } else if (month == 10) {
            month_string = arrMonth[9];
        } else if (month == 11) {
            month_string = arrMonth[10];
        } else if (month == 12) {
            month_string = arrMonth[11];
        }
        return month_string;
    }
}
