/*
 * Ajax endpoint that returns the logged-in user's timeline as an XML string. getXmlData looks up
 * the "loginUser" component in the S2 container, turns the comma-separated selectFunctions_ into
 * an Integer filter, asks TimelineService for the matching Data, and puts an XML declaration in
 * front of its text document. The helper and the service are injected through setters, and the
 * service must be set before getXmlData runs.
 */
package org.seasar.tugboat.gtd.contents.timeline.page.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.timeline.entity.xml.Data;
import org.seasar.tugboat.gtd.contents.timeline.helper.TimelineHelper;
import org.seasar.tugboat.gtd.contents.timeline.page.TimelineAjax;
import org.seasar.tugboat.gtd.contents.timeline.service.TimelineService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

@FormAnnotation(formId = "timelineAjax", isAuthorizationCheck = true, isDirectAccessCheck = true)
public class TimelineAjaxImpl implements TimelineAjax {

    Logger logger_ = Logger.getLogger(TimelineAjaxImpl.class);

    TimelineHelper timelineHelper_;

    TimelineService timelineService_;

    /**
     * Comma-separated function codes from the request, e.g. "1,11", where "0" stands for all
     * kinds.
     */
    String selectFunctions_;

	@Override
    public void setTimelineHelper(TimelineHelper timelineHelper) {
		timelineHelper_ = timelineHelper;
	}

	@Override
    public void setTimelineService(TimelineService timelineService) {
		timelineService_ = timelineService;
	}

	public String getSelectFunctions() {
		return selectFunctions_;
	}

	@Override
    public void setSelectFunctions(String selectFunctions) {
		this.selectFunctions_ = selectFunctions;
	}

	@Override
    public String getXmlData() {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        UserDto sessionLoginUser = ((UserDto) container.getComponent("loginUser"));

        Data xmlData = null;

        // A null or empty selection skips parsing and takes the unfiltered call in the else
        // branch.
        if (selectFunctions_ != null && !"".equals(selectFunctions_)) {
            List<Integer> list = new ArrayList<Integer>();
            StringTokenizer token = new StringTokenizer(selectFunctions_, ",");

            while (token.hasMoreTokens()) {
                // Each kept token goes through new Integer, so a non-numeric token such as "x"
                // throws NumberFormatException, and tokens are not trimmed, so "1, 2" fails on "
                // 2".
                String functionCode = token.nextToken();

                // ALLの場合は配列に追加しない
                if (!"0".equals(functionCode)) {
                    list.add(new Integer(functionCode));
                }
            }

            // If "0" is the only token, the list is empty, so the overload without a filter is
            // called, as for a null selection.
            if (list.isEmpty()) {
                xmlData = timelineService_.getTimelineDataByUserId(sessionLoginUser.getUserId());
            } else {
                // Example: "0,1,13" yields [1, 13], so only tasks and meeting comments are
                // fetched.
                xmlData = timelineService_.getTimelineDataByUserId(sessionLoginUser.getUserId(), list.toArray(new Integer[list
                        .size()]));
            }
        } else {
            // ALLの時はnullにする(すべて絞り込み対象)
            xmlData = timelineService_.getTimelineDataByUserId(sessionLoginUser.getUserId());
        }

		StringBuilder strBuf = new StringBuilder();
        // The declaration is written first, the output of makeTextDocument is appended after it,
        // and the whole text is logged at debug level before it is returned.
        strBuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        strBuf.append(xmlData.makeTextDocument());
        logger_.debug(strBuf.toString());

        return strBuf.toString();
    }

}
