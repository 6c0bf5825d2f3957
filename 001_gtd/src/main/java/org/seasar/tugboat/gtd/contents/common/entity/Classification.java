/*
 * Holds one row of the classifications table as a serializable bean. Each getter carries the
 * column it maps to for the Seasar DAO annotations (ID, TYPE, VALUE, NUMBER_OF_COUNT), and each
 * setter fills the matching field. The public static ints name fixed classification codes, such as
 * INBOX 9, TRASH 99 and TASKS 0, which the class itself never compares with its own fields.
 */
package org.seasar.tugboat.gtd.contents.common.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * 分類情報 Entity
 */
@Bean(table="classifications")
public class Classification implements Serializable {

    /** serialVersionUID */
    static final long serialVersionUID = 1L;

    /** INBOX */
    public static int INBOX = 9;

    /** TODAY */
    public static int TODAY = 1;

    /** WEEK */
    public static int WEEK = 2;

    /** MONTH */
    public static int MONTH = 3;

    /** HOLD */
    public static int HOLD = 4;

    /** SOMEDAY */
    public static int SOMEDAY = 5;

    /** ARCHIVES */
    public static int ARCHIVES = 21;

    /** TRASH */
    public static int TRASH = 99;

    /** TASKS (all folders) */
    public static int TASKS = 0;

    /** id */
    int id_;

    /** type */
    String type_;

    /** value */
    String value_;

    /** number of count */
    int numberOfCount_;

    /**
     * @return id
     */
    @Column(value="ID")
    public int getId(){
        // Mapped to column ID; an unset id reads as 0, the same number as the TASKS code.
        return id_;
    }
    /**
     * @param id
     */
    public void setId(int id){
        this.id_ = id;
    }

    /**
     * @return type
     */
    @Column(value="TYPE")
    public String getType(){
        // Mapped to column TYPE; stays null until set.
        return type_;
    }
    /**
     * @param type
     */
    public void setType(String type){
        this.type_ = type;
    }

    /**
     * @return value
     */
    @Column(value="VALUE")
    public String getValue(){
        return value_;
    }
    /**
     * @param value
     */
    public void setValue(String value){
        this.value_ = value;
    }

    /**
     * @return numberOfCount
     */
    @Column(value="NUMBER_OF_COUNT")
    public int getNumberOfCount(){
        // Mapped to column NUMBER_OF_COUNT; as an int, an unset count reads as 0 rather than null.
        return numberOfCount_;
    }
    /**
     * @param numberOfCount
     */
    public void setNumberOfCount(int numberOfCount){
        this.numberOfCount_ = numberOfCount;
    }

    @Override
    public String toString() {
        // Lists fields by reflection, one per line, so added fields appear without editing this
        // method; by the builder's default the static codes are left out.
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }
}
