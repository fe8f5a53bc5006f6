package service;

/**
 * Live pop-up count of each pop-up service: primary for VideoFirstService, secondary for
 * VideoSecondService, tertiary for VideothreeService. The starter sets its service's counter
 * before starting it; the service tears its window down only while the counter is 1.
 */
public class ServiceCounter {
    /**
     * The counts start at 0 in each process and are not saved across restarts.
     */
    public static int primaryCount;
    public static int secondaryCount;
    public static int tertiaryCount;
}
