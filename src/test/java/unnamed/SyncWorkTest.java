package unnamed;

import static org.junit.Assert.*;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.solmetro.durgapuja.MainActivity;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The periodic sync MainActivity schedules, and its worker. */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkTest {
    private WorkInfo startAndGetSync() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.buildActivity(MainActivity.class).setup();
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("SolmeTroSyncWork").get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    @Test
    public void startKeepsOneConnectedPeriodicSync() throws Exception {
        WorkInfo first = startAndGetSync();
        assertEquals(WorkInfo.State.ENQUEUED, first.getState());
        assertNotNull(first.getPeriodicityInfo());
        assertEquals(NetworkType.CONNECTED, first.getConstraints().getRequiredNetworkType());
        assertEquals(first.getId(), startAndGetSync().getId());
    }

    @Test
    public void workerSucceedsAgainstSiteAndRetriesWhenItIsDown() throws Exception {
        StubSite site = new StubSite();
        SyncWorker.setClient(new HttpClientConfig(new HttpClientBuilder()));
        assertEquals(Result.success(), worker().doWork());
        assertFalse(ShadowLog.getLogsForTag("SyncWorker").isEmpty());
        site.stop();
        assertEquals(Result.retry(), worker().doWork());
    }

    private static SyncWorker worker() {
        return new SyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null));
    }
}
