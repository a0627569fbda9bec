/*
 * Models a screen button built from XML: position and size expressions, up to three visual states,
 * an optional path, intent and trigger, and a sound for each state. parseUntilEnd reads the
 * attributes and hands each known child tag to a parser from stateParsers, which fills the
 * matching field. At runtime setState shows or hides the state visuals and plays sounds. dragTo
 * and moveTo change the offset from the origin, and moveTo animates back through an
 * ElasticScroller that calls onUpdate and onFinished. When a path exists, offsets come from it
 * instead of the drag fields.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class InteractiveButton implements Expression.ValueListener, ElasticScroller.ScrollCallback {
    /**
     * Values for state. setState treats any value other than the three shown ones the same way as
     * STATE_DISABLED.
     */
    private static final int STATE_DISABLED = -1;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PRESSED = 1;
    private static final int STATE_REACHED = 2;

    /**
     * Button interaction state.
     */
    public int state = STATE_DISABLED;

    /**
     * The callee component.
     */
    public BinderContext environment;

    /**
     * Button bounds.
     */
    public RectF bounds;

    /**
     * Parsed normal state.
     */
    public ButtonState normalState;

    /**
     * Parsed pressed state.
     */
    public ButtonState pressedState;

    /**
     * Parsed reached state.
     */
    public ButtonState reachedState;

    /**
     * Button path.
     */
    public PathController path;

    /**
     * Button intent.
     */
    public Intent intent;

    /**
     * Button trigger.
     */
    public Trigger trigger;

    /**
     * X-position expression.
     */
    public Expression xValue;

    /**
     * Y-position expression.
     */
    public Expression yValue;

    /**
     * Width expression.
     */
    public Expression widthValue;

    /**
     * Height expression.
     */
    public Expression heightValue;

    /**
     * Parsers for the child elements, keyed by tag name.
     */
    public HashMap<String, ParserCallback<XmlPullParser, Void>> stateParsers;

    /**
     * Button drag position.
     */
    public float dragX;
    /**
     * Offset of the last drag from the origin set by setOrigin. It is read only when no path
     * exists.
     */
    public float dragY;

    /**
     * Normal state sound.
     */
    public String normalSound;

    /**
     * Pressed state sound.
     */
    public String pressedSound;

    /**
     * Reached state sound.
     */
    public String reachedSound;

    /**
     * The parsers must exist before parseUntilEnd runs, because it dispatches every child tag
     * through stateParsers.
     */
    public InteractiveButton(BinderContext environment) {
        this.environment = environment;
        bounds = new RectF();

        // initialize button state parsers.
        initStateParsers();
    }

    /**
     * Initialize state parsers.
     */
    public final void initStateParsers() {
        // Keys must match child tag names exactly. Each callback replaces one field, and a later
        // tag with the same name overwrites the earlier result.
        stateParsers = new HashMap<>();
        stateParsers.put("NormalState", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                InteractiveButton.this.readNormalState(parser);
                return null;
            }
        });
        stateParsers.put("PressedState", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                InteractiveButton.this.readPressedState(parser);
                return null;
            }
        });
        stateParsers.put("ReachedState", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                InteractiveButton.this.readReachedState(parser);
                return null;
            }
        });
        stateParsers.put("Path", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                InteractiveButton.this.readPath(parser);
                return null;
            }
        });
        stateParsers.put("Trigger", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                InteractiveButton.this.readTrigger(parser);
                return null;
            }
        });
        stateParsers.put("Intent", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                InteractiveButton.this.readIntent(parser);
                return null;
            }
        });
    }

    @Override
    public void onValueChanged(String name, float newValue) {
        // The change comes from any of the four expressions, whose listener is this object, so the
        // name is ignored and the whole rectangle is rebuilt. Nothing happens until all four
        // expressions exist.
        if (xValue != null && yValue != null && widthValue != null && heightValue != null) {
            bounds.set(xValue.getValue(), yValue.getValue(), (xValue.getValue() + widthValue.getValue()),
                    (yValue.getValue() + heightValue.getValue()));
        }
    }

    /**
     * Return the absolute X position.
     */
    public float getAbsoluteX() {
        // With a path, this reduces to path.getX(), since getRelativeX subtracts the same xValue
        // that is added here.
        return xValue.getValue() + getRelativeX();
    }

    /**
     * Return the absolute Y position.
     */
    public float getAbsoluteY() {
        return yValue.getValue() + getRelativeY();
    }

    /**
     * Return the relative X position.
     */
    public float getRelativeX() {
        // The path's offset wins over any drag offset while a path exists.
        if (path != null) {
            return path.getX() - xValue.getValue();
        }

        return dragX;
    }

    /**
     * Return the relative Y position.
     */
    public float getRelativeY() {
        if (path != null) {
            return path.getY() - yValue.getValue();
        }

        return dragY;
    }

    /**
     * Check whether the point lies inside the button bounds, rounded to whole pixels.
     */
    public boolean containsPoint(float x, float y) {
        // The cast truncates toward zero, so non-negative values round to the nearest whole pixel:
        // 2.4 becomes 2 and 2.6 becomes 3. A negative value near zero, such as -0.7, also becomes
        // 0.
        float correctedX = (float) ((int) (x + 0.5f));
        float correctedY = (float) ((int) (y + 0.5f));

        float l = (int) (bounds.left + 0.5f);
        float r = (int) (bounds.right + 0.5f);
        float t = (int) (bounds.top + 0.5f);
        float b = (int) (bounds.bottom + 0.5f);

        // Both edges are inclusive, so a point on the right or bottom edge counts as inside.
        return (correctedX >= l) && (correctedX <= r) && (correctedY >= t) && (correctedY <= b);
    }

    public void dragTo(float x, float y, boolean finished) {
        // The offsets are stored even when a path exists, but getRelativeX and getRelativeY then
        // read the path instead.
        this.dragX = x - originX;
        this.dragY = y - originY;

        // Forward the drag to the path controller;
        // dragX and dragY are not used while a path exists.
        if (path != null) {
            path.drag(dragX, dragY, finished);
        }
    }

    /**
     * Parse the path state callback.
     */
    public final void readPath(XmlPullParser parser) {
        // If the element fails to parse, the field is cleared, so callers see either a parsed path
        // or null.
        path = new PathController(environment);
        if (!path.parse(parser, "Path")) {
            path = null;
        }
    }

    /**
     * Parse the trigger state callback.
     */
    public final void readTrigger(XmlPullParser parser) {
        trigger = new Trigger(environment);
        if (!trigger.parseElement(parser, "Trigger")) {
            trigger = null;
        }
    }

    /**
     * Return the button state.
     */
    public int getState() {
        return state;
    }

    /**
     * Produce an intent from the button intent attributes.
     */
    public final void readIntent(XmlPullParser parser) {
        // The order matters: readIntentName may replace this intent with one parsed from a URI,
        // and the attributes are then applied on top of whichever intent remains.
        intent = new Intent();
        readIntentName(parser);
        readIntentAttributes(parser);
    }

    /**
     * Load the normal state of this button.
     */
    public final void applyNormalState() {
        // Unlike the other states, the pressed and reached visuals are always hidden here, even
        // when normalState is missing or already active.
        if (normalState != null) {
            if (!normalState.isActive()) {
                normalState.show();
            }
        }
        if (pressedState != null) {
            pressedState.setHidden(true);
        }
        if (reachedState != null) {
            reachedState.setHidden(true);
        }
        if (normalSound != null) {
            environment.mediaManager.play(normalSound, 1.0f, false, false);
        }
    }

    /**
     * Read intent attributes and set them to the current intent.
     */
    public final void readIntentAttributes(XmlPullParser parser) {
        // Flags are added before the other attributes, so they apply whether or not readIntentName
        // replaced the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        String action = parser.getAttributeValue(null, "action");
        if (action != null) {
            intent.setAction(action);
        }

        String uri = parser.getAttributeValue(null, "uri");
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }

        String type = parser.getAttributeValue(null, "type");
        if (type != null) {
            // setDataAndType is used because Intent.setType clears the data, which would drop a
            // uri set just above.
            intent.setDataAndType(intent.getData(), type);
        }

        String category = parser.getAttributeValue(null, "category");
        if (category != null) {
            intent.addCategory(category);
        }

        String pkg = parser.getAttributeValue(null, "package");
        String cls = parser.getAttributeValue(null, "class");
        // The explicit component is set only when both package and class are present. A single one
        // is ignored.
        if (pkg != null && cls != null) {
            intent.setClassName(pkg, cls);
        }
    }

    @Override
    public void onFinished() {
        // callback is the one stored by moveTo before it started the scroller.
        callback.finish();
    }

    public float travelDistance;
    public float startX;
    public float startY;
    public float originX;
    public float originY;

    public Callback2 callback;

    @Override
    public void onUpdate(float remainingDistance) {
        // The ratio falls from 1 toward 0 as the scroller closes the gap, so the position moves
        // from the start offset back to the origin. Example: startX 30, travelDistance 50 and
        // remaining 25 give ratio 0.5 and x = originX + 15.
        float ratio = (remainingDistance / travelDistance);

        float x = startX * ratio + originX;
        float y = startY * ratio + originY;

        // Update the position.
        callback.setPosition(x, y, true);
    }

    /**
     * Parse the pressed state callback.
     */
    public final void readPressedState(XmlPullParser parser) {
        pressedState = new ButtonState(environment);
        if (!pressedState.parseElement(parser, "PressedState")) {
            pressedState = null;
        }
    }

    /**
     * Update child button states' positions.
     */
    public void updateStatePositions() {
        // All three visuals get the same offset, taken from the path or the drag.
        if (normalState != null) {
            normalState.updatePosition(getRelativeX(), getRelativeY());
        }
        if (pressedState != null) {
            pressedState.updatePosition(getRelativeX(), getRelativeY());
        }
        if (reachedState != null) {
            reachedState.updatePosition(getRelativeX(), getRelativeY());
        }
    }

    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    /**
     * Parse the reached state callback.
     */
    public final void readReachedState(XmlPullParser parser) {
        reachedState = new ButtonState(environment);
        if (!reachedState.parseElement(parser, "ReachedState")) {
            reachedState = null;
        }
    }

    /**
     * Returns the button to its origin. A velocity of -1 jumps there at once; other values are
     * raised to at least 100 for velocity and 10 for accuracy, for example 50 becomes 100, before
     * an elastic scroll starts.
     */
    public void moveTo(float zeroVelocity, float accurecy, Callback2 callback, float[] destination) {
        // The interacting flag is set on every path through this method, including the immediate
        // jump and the zero-distance case.
        environment.interacting = true;
        if (zeroVelocity == -1.0f) {
            // No effect is specified: move straight to the origin.
            callback.setPosition(originX, originY, true);
            callback.finish();
        } else {
            // Clamp the specified values to their minimums.
            if (zeroVelocity < 100) {
                zeroVelocity = 100.0f;
            }
            if (accurecy < 10) {
                accurecy = 10;
            }

            this.callback = callback;
            // The straight-line length of the current offset. For example, an offset of (3, 4)
            // gives 5.
            travelDistance = (float) Math.sqrt(getRelativeX() * getRelativeX() + getRelativeY() * getRelativeY());

            // A zero distance finishes at once. Starting the scroller would make onUpdate divide
            // by a zero travelDistance.
            if (travelDistance != 0) {
                this.startX = getRelativeX();
                this.startY = getRelativeY();

                // start the callback movement
                new ElasticScroller().start(zeroVelocity, accurecy, travelDistance, this, destination);
            } else {
                callback.finish();
            }

        }
    }

    /**
     * Parse the normal state callback.
     */
    public final void readNormalState(XmlPullParser parser) {
        normalState = new ButtonState(environment);
        if (!normalState.parseElement(parser, "NormalState")) {
            normalState = null;
        }
    }

    /**
     * Read the intent from the name or selectIntent attribute.
     */
    public final void readIntentName(XmlPullParser parser) {
        // A name attribute is parsed as a whole intent URI. If parsing fails, the exception is
        // printed and the blank intent made by readIntent is kept.
        String name = parser.getAttributeValue(null, "name");

        if (name != null) {
            // If specified with a fixed name, just use that.
            try {
                intent = (Intent) Intent.parseUri(name, 0).clone();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // No builtin name specified - check if one of the referred apps are installed
            String intentUri = parser.getAttributeValue(null, "selectIntent");

            if (intentUri != null) {
                try {
                    // Try the first app
                    int idx = intentUri.lastIndexOf("#Intent");
                    String pkg1 = intentUri.substring(0, idx - 1);
                    Intent i = Intent.parseUri(pkg1, 0);

                    // Check that it exists
                    List<ResolveInfo> ii = environment.context.getPackageManager().queryIntentActivities(i, 0);
                    // When no activity resolves the first intent, the second one is used without
                    // its own check.
                    if (ii.isEmpty()) {
                        // The first app didn't exist - try the other
                        pkg1 = intentUri.substring(idx);
                        i = Intent.parseUri(pkg1, 0);
                    }

                    // Create the intent
                    intent = (Intent) i.clone();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Read the button attributes and child elements until the given end tag.
     */
    public boolean parseUntilEnd(XmlPullParser parser, String endTag) {
        try {
            // Each expression gets this object as its listener, so later value changes rebuild
            // bounds through onValueChanged.
            xValue = new Expression(environment, null, parser.getAttributeValue(null, "x"), 0.0f, this, true);
            yValue = new Expression(environment, null, parser.getAttributeValue(null, "y"), 0.0f, this, true);
            widthValue = new Expression(environment, null, parser.getAttributeValue(null, "w"), 0.0f, this, true);
            heightValue = new Expression(environment, null, parser.getAttributeValue(null, "h"), 0.0f, this, true);

            // The bounds are set once here from the initial values. After that, onValueChanged
            // keeps them current.
            bounds.set(xValue.getValue(), yValue.getValue(), (xValue.getValue() + widthValue.getValue()),
                    (yValue.getValue() + heightValue.getValue()));

            // Read the sound attributes, if set. Pre cache them.
            normalSound = parser.getAttributeValue(null, "normalSound");
            if (normalSound != null) {
                // Sound names are made full paths with the environment's sound path and preloaded
                // once, so later calls to play use the prefixed path.
                normalSound = environment.soundPath + normalSound;

                environment.mediaManager.preload(normalSound);
            }

            pressedSound = parser.getAttributeValue(null, "pressedSound");
            if (pressedSound != null) {
                pressedSound = environment.soundPath + pressedSound;

                environment.mediaManager.preload(pressedSound);
            }

            reachedSound = parser.getAttributeValue(null, "reachedSound");
            if (reachedSound != null) {
                reachedSound = environment.soundPath + reachedSound;

                environment.mediaManager.preload(reachedSound);
            }

            int event;
            // Tags not found in stateParsers are skipped. The method returns true only at an end
            // tag named endTag. It returns false on reaching the end of the document or on any
            // Throwable, after printing it.
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    ParserCallback<XmlPullParser, Void> parserCallback = stateParsers.get(parser.getName());
                    if (parserCallback != null) {
                        parserCallback.apply(parser);
                    }
                } else if (event == XmlPullParser.END_TAG &&
                        parser.getName().equals(endTag)) {
                    // finished reading the button attributes.
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return false;
    }

    /**
     * Load the pressed state of this button.
     */
    public final void applyPressedState() {
        // The other visuals are hidden only when the pressed visual was not already active. The
        // sound plays even when no pressed state was parsed.
        if (pressedState != null) {
            if (!pressedState.isActive()) {
                pressedState.show();

                if (normalState != null) {
                    normalState.setHidden(true);
                }
                if (reachedState != null) {
                    reachedState.setHidden(true);
                }
            }
        }
        if (pressedSound != null) {
            environment.mediaManager.play(pressedSound, 1.0f, false, false);
        }
    }

    /**
     * Load the reached state of this button.
     */
    public final void applyReachedState() {
        if (reachedState != null) {
            if (!reachedState.isActive()) {
                reachedState.show();
                if (normalState != null) {
                    normalState.setHidden(true);
                }
                if (pressedState != null) {
                    // setState assigns the new state only after this runs, so state here is the
                    // previous one. A button moving from pressed to reached keeps its pressed
                    // visual, and any other earlier state hides it.
                    pressedState.setHidden(state != STATE_PRESSED);
                }
            }
        }
        if (reachedSound != null) {
            environment.mediaManager.play(reachedSound, 1.0f, false, false);
        }
    }

    /**
     * Start the state's intent. If the button has an intent, the intent will
     * be started on the main thread.
     * <p/>
     * If a trigger set, fire the trigger.
     */
    public void launchIntent() {
        if (intent != null) {
            // The launch is posted to the main thread and runs later, while the trigger below
            // fires at once on the calling thread. The trigger can therefore act before the launch
            // happens.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        environment.mediaManager.launch(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Fire trigger if defined.
        if (trigger != null) {
            trigger.perform();
        }
    }

    /**
     * Reset states.
     */
    public final void resetStates() {
        if (normalState != null) {
            normalState.setHidden(true);
        }
        if (pressedState != null) {
            pressedState.setHidden(true);
        }
        if (reachedState != null) {
            reachedState.setHidden(true);
        }
    }

    /**
     * Set the state of this button.
     */
    public void setState(int state) {
        // do nothing if no state change needed.
        if (this.state == state) {
            return;
        }

        switch (state) {
            case STATE_NORMAL:
                applyNormalState();
                break;
            case STATE_PRESSED:
                applyPressedState();
                break;
            case STATE_REACHED:
                applyReachedState();
                break;
            default:
                // STATE_DISABLED and any unknown value hide all three visuals.
                resetStates();
                break;
        }

        // The assignment comes after the switch so that the apply methods can still read the
        // previous state.
        this.state = state;
    }
}
