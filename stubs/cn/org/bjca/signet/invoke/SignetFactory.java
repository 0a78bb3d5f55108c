/*
 * Stand-in for the signing SDK's bridge from its tasks to its screens: it calls the screen's
 * method of the given name with the JSON argument.
 */
package cn.org.bjca.signet.invoke;

import android.content.Context;
import android.webkit.WebView;

public class SignetFactory {

    private Context context;

    public SignetFactory(Context context, WebView webView) {
        this.context = context;
    }

    public void invoke(String name, String json) {
        try {
            context.getClass().getMethod(name, String.class).invoke(context, json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the screen has no " + name, e);
        }
    }
}
