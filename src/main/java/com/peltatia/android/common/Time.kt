/*
 * Turns java.time values, epoch milliseconds and durations into display strings, and parses a few
 * string shapes back. Most date formatters convert the value to epoch milliseconds and pass a
 * one-point or two-point range to DateUtils.formatDateRange with a set of flags. Local date-times
 * are read as UTC when converted and are formatted in UTC, so the printed wall time matches their
 * fields. Zoned values carry their own zone id into the formatter instead. Duration strings come
 * from ICU MeasureFormat in the default locale.
 */
package com.peltatia.android.common

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateUtils
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * "eee" is the short localized weekday, followed by a space and the medium localized date. No
 * locale is given, so the default locale at creation is used.
 */
val EaDMaY = DateTimeFormatterBuilder()
  .appendPattern("eee")
  .appendLiteral(' ')
  .append(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))!!
  .toFormatter()!!

/**
 * Day, short month name and four-digit year, always with English month names whatever the device
 * locale.
 */
val formatterEng = DateTimeFormatterBuilder()
  .appendPattern("dd MMM, yyyy")
  .toFormatter(Locale.ENGLISH)

/**
 * Six digits with a two-digit year; when parsing, "yy" maps into the years 2000–2099.
 */
val formatterDOBPaymentEng = DateTimeFormatterBuilder()
  .appendPattern("yyMMdd")
  .toFormatter(Locale.ENGLISH)

/**
 * The FULL style includes the weekday and month name in the default locale at the time of the
 * call.
 */
val LocalDate.fullReadableDate: String
  get() {
    return this.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
  }

val LocalDateTime.fullReadableTime: String
  get() {
    return this.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
  }
val LocalTime.fullReadableTime: String
  get() {
    return this.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
  }
val ZonedDateTime.fullReadableDate: String
  get() {
    return this.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
  }
val ZonedDateTime.fullReadableTime: String
  get() {
    return this.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
  }

/**
 * The wall time is read as UTC, not the system zone, so this matches the real instant only when
 * the value was built in UTC. It pairs with formatRange's "UTC" default, so formatting prints the
 * same fields back.
 */
val LocalDateTime.epochMillis get() = toInstant(ZoneOffset.UTC)!!.toEpochMilli()!!

/**
 * Region and offset ids are tried first. Any failure retries through the SHORT_IDS map so
 * three-letter ids can resolve. If that also fails, its exception propagates.
 */
fun LocalDateTime.toZoneDateTime(zoneId: String): ZonedDateTime {
  return try {
    ZonedDateTime.of(this, ZoneId.of(zoneId))
  } catch (e: Exception) {
    ZonedDateTime.of(this, ZoneId.of(zoneId, ZoneId.SHORT_IDS))
  }
}

val ZonedDateTime.epochMillis get() = toInstant()!!.toEpochMilli()!!

/**
 * FORMAT_NO_YEAR drops the year from the printed date.
 */
val LocalDateTime.formatDM get() = format(flags = DateUtils.FORMAT_NO_YEAR)!!
val ZonedDateTime.formatDM get() = format(flags = DateUtils.FORMAT_NO_YEAR)!!
val LocalDateTime.formatDMaYd get() = format(flags = DateUtils.FORMAT_ABBREV_MONTH)

val ZonedDateTime.formatDMaYd get() = format(flags = DateUtils.FORMAT_ABBREV_MONTH)
val LocalDateTime.formatEa: CharSequence get() = format(flags = DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY)
val ZonedDateTime.formatEa: CharSequence get() = format(flags = DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY)

val LocalDateTime.formatBoardingPassDateEnglish: CharSequence
  get() {
    return this.format(formatterEng)
  }

val ZonedDateTime.formatBoardingPassDateEnglish: CharSequence
  get() {
    return this.format(formatterEng)
  }

val ZonedDateTime.formatDateEnglishWithYear: CharSequence
  get() {
    return this.format(formatterEngWithYear)
  }

/**
 * No flags are passed, so DateUtils picks its default fields.
 */
val LocalDateTime.formatDMYd get() = format(flags = 0)!!
val ZonedDateTime.formatDMYd get() = format(flags = 0)!!
/**
 * These are the only callers here that hand DateUtils a non-null Context; every other path passes
 * null.
 */
fun LocalDateTime.formatT(context: Context) = format(context = context, flags = DateUtils.FORMAT_SHOW_TIME)
fun ZonedDateTime.formatT(context: Context) = format(context = context, flags = DateUtils.FORMAT_SHOW_TIME)

/**
 * Start and end are the same, so formatDateRange prints a single moment rather than a span.
 */
private fun LocalDateTime.format(context: Context? = null, flags: Int) = LongRange(epochMillis, epochMillis)
  .formatRange(context, flags)

/**
 * The value's own zone id is passed, so the printed wall time matches the value's fields.
 */
private fun ZonedDateTime.format(
  context: Context? = null,
  flags: Int,
) = LongRange(epochMillis, epochMillis).formatRange(context, flags, zone.id)
val Pair<LocalDateTime, LocalDateTime>.formatDMYd get() = format(flags = 0)

val Pair<ZonedDateTime, ZonedDateTime>.formatZoneDMYd get() = formatZone(flags = 0)

val Pair<LocalDateTime, LocalDateTime>.formatDMaYd get() = format(flags = DateUtils.FORMAT_ABBREV_MONTH)

val Pair<ZonedDateTime, ZonedDateTime>.formatZoneDMaYd get() = formatZone(flags = DateUtils.FORMAT_ABBREV_MONTH)

val Pair<ZonedDateTime, ZonedDateTime>.formatZoneYear get() = formatZone(flags = DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH)

val Pair<LocalDateTime, LocalDateTime>.formatYear get() = format(flags = DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH)

/**
 * LongRange only carries the two millisecond values into formatRange, which reads first and last;
 * it is never iterated.
 */
fun Pair<LocalDateTime, LocalDateTime>.format(context: Context? = null, flags: Int) =
  LongRange(first.epochMillis, second.epochMillis).formatRange(context, flags)

/**
 * Both ends are printed in the first value's zone; the second value's zone is not used.
 */
fun Pair<ZonedDateTime, ZonedDateTime>.formatZone(
  context: Context? = null,
  flags: Int,
) = LongRange(
  first.epochMillis,
  second.epochMillis,
).formatRange(context, flags, first.zone.id)

/**
 * Output is converted to a String at once, because the shared formatter's buffer is cleared on the
 * next read of formatter.
 */
private fun LongRange.formatRange(
  context: Context? = null,
  flags: Int,
  timezone: String = "UTC",
) = DateUtils.formatDateRange(context, formatter, first, last, flags, timezone).toString()

/**
 * Rebuilt on each access, and always uses English names.
 */
private val formatterEngWithYear: DateTimeFormatter
  get() = DateTimeFormatterBuilder().appendPattern("E, dd MMM yyyy").toFormatter(Locale.ENGLISH)

/**
 * Shared by every formatRange call; it is reused rather than reallocated.
 */
private val formatterStringBuilder = StringBuilder(50)

/**
 * Each read builds a new Formatter with the current default locale and empties the shared buffer
 * first.
 */
private val formatter
  get() = Formatter(formatterStringBuilder, Locale.getDefault())
    .also { formatterStringBuilder.setLength(0) }

/**
 * toComponents splits the value into whole hours and leftover minutes; seconds and nanoseconds are
 * dropped. For example, 125 minutes gives 2 h and 5 min joined by a space, and 120 gives hours
 * only. Zero falls to the last branch and still prints zero minutes in NARROW width.
 */
fun Long.formatDurationInHrMin(unit: DurationUnit = DurationUnit.MINUTES): String {
  val measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW)
  val duration = toDuration(unit)
  return duration.toComponents { hours, minutes, _, _ ->
    if (hours != 0L && minutes != 0) {
      measureFormat.formatMeasures(Measure(hours, MeasureUnit.HOUR))+ " " +measureFormat.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
    } else if (hours != 0L) {
      measureFormat.formatMeasures(Measure(hours, MeasureUnit.HOUR))
    } else if (minutes != 0) {
      measureFormat.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
    }else{
      measureFormat.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
    }
  }
}

/**
 * Same split as formatDurationInHrMin, but in WIDE width. Zero returns an empty string instead of
 * a zero-minute text.
 */
fun Long.accessibilityFormatDurationInHrMin(unit: DurationUnit = DurationUnit.MINUTES): String {
  val measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
  val duration = toDuration(unit)
  return duration.toComponents { hours, minutes, _, _ ->
    if (hours != 0L && minutes != 0) {
      measureFormat.formatMeasures(Measure(hours, MeasureUnit.HOUR))+ " " +measureFormat.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
    } else if (hours != 0L) {
      measureFormat.formatMeasures(Measure(hours, MeasureUnit.HOUR))
    } else if (minutes != 0) {
      measureFormat.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
    }else{
      ""
    }
  }
}

/**
 * when you need to get days
 * take care to handle locale of days properly
 */
fun Long.formatDurationInDays(width: MeasureFormat.FormatWidth = MeasureFormat.FormatWidth.WIDE): String {
  // The receiver counts days. toComponents keeps whole days and drops the rest, so 3 prints as
  // three days in the locale's wide form.
  val measureFormat = MeasureFormat.getInstance(Locale.getDefault(), width)
  val duration = toDuration(DurationUnit.DAYS)
  return duration.toComponents { days, _, _, _, _ ->
    measureFormat.formatMeasures(Measure(days, MeasureUnit.DAY))
  }
}

/**
 * A null receiver gives null. ISO_DATE needs date fields and adds an offset only when the value
 * has one.
 */
val TemporalAccessor?.isoDate
  get() = this?.let {
    DateTimeFormatter.ISO_DATE.format(this)

  }
/**
 * ISO_DATE_TIME needs both date and time fields; it appends an offset and a bracketed zone id when
 * they are present.
 */
val TemporalAccessor?.isoDateTime
  get() = this?.let {
    DateTimeFormatter.ISO_DATE_TIME.format(this)
  }

/**
 * Uses the system default zone, so the same millis can give different dates on devices in
 * different zones. Unlike epochMillis, it does not read the value as UTC.
 */
val Long.localDate: LocalDate
  // Function to convert long time to LocalDate
  get() {
    val instant = Instant.ofEpochMilli(this)
    return instant.atZone(ZoneId.systemDefault()).toLocalDate()
  }

/**
 * ofPattern throws IllegalArgumentException for an invalid pattern, and the pattern is applied in
 * the default locale.
 */
fun LocalDate.toReadableDateWith(formatString: String): String {
  return this.format(DateTimeFormatter.ofPattern(formatString))
}
/**
 * Joins the abbreviated weekday and the abbreviated-month date with a comma; toReadableFormat2
 * uses only a space.
 */
val LocalDateTime.toReadableFormat: String
  get() {
    val weekday = this.formatEa
    val date = this.formatDMaYd
    return "$weekday, $date"
  }
val ZonedDateTime.toReadableFormat: String
  get() {
    val weekday = this.formatEa
    val date = this.formatDMaYd
    return "$weekday, $date"
  }
val LocalDateTime.toReadableFormat2: String
  get() {
    val weekday = this.formatEa
    val date = this.formatDMaYd
    return "$weekday $date"
  }
val ZonedDateTime.toReadableFormat2: String
  get() {
    val weekday = this.formatEa
    val date = this.formatDMaYd
    return "$weekday $date"
  }

/**
 * Formats midnight of the date through the UTC path, so the printed date equals this date.
 */
fun LocalDate.getReadableDate(): String {
  return this.toLocalDateTime.toReadableFormat
}

/**
 * Returns -1 whenever this is earlier than the argument; otherwise it returns the absolute
 * difference, and equal values give 0. DAYS counts calendar date changes, not 24-hour spans: 23:00
 * to 01:00 the next day gives 1 day but 2 hours. Units not listed, such as WEEKS, fall back to
 * milliseconds.
 */
fun ZonedDateTime.timeBetween(
  zoneDateTime: ZonedDateTime,
  unit: ChronoUnit = ChronoUnit.MILLIS
): Long {
  return if (isBefore(zoneDateTime)) {
    -1
  } else if (unit == ChronoUnit.HOURS) Duration.between(this, zoneDateTime).abs().toHours()
  else if (unit == ChronoUnit.MINUTES) Duration.between(this, zoneDateTime).abs().toMinutes()
  else if (unit == ChronoUnit.SECONDS) Duration.between(this, zoneDateTime).abs().seconds
  else if (unit == ChronoUnit.DAYS) abs(
    ChronoUnit.DAYS.between(
      zoneDateTime.toLocalDate(),
      toLocalDate()
    )
  )
  else Duration.between(this, zoneDateTime).abs().toMillis()
}

val Long.localDateTime: LocalDateTime
  // Function to convert long time to LocalDateTime
  get() {
    val instant = Instant.ofEpochMilli(this)
    return instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
  }

/**
 * Builds an ISO text with a midnight time and parses it back.
 */
val LocalDate.toLocalDateTime: LocalDateTime
  // Start of the day as LocalDateTime
  get() {
    return LocalDateTime.parse(this.toString() + "T00:00:00")
  }

/**
 * Accepts only "MM/yy"; any other shape throws DateTimeParseException. Two-digit years map into
 * 2000–2099, and the month is shown as its full name in the given locale.
 */
fun String.formatMonthYearString(locale: Locale = Locale.getDefault()): String {
  val inputFormatter = DateTimeFormatter.ofPattern("MM/yy")
  val yearMonth = YearMonth.parse(this, inputFormatter)

  val month = yearMonth.month.getDisplayName(TextStyle.FULL, locale)
  val year = yearMonth.year

  return "$month $year"
}
/**
 * Only the date part is compared, so any time in the string is ignored. Strings carrying an offset
 * or zone fail both parses and give false.
 */
fun areDatesEqual(dateString: String, localDate: LocalDate): Boolean {
  return try {
    // First attempt to parse dateString assuming it's a full date-time
    val parsedLocalDateTime = LocalDateTime.parse(dateString)

    // Compare the date part of parsedLocalDateTime with the given LocalDate
    parsedLocalDateTime.toLocalDate() == localDate
  } catch (e: DateTimeParseException) {
    // If parsing as LocalDateTime fails, try parsing as LocalDate
    try {
      val parsedLocalDate = LocalDate.parse(dateString)
      // Compare parsedLocalDate with the given LocalDate
      parsedLocalDate == localDate
    } catch (e: DateTimeParseException) {
      // Return false if both parsing attempts fail
      false
    }
  }
}
