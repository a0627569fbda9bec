package unnamed;

/** A flag that may be left unspecified, saved to a bundle with its type under {@link #FIELD_TYPE}. */
public abstract class BaseFlag implements Bundleable {

  /** The bundle key of the flag's type. */
  public static final String FIELD_TYPE = Util.toKey(0);

  /** Whether a value was given. */
  public abstract boolean isSpecified();
}
