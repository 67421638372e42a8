// Stand-in for the Domob SDK's ad manager, written for this project: only its error type, passed
// with a failed ad load.
package cn.domob.android.ads;

public class DomobAdManager {
    public static class ErrorCode {
    }
}
