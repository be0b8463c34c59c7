package au.com.elnenix.awords.core.util;

import android.util.Base64;

import au.com.elnenix.awords.core.exception.CoreException;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ClueDataUnwrapUtil {

	/**
	 * A field is the Base64 text of its UTF-8 value encrypted with AES under the key, which is
	 * Base64 text as well.
	 */
	public static String unwrap(String field, byte[] key) throws CoreException {
		try {
			final Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"));
			return new String(cipher.doFinal(Base64.decode(field, Base64.NO_WRAP)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new CoreException(e);
		}
	}
}
