/*
 * Adapts AdActionListener to two abstract handlers: widget clicks go to handleClick and widget
 * events go to handleEvent. Each call passes a duration of 0 and keeps the other arguments in the
 * same order.
 */
package unnamed;

public abstract class AbstractBannerClickListener implements AdActionListener {

    @Override
    public void onWidgetClick(int x, int y, int posId,
                              int actionType, AdEvent.AdClickType clickType) {
        handleClick(x, y, posId, actionType, 0, clickType);
    }

    /**
     * Does nothing; a subclass must override it to react to close taps.
     */
    @Override
    public void onClose() {

    }

    @Override
    public void onWidgetEvent(int x, int y, int posId,
                              int actionType, AdEvent.AdClickType clickType) {
        handleEvent(x, y, posId, actionType, 0, clickType);
    }

    public abstract void handleEvent(int x, int y, int posId, int actionType,
                                     int duration, AdEvent.AdClickType clickType);

    public abstract void handleClick(int x, int y, int posId, int actionType,
                                     int duration, AdEvent.AdClickType clickType);
}
