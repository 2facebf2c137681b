package com.peltatia.android.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.util.Locale

/**
 * Represents metadata for boarding passes, including travel documents, passenger details, and legs.
 * @param provider The boarding pass provider. PNF or Airobot
 * @param boardingPasses List of boarding passes, grouped per format.
 * @param legs The legs of the booking.
 * @param passengers The passengers in booking.
 */
data class BoardingPassMetadata(
      val provider: BoardingPassProvider,
      val boardingPasses: List<PerFormatBoardingPasses>,
      val legs: List<Leg>,
      val passengers: List<Passenger>,
) {

    /**
     * Get the boarding group for a given passenger and leg
     */
    fun getBoardingGroup(
          passengerLegId: String,
          passengerId: String,
    ): String? {
        // A format whose matching entry has a null boarding group is skipped, and the next format
        // is searched.
        return boardingPasses.firstNotNullOfOrNull { perFormat ->
            perFormat.passengerLegs
                  .find { it.passengerLegId == passengerLegId && it.passengerId == passengerId }
                  ?.boardingGroup
        }
    }

    /**
     * Get the seat for a given passenger and leg
     */
    fun getPassengerSeat(
          passengerLeg: PassengerLeg,
    ): String? {
        val passenger = passengers.firstOrNull { it.passengerId == passengerLeg.passengerId } ?: return null
        // A null seat list and a missing seat for this leg both give null.
        val seat = passenger.seats?.firstOrNull { it.passengerLegId == passengerLeg.passengerLegId } ?: return null
        return seat.seatNumber
    }

    /**
     * Get the leg from a given passenger leg id
     */
    fun getLegFromPassengerLegId(passengerLegId: String): Leg? {
        // When several legs hold the id, the first one in list order is returned.
        return legs.firstOrNull { leg -> leg.passengerLegs.any { it.passengerLegId == passengerLegId } }
    }

    /**
     * Get the passenger details from a given passenger id
     */
    fun getPassengerDetails(passengerId: String): Passenger? {
        return passengers.firstOrNull { it.passengerId == passengerId }
    }

    /**
     * Get the passenger legs for a given leg
     */
    fun getPassengerLegs(leg: Leg): List<PassengerLeg> {
        return leg.passengerLegs
    }

    /**
     * Get the boarding pass URL for a given passenger leg
     */
    fun getBoardingPassUrl(passengerLegId: String): String? {
        // Only "wallet" and "pdf" formats are searched, in list order. The first entry with the id
        // decides, so a null URL there gives null even if a later format has one.
        return boardingPasses
              .asSequence()
              .filter { it.format == "wallet" || it.format == "pdf" }
              .flatMap { it.passengerLegs.asSequence() }
              .firstOrNull { it.passengerLegId == passengerLegId }?.boardingPassUrl
    }

    /**
     * Get the google pay url for a passenger leg.
     */
    fun getPnFBoardingPassGPayUrl(passengerLegId: String): String? {
        // Any format is searched, and the first non-null wallet URL wins.
        return boardingPasses.firstNotNullOfOrNull { perFormat ->
            perFormat.passengerLegs.find { it.passengerLegId == passengerLegId }?.walletUrl
        }
    }

    /**
     * Get the wallet URL of each passenger, keyed by full name, for a given leg
     */
    fun getPassengerWalletUrls(legId: Int): Map<String, String?> {
        // Legs with a null legId never match, so they always give an empty map.
        val leg = legs.find { it.legId == legId } ?: return emptyMap()
        val passengerLegIds = leg.passengerLegs.map { it.passengerLegId }.toSet()

        // Only "passkit" and "google_wallet" entries count here, unlike hasWalletUrlForLeg, which
        // accepts any format.
        val walletPasses = boardingPasses
              .asSequence()
              .filter { it.format == "passkit" || it.format == "google_wallet" }
              .flatMap { it.passengerLegs.asSequence() }
              .filter { passengerLegIds.contains(it.passengerLegId) }
              .toList()

        // Every passenger gets a key, with null when no pass exists. Two passengers with the same
        // full name collapse into one key, and the later one in the list wins.
        return passengers.associate { passenger ->
            val passengerPass = walletPasses.find { it.passengerId == passenger.passengerId }
            passenger.fullName to passengerPass?.walletUrl
        }
    }

    /**
     * Check if a leg has any wallet passes
     */
    fun hasWalletUrlForLeg(leg: Leg): Boolean {
        // Any format counts here, so this can be true while getPassengerWalletUrls shows only
        // nulls.
        val passengerLegIds = leg.passengerLegs.map { it.passengerLegId }.toSet()
        return boardingPasses
              .flatMap { it.passengerLegs }
              .any { passengerLeg -> passengerLeg.passengerLegId in passengerLegIds && passengerLeg.walletUrl != null }
    }

    /**
     * Get the travel docs URL for a given booking
     */
    fun getTravelDocsUrl(
          oldOrderNumber: String,
    ): String {
          // The first non-null apiURL across all legs, in order, is used. Without one, the URL is
          // built from the order number and the device's language code, for example "en".
          return this.legs
                .flatMap { it.passengerLegs }
                .firstNotNullOfOrNull { it.apiURL }
                ?: "https://console.passnfly.com/checkin/activate/$oldOrderNumber?language=${Locale.getDefault().language}"
    }

    /**
     * Represents the provider of the boarding pass.
     */
    enum class BoardingPassProvider {
        PNF,
        AIROBOT,
    }

    /**
     * Represents the boarding passes for different formats (e.g., wallet, Apple/Google Wallet/PDF).
     * @param format The format of the boarding pass.
     * @param passengerLegs List of passenger legs.
     */
    data class PerFormatBoardingPasses(
          val format: String,
          val passengerLegs: List<BoardingPass>,
    )

    /**
     * Represents a boarding pass for a specific passenger and leg.
     * @param passengerId The ID of the passenger.
     * @param passengerLegId The ID of the passenger leg.
     * @param boardingGroup The boarding group.
     * @param boardingPassUrl The URL of the boarding pass.
     * @param walletUrl The URL of the wallet pass.
     */
    data class BoardingPass(
          val passengerId: String,
          val passengerLegId: String,
          val boardingGroup: String?,
          val boardingPassUrl: String?,
          val walletUrl: String?,
    )

    /**
     * Represents a passenger in the booking.
     * @param fullName The full name of the passenger.
     * @param passengerId The ID of the passenger.
     * @param seats List of seats.
     * @param travelDocuments List of travel documents.
     * @param apis List of APIs.
     */
    data class Passenger(
          val fullName: String,
          val passengerId: String,
          val seats: List<PassengerSeat>?,
          val travelDocuments: List<PassengerTravelDocument>?,
          val apis: List<PassengerAPI>,
    )

    /**
     * Represents a seat assigned to a passenger.
     * @param passengerLegId The ID of the passenger leg.
     * @param seatNumber The seat number.
     */
    data class PassengerSeat(
          val passengerLegId: String,
          val seatNumber: String,
    )

    /**
     * Represents a travel document for a passenger.
     * @param type The type of the document.
     */
    data class PassengerTravelDocument(
          val type: String,
    )

    /**
     * Represents API information for a passenger.
     * @param gender The gender of the passenger.
     * @param passengerLegId List of passenger leg IDs.
     */
    data class PassengerAPI(
          val gender: String?,
          val passengerLegId: List<String>,
    )

    /**
     * Represents a leg of the booking/journey.
     * @param legId The ID of the leg.
     * @param carrierId The ID of the carrier.
     * @param carrierName The name of the carrier.
     * @param flightNumber The flight number.
     * @param departureDate The departure date.
     * @param departureTime The departure time.
     * @param departureAirport The departure airport.
     * @param arrivalAirport The arrival airport.
     * @param passengerLegs List of passenger legs.
     * @param boardingTime The boarding time.
     */
    data class Leg(
          val legId: Int?,
          val carrierId: String,
          val carrierName: String,
          val flightNumber: Int,
          val departureDate: LocalDate,
          val departureTime: String,
          val departureAirport: String,
          val arrivalAirport: String,
          val passengerLegs: List<PassengerLeg>,
          val boardingTime: String?,
    )

    /**
     * Represents a passenger leg in a booking.
     * @param passengerLegId The ID of the passenger leg.
     * @param passengerId The ID of the passenger.
     * @param status The status of the passenger leg.
     * @param apiURL The URL of the API.
     * @param requiresApi Whether the passenger leg requires API.
     */
    data class PassengerLeg(
          val passengerId: String,
          val passengerLegId: String,
          var status: String,
          val apiURL: String?,
          val requiresApi: Boolean?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PassengerLeg> = Creator()
        }

        class Creator : Parcelable.Creator<PassengerLeg> {
            override fun createFromParcel(source: Parcel): PassengerLeg {
                // Reads must follow the exact order of writeToParcel. The three required strings
                // throw if the parcel holds null there.
                return PassengerLeg(
                      passengerId = source.readString()!!,
                      passengerLegId = source.readString()!!,
                      status = source.readString()!!,
                      apiURL = source.readString(),
                      // A leading 0 marks a null value; otherwise the flag is followed by the value itself
                      requiresApi = if (source.readInt() == 0) null else source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PassengerLeg?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 0 means no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
              dest: Parcel,
              flags: Int,
        ) {
            // Field order here is the wire format that createFromParcel reads back, so reordering
            // either side corrupts every field after the change.
            dest.writeString(passengerId)
            dest.writeString(passengerLegId)
            dest.writeString(status)
            dest.writeString(apiURL)
            // The else branch writes the presence flag 1 before this outer call runs, because the
            // argument is evaluated first, so a non-null value goes out as 1 followed by 1 or 0,
            // and null as a single 0.
            dest.writeInt(
                  when {
                      requiresApi == null -> 0
                      else -> {
                          dest.writeInt(1)
                          if (requiresApi) 1 else 0
                      }
                  },
            )
        }
    }
}
