package com.xiaomi.gamecenter.appjoint.report;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/**
 * Hands one page view to DataSDK on the report thread.
 */
final class PageReportTask implements Runnable {
    final MiAppEntry cp;
    final String pageId;
    final String moduleId;
    final String contentId;
    final String elementId;
    final String extra;

    PageReportTask(MiAppEntry cp, String pageId, String moduleId, String contentId, String elementId, String extra) {
        this.cp = cp;
        this.pageId = pageId;
        this.moduleId = moduleId;
        this.contentId = contentId;
        this.elementId = elementId;
        this.extra = extra;
    }

    @Override
    public final void run() {
        ReportData.refreshHeader();
        PageBean page = new PageBean();
        page.setPageId(pageId);
        page.setModuleId(moduleId);
        page.setContentId(contentId);
        page.setElementId(elementId);
        page.setTraceId(DataSDK.getTraceId());
        if (cp != null) {
            page.setDevAppId(cp.getNewAppId());
        }
        if (ReportData.pageQueue != null) {
            ReportData.pageQueue.add(page);
        }
        ReportData.currentPage = page;
        DataSDK.reportPage(page);
    }
}
