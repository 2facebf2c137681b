/*
 * Inflates the main navigation graph into a NavController built on a bare Robolectric
 * FragmentActivity and checks its wiring without showing any screen. Fragment and dialog
 * navigators are registered first, since inflating needs a navigator for each destination type the
 * graph declares. It then checks the start destination and a listed set of actions reachable from
 * MainContainerScreen. Finally it checks that every action any destination offers targets, and
 * pops up to, a node of this graph.
 */
package com.peltatia.android.screen

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.peltatia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainNavGraphTest {

    @Test
    fun graphStartsAtTheMainContainerAndEveryActionLeadsToAGraphDestination() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity).apply {
            // android.R.id.content only gives the fragment navigator a container; nothing is
            // navigated here.
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graph = controller.navInflater.inflate(R.xml.main_nav_graph)
        assertEquals(R.id.MainContainerScreen, graph.startDestinationId)

        // The tab pages (More, the search forms) navigate while MainContainerScreen is the current destination.
        val main = graph.findNode(R.id.MainContainerScreen)!!
        for (action in listOf(R.id.action_MainContainerScreen_to_MobileTravelPlanLoadingScreen, R.id.action_MoreScreen_to_SettingsScreen,
                R.id.action_searchFlightScreen_to_searchResultScreen, R.id.action_back_to_MainContainerScreen)) {
            assertNotNull(activity.resources.getResourceEntryName(action), main.getAction(action))
        }
        // Every action a destination offers (its own and the global ones) points at a destination of this graph.
        val actionIds = R.id::class.java.fields.filter { it.name.startsWith("action_") }.map { it.getInt(null) }
        for (destination in graph) for (id in actionIds) {
            val action = destination.getAction(id) ?: continue
            val name = "${activity.resources.getResourceEntryName(destination.id)} / ${activity.resources.getResourceEntryName(id)}"
            assertNotNull(name, graph.findNode(action.destinationId))
            // A popUpToId of -1 means no pop-up target is set, so only a real id is looked up.
            action.navOptions?.popUpToId?.takeIf { it != -1 }?.let { assertNotNull(name, graph.findNode(it)) }
        }
    }
}
