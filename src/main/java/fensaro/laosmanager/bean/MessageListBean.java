/*
 * Holds one page of the message list reply: a response code and a data object wrapping
 * PageContents, whose entries carry an id, title, content, creation time and publishing
 * department.
 */
package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of GetItemPagingList: the message list.
 */
public class MessageListBean {

    private String RspCode;
    private DataBean Data;

    public String getRspCode() {
        return RspCode;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Wraps the page; only its PageContents list is kept.
     */
    public static class DataBean {

        private List<PageContentsBean> PageContents;

        public List<PageContentsBean> getPageContents() {
            return PageContents;
        }

        /**
         * One message; Id is its only numeric field, and the other four are kept as the server's
         * text.
         */
        public static class PageContentsBean {

            private int Id;
            private String Title;
            private String Content;
            private String CreateTime;
            private String PublishDepartment;

            public int getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }

            public String getContent() {
                return Content;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getPublishDepartment() {
                return PublishDepartment;
            }
        }
    }
}
