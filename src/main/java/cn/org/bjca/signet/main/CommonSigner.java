package cn.org.bjca.signet.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Hands an SDK screen's result back to the app that started it. APPUtils.onSuccess reads the
 * result intent on the other side.
 */
public class CommonSigner {

    private Context context;

    public CommonSigner(Context context) {
        this.context = context;
    }

    public void msspBack(String msspID, String cert, String signData, String status, int requestCode) {
        Intent data = new Intent();
        data.putExtra("MSSP_ID", msspID);
        data.putExtra("USER_CERT", cert);
        data.putExtra("SIGN_DATA", signData);
        msspBack(data, status, requestCode);
    }

    /**
     * Adds the request code, the status ("0000" is success) and, unless the screen gave one, a
     * message to data, sets it as the screen's result and closes the screen.
     */
    public void msspBack(Intent data, String status, int requestCode) {
        data.putExtra("requestCode", requestCode);
        data.putExtra("resultCode", status);
        if (!data.hasExtra("errMsg")) {
            data.putExtra("errMsg", "0000".equals(status) ? "SUCCESS" : status);
        }
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
