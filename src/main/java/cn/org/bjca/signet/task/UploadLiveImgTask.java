/*
 * Uploads the best face image from a live check to "m2/uploadliveimage". Once the server accepts
 * it, the task passes the registration response that was held back during the check on to the web
 * page. The worker thread reads the image path stored by the live-check callback and decodes,
 * rotates, re-encodes and base64-encodes the picture. It then posts the picture with the supplied
 * token. Success sends the stashed TMP_AUTHCODE_RESPONSE JSON to the page, while failure shows the
 * error and reports to the caller through msspBack.
 */
package cn.org.bjca.signet.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.helper.protocol.MSSPResponseBase;
import cn.org.bjca.signet.helper.protocol.UploadLiveImgRequest;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.helper.utils.ImgUtil;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.invoke.SignetFactory;
import cn.org.bjca.signet.main.CommonSigner;

public class UploadLiveImgTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Stays null until onPreExecute assigns it.
     */
    private ProgressDialog pDialog = null;
    private WebView contentWebView;
    private Context mContext;
    private int requestCode;
    private String errMsg;
    /**
     * Sent as the request's access token.
     */
    private String token;

    public UploadLiveImgTask(WebView webView, Context context, String token, int requestCode) {
        this.contentWebView = webView;
        this.mContext = context;
        this.token = token;
        this.requestCode = requestCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = DialogUtils.showProcessDialog(mContext, "图片比对中,请稍候...");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean success;
        try {
            String faceLiveCheckPath = DeviceStore.getPlainInfo(mContext, "KEY_LIVE_CHECK_BEST_IMG");
            // The degree is read from the file before decoding and then applied to the decoded
            // bitmap.
            int degree = ImgUtil.readPictureDegree(faceLiveCheckPath);
            // Decoded through zoomPic with 1600 and 1600 as its size arguments and the RGB_565
            // pixel format.
            Bitmap imgFaceCheck = ImgUtil.zoomPic(faceLiveCheckPath, 1600, 1600, Bitmap.Config.RGB_565);
            imgFaceCheck = ImgUtil.rotaingImageView(degree, imgFaceCheck);

            // Re-encoded as JPEG at quality 90, then turned into base64 text for the request body.
            byte[] bytes = ImgUtil.bitmapToByte(imgFaceCheck, Bitmap.CompressFormat.JPEG, 90);

            String imgLiveCheckBase64 = StringUtils.base64Encode(bytes);

            UploadLiveImgRequest request = new UploadLiveImgRequest();
            request.setImage(imgLiveCheckBase64);
            request.setAccessToken(token);
            // Unlike the other tasks, the request object itself is passed here rather than a JSON
            // string.
            MSSPResponseBase responseBase = HTTPUtils.postRequest("m2/uploadliveimage", request, MSSPResponseBase.class);
            // Only an error code of "0", ignoring case, is treated as success.
            if (!responseBase.getErrCode().equalsIgnoreCase("0")) {
                errMsg = responseBase.getErrMsg();
                return false;
            }
            success = true;
        } catch (Exception e) {
            errMsg = e.getMessage();
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        DialogUtils.closeProcessDialog(pDialog);
        if (result) {
            SignetFactory signetFactory = new SignetFactory(mContext, contentWebView);
            // Sends the stashed response JSON, so the page receives the same data it would have
            // got directly had no live check been required.
            signetFactory.invoke("setRegwithAuthCodeResponse", DeviceStore.getPlainInfo(mContext, "TMP_AUTHCODE_RESPONSE"));
        } else {
            View.OnClickListener listener = new View.OnClickListener() {
                public void onClick(View v) {
                    DialogUtils.closeTipWindow();
                    // Every failure reports "E0006" to the caller once the dialog's button is
                    // pressed.
                    new CommonSigner(mContext).msspBack("", "", "", "E0006", requestCode);
                }
            };
            DialogUtils.showMsg((Activity) mContext, "提示", errMsg, "确认", listener);
        }
        super.onPostExecute(result);
    }
}
