/*
 * Exposes LoungeDetailsSectionBinding.inflate as a function object that takes an inflater, an
 * optional parent and an attach flag, so it can be passed wherever an inflate function is
 * expected.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

import android.view.LayoutInflater
import android.view.ViewGroup
import com.peltatia.android.databinding.LoungeDetailsSectionBinding

internal object InflateLoungeConditionsSection : (LayoutInflater, ViewGroup?, Boolean) -> LoungeDetailsSectionBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): LoungeDetailsSectionBinding {
        return LoungeDetailsSectionBinding.inflate(p1, p2, p3)
    }

}
