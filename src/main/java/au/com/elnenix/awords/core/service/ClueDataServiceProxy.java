/*
 * Turns each wrapped ClueBlobData into a ClueData by unwrapping its three fields with the given
 * key, splitting clues on "|" and words on "@", and pairing them by position. A repeated word,
 * compared ignoring case, keeps only its first clue. The result follows the HashSet's iteration
 * order. A null record or a count mismatch aborts the whole call with CoreException, discarding
 * records already built.
 */
package au.com.elnenix.awords.core.service;

import au.com.elnenix.awords.core.exception.CoreException;
import au.com.elnenix.awords.core.model.ClueBlobData;
import au.com.elnenix.awords.core.model.ClueData;
import au.com.elnenix.awords.core.util.ClueDataUnwrapUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ClueDataServiceProxy {
	
    public static ArrayList unwrapClues(final HashSet clueBlobDataSet, final byte[] key)
    													throws CoreException {
        final ArrayList clueDataLists = new ArrayList();
        final Iterator it = clueBlobDataSet.iterator();
        while (it.hasNext()) {
        	ClueBlobData clueBlobData = (ClueBlobData)it.next();
        	if(clueBlobData == null) {
        		throw new CoreException("Invalid clueBlobData!");
        	}
            final String title = ClueDataUnwrapUtil.unwrap(clueBlobData.title, key);
            final String tempClues = ClueDataUnwrapUtil.unwrap(clueBlobData.clues, key);
            final List clueList = new ArrayList();
            // split drops trailing empty strings, so "a|b|" gives two clues, not three.
            for (String clue: tempClues.split("\\|")) {
            	clueList.add(clue);
            }
            final String tempWords = ClueDataUnwrapUtil.unwrap(clueBlobData.words, key);
            final List wordsList = new ArrayList();
            for (String word: tempWords.split("\\@")) {
            	wordsList.add(word);
            }
            // For example, clues "c1|c2" with words "w1@w2@w3" gives 2 against 3 and throws,
            // naming the still-wrapped title.
            if(wordsList.size() != clueList.size()) {
            	throw new CoreException("Invalid clueBlobData (mismatch) : " + clueBlobData.title);
            }
            final ClueData clueData = new ClueData();
            clueData.title = title;
            for (int i = 0; i < wordsList.size(); i++) {
            	final String clue = (String)clueList.get(i);
                final String word = (String)wordsList.get(i);
                // check if word already present, then skip
                final ArrayList words = clueData.words;
                boolean isFound = false;
                // A linear scan of the words kept so far. For example, words "Cat@cat@dog" with
                // clues "x|y|z" keep words [Cat, dog] and clues [x, z].
                for(Object lookup : words) {
                    if(((String)lookup).equalsIgnoreCase(word)) {
                    	isFound = true;
                    	break;
                    }
                }
                if(!isFound) {
                    words.add(word);
                	clueData.clues.add(clue);
                }
            }
            clueDataLists.add(clueData);
        }
        return clueDataLists;
    }
}
