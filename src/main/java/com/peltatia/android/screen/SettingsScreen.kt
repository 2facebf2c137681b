/*
 * Shows the favourite airport from the settings view model, opens the airport selection to pick
 * one and saves on demand. The save button is enabled only while the view model reports that a
 * save is possible, and the saved message stays until a new pick makes one possible again.
 * settingsScreenVisible is true exactly between onResume and onPause, and other code reads it
 * while this screen is in front.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.peltatia.android.R
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.SettingsScreenBinding
import com.peltatia.android.model.getReadableAirport
import com.peltatia.android.screen.airportSelection.AirportSelectionFocus
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activitySettingsViewModel

/**
 * The user's settings: the home airport, picked in the airport selection (favourite mode) and
 * kept once saved. While it is shown, leaving the More tab warns about a pick not yet saved.
 */
class SettingsScreen : Screen<SettingsScreenBinding>(true), SettingsViewModelUser {

    val screenName by trackScreenName("Settings")
    override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsScreenBinding =
        SettingsScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets plus 16 raw pixels on three sides; the bottom is a fixed 16.
        binding.root.applyWindowInsets { binding.root.setPadding(it.left + 16, it.top + 16, it.right + 16, 16) }
        binding.favAirportCard.setSafeOnClickListener {
            // Opens the selection in favourite mode with the From field focused.
            navigate(R.id.action_SettingsScreen_to_airportSelectionScreen,
                bundleOf("isFavSelection" to true, "isFromField" to AirportSelectionFocus.From.item))
        }
        binding.saveButton.setSafeOnClickListener {
            settingsViewModel.saveSettings()
            // Shown before showSettings, which hides it again if a save still counts as possible.
            binding.savedMessage.visibleElseGone { true }
            showSettings()
        }
        // A pick made in the selection screen refreshes the value and the button.
        viewLifecycleOwner.observe(settingsViewModel.favAirportPicked) { showSettings() }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, since onPause always resets it.
        settingsViewModel.settingsScreenVisible = true
        showSettings()
    }

    override fun onPause() {
        super.onPause()
        settingsViewModel.settingsScreenVisible = false
    }

    private fun showSettings() {
        // Null when no airport is set; the empty-state text is shown then.
        val airport = settingsViewModel.hasFavAirport()
        binding.favAirportValue.text = airport?.getReadableAirport(requireContext())
            ?: getString(R.string.settings_fav_airport_empty)
        binding.saveButton.isEnabled = settingsViewModel.isSavePossible()
        // The message is hidden once an unsaved pick exists, and otherwise left as it is.
        if (settingsViewModel.isSavePossible()) binding.savedMessage.visibleElseGone { false }
    }
}
