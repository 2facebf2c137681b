// Stand-in for the koleton skeleton-loading library (koleton.api), which no registry here serves:
// only the two calls the app makes. A view waiting for its text shows a grey placeholder bar of
// about the given length, and hideSkeleton puts the view back as it was.
package koleton.api

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

private const val PLACEHOLDER = '\u2007'

/** The background each view had before its skeleton (null when it had none). */
private val savedBackgrounds = WeakHashMap<View, Drawable?>()

fun View.loadSkeleton(length: Int) {
    if (savedBackgrounds.containsKey(this)) return
    savedBackgrounds[this] = background
    setBackgroundColor(Color.LTGRAY)
    if (this is TextView && text.isNullOrEmpty()) text = PLACEHOLDER.toString().repeat(length)
}

fun View.hideSkeleton() {
    if (!savedBackgrounds.containsKey(this)) return
    background = savedBackgrounds.remove(this)
    if (this is TextView && text.isNotEmpty() && text.all { it == PLACEHOLDER }) text = ""
}
