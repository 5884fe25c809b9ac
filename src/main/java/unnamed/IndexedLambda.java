package unnamed;

/** A no-argument lambda whose index names its body: 23 builds a LazyProvider's delegate from its source. */
public final class IndexedLambda extends AbstractLambda implements Invokable {
    public final int index;
    public final Object owner;

    public IndexedLambda(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return new LayoutDelegate(((LazyProvider) owner).source);
    }
}
