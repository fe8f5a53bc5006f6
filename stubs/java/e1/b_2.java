// Stand-in for the shrunk Application base class of MyApplication (androidx MultiDexApplication
// under its shrunk name; multidex is not needed on this host, so it is a plain Application).
package e1;

import android.app.Application;

public class b_2 extends Application {
}
