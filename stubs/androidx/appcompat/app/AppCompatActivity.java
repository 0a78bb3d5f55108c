/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which Cordova's CordovaInterface names as
 * its activity type. The real library needs resources that only an Android Gradle build makes;
 * the project uses nothing of it but the type.
 */
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
