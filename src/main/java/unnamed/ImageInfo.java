package unnamed;

import java.util.List;

/**
 * An ad's image material: the image URLs and their size as "width*height".
 */
public class ImageInfo {

    public List<String> images;
    public String size;

    public List<String> getImages() {
        return images;
    }

    public String getSize() {
        return size;
    }
}
