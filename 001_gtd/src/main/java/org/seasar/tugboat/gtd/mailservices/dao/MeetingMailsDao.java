/*
 * S2Dao interface for MeetingMail rows; S2Dao supplies the implementation, and @Arguments names
 * each parameter (mail, basicId) for the SQL.
 */
package org.seasar.tugboat.gtd.mailservices.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.mailservices.entity.MeetingMail;

@S2Dao(bean = MeetingMail.class)
public interface MeetingMailsDao {

    @Arguments("mail")
    public int insert(MeetingMail mail);

    @Arguments("basicId")
    public MeetingMail findLatestByBasicId(long basicId);

}
