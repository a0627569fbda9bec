/*
 * Checks once, in the static initializer, whether java.sql.Date can be loaded, and records the
 * answer in SQL_TYPES_PRESENT. Only when it can does it create converting adapters for
 * java.sql.Date and Timestamp and take the three type adapter factories. Otherwise every adapter
 * and factory field stays null, so callers must test SQL_TYPES_PRESENT or the field before use.
 */
package unnamed;

import com.google.gson.TypeAdapterFactory;

import java.sql.Timestamp;

/**
 * Type adapter factories for {@link java.sql.Date} and {@link java.sql.Timestamp}. They are set
 * only when the {@code java.sql} types are present.
 */
public final class SqlTypeAdapters {

  public static final boolean SQL_TYPES_PRESENT;
  public static DateAdapters.DateConvertingAdapter<? extends java.util.Date> DATE_FACTORY;
  public static DateAdapters.DateConvertingAdapter<? extends java.util.Date> TIMESTAMP_FACTORY;

  public static TypeAdapterFactory SQL_DATE_ADAPTER_FACTORY;
  public static TypeAdapterFactory DATE_TYPE_ADAPTER_FACTORY;
  public static TypeAdapterFactory TIMESTAMP_TYPE_ADAPTER_FACTORY;

  static {
    // A local is set in both branches so that the final SQL_TYPES_PRESENT is assigned exactly once
    // after the try.
    boolean sqlTypesPresent;
    try {
      Class.forName("java.sql.Date");
            sqlTypesPresent = true;
    } catch (ClassNotFoundException e) {
            sqlTypesPresent = false;
    }
        SQL_TYPES_PRESENT = sqlTypesPresent;

    if (sqlTypesPresent) {
            DATE_FACTORY =
          new DateAdapters.DateConvertingAdapter<java.sql.Date>(java.sql.Date.class) {
            @Override
            public java.sql.Date convert(java.util.Date value) {
              // Both converters copy only value.getTime(), so a null value throws
              // NullPointerException.
              return new java.sql.Date(value.getTime());
            }
          };
            TIMESTAMP_FACTORY =
          new DateAdapters.DateConvertingAdapter<Timestamp>(Timestamp.class) {
            @Override
            public Timestamp convert(java.util.Date value) {
              return new Timestamp(value.getTime());
            }
          };
            SQL_DATE_ADAPTER_FACTORY = SqlDateTypeAdapterFactory.FACTORY;
            DATE_TYPE_ADAPTER_FACTORY = DateTypeAdapterFactory.FACTORY;
            TIMESTAMP_TYPE_ADAPTER_FACTORY = TimestampTypeAdapterFactory.FACTORY;
    } else {
            DATE_FACTORY = null;
            TIMESTAMP_FACTORY = null;
            SQL_DATE_ADAPTER_FACTORY = null;
            DATE_TYPE_ADAPTER_FACTORY = null;
            TIMESTAMP_TYPE_ADAPTER_FACTORY = null;
    }
  }
}
