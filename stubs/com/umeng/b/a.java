// Stand-in for the Umeng update agent's dialog listener (obfuscated name a), written for this
// project: told how the update dialog was closed.
package com.umeng.b;

public interface a {
    void a(int choice);
}
