/*
 * Lazily creates one shared Random and draws bounded ints from it. pickDistinct keeps drawing into
 * a set until it holds size distinct values in [0, max), so larger size-to-max ratios need more
 * draws.
 */
package au.com.elnenix.awords.core.service;

import au.com.elnenix.awords.core.exception.CoreException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class RandomService {
    public static Random random;

    public static int nextInt(final int max) {
        if (RandomService.random == null) {
            RandomService.random = new Random();
        }
        return RandomService.random.nextInt(max);
    }

    public static ArrayList pickDistinct(final int size, final int max) throws CoreException {
        // size equal to max returns every value from 0 to max-1. size 0 returns an empty list
        // without drawing.
        if (size > max) {
            throw new CoreException("Invalid Size/Max values");
        }
        final HashSet hashSet = new HashSet();
        while (hashSet.size() < size) {
            hashSet.add(nextInt(max));
        }
        // The list follows HashSet order, not draw order.
        return new ArrayList(hashSet);
    }
}
