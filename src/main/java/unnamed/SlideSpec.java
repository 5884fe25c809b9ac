package unnamed;
/** A slide: offsetFunction maps the content's PackedSize to the PackedOffset it slides from or to. */
public final class SlideSpec {
    public final OneArgInvokable offsetFunction;
    public SlideSpec(OneArgInvokable offsetFunction) {
        this.offsetFunction = offsetFunction;
    }
}
