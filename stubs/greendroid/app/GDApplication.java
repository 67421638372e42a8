// Stand-in for the GreenDroid UI library's application class, written for
// this project: a plain Application that the project's application extends.
package greendroid.app;

import android.app.Application;

public class GDApplication extends Application {
}
