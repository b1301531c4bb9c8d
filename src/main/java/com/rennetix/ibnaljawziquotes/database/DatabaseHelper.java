package com.rennetix.ibnaljawziquotes.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Ships a prebuilt database in assets under "database/" and copies it into the databases folder on
 * first use. It stays at version 1 with empty onCreate and onUpgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static String DATABASE_NAME = "ibnaljawzi.db";
    private static String databasePath = "";

    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        // Static, so each construction overwrites it. The existence check and the copy target this
        // folder plus DATABASE_NAME.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor query(String query) {
        SQLiteDatabase db = this.getWritableDatabase();

        return db.rawQuery(query, null);
    }

    /**
     * Check if database already exists to avoid copying it every time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    public boolean databaseExists() {
        // Only existence is checked, not size or content.
        File dbFile = new File(databasePath + DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    public void copyDatabase() throws IOException {
        //Open your local database as the input stream
        InputStream myInput = context.getAssets().open("database/" + DATABASE_NAME);

        String outFileName = databasePath + DATABASE_NAME;

        //Open the empty database as the output stream
        FileOutputStream myOutput = new FileOutputStream(outFileName);

        //Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream; zero-length reads write nothing.
        while ((length = myInput.read(buffer)) != -1) {
            if (length > 0) {
                myOutput.write(buffer, 0, length);
            }
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void executeSql(String sql) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
        // Closes after every statement; the next getWritableDatabase reopens it.
        db.close();
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDatabase() throws IOException {
        boolean dbExists = databaseExists();
        if (!dbExists) {
            //By calling this method an empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase().close();
            try {
                copyDatabase();
            } catch (Exception e) {
                // Any copy failure becomes an Error, which catch(Exception) or the IOException
                // catch in LoadDataTask does not catch.
                throw new Error("Error copying database (createDataBase)");
            }
        }
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    private boolean opened = false;
}
