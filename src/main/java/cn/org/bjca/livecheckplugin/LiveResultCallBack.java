/*
 * Callback the caller passes in to receive the live-check result object.
 */
package cn.org.bjca.livecheckplugin;

public interface LiveResultCallBack {
	public void onLiveResult(LiveResult liveResult);
}
