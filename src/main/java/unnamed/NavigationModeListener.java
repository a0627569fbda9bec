package unnamed;

public interface NavigationModeListener {
    /**
     * @param classic true when the setting reads 0 (navigation bar shown)
     */
    void onNavigationModeChanged(boolean classic, NavigationMode mode);
}
