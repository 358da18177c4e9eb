package com.velrenix;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Streams the last picked station's URL.
 */
public class MusicPlayer
{
	private static MediaPlayer mediaPlayer;
	private static String URL;

	public static void setURL( String URL )
	{
		MusicPlayer.URL = URL;
	}

	public static MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	}

	public static void playRealMediaPlayer()
	{
		try
		{
			// The earlier stream is let go, so only one station plays.
			if( mediaPlayer != null )
				mediaPlayer.release();

			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );
			mediaPlayer.setOnPreparedListener( new MediaPlayer.OnPreparedListener()
			{
				@Override
				public void onPrepared( MediaPlayer player )
				{
					player.start();
				}
			});
			// Throws when no station was picked yet.
			mediaPlayer.setDataSource( URL );
			mediaPlayer.prepareAsync();
		}
		catch( Exception e )
		{
			e.getMessage();
		}
	}

	public static void stopRealMediaPlayer()
	{
		try
		{
			mediaPlayer.stop();
		}
		catch( Exception e )
		{
			e.getMessage();
		}
	}
}
