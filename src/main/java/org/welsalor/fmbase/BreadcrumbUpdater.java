/*
 * Builds breadcrumb text for FileBrowserActivity from a crumb trail and shows it in the activity's
 * breadcrumbView. Each crumb is inserted at the front, so the last crumb read appears leftmost; a
 * type 0 crumb is added and ends the loop, an unknown type ends it without adding anything.
 */
package org.welsalor.fmbase;

import android.view.View;

import java.io.File;
import java.util.ListIterator;

import org.welsalor.fmbase.activity.FileBrowserActivity;

public class BreadcrumbUpdater implements BreadcrumbListener {
	private FileBrowserActivity activity = null;
	
	public BreadcrumbUpdater( FileBrowserActivity activity ) {
		this.activity = activity;
		this.settings = FileBrowser.getInstance( null );
	}
	
	private FileBrowser settings = null;

	@Override
	public void updateBreadcrumb( CrumbTrail crumbs ) {
		StringBuilder sb = new StringBuilder(  );
			
		ListIterator<Crumb> iter = crumbs.crumbIterator();
		while ( iter.hasNext() ) {
			Crumb crumb = iter.next();
			if ( 0 == crumb.getType() ) {
				// Starting folder: show its full path
				File fld = new File( crumb.getPath() );
				// The root stays "/" while any other path gets a trailing slash, so "/sdcard"
				// becomes "/sdcard/".
				sb.insert( 0, fld.getAbsolutePath().equalsIgnoreCase( "/" ) ? fld.getAbsolutePath() : fld.getAbsolutePath() + "/" );
				break;
			} else if ( 1 == crumb.getType() ) {
				File fld = new File( crumb.getPath() );
				if ( fld != null ) {
					// Names over 21 characters become their first 18 plus ".../", so a
					// 25-character name shows as 22 characters.
					if ( fld.getName().length() > 21 ) {
						sb.insert( 0, fld.getName().subSequence( 0, 18) + ".../" );
					} else {
						sb.insert( 0, fld.getName() + "/" );
					}
				}
			} else if ( 2 == crumb.getType() ) {
				if ( crumb.getPath() == null || new File( crumb.getPath() ) == null )
					continue;
				
				String str = String.format( activity.getString( Strings.hb_search_fmt ), crumb.getFilter() );
				if ( str.length() > 21 ) {
					// Cuts the filter by the overflow plus 3, so a 25-character formatted string
					// drops 7 characters of the filter.
					String short_filter = (String)crumb.getFilter().subSequence( 0, crumb.getFilter().length() - ( str.length() - 21 + 3 ) );
					str = String.format( activity.getString( Strings.hb_search_fmt_too_long ), short_filter );
				}
				sb.insert( 0, str + "/" );
			} else {
				break;
			}
		}
		
		String str = sb.toString();
		// An empty result leaves the view as it was rather than hiding it.
		if ( str != null && str.length() > 0 ) {
			activity.breadcrumbView.setVisibility( View.VISIBLE );
			activity.breadcrumbView.setText( str );
		}
	}
}
