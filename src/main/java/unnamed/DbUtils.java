/*
 * Static facade over one shared Database instance. init opens it once, and every other method
 * forwards to that instance, building equality where clauses from a column name and bound values.
 * Call init before any other method.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class DbUtils {

    /**
     * Shared by every method and null until init runs, so any earlier call throws
     * NullPointerException.
     */
    public static Database database;
    public static String databaseName;

    public static void close() {
        database.close();
    }

    public static Database getDatabase() {
        return database;
    }

    public static <T> List<T> queryAll(Class<T> entityClass) {
        return database.query(entityClass);
    }

    public static <T> void insert(T object) {
        database.insert(object);
    }

    public static <T> void update(T object) {
        // A single-object update replaces conflicting rows, while updateAll below passes no
        // strategy.
        database.update(object, ConflictStrategy.Replace);
    }

    public static <T> void updateAll(List<T> objects) {
        database.update(objects);
    }

    public static <T> List<T> queryWhere(Class<T> entityClass, String key, String[] value) {
        // The key becomes the clause text, so key "name" gives "name=?", and the value array
        // supplies the bound argument.
        QueryBuilder builder = new QueryBuilder(entityClass);
        return database.query(builder.where(key + "=?", value));
    }

    public static <T> List<T> queryPage(Class<T> entityClass, String key, String[] value, final int currentPage, final int pageSize) {
        QueryBuilder builder = new QueryBuilder(entityClass);
        return database.query(builder.where(key + "=?", value).limit(currentPage, pageSize));
    }

    public static <T> int deleteWhere(Class<T> entityClass, String key, String[] value) {
        WhereBuilder builder = new WhereBuilder(entityClass);
        return database.delete(entityClass, builder.setWhere(key + "=?", value));
    }

    public static <T> void deleteAll(List<T> objects) {
        database.deleteAll(objects);
    }

    public static <T> void clearTable(Class<T> entityClass) {
        database.clearTable(entityClass);
    }

    public static void init(Context context, String name) {
        // Appends the extension, so "notes" opens "notes.db". Once a database exists, later calls
        // do nothing, even with a different name.
        name += ".db";
        if (database == null) {
            database = Database.newInstance(context, name);
            database.setDebugged(true);
        }
    }
}
