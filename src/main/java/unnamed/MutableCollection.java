package unnamed;

import kotlin.jvm.internal.markers.KMutableCollection;

/** Marks a Java collection as mutable for Kotlin: Kotlin's own marker. */
public interface MutableCollection extends KMutableCollection {
}
