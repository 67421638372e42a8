// Stand-in for the GreenDroid UI library's action-bar item (obfuscated name e), written for this
// project: an item knows its context, its bar, its view and its label; the bar creates the view
// with b() and prepares it with c() when the item is added.
package greendroid.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class e {
    protected Context d_3;
    protected ViewGroup e_3;
    protected View c_3;
    protected CharSequence b;

    public e() {
    }

    /**
     * Creates the item view. The default is a plain text view; c() puts the label in it.
     */
    protected View b() {
        TextView view = new TextView(d_3);
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 0, 20, 0);
        view.setTextColor(0xFFFFFFFF);
        return view;
    }

    /**
     * Prepares the item view right after b() created it.
     */
    protected void c() {
        if (c_3 instanceof TextView) {
            ((TextView) c_3).setText(b);
        }
        c_3.setContentDescription(b);
    }

    /**
     * Called when the label changed after the view was created.
     */
    protected void e() {
        c_3.setContentDescription(b);
    }

    /**
     * Sets the label from a string resource. Before the item is added the view does not exist
     * yet, so the label is simply kept for c().
     */
    public e a(int stringResId) {
        b = d_3.getText(stringResId);
        if (c_3 != null) {
            e();
        }
        return this;
    }
}
