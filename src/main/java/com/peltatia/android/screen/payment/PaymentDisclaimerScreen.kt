/*
 * Shows the legal document whose URL is in the arguments, on top of IFrameScreen, with a close
 * button in a toolbar that serves as the action bar. PaymentScreen opens it with a copy of its own
 * arguments plus paymentDisclaimerUrl. The menu is added against the view lifecycle and is shown
 * only while the screen is resumed. Closing simply navigates back.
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
import com.peltatia.android.common.getPaymentDisclaimerUrl
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.navigateBack
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.screen.IFrameScreen

class PaymentDisclaimerScreen: IFrameScreen<IframeScreenBinding>(), MenuProvider {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateMenu()
        initToolbar()

        // The URL is loaded only on first creation, so a screen rebuilt from saved state does not
        // load it again here.
        if (savedInstanceState == null) {
            loadUrl(getRequiredArgs().getPaymentDisclaimerUrl())
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.run {
            setSupportActionBar(this@PaymentDisclaimerScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    private fun inflateMenu() {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)

        val closeMenu = menu.findItem(R.id.close_menu_button)
        val isAddOn = getRequiredArgs().getAncillaryStore()

        // Hidden only when the ancillary-store flag is exactly false; null leaves the button
        // shown.
        if (isAddOn == false) {
            menu.findItem(R.id.cancel_menu_button).isVisible = false
        }

        // Clicks on the custom action view are sent back through the menu, so onMenuItemSelected
        // still sees them.
        closeMenu.setActionView(R.layout.close_menu_action_layout)
        closeMenu.actionView?.setOnClickListener { menu.performIdentifierAction(closeMenu.itemId, 0) }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Any other item is left for other menu providers to handle.
        if (menuItem.itemId == R.id.close_menu_button) {
            navigateBack()
            return true
        }
        return false
    }
}
