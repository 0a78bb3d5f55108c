/*
 * Checks that the service host is reachable, logs the user in automatically, saves the session
 * details to the device store and fetches the enterprise seal with the fresh access token, all in
 * doInBackground. onPreExecute shows a wait dialog and initialises the config that doInBackground
 * reads. On success onPostExecute starts an EnterPriseSealImageTask with the token, seal and name,
 * handing the work onward. On failure it shows a short Toast instead, so this task never calls the
 * plugin itself.
 */
package cn.org.bjca.cordova.phonegap.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.protocol.EnterPriseSealRequest;
import cn.org.bjca.signet.helper.protocol.EnterPriseSealResponse;
import cn.org.bjca.signet.helper.protocol.UserAutoLoginRequest;
import cn.org.bjca.signet.helper.protocol.UserAutoLoginResponse;
import cn.org.bjca.signet.helper.utils.AndroidUtils;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;

import org.apache.cordova.CordovaPlugin;

/**
 * 企业印章获取异步网络请求，成功后加载印章图片。
 * 
 * 
 */
public class EnterPriseSealTask extends AsyncTask<Void, Void, Boolean> {

    private Context mContext;
    /**
     * Only passed on to EnterPriseSealImageTask; this class makes no call on it.
     */
    private CordovaPlugin mPlugin;
    private String msspID;
    /**
     * Stays empty unless a server reply carries a non-zero error code, which is how onPostExecute
     * picks the network message.
     */
    private String errMsg = "";
    private UserAutoLoginRequest autoLoginRequest;
    /**
     * Kept as a field because onPostExecute reads its access token again when starting the image
     * task.
     */
    private UserAutoLoginResponse autoLoginResponse;
    private EnterPriseSealRequest request;
    private EnterPriseSealResponse response;
    private ProgressDialog progressDialog;

    public EnterPriseSealTask(Context context, CordovaPlugin mPlugin,
            String userID) {
        super();
        this.mContext = context;
        this.msspID = userID;
        this.mPlugin = mPlugin;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogUtils.showProcessDialog(mContext, "请稍候");
        SignetConfig.init(mContext);
        // Both inits must finish before doInBackground reads SERVICE_URL.
        SignDataUtil.initSignet(mContext);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // 判断网络是否可用
        String hostUrl = SignetConfig.getSignetConfigInfo("SERVICE_URL");
        hostUrl = hostUrl.replace("/MSSPServer/m/", "");
        boolean isNetOk = HTTPUtils.netWorkAvaliable(hostUrl);
        if (!isNetOk) {
            // Returns with errMsg empty, which later selects the network-unavailable Toast.
            return false;
        }

        // 自动登陆
        autoLoginRequest = new UserAutoLoginRequest();
        autoLoginRequest.setAppId(DeviceStore.getCipherInfo(mContext,
                "KEY_APP_ID"));
        autoLoginRequest.setMsspID(msspID);
        autoLoginRequest.setDeviceInfo(AndroidUtils.getDeviceInfo(mContext));

        // 提交请求数据给服务器
        autoLoginResponse = HTTPUtils.postRequest("m2/userlogin",
                JSONUtils.Object2JSON(autoLoginRequest),
                UserAutoLoginResponse.class);
        // Any error code other than "0", compared ignoring case, stops the chain before the seal
        // request.
        if (!autoLoginResponse.getErrCode().equalsIgnoreCase("0")) {
            errMsg = autoLoginResponse.getErrMsg();
            return false;
        }
        DeviceStore.setCipherInfo(mContext, "KEY_MSSP_ID", msspID);

        // Keys carry the MSSP ID as a suffix, so user "u1" is stored under "KEY_ACCESS_TOKENu1"
        // and users do not overwrite each other.
        DeviceStore.setCipherInfo(mContext, "KEY_ACCESS_TOKEN" + msspID,
                autoLoginResponse.getAccessToken());
        DeviceStore.setCipherInfo(mContext, "KEY_USER_NAME" + msspID,
                autoLoginResponse.getUserName());
        DeviceStore.setCipherInfo(mContext, "KEY_SIGN_IMAGE" + msspID,
                autoLoginResponse.getSignImage());

        request = new EnterPriseSealRequest();
        request.setAccessToken(autoLoginResponse.getAccessToken());
        request.setVersion("2.0");
        // 提交请求数据给服务器
        response = HTTPUtils.postRequest("m2/getenterpriseseal",
                JSONUtils.Object2JSON(request), EnterPriseSealResponse.class);
        // A failed seal request leaves the saved session in place, since it was written above.
        if (!response.getErrCode().equalsIgnoreCase("0")) {
            errMsg = response.getErrMsg();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        DialogUtils.closeProcessDialog(progressDialog);
        if (success) {
            // Started here rather than in doInBackground because AsyncTask.execute must be called
            // on the UI thread.
            EnterPriseSealImageTask task = new EnterPriseSealImageTask(
                    mContext, mPlugin, autoLoginResponse.getAccessToken(),
                    response.getEnterpriseSeal(), response.getName());
            task.execute((Void) null);
        } else {
            // An empty errMsg means no server reply gave an error, so the failure is shown as a
            // network problem.
            if ("".equals(errMsg)) {
                Toast.makeText(mContext, "当前网络不可用，请检查网络连接",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

        }
        super.onPostExecute(success);
    }

}
