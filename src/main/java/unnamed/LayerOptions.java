package unnamed;

/**
 * Options a view factory passes to each layout child it creates. The children take it as given and
 * keep it; no caller reads anything out of it yet.
 */
public class LayerOptions {
}
