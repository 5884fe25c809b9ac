/*
 * By default it follows all redirects, including those between HTTP and HTTPS, and offers HTTP/2
 * before HTTP/1.1.
 */
package unnamed

import okhttp3.Protocol

/** The workers' HTTP client settings, which HttpClientConfig turns into an OkHttpClient. */
class HttpClientBuilder {
    var followRedirects = true
    var followSslRedirects = true
    var protocols: List<Protocol> = listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
}
