/*
 * Reply listing a company's name and its seals, each a name with an image, plus the inherited
 * error fields.
 */
package cn.org.bjca.cordova.phonegap.bean;

import cn.org.bjca.signet.helper.bean.EnterPriseImage;
import java.util.List;

/**
 * Reply of enterpriseSeal: the company name and each seal's image.
 */
public class EnterpriseSealResult extends ResultBase {
    private String enterpriseName;
    /**
     * The list reference is stored as given, so later changes to that list show here.
     */
    private List<EnterPriseImage> enterpriseSealInfo;

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseSealInfo(List<EnterPriseImage> enterpriseSealInfo) {
        this.enterpriseSealInfo = enterpriseSealInfo;
    }
}
