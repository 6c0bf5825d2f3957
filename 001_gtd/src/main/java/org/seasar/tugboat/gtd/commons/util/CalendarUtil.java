/*
 * Date and week helpers built on GregorianCalendar and SimpleDateFormat, with a new formatter made
 * on every call. Week lookups take the current GMT minute from getGMTCalendar and read its week
 * number under the chosen first weekday. getTargetWeekOfYearCalenadar then expands that week
 * number into seven day calendars. The text helpers format or parse in the default time zone. The
 * "yyyyMMddHHmm" serial form written by dateSerialize is the form dateFormattedCalendar reads
 * back, and it can shift the value from GMT into another zone before rendering it.
 */
package org.seasar.tugboat.gtd.commons.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class CalendarUtil {

	/**
	 * The pattern has fixed-width fields down to seconds, so strings built with it sort as text in
	 * time order.
	 */
	static public final String DATE_LONG_FORMAT_FOR_RDB = "yyyyMMddHHmmss"; 
	
    /**
     * month is 1-based, with 1 for January, and is shifted to the 0-based Calendar.MONTH. The time
     * of day stays at the current time, and the first week still follows the default locale's
     * minimal-days rule, so week numbers near the year change depend on that locale.
     */
    public static int getWeekOfYear(int year, int month, int dayOfMonth, int firstDayOfWeek){
        
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DATE, dayOfMonth);
        cal.setFirstDayOfWeek(firstDayOfWeek);
        
        int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);
        
        return weekOfYear;
    }
    
    /**
     * Returns the seven days of the given week in order, starting at firstDayOfWeek, each carrying
     * the current time of day. For a Sunday start, week 1 must hold all seven days, so it is the
     * first full Sunday-to-Saturday week of the year; other starts keep the locale's rule.
     */
    public static Calendar[] getTargetWeekOfYearCalenadar(int year, int weekOfYear, int firstDayOfWeek){
    	
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        cal.setFirstDayOfWeek(firstDayOfWeek);
        if( firstDayOfWeek == Calendar.SUNDAY){
        	cal.setMinimalDaysInFirstWeek(7);
        }
        
        Calendar[] cals = new GregorianCalendar[7];
        for (int i = 0 ; i < cals.length ; i++ ){
        	// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the sum wraps. With Monday (2)
        	// as the first day, i=0 gives 2, i=5 gives 7, and i=6 gives 8-7=1, the Sunday that
        	// ends that week.
        	cal.set(Calendar.DAY_OF_WEEK, ((i+firstDayOfWeek > 7) ? i + firstDayOfWeek - 7 : i + firstDayOfWeek));
        	// A new calendar is made for each day because cal is moved again on the next pass.
        	// Copying the first-day and minimal-days settings makes WEEK_OF_YEAR read from each
        	// result follow the same rule.
        	cals[i] = new GregorianCalendar();
            cals[i].setFirstDayOfWeek(firstDayOfWeek);
            cals[i].setMinimalDaysInFirstWeek(cal.getMinimalDaysInFirstWeek());
        	cals[i].setTime(cal.getTime());
        }
        return cals;
    }
    
    /**
     * Returns the current time as GMT wall-clock fields at minute precision, in a calendar whose
     * zone is GMT. The constructor leaves seconds and milliseconds at zero.
     */
    public static Calendar getGMTCalendar(String timeZoneId){
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeZone(timeZone);
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        dateFormat.setTimeZone(timeZone);
        timeZone = TimeZone.getTimeZone("GMT");
        calendar.setTimeZone(timeZone);
        dateFormat.setTimeZone(timeZone);
        String calendarStr = dateFormat.format(calendar.getTime());
        // The substrings follow yyyyMMddHHmm: 0-4 is the year, 4-6 the month less one, 6-8 the
        // day, 8-10 the hour and 10-12 the minute.
        Calendar rtnCalendar = new GregorianCalendar(Integer.parseInt(calendarStr.substring(0, 4)),
                                                     Integer.parseInt(calendarStr.substring(4, 6)) - 1,
                                                     Integer.parseInt(calendarStr.substring(6, 8)),
                                                     Integer.parseInt(calendarStr.substring(8, 10)),
                                                     Integer.parseInt(calendarStr.substring(10, 12)));
        rtnCalendar.setTimeZone(timeZone);
        return rtnCalendar;
    }
    
    /**
     * Returns the seven day calendars of the week that holds the current GMT date.
     */
    public static Calendar[] getThisWeekCalendars(String timeZoneId, int firstDayOfWeek){
        Calendar calendar = getGMTCalendar(timeZoneId);
        // The week number is read from the GMT calendar, using firstDayOfWeek and the same
        // minimal-days rule as getTargetWeekOfYearCalenadar.
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        if( firstDayOfWeek == Calendar.SUNDAY){
        	calendar.setMinimalDaysInFirstWeek(7);
        }
        // A week that spans the year change belongs to the week year that owns its number.
        Calendar[] weekCalendar = getTargetWeekOfYearCalenadar(calendar.getWeekYear(), calendar.get(Calendar.WEEK_OF_YEAR), firstDayOfWeek);
        return weekCalendar;
    }

    /**
     *  シリアルで時系列処理可能にするための文字列処理
     * @param calendar
     * @return
     */
    public static String dateSerialize(Calendar calendar){
        // The fields are fixed-width and zero-padded in the default time zone, so these strings
        // compare as text in time order within that zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        return dateFormat.format(calendar.getTime());
    }
    
    /**
     * Formats the current instant in the default time zone, using the caller's pattern.
     */
    public static String now(String format){
        DateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date());
    }
    
    public static String yesterday(String format){
        DateFormat dateFormat = new SimpleDateFormat(format);
        Calendar cal = new GregorianCalendar();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }
    
    /**
     * amount counts days from now and may be negative. Calendar.add carries across month and year
     * ends, so an amount of -1 gives the same day as yesterday.
     */
    public static String addAmount(int amount, String format){
        Calendar cal = new GregorianCalendar();
        cal.add(Calendar.DATE, amount);
        DateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(cal.getTime());
    }
    
    /**
     * Parses from the start of dateString in the default time zone. On a ParseException the stack
     * trace is printed and null is returned, so callers must check the result for null.
     */
    public static Calendar buildCalendar(String dateString, String format){
        
        try{
            DateFormat dateFormat = new SimpleDateFormat(format);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(dateFormat.parse(dateString));
            return calendar;
        }catch(ParseException e){
            e.printStackTrace();
            return null;
        }
    }
    
    public static String getDateString(Calendar calendar, String format){

        DateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(calendar.getTime());
    }
    
    
    /**
     * 
     * @param datetimeStr  serialized string "yyyyMMddHHmm" 
     * @param timeFormat
     * @param timezoneStr
     * @param isGMTTime
     * @return
     */
    public static String dateFormattedCalendar(String datetimeStr, String timeFormat, String timezoneStr, boolean isGMTTime){
        
        // Needs at least the yyyyMMdd part, and null or shorter input returns null. Hour and
        // minute default to 0 when their digits are absent.
        if (datetimeStr == null || datetimeStr.length() < 8){
            return null;
        }
        
        int year = Integer.parseInt(datetimeStr.substring(0,4));
        int month = Integer.parseInt(datetimeStr.substring(4,6)) -1;
        int date = Integer.parseInt(datetimeStr.substring(6,8));
        int hour = (datetimeStr.length() > 8) ? Integer.parseInt(datetimeStr.substring(8,10)) : 0;
        int minute = (datetimeStr.length() > 10) ? Integer.parseInt(datetimeStr.substring(10,12)) : 0; 

        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        
        // Setting the GMT zone after the fields makes the calendar read them as GMT wall time. The
        // formatter is then switched to timezoneStr, so 12:00 GMT with a zone at GMT+9 is
        // re-serialized as 21:00 the same day. The recursive call with false renders that text.
        if(isGMTTime){
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            dateFormat.setTimeZone(TimeZone.getTimeZone(timezoneStr));
            return dateFormattedCalendar(dateFormat.format(calendar.getTime()), timeFormat, timezoneStr, false);
        }else{
            // medium date without commas, then optional time and time zone
            StringBuilder strBuf = new StringBuilder();
            DateFormat outputFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
            strBuf.append(StringUtils.replace(outputFormat.format(calendar.getTime()), ",", ""));
            if(timeFormat != null && ! "".equals(timeFormat)){
                outputFormat = new SimpleDateFormat(timeFormat);
                strBuf.append(" ").append(outputFormat.format(calendar.getTime()));
                // timezoneStr is only appended here as a label. In the GMT path the time was
                // already shifted into that zone before this point.
                strBuf.append(" ").append(timezoneStr);
            }
            return strBuf.toString();
        }
        
    }
    
    
}
