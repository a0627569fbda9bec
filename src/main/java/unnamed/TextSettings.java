/*
 * Mutable holder of text, ordering, playback and offset values; every field is a public boxed
 * wrapper that may be null, with Lombok getters and setters.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TextSettings {

    public String tag;

    public String symbol;

    public String name;

    public String description;

    public String hint;

    public Integer priority;

    public Integer order;

    public Boolean enabledFlag;

    public Boolean reversed;

    public Boolean repeat;

    public Boolean autoPlay;

    public Boolean clipped;

    public Double scale;

    public Double pivot;

    public Double delay;

    public Double duration;

    /**
     * Offsets are whole-number Integers, unlike the Double scale and timing fields.
     */
    public Integer offsetX;

    public Integer offsetY;
}
