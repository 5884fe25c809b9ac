/*
 * Read on each access, so it follows AppConfig's system property.
 */
package unnamed

object Constants {
    /** The address the update check reads app-version.json under; the same setting as AppConfig. */
    val PAGE_URL: String
        get() = AppConfig.BASE_URL
}
