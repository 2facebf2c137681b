package com.peltatia.android.common

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.text.toSpanned
import java.net.URL

// HTML text, links and URLs.

fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

/** Like fromHtml, but every line break of the source stays a line break; the text ends at its last line. */
fun String.fromHtmlWithNewLine(): Spanned = HtmlCompat.fromHtml(replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY).trimEnd().toSpanned()

/** The text of the HTML, tags left out; each block ends with one line break ("<p>A</p><p>B</p>" gives "A\nB\n"). */
fun String.removeHtmlTags(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()

private val hrefRegex = Regex("""href\s*=\s*["']([^"']+)["']""", RegexOption.IGNORE_CASE)

/** The targets of the links in the HTML, in order. */
fun String.extractUrlsFromHtml(): List<String> = hrefRegex.findAll(this).map { it.groupValues[1] }.toList()

/** A link without a scheme, such as "/terms", is relative to the site it came from. */
fun String.isUrlRelative(): Boolean = !Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:").containsMatchIn(this)

/**
 * The scheme, host and port of a URL, such as "https://example.com"; https when the URL names no
 * scheme; empty for null or an unparsable URL.
 */
fun String?.toHttpsBaseUrl(): String {
    if (isNullOrBlank()) return ""
    val uri = Uri.parse(if (contains("://")) this else "https://$this")
    val host = uri.host ?: return ""
    return "${uri.scheme}://$host" + if (uri.port != -1) ":${uri.port}" else ""
}

/** The scheme, host and any port of the URL, such as "https://example.com" or "http://localhost:8080". */
fun URL.getBaseUrl(): String = "$protocol://$host" + if (port != -1) ":$port" else ""

/** Makes the links of this text view call [onClick] with their target instead of opening it. */
fun TextView.handleUrlClicks(onClick: (String) -> Unit) {
    val spanned = SpannableStringBuilder(text)
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        val flags = spanned.getSpanFlags(span)
        spanned.removeSpan(span)
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, flags)
    }
    text = spanned
    movementMethod = LinkMovementMethod.getInstance()
}

/** Shows [fullText] in [textView] with the part [clickableText] made a link that calls [onClick]. */
fun getClickableSpan(
    fullText: CharSequence,
    clickableText: String,
    isUnderlined: Boolean = false,
    isBold: Boolean = false,
    textView: TextView,
    onClick: () -> Unit,
) {
    val spannable = SpannableString(fullText)
    val start = fullText.indexOf(clickableText)
    if (start >= 0) {
        val end = start + clickableText.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = isUnderlined
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = spannable
    textView.movementMethod = LinkMovementMethod.getInstance()
}

/** Shows this text in [textView]; when [isClickable], the part [clickableText] is a link that calls [onClick]. */
@JvmName("showClickableSpan")
fun CharSequence.getClickableSpan(clickableText: String, isClickable: Boolean, isBold: Boolean, textView: TextView, onClick: () -> Unit) {
    if (isClickable) {
        getClickableSpan(this, clickableText, isUnderlined = true, isBold = isBold, textView = textView, onClick = onClick)
    } else {
        textView.text = this
    }
}

/** Opens the link in the browser or the app that handles it; a link nothing handles is only logged. */
fun Context.openLink(url: String?) {
    if (url.isNullOrBlank()) return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        logW(this, "No app opens $url", e)
    }
}

/** False when the system WebView is missing or disabled, so pages must open elsewhere. */
fun Context.isWebViewAvailable(): Boolean = try {
    WebView.getCurrentWebViewPackage() != null && packageManager.hasSystemFeature("android.software.webview")
} catch (e: Exception) {
    false
}

/** Opens the store page of the system WebView, so the user can install or enable it. */
fun Context.openGooglePlayStoreForWebKit() {
    val packageName = "com.google.android.webview"
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        openLink("https://play.google.com/store/apps/details?id=$packageName")
    }
}

fun Context.textCopyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
