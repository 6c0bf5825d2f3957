/*
 * Writes a TaskHeaderFeedModule into an Atom feed as two tgb elements. The first, user, holds
 * created and nonce text. The second, header, lists each classification as a folder and each tag,
 * each with an id, name and count. A module of any other type is ignored. The prefix and URI are
 * written out literally here and match the TaskDetailItemModule constants, so both generators emit
 * the same tgb namespace.
 */
package org.seasar.tugboat.gtd.webservices.feeds.atom;

import com.sun.syndication.feed.module.Module;
import com.sun.syndication.io.ModuleGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;

public class TaskHeaderFeedModuleGeneratorImpl implements ModuleGenerator {

    private static final Namespace NS = Namespace.getNamespace(
            "tgb",
            "http://tugboat-gtd.seasar.org/module");


    private static final Set<Namespace> NAMESPACES;

    static {
        Set<Namespace> nss = new HashSet<Namespace>();
        nss.add(NS);
        NAMESPACES = Collections.unmodifiableSet(nss);
    }

    @SuppressWarnings("unchecked")
    public void generate(Module module, Element element) {
        // A non-matching module returns silently and leaves the element unchanged.
        if (!(module instanceof TaskHeaderFeedModule)) {
            return;
        }
        TaskHeaderFeedModule m = (TaskHeaderFeedModule) module;

        // created and nonce are added as text content, in that order, under user, and user is
        // appended before header.
        Element userElement = new Element("user", NS);
        Element createdElement = new Element(
                "created",
                NS);
        createdElement.addContent(m.getCreated());
        userElement.addContent(createdElement);
        Element nounceElement = new Element(
                "nonce",
                NS);
        nounceElement.addContent(m.getNonce());
        userElement.addContent(nounceElement);

        element.addContent(userElement);

        //ヘッダ情報
        Element headerElement = new Element(
                "header",
                NS);

        //フォルダ情報
        if (m.getClassifications() != null && m.getClassifications().length > 0) {
            // Each classification becomes a folder with id, a name taken from its value, and
            // number_of_count. For example, id 3, value "Inbox" and count 5 give id="3"
            // name="Inbox" number_of_count="5".
            for (Classification c : m.getClassifications()) {
                Element folderElement = new Element("folder", NS);
                List<Attribute> folderAtributeList = new ArrayList<Attribute>();

                Attribute folderId = new Attribute("id", String
                        .valueOf(c.getId()));
                folderAtributeList.add(folderId);

                Attribute folderName = new Attribute("name", c.getValue());
                folderAtributeList.add(folderName);

                Attribute folderNumberOfCount = new Attribute("number_of_count", String
                        .valueOf(c.getNumberOfCount()));
                folderAtributeList.add(folderNumberOfCount);

                folderElement.setAttributes(folderAtributeList);

                headerElement.addContent(folderElement);
            }
        }

        //タグ情報
        if (m.getTags() != null && m.getTags().length > 0) {
            // Tags follow all folders inside header and carry the same three attributes, taken
            // from Tag.
            for (Tag t : m.getTags()) {
                Element tagElement = new Element("tag", NS);
                List<Attribute> tagAttributeList = new ArrayList<Attribute>();

                Attribute tagId = new Attribute(
                        "id",
                        String.valueOf(t.getId()));
                tagAttributeList.add(tagId);

                Attribute tagName = new Attribute(
                        "name",
                        t.getValue());
                tagAttributeList.add(tagName);

                Attribute tagNumberOfCount = new Attribute(
                        "number_of_count",
                        String.valueOf(t.getNumberOfCount()));
                tagAttributeList.add(tagNumberOfCount);

                tagElement.setAttributes(tagAttributeList);

                headerElement.addContent(tagElement);
            }
        }

        // The header element is appended even when it holds no folders or tags, so the output
        // always includes at least an empty tgb:header.
        element.addContent(headerElement);

    }

    public String getNamespaceUri() {
        // Rome pairs this generator with modules whose URI equals this value.
        return "http://tugboat-gtd.seasar.org/module";
    }

    @SuppressWarnings("unchecked")
    public Set<Namespace> getNamespaces() {
        return NAMESPACES;
    }

}
