package unnamed;

/**
 * A record that a {@link RecordFilter} accepts or rejects.
 */
public class Sample2 {
}
