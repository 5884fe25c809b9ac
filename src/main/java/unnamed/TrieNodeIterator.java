package unnamed;
/** One level of a trie walk. */
public class TrieNodeIterator {
}
