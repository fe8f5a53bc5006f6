// Stand-in for the Room database library (not the real one): its database utility under the shrunk
// name; a() drops the sync triggers before a migration (the schemas here declare no triggers of their
// own, so every trigger in the file is one).
package i1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static void a(j1.b_2 db) {
        SQLiteDatabase sqlite = ((k1.a_2) db).c;
        List<String> triggers = new ArrayList<>();
        Cursor cursor = sqlite.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"trigger"});
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // Room drops only its FTS sync triggers; this drops all.
        for (String trigger : triggers) {
            sqlite.execSQL("DROP TRIGGER IF EXISTS `" + trigger + "`");
        }
    }
}
