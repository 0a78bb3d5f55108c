package cn.org.bjca.signet.helper.bean;

/**
 * The enterprise that activation sends: its name and organisation number.
 */
public class EnterpriseInfo {
    private String NAME;
    private String ORGNUMBER;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setORGNUMBER(String ORGNUMBER) {
        this.ORGNUMBER = ORGNUMBER;
    }
}
