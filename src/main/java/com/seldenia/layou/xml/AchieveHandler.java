/*
 * Collects achievement data from a SAX stream into one CategoryGroup. startElement creates an
 * Achieve for each achieve element and a SubTitle for each groupachieve, and endElement copies
 * each child element's trimmed text into whichever of those objects is current. Finished objects
 * are then appended to their parent lists. Element names are matched case-insensitively against
 * localName, so the parser has to report local names, since SAX leaves localName empty without
 * namespace processing. The totalnumber, usenumber and syncresult values go into
 * summary.startIndex, summary.endIndex and syncResult along the way.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.Achieve;
import com.seldenia.layou.model.CategoryGroup;
import com.seldenia.layou.model.SubTitle;

import java.util.ArrayList;
import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 成就信息的xml解析方法
 */
public final class AchieveHandler extends BaseXmlHandler {
    /**
     * Current achievement, assigned only at an achieve start, so a child element that ends before
     * the first achieve throws NullPointerException when its field is written.
     */
    public Achieve achieve;//单个成就
    public CategoryGroup summary = new CategoryGroup();//成就详情
    /**
     * Current group entry, replaced at each groupachieve start; groachname and groachstate write
     * into it.
     */
    private SubTitle groupAchieve;//团体成就
    /**
     * 同步结果，未解析到syncresult时为-1
     */
    public int syncResult = -1;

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
        // Each branch reads the accumulated text before delegating to the base class, and the
        // branches are exclusive, so one element end fills at most one field.
        if (localName.equalsIgnoreCase("name"))// name
        {
            achieve.name = text.toString().trim();
        } else if (localName.equalsIgnoreCase("currentachievenum"))// currentachievenum
        {
            achieve.currentAchieveNum = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("achievenum"))// achievenum
        {
            achieve.achieveNum = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("logo"))// logo
        {
            achieve.logo = text.toString().trim();
        } else if (localName.equalsIgnoreCase("description"))// description
        {
            achieve.description = text.toString().trim();
        } else if (localName.equalsIgnoreCase("rewarddesc"))// rewarddesc
        {
            achieve.rewardDesc = text.toString().trim();
        } else if (localName.equalsIgnoreCase("state"))// state
        {
            achieve.state = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("id"))// id
        {
            achieve.id = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("achievetype"))// achievetype
        {
            achieve.achieveType = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("groachname"))// groachname
        {
            groupAchieve.text = text.toString().trim();
        } else if (localName.equalsIgnoreCase("groachstate"))// groachstate
        {
            groupAchieve.level = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("groupachieve"))// groupachieve
        {
            // Relies on a groupachieves start earlier in the same achieve, since that start is
            // what creates this list.
            achieve.groupAchieves.add(groupAchieve);
        } else if (localName.equalsIgnoreCase("totalnumber"))// totalnumber
        {
            summary.startIndex = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("usenumber"))// usenumber
        {
            summary.endIndex = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("achieve"))// achieve
        {
            // The achieve end fires after all its children, so the object added here already holds
            // every field parsed for it.
            summary.categories.add(achieve);
        } else if (localName.equalsIgnoreCase("syncresult"))// syncresult
        {
            syncResult = parseIntSafe(text.toString().trim());
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("achieve"))// achieve
        {
            achieve = new Achieve();
        } else if (localName.equalsIgnoreCase("groupachieves"))// groupachieves
        {
            achieve.groupAchieves = new ArrayList<>();
        } else if (localName.equalsIgnoreCase("groupachieve"))// groupachieve
        {
            // requireNonNull throws NullPointerException right away when a groupachieve comes
            // before any achieve.
            groupAchieve = new SubTitle(Objects.requireNonNull(achieve));
        }
        super.startElement(uri, localName, qName, attributes);
    }

}
