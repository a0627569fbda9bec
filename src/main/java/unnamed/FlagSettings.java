/*
 * Mutable holder for a title, sizes and many on/off flags; all fields are public wrappers that may
 * be null, with Lombok getters and setters.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FlagSettings {

    public String title;

    public Integer index;

    public Integer level;

    public Double speed;

    public Double zoom;

    /**
     * Boolean wrappers give three states here: true, false or null.
     */
    public Boolean running;

    public Boolean active;

    public Boolean ready;

    public Boolean looping;

    public Boolean marked;

    public Boolean dirty;

    public Boolean pinned;

    public Boolean selected;

    public Boolean checked;

    public Boolean hidden;

    public Boolean locked;

    public Integer width;

    public Integer height;

    public Integer depth;
}
