package unnamed;

/** One level of the path a trie iterator walks; the kind says what it yields (2 = values). */
public class TrieNodeIterator {
    public final int kind;

    public TrieNodeIterator(int kind) {
        this.kind = kind;
    }
}
