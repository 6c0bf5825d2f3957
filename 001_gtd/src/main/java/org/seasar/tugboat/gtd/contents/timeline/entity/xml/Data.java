/*
 * Object model for a "data" XML element holding an ordered list of Event children, with ways to
 * read it in and write it out. Input can be another Data (deep-copied), a DOM node, an RStack, or
 * a file, URI, URL, stream or reader parsed into a DOM by UJAXP. Output can be a DOM element, XML
 * text written to a StringBuffer, Writer or PrintWriter, or SAX events sent to a ContentHandler.
 * As a SAX content handler it creates an Event for each "event" start tag and hands control to it,
 * then returns control to its parent node on its own end tag. Every add or set with a non-null
 * event points that event's parent link back here.
 */
package org.seasar.tugboat.gtd.contents.timeline.entity.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.seasar.tugboat.gtd.contents.common.entity.xml.RStack;
import org.seasar.tugboat.gtd.contents.common.entity.xml.UJAXP;
import org.seasar.tugboat.gtd.contents.common.entity.xml.URelaxer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class Data implements Serializable, Cloneable, IRContentClassHandler, IRNode{
	static final long serialVersionUID = 1L;

	/**
	 * Child events in document order; null entries can be added, since the add methods skip only
	 * the parent link for null.
	 */
	private List<Event> event_ = new ArrayList<Event>();

	/**
	 * Character data from the SAX parse is collected here only when a buffer has been set;
	 * otherwise characters are dropped.
	 */
	private StringBuffer saxBuffer_;
	/**
	 * Parent in the node tree, returned by endElement so SAX handling moves back up one level.
	 */
	private IRNode parentRNode_;

	public Data()
	{
	}
	public Data(Data source)
	{
		setup(source);
	}
	public Data(RStack stack)
	{
		setup(stack);
	}
	public Data(Document doc)
	{
		setup(doc.getDocumentElement());
	}
	public Data(Element element)
	{
		setup(element);
	}
	public Data(File file) throws IOException,SAXException,ParserConfigurationException
	{
		setup(file);
	}
	public Data(String uri) throws IOException,SAXException,ParserConfigurationException
	{
		setup(uri);
	}
	public Data(URL url) throws IOException,SAXException,ParserConfigurationException
	{
		setup(url);
	}
	public Data(InputStream in) throws IOException,SAXException,ParserConfigurationException
	{
		setup(in);
	}
	public Data(InputSource is) throws IOException,SAXException,ParserConfigurationException
	{
		setup(is);
	}
	public Data(Reader reader) throws IOException,SAXException,ParserConfigurationException
	{
		setup(reader);
	}
	/**
	 * Deep copy: clears this list, then adds a clone of each source event, so later edits to
	 * either object do not touch the other's events.
	 */
	public void setup(Data source)
	{
		event_.clear();
		int size = source.event_.size();
		for(int i=0;i<size;i++)
		{
			addEvent((Event)(source.getEvent(i)).clone());
		}
	}
	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}
	public void setup(Element element)
	{
		init(element);
	}
	public void setup(RStack stack)
	{
		// Takes the "data" element off the caller's stack, so the caller's stack moves past it.
		Element element = stack.popElement();
		init(element);
	}
	/**
	 * Reads children from a fresh stack over the element; each new Event(stack) has to take its
	 * element off the stack, otherwise Event.isMatch would keep seeing the same element and the
	 * loop would not end.
	 */
	private void init(Element element)
	{
		RStack stack = new RStack(element);
		event_.clear();
		while(Event.isMatch(stack))
		{
			addEvent(new Event(stack));
		}
	}
	/**
	 * Returns a deep copy through the copy constructor, not a shallow Object clone.
	 */
	public Object clone()
	{
		return new Data(this);
	}
	public void makeElement(Node parent)
	{
		Document doc;
		// A Document has no owner document of its own, so it is used directly when it is the
		// parent itself.
		if(parent instanceof Document)
		{
			doc = (Document)parent;
		}
		else
		{
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("data");

		int size = event_.size();
		for(int i=0;i<size;i++)
		{
			Event value = (Event)event_.get(i);
			value.makeElement(element);

		}
		// The element is appended only after all event children have been built under it.
		parent.appendChild(element);
	}
	public void setup(File file) throws IOException,SAXException,ParserConfigurationException
	{
		// A file is turned into a URL and parsed through the URL path.
		setup(file.toURL());
	}
	public void setup(String uri) throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(uri,0));
	}
	public void setup(URL url) throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(url,0));
	}
	public void setup(InputStream in) throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(in,0));
	}
	public void setup(InputSource is) throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(is,0));
	}
	public void setup(Reader reader) throws IOException,SAXException,ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader,0));
	}
	public Document makeDocument() throws ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	/**
	 * Returns a new array, so changing the array does not change this object's list.
	 */
	public Event[] getEvent()
	{
		Event[] value = new Event[event_.size()];
		value = (Event[])event_.toArray(value);
		return value;
	}
	/**
	 * Replaces all current events with the given ones in array order and links each one to this
	 * node; a null array throws NullPointerException after the list has been cleared.
	 */
	public void setEvent(Event[] event)
	{
		event_.clear();
		for(int i=0;i<event.length; i++)
		{
			addEvent((Event)event[i]);
		}
		for(int i=0;i<event.length; i++)
		{
			event[i].rSetParentRNode(this);
		}
	}
	public void setEvent(Event event)
	{
		event_.clear();
		addEvent(event);
		if(event != null)
		{
			event.rSetParentRNode(this);
		}
	}
	/**
	 * Appends and sets the parent link; duplicates are allowed, and the same event can appear
	 * twice.
	 */
	public void addEvent(Event event)
	{
		event_.add(event);
		if(event != null)
		{
			event.rSetParentRNode(this);
		}
	}
	public void addEvent(Event[] event)
	{
		for(int i=0;i<event.length; i++)
		{
			addEvent(event[i]);
		}
		for(int i=0;i<event.length; i++)
		{
			event[i].rSetParentRNode(this);
		}
	}
	public int sizeEvent()
	{
		return event_.size();
	}
	public Event getEvent(int index)
	{
		return (Event)event_.get(index);
	}
	public void setEvent(int index, Event event)
	{
		event_.set(index, event);
		if(event != null)
		{
			event.rSetParentRNode(this);
		}
	}
	public void addEvent(int index, Event event)
	{
		event_.add(index, event);
		if(event != null)
		{
			event.rSetParentRNode(this);
		}
	}
	/**
	 * Removes by position or by equals match; the removed event keeps its parent link.
	 */
	public void removeEvent(int index)
	{
		event_.remove(index);
	}
	public void removeEvent(Event event)
	{
		event_.remove(event);
	}
	public void clearEvent()
	{
		event_.clear();
	}
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	/**
	 * Writes "<data>", then each event's own text, then "</data>"; the element carries no
	 * attributes, so with no events the output is "<data></data>".
	 */
	public void makeTextElement(StringBuffer buffer)
	{
		buffer.append("<data");
		buffer.append(">");

		int size = event_.size();
		for(int i=0;i<size;i++)
		{
			Event value = (Event)event_.get(i);
			value.makeTextElement(buffer);

		}
		buffer.append("</data>");
	}
	public void makeTextElement(Writer buffer) throws IOException
	{
		buffer.write("<data");
		buffer.write(">");

		int size = event_.size();
		for(int i=0;i<size;i++)
		{
			Event value = (Event)event_.get(i);
			value.makeTextElement(buffer);

		}
		buffer.write("</data>");
	}
	public void makeTextElement(PrintWriter buffer)
	{
		buffer.print("<data");
		buffer.print(">");

		int size = event_.size();
		for(int i=0;i<size;i++)
		{
			Event value = (Event)event_.get(i);
			value.makeTextElement(buffer);

		}
		buffer.print("</data>");
	}
	/**
	 * Kept empty because the data element has no attributes to write.
	 */
	public void makeTextAttribute(StringBuffer buffer)
	{
	}
	public void makeTextAttribute(Writer buffer) throws IOException
	{
	}
	public void makeTextAttribute(PrintWriter buffer)
	{
	}
	/**
	 * Falls back to Object.toString if building the text throws.
	 */
	public String toString()
	{
		try
		{
			return makeTextDocument();
		}
		catch(Exception e)
		{
			return super.toString();
		}
	}
	/**
	 * Wraps the element events in startDocument and endDocument, with an empty namespace URI and
	 * "data" as both local and qualified name.
	 */
	public void makeDocument(ContentHandler handler) throws SAXException
	{
		handler.startDocument();
		makeElement(handler);
		handler.endDocument();
	}
	public void makeElement(ContentHandler handler) throws SAXException
	{
		AttributesImpl attrs = new AttributesImpl();
		handler.startElement("","data","data",attrs);
		int size = event_.size();
		for(int i=0;i<size;i++)
		{
			Event value = (Event)event_.get(i);
			value.makeElement(handler);
		}
		handler.endElement("","data","data");
	}
	public void makeAttribute(AttributesImpl attrs) throws SAXException
	{
	}
	public void initElement(Attributes attrs)
	{
	}
	public void declarePrefixMapping(String prefix,String uri)
	{
	}
	/**
	 * An "event" child becomes a new Event initialised from its attributes, added here and
	 * returned as the handler for what follows; any other tag leaves this object as the handler.
	 */
	public IRContentClassHandler startElement(String namespaceURI,String localName,String qName,Attributes attrs)
	{
		if("event".equals(qName))
		{
			Event ref = new Event();
			ref.initElement(attrs);
			addEvent(ref);
			return ref;
		}
		return this;
	}
	/**
	 * Hands control back to the parent; that parent must also be an IRContentClassHandler or the
	 * cast fails.
	 */
	public IRContentClassHandler endElement(String namespaceURI,String localName,String qName)
	{
		return (IRContentClassHandler)rGetParentRNode();
	}
	public void characters(char[] ch,int start,int length)
	{
		if(saxBuffer_!=null)
		{
			saxBuffer_.append(ch,start,length);
		}
	}
	public void processingInstruction(String target,String value)
	{
	}
	public IRNode rGetParentRNode()
	{
		return parentRNode_;
	}
	public void rSetParentRNode(IRNode parentRNode)
	{
		parentRNode_ = parentRNode;
	}
	/**
	 * Child nodes are exactly the events, returned as a new array.
	 */
	public IRNode[] rGetRNodes()
	{
		List<IRNode> classNodes = new ArrayList<IRNode>();
		classNodes.addAll(event_);
		IRNode[] nodes = new IRNode[classNodes.size()];
		nodes = (IRNode[])classNodes.toArray(nodes);
		return nodes;
	}
	/**
	 * Matches only a "data" element with at least one event child and nothing left after the
	 * events, so a "data" element with no events does not match.
	 */
	static public boolean		isMatch(Element element)
	{
		if(!URelaxer.isTargetElement(element,"data"))
		{
			return false;
		}
		boolean $match$;
		RStack target = new RStack(element);
		$match$ = false;
		if(!Event.isMatchHungry(target))
		{
			return false;
		}
		$match$ = true;
		while(Event.isMatchHungry(target))
		{
			$match$ = true;
		}
		// Any child that is not an event makes the match fail.
		if(!target.isEmptyElement())
		{
			return false;
		}
		return true;
	}
	static public boolean		isMatch(RStack stack)
	{
		Element element = stack.peekElement();
		if(element==null)
		{
			return false;
		}
		return isMatch(element);
	}
	/**
	 * Like isMatch, but on success it pops the element so the caller's stack moves to the next
	 * sibling.
	 */
	static public boolean		isMatchHungry(RStack stack)
	{
		Element element = stack.peekElement();
		if(element==null)
		{
			return false;
		}
		if(isMatch(element))
		{
			stack.popElement();
			return true;
		}
		return false;
	}
}
