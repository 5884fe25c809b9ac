/*
 * Tests that drive small classes directly: a values view over two map kinds, a file lock held
 * across a suspended block, and a reset coroutine. They also cover a lazily built delegate and the
 * work logger's tag, level filter and value lookup. Each test builds its object from plain values
 * and checks only the observable result.
 */
package unnamed;
import static org.junit.Assert.*;
import java.io.File;
import java.util.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
/** The map-values view, file lock, reset, lazy delegate and work logger, through their own code. */
@RunWith(RobolectricTestRunner.class)
public class DataFragmentsTest {
    @Test
    public void mapValuesViews() {
        // With values 1, 2, 1, remove(1) takes only the first match, leaving [2, 1]. remove(3)
        // finds nothing and returns false.
        var map = new BuilderMap(new Object[] {"a", "b", "c"}, new Object[] {1, 2, 1});
        var view = new MapCollectionView(0, map);
        assertTrue(view.remove(1) && !view.remove(3));
        assertEquals(List.of(2, 1), new ArrayList<>(view));
        assertThrows(UnsupportedOperationException.class, () -> view.addAll(List.of(4)));
        var builder = new TrieMapBuilder();
        builder.putAll(Map.of("a", 1, "b", 2));
        // The view over the trie builder removes by value from that builder, so its size drops
        // from 2 to 1.
        var trie = new MapCollectionView(1, builder);
        assertTrue(trie.contains(2) && trie.remove(2) && trie.size() == 1);
        view.clear();
        trie.clear();
        assertTrue(view.isEmpty() && builder.isEmpty());
        // Once readOnly is set, remove throws even though the view is empty and 9 is absent.
        map.readOnly = true;
        assertThrows(UnsupportedOperationException.class, () -> view.remove(9));
    }
    @Test
    public void fileLockedUntilBlockEnds() throws Exception {
        var c = new FileLockContinuation[1];
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The block stores the continuation it is given and returns COROUTINE_SUSPENDED. So
        // runLocked must return the suspended marker while a shared, valid lock is still held.
        Function2<Object, Object, Object> block = (holder, k) -> (c[0] = (FileLockContinuation) k) == null ? null : suspended;
        assertSame(suspended, new LockOwner(File.createTempFile("lock", null)).runLocked(block, null));
        assertTrue(c[0].lock.isValid() && c[0].lock.isShared());
        // Resuming the continuation returns the block's result and releases the lock.
        assertEquals("read", c[0].invokeSuspend("read"));
        assertFalse(c[0].lock.isValid());
    }
    @Test
    public void resetSnapsToValue() {
        // The clamp maps 15 to 10, so after the reset the current value and the target are both
        // 10. The velocity sum of 3 is zeroed and running ends false.
        var owner = new ResetOwner(0, v -> Math.min((Integer) v, 10));
        owner.state.velocity.add(3);
        owner.running.setValue(true);
        new ResetCoroutine(owner, 15, null).invoke(null);
        var s = owner.state;
        assertEquals(List.of(10, 10, 0.0, false), List.of(s.current.getValue(), owner.target.getValue(), s.velocity.sum(), owner.running.getValue()));
    }
    @Test
    public void lazyDelegateBuiltOnFirstUse() {
        var provider = new LazyProvider(new ScopeSource() {});
        // Construction does not build the delegate. The first getDelegate call builds it, and
        // later calls return the same object.
        assertFalse(provider.delegate.isInitialized());
        assertSame(provider.getDelegate(), provider.getDelegate());
    }
    @Test
    public void workLogger() {
        // A 25-character name is cut to 20 characters after the WM- prefix.
        assertEquals("WM-" + "x".repeat(20), WorkLogger.createRequestTag("x".repeat(25)));
        // Exactly two of these three calls reach logcat. A level-4 logger drops debug but keeps
        // info, so the singleton's debug line is the other one logged.
        WorkLogger.getInstance().debug("T", "d");
        new WorkLogger(4).debug("T", "x");
        new WorkLogger(4).info("T", "i");
        assertEquals(2, ShadowLog.getLogsForTag("T").size());
        // WorkLogger(2) reads index 2 of the record's list, which is "c".
        assertEquals("c", new WorkLogger(2).getValue(new WorkSpec(), new WorkRecord(List.of("a", "b", "c"))));
    }
}
