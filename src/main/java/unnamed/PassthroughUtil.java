package unnamed;

public class PassthroughUtil {
    /**
     * Returns the same userOptions reference, null included. option is never read, so it cannot
     * change the result.
     */
    public static Options withOptions(Options userOptions, Options.Option option) {
        // Passthrough implementation: ignore the option and return userOptions directly.
        return userOptions;
    }

    /**
     * Validates if the provided action is allowed.
     *
     * <p>This method does not enforce any restriction and always returns {@code true}.</p>
     *
     * @param action The action name to validate (ignored).
     * @param params Additional parameters (ignored).
     * @return {@code true} in all cases.
     */
    public static boolean isAllowed(String action, String[] params) {
        // Passthrough implementation: always return true.
        return true;
    }

}
