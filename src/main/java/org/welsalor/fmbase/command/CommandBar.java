/*
 * Horizontal bar that builds one ImageView per command in its constructor and later enables or
 * disables each of them for the entry shown. The order in the constructor matters: subclasses fill
 * the commands list in addCommands(), createFilter() then supplies the check shared by all
 * commands, and only then are the views made.
 */
package org.welsalor.fmbase.command;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.LinkedList;

import org.welsalor.fmbase.command.filter.CommandFilter;

/**
 * A row of command buttons, inflated from a layout. Subclasses add their commands (addCommands())
 * and the filter every command must pass (createFilter()); each button has its command's icon
 * and view id, and update() enables it for the entry shown.
 */
public class CommandBar extends LinearLayout {
    protected LinkedList<Command> commands = new LinkedList<Command>();
    private final Command filter;

    public CommandBar( Context context, AttributeSet attr ) {
        super( context, attr );
        // addCommands() runs inside this constructor, before a subclass's own field initializers,
        // so overrides must not rely on subclass fields.
        addCommands();
        filter = createFilter();
        for ( Command command : commands ) {
            ImageView view = new ImageView( context );
            view.setId( command.getLayoutId() );
            view.setImageResource( command.getIconId() );
            addView( view );
        }
    }

    protected void addCommands() {
    }

    protected Command createFilter() {
        return new CommandFilter();
    }

    public void update( FileEntry entry ) {
        // A button is enabled only if both the bar's filter and its own command accept the entry;
        // views are found by layout id, so ids must be distinct within the bar.
        for ( Command command : commands )
            findViewById( command.getLayoutId() ).setEnabled(
                    filter.isEnabled( entry ) && command.isEnabled( entry ) );
    }
}
