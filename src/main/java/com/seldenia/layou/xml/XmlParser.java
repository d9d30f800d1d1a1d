/*
 * Runs a namespace-aware SAX parse of a byte array into the handler it is given; the results live
 * in that handler's fields. Any exception is only printed, so after a failure the handler keeps
 * whatever it had collected up to that point.
 */
package com.seldenia.layou.xml;

import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML通用解析
 * 
 */
public final class XmlParser {

	/**
	 * xml解析
	 * 
	 * @param handler
	 *            解析器
	 * @param raw
	 *            xml数据
	 */
	public synchronized static void parse(DefaultHandler handler, byte[] raw) {
		// Taking the class-wide lock lets only one parse run at a time in the process.
		ByteArrayInputStream is = null;
		try {
			// 得到一个解析工厂
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handlers match localName, which is filled only by a namespace-aware parser
			spf.setNamespaceAware(true);
			// 得到一个解析器
			SAXParser sp = spf.newSAXParser();
			// 得到一个xml读取器
			XMLReader xr = sp.getXMLReader();
			// 设置handler
			xr.setContentHandler(handler);
			// 外部实体一律解析为空内容
			xr.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// Every external entity resolves to empty content, so DTDs and external
					// references add nothing and nothing is fetched.
					return new InputSource(new StringReader(""));
				}
			});

			is = new ByteArrayInputStream(raw);

			// No encoding is set on the InputSource, so the parser detects it from the bytes and
			// any XML declaration.
			xr.parse(new InputSource(is));
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != is) {
				try {
					// Closing a ByteArrayInputStream has no effect, so this is only for form.
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
