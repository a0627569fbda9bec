package unnamed;

/** Marks the version a type first appeared in; its users only read it from source. */
public @interface AvailableSince {
    String version();
}
