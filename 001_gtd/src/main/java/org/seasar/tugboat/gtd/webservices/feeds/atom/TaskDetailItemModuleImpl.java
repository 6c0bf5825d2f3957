/*
 * Bean implementation of TaskDetailItemModule: plain fields with getters and setters. It is
 * constructed under the module's URI so it can be attached to an entry and matched with its
 * generator. copyFrom fills every field from another TaskDetailItemModule.
 */
package org.seasar.tugboat.gtd.webservices.feeds.atom;

import com.sun.syndication.feed.module.ModuleImpl;

import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;

public class TaskDetailItemModuleImpl extends ModuleImpl implements
        TaskDetailItemModule {

    private static final long serialVersionUID = -3528284206928525377L;

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String activityColor_;

    long activityId_;

    String activityName_;

    int classificationId_;

    String personInChargeFirstName_;

    long personInChargeId_;

    String personInChargeLastName_;

    int statusId_;

    TaskTagDto[] tags_;

    /**
     * Passing the interface and URI to ModuleImpl ties this instance to the tgb module URI.
     */
    public TaskDetailItemModuleImpl() {
        super(TaskDetailItemModule.class, TaskDetailItemModule.URI);
    }

    public String getActivityColor() {
        return activityColor_;
    }

    public void setActivityColor(String activityColor) {
        this.activityColor_ = activityColor;
    }

    public long getActivityId() {
        return activityId_;
    }

    public void setActivityId(long activityId) {
        this.activityId_ = activityId;
    }

    public String getActivityName() {
        return activityName_;
    }

    public void setActivityName(String activityName) {
        this.activityName_ = activityName;
    }

    public int getClassificationId() {
        return classificationId_;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId_ = classificationId;
    }

    public String getPersonInChargeFirstName() {
        return personInChargeFirstName_;
    }

    public void setPersonInChargeFirstName(String personInChargeFirstName) {
        this.personInChargeFirstName_ = personInChargeFirstName;
    }

    public long getPersonInChargeId() {
        return personInChargeId_;
    }

    public void setPersonInChargeId(long personInChargeId) {
        this.personInChargeId_ = personInChargeId;
    }

    public String getPersonInChargeLastName() {
        return personInChargeLastName_;
    }

    public void setPersonInChargeLastName(String personInChargeLastName) {
        this.personInChargeLastName_ = personInChargeLastName;
    }

    public int getStatusId() {
        return statusId_;
    }

    public void setStatusId(int statusId) {
        this.statusId_ = statusId;
    }

    public TaskTagDto[] getTags() {
        return tags_;
    }

    /**
     * The array is stored as given, so callers holding the same array see later changes to its
     * elements.
     */
    public void setTags(TaskTagDto[] tag) {
        this.tags_ = tag;
    }

    public void copyFrom(Object obj) {
        // Any object that is not a TaskDetailItemModule throws ClassCastException here.
        TaskDetailItemModule module = (TaskDetailItemModule) obj;
        setStatusId(module.getStatusId());
        setActivityId(module.getActivityId());
        setActivityName(module.getActivityName());
        setActivityColor(module.getActivityColor());
        setClassificationId(module.getClassificationId());
        setPersonInChargeId(module.getPersonInChargeId());
        setPersonInChargeFirstName(module.getPersonInChargeFirstName());
        setPersonInChargeLastName(module.getPersonInChargeLastName());
        // The tags array reference is shared with the source module rather than copied; strings
        // and numbers are simply assigned.
        setTags(module.getTags());
    }

    /**
     * Reports the interface this module is treated as, matching the class passed to the
     * constructor.
     */
    public Class<TaskDetailItemModule> getInterface() {
        return TaskDetailItemModule.class;
    }

}
