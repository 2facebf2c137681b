/*
 * Shows the app name and the installed version name and code, with padding that follows the window
 * insets.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltatia.android.BuildConfig
import com.peltatia.android.R
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.AboutScreenBinding

/** About the app, from More: its name and the version that is installed. */
class AboutScreen : Screen<AboutScreenBinding>(true) {

    val screenName by trackScreenName("About")
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AboutScreenBinding =
        AboutScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The insets plus 16 raw pixels on the left, top and right; the bottom gets a fixed 16 and
        // ignores the bottom inset.
        binding.root.applyWindowInsets { binding.root.setPadding(it.left + 16, it.top + 16, it.right + 16, 16) }
        binding.aboutTitle.text = getString(R.string.about_title, getString(R.string.app_name))
        // about_version is formatted with the version name first and the version code second.
        binding.version.text = getString(R.string.about_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
    }
}
