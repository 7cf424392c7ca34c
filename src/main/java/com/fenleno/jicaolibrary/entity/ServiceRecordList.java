package com.fenleno.jicaolibrary.entity;

import java.util.List;

/**
 * One entry of a work order's timeline, with its pictures and its comments.
 */
public class ServiceRecordList {
    private ServiceRecordResponse serviceRecordResponse;
    private List<JoinsWorkPicList> joinsWorkPicList;
    private List<ChildList> childList;

    public ServiceRecordResponse getServiceRecordResponse() {
        return serviceRecordResponse;
    }

    public List<JoinsWorkPicList> getJoinsWorkPicList() {
        return joinsWorkPicList;
    }

    public List<ChildList> getChildList() {
        return childList;
    }

    /**
     * The entry itself: its type (e.g. SERVICE_DIARY), time in epoch ms, title and text.
     */
    public static class ServiceRecordResponse {
        private String id;
        private String recordType;
        private long createTime;
        private String titleDescribe;
        private String content;

        public String getId() {
            return id;
        }

        public String getRecordType() {
            return recordType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTitleDescribe() {
            return titleDescribe;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * A picture of the entry.
     */
    public static class JoinsWorkPicList {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A comment on the entry and who wrote it.
     */
    public static class ChildList {
        private String realName;
        private String content;

        public String getRealName() {
            return realName;
        }

        public String getContent() {
            return content;
        }
    }
}
