/*
 * Fetches one enterprise seal image for a given user and image ID, and reports the outcome through
 * SignetCallBack. onPreExecute shows a wait dialog and initialises the signet configuration on the
 * UI thread. doInBackground checks that the server is reachable, logs the user in automatically to
 * get an access token, stores the login details in DeviceStore, and then requests the image with
 * that token. onPostExecute closes the dialog and packs either the image or an error into a
 * ResultEntity with request code 1041, casting the plugin to SignetCallBack.
 */
package cn.org.bjca.cordova.phonegap.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.protocol.EnterPriseSealImageRequest;
import cn.org.bjca.signet.helper.protocol.EnterPriseSealImageResponse;
import cn.org.bjca.signet.helper.protocol.UserAutoLoginRequest;
import cn.org.bjca.signet.helper.protocol.UserAutoLoginResponse;
import cn.org.bjca.signet.helper.utils.AndroidUtils;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignetCallBack;

import org.apache.cordova.CordovaPlugin;

public class EnterPriseSealImageSingelTask extends AsyncTask<Void, Void, Boolean> {

	private Context mContext;
	private ProgressDialog progressDialog;
	private String msspID;
	private String imageID;
	private String errMsg = "";
	private EnterPriseSealImageResponse response;
	private EnterPriseSealImageRequest request;
	private UserAutoLoginRequest autoLoginRequest;
    private UserAutoLoginResponse autoLoginResponse;
    private CordovaPlugin mPlugin;

	public EnterPriseSealImageSingelTask(Context context, CordovaPlugin plugin, String msspID, String imageId) {
		mContext=context;
		this.msspID=msspID;
		imageID = imageId;
		mPlugin = plugin;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtils.showProcessDialog(mContext, "请稍候");
		SignetConfig.init(mContext);
		SignDataUtil.initSignet(mContext);
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		String url = SignetConfig
				.getSignetConfigInfo("SERVICE_URL");
		// Stripping the "/MSSPServer/m/" suffix leaves the server root, so reachability is tested
		// against the host. A URL without that suffix is used unchanged.
		url = url.replace("/MSSPServer/m/", "");
		boolean netReachable = HTTPUtils.netWorkAvaliable(url);
		// Returning false here leaves errMsg empty, which onPostExecute turns into the
		// network-unavailable message.
		if (!netReachable) {
			return false;
		}
		// Log in first to obtain an access token for the image request
		autoLoginRequest = new UserAutoLoginRequest();
		autoLoginRequest.setAppId(DeviceStore.getCipherInfo(mContext,
				"KEY_APP_ID"));
		autoLoginRequest.setMsspID(msspID);
		autoLoginRequest.setDeviceInfo(AndroidUtils.getDeviceInfo(mContext));
		
		autoLoginResponse = HTTPUtils.postRequest(
				"m2/userlogin",
				JSONUtils.Object2JSON(autoLoginRequest),
				UserAutoLoginResponse.class);
		// The server signals success with error code "0". Any other code ends the task with the
		// server's message.
		if (autoLoginResponse.getErrCode().equalsIgnoreCase("0")) {
			// The current MSSP ID goes under a fixed key, while the token, user name and sign
			// image keys get the ID appended, so each user's details are stored separately.
			DeviceStore.setCipherInfo(mContext,
					"KEY_MSSP_ID",
					msspID);
			DeviceStore.setCipherInfo(mContext,
					"KEY_ACCESS_TOKEN" + msspID,
					autoLoginResponse.getAccessToken());
			DeviceStore.setCipherInfo(mContext,
					"KEY_USER_NAME" + msspID,
					autoLoginResponse.getUserName());
			DeviceStore.setCipherInfo(mContext,
					"KEY_SIGN_IMAGE" + msspID,
					autoLoginResponse.getSignImage());
			request = new EnterPriseSealImageRequest();
			request.setAccessToken(autoLoginResponse.getAccessToken());
			request.setVersion("2.0");
			request.setImageID(imageID);
			response = HTTPUtils.postRequest(
					"m2/getenterprisesealimage",
					JSONUtils.Object2JSON(request),
					EnterPriseSealImageResponse.class);
			if(response.getErrCode().equalsIgnoreCase("0")){
				return true;
			}else {
				errMsg = response.getErrMsg();
				return false;
			}
		}else {
			errMsg = autoLoginResponse.getErrMsg();
            return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		DialogUtils.closeProcessDialog(progressDialog);
		ResultEntity en = new ResultEntity();
		if(result){
			en.setEnterpriseImage("data:image/png;base64," + response.getImage());
			en.setMsg("SUCCESS");
			en.setRequestCode(1041);
			en.setStatus("0000");
		}else {
			en.setRequestCode(1041);
			en.setStatus("E0011");
			// An empty errMsg means no server message was captured, as after the failed
			// reachability check, so a generic network message is shown instead.
			if("".equals(errMsg)){
				en.setMsg("当前网络不可用，请检查网络连接");
			}else {
				en.setMsg(errMsg);
			}
		}
		((SignetCallBack) mPlugin).enterPriseSealImageSingleCallBack(en);
		super.onPostExecute(result);
	}

}
