package com.peltatia.android.screen

import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel

/**
 * A loading sheet that waits for a request of the activity's add-on cart.
 */
abstract class AddonCartLoadingScreen : LoadingScreen(), AddonCartViewModelUser {
    override val addonCartViewModel: AddonCartViewModel by activityAddonCartViewModel()
}
