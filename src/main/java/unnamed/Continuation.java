package unnamed;

/** A continuation: Kotlin's own Continuation. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
