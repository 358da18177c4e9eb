/*
 * Builds the station-browsing page. It fills the table from the shared DataManager and wires the
 * form's Add and Delete buttons to one listener. That listener saves or removes a station, then
 * rebuilds the table so it shows the change. Tapping a row updates the now-playing views that live
 * on the other page.
 */
package com.velrenix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RadiosScreen extends Fragment
{
	/**
	 * A fragment field rather than a local, so every rebuild gets the same list, including after
	 * the view is made again.
	 */
	private ArrayList<String> userPreference = new ArrayList<String>();

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.radios_screen, container, false );
		final TableLayout radioTable = ( TableLayout ) view.findViewById( R.id.radio_table );
		final EditText newName = ( EditText ) view.findViewById( R.id.new_name );
		final EditText newLocation = ( EditText ) view.findViewById( R.id.new_location );
		final EditText newURL = ( EditText ) view.findViewById( R.id.new_url );
		// The now-playing views are on MainScreen, which the pager makes first in this activity.
		final TextView radioName = ( TextView ) getActivity().findViewById( R.id.radio_name );
		final TextView radioLocation = ( TextView ) getActivity().findViewById( R.id.radio_location );

		MainActivity.getDataManager().createRadioListForRadioScreen( radioTable, userPreference, radioName, radioLocation );

		View.OnClickListener formListener = new View.OnClickListener()
		{
			@Override
			public void onClick( View button )
			{
				// Any click other than Add counts as Delete, which uses the name field alone;
				// location and URL are ignored there.
				if( button.getId() == R.id.add )
					MainActivity.getDataManager().addNewRadio( newName.getText().toString(),
						newLocation.getText().toString(), newURL.getText().toString() );
				else
					MainActivity.getDataManager().deleteExistingData( newName.getText().toString() );

				//Rebuild the list with the changed stations
				MainActivity.getDataManager().createRadioListForRadioScreen( radioTable, userPreference, radioName, radioLocation );
			}
		};
		// One listener serves both buttons, so a change to either path must still end with the
		// rebuild.
		view.findViewById( R.id.add ).setOnClickListener( formListener );
		view.findViewById( R.id.delete ).setOnClickListener( formListener );

		return view;
	}
}
