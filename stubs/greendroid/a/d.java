// Stand-in for the GreenDroid UI library's application class (obfuscated name d), written for
// this project: a plain Application that the project's application extends.
package greendroid.a;

import android.app.Application;

public class d extends Application {
}
