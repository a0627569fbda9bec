/*
 * Holds seventeen routing settings as public wrapper-typed fields: strings, Double bounds and
 * weights, Integer sizes and Boolean switches. Each field has a getter and setter that only read
 * or write that field. Nothing validates or combines values, and nothing compares floor with
 * ceiling. Any rule among the values belongs to whoever fills or reads the object, and each field
 * is null until assigned.
 */
package unnamed;

public class RoutingConfig {

    public String alias;

    /**
     * paused, frozen, sealed and strict are Boolean objects, so each can be null as well as true
     * or false. Unboxing an unset one throws NullPointerException.
     */
    public Boolean paused;

    /**
     * floor and ceiling are stored independently, so setting floor above ceiling is accepted
     * without error.
     */
    public Double floor;

    public Boolean frozen;

    public String route;

    /**
     * Double fields such as bias and gain accept NaN and infinities, since their setters store any
     * value.
     */
    public Double bias;

    public Boolean sealed;

    /**
     * window, phase, batch, slot and span are unchecked Integers. Zero, negative and null values
     * are all stored as passed.
     */
    public Integer window;

    public Integer phase;

    public Integer batch;

    public Double gain;

    public String prefix;

    public String locale;

    public Double ceiling;

    public Integer slot;

    public Integer span;

    public Boolean strict;

    
    /**
     * Set alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Returns paused
     */
    public Boolean getPaused() {
        return paused;
    }

    /**
     * Returns floor
     */
    public Double getFloor() {
        return floor;
    }

    /**
     * Returns alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Returns frozen
     */
    public Boolean getFrozen() {
        return frozen;
    }

    /**
     * Set frozen
     */
    public void setFrozen(Boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Set route
     */
    public void setRoute(String route) {
        // Replaces route outright; nothing relates it to prefix or alias.
        this.route = route;
    }

    /**
     * Set bias
     */
    public void setBias(Double bias) {
        this.bias = bias;
    }

    /**
     * Returns route
     */
    public String getRoute() {
        return route;
    }

    /**
     * Set sealed
     */
    public void setSealed(Boolean sealed) {
        this.sealed = sealed;
    }

    /**
     * Returns window
     */
    public Integer getWindow() {
        return window;
    }

    /**
     * Set window
     */
    public void setWindow(Integer window) {
        this.window = window;
    }

    /**
     * Returns phase
     */
    public Integer getPhase() {
        return phase;
    }

    /**
     * Returns batch
     */
    public Integer getBatch() {
        return batch;
    }

    /**
     * Set gain
     */
    public void setGain(Double gain) {
        this.gain = gain;
    }

    /**
     * Returns prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Set locale
     */
    public void setLocale(String locale) {
        // The locale string is kept as plain text and is never parsed or checked.
        this.locale = locale;
    }

    /**
     * Returns ceiling
     */
    public Double getCeiling() {
        return ceiling;
    }

    /**
     * Set prefix
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Set paused
     */
    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    /**
     * Set batch
     */
    public void setBatch(Integer batch) {
        this.batch = batch;
    }

    /**
     * Returns bias
     */
    public Double getBias() {
        return bias;
    }

    /**
     * Returns slot
     */
    public Integer getSlot() {
        return slot;
    }

    /**
     * Set span
     */
    public void setSpan(Integer span) {
        this.span = span;
    }

    /**
     * Set phase
     */
    public void setPhase(Integer phase) {
        this.phase = phase;
    }

    /**
     * Returns span
     */
    public Integer getSpan() {
        return span;
    }

    /**
     * Set strict
     */
    public void setStrict(Boolean strict) {
        this.strict = strict;
    }

    /**
     * Set ceiling
     */
    public void setCeiling(Double ceiling) {
        this.ceiling = ceiling;
    }

    /**
     * Returns gain
     */
    public Double getGain() {
        return gain;
    }

    /**
     * Set floor
     */
    public void setFloor(Double floor) {
        // Passing null returns floor to its unset state.
        this.floor = floor;
    }

    /**
     * Returns locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Set slot
     */
    public void setSlot(Integer slot) {
        this.slot = slot;
    }

    /**
     * Returns sealed
     */
    public Boolean getSealed() {
        return sealed;
    }

    /**
     * Returns strict
     */
    public Boolean getStrict() {
        // Returns the Boolean object, not a primitive, so a null reaches the caller unchanged when
        // strict was never set.
        return strict;
    }

}
