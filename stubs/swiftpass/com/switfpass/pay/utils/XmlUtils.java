package com.switfpass.pay.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SwiftPass SDK's XmlUtils, which no registry here serves: SwiftpassPayStarter
 * compiles against it. parse turns a flat order document such as
 * {@code <xml><total_fee>1</total_fee></xml>} into a Map of each child element's name to its
 * text. A real build puts the SwiftPass SDK's jar in place of stubs/swiftpass.
 */
public class XmlUtils {

    /**
     * An empty Map when the text is not XML.
     */
    public static Map<String, String> parse(String xml) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int depth = 0;
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                    name = parser.getName();
                    if (depth == 2) {
                        map.put(name, "");
                    }
                } else if (event == XmlPullParser.TEXT && depth == 2) {
                    map.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                }
            }
        } catch (Exception e) {
            map.clear();
        }
        return map;
    }
}
