package unnamed;

import kotlin.jvm.functions.Function0;

/** A function of no argument: Kotlin's own Function0. */
public interface Invokable extends Function0<Object> {
}
