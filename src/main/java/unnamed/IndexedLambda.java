package unnamed;
/** A lambda whose index names its body; 23 builds a LazyProvider's delegate. */
public final class IndexedLambda extends AbstractLambda implements Invokable {
    public final Object owner;
    public IndexedLambda(int index, Object owner) {
        super(0);
        this.owner = owner;
    }
    public Object invoke() {
        return new LayoutDelegate(((LazyProvider) owner).source);
    }
}
