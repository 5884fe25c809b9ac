package unnamed;

import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the activity helpers: applies the system bar styles to a window, and the statics the
 * fragments share.
 */
public abstract class BaseActivityHelper {
    public abstract void applySystemBars(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Always throws, naming the lateinit property that was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Kotlin's own lazy. */
    public static LazyValue lazyOf(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        return new LazyValue(kotlin.LazyKt.lazy(mode, initializer));
    }
}
