/*
 * Wraps one shared Random, so seeding it in RiddleSolver.solve makes every puzzle choice
 * repeatable.
 */
package gruv.game.einsteinriddle;

import java.util.Random;

public class RandomUtil {
    private static Random random = new Random();

    public static float nextFloat() {
        return random.nextFloat();
    }

    /**
     * Range is min inclusive and max exclusive; max must exceed min, or Random.nextInt throws.
     */
    public static int nextInt(int min, int max) {
        return random.nextInt(max - min) + min;
    }

    public static void setSeed(int state) {
        random.setSeed(state);
    }

    public static void fillShuffled(int[] arr) {
        fillIdentity(arr);
        shuffle(arr);
    }

    public static void fillIdentity(int[] arr) {
        for (int i = 0; i < arr.length; i++) {
            arr[i] = i;
        }
    }

    /**
     * Fisher–Yates: each pass swaps a random element of the unshuffled prefix into the last open
     * slot.
     */
    public static void shuffle(int[] arr) {
        int i = arr.length;
        while (i > 1) {
            int last = i - 1;
            int idx = random.nextInt(i);
            int tmp = arr[idx];
            arr[idx] = arr[last];
            arr[last] = tmp;
            i--;
        }
    }
}
