/*
 * Converts between JSON text and Apollo query data for the two ancillary information queries and
 * picks lounge pass traveler references out of the parsed data. Parsing creates a fresh query and
 * runs OperationResponseParser with default scalar adapters over an okio buffer holding the
 * string.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.response.OperationResponseParser
import okio.Buffer
import java.math.BigDecimal

const val CODE_LOUNGE = "LOUNGE"

fun AncillaryInformationQuery.Data?.fromAncillaryInformation(): String? {
    // Serializes with a two-space indent; a null receiver gives null.
    return this?.let { it.toJson("  ") }
}

fun String?.toAncillaryInformation(): AncillaryInformationQuery.Data? {
    if (this == null) return null
    val query = AncillaryInformationQuery()
    // Any errors in the parsed response are dropped; only its data, which may be null, is
    // returned.
    val response = OperationResponseParser(query, query.responseFieldMapper(), ScalarTypeAdapters.DEFAULT).parse(Buffer().writeUtf8(this))
    return response.data
}

fun String?.toAncillaryInformationPasses(): AncillaryInformationPassesQuery.Data? {
    if (this == null) return null
    val query = AncillaryInformationPassesQuery()
    val response = OperationResponseParser(query, query.responseFieldMapper(), ScalarTypeAdapters.DEFAULT).parse(Buffer().writeUtf8(this))
    return response.data
}

fun AncillaryInformationQuery.Data?.availableLoungePassesForUsers(boundIndex: Int, segmentIndex: Int): List<String> {
    // Takes the first bound and then the first segment whose 0-based indices match, then the first
    // LOUNGE product; references that are not BigDecimal are skipped, and a null anywhere gives an
    // empty list.
    return this?.ancillaryInformation?.bounds?.firstOrNull { it?.customerBoundIndex0Based == boundIndex }?.segments?.firstOrNull { it?.customerSegmentIndex0Based == segmentIndex }?.ancillaryProducts?.firstOrNull { it?.code == CODE_LOUNGE }?.ancillaryBarcodes?.mapNotNull {
        (it?.travelerReference as? BigDecimal)?.toString()
    } ?: emptyList()
}
