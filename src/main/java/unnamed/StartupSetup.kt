package unnamed

import com.solmetro.durgapuja.MainActivity

/**
 * Hands the workers' HTTP client and the logger to the sync worker.
 */
fun StartupSetup(config: HttpClientConfig, logger: AppLogger?, activity: MainActivity) {
    SyncWorker.client = config
    SyncWorker.logger = logger
}
