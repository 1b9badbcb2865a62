/*
 * Writes one RecentContent row for RecentContentDaoImpl.insertRecentContent inside a transaction,
 * and returns Unit.INSTANCE so the suspend call completes with Unit.
 */
package app.prefs.recent;

import com.pelvatix.streamtv.sdk.page.model.RecentContent;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * This class implements {@link java.util.concurrent.Callable}
 */
public class InsertRecentContentCallable implements Callable {
    public final RecentContentDaoImpl owner;
    public final RecentContent content;

    /**
     * The constructor initializes the properties
     * @param owner
     * @param content
     */
    public InsertRecentContentCallable(RecentContentDaoImpl owner, RecentContent content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public Object call() {
        owner.__db.beginTransaction();
        try {
            // The owner's adapter binds the four fields and runs INSERT OR REPLACE, so an existing
            // row with the same key is overwritten.
            owner.__insertionAdapterOfRecentContent.insert(content);
            owner.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.__db.endTransaction();
        }
    }
}
