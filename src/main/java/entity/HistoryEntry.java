package entity;

/**
 * One row of search_history: a visited page and when it was visited.
 */
public class HistoryEntry {
    /**
     * The constructor leaves id at 0; only link, title and time are set.
     */
    public int id;
    public String link;
    public String title;
    public long time;

    public HistoryEntry(String link, String title, long time) {
        this.link = link;
        this.title = title;
        this.time = time;
    }
}
