/*
 * Activates the device through the "m2/activedevice" endpoint for a personal or enterprise user,
 * behind a progress dialog. onPreExecute fills the shared request with the stored app id, the
 * device info and the user type. doInBackground posts the request and keeps either the response or
 * an error message. onPostExecute, back on the main thread, saves the returned policy, id, token
 * and name, then either hands the response JSON to the web page or starts a face live check first.
 * The live check leaves the response and the best face image path in DeviceStore, and
 * UploadLiveImgTask reads those same keys.
 */
package cn.org.bjca.signet.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import cn.org.bjca.livecheckplugin.LivePluginInstance;
import cn.org.bjca.livecheckplugin.LiveResult;
import cn.org.bjca.livecheckplugin.LiveResultCallBack;
import cn.org.bjca.mssp.clientalg.util.StringUtil;
import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.helper.bean.AppPolicy;
import cn.org.bjca.signet.helper.bean.EnterpriseInfo;
import cn.org.bjca.signet.helper.bean.UserInfo;
import cn.org.bjca.signet.helper.protocol.ActiveDeviceRequest;
import cn.org.bjca.signet.helper.protocol.ActiveDeviceResponse;
import cn.org.bjca.signet.helper.utils.AndroidUtils;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.invoke.SignetFactory;
import cn.org.bjca.signet.main.CommonSigner;
import cn.org.bjca.signet.main.MSSPMainActivity;

/**
 * 功能：激活设备，并返回结果的AsyncTask
 */

@SuppressLint("SimpleDateFormat")
public class ActiveDeviceTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;

    private ActiveDeviceRequest request = new ActiveDeviceRequest();
    /**
     * Replaced by the parsed server reply in doInBackground; onPostExecute reads it only when that
     * call returned true.
     */
    private ActiveDeviceResponse response = new ActiveDeviceResponse();

    /**
     * Written on the worker thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has finished.
     */
    private String errMsg;

    private ProgressDialog progressDialog;

    /**
     * Used only on the failure path, where it is handed to msspBack along with the error code.
     */
    private int requestCode;
    private WebView webView;

    @SuppressWarnings("unused")
    private ActiveDeviceTask() {
    }

    /**
     * Personal activation: with no enterprise info set, onPreExecute marks the request PERSONAL.
     */
    public ActiveDeviceTask(Context context, WebView webView, UserInfo userInfo, int requestcode) {
        this.context = context;
        this.webView = webView;
        this.requestCode = requestcode;
        request.setUserInfo(userInfo);
    }

    /**
     * Enterprise activation: the non-null enterprise info makes the user type ENTERPRISE, and its
     * name later replaces the user's name in storage.
     */
    public ActiveDeviceTask(Context context, WebView webView, UserInfo userInfo, EnterpriseInfo enterpriseInfo, int requestcode) {
        this.context = context;
        this.webView = webView;
        this.requestCode = requestcode;
        request.setEnterpriseInfo(enterpriseInfo);
        request.setUserInfo(userInfo);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The context is cast to Activity here and in the later callbacks, so it must be one. For
        // a finishing activity no dialog is shown, and progressDialog stays null when it reaches
        // closeProcessDialog.
        if (!((Activity) context).isFinishing()) {
            progressDialog = DialogUtils.showProcessDialog(context, "请稍候...");
        }
        // Filled just before doInBackground serialises the request, so the values come from the
        // store and the device at execution time.
        request.setAppId(DeviceStore.getCipherInfo(context, "KEY_APP_ID"));
        request.setDeviceInfo(AndroidUtils.getDeviceInfo(context));

        //判断是个人还是企业
        request.setUserType(request.getEnterpriseInfo() == null ? "PERSONAL" : "ENTERPRISE");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean success;
        try {
            response = HTTPUtils.postRequest("m2/activedevice", JSONUtils.Object2JSON(request), ActiveDeviceResponse.class);
            // Only an error code equal to "0", ignoring case, counts as success; any other code
            // carries the server's message into the dialog.
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                errMsg = response.getErrMsg();
                return false;
            }
            success = true;
        } catch (Exception e) {
            // Network and parsing failures end up here, and their exception message becomes the
            // dialog text.
            errMsg = e.getMessage();
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Closed first, so neither the success path nor the failure path leaves the spinner
        // showing.
        DialogUtils.closeProcessDialog(progressDialog);
        if (result) {
            String appPolicyJSON = response.getAppPolicy();
            //保存App策略
            DeviceStore.setCipherInfo(context, "APP_POLICY", appPolicyJSON);
            // The token and name keys below are suffixed with this id, so values for different ids
            // are kept apart; an id of "A1" gives the key "KEY_ACCESS_TOKEN" + "A1".
            DeviceStore.setCipherInfo(context, "KEY_MSSP_ID", response.getMsspID());
            DeviceStore.setCipherInfo(context, "KEY_ACCESS_TOKEN" + response.getMsspID(), response.getAccessToken());
            if (request.getUserInfo() != null) {
                DeviceStore.setCipherInfo(context, "KEY_USER_NAME" + response.getMsspID(), request.getUserInfo().getName());
            }
            if(request.getEnterpriseInfo() != null){
                // Runs after the personal name write, so when both infos are present the
                // enterprise name is the one that stays stored.
                DeviceStore.setCipherInfo(context, "KEY_USER_NAME" + response.getMsspID(), request.getEnterpriseInfo().getNAME());
            }
            AppPolicy appPolicy = JSONUtils.JSON2Object(appPolicyJSON, AppPolicy.class);
            // When a live check is required, the response is not passed to the page here. It is
            // saved under TMP_AUTHCODE_RESPONSE, the key UploadLiveImgTask reads before making the
            // same invoke.
            if (appPolicy.isMobileLiveCheck()) {
                // With an unusable camera the method stops after the error notice, without
                // starting the check or telling the page.
                if (!AndroidUtils.cameraIsCanUse()) {
                    AndroidUtils.showCameraErr(context);
                    return;
                }
                DeviceStore.setPlainInfo(context, "TMP_AUTHCODE_RESPONSE", JSONUtils.Object2JSON(response));
                // The callback below casts the context to MSSPMainActivity, so that is the
                // activity type this path requires.
                LivePluginInstance.getInstance().startLiveCheck((Activity) context, 1, new LiveResultCallBack() {
                    @Override
                    public void onLiveResult(LiveResult liveResult) {
                        if (liveResult.getErrCode() == 0) {
                            // The file name is fixed inside app-private storage, so each
                            // successful check overwrites the previous image.
                            String bestFacePath = context.getFilesDir().getPath() + "/bestface.jpg";
                            AndroidUtils.writeByteArrayToFile(liveResult.getBestFace(), bestFacePath);
                            DeviceStore.setPlainInfo(context, "KEY_LIVE_CHECK_BEST_IMG", bestFacePath);
                            ((MSSPMainActivity) context).liveCheckSuccess();
                        } else {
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
                    // msspBack is called only when the web view has no URL; while a page is
                    // showing, closing the dialog just dismisses it.
                    if (StringUtil.isEmpty(webView.getUrl())) {
                        new CommonSigner(context).msspBack("", "", "", "E0006", requestCode);
                    }
                }
            };
            DialogUtils.showMsg((Activity) context, "提示", errMsg, "关闭", posBtnListener);
        }
        super.onPostExecute(result);
    }

}
