/*
 * Mutable holder of numeric and visibility values as public nullable wrappers, with Lombok getters
 * and setters.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NumberSettings {

    public Integer count;

    public Double scaleX;

    public Integer rotation;

    public Double ratio;

    public Boolean enabled;

    public Boolean visible;

    public Double opacity;
}
