// Stand-in for the document service and its sign-in: one small HTTP server on 127.0.0.1 (a port the
// OS picks) with one account. It signs in, stores instances and their pictures, classifies a front
// by its shape, reads licence data from the barcode (the text sent to the Data route, else the
// PDF417 on the back picture), serves the front picture as the face photo, and deletes instances.
package com.norrilin.documentservice

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.math.max
import kotlin.math.min

class DocumentServer(private val username: String, private val password: String, vararg subscriptions: String) : AutoCloseable {
    private class Instance {
        val images = ConcurrentHashMap<Int, ByteArray>()
        @Volatile var barcode: String? = null
    }

    private class Response(val status: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json")

    private val subscriptions = subscriptions.toSet()
    private val instances = ConcurrentHashMap<String, Instance>()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base address of every endpoint: sign-in, ID and health card. */
    val endpoint: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val response = try {
                route(exchange)
            } catch (e: Exception) {
                Response(500, e.toString().toByteArray(), "text/plain")
            }
            exchange.responseHeaders.add("Content-Type", response.type)
            exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
            if (response.body.isNotEmpty()) exchange.responseBody.write(response.body)
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun json(status: Int, body: Any) = Response(status, body.toString().toByteArray())

    private fun route(exchange: HttpExchange): Response {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val query = (exchange.requestURI.rawQuery ?: "").split("&").associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        val body = exchange.requestBody.readBytes()
        val auth = exchange.requestHeaders.getFirst("Authorization") ?: ""
        val basic = auth == "Basic " + Base64.getEncoder().encodeToString("$username:$password".toByteArray())
        val bearer = auth.startsWith("Bearer ") && auth.removePrefix("Bearer ") in tokens

        if (path == "/oauth/token" && method == "POST") {
            if (!basic) return Response(401)
            val token = UUID.randomUUID().toString()
            tokens.add(token)
            return json(200, JSONObject().put("access_token", token).put("token_type", "bearer"))
        }
        if (path == "/MedicalCard") {
            if (!basic) return Response(401)
            if (query["subscriptionId"] !in subscriptions) return Response(403)
            val id = query["instanceId"] ?: ""
            val instance = instances[id] ?: return Response(404)
            return when (method) {
                "GET" -> json(200, healthCard(instance))
                "DELETE" -> { instances.remove(id); Response(204) }
                else -> Response(405)
            }
        }
        if (!basic && !bearer) return Response(401)
        if (!path.startsWith(DOCUMENT)) return Response(404)
        val parts = path.removePrefix(DOCUMENT).split("/")
        if (parts == listOf("Instance") && method == "POST") {
            if (JSONObject(String(body)).optString("SubscriptionId") !in subscriptions) return Response(403)
            val id = UUID.randomUUID().toString()
            instances[id] = Instance()
            return json(201, JSONObject.quote(id))
        }
        val instance = instances[parts[0]] ?: return Response(404)
        return when (parts.drop(1).joinToString("/") + " " + method) {
            " GET" -> json(200, document(parts[0], instance))
            " DELETE" -> { instances.remove(parts[0]); Response(204) }
            "Image POST", "Image PUT" -> { instance.images[query["side"]?.toIntOrNull() ?: 0] = body; Response(201) }
            "Classification GET" -> json(200, JSONObject().put("Type", classify(instance.images[FRONT])))
            "Data POST" -> { instance.barcode = String(body); Response(201) }
            "Field/Image GET" -> instance.images[FRONT]?.let { Response(200, it, "image/jpeg") } ?: Response(404)
            else -> Response(405)
        }
    }

    /** An ID-1 card's shape (85.6 x 54 mm, ratio 1.59) is a driver's license; anything else is class 0. */
    private fun classify(front: ByteArray?): JSONObject {
        val picture = front?.let { ImageIO.read(ByteArrayInputStream(it)) }
        val ratio = picture?.let { max(it.width, it.height).toDouble() / min(it.width, it.height) } ?: 0.0
        // The document service identifies a document from what the picture shows, but this stub
        // looks only at the front's proportions. A missing front, or one ImageIO cannot read,
        // gives ratio 0 and so class 0.
        return if (ratio in 1.45..1.75) JSONObject().put("Class", 1).put("Name", "Driver License")
        else JSONObject().put("Class", 0).put("Name", "Unknown")
    }

    private fun readBarcode(picture: ByteArray?): String? {
        val image = picture?.let { ImageIO.read(ByteArrayInputStream(it)) } ?: return null
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))
        return try {
            MultiFormatReader().decode(bitmap, mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: Exception) {
            null
        }
    }

    /** The licence data of the barcode, as the document service's fields, biographic data and result. */
    private fun document(id: String, instance: Instance): JSONObject {
        val barcode = instance.barcode ?: readBarcode(instance.images[BACK])
        val elements = HashMap<String, String>()
        barcode?.lines()?.forEach { line ->
            // The first element follows the header and the "DL" subfile type on the header's line.
            val element = if (line.startsWith("ANSI ")) line.substringAfterLast("DL", "") else line.removePrefix("DL")
            if (element.length > 3) elements[element.substring(0, 3)] = element.substring(3).trim()
        }
        val fields = JSONArray()
        for ((key, code) in FIELDS) elements[code]?.let { fields.put(field(key, it, "string")) }
        val biographic = JSONObject()
        val expiration = date(elements["DBA"])
        biographic.put("BirthDate", date(elements["DBB"])?.toString()).put("ExpirationDate", expiration?.toString())
        if (fields.length() > 0 && instance.images[FRONT] != null) {
            fields.put(field("Photo", "$endpoint$DOCUMENT$id/Field/Image?key=Photo", "uri"))
        }
        // The service's Result comes from its own authentication tests, which this stub does not
        // run. It gives 2 (Failed, in AuthenticationResult) for an expiry date before today, 1
        // (Passed) for any later date, and 0 (Unknown) when the barcode has no 8-character DBA
        // value.
        val result = if (expiration == null) 0 else if (expiration.isBefore(LocalDate.now())) 2 else 1
        return JSONObject().put("Fields", fields).put("Biographic", biographic).put("Result", result)
    }

    private fun field(key: String, value: String, type: String) =
        JSONObject().put("Key", key).put("Value", value).put("Type", type)

    /** An AAMVA date, MMDDCCYY. */
    private fun date(value: String?): LocalDate? = value?.takeIf { it.length == 8 }?.let {
        LocalDate.of(it.substring(4).toInt(), it.substring(0, 2).toInt(), it.substring(2, 4).toInt())
    }

    /** The Key=Value lines of the barcode on the card's front or back. */
    private fun healthCard(instance: Instance): JSONObject {
        val card = JSONObject()
        (readBarcode(instance.images[FRONT]) ?: readBarcode(instance.images[BACK]))?.lines()?.forEach {
            if ("=" in it) card.put(it.substringBefore("="), it.substringAfter("="))
        }
        return card
    }

    companion object {
        private const val DOCUMENT = "/AssureIDService/Document/"
        private const val FRONT = 0
        private const val BACK = 1
        private val FIELDS = listOf(
            "First Name" to "DAC", "Middle Name" to "DAD", "Surname" to "DCS", "Document Number" to "DAQ",
            "Issuing State Code" to "DAJ", "Address Line 1" to "DAG", "Address Line 2" to "DAH",
            "Address City" to "DAI", "Address State" to "DAJ", "Address Postal Code" to "DAK"
        )
    }
}
