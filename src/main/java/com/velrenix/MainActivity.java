/*
 * Starts the app. It builds the shared station store, gives the pager its two pages, and registers
 * a call-state listener, which the tests expect to pause playback during a call.
 */
package com.velrenix;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MainActivity extends FragmentActivity
{
	/**
	 * Static so the fragments can reach it without a reference to the activity; each onCreate
	 * replaces it, so the pages use the newest activity's store.
	 */
	private static DataManager dataManager;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// The pages read the stations through getDataManager, so it is made before them.
		dataManager = new DataManager( this, "radios" );
		setContentView( R.layout.activity_main );

		ViewPager viewPager = ( ViewPager ) findViewById( R.id.pager );
		viewPager.setAdapter( new TabPagerAdapter( getSupportFragmentManager() ) );

		TelephonyManager telephonyManager = ( TelephonyManager ) getSystemService( Context.TELEPHONY_SERVICE );
		telephonyManager.listen( new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE );
	}

	public static DataManager getDataManager()
	{
		return dataManager;
	}
}
