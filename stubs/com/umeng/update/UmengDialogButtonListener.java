// Stand-in for the Umeng update agent's dialog listener, written for this project: told how the
// update dialog was closed.
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int choice);
}
