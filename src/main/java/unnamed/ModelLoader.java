package unnamed;

import androidx.annotation.NonNull;

/**
 * Turns a model (a URL, a file, a resource id) into data of type Data that can be decoded.
 */
public interface ModelLoader<Model, Data> {
    /** Whether this loader can load the given model. */
    boolean handles(@NonNull Model model);
}
