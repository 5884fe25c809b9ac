package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.ACTION_REQUEST_PERMISSIONS
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.EXTRA_PERMISSIONS
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.EXTRA_PERMISSION_GRANT_RESULTS

/**
 * Kind 0 starts the given Intent for a result; kind 1 asks Android for the given permission.
 * A permission answer that refuses any permission comes back as RESULT_CANCELED.
 */
class ResultContract(private val kind: Int) : ActivityResultContract<Any, ActivityResult>() {
    override fun createIntent(context: Context, input: Any): Intent =
        if (kind == 1) Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, arrayOf(input as String))
        else input as Intent

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        val grants = intent?.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        val refused = grants != null && (grants.isEmpty() || grants.any { it != PackageManager.PERMISSION_GRANTED })
        return ActivityResult(if (refused) Activity.RESULT_CANCELED else resultCode, intent)
    }
}
