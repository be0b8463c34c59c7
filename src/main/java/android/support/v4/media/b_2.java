package android.support.v4.media;

import java.util.Map;

/**
 * Helpers pulled out of GameSession.
 */
public class b_2 {

    /**
     * Puts key -> value into the map and returns next, so nested calls fill a table.
     */
    public static Integer b(int value, Map map, int key, int next) {
        map.put(key, value);
        return next;
    }

    public static String d(String a, String b) {
        return a + b;
    }
}
