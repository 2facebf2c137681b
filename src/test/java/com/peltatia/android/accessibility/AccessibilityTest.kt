/*
 * Loads a LinkCardComponent into a ViewStub at two font scales and checks that the stub is given
 * the compact or the large layout. It also checks that the setup block gets a binding to the views
 * actually inflated.
 */
package com.peltatia.android.accessibility

import android.view.ContextThemeWrapper
import android.view.ViewStub
import android.widget.FrameLayout
import com.peltatia.android.R
import com.peltatia.android.accessibility.component.LinkCardBindingObject
import com.peltatia.android.accessibility.component.LinkCardComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccessibilityTest {

    private fun load(fontScale: Float): Pair<ViewStub, LinkCardBindingObject> {
        // The ViewStub has to sit in a parent ViewGroup before it can inflate, and the app theme
        // lets the card layouts resolve their themed attributes.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Peltatia))
        val stub = ViewStub(parent.context).also { parent.addView(it) }
        var bound: LinkCardBindingObject? = null
        // The block receives the binding after inflation; capturing it in bound lets the test
        // check it, and the !! below fails if the block never ran.
        stub.loadAccessibleComponent(LinkCardComponent(fontScale)) {
            it.title.text = "Settings"
            bound = it
        }
        return stub to bound!!
    }

    @Test
    fun largeTextGetsTheLargeLayoutAndBothBindTheSameViews() {
        // 1.3 gets the compact layout and 1.5 the large one, so the switch lies somewhere above
        // 1.3 and at or below 1.5.
        val (compactStub, compact) = load(1.3f)
        assertEquals(R.layout.link_card_item, compactStub.layoutResource)
        val (largeStub, large) = load(1.5f)
        assertEquals(R.layout.link_card_item_large, largeStub.layoutResource)

        // The setup block fills the inflated card, whichever layout it came from.
        for (card in listOf(compact, large)) {
            // Finding link_card from the title's root must return the same view the binding holds,
            // so the binding points into the inflated tree.
            assertSame(card.card, card.title.rootView.findViewById(R.id.link_card))
            assertEquals("Settings", card.title.text.toString())
        }
    }
}
