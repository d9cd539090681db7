package com.welvitor.jct.roadReport;

class ReportAnimatorResetListener extends com.b.a.c {
    final RoadReportActivity activity;

    ReportAnimatorResetListener(RoadReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.b.a.a_2 animation) {
        activity.zoomAnimator = null;
    }

    @Override
    public void c(com.b.a.a_2 animation) {
        activity.zoomAnimator = null;
    }
}
