/*
 * Pairs a topic type code with its display name, both strings stored and returned unchanged, with
 * no link enforced between the two.
 */
package com.welvitor.jct.util.http.resultobj;

public class TopicTypeInfo {
    private String topicType;
    private String topicTypeName;

    public void settopicType(String topicType) {
        this.topicType = topicType;
    }

    public String gettopicType() {
        return topicType;
    }

    public void settopicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }

    public String gettopicTypeName() {
        return topicTypeName;
    }
}
