package unnamed;

/** Marker annotation; its users only read it from source. */
public @interface ou3007u30078O8 {
}
