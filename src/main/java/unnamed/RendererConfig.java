package unnamed;

/** The configuration a {@link VideoRenderer.Factory} builds a renderer with. */
public final class RendererConfig {}
