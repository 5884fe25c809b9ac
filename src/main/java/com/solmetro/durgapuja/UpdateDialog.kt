/*
 * Shows a dialog naming a newer version; Update hands url to the system as an ACTION_VIEW intent,
 * and Later only closes the dialog.
 */
package com.solmetro.durgapuja

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

/** Offers a newer app version; the update button opens url. */
fun UpdateDialog(activity: MainActivity, version: String, url: String) {
    AlertDialog.Builder(activity)
        .setTitle("Update available")
        .setMessage("Version $version is available.")
        .setPositiveButton("Update") { _, _ -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        .setNegativeButton("Later", null)
        .show()
}
