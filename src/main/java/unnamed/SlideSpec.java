/*
 * The function is stored untyped, taking and returning Object, so callers must pass a PackedSize
 * and expect a PackedOffset back.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
/** A slide: offsetFunction maps the content's PackedSize to the PackedOffset it slides from or to. */
public final class SlideSpec {
    public final Function1<Object, Object> offsetFunction;
    public SlideSpec(Function1<Object, Object> offsetFunction) {
        this.offsetFunction = offsetFunction;
    }
}
