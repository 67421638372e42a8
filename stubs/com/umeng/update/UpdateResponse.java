// Stand-in for the Umeng update agent's update information, written for this project: only passed
// from the listener back to the agent.
package com.umeng.update;

public class UpdateResponse {
}
