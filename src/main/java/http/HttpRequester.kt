/*
 * Builds an OkHttp request from a DefaultRequest, runs it on the calling thread with one shared
 * client, and returns the status code with the body copied into memory, so the caller can read it
 * after the response has closed.
 */
package http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Plain HTTP requests: method 0 is a GET, 1 a POST of the JSON body.
 */
class HttpRequester {

    class DefaultRequest {
        @JvmField
        var url: String? = null

        @JvmField
        var method = 0

        @JvmField
        var body: ByteArray? = null

        @JvmField
        var headers: Map<String, String>? = null
    }

    class Response(@JvmField val code: Int, private val body: ResponseBody) {
        fun body(): ResponseBody = body
    }

    fun execute(request: DefaultRequest): Response {
        // url must be set; a null url throws.
        val builder = Request.Builder().url(request.url!!)
        request.headers?.forEach { (name, value) -> builder.header(name, value) }
        // Any method other than 1 stays a GET, and a POST without a body sends an empty JSON body.
        if (request.method == 1) {
            builder.post((request.body ?: ByteArray(0)).toRequestBody(JSON))
        }
        client.newCall(builder.build()).execute().use {
            // The body is read in full inside use, because the response is closed when the block
            // ends.
            return Response(it.code, it.body!!.bytes().toResponseBody(it.body!!.contentType()))
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val client = OkHttpClient()
    }
}
