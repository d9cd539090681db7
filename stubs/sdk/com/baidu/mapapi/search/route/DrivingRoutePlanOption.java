// Stand-in for Baidu's DrivingRoutePlanOption: policy and the two ends of a driving query (every policy
// gives the same straight leg).
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    public enum DrivingPolicy {
        ECAR_DIS_FIRST, ECAR_FEE_FIRST, ECAR_TIME_FIRST
    }

    PlanNode from;
    PlanNode to;

    /**
     * The policy is ignored here, unlike the SDK's option, which stores it for the search.
     */
    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        return this;
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
