/*
 * Registers with an authorisation code through the "m2/regwithauthcode" endpoint, using the same
 * three-stage AsyncTask flow as device activation. The main thread shows a progress dialog, the
 * worker thread posts the request the caller built, and the main thread then stores and routes the
 * result. On success the mssp id, token and name from the response are saved. The response JSON
 * then either goes straight to the web page or is stashed in DeviceStore while a face live check
 * runs. On failure, closing the error dialog reports "E0004" through msspBack.
 */
package cn.org.bjca.signet.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import cn.org.bjca.livecheckplugin.LivePluginInstance;
import cn.org.bjca.livecheckplugin.LiveResult;
import cn.org.bjca.livecheckplugin.LiveResultCallBack;
import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.helper.bean.AppPolicy;
import cn.org.bjca.signet.helper.protocol.RegWithAuthCodeResponse;
import cn.org.bjca.signet.helper.protocol.RegwithAuthCodeRequest;
import cn.org.bjca.signet.helper.utils.AndroidUtils;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.invoke.SignetFactory;
import cn.org.bjca.signet.main.CommonSigner;
import cn.org.bjca.signet.main.MSSPMainActivity;

/**
 * 功能：使用授权码注册，并返回结果的AsyncTask
 */
public class RegwithAuthCodeTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;

    /**
     * Built and filled entirely by the caller; this task only serialises it.
     */
    private RegwithAuthCodeRequest request;
    /**
     * Null until doInBackground assigns it; onPostExecute reads it only after a true result.
     */
    private RegWithAuthCodeResponse response;

    private String errMsg;

    private ProgressDialog progressDialog;

    private WebView webView;

    private int requestCode;

    @SuppressWarnings("unused")
    private RegwithAuthCodeTask() {
    }

    public RegwithAuthCodeTask(Context context, RegwithAuthCodeRequest request, WebView webView, int requestCode) {
        this.context = context;
        this.request = request;
        this.webView = webView;
        this.requestCode = requestCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown unconditionally, whereas the activation task skips the dialog for a finishing
        // activity.
        progressDialog = DialogUtils.showProcessDialog(context, "请稍候...");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean success;
        try {
            response = HTTPUtils.postRequest("m2/regwithauthcode", JSONUtils.Object2JSON(request), RegWithAuthCodeResponse.class);
            // Success means an error code equal to "0", ignoring case; otherwise the server's
            // message is kept for the dialog.
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                errMsg = response.getErrMsg();
                return false;
            }
            success = true;
        } catch (Exception e) {
            // Exceptions from the request or from parsing become the dialog text.
            errMsg = e.getMessage();
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        DialogUtils.closeProcessDialog(progressDialog);
        if (result) {
            String appPolicyJSON = response.getAppPolicy();
            // Unlike activation, no app policy is stored, and the user name comes from the
            // response rather than from the request.
            DeviceStore.setCipherInfo(context, "KEY_MSSP_ID", response.getMsspID());
            DeviceStore.setCipherInfo(context, "KEY_ACCESS_TOKEN" + response.getMsspID(), response.getAccessToken());
            DeviceStore.setCipherInfo(context, "KEY_USER_NAME" + response.getMsspID(), response.getName());
            AppPolicy appPolicy = JSONUtils.JSON2Object(appPolicyJSON, AppPolicy.class);
            // With a live check required, the JSON is saved under TMP_AUTHCODE_RESPONSE and the
            // page is not called here; without one, the page gets it at once through
            // setRegwithAuthCodeResponse.
            if (appPolicy.isMobileLiveCheck()) {
                if (!AndroidUtils.cameraIsCanUse()) {
                    AndroidUtils.showCameraErr(context);
                    // Returns without calling the page or msspBack, and skips super.onPostExecute.
                    return;
                }
                DeviceStore.setPlainInfo(context, "TMP_AUTHCODE_RESPONSE", JSONUtils.Object2JSON(response));
                LivePluginInstance.getInstance().startLiveCheck((Activity) context, 1, new LiveResultCallBack() {
                    @Override
                    public void onLiveResult(LiveResult liveResult) {
                        if (liveResult.getErrCode() == 0) {
                            // A fixed path in the app's files directory, overwritten by each
                            // successful check; its path is stored under the key UploadLiveImgTask
                            // loads.
                            String bestFacePath = context.getFilesDir().getPath() + "/bestface.jpg";
                            AndroidUtils.writeByteArrayToFile(liveResult.getBestFace(), bestFacePath);
                            DeviceStore.setPlainInfo(context, "KEY_LIVE_CHECK_BEST_IMG", bestFacePath);
                            ((MSSPMainActivity) context).liveCheckSuccess();
                        } else {
                            // A stored "NO_CERT" flag is cleared before the failure is reported to
                            // the activity.
                            if (DeviceStore.getPlainInfo(context, "KEY_NO_CERT_FLAG").equalsIgnoreCase("NO_CERT")) {
                                DeviceStore.setPlainInfo(context, "KEY_NO_CERT_FLAG", "");
                            }
                            ((MSSPMainActivity) context).liveCheckFail();
                        }
                    }
                });
                return;
            } else {
                SignetFactory sf = new SignetFactory(context, webView);
                sf.invoke("setRegwithAuthCodeResponse", JSONUtils.Object2JSON(response));
            }
        } else {
            View.OnClickListener posBtnListener = new View.OnClickListener() {
                public void onClick(View v) {
                    DialogUtils.closeTipWindow();
                    // Unlike activation, the caller is notified on every close, whatever the web
                    // view is showing.
                    new CommonSigner(context).msspBack("", "", "", "E0004", requestCode);
                }
            };
            DialogUtils.showMsg((Activity) context, "提示", errMsg, "关闭", posBtnListener);
        }
        super.onPostExecute(result);
    }

}
