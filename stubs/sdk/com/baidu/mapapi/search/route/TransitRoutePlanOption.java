// Stand-in for Baidu's TransitRoutePlanOption: city, policy and the two ends of a public-transport query.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

    /**
     * Baidu's TransitPolicy also has EBUS_NO_SUBWAY, which this stub's enum lacks.
     */
    public enum TransitPolicy {
        EBUS_TIME_FIRST, EBUS_TRANSFER_FIRST, EBUS_WALK_FIRST
    }

    String city;
    TransitPolicy policy = TransitPolicy.EBUS_TIME_FIRST;
    PlanNode from;
    PlanNode to;

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }

    public TransitRoutePlanOption policy(TransitPolicy policy) {
        this.policy = policy;
        return this;
    }

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
