package unnamed;

/** Marker annotation; its users only read it from source. */
public @interface MarkerType {
}
