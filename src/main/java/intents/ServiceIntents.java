package intents;

import android.content.Intent;

/**
 * The Intent that started the running pop-up service; the pop-up stops the service it names when
 * its window is removed.
 */
public class ServiceIntents {
    public static Intent serviceIntent;
}
