package com.peltatia.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command, not a test (surefire's default includes leave it out): runs the app in its
 * host here, Robolectric, and writes what the screen shows. See README, "Start":
 *
 *     mvn -B test -Dtest=StartApp [-Dstart.out=DIR]
 *
 * It starts the stand-in back end (stubs/backend), launches the activity that the launcher intent names
 * with the app's base-URL settings pointing at the stand-in, and writes DIR/screen.png (the window
 * drawn with native graphics) and DIR/texts.txt (the texts visible on it); DIR is target/start
 * unless given.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() = StandInBackEnd.shared().use { backEnd ->
        val activity = launchOnStandIn(backEnd)

        val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "texts.txt").writeText(visibleTexts(root).joinToString("\n", postfix = "\n"))
        println("${activity.javaClass.simpleName} started: ${File(out, "screen.png").absolutePath}, ${File(out, "texts.txt").absolutePath}")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
