/*
 * Static helpers for a Vietnamese-facing app: date reformatting with relative today, yesterday and
 * this-week patterns, VND currency text, checks for null or "null" strings, MD5 hex digests,
 * Base64 text, and small Android tasks such as opening the dialer and measuring views or image
 * resources. Apart from the public static locale, unit and formatter fields, the methods share no
 * state. Most parse failures return the input or zero instead of throwing. Stack traces print only
 * when CommonDebugUtils.isDebug() is true, except in getDayOfWeek.
 */
package com.norvazo.lowbatteryalertfunny.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtils {
    public final static SimpleDateFormat CLIENT_DATE_FORMAT = new SimpleDateFormat("HH:mm dd/MM/yyyy");

    // Tiền tệ
    public static Locale VIETNAMESE_LOCAL = new Locale("vi", "VN");
    /**
     * Not final, so reassigning it changes the suffix that every formatCurrency overload appends
     * from then on.
     */
    public static String CURRENCY_UNIT = "VND";

    /**
     * Parses with sourceFormat in the default locale and rewrites with targetFormat, so
     * "2024-03-14" with "yyyy-MM-dd" and "dd/MM/yyyy" gives "14/03/2024". A parse failure returns
     * the input unchanged.
     */
    public static String formatDateTime(String input, String sourceFormat, String targetFormat) {
        SimpleDateFormat formatterSource = new SimpleDateFormat(sourceFormat);
        Date date;
        try {
            date = formatterSource.parse(input);
        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }
            return input;
        }
        SimpleDateFormat formatTarget = new SimpleDateFormat(targetFormat);
        return formatTarget.format(date);
    }

    /**
     * Picks the output pattern from where the date falls relative to device time now: today, the
     * previous calendar day, another day in the current week, or anything else, which uses
     * targetFormat.
     */
    public static String formatDateTime(String input, String sourceFormat, String targetFormat, String targetToday,
                                        String targetYesterday, String targetThisWeek) {
        SimpleDateFormat formatterSource = new SimpleDateFormat(sourceFormat, VIETNAMESE_LOCAL);
        Date date;
        try {
            date = formatterSource.parse(input);
        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }
            return input;
        }

        Calendar now = new GregorianCalendar();
        Calendar yesterday = new GregorianCalendar();
        yesterday.add(Calendar.DATE, -1);
        Calendar inCal = new GregorianCalendar();
        inCal.setTime(date);

        // Admits dates in the current year, plus yesterday when it lies in the previous year. On
        // 01/01 an input of 31/12 passes here and reaches the yesterday branch, because its
        // DAY_OF_YEAR (365 or 366) differs from today's 1.
        if (now.get(Calendar.YEAR) == inCal.get(Calendar.YEAR) || (yesterday.get(Calendar.YEAR) == inCal.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == inCal.get(Calendar.DAY_OF_YEAR))) {
            if (now.get(Calendar.DAY_OF_YEAR) == inCal.get(Calendar.DAY_OF_YEAR)) {
                SimpleDateFormat formatTarget = new SimpleDateFormat(targetToday, VIETNAMESE_LOCAL);
                return formatTarget.format(date);
            } else if ((yesterday.get(Calendar.YEAR) == inCal.get(Calendar.YEAR)) && (yesterday.get(Calendar.DAY_OF_YEAR) == inCal.get(Calendar.DAY_OF_YEAR))) {
                SimpleDateFormat formatTarget = new SimpleDateFormat(targetYesterday, VIETNAMESE_LOCAL);
                return formatTarget.format(date);
            } else if (now.get(Calendar.WEEK_OF_YEAR) == inCal.get(Calendar.WEEK_OF_YEAR)) {
                SimpleDateFormat formatTarget = new SimpleDateFormat(targetThisWeek, VIETNAMESE_LOCAL);
                return formatTarget.format(date);
            } else {
                SimpleDateFormat formatTarget = new SimpleDateFormat(targetFormat, VIETNAMESE_LOCAL);
                return formatTarget.format(date);
            }
        } else {
            SimpleDateFormat formatTarget = new SimpleDateFormat(targetFormat, VIETNAMESE_LOCAL);
            return formatTarget.format(date);
        }
    }

    /**
     * Returns Unix time in whole seconds, using the caller's formatter zone and leniency. A failed
     * parse also returns 0, the same value as the epoch itself.
     */
    public static long convertDateTimeToLong(String dateTimeString, SimpleDateFormat simpleDateFormat) {

        Date yourDate = null;
        long time = 0;
        try {
            yourDate = simpleDateFormat.parse(dateTimeString);
            time = yourDate.getTime() / 1000;
        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * <p>formatCurrency.</p>
     *
     * @param money a double.
     * @return a {@link java.lang.String} object.
     */
    public static String formatCurrency(double money) {
        return formatCurrency(money, true);
    }

    /**
     * Zero and negatives print as zero. The fraction limit overrides the pattern's two decimals,
     * so amounts round to whole units with DecimalFormat's default HALF_EVEN: in an English locale
     * 1234567.5 gives "1,234,568 VND" and 2.5 gives "2 VND".
     */
    public static String formatCurrency(double money, boolean showCurrencySymbol) {
        if (money <= 0) {
            return showCurrencySymbol ? "0 " + CURRENCY_UNIT : "0";
        }
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        formatter.setMaximumFractionDigits(0);
        return showCurrencySymbol ? formatter.format(money) + " " + CURRENCY_UNIT : formatter.format(money);
    }

    public static String formatCurrency(String strCurrency, boolean showCurrencySymbol) {
        double money;
        try {
            money = Double.valueOf(strCurrency);
        } catch (NumberFormatException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }
            return strCurrency;
        }
        return formatCurrency(money, showCurrencySymbol);
    }

    public static String formatCurrency(String strCurrency) {
        return formatCurrency(strCurrency, true);
    }

    /**
     * <p>valueOrDefault.</p>
     *
     * @param value an a {@link java.lang.Object} object.
     * @param defaultValue an a {@link java.lang.Object} object.
     * @param <T> a T object.
     * @return an a {@link java.lang.Object} object.
     */
    public static <T> T valueOrDefault(T value, T defaultValue) {
        // Empty strings and the literal "null" count as missing, so valueOrDefault("null", "x")
        // returns "x".
        if (value instanceof String && isNullOrEmpty((String) value)) {
            return defaultValue;
        } else if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * <p>isNullOrEmpty.</p>
     *
     * @param input a {@link java.lang.CharSequence} object.
     * @return a boolean.
     */
    public static boolean isNullOrEmpty(CharSequence input) {
        // Only String inputs can match these literals, since String.equals requires a String; an
        // empty StringBuilder returns false.
        if (input == null || "".equals(input) || "null".equals(input))
            return true;
        else
            return false;
    }

    /**
     * Expects dd/MM/yyyy and returns a Vietnamese weekday name, or "" if none matches or the date
     * does not parse.
     */
    public static String getDayOfWeek(String mDate) {
        Date date = null;

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        // Parsed in the same zone as the calendar below, so midnight stays on its own day.
        format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
        try {
            date = format.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));// get a calendar
        calendar.setTime(date);
        int mIndexDay = calendar.get(Calendar.DAY_OF_WEEK);
        String mDay = "";
        switch (mIndexDay) {
            case Calendar.SUNDAY:
                mDay = "Chủ nhật";
                break;
            case Calendar.MONDAY:
                mDay = "Thứ hai";
                break;
            case Calendar.TUESDAY:
                mDay = "Thứ ba";
                break;
            case Calendar.WEDNESDAY:
                mDay = "Thứ tư";
                break;
            case Calendar.THURSDAY:
                mDay = "Thứ năm";
                break;
            case Calendar.FRIDAY:
                mDay = "Thứ sáu";
                break;
            case Calendar.SATURDAY:
                mDay = "Thứ bảy";
                break;
        }
        return mDay;
    }

    /**
     * @param input a {@link java.lang.String} object.
     * @return the MD5 digest as a lowercase hex {@link java.lang.String}.
     */
    public static String hashMD5(String input) {
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(input.getBytes());
        byte[] byteData = m.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1 while
            // keeping the zero pad: byte 0x0a becomes "10a", then "0a". The 16 digest bytes give
            // 32 characters.
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    /**
     * Formats epoch milliseconds in the default zone and locale; "0" with "dd/MM/yyyy" gives
     * "01/01/1970" at or east of UTC. Non-numeric text throws NumberFormatException, uncaught
     * here.
     */
    public static String convertMilliSecondsToFormattedDate(String milliSeconds, String dateFormat, SimpleDateFormat simpleDateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(milliSeconds));
        return formatter.format(calendar.getTime());
    }

    public static void callPhone(Context mContext, String mPhone) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + mPhone));
        mContext.startActivity(callIntent);

    }

    public static int getHeightOfView(View view) {
        // Zero for both specs means MeasureSpec.UNSPECIFIED, so this is the height the view wants
        // with no parent limit, not necessarily its laid-out height.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    public static int[] getSizeImage(Context mContext, int imageID) {

        // Get bitmap source size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Decodes only the header, so no bitmap is allocated and sizes come back through o. The
        // result is ordered height first, then width.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), imageID, o);
        int imageHeight = o.outHeight;
        int imageWidth = o.outWidth;
        return new int[]{imageHeight, imageWidth};
    }

    public static String encodeBase64(String j) {
        // NO_PADDING drops trailing '=' but keeps line wrapping and the final newline, which the
        // replacements strip. So "ab" becomes "YWI", not "YWI=", and empty input returns "".
        String s = Base64.encodeToString(j.getBytes(), Base64.NO_PADDING);
        if (!isNullOrEmpty(s)) {
            try {
                return s.replaceAll("[\r\n]+", "").replaceAll("\\s+", "");
            } catch (Exception e) {
                return s;
            }
        }

        return "";
    }
}
