/*
 * Supplies the two fragments of a tabbed pager: index 0 is the main screen, index 1 the radio
 * screen.
 */
package com.velrenix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter
{
	MainScreen mainScreen;
	RadiosScreen radioScreen;

	public TabPagerAdapter( FragmentManager fm )
	{
		super( fm );
		// Both fragments are created once and getItem returns the same instances; other indexes
		// give null, which getCount's 2 keeps out of range.
		this.mainScreen = new MainScreen();
		this.radioScreen = new RadiosScreen();		
	}

	@Override
	public Fragment getItem( int i )
	{
		Fragment selectedTab = null;
		
		switch ( i )
		{
			case 0:
				selectedTab = this.mainScreen;
				break;

			case 1:
				selectedTab = this.radioScreen;
				break;
		}

		return selectedTab;
	}
	
	@Override
	public int getCount()
	{
		return 2;
	}

}
