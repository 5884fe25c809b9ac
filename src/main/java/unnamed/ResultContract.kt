/*
 * One contract serves both launch kinds, and parseResult folds a permission answer into an
 * ordinary ActivityResult.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as Perms

/** Kind 0 starts the given Intent for a result, kind 1 asks for the given permission; a refusal gives RESULT_CANCELED. */
class ResultContract(private val kind: Int) : ActivityResultContract<Any, ActivityResult>() {
    override fun createIntent(context: Context, input: Any) = if (kind == 1)
        /**
         * Kind 1 wraps the single permission string in the system's permission request intent; any
         * other kind needs an Intent as input and throws ClassCastException otherwise.
         */
        Intent(Perms.ACTION_REQUEST_PERMISSIONS).putExtra(Perms.EXTRA_PERMISSIONS, arrayOf(input as String))
    else input as Intent

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        val grants = intent?.getIntArrayExtra(Perms.EXTRA_PERMISSION_GRANT_RESULTS)
        // A result without grant results keeps its own code. An empty array, as from an
        // interrupted request, or any denied entry turns it into RESULT_CANCELED, so grants [0,
        // -1] are cancelled.
        val refused = grants != null && (grants.isEmpty() || grants.any { it != PERMISSION_GRANTED })
        return ActivityResult(if (refused) Activity.RESULT_CANCELED else resultCode, intent)
    }
}
