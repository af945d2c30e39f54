package com.calvolia.mscapp.carlife.basebean.redpacket;

/**
 * One red-packet entry.
 */
public class Tracks {
    private String id;
    private String createtime;
    private String cannotreason;
    private String redenvelopesstatus;
    private String redenvelopessource;
    private String redenvelopesamount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCannotreason() {
        return cannotreason;
    }

    public void setCannotreason(String cannotreason) {
        this.cannotreason = cannotreason;
    }

    public String getRedenvelopesstatus() {
        return redenvelopesstatus;
    }

    public void setRedenvelopesstatus(String redenvelopesstatus) {
        this.redenvelopesstatus = redenvelopesstatus;
    }

    public String getRedenvelopessource() {
        return redenvelopessource;
    }

    public void setRedenvelopessource(String redenvelopessource) {
        this.redenvelopessource = redenvelopessource;
    }

    public String getRedenvelopesamount() {
        return redenvelopesamount;
    }

    public void setRedenvelopesamount(String redenvelopesamount) {
        this.redenvelopesamount = redenvelopesamount;
    }
}
