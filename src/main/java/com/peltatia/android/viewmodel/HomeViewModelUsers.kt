package com.peltatia.android.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.screen.home.HomeViewModel
import com.peltatia.android.screen.home.defaultHomeViewModelFactory

/*
 * The home screen's view model delegate, moved here from ViewModelUsers.kt with its user interface
 * and its override, so that the other delegates do not wait for the home screen's classes.
 */

interface HomeViewModelUser {
    val homeViewModel: HomeViewModel
}

private var homeViewModelFactoryOverride: ViewModelFactory<HomeViewModel>? = null

var ViewModelFactories.homeViewModelFactory: ViewModelFactory<HomeViewModel>?
    get() = homeViewModelFactoryOverride
    set(value) {
        homeViewModelFactoryOverride = value
    }

/**
 * Retrieves an instance of "HomeViewModel" bound to the fragment.
 *
 * Usage example (a fragment calling the View Model): val homeViewModel by fragmentHomeViewModel()
 */
fun <T> T.fragmentHomeViewModel(): Lazy<HomeViewModel> where T : Fragment, T : HomeViewModelUser =
    viewModels {
        // Unlike the other fragment helpers, this is scoped to the fragment's own store. Each
        // fragment instance gets a separate HomeViewModel that is cleared with that fragment, not
        // shared through the activity.
        ViewModelFactories.homeViewModelFactory ?: defaultHomeViewModelFactory(requireContext())
    }
