// Stand-in for a minified library line reader; java.util.Scanner does the reading.
package h4;

import java.io.Reader;
import java.util.Scanner;

public class d_2 {
    private final Scanner scanner;

    public d_2(Reader reader) {
        scanner = new Scanner(reader);
    }

    /** The next line. */
    public String a() {
        return scanner.nextLine();
    }

    public boolean hasNext() {
        return scanner.hasNextLine();
    }
}
