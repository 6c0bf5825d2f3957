package org.seasar.tugboat.gtd.contents.timeline.page;

/**
 * TimelineAjaxImpl用のInterfaceです。
 */
public interface TimelineAjax {

    /**
     * タイムラインデータをXML文字列で取得する。
     * @return XML文字列
     */
    String getXmlData();

}
