package unnamed;

import kotlin.LazyThreadSafetyMode;

/** How a lazy value is built: Kotlin's own LazyThreadSafetyMode. */
public interface LazyMode {
    LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
}
