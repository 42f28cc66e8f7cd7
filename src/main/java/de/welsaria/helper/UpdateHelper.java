/*
 * Brings an installed ingredient database up to the layout and data that the running app expects,
 * and records which app version last did so. The constructor reads the version stored after the
 * last update. doUpdate compares it with a fixed threshold and, if it is lower, runs three
 * database steps in a fixed order: data corrections on the Zutat and RezeptZutat tables, a rebuild
 * of Zutat with a new type column, and then the filling of that column. Each step opens its own
 * writable database and closes it again. After the steps, or straight away if none were needed,
 * the current versionCode from the package manager is saved under the same preference key, so the
 * steps are skipped on the next start.
 */
package de.welsaria.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import de.welsaria.db.DBManager;

import java.util.StringTokenizer;

/**
 * Holds the context, the progress receiver and the stored version snapshot. One instance is meant
 * for one doUpdate call, because the snapshot is read only once, in the constructor.
 */
public class UpdateHelper 
{
	/**
	 * Used to open each DBManager, to reach the Preferences store and to ask the package manager
	 * for the installed versionCode.
	 */
	private Context 		ctx;
	/**
	 * Receives a message and a percentage before each step of doUpdate, and one percentage per
	 * statement while the type values are written.
	 */
	private ProgressCallback callback;
	/**
	 * The versionCode saved after the last update, or 0 if nothing was ever saved. It is not
	 * refreshed after doUpdate writes the new value, so a second doUpdate on the same instance
	 * would run the steps again.
	 */
	private int             oldVersion;
	
	
	/**
	 * Only reads state here; no database work happens until doUpdate is called.
	 */
	public UpdateHelper(Context ctx,ProgressCallback callback)
	{
		this.ctx=ctx;
		this.callback=callback;
		// The default of 0 lies below every threshold in doUpdate, so a first install with no
		// stored key runs all update steps.
		this.oldVersion = Preferences.getInstance(ctx).getInt(Preferences.OLDVERSION, 0);
	}	
	
	/**
	 * Schritte für Update 
	 * 
	 */
	public void doUpdate()
	{
		try
		{
			// A stored value of 2011083000 or less, or 0 or -1, runs the block. A stored
			// 2011083001 or higher skips it. For example, after a successful run saves versionCode
			// 2011083001, the next start finds oldVersion == 2011083001 and skips the block.
			if(oldVersion < 2011083001) 
			{
				System.out.println("################################");
				System.out.println("UPDATE 2011083001");
				System.out.println("################################");
				
				// Corrections go first, while Zutat still has its old layout. The rows deleted
				// here are therefore never copied into the rebuilt table in the next step.
				callback.callback("Korrigiere Fehler...",20);
				corrections2011082801();
				
				// The type column must exist before insertNewValues2011082801 writes to it, so
				// this step has to run before the next one. Every copied row gets avail 0 here,
				// and type stays NULL until the following step fills it.
				callback.callback("Aktualisiere Struktur",40);
				updateTableStructure2011082801();
				
				// The 0 resets the progress display. From here on, insertNewValues2011082801
				// reports its own percentages with null text.
				callback.callback("Aktualisiere Zutaten",0);
				insertNewValues2011082801();
			}
			
			// Runs whether or not the update block ran, so the stored value always follows the
			// installed versionCode. If any step above throws, control jumps to the catch and this
			// save is skipped, so the whole block runs again on the next doUpdate.
			SharedPreferences.Editor editor = Preferences.getEditorInstance(ctx);
			// If getVersionNumber falls back to -1, then -1 is stored. That is below the
			// threshold, so the update steps would run again on the next start.
			editor.putInt(Preferences.OLDVERSION, getVersionNumber(ctx));
			editor.commit();
		}
		catch(Exception e)
		{
			// Exceptions from any step end up here and are only printed. doUpdate returns
			// normally, and the caller gets no signal that the update failed.
			e.printStackTrace();
		}
	}
	
	/**
	 * Typ der Zutaten setzen
	 * 
	 */
	private void insertNewValues2011082801()
	{
		// A separate DBManager and connection are used for this step. The connection is closed at
		// the end of the method, after VACUUM.
		DBManager dbm       = new DBManager(ctx);
		SQLiteDatabase db   = dbm.getWritableDatabase();
		
		// One UPDATE per ingredient _ID from 1 to 423, each ending in a semicolon. The quoted
		// digits are stored into a column declared NUMERIC, and SQLite's numeric affinity converts
		// text such as '1' to the integer 1. An _ID with no matching row, such as those removed in
		// corrections2011082801, updates nothing and raises no error.
		String query = ""
			+"UPDATE Zutat SET type='1' WHERE _ID=1;"
			+"UPDATE Zutat SET type='1' WHERE _ID=2;"
			+"UPDATE Zutat SET type='1' WHERE _ID=3;"
			+"UPDATE Zutat SET type='1' WHERE _ID=4;"
			+"UPDATE Zutat SET type='1' WHERE _ID=5;"
			+"UPDATE Zutat SET type='2' WHERE _ID=6;"
			+"UPDATE Zutat SET type='2' WHERE _ID=7;"
			+"UPDATE Zutat SET type='3' WHERE _ID=8;"
			+"UPDATE Zutat SET type='9' WHERE _ID=9;"
			+"UPDATE Zutat SET type='1' WHERE _ID=10;"
			+"UPDATE Zutat SET type='4' WHERE _ID=11;"
			+"UPDATE Zutat SET type='3' WHERE _ID=12;"
			+"UPDATE Zutat SET type='3' WHERE _ID=13;"
			+"UPDATE Zutat SET type='3' WHERE _ID=14;"
			+"UPDATE Zutat SET type='9' WHERE _ID=15;"
			+"UPDATE Zutat SET type='9' WHERE _ID=16;"
			+"UPDATE Zutat SET type='2' WHERE _ID=17;"
			+"UPDATE Zutat SET type='1' WHERE _ID=18;"
			+"UPDATE Zutat SET type='3' WHERE _ID=19;"
			+"UPDATE Zutat SET type='3' WHERE _ID=20;"
			+"UPDATE Zutat SET type='4' WHERE _ID=21;"
			+"UPDATE Zutat SET type='3' WHERE _ID=22;"
			+"UPDATE Zutat SET type='2' WHERE _ID=23;"
			+"UPDATE Zutat SET type='1' WHERE _ID=24;"
			+"UPDATE Zutat SET type='7' WHERE _ID=25;"
			+"UPDATE Zutat SET type='1' WHERE _ID=26;"
			+"UPDATE Zutat SET type='2' WHERE _ID=27;"
			+"UPDATE Zutat SET type='3' WHERE _ID=28;"
			+"UPDATE Zutat SET type='3' WHERE _ID=29;"
			+"UPDATE Zutat SET type='3' WHERE _ID=30;"
			+"UPDATE Zutat SET type='1' WHERE _ID=31;"
			+"UPDATE Zutat SET type='4' WHERE _ID=32;"
			+"UPDATE Zutat SET type='3' WHERE _ID=33;"
			+"UPDATE Zutat SET type='9' WHERE _ID=34;"
			+"UPDATE Zutat SET type='2' WHERE _ID=35;"
			+"UPDATE Zutat SET type='2' WHERE _ID=36;"
			+"UPDATE Zutat SET type='2' WHERE _ID=37;"
			+"UPDATE Zutat SET type='7' WHERE _ID=38;"
			+"UPDATE Zutat SET type='8' WHERE _ID=39;"
			+"UPDATE Zutat SET type='4' WHERE _ID=40;"
			+"UPDATE Zutat SET type='2' WHERE _ID=41;"
			+"UPDATE Zutat SET type='2' WHERE _ID=42;"
			+"UPDATE Zutat SET type='1' WHERE _ID=43;"
			+"UPDATE Zutat SET type='2' WHERE _ID=44;"
			+"UPDATE Zutat SET type='1' WHERE _ID=45;"
			+"UPDATE Zutat SET type='1' WHERE _ID=46;"
			+"UPDATE Zutat SET type='3' WHERE _ID=47;"
			+"UPDATE Zutat SET type='9' WHERE _ID=48;"
			+"UPDATE Zutat SET type='3' WHERE _ID=49;"
			+"UPDATE Zutat SET type='4' WHERE _ID=50;"
			+"UPDATE Zutat SET type='2' WHERE _ID=51;"
			+"UPDATE Zutat SET type='7' WHERE _ID=52;"
			+"UPDATE Zutat SET type='9' WHERE _ID=53;"
			+"UPDATE Zutat SET type='3' WHERE _ID=54;"
			+"UPDATE Zutat SET type='2' WHERE _ID=55;"
			+"UPDATE Zutat SET type='2' WHERE _ID=56;"
			+"UPDATE Zutat SET type='9' WHERE _ID=57;"
			+"UPDATE Zutat SET type='2' WHERE _ID=58;"
			+"UPDATE Zutat SET type='1' WHERE _ID=59;"
			+"UPDATE Zutat SET type='9' WHERE _ID=60;"
			+"UPDATE Zutat SET type='8' WHERE _ID=61;"
			+"UPDATE Zutat SET type='2' WHERE _ID=62;"
			+"UPDATE Zutat SET type='1' WHERE _ID=63;"
			+"UPDATE Zutat SET type='2' WHERE _ID=64;"
			+"UPDATE Zutat SET type='4' WHERE _ID=65;"
			+"UPDATE Zutat SET type='4' WHERE _ID=66;"
			+"UPDATE Zutat SET type='7' WHERE _ID=67;"
			+"UPDATE Zutat SET type='9' WHERE _ID=68;"
			+"UPDATE Zutat SET type='2' WHERE _ID=69;"
			+"UPDATE Zutat SET type='3' WHERE _ID=70;"
			+"UPDATE Zutat SET type='1' WHERE _ID=71;"
			+"UPDATE Zutat SET type='2' WHERE _ID=72;"
			+"UPDATE Zutat SET type='2' WHERE _ID=73;"
			+"UPDATE Zutat SET type='2' WHERE _ID=74;"
			+"UPDATE Zutat SET type='3' WHERE _ID=75;"
			+"UPDATE Zutat SET type='1' WHERE _ID=76;"
			+"UPDATE Zutat SET type='3' WHERE _ID=77;"
			+"UPDATE Zutat SET type='2' WHERE _ID=78;"
			+"UPDATE Zutat SET type='7' WHERE _ID=79;"
			+"UPDATE Zutat SET type='2' WHERE _ID=80;"
			+"UPDATE Zutat SET type='9' WHERE _ID=81;"
			+"UPDATE Zutat SET type='9' WHERE _ID=82;"
			+"UPDATE Zutat SET type='4' WHERE _ID=83;"
			+"UPDATE Zutat SET type='2' WHERE _ID=84;"
			+"UPDATE Zutat SET type='1' WHERE _ID=85;"
			+"UPDATE Zutat SET type='7' WHERE _ID=86;"
			+"UPDATE Zutat SET type='1' WHERE _ID=87;"
			+"UPDATE Zutat SET type='1' WHERE _ID=88;"
			+"UPDATE Zutat SET type='9' WHERE _ID=89;"
			+"UPDATE Zutat SET type='1' WHERE _ID=90;"
			+"UPDATE Zutat SET type='7' WHERE _ID=91;"
			+"UPDATE Zutat SET type='8' WHERE _ID=92;"
			+"UPDATE Zutat SET type='9' WHERE _ID=93;"
			+"UPDATE Zutat SET type='4' WHERE _ID=94;"
			+"UPDATE Zutat SET type='2' WHERE _ID=95;"
			+"UPDATE Zutat SET type='7' WHERE _ID=96;"
			+"UPDATE Zutat SET type='1' WHERE _ID=97;"
			+"UPDATE Zutat SET type='3' WHERE _ID=98;"
			+"UPDATE Zutat SET type='9' WHERE _ID=99;"
			+"UPDATE Zutat SET type='7' WHERE _ID=100;"
			+"UPDATE Zutat SET type='1' WHERE _ID=101;"
			+"UPDATE Zutat SET type='3' WHERE _ID=102;"
			+"UPDATE Zutat SET type='3' WHERE _ID=103;"
			+"UPDATE Zutat SET type='1' WHERE _ID=104;"
			+"UPDATE Zutat SET type='2' WHERE _ID=105;"
			+"UPDATE Zutat SET type='3' WHERE _ID=106;"
			+"UPDATE Zutat SET type='2' WHERE _ID=107;"
			+"UPDATE Zutat SET type='3' WHERE _ID=108;"
			+"UPDATE Zutat SET type='3' WHERE _ID=109;"
			+"UPDATE Zutat SET type='2' WHERE _ID=110;"
			+"UPDATE Zutat SET type='5' WHERE _ID=111;"
			+"UPDATE Zutat SET type='3' WHERE _ID=112;"
			+"UPDATE Zutat SET type='2' WHERE _ID=113;"
			+"UPDATE Zutat SET type='8' WHERE _ID=114;"
			+"UPDATE Zutat SET type='1' WHERE _ID=115;"
			+"UPDATE Zutat SET type='9' WHERE _ID=116;"
			+"UPDATE Zutat SET type='7' WHERE _ID=117;"
			+"UPDATE Zutat SET type='2' WHERE _ID=118;"
			+"UPDATE Zutat SET type='1' WHERE _ID=119;"
			+"UPDATE Zutat SET type='2' WHERE _ID=120;"
			+"UPDATE Zutat SET type='3' WHERE _ID=121;"
			+"UPDATE Zutat SET type='4' WHERE _ID=122;"
			+"UPDATE Zutat SET type='1' WHERE _ID=123;"
			+"UPDATE Zutat SET type='1' WHERE _ID=124;"
			+"UPDATE Zutat SET type='1' WHERE _ID=125;"
			+"UPDATE Zutat SET type='2' WHERE _ID=126;"
			+"UPDATE Zutat SET type='9' WHERE _ID=127;"
			+"UPDATE Zutat SET type='1' WHERE _ID=128;"
			+"UPDATE Zutat SET type='3' WHERE _ID=129;"
			+"UPDATE Zutat SET type='3' WHERE _ID=130;"
			+"UPDATE Zutat SET type='7' WHERE _ID=131;"
			+"UPDATE Zutat SET type='7' WHERE _ID=132;"
			+"UPDATE Zutat SET type='2' WHERE _ID=133;"
			+"UPDATE Zutat SET type='3' WHERE _ID=134;"
			+"UPDATE Zutat SET type='7' WHERE _ID=135;"
			+"UPDATE Zutat SET type='9' WHERE _ID=136;"
			+"UPDATE Zutat SET type='1' WHERE _ID=137;"
			+"UPDATE Zutat SET type='3' WHERE _ID=138;"
			+"UPDATE Zutat SET type='1' WHERE _ID=139;"
			+"UPDATE Zutat SET type='1' WHERE _ID=140;"
			+"UPDATE Zutat SET type='3' WHERE _ID=141;"
			+"UPDATE Zutat SET type='1' WHERE _ID=142;"
			+"UPDATE Zutat SET type='7' WHERE _ID=143;"
			+"UPDATE Zutat SET type='3' WHERE _ID=144;"
			+"UPDATE Zutat SET type='1' WHERE _ID=145;"
			+"UPDATE Zutat SET type='2' WHERE _ID=146;"
			+"UPDATE Zutat SET type='9' WHERE _ID=147;"
			+"UPDATE Zutat SET type='4' WHERE _ID=148;"
			+"UPDATE Zutat SET type='6' WHERE _ID=149;"
			+"UPDATE Zutat SET type='5' WHERE _ID=150;"
			+"UPDATE Zutat SET type='6' WHERE _ID=151;"
			+"UPDATE Zutat SET type='6' WHERE _ID=152;"
			+"UPDATE Zutat SET type='3' WHERE _ID=153;"
			+"UPDATE Zutat SET type='5' WHERE _ID=154;"
			+"UPDATE Zutat SET type='6' WHERE _ID=155;"
			+"UPDATE Zutat SET type='6' WHERE _ID=156;"
			+"UPDATE Zutat SET type='5' WHERE _ID=157;"
			+"UPDATE Zutat SET type='5' WHERE _ID=158;"
			+"UPDATE Zutat SET type='5' WHERE _ID=159;"
			+"UPDATE Zutat SET type='6' WHERE _ID=160;"
			+"UPDATE Zutat SET type='5' WHERE _ID=161;"
			+"UPDATE Zutat SET type='5' WHERE _ID=162;"
			+"UPDATE Zutat SET type='5' WHERE _ID=163;"
			+"UPDATE Zutat SET type='5' WHERE _ID=164;"
			+"UPDATE Zutat SET type='6' WHERE _ID=165;"
			+"UPDATE Zutat SET type='6' WHERE _ID=166;"
			+"UPDATE Zutat SET type='5' WHERE _ID=167;"
			+"UPDATE Zutat SET type='5' WHERE _ID=168;"
			+"UPDATE Zutat SET type='3' WHERE _ID=169;"
			+"UPDATE Zutat SET type='6' WHERE _ID=170;"
			+"UPDATE Zutat SET type='6' WHERE _ID=171;"
			+"UPDATE Zutat SET type='6' WHERE _ID=172;"
			+"UPDATE Zutat SET type='6' WHERE _ID=173;"
			+"UPDATE Zutat SET type='5' WHERE _ID=174;"
			+"UPDATE Zutat SET type='6' WHERE _ID=175;"
			+"UPDATE Zutat SET type='5' WHERE _ID=176;"
			+"UPDATE Zutat SET type='5' WHERE _ID=177;"
			+"UPDATE Zutat SET type='8' WHERE _ID=178;"
			+"UPDATE Zutat SET type='6' WHERE _ID=179;"
			+"UPDATE Zutat SET type='5' WHERE _ID=180;"
			+"UPDATE Zutat SET type='5' WHERE _ID=181;"
			+"UPDATE Zutat SET type='3' WHERE _ID=182;"
			+"UPDATE Zutat SET type='5' WHERE _ID=183;"
			+"UPDATE Zutat SET type='3' WHERE _ID=184;"
			+"UPDATE Zutat SET type='5' WHERE _ID=185;"
			+"UPDATE Zutat SET type='6' WHERE _ID=186;"
			+"UPDATE Zutat SET type='5' WHERE _ID=187;"
			+"UPDATE Zutat SET type='5' WHERE _ID=188;"
			+"UPDATE Zutat SET type='7' WHERE _ID=189;"
			+"UPDATE Zutat SET type='5' WHERE _ID=190;"
			+"UPDATE Zutat SET type='5' WHERE _ID=191;"
			+"UPDATE Zutat SET type='5' WHERE _ID=192;"
			+"UPDATE Zutat SET type='5' WHERE _ID=193;"
			+"UPDATE Zutat SET type='6' WHERE _ID=194;"
			+"UPDATE Zutat SET type='9' WHERE _ID=195;"
			+"UPDATE Zutat SET type='5' WHERE _ID=196;"
			+"UPDATE Zutat SET type='5' WHERE _ID=197;"
			+"UPDATE Zutat SET type='5' WHERE _ID=198;"
			+"UPDATE Zutat SET type='6' WHERE _ID=199;"
			+"UPDATE Zutat SET type='5' WHERE _ID=200;"
			+"UPDATE Zutat SET type='6' WHERE _ID=201;"
			+"UPDATE Zutat SET type='6' WHERE _ID=202;"
			+"UPDATE Zutat SET type='5' WHERE _ID=203;"
			+"UPDATE Zutat SET type='3' WHERE _ID=204;"
			+"UPDATE Zutat SET type='6' WHERE _ID=205;"
			+"UPDATE Zutat SET type='6' WHERE _ID=206;"
			+"UPDATE Zutat SET type='6' WHERE _ID=207;"
			+"UPDATE Zutat SET type='1' WHERE _ID=208;"
			+"UPDATE Zutat SET type='5' WHERE _ID=209;"
			+"UPDATE Zutat SET type='9' WHERE _ID=210;"
			+"UPDATE Zutat SET type='5' WHERE _ID=211;"
			+"UPDATE Zutat SET type='6' WHERE _ID=212;"
			+"UPDATE Zutat SET type='5' WHERE _ID=213;"
			+"UPDATE Zutat SET type='6' WHERE _ID=214;"
			+"UPDATE Zutat SET type='6' WHERE _ID=215;"
			+"UPDATE Zutat SET type='5' WHERE _ID=216;"
			+"UPDATE Zutat SET type='5' WHERE _ID=217;"
			+"UPDATE Zutat SET type='5' WHERE _ID=218;"
			+"UPDATE Zutat SET type='7' WHERE _ID=219;"
			+"UPDATE Zutat SET type='5' WHERE _ID=220;"
			+"UPDATE Zutat SET type='6' WHERE _ID=221;"
			+"UPDATE Zutat SET type='6' WHERE _ID=222;"
			+"UPDATE Zutat SET type='5' WHERE _ID=223;"
			+"UPDATE Zutat SET type='5' WHERE _ID=224;"
			+"UPDATE Zutat SET type='6' WHERE _ID=225;"
			+"UPDATE Zutat SET type='5' WHERE _ID=226;"
			+"UPDATE Zutat SET type='3' WHERE _ID=227;"
			+"UPDATE Zutat SET type='6' WHERE _ID=228;"
			+"UPDATE Zutat SET type='6' WHERE _ID=229;"
			+"UPDATE Zutat SET type='6' WHERE _ID=230;"
			+"UPDATE Zutat SET type='3' WHERE _ID=231;"
			+"UPDATE Zutat SET type='6' WHERE _ID=232;"
			+"UPDATE Zutat SET type='6' WHERE _ID=233;"
			+"UPDATE Zutat SET type='7' WHERE _ID=234;"
			+"UPDATE Zutat SET type='7' WHERE _ID=235;"
			+"UPDATE Zutat SET type='5' WHERE _ID=236;"
			+"UPDATE Zutat SET type='6' WHERE _ID=237;"
			+"UPDATE Zutat SET type='5' WHERE _ID=238;"
			+"UPDATE Zutat SET type='5' WHERE _ID=239;"
			+"UPDATE Zutat SET type='3' WHERE _ID=240;"
			+"UPDATE Zutat SET type='3' WHERE _ID=241;"
			+"UPDATE Zutat SET type='6' WHERE _ID=242;"
			+"UPDATE Zutat SET type='7' WHERE _ID=243;"
			+"UPDATE Zutat SET type='5' WHERE _ID=244;"
			+"UPDATE Zutat SET type='7' WHERE _ID=245;"
			+"UPDATE Zutat SET type='6' WHERE _ID=246;"
			+"UPDATE Zutat SET type='6' WHERE _ID=247;"
			+"UPDATE Zutat SET type='4' WHERE _ID=248;"
			+"UPDATE Zutat SET type='5' WHERE _ID=249;"
			+"UPDATE Zutat SET type='5' WHERE _ID=250;"
			+"UPDATE Zutat SET type='4' WHERE _ID=251;"
			+"UPDATE Zutat SET type='5' WHERE _ID=252;"
			+"UPDATE Zutat SET type='9' WHERE _ID=253;"
			+"UPDATE Zutat SET type='6' WHERE _ID=254;"
			+"UPDATE Zutat SET type='7' WHERE _ID=255;"
			+"UPDATE Zutat SET type='1' WHERE _ID=256;"
			+"UPDATE Zutat SET type='7' WHERE _ID=257;"
			+"UPDATE Zutat SET type='5' WHERE _ID=258;"
			+"UPDATE Zutat SET type='5' WHERE _ID=259;"
			+"UPDATE Zutat SET type='6' WHERE _ID=260;"
			+"UPDATE Zutat SET type='5' WHERE _ID=261;"
			+"UPDATE Zutat SET type='5' WHERE _ID=262;"
			+"UPDATE Zutat SET type='9' WHERE _ID=263;"
			+"UPDATE Zutat SET type='7' WHERE _ID=264;"
			+"UPDATE Zutat SET type='3' WHERE _ID=265;"
			+"UPDATE Zutat SET type='9' WHERE _ID=266;"
			+"UPDATE Zutat SET type='9' WHERE _ID=267;"
			+"UPDATE Zutat SET type='5' WHERE _ID=268;"
			+"UPDATE Zutat SET type='3' WHERE _ID=269;"
			+"UPDATE Zutat SET type='7' WHERE _ID=270;"
			+"UPDATE Zutat SET type='1' WHERE _ID=271;"
			+"UPDATE Zutat SET type='3' WHERE _ID=272;"
			+"UPDATE Zutat SET type='3' WHERE _ID=273;"
			+"UPDATE Zutat SET type='1' WHERE _ID=274;"
			+"UPDATE Zutat SET type='5' WHERE _ID=275;"
			+"UPDATE Zutat SET type='6' WHERE _ID=276;"
			+"UPDATE Zutat SET type='5' WHERE _ID=277;"
			+"UPDATE Zutat SET type='4' WHERE _ID=278;"
			+"UPDATE Zutat SET type='3' WHERE _ID=279;"
			+"UPDATE Zutat SET type='5' WHERE _ID=280;"
			+"UPDATE Zutat SET type='6' WHERE _ID=281;"
			+"UPDATE Zutat SET type='6' WHERE _ID=282;"
			+"UPDATE Zutat SET type='6' WHERE _ID=283;"
			+"UPDATE Zutat SET type='6' WHERE _ID=284;"
			+"UPDATE Zutat SET type='9' WHERE _ID=285;"
			+"UPDATE Zutat SET type='6' WHERE _ID=286;"
			+"UPDATE Zutat SET type='6' WHERE _ID=287;"
			+"UPDATE Zutat SET type='6' WHERE _ID=288;"
			+"UPDATE Zutat SET type='6' WHERE _ID=289;"
			+"UPDATE Zutat SET type='6' WHERE _ID=290;"
			+"UPDATE Zutat SET type='6' WHERE _ID=291;"
			+"UPDATE Zutat SET type='7' WHERE _ID=292;"
			+"UPDATE Zutat SET type='2' WHERE _ID=293;"
			+"UPDATE Zutat SET type='5' WHERE _ID=294;"
			+"UPDATE Zutat SET type='6' WHERE _ID=295;"
			+"UPDATE Zutat SET type='6' WHERE _ID=296;"
			+"UPDATE Zutat SET type='4' WHERE _ID=297;"
			+"UPDATE Zutat SET type='6' WHERE _ID=298;"
			+"UPDATE Zutat SET type='6' WHERE _ID=299;"
			+"UPDATE Zutat SET type='5' WHERE _ID=300;"
			+"UPDATE Zutat SET type='5' WHERE _ID=301;"
			+"UPDATE Zutat SET type='5' WHERE _ID=302;"
			+"UPDATE Zutat SET type='5' WHERE _ID=303;"
			+"UPDATE Zutat SET type='9' WHERE _ID=304;"
			+"UPDATE Zutat SET type='6' WHERE _ID=305;"
			+"UPDATE Zutat SET type='6' WHERE _ID=306;"
			+"UPDATE Zutat SET type='6' WHERE _ID=307;"
			+"UPDATE Zutat SET type='5' WHERE _ID=308;"
			+"UPDATE Zutat SET type='6' WHERE _ID=309;"
			+"UPDATE Zutat SET type='3' WHERE _ID=310;"
			+"UPDATE Zutat SET type='2' WHERE _ID=311;"
			+"UPDATE Zutat SET type='6' WHERE _ID=312;"
			+"UPDATE Zutat SET type='6' WHERE _ID=313;"
			+"UPDATE Zutat SET type='3' WHERE _ID=314;"
			+"UPDATE Zutat SET type='6' WHERE _ID=315;"
			+"UPDATE Zutat SET type='5' WHERE _ID=316;"
			+"UPDATE Zutat SET type='3' WHERE _ID=317;"
			+"UPDATE Zutat SET type='6' WHERE _ID=318;"
			+"UPDATE Zutat SET type='6' WHERE _ID=319;"
			+"UPDATE Zutat SET type='6' WHERE _ID=320;"
			+"UPDATE Zutat SET type='6' WHERE _ID=321;"
			+"UPDATE Zutat SET type='3' WHERE _ID=322;"
			+"UPDATE Zutat SET type='5' WHERE _ID=323;"
			+"UPDATE Zutat SET type='2' WHERE _ID=324;"
			+"UPDATE Zutat SET type='8' WHERE _ID=325;"
			+"UPDATE Zutat SET type='6' WHERE _ID=326;"
			+"UPDATE Zutat SET type='6' WHERE _ID=327;"
			+"UPDATE Zutat SET type='5' WHERE _ID=328;"
			+"UPDATE Zutat SET type='6' WHERE _ID=329;"
			+"UPDATE Zutat SET type='2' WHERE _ID=330;"
			+"UPDATE Zutat SET type='7' WHERE _ID=331;"
			+"UPDATE Zutat SET type='3' WHERE _ID=332;"
			+"UPDATE Zutat SET type='9' WHERE _ID=333;"
			+"UPDATE Zutat SET type='9' WHERE _ID=334;"
			+"UPDATE Zutat SET type='5' WHERE _ID=335;"
			+"UPDATE Zutat SET type='4' WHERE _ID=336;"
			+"UPDATE Zutat SET type='9' WHERE _ID=337;"
			+"UPDATE Zutat SET type='5' WHERE _ID=338;"
			+"UPDATE Zutat SET type='5' WHERE _ID=339;"
			+"UPDATE Zutat SET type='6' WHERE _ID=340;"
			+"UPDATE Zutat SET type='3' WHERE _ID=341;"
			+"UPDATE Zutat SET type='6' WHERE _ID=342;"
			+"UPDATE Zutat SET type='6' WHERE _ID=343;"
			+"UPDATE Zutat SET type='6' WHERE _ID=344;"
			+"UPDATE Zutat SET type='6' WHERE _ID=345;"
			+"UPDATE Zutat SET type='5' WHERE _ID=346;"
			+"UPDATE Zutat SET type='3' WHERE _ID=347;"
			+"UPDATE Zutat SET type='5' WHERE _ID=348;"
			+"UPDATE Zutat SET type='5' WHERE _ID=349;"
			+"UPDATE Zutat SET type='5' WHERE _ID=350;"
			+"UPDATE Zutat SET type='6' WHERE _ID=351;"
			+"UPDATE Zutat SET type='5' WHERE _ID=352;"
			+"UPDATE Zutat SET type='6' WHERE _ID=353;"
			+"UPDATE Zutat SET type='9' WHERE _ID=354;"
			+"UPDATE Zutat SET type='1' WHERE _ID=355;"
			+"UPDATE Zutat SET type='3' WHERE _ID=356;"
			+"UPDATE Zutat SET type='3' WHERE _ID=357;"
			+"UPDATE Zutat SET type='5' WHERE _ID=358;"
			+"UPDATE Zutat SET type='8' WHERE _ID=359;"
			+"UPDATE Zutat SET type='5' WHERE _ID=360;"
			+"UPDATE Zutat SET type='9' WHERE _ID=361;"
			+"UPDATE Zutat SET type='2' WHERE _ID=362;"
			+"UPDATE Zutat SET type='8' WHERE _ID=363;"
			+"UPDATE Zutat SET type='6' WHERE _ID=364;"
			+"UPDATE Zutat SET type='3' WHERE _ID=365;"
			+"UPDATE Zutat SET type='6' WHERE _ID=366;"
			+"UPDATE Zutat SET type='5' WHERE _ID=367;"
			+"UPDATE Zutat SET type='2' WHERE _ID=368;"
			+"UPDATE Zutat SET type='1' WHERE _ID=369;"
			+"UPDATE Zutat SET type='2' WHERE _ID=370;"
			+"UPDATE Zutat SET type='6' WHERE _ID=371;"
			+"UPDATE Zutat SET type='1' WHERE _ID=372;"
			+"UPDATE Zutat SET type='5' WHERE _ID=373;"
			+"UPDATE Zutat SET type='6' WHERE _ID=374;"
			+"UPDATE Zutat SET type='6' WHERE _ID=375;"
			+"UPDATE Zutat SET type='2' WHERE _ID=376;"
			+"UPDATE Zutat SET type='5' WHERE _ID=377;"
			+"UPDATE Zutat SET type='5' WHERE _ID=378;"
			+"UPDATE Zutat SET type='5' WHERE _ID=379;"
			+"UPDATE Zutat SET type='6' WHERE _ID=380;"
			+"UPDATE Zutat SET type='9' WHERE _ID=381;"
			+"UPDATE Zutat SET type='5' WHERE _ID=382;"
			+"UPDATE Zutat SET type='1' WHERE _ID=383;"
			+"UPDATE Zutat SET type='1' WHERE _ID=384;"
			+"UPDATE Zutat SET type='6' WHERE _ID=385;"
			+"UPDATE Zutat SET type='7' WHERE _ID=386;"
			+"UPDATE Zutat SET type='5' WHERE _ID=387;"
			+"UPDATE Zutat SET type='1' WHERE _ID=388;"
			+"UPDATE Zutat SET type='7' WHERE _ID=389;"
			+"UPDATE Zutat SET type='7' WHERE _ID=390;"
			+"UPDATE Zutat SET type='9' WHERE _ID=391;"
			+"UPDATE Zutat SET type='5' WHERE _ID=392;"
			+"UPDATE Zutat SET type='7' WHERE _ID=393;"
			+"UPDATE Zutat SET type='6' WHERE _ID=394;"
			+"UPDATE Zutat SET type='3' WHERE _ID=395;"
			+"UPDATE Zutat SET type='3' WHERE _ID=396;"
			+"UPDATE Zutat SET type='6' WHERE _ID=397;"
			+"UPDATE Zutat SET type='7' WHERE _ID=398;"
			+"UPDATE Zutat SET type='7' WHERE _ID=399;"
			+"UPDATE Zutat SET type='9' WHERE _ID=400;"
			+"UPDATE Zutat SET type='8' WHERE _ID=401;"
			+"UPDATE Zutat SET type='5' WHERE _ID=402;"
			+"UPDATE Zutat SET type='6' WHERE _ID=403;"
			+"UPDATE Zutat SET type='9' WHERE _ID=404;"
			+"UPDATE Zutat SET type='5' WHERE _ID=405;"
			+"UPDATE Zutat SET type='3' WHERE _ID=406;"
			+"UPDATE Zutat SET type='3' WHERE _ID=407;"
			+"UPDATE Zutat SET type='7' WHERE _ID=408;"
			+"UPDATE Zutat SET type='3' WHERE _ID=409;"
			+"UPDATE Zutat SET type='3' WHERE _ID=410;"
			+"UPDATE Zutat SET type='3' WHERE _ID=411;"
			+"UPDATE Zutat SET type='3' WHERE _ID=412;"
			+"UPDATE Zutat SET type='9' WHERE _ID=413;"
			+"UPDATE Zutat SET type='9' WHERE _ID=414;"
			+"UPDATE Zutat SET type='7' WHERE _ID=415;"
			+"UPDATE Zutat SET type='9' WHERE _ID=416;"
			+"UPDATE Zutat SET type='9' WHERE _ID=417;"
			+"UPDATE Zutat SET type='9' WHERE _ID=418;"
			+"UPDATE Zutat SET type='9' WHERE _ID=419;"
			+"UPDATE Zutat SET type='3' WHERE _ID=420;"
			+"UPDATE Zutat SET type='3' WHERE _ID=421;"
			+"UPDATE Zutat SET type='3' WHERE _ID=422;"
			+"UPDATE Zutat SET type='6' WHERE _ID=423;";

		// execSQL runs a single statement, so the batch is split on semicolons. StringTokenizer
		// skips empty tokens, so the trailing semicolon does not produce an empty statement.
		StringTokenizer st = new StringTokenizer(query,";");
		// Counted before the loop so that each percentage can be worked out against the total. The
		// value is 423 here, one token per UPDATE.
		int max=st.countTokens();
		int i=0;
		
		// All 423 updates are grouped into one transaction. They become permanent together when
		// endTransaction runs after setTransactionSuccessful, instead of each statement being
		// committed on its own.
		db.beginTransaction();
		while(st.hasMoreElements())
		{
			// Each token is one complete UPDATE statement without its semicolon.
			db.execSQL((String)(st.nextElement()));
			i++;
			// Integer division makes the percentage climb in whole steps. With max = 423, i = 4
			// gives 400/423 = 0, i = 5 gives 1, and i = 423 gives exactly 100. i*100 stays far
			// below the int limit. Because the loop body never runs when max is 0, the division by
			// max only happens when max is at least 1.
			callback.callback(null,(i*100)/max);
		}
		// Marks the transaction as successful, so endTransaction commits it instead of rolling it
		// back.
		db.setTransactionSuccessful();
		db.endTransaction();
		
		
		// SQLite refuses to VACUUM inside an open transaction, so this comes after endTransaction.
		// It rebuilds the database file after the table rebuild and the row updates.
		db.execSQL("VACUUM;");
		// Closes this step's connection. Nothing in the class uses it afterwards.
		db.close();
	}
	
	/**
	 * Tabelle um Spalte Typ erweitern
	 * 
	 */
	private void updateTableStructure2011082801()
	{
		// Another fresh connection. This step does not depend on any connection left open by
		// corrections2011082801, which closes its own.
		DBManager dbm       = new DBManager(ctx);
		SQLiteDatabase db   = dbm.getWritableDatabase();
		
		// Rebuilds Zutat instead of changing it in place. A new table with the extra type column
		// is created, and _ID, title and description are copied while avail is set to 0 for every
		// row and type is left NULL. The old table is then dropped and the new one takes its name.
		// The steps depend on their order: the copy must finish before the DROP, and the RENAME
		// only works once the name Zutat is free. The four statements run without an explicit
		// transaction.
		String query =	
			"CREATE TABLE t_new(_ID INTEGER PRIMARY KEY,title TEXT,description TEXT,avail NUMERIC,type NUMERIC);" +
			"INSERT INTO t_new(_ID,title,description,avail) SELECT _ID,title,description,0 FROM Zutat;" +
			"DROP TABLE Zutat;" +
			"ALTER TABLE t_new RENAME TO Zutat;";
		
		// String.split drops the trailing empty string after the last semicolon, so exactly four
		// statements run.
		String arrSql[] = query.split(";");
		try
		{
			for(String s:arrSql)
			{			
				db.execSQL(s);
			}
		}
		finally
		{
			// The table name Zutat now refers to the rebuilt table, which the next step updates
			// through a new connection. A failed statement closes the connection too.
			db.close();
		}
	}
	
	
	/**
	 * Fehlerkorrektur
	 */
	private void corrections2011082801()
	{
		// Runs against the Zutat table before the rebuild, while it still has its old columns.
		DBManager dbm       = new DBManager(ctx);
		SQLiteDatabase db   = dbm.getWritableDatabase();
		// Renames three ingredient titles by rowid and deletes the ingredients with _ID 252 and
		// 168. The last two statements then point every RezeptZutat row that referenced 168 or 252
		// at ingredient 111. Those recipe links would otherwise point to ingredients that no
		// longer exist, since no statement here removes them. Running the batch a second time
		// changes nothing further, because the deleted rows and the old references are already
		// gone.
		String query = ""
			+"UPDATE Zutat SET title='Cura\u00e7ao' WHERE rowid=360;"
			+"UPDATE Zutat SET title='Triple Sec' WHERE rowid=244;"
			+"UPDATE Zutat SET title='Blue Cura\u00e7ao' WHERE rowid=111;"
			+"DELETE FROM Zutat WHERE _ID=252;"
			+"DELETE FROM Zutat WHERE _ID=168;"
			+"UPDATE RezeptZutat SET zutatid='111' WHERE zutatid=168;"
			+"UPDATE RezeptZutat SET zutatid='111' WHERE zutatid=252;";
		
		// Same splitting as in updateTableStructure2011082801: the trailing semicolon adds no
		// empty entry, so seven statements run, one per execSQL call.
		String arrSql[] = query.split(";");
		try
		{
			for(String s:arrSql)
			{
				db.execSQL(s);
			}
		}
		finally
		{
			db.close();
		}
	}
	
	
	 /**
	  * Public and static, so the version can be read without building an UpdateHelper. Flags 0
	  * asks the package manager for the basic package record only, which is enough to read
	  * versionCode.
	  */
	 public static int getVersionNumber(Context ctx)
	 {
		 // -1 is returned when the lookup below fails. It is lower than any real version, so a
		 // stored -1 always meets the update condition in doUpdate.
		 int versionNumber = -1;
		 try
		 {
			 // Looks up the app's own package by its own name, so NameNotFoundException is the
			 // only checked failure handled here. It is swallowed, and the method then returns -1.
			 PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			 versionNumber           = packageInfo.versionCode;
		 }
		 catch (PackageManager.NameNotFoundException e) {}
	 
		 // This is the versionCode from the package record, or -1 if the lookup failed. doUpdate
		 // stores it as the new OLDVERSION.
		 return versionNumber;
	 }
}
