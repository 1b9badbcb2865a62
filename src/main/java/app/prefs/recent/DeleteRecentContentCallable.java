package app.prefs.recent;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * This class implemnts {@link java.util.concurrent.Callable}
 */
public class DeleteRecentContentCallable implements Callable {
    public final RecentContentDaoImpl owner;
    public final String id;

    /**
     * The constuctor initializes the data properties
     * @param owner: The dao object
     * @param id: The id to be deleted
     */
    public DeleteRecentContentCallable(RecentContentDaoImpl owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object call() {
        // The id is bound before the transaction opens; a null id binds NULL, and since `id =
        // NULL` is never true, no row is deleted.
        final SupportSQLiteStatement _stmt = owner.__preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        owner.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            owner.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction is ended before the shared statement is released, on both paths.
            owner.__db.endTransaction();
            owner.__preparedStmtOfDelete.release(_stmt);
        }
    }
}
