/*
 * Contract for an on-screen overlay: show, hide, lock, refresh, redraw, and report touchability
 * and cutout height.
 */
package unnamed;

public interface Overlay {
    void setLocked(boolean isLocked);
    void reset();
    void refresh();
    boolean isShowing(); // 是否正在显示
    void hide();   // 隐藏
    void show();   // 显示
    void update();
    boolean isTouchable();
    boolean isLocked();

    int getCutoutHeight(); // 开口

    void invalidate();

}
