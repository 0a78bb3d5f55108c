/*
 * Pairs a company name with the list of its seal images; the list reference is stored and returned
 * as given.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.List;

/**
 * The company name with its seal images.
 */
public class EnterpriseResultInfo {
    private String gongsiname;
    private List<EnterPriseImage> value;

    public String getGongsiname() {
        return gongsiname;
    }

    public void setGongsiname(String gongsiname) {
        this.gongsiname = gongsiname;
    }

    public List<EnterPriseImage> getValue() {
        return value;
    }

    public void setValue(List<EnterPriseImage> value) {
        this.value = value;
    }
}
