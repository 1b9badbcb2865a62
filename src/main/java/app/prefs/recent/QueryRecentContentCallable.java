/*
 * Maps the rows of the owner's select on search_table into a list of RecentContent.
 * RecentContentDaoImpl hands an instance to Room's invalidation tracker, and the LiveData built
 * from it calls call() again each time the table changes. For that reason the same query object is
 * reused for every run and is released only in finalize.
 */
package app.prefs.recent;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelvatix.streamtv.sdk.page.model.RecentContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class implements {@link java.util.concurrent.Callable}
 */
public class QueryRecentContentCallable implements Callable {
    public final RecentContentDaoImpl owner;
    public final RoomSQLiteQuery query;

    /**
     * The constructor initializes the data properties
     * @param owner
     * @param query
     */
    public QueryRecentContentCallable(RecentContentDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    /**
     * Runs the query and maps every row to a RecentContent.
     * @return: list of RecentContent rows
     */
    @Override
    public Object call() {
        // maybeCopy is false and no cancellation signal is given, so the cursor is read directly.
        final Cursor _cursor = DBUtil.query(owner.__db, query, false, null);
        try {
            // The indices are resolved once, before the loop; a missing column throws instead of
            // reading a wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "idType");
            final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
            final int _cursorIndexOfQualifiedId = CursorUtil.getColumnIndexOrThrow(_cursor, "qualifiedId");
            final List<RecentContent> _result = new ArrayList<RecentContent>(_cursor.getCount());
            // An empty table gives an empty list, never null.
            while(_cursor.moveToNext()) {
                final RecentContent _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpIdType;
                _tmpIdType = _cursor.getString(_cursorIndexOfIdType);
                final String _tmpObjectType;
                _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
                final String _tmpQualifiedId;
                _tmpQualifiedId = _cursor.getString(_cursorIndexOfQualifiedId);
                _item = new RecentContent(_tmpId,_tmpIdType,_tmpObjectType,_tmpQualifiedId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so that a failing row read does not leak the cursor.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query to Room's pool when this callable is collected.
        query.release();
    }
}
