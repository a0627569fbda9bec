/*
 * Mutable holder for eighteen public boxed values: six strings, three doubles, three integers and
 * six booleans, each with a setter placed right before its getter. Every field starts null, and
 * setters store whatever they get, null included, without checks. Since the fields are public too,
 * callers may skip the accessors, and anyone unboxing a getter result must handle null first.
 */
package unnamed;

public class ItemValues {
    /**
     * Fields are declared in a mixed order that differs from the grouped order of the accessors;
     * only the names tie each pair together.
     */
    public String firstString;
    public String secondString;
    public Double firstDouble;
    public Integer firstInteger;
    public Integer secondInteger;
    public Boolean firstBoolean;
    public String thirdString;
    public String fourthString;
    public String fifthString;
    public Double secondDouble;
    public Boolean secondBoolean;
    public Integer thirdInteger;
    public String sixthString;
    public Double thirdDouble;
    public Boolean thirdBoolean;
    public Boolean fourthBoolean;
    public Boolean fifthBoolean;
    public Boolean sixthBoolean;
    /**
     * Stores the reference as given; empty or null strings are accepted.
     */
    public void setFirstString(String value){
        this.firstString = value;
    }
    public String getFirstString(){
        return this.firstString;
    }
    public void setSecondString(String value){
        this.secondString = value;
    }
    public String getSecondString(){
        return this.secondString;
    }
    public void setThirdString(String value){
        this.thirdString = value;
    }
    public String getThirdString(){
        return this.thirdString;
    }
    public void setFourthString(String value){
        this.fourthString = value;
    }
    public String getFourthString(){
        return this.fourthString;
    }
    public void setFifthString(String value){
        this.fifthString = value;
    }
    public String getFifthString(){
        return this.fifthString;
    }
    public void setSixthString(String value){
        this.sixthString = value;
    }
    public String getSixthString(){
        return this.sixthString;
    }
    /**
     * Double fields hold boxed values, so an unset one reads back as null rather than 0.0.
     */
    public void setFirstDouble(Double value){
        this.firstDouble = value;
    }
    public Double getFirstDouble(){
        return this.firstDouble;
    }
    public void setSecondDouble(Double value){
        this.secondDouble = value;
    }
    public Double getSecondDouble(){
        return this.secondDouble;
    }
    public void setThirdDouble(Double value){
        this.thirdDouble = value;
    }
    public Double getThirdDouble(){
        return this.thirdDouble;
    }
    /**
     * Same for integers: no default of zero, and auto-unboxing a null getter result throws
     * NullPointerException.
     */
    public void setFirstInteger(Integer value){
        this.firstInteger = value;
    }
    public Integer getFirstInteger(){
        return this.firstInteger;
    }
    public void setSecondInteger(Integer value){
        this.secondInteger = value;
    }
    public Integer getSecondInteger(){
        return this.secondInteger;
    }
    public void setThirdInteger(Integer value){
        this.thirdInteger = value;
    }
    public Integer getThirdInteger(){
        return this.thirdInteger;
    }
    /**
     * Boolean fields can hold three states: true, false, or null when never set.
     */
    public void setFirstBoolean(Boolean value){
        this.firstBoolean = value;
    }
    public Boolean getFirstBoolean(){
        return this.firstBoolean;
    }
    public void setSecondBoolean(Boolean value){
        this.secondBoolean = value;
    }
    public Boolean getSecondBoolean(){
        return this.secondBoolean;
    }
    public void setThirdBoolean(Boolean value){
        this.thirdBoolean = value;
    }
    public Boolean getThirdBoolean(){
        return this.thirdBoolean;
    }
    public void setFourthBoolean(Boolean value){
        this.fourthBoolean = value;
    }
    public Boolean getFourthBoolean(){
        return this.fourthBoolean;
    }
    public void setFifthBoolean(Boolean value){
        this.fifthBoolean = value;
    }
    public Boolean getFifthBoolean(){
        return this.fifthBoolean;
    }
    /**
     * Last pair; like the rest, it touches only its own field and has no side effects.
     */
    public void setSixthBoolean(Boolean value){
        this.sixthBoolean = value;
    }
    public Boolean getSixthBoolean(){
        return this.sixthBoolean;
    }
}
