package cn.org.bjca.livecheckplugin;

/**
 * The outcome of a live check: ResultCode.SUCCESS with the best face as JPEG bytes, or an error.
 */
public class LiveResult {
    private int errCode;
    private byte[] bestFace;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public byte[] getBestFace() {
        return bestFace;
    }

    public void setBestFace(byte[] bestFace) {
        this.bestFace = bestFace;
    }
}
