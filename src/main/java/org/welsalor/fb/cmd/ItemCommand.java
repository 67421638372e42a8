/*
 * Command drawn with the select_mode icon and layout id, enabled for any entry that is not locked,
 * with a fixed priority of 100.
 */
package org.welsalor.fb.cmd;

import org.welsalor.fb.R;
import org.welsalor.fmbase.command.Command;
import org.welsalor.fmbase.command.FileEntry;

public class ItemCommand extends Command {
    @Override
    public boolean isEnabled( FileEntry item ) {
        // Only a locked entry clears this flag; every other entry, active or not, stays enabled.
        boolean enabled = true;

        if (item.isLocked() ) {
            enabled = false;
        } else if ( item.getStatus().active ) {
        }

        return enabled;
    }

    @Override
    public int getIconId( ) {
        return R.drawable.select_mode;
    }

    @Override
    public int getLayoutId( ) {
        return R.id.select_mode;
    }

    @Override
    public int getPriority() {
        return 100;
    }
}
