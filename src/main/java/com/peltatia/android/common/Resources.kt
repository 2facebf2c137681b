package com.peltatia.android.common

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltatia.android.BuildConfig
import java.util.Locale

// Theme, resource and unit helpers.

/** Density-independent pixels to pixels, for example 45.dp. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("toDp")
fun Int.getDp(): Int = dp

fun Context.booleanFromAttribute(@AttrRes attr: Int): Boolean {
    val value = TypedValue()
    return theme.resolveAttribute(attr, value, true) && value.data != 0
}

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColorCompat(value.resourceId) else value.data
}

@ColorInt
fun Context.getColorCompat(@ColorRes colorId: Int): Int = ContextCompat.getColor(this, colorId)

/** The font that a theme attribute such as boldFont names, or null when it names none. */
fun Context.getFontFromAttr(@AttrRes attr: Int): Typeface? {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true) || value.resourceId == 0) return null
    return try {
        ResourcesCompat.getFont(this, value.resourceId)
    } catch (e: Resources.NotFoundException) {
        null
    }
}

fun Context.getDrawableCompat(@DrawableRes drawableId: Int): Drawable? = ContextCompat.getDrawable(this, drawableId)

/** Calls [onInsets] with the system bar and cutout insets whenever they change. */
fun View.applyWindowInsets(onInsets: Insets.(Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        insets.onInsets(insets)
        windowInsets
    }
    ViewCompat.requestApplyInsets(this)
}

/** The device and app settings reported with the trip: platform, versions, language and text size. */
fun deviceConfig(context: Context?): Map<String, String> = mapOf(
    "platform" to "android",
    "osVersion" to Build.VERSION.RELEASE.orEmpty(),
    "model" to Build.MODEL.orEmpty(),
    "appVersion" to BuildConfig.VERSION_NAME,
    "language" to Locale.getDefault().toLanguageTag(),
    "fontScale" to (context?.resources?.configuration?.fontScale ?: 1f).toString(),
)

/** The bar is drawn over the content (true) or on the theme's surface colour (false). */
fun BottomNavigationView.setStyle(isTransparent: Boolean) {
    if (isTransparent) {
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
    } else {
        setBackgroundColor(context.getColorFromAttr(com.google.android.material.R.attr.colorSurface))
    }
}

@get:JvmName("isViewCreatedProperty")
val Fragment.isViewCreated: Boolean get() = view != null

fun Fragment.isViewCreated(): Boolean = isViewCreated
