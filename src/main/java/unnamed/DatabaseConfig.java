package unnamed;

/**
 * Settings a database was opened with; callers only pass it around.
 */
public class DatabaseConfig {
}
