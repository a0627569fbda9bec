/*
 * Three scopes, each carrying a display label that getLabel returns.
 */
package unnamed;

public enum Scope {
    // 范围：应用级别
    APP("App"),
    // 范围：空
    EMPTY(""),
    // 范围：页面级别
    PAGE("Page");

    public String label; // 枚举的标签属性

    // 枚举的构造函数，接受一个字符串参数来初始化标签
    private Scope(String label) {
        this.label = label;
    }

    // 获取枚举的标签
    public String getLabel() {
        return label;
    }
}
