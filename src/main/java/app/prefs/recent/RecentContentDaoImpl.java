/*
 * Implements RecentContentDao on a Room database. The constructor builds one insertion adapter and
 * two shared delete statements, and the per-operation callables reach these and the database
 * through their owner fields. Each write is wrapped in a callable and run through
 * CoroutinesRoom.execute with inTransaction set. The read returns LiveData that Room's
 * invalidation tracker refreshes whenever search_table changes.
 */
package app.prefs.recent;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvatix.streamtv.sdk.page.model.RecentContent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This class implements: {@link RecentContentDao}
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecentContentDaoImpl implements RecentContentDao {
    // Shared by every callable; each one opens and ends its own transaction on it.
    public final RoomDatabase __db;

    /**
     * Insertion adapter that binds a RecentContent to the prepared statement
     */
    public final EntityInsertionAdapter<RecentContent> __insertionAdapterOfRecentContent;

    /**
     * The clear statement
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * The delete statement
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * The constructor intializes the database
     * @param __db
     */
    public RecentContentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentContent = new EntityInsertionAdapter<RecentContent>(__db) {
            /**
             * Create the INSERT SQL statement
             * @return string of the sql query
             */
            @Override
            public String createQuery() {
                // The four placeholders are filled by bind, in this column order.
                return "INSERT OR REPLACE INTO `search_table` (`id`,`idType`,`objectType`,`qualifiedId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentContent value) {
                // Each field goes to its own index from 1 to 4, and a null field binds SQL NULL
                // because bindString does not accept null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.idType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.idType);
                }
                if (value.objectType == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.objectType);
                }
                if (value.qualifiedId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.qualifiedId);
                }
            }
        };
        // A SharedSQLiteStatement compiles its query once and hands it out through acquire and
        // release, so every acquire must be paired with a release.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM search_table";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                // DeleteRecentContentCallable binds the id to the single placeholder at index 1.
                final String _query = "DELETE FROM search_table WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<RecentContent>> getAllRecentContent() {
        // There are zero bound arguments; the query object lives as long as the callable that
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_table", 0);
        // The LiveData observes only search_table and runs the query outside a transaction, as the
        // false argument selects.
        return __db.getInvalidationTracker().createLiveData(new String[]{"search_table"}, false,
                new QueryRecentContentCallable(this, _statement));
    }

    @Override
    public Object insertRecentContent(RecentContent content, Continuation<? super Unit> continuation) {
        // The true argument asks Room to run the callable in a transaction; the result is either
        // Unit or the coroutine suspension marker.
        return CoroutinesRoom.execute(__db, true, new InsertRecentContentCallable(this, content), continuation);
    }

    @Override
    public Object removeRecentContent(String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new DeleteRecentContentCallable(this, id), continuation);
    }

    @Override
    public Object removeAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new ClearRecentContentCallable(this), continuation);
    }
}
