package com.norlania.DoodleFit;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.norlania.DoodleFit.ads.R;

/**
 * Singleton that prepares the game's sounds: the effects in a SoundPool, the music in a MediaPlayer.
 */
class AudioWrapper
{
	private static AudioWrapper s_audio;

	private static final int[] SOUND_EFFECTS =
	{
		R.raw.bdrop, R.raw.beraser, R.raw.bsingle, R.raw.bwhole,
		R.raw.drop, R.raw.eraser, R.raw.single, R.raw.whole
	};

	private SoundPool soundPool;
	private MediaPlayer music;

	public static AudioWrapper instance()
	{
		if (s_audio == null)
		{
			s_audio = new AudioWrapper();
		}
		return s_audio;
	}

	public void init()
	{
		DoodleFitActivity activity = DoodleFitActivity.instance();

		// the volume keys, which the activity passes on to the platform, set the game's volume
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		soundPool = new SoundPool(SOUND_EFFECTS.length, AudioManager.STREAM_MUSIC, 0);
		for (int effect : SOUND_EFFECTS)
		{
			soundPool.load(activity, effect, 1);
		}

		music = MediaPlayer.create(activity, R.raw.music);
	}
}
