/*
 * Keeps one prepared MediaPlayer per short sound effect in a static map keyed by raw resource id,
 * plus a static list of music resource ids, and plays effects and a vibration through the
 * application-wide context. initSounds builds the map and the list only when they are null.
 * playSound calls it when the map is missing, so the first play also loads. releaseSounds frees
 * every player and nulls the map, so the next initSounds or playSound builds it again.
 */
package au.com.elnenix.awords.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import au.com.elnenix.awords.app.R;
import au.com.elnenix.awords.app.module.AcrossApplication;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class AudioUtil {
	public static HashMap soundPlayers;
	public static MediaPlayer currentPlayer;
	public static List musicTracks;
	
	/**
	 * Nulling the map after releasing is what makes initSounds rebuild it; musicTracks is left as
	 * is.
	 */
	public static synchronized void releaseSounds() {
		if(soundPlayers != null) {
			for (MediaPlayer soundPlayer : (Collection<MediaPlayer>)soundPlayers.values()) {
				if(soundPlayer != null) {
					soundPlayer.release();
				}
			}
			soundPlayers.clear();
			soundPlayers = null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public static synchronized void initSounds() {
		// A second call while the map exists does nothing, so players are never created twice.
		if(soundPlayers == null) {
			soundPlayers = new HashMap();
			MediaPlayer player = MediaPlayer.create(AcrossApplication.instance, R.raw.click);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			soundPlayers.put(R.raw.click, player);
			
			player = MediaPlayer.create(AcrossApplication.instance, R.raw.wrong);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			soundPlayers.put(R.raw.wrong, player);
			
			player = MediaPlayer.create(AcrossApplication.instance, R.raw.correct);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			soundPlayers.put(R.raw.correct, player);
			
			player = MediaPlayer.create(AcrossApplication.instance, R.raw.key);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			soundPlayers.put(R.raw.key, player);
		}
		if(musicTracks == null) {
			// create, if null
			musicTracks = Arrays.asList(R.raw.music_0, R.raw.music_1, R.raw.music_2, R.raw.music_3, R.raw.music_4, R.raw.music_5,
					R.raw.music_6, R.raw.music_7, R.raw.music_8, R.raw.music_9);
		}
	}
	
	public static void playSound(int soundId) {
		try {
			if(soundPlayers == null) {
				initSounds();
			}
			// Only the four ids loaded above map to a player; any other id gets null and plays
			// nothing.
			MediaPlayer player = (MediaPlayer)soundPlayers.get(soundId);
			if(player != null) {
				// Calling start on a playing player would just continue it, so it is rewound first
				// to restart a rapid repeat from the beginning.
				if(player.isPlaying()) {
					player.pause();
					player.seekTo(0);
				}
				player.start();
			}
		} catch(Exception e) {
			ReportHelper.logError(e, "AudioUtil_playSound" + soundId);
		}
	}
	
	public static synchronized void vibrate() {
		Vibrator vibrator = (Vibrator)AcrossApplication.instance.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibration lasts 125 milliseconds.
		vibrator.vibrate(125);
	}
}
