/*
 * Inflates a LoungeDetailsSectionBinding from the given inflater, optional parent and
 * attach-to-parent flag, usable as a function value wherever a binding inflater is needed.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

import android.view.LayoutInflater
import android.view.ViewGroup
import com.peltatia.android.databinding.LoungeDetailsSectionBinding

internal object InflateLoungeInfoSection : (LayoutInflater, ViewGroup?, Boolean) -> LoungeDetailsSectionBinding {



    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): LoungeDetailsSectionBinding {
        return LoungeDetailsSectionBinding.inflate(p1, p2, p3)
    }

}
