package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The collection, task, coroutine, lazy and logging fragments, each through its own code. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsPart1Test {
    static final Class<UnsupportedOperationException> REFUSED = UnsupportedOperationException.class;

    @Test
    public void valuesViewWritesThroughToBuilderMap() {
        BuilderMap map = new BuilderMap(new Object[] {"a", "b", "c"}, new Object[] {1, 2, 1});
        MapCollectionView view = new MapCollectionView(0, map);
        assertEquals(3, view.size());
        assertTrue(view.contains(2));
        assertEquals(Arrays.asList(1, 2, 1), new ArrayList<>(view));
        assertTrue(view.remove(1)); // only the first entry holding 1: a -> 1
        assertFalse(view.remove(3));
        Iterator it = view.iterator();
        it.next();
        it.remove(); // the entry b -> 2
        assertEquals(Arrays.asList(1), new ArrayList<>(view));
        assertThrows(REFUSED, () -> view.add(4));
        assertThrows(REFUSED, () -> view.addAll(Arrays.asList(4)));
        view.clear();
        assertTrue(view.isEmpty());
        map.readOnly = true;
        assertThrows(REFUSED, () -> view.remove(9));
    }

    @Test
    public void valuesViewWritesThroughToTrieMapBuilder() {
        TrieMapBuilder builder = new TrieMapBuilder();
        builder.put("a", 1);
        builder.put("b", 2);
        MapCollectionView view = new MapCollectionView(1, builder);
        assertEquals(2, view.size());
        assertTrue(view.contains(2));
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), new HashSet<>(view));
        assertTrue(view.remove(2));
        assertEquals(Collections.singletonMap("a", 1), builder);
        assertThrows(REFUSED, () -> view.add(3));
        assertThrows(REFUSED, () -> view.addAll(Arrays.asList(3)));
        view.clear();
        assertTrue(view.isEmpty() && builder.isEmpty());
    }

    @Test
    public void emptyStatesAndDelegatingTask() {
        SetProvider sets = EmptySetProvider.INSTANCE;
        assertTrue(sets.getAddedSet().isEmpty() && sets.getRemovedSet().isEmpty() && sets.getChangedSet().isEmpty());
        assertEquals("Empty{Active} Empty{New}", new EmptyState(true) + " " + new EmptyState(false));
        assertNull(new EmptyState(true).getList());
        int[] runs = {0};
        DelegatingTask task = new DelegatingTask(5, new RunnableTask() {
            public void run() { runs[0]++; }
            public String toString() { return "T"; }
        });
        task.run();
        assertEquals(1, runs[0]);
        assertEquals("Delayed[nanos=5]T", task.toString());
    }

    @Test
    public void fileStaysLockedUntilTheResumedBlockEnds() throws Exception {
        Object[] done = new Object[1];
        ContinuationImpl caller = new ContinuationImpl(new kotlin.coroutines.Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { done[0] = result; }
        }) {
            protected Object invokeSuspend(Object result) { return result; }
        };
        FileLockContinuation[] inner = new FileLockContinuation[1];
        Function2<Object, Object, Object> block = (holder, c) -> {
            inner[0] = (FileLockContinuation) c;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
        Object r = new LockOwner(File.createTempFile("lock", null)).runLocked(block, caller);
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), r);
        assertTrue(inner[0].locked && inner[0].lock.isValid() && inner[0].lock.isShared());
        inner[0].resumeWith("read");
        assertEquals("read", done[0]);
        assertFalse(inner[0].locked || inner[0].lock.isValid());
    }

    @Test
    public void resetSnapsOwnerToConvertedValue() {
        ResetOwner owner = new ResetOwner(0, v -> Math.min((Integer) v, 10));
        owner.state.velocity.add(3);
        owner.state.lastFrameTime = 5;
        owner.running.setValue(true);
        assertSame(Unit.INSTANCE, new ResetCoroutine(owner, 15, null).invoke(null));
        assertEquals(Arrays.asList(10, 10, 0.0, Long.MIN_VALUE, false), Arrays.asList(owner.state.current.getValue(),
                owner.target.getValue(), owner.state.velocity.sum(), owner.state.lastFrameTime, owner.running.getValue()));
        Object failure = ResultKt.createFailure(new IllegalStateException());
        assertThrows(IllegalStateException.class, () -> new ResetCoroutine(owner, 1, null).invokeSuspend(failure));
    }

    @Test
    public void lazyProviderBuildsDelegateOnceOnFirstUse() {
        ScopeSource source = new ScopeSource() {};
        LazyProvider provider = new LazyProvider(source);
        assertFalse(provider.delegate.lazy.isInitialized());
        LayoutDelegate delegate = provider.getDelegate();
        assertSame(source, delegate.source);
        assertSame(delegate, provider.getDelegate());
    }

    @Test
    public void workLoggerLevelsTagsAndValues() {
        assertEquals("WM-Short", WorkLogger.createRequestTag("Short"));
        assertEquals("WM-ABCDEFGHIJKLMNOPQRST", WorkLogger.createRequestTag("ABCDEFGHIJKLMNOPQRSTUVWXY"));
        assertSame(WorkLogger.getInstance(), WorkLogger.getInstance());
        assertEquals(3, WorkLogger.getInstance().level);
        WorkLogger info = new WorkLogger(4);
        info.debug("T", "d");
        info.info("T", "i");
        info.warning("T", "w");
        info.error("T", "e"); // level 4: info and above print
        List<ShadowLog.LogItem> printed = ShadowLog.getLogsForTag("T");
        assertEquals("i", printed.get(0).msg);
        assertEquals(3, printed.size());
        assertEquals("c", new WorkLogger(2).getValue(new WorkSpec(), new WorkRecord(Arrays.asList("a", "b", "c"))));
    }
}
