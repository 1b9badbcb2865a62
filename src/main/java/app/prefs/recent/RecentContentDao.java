package app.prefs.recent;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelvatix.streamtv.sdk.page.model.RecentContent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This interface for dao methods
 */
@Dao
public interface RecentContentDao {

    /** Every recent search entry, as live data that follows changes to search_table. */
    @Query("SELECT * FROM search_table")
    LiveData<List<RecentContent>> getAllRecentContent();

    /** Adds an entry; one with the same key replaces the old row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertRecentContent(RecentContent content, Continuation<? super Unit> continuation);

    /** Removes the entries with this id. */
    @Query("DELETE FROM search_table WHERE id = :id")
    Object removeRecentContent(String id, Continuation<? super Unit> continuation);

    /** Removes every entry. */
    @Query("DELETE FROM search_table")
    Object removeAll(Continuation<? super Unit> continuation);
}
