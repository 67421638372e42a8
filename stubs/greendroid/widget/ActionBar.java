// Stand-in for the GreenDroid UI library's action bar, written for this project: a horizontal
// bar showing the title and then the added items in order; a click on an item is reported to the
// owning activity's a(item, position), position being the item's index (0 = first added).
package greendroid.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.fb.R;

public class ActionBar extends LinearLayout {
    private final TextView titleView;
    private final List<e> items = new ArrayList<e>();

    public ActionBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF333333);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine(true);
        titleView.setPadding(20, 0, 20, 0);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Makes the activity's window: a bar showing its title over the content, which takes the
     * rest of the height.
     */
    public static ActionBar showAbove(Activity activity, View content) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(VERTICAL);
        ActionBar bar = new ActionBar(activity);
        bar.setTitle(activity.getTitle());
        root.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        root.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        activity.setContentView(root);
        return bar;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnTitleViewClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    /**
     * Creates an item of the given class bound to this bar. It is shown once it is added.
     */
    public e a(Class<? extends e> itemClass) {
        e item;
        try {
            item = itemClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot create action bar item " + itemClass, ex);
        }
        item.d_3 = getContext();
        item.e_3 = this;
        return item;
    }

    /**
     * Creates a stock text item of the given type bound to this bar.
     */
    public e a(g type) {
        e item = a(e.class);
        item.b = type.label;
        return item;
    }

    /**
     * Adds the item after the ones already shown and wires its click.
     */
    public e a(final e item) {
        item.d_3 = getContext();
        item.e_3 = this;
        if (item.c_3 == null) {
            item.c_3 = item.b();
            item.c();
        }
        View target = item.c_3.findViewById(R.id.gd_action_bar_item);
        if (target == null) {
            target = item.c_3;
        }
        target.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
        items.add(item);
        addView(item.c_3);
        return item;
    }

    private void onItemClick(e item) {
        int position = items.indexOf(item);
        Context owner = getContext();
        if (owner instanceof greendroid.a.a) {
            ((greendroid.a.a) owner).a(item, position);
        } else if (owner instanceof greendroid.a.k) {
            ((greendroid.a.k) owner).a(item, position);
        }
    }
}
