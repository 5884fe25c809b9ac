/*
 * Copies the builder's settings into an OkHttpClient once, at construction, so later builder
 * changes have no effect. As a Call.Factory it can be stored in SyncWorker.client.
 */
package unnamed

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** The workers' HTTP client: an OkHttpClient built from a HttpClientBuilder. */
class HttpClientConfig(builder: HttpClientBuilder) : Call.Factory {
    private val client = OkHttpClient.Builder()
        .followRedirects(builder.followRedirects)
        .followSslRedirects(builder.followSslRedirects)
        .protocols(builder.protocols)
        .build()

    override fun newCall(request: Request): Call = client.newCall(request)
}
