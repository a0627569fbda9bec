package unnamed;

/**
 * The pool of item views that the adapters of one layout context share. No adapter takes anything
 * out of it yet.
 */
public class ItemPool {
}
