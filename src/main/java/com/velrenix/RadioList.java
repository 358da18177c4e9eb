/*
 * Takes an already built list of station rows and adds them to a table. Each row's tap updates the
 * now-playing views and starts that station.
 */
package com.velrenix;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RadioList
{
	private ArrayList<RadioListElement> radioArray;
	private TableLayout UIRadioList;

	public RadioList( Context context, ArrayList<RadioListElement> radioArray, TableLayout UIRadioList )
	{
		this.radioArray = radioArray;
		this.UIRadioList = UIRadioList;
	}

	/**
	 * Adds the rows in the list's order; tapping one shows its name and location and plays it.
	 */
	public void addRadioStations( final TextView radioListName, final TextView radioListLocation )
	{
		for( final RadioListElement element : this.radioArray )
		{
			element.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View row )
				{
					radioListName.setText( element.name );
					radioListLocation.setText( element.location );
					// The URL is set before play because playRealMediaPlayer reads the shared URL
					// field; in the other order, the previous station would play again.
					MusicPlayer.setURL( element.URL );
					MusicPlayer.playRealMediaPlayer();
				}
			});
			// The rows come from the caller's list, so the table shows exactly that list's order.
			this.UIRadioList.addView( element );
		}
	}
}
