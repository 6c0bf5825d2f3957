package org.seasar.tugboat.gtd.contents.common.service;

import org.seasar.tugboat.gtd.contents.common.dto.VersionDto;

/**
 * バージョン情報サービス Interface
 */
public interface AboutInfoService {

    /**
     * 最新のバージョン情報を取得する。
     */
    public VersionDto getCurrent();
}
