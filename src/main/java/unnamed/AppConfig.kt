/*
 * The getter reads the system property on every access, so setting it later takes effect at the
 * next read.
 */
package unnamed

/**
 * The site's address. The system property "site.url" points it elsewhere, such as a local server.
 */
object AppConfig {
    val BASE_URL: String
        get() = System.getProperty("site.url") ?: "https://durgapuja.solmetro.com/"
}
