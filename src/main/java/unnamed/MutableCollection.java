package unnamed;
/** Kotlin's own mutable-collection marker. */
public interface MutableCollection extends kotlin.jvm.internal.markers.KMutableCollection {
}
