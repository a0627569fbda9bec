package unnamed;

/** Identifies the player a media source is prepared for. */
public final class Allocator {

  /** The player a source is prepared for when none is named. */
  public static final Allocator DEFAULT = new Allocator();

  /** No player known. */
  public static final Allocator UNSET = new Allocator();
}
