// Stand-in for the Room database library (not the real one): the change tracker under its shrunk
// name. Live queries it makes run their query on the database's query executor while they are
// observed, and again each time a write reports one of their tables.
package g1;

import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public class g_2 {
    private final j_2 database;
    private final List<TrackedLiveData<?>> active = new CopyOnWriteArrayList<>();

    public g_2(j_2 database, Map shadowTables, Map viewTables, String... tableNames) {
        this.database = database;
    }

    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        // inTransaction is ignored: the query always runs on the query executor, where Room uses
        // its transaction executor.
        return new TrackedLiveData<>(Arrays.asList(tableNames), computeFunction);
    }

    public void notifyChanged(String table) {
        for (TrackedLiveData<?> liveData : active) {
            if (liveData.tables.contains(table)) {
                liveData.refresh();
            }
        }
    }

    private final class TrackedLiveData<T> extends LiveData<T> {
        final List<String> tables;
        final Callable<T> compute;

        TrackedLiveData(List<String> tables, Callable<T> compute) {
            this.tables = tables;
            this.compute = compute;
        }

        void refresh() {
            database.queryExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        postValue(compute.call());
                    } catch (Exception e) {
                        throw new RuntimeException("Exception while computing database live data.", e);
                    }
                }
            });
        }

        @Override
        protected void onActive() {
            active.add(this);
            refresh();
        }

        @Override
        protected void onInactive() {
            active.remove(this);
        }
    }
}
