package unnamed

/** The workers' HTTP client settings, which HttpClientConfig turns into an OkHttpClient. */
class HttpClientBuilder {
    var followRedirects = true
    var followSslRedirects = true
    var protocols: List<HttpProtocol> = listOf(HttpProtocol.HTTP_2, HttpProtocol.HTTP_1_1)
}
