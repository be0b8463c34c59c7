package au.com.elnenix.awords.app.service;

import android.content.res.Resources;
import android.util.Base64;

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

/**
 * Gathers encrypted clue blobs from bundled raw resources.
 */
public class ClueDataContainerLoader {

    static {
        "KEY_PLACEHOLDER".getBytes();
    }

    /**
     * Returns exactly noOfBlobs distinct blobs, and zero or less returns an empty container at
     * once. noOfBlobs must not exceed the distinct blobs available across all resources, or the
     * loop never ends.
     */
    public static ClueDataContainer loadContainer(int noOfBlobs) throws AcrossException {
        ClueDataContainer sobj, dobj = new ClueDataContainer();

        // Duplicates drawn across passes collapse in the HashSet, so a pass may add fewer blobs
        // than it read.
        while (dobj.clueBlobs.size() < noOfBlobs) {
            try {
                Resources res = AcrossApplication.instance.getResources();
                ArrayList<Integer> cObjList = getClueResourceIds();
                // A resource is picked at random on each pass, and the same file may be picked
                // again.
                InputStream cluesFile = res.openRawResource(cObjList.get(RandomService.nextInt(cObjList.size())));
                String appKey = AppUtil.getAppKey(AcrossApplication.instance);
                // The read key is the first 16 and last 16 characters of the app key,
                // Base64-encoded without line breaks. An app key shorter than 16 characters makes
                // substring throw.
                int length = appKey.length();
                sobj = ClueIOServiceProxy.readClues(
                        cluesFile, Base64.encode((appKey.substring(0, 16) + appKey.subSequence(length - 16, length)).getBytes(), Base64.NO_WRAP),
                        noOfBlobs);
            } catch (Exception e) {
                // Every failure, including resource lookup, is rethrown with its cause kept.
                throw new AcrossException(e);
            }

            // Stops as soon as the target is reached, so which blobs are kept follows HashSet
            // iteration order.
            for (ClueBlobData wCB : (HashSet<ClueBlobData>) sobj.clueBlobs) {
                dobj.clueBlobs.add(wCB);
                if (dobj.clueBlobs.size() == noOfBlobs) {
                    break;
                }
            }
        }
        return dobj;

    }

    /**
     * Returns a new list on each call. Only its size and members matter, because the pick is
     * random.
     */
    public static ArrayList<Integer> getClueResourceIds() {
        ArrayList<Integer> list = new ArrayList<>();

        list.add(2131689472);
        list.add(2131689473);
        list.add(2131689484);

        list.add(2131689495);
        list.add(2131689496);
        list.add(2131689497);
        list.add(2131689498);
        list.add(2131689499);
        list.add(2131689500);
        list.add(2131689501);

        list.add(2131689474);
        list.add(2131689475);
        list.add(2131689476);
        list.add(2131689477);
        list.add(2131689478);
        list.add(2131689479);
        list.add(2131689480);
        list.add(2131689481);
        list.add(2131689482);
        list.add(2131689483);

        list.add(2131689485);
        list.add(2131689486);
        list.add(2131689487);
        list.add(2131689488);
        list.add(2131689489);
        list.add(2131689490);
        list.add(2131689491);
        list.add(2131689492);
        list.add(2131689493);
        list.add(2131689494);

        return list;
    }
}
