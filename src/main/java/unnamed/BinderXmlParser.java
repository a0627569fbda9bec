/*
 * Walks an XML pull parser forward from its current position until the end tag the caller names.
 * Along the way, each ContentProviderBinder or SensorBinder start tag goes to a new parser built
 * on the shared BinderContext, and all other tags are skipped.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析 ContentProviderBinder、SensorBinder 等标签，直到遇到指定的结束标签
 */
public class BinderXmlParser  {

    public BinderContext host;

    public BinderXmlParser(BinderContext context) {
        this.host = context;
    }

    /**
     * Returns true on reaching the named end tag. Returns false if the document ends first or any
     * exception is thrown, after printing its stack trace. Each sub-parser is given the tag name
     * it was created for.
     */
    public boolean parseUntilEndTag(XmlPullParser xpp, final String endTag) {
        try {
            while (true) {
                int type = xpp.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                } else if (type == XmlPullParser.START_TAG) {
                    if (xpp.getName().equals("ContentProviderBinder")) {
                        new ContentProviderParser(host).parse(xpp, "ContentProviderBinder");
                    } else if (xpp.getName().equals("SensorBinder")) {
                        new SensorParser(host).parse(xpp, "SensorBinder");
                    }
                } else if (type == XmlPullParser.END_TAG && xpp.getName().equals(endTag)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
