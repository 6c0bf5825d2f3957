/*
 * JUnit checks of date helpers and one e-mail check. They cover week building for two week starts,
 * formatting and refusal of serialized dates, and e-mail syntax.
 */
package org.seasar.tugboat.gtd.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/** The date rules the task week view, the timeline and the user checks rest on. */
public class CalendarUtilTest {

    @Test
    public void weekHasSevenConsecutiveDaysFromTheFirstDayOfWeek() {
        for (int firstDay : new int[] { Calendar.SUNDAY, Calendar.MONDAY }) {
            // Week 20 of 2026 is built once starting Sunday and once starting Monday. The first
            // element must fall on that weekday.
            Calendar[] week = CalendarUtil.getTargetWeekOfYearCalenadar(2026, 20, firstDay);
            assertEquals(7, week.length);
            assertEquals(firstDay, week[0].get(Calendar.DAY_OF_WEEK));
            // Each day must equal the previous day plus one. The comparison uses yyyyMMdd strings
            // so time-of-day fields do not matter.
            for (int i = 1; i < week.length; i++) {
                Calendar expected = (Calendar) week[i - 1].clone();
                expected.add(Calendar.DATE, 1);
                assertEquals(CalendarUtil.getDateString(expected, "yyyyMMdd"),
                        CalendarUtil.getDateString(week[i], "yyyyMMdd"));
            }
        }
    }

    @Test
    public void serializedDatesAreFormattedAndShortOnesRefused() {
        // A four-character input, shorter than the twelve-digit yyyyMMddHHmm form below, yields
        // null instead of a formatted text.
        assertNull(CalendarUtil.dateFormattedCalendar("2026", "HH:mm", "GMT", false));
        String text = CalendarUtil.dateFormattedCalendar("202612171530", "HH:mm", "JST", false);
        // 202612171530 must end with its time 15:30 and the zone name passed in, and must contain
        // the year. The rest of the layout is left unchecked.
        assertTrue(text, text.endsWith(" 15:30 JST"));
        assertTrue(text, text.contains("2026"));
        // Text that does not parse gives null, not an exception.
        assertNull(CalendarUtil.buildCalendar("not a date", "yyyyMMdd"));
    }

    @Test
    public void emailNeedsLocalPartAndDomain() {
        assertTrue(ValidatorUtil.isEmail("taro.yamada@example.com"));
        // Both a missing domain and a missing local part are refused.
        assertFalse(ValidatorUtil.isEmail("taro.yamada"));
        assertFalse(ValidatorUtil.isEmail("@example.com"));
    }
}
