/*
 * Runs the 3-D Secure step of an add-on order on top of ThreeDSecureScreen and reports its end to
 * the activity-scoped add-on cart view model. It registers itself as the base screen's auth
 * listener in onCreate, then sets its toolbar as the action bar and adds a cancel menu once the
 * view exists. A completion URL is handed on as the 3-D Secure result; a null one is reported as a
 * failed order outcome, which PaymentScreen shows as a payment that was not completed.
 */
package com.peltatia.android.screen.payment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.getAncillaryStore
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.navigateBack
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.screen.threeds.ThreeDSecureScreen
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel

class Payment3DSecureScreen : ThreeDSecureScreen.On3DSAuthListener,
    ThreeDSecureScreen<IframeScreenBinding>(), AddonCartViewModelUser, MenuProvider {

    private val addonCartViewModelDelegate = activityAddonCartViewModel()
    override val addonCartViewModel by addonCartViewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the view exists, so any completion the base screen reports
        // reaches this screen.
        on3DSAuthListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateMenu()
        initToolbar()
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.run {
            setSupportActionBar(this@Payment3DSecureScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    private fun inflateMenu() {
        val menuHost: MenuHost = requireActivity()
        // Tied to the view lifecycle, the menu is shown only while the screen is resumed and is
        // removed along with the view.
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.cancel_3ds_menu, menu)

        val cancelMenu = menu.findItem(R.id.cancel_3ds_menu_button)
        val isAddOn = getRequiredArgs().getAncillaryStore()

        // Only an explicit false hides the second menu button; a null value leaves it visible.
        if (isAddOn == false) {
            menu.findItem(R.id.cancel_menu_button).isVisible = false
        }

        // The custom action view takes the clicks, so each click is passed to
        // performIdentifierAction so that onMenuItemSelected still handles it.
        cancelMenu.setActionView(R.layout.cancel_menu_action_layout)
        cancelMenu.actionView?.setOnClickListener { menu.performIdentifierAction(cancelMenu.itemId, 0) }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.cancel_3ds_menu_button) {
            navigateBack()
            return true
        }
        return false
    }

    override fun on3DSAuthComplete(completionUrl: String?) {
        // A URL goes to set3DSecureResult; a null URL reports the add-on order outcome as false.
        completionUrl?.let { addonCartViewModel.set3DSecureResult(it) } ?: addonCartViewModel.notifyAddonOrderProcessOutcome(false)
        // Hides the toolbar once the 3-D Secure step has ended, so the cancel button can no longer
        // be used.
        binding.toolbar.visibility = View.GONE
    }
}
