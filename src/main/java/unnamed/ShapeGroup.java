package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentModel {
    public final String name;
    public final List<ContentModel> shapes;
    public final boolean hidden;

    public ShapeGroup(String name, List<ContentModel> shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public PathContent2 createContent(CompositionDrawable drawable, BaseLayer baseLayer) {
        // Each call builds a new TransformedGroup, so content is never shared between drawables.
        return new TransformedGroup(drawable, baseLayer, this);
    }

    @Override
    public String toString() {
        // Each shape prints through its own toString, so nested groups print recursively.
        return "ShapeGroup{" + "name='" + name + "' Shapes: "
                + Arrays.toString(shapes.toArray()) + '}';
    }

    public List<ContentModel> getShapes() {
        // Returns the stored list itself, not a copy.
        return shapes;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }
}
