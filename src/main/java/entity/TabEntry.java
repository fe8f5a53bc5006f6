package entity;

/**
 * One row of all_tabs: a tab opened in the browser, normal or incognito.
 */
public class TabEntry {
    public int id;
    public String title;
    public String url;
    public boolean isIncognito;
    public int scrollPosition;

    /**
     * Leaves every field at its default: id 0, null texts, false, position 0.
     */
    public TabEntry() {
    }

    public TabEntry(String title, String url, boolean isIncognito, int scrollPosition) {
        this.title = title;
        this.url = url;
        this.isIncognito = isIncognito;
        this.scrollPosition = scrollPosition;
    }
}
