package unnamed;

/**
 * The time a source may take; sources hand it out from timeout().
 */
public class StreamTimeout {
}
