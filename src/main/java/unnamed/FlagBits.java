/*
 * Sets bit 26 or bit 25 of an int and leaves the other bits unchanged.
 */
package unnamed;

public class FlagBits{
   public static int withBit26(int value) {
      return value | 0x4000000;
   }

   public static int withBit25(int value) {
      return value | 0x2000000;
   }
}
