/*
 * Disables commands for entries whose type is 3 and otherwise defers to the base filter's
 * decision.
 */
package org.welsalor.fb.cmd;

import org.welsalor.fmbase.command.FileEntry;
import org.welsalor.fmbase.command.filter.CommandFilter;

public class FileCommandFilter extends CommandFilter {

    @Override
    public boolean isEnabled( FileEntry target ) {
        if ( target.getType() == 3 )
            return false;

        return super.isEnabled( target );
    }
}
