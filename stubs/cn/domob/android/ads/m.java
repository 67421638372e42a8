// Stand-in for the Domob SDK's ad error (obfuscated name m), written for this project: passed
// with a failed ad load.
package cn.domob.android.ads;

public class m {
}
