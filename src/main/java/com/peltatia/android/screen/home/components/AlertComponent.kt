/*
 * Binds an alert card layout from an AlertComponentState, filling the title, the description, an
 * optional action and a colour scheme and icon chosen by status. Both sizes use the same layout,
 * so scale does not change the result. bind first fills the text and the action, then styles the
 * card per AlertStatus, then builds the card's content description. That description can be
 * prefixed with a spoken status for warnings and errors. A missing title hides the title view and
 * shows the status icon beside the description instead.
 */
package com.peltatia.android.screen.home.components

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setDrawableStart
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.AlertComponentBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent

/**
 * onClick is wired only when the state has actionText; subclasses supply it together with scale
 * and state.
 */
abstract class AlertComponent(
    override val scale: Float,
    override val state: AlertComponentState,
    private val onClick: () -> Unit,
) : DynamicStartPageComponent() {

    override val largeLayoutRes: Int = R.layout.alert_component

    override val compactLayoutRes: Int = R.layout.alert_component

    override fun bind(inflatedView: View) {
        val view = AlertComponentBinding.bind(inflatedView)

        val context = view.root.context

        val title = state.title
        title?.let {
            view.alertTitle.text = it.asString(context)
        }
        if ( state.title == null ) {
            view.alertTitle.visibility = View.GONE
        }
        view.alertDescription.text = state.description.asString(context)
        // statusPrefix is empty in both branches; INFO falls back to it, so info alerts never get
        // a spoken status word.
        val statusPrefix = if (state.actionText != null) {
            view.alertAction.text = state.actionText?.asString(context)
            view.alertCard.apply {
                // The whole card, not just the action text, takes the click, and its accessibility
                // click action is renamed to the action text.
                setSafeOnClickListener { onClick() }
            }.renameClickAction(state.actionText?.asString(context) ?: "")
            ""
        } else {
            view.alertAction.visibility = View.GONE
            ""
        }

        // Example: a WARNING yields the localized warning string followed by " : ", which is used
        // only when announceStatus is set.
        val announcedStatusPrefix = when (state.status) {
            AlertStatus.WARNING -> {
                view.alertCard.run {
                    setCardBackgroundColor(context.getColorFromAttr(R.attr.signalsCautionTint))
                    strokeColor = context.getColorFromAttr(R.attr.signalsCautionLight)
                    // Without cardBorder the stroke width keeps whatever the layout sets.
                    if (state.cardBorder) {
                        strokeWidth = getDp(1)
                    }
                }
                view.alertTitle.run {
                    setDrawableStart(context.getDrawableCompat(R.drawable.ic_warning_cycle))
                    compoundDrawablePadding = getDp(8)
                }
                // With no title, the icon that would sit on the hidden title appears beside the
                // description, and the action is indented 28dp from the start.
                if ( state.title == null ) {
                    view.alertDescriptionIcon.run {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_warning_cycle)
                    }
                    view.alertAction.setPadding(getDp(28), getDp(0), getDp(0), getDp(0))
                }
                "${context.getString(R.string.warning)} : "
            }
            AlertStatus.ERROR -> {
                view.alertCard.run {
                    setCardBackgroundColor(context.getColorFromAttr(R.attr.signalsCriticalTint))
                    strokeColor = context.getColorFromAttr(R.attr.signalsCriticalLight)
                    if (state.cardBorder) {
                        strokeWidth = getDp(1)
                    }
                }
                view.alertTitle.run {
                    setDrawableStart(context.getDrawableCompat(R.drawable.ic_x_circle))
                    compoundDrawablePadding = getDp(8)
                }
                if ( state.title == null ) {
                    view.alertDescriptionIcon.run {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_x_circle)
                    }
                    view.alertAction.setPadding(getDp(28), getDp(0), getDp(0), getDp(0))
                }
                "${context.getString(R.string.error)} : "
            }
            AlertStatus.INFO -> {
                view.alertCard.run {
                    setCardBackgroundColor(context.getColorFromAttr(R.attr.signalsInformativeTint))
                    strokeColor = context.getColorFromAttr(R.attr.signalsInformativeLight)
                    if (state.cardBorder) {
                        strokeWidth = getDp(1)
                    }
                }
                view.alertTitle.run {
                    setDrawableStart(context.getDrawableCompat(R.drawable.ic_info_blue_full))
                    compoundDrawablePadding = getDp(8)
                }
                if ( state.title == null ) {
                    view.alertDescriptionIcon.run {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_info_blue_full)
                    }
                    view.alertAction.setPadding(getDp(28), getDp(0), getDp(0), getDp(0))
                }
                statusPrefix
            }
        }


        // Dedicated content descriptions win over the visible text; with a title both parts are
        // joined by a comma, for example "Delay, Check times".
        val rawContentDescription = if ( state.title != null ) {
            val titlePrefix = state.titleContentDescription?.asString(context) ?: title?.asString(context)
            val descriptionPrefix = state.descriptionContentDescription?.asString(context) ?: state.description.asString(context)
            "$titlePrefix, $descriptionPrefix"
        } else {
            state.descriptionContentDescription?.asString(context) ?: state.description.asString(context)
        }

        // With announceStatus, an ERROR reads as the error string, " : ", a space, then the text;
        // INFO adds only a leading space.
        view.alertCard.contentDescription =
            if (state.announceStatus) "$announcedStatusPrefix $rawContentDescription" else rawContentDescription

    }
}
