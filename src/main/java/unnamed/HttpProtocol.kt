package unnamed

/** An HTTP protocol version: OkHttp's Protocol. */
typealias HttpProtocol = okhttp3.Protocol
