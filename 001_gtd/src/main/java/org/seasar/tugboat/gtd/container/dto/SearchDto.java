/*
 * Carries one record for the search index as a serializable JavaBean. Each field marked
 * @SearchableField or @SearchableId is exposed to the index under the given name, stored, and
 * indexed untokenized or tokenized. Converters fill it by copying bean properties, so the getter
 * and setter names are what other code matches on. Several filter fields start at -1 rather than
 * 0, and the modification time is held as epoch milliseconds with Calendar views over it.
 */
package org.seasar.tugboat.gtd.container.dto;

import java.io.Serializable;
import java.util.Calendar;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.search.annotations.Searchable;
import org.seasar.tugboat.search.annotations.SearchableField;
import org.seasar.tugboat.search.annotations.SearchableId;

/**
 * The key name is this class's own fully qualified name written as a literal, so it must be edited
 * by hand if the class moves.
 */
@Searchable(keyName = "org.seasar.tugboat.gtd.container.dto.SearchDto")
public class SearchDto implements Serializable {
  /**
   * Fixed at 1 rather than derived from the class shape, so adding fields does not by itself stop
   * earlier serialized instances from being read.
   */
  static final long serialVersionUID = 1L;

  /**
   * Identifies the index entry and is separate from the numeric id below; it is indexed
   * untokenized.
   */
  @SearchableId(name = "uniqueId", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  String uniqueId;
  public String getUniqueId() {
    return uniqueId;
  }
  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }

  @SearchableField(name = "id", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  long id;
  public long getId() {
    return id;
  }
  public void setId(long id) {
    this.id = id;
  }

  /**
   * Exposed to the index under the name "class" although the property is classId.
   */
  @SearchableField(name = "class", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  int classId;
  public int getClassId() {
    return classId;
  }
  public void setClassId(int classId) {
    this.classId = classId;
  }

  /**
   * Defaults to -1 rather than 0, as do subProjectId, contextId, privacy and share, so a DTO built
   * by property copying keeps -1 for any of these that the source does not supply.
   */
  @SearchableField(name = "userId", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  long userId = -1;
  public long getUserId() {
    return userId;
  }
  public void setUserId(long userId) {
    this.userId = userId;
  }

  @SearchableField(name = "activityId", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  long activityId;
  public long getActivityId() {
    return activityId;
  }
  public void setActivityId(long activityId) {
    this.activityId = activityId;
  }

  /**
   * Title and body are the only fields indexed TOKENIZED, and every other annotated field is
   * UN_TOKENIZED.
   */
  @SearchableField(name = "title", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.TOKENIZED)
  String title;
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  @SearchableField(name = "body", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.TOKENIZED)
  String body;
  public String getBody() {
    return body;
  }
  public void setBody(String body) {
    this.body = body;
  }
  
  /**
   * summary has no search annotation, so unlike its neighbours it is not mapped to an index field.
   */
  String summary;
  public String getSummary() {
    return summary;
  }
  public void setSummary(String summary) {
    this.summary = summary;
  }

  @SearchableField(name = "classificationId", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  int classificationId;
  public int getClassificationId() {
    return classificationId;
  }
  public void setClassificationId(int classificationId) {
    this.classificationId = classificationId;
  }

  //--------- GTD

  // プロジェクト
  @SearchableField(name = "subProjectId", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  int subProjectId = -1;
  public int getSubProjectId() {
    return subProjectId;
  }
  public void setSubProjectId(int subProjectId) {
    this.subProjectId = subProjectId;
  }

  // コンテキスト
  @SearchableField(name = "contextId", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  int contextId = -1;
  public int getContextId() {
    return contextId;
  }
  public void setContextId(int contextId) {
    this.contextId = contextId;
  }
  
  // 機密性
  @SearchableField(name = "privacy", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  int privacy = -1;
  public int getPrivacy() {
    return privacy;
  }
  public void setPrivacy(int privacy) {
    this.privacy = privacy;
  }

  // 共有
  @SearchableField(name = "share", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  int share = -1; 
  /**
   * Epoch milliseconds of the last change; the Calendar accessors below convert to and from this
   * value.
   */
  @SearchableField(name = "modified", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  long modified;
  public int getShare() {
    return share;
  }
  public void setShare(int share) {
    this.share = share;
  }
  public long getModified() {
    return modified;
  }
  public void setModified(long modified) {
    this.modified = modified;
  }
  /**
   * Builds a new Calendar in the default time zone at the stored instant, so after
   * setModified(5000) its getTimeInMillis() returns 5000; changing the returned Calendar does not
   * change this DTO.
   */
  public Calendar getCalendarModified() {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(modified);
    return cal;
  }
  /**
   * Keeps only the instant and drops the Calendar's time zone; a null argument throws
   * NullPointerException.
   */
  public void setCalendarModified(Calendar modified) {
    this.modified = modified.getTimeInMillis();
  }

  // その他
  String xml;
  /**
   * The xml field, like summary, has no search annotation, so it travels with the bean but is not
   * mapped to the index.
   */
  public String getXml() {
    return xml;
  }
  public void setXml(String xml) {
    this.xml = xml;
  }

  @SearchableField(name = "userName", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  String userName;
  public String getUserName() {
    return userName;
  }
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * dataLevel1 and dataLevel2 are indexed untokenized and default to 0.
   */
  @SearchableField(name = "dataLevel1", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  long dataLevel1;
  public long getDataLevel1() {
    return dataLevel1;
  }
  public void setDataLevel1(long dataLevel1) {
    this.dataLevel1 = dataLevel1;
  }

  @SearchableField(name = "dataLevel2", store = org.seasar.tugboat.search.annotations.Store.YES, index = org.seasar.tugboat.search.annotations.Index.UN_TOKENIZED)
  long dataLevel2;
  public long getDataLevel2() {
    return dataLevel2;
  }
  public void setDataLevel2(long dataLevel2) {
    this.dataLevel2 = dataLevel2;
  }

  @Override
  public String toString() {
    // Lists every field on its own line by reflection, so long body and xml text appear in full.
    return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
  }
}
