/*
 * Writes a TaskDetailItemModule into an Atom entry as one tgb:detail element. generate reads the
 * module's getters and builds status, activity, classification and person_in_charge children in
 * that order, then one tag child per tag. It then appends the finished detail element to the entry
 * element it was given. Rome uses getNamespaceUri to pair this generator with the module and
 * getNamespaces to declare the tgb prefix.
 */
package org.seasar.tugboat.gtd.webservices.feeds.atom;

import com.sun.syndication.feed.module.Module;
import com.sun.syndication.io.ModuleGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.apache.commons.lang.StringUtils;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;
import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;

public class TaskDetailItemModuleGeneratorImpl implements ModuleGenerator {

    /**
     * Prefix "tgb" bound to the module URI; every element created here uses it.
     */
    private static final Namespace NS = Namespace.getNamespace(
            TaskDetailItemModule.NS_TUGBOAT, TaskDetailItemModule.URI);

    /**
     * Built once in the static block and wrapped read-only, so the same set is returned on every
     * call.
     */
    private static final Set<Namespace> NAMESPACES;

    static {
        Set<Namespace> nss = new HashSet<Namespace>();
        nss.add(NS);
        NAMESPACES = Collections.unmodifiableSet(nss);
    }

    @SuppressWarnings("unchecked")
    public void generate(Module module, Element element) {
        // The cast is unchecked: a module of another type throws ClassCastException here, unlike
        // the header generator, which skips it.
        TaskDetailItemModule m = (TaskDetailItemModule) module;

        Element detailElement = new Element(
                TaskDetailItemModule.ELEMENT_DETAIL, NS);

        Element statusElement = new Element(
                TaskDetailItemModule.ELEMENT_STATUS, NS);
        List<Attribute> statusAttributeList = new ArrayList<Attribute>();
        // Numeric ids are written with String.valueOf, so status 3 becomes id="3"; an id is
        // written even when it is zero.
        Attribute statusIdAttribute = new Attribute(
                TaskDetailItemModule.ATRB_ID, String.valueOf(m.getStatusId()));
        statusAttributeList.add(statusIdAttribute);
        statusElement.setAttributes(statusAttributeList);

        Element activityElement = new Element(
                TaskDetailItemModule.ELEMENT_ACTIVITY, NS);
        List<Attribute> activityAttributeList = new ArrayList<Attribute>();
        Attribute activityIdAttribute = new Attribute(
                TaskDetailItemModule.ATRB_ID,
                String.valueOf(m.getActivityId()));
        activityAttributeList.add(activityIdAttribute);
        // String.valueOf turns a null name into the text "null", while a null color or person's
        // name is written as an empty value.
        Attribute activityNameAttribute = new Attribute(
                TaskDetailItemModule.ATRB_NAME, String.valueOf(m
                        .getActivityName()));
        activityAttributeList.add(activityNameAttribute);
        Attribute activityColorAttribute = new Attribute(
                TaskDetailItemModule.ATRB_COLOR,
                StringUtils.defaultString(m.getActivityColor()));
        activityAttributeList.add(activityColorAttribute);
        activityElement.setAttributes(activityAttributeList);

        Element classificationElement = new Element(
                TaskDetailItemModule.ELEMENT_CLASSIFICATION, NS);
        List<Attribute> classificationAttributeList = new ArrayList<Attribute>();
        Attribute classIdAttribute = new Attribute(TaskDetailItemModule.ATRB_ID,
                String.valueOf(m.getClassificationId()));
        classificationAttributeList.add(classIdAttribute);
        classificationElement.setAttributes(classificationAttributeList);

        Element personInChargeElement = new Element(
                TaskDetailItemModule.ELEMENT_PERSON_IN_CHARGE, NS);
        List<Attribute> personInChargeAttributeList = new ArrayList<Attribute>();
        // The person in charge gets id, first_name and last_name. For example, id 12 with first
        // name "A" and a null last name yields id="12" first_name="A" last_name="".
        Attribute personInChargeIdAttribute = new Attribute(
                TaskDetailItemModule.ATRB_ID, String.valueOf(m
                        .getPersonInChargeId()));
        personInChargeAttributeList.add(personInChargeIdAttribute);
        Attribute personInChargeFirstNameAttribute = new Attribute(
                TaskDetailItemModule.ATRB_FIRST_NAME,
                StringUtils.defaultString(m.getPersonInChargeFirstName()));
        personInChargeAttributeList.add(personInChargeFirstNameAttribute);
        Attribute personInChargeLastNameAttribute = new Attribute(
                TaskDetailItemModule.ATRB_LAST_NAME,
                StringUtils.defaultString(m.getPersonInChargeLastName()));
        personInChargeAttributeList.add(personInChargeLastNameAttribute);
        personInChargeElement.setAttributes(personInChargeAttributeList);

        detailElement.addContent(statusElement);
        detailElement.addContent(activityElement);
        detailElement.addContent(classificationElement);
        detailElement.addContent(personInChargeElement);

        // Tags are optional: a null or empty array adds no tag elements. Otherwise each tag
        // becomes a tgb:tag with its id, and with its value as name, in array order.
        if (m.getTags() != null && m.getTags().length > 0) {
            for (TaskTagDto t : m.getTags()) {
                Element tag = new Element(TaskDetailItemModule.ELEMENT_TAG, NS);
                List<Attribute> tagAttributeList = new ArrayList<Attribute>();
                Attribute tagId = new Attribute(TaskDetailItemModule.ATRB_ID,
                        String.valueOf(t.getTagId()));
                tagAttributeList.add(tagId);
                Attribute tagValue = new Attribute(
                        TaskDetailItemModule.ATRB_NAME, t.getTagValue());
                tagAttributeList.add(tagValue);
                tag.setAttributes(tagAttributeList);
                detailElement.addContent(tag);
            }

        }

        // The detail element is attached only after all its children are built. Its children
        // appear in the order status, activity, classification, person_in_charge, then tags.
        element.addContent(detailElement);

    }

    /**
     * Must equal the module's URI for Rome to pick this generator for TaskDetailItemModuleImpl.
     */
    public String getNamespaceUri() {
        return TaskDetailItemModule.URI;
    }

    @SuppressWarnings("unchecked")
    public Set<Namespace> getNamespaces() {
        return NAMESPACES;
    }

}
