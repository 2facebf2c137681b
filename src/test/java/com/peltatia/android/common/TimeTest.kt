/*
 * Tests the time and date helpers under a fixed locale. Before and After set the default locale to
 * US and put the original back, so the tests that read locale-dependent text get the same results
 * on any machine. It covers duration text and several date formats, the signed timeBetween, and
 * areDatesEqual, which matches a date string with or without a time part against a LocalDate.
 */
package com.peltatia.android.common

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeTest {

    /**
     * Read when the test instance is created, before englishLocale changes it, so restoreLocale
     * can put the machine's locale back.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun englishLocale() {
        Locale.setDefault(Locale.US)
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun durationsAreShownInHoursAndMinutes() {
        // 135 minutes is 2 h and 15 min; 1500 minutes is 25 h, shown without a day part and
        // without "0m".
        assertEquals("2h 15m", 135L.formatDurationInHrMin())
        assertEquals("25h", 1500L.formatDurationInHrMin())
        assertEquals("0m", 0L.formatDurationInHrMin())
        // The accessible form writes the units out in full so a screen reader speaks them.
        assertEquals("2 hours 15 minutes", 135L.accessibilityFormatDurationInHrMin())
        // Nothing is read out for no time at all.
        assertEquals("", 0L.accessibilityFormatDurationInHrMin())
    }

    @Test
    fun datesAreFormattedForBoardingPassesPaymentsAndTheBackEnd() {
        val departure = LocalDateTime.of(2024, 4, 7, 9, 30)
        assertEquals("07 Apr, 2024", departure.formatBoardingPassDateEnglish)
        // The payment birth date is two-digit year, month and day: 1990-04-07 gives 900407.
        assertEquals("900407", LocalDate.of(1990, 4, 7).format(formatterDOBPaymentEng))
        assertEquals("2024-04-07", departure.isoDate)
        assertEquals("2024-04-07T09:30:00", departure.isoDateTime)
        assertNull((null as LocalDate?).isoDate)
        // "07/31" is read as month/two-digit year, so it becomes July 2031.
        assertEquals("July 2031", "07/31".formatMonthYearString())
        // A date turns into that day's midnight.
        assertEquals(LocalDateTime.of(2024, 4, 7, 0, 0), LocalDate.of(2024, 4, 7).toLocalDateTime)
        // The English date with its year stays English on a device in another language.
        Locale.setDefault(Locale.GERMANY)
        assertEquals("Sun, 07 Apr 2024", departure.atZone(ZoneId.of("UTC")).formatDateEnglishWithYear)
    }

    @Test
    fun timeBetweenCountsFromTheLaterMomentAndDaysByCalendarDate() {
        val zone = ZoneId.of("Europe/Stockholm")
        val late = ZonedDateTime.of(2024, 4, 8, 0, 10, 0, 0, zone)
        val early = ZonedDateTime.of(2024, 4, 7, 23, 30, 0, 0, zone)
        // Early is 23:30 on 7 April and late is 00:10 on 8 April: only 40 minutes apart, but one
        // day, since days are counted by calendar date.
        assertEquals(1L, late.timeBetween(early, ChronoUnit.DAYS))
        assertEquals(40L, late.timeBetween(early, ChronoUnit.MINUTES))
        // Calling from the earlier moment gives a negative count.
        assertEquals(-1L, early.timeBetween(late, ChronoUnit.MINUTES))
    }

    @Test
    fun aDateStringMatchesWithOrWithoutItsTime() {
        val day = LocalDate.of(2024, 5, 1)
        assertTrue(areDatesEqual("2024-05-01T10:00", day))
        assertTrue(areDatesEqual("2024-05-01", day))
        // A time with a zone suffix does not match.
        assertFalse(areDatesEqual("2024-05-01T10:00Z", day))
        assertFalse(areDatesEqual("2024-05-02", day))
    }
}
