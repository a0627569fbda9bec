package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库helper类 创建数据库及升级数据库
 */
public class DbHelper extends SQLiteOpenHelper {
  /**
   * 升级监听器，监听数据库版本升级事件
   */
  public UpgradeListener upgradeListener;

  /**
   * 构造函数
   * 
   * @param context
   * @param name
   * @param factory
   * @param version
   * @param upgradeListener
   */
  public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, UpgradeListener upgradeListener) {
    super(context, name, factory, version);
    this.upgradeListener = upgradeListener;
  }

  /**
   * Only the file is created here; tables are left to other code.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    // 此处不创建任何表
  }

  /**
   * SQLiteOpenHelper calls this when the stored version is lower than the constructor's version.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // With no listener, the version still advances but no migration runs.
    if (upgradeListener != null) {
      upgradeListener.onUpgrade(db, oldVersion, newVersion);
    }
  }

  /**
   * 数据库升级监听器，实现此接口可以监听到数据库升级事件
   */
  public interface UpgradeListener {

    /**
     * 数据库升级事件
     * 
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
  }
}
