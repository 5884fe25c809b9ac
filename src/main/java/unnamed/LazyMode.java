package unnamed;
import kotlin.LazyThreadSafetyMode;
/** Kotlin's own LazyThreadSafetyMode. */
public interface LazyMode {
    LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
}
