/*
 * Declares an S2Dao data-access interface whose getCurrent call returns a single Version bean.
 */
package org.seasar.tugboat.gtd.contents.common.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.common.entity.Version;

@S2Dao(bean = Version.class)
public interface VersionsDao {

    public Version getCurrent();
}
