package unnamed;
/** A mutable map being built; a HashMap holds it. */
public final class TrieMapBuilder extends java.util.HashMap {
}
