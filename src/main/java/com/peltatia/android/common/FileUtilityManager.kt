package com.peltatia.android.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.peltatia.android.graphql.AncillaryInformationPassesQuery
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.fromAvailableExtraProducts
import com.peltatia.android.graphql.toAvailableExtraProducts
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.PnfClient
import com.peltatia.android.net.copyTo
import com.peltatia.android.screen.home.configuration.StartPageConfiguration
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Utility class for storing/removing files related to orders/bookings.
 *
 * @param context Context to get files directory.
 */
class FileUtilityManager(context: Context) {

    /**
     * Path where files are stored.
     */
    var path: File = context.filesDir

    /**
     * Downloads boarding passes for all passenger legs in [passengerLegs] for
     * the given [booking]. Boarding passes which have been downloaded already are
     * checked and will not be downloaded again.
     *
     * @param client The [PnfClient] which is used to download boarding passes.
     * @param booking [Booking] which is used to identify/construct storage path.
     * @param passengerLegs List of passenger legs which belong to a departure/arrival
     * segment which is used to identify/construct storage path.
     */
    suspend fun getBoardingPassesForSegment(
        client: PnfClient,
        booking: Booking,
        passengerLegs: List<BoardingPassMetadata.PassengerLeg>
    ) = withContext(IO) {
        for (leg in passengerLegs) {
            // Legs without a boarding pass URL are skipped. They never get a file, so
            // areBoardingPassesDownloaded keeps returning false for them.
            val boardingPassUrl = booking.getBoardingPassUrl(leg.passengerLegId) ?: continue
            // Resolves to <path>/<orderNumber>/boardingPass-<passengerLegId>.
            val file = getBoardingPassFile(booking, leg.passengerLegId)
            // Only existence is checked. An existing file is never downloaded again, whatever its
            // contents.
            if (!file.exists()) {
                val response = client.downloadBoardingPass(boardingPassUrl)
                // An unsuccessful response writes nothing, so that leg is tried again on the next
                // call.
                if (response.isSuccessful) {
                    storeBoardingPass(response.body, file)
                }
            }
        }
    }

    /**
     * Stores boarding pass body to [file].
     *
     * @param responseBody Body which contains boarding pass data.
     * @param file File to store boarding pass body to.
     */
    fun storeBoardingPass(responseBody: ResponseBody?, file: File) {
        // create all parent directories
        file.parentFile?.let { parent ->
            if (!parent.exists()) {
                parent.mkdirs()
            }
        }
        // copy response body to file
        responseBody.copyTo(file)
    }

    /**
     * Resolves File for given [booking] and [passengerLegId]
     */
    internal fun getBoardingPassFile(booking: Booking, passengerLegId: String) = File(
        path,
        listOf(
            booking.orderNumber.value,
            "boardingPass-$passengerLegId"
        ).joinToString(File.separator)
    )

    /**
     * Returns the folder where all files associated with [orderNumber] are stored.
     */
    internal fun getOrderDirectory(orderNumber: OrderNumber): File {
        // Boarding passes, lounge passes and extra products are all stored directly under this
        // folder, so removing it clears all of them for the order.
        return File("${path}/${orderNumber.value}")
    }

    /**
     * Removes all cached files specific to [orderNumber].
     *
     * @param orderNumber Ordernumber which the associated files will be removed from the cache.
     */
    fun removeAdditionalPasses(orderNumber: OrderNumber): Boolean {
        val folderToRemove = getOrderDirectory(orderNumber)
        // Returns false when there is nothing to delete, including when the path is a plain file.
        // deleteRecursively also returns false if any entry could not be removed, though others
        // may already be gone.
        if (folderToRemove.isDirectory)
            return folderToRemove.deleteRecursively()
        return false
    }

    /**
     * Returns whether all given passenger legs have their boarding passes downloaded.
     *
     * @param booking Booking to check within.
     * @param passengerLegs Passengers to check within [booking].
     *
     * @return [Boolean] Whether all given passenger legs have their boarding passes downloaded.
     */
    suspend fun areBoardingPassesDownloaded(
        booking: Booking,
        passengerLegs: List<BoardingPassMetadata.PassengerLeg>
    ): Boolean = withContext(IO) {
        // An empty list of legs returns true.
        passengerLegs.all {
            getBoardingPassFile(
                booking = booking,
                passengerLegId = it.passengerLegId
            ).exists()
        }
    }

    /**
     * Stores ancillary passes information in the provided [AncillaryInformationPassesQuery.Data].
     * If any information is found for a leg, it will be written to file(s).
     * Checks if there is an existing lounge pass for the provided data.
     * If an existing file is found it will be overwritten.
     *
     * @param orderNumber The [OrderNumber] to store the files under.
     * @param ancillaryInformation The [AncillaryInformationPassesQuery] to extract the barcode image from.
     */
    fun storeAncillaryPasses(
        orderNumber: OrderNumber,
        ancillaryInformation: AncillaryInformationPassesQuery.Data?
    ) {
        // A null anywhere along the chain skips that branch silently. Only products with code
        // "LOUNGE" produce files.
        ancillaryInformation?.ancillaryInformation?.bounds?.forEach { bound ->
            bound?.segments?.forEach { segment ->
                segment
                    ?.ancillaryProducts
                    ?.filter { it?.code == "LOUNGE" }
                    ?.forEach { product ->
                        product
                            ?.ancillaryBarcodes
                            ?.forEach { barcode ->

                                val barcodeString = barcode?.barcodeData

                                if (barcode != null && !barcodeString.isNullOrEmpty()) {
                                    val decodedString =
                                        Base64.decode(barcodeString, Base64.DEFAULT)
                                    val barcodeBitmap = BitmapFactory.decodeByteArray(
                                        decodedString,
                                        0,
                                        decodedString.size
                                    )

                                    // A barcode whose traveler reference is not a BigDecimal is
                                    // skipped and no file is written for it.
                                    val travelerReference =
                                        barcode.travelerReference as? BigDecimal

                                    // Store as PNG file
                                    travelerReference?.let {
                                        // One file per traveler, bound and segment, so a later
                                        // call for the same combination replaces it.
                                        val passFile = getLoungePassFile(
                                            orderNumber,
                                            it.toString(),
                                            bound.customerBoundIndex0Based,
                                            segment.customerSegmentIndex0Based
                                        )
                                        if (!passFile.exists()) {
                                            passFile.parentFile?.let { parent ->
                                                if (!parent.exists()) {
                                                    parent.mkdirs()
                                                }
                                            }
                                        } else {
                                            // Remove old pass
                                            passFile.delete()
                                        }
                                        storeLoungePass(barcodeBitmap!!, passFile)
                                    }
                                }
                            }
                    }
            }
        }
    }

    /**
     * Stores a lounge pass to the provided file.
     *
     * @param passBitmap The [Bitmap] to store.
     * @param file The [File] in which to store the Bitmap content in.
     *
     * @see Bitmap.compress
     */
    private fun storeLoungePass(passBitmap: Bitmap, file: File) {
        try {
            val stream = FileOutputStream(file)
            // PNG is lossless, so Bitmap.compress ignores the quality value.
            passBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
        } catch (e: Exception) {
            // Failures are only printed, so the caller cannot tell whether the pass was written.
            e.printStackTrace()
        }
    }

    /**
     * Returns the file for a lounge pass, based on the provided parameters.
     *
     * @param orderNumber The [OrderNumber] where to store the file.
     * @param travelerReference The [String] traveler reference of the file.
     * @param boundIndex The [Int] index of the bound associated with the file.
     * @param segmentIndex The [Int] index of the segment associated with the file.
     *
     * @return The [File] for a lounge pass, based on the provided parameters.
     */
    fun getLoungePassFile(
        orderNumber: OrderNumber,
        travelerReference: String,
        boundIndex: Int,
        segmentIndex: Int
    ): File {
        // travelerReference "3", boundIndex 0 and segmentIndex 1 give "loungePass_3_0_1". The full
        // path is <path>/<orderNumber>/loungePass_3_0_1.png.
        val fileName = listOf(
            "loungePass",
            travelerReference,
            boundIndex,
            segmentIndex.toString()
        ).joinToString("_")
        return File(
            path,
            listOf(
                orderNumber.value,
                "$fileName.png"
            ).joinToString(File.separator)
        )
    }

    /**
     * Serializes the given config [StartPageConfiguration] and stores it to file.
     *
     * @param configuration [StartPageConfiguration] to be stored.
     */
    @Throws(IOException::class)
    fun storeStartPageConfiguration(configuration: StartPageConfiguration) {
        // Serializing before touching the file means a serialization failure leaves the previous
        // configuration in place.
        val startConfig = moshi.adapter(StartPageConfiguration::class.java)
            .toJson(configuration)
        val file = File(path, "start_page_configuration.json")
        if (file.exists()) {
            file.delete()
        }
        // An IOException from writing propagates to the caller, as declared by @Throws.
        file.bufferedWriter().use { out -> out.write(startConfig) }
    }

    /**
     * Reads the serialized startpageconfig from the file and deserializes it.
     *
     * @return The deserialized [StartPageConfiguration] or null.
     */
    fun readStartPageConfiguration(): StartPageConfiguration? {
        // A missing file and an unreadable one both give null, so callers cannot tell them apart.
        val file = File(path, "start_page_configuration.json")
        if (!file.exists()) {
            return null
        }
        val json = file.bufferedReader().use { it.readText() }
        return try {
            moshi.adapter(StartPageConfiguration::class.java).fromJson(json) as StartPageConfiguration
        } catch (e: Exception) {
            logW(this, "Could not read start page configuration from file: $e")
            null
        }
    }

    /**
     * Serializes the given available [AvailableExtraProductsQuery] and stores it to file.
     *
     * @param availableExtraProducts The available extra products to serialize and store.
     */
    fun storeAvailableExtraProducts(
        orderNumber: String,
        availableExtraProducts: AvailableExtraProductsQuery.Data
    ) {
        // When the conversion yields null, nothing is written and any earlier file for the order
        // is kept.
        val output = availableExtraProducts.fromAvailableExtraProducts() ?: return
        val file = File(
            path,
            listOf(
                orderNumber,
                "available_extra_products.json"
            ).joinToString(File.separator)
        )
        if (!file.exists()) {
            file.parentFile?.let { parent ->
                if (!parent.exists()) {
                    parent.mkdirs()
                }
            }
        } else {
            file.delete()
        }
        file.bufferedWriter().use { out -> out.write(output) }
    }

    /**
     * Reads the serialized available extra products from the file and deserializes it.
     *
     * @return The deserialized [AvailableExtraProductsQuery] or null.
     */
    fun readAvailableExtraProducts(orderNumber: String): AvailableExtraProductsQuery.Data? {
        val file = File(
            path,
            listOf(
                orderNumber,
                "available_extra_products.json"
            ).joinToString(File.separator)
        )
        // This return leaves the function, so contents is always the file text below.
        val contents = if (!file.exists()) {
            return null
        } else {
            file.bufferedReader().use { it.readText() }
        }
        return try {
            contents.toAvailableExtraProducts()
        } catch (e: Exception) {
            logW(this, "Could not read available extra products from file: $e")
            null
        }
    }

    /**
    * Whether an API call should be made (based on the cached information stored on file).
    *
    * @param fileName The [String] name of the file to check.
    * @param orderNumber The [String] order number for which the data will be queried (and possibly fetched).
    * @param hours The [Long] age in hours after which refresh the data.
    *
    * @return [Boolean] whether an API call should be made (based on the cached information stored on file).
    */
    fun shouldUpdateFile(fileName: String, orderNumber: String, hours: Long): Boolean {
        // For fileName "available_extra_products.json" this is the same file that
        // storeAvailableExtraProducts writes.
        val file = File(path, listOf(orderNumber, fileName).joinToString(File.separator))
        if (!file.exists()) {
            // No file, make API call
            return true
        }

        // Check if file needs to be updated based on provided number of hours
        val timeDifference = System.currentTimeMillis() - file.lastModified()
        // The comparison is strict, so a file exactly `hours` old is still fresh. With hours = 24
        // the limit is 86,400,000 ms; a file modified 90,000,000 ms ago returns true. With hours =
        // 0, any file older than the current millisecond needs an update. A modification time in
        // the future gives a negative difference, so the result is false.
        val shouldUpdate = timeDifference > Duration.ofHours(hours).toMillis()

        return shouldUpdate
    }
}
