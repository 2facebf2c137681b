/*
 * Hosts the check-in steps in a nested NavHostFragment and adds a cancel action to the toolbar. On
 * view creation it registers itself as menu provider and sets the child navigation graph with a
 * start bundle built from its own arguments. Back and cancel both store isFromHome in the previous
 * back stack entry's savedStateHandle before popping, so the screen below can tell where the flow
 * began; cancel also clears the add-on cart and sends a cancel analytics event.
 */
package com.peltatia.android.screen.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.android.R
import com.peltatia.android.common.ancillaryStore
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerId
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.startingSegmentPosition
import com.peltatia.android.databinding.CheckinFlowContainerBinding
import com.peltatia.android.screen.ScreenWithAddonCart

class CheckinFlowContainerScreen: ScreenWithAddonCart<CheckinFlowContainerBinding>(), MenuProvider {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CheckinFlowContainerBinding
        get() = CheckinFlowContainerBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is bound to viewLifecycleOwner with RESUMED, so the cancel item shows only
        // while resumed and is removed when the view is destroyed.
        inflateMenu()
        loadCheckinFlow()
    }

    override fun onBackPressed() {
        // Set before popping, so the value is already in place when the previous entry becomes
        // current again.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("isFromHome", requiredArgs.isFromHome)
        findNavController().popBackStack()
    }

    private fun inflateMenu() {
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.cancel_menu, menu) // the menu inflater inflates the menu layout
        val cancelMenuItem = menu.findItem(R.id.cancel_menu_button)
        // With an action view set, taps land on that view instead of reaching onMenuItemSelected.
        cancelMenuItem.setActionView(R.layout.cancel_menu_action_layout) // the menu item inflates the action view layout

        cancelMenuItem.actionView?.let { actionView ->
            actionView.renameClickAction(actionView.context.getString(R.string.select))

            // Routes taps on the action view back through the menu, so they reach
            // onMenuItemSelected like a normal item click.
            actionView.setOnClickListener {
                menu.performIdentifierAction(R.id.cancel_menu_button, 0)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Returning true marks the event handled; other item ids return false and stay
            // available to other menu providers.
            R.id.cancel_menu_button -> {
                clearAddonCart(false)
                analyticsClickCancel()
                findNavController().previousBackStackEntry?.savedStateHandle?.set("isFromHome", requiredArgs.isFromHome)
                findNavController().popBackStack()
                true
            }
            else -> false
        }
    }

    private fun loadCheckinFlow() {
        // Requires checkin_container to hold a NavHostFragment; if it is missing or of another
        // type, the cast fails at runtime.
        with(childFragmentManager.findFragmentById(R.id.checkin_container) as NavHostFragment) {
            val inflater = navController.navInflater
            // Passes through order, archive flag, passenger, origin and bound index, but always
            // starts with ancillaryStore false and segment position 0.
            val bundle = Bundle().apply {
                orderNumber = this@CheckinFlowContainerScreen.requiredArgs.orderNumber
                isArchiveSelected = this@CheckinFlowContainerScreen.requiredArgs.isArchiveSelected
                passengerId = this@CheckinFlowContainerScreen.requiredArgs.passengerId
                isFromHome = this@CheckinFlowContainerScreen.requiredArgs.isFromHome
                boundIndex = this@CheckinFlowContainerScreen.requiredArgs.boundIndex
                ancillaryStore = false
                startingSegmentPosition = 0
            }
            val graph = inflater.inflate(R.xml.checkin_flow_nav_graph)
            // The bundle becomes the start destination's arguments; this runs on every view
            // creation, so the nested flow restarts at its start destination.
            navController.setGraph(graph, bundle)
        }
    }
}
