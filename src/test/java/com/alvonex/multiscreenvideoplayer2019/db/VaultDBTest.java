/*
 * Robolectric test of VaultDB, the instance returned by getInstance. It runs add, list, update,
 * existence check, delete and the locker-file listing as one sequence, and later assertions rely
 * on the rows left by earlier steps. The database is closed after the test.
 */
package com.alvonex.multiscreenvideoplayer2019.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import locker.LockerEntry;
import lockerfile.LockerFileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VaultDBTest {
    /**
     * getInstance returns a shared instance, so the close after the test is needed to release it.
     */
    private final VaultDB db = VaultDB.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    @Test
    public void addsListsUpdatesFindsAndRemovesEntries() {
        // a locker file is saved as the model text that getSerializableBytes gives
        String file = new String(db.getSerializableBytes(new LockerFileModel()));
        assertTrue(db.addLocker(entry("a", file, "/vault/a", 1000)));
        assertTrue(db.addLocker(entry("b", null, "/vault/b", 2000)));
        // an id already stored is left as it was
        assertTrue(db.addLocker(entry("a", "", "/vault/x", 5)));

        List<LockerEntry> all = db.getLocker();
        // Only two rows remain because the second add with id a kept the first row; the listing
        // returns a before b.
        assertEquals(2, all.size());
        LockerEntry a = all.get(0);
        assertEquals("a", a.id);
        assertEquals(file, a.model);
        assertEquals("/vault/a", a.newPath);
        assertEquals("/movies/a.mp4", a.oldPath);
        assertEquals(1000, a.duration);
        // Entry b was added with a null model, and it reads back as an empty string.
        assertEquals("", all.get(1).model);

        assertTrue(db.updateLocker(entry("b", null, "/vault/b2", 3000)));
        // Updating an id that is not stored returns false and adds nothing.
        assertFalse(db.updateLocker(entry("c", null, "/vault/c", 1)));
        assertEquals("/vault/b2", db.getLocker().get(1).newPath);
        assertEquals(3000, db.getLocker().get(1).duration);
        assertTrue(db.isValueExistInTable("b", VaultDB.TABLE_NAME));
        assertFalse(db.isValueExistInTable("c", VaultDB.TABLE_NAME));

        // only the entry whose model holds a locker file lists as one; a plain-text model is skipped
        assertTrue(db.addLocker(entry("c", "movie", "/vault/c", 1)));
        // Of a, b and c only a holds model text from getSerializableBytes, so exactly one locker
        // file is listed.
        assertEquals(1, db.getLockerFiles().size());

        assertTrue(db.deleteSingleRow("a"));
        // A second delete of the same id finds no row and returns false.
        assertFalse(db.deleteSingleRow("a"));
        assertEquals(2, db.getLocker().size());
        // With a gone, no remaining row holds a locker file.
        assertTrue(db.getLockerFiles().isEmpty());
        // an entry updated to hold a locker file lists as one
        assertTrue(db.updateLocker(entry("b", file, "/vault/b2", 3000)));
        assertEquals(1, db.getLockerFiles().size());
    }

    private static LockerEntry entry(String id, String model, String newPath, long duration) {
        LockerEntry e = new LockerEntry();
        e.id = id;
        e.model = model;
        e.newPath = newPath;
        e.oldPath = "/movies/" + id + ".mp4";
        e.duration = duration;
        return e;
    }
}
