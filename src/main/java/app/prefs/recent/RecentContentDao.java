package app.prefs.recent;

import androidx.room.Dao;

/**
 * This interface for dao methods
 */
@Dao
public interface RecentContentDao {}
