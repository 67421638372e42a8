// Stand-in for the Umeng update agent's update information (obfuscated name e), written for this
// project: only passed from the listener back to the agent.
package com.umeng.b;

public class e {
}
