/*
 * Keeps the user's radio stations in a private app file, one per line as name, location and stream
 * URL joined by "<separator>", and builds the radio screen's list from them. Saving and deleting
 * read every line first, then reopen the file for writing, which truncates it, and write the kept
 * lines back as one string. The station name is the key: saving a stored name drops its old line
 * and appends the new one last. loadStoredData returns raw lines; loadStoredRadioStations parses
 * them into list elements, which createRadioListForRadioScreen puts ahead of the built-in
 * stations.
 */
package com.velrenix;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * All file access goes through context and fileName, so one instance handles exactly one file, and
 * nothing is cached between calls, so each method sees the file as it is at that moment.
 */
public class DataManager {

	private Context context;
	private String fileName;

	public DataManager(  Context context, String fileName  )
	{
		this.context = context;
		this.fileName = fileName;
	}
	
	/**
	 * When the file can't be read, loadStoredData returns null, so the first addRadio gets a null
	 * list: it opens, and so creates, an empty file, then fails in its loop and returns false. The
	 * second call then reads that empty file as an empty list and writes the station as the only
	 * line. When the file is readable, only the second call runs.
	 */
	public void addNewRadio( String radioListName, String location, String URL )
	{
		if( this.loadStoredData() == null )
			//Add new radio station to file
			this.addRadio( radioListName, location, URL, this.loadStoredData() );
		
		//Add new radio station to file
		this.addRadio( radioListName, location, URL, this.loadStoredData() );

	}      
	
	/**
	 * Writes oldLines back, minus any line whose first field equals radioListName, and appends the
	 * new station as the last line with no newline after it. Returns true only when the write and
	 * close succeed. Example: oldLines "A<separator>x<separator>u" and "B<separator>y<separator>v"
	 * with radioListName "A" give "B<separator>y<separator>v\nA<separator>..." in that order. The
	 * caller must load oldLines before this runs, because openFileOutput in MODE_PRIVATE empties
	 * the file first.
	 */
	public boolean addRadio( String radioListName, String location, String URL,
							 ArrayList<String> oldLines )
	{
		boolean result = false;		
		FileOutputStream fOut = null;
        		
		try
		{
			String oldText = "";
			fOut = context.openFileOutput(this.fileName, Context.MODE_PRIVATE );

			//Join all lines to one string
			for( String line : oldLines )
			{
				// The -1 limit keeps empty fields, and only field 0, the name, is compared,
				// exactly and case-sensitively; a line with no separator is compared as a whole.
				if( !( line.split("<separator>", -1)[ 0 ].equals( radioListName ) ) )
					oldText += line + "\n";
				else
					System.out.println("Egyezik");
			}						
			
			//add new string to the end of file
			oldText += radioListName + "<separator>" + location + "<separator>" + URL;		
    		// getBytes uses the platform default charset, the same one InputStreamReader uses when
    		// the file is read back without a named charset.
    		fOut.write( oldText.getBytes() );
    		fOut.close();

			result = true;
		}
		
		catch (Exception e)
		{
			// The exception is dropped and result stays false, which is the only way callers learn
			// of the failure.
			e.getMessage();
			// The file opened above is closed even when the write fails, as on a null oldLines.
			if( fOut != null )
				try { fOut.close(); } catch( Exception closeError ) { closeError.getMessage(); }
		}

        return result;
	}
	
	/**
	 * Rewrites the file without every line whose name field equals existingRadioListName and
	 * returns true once the write succeeds, even when no line matched. Lines are loaded before
	 * openFileOutput truncates the file.
	 */
	public boolean deleteExistingData( String existingRadioListName )
	{		
		FileOutputStream fOut = null;
		try
		{
			ArrayList<String> oldLines = this.loadStoredData();
			String oldText = "";
			fOut = context.openFileOutput( this.fileName, Context.MODE_PRIVATE );		
			
			//Join all lines to one string, except the deleted one
			for( int iteration = 0; iteration < oldLines.size(); iteration++ )
			{
				String data[] = oldLines.get( iteration ).split("<separator>", -1);				
				
				// A kept line gets a trailing "\n" unless it is at the last index of oldLines, so
				// for lines A, B, C deleting B gives "A\nC", the same no-final-newline layout that
				// addRadio writes.
				if( !data[ 0 ].equals( existingRadioListName ) && iteration < ( oldLines.size() - 1 ) )
					oldText += oldLines.get( iteration ) + "\n";
				else if ( !data[ 0 ].equals( existingRadioListName ) && iteration == ( oldLines.size() - 1 ) )
					oldText += oldLines.get( iteration );		
			}							
						
			//add the string to the file
    		fOut.write( oldText.getBytes() );
    		fOut.close();
			
    		return true;
		}
		
		catch( Exception e )
		{
			e.getMessage();
			// The file opened above is closed even when the write fails, as on a null oldLines.
			if( fOut != null )
				try { fOut.close(); } catch( Exception closeError ) { closeError.getMessage(); }
		}
		
		// A failure while loading, opening or writing ends up here and gives false.
		return false;
	}
	
	
    /**
     * Load previously stored data
     */    
    public ArrayList<String> loadStoredData()
    {   
    	BufferedReader br; 
    	// Returns each line of the file in order without line terminators; an existing empty file
    	// gives an empty list, while any failure, including a file that was never written, gives
    	// null, so callers must check for null before iterating.
    	ArrayList< String > lineList = new ArrayList<String>();
    	
    	try
    	{   		
    		br = new BufferedReader( new InputStreamReader( this.context.openFileInput( this.fileName ) ) );
		
    		String line = "";
    		
    		//Load the stored data
			while ( ( line = br.readLine() ) != null )
			{
				lineList.add( line );
			}	
			
			br.close();
    	}	
    	
		catch( Exception e )
		{
			e.getMessage();
			// Null, not an empty list, is the signal addNewRadio tests to decide whether the file
			// has to be created first.
			return null;
		}	

		return lineList;
    }




    
	/**
	 * Load stored radio lists
	 */	
	public void loadStoredRadioStations( ArrayList<RadioListElement> radioList, ArrayList<String> userPreference )
	{		
		// Appends one element per stored line to radioList without clearing it, and refills
		// userPreference with the stored names in file order.
		BufferedReader br;
    	
    	try
    	{ 		  		    		
    		br = new BufferedReader( new InputStreamReader( context.openFileInput( this.fileName ) ) );
		
    		String line = "";
    		
    		//empty list
    		userPreference.clear();
    		
    		//Load the stored data
			while ( ( line = br.readLine() ) != null )
			{
				//0 is the radio name, 1 is the location, 2 is the radio stream
				String data[] = line.split( "<separator>", -1 );
				System.out.println( line );
				// The -1 keeps trailing empty fields, so "A<separator>Hindi<separator>" still
				// gives three fields and an empty URL.
				userPreference.add( data[ 0 ] );
				// Stored entries pass true as the fifth argument; the built-in stations in
				// createRadioListForRadioScreen use the four-argument constructor.
				radioList.add( new RadioListElement( context, data[ 0 ], data[ 1 ], data[ 2 ], true ) );
			}			  
			
			br.close();
    	}	
    	
		catch( Exception e )
		{
			// A read error or a line with fewer than three fields stops the loop here; elements
			// added before it stay in both lists, and userPreference has already been cleared.
			e.getMessage();
		}
		
		return;
	}	
	
	/**
	 * Create dynamically a list
	 */	
	public void createRadioListForRadioScreen( TableLayout UIRadioList, ArrayList<String> userPreference,
											   TextView radioListName, TextView radioListLocation)
	{		
		// Stored stations are loaded first, so they lead radioArray ahead of the built-in ones;
		// loading goes through the DataManager that MainActivity.getDataManager returns, not
		// through this instance, so the file read is the one that instance was created with.
		ArrayList<RadioListElement> radioArray = new ArrayList<RadioListElement>();
		
		//load the saved radios
		MainActivity.getDataManager().loadStoredRadioStations( radioArray, userPreference );
		
		//Radios just in the application code
		radioArray.add(new RadioListElement( context, "Radio Mirchi 98.3 FM", "Hindi", "http://192.99.46.219:8504" ));
		radioArray.add(new RadioListElement( context, "Red FM 93.5", "Hindi", "http://208.115.222.205:9998/;stream.nsv/;stream.mp3" ));
		radioArray.add(new RadioListElement( context, "Radio City 91.1 FM" , "Hindi", "http://216.245.201.73:9960" ));
		radioArray.add(new RadioListElement( context, "DeSi-Radio", "Hindi", "http://204.45.41.148:80" ));
		radioArray.add(new RadioListElement( context, "Radio City Ishq", "Hindi", "http://prclive2new.listenon.in:8808" ));
		radioArray.add(new RadioListElement( context, "Radio City Smaran" , "Hindi", "http://prclive1.listenon.in:9950" ));
		radioArray.add(new RadioListElement( context, "Radio City Love", "Hindi", "http://prclive1.listenon.in:8998" ));
		radioArray.add(new RadioListElement( context, "Radio City International", "Hindi", "http://prclive1.listenon.in:9918" ));
		radioArray.add(new RadioListElement( context, "Radio City IndiPop", "Hindi", "http://prclive1.listenon.in:9910" ));
		radioArray.add(new RadioListElement( context, "Radio City Hindi", "Hindi", "http://prclive1.listenon.in:9960/" ));
		radioArray.add(new RadioListElement( context, "Radio City Fusion", "Hindi", "http://prclive1.listenon.in:8992/" ));
		radioArray.add(new RadioListElement( context, "Radio City Fun Ka Antenna", "Hindi", "http://prclive1.listenon.in:9998/" ));
		radioArray.add(new RadioListElement( context, "Radio City Freedom", "Hindi", "http://prclive1.listenon.in:9978" ));
		radioArray.add(new RadioListElement( context, "Radio City Dance", "Hindi", "http://prclive1.listenon.in:8994" ));
		radioArray.add(new RadioListElement( context, "Radio City Classics", "Hindi", "http://prclive1.listenon.in:8996/" ));
		radioArray.add(new RadioListElement( context, "Planet Radio City", "Hindi", "http://208.115.222.203:9968" ));
		radioArray.add(new RadioListElement( context, "Radio Masti", "Hindi", "http://stream.mastradio.net:8000/" ));
		radioArray.add(new RadioListElement( context, "Bollywood Hits", "Hindi", "http://5.63.145.172:7090/" ));
		radioArray.add(new RadioListElement( context, "Apna Radio Auto DJ", "Hindi", "http://radio.apnaradio.net:9999" ));
		radioArray.add(new RadioListElement( context, "Sunrise Radio Yorkshire", "Hindi", "http://direct.sharp-stream.com/sunrise.mp3" ));
		radioArray.add(new RadioListElement( context, "Sikh Radio", "Hindi", "http://radio2.sikhnet.com:8010" ));
		radioArray.add(new RadioListElement( context, "Radio TeenTaal", "Hindi", "http://www.radioteentaal.com:8000" ));
		radioArray.add(new RadioListElement( context, "Indien - Mumbai", "Hindi", "http://72.167.40.178:8211" ));
		radioArray.add(new RadioListElement( context, "Radio Sharda 90.4 FM", "Hindi", "http://s8.voscast.com:7738" ));
		radioArray.add(new RadioListElement( context, "Radio Girmit", "Hindi", "http://sc9.mystreamserver.com:8070" ));
		radioArray.add(new RadioListElement( context, "Patturumal Radio", "Hindi", "http://50.7.184.106:8684" ));
		radioArray.add(new RadioListElement( context, "Live Kirtan - Sri harmandir Sahib", "Hindi", "http://192.69.212.61:8020" ));
		radioArray.add(new RadioListElement( context, "Vanavil FM", "Hindi", "http://s1.vanavilfm.com:9000" ));
		radioArray.add(new RadioListElement( context, "The Magic Radio", "Hindi", "http://217.79.179.162:9984" ));
		radioArray.add(new RadioListElement( context, "Sri Harmandir Sahib", "Hindi", "http://new.sgpc.net:8000/" ));
		radioArray.add(new RadioListElement( context, "Sanjha FM", "Hindi", "http://fire.wavestreamer.com:2008" ));
		radioArray.add(new RadioListElement( context, "Rangilo Gujarat", "Hindi", "http://198.178.123.23:7402" ));
		radioArray.add(new RadioListElement( context, "Radio Afsana", "Hindi", "http://174.36.206.197:8198/" ));
		radioArray.add(new RadioListElement( context, "Radio Tharanga - Marathi", "Hindi", "http://tharangamedia.net:7031/" ));
		radioArray.add(new RadioListElement( context, "Radio Teen Taal" , "Hindi", "http://195.154.176.33:8000" ));
		radioArray.add(new RadioListElement( context, "Madhuban FM 90.4 FM", "Hindi", "http://icecast.bkwsu.eu/radiomadhuban.mp3" ));
		radioArray.add(new RadioListElement( context, "Radio Kalasam - 128", "Hindi", "http://173.192.207.51:8084" ));
		radioArray.add(new RadioListElement( context, "Radio HSL", "Hindi", "http://50.7.70.66:8485/" ));
		radioArray.add(new RadioListElement( context, "Marathi Radio", "Hindi", "http://sc3.spacialnet.com:16704/" ));
		radioArray.add(new RadioListElement( context, "Manasu Tho", "Hindi", "http://radio.manasutho.com:8020/" ));
		radioArray.add(new RadioListElement( context, "Karnataka Sunni Radio", "Hindi", "http://188.165.58.191:34358" ));
		radioArray.add(new RadioListElement( context, "Kannada Radio 316", "Hindi", "http://108.166.161.221:8532/" ));
		radioArray.add(new RadioListElement( context, "JilJil Radio", "Hindi", "http://live64.jiljilradio.com/" ));
		radioArray.add(new RadioListElement( context, "Jesus Coming FM- Gujarati", "Hindi", "http://live.jesuscomingfm.com:8214/" ));
		radioArray.add(new RadioListElement( context, "Hindi Christian Music", "Hindi", "http://ds7.comcities.com:8008" ));
		radioArray.add(new RadioListElement( context, "Desi Zone Radio", "Hindi", "http://www.desizone.nl:8000" ));
		radioArray.add(new RadioListElement( context, "Desi Networks", "Hindi", "http://192.99.8.192:3224" ));
		radioArray.add(new RadioListElement( context, "Radio Girmit - Kannada", "Kannada", "http://149.255.33.76:8070" ));
		radioArray.add(new RadioListElement( context, "Radio City Kannada", "Kannada", "http://prclive1.listenon.in:8870/" ));
		radioArray.add(new RadioListElement( context, "Salsarani Malayalam", "Malayalam", "http://94.23.62.189:5184/" ));
		radioArray.add(new RadioListElement( context, "Radio Manna Malayalam", "Malayalam", "http://216.224.164.193:7084/stream" ));
		radioArray.add(new RadioListElement( context, "Radio City Malayalam", "Malayalam", "http://prclive1.listenon.in:9908/" ));
		radioArray.add(new RadioListElement( context, "Malayalam Radio", "Malayalam", "http://192.99.35.93:6436" ));
		radioArray.add(new RadioListElement( context, "Nadam Radio", "Malayalam", "http://5.63.145.172:7070/" ));
		radioArray.add(new RadioListElement( context, "Ganam Radio", "Malayalam", "http://5.63.145.172:7104" ));
		radioArray.add(new RadioListElement( context, "Tashan Radio - Punjabi", "Punjabi", "http://176.9.39.205:8311" ));
		radioArray.add(new RadioListElement( context, "Radio EkNoor Punjabi", "Punjabi", "http://s7.voscast.com:7294" ));
		radioArray.add(new RadioListElement( context, "Radio Dil Apna Punjabi", "Punjabi", "http://198.178.123.20:7028/" ));
		radioArray.add(new RadioListElement( context, "Qaumi Awaaz Punjabi", "Punjabi", "http://s7.voscast.com:7458" ));
		radioArray.add(new RadioListElement( context, "Pure Punjabi Radio", "Punjabi", "http://chakdefm.com:8000/" ));
		radioArray.add(new RadioListElement( context, "Punjabi Zindabad", "Punjabi", "http://shout.audionow.com:8000/PunjabiZindabad" ));
		radioArray.add(new RadioListElement( context, "Punjabi Radio USA", "Punjabi", "http://s2.voscast.com:7016" ));
		radioArray.add(new RadioListElement( context, "Punjabi Radio Italy", "Punjabi", "http://192.99.4.210:3154/" ));
		radioArray.add(new RadioListElement( context, "Punjabi Radio Canada", "Punjabi", "http://fire.wavestreamer.com:5270" ));
		radioArray.add(new RadioListElement( context, "Dil Apna Apna Punjabi", "Punjabi", "http://184.107.202.178:8242/" ));
		radioArray.add(new RadioListElement( context, "Desi Music Mix", "Punjabi", "http://s1.desimusicmix.com:8014/" ));
		radioArray.add(new RadioListElement( context, "Bol Punjabi Radio", "Punjabi", "http://streams4.museter.com:8354/" ));
		radioArray.add(new RadioListElement( context, "Sooriyan FM 103.6", "Tamil", "http://37.130.229.188:8050" ));
		radioArray.add(new RadioListElement( context, "Shakti FM", "Tamil", "http://76.164.217.100:7012" ));
		radioArray.add(new RadioListElement( context, "Indien - Madras", "Tamil", "http://94.23.36.180:5006" ));
		radioArray.add(new RadioListElement( context, "Puradsi FM", "Tamil", "http://puradsifm.net:9994" ));
		radioArray.add(new RadioListElement( context, "Mukil FM", "Tamil", "http://37.130.224.90:80" ));
		radioArray.add(new RadioListElement( context, "Geetham Tamil Radio", "Tamil", "http://www.geethamradio.com:8020" ));
		radioArray.add(new RadioListElement( context, "Chennai FM Rainbow", "Tamil", "http://192.99.46.219:8000" ));
		radioArray.add(new RadioListElement( context, "BTC Tamil FM", "Tamil", "http://199.175.48.216:8080" ));
		radioArray.add(new RadioListElement( context, "Tambura Tamil", "Tamil", "http://streaming64.radionomy.com/TamburaTamilNew" ));
		radioArray.add(new RadioListElement( context, "Radio City Tamil", "Tamil", "http://prclive1.listenon.in:9948/" ));
		radioArray.add(new RadioListElement( context, "IBC Tamil", "Tamil", "http://38.96.148.226:6176/" ));
		radioArray.add(new RadioListElement( context, "Gelupu Radio Telugu", "Tamil", "http://www.geethamradio.com:8020/lofi.mp3" ));
		radioArray.add(new RadioListElement( context, "Radio9 - Telugu", "Telegu", "http://174.37.252.208:8530" ));
		radioArray.add(new RadioListElement( context, "BBC Bangla", "Bangla", "http://bbcwssc.ic.llnwd.net/stream/bbcwssc_mp1_ws-benga_backup" ));
		
		//Create radio list for the radio screen
		UIRadioList.removeAllViews();
		// Old rows were removed from UIRadioList just before, so repeated calls start from an
		// empty table; the two TextViews are passed on to addRadioStations.
		RadioList radioList = new RadioList( this.context, radioArray, UIRadioList ); 
		radioList.addRadioStations( radioListName, radioListLocation );
	}
	
}
