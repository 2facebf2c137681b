/*
 * Turns a list of provider check-in statuses into an optional warning alert for the home screen.
 * generateState scans the statuses in order and returns one fixed warning state, built only from
 * string resources, at the first status in the action-required, missed or failed set. That card is
 * bordered and its status is not announced.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.model.ProviderCheckinStatus

data class CheckinAlertComponentState(
    override val status: AlertStatus,
    override val cardBorder: Boolean,
    override val announceStatus: Boolean,
    override val title: UiText?,
    override val titleContentDescription: UiText?,
    override val description: UiText,
    override val descriptionContentDescription: UiText?,
    override val actionText: UiText?
) : AlertComponentState() {

    companion object {
        fun generateState(checkInStatuses: List<ProviderCheckinStatus>): CheckinAlertComponentState? {
            // Warn as soon as any check-in requires action, was missed or failed.
            checkInStatuses.forEach {
                if (listOf(
                        ProviderCheckinStatus.ACTION_REQUIRED,
                        ProviderCheckinStatus.MISSED,
                        ProviderCheckinStatus.FAILED
                    ).contains(it)
                ) {
                    // The alert holds no per-provider detail, so one bad status and several give
                    // the same result; for example, [ACTION_REQUIRED, FAILED] returns at the first
                    // element.
                    return CheckinAlertComponentState(
                        status = AlertStatus.WARNING,
                        cardBorder = true,
                        announceStatus = false,
                        title = UiText.StringResource(R.string.check_in_requires_action),
                        titleContentDescription = null,
                        description = UiText.StringResource(R.string.check_in_failed),
                        descriptionContentDescription = null,
                        actionText = UiText.StringResource(R.string.view_status_action),
                    )
                }
            }
            // Reached for an empty list or when every status lies outside the three, so callers
            // get null for no alert.
            return null
        }
    }
}
