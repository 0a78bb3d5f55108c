/*
 * Response with one image string, added to the errCode and errMsg it inherits.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/getenterprisesealimage response.
 */
public class EnterPriseSealImageResponse extends MSSPResponseBase {
    private String image;

    public String getImage() {
        return image;
    }
}
