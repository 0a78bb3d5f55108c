/*
 * Stand-in for the signing SDK's own screens (PIN, QR scan, forms, handwriting pad, fingerprint).
 */
package cn.org.bjca.signet.main;

import android.app.Activity;

public class MSSPMainActivity extends Activity {

    public void setRegwithAuthCodeResponse(String json) {
    }

    public void liveCheckSuccess() {
    }

    public void liveCheckFail() {
    }
}
