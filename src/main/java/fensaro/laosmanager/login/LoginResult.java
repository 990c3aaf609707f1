/*
 * Holds the login reply: a response code and message plus a list of menu entries, each of which
 * may carry child entries. The types are plain field holders; Gson maps fields by name by default,
 * so when LoginActivity serializes getData the capitalized field names become the JSON keys stored
 * in the cache. Nothing here checks or fills values: an unset field stays null, or 0 for the int
 * fields.
 */
package fensaro.laosmanager.login;

import java.util.List;

public class LoginResult {

    /**
     * Passed to ResponseUtil.isOk in LoginActivity to decide success; RspMsg is shown to the user
     * when that check fails.
     */
    private String RspCode;
    private String RspMsg;
    /**
     * Only this list is cached after login; getData returns the stored list itself, not a copy, so
     * changes made through it change this object.
     */
    private List<DataBean> Data;

    public String getRspCode() {
        return RspCode;
    }

    public void setRspCode(String RspCode) {
        this.RspCode = RspCode;
    }

    public String getRspMsg() {
        return RspMsg;
    }

    public void setRspMsg(String RspMsg) {
        this.RspMsg = RspMsg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One top-level menu entry; it shares its ten field names with ChildsBean, and only the
     * element type of Childs differs.
     */
    public static class DataBean {

        private String MenuId;
        private String ParentId;
        private int MenuSequence;
        private String MenuName;
        private String MenuUrl;
        private int UrlType;
        private String MenuDesc;
        private String IconUrl;
        private int DisplayType;
        /**
         * Typed children one level down, each a ChildsBean.
         */
        private List<ChildsBean> Childs;

        public String getMenuId() {
            return MenuId;
        }

        public void setMenuId(String MenuId) {
            this.MenuId = MenuId;
        }

        public String getParentId() {
            return ParentId;
        }

        public void setParentId(String ParentId) {
            this.ParentId = ParentId;
        }

        public int getMenuSequence() {
            return MenuSequence;
        }

        /**
         * The value is stored as given; nothing in this class sorts entries by MenuSequence.
         */
        public void setMenuSequence(int MenuSequence) {
            this.MenuSequence = MenuSequence;
        }

        public String getMenuName() {
            return MenuName;
        }

        public void setMenuName(String MenuName) {
            this.MenuName = MenuName;
        }

        public String getMenuUrl() {
            return MenuUrl;
        }

        public void setMenuUrl(String MenuUrl) {
            this.MenuUrl = MenuUrl;
        }

        public int getUrlType() {
            return UrlType;
        }

        public void setUrlType(int UrlType) {
            this.UrlType = UrlType;
        }

        public String getMenuDesc() {
            return MenuDesc;
        }

        public void setMenuDesc(String MenuDesc) {
            this.MenuDesc = MenuDesc;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public int getDisplayType() {
            return DisplayType;
        }

        public void setDisplayType(int DisplayType) {
            this.DisplayType = DisplayType;
        }

        /**
         * Returns the stored list, which is null if never set.
         */
        public List<ChildsBean> getChilds() {
            return Childs;
        }

        public void setChilds(List<ChildsBean> Childs) {
            this.Childs = Childs;
        }

        /**
         * Child menu entry with the same field names as DataBean, so the same JSON shape fits both
         * levels.
         */
        public static class ChildsBean {

            private String MenuId;
            private String ParentId;
            private int MenuSequence;
            private String MenuName;
            private String MenuUrl;
            private int UrlType;
            private String MenuDesc;
            private String IconUrl;
            private int DisplayType;
            /**
             * Elements have no declared type, so a third level of menus is not read as ChildsBean
             * or DataBean.
             */
            private List<?> Childs;

            public String getMenuId() {
                return MenuId;
            }

            public void setMenuId(String MenuId) {
                this.MenuId = MenuId;
            }

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String ParentId) {
                this.ParentId = ParentId;
            }

            public int getMenuSequence() {
                return MenuSequence;
            }

            public void setMenuSequence(int MenuSequence) {
                this.MenuSequence = MenuSequence;
            }

            public String getMenuName() {
                return MenuName;
            }

            public void setMenuName(String MenuName) {
                this.MenuName = MenuName;
            }

            public String getMenuUrl() {
                return MenuUrl;
            }

            public void setMenuUrl(String MenuUrl) {
                this.MenuUrl = MenuUrl;
            }

            public int getUrlType() {
                return UrlType;
            }

            public void setUrlType(int UrlType) {
                this.UrlType = UrlType;
            }

            public String getMenuDesc() {
                return MenuDesc;
            }

            public void setMenuDesc(String MenuDesc) {
                this.MenuDesc = MenuDesc;
            }

            public String getIconUrl() {
                return IconUrl;
            }

            public void setIconUrl(String IconUrl) {
                this.IconUrl = IconUrl;
            }

            public int getDisplayType() {
                return DisplayType;
            }

            public void setDisplayType(int DisplayType) {
                this.DisplayType = DisplayType;
            }

            /**
             * Returns the list itself; callers must cast its elements.
             */
            public List<?> getChilds() {
                return Childs;
            }

            public void setChilds(List<?> Childs) {
                this.Childs = Childs;
            }
        }
    }
}
