package com.belretra.drive.model;

/**
 * One row of the upload queue.
 */
public class UploadDO {

    private Integer pId;
    private String key;
    private String uri;
    private Integer reqType;
    private String reqParas;
    private Integer status;
    private Long gmtCreate;

    public Integer getpId() {
        return pId;
    }

    public void setpId(Integer pId) {
        this.pId = pId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Integer getReqType() {
        return reqType;
    }

    public void setReqType(Integer reqType) {
        this.reqType = reqType;
    }

    public String getReqParas() {
        return reqParas;
    }

    public void setReqParas(String reqParas) {
        this.reqParas = reqParas;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
