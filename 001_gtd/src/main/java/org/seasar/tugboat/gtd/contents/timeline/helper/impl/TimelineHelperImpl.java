/*
 * Gives the timeline helper type an implementation with no state or behavior beyond a no-argument
 * constructor.
 */
package org.seasar.tugboat.gtd.contents.timeline.helper.impl;

import org.seasar.tugboat.gtd.contents.timeline.helper.TimelineHelper;

/**
 * TimelineHelperインターフェースの実装クラス
 */
public class TimelineHelperImpl implements TimelineHelper {

	public TimelineHelperImpl() {
	}

}
