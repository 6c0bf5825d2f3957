/*
 * Fetches the current version entity from the DAO and hands it to the DXO, which converts it into
 * the VersionDto returned to callers. Both collaborators are injected through setters and must be
 * set before getCurrent is called.
 */
package org.seasar.tugboat.gtd.contents.common.service.impl;

import org.seasar.tugboat.gtd.contents.common.dao.VersionsDao;
import org.seasar.tugboat.gtd.contents.common.dto.VersionDto;
import org.seasar.tugboat.gtd.contents.common.dxo.CommonDxo;
import org.seasar.tugboat.gtd.contents.common.entity.Version;
import org.seasar.tugboat.gtd.contents.common.service.AboutInfoService;

/**
 * バージョン情報サービス Class
 */
public class AboutInfoServiceImpl implements AboutInfoService {
    
    private VersionsDao versionsDao_;
    private CommonDxo commonDxo_;
    
    /**
     * バージョンDAOをDIする。
     * @param versionsDao
     */
    public void setVersionsDao(VersionsDao versionsDao) {
        this.versionsDao_ = versionsDao;
    }
    
    /**
     * 共通項目DXOをDIする。
     * @param commonDxo
     */
    public void setCommonDxo(CommonDxo commonDxo) {
        this.commonDxo_ = commonDxo;
    }
    
    /**
     * 
     * @see org.seasar.tugboat.gtd.contents.common.service.AboutInfoService#getCurrent()
     */
    public VersionDto getCurrent() {
        Version version = versionsDao_.getCurrent();
        return commonDxo_.convertVersionDto(version);
    }

}
