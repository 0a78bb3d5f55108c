/*
 * Response that Gson fills from the reply body with a list of EnterpriseSeal beans and a name. Any
 * key missing from the reply leaves its field null.
 */
package cn.org.bjca.signet.helper.protocol;

import cn.org.bjca.signet.helper.bean.EnterpriseSeal;
import java.util.List;

/**
 * m2/getenterpriseseal response.
 */
public class EnterPriseSealResponse extends MSSPResponseBase {
    private List<EnterpriseSeal> enterpriseSeal;
    private String name;

    public List<EnterpriseSeal> getEnterpriseSeal() {
        return enterpriseSeal;
    }

    public String getName() {
        return name;
    }
}
