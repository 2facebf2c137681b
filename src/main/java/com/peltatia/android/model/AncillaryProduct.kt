package com.peltatia.android.model

import com.peltatia.android.graphql.AncillaryInformationQuery
import com.peltatia.android.graphql.CODE_LOUNGE
import com.peltatia.android.graphql.type.AncillaryStatus
import com.peltatia.android.screen.loungePasses.LoungeStatus
import java.time.LocalTime

/**
 * A lounge pass of one segment (bound and segment index, counted from 0): its state and the
 * lounge it lets in, if any.
 */
data class AncillaryProduct(
    val boundIndex: Int,
    val segmentIndex: Int,
    val status: LoungeStatus,
    val loungeInfo: AncillaryLoungeInfo?,
)

private fun AncillaryStatus.toLoungeStatus() = when (this) {
    AncillaryStatus.CONFIRMED -> LoungeStatus.SUCCESS
    AncillaryStatus.CANCELLED -> LoungeStatus.FAILED
    AncillaryStatus.PENDING, AncillaryStatus.UNKNOWN__ -> LoungeStatus.PENDING
}

private fun AncillaryInformationQuery.AsLoungeInfo.toAncillaryLoungeInfo() = AncillaryLoungeInfo(
    loungeName,
    terminal,
    LocalTime.parse(openAt),
    LocalTime.parse(closeAt),
    amenities.mapNotNull { it.name },
    conditions.mapNotNull { it.description },
)

/**
 * Every lounge product of the booking's ancillary information, in bound and segment order.
 */
fun AncillaryInformationQuery.Data?.toAncillaryPassesProducts(): List<AncillaryProduct> =
    this?.ancillaryInformation?.bounds.orEmpty().filterNotNull().flatMap { bound ->
        bound.segments.filterNotNull().flatMap { segment ->
            segment.ancillaryProducts.filterNotNull()
                .filter { it.code == CODE_LOUNGE }
                .map {
                    AncillaryProduct(
                        bound.customerBoundIndex0Based,
                        segment.customerSegmentIndex0Based,
                        it.ancillaryStatus.toLoungeStatus(),
                        it.productInfo?.asLoungeInfo?.toAncillaryLoungeInfo(),
                    )
                }
        }
    }

/**
 * The segment's lounge pass; a segment without one is NOT_AVAILABLE.
 */
fun List<AncillaryProduct>.findLoungeAncillaryProduct(boundIndex: Int, segmentIndex: Int): AncillaryProduct =
    firstOrNull { it.boundIndex == boundIndex && it.segmentIndex == segmentIndex }
        ?: AncillaryProduct(boundIndex, segmentIndex, LoungeStatus.NOT_AVAILABLE, null)

@JvmName("findLoungeAncillaryProductIn")
fun findLoungeAncillaryProduct(products: List<AncillaryProduct>, boundIndex: Int, segmentIndex: Int) =
    products.findLoungeAncillaryProduct(boundIndex, segmentIndex)
