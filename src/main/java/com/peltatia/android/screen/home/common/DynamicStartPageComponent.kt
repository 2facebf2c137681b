/*
 * Base for start page components: subclasses supply scale, state, two layouts and binding, and
 * getLayoutRes picks the large layout once scale reaches 1.5.
 */
package com.peltatia.android.screen.home.common

import android.view.View

abstract class DynamicStartPageComponent {

    abstract val scale: Float

    abstract val state: ComponentState

    abstract val largeLayoutRes: Int

    abstract val compactLayoutRes: Int

    abstract fun bind(inflatedView: View)

    fun isOverBreakpoint(): Boolean {
        return scale >= 1.5f
    }

    fun getLayoutRes(): Int {
        return if (isOverBreakpoint()) {
            largeLayoutRes
        } else {
            compactLayoutRes
        }
    }

}
