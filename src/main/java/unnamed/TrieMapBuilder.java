package unnamed;

import java.util.HashMap;

/** A mutable map being built; a plain HashMap holds its entries. */
public final class TrieMapBuilder extends HashMap {
}
