package com.peltatia.android.accessibility

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

/** The views of one component, the same for its large and compact layouts. */
interface BindingObject

/** A font scale of 1.5 or more is large text, which gets the large layouts. */
private const val LARGE_TEXT_SCALE = 1.5f

/**
 * A part of a screen that has a large layout for large text and a compact one otherwise; bind maps
 * whichever was inflated onto one BindingObject.
 */
abstract class AccessibleComponent<T : BindingObject> {
    abstract val scale: Float
    abstract val largeLayoutRes: Int
    abstract val compactLayoutRes: Int

    val layoutRes: Int get() = if (isOverBreakpoint()) largeLayoutRes else compactLayoutRes

    fun isOverBreakpoint(): Boolean = scale >= LARGE_TEXT_SCALE

    abstract fun bind(inflatedView: View): T

    /** A stub, with a fresh id, that inflates the component's layout in place. */
    open fun generateViewStub(context: Context): ViewStub = ViewStub(context).apply {
        id = View.generateViewId()
        layoutResource = layoutRes
        inflatedId = id
    }
}

/** A whole screen with a large and a compact layout, inflated through the inflater. */
abstract class AccessibleScreen<T : BindingObject> {
    abstract val scale: Float

    fun isOverBreakpoint(): Boolean = scale >= LARGE_TEXT_SCALE

    abstract fun bind(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): T
}
