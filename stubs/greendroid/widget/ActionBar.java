// Stand-in for the GreenDroid UI library's action bar, written for this project: a horizontal
// bar showing the title and then the added items in order; a click on an item is reported to the
// owning activity's onHandleActionBarItemClick(item, position), position being the item's index
// (0 = first added).
package greendroid.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import greendroid.app.GDActivity;
import greendroid.app.GDTabActivity;

import org.welsalor.fb.R;

public class ActionBar extends LinearLayout {
    private final TextView titleView;
    private final List<ActionBarItem> items = new ArrayList<ActionBarItem>();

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
    public ActionBarItem newActionBarItem(Class<? extends ActionBarItem> itemClass) {
        ActionBarItem item;
        try {
            item = itemClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot create action bar item " + itemClass, ex);
        }
        item.mContext = getContext();
        item.mActionBar = this;
        return item;
    }

    /**
     * Creates a stock text item of the given type bound to this bar.
     */
    public ActionBarItem newActionBarItem(ActionBarItem.Type type) {
        ActionBarItem item = newActionBarItem(ActionBarItem.class);
        item.mContentDescription = type.label;
        return item;
    }

    /**
     * Adds the item after the ones already shown and wires its click.
     */
    public ActionBarItem addItem(final ActionBarItem item) {
        item.mContext = getContext();
        item.mActionBar = this;
        if (item.mItemView == null) {
            item.mItemView = item.createItemView();
            item.prepareItemView();
        }
        View target = item.mItemView.findViewById(R.id.gd_action_bar_item);
        if (target == null) {
            target = item.mItemView;
        }
        target.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
        // This bar takes any number of items, unlike GreenDroid, which refuses items past its
        // maximum count and returns null for them.
        items.add(item);
        addView(item.mItemView);
        return item;
    }

    private void onItemClick(ActionBarItem item) {
        // This bar has no home button, unlike GreenDroid, so clicks only ever come from added
        // items.
        int position = items.indexOf(item);
        Context owner = getContext();
        if (owner instanceof GDActivity) {
            ((GDActivity) owner).onHandleActionBarItemClick(item, position);
        } else if (owner instanceof GDTabActivity) {
            ((GDTabActivity) owner).onHandleActionBarItemClick(item, position);
        }
    }
}
