/*
 * Reads a compressed, AES-encrypted text resource. The stream is decrypted with the Base64-decoded
 * key, inflated, and read line by line. The first line gives the number of records. A random set
 * of expectedCluesCount distinct record indices is chosen, and only the lines at those indices are
 * split on "%" into title, clues and words. Reading stops once enough are collected. The caller's
 * stream is closed before returning.
 */
package au.com.elnenix.awords.core.service;

import android.util.Base64;

import au.com.elnenix.awords.core.exception.CoreException;
import au.com.elnenix.awords.core.model.ClueBlobData;
import au.com.elnenix.awords.core.model.ClueDataContainer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Scanner;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class ClueIOServiceProxy {
    public static ClueDataContainer readClues(final InputStream inputStream, final byte[] key, final int expectedCluesCount)
    							throws CoreException {
    	final ClueDataContainer dataContainer = new ClueDataContainer();
        final HashSet clueBlobDataSet = dataContainer.clueBlobs;
        InflaterInputStream is = null;
        try {
            final Cipher cipher = Cipher.getInstance("AES");
            // The key comes as Base64 text.
            final byte[] bKey = Base64.decode(key, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bKey, 0, bKey.length, "AES"));
            is = new InflaterInputStream(new CipherInputStream(new BufferedInputStream(inputStream), cipher));
        } catch (Exception e) {
            // Every setup failure becomes a CoreException, including bad Base64 or a key that is
            // not 16, 24 or 32 bytes.
            throw new CoreException(e);
        }
        
        final Scanner sc = new Scanner(new InputStreamReader(is));
        // The header must parse as a number; otherwise NumberFormatException escapes unchecked.
        final long count = Long.parseLong(sc.nextLine());
        final ArrayList randomKeys = RandomService.pickDistinct(expectedCluesCount, (int)count);
        int lineIndex = 0;
        while (sc.hasNextLine()) {
            final String clueBlobDataStr = sc.nextLine();
            // lineIndex is boxed to an Integer, so contains matches the Integers stored by
            // pickDistinct.
            if (clueBlobDataStr != null && randomKeys.contains(lineIndex)) {
            	if(clueBlobDataStr.length() <= 0) {
                	throw new CoreException("Invalid clueBlobDataStr : " + clueBlobDataStr);
            	}
            	// A selected line with fewer than three fields throws
            	// ArrayIndexOutOfBoundsException; extra fields are ignored.
            	final String[] clueProps = clueBlobDataStr.split("\\%");
                final ClueBlobData clueBlobData = new ClueBlobData();
                clueBlobData.title = clueProps[0];
                clueBlobData.clues = clueProps[1];
                clueBlobData.words = clueProps[2];
                clueBlobDataSet.add(clueBlobData);
            }
            ++lineIndex;
            // Stops early, leaving the remaining lines unread. If the stream ends first, fewer
            // records than expected are returned.
            if (clueBlobDataSet.size() == expectedCluesCount) {
                break;
            }
        }
        // Closing the inflating stream ends its inflater and closes the caller's stream under it;
        // any close error is ignored.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                // closing quietly
            }
        }
        return dataContainer;
    }
}
