/*
 * Builds one NoticeList page from a comment response. Each comment element creates a Notice, fills
 * it from its child tags and adds it to page.notices when the element closes. pagecount and
 * commentcount fill the page fields. Tags map to fields by position, not by name: userlogo fills
 * noticeId and time fills noticeImage.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.Notice;
import com.seldenia.layou.model.NoticeList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CommentHandler extends BaseXmlHandler {
	// comment page info
	public NoticeList page = new NoticeList();

	// 评论
	private Notice comment;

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
		if(localName.equalsIgnoreCase("userlogo")){
			this.comment.noticeId = text.toString().trim();
		} else if(localName.equalsIgnoreCase("gamename")){
			this.comment.noticeBody = text.toString().trim();
		} else if(localName.equalsIgnoreCase("nickname")){
			this.comment.noticeDate = text.toString().trim();
		} else if(localName.equalsIgnoreCase("hot")){
			int value = parseIntSafe(text.toString().trim());
			// The integer is halved into a float: "7" gives 3.5, while a missing or non-numeric
			// value gives 0.0.
			this.comment.noticeRating = value / 2f;
		} else if(localName.equalsIgnoreCase("content")){
			this.comment.noticeLink = text.toString().trim();
		} else if(localName.equalsIgnoreCase("floor")){
			this.comment.noticeType = parseIntSafe(text.toString().trim());
		} else if(localName.equalsIgnoreCase("time")){
			this.comment.noticeImage = text.toString().trim();
		} else if(localName.equalsIgnoreCase("model")){
			this.comment.noticeSource = text.toString().trim();
		} else if(localName.equalsIgnoreCase("comment")){
			// Added on close, after the child tags have filled it; each comment start makes a
			// fresh Notice, so entries are not shared.
			this.page.notices.add(this.comment);
		}
		else if (localName.equalsIgnoreCase("pagecount")) {
			// The pagecount tag is stored as currentPage.
			page.currentPage = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("commentcount")) {
			page.total = parseIntSafe(text.toString().trim());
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
		if(localName.equalsIgnoreCase("comment")){
			// The child tags above write into this object, so they must appear inside a comment
			// element.
			this.comment = new Notice();
		}
		
		super.startElement(uri, localName, qName, attributes);
	}

}
