package unnamed;

/** Keeps the record of what a disk cache holds. */
public interface JournalStore {}
