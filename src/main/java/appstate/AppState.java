package appstate;

public class AppState {
    public static int current;
}
