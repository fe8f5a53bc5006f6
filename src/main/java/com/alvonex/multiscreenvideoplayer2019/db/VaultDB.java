/*
 * Stores locker entries in one SQLite table named entries inside a private database, one row per
 * id. getInstance must run first: it opens the database into a static handle that every instance
 * shares. The guarded methods return false or an empty list while that handle is null. The table
 * is created on demand by dropTable, which addLocker calls when the table does not exist yet;
 * dropTable also empties it. getLockerFiles turns the model column back into objects through
 * getSerializableModel, and close releases the handle so the next getInstance reopens it.
 */
package com.alvonex.multiscreenvideoplayer2019.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import locker.LockerEntry;
import lockerfile.LockerFileModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

@Keep
public class VaultDB {
    public static final String DATABASE = "Vault.db";

    public static final String TABLE_NAME = "entries";


    private static final String TAG = VaultDB.class.getName();
    /**
     * The column list after id, including the closing parenthesis, appended to CREATE TABLE in
     * dropTable. Its order (model, new_path, old_path, duration) is the order getLocker reads at
     * indexes 1 to 4.
     */
    private static final String SQL_ENTRY_COLUMNS = "model TEXT, new_path TEXT, old_path TEXT, duration LONG);";
    /**
     * Set together with dbHelper in getInstance and cleared together with it in close.
     */
    private static VaultDB instance = null;
    private final Context context;
    private static SQLiteDatabase dbHelper;

    public VaultDB(Context context) {
        this.context = context;
    }

    /**
     * Builds a full row from an entry and stores each null string as an empty string, so those
     * columns read back as non-null. It is used for both insert and update, so an update
     * overwrites every column.
     */
    private ContentValues addValues(LockerEntry locker) {

        ContentValues cv = new ContentValues();

        cv.put("id", locker.id == null ? "" : locker.id);

        cv.put("model", locker.model == null ? "" : locker.model);
        cv.put("old_path", locker.oldPath == null ? "" : locker.oldPath);
        cv.put("new_path", locker.newPath == null ? "" : locker.newPath);
        cv.put("duration", locker.duration);
        return cv;
    }

    public static VaultDB getInstance(Context ctx) {
        // Only the first call, at startup or after close, opens the database. Later calls return
        // the existing instance and ignore ctx.
        if (instance == null) {
            instance = new VaultDB(ctx);
            dbHelper = ctx.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
        }
        return instance;
    }

    private static boolean isTableAvailable() {
        // The table exists when sqlite_master has a row for it, which moveToFirst reports.
        String tableQuery = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'entries'";

        Cursor cursor = dbHelper.rawQuery(tableQuery,null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    public boolean addLocker(LockerEntry locker) {
        if (instance == null || dbHelper == null) {
            return false;
        }

        try {
            // The entry is inserted only when no row has this id. Adding a duplicate changes
            // nothing and still returns true.
            if (isTableAvailable()) {
                Log.d(TAG, "Table available");

                String checkDataQuery = "select * from " + TABLE_NAME + " where  id=?";
                String[] valuePass = {locker.id};
                Cursor cursor = dbHelper.rawQuery(checkDataQuery, valuePass);
                if (!cursor.moveToFirst()) {
                    Log.d(TAG, "Entering value in table");
                    ContentValues cv = addValues(locker);
                    dbHelper.insert(TABLE_NAME, null, cv);

                } else {
                    Log.d(TAG, "Value already in table");
                }
                cursor.close();


            } else {
                Log.d(TAG, "Creating table...and placing value");
                // dropTable creates the table here. The entry is then inserted without a duplicate
                // check because the table is new.
                dropTable();

                ContentValues cv = addValues(locker);
                dbHelper.insert(TABLE_NAME, null, cv);

            }


            // True means no exception was thrown, even when the id was already present and nothing
            // was inserted.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public void close() {
        Log.d(TAG, "close: db close");
        dbHelper.close();

        dbHelper = null;
        // Clearing both statics makes the next getInstance create a new instance and open a new
        // connection.
        instance = null;
    }

    public void deleteDB() {
        context.deleteDatabase(DATABASE);
    }

    public boolean deleteSingleRow(String id) {
        if (instance == null || dbHelper == null) {
            return false;
        }

        // The lookup runs first so the result tells whether anything was deleted: true only when a
        // row with this id existed.
        if (isValueExistInTable(id, TABLE_NAME)) {

            dbHelper.delete(TABLE_NAME, "id=?", new String[]{id});
            return true;
        } else {
            Log.d(TAG, "deleteSingleRow: value not exist");
            return false;
        }


    }

    public void dropTable() {

        if (instance == null || dbHelper == null) {
            return;
        }

        dbHelper.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // id is the primary key, and the lookups in addLocker, deleteSingleRow and updateLocker
        // match on it.
        dbHelper.execSQL("CREATE TABLE " + TABLE_NAME + " (id TEXT PRIMARY KEY," + SQL_ENTRY_COLUMNS);
    }

    public ArrayList<LockerEntry> getLocker() {
        if (instance == null || dbHelper == null) {
            return new ArrayList<>();
        }
        ArrayList<LockerEntry> lockers = new ArrayList<>();

        lockers.clear();
        if (isTableAvailable()) {
            // Columns are read by position and match the CREATE TABLE order: id, model, new_path,
            // old_path, duration. Changing the column order in dropTable would shift these fields.
            Cursor cursor = dbHelper.rawQuery("select * from " + TABLE_NAME, null);
            while (cursor.moveToNext()) {
                LockerEntry locker = new LockerEntry();
                locker.id = (cursor.getString(0));
                locker.model = (cursor.getString(1));
                locker.newPath = (cursor.getString(2));
                locker.oldPath = (cursor.getString(3));
                locker.duration = (cursor.getLong(4));
                lockers.add(locker);
            }
            cursor.close();
        }
        return lockers;
    }

    public ArrayList<LockerFileModel> getLockerFiles() {
        if (instance == null || dbHelper == null) {
            return new ArrayList<>();
        }
        ArrayList<LockerFileModel> files = new ArrayList<>();

        if (isTableAvailable()) {
            Cursor cursor = dbHelper.rawQuery("select * from " + TABLE_NAME, null);
            while (cursor.moveToNext()) {
                // Column 1 is model. A row whose model does not decode to an object gives null and
                // is skipped.
                LockerFileModel file = (LockerFileModel) getSerializableModel(cursor.getBlob(1));
                if (file != null) {
                    files.add(file);
                }
            }
            cursor.close();
        }
        return files;
    }

    /**
     * Returns the Base64 text of the serialised object, the form getSerializableModel reads and the
     * model column holds. This returns null if serialisation throws an IOException, for example
     * when the object is not Serializable.
     */
    public byte[] getSerializableBytes(Object serializableObject) {
        byte[] objectBytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(serializableObject);
            out.flush();
            objectBytes = Base64.encode(bos.toByteArray(), Base64.DEFAULT);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
        }
        return objectBytes;
    }

    /**
     * Reads the Base64 text of a serialised model. This returns null for null input, for bytes that
     * are not Base64 or not a valid serialised stream, and for an unknown class.
     */
    public Object getSerializableModel(byte[] objectBytes) {
        if (objectBytes == null)
            return null;
        ObjectInput in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(objectBytes, Base64.DEFAULT)));
            return in.readObject();

        } catch (ClassNotFoundException | IOException | IllegalArgumentException ex) {
            ex.printStackTrace();

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public boolean isValueExistInTable(String valueToFind, String table) {
        // The table name is concatenated into the query, while the id is bound as a parameter. Any
        // error, such as a missing table, is reported as not found.
        String query = "select * from " + table + " where  id=?";
        try {
            Cursor c = dbHelper.rawQuery(query, new String[]{valueToFind});

            // try-with-resources closes the cursor after moveToFirst, whatever it returns.
            try (c) {
                return c.moveToFirst();
            }
        } catch (Exception e) {
            Log.d(TAG, "valueExist: value is not exist in table");
            return false;
        }
    }

    public boolean updateLocker(LockerEntry locker) {
        try {

            String query = "select * from " + TABLE_NAME + " where  id=?";
            String[] valuePass = {locker.id};

            // Only an existing row is updated, found by the same id lookup; otherwise false is
            // returned. The handle is not checked first, so a null handle ends in the catch below
            // and also returns false.
            try (Cursor cursor = dbHelper.rawQuery(query, valuePass)) {

                if (cursor.moveToFirst()) {
                    ContentValues cv = addValues(locker);
                    dbHelper.update(TABLE_NAME, cv, "id=?", new String[]{locker.id});

                    return true;
                } else {
                    String str = "update: " + locker.id + " KEY NOT EXIST IN TABLE FOR UPDATE VALUE";

                    Log.d(TAG, str);

                    return false;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            String str = "update: " + e.getMessage();

            Log.d(TAG, str);
            return false;
        }
    }
}
