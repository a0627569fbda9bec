/*
 * Adapts an SQLiteOpenHelper to DatabaseProvider by passing both database requests straight to it,
 * so opening, creation and upgrade stay with the helper.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@Deprecated
@SuppressWarnings("deprecation")
public final class DatabaseHelperWrapper implements DatabaseProvider {
    public final SQLiteOpenHelper sqliteHelper;

    public DatabaseHelperWrapper(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return sqliteHelper.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return sqliteHelper.getWritableDatabase();
    }
}
