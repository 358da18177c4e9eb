/*
 * Pauses the shared music player while the phone rings or a call is active and restarts it when
 * the line goes idle, but only if it was playing when the call began. The start flag remembers
 * that pause between callbacks, and the first callback is ignored whatever its state.
 */
package com.velrenix;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener
{
	private boolean start = false;
    private boolean notRunWhenStart = true;
 
    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {  
    	//Ignore the first state change
        if( notRunWhenStart )
        {
            notRunWhenStart = false;
        }
        else
        {
            super.onCallStateChanged(state, incomingNumber);
            switch (state)
            {
            case TelephonyManager.CALL_STATE_IDLE:
                try
                {
                    // Example: ringing while playing stops playback and sets start; the off-hook
                    // change that follows finds nothing playing; idle then restarts playback and
                    // clears start.
                    if (start)
                    {
                    	MusicPlayer.playRealMediaPlayer();
                        start = false;
                    }
                } catch (Exception e)
                {
                	e.getMessage();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                try
                {
                    if (MusicPlayer.getMediaPlayer().isPlaying())
                    {
                    	MusicPlayer.stopRealMediaPlayer();
                        start = true;
                    }
                } catch (Exception e)
                {
                	// A null player or a failing player call is swallowed here, leaving start
                	// unchanged.
                	e.getMessage();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                try
                {
                    if (MusicPlayer.getMediaPlayer().isPlaying())
                    {
                    	MusicPlayer.stopRealMediaPlayer();
                        start = true;
                    }
                } catch (Exception e)
                {
                	e.getMessage();
                }
                break;
            default:
                break;
            }
        }
    }
 
};
