package com.xiaomi.gamecenter.appjoint.report;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/**
 * Hands one event to DataSDK on the report thread.
 */
final class EventReportTask implements Runnable {
    final MiAppEntry cp;
    final String eventId;
    final String pageId;
    final String moduleId;
    final String contentId;
    final String elementId;
    final String refModuleId;
    final String extra;

    EventReportTask(MiAppEntry cp, String eventId, String pageId, String moduleId, String contentId,
            String elementId, String refModuleId, String extra) {
        this.cp = cp;
        this.eventId = eventId;
        this.pageId = pageId;
        this.moduleId = moduleId;
        this.contentId = contentId;
        this.elementId = elementId;
        this.refModuleId = refModuleId;
        this.extra = extra;
    }

    @Override
    public final void run() {
        ReportData.refreshHeader();
        EventBean event = new EventBean();
        event.setEventId(eventId);
        event.setPageId(pageId);
        event.setModuleId(moduleId);
        event.setContentId(contentId);
        event.setElementId(elementId);
        event.setTraceId(DataSDK.getTraceId());
        if (cp != null) {
            event.setDevAppId(cp.getNewAppId());
        }
        ReportData.event = event;
        DataSDK.reportEvent(event);
    }
}
