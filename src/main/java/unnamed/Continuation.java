package unnamed;
/** Kotlin's own Continuation. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
