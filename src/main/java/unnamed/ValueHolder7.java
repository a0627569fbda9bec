/*
 * Holds sixteen independent nullable values (counts, ratios, flags and labels) as a mutable
 * record, with a getter and setter for each field and no logic linking them. Nothing is validated,
 * computed or ordered: callers write values through setters or the public fields and read them
 * back as stored.
 */
package unnamed;

public class ValueHolder7 {
   /**
    * Fields are public as well as exposed through accessors, so direct writes bypass the setters;
    * since setters add no checks, both routes give the same result.
    */
   public Integer countA;
   public Boolean enabledA;
   public Boolean enabledB;
   public String labelA;
   public Boolean flagC;
   public String labelB;
   public Integer countB;
   public Double ratioA;
   public Integer countC;
   public Integer countD;
   public Boolean flagD;
   public Integer countE;
   public Double ratioB;
   public Boolean flagE;
   public Boolean flagF;
   public Boolean flagG;

   public void setFlagF(final Boolean flagF) {
      this.flagF = flagF;
   }

   /**
    * Boxed types default to null, so a value never set comes back as null; unboxing it, as in int
    * n = getCountA(), throws NullPointerException.
    */
   public Integer getCountA() {
      return countA;
   }

   public Integer getCountB() {
      return countB;
   }

   public Boolean getEnabledA() {
      return enabledA;
   }

   public Boolean getFlagE() {
      return flagE;
   }

   public void setLabelA(final String labelA) {
      this.labelA = labelA;
   }

   public void setEnabledA(final Boolean enabledA) {
      this.enabledA = enabledA;
   }

   public void setRatioA(final Double ratioA) {
      this.ratioA = ratioA;
   }

   public Boolean getFlagC() {
      return flagC;
   }

   public void setFlagD(final Boolean flagD) {
      this.flagD = flagD;
   }

   public String getLabelB() {
      return labelB;
   }

   /**
    * Accepts null and stores it as is, which clears a value back to its unset state.
    */
   public void setCountA(final Integer countA) {
      this.countA = countA;
   }

   public Boolean getFlagF() {
      return flagF;
   }

   public void setFlagG(final Boolean flagG) {
      this.flagG = flagG;
   }

   public Boolean getEnabledB() {
      return enabledB;
   }

   public void setFlagE(final Boolean flagE) {
      this.flagE = flagE;
   }

   public Integer getCountD() {
      return countD;
   }

   public void setFlagC(final Boolean flagC) {
      this.flagC = flagC;
   }

   public void setCountC(final Integer countC) {
      this.countC = countC;
   }

   public void setLabelB(final String labelB) {
      this.labelB = labelB;
   }

   public String getLabelA() {
      return labelA;
   }

   public Integer getCountE() {
      return countE;
   }

   public void setCountE(final Integer countE) {
      this.countE = countE;
   }

   public Integer getCountC() {
      return countC;
   }

   public void setCountD(final Integer countD) {
      this.countD = countD;
   }

   public void setCountB(final Integer countB) {
      this.countB = countB;
   }

   public Double getRatioB() {
      return ratioB;
   }

   public void setEnabledB(final Boolean enabledB) {
      this.enabledB = enabledB;
   }

   public Boolean getFlagG() {
      return flagG;
   }

   public void setRatioB(final Double ratioB) {
      this.ratioB = ratioB;
   }

   public Double getRatioA() {
      return ratioA;
   }

   /**
    * Returns null when no value was set, so a caller testing it in a condition must check for null
    * first.
    */
   public Boolean getFlagD() {
      return flagD;
   }
}
