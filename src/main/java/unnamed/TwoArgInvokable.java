package unnamed;

import kotlin.jvm.functions.Function2;

/** A function of two arguments: Kotlin's own Function2. */
public interface TwoArgInvokable extends Function2<Object, Object, Object> {
}
