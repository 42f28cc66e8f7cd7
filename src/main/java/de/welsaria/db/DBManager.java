package de.welsaria.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.welsaria.R;
import de.welsaria.helper.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Manager zum Anlegen und Auslesen der Datenbank
 *
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String TAG = "DbManager"; 					//LogCat tag

    /**
     * Overwritten in every constructor with the folder where SQLiteOpenHelper opens DB_NAME.
     */
    private static String DB_PATH = "/data/data/de.welsaria/databases/"; // Vorgabe fuer Pfad zur Datenbank
    private static final String DB_NAME = "rezepte.db"; 			// Datenbankname
    private static final Integer DB_VERSION = 1;					// Datenbankversion
    /**
     * Static, so it is shared by all instances within the process. Once a copy has happened, later
     * instances skip the preference check.
     */
    private static boolean created = false;							// Merker, ob die Datenbank schon erzeugt wurde

    /**
     * Copies the bundled database regardless of the stored flag, with this instance's connection
     * closed meanwhile, then marks the first start as done if the copy succeeded.
     */
    public void forceRebuild() {
        this.close();
        boolean copied = this.createNewDatabase();
        this.open();
        if (!copied) {
            return;
        }
        SharedPreferences.Editor editor = Preferences.getEditorInstance(this.context);
        editor.putBoolean(Preferences.FIRSTSTART, false);
        editor.commit();

        created = true;
    }

    private final Context context;

    private SQLiteDatabase db;
    private DBManager dbManager;

    public DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        // Must be set before createNewDatabase runs below, because the copy target is built from
        // DB_PATH.
        DB_PATH = this.context.getDatabasePath(DB_NAME).getParent() + "/";

        // Wenn die Datenbank das erste Mal gestartet wird, ist in den
        // SharedPreferences der Eintrag "cocktailprefs.FIRSTSTART" nicht gesetzt.
        // Hier wird nachgesehen und wenn dieser nicht auf false gesetzt ist,
        // dann wird die Datenbank neu erzeugt.
        if (!created) {
            // A missing key counts as first start because of the default true, so a fresh install
            // copies the bundled database.
            boolean firststart = Preferences.getInstance(context).getBoolean(Preferences.FIRSTSTART, true);
            // A failed copy leaves the flag set, so the next start copies again.
            if (firststart && this.createNewDatabase()) {
                // The copy has to happen before open() further down. If it doesn't, the helper
                // would find no file, create an empty database and call onCreate, which adds no
                // tables.
                SharedPreferences.Editor editor = Preferences.getEditorInstance(this.context);
                editor.putBoolean(Preferences.FIRSTSTART, false);
                // commit writes synchronously, so the flag is stored before the constructor
                // continues.
                editor.commit();

                created = true;
            }
        }

        // open() calls getReadableDatabase through this field, so it must be assigned first.
        this.dbManager = this;
        this.open();
    }

    /**
     * Left empty because the schema and data come from the copied raw resource, not from SQL
     * statements.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0) {

    }

    /**
     * DB_VERSION is 1, so there are no upgrade steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * Oeffnen der Datenbank
     *
     * @return
     */
    public DBManager open() {
        this.db = dbManager.getReadableDatabase();
        return this;
    }

    /**
     * Schliessen der DB
     */
    @Override
    public void close() {
        // Only the database held in db is closed; afterwards db is null until open() runs again.
        this.db.close();
        this.db = null;
    }

    /**
     * Erzeugen der Datenbank, indem die Datenbank aus den Raw-Ressourcen in den echten
     * Ordner der App kopiert wird
     *
     * @return true, wenn die Kopie gelungen ist
     */
    public boolean createNewDatabase() {
        try {
            InputStream myInput;
            myInput = context.getResources().openRawResource(R.raw.rezepte);

            File f = new File(DB_PATH);
            // mkdir creates only the last directory level. The parent directory must already
            // exist.
            f.mkdir();
            File filename = new File(f, DB_NAME);

            if (!filename.exists()) {
                filename.createNewFile();
            }

            // FileOutputStream truncates an existing file, so a rebuild replaces all stored data,
            // including favorites and availability flags.
            OutputStream myOutput = new FileOutputStream(filename);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. The resource is copied in
            // chunks of up to 1024 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
            return true;
        } catch (Exception e) {
            // Errors are only printed; the result tells callers that the copy failed.
            e.printStackTrace();
            return false;
        }
    }
}
