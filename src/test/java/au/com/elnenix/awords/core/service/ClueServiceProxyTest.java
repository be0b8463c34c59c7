/*
 * Tests the two stages that load clues. ClueIOServiceProxy reads records from a raw clue file
 * under a key built from part of the app key. ClueDataServiceProxy then unwraps each record's
 * fields under a second key built from other parts. The helpers derive both key texts from
 * AppUtil.getAppKey and Base64-encode them as the services take them. wrap and blob encrypt known
 * values with AES under the field key, so that unwrapping can be checked against them.
 */
package au.com.elnenix.awords.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import au.com.elnenix.awords.app.module.AcrossApplication;
import au.com.elnenix.awords.app.util.AppUtil;
import au.com.elnenix.awords.core.exception.CoreException;
import au.com.elnenix.awords.core.model.ClueBlobData;
import au.com.elnenix.awords.core.model.ClueData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ClueServiceProxyTest {

    private static byte[] key(String text) {
        // NO_WRAP keeps the encoded key on one line with no trailing newline.
        return Base64.encode(text.getBytes(), Base64.NO_WRAP);
    }

    private static String fileKeyText() {
        String appKey = AppUtil.getAppKey(AcrossApplication.instance);
        // Takes the first 16 and the last 16 characters, so the app key needs at least 32; for a
        // 64-character key these are positions 0 to 15 and 48 to 63.
        return appKey.substring(0, 16) + appKey.substring(appKey.length() - 16);
    }

    private static String fieldKeyText() {
        String appKey = AppUtil.getAppKey(AcrossApplication.instance);
        int length = appKey.length();
        // For a 64-character key this joins positions 16 to 31, 40 to 47 and 56 to 63, which is 32
        // characters in all.
        return appKey.substring(16, 32) + appKey.substring(length - 24, length - 16) + appKey.substring(length - 8);
    }

    private static InputStream clueFile() {
        // A new stream is opened on each call because reading the clues consumes it.
        return AcrossApplication.instance.getResources().openRawResource(au.com.elnenix.awords.app.R.raw.clues_07);
    }

    private static String wrap(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        // The raw bytes of the field key text serve as the AES key, while unwrapClues is handed
        // the same text Base64-encoded.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(fieldKeyText().getBytes(), "AES"));
        return Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.NO_WRAP);
    }

    private static ClueBlobData blob(String title, String levels, String clues) throws Exception {
        ClueBlobData blob = new ClueBlobData();
        blob.title = wrap(title);
        // Levels go in the clues field and clue texts in the words field, matching what the unwrap
        // test reads back from data.clues and data.words.
        blob.clues = wrap(levels);
        blob.words = wrap(clues);
        return blob;
    }

    @Test
    public void aFileGivesTheRecordsAskedForAndRefusesMoreThanItHolds() throws Exception {
        // Asks for 400 records from a file that holds 460.
        HashSet records = ClueIOServiceProxy.readClues(clueFile(), key(fileKeyText()), 400).clueBlobs;
        assertEquals(400, records.size());
        ArrayList<ClueData> clues = ClueDataServiceProxy.unwrapClues(records, key(fieldKeyText()));
        for (ClueData clue : clues) {
            // Every unwrapped title must be upper-case letters only, and each must have exactly
            // one level per clue.
            assertTrue(clue.title, clue.title.matches("[A-Z]+"));
            assertEquals(clue.words.size(), clue.clues.size());
        }
        try {
            // Asking for one record more than the file holds must raise CoreException rather than
            // return a short set.
            ClueIOServiceProxy.readClues(clueFile(), key(fileKeyText()), 461);
            fail("a file of 460 records gave 461");
        } catch (CoreException expected) {
        }
    }

    @Test
    public void unwrapKeepsLevelsBesideTheirCluesAndRefusesACountMismatch() throws Exception {
        // Levels are split on bars and clues on at signs, so this record has three levels for
        // three clues, the third clue repeating the first.
        HashSet<ClueBlobData> blobs = new HashSet<>(Arrays.asList(blob("ORBIT", "1|3|1", "Path around a planet@Loop of a moon@Path around a planet")));
        ClueData data = (ClueData) ClueDataServiceProxy.unwrapClues(blobs, key(fieldKeyText())).get(0);
        assertEquals("ORBIT", data.title);
        // The repeated clue is dropped with its level.
        assertEquals(Arrays.asList("Path around a planet", "Loop of a moon"), data.words);
        assertEquals(Arrays.asList("1", "3"), data.clues);

        // Two levels against one clue must raise CoreException.
        blobs = new HashSet<>(Arrays.asList(blob("ORBIT", "1|2", "Path around a planet")));
        try {
            ClueDataServiceProxy.unwrapClues(blobs, key(fieldKeyText()));
            fail("two levels for one clue were taken");
        } catch (CoreException expected) {
        }
    }
}
