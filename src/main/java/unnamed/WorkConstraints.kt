package unnamed

import androidx.work.Constraints
import androidx.work.NetworkType

/** WorkManager Constraints; networkType is NetworkType's ordinal + 1 (2 = CONNECTED). */
@Suppress("UNCHECKED_CAST")
fun WorkConstraints(
    networkType: Int, charging: Boolean, deviceIdle: Boolean, batteryNotLow: Boolean, storageNotLow: Boolean,
    triggerUpdateDelayMillis: Long, triggerMaxDelayMillis: Long, uriTriggers: Set<Any>
) = Constraints(
    NetworkType.values()[networkType - 1], charging, deviceIdle, batteryNotLow, storageNotLow,
    triggerUpdateDelayMillis, triggerMaxDelayMillis, uriTriggers as Set<Constraints.ContentUriTrigger>
)
