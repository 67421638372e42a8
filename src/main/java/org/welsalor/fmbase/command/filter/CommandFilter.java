package org.welsalor.fmbase.command.filter;

import org.welsalor.fmbase.command.Command;

/**
 * The check that every command of a bar must also pass (CommandBar.createFilter()); the base
 * passes every entry.
 */
public class CommandFilter extends Command {
}
