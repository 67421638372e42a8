// Stand-in for the Umeng update agent's result listener, written for this project: status 0 has
// update, 1 latest, 2 no wifi, 3 time out.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse info);
}
