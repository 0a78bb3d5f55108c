/*
 * Fetches signature-location data for one document. doInBackground checks that the service host is
 * reachable, logs the user in automatically by MSSP ID and saves token, name and signature image
 * under keys suffixed with that ID. It then posts the document ID with the token to the
 * sign-location endpoint. onPostExecute closes the progress dialog and reports through
 * getDocuInfoCallBack on the plugin, which must implement SignetCallBack. On success it fills a
 * DocInfoResultEntity with document status, view URL, location and a data-URI image; on failure it
 * sets status E0011 and a message.
 */
package cn.org.bjca.cordova.phonegap.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.protocol.LocationRequest;
import cn.org.bjca.signet.helper.protocol.LocationResponse;
import cn.org.bjca.signet.helper.protocol.UserAutoLoginRequest;
import cn.org.bjca.signet.helper.protocol.UserAutoLoginResponse;
import cn.org.bjca.signet.helper.utils.AndroidUtils;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.sdk.DocInfoResultEntity;
import cn.org.bjca.signet.sdk.SignetCallBack;

import org.apache.cordova.CordovaPlugin;

/**
 * 签名位置异步网络请求。
 * 
 * 
 */
public class ImageLocationTask extends AsyncTask<Void, Void, Boolean> {
    private Context mContext;
    /**
     * Stays empty unless a server reply carries a non-zero error code; onPostExecute reads an
     * empty value as a network failure.
     */
    private String errMsg = "";
    private CordovaPlugin mPlugin;
    private String msspID;
    /**
     * Sent as the id field of the location request.
     */
    private String docuId;
    private UserAutoLoginRequest autoLoginRequest;
    private UserAutoLoginResponse autoLoginResponse;
    private LocationRequest request;
    /**
     * Assigned only once the location request is sent; onPostExecute reads it only on success.
     */
    private LocationResponse response;
    private ProgressDialog progressDialog;

    public ImageLocationTask(Context context, CordovaPlugin mPlugin,
            String msspID, String docuID) {
        super();
        this.mContext = context;
        this.msspID = msspID;
        this.docuId = docuID;
        this.mPlugin = mPlugin;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Config must be initialised before doInBackground reads SERVICE_URL from it.
        SignetConfig.init(mContext);
        SignDataUtil.initSignet(mContext);
        progressDialog = DialogUtils.showProcessDialog(mContext, "签名生成中...");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // 判断网络是否可用
        String hostUrl = SignetConfig.getSignetConfigInfo("SERVICE_URL");
        hostUrl = hostUrl.replace("/MSSPServer/m/", "");
        boolean isNetOk = HTTPUtils.netWorkAvaliable(hostUrl);
        if (!isNetOk) {
            // Returns with errMsg empty, which onPostExecute maps to the network-unavailable
            // message.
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
        // Any error code other than "0", compared ignoring case, ends the task before the location
        // request.
        if (!autoLoginResponse.getErrCode().equalsIgnoreCase("0")) {
            errMsg = autoLoginResponse.getErrMsg();
            return false;
        }
        DeviceStore.setCipherInfo(mContext, "KEY_MSSP_ID", msspID);

        // Keys carry the MSSP ID as a suffix, so user "u1" is stored under "KEY_ACCESS_TOKENu1".
        DeviceStore.setCipherInfo(mContext, "KEY_ACCESS_TOKEN" + msspID,
                autoLoginResponse.getAccessToken());
        DeviceStore.setCipherInfo(mContext, "KEY_USER_NAME" + msspID,
                autoLoginResponse.getUserName());
        DeviceStore.setCipherInfo(mContext, "KEY_SIGN_IMAGE" + msspID,
                autoLoginResponse.getSignImage());
        request = new LocationRequest();
        request.setAccessToken(autoLoginResponse.getAccessToken());
        request.setId(docuId);
        request.setVersion("2.0");
        request.setImage("");
        // 提交请求数据给服务器
        response = HTTPUtils.postRequest("m2/getsignlocation",
                JSONUtils.Object2JSON(request), LocationResponse.class);
        // A failed location request leaves the saved session in place, since it was written above.
        if (!response.getErrCode().equalsIgnoreCase("0")) {
            errMsg = response.getErrMsg();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        DialogUtils.closeProcessDialog(progressDialog);
        final DocInfoResultEntity resultEntity = new DocInfoResultEntity();
        if (success) {
            resultEntity.setDocuStatus(response.getDocuStatus());
            resultEntity.setDocuURL(response.getViewURL());
            resultEntity.setLocation(response.getLocation());
            // Turns the base64 payload into a PNG data URI, e.g. "abc" becomes
            // "data:image/png;base64,abc", so it can be used directly as an image source.
            resultEntity.setPersionSingImage("data:image/png;base64," + response.getImage());
            resultEntity.setMsg("SUCCESS");
            resultEntity.setRequestCode(1043);
            resultEntity.setStatus("0000");
        } else {
            resultEntity.setStatus("E0011");
            // An empty errMsg means no server reply gave an error, so the failure is reported as a
            // network problem.
            if ("".equals(errMsg)) {
                resultEntity.setRequestCode(1043);
                resultEntity.setMsg("当前网络不可用");
            } else {
                resultEntity.setMsg(errMsg);
            }

        }
        ((SignetCallBack) mPlugin).getDocuInfoCallBack(resultEntity);
        super.onPostExecute(success);
    }

}
