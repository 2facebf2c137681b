/*
 * Lounge row for one segment: origin airport label, origin time and its matched lounge product.
 */
package com.peltatia.android.screen.loungePasses

import com.peltatia.android.common.UiText
import com.peltatia.android.model.AncillaryProduct
import java.time.ZonedDateTime

data class SegmentLounge(
    val segmentName: UiText,
    val segmentDate: ZonedDateTime,
    val ancillaryProduct: AncillaryProduct
)
