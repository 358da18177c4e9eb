/*
 * Drives the whole app under Robolectric. Each test builds a MainActivity, then works it only
 * through its views: it fills the form, taps rows and buttons, and fakes call states. Playback is
 * read from MusicPlayer's shared player after queued main-thread work has run, so the asynchronous
 * prepare has finished.
 */
package com.velrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith( RobolectricTestRunner.class )
public class MainActivityTest
{
	private static final String URL = "http://127.0.0.1:8000/stream";

	private MainActivity start()
	{
		// setup runs create, start, resume and visible, which the lookups below need in order to
		// find views from both pages.
		return Robolectric.buildActivity( MainActivity.class ).setup().get();
	}

	private TableLayout table( MainActivity activity )
	{
		return ( TableLayout ) activity.findViewById( R.id.radio_table );
	}

	/** The name and location shown in a row of the Radios page. */
	private String row( MainActivity activity, int index )
	{
		TableRow row = ( TableRow ) table( activity ).getChildAt( index );
		// Joins the cells as name|location, so an empty station reads as a lone bar.
		return ( ( TextView ) row.getChildAt( 0 ) ).getText() + "|" + ( ( TextView ) row.getChildAt( 1 ) ).getText();
	}

	private String text( MainActivity activity, int id )
	{
		return ( ( TextView ) activity.findViewById( id ) ).getText().toString();
	}

	private void form( MainActivity activity, int button, String name, String location, String url )
	{
		( ( EditText ) activity.findViewById( R.id.new_name ) ).setText( name );
		( ( EditText ) activity.findViewById( R.id.new_location ) ).setText( location );
		( ( EditText ) activity.findViewById( R.id.new_url ) ).setText( url );
		// The listener runs at once, so the table is already rebuilt when this returns.
		activity.findViewById( button ).performClick();
	}

	private boolean playing()
	{
		// Runs pending main-looper work, which is where the prepared callback starts the player.
		shadowOf( Looper.getMainLooper() ).idle();
		return MusicPlayer.getMediaPlayer().isPlaying();
	}

	/** Starts the app with one stored station on a loopback URL, and taps it. */
	private MainActivity playStoredStation()
	{
		// Registers the source with the shadow player so it can be prepared, giving a 60000 ms
		// duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo( DataSource.toDataSource( URL ), new ShadowMediaPlayer.MediaInfo( 60000, 0 ) );
		MainActivity activity = start();
		form( activity, R.id.add, "Loopback FM", "Here", URL );
		// Row 0 is the new station because stored stations are listed ahead of the built-in ones.
		table( activity ).getChildAt( 0 ).performClick();
		return activity;
	}

	@Test
	public void startShowsBothPages()
	{
		MainActivity activity = start();
		ViewPager pager = ( ViewPager ) activity.findViewById( R.id.pager );
		assertTrue( pager.getAdapter() instanceof TabPagerAdapter );
		assertTrue( activity.findViewById( R.id.play ) != null );
		assertTrue( table( activity ) != null );
	}

	@Test
	public void browseListsTheBuiltInStationsInOrder()
	{
		MainActivity activity = start();
		// Only the first and last of the 81 built-in rows are checked, to pin the order.
		assertEquals( 81, table( activity ).getChildCount() );
		assertEquals( "Radio Mirchi 98.3 FM|Hindi", row( activity, 0 ) );
		assertEquals( "BBC Bangla|Bangla", row( activity, 80 ) );
	}

	@Test
	public void tapPlaysStopAndPlayAgain()
	{
		MainActivity activity = playStoredStation();
		assertEquals( "Loopback FM", text( activity, R.id.radio_name ) );
		assertEquals( "Here", text( activity, R.id.radio_location ) );
		assertTrue( playing() );
		assertEquals( DataSource.toDataSource( URL ), shadowOf( MusicPlayer.getMediaPlayer() ).getDataSource() );

		activity.findViewById( R.id.stop ).performClick();
		assertFalse( playing() );
		activity.findViewById( R.id.play ).performClick();
		assertTrue( playing() );

		// As at a fresh start, with no station picked: Play plays nothing and throws nothing.
		MusicPlayer.setURL( null );
		// Play releases the working player first, so the fresh one left after the failed
		// setDataSource reports not playing.
		activity.findViewById( R.id.play ).performClick();
		assertFalse( playing() );
	}

	@Test
	public void ownStationsAreAddedReplacedAndDeleted()
	{
		MainActivity activity = start();
		form( activity, R.id.add, "First FM", "Pune", URL );
		form( activity, R.id.add, "Second FM", "Delhi", URL );
		// 81 built-in plus two stored ones, which keep the order they were added in.
		assertEquals( 83, table( activity ).getChildCount() );
		assertEquals( "First FM|Pune", row( activity, 0 ) );
		assertEquals( "Second FM|Delhi", row( activity, 1 ) );
		assertEquals( "Radio Mirchi 98.3 FM|Hindi", row( activity, 2 ) );

		// The same name again replaces the old entry.
		form( activity, R.id.add, "First FM", "Goa", URL );
		// Still 83: the old First FM is dropped, and the new one goes after Second FM.
		assertEquals( 83, table( activity ).getChildCount() );
		assertEquals( "Second FM|Delhi", row( activity, 0 ) );
		assertEquals( "First FM|Goa", row( activity, 1 ) );

		// A new start lists the stored stations again.
		activity = start();
		assertEquals( "First FM|Goa", row( activity, 1 ) );

		// An unknown name deletes nothing, so the count stays at 83.
		form( activity, R.id.delete, "Nowhere FM", "", "" );
		assertEquals( 83, table( activity ).getChildCount() );
		form( activity, R.id.delete, "Second FM", "", "" );
		assertEquals( 82, table( activity ).getChildCount() );
		assertEquals( "First FM|Goa", row( activity, 0 ) );

		// Add on an empty form stores an empty station, and the next save keeps every station.
		form( activity, R.id.add, "", "", "" );
		form( activity, R.id.add, "Third FM", "Agra", URL );
		assertEquals( "First FM|Goa", row( activity, 0 ) );
		// The empty station takes its own row, between First FM and the later Third FM.
		assertEquals( "|", row( activity, 1 ) );
		assertEquals( "Third FM|Agra", row( activity, 2 ) );
	}

	@Test
	public void callsStopAndResumePlayback()
	{
		MainActivity activity = playStoredStation();
		TelephonyManager telephonyManager = ( TelephonyManager ) activity.getSystemService( Context.TELEPHONY_SERVICE );
		assertTrue( playing() );

		// Ringing pauses playback and off-hook keeps it paused; only idle resumes it.
		shadowOf( telephonyManager ).setCallState( TelephonyManager.CALL_STATE_RINGING );
		assertFalse( playing() );
		shadowOf( telephonyManager ).setCallState( TelephonyManager.CALL_STATE_OFFHOOK );
		assertFalse( playing() );
		shadowOf( telephonyManager ).setCallState( TelephonyManager.CALL_STATE_IDLE );
		assertTrue( playing() );

		// Stopped by the user, not by the call: the end of a call starts nothing.
		activity.findViewById( R.id.stop ).performClick();
		shadowOf( telephonyManager ).setCallState( TelephonyManager.CALL_STATE_RINGING );
		shadowOf( telephonyManager ).setCallState( TelephonyManager.CALL_STATE_IDLE );
		// Still stopped after idle, so the listener must tell its own pause apart from the user's
		// Stop.
		assertFalse( playing() );
	}
}
