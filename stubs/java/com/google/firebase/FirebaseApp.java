// Stand-in for Firebase (not the real one): initialisation completes; no Firebase project is
// reached here.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
