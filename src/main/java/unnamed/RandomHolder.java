/*
 * Holds one shared Random, created when the class is initialized.
 */
package unnamed;

import java.util.Random;

public class RandomHolder {
    public static Random random;

    static {
        random = new Random();
    }

}
