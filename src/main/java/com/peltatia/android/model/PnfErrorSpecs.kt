/*
 * Maps a check-in status to the resources the UI displays for it: a title and subtitle string, an
 * icon drawable and a background color. Each subclass of the sealed hierarchy wraps a
 * PnfCheckinStatus and fixes all four resource ids as constants. Callers pick a subclass and read
 * the ids from it without further branching. Because the hierarchy is sealed, a when over
 * PnfErrorSpecs can be exhaustive without an else branch.
 */
package com.peltatia.android.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.peltatia.android.R

/**
 * status is open so each data class can override it in its primary constructor, which makes it the
 * only property used by the generated equals, hashCode and copy; two specs of the same subclass
 * are equal exactly when their statuses are equal.
 */
sealed class PnfErrorSpecs(open val status: PnfCheckinStatus) {

    /**
     * These ids are plain Int here, and the resource annotations sit only on the overrides, so
     * lint checks them only when read through a concrete subclass type.
     */
    abstract val title: Int
    abstract val subtitle: Int
    abstract val icon: Int
    abstract val bgColor: Int

    data class SuccessStatus(override val status: PnfCheckinStatus) :
        PnfErrorSpecs(status) {
        @StringRes
        override val title = R.string.empty_checkin_error

        @StringRes
        override val subtitle = R.string.empty_checkin_error

        @DrawableRes
        override val icon = R.drawable.ic_x_circle

        @ColorRes
        override val bgColor = R.color.notification_error_color
    }

    /**
     * Shares title, icon and color with SuspendedStatus; only the subtitle differs.
     */
    data class FailedStatus(override val status: PnfCheckinStatus) :
        PnfErrorSpecs(status) {
        @StringRes
        override val title = R.string.checkin_error_action_required_title

        @StringRes
        override val subtitle = R.string.checkin_error_action_required_subtitle

        @DrawableRes
        override val icon = R.drawable.ic_warning_cycle

        @ColorRes
        override val bgColor = R.color.notification_warning_color
    }

    data class SuspendedStatus(override val status: PnfCheckinStatus) :
        PnfErrorSpecs(status) {
        @StringRes
        override val title = R.string.checkin_error_action_required_title

        @StringRes
        override val subtitle = R.string.checkin_denied_explanation_part1_2

        @DrawableRes
        override val icon = R.drawable.ic_warning_cycle

        @ColorRes
        override val bgColor = R.color.notification_warning_color
    }

    data class PendingStatus(override val status: PnfCheckinStatus) :
        PnfErrorSpecs(status) {
        @StringRes
        override val title = R.string.checkin_pending_text

        @StringRes
        override val subtitle = R.string.empty_checkin_error

        @DrawableRes
        override val icon = R.drawable.ic_info_blue_full

        @ColorRes
        override val bgColor = R.color.notification_info_color

    }

    data class MissedStatus(override val status: PnfCheckinStatus) :
        PnfErrorSpecs(status) {
        @StringRes
        override val title = R.string.checkin_error_missed_title

        @StringRes
        override val subtitle = R.string.checkin_error_missed_subtitle

        @DrawableRes
        override val icon = R.drawable.ic_x_circle

        @ColorRes
        override val bgColor = R.color.notification_error_color
    }

    data class NoSpecsStatus(override val status: PnfCheckinStatus) :
        PnfErrorSpecs(status) {
        @StringRes
        override val title = R.string.empty_checkin_error

        @StringRes
        override val subtitle = R.string.empty_checkin_error

        @DrawableRes
        override val icon = R.drawable.ic_x_circle

        @ColorRes
        override val bgColor = R.color.notification_error_color
    }

}
