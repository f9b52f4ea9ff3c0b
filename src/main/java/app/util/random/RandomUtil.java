/*
 * Static helpers over one shared Random for integers in inclusive ranges and even integers.
 */
package app.util.random;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    public static int nextEven(int min, int max) {
        // nextEven(3, 8) picks 2, 3 or 4 and doubles it, giving 4, 6 or 8.
        return nextInt(Math.floorDiv(min + 1, 2), Math.floorDiv(max, 2)) * 2;
    }

    public static int nextInt(int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }

}
