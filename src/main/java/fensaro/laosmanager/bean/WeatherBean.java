/*
 * Holds the weather reply, whose payload is nested twice: data wraps another data that holds the
 * temperature text, the air quality and a forecast list, so a reading is
 * getData().getData().getWendu().
 */
package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of app/weather. code 0 means success, otherwise msg says why.
 */
public class WeatherBean {

    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Outer data level; its only content is the inner data object.
     */
    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String wendu;
            private String quality;
            private List<ForecastBean> forecast;

            public String getWendu() {
                return wendu;
            }

            public String getQuality() {
                return quality;
            }

            public List<ForecastBean> getForecast() {
                return forecast;
            }

            /**
             * One forecast entry; only its type text is kept.
             */
            public static class ForecastBean {

                private String type;

                public String getType() {
                    return type;
                }
            }
        }
    }
}
