/*
 * Holds the views that both banner layouts share, so one code path in bind can fill either layout.
 */
package com.peltatia.android.screen.home.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

data class BannerSmallComponentStateBindingObject(
    val icon: ImageView,
    val subtitle: TextView,
    val title: TextView,
    val card: MaterialCardView,
    val bottomSeparator: View,
)
