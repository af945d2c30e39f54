package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 续保事件，url为续保页地址（可为空）
public class SupplementInsuranceEvent {
    private String url;

    public SupplementInsuranceEvent(){
    }

    public SupplementInsuranceEvent(String url){
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
