/*
 * Shows the self-transfer explanation page in the screen's web frame and adds a close button to
 * the toolbar that navigates back. The page URL is built from the ancillary store URL argument and
 * the partner id. In onViewCreated the menu provider is registered first and then the fragment's
 * toolbar becomes the activity's action bar. Each resume recolours the system bars and hides the
 * activity's bottom navigation.
 */
package com.peltatia.android.screen.itinerary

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
import com.peltatia.android.common.ancillaryStoreUrl
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.screen.IFrameScreen

class SelfTransferExplanationScreen : IFrameScreen<IframeScreenBinding>(), MenuProvider {
    /**
     * A screen created without arguments still gets a bundle with ancillaryStoreUrl set.
     */
    init {
        if (arguments == null) {
            arguments = Bundle().apply {
                ancillaryStoreUrl = ""
            }
        }
    }

    val screenName by trackScreenName("Self transfer")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inflateMenu()
        initToolbar()

        if (savedInstanceState == null) {
            // For base B and partner P this loads B/from/P/rf/self-transfer. It only runs when
            // there is no saved state, so a recreated screen does not call loadUrl again here.
            loadUrl(requiredArgs.ancillaryStoreUrl + "/from/" + getPartnerId() + "/rf/self-transfer")
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            setSupportActionBar(this@SelfTransferExplanationScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    private fun inflateMenu() {
        val menuHost: MenuHost = requireActivity()
        // Tied to the view lifecycle at RESUMED, so the close item is shown only while the view is
        // resumed and is dropped when the view is destroyed.
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)

        val closeMenuButton = menu.findItem(R.id.close_menu_button)
        // A custom action view receives clicks itself, so the listener forwards them through
        // performIdentifierAction, which reaches onMenuItemSelected below.
        closeMenuButton.setActionView(R.layout.close_menu_action_layout)
        closeMenuButton.actionView?.setOnClickListener {
            menu.performIdentifierAction(R.id.close_menu_button, 0)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem) =
        when (menuItem.itemId) {
            R.id.close_menu_button -> {
                navigateBack()

                true
            }
            else -> false
        }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
        (activity as? NavigationActivity)?.binding?.bottomNavView?.visibility = View.GONE
    }
}
