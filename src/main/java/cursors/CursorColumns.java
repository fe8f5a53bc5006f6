/*
 * Looks up a cursor column's index by name; a column the cursor lacks throws instead of returning
 * -1.
 */
package cursors;

import android.database.Cursor;

public class CursorColumns {
    public static int indexOrThrow(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
