/*
 * Holds a recommendation payload read by Gson: top-level identifiers, plus a list of app entries
 * under the JSON key appInfo and a list of information entries under activityInfo. AppRecBean and
 * InformationRecBean carry the per-item fields, and @SerializedName fixes a JSON key wherever it
 * differs from, or must not follow, the Java field name. AppAdapter reads the image URLs and
 * package name of AppRecBean, and NewsAdapter reads the image URL of InformationRecBean.
 */
package syrezo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecBean {

    /**
     * cchNodeCoding and switchs have no annotation, so under Gson's default naming their keys are
     * the field names themselves.
     */
    private String cchNodeCoding;
    private String switchs;
    /**
     * These annotations repeat the field names as keys, which keeps each JSON key fixed if its
     * field is renamed.
     */
    @SerializedName("linker_userid")
    private String linker_userid;
    @SerializedName("erId")
    private String erId;
    @SerializedName("linker_source")
    private String linker_source;
    @SerializedName("linker_invid")
    private String linker_invid;

    /**
     * Field name and key differ here, appRec against appInfo. A payload without appInfo leaves
     * this null, which AppAdapter.setData ignores.
     */
    @SerializedName("appInfo")
    private List<AppRecBean> appRec;

    /**
     * Read from activityInfo. If that key is absent from the payload this stays null, which
     * NewsAdapter.setData ignores.
     */
    @SerializedName("activityInfo")
    private List<InformationRecBean> informationRec;

    public void setCchNodeCoding(String cchNodeCoding) {
        this.cchNodeCoding = cchNodeCoding;
    }

    public String getCchNodeCoding() {
        return cchNodeCoding;
    }

    public void setSwitchs(String switchs) {
        this.switchs = switchs;
    }

    public String getSwitchs() {
        return switchs;
    }

    public String getLinker_userid() {
        return linker_userid;
    }

    public void setLinker_userid(String linker_userid) {
        this.linker_userid = linker_userid;
    }

    public String getLinker_source() {
        return linker_source;
    }

    public void setLinker_source(String linker_source) {
        this.linker_source = linker_source;
    }

    public String getLinker_invid() {
        return linker_invid;
    }

    public void setLinker_invid(String linker_invid) {
        this.linker_invid = linker_invid;
    }

    public String getErId() {
        return erId;
    }

    public void setErId(String erId) {
        this.erId = erId;
    }

    public List<AppRecBean> getAppRec() {
        return appRec;
    }

    public void setAppRec(List<AppRecBean> appRec) {
        this.appRec = appRec;
    }

    public List<InformationRecBean> getInformationRec() {
        return informationRec;
    }

    public void setInformationRec(List<InformationRecBean> informationRec) {
        this.informationRec = informationRec;
    }

    /**
     * Holds one entry of the appInfo list, and AppAdapter binds one row per entry.
     */
    public static class AppRecBean {
        private String cchNodeCoding;
        /**
         * neventid and eventid are separate keys, held in nEventId and eventId.
         */
        @SerializedName("neventid")
        private String nEventId;
        /**
         * Here the key is linkerTarget, while InformationRecBean reads linker_target, so the two
         * item kinds spell this field differently.
         */
        @SerializedName("linkerTarget")
        private String linker_target;
        /**
         * AppAdapter shows this image instead of imgUrl when Utils.isAvilible returns false for
         * packetName.
         */
        @SerializedName("watermarkurl")
        private String watermarkUrl;
        @SerializedName("eventid")
        private String eventId;
        /**
         * The lower-case key urlscheme maps to the upper-case field URLScheme, and its getter and
         * setter keep that casing.
         */
        @SerializedName("urlscheme")
        private String URLScheme;
        @SerializedName("imgurl")
        private String imgUrl;
        @SerializedName("appname")
        private String appName;
        /**
         * Unannotated like cchNodeCoding, so its key is nocchNodeCoding.
         */
        private String nocchNodeCoding;
        /**
         * AppAdapter passes this to Utils.isAvilible to choose between imgUrl and watermarkUrl.
         */
        @SerializedName("packetname")
        private String packetName;
        @SerializedName("downloadurl")
        private String downloadUrl;

        public void setCchNodeCoding(String cchNodeCoding) {
            this.cchNodeCoding = cchNodeCoding;
        }

        public void setNocchNodeCoding(String nocchNodeCoding) {
            this.nocchNodeCoding = nocchNodeCoding;
        }

        public String getCchNodeCoding() {
            return cchNodeCoding;
        }

        public String getNocchNodeCoding() {
            return nocchNodeCoding;
        }

        public String getURLScheme() {
            return URLScheme;
        }

        public void setURLScheme(String URLScheme) {
            this.URLScheme = URLScheme;
        }

        public String getNEventId() {
            return nEventId;
        }

        public void setNEventId(String nEventId) {
            this.nEventId = nEventId;
        }

        public String getWatermarkUrl() {
            return watermarkUrl;
        }

        public void setWatermarkUrl(String watermarkUrl) {
            this.watermarkUrl = watermarkUrl;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPacketName() {
            return packetName;
        }

        public void setPacketName(String packetName) {
            this.packetName = packetName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getLinker_target() {
            return linker_target;
        }

        public void setLinker_target(String linker_target) {
            this.linker_target = linker_target;
        }
    }

    /**
     * Holds one entry of the activityInfo list, which NewsAdapter shows as a row.
     */
    public static class InformationRecBean {
        private String cchNodeCoding;
        /**
         * NewsAdapter loads this URL into each row's image.
         */
        @SerializedName("imgurl")
        private String imgUrl;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subTitle;
        @SerializedName("url")
        private String url;
        @SerializedName("eventid")
        private String eventId;
        @SerializedName("linker_target")
        private String linker_target;

        public void setCchNodeCoding(String cchNodeCoding) {
            this.cchNodeCoding = cchNodeCoding;
        }

        public String getCchNodeCoding() {
            return cchNodeCoding;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getLinker_target() {
            return linker_target;
        }

        public void setLinker_target(String linker_target) {
            this.linker_target = linker_target;
        }
    }
}
