/*
 * Keeps the name, location and URL that RadioList reads when the row is tapped. It builds the
 * row's two cells in a fixed order: name first, then location.
 */
package com.velrenix;

import android.content.Context;
import android.graphics.Color;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * One station as a table row: its name and location. Stored stations are shown in blue.
 */
public class RadioListElement extends TableRow
{
	String name;
	String location;
	String URL;

	public RadioListElement( Context context, String name, String location, String URL )
	{
		// The shorter form is for stations that aren't stored, so their text keeps the default
		// colour.
		this( context, name, location, URL, false );
	}

	public RadioListElement( Context context, String name, String location, String URL, boolean stored )
	{
		super( context );
		this.name = name;
		this.location = location;
		this.URL = URL;

		// The tests read child 0 as the name and child 1 as the location, so the order matters.
		for( String text : new String[]{ name, location } )
		{
			TextView textView = new TextView( context );
			textView.setText( text );
			textView.setPadding( 10, 10, 10, 10 );
			if( stored )
				textView.setTextColor( Color.BLUE );
			addView( textView );
		}
	}
}
