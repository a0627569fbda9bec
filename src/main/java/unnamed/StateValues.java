/*
 * Mutable holder for sixteen public boxed values: four strings, four integers, six booleans and
 * two doubles, each with a setter followed by its getter. All fields start null and setters store
 * any value, null included, without checks. The fields are public, so callers may bypass the
 * accessors, and anyone unboxing a getter result must handle null first.
 */
package unnamed;

public class StateValues {

    /**
     * Declaration order does not follow the accessors, and the fifth and sixth booleans are
     * declared at the very end of the class.
     */
    public String firstString;
    public String secondString;
    public Integer firstInteger;
    public Boolean firstBoolean;

    public Double secondDouble;
    public Double firstDouble;
    public Integer thirdInteger;
    public Integer fourthInteger;
    public String thirdString;
    public Boolean secondBoolean;
    public Boolean thirdBoolean;
    public String fourthString;
    public Integer secondInteger;
    public Boolean fourthBoolean;
    /**
     * Stores the reference as given; empty or null strings pass through.
     */
    public void setFirstString(String firstString){
        this.firstString = firstString;
    }
    public String getFirstString(){
        return this.firstString;
    }
    public void setSecondString(String secondString){
        this.secondString = secondString;
    }
    public String getSecondString(){
        return this.secondString;
    }
    public void setThirdString(String thirdString){
        this.thirdString = thirdString;
    }
    public String getThirdString(){
        return this.thirdString;
    }
    public void setFourthString(String fourthString){
        this.fourthString = fourthString;
    }
    public String getFourthString(){
        return this.fourthString;
    }
    /**
     * Integers are boxed, so an unset one reads back as null rather than 0.
     */
    public void setFirstInteger(Integer firstInteger){
        this.firstInteger = firstInteger;
    }
    public Integer getFirstInteger(){
        return this.firstInteger;
    }
    public void setSecondInteger(Integer secondInteger){
        this.secondInteger = secondInteger;
    }
    public Integer getSecondInteger(){
        return this.secondInteger;
    }
    public void setThirdInteger(Integer thirdInteger){
        this.thirdInteger = thirdInteger;
    }
    public Integer getThirdInteger(){
        return this.thirdInteger;
    }
    public void setFourthInteger(Integer fourthInteger){
        this.fourthInteger = fourthInteger;
    }
    public Integer getFourthInteger(){
        return this.fourthInteger;
    }
    /**
     * Booleans have three states here: true, false, or null when never set.
     */
    public void setFirstBoolean(Boolean firstBoolean){
        this.firstBoolean = firstBoolean;
    }
    public Boolean getFirstBoolean(){
        return this.firstBoolean;
    }
    public void setSecondBoolean(Boolean secondBoolean){
        this.secondBoolean = secondBoolean;
    }
    public Boolean getSecondBoolean(){
        return this.secondBoolean;
    }
    public void setThirdBoolean(Boolean thirdBoolean){
        this.thirdBoolean = thirdBoolean;
    }
    public Boolean getThirdBoolean(){
        return this.thirdBoolean;
    }
    public void setFourthBoolean(Boolean fourthBoolean){
        this.fourthBoolean = fourthBoolean;
    }
    public Boolean getFourthBoolean(){
        return this.fourthBoolean;
    }
    /**
     * Same null rule for doubles; unboxing an unset value throws NullPointerException.
     */
    public void setFirstDouble(Double firstDouble){
        this.firstDouble = firstDouble;
    }
    public Double getFirstDouble(){
        return this.firstDouble;
    }
    public void setSecondDouble(Double secondDouble){
        this.secondDouble = secondDouble;
    }
    public Double getSecondDouble(){
        return this.secondDouble;
    }
    /**
     * Its field is declared after all the methods, which Java allows, so this accessor works like
     * the others.
     */
    public void setFifthBoolean(Boolean fifthBoolean){
        this.fifthBoolean = fifthBoolean;
    }
    public Boolean getFifthBoolean(){
        return this.fifthBoolean;
    }
    public void setSixthBoolean(Boolean sixthBoolean){
        this.sixthBoolean = sixthBoolean;
    }
    public Boolean getSixthBoolean(){
        return this.sixthBoolean;
    }
    public Boolean fifthBoolean;
    public Boolean sixthBoolean;
}
