/*
 * Builds a bordered vertical panel with a header row (arrow, bold title, stretching spacer, action
 * area) over a white content container that can be collapsed. Tapping the arrow or the spacer
 * calls toggle, which flips the state, stores it in Preferences under the title text and refreshes
 * the arrow and the container's visibility. The stored value is read back at construction. Content
 * is either added views, a single message, or an inflated list whose height is set to the sum of
 * its rows so that every row shows.
 */
package org.welsalor.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.welsalor.base.AppManager;
import org.welsalor.base.Preferences;
import org.welsalor.base.R;
import org.welsalor.base.util.DisplayUtil;

public class CollapsibleListView extends LinearLayout
{
    private LinearLayout actionArea;
	private LinearLayout contentContainer;
	private TextView titleView;
	/**
	 * True hides contentContainer; kept equal to the Preferences value under titleText.
	 */
	private boolean collapsed;
	private ImageView arrowIcon;
    /**
     * Title passed to the constructor and used as the Preferences key; null turns collapsing off.
     * setTitle changes only the shown text, never this key.
     */
    private String titleText;
    /**
     * Assigned only by setEmptyMessage, so that must run before setListAdapter or
     * setListClickListener.
     */
    private ListView listView;

    public CollapsibleListView(Context context, String title) {
        super(context);
        titleText = title;
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.head_content_view_background);

        int padding = dpToPx(2);
        setPadding(padding, padding, padding, padding);

        // The 10dp margin is halved, giving 5dp on every side.
        int margin = dpToPx( 10 );
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = margin / 2;
        params.bottomMargin = margin / 2;
        params.leftMargin = margin / 2;
        params.rightMargin = margin / 2;
        setLayoutParams(params);

        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setGravity(Gravity.CENTER_VERTICAL);
        addView(header);

        arrowIcon = new ImageView(context);
        arrowIcon.setOnClickListener(new ToggleClickListener(this));
        arrowIcon.setPadding(0, dpToPx(5), dpToPx(3), dpToPx(5));
        // The arrow column is a fixed 24dp wide.
        LayoutParams arrowParams = new LayoutParams(dpToPx( 24 ), LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        arrowIcon.setLayoutParams(arrowParams);
        header.addView(arrowIcon);

        titleView = new TextView(context);
        // The title is clickable but runs only what setTitleClickListener installs; it does not
        // toggle.
        titleView.setClickable(true);
        titleView.setSingleLine();
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);

        int smallPadding = dpToPx(3);
        titleView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        header.addView(titleView);

        // Zero width with weight 1 lets the spacer take all remaining header width, which pushes
        // actionArea to the right and gives a wide tap target for toggling.
        TextView clickableSpacer = new TextView(context);
        clickableSpacer.setClickable(true);
        clickableSpacer.setOnClickListener(new HeaderClickListener(this));
        LayoutParams spacerParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        spacerParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        clickableSpacer.setLayoutParams(spacerParams);
        header.addView(clickableSpacer);

        actionArea = new LinearLayout(context);
        actionArea.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionArea.setGravity(Gravity.CENTER);
        header.addView(actionArea);

        contentContainer = new LinearLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setOrientation(VERTICAL);
        contentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentContainer);

        // the collapsed state is persisted per title
        if (titleText != null) {
            // With no stored value the panel starts expanded; refreshState also sets the arrow
            // image, which has none before this.
            collapsed = Preferences.getInstance().getBool(titleText, false);
            refreshState();
        } else {
            // Without a title there is no key, so the arrow is hidden, toggle does nothing and the
            // content stays visible.
            arrowIcon.setVisibility(GONE);
        }
    }

    /**
     * Scales by scaledDensity, so the result follows the user's font scale as well as screen
     * density.
     */
    private int dpToPx(int dp) {
        return DisplayUtil.dpToPx(dp, getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Called by both header click listeners; it does nothing when there is no title.
     */
    final void toggle()
	{
		if ( titleText != null)
		{
			collapsed = !collapsed;
			Preferences.getInstance().saveBoolean( titleText, collapsed );
			refreshState();
		}
	}

	/**
	 * GONE hides the container so that it takes no space.
	 */
	private void refreshState()
	{
		arrowIcon.setImageResource( collapsed ? R.drawable.collapse_blue
				: R.drawable.expand_blue );
		contentContainer.setVisibility( collapsed ? View.GONE : View.VISIBLE );
	}

	/**
	 * Sizes the list to show every row. Each adapter view is measured with zero specs
	 * (UNSPECIFIED), and one divider is added between each pair of rows. Example: 3 rows of 48px
	 * with 1px dividers give 48*3 + 1*2 = 146px. Does nothing when there is no adapter.
	 */
	private void setListViewHeightBasedOnChildren( ListView listview )
	{
		ListAdapter listadapter = listview.getAdapter();
		if ( listadapter != null )
		{
			int h = 0;
			for ( int i = 0; i < listadapter.getCount(); i++ )
			{
				View listItem = listadapter.getView( i, null, listview );
				listItem.measure( 0, 0 );
				h += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = h
					+ ( listview.getDividerHeight() * ( listadapter.getCount() - 1 ) );
			listview.setLayoutParams( params );
		}
	}

	public void addContentView( View view )
	{
		contentContainer.addView( view );
	}

	/**
	 * Inflates the list layout, writes msg into its empty text, applies AppManager's list styling
	 * and sets the empty view, so msg shows while the list has no rows. Each call adds another
	 * layout and points listView at the new list.
	 */
	public void setEmptyMessage( String msg )
	{
		View layout = inflate( getContext(), R.layout.list_with_empty_view_no_action_bar_ads, null);
		listView = ((ListView)layout.findViewById( android.R.id.list ));
		((TextView)layout.findViewById( R.id.emptyMessage ) ).setText( msg );
		AppManager.getInstance().styleList(listView);
		listView.setEmptyView(layout.findViewById( R.id.empty ));
		addContentView( layout );
		// Usually no adapter is set yet, so this does nothing; setListAdapter sizes the list
		// again.
		setListViewHeightBasedOnChildren( listView );
	}

	public void setContentPadding( int padding )
	{
		contentContainer.setPadding( padding, padding, padding, padding );
	}

	public void setContentText( int id )
	{
		setContentText( getContext().getString( id ) );
	}

	public void setContentText( String s )
	{
		// Clearing first means the message replaces any list or views added earlier.
		contentContainer.removeAllViews();
		TextView mTvMessage = new TextView( getContext() );
		mTvMessage.setText( s );
		mTvMessage.setTextSize( 16 );
		mTvMessage.setTextColor( Color.BLACK );
		int padding = dpToPx(6);
		mTvMessage.setPadding( padding, padding, padding, padding );
		LayoutParams params = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		params.gravity = Gravity.CENTER;
		mTvMessage.setLayoutParams( params );
		contentContainer.addView( mTvMessage );
	}

	public void setListAdapter( ListAdapter adapter )
	{
		listView.setAdapter( adapter );
		// The height depends on the rows, so it is recomputed after the adapter is set. Apart from
		// setEmptyMessage, this is the only place it is recomputed.
		setListViewHeightBasedOnChildren( listView );
	}

	public void setListClickListener( AdapterView.OnItemClickListener listener ) {
		listView.setOnItemClickListener( listener );
	}

	public void setTitle( int title )
	{
		titleView.setText( title );
	}

	public void setTitle( String title )
	{
		titleView.setText( title );
	}

	public void setTitleClickListener( View.OnClickListener listener )
	{
		titleView.setOnClickListener( listener );
	}

}
