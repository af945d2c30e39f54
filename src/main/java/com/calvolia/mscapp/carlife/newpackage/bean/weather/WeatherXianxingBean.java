package com.calvolia.mscapp.carlife.newpackage.bean.weather;

import java.io.Serializable;
import java.util.List;

/** Driving-restriction reply. */
public class WeatherXianxingBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<LimitBean> limit;

        public List<LimitBean> getLimit() {
            return limit;
        }

        public void setLimit(List<LimitBean> limit) {
            this.limit = limit;
        }

        public static class LimitBean implements Serializable {
            private String prompt;

            public String getPrompt() {
                return prompt;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }
        }
    }
}
