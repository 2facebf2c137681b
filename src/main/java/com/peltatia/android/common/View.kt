package com.peltatia.android.common

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LocaleSpan
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import java.util.Locale

// Extensions on views: visibility, clicks, accessibility, drawables, layout, keyboard and text.

fun View.visibleElseGone(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}

fun View.visibleElseInvisible(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.INVISIBLE
}

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

private const val SAFE_CLICK_INTERVAL_MS = 600L

/** A click listener that ignores a second tap that follows the first within 600 ms. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            onSafeClick(it)
        }
    }
}

/** Runs a click without the sound and accessibility feedback, for state restored by code. */
fun View.performSilentClick() {
    val wasSoundEffectsEnabled = isSoundEffectsEnabled
    isSoundEffectsEnabled = false
    callOnClick()
    isSoundEffectsEnabled = wasSoundEffectsEnabled
}

/** Makes the view clickable or not; a clickable view announces its click action as [actionLabel]. */
fun View.allowClicking(isAllowed: Boolean, actionLabel: String, onClick: () -> Unit) {
    if (isAllowed) {
        setSafeOnClickListener { onClick() }
        renameClickAction(actionLabel)
    } else {
        setOnClickListener(null)
        isClickable = false
        removeClickAction()
    }
}

/** Lets accessibility services announce the click action as "double tap to [label]". */
fun View.renameClickAction(label: String) {
    ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, label, null)
}

/** Accessibility services no longer offer a click on this view. */
fun View.removeClickAction() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
            info.isClickable = false
        }
    })
}

/** Lets [update] change what accessibility services are told about this view, for example its role. */
fun View.updateRole(update: (View, AccessibilityNodeInfoCompat) -> Unit) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            update(host, info)
        }
    })
}

/** Has an enabled accessibility service announce [message] as an event of [eventType]. */
fun Context.setAnnounceForAccessibility(message: String, eventType: Int = AccessibilityEvent.TYPE_ANNOUNCEMENT) {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
    if (!manager.isEnabled) return
    val event = AccessibilityEvent.obtain(eventType)
    event.text.add(message)
    manager.sendAccessibilityEvent(event)
}

fun Context.isAccessibilityEnabled(): Boolean =
    (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isTouchExplorationEnabled == true

/** Scales an image view's size by the font scale, so icons grow with large text. */
fun ImageView.scale() {
    val fontScale = resources.configuration.fontScale
    if (fontScale == 1f) return
    updateLayoutParams<ViewGroup.LayoutParams> {
        if (width > 0) width = (width * fontScale).toInt()
        if (height > 0) height = (height * fontScale).toInt()
    }
}

/** Scales the compound drawables of a text view by the font scale. */
fun TextView.scaleCompounds() {
    val fontScale = resources.configuration.fontScale
    val drawables = compoundDrawablesRelative
    drawables.forEach { drawable ->
        drawable?.setBounds(0, 0, (drawable.intrinsicWidth * fontScale).toInt(), (drawable.intrinsicHeight * fontScale).toInt())
    }
    setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
}

fun TextView.setDrawableStart(drawable: Drawable?) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

fun TextView.getDrawableStart(): Drawable? = compoundDrawablesRelative[0]

/** Fades the text in from [fromColor] to [toColor] and returns true: the error text is now shown. */
fun TextView.expand(@ColorRes fromColor: Int, @ColorRes toColor: Int): Boolean {
    animateTextColor(fromColor, toColor)
    return true
}

/** Fades the text out from [fromColor] to [toColor] and returns false: the error text is now hidden. */
fun TextView.collapse(@ColorRes fromColor: Int, @ColorRes toColor: Int): Boolean {
    animateTextColor(fromColor, toColor)
    return false
}

private fun TextView.animateTextColor(@ColorRes fromColor: Int, @ColorRes toColor: Int) {
    val animator = android.animation.ValueAnimator.ofArgb(context.getColorCompat(fromColor), context.getColorCompat(toColor))
    animator.duration = 250
    animator.addUpdateListener { setTextColor(it.animatedValue as Int) }
    animator.start()
}

/** Shows [clearIcon] while the field holds text; the caller sets what tapping it does (PhoneField empties the field). */
fun EditText.textChanges(clearIcon: View) {
    clearIcon.visibleElseGone { hasFocus() && !text.isNullOrEmpty() }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            clearIcon.visibleElseGone { !s.isNullOrEmpty() }
        }
    })
}

/**
 * The text once typing has paused for [delayMillis], handed to [callback] too; [loader] is shown
 * while the user types. Typing is watched while the flow is collected.
 */
@OptIn(FlowPreview::class)
fun EditText.callbackWhileTyping(loader: View? = null, delayMillis: Long = 400, callback: (CharSequence?) -> Unit): Flow<CharSequence?> =
    callbackFlow<CharSequence?> {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                loader?.visibility = View.VISIBLE
                trySend(s?.toString())
            }
        }
        addTextChangedListener(watcher)
        awaitClose { post { removeTextChangedListener(watcher) } }
    }.debounce(delayMillis).onEach { callback(it) }

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment.hideKeyboard() {
    (view ?: activity?.currentFocus)?.hideKeyboard()
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Takes the focus away from any field in this view and hides the keyboard when the view is tapped. */
fun View.clearKeyboard() {
    setOnTouchListener { view, _ ->
        view.findFocus()?.clearFocus()
        view.hideKeyboard()
        false
    }
}

@JvmName("clearKeyboardOf")
fun clearKeyboard(view: View) = view.clearKeyboard()

/** Joins this text and [other] into one string. */
fun String.append(other: String): String = this + other

/** Spaces the characters so that a screen reader reads a number digit by digit, e.g. "1 2 3". */
fun String.asChunkedAccessibilityString(): String = toCharArray().joinToString(" ")

private const val DASHES = "--"

/** A missing or blank value is shown as dashes. */
fun String?.valueOrDashes(): String = if (isNullOrBlank()) DASHES else this

@JvmName("valueOrDashesOf")
fun valueOrDashes(value: String?): String = value.valueOrDashes()

/** Dashes are read out as "not available"; any other value as it is, digit by digit. */
fun String?.accessibleValueOrDashes(context: Context): String =
    if (isNullOrBlank() || this == DASHES) context.getString(android.R.string.unknownName) else asChunkedAccessibilityString()

fun accessibleValueOrDashes(textView: TextView): String = textView.text?.toString().accessibleValueOrDashes(textView.context)

/** Gives the card's corners their own radius: the first form sets all four, the named forms each one. */
fun MaterialCardView.updateCardStyle(
    allCornerSize: Float? = null,
    topStartCornerSize: Float = allCornerSize ?: 0f,
    topEndCornerSize: Float = allCornerSize ?: 0f,
    bottomStartCornerSize: Float = allCornerSize ?: 0f,
    bottomEndCornerSize: Float = allCornerSize ?: 0f,
) {
    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, topStartCornerSize)
        .setTopRightCorner(CornerFamily.ROUNDED, topEndCornerSize)
        .setBottomLeftCorner(CornerFamily.ROUNDED, bottomStartCornerSize)
        .setBottomRightCorner(CornerFamily.ROUNDED, bottomEndCornerSize)
        .build()
}

fun MaterialCardView.updateCardStyle(topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float) =
    updateCardStyle(null, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)

/** Changes only the margins that are given; start and end follow the layout direction. */
fun View.updateMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null, start: Int? = null, end: Int? = null) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        setMargins(left ?: leftMargin, top ?: topMargin, right ?: rightMargin, bottom ?: bottomMargin)
        start?.let { marginStart = it }
        end?.let { marginEnd = it }
    }
}

fun View.setLayoutHeight(heightPx: Int) = updateLayoutParams<ViewGroup.LayoutParams> { height = heightPx }

fun View.setLayoutWidth(widthPx: Int) = updateLayoutParams<ViewGroup.LayoutParams> { width = widthPx }

/** Lets a layout animate the changes that [changes] makes to its children, when [animate] is true. */
fun ViewGroup.animateViews(animate: Boolean = true, changes: () -> Unit) {
    layoutTransition = if (animate) LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) } else null
    changes()
}

/** Flashes [changesLayer] over a value that has just changed, to draw the eye to it. */
fun View.animateChanges(changesLayer: View) {
    changesLayer.alpha = 0f
    changesLayer.visibility = View.VISIBLE
    changesLayer.animate().alpha(1f).setDuration(400).withEndAction {
        changesLayer.animate().alpha(0f).setDuration(400).withEndAction { changesLayer.visibility = View.GONE }
    }
}

/** Shows a hidden view or hides a shown one, then tells which happened. */
fun View.changeVisibility(
    onInvisible: () -> Unit = {},
    onVisible: () -> Unit = {},
    onGone: () -> Unit = {},
    onHide: () -> Unit = {},
) {
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
        onGone()
        onInvisible()
        onHide()
    } else {
        visibility = View.VISIBLE
        onVisible()
    }
}

/** Shows or hides [content] below, animating the layout and turning [toggleIcon] to match. */
fun ViewGroup.expandCollapseView(toggleIcon: View, content: View) {
    layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
    content.changeVisibility(
        onVisible = { toggleIcon.rotate(invisibleToRotate = 0f, visibleToRotate = 180f) },
        onGone = { toggleIcon.rotate(invisibleToRotate = 180f, visibleToRotate = 0f) },
    )
}

fun View.rotate(invisibleToRotate: Float, visibleToRotate: Float, duration: Long = 200) {
    rotation = invisibleToRotate
    animate().rotation(visibleToRotate).setDuration(duration).start()
}

/** Inflates a child binding into this layout and lets [setup] fill it. */
fun <T : ViewBinding> ViewGroup.inflateChild(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> T,
    setup: (T) -> Unit,
): T = inflate(LayoutInflater.from(context), this, true).also(setup)

/** Shows the text of [selectedTextId] when selected, else that of [normalTextId]. */
fun TextView.switchText(@StringRes normalTextId: Int, @StringRes selectedTextId: Int, isSelected: Boolean) {
    setText(if (isSelected) selectedTextId else normalTextId)
}

fun TextView.strikeThrough(isStruck: Boolean) {
    paintFlags = if (isStruck) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/** Lays [colorRes] over the image, or removes the layer when [colorRes] is null. */
fun ImageView.toggleColorFilter(@ColorRes colorRes: Int?) {
    if (colorRes == null) clearColorFilter() else setColorFilter(context.getColorCompat(colorRes), PorterDuff.Mode.SRC_ATOP)
}

fun ImageView.toggleGrayScale(convertToGrey: Boolean) {
    colorFilter = if (convertToGrey) ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) else null
}

/** Wraps the text in right-to-left marks, so it keeps its order inside a right-to-left line. */
val String.forceRtl: String get() = "\u200F$this\u200F"

@get:JvmName("isRtlProperty")
val View.isRtl: Boolean get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

fun View.isRtl(): Boolean = isRtl

/** Joins the texts into one announcement in which each part is read in its own language. */
fun Map<String, Locale>.toLocalizedAnnouncement(): CharSequence {
    val builder = SpannableStringBuilder()
    filterKeys { it.isNotBlank() }.forEach { (text, locale) ->
        if (builder.isNotEmpty()) builder.append(", ")
        val start = builder.length
        builder.append(text)
        builder.setSpan(LocaleSpan(locale), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}

/** An order number read out character by character. */
fun String.announceOrderNumber(): String = asChunkedAccessibilityString()

@JvmName("announceOrderNumberOf")
fun announceOrderNumber(orderNumber: String): String = orderNumber.announceOrderNumber()

/** The first status of this list in the order of [priority], or null if none is in the list. */
fun <T> List<T>.filterWithPriority(priority: List<T>): T? = priority.firstOrNull { it in this }
