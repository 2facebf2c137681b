/*
 * Function forms of Time.kt's date properties; each one forwards to the property of the same name.
 */
package com.peltatia.android.common

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.TemporalAccessor

// Function forms of the Time.kt formatters, as the view models and screens call them.

fun TemporalAccessor?.getIsoDate(): String? = isoDate
fun TemporalAccessor?.getIsoDateTime(): String? = isoDateTime
fun LocalDate.getToLocalDateTime(): LocalDateTime = toLocalDateTime
fun LocalDateTime.getToReadableFormat(): String = toReadableFormat
fun ZonedDateTime.getToReadableFormat(): String = toReadableFormat

fun getFormatBoardingPassDateEnglish(dateTime: LocalDateTime): CharSequence = dateTime.formatBoardingPassDateEnglish
fun getFormatBoardingPassDateEnglish(dateTime: ZonedDateTime): CharSequence = dateTime.formatBoardingPassDateEnglish

fun LocalDate.fullReadableDate(): String = fullReadableDate
fun ZonedDateTime.fullReadableDate(): String = fullReadableDate
/**
 * Without this JVM name, the function would clash with the extension above, since both compile to
 * fullReadableDate(LocalDate).
 */
@JvmName("fullReadableDateOf")
fun fullReadableDate(date: LocalDate): String = date.fullReadableDate
@JvmName("fullReadableDateOf")
fun fullReadableDate(dateTime: ZonedDateTime): String = dateTime.fullReadableDate
/**
 * Drops the time of day and formats only the date.
 */
fun fullReadableDate(dateTime: LocalDateTime): String = dateTime.toLocalDate().fullReadableDate
@JvmName("fullReadableTimeOf")
fun fullReadableTime(dateTime: ZonedDateTime): String = dateTime.fullReadableTime
