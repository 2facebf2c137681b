/*
 * Stand-in for the maker's servers, which can't be had: the site GraphQL endpoint, the config API,
 * the trip service (MTP) subscribe call, Pass'n'fly boarding-pass downloads, Airobot check-in
 * metadata, the wallet token service and the site's flight-search result page. One small in-process HTTP server on a free localhost
 * port; it keeps the orders of stubs/backend/orders.json in memory and computes every answer from them
 * and from the request; the airport search answers from stubs/backend/airports.json.
 */
package com.peltatia.android.standin

import android.os.Looper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import org.robolectric.Shadows.shadowOf

@Suppress("UNCHECKED_CAST")
class StandInBackEnd(private val dataFile: File = File("stubs/backend/orders.json")) : AutoCloseable {

    companion object {
        private var instance: StandInBackEnd? = null

        /**
         * The one server of this JVM, with its data loaded afresh: the app's service getters keep
         * the first address they are given, so every test that runs the app talks to this one.
         */
        fun shared(): StandInBackEnd = (instance ?: StandInBackEnd().also { instance = it }).apply { reset() }
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var data = load()
    private val site get() = data["site"] as MutableMap<String, Any?>
    val orders get() = data["orders"] as List<MutableMap<String, Any?>>

    private fun load() = normalize(json.fromJson(dataFile.readText())) as MutableMap<String, Any?>

    /** Back to the data file's state: stored orders, sessions and verifications as at the start. */
    fun reset() {
        data = load()
        sessions.clear()
        verificationCodes.clear()
        verificationCookies.clear()
    }
    private val sessions = mutableMapOf<String, MutableMap<String, Any?>>()
    /** The airports and cities the flight search knows, from airports.json beside the orders. */
    private val airports = json.fromJson(File(dataFile.parentFile, "airports.json").readText()) as List<Map<String, Any?>>
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Base URL of this server, e.g. http://localhost:40123/ */
    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    fun url(path: String) = baseUrl + path.removePrefix("/")

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                try {
                    handle(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    reply(it, 500, mapOf("error" to e.toString()))
                }
            }
        }
        server.start()
    }

    /** Stops the server, unless it is the shared one, which serves until the JVM ends. */
    override fun close() {
        if (this !== instance) server.stop(0)
    }

    fun order(orderNumber: String) = orders.first { it["orderNumber"] == orderNumber }

    /** The Remote Config settings that point the app's services at this server. */
    val remoteConfigSettings: Map<String, String>
        get() = mapOf(
            "MappConfigServiceBaseUrl" to url("config/"), "SiteBaseUrl" to baseUrl, "MtpServiceBaseUrl" to url("mtp/"),
            "PnfServiceBaseUrl" to url("pnf/"), "AirobotServiceBaseUrl" to baseUrl, "TripStackServiceBaseUrl" to url("tripstack/"),
            "OrderPageTextsServiceBaseUrl" to url("texts/"), "WalletServiceBaseUrl" to url("wallet/"), "AirobotAPIToken" to "stand-in",
        )

    /** Under Robolectric: keeps the Remote Config defaults the app loaded and points the base URLs here. */
    fun pointRemoteConfigHere() {
        val remoteConfig = Firebase.remoteConfig
        val task = remoteConfig.setDefaultsAsync(remoteConfig.all.mapValues { it.value.asString() } + remoteConfigSettings)
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().decodeToString()
        val request = if (!body.trimStart().startsWith("{")) emptyMap<String, Any?>() else normalize(json.fromJson(body)) as Map<String, Any?>
        val query = exchange.requestURI.rawQuery?.split("&")?.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        } ?: emptyMap()
        when {
            path == "/graphql" -> reply(exchange, 200, graphQL(exchange, request))
            path.startsWith("/config/") -> reply(exchange, 200, config(path.removePrefix("/config/"), request))
            path == "/mtp/subscribe" -> subscribe(exchange, request)
            path.startsWith("/auth/") -> emailAuth(exchange, path.removePrefix("/auth/"), request)
            path.startsWith("/pnf/metadata/") -> boardingPassMetadata(exchange, path.removePrefix("/pnf/metadata/"))
            path.startsWith("/pnf/boardingpass/") -> boardingPass(exchange, path.removePrefix("/pnf/boardingpass/"))
            path.startsWith("/api/v2/checkin/") -> airobot(exchange, path.removePrefix("/api/v2/checkin/"), query)
            path == "/wallet/token" -> walletToken(exchange)
            path.startsWith("/wallet/pass/") -> walletPass(exchange, path.removePrefix("/wallet/pass/"))
            path == "/tripstack/device" -> deviceConfiguration(exchange, request)
            path == "/texts/texts/FARE_RULES" -> fareRules(exchange, query["language"])
            path == "/site/flights/book" -> book(exchange, body)
            path == "/site/booking/confirmation" -> bookingReceived(exchange, query)
            path.startsWith("/texts/texts/") -> productTexts(exchange, path.removePrefix("/texts/texts/"), query["language"])
            path == "/payment/cardToken" -> cardToken(exchange, request)
            path.startsWith("/3ds/") -> threeDSecure(exchange, path.removePrefix("/3ds/"), body)
            path == "/payment/complete" -> send(exchange, 200, "<html><body>${query["result"]}</body></html>".toByteArray())
            path == "/site/flights/results" || path.startsWith("/from/") && "/air/" in path -> searchResultPage(exchange)
            else -> reply(exchange, 404, mapOf("error" to "NOT_FOUND", "path" to path))
        }
    }

    // ---- trip service -------------------------------------------------------------------------

    private fun findOrder(orderNumber: Any?, email: Any?) = orders.firstOrNull {
        it["orderNumber"] == orderNumber && (it["email"] as String).equals(email as? String, ignoreCase = true)
    }

    private fun subscribe(exchange: HttpExchange, request: Map<String, Any?>) {
        val order = findOrder(request["orderNumber"], request["email"])
        when {
            order == null -> reply(exchange, 404, mapOf("error" to "ORDER_NOT_FOUND"))
            else -> {
                val token = UUID.randomUUID().toString()
                sessions[token] = order
                reply(exchange, 200, mapOf("accessToken" to token, "orderNumber" to order["orderNumber"]))
            }
        }
    }

    private val verificationCodes = mutableMapOf<String, String>()
    private val verificationCookies = mutableMapOf<String, String>()

    /** The code the site "emails" when asked to verify [email]; the start command prints it too. */
    fun verificationCode(email: String) = verificationCodes[email.lowercase()]

    private fun isVerified(exchange: HttpExchange, order: Map<String, Any?>) = order["emailVerified"] != false ||
        exchange.requestHeaders.getFirst("Cookie")?.split(";")?.map { it.trim().substringAfter("verification=") }
            ?.any { verificationCookies[it] == (order["email"] as String).lowercase() } == true

    private fun emailAuth(exchange: HttpExchange, call: String, request: Map<String, Any?>) {
        val email = (request["email"] as? String)?.lowercase()
        val order = findOrder(request["orderNumber"], email)
        when (call) {
            "requestVerification" -> reply(exchange, 200, mapOf("instruction" to when {
                order == null -> "FAILED"
                isVerified(exchange, order) -> "AUTHENTICATED"
                else -> "CHALLENGED".also {
                    verificationCodes[email!!] = (100000..999999).random().toString()
                    println("Stand-in: verification code for $email is ${verificationCodes[email]}")
                }
            }))
            "verify" -> if (email != null && verificationCodes[email] == request["code"]) {
                val cookie = UUID.randomUUID().toString()
                verificationCookies[cookie] = email
                verificationCodes.remove(email)
                exchange.responseHeaders.add("Set-Cookie", "verification=$cookie; Path=/; HttpOnly")
                reply(exchange, 200, mapOf("verified" to true))
            } else {
                reply(exchange, 401, mapOf("verified" to false))
            }
            "status" -> reply(exchange, 200, mapOf("verified" to (order != null && isVerified(exchange, order))))
            else -> reply(exchange, 404, mapOf("error" to "UNKNOWN_CALL"))
        }
    }

    private fun walletToken(exchange: HttpExchange) {
        val order = sessionOrder(exchange) ?: return reply(exchange, 401, mapOf("error" to "UNAUTHORIZED"))
        reply(exchange, 200, mapOf("token" to "wallet-${order["orderNumber"]}-${UUID.randomUUID()}"))
    }

    /** Keeps the device configuration (push token, locale...) on the subscribed order. */
    private fun deviceConfiguration(exchange: HttpExchange, request: Map<String, Any?>) {
        val order = sessionOrder(exchange) ?: return reply(exchange, 401, mapOf("error" to "UNAUTHORIZED"))
        order["device"] = request
        reply(exchange, 200, mapOf("stored" to true))
    }

    /** The texts of an extra product in the language asked for, else in English. */
    private fun productTexts(exchange: HttpExchange, productCode: String, language: String?) {
        sessionOrder(exchange) ?: return reply(exchange, 401, mapOf("error" to "UNAUTHORIZED"))
        val texts = (data["productTexts"] as Map<String, Map<String, Any?>>)[productCode]
            ?: return reply(exchange, 404, mapOf("error" to "NO_TEXTS"))
        reply(exchange, 200, texts[language?.substringBefore("-")] ?: texts["en"])
    }

    private val fareRules = normalize(json.fromJson(File(dataFile.parentFile, "fare_rules.json").readText())) as Map<String, Map<String, Map<String, Any?>>>

    /**
     * The fare rules of the session's order (fare_rules.json, by the order's first flight that has
     * rules) as the order page's legal text: the description, then each rule's header as a heading
     * and its content. An order without such a flight gets the site's FARE_RULES text.
     */
    private fun fareRules(exchange: HttpExchange, language: String?) {
        val order = sessionOrder(exchange) ?: return reply(exchange, 401, mapOf("error" to "UNAUTHORIZED"))
        val flights = ((order["orderNew"] as Map<String, Any?>)["trips"] as List<Map<String, Any?>>).flatMap { trip ->
            (trip["bounds"] as List<Map<String, Any?>>).flatMap { it["segments"] as List<Map<String, Any?>> }.mapNotNull { it["flightNumber"] } }
        val texts = flights.firstNotNullOfOrNull { fareRules[it] } ?: return productTexts(exchange, "FARE_RULES", language)
        val rules = texts[language?.substringBefore("-")] ?: texts.getValue("en")
        val legal = "<p>${rules["description"]}</p>" + (rules["rules"] as List<Map<String, String>>)
            .joinToString("") { "<h3>${it["header"]}</h3><p>${it["content"]}</p>" }
        reply(exchange, 200, mapOf("legalInformation" to legal, "upsellTextWhenBooked" to null))
    }

    private fun sessionOrder(exchange: HttpExchange) =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] }

    // ---- boarding passes ----------------------------------------------------------------------

    private fun passengerLegs(order: Map<String, Any?>) = (order["legs"] as? List<Map<String, Any?>>).orEmpty()
        .flatMap { leg -> (leg["passengers"] as List<Map<String, Any?>>).map { leg to it } }

    private fun boardingPass(exchange: HttpExchange, id: String) {
        val order = orders.firstOrNull { it["orderNumber"] == id.substringBefore("/") }
        val (leg, passenger) = order?.let { passengerLegs(it) }?.firstOrNull { it.second["passengerLegId"] == id.substringAfter("/") }
            ?: return reply(exchange, 404, mapOf("error" to "BOARDING_PASS_NOT_FOUND"))
        val text = "BOARDING PASS ${order["orderNumber"]} ${passenger["fullName"]} ${leg["carrierId"]}${leg["flightNumber"]} " +
            "${leg["departureAirport"]}-${leg["arrivalAirport"]} ${leg["departureDate"]} seat ${passenger["seat"]}"
        if (boardingPassFormat(order) == "wallet") {
            exchange.responseHeaders.add("Content-Type", "image/png")
            return send(exchange, 200, qrPng(text))
        }
        exchange.responseHeaders.add("Content-Type", "application/pdf")
        send(exchange, 200, pdf(text))
    }

    /** An order's passes come from its "boardingPasses" provider (PNF unless it names AIROBOT) as PDFs, or as images in the "wallet" format. */
    private fun boardingPassProvider(order: Map<String, Any?>) = (order["boardingPasses"] as? Map<String, Any?>)?.get("provider") ?: "PNF"
    private fun boardingPassFormat(order: Map<String, Any?>) = (order["boardingPasses"] as? Map<String, Any?>)?.get("format") ?: "pdf"

    /** The Google Wallet links of the passengers whose leg holds a wallet pass. */
    private fun walletPasses(order: Map<String, Any?>) = passengerLegs(order).filter { it.second["walletPass"] == true }.map { (_, p) ->
        mapOf("passengerId" to p["passengerId"], "passengerLegId" to p["passengerLegId"], "boardingGroup" to p["boardingGroup"],
            "boardingPassUrl" to null, "walletUrl" to url("wallet/pass/${order["orderNumber"]}/${p["passengerLegId"]}"))
    }

    /** The wallet pass a Google Wallet link opens: the passenger's leg, as the wallet service holds it. */
    private fun walletPass(exchange: HttpExchange, id: String) {
        val order = orders.firstOrNull { it["orderNumber"] == id.substringBefore("/") }
        val (leg, passenger) = order?.let { passengerLegs(it) }?.firstOrNull { it.second["passengerLegId"] == id.substringAfter("/") && it.second["walletPass"] == true }
            ?: return reply(exchange, 404, mapOf("error" to "WALLET_PASS_NOT_FOUND"))
        reply(exchange, 200, mapOf("orderNumber" to order["orderNumber"], "passenger" to passenger["fullName"], "flight" to "${leg["carrierId"]}${leg["flightNumber"]}",
            "from" to leg["departureAirport"], "to" to leg["arrivalAirport"], "date" to leg["departureDate"], "seat" to passenger["seat"]))
    }

    /** A QR-like PNG of [text]: a grid of modules drawn from the text's SHA-256, with the three corner squares. */
    private fun qrPng(text: String): ByteArray {
        val bits = java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).let { hash -> (0 until 625).map { (hash[it / 8 % 32].toInt() shr (it % 8)) and 1 == 1 } }
        val size = 25
        val scale = 8
        val image = java.awt.image.BufferedImage((size + 2) * scale, (size + 2) * scale, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val (mx, my) = x / scale - 1 to y / scale - 1
            val corner = listOf(0 to 0, size - 7 to 0, 0 to size - 7).firstOrNull { (cx, cy) -> mx - cx in 0..6 && my - cy in 0..6 }
            val dark = when {
                mx !in 0 until size || my !in 0 until size -> false
                corner != null -> (mx - corner.first).let { dx -> (my - corner.second).let { dy -> dx == 0 || dy == 0 || dx == 6 || dy == 6 || (dx in 2..4 && dy in 2..4) } }
                else -> bits[my * size + mx]
            }
            image.setRGB(x, y, if (dark) 0x000000 else 0xFFFFFF)
        }
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** PnF boarding-pass metadata of an order, for the auth that the config API gives its brand. */
    private fun boardingPassMetadata(exchange: HttpExchange, orderNumber: String) {
        val order = orders.firstOrNull { it["orderNumber"] == orderNumber }
            ?: return reply(exchange, 404, mapOf("error" to "ORDER_NOT_FOUND"))
        val auth = config("getPnfAuth", mapOf("Brand" to order["brand"]))
        if (exchange.requestHeaders.getFirst("X-Auth-Name") != auth["name"] || exchange.requestHeaders.getFirst("X-Auth-Token") != auth["auth"]) {
            return reply(exchange, 401, mapOf("error" to "UNAUTHORIZED"))
        }
        val legs = passengerLegs(order)
        reply(exchange, 200, mapOf(
            "provider" to boardingPassProvider(order),
            "boardingPasses" to listOf(mapOf("format" to boardingPassFormat(order), "passengerLegs" to legs.map { (_, p) ->
                mapOf("passengerId" to p["passengerId"], "passengerLegId" to p["passengerLegId"], "boardingGroup" to p["boardingGroup"],
                    "boardingPassUrl" to url("pnf/boardingpass/$orderNumber/${p["passengerLegId"]}"), "walletUrl" to null)
            }), mapOf("format" to "google_wallet", "passengerLegs" to walletPasses(order))),
            "legs" to (order["legs"] as? List<Map<String, Any?>>).orEmpty().map { leg ->
                leg.filterKeys { it != "passengers" } + ("passengerLegs" to (leg["passengers"] as List<Map<String, Any?>>).map {
                    mapOf("passengerId" to it["passengerId"], "passengerLegId" to it["passengerLegId"], "status" to it["status"], "apiURL" to null, "requiresApi" to false)
                })
            },
            "passengers" to legs.groupBy { it.second["passengerId"] }.map { (id, list) ->
                mapOf("fullName" to list.first().second["fullName"], "passengerId" to id, "travelDocuments" to null, "apis" to emptyList<Any>(),
                    "seats" to list.map { (_, p) -> mapOf("passengerLegId" to p["passengerLegId"], "seatNumber" to p["seat"]) })
            },
        ))
    }

    /** Airobot's boarding passes for a check-in request id that the order's legs name, one per passenger leg. */
    private fun airobot(exchange: HttpExchange, requestId: String, query: Map<String, String>) {
        if (query["api_token"].isNullOrBlank()) return reply(exchange, 401, mapOf("error" to "MISSING_API_TOKEN"))
        val passengers = orders.flatMap { passengerLegs(it) }.map { it.second }.filter { it["checkinRequestId"] == requestId }
        if (passengers.isEmpty()) return reply(exchange, 404, mapOf("error" to "CHECKIN_NOT_FOUND"))
        reply(exchange, 200, mapOf("boarding_passes" to passengers.map {
            mapOf("seat_number" to it["seat"], "gate_close_time" to it["gateCloseTime"], "boarding_group" to it["boardingGroup"])
        }))
    }

    /** A one-page PDF that shows [text]. */
    private fun pdf(text: String): ByteArray {
        val content = "BT /F1 12 Tf 20 100 Td (${text.replace("(", "").replace(")", "")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, obj -> out.length.also { out.append("${i + 1} 0 obj\n$obj\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    // ---- config API ---------------------------------------------------------------------------

    private fun config(call: String, request: Map<String, Any?>): Map<String, Any?> {
        val query = request.filterValues { it != null }.toSortedMap().entries.joinToString("&") { (k, v) ->
            "$k=" + URLEncoder.encode(if (v is List<*>) v.joinToString(",") else v.toString(), "UTF-8")
        }
        val language = request["Language"] ?: "en"
        return when (call) {
            "getFlightsUrl" -> mapOf(
                "url" to url("site/${request["Country"]}/flights?$query"),
                // The app adds a query of its own (?status=preBooking), so the language is in the path.
                "travelConditionsUrl" to url("site/${request["Country"]}/$language/travel-conditions"),
                "contactUsUrl" to url("site/${request["Country"]}/$language/contact-us"),
            )
            "getLegalDocUrls" -> mapOf(
                "termsAndConditionsUrl" to url("legal/${request["Country"]}/terms?$query"),
                "privacyPolicyUrl" to url("legal/${request["Country"]}/privacy?$query"),
            )
            "getCarRentalUrl" -> mapOf("url" to url("cars?$query"))
            "getHotelsUrl" -> mapOf("url" to url("hotels?$query"))
            "getPnfAuth" -> mapOf("name" to "pnf-${request["Brand"]}", "auth" to UUID.nameUUIDFromBytes("${request["Brand"]}".toByteArray()).toString())
            else -> mapOf("error" to "UNKNOWN_CALL")
        }
    }

    // ---- GraphQL ------------------------------------------------------------------------------

    private class GraphQLError(val code: String) : Exception(code)

    private fun graphQL(exchange: HttpExchange, request: Map<String, Any?>): Map<String, Any?> {
        val document = GraphQLDocument(request["query"] as String)
        val operation = document.operation(request["operationName"] as String?)
        val variables = request["variables"] as? Map<String, Any?> ?: emptyMap()
        val session = sessionOrder(exchange)
        return try {
            if (session != null && !isVerified(exchange, session)) throw GraphQLError("UNVERIFIED_EMAIL")
            val data = LinkedHashMap<String, Any?>()
            for (field in operation.selections.filterIsInstance<GraphQLDocument.Field>()) {
                val args = field.arguments.mapValues { (_, v) -> resolve(v, variables) }
                val value = rootField(exchange, operation.type, field.name, args, session)
                data[field.alias] = document.shape(value, field.selections, field.name)
            }
            mapOf("data" to data)
        } catch (e: GraphQLError) {
            mapOf("data" to null, "errors" to listOf(mapOf("message" to e.code, "extensions" to mapOf("code" to e.code))))
        }
    }

    private fun resolve(value: Any?, variables: Map<String, Any?>): Any? = when (value) {
        is GraphQLDocument.Variable -> variables[value.name]
        is List<*> -> value.map { resolve(it, variables) }
        is Map<*, *> -> value.mapValues { resolve(it.value, variables) }
        else -> value
    }

    /**
     * Site fields come from the data file's "site" (the site name is this server's address; an order
     * with a fare was booked on a site in the fare's currency, which its refund amounts are in); an
     * order field is looked up by the order number and email arguments when given, else by the
     * access token of the subscribe call.
     */
    private fun rootField(exchange: HttpExchange, type: String, name: String, args: Map<String, Any?>, session: MutableMap<String, Any?>?): Any? {
        if (name == "searchFlights") return searchFlights(args)
        if (name == "searchLocations") return searchLocations(args["searchPhrase"] as String)
        if (name == "mobileAppsSettings") return appSettings()[name]
        if (name == "siteContext") return site[name] as Map<String, Any?> + ("siteName" to "http://" + exchange.requestHeaders.getFirst("Host")) +
            ((session?.get("fare") as? Map<*, *>)?.let { mapOf("siteCurrency" to mapOf("__typename" to "Currency", "code" to it["currency"], "exponent" to 2)) } ?: emptyMap())
        if (name == "contactUsDetails") return contactUsDetails(session, exchange)
        if (type == "query" && name in site && name != "AncillaryInformation") return site[name]
        val orderNumber = args["orderNumber"] ?: args["orderNumberToBe"]
        val order = if (orderNumber != null) findOrder(orderNumber, args["email"]) else session
        order ?: throw GraphQLError(if (orderNumber != null) "ORDER_NOT_FOUND" else "UNAUTHENTICATED")
        val stored = order["graphql"] as MutableMap<String, Any?>
        if (name == "orderStatus") settle(order)
        return when (name) {
            "orderStatus" -> orderNew(order).filterKeys { it == "customerDetails" || it == "trips" } + mapOf(
                "__typename" to "OrderStatusProcessing", "orderNumber" to order["orderNumber"], "state" to order["state"])
            "orderNew" -> orderNew(order)
            "createAddonCart" -> {
                val available = (orderNew(order)["trips"] as List<Map<String, Any?>>)
                    .flatMap { trip -> (trip["availableExtraProducts"] as List<Map<String, Any?>>).map { it["code"] } }
                val products = args["extraProducts"] as List<Map<String, Any?>>
                val success = products.isNotEmpty() && products.all { it["productId"] in available }
                if (success) order["cart"] = products
                mapOf("__typename" to "AddonCartResult", "success" to success)
            }
            "addonCart" -> order["cart"]?.let { mapOf("__typename" to "AddonCart", "id" to "cart-${order["orderNumber"]}") }
            "emptyAddonCart" -> mapOf("__typename" to "AddonCartResult", "success" to (order.remove("cart") != null))
            "makeAddonOrder", "makeAddonOrderWithWallet" -> pay(order, (args["cardToken"] ?: args["walletToken"]) as String,
                if (name == "makeAddonOrder") "AddonPaymentResponse" else "PaymentResponse")
            "cancellationOptions" -> cancellationOptions(order)
            "cancelOrderWithRefundOffer" -> cancel(order, cancellationOptions(order) as? MutableMap<String, Any?>, args["refundOfferId"])
            "AncillaryInformation" -> ancillaryInformation(order) ?: site[name]
            else -> stored[name]
        }
    }

    /** The site's app settings (the start page timeframes), read from settings.json beside the orders at each call. */
    private fun appSettings() = json.fromJson(File(dataFile.parentFile, "settings.json").readText()) as Map<String, Any?>

    /** The order as the site knows it: its own stored trips, with what the order's state implies. */
    private fun orderNew(order: Map<String, Any?>): Map<String, Any?> = order["orderNew"] as Map<String, Any?> + mapOf(
        "orderNumber" to order["orderNumber"],
        "trips" to ((order["orderNew"] as Map<String, Any?>)["trips"] as List<Map<String, Any?>>).map { it + ("availableExtraProducts" to storeOffer(order, it)) },
        "orderState" to order["bookingStatus"],
        "addOnOrders" to ((order["orderNew"] as Map<String, Any?>)["addOnOrders"] as? List<*>).orEmpty() + paidAddOnOrders(order),
        "postBookingLink" to url("trip/${order["orderNumber"]}?partnerId=app-mtp-android"),
        "customerDetails" to mapOf("__typename" to "CustomerDetails", "name" to order["customerName"], "phone" to order["phone"], "email" to order["email"],
            "nationality" to mapOf("__typename" to "Country", "code" to order["nationality"])),
        "refundStatus" to (order["refund"] as? Map<String, Any?>)?.let { refundStatus(order, it) },
    )

    /** The paid carts of the order as add-on orders: each product for the travelers it was chosen for, else for all. */
    private fun paidAddOnOrders(order: Map<String, Any?>): List<Map<String, Any?>> {
        val trip = ((order["orderNew"] as Map<String, Any?>)["trips"] as List<Map<String, Any?>>).first()
        val available = (trip["availableExtraProducts"] as List<Map<String, Any?>>).associateBy { it["code"] }
        val travelers = (trip["travelers"] as List<Map<String, Any?>>).map { it["id"] }
        val products = (order["paidAddons"] as? List<Map<String, Any?>>).orEmpty().map { selection ->
            mapOf("__typename" to "ProductNew", "code" to selection["productId"], "name" to available[selection["productId"]]?.get("name"), "tripId" to trip["id"],
                "buySpecification" to mapOf("__typename" to "BuySpecificationCartTraveler",
                    "travelerPrices" to ((selection["selectionTraveler"] as? List<*>) ?: travelers).map { mapOf("__typename" to "BuyPriceTraveler", "travelerId" to it) }))
        }
        return if (products.isEmpty()) emptyList() else listOf(mapOf("__typename" to "AddOnOrder", "extraProducts" to products))
    }

    /**
     * The lounge passes of an order ("lounges": bound, segment, status, lounge and the travelers
     * with a pass), each traveler's barcode a QR-like PNG of the pass, as the site's ancillary
     * information gives them.
     */
    private fun ancillaryInformation(order: Map<String, Any?>): Map<String, Any?>? {
        val lounges = order["lounges"] as? List<Map<String, Any?>> ?: return null
        return mapOf("__typename" to "AncillaryInformation", "bounds" to lounges.groupBy { it["bound"] }.map { (bound, inBound) ->
            mapOf("__typename" to "AncillaryBound", "customerBoundIndex0Based" to bound, "segments" to inBound.groupBy { it["segment"] }.map { (segment, products) ->
                mapOf("__typename" to "AncillarySegment", "customerSegmentIndex0Based" to segment, "ancillaryProducts" to products.map { lounge ->
                    mapOf("__typename" to "AncillaryProduct", "code" to "LOUNGE", "ancillaryStatus" to lounge["status"],
                        "ancillaryBarcodes" to (lounge["travelers"] as List<Any?>).map { traveler ->
                            mapOf("__typename" to "AncillaryBarcode", "travelerReference" to traveler, "barcodeFormat" to "QR",
                                "barcodeData" to java.util.Base64.getEncoder().encodeToString(qrPng("LOUNGE ${order["orderNumber"]} $traveler $bound $segment ${lounge["loungeName"]}")))
                        },
                        "productInfo" to mapOf("__typename" to "LoungeInfo", "loungeName" to lounge["loungeName"], "terminal" to lounge["terminal"],
                            "openAt" to lounge["openAt"], "closeAt" to lounge["closeAt"],
                            "amenities" to (lounge["amenities"] as List<String>).mapIndexed { i, name -> mapOf("__typename" to "LoungeAmenity", "code" to name.uppercase().replace(' ', '_'), "name" to name, "id" to "$i") },
                            "conditions" to (lounge["conditions"] as List<String>).map { mapOf("__typename" to "LoungeCondition", "code" to "CONDITION", "description" to it) }))
                })
            })
        })
    }

    /** The extra products of the trip that the order can still buy: those it has not paid for. */
    private fun storeOffer(order: Map<String, Any?>, trip: Map<String, Any?>): List<Map<String, Any?>> {
        val paid = (order["paidAddons"] as? List<Map<String, Any?>>).orEmpty().map { it["productId"] }
        return (trip["availableExtraProducts"] as List<Map<String, Any?>>).filter { it["code"] !in paid }
    }

    /** The refund of a cancelled order: requested from the airline, paid out once the airline has paid. */
    private fun refundStatus(order: Map<String, Any?>, refund: Map<String, Any?>): Map<String, Any?> {
        fun amount(value: Any?) = mapOf("__typename" to "CurrencyAmount", "value" to value,
            "currency" to mapOf("__typename" to "Currency", "code" to refund["currency"], "exponent" to 2))
        val segments = (orderNew(order - "refund")["trips"] as List<Map<String, Any?>>).first()["bounds"] as List<Map<String, Any?>>
        val bounds = segments.map { bound ->
            val flights = (bound["segments"] as List<Map<String, Any?>>).filter { it["__typename"] == "TripSegment" }
            mapOf("__typename" to "RefundBound", "origin" to (flights.first()["origin"] as Map<*, *>)["code"],
                "destination" to (flights.last()["destination"] as Map<*, *>)["code"])
        }
        val steps = listOf("REFUND_REQUEST_RECEIVED_FROM_CUSTOMER", "REQUESTED_REFUND_FROM_PROVIDER", "MONEY_RECEIVED_FROM_PROVIDER", "MONEY_PAYED_OUT_TO_CUSTOMER")
            .mapIndexed { i, step -> mapOf("__typename" to "RefundCaseStepInfo", "completed" to (i < 2), "step" to step,
                "title" to step.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }, "description" to "", "isVisible" to true) }
        return mapOf(
            "__typename" to "RefundStatus", "title" to "Your refund is on its way",
            "description" to "We have asked the airline to refund booking ${order["orderNumber"]}.",
            "refundedCasesTotalAmount" to amount(refund["refundableAmount"]),
            "cases" to listOf(mapOf(
                "__typename" to "RefundCase", "cancelReason" to "CANCELLATION_FOR_ANY_REASON",
                "providerBookings" to listOf(mapOf(
                    "__typename" to "RefundCaseProviderBooking", "providerBookingResult" to "SUCCESS", "lastUpdatedUTC" to refund["date"],
                    "reference" to order["orderNumber"], "steps" to steps, "hasAcceptedVoucher" to false, "cc2Carrier" to null,
                    "title" to "Flight refund", "description" to bounds.joinToString { "${it["origin"]} - ${it["destination"]}" },
                    "logo" to null, "bounds" to bounds,
                )),
                "refundPayouts" to listOf(mapOf(
                    "__typename" to "RefundPayout", "manuallyCalculatedRefundAmount" to amount(0), "refundHandlingFee" to amount(refund["handlingFee"]),
                    "refundNonBankAddition" to amount(0), "totalRefundedAmount" to amount(refund["refundableAmount"]),
                    "refundedProductsTotalAmount" to amount(0),
                    "refundPaymentMethod" to mapOf("__typename" to "RefundPaymentMethod", "maskedCardNumber" to "**** 4111", "paymentSubType" to "VISA", "paymentType" to "CARD"),
                    "refundedProducts" to emptyList<Any>(),
                    "refundedProviderBookings" to listOf(mapOf("__typename" to "RefundedProviderBooking", "bounds" to bounds, "refundedAmount" to amount(refund["refundableAmount"]))),
                )),
            )),
        )
    }

    /** One offer per stored flight on each route; no flight on a route means no offers at all. */
    private fun searchFlights(args: Map<String, Any?>): Map<String, Any?> {
        val routes = args["routes"] as List<Map<String, Any?>>
        val flights = site["flights"] as List<Map<String, Any?>>
        val count = routes.map { route -> flights.count { it["origin"] == route["origin"] && it["destination"] == route["destination"] } }
            .fold(1) { total, onRoute -> total * onRoute }
        val query = routes.joinToString("&") { "route=${it["origin"]}-${it["destination"]}-${it["departureDate"]}" } +
            "&adults=${args["adults"]}&children=${args["children"]}&infants=${args["infants"]}&cabinClass=${args["cabinClass"]}&direct=${args["directFlightsOnly"]}"
        return mapOf("__typename" to "FlightSearchResult", "resultUrl" to url("site/flights/results?$query"), "numberOfResults" to count)
    }

    // ---- booking a flight on the result page ---------------------------------------------------

    private val bookings = normalize(json.fromJson(File(dataFile.parentFile, "bookings.json").readText())) as Map<String, Any?>

    /** The form the result page shows under a flight: the traveller's name and email book it. */
    fun bookingForm(origin: String, destination: String, date: String, flight: String) =
        "<form method=\"post\" action=\"/site/flights/book\"><input type=\"hidden\" name=\"origin\" value=\"$origin\">" +
            "<input type=\"hidden\" name=\"destination\" value=\"$destination\"><input type=\"hidden\" name=\"date\" value=\"$date\">" +
            "<input type=\"hidden\" name=\"flight\" value=\"$flight\"><input name=\"name\" placeholder=\"Name\">" +
            "<input name=\"email\" type=\"email\" placeholder=\"Email\"><button type=\"submit\">Book $flight</button></form>"

    /**
     * Books the posted flight for the traveller: a new order, still processing, whose trip is the
     * flight on the date (its airports and carrier as the stored orders have them). Its payment
     * settles when its status is first asked: failed for an email that bookings.json marks,
     * confirmed otherwise. Answers with the site's page for the received booking.
     */
    private fun book(exchange: HttpExchange, body: String) {
        val form = body.split("&").filter { "=" in it }.associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val flight = (site["flights"] as List<Map<String, Any?>>).firstOrNull {
            it["flight"] == form["flight"] && it["origin"] == form["origin"] && it["destination"] == form["destination"]
        }
        val name = form["name"].orEmpty().trim()
        val email = form["email"].orEmpty().trim()
        if (flight == null || " " !in name || "@" !in email || form["date"].isNullOrEmpty()) return reply(exchange, 400, mapOf("error" to "INVALID_BOOKING"))
        val segments = orders.flatMap { order -> ((order["orderNew"] as Map<String, Any?>)["trips"] as List<Map<String, Any?>>)
            .flatMap { trip -> (trip["bounds"] as List<Map<String, Any?>>).flatMap { it["segments"] as List<Map<String, Any?>> } } }
            .filter { it["__typename"] == "TripSegment" }
        fun region(code: Any?) = segments.flatMap { listOf(it["origin"], it["destination"]) }.firstOrNull { (it as Map<*, *>)["code"] == code }
            ?: mapOf("__typename" to "Region", "code" to code, "cityCode" to code, "cityName" to code, "name" to code, "timezoneId" to "UTC", "isAirport" to true)
        val carrierCode = (flight["flight"] as String).takeWhile { it.isLetter() }
        val carrier = segments.map { it["marketingCarrier"] as Map<*, *> }.firstOrNull { it["code"] == carrierCode }
            ?: mapOf("__typename" to "Carrier", "code" to carrierCode, "name" to carrierCode)
        val orderNumber = "BK" + (orders.size + 1).toString().padStart(4, '0')
        val (first, last) = name.split(" ", limit = 2)
        val segment = segments.first() + mapOf("id" to "S0", "origin" to region(flight["origin"]), "destination" to region(flight["destination"]),
            "departuredAt" to "${form["date"]}T08:00", "arrivedAt" to "${form["date"]}T10:00", "flightNumber" to flight["flight"],
            "pnr" to orderNumber, "marketingCarrier" to carrier, "operatingCarrier" to carrier, "technicalStops" to emptyList<Any>(),
            "carrierBookingNumber" to mapOf("__typename" to "CarrierBookingNumber", "bookingNumber" to orderNumber, "carrierCode" to carrierCode, "carrierName" to carrier["name"]))
        val trip = mapOf("__typename" to "Trip", "id" to "T1",
            "travelers" to listOf(mapOf("__typename" to "Traveler", "id" to "t1", "firstName" to first, "lastName" to last, "ageType" to "ADT")),
            "availableExtraProducts" to bookings["availableExtraProducts"], "extraProducts" to emptyList<Any>(), "ancillaryBundles" to emptyList<Any>(),
            "bounds" to listOf(mapOf("__typename" to "Bound", "id" to "0", "segments" to listOf(segment))))
        val customer = bookings["customer"] as Map<String, Any?>
        (orders as MutableList<MutableMap<String, Any?>>).add(mutableMapOf(
            "orderNumber" to orderNumber, "email" to email, "state" to "PROCESSING", "customerName" to name, "graphql" to mutableMapOf<String, Any?>(),
            "nationality" to customer["nationality"], "phone" to customer["phone"], "brand" to customer["brand"], "bookingStatus" to "UNCHANGED",
            "settlesTo" to if (email in bookings["failingEmails"] as List<*>) "FAILED" else "CONFIRMED",
            "orderNew" to mapOf("__typename" to "OrderNew", "purchaseDate" to java.time.LocalDate.now().toString(), "trips" to listOf(trip), "addOnOrders" to emptyList<Any>()),
        ))
        exchange.responseHeaders.add("Location", url("site/booking/confirmation?orderNumber=$orderNumber&email=${URLEncoder.encode(email, "UTF-8")}"))
        send(exchange, 303, ByteArray(0))
    }

    /** The site's page for a received booking, which the app takes over. */
    private fun bookingReceived(exchange: HttpExchange, query: Map<String, String>) {
        val order = findOrder(query["orderNumber"], query["email"]) ?: return reply(exchange, 404, mapOf("error" to "ORDER_NOT_FOUND"))
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        send(exchange, 200, "<!DOCTYPE html><html><body><h1>We are processing your booking ${order["orderNumber"]}</h1></body></html>".toByteArray())
    }

    /** A booked order's payment settles the first time its status is asked. */
    private fun settle(order: MutableMap<String, Any?>) {
        order.remove("settlesTo")?.let { order["state"] = it }
    }

    /** The airports and cities whose code, name or city name holds [phrase]; codes that match come first. */
    private fun searchLocations(phrase: String) = airports
        .filter { location -> listOf("code", "name", "cityName").any { (location[it] as String).contains(phrase, ignoreCase = true) } }
        .sortedByDescending { (it["code"] as String).equals(phrase, ignoreCase = true) }
        .map { it + ("__typename" to "SearchLocation") }

    /**
     * The site's result page of a flight search: the search it received (each route with its date,
     * passengers, cabin class, direct flights only, the referrer) and the stored flights on each
     * route. It serves the result URL of searchFlights and the partners' app links
     * (/from/<partner>/air/...), whose path and query it shows as they came.
     */
    private fun searchResultPage(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val params = uri.rawQuery?.split("&")?.filter { "=" in it }
            ?.map { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }.orEmpty()
        val flights = site["flights"] as List<Map<String, Any?>>
        val routes = params.filter { it.first == "route" }.map { (_, route) ->
            val (origin, destination, date) = route.split("-", limit = 3)
            val offered = flights.filter { it["origin"] == origin && it["destination"] == destination }
            val offers = offered.joinToString { "${it["flight"]}" }
            val forms = offered.joinToString("") { bookingForm(origin, destination, date, it["flight"] as String) }
            "<li class=\"route\">$origin &rarr; $destination on $date: ${offers.ifEmpty { "no flights" }}$forms</li>"
        }
        val partnerSearch = if (uri.path.startsWith("/from/")) "<p class=\"link\">${uri.path.substringAfter("/from/")}</p>" else ""
        val details = params.filter { it.first != "route" }.joinToString("") { "<li>${it.first}: ${it.second}</li>" }
        val html = "<!DOCTYPE html><html><head><title>Flight search</title></head><body><h1>Flight search</h1>$partnerSearch" +
            "<ul>${routes.joinToString("")}</ul><ul>$details<li>referrer: ${exchange.requestHeaders.getFirst("referer").orEmpty()}</li></ul></body></html>"
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        send(exchange, 200, html.toByteArray())
    }

    /**
     * Pays the cart. A card token goes through 3-D Secure first (the answer sends the client to the
     * bank's page); a refused card, or one whose 3-D Secure was cancelled, is declined. A wallet
     * token pays at once, unless it starts with "declined".
     */
    private fun pay(order: MutableMap<String, Any?>, token: String, typeName: String): Map<String, Any?> {
        val cart = order["cart"] as? List<*>
        val card = cardTokens[token]
        val declined = if (card != null) card["number"] in (site["refusedCards"] as List<*>) || card["threeDSecure"] == "CANCELLED" else token.startsWith("declined")
        val redirect = cart != null && !declined && card != null && card["threeDSecure"] != "AUTHORISED"
        val success = cart != null && !declined
        if (success && !redirect) {
            order["paidAddons"] = (order["paidAddons"] as? List<*>).orEmpty() + cart!!
            order.remove("cart")
        }
        return mapOf(
            "__typename" to typeName, "transactionId" to UUID.randomUUID().toString(), "success" to success,
            "type" to when { redirect -> "PAYMENT_REDIRECT"; success -> "RECEIPT"; else -> "PAYMENT_PAGE_WITH_MESSAGE" },
            "message" to when { cart == null -> "The cart is empty"; !success -> "The payment was declined"; else -> null },
            "secondsToBlock" to null, "orderNumber" to order["orderNumber"],
            "payPageUrl" to if (redirect) url("3ds/$token") else url("pay/${order["orderNumber"]}"), "redirectMethod" to null,
        )
    }

    // ---- card vault and the bank's 3-D Secure page ------------------------------------------

    private val cardTokens = mutableMapOf<String, MutableMap<String, Any?>>()

    private fun cardToken(exchange: HttpExchange, request: Map<String, Any?>) {
        val token = "card-" + UUID.randomUUID()
        cardTokens[token] = mutableMapOf("number" to request["number"], "threeDSecure" to "PENDING")
        reply(exchange, 200, mapOf("token" to token))
    }

    /** GET shows the bank's page; its form posts the holder's answer, which goes on to the site's completion page. */
    private fun threeDSecure(exchange: HttpExchange, token: String, body: String) {
        val card = cardTokens[token] ?: return reply(exchange, 404, mapOf("error" to "NOT_FOUND"))
        if (exchange.requestMethod == "POST") {
            val result = if ("result=AUTHORISED" in body) "AUTHORISED" else "CANCELLED"
            card["threeDSecure"] = result
            exchange.responseHeaders.add("Location", url("payment/complete?result=$result"))
            return send(exchange, 302, ByteArray(0))
        }
        val number = card["number"] as String
        send(exchange, 200, ("<html><body><h1>3-D Secure</h1><p>Confirm the payment with the card ending in ${number.takeLast(4)}.</p>" +
            "<form method=\"post\" action=\"${url("3ds/$token")}\"><button name=\"result\" value=\"AUTHORISED\">Confirm</button>" +
            "<button name=\"result\" value=\"CANCELLED\">Cancel</button></form></body></html>").toByteArray())
    }

    /**
     * Takes the refund offer: the order is cancelled and offers no more refunds. The airline of an
     * order whose fare says "airlineRefusesCancellation" turns the cancellation down.
     */
    private fun cancel(order: MutableMap<String, Any?>, options: MutableMap<String, Any?>?, refundOfferId: Any?): Map<String, Any?> {
        val offer = (options?.get("refundOffers") as? List<Map<String, Any?>>)?.firstOrNull { "${it["refundOfferId"]}" == "$refundOfferId" }
        val error = when {
            order["bookingStatus"] == "CANCELED" -> "ORDER_ALREADY_CANCELLED"
            offer == null || (order["fare"] as? Map<*, *>)?.get("airlineRefusesCancellation") == true -> "CANCELLATION_PROCESS_FAILED"
            java.time.Instant.parse(offer["expirationDateTimeUTC"] as String) < java.time.Instant.now() -> "TIME_EXPIRED"
            else -> null
        }
        if (error == null) {
            order["bookingStatus"] = "CANCELED"
            order["refund"] = mapOf("refundOfferId" to refundOfferId, "refundableAmount" to offer!!["refundableAmount"], "handlingFee" to offer["handlingFee"],
                "currency" to ((offer["refundableAmountInChargingCurrency"] as Map<*, *>)["currency"] as Map<*, *>)["code"], "date" to java.time.Instant.now().toString())
            options!!["refundOffers"] = emptyList<Any>()
            options["refundOffersError"] = "ORDER_ALREADY_CANCELLED"
        }
        return mapOf("__typename" to "CancelOrderWithRefundOfferResult", "success" to (error == null), "error" to error)
    }

    // ---- cancellation options -----------------------------------------------------------------

    private val cancellationRules = normalize(json.fromJson(File(dataFile.absoluteFile.parentFile, "cancellation.json").readText())) as Map<String, Any?>

    /**
     * An order's cancellation options: the stored ones as they are, else computed from its "fare":
     * a void offer within 24 h of the purchase, the ticket rules of a refundable fare until 3 h
     * before departure, cancel for any reason until 24 h before departure when the order holds the
     * cancellation guarantee, and the cancellation products it holds. None once it is cancelled;
     * no offers when it is not cancellable.
     */
    private fun cancellationOptions(order: Map<String, Any?>): Map<String, Any?>? {
        val fare = order["fare"] as? Map<String, Any?>
            ?: return (order["graphql"] as Map<String, Any?>)["cancellationOptions"] as Map<String, Any?>?
        val products = fare["products"] as List<Map<String, Any?>>
        val codes = products.map { it["code"] }
        val ticket = (fare["paid"] as Long) - products.sumOf { it["price"] as Long }
        val departure = (orderNew(order)["trips"] as List<Map<String, Any?>>).first().let { trip ->
            val segment = ((trip["bounds"] as List<Map<String, Any?>>).first()["segments"] as List<Map<String, Any?>>).first { it["__typename"] == "TripSegment" }
            java.time.LocalDateTime.parse(segment["departuredAt"] as String)
                .atZone(java.time.ZoneId.of((segment["origin"] as Map<*, *>)["timezoneId"] as String)).toInstant()
        }
        val error = when {
            order["bookingStatus"] == "CANCELED" -> "ORDER_ALREADY_CANCELLED"
            fare["cancellable"] == false -> "ORDER_NOT_CANCELLABLE"
            else -> null
        }
        val hour = java.time.Duration.ofHours(1)
        val offers = listOfNotNull(
            refundOffer(order, fare, "VOID", java.time.Instant.parse(fare["purchasedAt"] as String) + hour.multipliedBy(24), ticket, 0L),
            if (fare["refundable"] == true) refundOffer(order, fare, "TICKET_RULES", departure - hour.multipliedBy(3), ticket, fare["airlineFee"] as Long) else null,
            if ("CANCELLATION_GUARANTEE_EXTRA" in codes) refundOffer(order, fare, "CANCEL_FOR_ANY_REASON", departure - hour.multipliedBy(24), ticket, 0L) else null,
        ).filter { error == null && java.time.Instant.parse(it["expirationDateTimeUTC"] as String) > java.time.Instant.now() }
        val texts = cancellationRules["products"] as Map<String, Map<String, Any?>>
        return mapOf(
            "__typename" to "CancellationOptions", "refundOffersError" to error, "refundOffers" to offers,
            "includedCancellationProducts" to if (order["bookingStatus"] == "CANCELED") emptyList() else products.filter { it["code"] in texts }.map {
                val text = texts.getValue(it["code"] as String)
                mapOf("__typename" to "IncludedCancellationProduct", "id" to "${order["orderNumber"]}-${it["code"]}", "name" to text["name"], "code" to it["code"],
                    "texts" to mapOf("__typename" to "ExtraProductTexts", "legalInformation" to text["legalInformation"], "upsellTextWhenBooked" to text["upsellTextWhenBooked"]))
            },
        )
    }

    /** One refund offer: the ticket less the airline's and our handling fee; the products bought are not refunded. */
    private fun refundOffer(order: Map<String, Any?>, fare: Map<String, Any?>, reason: String, expires: java.time.Instant, ticket: Long, airlineFee: Long): Map<String, Any?> {
        val text = (cancellationRules["offers"] as Map<String, Map<String, Any?>>).getValue(reason)
        val handlingFee = (cancellationRules["handlingFee"] as Map<String, Any?>)[fare["currency"]] as Long
        val products = fare["products"] as List<Map<String, Any?>>
        val refundable = maxOf(0L, ticket - airlineFee - handlingFee)
        return mapOf(
            "__typename" to "RefundOffer", "refundOfferId" to ("${order["orderNumber"]}/$reason".hashCode().toLong() and 0x7fffffff),
            "refundOfferReason" to reason, "refundOfferTitle" to text["title"], "refundOfferDescription" to text["description"],
            "refundOfferDetailedDescription" to text["detailedDescription"],
            "expirationDateTimeUTC" to java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(java.time.ZoneOffset.UTC).format(expires),
            "airlineFee" to airlineFee, "handlingFee" to handlingFee, "refundableAmount" to refundable,
            "refundableAmountInChargingCurrency" to mapOf("__typename" to "CurrencyAmount", "value" to refundable,
                "currency" to mapOf("__typename" to "Currency", "code" to fare["currency"], "exponent" to 2)),
            "nonRefundableProducts" to products.map { mapOf("__typename" to "NonRefundableProduct", "amount" to it["price"], "name" to it["name"], "productSummaryAlternativeName" to it["code"]) },
            "totalAmountForNonRefundableProducts" to products.sumOf { it["price"] as Long },
        )
    }

    // ---- contact us ---------------------------------------------------------------------------

    private val contactUs = normalize(json.fromJson(File(dataFile.parentFile, "contact_us.json").readText())) as Map<String, Any?>

    /**
     * The call centre of the subscribed order's market (its customer's country), else the
     * international one: the English schedule always, the centre's own schedule when its language
     * is not the site's (the Accept-Language header, else the site's language).
     */
    private fun contactUsDetails(order: Map<String, Any?>?, exchange: HttpExchange): Map<String, Any?> {
        val centre = (contactUs["callCentres"] as List<Map<String, Any?>>).firstOrNull { order?.get("nationality") in it["countries"] as List<*> }
            ?: contactUs["international"] as Map<String, Any?>
        val siteLanguage = exchange.requestHeaders.getFirst("Accept-Language")?.take(2)
            ?: ((site["siteContext"] as Map<*, *>)["language"] as Map<*, *>)["code"]
        val local = centre["language"] != siteLanguage
        return contactUs["english"] as Map<String, Any?> + mapOf(
            "__typename" to "ContactUsDetails", "phoneNumber" to centre["phoneNumber"],
            "localScheduleTitle" to if (local) centre["localScheduleTitle"] else "",
            "localSchedule" to centre["localSchedule"].takeIf { local },
            "scheduleException" to centre["scheduleException"].takeIf { local },
        )
    }

    // ---- JSON ---------------------------------------------------------------------------------

    private fun reply(exchange: HttpExchange, code: Int, body: Any?) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        send(exchange, code, json.toJson(body).toByteArray())
    }

    private fun send(exchange: HttpExchange, code: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Whole numbers read as Double are kept as Long, so they go out as 12 rather than 12.0. */
    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        is List<*> -> value.mapTo(mutableListOf()) { normalize(it) }
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to normalize(it.value) }
        else -> value
    }
}
