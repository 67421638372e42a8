/*
 * Callbacks the list adapter fires only when its all-selected or none-selected state changes.
 */
package org.welsalor.fmbase.adapter;

public interface SelectionListener
{
	public boolean onAllSelectedChanged(boolean allSelected);

	public boolean onNoneSelectedChanged(boolean noneSelected);
}
