/*
 * Checks that the service host is reachable, logs the user in automatically by MSSP ID, saves the
 * returned session details to the device store, then requests the enterprise seal with the new
 * access token. onPreExecute shows a wait dialog and initialises config and signing before
 * doInBackground runs the network chain. doInBackground leaves the responses and any server error
 * text in fields, and onPostExecute reads them on the UI thread. There it builds a ResultEntity
 * with request code 1040 and passes it to the plugin, which must implement SignetCallBack.
 */
package cn.org.bjca.cordova.phonegap.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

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
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignetCallBack;

import org.apache.cordova.CordovaPlugin;

/**
 * 企业印章获取异步网络请求，结果通过回调返回。
 * 
 */
public class EnterPriseSealSingleTask extends AsyncTask<Void, Void, Boolean> {

    private Context mContext;
    private String msspID;
    /**
     * Stays empty unless a server reply carries a non-zero error code; onPostExecute reads an
     * empty value as a network failure.
     */
    private String errMsg = "";
    private CordovaPlugin mPlugin;
    private UserAutoLoginRequest autoLoginRequest;
    private UserAutoLoginResponse autoLoginResponse;
    private EnterPriseSealRequest request;
    /**
     * Assigned only once the seal request is sent; onPostExecute reads it only on success.
     */
    private EnterPriseSealResponse response;
    private ProgressDialog progressDialog;

    public EnterPriseSealSingleTask(Context context, CordovaPlugin mPlugin,
            String userID) {
        super();
        this.mContext = context;
        this.msspID = userID;
        this.mPlugin = mPlugin;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Closed in onPostExecute on both success and failure.
        progressDialog = DialogUtils.showProcessDialog(mContext, "请稍候");
        // Must run before doInBackground, which reads SERVICE_URL from this config.
        SignetConfig.init(mContext);
        SignDataUtil.initSignet(mContext);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // 判断网络是否可用
        String hostUrl = SignetConfig.getSignetConfigInfo("SERVICE_URL");
        hostUrl = hostUrl.replace("/MSSPServer/m/", "");
        boolean isNetOk = HTTPUtils.netWorkAvaliable(hostUrl);
        if (!isNetOk) {
            // Returning false with errMsg still empty is how onPostExecute tells a network failure
            // from a server error.
            return false;
        }

        // 自动登陆
        autoLoginRequest = new UserAutoLoginRequest();
        autoLoginRequest.setAppId(DeviceStore.getCipherInfo(mContext,
             "KEY_APP_ID"));
        autoLoginRequest.setMsspID(msspID);
        autoLoginRequest
                .setDeviceInfo(AndroidUtils.getDeviceInfo(mContext));

        // 提交请求数据给服务器
        autoLoginResponse = HTTPUtils.postRequest("m2/userlogin",
                JSONUtils.Object2JSON(autoLoginRequest),
                UserAutoLoginResponse.class);
        // Only an error code of "0", compared ignoring case, counts as success; any other code
        // stops the chain before the seal request.
        if (!autoLoginResponse.getErrCode().equalsIgnoreCase("0")) {
            errMsg = autoLoginResponse.getErrMsg();
            return false;
        }
        final String accessToken = autoLoginResponse.getAccessToken();
        // KEY_MSSP_ID holds the latest user, while the other keys carry the ID as a suffix, so
        // user "u1" gets "KEY_ACCESS_TOKENu1" and sessions of different users are kept apart.
        DeviceStore.setCipherInfo(mContext, "KEY_MSSP_ID", msspID);
        DeviceStore.setCipherInfo(mContext, "KEY_ACCESS_TOKEN" + msspID, autoLoginResponse.getAccessToken());
        DeviceStore.setCipherInfo(mContext, "KEY_USER_NAME" + msspID, autoLoginResponse.getUserName());
        DeviceStore.setCipherInfo(mContext, "KEY_SIGN_IMAGE" + msspID, autoLoginResponse.getSignImage());

        request = new EnterPriseSealRequest();
        request.setAccessToken(accessToken);
        request.setVersion("2.0");

        // 提交请求数据给服务器
        response = HTTPUtils.postRequest("m2/getenterpriseseal",
                JSONUtils.Object2JSON(request), EnterPriseSealResponse.class);
        if (!response.getErrCode().equalsIgnoreCase("0")) {
            errMsg = response.getErrMsg();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        DialogUtils.closeProcessDialog(progressDialog);
        final ResultEntity resultEntity = new ResultEntity();
        if (success) {
            // response is non-null here, since success is true only after the seal reply returned
            // code "0".
            resultEntity.setEnterpriseSeal(response.getEnterpriseSeal());
            resultEntity.setEnterpriseName(response.getName());
            resultEntity.setMsg("SUCCESS");
            // Both branches set request code 1040; status "0000" marks success and "E0011" marks
            // failure.
            resultEntity.setRequestCode(1040);
            resultEntity.setStatus("0000");
        } else {
            resultEntity.setRequestCode(1040);
            resultEntity.setStatus("E0011");
            // An empty errMsg means no server reply gave an error, so the network-unavailable text
            // is reported instead.
            if ("".equals(errMsg)) {
                resultEntity.setMsg("当前网络不可用，请检查网络连接");
            } else {
                resultEntity.setMsg(errMsg);
            }
        }
       ((SignetCallBack) mPlugin).enterPriseSealSingleCallBack(resultEntity);
        super.onPostExecute(success);
    }

}
