/*
 * Collects encrypted clue blobs from the bundled raw clue files. loadContainer keeps picking a
 * random file, reads it with a key built from the application key, and adds blobs until it holds
 * the requested number. getClueResourceIds supplies the list of files it picks from.
 */
package au.com.elnenix.awords.app.service;

import android.content.res.Resources;
import android.util.Base64;

import au.com.elnenix.awords.app.R;
import au.com.elnenix.awords.app.exception.AcrossException;
import au.com.elnenix.awords.app.module.AcrossApplication;
import au.com.elnenix.awords.app.util.AppUtil;
import au.com.elnenix.awords.core.model.ClueBlobData;
import au.com.elnenix.awords.core.model.ClueDataContainer;
import au.com.elnenix.awords.core.service.ClueIOServiceProxy;
import au.com.elnenix.awords.core.service.RandomService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;

public class ClueDataContainerLoader {

    static {
        "KEY_PLACEHOLDER".getBytes();
    }

    /**
     * A count of zero or less returns an empty container at once. Blobs seen again in a later pass
     * do not raise the count, so several files may be read before it is reached.
     */
    public static ClueDataContainer loadContainer(int noOfBlobs) throws AcrossException {
        ClueDataContainer sobj, dobj = new ClueDataContainer();

        while (dobj.clueBlobs.size() < noOfBlobs) {
            try {
                Resources res = AcrossApplication.instance.getResources();
                ArrayList<Integer> cObjList = getClueResourceIds();
                // Draws one of the listed resources at random; the draw is uniform, so the list
                // order does not change which files come up.
                InputStream cluesFile = res.openRawResource(cObjList.get(RandomService.nextInt(cObjList.size())));
                String appKey = AppUtil.getAppKey(AcrossApplication.instance);
                // The key joins the first 16 and the last 16 characters; for a 40-character key
                // that is indices 0 to 15 and 24 to 39. A key shorter than 16 characters makes
                // substring throw, which is wrapped below.
                int length = appKey.length();
                sobj = ClueIOServiceProxy.readClues(
                        cluesFile, Base64.encode((appKey.substring(0, 16) + appKey.subSequence(length - 16, length)).getBytes(), Base64.NO_WRAP),
                        noOfBlobs);
            } catch (Exception e) {
                // Any failure while opening or reading a file surfaces as an AcrossException
                // carrying the cause.
                throw new AcrossException(e);
            }

            for (ClueBlobData wCB : (HashSet<ClueBlobData>) sobj.clueBlobs) {
                dobj.clueBlobs.add(wCB);
                // Stops copying once the target is reached, so the result never holds more than
                // noOfBlobs.
                if (dobj.clueBlobs.size() == noOfBlobs) {
                    break;
                }
            }
        }
        return dobj;

    }

    /**
     * Builds a new list of all 30 resources, clues_00 to clues_29, on each call.
     */
    public static ArrayList<Integer> getClueResourceIds() {
        ArrayList<Integer> list = new ArrayList<>();

        list.add(R.raw.clues_00);
        list.add(R.raw.clues_01);
        list.add(R.raw.clues_12);

        list.add(R.raw.clues_23);
        list.add(R.raw.clues_24);
        list.add(R.raw.clues_25);
        list.add(R.raw.clues_26);
        list.add(R.raw.clues_27);
        list.add(R.raw.clues_28);
        list.add(R.raw.clues_29);

        list.add(R.raw.clues_02);
        list.add(R.raw.clues_03);
        list.add(R.raw.clues_04);
        list.add(R.raw.clues_05);
        list.add(R.raw.clues_06);
        list.add(R.raw.clues_07);
        list.add(R.raw.clues_08);
        list.add(R.raw.clues_09);
        list.add(R.raw.clues_10);
        list.add(R.raw.clues_11);

        list.add(R.raw.clues_13);
        list.add(R.raw.clues_14);
        list.add(R.raw.clues_15);
        list.add(R.raw.clues_16);
        list.add(R.raw.clues_17);
        list.add(R.raw.clues_18);
        list.add(R.raw.clues_19);
        list.add(R.raw.clues_20);
        list.add(R.raw.clues_21);
        list.add(R.raw.clues_22);

        return list;
    }
}
