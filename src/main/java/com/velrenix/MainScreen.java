/*
 * Builds the Play/Stop page: Play starts a fresh stream of the last picked station through
 * MusicPlayer, and Stop halts the current one.
 */
package com.velrenix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MainScreen extends Fragment
{
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.main_screen, container, false );

		view.findViewById( R.id.play ).setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View button )
			{
				// Starts over rather than resuming, since playRealMediaPlayer releases the old
				// player and prepares a new one.
				MusicPlayer.playRealMediaPlayer();
			}
		});

		view.findViewById( R.id.stop ).setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View button )
			{
				MusicPlayer.stopRealMediaPlayer();
			}
		});

		return view;
	}
}
