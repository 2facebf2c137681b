/*
 * Shows the travel conditions web page inside the shared IFrameScreen layout, with its own toolbar
 * and a close action. When the view is created it registers itself as the activity's menu
 * provider, installs the binding's toolbar as the support action bar with no title, shows progress
 * and, on a fresh creation only, loads travelConditionsUrl from the config view model's flight
 * URLs. The close item navigates back, and onResume applies the dark status bar colour.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel

class TermsAndConditionsScreen : IFrameScreen<IframeScreenBinding>(), ConfigViewModelUser, MenuProvider {

    val screenName by trackScreenName("Terms and Conditions")

    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inflateMenu()
        initToolbar()

        showProgress()

        if (savedInstanceState == null) {
            // The observer is registered only when there is no saved state, so a view recreated
            // from saved state loads nothing here. A null urls value or a null travelConditionsUrl
            // is skipped, and nothing is loaded until a later emission carries a URL.
            observe(configViewModel.flightsUrls) { urls -> urls?.travelConditionsUrl?.let { loadUrl(it) } }
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            setSupportActionBar(this@TermsAndConditionsScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    private fun inflateMenu() {
        // Tying the provider to viewLifecycleOwner with RESUMED means the close item is shown only
        // while the view is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            this@TermsAndConditionsScreen,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)
        val item = menu.findItem(R.id.close_menu_button)
        // With a custom action view, taps on that view do not reach onMenuItemSelected by
        // themselves, so the listener below forwards them through performIdentifierAction and both
        // paths end in the same handler.
        item.setActionView(R.layout.close_menu_action_layout)
        item.actionView?.setOnClickListener {
            menu.performIdentifierAction(R.id.close_menu_button, 0)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.close_menu_button -> {
                navigateBack()
                return true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.let {
            it.updateSystemBarsColors(R.attr.mainDarkStatusBar)
        }
    }
}
