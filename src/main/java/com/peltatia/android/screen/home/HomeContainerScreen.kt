package com.peltatia.android.screen.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.android.databinding.HomeContainerScreenBinding

/**
 * The Home page of MainContainerScreen: the container of the home screen.
 */
class HomeContainerScreen : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = HomeContainerScreenBinding.inflate(inflater, container, false).root
}
