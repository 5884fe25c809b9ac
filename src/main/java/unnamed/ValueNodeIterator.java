package unnamed;

/** A trie path level that yields values. */
public final class ValueNodeIterator extends TrieNodeIterator {
    public ValueNodeIterator(int kind) {
        super(kind);
    }
}
