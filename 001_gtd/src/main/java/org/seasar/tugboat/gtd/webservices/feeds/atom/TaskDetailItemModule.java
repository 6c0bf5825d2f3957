/*
 * Rome feed module contract carrying task details for an Atom entry: status, activity id, name and
 * color, classification, person in charge, and tags. The constants give the namespace and the
 * element and attribute names that TaskDetailItemModuleGeneratorImpl writes.
 */
package org.seasar.tugboat.gtd.webservices.feeds.atom;

import com.sun.syndication.feed.module.Module;

import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;

public interface TaskDetailItemModule extends Module {
    /**
     * Module URI, which identifies the module and, paired with the "tgb" prefix, forms the XML
     * namespace of every generated element.
     */
    public static final String URI = "http://tugboat-gtd.seasar.org/module";

    public static final String NS_TUGBOAT = "tgb";

    /**
     * Wrapper element; the status, activity, classification, person_in_charge and tag elements are
     * written inside it.
     */
    public static final String ELEMENT_DETAIL = "detail";

    public static final String ELEMENT_ACTIVITY = "activity";

    public static final String ELEMENT_CLASSIFICATION = "classification";

    public static final String ELEMENT_STATUS = "status";

    public static final String ELEMENT_PERSON_IN_CHARGE = "person_in_charge";

    public static final String ELEMENT_TAG = "tag";

    /**
     * Attribute names shared by several elements: id appears on every child of detail, and name on
     * activity and tag.
     */
    public static final String ATRB_ID = "id";

    public static final String ATRB_NAME = "name";

    public static final String ATRB_COLOR = "color";

    public static final String ATRB_FIRST_NAME = "first_name";

    public static final String ATRB_LAST_NAME = "last_name";

    public int getStatusId();

    public void setStatusId(int statusId);

    public long getActivityId();

    public void setActivityId(long activityId);

    public String getActivityName();

    public void setActivityName(String activityName);

    public String getActivityColor();

    public void setActivityColor(String activityColor);

    public int getClassificationId();

    public void setClassificationId(int classificationId);

    public long getPersonInChargeId();

    public void setPersonInChargeId(long personInChargeId);

    public String getPersonInChargeFirstName();

    public void setPersonInChargeFirstName(String personInChargeFirstName);

    public String getPersonInChargeLastName();

    public void setPersonInChargeLastName(String personInChargeLastName);

    public TaskTagDto[] getTags();

    public void setTags(TaskTagDto[] tags);
}
