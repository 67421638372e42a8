package org.welsalor.fb.cmd;

import org.welsalor.fmbase.command.Command;
import org.welsalor.fmbase.command.FileEntry;

public class ItemCommand extends Command {
    @Override
    public boolean isEnabled( FileEntry item ) {
        boolean enabled = true;

        if (item.isLocked() ) {
            enabled = false;
        } else if ( item.getStatus().active ) {
        }

        return enabled;
    }

    @Override
    public int getIconId( ) {
        return 2130837668;
    }

    @Override
    public int getLayoutId( ) {
        return 2131493535;
    }

    @Override
    public int getPriority() {
        return 100;
    }
}
