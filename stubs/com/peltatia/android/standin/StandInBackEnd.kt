/*
 * Stand-in for the maker's servers, which can't be had: the site GraphQL endpoint, the config API,
 * the trip service (MTP) subscribe call, Pass'n'fly boarding-pass downloads, Airobot check-in
 * metadata and the wallet token service. One small in-process HTTP server on a free localhost
 * port; it keeps the orders of stubs/orders.json in memory and computes every answer from them
 * and from the request.
 */
package com.peltatia.android.standin

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class StandInBackEnd(dataFile: File = File("stubs/orders.json")) : AutoCloseable {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val data = normalize(json.fromJson(dataFile.readText())) as MutableMap<String, Any?>
    private val site = data["site"] as MutableMap<String, Any?>
    val orders = data["orders"] as List<MutableMap<String, Any?>>
    private val sessions = mutableMapOf<String, MutableMap<String, Any?>>()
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

    override fun close() = server.stop(0)

    fun order(orderNumber: String) = orders.first { it["orderNumber"] == orderNumber }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().decodeToString()
        val request = if (body.isBlank()) emptyMap<String, Any?>() else json.fromJson(body) as Map<String, Any?>
        val query = exchange.requestURI.rawQuery?.split("&")?.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        } ?: emptyMap()
        when {
            path == "/graphql" -> reply(exchange, 200, graphQL(exchange, request))
            path.startsWith("/config/") -> reply(exchange, 200, config(path.removePrefix("/config/"), request))
            path == "/mtp/subscribe" -> subscribe(exchange, request)
            path.startsWith("/pnf/boardingpass/") -> boardingPass(exchange, path.removePrefix("/pnf/boardingpass/"))
            path.startsWith("/api/v2/checkin/") -> airobot(exchange, path.removePrefix("/api/v2/checkin/"), query)
            path == "/wallet/token" -> walletToken(exchange)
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
            order["emailVerified"] == false -> reply(exchange, 403, mapOf("error" to "UNVERIFIED_EMAIL"))
            else -> {
                val token = UUID.randomUUID().toString()
                sessions[token] = order
                reply(exchange, 200, mapOf("accessToken" to token, "orderNumber" to order["orderNumber"]))
            }
        }
    }

    private fun walletToken(exchange: HttpExchange) {
        val order = sessionOrder(exchange) ?: return reply(exchange, 401, mapOf("error" to "UNAUTHORIZED"))
        reply(exchange, 200, mapOf("token" to "wallet-${order["orderNumber"]}-${UUID.randomUUID()}"))
    }

    private fun sessionOrder(exchange: HttpExchange) =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] }

    // ---- boarding passes ----------------------------------------------------------------------

    private fun passengerLeg(orderNumber: String, passengerLegId: String) = orders.firstOrNull { it["orderNumber"] == orderNumber }
        ?.let { order -> (order["passengerLegs"] as? List<Map<String, Any?>>)?.firstOrNull { it["passengerLegId"] == passengerLegId }?.let { order to it } }

    private fun boardingPass(exchange: HttpExchange, id: String) {
        val (order, leg) = passengerLeg(id.substringBefore("/"), id.substringAfter("/"))
            ?: return reply(exchange, 404, mapOf("error" to "BOARDING_PASS_NOT_FOUND"))
        val text = "BOARDING PASS ${order["orderNumber"]} ${leg["passengerName"]} ${leg["flight"]} seat ${leg["seat"]}"
        exchange.responseHeaders.add("Content-Type", "application/pdf")
        send(exchange, 200, pdf(text))
    }

    /** Airobot metadata for the check-in request id that an order's AncillaryInformation names. */
    private fun airobot(exchange: HttpExchange, requestId: String, query: Map<String, String>) {
        if (query["api_token"].isNullOrBlank()) return reply(exchange, 401, mapOf("error" to "MISSING_API_TOKEN"))
        val leg = orders.flatMap { (it["passengerLegs"] as? List<Map<String, Any?>>).orEmpty() }
            .firstOrNull { it["checkinRequestId"] == requestId }
            ?: return reply(exchange, 404, mapOf("error" to "CHECKIN_NOT_FOUND"))
        reply(exchange, 200, mapOf(
            "status" to "completed",
            "seat_number" to leg["seat"],
            "gate_close_time" to leg["gateCloseTime"],
            "boarding_group" to leg["boardingGroup"],
            "boarding_pass_url" to url("pnf/boardingpass/${leg["orderNumber"]}/${leg["passengerLegId"]}"),
        ))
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
                "travelConditionsUrl" to url("site/${request["Country"]}/travel-conditions?language=$language"),
                "contactUsUrl" to url("site/${request["Country"]}/contact-us?language=$language"),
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
            val data = LinkedHashMap<String, Any?>()
            for (field in operation.selections.filterIsInstance<GraphQLDocument.Field>()) {
                val args = field.arguments.mapValues { (_, v) -> resolve(v, variables) }
                val value = rootField(operation.type, field.name, args, session)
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
     * Site fields come from the data file's "site"; an order field is looked up by the order number
     * and email arguments when given, else by the access token of the subscribe call.
     */
    private fun rootField(type: String, name: String, args: Map<String, Any?>, session: MutableMap<String, Any?>?): Any? {
        if (type == "query" && name in site) return site[name]
        val orderNumber = args["orderNumber"] ?: args["orderNumberToBe"]
        val order = if (orderNumber != null) findOrder(orderNumber, args["email"]) else session
        order ?: throw GraphQLError(if (orderNumber != null) "ORDER_NOT_FOUND" else "UNAUTHENTICATED")
        if (name != "orderStatus" && order["emailVerified"] == false) throw GraphQLError("UNVERIFIED_EMAIL")
        return when (name) {
            "orderStatus" -> mapOf("__typename" to "OrderStatus", "state" to order["state"])
            else -> (order["graphql"] as Map<String, Any?>)[name]
        }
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

    companion object {
        /** Start command: runs the stand-in until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backEnd = StandInBackEnd(File(args.firstOrNull() ?: "stubs/orders.json"))
            println("Stand-in back end at ${backEnd.baseUrl}")
        }
    }
}
