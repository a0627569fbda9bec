/*
 * Source-only annotation that groups int priority constants; LOW to HIGH run 1 to 3, and CUSTOM
 * stands well apart from them.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PriorityLevel
{
  public static final int LOW = 1;
  public static final int MEDIUM = 2;
  public static final int HIGH = 3;
  public static final int CUSTOM = 10001;
}
