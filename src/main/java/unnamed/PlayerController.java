package unnamed;

/**
 * The player controller as its gesture component sees it.
 */
public interface PlayerController {

    void hide();
}
