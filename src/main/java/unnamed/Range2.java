package unnamed;

/**
 * Bounds and flag are nullable and independent. Nothing checks that minValue is at most maxValue,
 * and isInclusive returns null until set.
 */
public class Range2 {
    public Double minValue;
    public Double maxValue;
    public Boolean inclusive;

    /**
     * Получить флаг inclusive
     * @return значение inclusive
     */
    public Boolean isInclusive() {
        return inclusive;
    }

    /**
     * Установить  minValue
     * @param minValue новое значение 
     */
    public void setMinValue(Double minValue) {
        // Accepts null or NaN. Setting it above maxValue is not rejected.
        this.minValue = minValue;
    }

    /**
     * Получить  minValue
     * @return значение  minValue
     */
    public Double getMinValue() {
        return minValue;
    }

    /**
     * Получить  maxValue
     * @return значение  maxValue
     */
    public Double getMaxValue() {
        return maxValue;
    }

    /**
     * Установить флаг inclusive
     * @param inclusive новое значение флага
     */
    public void setInclusive(Boolean inclusive) {
        this.inclusive = inclusive;
    }

    /**
     * Установить  maxValue
     * @param maxValue новое значение 
     */
    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }
}
