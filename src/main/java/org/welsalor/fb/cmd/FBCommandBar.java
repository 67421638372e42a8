/*
 * Customizes the base command bar by putting an ItemCommand at the front of its command list and
 * supplying FileCommandFilter as its filter.
 */
package org.welsalor.fb.cmd;

import android.content.Context;
import android.util.AttributeSet;

import org.welsalor.fmbase.command.Command;
import org.welsalor.fmbase.command.CommandBar;

public class FBCommandBar extends CommandBar {

    public FBCommandBar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void addCommands() {
        // addFirst places this command ahead of whatever the base class already holds in commands.
        commands.addFirst(new ItemCommand());
    }

    @Override
    protected Command createFilter() {
        return new FileCommandFilter();
    }
}
