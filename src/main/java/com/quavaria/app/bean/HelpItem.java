package com.quavaria.app.bean;

import java.util.List;

/**
 * One page of help articles; total counts all articles.
 */
public class HelpItem {

    private int total;
    private List<ListsBean> lists;

    public int getTotal() {
        return total;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One article; its page is ZQ_WEB_URL + "help/show?id=" + id.
     */
    public static class ListsBean {

        private String id;
        private String icon;
        private String title;
        private String summary;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }
    }
}
