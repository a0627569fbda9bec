/*
 * Opens the SQLite database file npth_log.db at schema version 1, handing SQLiteOpenHelper a zw_2
 * built from the given context; TableCreator builds the tables when the file is first created.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.plugin.zw_2;

public class LogDatabaseHelper extends SQLiteOpenHelper {
    public LogDatabaseHelper(@Nullable Context context) {
        super(new zw_2(context), "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new TableCreator().createTables(db);
    }

    /**
     * Android calls this only when the stored version is below the requested one, and with the
     * version fixed at 1 that never happens.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
