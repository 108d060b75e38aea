package com.fennevex.mclientdesk.object.mars;

public class ReBalanceDetailBean {

    private String genDate;
    private String authDate;
    private String status;
    private String remark;

    public ReBalanceDetailBean() {
    }

    /**
     * @return the authDate
     */
    public String getAuthDate() {
        return authDate;
    }

    /**
     * @return the genDate
     */
    public String getGenDate() {
        return genDate;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }
}
