/*
 * Reply giving an enterprise's name and its seals as image-id and name pairs, plus the inherited
 * error fields.
 */
package cn.org.bjca.cordova.phonegap.bean;

import cn.org.bjca.signet.helper.bean.EnterpriseSeal;
import java.util.List;

/**
 * Reply of getEnterpriseSeal.
 */
public class EnterpriseSealSingleResult extends ResultBase {
    private List<EnterpriseSeal> enterpriseSeal;
    private String enterpriseName;

    public void setEnterpriseSeal(List<EnterpriseSeal> enterpriseSeal) {
        this.enterpriseSeal = enterpriseSeal;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
