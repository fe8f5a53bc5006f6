// Stand-in for the material dialog builder under the name the app's shrunk build gave it: hands on
// to the served appcompat AlertDialog.Builder. b(View): the view, a(CharSequence): the title,
// field a.g: the message.
package q8;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class b_2 extends AlertDialog.Builder {
    public final Params a = new Params();

    public b_2(Context context) {
        super(context);
    }

    public b_2 b(View view) {
        setView(view);
        return this;
    }

    public b_2 a(CharSequence title) {
        setTitle(title);
        return this;
    }

    @Override
    public AlertDialog create() {
        if (a.g != null) {
            setMessage(a.g);
        }
        return super.create();
    }

    public static class Params {
        public CharSequence g;
    }
}
