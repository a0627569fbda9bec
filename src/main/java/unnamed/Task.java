/*
 * Declares one no-argument action, so a lambda can implement it.
 */
package unnamed;

public interface Task {
    void execute();
}
