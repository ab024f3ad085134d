/*
 * Turns a VAST XML string into a VastDocument tree using a pull parser. parseVast walks the events
 * in one pass, with one loop per element level from Ad through InLine, Creatives and Creative down
 * to Linear and CompanionAds. It fills ad title, description, impression URLs, click data, media
 * file URLs, and icon and companion static resources. readText and parseTrackingEvents each
 * consume a whole element. Every loop and helper stops with the parser on its own end tag, so the
 * enclosing loop's next call steps past it; the nested loops share one eventType and one tag
 * variable.
 */
package app.mivaria;

import admodel.Ad;
import admodel.Companion;
import admodel.CompanionAds;
import admodel.Creative;
import admodel.Creatives;
import admodel.Icon;
import admodel.Icons;
import admodel.InLine;
import admodel.Linear;
import admodel.MediaFile;
import admodel.MediaFiles;
import admodel.Tracking;
import admodel.TrackingEvents;
import admodel.VastDocument;
import admodel.VideoClicks;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Has no fields, so one instance can parse any number of strings; each parseVast call builds its
 * own parser.
 */
public class VastParser {

    /**
     * Nodes absent from the XML stay as constructed on the returned document; a string with no Ad
     * element leaves vastDoc.ad unset. Malformed XML propagates as XmlPullParserException and the
     * partly built tree is dropped. A null string fails as soon as the StringReader is built.
     */
    public VastDocument parseVast(String vast) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespace awareness on, getName returns the local name, so a prefixed tag still
        // matches the plain names compared below.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(vast));

        VastDocument vastDoc = new VastDocument();
        // The first event is START_DOCUMENT, for which getName is null. The literal-first equals
        // form used in this loop makes a null tag simply fail to match.
        int eventType = xpp.getEventType();
        // This outer loop reacts only to VAST and Ad start tags. Every other event, including text
        // and elements outside Ad, is skipped by the next call at the bottom of the loop.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tag = xpp.getName();
            if (eventType == XmlPullParser.START_TAG) {
                // The VAST element adds nothing to the tree itself; its children are met one by
                // one by this same loop.
                if ("VAST".equals(tag)) {
                    xpp.getAttributeValue(null, "version");
                } else if ("Ad".equals(tag)) {
                    // A fresh Ad is built for each Ad element and assigned to vastDoc.ad after its
                    // loop ends, so with several Ad elements only the last one is kept.
                    Ad ad = new Ad();
                    xpp.getAttributeValue(null, "id");
                    // Runs until the matching Ad end tag. The break leaves the parser on that end
                    // tag, and the outer loop's next call then moves past it.
                    while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                        tag = xpp.getName();
                        if (eventType == XmlPullParser.END_TAG) {
                            if ("Ad".equals(tag)) {
                                break;
                            }
                        } else if (eventType == XmlPullParser.START_TAG) {
                            // Only InLine children of Ad are built; any other child of Ad, with
                            // everything inside it, is stepped over event by event until the Ad
                            // end tag.
                            if ("InLine".equals(tag)) {
                                // The InLine gets its own impression list, attached only after the
                                // InLine end tag, so impressions from the whole block are gathered
                                // in document order.
                                InLine inline = new InLine();
                                ArrayList<String> impressionList = new ArrayList<>();
                                while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                    tag = xpp.getName();
                                    if (eventType == XmlPullParser.END_TAG) {
                                        if ("InLine".equals(tag)) {
                                            break;
                                        }
                                    } else if (eventType == XmlPullParser.START_TAG) {
                                        // This switch runs only for START_TAG events, where
                                        // getName is non-null; switching on the null name of a
                                        // text event would throw a NullPointerException.
                                        switch (tag) {
                                            // Reading AdSystem, Survey and Error through readText
                                            // moves the parser past their end tags, so their
                                            // content is not scanned as sibling tags.
                                            case "AdSystem":
                                                readText(xpp, "AdSystem");
                                                break;
                                            case "AdTitle":
                                                // If AdTitle or Description appears more than once,
                                                // the last occurrence wins, and an empty one sets
                                                // the field to null.
                                                inline.adTitle = readText(xpp, "AdTitle");
                                                break;
                                            case "Description":
                                                inline.description = readText(xpp, "Description");
                                                break;
                                            case "Survey":
                                                readText(xpp, "Survey");
                                                break;
                                            case "Error":
                                                readText(xpp, "Error");
                                                break;
                                            case "Impression": {
                                                // readText returns null for empty or whitespace-only
                                                // content, so such Impression elements add nothing.
                                                // For example, three Impression elements of which
                                                // one is blank give a list of two.
                                                String url = readText(xpp, "Impression");
                                                if (url != null && !url.isEmpty()) {
                                                    impressionList.add(url);
                                                }
                                                break;
                                            }
                                            case "Creatives": {
                                                // One Creatives object collects every Creative
                                                // element in order, including ones with neither a
                                                // Linear nor a CompanionAds child. Those keep both
                                                // parts null and are passed over by the BidParser
                                                // finders.
                                                Creatives creatives = new Creatives();
                                                while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                                    tag = xpp.getName();
                                                    if (eventType == XmlPullParser.END_TAG) {
                                                        if ("Creatives".equals(tag)) {
                                                            break;
                                                        }
                                                    } else if (eventType == XmlPullParser.START_TAG) {
                                                        if ("Creative".equals(tag)) {
                                                            // Each Creative holds at most one linear and one
                                                            // companion block; a second Linear element in the
                                                            // same Creative replaces the first.
                                                            Creative creative = new Creative();
                                                            xpp.getAttributeValue(null, "id");
                                                            xpp.getAttributeValue(null, "AdID");
                                                            while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                                                tag = xpp.getName();
                                                                if (eventType == XmlPullParser.END_TAG) {
                                                                    if ("Creative".equals(tag)) {
                                                                        break;
                                                                    }
                                                                } else if (eventType == XmlPullParser.START_TAG) {
                                                                    // Children of Creative other than Linear and
                                                                    // CompanionAds, and any tags inside them, are walked
                                                                    // over without effect until the Creative end tag.
                                                                    if ("Linear".equals(tag)) {
                                                                        Linear linear = new Linear();
                                                                        xpp.getAttributeValue(null, "skipoffset");
                                                                        while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                                                            tag = xpp.getName();
                                                                            if (eventType == XmlPullParser.END_TAG) {
                                                                                if ("Linear".equals(tag)) {
                                                                                    break;
                                                                                }
                                                                            } else if (eventType == XmlPullParser.START_TAG) {
                                                                                // A break inside a case leaves only the switch; the
                                                                                // loop exits only through the end-tag break above.
                                                                                // Children of Linear other than these five are
                                                                                // stepped over event by event.
                                                                                switch (tag) {
                                                                                    case "Duration":
                                                                                        readText(xpp, "Duration");
                                                                                        break;
                                                                                    case "TrackingEvents":
                                                                                        // parseTrackingEvents consumes everything through
                                                                                        // the TrackingEvents end tag, so its Tracking
                                                                                        // children never reach this loop.
                                                                                        parseTrackingEvents(xpp);
                                                                                        break;
                                                                                    case "VideoClicks": {
                                                                                        // clickThrough keeps the last ClickThrough read,
                                                                                        // even a blank one, which gives null. Each non-null
                                                                                        // ClickTracking is appended, so two filled
                                                                                        // ClickTracking elements plus one blank one give a
                                                                                        // list of two.
                                                                                        VideoClicks videoClicks = new VideoClicks();
                                                                                        while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                                                                            tag = xpp.getName();
                                                                                            if (eventType == XmlPullParser.END_TAG) {
                                                                                                if ("VideoClicks".equals(tag)) {
                                                                                                    break;
                                                                                                }
                                                                                            } else if (eventType == XmlPullParser.START_TAG) {
                                                                                                switch (tag) {
                                                                                                    case "ClickThrough":
                                                                                                        videoClicks.clickThrough = readText(xpp, "ClickThrough");
                                                                                                        break;
                                                                                                    case "ClickTracking":
                                                                                                        String url = readText(xpp, "ClickTracking");
                                                                                                        if (url != null) {
                                                                                                            videoClicks.clickTrackings.add(url);
                                                                                                        }
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        // Attached after the VideoClicks end tag; a second
                                                                                        // VideoClicks element in the same Linear would
                                                                                        // replace the first.
                                                                                        linear.videoClicks = videoClicks;
                                                                                        break;
                                                                                    }
                                                                                    case "MediaFiles": {
                                                                                        // Every MediaFile element adds an entry in document
                                                                                        // order, even one with empty text, whose url is then
                                                                                        // null. BidParser.getLinearMediaUrl reads only the
                                                                                        // first entry, so a blank first MediaFile hides
                                                                                        // later ones.
                                                                                        MediaFiles mediaFiles = new MediaFiles();
                                                                                        while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                                                                            tag = xpp.getName();
                                                                                            if (eventType == XmlPullParser.END_TAG) {
                                                                                                if ("MediaFiles".equals(tag)) {
                                                                                                    break;
                                                                                                }
                                                                                            } else if (eventType == XmlPullParser.START_TAG) {
                                                                                                if ("MediaFile".equals(tag)) {
                                                                                                    MediaFile mediaFile = new MediaFile();
                                                                                                    xpp.getAttributeValue(null, "id");
                                                                                                    xpp.getAttributeValue(null, "delivery");
                                                                                                    xpp.getAttributeValue(null, "type");
                                                                                                    xpp.getAttributeValue(null, "bitrate");
                                                                                                    xpp.getAttributeValue(null, "width");
                                                                                                    xpp.getAttributeValue(null, "height");
                                                                                                    xpp.getAttributeValue(null, "scalable");
                                                                                                    xpp.getAttributeValue(null, "maintainAspectRatio");
                                                                                                    // The URL is the element's text, CDATA included,
                                                                                                    // with surrounding whitespace trimmed by readText.
                                                                                                    mediaFile.url = readText(xpp, "MediaFile");
                                                                                                    mediaFiles.mediaFiles.add(mediaFile);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        linear.mediaFiles = mediaFiles;
                                                                                        break;
                                                                                    }
                                                                                    case "Icons": {
                                                                                        // Icons are appended in document order;
                                                                                        // BidParser.getLinearIconUrl uses only the first.
                                                                                        Icons icons = new Icons();
                                                                                        while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                                                                            tag = xpp.getName();
                                                                                            if (eventType == XmlPullParser.END_TAG) {
                                                                                                if ("Icons".equals(tag)) {
                                                                                                    break;
                                                                                                }
                                                                                            } else if (eventType == XmlPullParser.START_TAG) {
                                                                                                if ("Icon".equals(tag)) {
                                                                                                    Icon icon = new Icon();
                                                                                                    xpp.getAttributeValue(null, "program");
                                                                                                    String width = xpp.getAttributeValue(null, "width");
                                                                                                    try {
                                                                                                        Integer.parseInt(width);
                                                                                                    } catch (Exception ignore) {
                                                                                                    }
                                                                                                    String height = xpp.getAttributeValue(null, "height");
                                                                                                    try {
                                                                                                        Integer.parseInt(height);
                                                                                                    } catch (Exception ignore) {
                                                                                                    }
                                                                                                    xpp.getAttributeValue(null, "xPosition");
                                                                                                    xpp.getAttributeValue(null, "yPosition");
                                                                                                    xpp.getAttributeValue(null, "offset");
                                                                                                    xpp.getAttributeValue(null, "duration");
                                                                                                    // Scans the Icon's children until its own end tag,
                                                                                                    // so after the loop the parser rests on that end
                                                                                                    // tag, as with the other element loops.
                                                                                                    while ((eventType = xpp.next()) != XmlPullParser.END_TAG
                                                                                                            || !"Icon".equals(xpp.getName())) {
                                                                                                        if (eventType == XmlPullParser.START_TAG) {
                                                                                                            tag = xpp.getName();
                                                                                                            // Everything inside IconClicks is handled by this
                                                                                                            // inner loop, which stops on the IconClicks end tag.
                                                                                                            // A StaticResource nested inside IconClicks
                                                                                                            // therefore never reaches the branch below.
                                                                                                            if ("IconClicks".equals(tag)) {
                                                                                                                while ((eventType = xpp.next()) != XmlPullParser.END_TAG
                                                                                                                        || !"IconClicks".equals(xpp.getName())) {
                                                                                                                    if (eventType == XmlPullParser.START_TAG
                                                                                                                            && "IconClickThrough".equals(xpp.getName())) {
                                                                                                                        readText(xpp, "IconClickThrough");
                                                                                                                    }
                                                                                                                }
                                                                                                            } else if ("StaticResource".equals(tag)) {
                                                                                                                // With several StaticResource children, the last one
                                                                                                                // read is kept, even when it is empty and gives
                                                                                                                // null.
                                                                                                                icon.staticResource = readText(xpp, "StaticResource");
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // Each Icon element is added even without a
                                                                                                    // StaticResource child, leaving that entry's
                                                                                                    // resource unset.
                                                                                                    icons.icons.add(icon);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        linear.icons = icons;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // The linear block is attached only after the Linear
                                                                        // end tag, once its media, icon and click data have
                                                                        // been filled.
                                                                        creative.linear = linear;
                                                                    } else if ("CompanionAds".equals(tag)) {
                                                                        // Each Companion child becomes one entry in
                                                                        // companions, in document order;
                                                                        // BidParser.getCompanionUrl reads only the first
                                                                        // entry's static resource.
                                                                        CompanionAds companionAds = new CompanionAds();
                                                                        while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                                                            tag = xpp.getName();
                                                                            if (eventType == XmlPullParser.END_TAG) {
                                                                                if ("CompanionAds".equals(tag)) {
                                                                                    break;
                                                                                }
                                                                            } else if (eventType == XmlPullParser.START_TAG) {
                                                                                if ("Companion".equals(tag)) {
                                                                                    Companion companion = new Companion();
                                                                                    xpp.getAttributeValue(null, "id");
                                                                                    xpp.getAttributeValue(null, "width");
                                                                                    xpp.getAttributeValue(null, "height");
                                                                                    xpp.getAttributeValue(null, "assetWidth");
                                                                                    xpp.getAttributeValue(null, "assetHeight");

                                                                                    while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                                                                                        tag = xpp.getName();
                                                                                        if (eventType == XmlPullParser.END_TAG) {
                                                                                            if ("Companion".equals(tag)) {
                                                                                                break;
                                                                                            }
                                                                                        } else if (eventType == XmlPullParser.START_TAG) {
                                                                                            // Click-through, click-tracking and tracking
                                                                                            // children are consumed through their end tags, so
                                                                                            // their content is not mistaken for Companion
                                                                                            // children. Only StaticResource text is stored.
                                                                                            switch (tag) {
                                                                                                case "CompanionClickThrough":
                                                                                                    readText(xpp, "CompanionClickThrough");
                                                                                                    break;
                                                                                                case "TrackingEvents":
                                                                                                    parseTrackingEvents(xpp);
                                                                                                    break;
                                                                                                case "CompanionClickTracking":
                                                                                                    readText(xpp, "CompanionClickTracking");
                                                                                                    break;
                                                                                                case "StaticResource":
                                                                                                    xpp.getAttributeValue(null, "creativeType");
                                                                                                    // The last StaticResource read wins for a Companion,
                                                                                                    // and blank content stores null.
                                                                                                    companion.staticResource = readText(xpp, "StaticResource");
                                                                                                    break;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    companionAds.companions.add(companion);
                                                                                }
                                                                            }
                                                                        }
                                                                        creative.companionAds = companionAds;
                                                                    }
                                                                }
                                                            }
                                                            // The creative is added after its end tag whether or
                                                            // not any of its parts was recognized.
                                                            creatives.creatives.add(creative);
                                                        }
                                                    }
                                                }
                                                inline.creatives = creatives;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The list is attached even when empty. BidParser.getTrackerUrls
                                // then gets an empty list, not null, for an InLine with no usable
                                // Impression.
                                inline.impressions = impressionList;
                                ad.inLine = inline;
                            }
                        }
                    }
                    // Assigned even when the Ad had no InLine child, in which case ad.inLine stays
                    // as constructed.
                    vastDoc.ad = ad;
                }
            }
            eventType = xpp.next();
        }
        return vastDoc;
    }

    // Collects the trimmed text up to the closing tag; null when there is none.
    public final String readText(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        int event;
        // Stops only at an end tag whose name equals tagName, so text of nested child elements is
        // gathered too, and the parser is left on that end tag. It must be called right after the
        // element's start tag.
        while ((event = parser.next()) != XmlPullParser.END_TAG || !tagName.equals(parser.getName())) {
            if ((event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT)) {
                if (parser.getText() != null) {
                    // Each text piece is trimmed before appending, with no separator, so " a "
                    // followed by a nested child's " b " gives "ab".
                    text.append(parser.getText().trim());
                }
            }
        }
        String result = text.toString().trim();
        // An element with only whitespace yields null rather than an empty string, which callers
        // here treat as absent.
        return result.isEmpty() ? null : result;
    }

    /**
     * Expects the parser on the TrackingEvents start tag and returns with it on the matching end
     * tag. It adds one Tracking entry per Tracking child met.
     */
    public final TrackingEvents parseTrackingEvents(XmlPullParser parser) throws IOException, XmlPullParserException {
        TrackingEvents trackingEvents = new TrackingEvents();

        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();

            if (eventType == XmlPullParser.START_TAG) {
                if ("Tracking".equals(name)) {
                    Tracking tracking = new Tracking();
                    parser.getAttributeValue(null, "event");

                    // readText consumes the Tracking element's text and end tag, so the loop
                    // resumes at the next sibling.
                    readText(parser, "Tracking");

                    trackingEvents.trackings.add(tracking);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                // Only the TrackingEvents end tag ends the scan; end tags of other elements are
                // ignored.
                if ("TrackingEvents".equals(name)) {
                    break;
                }
            }

            eventType = parser.next();
        }

        return trackingEvents;
    }
}
