/*
 * Result status codes: 0 success, -1 failure, -2 cancel.
 */
package cn.org.bjca.livecheckplugin;

/**
 * 定义结果状态码
 *
 */
public interface ResultCode {
	public static final int SUCCESS = 0;
	public static final int FAIL = -1;
	public static final int CANCEL = -2;
}
