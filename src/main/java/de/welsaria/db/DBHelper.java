/*
 * Static database access for recipes, ingredients, categories, favorites and images, backed by the
 * bundled SQLite file that DBManager copies into place on first start. Every method builds its own
 * DBManager, takes the SQLiteDatabase from it, runs SQL, maps cursor rows into entity objects by
 * column index or name, and then closes the cursor and the connection before returning. No Java
 * state is shared between calls; the database file is the only shared state, so a flag written by
 * one method is seen by the next call of another. Callers may call the methods in any order.
 */
package de.welsaria.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.welsaria.entities.Bild;
import de.welsaria.entities.Kategorie;
import de.welsaria.entities.Rezept;
import de.welsaria.entities.RezeptZubereitung;
import de.welsaria.entities.RezeptZutat;
import de.welsaria.entities.Zutat;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper fuer alle Datenbankabfragen der gesamten Anwendung
 *
 */
public class DBHelper {
    /**
     * Einzelnes Rezept als Lieblingsrezept speichern/loeschen
     *
     * @param context
     * @param rezeptid
     * @param favorite
     */
    public static void setFavorite(Context context, int rezeptid, boolean favorite) {
        // The DBManager constructor already opens a connection, and closing it at the end of the
        // method ends this call's use of the database.
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();

        if (favorite) {
            // Stores the flag as the text '1' or '0'. getFavorites selects rows whose favorite
            // equals "1", and the other readers treat any integer other than 0 as a favorite.
            db.execSQL("UPDATE Rezept SET favorite='1' WHERE _ID = " + "\"" + rezeptid + "\"");
        } else {
            db.execSQL("UPDATE Rezept SET favorite='0' WHERE _ID = " + rezeptid + "");
        }

        dbhelper.close();
    }

    /**
     * Alle Favoriten loeschen
     * @param context
     */
    public static void deleteFavorites(Context context) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();

        // Clears the flag on every recipe row without a WHERE clause, so all favorites are removed
        // in one statement.
        db.execSQL("UPDATE Rezept SET favorite='0'");
        dbhelper.close();
    }

    /**
     * Bildeintrag zu einem Rezept in der Datenbank erstellen
     *
     * @param context
     * @param rezeptid
     * @param bild
     * @param user
     */
    public static void addBild(Context context, int rezeptid, Bild bild, String user) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();

        // Only file and the external flag are read from the Bild object; uuid, url and the other
        // fields stay unset in the new row.
        String file = bild.getFile();
        // Converts the boolean to 1 or 0, the form in which getBild and getRezept read it back
        // with getInt.
        int external = (bild.isExternal() ? 1 : 0);
        String website = "Die Cocktail App";

        // Values are passed as bind arguments. Because String.valueOf turns a null user or file
        // into the text "null", that text is stored instead of SQL NULL.
        db.execSQL("INSERT INTO Bilder(file, external, rezeptid, user, website) VALUES (?,?,?,?,?)",
                new Object[]{
                        String.valueOf(file),
                        String.valueOf(external),
                        String.valueOf(rezeptid),
                        String.valueOf(user),
                        website
                });

        dbhelper.close();
    }

    /**
     * Test, ob bestimmter Bildname bereits in Datenbank vorhanden
     *
     * @param context
     * @param file
     * @return
     */
    public static boolean imageExists(Context context, String file) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();

        // The file name is used as a LIKE pattern, so any % or _ in it acts as a wildcard.
        // SQLite's LIKE also ignores ASCII case, which means "A.jpg" matches a stored "a.jpg".
        Cursor cursor = db.rawQuery(
                "SELECT * FROM Bilder WHERE file LIKE ? LIMIT 1",
                new String[]{String.valueOf(file)}
        );

        // LIMIT 1 caps the count at 1, so the method returns true for one or more matching rows.
        if (cursor.getCount() > 0) {
            cursor.close();
            dbhelper.close();
            return true;
        } else {
            cursor.close();
            dbhelper.close();
            return false;
        }
    }

    /**
     * Liefert einzelnen Bildeintrag zu einem Rezept
     *
     * @param context
     * @param rezeptid
     * @return
     */
    public static Bild getBild(Context context, int rezeptid) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();

        // The join returns one row per image of the recipe. With LIMIT 1 and no ORDER BY, the row
        // chosen for a recipe that has several images is not fixed.
        Cursor cursor = db.rawQuery(
                "SELECT uuid, user, originalurl, website, url, external, file FROM Rezept r JOIN Bilder rz ON (r._ID = rz.rezeptid ) WHERE r._ID = " + rezeptid + " LIMIT 1",
                null
        );

        if (cursor.moveToNext()) {
            Bild bild = new Bild();
            bild.setUuid(cursor.getString(0));
            bild.setUser(cursor.getString(1));
            bild.setOriginalurl(cursor.getString(2));
            bild.setWebsite(cursor.getString(3));
            bild.setUrl(cursor.getString(4));
            // Zero means the image is not external; any other stored value means it is.
            bild.setExternal((cursor.getInt(5) == 0 ? false : true));
            bild.setFile(cursor.getString(6));

            dbhelper.close();
            cursor.close();

            return bild;
        } else {
            cursor.close();
            dbhelper.close();

            return null;
        }
    }

    /**
     * Alle Zutaten eines Typs auf verfuegbar bzw nicht verfuegbar setzen
     *
     * @param context
     * @param type
     * @param value
     */
    public static void setZutatGroupAvailable(Context context, int type, boolean value) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();

        // Changes every ingredient whose type equals the given value. For example, type 2 and
        // value true set avail to '1' on all rows of type 2.
        db.execSQL("UPDATE Zutat SET avail='" + (value == true ? 1 : 0) + "' WHERE type = " + type);

        dbhelper.close();
    }

    /**
     * Wert einzelner Zutat auf verfuegbar/nicht vorhanden setzen
     *
     * @param context
     * @param zutatid
     * @param value
     */
    public static void setZutatAvailable(Context context, int zutatid, boolean value) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();

        db.execSQL("UPDATE Zutat SET avail='" + (value == true ? 1 : 0) + "' WHERE _ID = " + zutatid);

        dbhelper.close();
    }

    /**
     * Alle Zutaten eines Typs ermitteln
     *
     * @param context
     * @param groupid
     * @return
     */
    public static ArrayList<Zutat> getZutaten(Context context, int groupid) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        ArrayList<Zutat> zutaten = new ArrayList<Zutat>();

        // The query matches type groupid + 1, whereas setZutatGroupAvailable matches the type as
        // passed. For example, groupid 0 returns the ingredients of type 1, sorted by title.
        Cursor cursor = db.rawQuery(
                "SELECT _ID, title, description, type, avail FROM Zutat z  WHERE type = \"" + (groupid + 1) + "\" ORDER BY title",
                null
        );

        while (cursor.moveToNext()) {
            Zutat zutat = new Zutat();
            zutat.setId(cursor.getInt(0));
            zutat.setTitle(cursor.getString(1));
            zutat.setDescription(cursor.getString(2));
            zutat.setType(cursor.getInt(3));
            // Only a stored 1 counts as available; 0 or any other value gives false.
            zutat.setAvailable((cursor.getInt(4) == 1 ? true : false));

            zutaten.add(zutat);
        }

        cursor.close();
        dbhelper.close();
        return zutaten;
    }

    /**
     * Einzelne Zutat ermitteln
     *
     * @param context
     * @param zutatid
     * @return
     */
    public static Zutat getZutat(Context context, int zutatid) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        // The _ID filter yields at most one row per id, so the ORDER BY has no effect on the
        // result.
        Cursor cursor = db.rawQuery(
                "SELECT _ID, title, description, type, avail FROM Zutat z  WHERE _ID = \"" + zutatid + "\" ORDER BY title",
                null
        );

        // When no ingredient has this id, the method skips the mapping and returns null.
        if (cursor.moveToNext()) {
            Zutat zutat = new Zutat();
            zutat.setId(cursor.getInt(0));
            zutat.setTitle(cursor.getString(1));
            zutat.setDescription(cursor.getString(2));
            zutat.setType(cursor.getInt(3));
            zutat.setAvailable((cursor.getInt(4) == 1 ? true : false));

            cursor.close();
            db.close();

            return zutat;
        }

        cursor.close();
        db.close();
        return null;
    }

    /**
     * Alle Detaildaten eines einzelnen Rezepts ermitteln
     * Speichern der Detaildaten als Rezept und Zurueckgeben des Rezeptobjekts
     *
     * @param context
     * @param rezeptid
     * @return
     */
    public static Rezept getRezept(Context context, int rezeptid) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Rezept rezept = new Rezept();

        // Rezepteintrag aus Datenbank laden
        Cursor cursor;
        // The base fields are read by column name from the first row. The three later queries fill
        // the ingredient, preparation and image lists of the same Rezept object.
        cursor = db.rawQuery("SELECT _ID, title, description, menge, schwierigkeit, favorite FROM Rezept WHERE _ID = " + rezeptid,
                null
        );
        cursor.moveToNext();

        rezept.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
        rezept.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        rezept.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        rezept.setMenge(cursor.getString(cursor.getColumnIndex("menge")));
        rezept.setSchwierigkeit(cursor.getString(cursor.getColumnIndex("schwierigkeit")));
        // Any favorite value other than 0 counts as true. This matches the '1' and '0' that
        // setFavorite writes.
        rezept.setFavorite((cursor.getInt(cursor.getColumnIndex("favorite")) == 0 ? false : true));

        List<RezeptZutat> zutaten = rezept.getZutaten();

        // Zutaten fuer Rezept laden
        cursor.close();
        // The inner join with Zutat drops any RezeptZutat row whose zutatid has no matching
        // ingredient. Rows come back in the database's order because there is no ORDER BY.
        cursor = db.rawQuery(
                "SELECT rz.title, rz.einheit, rz.menge, rz.addition, rz.zutatid, z.description, z.avail,z._ID FROM Rezept r JOIN RezeptZutat rz ON (r._ID = rz.rezeptid ) JOIN Zutat z ON (rz.zutatid = z._ID) WHERE r._ID = " + rezeptid,
                null
        );

        while (cursor.moveToNext()) {
            RezeptZutat zutat = new RezeptZutat();
            // The indexes follow the SELECT list: 0 title, 1 einheit, 2 menge, 3 addition, 5
            // z.description, 6 z.avail, 7 z._ID.
            zutat.setEinheit(cursor.getString(1));
            zutat.setTitle(cursor.getString(0));
            zutat.setMenge(cursor.getString(2));
            zutat.setAddition(cursor.getString(3));
            zutat.setDescription(cursor.getString(5));
            // The ingredient is marked available only when Zutat.avail is exactly 1.
            zutat.setAvailable(cursor.getInt(6) == 1);
            // The id is taken from Zutat._ID, which by the join condition equals rz.zutatid. It is
            // therefore the ingredient id, not the id of the link row.
            zutat.setId(cursor.getInt(7));

            zutaten.add(zutat);
        }

        // Zubereitungen laden
        List<RezeptZubereitung> zubereitungen = rezept.getZubereitung();

        cursor.close();
        // Preparation steps are added in the order SQLite returns them, because the query has no
        // ORDER BY.
        cursor = db.rawQuery(
                "SELECT rz.description FROM Rezept r JOIN RezeptZubereitung rz ON (r._ID = rz.rezeptid ) WHERE r._ID = " + rezeptid,
                null
        );

        while (cursor.moveToNext()) {
            RezeptZubereitung zubereitung = new RezeptZubereitung();
            zubereitung.setDescription(cursor.getString(0));

            zubereitungen.add(zubereitung);
        }

        // Bildeintraege ermitteln
        List<Bild> bilder = rezept.getBilder();

        cursor.close();
        // This is the same image query as in getBild, but without LIMIT, so every image of the
        // recipe is added.
        cursor = db.rawQuery(
                "SELECT uuid, user, originalurl, website, url, external, file FROM Rezept r JOIN Bilder rz ON (r._ID = rz.rezeptid ) WHERE r._ID = " + rezeptid,
                null
        );

        while (cursor.moveToNext()) {
            Bild bild = new Bild();
            bild.setUuid(cursor.getString(0));
            bild.setUser(cursor.getString(1));
            bild.setOriginalurl(cursor.getString(2));
            bild.setWebsite(cursor.getString(3));
            bild.setUrl(cursor.getString(4));
            bild.setExternal((cursor.getInt(5) == 0 ? false : true));
            bild.setFile(cursor.getString(6));

            bilder.add(bild);
        }

        cursor.close();
        dbhelper.close();
        return rezept;
    }

    /**
     * Ermitteln aller Rezepte, die mit den im Moment vorhandenen Zutaten gemacht werden koennen
     *
     * @param context
     * @return
     */
    public static List<Rezept> getAvailables(Context context) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        List<Rezept> Rezepte = new ArrayList<Rezept>();

        // The subquery collects every recipe that uses at least one ingredient with avail = 0, and
        // the outer query keeps the remaining recipes. Because the join with RezeptZutat is an
        // inner join, a recipe with no ingredient rows produces no group and never appears. For
        // example, a recipe with three ingredients that all have avail 1 returns num 3 and is
        // listed, while one missing ingredient excludes it.
        Cursor cursor = db.rawQuery(
                "SELECT r._ID, r.title, r.description, r.favorite,count(*) as num FROM Rezept as r JOIN RezeptZutat ON (r._ID = rezeptid) " +
                        "WHERE r._ID NOT IN (SELECT rezeptid FROM RezeptZutat as rz JOIN Zutat as z ON (rz.zutatid = z._ID) WHERE avail = 0 GROUP BY (rezeptid)) " +
                        "GROUP BY(rezeptid) ORDER BY r.title ",
                null
        );

        while (cursor.moveToNext()) {
            // Every group built by the join has at least one row, so this check passes for each
            // row the query returns.
            if (cursor.getInt(cursor.getColumnIndex("num")) > 0) {
                Rezept rezept = new Rezept();
                rezept.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
                rezept.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                rezept.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                rezept.setFavorite((cursor.getInt(cursor.getColumnIndex("favorite")) == 0 ? false : true));

                Rezepte.add(rezept);
            }
        }

        cursor.close();
        dbhelper.close();

        return Rezepte;
    }

    /**
     * Liefert alle Rezepte, die als Favoriten markiert sind, zurueck
     *
     * @param context the activity context
     * @return
     */
    public static List<Rezept> getFavorites(Context context) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        List<Rezept> Rezepte = new ArrayList<Rezept>();

        // The query compares with the string "1", the form setFavorite stores. Results are sorted
        // by title.
        Cursor cursor = db.rawQuery(
                "SELECT _ID, title, description, favorite FROM Rezept r  WHERE favorite = \"1\" ORDER BY title",
                null
        );

        while (cursor.moveToNext()) {
            Rezept rezept = new Rezept();
            rezept.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
            rezept.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            rezept.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            rezept.setFavorite((cursor.getInt(cursor.getColumnIndex("favorite")) == 0 ? false : true));

            Rezepte.add(rezept);
        }
        cursor.close();
        dbhelper.close();

        return Rezepte;
    }

    /**
     * Liefert alle Rezepte zu einer uebergebenen Kategorie zurueck
     *
     * @param context
     * @param kid
     * @return
     */
    public static List<Rezept> getRezepte(Context context, int kid) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        List<Rezept> Rezepte = new ArrayList<Rezept>();

        // The join returns one row for each link between a recipe and category kid. Duplicate
        // links would produce duplicate entries, since this query has no DISTINCT.
        Cursor cursor = db.rawQuery(
                "SELECT _ID, title, description, favorite FROM Rezept r JOIN RezeptKategorie ON (rezeptid = r._ID) WHERE kategorieid = " + kid + " ORDER BY title",
                null
        );

        while (cursor.moveToNext()) {
            Rezept rezept = new Rezept();
            rezept.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
            rezept.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            rezept.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            rezept.setFavorite((cursor.getInt(cursor.getColumnIndex("favorite")) == 0 ? false : true));

            Rezepte.add(rezept);
        }

        cursor.close();
        dbhelper.close();

        return Rezepte;
    }

    /**
     * Liefert alle Rezepte zurueck, deren Titel den Suchbegriff enthaelt
     *
     * @param context
     * @param keywords
     * @return
     */
    public static List<Rezept> getRezepte(Context context, String keywords) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        List<Rezept> Rezepte = new ArrayList<Rezept>();

        // The keyword is wrapped in % and bound as a parameter, so "Gin" becomes "%Gin%" and
        // matches titles containing it, ignoring ASCII case. The join means only recipes with at
        // least one category are found. DISTINCT collapses the rows of a recipe that belongs to
        // several categories.
        Cursor cursor = db.rawQuery(
                "SELECT distinct _ID, title, description, favorite FROM Rezept r JOIN RezeptKategorie ON (rezeptid = r._ID) WHERE r.title LIKE ? ORDER BY title",
                new String[]{"%" + keywords + "%"}
        );
        // Each matching recipe is mapped by column name with only id, title, description and
        // favorite set. The ingredient, preparation and image lists stay empty here.
        while (cursor.moveToNext()) {
            Rezept rezept = new Rezept();
            rezept.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
            rezept.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            rezept.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            rezept.setFavorite((cursor.getInt(cursor.getColumnIndex("favorite")) == 0 ? false : true));

            Rezepte.add(rezept);
        }

        cursor.close();
        dbhelper.close();

        return Rezepte;
    }

    /**
     * Liefert einzelne Kategorie
     *
     * @param context
     * @param id
     * @return
     */
    public static Kategorie getCategory(Context context, int id) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Kategorie kategorie = null;

        // The method returns null when no category has this id, because kategorie is assigned only
        // inside the branch.
        Cursor cursor = db.rawQuery("SELECT _ID, title, description FROM Kategorie WHERE _ID = " + id, null);

        if (cursor.moveToNext()) {
            kategorie = new Kategorie();
            kategorie.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
            kategorie.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            kategorie.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        }
        cursor.close();
        dbhelper.close();
        return kategorie;
    }

    /**
     * Liefert alle Kategorien zurueck
     *
     * @param context
     * @return
     */
    public static List<Kategorie> getCategories(Context context) {
        DBManager dbhelper = new DBManager(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        List<Kategorie> Kategorien = new ArrayList<Kategorie>();

        // All categories are returned sorted by title. An empty table gives an empty list rather
        // than null.
        Cursor cursor = db.rawQuery("SELECT _ID, title, description FROM Kategorie ORDER BY title", null);
        while (cursor.moveToNext()) {
            Kategorie kategorie = new Kategorie();
            kategorie.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
            kategorie.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            kategorie.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            Kategorien.add(kategorie);
        }

        cursor.close();
        dbhelper.close();
        return Kategorien;
    }

}
