package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of GetScenicDeviceData: scenic spots with their video devices.
 */
public class VideoListBean {

    private String RspCode;
    private DataBean Data;

    public String getRspCode() {
        return RspCode;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private List<PageContentsBean> PageContents;

        public List<PageContentsBean> getPageContents() {
            return PageContents;
        }

        public static class PageContentsBean {

            private String ScenicName;
            /**
             * Gson fills an ArrayList, which VideoListHolder casts to.
             */
            private List<DeviceListBean> DeviceList;

            public String getScenicName() {
                return ScenicName;
            }

            public List<DeviceListBean> getDeviceList() {
                return DeviceList;
            }

            /**
             * A device entry. Nothing reads its fields.
             */
            public static class DeviceListBean {
            }
        }
    }
}
