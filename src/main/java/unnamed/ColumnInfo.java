package unnamed;

import java.io.Serializable;

/**
 * 列信息。
 * <p>
 * 用于在读取数据库数据时映射列。
 *
 */
public class ColumnInfo implements Serializable {

	/**
	 * Java serialization only reads a field named serialVersionUID, so this constant does not set
	 * the stream version.
	 */
	public static final long VERSION_ID = 8822000632819424751L;

	/**
	 * 列标识。
	 */
	@PragmaColumn("cid")
	public long columnId;

	/**
	 * 列名字。
	 */
	@PragmaColumn("name")
	public String columnName;

	/**
	 * 列类型。
	 */
	@PragmaColumn("type")
	public String type;

	/**
	 * 非空。
	 */
	@PragmaColumn("notnull")
	public short notNull;

	/**
	 * 缺省值。
	 */
	@PragmaColumn("dflt_value")
	public String defaultValue;

	/**
	 * 主键。
	 */
	@PragmaColumn("pk")
	public short primaryKey;

	@Override
	public String toString() {
		return "Column [cid=" + columnId + ", name=" + columnName + ", type=" + type + ", notnull=" + notNull + ", dflt_value=" + defaultValue + ", pk=" + primaryKey + "]";
	}
}
