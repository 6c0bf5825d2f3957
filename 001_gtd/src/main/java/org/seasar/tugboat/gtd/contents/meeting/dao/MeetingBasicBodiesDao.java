/*
 * Declares insert and update of MeetingBasicBody records through S2Dao.
 */
package org.seasar.tugboat.gtd.contents.meeting.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasicBody;

/**
 * The bean class tells S2Dao which entity's table and properties to map, and the argument is bound
 * as basicBody.
 */
@S2Dao(bean=MeetingBasicBody.class)
public interface MeetingBasicBodiesDao {

    /** 基本情報登録 */
    @Arguments("basicBody")
    public int insert(MeetingBasicBody basicBody);

    /** 基本情報更新 */
    @Arguments("basicBody")
    public int update(MeetingBasicBody basicBody);
}
