package unnamed;

/**
 * 别名注解
 */
public @interface Alias {
    /**
     * @return 别名
     */
    String value();
}
