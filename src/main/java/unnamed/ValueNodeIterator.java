/*
 * Holds no state beyond its TrieNodeIterator base.
 */
package unnamed;
/** A trie walk level; kind 2 yields values. */
public final class ValueNodeIterator extends TrieNodeIterator {
    public ValueNodeIterator(int kind) {
    }
}
