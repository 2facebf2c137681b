/*
 * Hosts the More page of the main pager by inflating its container layout, which holds MoreScreen.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.android.databinding.MoreContainerScreenBinding

/**
 * The More page of MainContainerScreen: the container of MoreScreen.
 */
class MoreContainerScreen : Fragment() {

    /**
     * No state or listeners; the layout carries all of the content.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MoreContainerScreenBinding.inflate(inflater, container, false).root
}
