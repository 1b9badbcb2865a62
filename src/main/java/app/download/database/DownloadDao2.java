/*
 * Implements DownloadDao with Room for the `download_table` table, where rows are addressed by
 * cid. One insertion adapter writes every column of a DownloadItem, a set of shared prepared
 * statements each updates one or two columns of a single cid, and pooled queries read back cids,
 * counts, raw Cursors or grouped records. The insert, the delete and the updates go through
 * CoroutinesRoom.execute, so Kotlin callers use them as suspend functions; each runs its statement
 * inside an explicit transaction and returns the affected row count, except the insert, which
 * returns a row id. Reads are blocking and run on the caller's thread. All statement objects are
 * built once in the constructor and shared by every call, so each write acquires its statement,
 * rebinds every placeholder and releases it afterwards.
 */
package app.download.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.license.DownloadItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every SQL string here is fixed when the object is built, and only bound values vary between
 * calls. Nullable String arguments are never passed to bindString; they go through bindNull, so a
 * null value becomes SQL NULL.
 */
public final class DownloadDao2 implements DownloadDao {

    /**
     * The database that every statement and query runs against. Each write begins and ends its own
     * transaction on it, and each blocking read first checks its transaction state.
     */
    public final RoomDatabase database;
    /**
     * Writes whole DownloadItem rows. The SQL uses INSERT OR IGNORE, so a row that would break a
     * uniqueness constraint is skipped, and any existing row stays as it was instead of being
     * replaced.
     */
    public final EntityInsertionAdapter<DownloadItem> insertAdapter;
    /**
     * Delete-by-cid statement with a single placeholder, used only by deleteDownload.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Sets bytesDownloaded and downloadProgress together, so both values for one cid change in the
     * same statement. It is used by updateDownloadProgress, which binds three placeholders: two
     * values, then the cid.
     */
    public final SharedSQLiteStatement updateProgressStatement;
    /**
     * Each of the single-column update statements from here down has two placeholders, the new
     * value first and the cid second. Each is used by exactly one write method below.
     */
    public final SharedSQLiteStatement updateFileSizeStatement;
    public final SharedSQLiteStatement updateDownloadStateStatement;
    /**
     * Rewrites expiryTime for one cid; used by updateExpiryTime.
     */
    public final SharedSQLiteStatement updateExpiryTimeStatement;
    public final SharedSQLiteStatement updateLocalMediaPathStatement;
    public final SharedSQLiteStatement updateStreamTokenStatement;
    /**
     * Changes the isDeleted flag that most read queries in this class filter on; used by
     * setDeleted.
     */
    public final SharedSQLiteStatement updateDeletedStatement;
    public final SharedSQLiteStatement updateSlotAcquisitionStatement;
    public final SharedSQLiteStatement updateProductStatusStatement;
    public final SharedSQLiteStatement updateResumePointStatement;
    /**
     * Rewrites the grantValue column; used by setGrantValue.
     */
    public final SharedSQLiteStatement updateGrantValueStatement;

    /**
     * Builds every statement object eagerly. A SharedSQLiteStatement compiles its SQL only on its
     * first acquire, so construction does no database work and can run before the database is
     * opened.
     */
    public DownloadDao2(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<DownloadItem>(database) {
            // The column list has 52 names and the VALUES list has 52 placeholders. bind below
            // must fill positions 1 to 52 in exactly this column order. Adding a column therefore
            // means editing the list, the placeholder count and bind together.
            public String createQuery() {
                return "INSERT OR IGNORE INTO `download_table` (`cid`,`title`,`contentFileName`,`productStatus`,`localMediaPath`,`assetOnFS`,`isSubscriptionItem`,`downloadState`,`deviceId`,`vodObjectString`,`accountId`,`bytesDownloaded`,`fileSize`,`targetPurchaseProductId`,`rentalViewType`,`offerType`,`imageData`,`cardImageData`,`seriesCardImageUrl`,`seriesId`,`titleID`,`sessionId`,`streamToken`,`resumePoint`,`downloadStartTime`,`branding`,`vodType`,`isDeleted`,`slotAcquitionStatus`,`downloadProgress`,`grantValue`,`productType`,`videoDuration`,`expiryTime`,`transactionType`,`seasonNumber`,`episodeNumber`,`seriesTitle`,`episodePosterId`,`posterId`,`description`,`rating`,`genre`,`entitlement`,`castAndCrew`,`releaseYear`,`mediaFormat`,`criticsScore`,`criticRating`,`programInfoId`,`idType`,`qualifiedId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 52 placeholders, using bindNull for null Strings and 1 or 0 for booleans.
            // A compiled statement keeps its earlier bindings between uses, so skipping a position
            // could leave a value from a previous insert in place.
            public void bind(SupportSQLiteStatement statement, DownloadItem entity) {
                if (entity.cid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.cid);
                }
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                // Field and column names differ here: the `contentFileName` column at position 3
                // takes assetFileName.
                if (entity.assetFileName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.assetFileName);
                }
                // The `productStatus` column at position 4 takes errorCode, widened to long.
                // updateProductStatus later rewrites the same column by cid.
                statement.bindLong(4, (long) entity.errorCode);
                if (entity.localMediaPath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.localMediaPath);
                }
                // Booleans are stored as integers, 1 for true and 0 for false. The read queries
                // bind their isDeleted argument with the same encoding, so a row inserted with
                // isDeleted true matches `isDeleted = ?` when true is passed there.
                statement.bindLong(6, entity.assetOnFS ? 1L : 0L);
                statement.bindLong(7, entity.isSubscriptionItem ? 1L : 0L);
                statement.bindLong(8, (long) entity.downloadState);
                if (entity.deviceId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.deviceId);
                }
                if (entity.vodObjectString == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.vodObjectString);
                }
                if (entity.accountId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.accountId);
                }
                // bytesDownloaded and fileSize start out with the item's values;
                // updateDownloadProgress and updateFileSize overwrite them later for the same cid.
                statement.bindLong(12, entity.bytesDownloaded);
                statement.bindLong(13, entity.fileSize);
                if (entity.targetPurchaseProductId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.targetPurchaseProductId);
                }
                statement.bindLong(15, entity.rentalViewType);
                if (entity.offerType == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.offerType);
                }
                // The `imageData` column at position 17 takes imageUrl.
                if (entity.imageUrl == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.imageUrl);
                }
                if (entity.cardImageData == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.cardImageData);
                }
                if (entity.seriesCardImageUrl == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.seriesCardImageUrl);
                }
                if (entity.seriesId == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.seriesId);
                }
                if (entity.titleID == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.titleID);
                }
                if (entity.sessionId == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.sessionId);
                }
                if (entity.streamToken == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.streamToken);
                }
                // resumePoint and downloadStartTime are stored as longs. getSeriesList orders its
                // groups by downloadStartTime, newest first.
                statement.bindLong(24, entity.resumePoint);
                statement.bindLong(25, entity.downloadStartTime);
                if (entity.branding == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.branding);
                }
                if (entity.vodType == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.vodType);
                }
                // isDeleted at position 28 sets the initial value of the flag that setDeleted
                // changes later and that the read queries filter on.
                statement.bindLong(28, entity.isDeleted ? 1L : 0L);
                statement.bindLong(29, entity.slotAcquitionStatus);
                statement.bindLong(30, entity.downloadProgress);
                // grantValue is written as 1 or 0 at position 31, the same integer encoding as the
                // other booleans.
                statement.bindLong(31, entity.grantValue ? 1L : 0L);
                if (entity.productType == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.productType);
                }
                statement.bindLong(33, entity.videoDuration);
                if (entity.expiryTime == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.expiryTime);
                }
                // The `transactionType` column at position 35 takes transactionId. getRentCids
                // selects rows where this column equals the literal 'RENT'.
                if (entity.transactionId == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, entity.transactionId);
                }
                if (entity.seasonNumber == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, entity.seasonNumber);
                }
                if (entity.episodeNumber == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, entity.episodeNumber);
                }
                if (entity.seriesTitle == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, entity.seriesTitle);
                }
                if (entity.episodePosterId == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, entity.episodePosterId);
                }
                if (entity.posterId == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, entity.posterId);
                }
                if (entity.description == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, entity.description);
                }
                if (entity.rating == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, entity.rating);
                }
                if (entity.genre == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, entity.genre);
                }
                if (entity.entitlement == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, entity.entitlement);
                }
                if (entity.castAndCrew == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, entity.castAndCrew);
                }
                if (entity.releaseYear == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindString(46, entity.releaseYear);
                }
                if (entity.mediaFormat == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, entity.mediaFormat);
                }
                // criticsScore is stored as a long. Both series queries read it back with getInt.
                statement.bindLong(48, entity.criticsScore);
                if (entity.criticRating == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, entity.criticRating);
                }
                if (entity.programInfoId == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, entity.programInfoId);
                }
                if (entity.idType == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, entity.idType);
                }
                // qualifiedId fills the last placeholder, 52, matching the last name in the column
                // list.
                if (entity.qualifiedId == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindString(52, entity.qualifiedId);
                }
            }
        };

        new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM download_table";
            }
        };

        deleteByIdStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM download_table  WHERE cid = ?";
            }
        };

        updateProgressStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET bytesDownloaded = ?, downloadProgress =  ? WHERE cid = ?";
            }
        };
        updateFileSizeStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET fileSize = ? WHERE cid = ?";
            }
        };
        updateDownloadStateStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET downloadState = ? WHERE cid = ?";
            }
        };
        updateExpiryTimeStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET expiryTime = ? WHERE cid = ?";
            }
        };
        updateLocalMediaPathStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET localMediaPath = ? WHERE cid = ?";
            }
        };
        updateStreamTokenStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET streamToken = ? WHERE cid = ?";
            }
        };
        updateDeletedStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET isDeleted = ? WHERE cid = ?";
            }
        };
        updateSlotAcquisitionStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET slotAcquitionStatus = ? WHERE cid = ?";
            }
        };
        updateProductStatusStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET productStatus = ? WHERE cid = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET imageData = ? WHERE cid = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET cardImageData = ? WHERE cid = ?";
            }
        };
        updateResumePointStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET resumePoint = ? WHERE cid = ?";
            }
        };
        updateGrantValueStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE download_table SET grantValue = ? WHERE cid = ?";
            }
        };
    }

    @Override
    public Object deleteDownload(final String cid, Continuation<? super Integer> continuation) {
        // CoroutinesRoom.execute, called with inTransaction true, runs the Callable on Room's
        // transaction executor instead of the caller's thread. The returned Object is either the
        // result or the coroutine suspension marker that Kotlin callers await.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                // acquire hands out the cached compiled statement when no other call holds it, and
                // otherwise creates a fresh one, so concurrent writes never share bindings.
                SupportSQLiteStatement acquire = deleteByIdStatement.acquire();
                // A null cid binds SQL NULL. `cid = NULL` is never true, so such a call deletes
                // nothing and returns 0.
                if (cid == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, cid);
                }
                // The transaction brackets the single statement. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped, so endTransaction rolls the change back.
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, for example 1 for a
                    // stored cid and 0 when no row has it.
                    Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    // release sits in finally, so the cached statement is freed for the next
                    // caller even when the delete fails.
                    deleteByIdStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Returns a live Cursor over every column of the rows with this cid, and the caller owns it
     * and must close it. A null cid binds NULL, which matches no row, so the Cursor comes back
     * empty.
     */
    @Override
    public Cursor getCursorByCid(final String cid) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from download_table WHERE cid = ?", 1);
        if (cid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, cid);
        }
        return this.database.query(acquire);
    }

    /**
     * Blocking read of full rows filtered by the 1 or 0 flag: true binds 1, false binds 0. The
     * caller closes the returned Cursor.
     */
    @Override
    public Cursor getCursorByDeleted(final boolean isDeleted) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from download_table WHERE isDeleted = ?", 1);
        acquire.bindLong(1, isDeleted ? 1L : 0L);
        return this.database.query(acquire);
    }

    /**
     * Lists the cids of rows whose transactionType is 'RENT' and whose isDeleted matches '0'. The
     * query has no bind arguments, so it is acquired with an argument count of 0.
     */
    @Override
    public List<String> getRentCids() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT cid from download_table WHERE transactionType = 'RENT' AND isDeleted = '0'", 0);
        // Room's check that this blocking read is not issued from inside a suspending transaction
        // on the current thread; it throws if it is.
        database.assertNotSuspendingTransaction();
        // maybeCopy is false and no cancellation signal is passed, so the Cursor from the database
        // is read directly and the query can't be cancelled.
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // The list is presized to the row count. The loop reads column 0, the only selected
            // column, so each element is one row's cid.
            final ArrayList<String> list = new ArrayList<String>(query.getCount());
            while (query.moveToNext()) {
                list.add(query.getString(0));
            }
            return list;
        } finally {
            // Both the Cursor and the pooled RoomSQLiteQuery are given back in finally, also when
            // reading throws. The query object returns to Room's pool for reuse.
            query.close();
            acquire.release();
        }
    }

    /**
     * Same read pattern as getRentCids, filtered by the bound flag. For example, true binds 1 and
     * returns the cids of rows marked deleted.
     */
    @Override
    public List<String> getCidsByDeleted(final boolean isDeleted) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT cid from download_table WHERE isDeleted = ?", 1);
        acquire.bindLong(1, isDeleted ? 1L : 0L);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            final ArrayList<String> list = new ArrayList<String>(query.getCount());
            while (query.moveToNext()) {
                list.add(query.getString(0));
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Builds the SQL at call time because the IN list's length depends on the input. For states
     * [2, 5] with isDeleted false, the SQL ends `IN (?,?)`, the query holds 3 arguments, and 0, 2
     * and 5 go to positions 1, 2 and 3.
     */
    @Override
    public List<String> getCidsByStates(final List<Integer> downloadStates, final boolean isDeleted) {
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT cid FROM download_table WHERE isDeleted = ");
        stringBuilder.append("?");
        stringBuilder.append(" AND  downloadState IN (");
        // A null list throws on size(). An empty list adds no placeholders and yields `IN ()`,
        // which SQLite accepts and matches nothing, so the result is empty.
        final int size = downloadStates.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        // The argument count is size + 1 because the isDeleted flag takes the first placeholder,
        // ahead of the states.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), size + 1);
        acquire.bindLong(1, isDeleted ? 1L : 0L);
        // States start at index 2, since bind indices are 1-based and index 1 already holds the
        // flag.
        int index = 2;
        final Iterator<Integer> iterator = downloadStates.iterator();
        while (iterator.hasNext()) {
            final Integer state = iterator.next();
            // A null element binds NULL. `downloadState IN (NULL)` is never true, so null entries
            // add no rows.
            if (state == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindLong(index, state);
            }
            ++index;
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // As in the other cid lists, each element comes from column 0, and the Cursor and
            // query are released in finally.
            final ArrayList<String> list = new ArrayList<String>(query.getCount());
            while (query.moveToNext()) {
                list.add(query.getString(0));
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Cursor over full rows with the given flag whose downloadState differs from the argument. For
     * example, false and 3 returns every row flagged 0 that is not in state 3. The caller closes
     * the Cursor.
     */
    @Override
    public Cursor getCursorNotDeletedWithStateNot(final boolean isDeleted, final int downloadState) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from download_table WHERE isDeleted = ? AND downloadState != ?", 2);
        acquire.bindLong(1, isDeleted ? 1L : 0L);
        acquire.bindLong(2, downloadState);
        return this.database.query(acquire);
    }

    /**
     * A COUNT without GROUP BY always yields exactly one row, so moveToFirst succeeds on a normal
     * result. count starts at 0 to cover an empty Cursor. COUNT(cid) skips rows whose cid is NULL.
     */
    @Override
    public int countByDeletedAndState(final boolean isDeleted, final int downloadState) {
        int count = 0;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(cid) from download_table WHERE isDeleted = ? AND downloadState = ?", 2);
        acquire.bindLong(1, isDeleted ? 1L : 0L);
        acquire.bindLong(2, downloadState);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
            return count;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns how many rows carry this cid. A null cid binds NULL, matches nothing and gives 0.
     */
    @Override
    public int countByCid(final String cid) {
        int count = 0;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(cid) from download_table WHERE cid = ?", 1);
        if (cid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, cid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
            return count;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Counting version of getCursorNotDeletedWithStateNot with the same WHERE clause, so for the
     * same arguments it equals that Cursor's row count when no write happens in between.
     */
    @Override
    public int countNotDeletedWithStateNot(final boolean isDeleted, final int downloadState) {
        int count = 0;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(cid) from download_table WHERE isDeleted = ? AND downloadState != ?", 2);
        acquire.bindLong(1, isDeleted ? 1L : 0L);
        acquire.bindLong(2, downloadState);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
            return count;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Suspend insert through CoroutinesRoom.execute. insertAndReturnId acquires, binds and
     * releases the adapter's statement itself, which is why no acquire or release appears here.
     * The result is the new rowid, or -1 when INSERT OR IGNORE skips the row because of a
     * conflict.
     */
    @Override
    public Object insertDownload(final DownloadItem downloadItem, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            public Long call() throws Exception {
                // As in the updates, the transaction commits only when setTransactionSuccessful is
                // reached; a throw from the insert leads endTransaction to roll back.
                database.beginTransaction();
                try {
                    final Long value = insertAdapter.insertAndReturnId(downloadItem);
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates both progress columns in one statement. bytesDownloaded binds to position 1,
     * downloadProgress to 2 and cid to 3, matching the SET-then-WHERE order in
     * updateProgressStatement's SQL. Returns the changed row count.
     */
    @Override
    public Object updateDownloadProgress(final String cid, final long bytesDownloaded, final int downloadProgress, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                // Every placeholder is rebound on each call because a reused statement keeps the
                // bindings from its previous use.
                final SupportSQLiteStatement acquire = updateProgressStatement.acquire();
                acquire.bindLong(1, bytesDownloaded);
                acquire.bindLong(2, downloadProgress);
                if (cid == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateProgressStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Same acquire, bind, transaction and release sequence as the other single-column updates.
     * Returns the number of rows changed, or 0 when no row has the cid, including a null cid.
     */
    @Override
    public Object updateFileSize(final String cid, final long fileSize, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateFileSizeStatement.acquire();
                acquire.bindLong(1, fileSize);
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateFileSizeStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Binds grantValue as a long at position 1 and cid at 2, then runs the shared update in its
     * own transaction and returns the changed row count.
     */
    @Override
    public Object setGrantValue(final String cid, final int grantValue, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateGrantValueStatement.acquire();
                acquire.bindLong(1, grantValue);
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateGrantValueStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Changing downloadState moves the row between the sets selected by getCidsByStates,
     * countByDeletedAndState and the two `!=` queries. The next blocking read after the suspend
     * call returns sees the new state.
     */
    @Override
    public Object updateDownloadState(final String cid, final int downloadState, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateDownloadStateStatement.acquire();
                acquire.bindLong(1, downloadState);
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateDownloadStateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Rewrites expiryTime for one cid, binding the long at position 1 and the cid at 2, and
     * returns the changed row count.
     */
    @Override
    public Object updateExpiryTime(final String cid, final long expiryTime, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateExpiryTimeStatement.acquire();
                acquire.bindLong(1, expiryTime);
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateExpiryTimeStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Both arguments can be null. A null path writes NULL into the column, while a null cid makes
     * the update match no row and return 0.
     */
    @Override
    public Object setLocalMediaPath(final String cid, final String localMediaPath, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateLocalMediaPathStatement.acquire();
                if (localMediaPath == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, localMediaPath);
                }
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateLocalMediaPathStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * A null token stores NULL in streamToken, and a null cid updates nothing. Otherwise this
     * follows the same sequence as the other updates.
     */
    @Override
    public Object updateStreamToken(final String cid, final String streamToken, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateStreamTokenStatement.acquire();
                if (streamToken == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, streamToken);
                }
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateStreamTokenStatement.release(acquire);
                }
            }
        }, continuation);
    }


    /**
     * Changes the flag by cid without removing the row, so afterwards the row shows up in
     * getCidsByDeleted(true) and drops out of reads filtered on false. deleteDownload is the call
     * that removes the row itself.
     */
    @Override
    public Object setDeleted(final String cid, final boolean isDeleted, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateDeletedStatement.acquire();
                acquire.bindLong(1, isDeleted ? 1L : 0L);
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateDeletedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Stores the int in slotAcquitionStatus for one cid, binding it at position 1 and the cid at
     * 2, and returns the changed row count.
     */
    @Override
    public Object updateSlotAcquireStatus(final String cid, final int slotAcquitionStatus, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateSlotAcquisitionStatement.acquire();
                acquire.bindLong(1, slotAcquitionStatus);
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateSlotAcquisitionStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Rewrites productStatus, the same column that insertDownload fills from errorCode. Returns
     * the changed row count.
     */
    @Override
    public Object updateProductStatus(final String cid, final int productStatus, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateProductStatusStatement.acquire();
                acquire.bindLong(1, productStatus);
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateProductStatusStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Writes resumePoint for one cid. getSeriesList and getSeriesEpisodes read this column back
     * with getLong.
     */
    @Override
    public Object updateResumePoint(final String cid, final long resumePoint, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = updateResumePointStatement.acquire();
                acquire.bindLong(1, resumePoint);
                if (cid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, cid);
                }
                database.beginTransaction();
                try {
                    final Integer value = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return value;
                } finally {
                    database.endTransaction();
                    updateResumePointStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Returns one record per distinct seriesId among rows with the given flag, newest
     * downloadStartTime first. Its count field holds how many rows share that seriesId; for
     * example, three stored episodes of one series give one record with count 3.
     */
    @Override
    public List<DownloadOverviewRecord> getSeriesList(final boolean isDeleted) {
        // With GROUP BY and COUNT(*), SQLite takes the other selected columns from one row of each
        // group, and all rows with a NULL seriesId fall into one shared group. ORDER BY then sorts
        // the groups by that row's downloadStartTime.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT cid, productType, posterId, title, downloadState, downloadProgress, downloadStartTime, videoDuration, fileSize, transactionType, resumePoint, expiryTime, seriesId, seasonNumber, episodeNumber, seriesTitle, episodePosterId, description, accountId, cardImageData, seriesCardImageUrl, rating, genre, castAndCrew, releaseYear, mediaFormat, entitlement, criticRating, criticsScore, COUNT(*) as count from download_table WHERE isDeleted = ? GROUP BY seriesId ORDER BY downloadStartTime DESC", 1);
        acquire.bindLong(1, isDeleted ? 1L : 0L);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // Indices are looked up by column name, so the SELECT order can change freely.
            // getColumnIndexOrThrow throws if a named column is missing from the result.
            final int cidIndex = CursorUtil.getColumnIndexOrThrow(query, "cid");
            final int productTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "productType");
            final int posterIdIndex = CursorUtil.getColumnIndexOrThrow(query, "posterId");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadState");
            final int downloadProgressIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadProgress");
            final int downloadStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadStartTime");
            final int videoDurationIndex = CursorUtil.getColumnIndexOrThrow(query, "videoDuration");
            final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
            final int transactionTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "transactionType");
            final int resumePointIndex = CursorUtil.getColumnIndexOrThrow(query, "resumePoint");
            final int expiryTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "expiryTime");
            final int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
            final int seasonNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "seasonNumber");
            final int episodeNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "episodeNumber");
            final int seriesTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesTitle");
            final int episodePosterIdIndex = CursorUtil.getColumnIndexOrThrow(query, "episodePosterId");
            final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            final int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accountId");
            final int cardImageDataIndex = CursorUtil.getColumnIndexOrThrow(query, "cardImageData");
            final int seriesCardImageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesCardImageUrl");
            final int ratingIndex = CursorUtil.getColumnIndexOrThrow(query, "rating");
            final int genreIndex = CursorUtil.getColumnIndexOrThrow(query, "genre");
            final int castAndCrewIndex = CursorUtil.getColumnIndexOrThrow(query, "castAndCrew");
            final int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(query, "releaseYear");
            final int mediaFormatIndex = CursorUtil.getColumnIndexOrThrow(query, "mediaFormat");
            final int entitlementIndex = CursorUtil.getColumnIndexOrThrow(query, "entitlement");
            final int criticRatingIndex = CursorUtil.getColumnIndexOrThrow(query, "criticRating");
            final int criticsScoreIndex = CursorUtil.getColumnIndexOrThrow(query, "criticsScore");
            final int countIndex = CursorUtil.getColumnIndexOrThrow(query, "count");
            // The list is presized to the number of groups, not the number of stored rows.
            final ArrayList<DownloadOverviewRecord> list = new ArrayList<DownloadOverviewRecord>(query.getCount());
            while (query.moveToNext()) {
                // The constructor's argument order differs from the SELECT order; for instance
                // downloadStartTime comes before downloadProgress. A new column must be passed at
                // the matching constructor position, not just appended to the query.
                list.add(new DownloadOverviewRecord(query.getString(cidIndex), query.getString(productTypeIndex), query.getString(posterIdIndex), query.getString(titleIndex), query.getInt(downloadStateIndex), query.getLong(downloadStartTimeIndex), query.getLong(videoDurationIndex), query.getLong(fileSizeIndex), query.getInt(downloadProgressIndex), query.getString(descriptionIndex), query.getString(ratingIndex), query.getString(genreIndex), query.getString(castAndCrewIndex), query.getString(releaseYearIndex), query.getString(mediaFormatIndex), query.getString(entitlementIndex), query.getString(accountIdIndex), query.getString(cardImageDataIndex), query.getString(seriesCardImageUrlIndex), query.getLong(resumePointIndex), query.getString(transactionTypeIndex), query.getString(expiryTimeIndex), query.getString(seriesIdIndex), query.getString(seasonNumberIndex), query.getString(episodeNumberIndex), query.getString(seriesTitleIndex), query.getString(episodePosterIdIndex), query.getInt(criticsScoreIndex), query.getString(criticRatingIndex), query.getInt(countIndex)));
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Lists the individual rows of one series with the given flag, sorted by seasonNumber
     * descending, then by episodeNumber ascending. A null seriesId binds NULL, matches nothing and
     * returns an empty list.
     */
    @Override
    public List<DownloadEpisodeRecord> getSeriesEpisodes(final String seriesId, final boolean isDeleted) {
        // Unlike getSeriesList, this query has no grouping and no count column, and it does not
        // select seriesCardImageUrl.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT cid, productType, posterId, title, downloadState, downloadProgress, downloadStartTime, videoDuration, fileSize, resumePoint, transactionType, expiryTime, seriesId, seasonNumber, episodeNumber, seriesTitle, cardImageData, episodePosterId, description, rating, accountId, genre, castAndCrew, releaseYear, mediaFormat, entitlement, criticRating, criticsScore from download_table WHERE isDeleted = ? AND seriesId = ?  ORDER BY seasonNumber DESC, episodeNumber ASC", 2);
        acquire.bindLong(1, isDeleted ? 1L : 0L);
        if (seriesId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, seriesId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            final int cidIndex = CursorUtil.getColumnIndexOrThrow(query, "cid");
            final int productTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "productType");
            final int posterIdIndex = CursorUtil.getColumnIndexOrThrow(query, "posterId");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadState");
            final int downloadProgressIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadProgress");
            final int downloadStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadStartTime");
            final int videoDurationIndex = CursorUtil.getColumnIndexOrThrow(query, "videoDuration");
            final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
            final int resumePointIndex = CursorUtil.getColumnIndexOrThrow(query, "resumePoint");
            final int transactionTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "transactionType");
            final int expiryTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "expiryTime");
            final int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
            final int seasonNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "seasonNumber");
            final int episodeNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "episodeNumber");
            final int seriesTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesTitle");
            final int cardImageDataIndex = CursorUtil.getColumnIndexOrThrow(query, "cardImageData");
            final int episodePosterIdIndex = CursorUtil.getColumnIndexOrThrow(query, "episodePosterId");
            final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            final int ratingIndex = CursorUtil.getColumnIndexOrThrow(query, "rating");
            final int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accountId");
            final int genreIndex = CursorUtil.getColumnIndexOrThrow(query, "genre");
            final int castAndCrewIndex = CursorUtil.getColumnIndexOrThrow(query, "castAndCrew");
            final int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(query, "releaseYear");
            final int mediaFormatIndex = CursorUtil.getColumnIndexOrThrow(query, "mediaFormat");
            final int entitlementIndex = CursorUtil.getColumnIndexOrThrow(query, "entitlement");
            final int criticRatingIndex = CursorUtil.getColumnIndexOrThrow(query, "criticRating");
            final int criticsScoreIndex = CursorUtil.getColumnIndexOrThrow(query, "criticsScore");
            final ArrayList<DownloadEpisodeRecord> list = new ArrayList<DownloadEpisodeRecord>(query.getCount());
            while (query.moveToNext()) {
                // Same name-based mapping as getSeriesList, in the DownloadEpisodeRecord
                // constructor's own order. The list ends with criticsScore and criticRating and
                // has no count.
                list.add(new DownloadEpisodeRecord(query.getString(cidIndex), query.getString(productTypeIndex), query.getString(posterIdIndex), query.getString(titleIndex), query.getInt(downloadStateIndex), query.getLong(downloadStartTimeIndex), query.getLong(videoDurationIndex), query.getLong(fileSizeIndex), query.getInt(downloadProgressIndex), query.getString(descriptionIndex), query.getString(ratingIndex), query.getString(genreIndex), query.getString(castAndCrewIndex), query.getString(releaseYearIndex), query.getString(mediaFormatIndex), query.getString(entitlementIndex), query.getString(accountIdIndex), query.getLong(resumePointIndex), query.getString(transactionTypeIndex), query.getString(expiryTimeIndex), query.getString(seriesIdIndex), query.getString(seasonNumberIndex), query.getString(episodeNumberIndex), query.getString(seriesTitleIndex), query.getString(cardImageDataIndex), query.getString(episodePosterIdIndex), query.getInt(criticsScoreIndex), query.getString(criticRatingIndex)));
            }
            return list;
        } finally {
            // The Cursor is closed and the pooled query released in finally, as in every list and
            // count read here.
            query.close();
            acquire.release();
        }
    }
}
