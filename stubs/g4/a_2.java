// Stand-in for a minified library helper: turns the Base64 text of a key into the key's bytes.
package g4;

import android.util.Base64;

public class a_2 {
    public static byte[] b(byte[] key) {
        return Base64.decode(key, Base64.NO_WRAP);
    }
}
