package unnamed;

import kotlin.jvm.functions.Function1;

/** A function of one argument: Kotlin's own Function1. */
public interface OneArgInvokable extends Function1<Object, Object> {
}
