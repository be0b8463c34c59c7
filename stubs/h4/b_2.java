// Stand-in for a minified library class of which the app reads one static int.
package h4;

public class b_2 {
    public static int a;
}
