/*
 * Records a link from a source task to a destination task as one row of task_to_tasks. For each
 * side it holds the task and activity ids, status, classification, title, description, due date,
 * posting time, poster name and poster user id, and the destination also names a person in charge.
 * S2Dao maps each annotated getter to its SRC_ or DEST_ column, but destinationTags and
 * destinationTaskGroupId have no column annotation. Dates and times are held as raw strings.
 * equals and hashCode cover every field except destinationTaskGroupId_, and they compare the tag
 * array by content.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean( table = "task_to_tasks" )
public class TaskToTask implements Serializable {

    private static final long serialVersionUID = -987622525952987769L;

    /**
     * Row id of the link itself, separate from sourceTaskId_ and destinationTaskId_.
     */
    private long              id_;

    private long              sourceTaskId_;

    /**
     * This is an int, while destinationActivityId_ is a long, so copying a value from the
     * destination side into this field needs a narrowing cast.
     */
    private int               sourceActivityId_;

    private int               sourceStatusId_;

    private int               sourceClassificationId_;

    private String            sourceTitle_;

    private String            sourceDescription_;

    /**
     * Due dates and posting times on both sides are raw strings. Nothing here parses or checks
     * their format, and equals compares the exact text.
     */
    private String            sourceDue_;

    private String            sourcePostedAt_;
    
    private String            sourcePostedBy_;
    
    /**
     * This is an int here but a long in destinationPostedUserId_, so the two sides' poster ids do
     * not share one type.
     */
    private int               sourcePostedUserId_;

    /**
     * Id of the task the link points to. Together with sourceTaskId_ it identifies the linked
     * pair, while id_ names the row.
     */
    private long              destinationTaskId_;

    private long              destinationActivityId_;

    private int               destinationStatusId_;

    private int               destinationClassificationId_;

    private String            destinationTitle_;

    private String            destinationDescription_;

    private String            destinationPostedAt_;

    private String            destinationPostedBy_;
    
    private long              destinationPostedUserId_;
    
    /**
     * The person in charge is kept as both an id and a display name, and nothing in this class
     * keeps the two in step.
     */
    private int               destinationPersonInChargeId_;
    
    private String            destinationPersonInChargeName_;

    private String            destinationDue_;
    
    private String[]          destinationTags_;
    
    /**
     * Takes no part in equals or hashCode, so two links that differ only in group id compare equal
     * and hash alike.
     */
    private long              destinationTaskGroupId_;

    @Column( "ID" )
    public long getId() {

        return id_;
    }

    public void setId(long id) {

        id_ = id;
    }
    
    /**
     * Only the getters carry column annotations, and the setters have none.
     */
    @Column( "SRC_TASK_ID" )
    public long getSourceTaskId() {

        return sourceTaskId_;
    }

    public void setSourceTaskId(long sourceTaskId) {

        sourceTaskId_ = sourceTaskId;
    }
    
    @Column( "SRC_ACTIVITY_ID" )
    public int getSourceActivityId() {

        return sourceActivityId_;
    }

    public void setSourceActivityId(int sourceActivityId) {

        sourceActivityId_ = sourceActivityId;
    }
    
    @Column( "SRC_STATUS_ID" )
    public int getSourceStatusId() {

        return sourceStatusId_;
    }

    public void setSourceStatusId(int sourceStatusId) {

        sourceStatusId_ = sourceStatusId;
    }
    
    /**
     * The column comes from the annotation rather than the property name, so
     * sourceClassificationId reads SRC_CLASS_ID.
     */
    @Column( "SRC_CLASS_ID" )
    public int getSourceClassificationId() {

        return sourceClassificationId_;
    }

    public void setSourceClassificationId(int sourceClassificationId) {

        sourceClassificationId_ = sourceClassificationId;
    }
    
    @Column( "SRC_TITLE" )
    public String getSourceTitle() {

        return sourceTitle_;
    }

    public void setSourceTitle(String sourceTitle) {

        sourceTitle_ = sourceTitle;
    }
    
    @Column( "SRC_DESCRIPTION" )
    public String getSourceDescription() {

        return sourceDescription_;
    }

    public void setSourceDescription(String sourceDescription) {

        sourceDescription_ = sourceDescription;
    }
    
    @Column( "SRC_DUE" )
    public String getSourceDue() {

        return sourceDue_;
    }

    public void setSourceDue(String sourceDue) {

        sourceDue_ = sourceDue;
    }
    
    @Column( "SRC_POSTED_AT" )
    public String getSourcePostedAt() {

        return sourcePostedAt_;
    }

    public void setSourcePostedAt(String sourcePostedAt) {

        sourcePostedAt_ = sourcePostedAt;
    }
    
    @Column("SRC_POSTED_BY")
    public String getSourcePostedBy() {

        return sourcePostedBy_;
    }

    public void setSourcePostedBy(String sourcePostedBy) {

        sourcePostedBy_ = sourcePostedBy;
    }

    @Column("SRC_POSTED_USER_ID")
    public int getSourcePostedUserId() {

        return sourcePostedUserId_;
    }

    public void setSourcePostedUserId(int sourcePostedUserId) {

        sourcePostedUserId_ = sourcePostedUserId;
    }
    
    @Column( "DEST_TASK_ID" )
    public long getDestinationTaskId() {

        return destinationTaskId_;
    }

    public void setDestinationTaskId(long destinationTaskId) {

        destinationTaskId_ = destinationTaskId;
    }
    
    @Column( "DEST_ACTIVITY_ID" )
    public long getDestinationActivityId() {

        return destinationActivityId_;
    }

    public void setDestinationActivityId(long destinationActivityId) {

        destinationActivityId_ = destinationActivityId;
    }
    
    @Column( "DEST_STATUS_ID" )
    public int getDestinationStatusId() {

        return  destinationStatusId_;
    }

    public void setDestinationStatusId(int destinationStatusId) {

        destinationStatusId_ = destinationStatusId;
    }
    
    @Column( "DEST_CLASS_ID" )
    public int getDestinationClassificationId() {

        return destinationClassificationId_;
    }

    public void setDestinationClassificationId(int destinationClassificationId) {

        destinationClassificationId_ = destinationClassificationId;
    }
    
    @Column( "DEST_TITLE" )
    public String getDestinationTitle() {

        return destinationTitle_;
    }

    public void setDestinationTitle(String destinationTitle) {

        destinationTitle_ = destinationTitle;
    }
    
    @Column( "DEST_DESCRIPTION" )
    public String getDestinationDescription() {

        return destinationDescription_;
    }

    public void setDestinationDescription(String destinationDescription) {

        destinationDescription_ = destinationDescription;
    }
    
    @Column( "DEST_POSTED_AT" )
    public String getDestinationPostedAt() {

        return destinationPostedAt_;
    }

    public void setDestinationPostedAt(String destinationPostedAt) {

        destinationPostedAt_ = destinationPostedAt;
    }
    
    @Column("DEST_POSTED_BY")
    public String getDestinationPostedBy() {

        return destinationPostedBy_;
    }

    public void setDestinationPostedBy(String destinationPostedBy) {

        destinationPostedBy_ = destinationPostedBy;
    }

    @Column("DEST_POSTED_USER_ID")
    public long getDestinationPostedUserId() {

        return destinationPostedUserId_;
    }

    public void setDestinationPostedUserId(long destinationPostedUserId) {

        destinationPostedUserId_ = destinationPostedUserId;
    }
    
    /**
     * The annotation, not the property name, picks the column, so this property reads
     * DEST_PERSON_ID and its name pair reads DEST_PERSON_NAME.
     */
    @Column("DEST_PERSON_ID")
    public int getDestinationPersonInChargeId() {

        return destinationPersonInChargeId_;
    }

    public void setDestinationPersonInChargeId(int destinationPersonInChargeId) {

        destinationPersonInChargeId_ = destinationPersonInChargeId;
    }
    
    @Column("DEST_PERSON_NAME")
    public String getDestinationPersonInChargeName() {

        return destinationPersonInChargeName_;
    }

    public void setDestinationPersonInChargeName(String destinationPersonInChargeName) {

        destinationPersonInChargeName_ = destinationPersonInChargeName;
    }
    
    @Column("DEST_DUE")
    public String getDestinationDue() {

        return destinationDue_;
    }

    public void setDestinationDue(String destinationDue) {

        destinationDue_ = destinationDue;
    }
    
    /**
     * Returns the stored array itself, so changing its elements changes this object's hash and
     * equality.
     */
    public String[] getDestinationTags() {

        return destinationTags_;
    }

    /**
     * Keeps the caller's array reference. Null is accepted, and it hashes as 0 and equals only
     * another null.
     */
    public void setDestinationTags(String[] destinationTags) {

        destinationTags_ = destinationTags;
    }
    
    /**
     * No column annotation here either, and only this getter and setter pair exposes the value.
     */
    public long getDestinationTaskGroupId() {

        return destinationTaskGroupId_;
    }

    public void setDestinationTaskGroupId(long destinationTaskGroupId) {

        destinationTaskGroupId_ = destinationTaskGroupId;
    }

    @Override
    public String toString() {

        // Builds the text by reflection over the instance fields, one per line, so a newly added
        // field appears without editing this method.
        return ReflectionToStringBuilder.toString( this,
                ToStringStyle.MULTI_LINE_STYLE );
    }

    @Override
    public int hashCode() {

        // Combines 24 of the 25 instance fields with multiplier 31, in the alphabetical order that
        // equals also uses. It leaves out destinationTaskGroupId_ exactly as equals does, so equal
        // objects get equal hashes.
        final int prime = 31;
        int result = 1;
        // Long fields fold their high and low 32 bits by XOR. For a destinationActivityId_ of 7
        // the high half is 0, so the term adds 7.
        result = prime * result + (int) ( destinationActivityId_ ^ ( destinationActivityId_ >>> 32 ) );
        result = prime * result + destinationClassificationId_;
        // Null strings contribute 0, consistent with the null-equals-null rule in equals.
        result = prime * result + ( ( destinationDescription_ == null ) ? 0 : destinationDescription_.hashCode() );
        result = prime * result + ( ( destinationDue_ == null ) ? 0 : destinationDue_.hashCode() );
        result = prime * result + destinationPersonInChargeId_;
        result = prime * result + ( ( destinationPersonInChargeName_ == null ) ? 0 : destinationPersonInChargeName_.hashCode() );
        result = prime * result + ( ( destinationPostedAt_ == null ) ? 0 : destinationPostedAt_.hashCode() );
        result = prime * result + ( ( destinationPostedBy_ == null ) ? 0 : destinationPostedBy_.hashCode() );
        result = prime * result + (int) ( destinationPostedUserId_ ^ ( destinationPostedUserId_ >>> 32 ) );
        result = prime * result + destinationStatusId_;
        // Arrays.hashCode hashes by element content and gives 0 for a null array. Two different
        // array objects holding the same tags therefore hash alike.
        result = prime * result + Arrays.hashCode( destinationTags_ );
        result = prime * result + (int) ( destinationTaskId_ ^ ( destinationTaskId_ >>> 32 ) );
        result = prime * result + ( ( destinationTitle_ == null ) ? 0 : destinationTitle_.hashCode() );
        // The row id enters the hash between the destination and source fields because of the
        // alphabetical order, so reordering here without reordering equals keeps correctness but
        // changes hash values.
        result = prime * result + (int) ( id_ ^ ( id_ >>> 32 ) );
        result = prime * result + sourceActivityId_;
        result = prime * result + sourceClassificationId_;
        result = prime * result + ( ( sourceDescription_ == null ) ? 0 : sourceDescription_.hashCode() );
        result = prime * result + ( ( sourceDue_ == null ) ? 0 : sourceDue_.hashCode() );
        result = prime * result + ( ( sourcePostedAt_ == null ) ? 0 : sourcePostedAt_.hashCode() );
        result = prime * result + ( ( sourcePostedBy_ == null ) ? 0 : sourcePostedBy_.hashCode() );
        result = prime * result + sourcePostedUserId_;
        result = prime * result + sourceStatusId_;
        result = prime * result + (int) ( sourceTaskId_ ^ ( sourceTaskId_ >>> 32 ) );
        result = prime * result + ( ( sourceTitle_ == null ) ? 0 : sourceTitle_.hashCode() );
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        // Checks identity, null and exact class before the cast, so an instance of a subclass
        // never equals a TaskToTask.
        if ( this == obj ) return true;
        if ( obj == null ) return false;
        if ( getClass() != obj.getClass() ) return false;
        final TaskToTask other = (TaskToTask) obj;
        if ( destinationActivityId_ != other.destinationActivityId_ ) return false;
        if ( destinationClassificationId_ != other.destinationClassificationId_ )
            return false;
        // Each String field follows the same pattern: null matches only null, and otherwise
        // String.equals decides, so a null title and an empty title differ.
        if ( destinationDescription_ == null ) {
            if ( other.destinationDescription_ != null ) return false;
        } else if ( !destinationDescription_.equals( other.destinationDescription_ ) )
            return false;
        if ( destinationDue_ == null ) {
            if ( other.destinationDue_ != null ) return false;
        } else if ( !destinationDue_.equals( other.destinationDue_ ) ) return false;
        if ( destinationPersonInChargeId_ != other.destinationPersonInChargeId_ )
            return false;
        if ( destinationPersonInChargeName_ == null ) {
            if ( other.destinationPersonInChargeName_ != null ) return false;
        } else if ( !destinationPersonInChargeName_.equals( other.destinationPersonInChargeName_ ) )
            return false;
        if ( destinationPostedAt_ == null ) {
            if ( other.destinationPostedAt_ != null ) return false;
        } else if ( !destinationPostedAt_.equals( other.destinationPostedAt_ ) )
            return false;
        if ( destinationPostedBy_ == null ) {
            if ( other.destinationPostedBy_ != null ) return false;
        } else if ( !destinationPostedBy_.equals( other.destinationPostedBy_ ) )
            return false;
        if ( destinationPostedUserId_ != other.destinationPostedUserId_ )
            return false;
        if ( destinationStatusId_ != other.destinationStatusId_ ) return false;
        // Compares the tags element by element. {"a","b"} equals another {"a","b"} but not
        // {"b","a"}, and two null arrays are equal.
        if ( !Arrays.equals( destinationTags_, other.destinationTags_ ) )
            return false;
        if ( destinationTaskId_ != other.destinationTaskId_ ) return false;
        if ( destinationTitle_ == null ) {
            if ( other.destinationTitle_ != null ) return false;
        } else if ( !destinationTitle_.equals( other.destinationTitle_ ) )
            return false;
        // destinationTaskGroupId_ is never checked here, and the comparison moves on to id_ and
        // the source fields.
        if ( id_ != other.id_ ) return false;
        if ( sourceActivityId_ != other.sourceActivityId_ ) return false;
        if ( sourceClassificationId_ != other.sourceClassificationId_ ) return false;
        if ( sourceDescription_ == null ) {
            if ( other.sourceDescription_ != null ) return false;
        } else if ( !sourceDescription_.equals( other.sourceDescription_ ) )
            return false;
        if ( sourceDue_ == null ) {
            if ( other.sourceDue_ != null ) return false;
        } else if ( !sourceDue_.equals( other.sourceDue_ ) ) return false;
        if ( sourcePostedAt_ == null ) {
            if ( other.sourcePostedAt_ != null ) return false;
        } else if ( !sourcePostedAt_.equals( other.sourcePostedAt_ ) )
            return false;
        if ( sourcePostedBy_ == null ) {
            if ( other.sourcePostedBy_ != null ) return false;
        } else if ( !sourcePostedBy_.equals( other.sourcePostedBy_ ) ) return false;
        if ( sourcePostedUserId_ != other.sourcePostedUserId_ ) return false;
        if ( sourceStatusId_ != other.sourceStatusId_ ) return false;
        if ( sourceTaskId_ != other.sourceTaskId_ ) return false;
        if ( sourceTitle_ == null ) {
            if ( other.sourceTitle_ != null ) return false;
        } else if ( !sourceTitle_.equals( other.sourceTitle_ ) ) return false;
        // Reached only when all 24 compared fields match.
        return true;
    }

}
