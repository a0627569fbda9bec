package unnamed;

import java.util.List;

/**
 * An image ad's material: its title, description and image URLs.
 */
public class AdInfo3 {
    public String title;
    public String description;
    public List<String> imageUrls;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
