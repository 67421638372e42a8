/*
 * Declares a single no-argument callback that callers invoke through execute.
 */
package org.welsalor.base.question;

public interface QuestionCallback
{
	public void execute();
}
