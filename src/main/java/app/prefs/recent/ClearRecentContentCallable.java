/*
 * Empties search_table for RecentContentDaoImpl.removeAll, which runs it through
 * CoroutinesRoom.execute. It borrows the owner's shared DELETE statement, runs it inside a
 * transaction and returns Unit.INSTANCE.
 */
package app.prefs.recent;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * This class implemetns {@link java.util.concurrent.Callable}
 */
public class ClearRecentContentCallable implements Callable {

    public final RecentContentDaoImpl owner;

    /**
     * The constructor initializes the properties
     * @param owner
     */
    public ClearRecentContentCallable(RecentContentDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        final SupportSQLiteStatement _stmt = owner.__preparedStmtOfClear.acquire();
        owner.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            owner.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.__db.endTransaction();
            // The release comes after endTransaction and runs even when the delete throws, so the
            // shared statement can be acquired again.
            owner.__preparedStmtOfClear.release(_stmt);
        }
    }
}
