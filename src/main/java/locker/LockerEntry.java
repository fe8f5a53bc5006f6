package locker;

/**
 * One row of VaultDB's entries table.
 */
public class LockerEntry {
    /**
     * The strings start as null and duration starts as 0 until set.
     */
    public String id;
    public String model;
    public String oldPath;
    public String newPath;
    public long duration;
}
