/*
 * Holds seventeen optional settings (ten flags, three decimal values and four strings) as boxed
 * public fields, each with a getter and setter that only read or store it. Because the types are
 * wrappers, every value is null until assigned. Since the fields are public, callers can also
 * write them directly and bypass the setters.
 */
package unnamed;

public class FeatureHolder {
    /**
     * Boolean rather than boolean, so null stands for a flag never set. Unboxing a null flag, as
     * in an if condition, throws NullPointerException.
     */
    public Boolean featureOne;
    public Boolean featureTwo;
    public Boolean featureThree;
    /**
     * No range is enforced, so negative values, NaN or infinities are stored exactly as given.
     */
    public Double scaleOne;
    public Boolean featureFour;
    public Boolean featureFive;
    public String textOne;
    public String textTwo;
    public Boolean featureSix;
    public Boolean featureSeven;
    public Boolean featureEight;
    public Double scaleTwo;
    public String textThree;
    public Boolean featureNine;
    public Double scaleThree;
    public Boolean featureTen;
    public String textFour;

    /**
     * Stores the reference without any null or content check, and getTextThree then returns that
     * same reference.
     */
    public void setTextThree(String textThree)
    {
        this.textThree = textThree;
    }
    
    /**
     * Returns null if scaleOne was never set, so callers must check before unboxing it for
     * arithmetic.
     */
    public Double getScaleOne() {
        return scaleOne;
    }
    
    public Boolean getFeatureSeven() {
        return featureSeven;
    }
    
    public String getTextThree() {
        return textThree;
    }
    
    public Boolean getFeatureEight() {
        return featureEight;
    }
    
    public void setFeatureEight(Boolean featureEight) {
        this.featureEight = featureEight;
    }
    
    public void setFeatureTen(Boolean featureTen) {
        this.featureTen = featureTen;
    }
    
    public void setFeatureThree(Boolean featureThree) {
        this.featureThree = featureThree;
    }
    
    public Boolean getFeatureTen() {
        return featureTen;
    }
    
    public void setScaleTwo(Double scaleTwo) {
        this.scaleTwo = scaleTwo;
    }
    
    public Boolean getFeatureFour() {
        return featureFour;
    }
    
    public void setFeatureFour(Boolean featureFour) {
        this.featureFour = featureFour;
    }
    
    public Boolean getFeatureSix() {
        return featureSix;
    }
    
    public String getTextFour() {
        return textFour;
    }
    
    public void setFeatureOne(Boolean featureOne) {
        this.featureOne = featureOne;
    }
    
    public String getTextOne() {
        return textOne;
    }
    
    public void setFeatureNine(Boolean featureNine) {
        this.featureNine = featureNine;
    }
    
    public Boolean getFeatureTwo() {
        return featureTwo;
    }
    
    public void setTextOne(String textOne) {
        this.textOne = textOne;
    }
    
    public void setScaleOne(Double scaleOne) {
        this.scaleOne = scaleOne;
    }
    
    public void setTextFour(String textFour) {
        this.textFour = textFour;
    }
    
    public Boolean getFeatureThree() {
        return featureThree;
    }
    
    public Double getScaleThree() {
        return scaleThree;
    }
    
    public void setFeatureFive(Boolean featureFive) {
        this.featureFive = featureFive;
    }
    
    public void setFeatureSix(Boolean featureSix) {
        this.featureSix = featureSix;
    }
    
    public Boolean getFeatureFive() {
        return featureFive;
    }
    
    public void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }
    
    public void setFeatureTwo(Boolean featureTwo) {
        this.featureTwo = featureTwo;
    }
    
    public Boolean getFeatureOne() {
        return featureOne;
    }
    
    public void setFeatureSeven(Boolean featureSeven) {
        this.featureSeven = featureSeven;
    }
    
    public Boolean getFeatureNine() {
        return featureNine;
    }
    
    public void setScaleThree(Double scaleThree) {
        this.scaleThree = scaleThree;
    }

    public Double getScaleTwo() {
        return scaleTwo;
    }

    public String getTextTwo() {
        return textTwo;
    }

}
