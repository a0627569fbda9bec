/*
 * Abstract JSON stream reader callback, with a mutable static shared instance.
 */
package unnamed;

import java.io.IOException;

public abstract class Visitor {
  public static Visitor instance;
  public abstract void visit(JsonStreamReader reader) throws IOException;
}
