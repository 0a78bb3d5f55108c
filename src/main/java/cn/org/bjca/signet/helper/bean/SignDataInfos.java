package cn.org.bjca.signet.helper.bean;

import java.io.Serializable;

/**
 * One item of a sign data job.
 */
public class SignDataInfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String data;
    private String desc;
}
