/*
 * Turns statistics stored in the app's shared preferences into short localized sentences, one per
 * answer index. getAnswer reads several delimiter-encoded strings from the usm_preffile
 * preferences and parses the parts that the requested index needs. It builds the message from
 * integer or rounded percentages, averages, maxima or stored rankings plus string resources, and
 * some answers add a value measured on or stored for the current device. Two private helpers
 * support it: myRound rounds to a given number of decimals, and setTime formats milliseconds as
 * days plus hh:mm:ss. The Android-version statistic, both SD-card benchmark strings and statValues
 * must all be stored before any numbered answer is built; otherwise the no-statistics text is
 * returned.
 */
package de.calrerel.androidinsightpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * Holder for static helpers only; the private constructor at the end keeps it from being
 * instantiated.
 */
public class DoYouKnow {

	public static String getDoYouKnow() {
		String doYouKnow = null;
		return doYouKnow;
	}

	/**
	 * Rounds wert to stellen decimal places by scaling with 10^stellen, rounding half up with
	 * Math.round and scaling back. Example: wert 12.3456 and stellen 2 give round(1234.56) = 1235,
	 * then 12.35. The result stays a double, so string concatenation prints forms such as 31.0 or
	 * 12.35 rather than a fixed number of digits.
	 */
	private static double myRound(double wert, int stellen) {
		double round = Math.pow(10, stellen);
		round = Math.round(round * wert) / Math.pow(10, stellen);
		return round;
	}
	
	/**
	 * Splits a millisecond count into whole days and the remaining hours, minutes and seconds
	 * using integer division and modulo, then pads the three clock parts to two digits. Example:
	 * 90061000 ms is 90061 s, giving seconds 1; 1501 min gives minutes 1; 25 h gives hours 1 and
	 * days 1, so the text is "1 <days label> - 01:01:01 h". Fractions of a second are dropped.
	 */
	private static String setTime(Context context, long milliSec)
	{
		//1 Sekunde = 1000 Milliesekunden
		//1 Minute = 60 * 1000 = 60000 Milliesekunde
		//1 Stunde = 60 * 60 * 1000 = 3600000
		//1 Tag es 24 * 60 * 60 * 1000 = 86400000
		long uptimeSecondes = milliSec / 1000;
		// Each modulo result lies in 0 to 59, or 0 to 23 for hours, so it fits in a byte; days get
		// an int instead because nothing bounds them here.
		byte uptime_Seconds = (byte) (uptimeSecondes % 60);
		long uptimeMinutes = uptimeSecondes / 60;
		byte uptime_Minutes = (byte) (uptimeMinutes % 60);
		long uptimeHours = uptimeMinutes / 60;
		byte uptime_Hours = (byte) (uptimeHours % 24);
		int uptime_days = (int) (uptimeHours / 24);
		
		//vorne eine null anhängen
		   String min;
		   String sec;
		   String hour;
		   String day;
		   
		   // Values below 10 get a leading zero so each clock field has two digits for
		   // non-negative input, e.g. 7 becomes "07"; values of 10 and above are used as they are.
		   if(uptime_Hours < 10)
		   {
		       hour ="0"+String.valueOf((int)uptime_Hours);
		   }
		   else
		   {
		      hour =String.valueOf((int)uptime_Hours);
		   }
		   if(uptime_Minutes < 10)
		   {
		       min ="0"+String.valueOf((int)uptime_Minutes);
		   }
		   else
		   {
		      min =String.valueOf((int)uptime_Minutes);
		   }
		  
		   if(uptime_Seconds < 10)
		   {
		       sec ="0"+String.valueOf((int)uptime_Seconds);
		   }
		   else
		   {
		      sec =String.valueOf((int)uptime_Seconds);
		   }
		   
		    // The days label comes from the str_days resource; cases 29, 30 and 79 of getAnswer
		    // embed this text in their answers.
		    day = uptime_days + " " + context.getString(R.string.str_days) + " - " + hour + ":" + min + ":" + sec + " h"; 
		
		    return day;
	}

	/**
	 * Builds the answer text for index welcheAntwort, which the switch handles from 0 to 85.
	 * Before the switch it parses the Android-version counts, both benchmark arrays and the 27
	 * statValues fields on every call, so even an answer that ignores them needs them stored and
	 * well formed. A missing input returns the str_no_statistic_values text. Cases 54 and 55 may
	 * call this method again with index 0 or 1.
	 */
	public static String getAnswer(Context context, int welcheAntwort) {
		final String TAG = "Android_Insight";
		String amount = null;

		String appValues;
		SharedPreferences settings;
		final String PREF_FILE_NAME = "usm_preffile";

		// MODE_PRIVATE opens the preferences file for this app only; several later cases reopen
		// the same file with MODE_MULTI_PROCESS before reading their keys.
		settings = context.getSharedPreferences(PREF_FILE_NAME,
				Context.MODE_PRIVATE);

		 // *****************  Benchmark Statistic - externer SD-Card
		String sdCardReadBenchmarkValues;
		String sdCardWriteBenchmarkValues;
		 // *****************  Benchmark Statistic - Externen SD-Card
		
		// ******************** Android Versions Statistic
		appValues = settings.getString("statAndroidValues", null);

		// Without the Android-version statistic no answer is built at all, whichever index was
		// requested.
		if (appValues == null) {
			amount = context.getString(R.string.str_no_statistic_values);
		} 
		else
		{
			
			// The write benchmark string is parsed here, before the read string, and only when it
			// exists; cases 60, 62 and 64 read the sorted result.
			sdCardWriteBenchmarkValues = settings.getString("statSDCardWriteValues", null);
			String temp4[];
			if (sdCardWriteBenchmarkValues != null)
			{
				// The loop reads entries 0 to 100, so the stored benchmark string must supply at
				// least 101 '+'-separated entries; any entries beyond that are ignored.
				final int ARRAY_SIZE = 101;
				String writeArray[] = new String[ARRAY_SIZE];

				// The '+' here and the '*' below are escaped because String.split takes a regular
				// expression, in which both characters are quantifiers.
				temp4  = sdCardWriteBenchmarkValues.split("\\+"); 
				for (int j = 0; j < ARRAY_SIZE; j++)
				{
					 // Each entry is read as "speed*name". The speed is parsed as a double and cut
					 // to its integer part, e.g. 4521.7 becomes 4521. Only parts 0 and 1 are kept,
					 // so any text after a second '*' is dropped.
					 String tempTeiler[] = temp4[j].split("\\*"); 
					 double tempTeiler0 = Double.valueOf(tempTeiler[0]);
					 String tempTeiler0String  = String.valueOf((int)tempTeiler0);
					 // Left-pads the integer to ten characters, e.g. "4521" becomes "0000004521",
					 // so the string sort below orders entries by speed rather than by text. A
					 // non-negative int has at most ten digits, so the substring start stays
					 // within the ten-character pad.
					 tempTeiler0String = "0000000000".substring(tempTeiler0String.length()) + tempTeiler0String;
					 
					
					 //macht man hier, damit sortiert wird
					 writeArray[j] = tempTeiler0String + "*" + tempTeiler[1];
				}
				
				// Sorting the padded strings with Collections.reverseOrder puts the highest speed
				// at index 0, the next at index 1, and so on; "0000009000*x" comes before
				// "0000004521*y". Entries with equal speeds are then ordered by their name text,
				// also descending.
				Arrays.sort(writeArray, Collections.reverseOrder());
				// ende Von Sdcard write Werte Array 
				
				// bearbeite von sdCard Read
				String readArray[] = new String[ARRAY_SIZE];
				
				// The read string is only checked when the write string exists; if the read string
				// is missing, the no-statistics text is returned even though the write data is
				// present.
				sdCardReadBenchmarkValues = settings.getString("statSDCardReadValues", null);
				if (sdCardReadBenchmarkValues != null)
				{

					// temp4 is reused for the read entries; the write entries it held have already
					// been copied into writeArray.
					temp4  = sdCardReadBenchmarkValues.split("\\+");
					for (int j = 0; j < ARRAY_SIZE; j++)
					{
						 String tempTeiler[] = temp4[j].split("\\*"); 
						 double tempTeiler0 = Double.valueOf(tempTeiler[0]);
						 String tempTeiler0String  = String.valueOf((int)tempTeiler0);
						 tempTeiler0String = "0000000000".substring(tempTeiler0String.length()) + tempTeiler0String;
						 
						
						 //macht man hier, damit sortiert wird
						 readArray[j] = tempTeiler0String + "*" + tempTeiler[1];
					}
					
					// readArray is sorted the same way, so cases 59, 61 and 63 take places one to
					// three from indices 0, 1 and 2.
					Arrays.sort(readArray, Collections.reverseOrder());
					// ende Von Sdcard Read Werte Array 
					
						final int posAndroid4_1 = 2;
						final int posAndroid4_2 = 3;
						final int posAndroid4_3 = 4;
						final int posAndroid4_4 = 5;
						final int posAndroid5_0 = 7;
						final int posAndroid5_1 = 8;
						final int posAndroid6_0 = 9;

				   // statAndroidValues is a '*'-separated list of counts. Index 0 is the total
				   // used as the denominator, and the version counts picked by the pos constants
				   // start at index 2. The label array below and case 6 need at least ten entries.
				   String values[] = appValues.split("\\*");

				   // ******************** Statistic
					 		 String temp[];			
					 		 String statValues;  

					 		// The count and label arrays are sized from the stored string, so
					 		// their length follows however many entries were saved.
					 		final int ANZAHL_VERSIONS = values.length;
						
						int androidAnzahl[]   = new int[ANZAHL_VERSIONS];	
						String  androidVersion[]   = new String[ANZAHL_VERSIONS];
						// Indices 0 and 1 get a dash, so case 7 shows "-" when index 1 holds the
						// largest count.
						androidVersion[0] = "-";
						androidVersion[1] = "-";
						androidVersion[posAndroid4_1] = "4.1";
						androidVersion[posAndroid4_2] = "4.2";
						androidVersion[posAndroid4_3] = "4.3";
						androidVersion[posAndroid4_4] = "4.4";
						androidVersion[posAndroid5_0] = "5.0";
						androidVersion[posAndroid5_1] = "5.1";
						androidVersion[posAndroid6_0] = "6";
				 
					for(int i = 0; i < values.length; i++)
					{
						// Integer.valueOf parses each entry; a non-numeric or empty entry ends the
						// method with a NumberFormatException.
						androidAnzahl[i] = Integer.valueOf(values[i]);
					}
					
					// Finds the index of the largest count while skipping index 0, the total. The
					// strict comparison keeps the first index on ties, and the start value 3
					// remains when every count after index 0 is zero. Example: counts 100, 5, 20,
					// 30, 30 give position 3, the first of the two 30s.
					int highestValueAnzahl = 0;
					int highestPosition = 3;
					
					//wir gehen die Ergebnisse Android für Android durch
					for(int i = 0; i < values.length; i++)
					{	
						if(i > 0)
						{
							if(highestValueAnzahl < androidAnzahl[i])
							{
								highestValueAnzahl = androidAnzahl[i];
								highestPosition = i;
							}
						}	
					}
							
					// statValues holds the general statistic as '+'-separated fields, most of them
					// two numbers joined by '*'; it is the last input required before an answer is
					// chosen.
					statValues = settings.getString("statValues", null);		
					if (statValues == null) 
					{
						amount = context.getString(R.string.str_no_statistic_values);
					} 
					else 
					{
						// The named fields below are read without a length check, so statValues
						// needs at least 27 '+'-separated parts for every index, including those
						// that never use them.
						temp = statValues.split("\\+");
				
						// Denominator for cases 0 to 6. The percent uses integer arithmetic: 1234
						// devices of 5000 give 1234 * 100 / 5000 = 24, the fraction being cut off
						// rather than rounded.
						final int GESAMT_ANZAHL_ANDROID = androidAnzahl[0];
						
						String STAT_01_android = temp[0];
						String STAT_02_exernalSDCard = temp[1];
						String STAT_03_totalApps = temp[2];
						String STAT_04_totalSystemApps = temp[3];
						String STAT_05_totalRunningServices= temp[4];
						String STAT_06_totalMemExSD = temp[5];
						String STAT_07_usedMemExSD= temp[6];
						String STAT_08_installFreeSpace= temp[7];
						String STAT_09_totalMemSD= temp[8];
						String STAT_10_usedMemSD= temp[9];
						String STAT_11_phoneOrTablet= temp[10];
						String STAT_12_upTimeMillies= temp[11];
						String STAT_13_deppSleepTimeMillies= temp[12];
						String STAT_14_hasTelephone= temp[13];
						String STAT_15_hasGPSSensor= temp[14];
						String STAT_16_hasCompassSensor= temp[15];
						String STAT_17_hasBlueToothSensor= temp[16];
						String STAT_18_hasIRSensor= temp[17];
						String STAT_19_bluetoothLE= temp[18];
						String STAT_20_ram1 = temp[19];
						String STAT_21_ram2 = temp[20];
						String STAT_22_ram3 = temp[21];
						String STAT_23_ram4 = temp[22];
						String STAT_24_cpu32or64Bit = temp[23];
						String STAT_25_has_nfc = temp[24];
						String STAT_26_sr_ram = temp[25];
						String STAT_27_hightestUptime = temp[26];
						
						// Each case sets amount and ends with break, so no case falls through into
						// the next.
						switch (welcheAntwort) {
					
							case 0:
								// Multiplying before dividing keeps the integer result useful: 3 *
								// 100 / 40 is 7, whereas 3 / 40 * 100 would be 0. Some cases put
								// the str_only text in front, others do not.
								amount = context.getString(R.string.str_only) + " " +  (androidAnzahl[posAndroid4_1] * 100 / (GESAMT_ANZAHL_ANDROID)) + "% "+ context.getString(R.string.str_has_android_4_1);
								break;
							case 1:
								amount = context.getString(R.string.str_only) + " " + (androidAnzahl[posAndroid4_2] * 100 / (GESAMT_ANZAHL_ANDROID)) + "% "+ context.getString(R.string.str_has_android_4_2);
								break;
							case 2:
								amount = context.getString(R.string.str_only) + " " +  (androidAnzahl[posAndroid4_3] * 100 / (GESAMT_ANZAHL_ANDROID)) + "% "+ context.getString(R.string.str_has_android_4_3);
							
								break;
							case 3:
								amount = (androidAnzahl[posAndroid4_4] * 100 / (GESAMT_ANZAHL_ANDROID)) + "% "+ context.getString(R.string.str_has_android_4_4);
								break;
							case 4:
								amount = (androidAnzahl[posAndroid5_0] * 100 / (GESAMT_ANZAHL_ANDROID)) + "% "+ context.getString(R.string.str_has_android_5_0);
								break;
							case 5:
								amount = (androidAnzahl[posAndroid5_1] * 100 / (GESAMT_ANZAHL_ANDROID)) + "% "+ context.getString(R.string.str_has_android_5_1);
								break;
							case 6:
								amount = context.getString(R.string.str_only) + " " +  (androidAnzahl[posAndroid6_0] * 100 / (GESAMT_ANZAHL_ANDROID)) + "% "+ context.getString(R.string.str_has_android_6_0);
								break;
					 		
							case 7:
								// Names the version whose count was largest in the scan above,
								// looked up in the label table by its index.
								amount = context.getString(R.string.str_the_most_common_android_version) + " " + androidVersion[highestPosition];
						
								break;
					 		case 8:
					 			// STAT_24_cpu32or64Bit is read as two counts joined by '*', 32-bit
					 			// first. Multiplying by 100.0 makes the division floating point,
					 			// and the result is rounded to two decimals: 310 and 690 give
					 			// 31.0, printed "31.0%".
					 			String tmp08[] = STAT_24_cpu32or64Bit.split ("\\*");
						 		int anzahl_32_Bit = Integer.valueOf(tmp08[0]);
						 		int anzahl_64_Bit = Integer.valueOf(tmp08[1]);
						 		int anzahlKomplett = anzahl_32_Bit + anzahl_64_Bit;
								
                                double percent32Bit = myRound(100.0 * anzahl_32_Bit / anzahlKomplett, 2);
                                
                                amount =percent32Bit + "% " + context.getString(R.string.str_of_all_android_devices_have_a_32_bit_cpu);
								
								break;	
							case 9:
					 			String tmp09[] = STAT_24_cpu32or64Bit.split ("\\*");
						 		int anzahl9_32_Bit = Integer.valueOf(tmp09[0]);
						 		int anzahl9_64_Bit = Integer.valueOf(tmp09[1]);
						 		int anzahl9Komplett = anzahl9_32_Bit + anzahl9_64_Bit;
								
                                // Same pair as case 8, but the 64-bit count is the numerator: 310
                                // and 690 give 69.0.
                                double percent64Bit = myRound(100.0 * anzahl9_64_Bit / anzahl9Komplett, 2);
                                
                                amount = percent64Bit + "% " + context.getString(R.string.str_of_all_android_devices_have_a_64_bit_cpu);
								
								break;	

							case 10:
					 			// The field is read as a "total*tablets" pair. 80 and 20
					 			// give 60 * 100 / 80 = 75 here and 25 in case 11.
					 			String tmp10[] = STAT_11_phoneOrTablet.split ("\\*");
						 		int anzahlSmartphones = Integer.valueOf(tmp10[0]) - Integer.valueOf(tmp10[1]);
						 		int anzahlTablets = Integer.valueOf(tmp10[1]);
						 		// komplett equals the stored first field again, because adding
						 		// tablets back undoes the subtraction above.
						 		int komplett = anzahlSmartphones + anzahlTablets;
								
                                amount =  (anzahlSmartphones * 100 / komplett) + "% " + context.getString(R.string.str_of_all_android_devices_are_smartphones);
								
								break;	
							case 11:
					 			String tmp11[] = STAT_11_phoneOrTablet.split ("\\*");
						 		int anzahlSmartphones11 = Integer.valueOf(tmp11[0]) - Integer.valueOf(tmp11[1]);
						 		int anzahlTablets11 = Integer.valueOf(tmp11[1]);
						 		int komplett11 = anzahlSmartphones11 + anzahlTablets11;
								
                                amount = context.getString(R.string.str_only) + " " +  (anzahlTablets11 * 100 / komplett11) + "% " + context.getString(R.string.str_of_all_android_devices_are_tablets);
								
								break;	
								
							case 12:
					 			String tmp12[] = STAT_14_hasTelephone.split ("\\*");
						 		// STAT_14_hasTelephone is read as a tablet count and the number of
						 		// those with a SIM; the percent is integer math, e.g. 50 and 20
						 		// give 40.
						 		int anzahlTablet12 = Integer.valueOf(tmp12[0]);
						 		int withSIM12 = Integer.valueOf(tmp12[1]);
						 		if(anzahlTablet12 == 0)
						 		{
						 			anzahlTablet12 = 1;// verhindert Division durch 0
						 		}
								
                                amount = context.getString(R.string.str_only) + " " +  (withSIM12 * 100 / anzahlTablet12) + "% " + context.getString(R.string.str_of_all_android_tablete_have_a_sim_slot);
								
								break;	

							case 13:
					 			String tmp13[] = STAT_14_hasTelephone.split ("\\*");
						 		int anzahlTablet13 = Integer.valueOf(tmp13[0]);
						 		int withSIM13 = Integer.valueOf(tmp13[1]);
						 		if(anzahlTablet13 == 0)
						 		{
						 			anzahlTablet13 = 1;// verhindert Division durch 0
						 		}
						 		// Tablets without a SIM are the remainder; with 50 and 20 this
						 		// gives 30 * 100 / 50 = 60.
						 		int hasNoSim = anzahlTablet13 - withSIM13;
								
                                amount =  (hasNoSim * 100 / anzahlTablet13) + "% " + context.getString(R.string.str_of_all_android_tablete_have_no_sim_slot);
								
								break;	
								
							case 14:
                                // statDPIValues is its own key, a '*'-separated list of device
                                // counts per density class. The loop sums every entry as the
                                // denominator; cases 14 to 19 read indices 0 to 5, so the list
                                // needs at least six entries for all of them.
                                String screenDensity = settings.getString("statDPIValues", null);
                                String tmp14[] = screenDensity.split("\\*");
                                int komplett14 = 0;
                                int tmpArray[] = new int[tmp14.length];
                                int maxWert14 = 0;
                                for (int i = 0; i < tmp14.length; i++) {
                                    tmpArray[i] = Integer.valueOf(tmp14[i]);
                                    komplett14 = komplett14 + tmpArray[i];

                                    if (maxWert14 < tmpArray[i]) {
                                        maxWert14 = tmpArray[i];
                                    }
                                }
					         
                                // The share is computed as int arithmetic before the string
                                // concatenation, because * and / bind tighter than +. Example: 150
                                // of 1200 devices gives 12, shown as "12%". A typical-screen hint
                                // follows on a second line after CRLF.
                                amount = tmpArray[0] * 100 / komplett14 + "% " + context.getString(R.string.str_of_all_android_devices_have_low_dpi_screen_resolutions) + "\r\n"
                                         + context.getString(R.string.str_typical_low_screen);

                                break;
								
							case 15:
                                screenDensity = settings.getString("statDPIValues", null);
                                tmp14 = screenDensity.split("\\*");
                                komplett14 = 0;
                                tmpArray = new int[tmp14.length];
                                maxWert14 = 0;
                                for (int i = 0; i < tmp14.length; i++) {
                                    tmpArray[i] = Integer.valueOf(tmp14[i]);
                                    komplett14 = komplett14 + tmpArray[i];

                                    if (maxWert14 < tmpArray[i]) {
                                        maxWert14 = tmpArray[i];
                                    }
                                }
					         
                                // Same sum as case 14; the medium density share comes from index
                                // 1.
                                amount = tmpArray[1] * 100 / komplett14 + "% " + context.getString(R.string.str_of_all_android_devices_have_medium_dpi_screen_resolutions) + "\r\n"
                                         + context.getString(R.string.str_typical_medium_screen);

                                break;
								
							case 16:
                                screenDensity = settings.getString("statDPIValues", null);
                                tmp14 = screenDensity.split("\\*");
                                komplett14 = 0;
                                tmpArray = new int[tmp14.length];
                                maxWert14 = 0;
                                for (int i = 0; i < tmp14.length; i++) {
                                    tmpArray[i] = Integer.valueOf(tmp14[i]);
                                    komplett14 = komplett14 + tmpArray[i];

                                    if (maxWert14 < tmpArray[i]) {
                                        maxWert14 = tmpArray[i];
                                    }
                                }
         
                               // High density share from index 1 of the list's successor, index 2,
                               // over the same total.
                               amount = tmpArray[2] * 100 / komplett14 + "% " + context.getString(R.string.str_of_all_android_devices_have_high_dpi_screen_resolutions) + "\r\n"
                                                       + context.getString(R.string.str_typical_high_screen);

								break;	
								
							case 17:
                                screenDensity = settings.getString("statDPIValues", null);
                                tmp14 = screenDensity.split("\\*");
                                komplett14 = 0;
                                tmpArray = new int[tmp14.length];
                                maxWert14 = 0;
                                for (int i = 0; i < tmp14.length; i++) {
                                    tmpArray[i] = Integer.valueOf(tmp14[i]);
                                    komplett14 = komplett14 + tmpArray[i];

                                    if (maxWert14 < tmpArray[i]) {
                                        maxWert14 = tmpArray[i];
                                    }
                                }
					         
                                // Extra-high density share from index 3 over the sum of all
                                // density entries.
                                amount = tmpArray[3] * 100 / komplett14 + "% " + context.getString(R.string.str_of_all_android_devices_have_extra_high_dpi_screen_resolutions) + "\r\n"
                                                       + context.getString(R.string.str_typical_extra_high_screen);

								break;	

							case 18:
                                screenDensity = settings.getString("statDPIValues", null);
                                tmp14 = screenDensity.split("\\*");
                                komplett14 = 0;
                                tmpArray = new int[tmp14.length];
                                maxWert14 = 0;
                                for (int i = 0; i < tmp14.length; i++) {
                                    tmpArray[i] = Integer.valueOf(tmp14[i]);
                                    komplett14 = komplett14 + tmpArray[i];

                                    if (maxWert14 < tmpArray[i]) {
                                        maxWert14 = tmpArray[i];
                                    }
                                }
         
                               // Index 4 over the same total, with its own typical-screen hint.
                               amount = tmpArray[4] * 100 / komplett14 + "% " + context.getString(R.string.str_of_all_android_devices_have_extra_extra_high_dpi_screen_resolutions) + "\r\n"
                                                       + context.getString(R.string.str_typical_extra_extra_high_screen);

								break;	

							case 19:
                                screenDensity = settings.getString("statDPIValues", null);
                                tmp14 = screenDensity.split("\\*");
                                komplett14 = 0;
                                tmpArray = new int[tmp14.length];
                                maxWert14 = 0;
                                for (int i = 0; i < tmp14.length; i++) {
                                    tmpArray[i] = Integer.valueOf(tmp14[i]);
                                    komplett14 = komplett14 + tmpArray[i];

                                    if (maxWert14 < tmpArray[i]) {
                                        maxWert14 = tmpArray[i];
                                    }
                                }
         
                                // Index 5 is the last density class these cases read, so the
                                // stored list must reach at least that far.
                                amount = tmpArray[5] * 100 / komplett14 + "% " + context.getString(R.string.str_of_all_android_devices_have_extra_extra_extra_high_dpi_screen_resolutions) + "\r\n"
                                                       + context.getString(R.string.str_typical_extra_extra_extra_high_screen);

								break;	

							case 20:
					 			// statDeviceDimensionValues is '+'-separated, unlike the '*' lists
					 			// above. Entries 0 to 4 are summed for the phone cases and entries
					 			// 5 to 8 for the tablet cases, so at least nine entries are
					 			// needed.
					 			String statZollValues = settings.getString("statDeviceDimensionValues", null);
					 			
					 			String tmp20[] = statZollValues.split("\\+");
			                     
					 			int tmpArray20[] = new int[tmp20.length];
					 			int maxWert20 = 0;
					 			 for(int i = 0; i  < tmp20.length; i++)
					              {
					 				tmpArray20[i] = Integer.valueOf(tmp20[i]); 
					              	
              						if(maxWert20 < tmpArray20[i])
              						{
              							maxWert20 = tmpArray20[i];
              						}
					                  
							}
					 			 // Only the five phone buckets form the total, so the share is
					 			 // relative to phones alone. Example: 120, 300, 400, 150 and 30
					 			 // sum to 1000, giving myRound(12.0, 1) = 12.0 for bucket 0.
					 			 int komplett20 = tmpArray20[0] + tmpArray20[1] + tmpArray20[2] + tmpArray20[3] + tmpArray20[4];
					 			 
                                      amount = context.getString(R.string.str_only) + " " + myRound(100.0 * tmpArray20[0] / komplett20, 1) + "% " +  context.getString(R.string.str_off_all_android_phones_has_a_4_zoll);
                                     
								break;

							case 21:
                                      statZollValues = settings.getString("statDeviceDimensionValues", null);
                                     
                                       tmp20 = statZollValues.split("\\+");
                                     
                                       tmpArray20 = new int[tmp20.length];
                                       maxWert20 = 0;
                                     for(int i = 0; i  < tmp20.length; i++)
                                        {
                                           tmpArray20[i] = Integer.valueOf(tmp20[i]); 
                                         
                                            if(maxWert20 < tmpArray20[i])
                                            {
                                                   maxWert20 = tmpArray20[i];
                                            }
                                         }
                                       komplett20 = tmpArray20[0] + tmpArray20[1] + tmpArray20[2] + tmpArray20[3] + tmpArray20[4];
                                    
                                          // Same phone total as case 20; with the numbers given
                                          // there, bucket 1 gives 30.0.
                                          amount = myRound(100.0 * tmpArray20[1] / komplett20, 1) + "% " +  context.getString(R.string.str_off_all_android_phones_has_a_4_5_zoll);
                                          
                                                       break;

							case 22:
                                                 statZollValues = settings.getString("statDeviceDimensionValues", null);
                                      
                                                  tmp20 = statZollValues.split("\\+");
                                      
                                           tmpArray20 = new int[tmp20.length];
                                          maxWert20 = 0;
                                      for(int i = 0; i  < tmp20.length; i++)
                                           {
                                               tmpArray20[i] = Integer.valueOf(tmp20[i]); 
                                       	
                                              if(maxWert20 < tmpArray20[i])
                                               {
                                                 maxWert20 = tmpArray20[i];
                                              }
                                         }
                                         komplett20 = tmpArray20[0] + tmpArray20[1] + tmpArray20[2] + tmpArray20[3] + tmpArray20[4];
                                   
                                          // Bucket 2 over the phone total; with the case 20
                                          // numbers this is 40.0.
                                          amount = myRound(100.0 * tmpArray20[2] / komplett20, 1) + "% " +  context.getString(R.string.str_off_all_android_phones_has_a_5_zoll);
                                   
                                                      break;

							case 23:
                                                 statZollValues = settings.getString("statDeviceDimensionValues", null);
                                   
                                                 tmp20 = statZollValues.split("\\+");
                                  
                                                 tmpArray20 = new int[tmp20.length];
                                                 maxWert20 = 0;
                                                for(int i = 0; i  < tmp20.length; i++)
                                                 {
                                                   tmpArray20[i] = Integer.valueOf(tmp20[i]); 
                                     
                                                      if(maxWert20 < tmpArray20[i])
                                                       {
                                                        maxWert20 = tmpArray20[i];
                                                     }
                                     }
                                           komplett20 = tmpArray20[0] + tmpArray20[1] + tmpArray20[2] + tmpArray20[3] + tmpArray20[4];
                                
                                  // Bucket 3 over the phone total; with the case 20 numbers this
                                  // is 15.0.
                                  amount = myRound(100.0 * tmpArray20[3] / komplett20, 1) + "% " +  context.getString(R.string.str_off_all_android_phones_has_a_5_5_zoll);
                                
                                    break;

							case 24:
                                           statZollValues = settings.getString("statDeviceDimensionValues", null);
                                
                                            tmp20 = statZollValues.split("\\+");
                                
                                      tmpArray20 = new int[tmp20.length];
                                             maxWert20 = 0;
                                      for(int i = 0; i  < tmp20.length; i++)
                                          {
                                               tmpArray20[i] = Integer.valueOf(tmp20[i]); 
                                
                                                        if(maxWert20 < tmpArray20[i])
                                             {
                                                maxWert20 = tmpArray20[i];
                                         }
                                   }
                                       komplett20 = tmpArray20[0] + tmpArray20[1] + tmpArray20[2] + tmpArray20[3] + tmpArray20[4];
                                
                                     // Bucket 4 over the phone total, with the str_only prefix;
                                     // with the case 20 numbers this is 3.0.
                                     amount = context.getString(R.string.str_only) + " " + myRound(100.0 * tmpArray20[4] / komplett20, 1) + "% " +  context.getString(R.string.str_off_all_android_phones_has_a_6_zoll);
                                  
                                       break;
					     							
							case 25:
                                statZollValues = settings.getString("statDeviceDimensionValues", null);
                                  
                                 tmp20 = statZollValues.split("\\+");
                                  
                                  tmpArray20 = new int[tmp20.length];
                                  maxWert20 = 0;
                                  for(int i = 0; i  < tmp20.length; i++)
                                      {
                                        tmpArray20[i] = Integer.valueOf(tmp20[i]); 
                              		
                                                   if(maxWert20 < tmpArray20[i])
                                        {
                                         maxWert20 = tmpArray20[i];
                                   }
                              }
                  				//5=7zoll
                                    komplett20 = tmpArray20[5] + tmpArray20[6] + tmpArray20[7] + tmpArray20[8];
                  				
                                // Tablet shares divide by buckets 5 to 8 only; 40, 25, 30 and 5
                                // sum to 100, so bucket 5 gives 40.0.
                                amount = myRound(100.0 * tmpArray20[5] / komplett20, 1) + "% " +  context.getString(R.string.str_off_all_android_tablets_has_a_7_zoll);
                                
                  				break;
							case 26:
                  				statZollValues = settings.getString("statDeviceDimensionValues", null);
                  				   
                  				tmp20 = statZollValues.split("\\+");
                  				    
                  				tmpArray20 = new int[tmp20.length];
                  				maxWert20 = 0;
                  				for(int i = 0; i  < tmp20.length; i++)
                  				    {
                  				tmpArray20[i] = Integer.valueOf(tmp20[i]); 
                  				                   			
                  				if(maxWert20 < tmpArray20[i])
                  				{
                  				maxWert20 = tmpArray20[i];
                  				}
                  				}
                  				
                                    komplett20 = tmpArray20[5] + tmpArray20[6] + tmpArray20[7] + tmpArray20[8];
                  				
                                // Bucket 6 over the tablet total; with the case 25 numbers this is
                                // 25.0.
                                amount = myRound(100.0 * tmpArray20[6] / komplett20, 1) + "% " +  context.getString(R.string.str_off_all_android_tablets_has_a_8_zoll);
                                
                  				break;
							case 27:
                  				statZollValues = settings.getString("statDeviceDimensionValues", null);
                  				   
                  				tmp20 = statZollValues.split("\\+");
                  				    
                  				tmpArray20 = new int[tmp20.length];
                  				maxWert20 = 0;
                  				for(int i = 0; i  < tmp20.length; i++)
                  				    {
                  				tmpArray20[i] = Integer.valueOf(tmp20[i]); 
                  				// Logs every parsed bucket at error level before the share is
                  				// computed; the other size cases do not log.
                  				Log.e(TAG, i + ", tmpArray[i]: " + tmpArray20[i]);
                  				if(maxWert20 < tmpArray20[i])
                  				{
                  				maxWert20 = tmpArray20[i];
                  				}
                  				}
                                    komplett20 = tmpArray20[5] + tmpArray20[6] + tmpArray20[7] + tmpArray20[8];
                  				 
                                 // Bucket 7 over the tablet total; with the case 25 numbers this
                                 // is 30.0.
                                 amount = myRound(100.0 * tmpArray20[7] / komplett20, 1 ) + "% " +  context.getString(R.string.str_off_all_android_tablets_has_a_10_zoll);
                                
                  				break;
							case 28:
                  				statZollValues = settings.getString("statDeviceDimensionValues", null);
                  				   
                  				tmp20 = statZollValues.split("\\+");
                  				    
                  				tmpArray20 = new int[tmp20.length];
                  				maxWert20 = 0;
                  				for(int i = 0; i  < tmp20.length; i++)
                  				    {
                  				tmpArray20[i] = Integer.valueOf(tmp20[i]); 
                  				                   			
                  				if(maxWert20 < tmpArray20[i])
                  				{
                  				maxWert20 = tmpArray20[i];
                  				}
                  				}
                  				
                                    komplett20 = tmpArray20[5] + tmpArray20[6] + tmpArray20[7] + tmpArray20[8];
                  					
                                // Bucket 8 over the tablet total; with the case 25 numbers this is
                                // 5.0.
                                amount = myRound(100.0 * tmpArray20[8] / komplett20, 1) + "% " +  context.getString(R.string.str_off_all_android_tablets_has_a_greater_than_10_zoll);
                               
                  				break;
							case 29://die Zeit, die verstreicht, bis ein Smartphone neu gestartet wird
								// STAT_12_upTimeMillies is a record count and a summed millisecond
								// total joined by '*'. Their integer quotient is formatted by
								// setTime: 3 and 270000000 give 90000000 ms, shown as 1 day and
								// 01:00:00 h.
								String tempTime[] = STAT_12_upTimeMillies.split("\\*");
	                            
								long anzahl29 = Long.valueOf(tempTime[0]);
								long completeTime29 = Long.valueOf(tempTime[1]);
								long uptimeAverage29 = completeTime29 / anzahl29;
								
								amount = "" + setTime(context, uptimeAverage29) + "\n" + context.getResources().getString(R.string.str_elapse_on_average_before_a_smartphone_is_rebooted);
								
								break;
							case 30:
	                            tempTime = STAT_12_upTimeMillies.split("\\*");
								long anzahl30 = Long.valueOf(tempTime[0]);
								long completeTime30 = Long.valueOf(tempTime[1]);
								long uptimeAverage30 = completeTime30 / anzahl30;
								
	                            String tempTime2[] = STAT_13_deppSleepTimeMillies.split("\\*");
								
								long anzahl30deepSleep = Long.valueOf(tempTime2[0]);
								long completeTime30deepSleepAverage = Long.valueOf(tempTime2[1]);
								long completeTime30deepSleep = completeTime30deepSleepAverage / anzahl30deepSleep;
								
								// Deep-sleep share of the average uptime, with both averages taken
								// by integer division first. Example: uptime 4 and 40000000
								// average 10000000, deep sleep 4 and 24000000 average 6000000, so
								// 100 * 6000000 / 10000000 = 60.
								long deepSleepAveragePercent2 = ( 100 * completeTime30deepSleep ) / uptimeAverage30;
								amount = context.getString(R.string.str_only) + " " + deepSleepAveragePercent2 + "% " +   context.getResources().getString(R.string.str_on_average_spends_a_smartphone_in_deep_sleep);
								
								break;
								
							case 31:
	                            tempTime = STAT_12_upTimeMillies.split("\\*");
								long anzahl31 = Long.valueOf(tempTime[0]);
								long completeTime31 = Long.valueOf(tempTime[1]);
								long uptimeAverage31 = completeTime31 / anzahl31;
								
	                            tempTime2 = STAT_13_deppSleepTimeMillies.split("\\*");
								
								anzahl30deepSleep = Long.valueOf(tempTime2[0]);
								long completeTime31deepSleepAverage = Long.valueOf(tempTime2[1]);
								long completeTime31deepSleep = completeTime31deepSleepAverage / anzahl30deepSleep;
								
								long deepSleepAveragePercent = ( 100 * completeTime31deepSleep ) / uptimeAverage31;
								// The active share is the rest of the deep-sleep share; with the
								// numbers of case 30 it is 100 - 60 = 40.
								long deppSleepActivePercent31 = (100 - deepSleepAveragePercent);
								
								amount = deppSleepActivePercent31 + "% " +   context.getResources().getString(R.string.str_on_average_is_a_smartphone_active);
								
							
								break;
							case 32:
								// Cases 32 and 33 return a fixed text resource and use none of the
								// parsed statistics.
								amount = context.getString(R.string.str_a_good_smartsphone_deep_sleep_value_is);
								
							
								break;	
								
							case 33:
								amount = context.getString(R.string.str_a_very_good_smartsphone_deep_sleep_value_is);
								
								
								break;	
							case 34://DoYouKnow
								// uptimeMillis does not advance while the device is in deep sleep
								// and elapsedRealtime does, so their difference is this device's
								// deep-sleep time since boot.
								long uptime_without_deep_sleep = SystemClock.uptimeMillis();
		   		            	long uptime_millis = SystemClock.elapsedRealtime();
		   		            	long  deepSlepp = uptime_millis - uptime_without_deep_sleep;
		   		            	
		   		            	long _working_perioden = 360 * deepSlepp / uptime_millis;
		   		            	// Deep-sleep share of the time since boot: 10000000 ms elapsed
		   		            	// with 3000000 ms awake give 100 * 7000000 / 10000000 = 70.
		   		            	long percent_10 = 100 * (uptime_millis - uptime_without_deep_sleep) / uptime_millis;
								
								
								// Rating bands by percent: below 30, below 50, below 70, below 80,
								// and 80 or more each pick their own rating text; the 70 from the
								// example falls in the fourth band, the good value. The percent
								// appears twice, once after the device label and again before the
								// rating.
								if(percent_10 < (long)30)
								{
									amount = context.getResources().getString(R.string.str_deep_sleep) + " "
											+ context.getString(R.string.str_your_device) + " "+ percent_10 +"% \r\n" + percent_10 + "% " + context.getString(R.string.str_is_a_very_bad_value);
		   		 		
								}
								else if(percent_10 < (long)50)
								{
									amount = context.getResources().getString(R.string.str_deep_sleep) + " "
											+ context.getString(R.string.str_your_device) + " "+ percent_10 +"% \r\n" + percent_10 + "% " + context.getString(R.string.str_is_a_bad_value);
		   		 			
								}
								else if(percent_10 < (long)70)
								{
									amount = context.getResources().getString(R.string.str_deep_sleep) + " "
											+ context.getString(R.string.str_your_device) + " "+ percent_10+"% \r\n" + percent_10 + "% " + context.getString(R.string.str_is_not_a_good_bad_value);
		   		 			
								}
								else if(percent_10 < (long)80)
								{
									amount = context.getResources().getString(R.string.str_deep_sleep) + " "
											+ context.getString(R.string.str_your_device) + " "+ percent_10 +"% \r\n" + percent_10 + "% " + context.getString(R.string.str_is_a_good_value);
		   		 			
								}
								else
								{
									amount = context.getResources().getString(R.string.str_deep_sleep) + " "
											+ context.getString(R.string.str_your_device) + " "+ percent_10 +"% \r\n" + percent_10 + "% " + context.getString(R.string.str_is_a_very_good_value);
		   		 		
								}
								
								
								break;	
							case 35://DoYouKnow
								// The stored average is shown next to this device's count as
								// returned by OverviewFragment.getAnzahlInstalledApps.
								int anzahl_apps = OverviewFragment.getAnzahlInstalledApps();
								
	                            tempTime = STAT_03_totalApps.split("\\*");
								
	                            int anzahlAllerErgebnisse = Integer.valueOf(tempTime[0]);
								long SummiertekompletteAnzahl = Long.valueOf(tempTime[1]);

								// STAT_03_totalApps is a record count and a summed app count; the
								// average is truncated, e.g. 7 records summing to 500 give 71.
								long anzahlAppsDurchschnitt = SummiertekompletteAnzahl / anzahlAllerErgebnisse;
								amount = anzahlAppsDurchschnitt + " " + context.getString(R.string.str_apps_are_installed_from_the_user_on_average_on_any_android_device) + "\r\n" + context.getString(R.string.str_you_have_installed) + " " + anzahl_apps + " " + context.getString(R.string.str_apps);
								
								break;	
							case 36:
								// statAppValues is a '*'-separated list scanned from the end; the
								// answer is the highest index with a non-zero entry plus one.
								// Example: "5*0*2*0" stops at index 2 and reports 3. If every
								// entry is zero the result stays 0.
								String statAppValues = settings.getString("statAppValues", null);
					 			
					 			tmp11 = statAppValues.split("\\*");
					 			
					 			int max_app_value = 0;
					 			for(int i = tmp11.length -1; i  >= 0; i--)
					              {
					                 int valAverage = Integer.valueOf(tmp11[i]).intValue();
					                 
					                 if(valAverage > 0)
					                 {
					                	 max_app_value = i+1;
					                	 break;
					                 }
					              }
					 			
								amount = max_app_value + " " + context.getString(R.string.str_is_the_highest_number_of_apps_that_a_user_has_installed);
								
								break;
							
							case 37: //DoYouKnow
								
								// STAT_04_totalSystemApps is a record count and a sum; the integer
								// average is shown next to the count from
								// OverviewFragment.getAnzahlSystemApps.
								String STAT_04_totalSystemAppsArray[] = STAT_04_totalSystemApps.split("\\*");
                                 
								int anzahlAllerBloatware = Integer.valueOf(STAT_04_totalSystemAppsArray[0]);
                                 long summiertekompletteBloatWare = Long.valueOf(STAT_04_totalSystemAppsArray[1]);
                                
                                 
                                 int anzahl_system_apps = OverviewFragment.getAnzahlSystemApps();
                        
                                 amount = (summiertekompletteBloatWare / anzahlAllerBloatware) + " " + context.getString(R.string.str_system_apps_are_installed_on_average_on_any_android_device) + "\r\n" + context.getString(R.string.str_your_device_has_installed) + " " + anzahl_system_apps + " " + context.getString(R.string.str_system_apps);

								break;	
								
							case 38: //DoYouKnow
								// The record count is parsed as a long here. This device's own
								// number comes from the RUNNING_SERVICES preference and is 0 when
								// it was never stored.
								String STAT_05_totalRunningServicesArray[] = STAT_05_totalRunningServices.split("\\*");
                                 
								long anzahlAllerServices = Long.valueOf(STAT_05_totalRunningServicesArray[0]);
                                 long summiertekompletteAnzahl = Long.valueOf(STAT_05_totalRunningServicesArray[1]);
                                 
                                 int anzahl_running_services_this_device = settings.getInt("RUNNING_SERVICES", 0);
                        
                                 amount = (summiertekompletteAnzahl / anzahlAllerServices) + " " + context.getString(R.string.str_services_run_on_average_constantly_in_the_background) + "\r\n" + anzahl_running_services_this_device + " " + context.getString(R.string.str_services_running_on_this_device_in_the_background);
                    
								break;	
							case 39:
								
								// Same scan as case 36 over statRunningServicesValues: the highest
								// non-zero index plus one.
								String statServicesValues = settings.getString("statRunningServicesValues", null);
					 			
								String tmp38[] = statServicesValues.split("\\*");
					 			
					 			int max_running_services = 0;
					 			for(int i = tmp38.length -1; i  >= 0; i--)
					              {
					                 int valAverage39 = Integer.valueOf(tmp38[i]).intValue();
					                 
					                 if(valAverage39 > 0)
					                 {
					                	 max_running_services = i+1;
					                	 break;
					                 }
					              }
					 			
								amount = max_running_services + " " + context.getString(R.string.str_is_the_highest_known_number_from_running_services_on_a_smartphone);
								
								break;
							
							case 40:
								
								// Same scan over statSystemAppValues; "1*0*4" would report 3.
								String statSystemAppValues = settings.getString("statSystemAppValues", null);
					 			
								String tmp39[] = statSystemAppValues.split("\\*");
					 			
					 			int max_bloatware = 0;
					 			for(int i = tmp39.length -1; i  >= 0; i--)
					              {
					                 int valAverage40 = Integer.valueOf(tmp39[i]).intValue();
					                 
					                 if(valAverage40 > 0)
					                 {
					                	 max_bloatware = i+1;
					                	 break;
					                 }
					              }
					 			
								amount = max_bloatware + " " + context.getString(R.string.str_is_the_highest_known_number_of_installed_apps_from_the_system);
								
								break;
								
							case 41: //DoYouKnow
								
								// statRamRange is a '*'-separated list of device counts per RAM
								// class; cases 41 to 46 sum all entries as the denominator.
								// Example: 10, 40, 30, 15 and 5 give 10 * 100 / 100 = 10 for index
								// 0.
								String statRamRangeValues = settings.getString("statRamRange", null);
								
					 			String tmp40[] = statRamRangeValues.split("\\*");
					 			int tempArray[] = new int[tmp40.length];
                                int komplettRamValues = 0;
                                int maxWertRam = 0;
                                for(int i = 0; i < tmp40.length; i++)
                                {
                                	tempArray[i] = Integer.valueOf(tmp40[i]); 
                                	komplettRamValues = komplettRamValues + tempArray[i];
                                	
                                	if(maxWertRam < tempArray[i])
                                    {
                                		maxWertRam = tempArray[i];
                                    }
                                }
                                
                                amount = context.getString(R.string.str_only) + " "+  tempArray[0] * 100 / komplettRamValues+ "% " + context.getString(R.string.str_of_all_android_devices_have_512_kB_ram);
					
								break;	
							case 42: //DoYouKnow
								
								String statRamRangeValues42 = settings.getString("statRamRange", null);
								
					 			String tmp42[] = statRamRangeValues42.split("\\*");
					 			int tempArray42[] = new int[tmp42.length];
                                int komplettRamValues42 = 0;
                                int maxWertRam42 = 0;
                                for(int i = 0; i < tmp42.length; i++)
                                {
                                	tempArray42[i] = Integer.valueOf(tmp42[i]); 
                                	komplettRamValues42 = komplettRamValues42 + tempArray42[i];
                                	
                                	if(maxWertRam42 < tempArray42[i])
                                    {
                                		maxWertRam42 = tempArray42[i];
                                    }
                                }
                                
                                // Index 1 over the same total; with the case 41 numbers this is
                                // 40.
                                amount = context.getString(R.string.str_only) + " "+  tempArray42[1] * 100 / komplettRamValues42+ "% " + context.getString(R.string.str_of_all_android_devices_have_1_gb_ram);
					
								break;	
								
							case 43: //DoYouKnow
								
								String statRamRangeValues43 = settings.getString("statRamRange", null);
								
					 			String tmp43[] = statRamRangeValues43.split("\\*");
					 			int tempArray43[] = new int[tmp43.length];
                                int komplettRamValues43 = 0;
                                int maxWertRam43 = 0;
                                for(int i = 0; i < tmp43.length; i++)
                                {
                                	tempArray43[i] = Integer.valueOf(tmp43[i]); 
                                	komplettRamValues43 = komplettRamValues43 + tempArray43[i];
                                	
                                	if(maxWertRam43 < tempArray43[i])
                                    {
                                		maxWertRam43 = tempArray43[i];
                                    }
                                }
                                
                                // Index 2 over the same total, without the str_only prefix; with
                                // the case 41 numbers this is 30.
                                amount = tempArray43[2] * 100 / komplettRamValues43+ "% " + context.getString(R.string.str_of_all_android_devices_have_2_gb_ram);
								
								break;	
							case 44: //DoYouKnow
								 
								String statRamRangeValues44 = settings.getString("statRamRange", null);
								
					 			String tmp44[] = statRamRangeValues44.split("\\*");
					 			int tempArray44[] = new int[tmp44.length];
                                int komplettRamValues44 = 0;
                                int maxWertRam44 = 0;
                                for(int i = 0; i < tmp44.length; i++)
                                {
                                	tempArray44[i] = Integer.valueOf(tmp44[i]); 
                                	komplettRamValues44 = komplettRamValues44 + tempArray44[i];
                                	
                                	if(maxWertRam44 < tempArray44[i])
                                    {
                                		maxWertRam44 = tempArray44[i];
                                    }
                                }
                                
                                // Index 3 over the same total; with the case 41 numbers this is
                                // 15.
                                amount = tempArray44[3] * 100 / komplettRamValues44+ "% " + context.getString(R.string.str_of_all_android_devices_have_3_gb_ram);
					                
								break;	
							case 45: //DoYouKnow
								 
								String statRamRangeValues45 = settings.getString("statRamRange", null);
								
					 			String tmp45[] = statRamRangeValues45.split("\\*");
					 			int tempArray45[] = new int[tmp45.length];
                                int komplettRamValues45 = 0;
                                int maxWertRam45 = 0;
                                for(int i = 0; i < tmp45.length; i++)
                                {
                                	tempArray45[i] = Integer.valueOf(tmp45[i]); 
                                	komplettRamValues45 = komplettRamValues45 + tempArray45[i];
                                	
                                	if(maxWertRam45 < tempArray45[i])
                                    {
                                		maxWertRam45 = tempArray45[i];
                                    }
                                }
                                
                                // Index 4 over the same total; with the case 41 numbers this is 5.
                                amount = tempArray45[4] * 100 / komplettRamValues45+ "% " + context.getString(R.string.str_of_all_android_devices_have_4_or_more_gb_ram);
					                
								break;	
							case 46:
								 
								String statRamRangeValues46 = settings.getString("statRamRange", null);
								
					 			String tmp46[] = statRamRangeValues46.split("\\*");
					 			int tempArray46[] = new int[tmp46.length];
                                int komplettRamValues46 = 0;
                                int maxWertRam46 = 0;
                                // Tracks the index of the largest bucket as well; the strict
                                // comparison keeps the earlier index on ties.
                                int maxRamPosition = 0;
                                for(int i = 0; i < tmp46.length; i++)
                                {
                                	tempArray46[i] = Integer.valueOf(tmp46[i]); 
                                	komplettRamValues46 = komplettRamValues46 + tempArray46[i];
                                	
                                	if(maxWertRam46 < tempArray46[i])
                                    {
                                		maxRamPosition = i;
                                		maxWertRam46 = tempArray46[i];
                                    }
                                }
                                // Byte thresholds that sort this device's TOTALMEMORY into one of
                                // five labels; the default 0 lands in the lowest band. Example:
                                // 2000000000 is not below the second threshold but is below the
                                // third, so the label is 2 GB.
                                long MEMORY_07_512KB = 772550144;
                                long MEMORY_10_1GB = 1542093824;//1 GB
                                long MEMORY_20_2GB = 2517650432L; //2GB
                                long MEMORY_30_3GB = 3590200576L;
                                String yourDevice = "";
                                long totalRam = settings.getLong("TOTALMEMORY", 0L);
                                
                                if(totalRam < MEMORY_07_512KB)
                                {
                                  yourDevice = context.getString(R.string.str_your_device_has) + " 512 MB RAM.";
                                }
                                else if(totalRam < MEMORY_10_1GB)
                                {
                                  yourDevice = context.getString(R.string.str_your_device_has) + " 1 GB RAM.";
                                }
                                else if(totalRam < MEMORY_20_2GB)
                                {
                                	yourDevice = context.getString(R.string.str_your_device_has) + " 2 GB RAM.";
                                }
                                else if(totalRam < MEMORY_30_3GB)
                                {
                                	yourDevice = context.getString(R.string.str_your_device_has) + " 3 GB RAM.";
                                }
                                else
                                {
                                	yourDevice = context.getString(R.string.str_your_device_has) + " 4 GB RAM.";
                                }
                                
                                // Only positions 1 to 4 have a majority text. The percent is
                                // integer math, e.g. 40 of 100 devices gives "(40%)", and the
                                // device's own label follows after CRLF.
                                if(maxRamPosition == 1)
                                {
                                	amount = context.getString(R.string.str_most_android_devices_have_1_gb_ram) + " (" + (tempArray46[maxRamPosition] * 100 / komplettRamValues46)+ "%)\r\n" + yourDevice;
                                }
                                else if(maxRamPosition == 2)
                                {
                                	amount = context.getString(R.string.str_most_android_devices_have_2_gb_ram) + " (" + (tempArray46[maxRamPosition] * 100 / komplettRamValues46)+ "%)\r\n" + yourDevice;
                                }
                                else if(maxRamPosition == 3)
                                {
                                	amount = context.getString(R.string.str_most_android_devices_have_3_gb_ram) + " ("+ (tempArray46[maxRamPosition] * 100 / komplettRamValues46)+ "%)\r\n" + yourDevice;
                                }
                                else if(maxRamPosition == 4)
                                {
                                	amount = context.getString(R.string.str_most_android_devices_have_4_or_more_gb_ram) + " ("+ (tempArray46[maxRamPosition] * 100 / komplettRamValues46)+ "%)\r\n" + yourDevice;
                                }
								
								break;	
								
							case 47: //DoYouKnow
								
								// STAT_09_totalMemSD is a record count and a summed byte total.
								// The integer average is formatted by
								// StatisticFragment03.getMemorySize and shown next to this
								// device's TOTALSDCARDMEM preference, which is 0 if never stored.
								String STAT_09_totalMemExSDCardArray[] = STAT_09_totalMemSD.split("\\*");
								int anzahlGesammt = Integer.valueOf(STAT_09_totalMemExSDCardArray[0]);
								long total_mem = Long.valueOf(STAT_09_totalMemExSDCardArray[1]);
								total_mem = total_mem / anzahlGesammt;
									
								long TOTALSDCARDMEM = settings.getLong("TOTALSDCARDMEM", 0L);

								amount = StatisticFragment03.getMemorySize(total_mem) + " " + context.getString(R.string.str_is_the_average_size_of_the_internal_sd_card) + "\r\n"
										+ context.getString(R.string.str_your_device_used) + " " +StatisticFragment03.getMemorySize(TOTALSDCARDMEM);
								
								break;
							case 48:
								
								// STAT_10_usedMemSD has the same count and sum layout; this
								// device's value comes from the USEDSDCARDMEM preference.
								String STAT_10_usedMemExSDCardArray[] = STAT_10_usedMemSD.split("\\*");
								int anzahlGesammtUsedMem = Integer.valueOf(STAT_10_usedMemExSDCardArray[0]);
								long total_usedmem = Long.valueOf(STAT_10_usedMemExSDCardArray[1]);
								total_usedmem = total_usedmem / anzahlGesammtUsedMem;

								long USEDSDCARDMEM= settings.getLong("USEDSDCARDMEM", 0L);
								
								amount = StatisticFragment03.getMemorySize(total_usedmem) + " " + context.getString(R.string.str_of_memory_are_on_average_occupied_by_the_internal_sd_card) + "\r\n"
										+ context.getString(R.string.str_your_device_used) + " " +StatisticFragment03.getMemorySize(USEDSDCARDMEM);
								
								
								break;	
							case 49:
								
								String STAT_09_totalMemExSDCardArray49[] = STAT_09_totalMemSD.split("\\*");
								int anzahlGesammt49 = Integer.valueOf(STAT_09_totalMemExSDCardArray49[0]);
								long total_mem49 = Long.valueOf(STAT_09_totalMemExSDCardArray49[1]);
								total_mem49 = total_mem49 / anzahlGesammt49;
								
								long TOTALSDCARDMEM49 = settings.getLong("TOTALSDCARDMEM", 0L);

								String STAT_10_usedMemExSDCardArray49[] = STAT_10_usedMemSD.split("\\*");
								 anzahlGesammt49 = Integer.valueOf(STAT_10_usedMemExSDCardArray49[0]);
								long total_usedmem49 = Long.valueOf(STAT_10_usedMemExSDCardArray49[1]);
								total_usedmem49 = total_usedmem49 / anzahlGesammt49;

								long USEDSDCARDMEM49= settings.getLong("USEDSDCARDMEM", 0L);
								
								// Average free space is the difference of two averages, each taken
								// over its own record count. This device's free space is the
								// difference of its two stored preferences.
								long freeMem49 = total_mem49 - total_usedmem49;
								
								long freeTotalMem49 = TOTALSDCARDMEM49 - USEDSDCARDMEM49;
								
								amount = StatisticFragment03.getMemorySize(freeMem49) + " " + context.getString(R.string.str_of_memory_are_average_free_from_the_internal_sd_card) + "\r\n"
										+ StatisticFragment03.getMemorySize(freeTotalMem49)+ " " + context.getString(R.string.str_free_sd_card_memory_has_your_device);
								
								
								break;	
							
							case 50://hasBluetoothLE *
								// STAT_19_bluetoothLE is a total and the number with Bluetooth LE;
								// 800 and 600 give 75.0.
								String STAT_19_bluetoothLEArray[] = STAT_19_bluetoothLE.split("\\*");
								int anzahlGesammt50 = Integer.valueOf(STAT_19_bluetoothLEArray[0]);
								int hasBluetoothLE50 = Integer.valueOf(STAT_19_bluetoothLEArray[1]);
								double percentHasLE50 = myRound(100.0 * hasBluetoothLE50 / anzahlGesammt50, 2);
								
								PackageManager pm50 = context.getPackageManager();
		   		                
								// The device check uses the FEATURE_BLUETOOTH_LE system feature;
								// the two branches differ only in the second line of the message.
								if(pm50.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
								{
									amount = percentHasLE50 + "% " + context.getString(R.string.str_of_all_android_devices_supporting_bluetooth_low_energy) + "\r\n"
										+ context.getString(R.string.str_your_device_supports_bluetooth_le);
								
								
								} 
								else
								{
									amount = percentHasLE50 + "% " + context.getString(R.string.str_of_all_android_devices_supporting_bluetooth_low_energy) + "\r\n"
										+ context.getString(R.string.str_your_device_does_not_support_bluetooth_le);
								
								
								}
								
								
								break;
							case 51://doesnt has BluetoothLE //DoYouKnow
								String STAT_19_bluetoothLEArray51[] = STAT_19_bluetoothLE.split("\\*");
								int anzahlGesammt51 = Integer.valueOf(STAT_19_bluetoothLEArray51[0]);
								int hasBluetoothLE51 = Integer.valueOf(STAT_19_bluetoothLEArray51[1]);
								
								// Share without LE; with 800 and 600 it is 200 / 800, shown as
								// 25.0.
								int hasNoLe = anzahlGesammt51 - hasBluetoothLE51;
								
								double percentNoHasLE51 = myRound(100.0 * hasNoLe / anzahlGesammt51, 2);
								
								PackageManager pm51 = context.getPackageManager();
		   		                
								// Check to see if the BLE feature is available.
								if(pm51.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
								{
									amount = percentNoHasLE51 + "% " + context.getString(R.string.str_of_all_android_devices_does_not_support_bluetooth_low_energy) + "\r\n"
										+ context.getString(R.string.str_your_device_supports_bluetooth_le);
								
								
								} 
								else
								{
									amount = percentNoHasLE51 + "% " + context.getString(R.string.str_of_all_android_devices_does_not_support_bluetooth_low_energy) + "\r\n"
											+ context.getString(R.string.str_your_device_does_not_support_bluetooth_le);
								
								}
								
								
								break;	
								
							case 52://DoYouKnow
								// STAT_25_has_nfc is a total and the number with NFC, rounded to
								// two decimals like the Bluetooth cases.
								String STAT_25_has_nfcArray[] = STAT_25_has_nfc.split("\\*");
								int anzahlGesammt52 = Integer.valueOf(STAT_25_has_nfcArray[0]);
								int hasNFC52 = Integer.valueOf(STAT_25_has_nfcArray[1]);
								
								
								double percentHasNFC52 = myRound(100.0 * hasNFC52 / anzahlGesammt52, 2);
								
								// getDefaultAdapter returns null on a device without NFC hardware,
								// which selects the not-supported line; a present adapter counts
								// as support even when NFC is switched off.
								NfcAdapter nfcAdapter52 = NfcAdapter.getDefaultAdapter(context);
		   		       
								// Check to see if the NFC feature is available.
								if(nfcAdapter52 != null)
								{
									amount = percentHasNFC52 + "% " + context.getString(R.string.str_of_all_android_devices_supporting_near_field_communictation) + "\r\n"
										+ context.getString(R.string.str_your_device_supports_nfc);
								
								
								} 
								else
								{
									amount = percentHasNFC52 + "% " + context.getString(R.string.str_of_all_android_devices_supporting_near_field_communictation) + "\r\n"
											+ context.getString(R.string.str_your_device_does_not_support_near_field_communictation);
								
								}
								
								break;	
							case 53://hasNFC NFC *
								String STAT_25_has_nfcArray53[] = STAT_25_has_nfc.split("\\*");
								int anzahlGesammt53 = Integer.valueOf(STAT_25_has_nfcArray53[0]);
								int hasNFC53 = Integer.valueOf(STAT_25_has_nfcArray53[1]);
								
								// Devices without NFC are the remainder; 1000 and 700 give 30.0.
								int hatNoNFC53 = anzahlGesammt53 - hasNFC53;
								double percentHasNoNFC53 = myRound(100.0 * hatNoNFC53 / anzahlGesammt53, 2);
								
								NfcAdapter nfcAdapter53 = NfcAdapter.getDefaultAdapter(context);
		   		       
								// Check to see if the NFC feature is available.
								if(nfcAdapter53 != null)
								{
									amount = percentHasNoNFC53 + "% " + context.getString(R.string.str_of_all_android_devices_does_not_support_nfc) + "\r\n"
										+ context.getString(R.string.str_your_device_supports_nfc);
								
								
								} 
								else
								{
									amount = percentHasNoNFC53 + "% " + context.getString(R.string.str_of_all_android_devices_does_not_support_nfc) + "\r\n"
											+ context.getString(R.string.str_your_device_does_not_support_near_field_communictation);
								
								}
								
								
								break;	
							case 54://DoYouKnow
								// STAT_02_exernalSDCard is a total and the number with an external
								// card; the share is rounded to two decimals.
								String STAT_02_exernalSDCardArray[] = STAT_02_exernalSDCard.split("\\*");
								int anzahlGesammt54 = Integer.valueOf(STAT_02_exernalSDCardArray[0]);
								int hatExSdCard54 = Integer.valueOf(STAT_02_exernalSDCardArray[1]);
								
								double percentHasExSdCard54 = myRound(100.0 * hatExSdCard54 / anzahlGesammt54, 2);
								
								 //external SDCard eintrag
                                  String myDeviceExternalSDCard54 = settings.getString("externalSDCard", null);
                                  if(myDeviceExternalSDCard54 != null)
                                  {   
                                          // A stored "1" means this device has a card; any other
                                          // stored text is treated as no card.
                                          if(myDeviceExternalSDCard54.equals("1"))
                                          {
                                            amount = percentHasExSdCard54 + "% " + context.getString(R.string.str_of_all_android_devices_has_an_external_SD_card) + "\r\n"
        										+ context.getString(R.string.str_your_device_has_an_external_SD_card);
                                            
                                          }
                                          else
                                          {
                                            amount = percentHasExSdCard54 + "% " + context.getString(R.string.str_of_all_android_devices_has_an_external_SD_card) + "\r\n"
                                       			+ context.getString(R.string.str_your_device_has_no_external_SD_card);
                                          }
                                          
                                  }
                                  else
                                  {
                                    // With no externalSDCard value stored for this device, the
                                    // answer comes from a recursive call with index 0, while case
                                    // 55 uses index 1. That call parses all the preferences again.
                                    amount = getAnswer(context, 0);
                                  }
                                  
								
								break;	
							case 55:// hasNoExternalCard //DoYouKnow
								String STAT_02_exernalSDCardArray55[] = STAT_02_exernalSDCard.split("\\*");
								int anzahlGesammt55 = Integer.valueOf(STAT_02_exernalSDCardArray55[0]);
								int hatExSdCard55 = Integer.valueOf(STAT_02_exernalSDCardArray55[1]);
								
								int hasNoExSdCard55 = anzahlGesammt55 - hatExSdCard55;
								
								
								double percentHasNoExSdCard55 = myRound(100.0 * hasNoExSdCard55 / anzahlGesammt55, 2);
								
								 //external SDCard eintrag
                                  String myDeviceExternalSDCard55 = settings.getString("externalSDCard", null);
                                  if(myDeviceExternalSDCard55 != null)
                                  {   
                                          if(myDeviceExternalSDCard55.equals("1"))
                                          {
                                            amount = percentHasNoExSdCard55 + "% " + context.getString(R.string.str_of_all_android_devices_has_no_external_SD_card) + "\r\n"
        										+ context.getString(R.string.str_your_device_has_an_external_SD_card);
                                            
                                          }
                                          else
                                          {
                                            amount = percentHasNoExSdCard55 + "% " + context.getString(R.string.str_of_all_android_devices_has_no_external_SD_card) + "\r\n"
                                       			+ context.getString(R.string.str_your_device_has_no_external_SD_card);
                                          }
                                          
                                  }
                                  else
                                  {
                                    amount = getAnswer(context, 1);
                                  }
                             
								break;	
							case 56: //DoYouKnow
								
								String STAT_06_totalMemExSDCardArray[] = STAT_06_totalMemExSD.split("\\*");
								long anzahlExGesammt56 = Long.valueOf(STAT_06_totalMemExSDCardArray[0]);
								long total_mem56 = Long.valueOf(STAT_06_totalMemExSDCardArray[1]);
								
								// Debug log of the raw field and its two parsed parts before
								// averaging.
								Log.d(TAG, "STAT_06_totalMemExSD: " + STAT_06_totalMemExSD);
								Log.d(TAG, "anzahlExGesammt: " + anzahlExGesammt56);
								Log.d(TAG, "total_mem: " + total_mem56);
								
								// Both parts are longs here, so the average is long division.
								total_mem56 = total_mem56 / anzahlExGesammt56;
								
								amount = StatisticFragment03.getMemorySize(total_mem56) + " " + context.getString(R.string.str_is_the_average_size_of_the_external_sd_card);
							
								
								break;
							case 57://DoYouKnow
								
								String STAT_07_usedMemExSDCardArray[] = STAT_07_usedMemExSD.split("\\*");
								int anzahlExGesammtUsed57 = Integer.valueOf(STAT_07_usedMemExSDCardArray[0]);
								long used_mem57 = Long.valueOf(STAT_07_usedMemExSDCardArray[1]);

								used_mem57 = used_mem57 / anzahlExGesammtUsed57;
								
								// Average used external space, formatted by
								// StatisticFragment03.getMemorySize.
								amount = StatisticFragment03.getMemorySize(used_mem57) + " " + context.getString(R.string.str_of_memory_are_on_average_occupied_by_the_external_sd_card);
							
								break;	

							case 58://DoYouKnow
								String STAT_06_totalMemExSDCardArray58[] = STAT_06_totalMemExSD.split("\\*");
								int anzahlExGesammt58 = Integer.valueOf(STAT_06_totalMemExSDCardArray58[0]);
								long total_mem58 = Long.valueOf(STAT_06_totalMemExSDCardArray58[1]);
								total_mem58 = total_mem58 / anzahlExGesammt58;
								
								String STAT_07_usedMemExSDCardArray58[] = STAT_07_usedMemExSD.split("\\*");
								int anzahlExGesammtUsed58 = Integer.valueOf(STAT_07_usedMemExSDCardArray58[0]);
								long used_mem58 = Long.valueOf(STAT_07_usedMemExSDCardArray58[1]);
								used_mem58 = used_mem58 / anzahlExGesammtUsed58;
								// Free external space is the average total minus the average used,
								// each taken over its own record count.
								long freeMemExSdCard58 = total_mem58 - used_mem58;
								
								amount = StatisticFragment03.getMemorySize(freeMemExSdCard58) + " " + context.getString(R.string.str_of_memory_are_average_free_from_the_external_sd_card);
							
							
								break;	
								
							case 59://DoYouKnow
								
								String temp7[] = new String[0];
								String dname = "";
								double readspeed = 0;
								
								// readArray holds padded "speed*name" entries sorted fastest
								// first. Splitting on '+' leaves the entry whole, because the '+'
								// separators were removed while filling the array. The padded
								// speed parses back as a number: "0000004521" becomes 4521.0.
								temp7 = readArray[0].split("\\+");
								String read[] = temp7[0].split("\\*");
								 readspeed = Double.valueOf(read[0]);
								 // The name part must hold at least three "__"-separated pieces.
								 // Piece 2 is looked up through Devices.getDeviceName, and pieces
								 // 0 and 1 joined by a space are used when that lookup returns
								 // null.
								 String name[] = read[1].split("__");
								 dname = Devices.getDeviceName(name[2]);
								 if(dname == null)
								 {
									 dname = name[0] + " " + name[1];
								 }
                                
                                 // The speed is divided by 1000 and rounded to two decimals before
                                 // the MB/s label, so 4521 becomes 4.52.
                                 amount = context.getString(R.string.str_place_1_in_sd_card_read_benchmark_has)+ "\r\n"
                                		 + dname +  "\r\n(" + myRound(readspeed / 1000, 2) + " " + context.getString(R.string.str_mbyte_per_second2) + ")";
                                
								
								break;	
							case 60://DoYouknow
							
								String temp8[] = new String[0];
								String dname80 = "";
								double writespeed = 0;
								
								// Same decoding as case 59, but from writeArray, whose index 0
								// holds the fastest write entry.
								temp8 = writeArray[0].split("\\+");
								String write[] = temp8[0].split("\\*");
								 writespeed = Double.valueOf(write[0]);
								 String nameWrite[] = write[1].split("__");
                                 dname80 = Devices.getDeviceName(nameWrite[2]);
                                 if(dname80 == null)
								 {
                                	 dname80 = nameWrite[0] + " " + nameWrite[1];
								 }
                                
                                 amount = context.getString(R.string.str_place_1_in_sd_card_write_benchmark_has)+ "\r\n"
                                		 + dname80 +  "\r\n(" + myRound(writespeed / 1000, 2) + " " + context.getString(R.string.str_mbyte_per_second2) + ")";
                                
								
								break;	
								
							case 61://DoYouKnow
								
								String temp9[] = new String[0];
								String dname9  = "";
								double readspeed9 = 0;
								
							    // Index 1 of the sorted read entries is place two.
							    temp9 = readArray[1].split("\\+");
								String read9[] = temp9[0].split("\\*");
								readspeed9 = Double.valueOf(read9[0]);
								 String name9[] = read9[1].split("__");
								 dname9 = Devices.getDeviceName(name9[2]);
								 if(dname9 == null)
								 {
									 dname9 = name9[0] + " " + name9[1];
								 }
                                
                                amount = context.getString(R.string.str_place_2_in_sd_card_read_benchmark_has)+ "\r\n"
                                		+ dname9 +  "\r\n(" + myRound(readspeed9 / 1000, 2) + " " + context.getString(R.string.str_mbyte_per_second2) + ")";
                                
								
								break;	
							case 62://DoYouknow
							
								String temp10[] = new String[0];
								String dname10  = "";
								double writespeed10 = 0;
								
								// Index 1 of the sorted write entries is place two.
								temp10 = writeArray[1].split("\\+");
								String write10[] = temp10[0].split("\\*");
								writespeed10 = Double.valueOf(write10[0]);
								 String name10[] = write10[1].split("__");
								 dname10 = Devices.getDeviceName(name10[2]);
								 if(dname10 == null)
								 {
									 dname10 = name10[0] + " " + name10[1];
								 }
                                
                                amount = context.getString(R.string.str_place_2_in_sd_card_write_benchmark_has)+ "\r\n"
                                		+ dname10 +  "\r\n(" + myRound(writespeed10 / 1000, 2) + " " + context.getString(R.string.str_mbyte_per_second2) + ")";
                                
								
								break;	
							case 63://DoYouKnow
								
								String temp11[] = new String[0];
								String dname11 = "";
								double readspeed11 = 0;
								
							    // Index 2 of the sorted read entries is place three.
							    temp11 = readArray[2].split("\\+");
								String read11[] = temp11[0].split("\\*");
								readspeed11 = Double.valueOf(read11[0]);
								 String name11[] = read11[1].split("__");
								 dname11 = Devices.getDeviceName(name11[2]);
								 if(dname11 == null)
								 {
									 dname11 = name11[0] + " " + name11[1];
								 }
                                
                                amount = context.getString(R.string.str_place_3_in_sd_card_read_benchmark_has)+ "\r\n"
                                		+ dname11 +  "\r\n(" + myRound(readspeed11 / 1000, 2) + " " + context.getString(R.string.str_mbyte_per_second2) + ")";
                                
								
								break;	
							case 64://DoYouknow
							
								String temp12[] = new String[0];
								String dname12  = "";
								double writespeed12 = 0;
								
								// Index 2 of the sorted write entries is place three.
								temp12 = writeArray[2].split("\\+");
								String write12[] = temp12[0].split("\\*");
								writespeed12 = Double.valueOf(write12[0]);
								 String name12[] = write12[1].split("__");
								 dname12 = Devices.getDeviceName(name12[2]);
								 if(dname12 == null)
								 {
									 dname12 = name12[0] + " " + name12[1];
								 }
                                
                                 amount = context.getString(R.string.str_place_3_in_sd_card_write_benchmark_has)+ "\r\n"
                                		 + dname12 +  "\r\n(" + myRound(writespeed12 / 1000, 2) + " " + context.getString(R.string.str_mbyte_per_second2) + ")";
                                
								
								break;	
							case 65://DoYouKnow Country Rank 1
								
								long anzahlLaenderGesammt = 0;
								double percent = 0;
								String countryPlaceOne = "";
						      
						        // R.array.countries entries are searched for the stored code
						        // followed by '*'. The second '*'-separated part of the first
						        // match is the displayed name, and it stays empty when nothing
						        // matches.
						        String country[] = context.getResources().getStringArray(R.array.countries);
        
						        // Reopens the same preferences file with MODE_MULTI_PROCESS, which
						        // asks Android to reload it if another process changed it;
						        // settings holds this object until the case breaks.
						        settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        
    							String countryValuesTmp = settings.getString("statCountryValues", null);
    							// statCountryValues is '+'-separated entries of a count and a code
    							// joined by '*'. The counts of every entry form the total, and the
    							// stored order is taken as the ranking, with entry 0 as rank one.
    							String statCountryValues[] = countryValuesTmp.split("\\+");
        
						       for(int i = 0; i < statCountryValues.length; i++)
						       {
						         String tempTwo1[] = statCountryValues[i].split("\\*");
						         long anzahlLand = Long.valueOf(tempTwo1[0]);
                                 anzahlLaenderGesammt = anzahlLaenderGesammt + anzahlLand;
						       }
						     //Platz 1
						     String tempTwo0[] = statCountryValues[0].split("\\*");
						     long anzahlPlatz1 = Long.valueOf(tempTwo0[0]);
						     // The percent is long division before it reaches the double, so the
						     // fraction is lost: 37 of 120 gives 3700 / 120 = 30, which myRound
						     // shows as 30.0.
						     percent = 100 * anzahlPlatz1 / anzahlLaenderGesammt;
						     for(int i = 0; i < country.length; i++)
						     {
						   	   String tmp222 = tempTwo0[1] + "*";
						   	   if (country[i].contains(tmp222))
						   	   {
						   		  String land[] = country[i].split("\\*");
                                  countryPlaceOne = land[1];
						            break;
						   	   }
						     }
						         
						           
						   amount = myRound(percent, 2) + " % " + context.getString(R.string.str_of_all_android_devices_owners_comes_from) + "\r\n" + 
										   countryPlaceOne + " - " + context.getString(R.string.str_rank_one);
								
								break;	
							case 66://Rank 2
								
								long anzahlLaenderGesammt2 = 0;
								double percent2 = 0;
								String countryPlaceTwo = "";
						      
						        String country2[] = context.getResources().getStringArray(R.array.countries);
        
							       settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        
						    	   String countryValuesTmp2 = settings.getString("statCountryValues", null);
						    	   String statCountryValues2[] = countryValuesTmp2.split("\\+");
						        
						         for(int i = 0; i < statCountryValues2.length; i++)
						         {
						        	 String tempTwo1[] = statCountryValues2[i].split("\\*");
						         	long anzahlLand = Long.valueOf(tempTwo1[0]);
					                 anzahlLaenderGesammt2 = anzahlLaenderGesammt2 + anzahlLand;
						         }
						         
						     //Platz 2
						     tempTwo0 = statCountryValues2[1].split("\\*");
						     anzahlPlatz1 = Long.valueOf(tempTwo0[0]);
						     percent2 = 100 * anzahlPlatz1 / anzahlLaenderGesammt2;
						     for(int i = 0; i < country2.length; i++)
						     {
						   	   String tmp222 = tempTwo0[1] + "*";
						   	   if (country2[i].contains(tmp222))
						   	   {
						        		  String land[] = country2[i].split("\\*");
						        		  countryPlaceTwo = land[1];
						            break;
						   	   }
						     }
						         
						           
						   amount = myRound(percent2, 2) + " % " + context.getString(R.string.str_of_all_android_devices_owners_comes_from) + "\r\n" + 
										   countryPlaceTwo + " - " + context.getString(R.string.str_rank_two);
								
								
								break;	
							case 67://Rank 3
								
								long anzahlLaenderGesammt3 = 0;
								double percent3 = 0;
								String countryPlaceThree = "";
						      
						        String country3[] = context.getResources().getStringArray(R.array.countries);
        
						        settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        
    							String countryValuesTmp3 = settings.getString("statCountryValues", null);
    							String statCountryValues3[] = countryValuesTmp3.split("\\+");
        
						       for(int i = 0; i < statCountryValues3.length; i++)
						       {
						         String tempTwo1[] = statCountryValues3[i].split("\\*");
						         long anzahlLand = Long.valueOf(tempTwo1[0]);
                                 anzahlLaenderGesammt3 = anzahlLaenderGesammt3 + anzahlLand;
						       }
						     //Platz 3
						     tempTwo0 = statCountryValues3[2].split("\\*");
						     anzahlPlatz1 = Long.valueOf(tempTwo0[0]);
						     percent3 = 100 * anzahlPlatz1 / anzahlLaenderGesammt3;
						     for(int i = 0; i < country3.length; i++)
						     {
						   	   String tmp222 = tempTwo0[1] + "*";
						   	   if (country3[i].contains(tmp222))
						   	   {
						        		  String land[] = country3[i].split("\\*");
						        		  countryPlaceThree = land[1];
						            break;
						   	   }
						     }
						         
						           
						   amount = myRound(percent3, 2) + " % " + context.getString(R.string.str_of_all_android_devices_owners_comes_from) + "\r\n" + 
										   countryPlaceThree + " - " + context.getString(R.string.str_rank_three);
								
								
								break;		
								
							case 68: //DoYouKnow Manufacturer Rank 1
								
						             
						   	  String statManufacturerValues = 	settings.getString("statManufacturerValues", null);
						   	  long anzahlManufacturerKomplett = 0;
						   	 // statManufacturerValues uses '*' between entries and ':' between the
						   	 // count and the name. The sum of all counts is the total, and entry 0
						   	 // is taken as rank one.
						   	 String statManufacturerValuesArray[] = statManufacturerValues.split("\\*");
						     for(int i = 0; i < statManufacturerValuesArray.length; i++)
						     {
						         String tempTwo1[] = statManufacturerValuesArray[i].split("\\:");
						       
						         long anzahl = Long.valueOf(tempTwo1[0]);
						          anzahlManufacturerKomplett = anzahlManufacturerKomplett + anzahl;
						     }
						     String tempTwo3[] = statManufacturerValuesArray[0].split("\\:");
						     long anzahlPlatz3 = Long.valueOf(tempTwo3[0]);
						     // As with the countries, the percent is long division before becoming
						     // a double: 250 of 1000 gives 25.0. The name is upper-cased with the
						     // default locale.
						     double myProzent = 100 * anzahlPlatz3 / anzahlManufacturerKomplett;
						         
						    amount = myRound(myProzent, 2) + " % " + context.getString(R.string.str_of_all_android_devices_owners_comes_from) + "\r\n" + 
											        tempTwo3[1].toUpperCase(Locale.getDefault()) + " - " + context.getString(R.string.str_rank_one);

								break;
							case 69://DoYouKnow
								
								String statManufacturerValues69 = 	settings.getString("statManufacturerValues", null);
								long anzahlManufacturerKomplett69 = 0;
	                            String statManufacturerValuesArray69[] = statManufacturerValues69.split("\\*");
	                            for(int i = 0; i < statManufacturerValuesArray69.length; i++)
	                            {
	                                String tempTwo69[] = statManufacturerValuesArray69[i].split("\\:");
	                              
	                                long anzahl = Long.valueOf(tempTwo69[0]);
	                                 anzahlManufacturerKomplett69 = anzahlManufacturerKomplett69 + anzahl;
	                            }
	                            // Entry 1 is rank two, over the same total.
	                            String tempTwo369[] = statManufacturerValuesArray69[1].split("\\:");
	                            long anzahlPlatz369 = Long.valueOf(tempTwo369[0]);
	                            double myProzent69 = 100 * anzahlPlatz369 / anzahlManufacturerKomplett69;
	                                
	                            amount = myRound(myProzent69, 2) + " % " + context.getString(R.string.str_of_all_android_devices_owners_comes_from) + "\r\n" + 
                                                tempTwo369[1].toUpperCase(Locale.getDefault()) + " - " + context.getString(R.string.str_rank_two);
								
								break;	
							case 70://DoYouKnow
								
								String statManufacturerValues70 = 	settings.getString("statManufacturerValues", null);
								long anzahlManufacturerKomplett70 = 0;
	                            String statManufacturerValuesArray70[] = statManufacturerValues70.split("\\*");
	                            for(int i = 0; i < statManufacturerValuesArray70.length; i++)
	                            {
	                                String tempTwo70[] = statManufacturerValuesArray70[i].split("\\:");
	                              
	                                long anzahl = Long.valueOf(tempTwo70[0]);
	                                 anzahlManufacturerKomplett70 = anzahlManufacturerKomplett70 + anzahl;
	                            }
	                            // Entry 2 is rank three, over the same total.
	                            String tempTwo370[] = statManufacturerValuesArray70[2].split("\\:");
	                             long anzahlPlatz370 = Long.valueOf(tempTwo370[0]);
	                            double myProzent70 = 100 * anzahlPlatz370 / anzahlManufacturerKomplett70;
	                                
	                            amount = myRound(myProzent70, 2) + " % " + context.getString(R.string.str_of_all_android_devices_owners_comes_from) + "\r\n" + 
                                                tempTwo370[1].toUpperCase(Locale.getDefault()) + " - " + context.getString(R.string.str_rank_three);
								
								
								break;		
							case 71:// PERM
								long anzahl_perm = 0, perm_komplett = 0;
								double averagePerm = 0;
								settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

								statValues = settings.getString("statValues", null);
								if (statValues == null) 
								{
									amount = "no Entry";
								} 
								else 
								{
									// Needs more than two characters before splitting. Field 19 is
									// read as an app count and a permission sum: 40 and 260 give
									// 6.5. The second myRound call leaves the already rounded
									// value unchanged.
									if(statValues.length() > 2)
									{
										tempTime = statValues.split("\\+");
								
								    	String perm[] =  tempTime[19].split("\\*");
								
								    	anzahl_perm = Long.valueOf(perm[0]);
								    	perm_komplett = Long.valueOf(perm[1]);
									
								    	averagePerm = myRound((double) perm_komplett / anzahl_perm, 2);
									
								    	amount = context.getString(R.string.str_each_app_has_an_average_of) + "\r\n"+ myRound(averagePerm, 2) + " " + context.getString(R.string.str_permissions3);
									}
									else
									{
										amount = "no Entry";
									}
								}
								
								break;
							case 72://DoYouKnow
								long anzahl_activities = 0, activities_komplett = 0;
								double averageActivities = 0;
								settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

                                statValues = settings.getString("statValues", null);
                                if (statValues == null) 
                                {
                                        amount = "no Entry";
                                } 
                                else 
                                {
                                	if(statValues.length() > 2)
                                	{
                                		tempTime = statValues.split("\\+");
										
										// Field 20 is read the same way as a count and an activity
										// sum.
										String activities[] =  tempTime[20].split("\\*");

                                        anzahl_activities = Long.valueOf(activities[0]);
                                        activities_komplett = Long.valueOf(activities[1]);

                                        averageActivities = myRound((double) activities_komplett / anzahl_activities, 2);
                                       
                                        amount = context.getString(R.string.str_each_app_has_an_average_of) + "\r\n"+ myRound(averageActivities, 2) + " " + context.getString(R.string.str_activities3);
                                	}
                                	else
                                	{
                                		amount = "no Entry";
                                    }
                                }
                                
								break;	
							case 73://DoYouKnow
								long anzahl_services = 0, services_komplett = 0;
								double averageServices = 0;
								settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

                                statValues = settings.getString("statValues", null);
                                if (statValues == null) 
                                {
                                        amount = "no Entry";
                                } 
                                else 
                                {
                                	if(statValues.length() > 2)
                                	{
                                		tempTime = statValues.split("\\+");
										
										// Field 21 is read as a count and a service sum.
										String services[] =  tempTime[21].split("\\*");

                                        anzahl_services = Long.valueOf(services[0]);
                                        services_komplett = Long.valueOf(services[1]);

                                        averageServices = myRound((double) services_komplett / anzahl_services, 2);
                                       
                                        amount = context.getString(R.string.str_each_app_has_an_average_of) + "\r\n"+ myRound(averageServices, 2) + " " + context.getString(R.string.str_services3);
                                	}
                                	else
                                	{
                                		amount = "no Entry";
                                    }
                                }
                                
								break;	
							case 74://DoYouKnow
								long anzahl_receivers = 0, receivers_komplett = 0;
								double averageReceivers = 0;
								settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

                                statValues = settings.getString("statValues", null);
                                if (statValues == null) 
                                {
                                        amount = "no Entry";
                                }
                                else 
                                {
                                	if(statValues.length() > 2)
                                	{
                                		tempTime = statValues.split("\\+");
										
										// Field 22 is read as a count and a receiver sum.
										String receivers[] =  tempTime[22].split("\\*");

                                        anzahl_receivers = Long.valueOf(receivers[0]);
                                        receivers_komplett = Long.valueOf(receivers[1]);

                                        averageReceivers = myRound((double) receivers_komplett / anzahl_receivers, 2);
                                       
                                        amount = context.getString(R.string.str_each_app_has_an_average_of) + "\r\n"+ myRound(averageReceivers, 2) + " " + context.getString(R.string.str_receivers3);
                                	}
                                	else
                               		{
                                		amount = "no Entry";
                                    }
                                }
                                
								break;	
							case 75://DoYouKnow
								settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

                        		String statHighestPermissionsValues = settings.getString("statHighestPermissionsValues", null);
                        		// The three '*' are escaped because split takes a regex. The first
                        		// "***" block is split on '#' into the count and two text parts,
                        		// shown as the count and then "(part 2 - part 1)".
                        		String permRange[] = statHighestPermissionsValues.split("\\*\\*\\*");
                        		
                                String permRange2[] = permRange[0].split("\\#");
                                
                                int permissionAnzahl = Integer.valueOf(permRange2[0]).intValue();
                                amount = context.getString(R.string.str_the_highest_number_of_permissions_by_an_app_was) + " " +  permissionAnzahl + "\r\n(" + permRange2[2] + " - " + permRange2[1] + ")";

								break;
							case 76://DoYouKnow
								settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

	                    		String statActivityRangeValues = settings.getString("statActivityRangeValues", null);
	                    		String permRange02[] = statActivityRangeValues.split("\\+");
	                    		
	                    		
	                            // Scans from the last bucket down and reports the index itself of
	                            // the first non-zero entry: "3+1+0" reports 1.
	                            for(int i = permRange02.length -1; i >= 0; i-- )
	                            {
	                            	int activityAnzahl = Integer.valueOf(permRange02[i]).intValue();
	                            	
	                            	if(activityAnzahl > 0)
	                            	{
	                            		amount = context.getString(R.string.str_the_highest_number_of_activities_by_an_app_was) + " " + i;
	                            		break;
	                            	}
	                            }
                        		
	                           
								break;
							case 77://DoYouKnow
								settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

	                    		String statServiceRangeValues = settings.getString("statServiceRangeValues", null);
	                    		String permRange03[] = statServiceRangeValues.split("\\+");
	                    		
	                    		
	                            // Same downward scan over statServiceRangeValues, reporting the
	                            // index of the highest non-zero bucket.
	                            for(int i = permRange03.length -1; i >= 0; i-- )
	                            {
	                            	int serviceAnzahl = Integer.valueOf(permRange03[i]).intValue();
	                            	
	                            	if(serviceAnzahl > 0)
	                            	{
	                            		amount = context.getString(R.string.str_the_highest_number_of_services_by_an_app_was) + " " + i;
	                            		break;
	                            	}
	                            }
                        		
	                            
								break;	
							case 78://DoYouKnow
								settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

	                    		String statReceiverRangeValues = settings.getString("statReceiverRangeValues", null);
	                    		String permRange04[] = statReceiverRangeValues.split("\\+");
	                    		
	                    		
	                            // Same downward scan over statReceiverRangeValues.
	                            for(int i = permRange04.length -1; i >= 0; i-- )
	                            {
	                            	int serviceAnzahl = Integer.valueOf(permRange04[i]).intValue();
	                            	
	                            	if(serviceAnzahl > 0)
	                            	{
	                            		amount = context.getString(R.string.str_the_highest_number_of_receivers_by_an_app_was) + " " + i;
	                            		break;
	                            	}
	                            }
							
							break;		
									
							case 79://DoYouKnow
								
								// STAT_27_hightestUptime is a single millisecond value, not a
								// pair, and is formatted by setTime.
								String upTime = setTime(context, Long.valueOf(STAT_27_hightestUptime));
								
								amount = context.getString(R.string.str_longest_up_time_of_an) + "\r\n" + upTime;
										 
								break;	
								
							case 80://DoYouKnow
								// temp[25] is the same field as STAT_26_sr_ram: seven
								// '*'-separated counts. One bucket's share of their sum is rounded
								// to one decimal, e.g. 50 of 400 gives 12.5. Cases 81 to 85 use
								// buckets 1 to 5, and bucket 6 only counts toward the total.
								String tmp25[] = temp[25].split("\\*");
								int anzahl_01 = Integer.valueOf(tmp25[0]);
								int anzahl_02 = Integer.valueOf(tmp25[1]);
								int anzahl_03 = Integer.valueOf(tmp25[2]);
								int anzahl_04 = Integer.valueOf(tmp25[3]);
								int anzahl_05 = Integer.valueOf(tmp25[4]);
								int anzahl_06 = Integer.valueOf(tmp25[5]);
								int anzahl_07 = Integer.valueOf(tmp25[6]);
								int anzahlSRRAMKomplett = anzahl_01 + anzahl_02 + anzahl_03 + anzahl_04 + anzahl_05 + anzahl_06 + anzahl_07;
							
								amount = myRound(100.0*anzahl_01 / anzahlSRRAMKomplett, 1 ) + "% " + context.getString(R.string.str_of_all_android_devices_has_4_gbyte);
								
								break;
							case 81://DoYouKnow
								String tmp81[] = temp[25].split("\\*");
								int anzahl_01_81 = Integer.valueOf(tmp81[0]);
								int anzahl_02_81 = Integer.valueOf(tmp81[1]);
								int anzahl_03_81 = Integer.valueOf(tmp81[2]);
								int anzahl_04_81 = Integer.valueOf(tmp81[3]);
								int anzahl_05_81 = Integer.valueOf(tmp81[4]);
								int anzahl_06_81 = Integer.valueOf(tmp81[5]);
								int anzahl_07_81 = Integer.valueOf(tmp81[6]);
								int anzahlSRRAMKomplett_81 = anzahl_01_81 + anzahl_02_81+ anzahl_03_81 + anzahl_04_81 + anzahl_05_81 + anzahl_06_81 + anzahl_07_81;
							
								// Bucket 1 over the seven-bucket total.
								amount = myRound(100.0*anzahl_02_81 / anzahlSRRAMKomplett_81, 1 ) + "% " + context.getString(R.string.str_of_all_android_devices_has_8_gbyte);
								
								break;
							case 82://DoYouKnow
								String tmp82[] = temp[25].split("\\*");
								int anzahl_01_82 = Integer.valueOf(tmp82[0]);
								int anzahl_02_82 = Integer.valueOf(tmp82[1]);
								int anzahl_03_82 = Integer.valueOf(tmp82[2]);
								int anzahl_04_82 = Integer.valueOf(tmp82[3]);
								int anzahl_05_82 = Integer.valueOf(tmp82[4]);
								int anzahl_06_82 = Integer.valueOf(tmp82[5]);
								int anzahl_07_82 = Integer.valueOf(tmp82[6]);
								int anzahlSRRAMKomplett_82 = anzahl_01_82 + anzahl_02_82+ anzahl_03_82 + anzahl_04_82 + anzahl_05_82 + anzahl_06_82 + anzahl_07_82;
							
								// Bucket 2 over the seven-bucket total.
								amount = myRound(100.0*anzahl_03_82 / anzahlSRRAMKomplett_82, 1 ) + "% " + context.getString(R.string.str_of_all_android_devices_has_16_gbyte);
								
								break;
							case 83://DoYouKnow
								String tmp83[] = temp[25].split("\\*");
								int anzahl_01_83 = Integer.valueOf(tmp83[0]);
								int anzahl_02_83 = Integer.valueOf(tmp83[1]);
								int anzahl_03_83 = Integer.valueOf(tmp83[2]);
								int anzahl_04_83 = Integer.valueOf(tmp83[3]);
								int anzahl_05_83 = Integer.valueOf(tmp83[4]);
								int anzahl_06_83 = Integer.valueOf(tmp83[5]);
								int anzahl_07_83 = Integer.valueOf(tmp83[6]);
								int anzahlSRRAMKomplett_83 = anzahl_01_83 + anzahl_02_83+ anzahl_03_83 + anzahl_04_83 + anzahl_05_83 + anzahl_06_83 + anzahl_07_83;
							
								// Bucket 3 over the seven-bucket total.
								amount = myRound(100.0*anzahl_04_83 / anzahlSRRAMKomplett_83, 1 ) + "% " + context.getString(R.string.str_of_all_android_devices_has_32_gbyte);
								
								break;
							case 84://DoYouKnow
								String tmp84[] = temp[25].split("\\*");
								int anzahl_01_84 = Integer.valueOf(tmp84[0]);
								int anzahl_02_84 = Integer.valueOf(tmp84[1]);
								int anzahl_03_84 = Integer.valueOf(tmp84[2]);
								int anzahl_04_84 = Integer.valueOf(tmp84[3]);
								int anzahl_05_84 = Integer.valueOf(tmp84[4]);
								int anzahl_06_84 = Integer.valueOf(tmp84[5]);
								int anzahl_07_84 = Integer.valueOf(tmp84[6]);
								int anzahlSRRAMKomplett_84 = anzahl_01_84 + anzahl_02_84+ anzahl_03_84 + anzahl_04_84 + anzahl_05_84 + anzahl_06_84 + anzahl_07_84;
							
								// Bucket 4 over the seven-bucket total.
								amount = myRound(100.0*anzahl_05_84 / anzahlSRRAMKomplett_84, 1 ) + "% " + context.getString(R.string.str_of_all_android_devices_has_64_gbyte);
								
								break;
							case 85://DoYouKnow
								String tmp85[] = temp[25].split("\\*");
								int anzahl_01_85 = Integer.valueOf(tmp85[0]);
								int anzahl_02_85 = Integer.valueOf(tmp85[1]);
								int anzahl_03_85 = Integer.valueOf(tmp85[2]);
								int anzahl_04_85 = Integer.valueOf(tmp85[3]);
								int anzahl_05_85 = Integer.valueOf(tmp85[4]);
								int anzahl_06_85 = Integer.valueOf(tmp85[5]);
								int anzahl_07_85 = Integer.valueOf(tmp85[6]);
								int anzahlSRRAMKomplett_85 = anzahl_01_85 + anzahl_02_85+ anzahl_03_85 + anzahl_04_85 + anzahl_05_85 + anzahl_06_85 + anzahl_07_85;
							
								// Bucket 5 over the seven-bucket total.
								amount = myRound(100.0*anzahl_06_85 / anzahlSRRAMKomplett_85, 1 ) + "% " + context.getString(R.string.str_of_all_android_devices_has_128_gbyte);
								
								break;
							default:
								// Indices outside 0 to 85 get an empty string rather than the
								// no-statistics text.
								amount = "";
								break;
						}
						
					}
				}
				else
				{
					// Reached when the read benchmark string is missing.
					amount = context.getString(R.string.str_no_statistic_values);
				}
			}
			else
			{
				// Reached when the write benchmark string is missing; the read string is then
				// never looked at.
				amount = context.getString(R.string.str_no_statistic_values);
			}
		}
		return amount;
	}

	/**
	 * The private constructor blocks instantiation; callers use the static getAnswer.
	 */
	private DoYouKnow() {}

}
