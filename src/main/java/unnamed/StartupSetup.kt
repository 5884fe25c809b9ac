/*
 * Must run before SyncWorker does any work; until then client is null and each run retries.
 */
package unnamed

import com.solmetro.durgapuja.MainActivity

/** Hands the workers' HTTP client and the logger to SyncWorker. */
fun StartupSetup(config: HttpClientConfig, logger: AppLogger?, activity: MainActivity) {
    SyncWorker.client = config
    SyncWorker.logger = logger
}
