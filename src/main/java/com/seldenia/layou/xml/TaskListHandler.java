/*
 * Builds a list of Section objects, one per task element, each holding SectionEntry objects made
 * from its taskdetailitem elements. task and detail are the current targets that the child tags
 * fill, and the public fields still point at the last ones after parsing. A name tag goes to the
 * entry while a detail is set and to the section otherwise. Closing taskdetail clears detail.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.Section;
import com.seldenia.layou.model.SectionEntry;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * TaskList-specific handler for XML parser.
 * 
 */
public final class TaskListHandler extends BaseXmlHandler {
	// task list
	public ArrayList<Section> tasks = new ArrayList<Section>();
	// current task
	public Section task;
	// current detail
	public SectionEntry detail;

	@Override
	public final void characters(char[] ch, int start, int length) {
		super.characters(ch, start, length);
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Example: a name before any taskdetailitem sets sectionName. A name inside an item sets
		// entryName, as does one after an item closes but before taskdetail ends.
		if (localName.equalsIgnoreCase("name")) {
			if (null == detail) {
				task.sectionName = text.toString().trim();
			} else {
				detail.entryName = text.toString().trim();
			}
		} else if (localName.equalsIgnoreCase("type")) {
			// type, residuenumber, syncresult and syncresultdesc need a task to be open.
			task.sectionId = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("residuenumber")) {
			task.sectionCount = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("description")) {
			// The entry tags need a detail to be open, which only a taskdetailitem start provides.
			detail.entryUrl = text.toString().trim();
		} else if (localName.equalsIgnoreCase("totalnumber")) {
			detail.entryId = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("usenumber")) {
			detail.entryType = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("isavailable")) {
			detail.entrySize = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("event")) {
			detail.entryVersion = text.toString().trim();
		} else if (localName.equalsIgnoreCase("taskdetail")) {
			// Cleared so later name tags in the same task go back to the section.
			detail = null;
		} else if (localName.equalsIgnoreCase("syncresult")) {
			task.sectionLevel = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("syncresultdesc")) {
			task.sectionUrl = text.toString().trim();
		} else if (localName.equalsIgnoreCase("task")) {
			// The section is added when it closes, after its child tags and entries have filled
			// it.
			tasks.add(task);
		} else if (localName.equalsIgnoreCase("taskdetailitem")) {
			task.entries.add(detail);
		}
		
		super.endElement(uri, localName, qName);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equalsIgnoreCase("task")) {
			task = new Section();
		} else if (localName.equalsIgnoreCase("taskdetailitem")) {
			// Each entry is created with a reference to the section being parsed.
			detail = new SectionEntry(task);
		}
		super.startElement(uri, localName, qName, attributes);
	}

}
