/*
 * Declares the timeline Ajax contract: getXmlData returns timeline data as an XML string, and
 * three setters supply the helper, the service and a selectFunctions string it can use.
 */
package org.seasar.tugboat.gtd.contents.timeline.page;

import org.seasar.tugboat.gtd.contents.timeline.helper.TimelineHelper;
import org.seasar.tugboat.gtd.contents.timeline.service.TimelineService;

/**
 * TimelineAjaxImpl用のInterfaceです。
 */
public interface TimelineAjax {

    /**
     * タイムラインデータをXML文字列で取得する。
     * @return XML文字列
     */
    String getXmlData();

    void setTimelineHelper(TimelineHelper timelineHelper);

    void setTimelineService(TimelineService timelineService);

    void setSelectFunctions(String selectFunctions);

}
