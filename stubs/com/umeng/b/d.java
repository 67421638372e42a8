// Stand-in for the Umeng update agent's result listener (obfuscated name d), written for this
// project: status 0 has update, 1 latest, 2 no wifi, 3 time out.
package com.umeng.b;

public interface d {
    void a(int status, e info);
}
