/*
 * Mutable holder of styling values; each field is a public boxed wrapper that may be null, with
 * Lombok-generated getters and setters.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ConfigSettings {

    public Integer fontSize;

    public Double lineSpacing;

    public Double letterSpacing;

    public Integer maxLines;

    public String caption;

    public String label;

    public String fontFamily;

    public Double margin;

    public Double baseline;

    public Boolean bold;

    public Boolean italic;

    public Boolean underline;
}
